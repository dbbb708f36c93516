/*
 * Declares a paged Tuxiu list load tagged with an event code, plus handling of a tapped item.
 */
package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.TuxiuListEntity;

public interface TuxiuListPresenter {

    public void loadListData(String tag,int event_tag,String type,int page,boolean isSilent);

    public void onItemClickListener(int position, TuxiuListEntity data);
}
