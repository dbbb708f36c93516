/*
 * AppCompatTextView that applies the app-wide typeface from TJBase, optional fake bold, no extra
 * font padding, and black text under the gray theme. initView reads the isBold and isSupportGray
 * flags, plus supportChangeFront when constructed without attributes, and then applies font,
 * padding and gray color in that order. isBold must be read before setsupportChangeFront because
 * that method uses it. The gray check goes through AppThemeManager, which may read
 * SharedPreferences the first time.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class JTextView extends AppCompatTextView {

    boolean supportChangeFront;
    boolean isBold;

    private boolean supportGray = false;

    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Without attrs the three flags take their fallbacks: true, false and false.
        if (null == attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JTextView);
            // 支持改变字体
            supportChangeFront = a.getBoolean(R.styleable.JTextView_supportChangeFront, true);
            isBold = a.getBoolean(R.styleable.JTextView_isBold, false);
            supportGray = a.getBoolean(R.styleable.JTextView_isSupportGray, false);
            a.recycle();
        } else {
            // With XML attributes, supportChangeFront is always true and the XML value for it is
            // not read.
            supportChangeFront = true;
            //支持改变字体
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JTextView);
            isBold = a.getBoolean(R.styleable.JTextView_isBold, false);
            supportGray = a.getBoolean(R.styleable.JTextView_isSupportGray, false);
            a.recycle();
        }
        //设置是否支持修改字体
        setsupportChangeFront(supportChangeFront);
        //去掉字体内边距
        setIncludeFontPadding(false);
        // 是否是灰色主题
        setsupportGray(supportGray);
    }

    /**
     * 设置是否支持修改字体
     *
     *            true：支持
     *            false：不支持
     */
    private void setsupportChangeFront(boolean supportChangeFront) {
        if (supportChangeFront) {
            Typeface typeface = TJBase.getInstance().getFontType();
            if (null != typeface) {
                setTypeface(typeface);
            }
            // Fake bold is set only on this path, so isBold has no effect when font changing is
            // off.
            TextPaint paint = getPaint();
            paint.setFakeBoldText(isBold);
        }
    }


    /**
     * 设置是否是灰色
     *
     * @param supportGray
     */
    public void setsupportGray(boolean supportGray) {
        // May load the theme from SharedPreferences if AppThemeManager has no cached bean yet.
        boolean isGray = AppThemeManager.getInstance().isGrayTheme();
        // Only ever switches to black; passing false, or a non-gray theme, leaves the current
        // color as it is.
        if (supportGray && isGray){
            setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 设置加粗
     * @param isBold
     */
    public void setTextBold(boolean isBold){
        // Unlike construction, this reapplies the typeface and bold whatever supportChangeFront
        // holds.
        Typeface typeface = TJBase.getInstance().getFontType();
        if (null != typeface) {
            setTypeface(typeface);
        }
        TextPaint paint = getPaint();
        paint.setFakeBoldText(isBold);
        // The bold flag was changed on the paint directly, so a redraw is requested to show it.
        invalidate();
    }


}
