package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.NewsSearchListEntity;

public interface NewsSearchListPresenter {

    /**
     * tag only names the request and its log line; the address is always the search url.
     */
    public void loadListData(String tag, int event_tag, String keyword, int page, boolean isSilent);

    public void onItemClickListener(int position, NewsSearchListEntity data);
}
