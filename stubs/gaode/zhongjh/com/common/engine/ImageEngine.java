// Stand-in for AlbumCameraRecorder's ImageEngine (not served): how the picker loads images into views.
package gaode.zhongjh.com.common.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
