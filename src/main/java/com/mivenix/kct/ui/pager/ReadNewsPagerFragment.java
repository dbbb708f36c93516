/*
 * Builds a ListView in code, backed by an ArrayAdapter of paper names, and keeps paperIds as a
 * parallel list so a tapped row's position finds its id. Once the view exists it asks for the
 * paper list. A tap then chains two requests: first the paper's dates, then the pages for the
 * first date at the screen's pixel size. The result opens in the gallery.
 */
package com.mivenix.kct.ui.pager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.activity.ImagesGalleryActivity;
import com.mivenix.kct.ui.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 读报: the e-paper column's page. It lists the papers the e-paper service holds (paperList); a tapped paper's latest
 * date's pages open in the picture gallery, one a page.
 */
public class ReadNewsPagerFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;
    /**
     * Same order and length as the adapter's names, because both are cleared and refilled together
     * in one success callback.
     */
    private final List<String> paperIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openPaper(paperIds.get(position), adapter.getItem(position)));
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Api.requestPagerNameData(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A response that JsonParser does not accept as success leaves the current list
                // untouched, and so do errors and cancels, whose handlers are empty.
                if (!JsonParser.isSuccess(result)) {
                    return;
                }
                try {
                    JSONArray papers = new JSONObject(result).optJSONArray("data");
                    List<String> names = new ArrayList<>();
                    paperIds.clear();
                    // A missing data array gives an empty list. Example: [{id:"7",name:"A"}] gives
                    // names [A] and ids [7].
                    for (int i = 0; papers != null && i < papers.length(); i++) {
                        names.add(papers.getJSONObject(i).optString("name"));
                        paperIds.add(papers.getJSONObject(i).optString("id"));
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

    /** The paper's dates (newest first), then the pages of the latest one: their pictures, the paper and date as title. */
    private void openPaper(String paperId, String name) {
        Api.requestPagerDateData(paperId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONArray dates = data(result);
                // With no dates, nothing opens.
                if (dates == null || dates.length() == 0) {
                    return;
                }
                String date = dates.optString(0);
                // Width and height in pixels are sent as decimal strings, for example 1080 and
                // 2340 for such a screen.
                Api.requestPagerDataFromDate(date, paperId, String.valueOf(getResources().getDisplayMetrics().widthPixels),
                        String.valueOf(getResources().getDisplayMetrics().heightPixels), new CallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                JSONArray pages = data(result);
                                List<String> pictures = new ArrayList<>();
                                List<String> pageNames = new ArrayList<>();
                                // A missing pages array still opens the gallery, with empty images
                                // and descript extras.
                                for (int i = 0; pages != null && i < pages.length(); i++) {
                                    pictures.add(pages.optJSONObject(i).optString("picUrl"));
                                    pageNames.add(pages.optJSONObject(i).optString("name"));
                                }
                                // Pages travel as single strings, in page order: picture URLs
                                // joined by ";" and page names joined by two spaces. The title is
                                // the paper name, a space and the date. Example: two pages give
                                // "u1;u2".
                                startActivity(new Intent(getContext(), ImagesGalleryActivity.class).putExtra("images", String.join(";", pictures))
                                        .putExtra("title", name + " " + date).putExtra("descript", String.join("  ", pageNames)));
                            }
                        });
            }
        });
    }

    /**
     * Returns the data array, or null when the response is not JSON or has no data array; callers
     * treat null like an empty array.
     */
    private static JSONArray data(String result) {
        try {
            return new JSONObject(result).optJSONArray("data");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
