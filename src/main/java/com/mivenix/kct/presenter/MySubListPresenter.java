package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.SubsListEntity;

public interface MySubListPresenter {

    /**
     * The fourth argument is the page number; the page size is set by UriHelper.
     */
    public void loadListData(String tag, int event_tag, String type, int page, boolean isSilent);

    public void onItemClickListener(int position, SubsListEntity data);
}
