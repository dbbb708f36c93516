package com.tj.baoliao.event;

/**
 * LiveEventBus 上爆料用的键
 */
public class BaoLiaoBusConstant {
    /**
     * 我的爆料和爆料列表要刷新
     */
    public static final String REFRESH_MINE_BAOLIAO_LIST = "refresh_mine_baoliao_list";
}
