/*
 * Declares loading an image list by channel, category and direction, and a tap handler that also
 * receives the item's on-screen x, y, width and height.
 */
package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.ImagesListEntity;

public interface ImagesListPresenter {

    public void loadListData(String channelId, int catId, String direction, int loadType, boolean isSilentLoad);

    public void onItemClickListener(int position, ImagesListEntity data, int x, int y, int width, int height);
}
