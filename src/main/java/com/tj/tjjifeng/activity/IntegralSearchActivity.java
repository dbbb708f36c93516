/*
 * Search screen of the points mall. It hosts a ProductListFragment created with auto-loading off;
 * each search passes the typed keyword to that fragment through setCommodityName, then hides the
 * keyboard. The fragment is added once in initEventAndData, and search relies on that field being
 * set before the search button can be tapped.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.fragment.ProductListFragment;

/**
 * 积分商城的搜索：输入商品名后，下面的商品列表换成搜到的商品
 */
public class IntegralSearchActivity extends JBaseActivity {

    private EditText input_search;
    private ProductListFragment fragment;

    @Override
    protected int getLayout() {
        return R.layout.tjjifeng_activity_integral_search;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("搜索");
        input_search = (EditText) findViewById(R.id.input_search);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = ProductListFragment.newInstance(0);
        // 没有关键词时不取商品
        fragment.setAutoLoad(false);
        transaction.add(R.id.integral_fragment_container, fragment);
        // The add is committed asynchronously and allowed after state save, so the fragment field
        // is set before the fragment's view exists.
        transaction.commitAllowingStateLoss();
    }

    private void search() {
        String keyWord = input_search.getEditableText().toString();
        // TextUtils.isEmpty rejects only an empty string; a keyword made of spaces is still sent.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast("关键词不能为空");
            return;
        }
        fragment.setCommodityName(keyWord);
        InputMethodManager imm = (InputMethodManager) input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and hiding the keyboard needs that
        // view's window token.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
