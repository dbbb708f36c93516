// Stand-in for BlurView (not served): eightbitlab.com.blurview.BlurAlgorithm.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** The bitmap blurred with the radius. */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();
}
