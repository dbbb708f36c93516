package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.ZhuanTiListEntity;

public interface ZhuanTiListPresenter {

    /**
     * Same argument order as BaoLiaoListPresenter, with loadType before page.
     */
    public void loadListData(String channelId,int loadType,int page,boolean isSilentLoad);

    public void onItemClickListener(int position, ZhuanTiListEntity data);
}
