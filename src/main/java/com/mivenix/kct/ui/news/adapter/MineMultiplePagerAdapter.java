/*
 * Shows a horizontal strip of activity cards in a ViewPager, one card per HuodongListItem, each
 * with the activity name and a picture. instantiateItem inflates a card, fills it from the list
 * entry at that position, adds it to the container and returns the view itself. isViewFromObject
 * and destroyItem rely on that view being the page key. When there are several items, each page
 * takes part of the width so neighbouring cards stay visible. Tapping a card turns the item into
 * an activity Content and hands it to OpenHandler.
 */
package com.mivenix.kct.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 推荐 轮播图 viewpage adapter
 *
 */
public class MineMultiplePagerAdapter extends PagerAdapter {


    /**
     * Kept so the click handler can pass it to OpenHandler.openContent.
     */
    private final Context mContext;
    /**
     * The adapter reads this list directly and does not copy it, so getCount and the click handler
     * see later changes made by the caller.
     */
    private List<HuodongListItem> mList;
    private LayoutInflater layoutInflater;

    public MineMultiplePagerAdapter(Context context, List<HuodongListItem> mList) {
        this.mContext = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // A single item fills the whole page (1f). Otherwise each page is 0.6 of the pager width,
        // so with three items about one and two thirds cards show at once.
        if(mList.size()==1){
            return 1f;
        }
        return 0.6f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated with attachToRoot false so the view gets its layout params from the container
        // without being attached; it is added explicitly further down.
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_mine_layout, container, false);
        TextView  tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivImage = view.findViewById(R.id.iv_image);

        HuodongListItem item = mList.get(position);
        String activityName = item.getActivityName();
        String attachedPic = item.getPictureUrl();
        String bigPicUrl = item.getBigPicUrl();

        String  picUrl="";

        tvTitle.setText(""+activityName);

        // The big picture wins when it is non-empty; otherwise the plain picture URL is used.
        if(!StringUtil.isEmpty(bigPicUrl)){
            picUrl= bigPicUrl;

        }else {
            picUrl = attachedPic;
        }
        GlideUtils.loadFitXY(picUrl, ivImage);

        // The view must be in the container before it is returned, because the pager matches it
        // against its pages through isViewFromObject and later removes it in destroyItem.
        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again at click time, using the position captured when the page
                // was built.
                HuodongListItem huodongListItem = mList.get(position);
                if (huodongListItem != null) {
                    // Only the id, the activity type and the three link fields are copied;
                    // OpenHandler decides from these how to open the activity.
                    Content content = new Content();
                    content.setId(huodongListItem.getId());
                    content.setType(Content.Type.ACTIVITY);
                    content.setWhetherToLink(huodongListItem.getWhetherToLink());//设置是否是外链
                    content.setExternalLinkURL(huodongListItem.getExternalLinkURL());//设置链接url
                    content.setIsLinkShare(huodongListItem.getIsLinkShare());//设置分享

                    OpenHandler.openContent(mContext, content);
                }
            }
        });

        return view;
    }

    private String getImageUrl(StyleSliceArray styleSliceArray) {
        String bImgUrl = "";
        if (styleSliceArray != null) {
            List<StyleSliceArray.ImgListBean> imgList = styleSliceArray.getImgList();
            if (imgList != null && imgList.size() > 0) {
                StyleSliceArray.ImgListBean imgListBean = imgList.get(0);
                bImgUrl = imgListBean.getBigUrl();
            }
        }

        return bImgUrl;
    }

}
