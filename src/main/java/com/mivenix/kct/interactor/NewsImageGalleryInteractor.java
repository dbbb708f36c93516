/*
 * Contract for loading an image gallery from a given URL.
 */
package com.mivenix.kct.interactor;

public interface NewsImageGalleryInteractor {
    void loadGallery(String TAG, String url);
}
