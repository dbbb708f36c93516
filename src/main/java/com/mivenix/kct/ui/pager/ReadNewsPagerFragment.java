package com.mivenix.kct.ui.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 读报: the e-paper column's page. It lists the papers the e-paper service holds (paperList).
 */
public class ReadNewsPagerFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Api.requestPagerNameData(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!JsonParser.isSuccess(result)) {
                    return;
                }
                try {
                    JSONArray papers = new JSONObject(result).optJSONArray("data");
                    List<String> names = new ArrayList<>();
                    for (int i = 0; papers != null && i < papers.length(); i++) {
                        names.add(papers.getJSONObject(i).optString("name"));
                    }
                    adapter.clear();
                    adapter.addAll(names);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
