/*
 * Dagger module that carries a media id, a category id and the list fragment from its constructor
 * into the content list presenter, which it provides under the generic MvpBasePresenter type.
 */
package com.mivenix.kct.ui.subcribe_horn.modules;

import com.mivenix.kct.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.mivenix.kct.ui.subcribe_horn.persenter.MediaContetnListPresenter;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MediaContentListModule {

    private final MediaContentListFragment mView;
    private final String categoryId;
    private final String mediaId;

    public MediaContentListModule(String mediaId, String categoryId, MediaContentListFragment mView) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        this.mView = mView;
    }

    /**
     * Scoped with PerActivity, so a component built from one module instance hands out the same
     * presenter each time it is asked.
     */
    @PerActivity
    @Provides
    public MvpBasePresenter providePresenter() {
        return new MediaContetnListPresenter(mediaId,categoryId, mView);
    }
}
