package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.NewsSearchListEntity;

public interface NewsSearchListPresenter {

    /**
     * baseUrl is given on each call, so one presenter can query different endpoints.
     */
    public void loadListData(String baseUrl, int page, String keyword, int pageSize, boolean isSilent);

    public void onItemClickListener(int position, NewsSearchListEntity data);
}
