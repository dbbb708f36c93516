/*
 * Declares what a music screen's presenter must do: fetch a track list by two ids, drive playback
 * and seeking, and push track details, the play mode and both progress values to the view.
 */
package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.MusicsListEntity;

public interface MusicsPresenter {

    public void loadListData(String id, String id2, int loadType);

    /**
     * 刷新播放界面的专辑图片、名字、播放时间.
     */
    public void refreshPageInfo(MusicsListEntity data, int playMode);

    public void onStartPlay();

    public void onPausePlay();

    public void onNextClick();

    public void onPrevClick();

    public void onRePlay();

    public void onStopPlay();

    public void seekTo(int position);

    /**
     * 刷新播放进度
     */
    public void refreshProgress(int progress);

    /**
     * 刷新二级缓存进度
     */
    public void refreshSecondProgress(int progress);
}
