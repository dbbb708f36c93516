/*
 * Shows one tag's list of experts, loaded once from a URL handed in through the launch extras.
 * getBundleExtras stores the url and id, and initViewsAndEvents then shows a progress dialog,
 * wires the back button, attaches the adapter and calls initData. initData queues a Volley
 * GsonRequest whose callbacks go to onSuccess or onException, and both of those dismiss the
 * dialog. onSuccess replaces the adapter's list and title only on a "200" code. The adapter
 * renders each Experts row through a recycled view and a cached ViewHolder.
 */
package com.mivenix.kct.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.AskBarTagResult;
import com.mivenix.kct.bean.Experts;
import com.mivenix.kct.bean.TagInfo;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.AsyncImageLoader;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.CircleImageView;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AskBarTagNoPageActivity extends BaseSwipeBackActivity {

    private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

    @InjectView(R.id.topback)
    ImageView mTopback;
    @InjectView(R.id.title)
    TextView mTitle;
    /**
     * Assigned in initViewsAndEvents before initData runs, so a response normally finds it ready;
     * onSuccess still checks it for null.
     */
    private ExpertListAdapter adapter;
    /**
     * Read from the "url" extra; initData sends a request only when this is non-empty.
     */
    private String url;
    private String id;
    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle mBundle = extras;
        this.url = mBundle.getString("url");
        this.id = mBundle.getString("id");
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_askbar_tag;
    }

    @Override
    protected void initViewsAndEvents() {
        showProgressDialog("加载中...");
        mTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter must be attached before initData, since onSuccess writes into this adapter's
        // list.
        adapter = new ExpertListAdapter();
        mExpertListView.setAdapter(adapter);
        initData();
    }
    @InjectView(R.id.listview_loadmore)
    ListView mExpertListView;

    /**
     * Chooses one of three paths: no network gives a toast, an empty url gives the error string,
     * and otherwise a request is queued.
     */
    private void initData() {
        if (!VolleyHelper.isNetworkConnected(this)) {
            dissmissProgressDialog();
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isEmpty(this.url)) {
            try {
                // The TypeToken supplies the AskBarTagResult type that Gson parses the body into,
                // and Volley delivers both listeners on the main thread.
                GsonRequest<AskBarTagResult> Request = new GsonRequest(
                        this.url,
                        null,
                        new TypeToken<AskBarTagResult>(){}.getType(),
                        new Response.Listener<AskBarTagResult>() {
                            @Override
                            public void onResponse(AskBarTagResult response) {
                                onSuccess(response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                onException(error.getMessage());
                            }
                        }
                );
                // Caching lets Volley answer a repeat request from its disk cache when the
                // response headers allow it.
                Request.setShouldCache(true);
                // Groups the request under the activity's simple class name, a tag that
                // RequestQueue.cancelAll can target.
                Request.setTag(this.getClass().getSimpleName());
                VolleyHelper.getInstance().getRequestQueue().add(Request);
            } catch (Exception e) {
            }
        } else {
            dissmissProgressDialog();
            showToast(getString(R.string.error_news_detail_url_null));
        }
    }

    /**
     * Any code other than "200" leaves the title and list as they were, with only the dialog
     * closed. The list is cleared before the new items are added, so a repeated response replaces
     * the rows instead of doubling them.
     */
    private void onSuccess(final AskBarTagResult response) {
        dissmissProgressDialog();
        if ("200".equals(response.getSuccess())) {
            mTitle.setText(response.getData().getBiaoqian_name());
            if (adapter != null) {
                adapter.getExpertsList().clear();
                adapter.getExpertsList().addAll(response.getData().getItem());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A failed request only closes the dialog and logs the Volley message, and the list stays
     * empty.
     */
    private void onException(String reason) {
        dissmissProgressDialog();
        TLog.e(getClass().getSimpleName(), reason);
    }



    /**
     * Backed by a mutable list that onSuccess edits through getExpertsList. Every such edit must
     * be followed by notifyDataSetChanged.
     */
    class ExpertListAdapter extends BaseAdapter {
        private List<Experts> expertsList = new ArrayList<Experts>();

        @Override
        public int getCount() {
            return expertsList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return expertsList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The position serves as the id, so ids are not stable when the list is replaced.
            return arg0;
        }

        public List<Experts> getExpertsList() {
            return expertsList;
        }

        /**
         * TargetApi covers the setBackground call further down, which needs API 16.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            ViewHolder vhHolder;
            View viewTmp = arg1;
            // With no recycled view, the row layout is inflated and every child lookup is cached
            // in a ViewHolder on the view's tag; a recycled view reuses that holder.
            if (viewTmp == null) {
                vhHolder = new ViewHolder();
                viewTmp = LayoutInflater.from(AskBarTagNoPageActivity.this)
                        .inflate(R.layout.list_item_answer_list, null);
                vhHolder.mItemTitle = ButterKnife.findById(viewTmp,R.id.list_item_news_list_title);
                vhHolder.newslistitem_time = ButterKnife.findById(viewTmp,R.id.newslistitem_time);
                vhHolder.newslistitem_comments = ButterKnife.findById(viewTmp,R.id.newslistitem_comments);
                vhHolder.newslistitem_types = ButterKnife.findById(viewTmp,R.id.newslistitem_types);
                vhHolder.newslistitem_square = ButterKnife.findById(viewTmp,R.id.newslistitem_square);
                vhHolder.mImg_zjbg = ButterKnife.findById(viewTmp,R.id.img_zjbg);
                vhHolder.mZjImg = ButterKnife.findById(viewTmp, R.id.zjImg);
                vhHolder.mZjName = ButterKnife.findById(viewTmp, R.id.zjName);
                vhHolder.mZjIntro = ButterKnife.findById(viewTmp, R.id.zjIntro);
                vhHolder.mZjTag = ButterKnife.findById(viewTmp, R.id.item_tag);
                viewTmp.setTag(vhHolder);
            } else {
                vhHolder = (ViewHolder) viewTmp.getTag();
            }
            Experts itemBean = expertsList.get(arg0);
            // Each field is written on both branches because a recycled row still shows the
            // previous item's values. For example, an empty square or views count is shown as "0".
            if (itemBean != null) {
                if (!CommonUtils.isEmpty(itemBean.getTitle())) {
                    vhHolder.mItemTitle.setText(itemBean.getTitle());
                } else {
                    vhHolder.mItemTitle.setText("");
                }

                if (!CommonUtils.isEmpty(itemBean.getSquare())) {
                    vhHolder.newslistitem_square.setText(itemBean.getSquare());
                } else {
                    vhHolder.newslistitem_square.setText("0");
                }

                if (!CommonUtils.isEmpty(itemBean.getViews())) {
                    vhHolder.newslistitem_comments.setText(itemBean.getViews());
                } else {
                    vhHolder.newslistitem_comments.setText("0");
                }

                if (!CommonUtils.isEmpty(itemBean.getZhuanjia_img())) {
                    ImageLoader.getInstance().displayImage(itemBean.getZhuanjia_img(), vhHolder.mZjImg);
                } else {
                    // Cancelling the pending load stops an image requested for an earlier row from
                    // landing on this recycled one.
                    ImageLoader.getInstance().cancelDisplayTask(vhHolder.mZjImg);
                    vhHolder.mZjImg.setImageDrawable(null);
                }
                if (!CommonUtils.isEmpty(itemBean.getZhuanjia_name())) {
                    vhHolder.mZjName.setText(itemBean.getZhuanjia_name());
                } else {

                    vhHolder.mZjName.setText("");
                }

                if (!CommonUtils.isEmpty(itemBean.getUpdateTime())) {
                    try {
                        // Appending "000" scales the value by 1000, so "1500000000" becomes
                        // "1500000000000" before getSmartDate formats it. Any parse failure, such
                        // as non-digit text, falls back to the raw string.
                        String time = itemBean.getUpdateTime() + "000";
                        if (time.length() == 10)
                        {
                            time = time + "000";
                        }
                        long postTime = Long.valueOf(time);

                            String smartDate = DateUtils.getSmartDate(Long.valueOf(postTime));
                            vhHolder.newslistitem_time.setText("" + smartDate);

                    } catch (Exception e) {
                        vhHolder.newslistitem_time.setText("" + itemBean.getUpdateTime());
                    }

                } else {
                    vhHolder.newslistitem_time.setText("");
                }


                if (!CommonUtils.isEmpty(itemBean.getZhuanjia_description())) {
                    vhHolder.mZjIntro.setText(itemBean.getZhuanjia_description());
                } else {
                    vhHolder.mZjIntro.setText("");
                }

                // Tag views are rebuilt on every bind, and clearing first keeps a recycled row
                // from piling up tags from earlier items.
                vhHolder.mZjTag.removeAllViews();
                if (itemBean.getCategory() != null && itemBean.getCategory().size() > 0) {
                    for (TagInfo info : itemBean.getCategory()) {
                        TextView tagView = new TextView(mContext);
                        tagView.setText(info.getName());
                        tagView.setGravity(Gravity.CENTER);
                        // Each tag wraps its text, fills the row height and keeps a 40-pixel right
                        // margin from the next tag.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, 0, 40, 0);
                        tagView.setLayoutParams(params);
                        tagView.setTextColor(getResources().getColor(R.color.white));
                        tagView.setBackground(getResources().getDrawable(R.drawable.bg_category));
                        vhHolder.mZjTag.addView(tagView);
                    }
                }
                if (!CommonUtils.isEmpty(itemBean.getBackground_img())) {
                    ImageLoader.getInstance().displayImage( itemBean.getBackground_img(), vhHolder.mImg_zjbg);
                } else {
                    // Rows without a background URL get the default item drawable in place of a
                    // blank image.
                    vhHolder.mImg_zjbg.setImageResource(R.drawable.item_default);
                }
            }
            return viewTmp;
        }

        /**
         * Holds the row's child views so that getView skips findById on reused rows.
         */
        class ViewHolder {
            private TextView mItemTitle;
            private TextView newslistitem_comments;
            private TextView newslistitem_time;
            private ImageView newslistitem_types;
            private TextView newslistitem_square;
            private ImageView mImg_zjbg;//背景图片

            private CircleImageView mZjImg;
            private TextView mZjName;
            private TextView mZjIntro;
            private LinearLayout mZjTag;
        }
    }



    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
