package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.TuxiuListEntity;

public interface TuxiuListPresenter {

    /**
     * Same signature as NewsListPresenter.loadListData; only the item entity type differs.
     */
    public void loadListData(String channelId,int page,String direction,int catId,boolean isSilent);

    public void onItemClickListener(int position, TuxiuListEntity data);
}
