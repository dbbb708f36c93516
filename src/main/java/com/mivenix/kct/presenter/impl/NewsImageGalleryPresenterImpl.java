/*
 * Presenter for the image gallery screen. loadGallery forwards the keyword and flag to a
 * NewsImageGalleryInteractor that was built with this presenter as its listener, and the loaded
 * gallery returns through onSuccess.
 */
package com.mivenix.kct.presenter.impl;

import com.mivenix.kct.bean.ResponseNewsImageGalleryEntity2;
import com.mivenix.kct.interactor.NewsImageGalleryInteractor;
import com.mivenix.kct.interactor.impl.NewsImageGalleryInteractorImpl;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.presenter.NewsImageGalleryPresenter;
import com.mivenix.kct.view.NewsImageGalleryView;

/**
 * 图片集业务处理实现者.
 */
public class NewsImageGalleryPresenterImpl implements NewsImageGalleryPresenter,
        BaseSingleLoadedListener<ResponseNewsImageGalleryEntity2> {

    private NewsImageGalleryView mNewsImageGalleryView = null;

    private NewsImageGalleryInteractor mNewsImageGalleryInteractor = null;

    /**
     * 构造方法.
     *
     * @param newsImageGalleryView 图片集视图接口
     */
    public NewsImageGalleryPresenterImpl(NewsImageGalleryView newsImageGalleryView) {
        // The interactor holds this presenter as its callback target, so the presenter must live
        // as long as any gallery request it starts.
        mNewsImageGalleryInteractor = new NewsImageGalleryInteractorImpl(this);
        mNewsImageGalleryView = newsImageGalleryView;
    }

    @Override
    public void onSuccess(ResponseNewsImageGalleryEntity2 responseNewsImageGalleryEntity2) {
        // A null entity produces neither a hit count nor a gallery load.
        if (null != responseNewsImageGalleryEntity2) {
            // The docid is converted to a String for the hit count, and the hit is reported before
            // the gallery data is loaded into the view.
            mNewsImageGalleryView.hitsCount(responseNewsImageGalleryEntity2.getDocid() + "");
            mNewsImageGalleryView.loadGalleryData(responseNewsImageGalleryEntity2);
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onException(String message) {
    }

    @Override
    public void loadGallery(String keyword, String flag) {
        mNewsImageGalleryInteractor.loadGallery(keyword, flag);
    }
}
