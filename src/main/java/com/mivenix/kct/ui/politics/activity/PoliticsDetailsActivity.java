/*
 * Detail screen for a special topic whose id arrives as the "contentId" intent extra. initView
 * binds views, reads the id, builds the Page and both child fragments, and gives the id to the
 * correlation fragment. initEventAndData then puts that fragment into the ViewPager and calls
 * loadData. loadData parses the response with Gson and, on success, fills the header widgets and
 * passes the detailed text to the record fragment. initView must run first, because it creates the
 * fragment, page and id that the later steps use.
 */
package com.mivenix.kct.ui.politics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.PoliticsDetailsBean;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.politics.adapter.PoliticsVpAdapter;
import com.mivenix.kct.ui.politics.fragment.CorrelationFragment;
import com.mivenix.kct.ui.politics.fragment.RecordFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class PoliticsDetailsActivity extends BaseActivityByDust implements View.OnClickListener {


    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;//标题header
    private TextView userAddressAdd;
    private ImageView iv_img;
    private TextView tv_name;
    private TextView tv_content;
    private TabLayout politics_details_tab;
    private ViewPager politics_details_vp;
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private ArrayList<String> titlesList = new ArrayList<>();
    private CorrelationFragment correlationFragment;
    private RecordFragment recordFragment;
    private Page page;
    private int contentId;
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.activity_politics_details;
    }

    @Override
    protected void initEventAndData() {

        initView();


        // fragmentsList and titlesList are matched by index: entry 0 of each describes the same
        // page.
        fragmentsList.add(correlationFragment);
        titlesList.add("相关报道");
        PoliticsVpAdapter adapter = new PoliticsVpAdapter(getSupportFragmentManager(), fragmentsList, titlesList);
        politics_details_vp.setAdapter(adapter);
        loadData();

        politics_details_tab.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void loadData() {
        // The request uses the intent's contentId, a fixed 0 and a fresh Page; the error, cancel
        // and finish callbacks leave the screen unchanged.
        Api.getSpecialContentsForColumn(contentId, 0, page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                PoliticsDetailsBean detailsBean = new Gson().fromJson(result, PoliticsDetailsBean.class);
                // Widgets are filled only when suc equals 1 and data is present; otherwise the
                // layout keeps its initial content.
                if (detailsBean.getSuc() == 1) {
                    PoliticsDetailsBean.DataBean data = detailsBean.getData();
                    if (data != null) {
                        setContent(data);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setContent(PoliticsDetailsBean.DataBean data) {

        Glide.with(this).load(data.getBigResouceUrl()).into(iv_img);
        String specialTitle = data.getSpecialTitle();
        tv_name.setText(specialTitle);
        // The header shows the topic title followed by a fixed Chinese suffix, while tv_name shows
        // the bare title.
        userHeaderText.setText(specialTitle+"活动报道专辑");
        tv_content.setText(data.getIntroduction());
        // The detailed text goes to recordFragment directly through a method call rather than
        // through arguments.
        recordFragment.setDetailsContent(data.getDetailed());
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        politics_details_tab = (TabLayout) findViewById(R.id.politics_details_tab);
        politics_details_vp = (ViewPager) findViewById(R.id.politics_details_vp);
        // Binding the tabs before the adapter exists works because TabLayout rebuilds its tabs
        // when the ViewPager later receives its adapter.
        politics_details_tab.setupWithViewPager(politics_details_vp);
        // A missing extra yields 0, and the check below then sends the correlation fragment no
        // arguments bundle at all.
        contentId = getIntent().getIntExtra("contentId", 0);
        page = new Page();
        correlationFragment = new CorrelationFragment();
        recordFragment = new RecordFragment();
        if (contentId != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("contentId",contentId);
            correlationFragment.setArguments(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the back icon registers this listener, and it closes the screen.
        if (i == R.id.userHeaderBackIcon) {
            finish();
        }
    }
}
