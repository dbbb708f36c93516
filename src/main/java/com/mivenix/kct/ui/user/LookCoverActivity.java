/*
 * Fetches a list of cover items and shows their pictures in a ViewPager with an "n/total" counter,
 * and shares the cover currently shown from the header share icon. On success the response is
 * parsed with Gson into LookCoverBean. The items are passed to imgData only when suc equals 1 and
 * data is present. A logged-in user is awarded a score on each successful response, before
 * parsing. sharePosition, updated while paging, ties the counter and diaLogShare to the same item.
 */
package com.mivenix.kct.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.bean.LookCoverBean;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoShare;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.user.adapter.ViewPagerAdapter;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class LookCoverActivity extends BaseActivityByDust implements View.OnClickListener {

    private ViewPager vp;
    /**
     * Runs parallel to the item list given to the adapter: index i holds the picture URL chosen
     * for item i.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private ImageView userHeaderBackIcon;
    private LookCoverBean lookCoverBean;
    private List<LookCoverBean.DataBean.ArrJsonBean> arrJsonBean;

    private TextView tv_sum;
    private ImageView userHeaderShareIcon;
    private String url;
    private int sharePosition;

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        Api.findAllAtlasPictureList(new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String result) {
                 // The score is awarded for any successful response, including one whose suc is
                 // not 1 or that fails to parse.
                 if (User.getInstance().isLogined()) {
                       BaseApi.addUnifiedScore("xsgg", 0, 0, "", "欣赏广告",
                            null);
            }
                   Gson gson = new Gson();
                   // Any exception from parsing or from imgData is caught and printed, which
                   // leaves the pager without pages.
                   try {
                       lookCoverBean = gson.fromJson(result, LookCoverBean.class);
                       if (lookCoverBean.getSuc() == 1) {
                           if (lookCoverBean.getData() != null) {
                               List<LookCoverBean.DataBean.ArrJsonBean> arrJson = lookCoverBean.getData().getArrJson();
                               imgData(arrJson);
                           }
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                   }

               }

               // Errors, cancellation and completion are not handled, so a failed request leaves
               // the pager empty and shows no message.
               @Override
               public void onError(Throwable ex, boolean isOnCallback) {

               }


               @Override
               public void onCancelled(CancelledException cex) {

               }

               @Override
               public void onFinished() {

               }
           }

        );

    }

    /**
     * For each item the video picture URL is used when resourceType is 2 and the start picture URL
     * otherwise; for example types [2, 1] give [item 0's video picture, item 1's start picture].
     */
    public void imgData(List<LookCoverBean.DataBean.ArrJsonBean> contents) {

        for (int i = 0; i < contents.size(); i++) {
            LookCoverBean.DataBean.ArrJsonBean arrJsonBean = contents.get(i);
            if (arrJsonBean.getResourceType() == 2) {
                String videoPictureUrl = arrJsonBean.getVideoPictureUrl();
                imgList.add(videoPictureUrl);
            } else {
                String startPictureUrl = arrJsonBean.getStartPictureUrl();
                imgList.add(startPictureUrl);
            }

        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, imgList, (ArrayList) contents);
        vp.setAdapter(adapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position here is the leftmost visible page, so on the third of five pages the
                // counter reads 3/5 and sharePosition is 2.
                tv_sum.setText((position + 1) + "/" + contents.size());
                sharePosition = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void initView() {
        vp = (ViewPager) findViewById(R.id.vp);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderShareIcon = (ImageView) findViewById(R.id.userHeaderShareIcon);
        userHeaderShareIcon.setOnClickListener(this);
        userHeaderBackIcon.setOnClickListener(this);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
    }
    /**
     * Shares the cover at sharePosition, picking its URL by the same resourceType rule as imgData,
     * so the link and image match the counted picture. Nothing happens until a response with items
     * has been parsed. The title uses the 1-based position, so sharePosition 0 gives cover 1;
     * content type is the fixed value 16, and the id is set only when the item has result content.
     */
    public void diaLogShare() {
        if (lookCoverBean != null && lookCoverBean.getData() != null
                && lookCoverBean.getData().getArrJson() != null) {
            arrJsonBean = new ArrayList<>();
            arrJsonBean = lookCoverBean.getData().getArrJson();
            if (arrJsonBean.get(sharePosition).getResourceType() == 2) {
                url = arrJsonBean.get(sharePosition).getVideoPictureUrl();
            } else {
                url = arrJsonBean.get(sharePosition).getStartPictureUrl();
            }
            NewBaoLiaoShare atlas = new NewBaoLiaoShare();
            LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContent = arrJsonBean.get(sharePosition).getResultContent();
            if (resultContent != null)
                atlas.setId(resultContent.getContentId());
            atlas.setContentType(16);
            atlas.setShareUrl(url);
            atlas.setShareTitle("封面 " + (sharePosition + 1));
            atlas.setShareSubTitle("星河新闻");
            atlas.setShareImg(url);
            OpenHandler.openShareDialog(context, atlas, 2);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from both header icons, which initView registers with this activity as
        // their listener.
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.userHeaderShareIcon:
                diaLogShare();
                break;
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }
}
