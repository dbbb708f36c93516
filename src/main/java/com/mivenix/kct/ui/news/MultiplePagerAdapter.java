/*
 * Fills a ViewPager with one card per StyleSliceArray; each card shows a title and an image and
 * opens its content when tapped. The inflated views themselves are the page keys: instantiateItem
 * adds the view to the container and returns it, isViewFromObject compares by identity, and
 * destroyItem removes the view again. Every page takes the fixed width fraction given to the
 * constructor, so several cards can share the pager.
 */
package com.mivenix.kct.ui.news;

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
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

public class MultiplePagerAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Held by reference, and getCount reads its size on every call, so anyone who changes it must
     * call notifyDataSetChanged on this adapter.
     */
    private List<StyleSliceArray> mList;
    private LayoutInflater layoutInflater;
    /**
     * Fraction of the pager width each page takes; for example, 0.5 fits two cards side by side.
     */
    private final float itemViewWeight;

    public MultiplePagerAdapter(Context context, List<StyleSliceArray> list, float itemViewWeight) {
        mContext = context;
        mList = list;
        this.itemViewWeight = itemViewWeight;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public float getPageWidth(int position) {
        return itemViewWeight;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, final int position) {
        // Inflated with attachToRoot false and added to the parent below, because the pager
        // expects the returned page view to be added already.
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, parent, false);
        TextView name = view.findViewById(R.id.tv_title);
        ImageView headImg = view.findViewById(R.id.iv_image);
        StyleSliceArray styleSliceArray = mList.get(position);
        // The ids and type are copied into final locals, so the click listener builds its Content
        // from the values present when the page was bound.
        final int id = styleSliceArray.getId();
        final int contentId = styleSliceArray.getContentId();
        final int contentType = styleSliceArray.getContentType();
        String contentTitle = styleSliceArray.getContentTitle();
        String imageUrl = getImageUrl(styleSliceArray);
        name.setText(contentTitle + "");
        GlideUtils.loaderImage(mContext, imageUrl, headImg);
        parent.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // A new Content carries only these ids, the two flags and the type for OpenHandler
                // to act on.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setIsSpecialContent(FromFlag.SPECIAL);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });

        return view;
    }

    /**
     * Uses the first image's big url and falls back to its plain url. A null slice or an empty
     * image list gives an empty string, which is passed on to GlideUtils unchanged.
     */
    private String getImageUrl(StyleSliceArray styleSliceArray) {
        String url = "";
        if (styleSliceArray != null) {
            List<StyleSliceArray.ImgListBean> imgList = styleSliceArray.getImgList();
            if (imgList != null && imgList.size() > 0) {
                StyleSliceArray.ImgListBean imgListBean = imgList.get(0);
                url = imgListBean.getBigUrl();
                if (StringUtil.isEmpty(url)) {
                    url = imgListBean.getUrl();
                }
            }
        }
        return url;
    }

}
