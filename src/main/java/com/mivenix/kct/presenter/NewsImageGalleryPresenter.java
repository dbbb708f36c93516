/*
 * Declares loading an image gallery selected by type and id.
 */
package com.mivenix.kct.presenter;

public interface NewsImageGalleryPresenter {

    public void loadGallery(String type,String id);
}
