/*
 * Declares a paged Fuli list load by id, plus handling of a tapped list item.
 */
package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.FuliDataEntity;

public interface FuliListPresenter {

    public void loadListData(String id, int loadType, int page, boolean isSilentLoad);

    public void onItemClickListener(int position, FuliDataEntity data);
}
