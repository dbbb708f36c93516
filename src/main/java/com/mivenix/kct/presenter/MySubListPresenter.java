package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.SubsListEntity;

public interface MySubListPresenter {

    /**
     * The fourth argument is pageSize, not a page number.
     */
    public void loadListData(String typeId, int catId, String direction, int pageSize, boolean isSilent);

    public void onItemClickListener(int position, SubsListEntity data);
}
