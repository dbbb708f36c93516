/*
 * Shows the columns of one chosen district as tabs over a ViewPager, with a title that opens a
 * city picker and a button that opens a column ordering screen. On start the district id and name
 * come from shared preferences. An id of 0 means none is stored, so getDefultParentId asks the
 * server for the top-level list and takes its first entry before requestData runs. requestData
 * fetches that district's child columns, merges them with the rows stored through ColumnDao and
 * refills the columns list that the pager adapter reads. Results from the picker and ordering
 * screens replace the district or the column list and rebuild the tabs.
 */
package com.mivenix.kct.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.db.ColumnDao;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.composite.adapter.ColumnPagerAdapter;
import com.mivenix.kct.ui.weather.activity.SelectedCityActivity;
import com.mivenix.kct.utils.L;
import com.mivenix.kct.utils.SharedPreferenceUtils;
import com.mivenix.kct.utils.SpConstant;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_district)
public class DistrictFragment extends BaseFragment {

    private static final String TAG = DistrictFragment.class.getSimpleName();

    /**
     * Id of the district whose columns are shown. A value of 0 means none is known yet, which
     * sends both onActivityCreated and the reload button to getDefultParentId.
     */
    private int parentId;
    private String parentName;

    @ViewInject(R.id.column_tab_layout)
    private SlidingTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.top)
    private RelativeLayout top;
    @ViewInject(R.id.title)
    private TextView titleTV;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.ll_tab)
    private RelativeLayout ll_tab;

    private ColumnPagerAdapter columnPagerAdapter;

    /**
     * The pager adapter gets this list in initView. Every update clears and refills this same
     * instance rather than reassigning it, then calls notifyDataSetChanged and binds the tab
     * layout again.
     */
    private List<Column> columns = new ArrayList<>();

    private String nodeCode;

    /**
     * Request code for the city picker. The ordering screen's code is public, and onActivityResult
     * handles both.
     */
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the adapter are built before any request is sent, so the callbacks always find
        // columnPagerAdapter set.
        initView();
        initData();
        parentName = SharedPreferenceUtils.getString(context, SpConstant.DEFULT_ADRESS_NAME,"");
        parentId = SharedPreferenceUtils.getInt(context, SpConstant.DEFULT_ADRESS_ID,0);
        if (parentId == 0){
            getDefultParentId();
        }else {
            titleTV.setText(""+parentName);
            requestData();
        }
    }

    private void initView() {
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns);
        columnPagerAdapter.setisHompePage(false);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initData() {

    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view){
        // With no district yet, the reload button is hidden here because getDefultParentId reaches
        // requestData only after a successful answer. A network error in that lookup shows the
        // button again.
        if (parentId == 0) {
            reload.setVisibility(View.GONE);
            getDefultParentId();
            return;
        }
        requestData();
    }

    private void requestData(){
        // Hidden on each attempt. Only a failed request or answer makes it visible again.
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        // Without a node code no request is sent, the button stays hidden and the pager keeps what
        // it showed before.
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(),parentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> temps = JsonParser.getChildrenByParentIdByDistrict(result,AppConfigKeep.getNodeCode());
                    // An empty child list becomes a single fallback page whose id is the district
                    // itself, with content type 0. The tab strip is hidden because there is only
                    // one tab.
                    if (temps == null || temps.size() == 0){
                        ll_tab.setVisibility(View.GONE);
                        Column column = new Column();
                        column.setName("默认栏目");
                        column.setId(parentId);
                        column.setContentType(0);
                        List<Column> columnsTemp = new ArrayList<>();
                        columnsTemp.add(column);
                        columns.clear();
                        columns.addAll(columnsTemp);
                        columnPagerAdapter.notifyDataSetChanged();
                        // setupWithViewPager runs again after each notifyDataSetChanged so the tab
                        // strip rebuilds its titles from the new list.
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setCurrentItem(0);
                        return;
                    }
                    ll_tab.setVisibility(View.VISIBLE);
                    List<Column> temp = getColumnsListByLocalOrNet(parentId, temps);
                    columns.clear();
                    columns.addAll(temp);
                    // More than five tabs keep their natural widths. Five or fewer share the width
                    // equally.
                    if (columns.size() > 5){
                        tabLayout.setTabSpaceEqual(false);
                    }else {
                        tabLayout.setTabSpaceEqual(true);
                    }
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                    if (columns.size() >= 1) {
                        viewPager.setCurrentItem(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showLoadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showLoadFailed() {
        // Emptying the list removes every page, so no columns from a previous district stay on
        // screen while the reload button is shown.
        columns.clear();
        columnPagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        reload.setVisibility(View.VISIBLE);
    }

    /**
     * 把网络中拿到的数据与本地的数据分类
     *
     * @param parentId
     * @param temp
     * @return
     */
    private List<Column> getColumnsListByLocalOrNet(int parentId, List<Column> temp) {
        List<Column> columnList = new ArrayList<>();
        // Network columns are tagged with the district id and given a sort value equal to their
        // position, starting at 0, before they are compared or saved.
        if (temp != null && temp.size() > 0) {
            int count = 0;
            for (Column column : temp) {
                column.setParentId(parentId);
                column.setSort(count);
                count++;
            }
        }
        ColumnDao columnDao = new ColumnDao();
        List<Column> columnTemp = columnDao.districtQueryAllByParentId(parentId);
        // Stored rows are kept only when they match the network list in size and in every name and
        // id pair. Otherwise the district's rows are deleted and the network list is saved in
        // their place. Example: stored [A#1, B#2] against network [A#1, B#2] keeps the stored rows
        // and whatever sort they carry, while network [A#1, C#3] replaces them.
        if (columnTemp != null && columnTemp.size() > 0) {
            if (temp.size() != columnTemp.size()) {
                columnList.addAll(temp);
                columnDao.deleteByParentId(parentId);
                columnDao.saveOrUpdate(temp);
            } else {//判断内容是否一致
                if (twoListEques(temp, columnTemp)) {//内容一致
                    columnList.addAll(columnTemp);
                } else {
                    columnList.addAll(temp);
                    columnDao.deleteByParentId(parentId);
                    columnDao.saveOrUpdate(temp);
                }
            }
        } else {
            columnDao.deleteByParentId(parentId);
            columnDao.saveOrUpdate(temp);
            columnList.addAll(temp);
        }
        // The final order comes from Column.compareTo and is applied to whichever list was chosen.
        Collections.sort(columnList, new Comparator<Column>() {
            @Override
            public int compare(Column newsChannelInfo1, Column newsChannelInfo2) {

                return newsChannelInfo1.compareTo(newsChannelInfo2);
            }
        });
        return columnList;
    }

    /**
     * Returns true when both lists are the same size and each stored column has at least one
     * network column with the same name and id. Example: stored [A#1, B#2] against network [A#1,
     * C#3] gives count 1, not 2, so the result is false. Matching runs only from stored to
     * network, so stored [A#1, A#1] against network [A#1, B#2] also reaches count 2 and returns
     * true.
     */
    private boolean twoListEques(List<Column> temp, List<Column> columnTemp) {
        int count = 0;
        int sum = 0;
        if (temp.size() != columnTemp.size()) {
            return false;
        }
        for (Column t : columnTemp) {
            sum = 0;
            for (Column c : temp) {
                String ntemp = t.getName();
                String ncolumn = c.getName();
                int itemp = t.getId();
                int icolumn = c.getId();
                if (ntemp.equals(ncolumn) && itemp == icolumn) {
                    sum = sum + 1;
                }
            }
            if (sum > 0) {
                count = count + 1;
            }
        }
        if (count == columnTemp.size()) {
            return true;
        }
        return false;
    }

    @Event(R.id.title)
    private void titleClick(View view){
        // The picker receives the current district name and id. On RESULT_OK it returns new ones
        // under the same extra keys.
        Intent intent = new Intent(getContext(),SelectedCityActivity.class);
        intent.putExtra("title_name",parentName);
        intent.putExtra("parentId",parentId);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_ADRESS);
    }

    @Event(R.id.btn_district_subscribe)
    private void districtSubscribe(View view){
        // The whole current column list is passed as a Serializable extra. The call goes through
        // the host activity, so the result reaches this fragment's onActivityResult only if that
        // activity passes it on.
        Intent intent = new Intent(getContext(), DistrictSubscribeActivity.class);
        intent.putExtra("data", (Serializable) columns);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_ADRESS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The chosen district is written to preferences, so the next onActivityCreated
                    // starts with it instead of the default lookup.
                    parentName = data.getStringExtra("title_name");
                    parentId = data.getIntExtra("parentId",0);
                    titleTV.setText(""+parentName);
                    SharedPreferenceUtils.putString(context, SpConstant.DEFULT_ADRESS_NAME,parentName);
                    SharedPreferenceUtils.putInt(context, SpConstant.DEFULT_ADRESS_ID,parentId);
                    requestData();
                }
            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }
        }else if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE){
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The returned list replaces the current one and keeps the order set on the
                // ordering screen.
                List<Column> columns_result = (List<Column>) data.getSerializableExtra(DistrictSubscribeActivity.EXTRA_RESULT);
                columns.clear();
                columns.addAll(columns_result);
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
                if (data.hasExtra(DistrictSubscribeActivity.CURRENT_COLUMN)){
                    Column column = (Column) data.getSerializableExtra(DistrictSubscribeActivity.CURRENT_COLUMN);
                    if (column != null){
                        int id = column.getId();
                        // Selects the page whose id matches the tapped column. The loop does not
                        // stop at the first match, so with repeated ids the last match wins.
                        for (int i = 0; i < columns.size(); i++) {
                            if (id == columns.get(i).getId()){
                                viewPager.setCurrentItem(i);
                            }
                        }
                    }
                }
            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }
        }
    }

    private void getDefultParentId(){
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(),0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> temps = JsonParser.getChildrenByParentIdByDistrict(result,AppConfigKeep.getNodeCode());
                    if (temps == null || temps.size() < 1){
                        return;
                    }
                    // The first top-level entry becomes the district. It is kept only in the
                    // fields and not in preferences, so the next start repeats this lookup.
                    Column column0 = temps.get(0);
                    parentId = column0.getId();
                    parentName = column0.getName();
                    titleTV.setText(""+parentName);
                    requestData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Parse errors and an empty answer leave the reload button hidden. Only a request
                // error shows it.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses dark status-bar text and lets ImmersionBar fit the top bar under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(top)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
