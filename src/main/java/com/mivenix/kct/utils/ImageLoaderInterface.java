package com.mivenix.kct.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.tj.tjbase.TJBase;

/**
 * The image loader of the older lists and its display options, cached in memory and on disk;
 * optionsPhoto shows a user's photo in a circle.
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = Setup.loader();

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();

    /** Sets the shared loader up with the application's context on first use. */
    final class Setup {
        private Setup() {
        }

        static ImageLoader loader() {
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(TJBase.getInstance().getContext()));
            }
            return loader;
        }
    }
}
