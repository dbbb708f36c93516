/*
 * Lists the node's top-level districts so the user can pick one, and returns the pick to the
 * caller. The header shows the current name passed in as "title_name". The list loads from
 * getLocalColumnList with parent 0 and is parsed by JsonParser. The districts list and the
 * ArrayAdapter of names are filled in step, so a tapped position indexes both. The result carries
 * "title_name" and "parentId" with RESULT_OK.
 */
package com.mivenix.kct.ui.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the district of the district tab: the node's top-level districts (listLocalColumn with
 * parentId 0), the current one ("title_name") named in the header. A tap returns the district as
 * "title_name" and "parentId" with RESULT_OK.
 */
public class SelectedCityActivity extends BaseActivityByDust {

    @ViewInject(R.id.selected_city_current)
    private TextView currentView;
    @ViewInject(R.id.selected_city_list)
    private ListView listView;

    /**
     * Runs parallel to the adapter's names: index i here is the district whose name sits at row i.
     */
    private final List<Column> districts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_city;
    }

    @Override
    protected void initEventAndData() {
        currentView.setText(getIntent().getStringExtra("title_name"));
        // The adapter starts empty so the list can be attached at once; names are added when the
        // request returns.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // This relies on districts and the adapter having the same order and length. A tap
            // before loading cannot happen, because the list has no rows yet.
            Column district = districts.get(position);
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("title_name", district.getName())
                    .putExtra("parentId", district.getId()));
            finish();
        });
        // Passing 0 as the parent asks for the top-level districts of the node.
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The parse runs before anything is cleared, so if it throws, the previously
                    // shown districts stay as they were.
                    List<Column> list = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());
                    // Both collections are cleared together so that a second response neither
                    // duplicates rows nor shifts positions between them.
                    districts.clear();
                    adapter.clear();
                    // A null parse result leaves the list empty rather than failing.
                    if (list != null) {
                        districts.addAll(list);
                        for (Column district : list) {
                            adapter.add(district.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("加载失败");
            }
        });
    }

    @Event(R.id.selected_city_back)
    private void onClickBack(View view) {
        finish();
    }
}
