package com.mivenix.kct.ui.liveroom.bean;

import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.liveroom.adapter.LiveNewListAdapter;

import java.util.List;

/**
 * A section of the live list: its kind (itemType 0 preview, 1 topics, 2 living, 3 recordings,
 * 4 pseudo-live, whose title bar is hidden), its title and side text, the contents it holds, and
 * what its "more" button opens (none: no button).
 */
public class ItemTitle extends Content {

    private final int itemType;
    private final String itemTitle;
    private final String itemContent;
    private final LiveNewListAdapter.OnItemMoreClickListener listener;
    private List<Content> contentList;

    private ItemTitle(int itemType, String itemTitle, String itemContent,
                      LiveNewListAdapter.OnItemMoreClickListener listener) {
        this.itemType = itemType;
        this.itemTitle = itemTitle;
        this.itemContent = itemContent;
        this.listener = listener;
    }

    /** 直播预告, with how many lives are announced. */
    public static ItemTitle titlePreview(int count, LiveNewListAdapter.OnItemMoreClickListener listener) {
        return new ItemTitle(0, "直播预告", count + "场", listener);
    }

    public static ItemTitle titleTopic(LiveNewListAdapter.OnItemMoreClickListener listener) {
        return new ItemTitle(1, "直播专题", "", listener);
    }

    public static ItemTitle titleLiving() {
        return new ItemTitle(2, "正在直播", "", null);
    }

    public static ItemTitle titleRecord() {
        return new ItemTitle(3, "直播回顾", "", null);
    }

    public static ItemTitle titlePseudo() {
        return new ItemTitle(4, "", "", null);
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemContent() {
        return itemContent;
    }

    public LiveNewListAdapter.OnItemMoreClickListener getListener() {
        return listener;
    }

    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }
}
