/*
 * Screen that hosts IntelligenceFragment. initEventAndData calls initView, which makes the
 * toolbar's left image close the activity. initView also reads User.getInstance(), creates a Page
 * and swaps a new IntelligenceFragment into frame_layout. The inflated layout comes from
 * getLayout().
 */
package com.mivenix.kct.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.HotBean;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.adapter.HotAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceActivity extends BaseActivityByDust implements View.OnClickListener {
    private Page page;

    private RecyclerView mRecyclerView;

    private HotAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    private WrapToolbar wrapToolbar;
    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private LinearLayout layout_no_data;
    private User user;
    boolean isRefresh = false;
    List<HotBean.ListBean> mList = new ArrayList<>();
    private List<HotBean.ListBean> mContentList = new ArrayList<>();

    /**
     * Delegates all setup to initView.
     */
    @Override
    protected void initEventAndData() {
        initView();
    }


    private void loadData() {
        String nodeCode = ConfigKeep.getNodeCode();
    }


    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        user = User.getInstance();
        page = new Page();

        // replace removes any fragment already in frame_layout before adding the new
        // IntelligenceFragment; commit schedules the change rather than applying it immediately.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout,new IntelligenceFragment());
        transaction.commit();
    }


    /**
     * This layout must contain wrapToolbar and frame_layout, because initView looks both up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_intelligence;
    }

    @Override
    public void onClick(View v) {

    }


}
