// Stand-in for BlurView (not served): eightbitlab.com.blurview.BlurView.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shows, behind its children, the blurred picture of what the root view draws under it. The root is drawn
 * at 1/8 size into a bitmap before each frame, blurred by the algorithm and drawn scaled up.
 */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final int SCALE = 8;

    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private Bitmap blurred;
    private boolean rendering;
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (!rendering) update();
            return true;
        }
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        if (this.rootView != null) this.rootView.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        this.rootView = rootView;
        this.algorithm = algorithm;
        rootView.getViewTreeObserver().addOnPreDrawListener(preDraw);
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    private void update() {
        if (rootView == null || algorithm == null || getWidth() == 0 || getHeight() == 0) return;
        int w = Math.max(1, getWidth() / SCALE);
        int h = Math.max(1, getHeight() / SCALE);
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(ownLocation);
        Canvas canvas = new Canvas(blurred);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        rendering = true;
        try {
            rootView.draw(canvas);
        } finally {
            rendering = false;
        }
        blurred = algorithm.blur(blurred, blurRadius);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (rendering) return;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurred != null) canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), null);
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rootView != null) rootView.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        if (algorithm != null) algorithm.destroy();
    }
}
