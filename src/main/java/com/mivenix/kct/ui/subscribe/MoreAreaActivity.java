/*
 * Screen that lists every area channel, grouped by area, so the user can subscribe or unsubscribe.
 * Already subscribed columns come in through an intent extra. After the full list loads, each
 * child matching one of them by both id and name is marked checked. Later taps on a child post an
 * AddAreaEvent or a SubAreaEvent on the default EventBus with that Column, so other listeners
 * apply the change. mAreaChannelList is shared with the adapter, and every change to it is
 * followed by a notify call.
 */
package com.mivenix.kct.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.subscribe.event.AddAreaEvent;
import com.mivenix.kct.ui.subscribe.event.SubAreaEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class MoreAreaActivity extends BaseActivityByDust {

    /**
     * Key for the serializable List of Column that marks the channels already subscribed.
     */
    public static final String INTENT_KEY_AREADLY_SUBSCRIBE="area_chancle_list";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    LinearLayout progressBarMiddle;
    /**
     * The adapter holds this same list object, so it is changed in place (clear and addAll) and
     * never reassigned.
     */
    private List<AllAreaBean> mAreaChannelList = new ArrayList<>();
    private FirstAreaChannelSubAdapter firstAreaChannelSubAdapter;

    private List<Column> mSelectedChannelList = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_more_area;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // This replaces the empty initial list, and the result is null if the caller did not
        // supply the extra; the match loop checks for that.
        mSelectedChannelList= (List<Column>) getIntent().getSerializableExtra(INTENT_KEY_AREADLY_SUBSCRIBE);
        title.setText("全部区县频道");
        recyclerViewArea.setLayoutManager(new LinearLayoutManager(this));
        firstAreaChannelSubAdapter = new FirstAreaChannelSubAdapter(this, mAreaChannelList);
        recyclerViewArea.setAdapter(firstAreaChannelSubAdapter);
        firstAreaChannelSubAdapter.setOnItemClickListener(new FirstAreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemAddClickListener(View view, int pos,int second) {
                // The group and child indices come from the adapter and point into this same list,
                // so the Column posted is the one whose check flag was just toggled.
                AllAreaBean allAreaBean = mAreaChannelList.get(pos);
                Column column = allAreaBean.getChildArray().get(second);
                EventBus.getDefault().post(new AddAreaEvent(column));
            }

            @Override
            public void onItemSubClickListener(View view, int pos,int second) {
                AllAreaBean allAreaBean = mAreaChannelList.get(pos);
                Column column = allAreaBean.getChildArray().get(second);
                EventBus.getDefault().post(new SubAreaEvent(column));
            }

        });
        // Called after the adapter and listener are in place, so the result can be shown as soon
        // as it arrives.
        loadData();
    }

    private void loadData() {
        // Shown here and hidden in onFinished, which every branch of the callback reaches.
        progressBarMiddle.setVisibility(View.VISIBLE);
        Api.getMoreAreaChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<AllAreaBean> allAreaList = JsonParser.getAllAreaList(result);
                // A null parse result shows the empty view and leaves earlier data in place; an
                // empty list hides the empty view and shows no rows.
                if (allAreaList == null)
                    layout_no_data.setVisibility(View.VISIBLE);
                else {
                    layout_no_data.setVisibility(View.GONE);
                    mAreaChannelList.clear();
                    mAreaChannelList.addAll(allAreaList);
                    // A child is checked only when both id and name match a subscribed column. For
                    // example, a subscribed column with id 7 and name "A" checks every child with
                    // id 7 and name "A" in every group, but not a child with id 7 and name "B".
                    if(mSelectedChannelList!=null){
                        for(int i=0;i<mSelectedChannelList.size();i++){
                            Column column = mSelectedChannelList.get(i);
                            int columnId=column.getId();
                            String columnName=column.getName();
                            for(int x=0;x<mAreaChannelList.size();x++){
                                List<Column> childArray = mAreaChannelList.get(x).getChildArray();
                                for(int y=0;y<childArray.size();y++){
                                    Column column1 = childArray.get(y);
                                    String name = column1.getName();
                                    if(columnId==column1.getId()&&columnName.equals(name)){
                                        column1.setCheck(true);
                                    }
                                }
                            }
                        }
                    }
                    // A full refresh is needed because the whole list and many check flags may
                    // have changed.
                    firstAreaChannelSubAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a load error, the empty view is shown only if nothing has been loaded yet;
                // otherwise earlier rows stay on screen.
                if (mAreaChannelList.isEmpty())
                    layout_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                progressBarMiddle.setVisibility(View.GONE);

            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
