/*
 * Lets the user edit a list of subscribed columns and a grid of followed media, then returns the
 * edited list to the calling activity. subColumns is loaded from the server and ends with a
 * read-paper column. The general, city and area lists hold columns that can be added, and taps or
 * EventBus events move columns between those lists and subColumns. Column.subscribed records how
 * an entry got there: 1 cannot be cancelled, 2 was added here, 3 was cancelled. channelType picks
 * which list a cancelled column goes back to. Leaving by the cancel button, the back key or a tap
 * on a column runs savePreference, which posts the list and puts it in the result intent.
 */
package com.mivenix.kct.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.db.ColumnDao;
import com.mivenix.kct.hepler.LocalColumnHelper;
import com.mivenix.kct.modules.ComposSubColumnAdapter;
import com.mivenix.kct.modules.ItemTouchHelperCallback;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.mivenix.kct.ui.subscribe.adapter.SubFollowAdapter;
import com.mivenix.kct.ui.subscribe.bean.SubmitSubscribeBean;
import com.mivenix.kct.ui.subscribe.event.AddAreaEvent;
import com.mivenix.kct.ui.subscribe.event.SubAreaEvent;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.ui.user.UserLoginActivity;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

/**
 * Expects the local city name in the launching intent; startForResult is the shown way to supply
 * it.
 */
public class SubscribeActivity extends BaseActivityByDust {

    private static final String TAG = "SubscribeActivity";

    public static final String INTENT_KEY_COLUMN_LIST = "areadly_subscribe_column_list ";
    // 新增地区栏目插入已订阅列表的位置
    private int ADD_SUBSCRIBE_LIST_INDEX = 0;
    public static final String CURRENT_COLUMN = "intent.extra.current_column";

    /**
     * Result extra holding the whole subscribed list; it is set by the cancel button, the back key
     * and a column tap.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * cancleSubscribe compares this against the size of subColumns without the trailing read-paper
     * column.
     */
    public static final int minimum_sub_column_count = 1;// 至少订阅1个栏目
    @BindView(R.id.sub_grid)
    RecyclerView subGrid;
    @BindView(R.id.unsub_grid)
    RecyclerView unsubGrid;
    @BindView(R.id.tv_edit_finish)
    TextView editFinish;
    @BindView(R.id.tv_tips)
    TextView tipsTV;

    @BindView(R.id.recyclerView_city)
    RecyclerView cityRecyclerView;
    @BindView(R.id.recyclerView_area)
    RecyclerView areaRecyclerView;

    @BindView(R.id.follow_grid)
    RecyclerView mFollowGrid;
    @BindView(R.id.btn_follow_management)
    JTextView mBtnFollowManagement;

    ColumnDao columnDao = new ColumnDao();

    private ComposSubColumnAdapter subColumnAdapter;
    private UnSubColumnAdapter unsubColumnAdapter;
    private SubFollowAdapter mFollowAdapter;

    private CityChannelSubAdapter cityChannelSubAdapter;
    private AreaChannelSubAdapter areaChannelSubAdapter;

    /**
     * Subscribed columns in display order. Once loaded, the last entry is the read-paper column,
     * and additions from the general and city lists keep it last by inserting just before it.
     */
    private List<Column> subColumns = new ArrayList<Column>();
    /**
     * Addable general columns from the "array" part of the free-subscribe response; cancelled
     * columns with an unrecognised channelType return here.
     */
    private List<Column> unsubColumns = new ArrayList<Column>();

    private List<Column>mCityChannelList = new ArrayList<Column>();
    private List<Column>mAreaChannelList = new ArrayList<Column>();

    /**
     * Paging object shared by every follow-list request; the same instance is passed on each call.
     */
    private Page page = new Page(100);
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Followed-media entries, replaced in full by each getFollowList response.
     */
    private List<MediaSubChannelBean>mFollowList = new ArrayList<>();

    // 关注管理是否处于编辑状态
    private boolean isFollowEdit = false;
    /**
     * Edit mode of the subscribed grid. The adapter receives it through setEdit, and while it is
     * true a tap on a column does not leave the screen.
     */
    private boolean isEdit = false;
    // 已订阅列表的拖动排序
    private ItemTouchHelper mItemTouchHelper1;

