/*
 * Declares loading one BaoLiao detail selected by gid and type.
 */
package com.mivenix.kct.presenter;

/**
 * Description:爆料详情Presenter
 */

public interface BaoLiaoDetailPresenter {

    public void loadBaoLiaoDetail(String gid, String type);
}
