/*
 * Shows a selector icon whose selected state mirrors the bound CollectionBean's collected flag. A
 * click copies the bean into a Content, hands it to CollectHelper with the special flag and the
 * current state, and waits for the callback. Only a successful onAdd or oncancel flips the flag
 * and the icon, so a failed request leaves both unchanged.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.CollectCallback;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 收藏按钮：点击时收藏或取消收藏（CollectHelper），成功后切换选中状态
 */
public class CollectionLayout extends FrameLayout {

    private final ImageView icon;
    private CollectionBean collectionBean;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.tjbase_collect_selector);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> toggle());
    }

    public void setCollectionBean(CollectionBean collectionBean) {
        this.collectionBean = collectionBean;
        // The bean must not be null, because its flag is read at once.
        icon.setSelected(collectionBean.isCollected());
    }

    private void toggle() {
        // Clicks before setCollectionBean do nothing.
        if (collectionBean == null) {
            return;
        }
        Content content = new Content();
        content.setId(collectionBean.getId());
        content.setContentId(collectionBean.getContentId());
        content.setContentType(collectionBean.getContentType());
        content.setTitle(collectionBean.getTitle());
        content.setImgUrl(collectionBean.getImageUrl());
        content.setPublishTime(collectionBean.getPublishTime());
        // The current state goes out as 1 for collected and 0 for not collected.
        content.setIsCollect(collectionBean.isCollected() ? 1 : 0);
        CollectHelper.collecteHandler(content, collectionBean.getIsSpecial(), new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    setCollected(true);
                    ToastUtils.showToast("收藏成功");
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    setCollected(false);
                    ToastUtils.showToast("取消收藏");
                }
            }
        });
    }

    /**
     * Keeps the bean and the icon in step; both must change together so that later clicks send the
     * right state.
     */
    private void setCollected(boolean collected) {
        collectionBean.setCollected(collected);
        icon.setSelected(collected);
    }
}
