/*
 * Row holder for a pinned live item. It shows the item's title and a close button whose listener
 * is supplied by the adapter. It greys its background image when a theme event arrives while the
 * grey theme is active. Both constructors bind the three view fields through ButterKnife.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.AppThemeEvent;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.tjbase.customview.JImageView;

import org.greenrobot.eventbus.Subscribe;

public class TopLiveViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_bg_top_live)
    ImageView imageView;
    @BindView(R.id.iv_close)
    JImageView ivClose;
    private View.OnClickListener onCloseListener;

    public TopLiveViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        // Stored before setData runs, because setData only attaches the listener stored here.
        onCloseListener = onClickListener;
        ButterKnife.bind(this, itemView);
    }

    public TopLiveViewHolder(View itemView) {
        super(itemView);
        // This constructor keeps no close listener, so setData later passes null to ivClose.
        ButterKnife.bind(this, itemView);
    }

    public void setData(Content content) {
        tvContent.setText(content.getTitle());
        ivClose.setOnClickListener(onCloseListener);    //关闭本条直播
    }

    /**
     * EventBus delivers AppThemeEvent here only while this holder is registered with a bus. The
     * method only applies grey and never restores colour.
     */
    @Subscribe
    public void onAppThemeChange(AppThemeEvent event) {
        if (GrayUitls.isThemeGrey()) {
            GrayUitls.setGray(imageView);
        }
    }
}
