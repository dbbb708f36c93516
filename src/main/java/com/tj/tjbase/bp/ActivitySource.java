package com.tj.tjbase.bp;

/**
 * Where an event (activity) was opened from, for the usage statistics.
 */
public enum ActivitySource {
    OTHER("其他", "其他"),
    HOME_LIST("首页", "列表"),
    MINE_HOT("我的", "热门活动"),
    MINE_MY("我的", "我的活动"),
    SERVICE_HOT("服务", "热门活动"),
    SEARCH_ACTIVITY("搜索", "活动"),
    SEARCH_INFO("搜索", "资讯");

    private final String page;
    private final String sectionName;

    ActivitySource(String page, String sectionName) {
        this.page = page;
        this.sectionName = sectionName;
    }

    /**
     * The page the event was opened from.
     */
    public String getPage() {
        return page;
    }

    /**
     * The part of that page.
     */
    public String getSectionName() {
        return sectionName;
    }
}
