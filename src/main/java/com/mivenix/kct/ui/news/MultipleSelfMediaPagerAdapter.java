/*
 * Shows self-media items as ViewPager cards; each card has a title and a small picture and opens
 * its content when tapped. Each inflated view is its own page key: it is added in instantiateItem,
 * matched by identity, and removed in destroyItem. Pages take a fixed 0.7 of the pager width, so
 * the start of the next card stays visible.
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
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;

import java.util.List;

public class MultipleSelfMediaPagerAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Held by reference; getCount reads its size on every call, so changes need
     * notifyDataSetChanged on this adapter.
     */
    private List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> mList;
    private LayoutInflater layoutInflater;

    public MultipleSelfMediaPagerAdapter(Context context,
                                         List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> list) {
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
        ((ViewPager) container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, final int position) {
        // Inflated without attaching and added to the parent below, as the pager expects for a
        // returned page.
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, parent, false);
        TextView name = view.findViewById(R.id.tv_title);
        ImageView headImg = view.findViewById(R.id.iv_image);
        SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean mediaJsonArrayBean = mList.get(position);
        // Copied into final locals so each tap opens the item that was bound to this page.
        final int id = mediaJsonArrayBean.getId();
        final int contentId = mediaJsonArrayBean.getContentId();
        final int contentType = mediaJsonArrayBean.getContentType();
        String contentTitle = mediaJsonArrayBean.getTitle();
        String imageUrl = mediaJsonArrayBean.getSmallPicUrl();
        name.setText(contentTitle + "");
        GlideUtils.loaderImage(mContext, imageUrl, headImg);
        // The image view is passed to GrayUitls.setGray right after GlideUtils starts the load.
        GrayUitls.setGray(headImg);
        parent.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // fromFlag and isSpecialContent are set to the literal 2 here before the Content
                // is handed to OpenHandler.
                content.setFromFlag(2);
                content.setIsSpecialContent(2);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });

        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // Each card fills 70% of the pager, which leaves 30% of the width for the start of the
        // next card.
        return 0.7f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
