package com.tj.tjbase.utils.imageloaderutils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.TJBase;

/**
 * 标记：实现者自己加载图片; imageLoader is the shared loader, set up with the application's
 * context on first use.
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = loader();

    static ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(TJBase.getInstance().getContext()));
        }
        return loader;
    }
}
