/*
 * Builds a toolbar in code as a FrameLayout with three children: a back icon pinned to the start,
 * and a text and an icon both pinned to the end. The right text comes from the layout's
 * android:text. The right icon stays GONE until setRightImageResource gives it a picture. Clicks
 * reach the host only through the three listener setters, and no child reacts to a click until its
 * listener is set.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 标题栏：左边返回图标，右边文字和图标（设置了图片才显示）
 */
public class WrapToolbar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView rightText;
    private final ImageView rightImage;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.mipmap.tjbase_back);
        // Padding is 10 dp converted to pixels; for example, density 3 gives 30 px on each side.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        leftImage.setPadding(pad, pad, pad, pad);
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        rightText = new TextView(context);
        // Only the standard text attribute is read. With no attrs or no android:text, getText(0)
        // returns null and the text shows empty.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        rightText.setText(a.getText(0)); // the layout's android:text: the right text, a form's submit
        a.recycle();
        rightText.setGravity(Gravity.CENTER);
        // Keeps the text at least 44 dp tall, so its clickable area reaches that height even for a
        // short label.
        rightText.setMinHeight((int) (44 * density));
        rightText.setPadding(pad, 0, pad, 0);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        rightImage = new ImageView(context);
        // It shares the end position with the right text and is added after it, so once shown it
        // draws over that text.
        rightImage.setVisibility(View.GONE);
        rightImage.setPadding(pad, pad, pad, pad);
        addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLeftImgClickListenter(final leftImgClickListenter listener) {
        leftImage.setOnClickListener(v -> listener.LeftImageclick());
    }

    public void setRightTextClickListenter(final rightTextClickListenter listener) {
        rightText.setOnClickListener(v -> listener.rightTextclick());
    }

    public void setRightImgClickListenter(final rightImgClickListenter listener) {
        rightImage.setOnClickListener(v -> listener.rightImageclick());
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightTextClickListenter {
        void rightTextclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }
}
