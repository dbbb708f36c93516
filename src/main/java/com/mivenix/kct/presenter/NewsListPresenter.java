/*
 * Declares a paged news list load tagged with an event code, plus handling of a tapped item.
 */
package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.NewsListEntity;

public interface NewsListPresenter {

    public void loadListData(String tag,int event_tag,String type,int page,boolean isSilent);

    public void onItemClickListener(int position, NewsListEntity data);
}
