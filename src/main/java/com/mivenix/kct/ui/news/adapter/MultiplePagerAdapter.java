/*
 * Builds ViewPager pages from StyleSliceArray items; each page shows a title and the item's first
 * image and opens that item's content when tapped. instantiateItem inflates a page view, adds it
 * to the pager and returns the view itself as the page key. isViewFromObject matches that key by
 * identity, and destroyItem removes the same view. getPageWidth makes each page take 70% of the
 * pager width, so part of the neighbouring page shows beside it.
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
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

/**
 * ViewPager适配器
 */
public class MultiplePagerAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private List<StyleSliceArray> mList;
    private final Context mContext;

    public MultiplePagerAdapter(Context context, List<StyleSliceArray> list) {
        mContext = context;
        mList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The cast assumes the container is a ViewPager; the object passed in is the view that
        // instantiateItem returned.
        ViewPager viewPager = (ViewPager) container;
        viewPager.removeView(view);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout,container,false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        StyleSliceArray styleSliceArray = mList.get(position);
        // The id, content id and type are copied into locals before the listener is made, so a tap
        // builds its Content from the values read when the page was created.
        int id = styleSliceArray.getId();
        int contentId = styleSliceArray.getContentId();
        int contentType = styleSliceArray.getContentType();
        String contentTitle = styleSliceArray.getContentTitle();
        String imageUrl = getImageUrl(styleSliceArray);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null to setText.
        tv_title.setText(""+contentTitle);

        GlideUtils.loaderImage(mContext, imageUrl, iv_image);

        // The page has to be attached here, because ViewPager expects instantiateItem to add the
        // view it returns to the container.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //以专题来源打开内容

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // The Content handed to OpenHandler carries only id, content id, content type and
                // this source flag.
                content.setFromFlag(FromFlag.SPECIAL);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext,content);
            }
        });
        return view;
    }

    /**
     * Takes the first image of the item, preferring its big URL and using its normal URL when the
     * big one is empty. A null item or a null or empty image list gives an empty string. For
     * example, a first entry with an empty big URL and url "a.jpg" yields "a.jpg".
     */
    private String getImageUrl(StyleSliceArray styleSliceArray) {


        if (styleSliceArray != null) {
            List<StyleSliceArray.ImgListBean> imgList = styleSliceArray.getImgList();
            if (imgList != null && imgList.size() > 0) {
                StyleSliceArray.ImgListBean imgListBean = imgList.get(0);
                String bigUrl = imgListBean.getBigUrl();
                if (StringUtil.isEmpty(bigUrl)) {//如果没有大图就使用普通图
                    bigUrl = imgListBean.getUrl();
                }
                return bigUrl;
            }
        }
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the page views themselves, so identity comparison is enough.
        return view == object;
    }


    /**
     * 每页占ViewPager宽度的70%
     */
    @Override
    public float getPageWidth(int position) {
        return 0.7f;
    }

}
