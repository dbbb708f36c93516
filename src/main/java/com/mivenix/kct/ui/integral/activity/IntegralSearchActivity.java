/*
 * Runs the points mall search screen. It reuses the mall header, hides the search and order icons
 * and shows the submit button. A single product list fragment is placed in
 * integral_fragment_container with auto-load off, so it shows nothing until a keyword is
 * submitted. Submitting checks that the keyword is not empty, passes it to the fragment and hides
 * the soft keyboard.
 */
package com.mivenix.kct.ui.integral.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.tjjifeng.fragment.ProductListFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class IntegralSearchActivity extends BaseActivityByDust {

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.input_search)
    private EditText input_search;
    @ViewInject(R.id.integral_search)
    private ImageView search;
    @ViewInject(R.id.integral_my)
    private ImageView order;
    @ViewInject(R.id.search_close)
    private TextView search_close;
    @ViewInject(R.id.search_commit)
    private TextView search_commit;
    private ProductListFragment fragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_search;
    }
    @Event({R.id.back})
    private void backClick(View view){
        finish();
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView(){
        title.setText("搜索");
        search.setVisibility(View.GONE);
        order.setVisibility(View.GONE);
        search_close.setVisibility(View.GONE);
        search_commit.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // After the activity is recreated, the fragment restored in the container is reused, so a
        // second one is not added on top of it.
        fragment = (ProductListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.integral_fragment_container);
        if (fragment == null) {
            fragment = ProductListFragment.newInstance(0);
            transaction.add(R.id.integral_fragment_container, fragment);
        }
        // Auto-load is turned off for both a new and a reused fragment, so results come only from
        // setCommodityName.
        fragment.setAutoLoad(false);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Event({R.id.search_commit})
    private void searchClick(View view){
        String keyWord = input_search.getEditableText().toString();
        // An empty keyword shows a toast and leaves the current results unchanged.
        if (TextUtils.isEmpty(keyWord)){
            showToast("关键词不能为空");
            return;
        }
        fragment.setCommodityName(keyWord);
        InputMethodManager imm = (InputMethodManager) input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard after a search so the results are not covered.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

}
