/*
 * Title bar for a list section, configured from XML. Each constructor chains to the four-argument
 * one, which reads the title, more-text and show-more attributes, inflates the title layout into
 * itself and applies them. After that, callers can change the title text or attach a click
 * listener to the more label.
 */
package com.mivenix.kct.ui.circle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivenix.kct.R;
import com.tj.tjbase.customview.JTextView;

public class CircleListTitle extends FrameLayout {


    private JTextView tvTitle;

    private JTextView tvMore;

    private String title;

    private boolean showMore;

    private String moreText;

    public CircleListTitle(@NonNull Context context) {
        this(context, null);
    }

    public CircleListTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleListTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleListTitle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read before inflating, so title, moreText and showMore already hold their
        // values when the views are filled below.
        initAttrs(attrs);
        View inflate = inflate(context, R.layout.circle_layout_title_circle, this);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvMore = inflate.findViewById(R.id.tv_more);
        // With no more-text attribute, the label keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(moreText)) {
            tvMore.setText(moreText);
        }
        // INVISIBLE rather than GONE keeps the label's space, so the row lays out the same whether
        // or not it is shown.
        tvMore.setVisibility(showMore ? View.VISIBLE : View.INVISIBLE);
    }

    private void initAttrs(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleListTitle);
        // Styleable indices: 0 = more text, 1 = show more, 2 = title
        title = typedArray.getString(2);
        // A missing attribute leaves the more label hidden.
        showMore = typedArray.getBoolean(1, false);
        moreText = typedArray.getString(0);
        typedArray.recycle();
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        // The null check guards against the inflated layout lacking tv_more; in that case the
        // listener is silently dropped.
        if (tvMore != null) {
            tvMore.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

}
