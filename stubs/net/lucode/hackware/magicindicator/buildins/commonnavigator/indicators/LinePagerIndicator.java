// Stand-in for MagicIndicator (not served): net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the selected title, sliding with the pager. Its width: the title's
 * (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT), or the set line width (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) return data.mContentLeft;
        if (mMode == MODE_EXACTLY) return data.mLeft + (data.width() - mLineWidth) / 2;
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) return data.mContentRight;
        if (mMode == MODE_EXACTLY) return data.mLeft + (data.width() + mLineWidth) / 2;
        return data.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        int size = mPositionDataList.size();
        PositionData current = mPositionDataList.get(Math.min(Math.max(position, 0), size - 1));
        PositionData next = mPositionDataList.get(Math.min(Math.max(position + 1, 0), size - 1));
        if (mColors != null && !mColors.isEmpty()) {
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, currentColor, nextColor));
        }
        // Both edges move linearly with the offset and no x or y offset is added. The library
        // passes the offset through its start and end interpolators and applies its offsets.
        mLineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        mLineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library leaves onPageSelected empty, but here it redraws the line under the selected
        // title at once.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