    private List<Column> allColumns = new ArrayList<Column>();

    /**
     * Intent key for localCity, written by startForResult and read in initEventAndData.
     */
    private static final String BUNDLE_KEY_LOCAL_CITY = "KEY_LOCAL_CITY";

    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // localCity must be read before loadAreadlySubscribeData, because its callback passes the
        // value to addLocalColumn.
        localCity = getIntent().getStringExtra(BUNDLE_KEY_LOCAL_CITY);
        // Lets the AddAreaEvent and SubAreaEvent handlers below receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // All four adapters are created before the two loads start, since the load callbacks call
        // notifyDataSetChanged on them.
        initAreadySubRecycleView();
        initCanSubRecycleView();
        initCityChannleRecycleView();
        initAreaChannleRecycleView();
        loadAreadlySubscribeData();
        loadData();
    }

    private void loadAreadlySubscribeData() {
        String versionName = DeviceUtils.getVersionName(context);
        String channel = DeviceUtils.getAndroidID();
        Observable<String> observable;
        // A logged-in user's list is requested with the user id; otherwise only the version name
        // and Android ID are sent.
        if (User.isAlreadyLogined()) {
            observable = RetrofitHelper.getBaseApi().getMemberSubscribeList(User.getInstance().getUserId(), versionName, channel);
        } else {
            observable = RetrofitHelper.getBaseApi().getMemberSubscribeList(versionName, channel);
        }
        observable.compose(RxHelper.<String>io_main()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is kept so onDestroy can dispose it.
                mDisposables.add(d);
            }

            @Override
            public void onNext(String json) {
                List<Column> columns = JsonParser.getHomeColumnList(json);
                // A null parse result becomes an empty list, so the local column can still be
                // added and the read-paper column appended.
                if (columns == null) {
                    columns = new ArrayList<>();
                }
                addLocalColumn(columns);
                subColumns.clear();
                if (columns != null && !columns.isEmpty()) {
                    subColumns.addAll(columns);
                }
                // When this config flag is false (it defaults to true), the column with id 1749 is
                // dropped if present; a negative index from indexColumnById means it is absent.
                if(!ConfigKeep.getBoolean("user_show_shen_ce_column_jimu_news_integration",true)){
                    int jimuNewsIndex = ColumnHelper.indexColumnById(subColumns, 1749);
                    if(jimuNewsIndex >= 0 ){
                        subColumns.remove(jimuNewsIndex);
                    }
                }
                ColumnHelper.formatColumns(subColumns);
                // Counts the entries with subscribed == 1 after formatting; area columns are
                // inserted at this index. Example: a ten-entry list with three such entries gives
                // index 3, so a new area column becomes the fourth entry.
                ADD_SUBSCRIBE_LIST_INDEX = getPushSubscriptionCount(subColumns);
                Column newReadPaperColumnInSubscribe = ColumnHelper.newReadPaperColumnInSubscribe();
                // Appended after the count is taken, so it never shifts the insertion index;
                // cancleSubscribe and the general and city inserts treat the last entry as this
                // column.
                subColumns.add(newReadPaperColumnInSubscribe);
                subColumnAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only prints the error; the grid keeps what it already held.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private String localCity;

    /**
     * Appends a local column for localCity to the fetched list unless LocalColumnHelper ignores
     * that city; savePreference leaves local columns out of the upload.
     */
    private void addLocalColumn(List<Column> columns) {
        if (LocalColumnHelper.isIgnoredCity(localCity)) {
            return;
        }
        columns.add(LocalColumnHelper.newLocalColumn(localCity));
    }

    /**
     * Fills the three addable lists from one response: "array" for general, "cityArray" for city
     * and "areaArray" for area. A list is replaced only when its array parses to a non-empty list,
     * so an empty or missing array keeps the old contents. Errors and cancellations are ignored.
     */
    private void loadData() {
        Api.listFreeMemberSubscribe(new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                List<Column> data = JsonParser.getColumnListByKey(string, "array");
                if (!isEmptyList(data)) {
                    unsubColumns.clear();
                    unsubColumns.addAll(data);
                    unsubColumnAdapter.notifyDataSetChanged();
                }

                List<Column> cityColumns = JsonParser.getColumnListByKey(string, "cityArray");
                if (!isEmptyList(cityColumns)) {
                    mCityChannelList.clear();
                    mCityChannelList.addAll(cityColumns);
                    cityChannelSubAdapter.notifyDataSetChanged();
                }

                List<Column> regionColumns = JsonParser.getColumnListByKey(string, "areaArray");
                if (!isEmptyList(regionColumns)) {
                    mAreaChannelList.clear();
                    mAreaChannelList.addAll(regionColumns);
                    areaChannelSubAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cancelled) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    // 退出
    @OnClick(R.id.tv_quxiao)
    public void onClickFinish(View view) {
        // Saving first posts the current order and returns the live subColumns, which goes into
        // the result as a Serializable.
        List<Column> columns = savePreference();
        Intent intent = getIntent();
        intent.putExtra(EXTRA_RESULT, (Serializable) columns);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_area_more)
    public void onViewClicked() {
        // Saves before opening the full area picker, which receives the current subscribed list
        // under "area_chancle_list".
        savePreference();

        Intent intent = new Intent(SubscribeActivity.this, MoreAreaActivity.class);
        intent.putExtra("area_chancle_list", (Serializable) subColumns);
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(AddAreaEvent event) {
        // Finds the first area-list entry with the same name and id, removes it and marks the
        // column channelType 2. The column is inserted at ADD_SUBSCRIBE_LIST_INDEX whether or not
        // a match was found. Because that index does not move after an insert, a second added area
        // column lands in front of the first.
        Column clickColumn = event.getColumn();
        for (int j = 0; j < mAreaChannelList.size(); j++) {
            Column communityChannelBean = mAreaChannelList.get(j);
            String columnName = clickColumn.getName();
            int columnId = clickColumn.getId();
            String communityName = communityChannelBean.getName();
            int communityId = communityChannelBean.getId();
            if (columnName.equals(communityName) && columnId == communityId
            ) {
                clickColumn.setChannelType(2);
                mAreaChannelList.remove(j);
                areaChannelSubAdapter.notifyDataSetChanged();
                break;
            }
        }
        subColumns.add(ADD_SUBSCRIBE_LIST_INDEX, clickColumn);
        subColumnAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(SubAreaEvent event) {
        // Removes the first subscribed entry whose name and id match the event column. If that
        // entry's channelType is 2, the event column goes to the head of the area list. With no
        // match, nothing changes.
        Column clickColumn = event.getColumn();
        String columnName = clickColumn.getName();
        int columnId = clickColumn.getId();
        for (int i = 0; i < subColumns.size(); i++) {
            Column communityChannelBean = subColumns.get(i);
            int communityId = communityChannelBean.getId();
            String communityName = communityChannelBean.getName();
            int channelType = communityChannelBean.getChannelType();
            if (columnName.equals(communityName) && columnId == communityId
            ) {
                subColumns.remove(i);// 从已订阅列表移除
                subColumnAdapter.notifyDataSetChanged();
                if (channelType == 2) {// 地区
                    mAreaChannelList.add(0, clickColumn);
                    areaChannelSubAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    // 编辑
    @OnClick(R.id.tv_edit_finish)
    public void onClickeditFinish(View view) {
        // Each tap flips edit mode and restyles the button and the tip text to match.
        isEdit = !isEdit;
        subColumnAdapter.setEdit(isEdit);
        if (isEdit) {
            editFinish.setText("完成");
            editFinish.setTextColor(getResources().getColor(R.color.white));
            editFinish.setBackgroundResource(R.drawable.shape_round_corner_follow_management_finish);
            tipsTV.setText("长按拖动排序");
            // Entering edit mode saves the current list; leaving it only refreshes the grid.
            finishEditFunction();
        } else {
            editFinish.setText("编辑");
            tipsTV.setText("点击进入栏目");
            editFinish.setTextColor(getResources().getColor(R.color.main_color));
            editFinish.setBackgroundResource(R.drawable.shape_round_corner_follow_management);
            editFunction();
        }
    }

    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged();

    }

    /**
     * 完成编辑，并保存到服务
     */
    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged();
        savePreference();
    }

    /**
     * Function: 初始化用户已经添加的列表
     */
    private void initAreadySubRecycleView() {
        // Four-column grid. The ItemTouchHelper built from ItemTouchHelperCallback handles drag
        // reordering on the adapter.
        subGrid.setLayoutManager(new GridLayoutManager(this, 4));
        subColumnAdapter = new ComposSubColumnAdapter(this, subColumns, isEdit);
        subGrid.setAdapter(subColumnAdapter);
        ItemTouchHelper.Callback callback1 = new ItemTouchHelperCallback(subColumnAdapter);
        mItemTouchHelper1 = new ItemTouchHelper(callback1);
        mItemTouchHelper1.attachToRecyclerView(subGrid);
        subColumnAdapter.setOnDeleteIconClickListener(new ComposSubColumnAdapter.OnDeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(int position) {
                // The delete icon passes the adapter position to cancleSubscribe.
                cancleSubscribe(position);
            }
        });
        subColumnAdapter.setOnItemClickListener(new ComposSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                // Outside edit mode, a tap saves and then returns both the list and the tapped
                // column under CURRENT_COLUMN before closing.
                if (!isEdit) {
                    Column tabEntity = subColumns.get(position);
                    List<Column> columns = savePreference();
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_RESULT, (Serializable) columns);
                    intent.putExtra(CURRENT_COLUMN, tabEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                // A long press enters edit mode with the text changes only. It skips the button
                // colour and background set by the edit toggle, and it does not save.
                if (!isEdit) {
                    isEdit = true;
                    editFinish.setText("完成");
                    tipsTV.setText("长按拖动排序");
                    subColumnAdapter.setEdit(isEdit);
                    subColumnAdapter.notifyDataSetChanged();
                    unsubColumnAdapter.notifyDataSetChanged();
                }
            }
        });
        subColumnAdapter.setItemMoveListener(new ComposSubColumnAdapter.OnItemMoveListener() {
            @Override
            public void onItemMove(int fromIndex, int toIndex) {

            }
        });
    }

    /**
     * Function: 初始化用户可以添加的列表
     */
    private void initCanSubRecycleView() {
        unsubGrid.setLayoutManager(new GridLayoutManager(this, 4));
        unsubColumnAdapter = new UnSubColumnAdapter(this, unsubColumns);
        unsubGrid.setAdapter(unsubColumnAdapter);
        unsubColumnAdapter.setOnItemClickListener(new UnSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(UnSubColumnAdapter.MyViewHolder holder, int position) {

                // The tapped general column is marked subscribed 2 and moved from unsubColumns
                // into subColumns.
                Column column = unsubColumns.get(position);
                column.setSubscribed(2);
                unsubColumns.remove(position);
                int addIndex = subColumns.size();
                if (addIndex > 0) {
                    // Inserts in front of the last entry so the read-paper column stays at the
                    // end. With five entries the new column goes to position 4. When the list is
                    // empty the column is appended.
                    subColumns.add(addIndex - 1, column);
                } else {
                    subColumns.add(column);
                }
                subColumnAdapter.notifyDataSetChanged();
                unsubColumnAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 市州
     */
    private void initCityChannleRecycleView() {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        cityChannelSubAdapter = new CityChannelSubAdapter(this, mCityChannelList);
        cityRecyclerView.setAdapter(cityChannelSubAdapter);
        cityChannelSubAdapter.setOnItemClickListener(new CityChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(CityChannelSubAdapter.MyViewHolder holder, int position) {
                // The tapped city column is marked subscribed 2 and moved into subColumns the same
                // way.
                Column clickColumn = mCityChannelList.get(position);
                clickColumn.setSubscribed(2);
                mCityChannelList.remove(position);

                if (subColumns.size() > 0) {
                    // Same rule as the general list.
                    subColumns.add(subColumns.size() - 1, clickColumn);
                } else {
                    subColumns.add(clickColumn);
                }
                subColumnAdapter.notifyDataSetChanged();
                cityChannelSubAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAreaChannleRecycleView() {
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        areaChannelSubAdapter = new AreaChannelSubAdapter(this, mAreaChannelList);
        areaRecyclerView.setAdapter(areaChannelSubAdapter);
        areaChannelSubAdapter.setOnItemClickListener(new AreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(AreaChannelSubAdapter.MyViewHolder holder, int position) {
                // Area columns are placed at ADD_SUBSCRIBE_LIST_INDEX, after the fixed entries,
                // rather than in front of the read-paper column.
                Column clickColumn = mAreaChannelList.get(position);
                clickColumn.setSubscribed(2);
                mAreaChannelList.remove(position);

                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX, clickColumn);
                subColumnAdapter.notifyDataSetChanged();
                areaChannelSubAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Treats null and empty lists alike, so callers can skip a missing array without a null check.
     */
    private boolean isEmptyList(List<Column> columns) {
        if (columns == null) {
            return true;
        } else if (columns.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * The minimum is checked before the column itself, so at the minimum even a removable column
     * only shows the snackbar. A column with subscribed 1 is refused with a toast. Otherwise it is
     * marked 3, removed, and put at the head of the list its channelType selects: 1 city, 2 area,
     * 3 none, anything else general.
     */
    private void cancleSubscribe(int position) {

        // The minimum counts the entries in subColumns, leaving out the appended read-paper column.
        // With a minimum of 1, a list of one such entry cannot shrink.
        int subCount = subColumns.size();
        if (subCount > 0 && ColumnHelper.isReadPaperColumn(subColumns.get(subCount - 1))) {
            subCount--;
        }
        if (subCount <= minimum_sub_column_count) {
            Snackbar.make(tipsTV, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Column column = subColumns.get(position);
        Integer subscribed = column.getSubscribed();
        if (subscribed.intValue() == 1) {
            ToastUtils.showToast("不可取消");
            return;
        }
        column.setSubscribed(3);
        // Removes by object, so the first element equal to column is the one taken out.
        subColumns.remove(column);
        subColumnAdapter.notifyDataSetChanged();
        int channelType = column.getChannelType();
        if (channelType == 1) {
            mCityChannelList.add(0, column);
            cityChannelSubAdapter.notifyDataSetChanged();
        } else if (channelType == 2) {
            mAreaChannelList.add(0, column);
            areaChannelSubAdapter.notifyDataSetChanged();
        } else if (channelType == 3) {
            // 不放回任何列表
        } else {
            unsubColumns.add(0, column);
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the cancel button: save, set the result and finish. Returning
        // true stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Column> columns = savePreference();
            Intent intent = getIntent();
            intent.putExtra(EXTRA_RESULT, (Serializable) columns);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out exit animation, with no enter animation, on every finish path.
        overridePendingTransition(0, R.anim.base_slide_up_out);
    }

    /**
     * Function: 保存订阅列表
     */
    private List<Column> savePreference() {

        // Builds the upload from subColumns in order, leaving out local columns and the read-paper
        // column. Each column's subscribed flag and channelType are copied into the upload.
        // Example: [fixed A, local, B, read-paper] uploads only A and B.
        SubmitSubscribeBean submitSubscribeBean = new SubmitSubscribeBean();
        List<SubmitSubscribeBean.Bean> list = submitSubscribeBean.getChildArray();
        for (int i = 0; i < subColumns.size(); i++) {
            Column column = subColumns.get(i);
            if (!LocalColumnHelper.isLocalColumn(column)) {
                SubmitSubscribeBean.Bean child = new SubmitSubscribeBean.Bean();
                child.setColumnId(column.getId());
                child.setColumnName(column.getName());
                child.setContentType(column.getContentType());
                child.setSubscribed(column.getSubscribed());
                child.setExistSubcolumn(column.isExistSubcolumn());
                child.setImageUrl(column.getColumn_img());
                child.setTag(column.getTag());
                child.setIsPosition(column.getIsLocation());
                child.setChannelType(column.getChannelType());
                if (!ColumnHelper.isReadPaperColumn(column)) {
                    list.add(child);
                }

            }
        }
        submitSubscribeBean.setChildArray(list);
        // Nothing is posted when no uploadable column remains.
        if (list.size() != 0) {
            String data = new Gson().toJson(submitSubscribeBean);
            submitData(data);
        }

        // Returns the live subColumns list itself, with local and read-paper columns included.
        return subColumns;
    }

    private List<Column> getAlreadySubColumns(List<Column> columns) {
        if (isEmptyList(columns)) {
            return new ArrayList<>();
        }
        List<Column> subColumnList = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed.intValue() == 1 || subscribed.intValue() == 2) {
                subColumnList.add(column);
            }
        }
        return subColumnList;
    }

    /**
     * Posts the JSON. A response whose suc is not 1 shows its message as a toast, an unparsable
     * response only prints, and transport errors and cancellations are ignored.
     */
    private void submitData(String data) {
        Api.addMemberSubscribe(data, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String message = jsonObject.getString("message");
                    int suc = jsonObject.getInt("suc");
                    if (suc != 1) {
                        ToastUtils.showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cancelled) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Counts entries with subscribed == 1 wherever they sit, not only a leading run.
     */
    private int getPushSubscriptionCount(List<Column> columns) {
        int count = 0;
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed.intValue() == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending Rx subscriptions so their callbacks no longer touch the views after
        // destruction.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // The follow adapter is rebuilt on each resume with the current isFollowEdit, and the list
        // is refetched, so changes made on other screens show on return.
        super.onResume();
        initFollowRecycleView();
        getFollowList();
    }

    private void initFollowRecycleView() {
        mFollowGrid.setLayoutManager(new GridLayoutManager(this, 4));
        mFollowAdapter = new SubFollowAdapter(this,mFollowList,isFollowEdit);
        mFollowGrid.setAdapter(mFollowAdapter);
        mFollowAdapter.setOnItemClickListener(new SubFollowAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SubFollowAdapter.MyViewHolder holder, int position) {
                // A tap toggles the follow state of that entry's media id.
                doFollowOrCancelFollow(mFollowList.get(position).getId());
            }
        });
    }

    private void doFollowOrCancelFollow(int mediaId) {
        // Runs only when Utils.isFastClick() returns true. On success, isSub 1 shows the followed
        // toast and any other value the unfollowed one; the list is refetched whether or not the
        // call succeeded.
        if (Utils.isFastClick()) {
            MediaSubHandler.isSubscribe(mediaId, new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean success, int isSub) {
                    if (success) {
                        showToast(isSub == 1 ? "关注成功" : "取消关注");
                    }
                    getFollowList();
                }
            });
        }
    }

    private void getFollowList() {
        // Requests media for category 115 with an empty string argument and the shared page. A
        // success replaces the list in full, and errors leave it unchanged.
        MediaSubApi.getMediaListFormCategoryId(115, "", page, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaSubChannelBean> list = MediaSubJsonParser.listSelfMediaFreChannel(result);
                mFollowList.clear();
                mFollowList.addAll(list);
                mFollowAdapter.notifyDataSetChanged();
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

    @OnClick(R.id.btn_follow_management)
    public void onClickedFollowFinish(View view) {
        // Only a logged-in user can toggle follow editing; anyone else is sent to the login screen
        // and the mode stays as it was.
        if (User.isAlreadyLogined()) {
            isFollowEdit = !isFollowEdit;
            mFollowAdapter.setEdit(isFollowEdit);
            if (isFollowEdit) {
                mBtnFollowManagement.setText("完成");
                mBtnFollowManagement.setTextColor(getResources().getColor(R.color.white));
                mBtnFollowManagement.setBackgroundResource(R.drawable.shape_round_corner_follow_management_finish);
            } else {
                mBtnFollowManagement.setText("关注管理");
                mBtnFollowManagement.setTextColor(getResources().getColor(R.color.main_color));
                mBtnFollowManagement.setBackgroundResource(R.drawable.shape_round_corner_follow_management);
            }
            mFollowAdapter.notifyDataSetChanged();
        } else {
          startActivity(new Intent(context, UserLoginActivity.class));
        }
    }

    /**
     * Passes localCity under BUNDLE_KEY_LOCAL_CITY. The caller reads EXTRA_RESULT from the
     * returned intent, and also CURRENT_COLUMN when the screen closed on a column tap.
     */
    public static void startForResult(Activity context, String localCity, int requestCode) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra(BUNDLE_KEY_LOCAL_CITY, localCity);
        context.startActivityForResult(intent, requestCode);
    }
}
