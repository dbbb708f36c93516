/*
 * RelativeLayout that clips everything it draws, background and children included, to a rounded
 * rectangle and sizes its height from its width by a fixed ratio. init reads the corner radii and
 * the ratio from XML attributes and creates the path and paints. On each draw, draw() builds a
 * path with per-corner radii and clips the canvas to it before the normal drawing runs. A single
 * nonzero crcl_round value overrides all four corner radii. onMeasure ignores the incoming height
 * and measures children at width times ratioHeight divided by ratioWidth, 16:9 unless set.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tj.tjbase.R;

public final class CustomRoundedCornerLayout extends RelativeLayout {
    private final float CORNER_RADIUS = 15.0F;
    private Bitmap maskBitmap;
    private Paint paint;
    private Paint maskPaint;
    /**
     * When greater than 0, draw copies this value into all four per-corner radii, replacing them
     * for good.
     */
    private float cornerRadius;
    private float leftTopRound;
    private float leftBottomRound;
    private float rightTopRound;
    private float rightBottomRound;
    private Path mPath;
    /**
     * The ratio is height to width; with the defaults, height equals width times 9 over 16.
     */
    private int mScaleHeight = 9;
    private int mScaleWidth = 16;

    public CustomRoundedCornerLayout(Context context) {
        super(context);
        this.init(context, (AttributeSet)null, 0);
    }

    public CustomRoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public CustomRoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Only XML inflation reaches this branch; code construction keeps zero radii and the
            // 16:9 ratio.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundedCornerLayout);
            this.cornerRadius = a.getDimension(R.styleable.CustomRoundedCornerLayout_crcl_round, 0.0F);
            this.leftTopRound = a.getDimension(R.styleable.CustomRoundedCornerLayout_crcl_roundTopLeft, 0.0F);
            this.leftBottomRound = a.getDimension(R.styleable.CustomRoundedCornerLayout_crcl_roundBottomLeft, 0.0F);
            this.rightTopRound = a.getDimension(R.styleable.CustomRoundedCornerLayout_crcl_roundTopRight, 0.0F);
            this.rightBottomRound = a.getDimension(R.styleable.CustomRoundedCornerLayout_crcl_roundBottomRight, 0.0F);
            this.mScaleHeight = a.getInteger(R.styleable.CustomRoundedCornerLayout_crcl_ratioHeight, 9);
            this.mScaleWidth = a.getInteger(R.styleable.CustomRoundedCornerLayout_crcl_ratioWidth, 16);
            a.recycle();
        }

        this.mPath = new Path();
        // Flag 1 is ANTI_ALIAS_FLAG; flag 3 on the next line adds FILTER_BITMAP_FLAG.
        this.paint = new Paint(1);
        this.maskPaint = new Paint(3);
        // CLEAR mode erases whatever the paint covers.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Without this, a ViewGroup with no background is drawn through dispatchDraw only, and the
        // clipping in draw() would be skipped.
        this.setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.cornerRadius > 0.0F) {
            this.leftTopRound = this.cornerRadius;
            this.leftBottomRound = this.cornerRadius;
            this.rightTopRound = this.cornerRadius;
            this.rightBottomRound = this.cornerRadius;
        }

        // Path.addRoundRect expects an x and y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, so each corner fills two slots.
        float[] radiusArray = new float[8];
        radiusArray[0] = radiusArray[1] = this.leftTopRound;
        radiusArray[2] = radiusArray[3] = this.rightTopRound;
        radiusArray[4] = radiusArray[5] = this.rightBottomRound;
        radiusArray[6] = radiusArray[7] = this.leftBottomRound;
        // Uses the current size, so the path follows layout changes because it is rebuilt on every
        // draw.
        RectF rectF = new RectF(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
        this.mPath.reset();
        this.mPath.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        // Clipping before super.draw makes the background, the children and any foreground all
        // respect the rounded outline.
        canvas.clipPath(this.mPath);
        super.draw(canvas);
    }

    /**
     * Builds an alpha mask: it fills the whole bitmap, then clears a rounded rectangle with
     * cornerRadius, leaving alpha only in the four corner areas outside the curve.
     */
    private Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        canvas.drawRect(0.0F, 0.0F, (float)width, (float)height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(new RectF(0.0F, 0.0F, (float)width, (float)height), this.cornerRadius, this.cornerRadius, paint);
        return mask;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) takes the spec size for EXACTLY and AT_MOST and gives 0 for
        // UNSPECIFIED.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = this.getMeasuredWidth();
        int childHeightSize = this.getMeasuredHeight();
        // 高度按宽高比由宽度算出
        childHeightSize = childWidthSize * this.mScaleHeight / this.mScaleWidth;
        // 1073741824 is MeasureSpec.EXACTLY; for a width of 1080 at 9/16, the height is 9720 / 16
        // = 607 after integer division, and a ratioWidth of 0 would divide by zero.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, 1073741824);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, 1073741824);
        // Children are measured against the exact forced size, not the parent's original height
        // spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
