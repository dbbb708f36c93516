/*
 * EditText that turns off extra font padding when built; all three constructors end in initView. A
 * private helper can apply the app-wide typeface from TJBase when asked and when one is
 * configured.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.TJBase;

public class JEditText extends AppCompatEditText {

    private boolean supportChangeFront;

    public JEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The attrs argument is not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        //去掉字体内边距
        setIncludeFontPadding(false);
    }

    /**
     * Keeps the current typeface when the flag is false or TJBase has no typeface.
     */
    private void setsupportChangeFront(boolean supportChangeFront) {
        if (supportChangeFront) {
            //设置全局更换字体
            Typeface typeface = TJBase.getInstance().getFontType();
            if (null != typeface) {
                setTypeface(typeface);
            }
        }
    }
}
