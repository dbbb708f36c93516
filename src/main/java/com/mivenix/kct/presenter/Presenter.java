package com.mivenix.kct.presenter;

/**
 * 类似Controller或者胶水
 */

public interface Presenter {

    /**
     * 初始化用户接口
     */
    public void initialized();
}
