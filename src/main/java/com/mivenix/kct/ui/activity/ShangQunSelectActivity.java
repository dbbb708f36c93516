/*
 * Lets the user pick one area from a tag cloud and returns the choice to the calling activity.
 * initViewsAndEvents wires the back button and tag listeners, then starts initData. initData
 * requests the area list, wraps each entry in a MyTag that keeps its recommend id, and adds all
 * the tags at once. Tapping a tag returns its text and recommend id with RESULT_OK and closes the
 * screen. The back button closes the screen without setting a result. Deleting and long-pressing
 * tags do nothing.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ShangQuanEntity;
import com.mivenix.kct.bean.ShangQuanListEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.VolleyHelper;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShangQunSelectActivity extends BaseSwipeBackActivity {
    @InjectView(R.id.tag_group)
    TagView tagGroup;
    @InjectView(R.id.topback)
    ImageView topback;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shangquan;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // The MyTag cast holds because initData adds only MyTag instances. A plain Tag
                // added any other way would throw ClassCastException here.
                Intent intent = new Intent();
                intent.putExtra("result", tag.text);
                intent.putExtra("recommend_id",((MyTag)tag).recommend_id);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        tagGroup.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(final TagView view, final Tag tag, final int position) {

            }
        });
        tagGroup.setOnTagLongClickListener(new TagView.OnTagLongClickListener() {
            @Override
            public void onTagLongClick(Tag tag, int position) {

            }
        });
        // The request starts only after the listeners are attached, so tags from the response can
        // be clicked at once.
        initData();
    }

    /**
     * Caching is off, so each opening of the screen fetches the list anew. Tags are gathered into
     * a list so that addTags runs once per response: three areas from the server, for example,
     * become three MyTag objects added in one call.
     */
    private void initData() {
        GsonRequest<ShangQuanListEntity> mRequest;
        Type type = new TypeToken<ShangQuanListEntity>() {
        }.getType();
        mRequest = new GsonRequest(ServerAddress.of("http://api.partner.example/api/web/news/area"), null,
                type, new Response.Listener<ShangQuanListEntity>() {
            @Override
            public void onResponse(ShangQuanListEntity response) {
                List<Tag> tags = new ArrayList<>();
                List<ShangQuanEntity> listDatas = response.getData();
                // An empty data list adds no tags and leaves the cloud blank. Errors are only
                // logged, so after a failure the user sees the same blank screen.
                for (ShangQuanEntity shangQuanEntity : listDatas) {
                    MyTag tag = new MyTag(shangQuanEntity.getName(),shangQuanEntity.getRecommend_id());
                    tags.add(tag);
                }
                tagGroup.addTags(tags);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ShangQuanSelect",error.getMessage(),error);
            }
        });
        mRequest.setShouldCache(false);
        VolleyHelper.getInstance().getRequestQueue().add(mRequest);
    }

    // Tag that also carries the recommend id of its area
    class MyTag extends Tag {

        /**
         * Kept on each tag so the click listener can return the server's id alongside the
         * displayed name without another lookup.
         */
        private int recommend_id;

        public MyTag(String text,int recommend_id) {
            super(text);
            this.recommend_id = recommend_id;
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
