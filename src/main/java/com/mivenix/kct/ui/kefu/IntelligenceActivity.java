/*
 * Shows a toolbar screen whose body is an IntelligenceFragment. initEventAndData hands off to
 * initView, which makes the toolbar's left image close the activity, reads the shared User,
 * creates a fresh Page, and swaps the fragment into frame_layout of the activity_intelligence
 * layout.
 */
package com.mivenix.kct.ui.kefu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.HotBean;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.adapter.HotAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceActivity extends BaseActivityByDust implements View.OnClickListener {
    private WrapToolbar wrapToolbar;
    private User user;
    private Page page;
    private HotAdapter adapter;
    private LinearLayout layout_no_data;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;

    boolean isRefresh = false;

    List<HotBean.ListBean> mList = new ArrayList<>();

    private List<HotBean.ListBean> mContentList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Runs once from initEventAndData. The replace call puts a new IntelligenceFragment in place
     * of whatever frame_layout holds, so the container keeps only one of them.
     */
    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        user = User.getInstance();
        page = new Page();
        // The transaction is committed right away and is not added to the back stack, so a back
        // press does not pop the fragment out of frame_layout.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        IntelligenceFragment searchResultFragment = new IntelligenceFragment();
        transaction.replace(R.id.frame_layout, searchResultFragment);
        transaction.commit();
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_intelligence;
    }

}
