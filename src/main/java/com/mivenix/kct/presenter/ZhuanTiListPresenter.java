package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.ZhuanTiListEntity;

public interface ZhuanTiListPresenter {

    /**
     * loadType is the event tag handed back with the result; url is the special's address, which
     * ZhuanTiListInteractorImpl requests as it is.
     */
    public void loadListData(String tag,int loadType,String url,boolean isSilentLoad);

    public void onItemClickListener(int position, ZhuanTiListEntity data);
}
