/*
 * ViewPager adapter that shows one card per self-media entry, each with a title and a grayscale
 * image. Each page is 0.7 of the pager width, so part of the next card shows. instantiateItem
 * inflates and adds the card view and returns that view as the page key. destroyItem removes it
 * again, and isViewFromObject matches by identity. Tapping a card builds a Content from the
 * entry's id, content id and content type, with fixed flags, and hands it to
 * OpenHandler.openContent.
 */
package com.mivenix.kct.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

    private LayoutInflater layoutInflater;
    private final Context mContext;
    private List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> mList;

    public MultipleSelfMediaPagerAdapter(Context context, List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> list) {
        mContext = context;
        mList=list;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since the count is read from it
        // directly.
        return mList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View v = (View) object;
        ((ViewPager) container).removeView(v);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout,container,false);
        TextView textView =  view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean selfMediaListJsonBean = mList.get(position);
        // These values are copied into final locals so the click listener can use them after this
        // method returns.
        final int id = selfMediaListJsonBean.getId();
        final int contentId = selfMediaListJsonBean.getContentId();
        final int contentType = selfMediaListJsonBean.getContentType();
        String title = selfMediaListJsonBean.getTitle();
        String smallPicUrl = selfMediaListJsonBean.getSmallPicUrl();

        textView.setText(""+title);
        GlideUtils.loaderImage(mContext,smallPicUrl,imageView);
        // The grayscale filter is applied after the load request is issued, on the same ImageView.
        GrayUitls.setGray(imageView);
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                // Both flags are always set to 2 for cards from this adapter, whatever the entry
                // holds.
                content.setFromFlag(2);
                content.setIsSpecialContent(2);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
            // At 0.7 of the width per page, a pager 1000 px wide shows a 700 px card plus 300 px
            // of the next one.
            return (float) 0.7;
    }
}
