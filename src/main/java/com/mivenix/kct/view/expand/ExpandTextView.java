package com.mivenix.kct.view.expand;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines (setMaxLines) ending in "展开"; a tap shows the whole text ending
 * in "收起", and a tap on that folds it again. Text shorter than the lines shows as it is.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "展开";
    private static final String CLOSE_SUFFIX = "收起";

    private int maxLines = Integer.MAX_VALUE;
    private int initWidth;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.BLUE;
    private int closeSuffixColor = Color.BLUE;
    private CharSequence originalText = "";
    private boolean expanded;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int lines = getMaxLines();
        if (lines >= 0) {
            maxLines = lines;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canFold()) {
                    expanded = !expanded;
                    show();
                }
            }
        });
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /** The width the text is laid out in before the view has its own. */
    public void initWidth(int width) {
        initWidth = width;
    }

    /** Whether the text grows and shrinks with an animation (no animation is run here). */
    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /** Whether "收起" goes on a line of its own. */
    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private int layoutWidth() {
        int width = getWidth() > 0 ? getWidth() : initWidth;
        return Math.max(0, width - getPaddingLeft() - getPaddingRight());
    }

    private Layout layoutOf(CharSequence text) {
        return new StaticLayout(text, getPaint(), layoutWidth(), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /** Folding needs a known width and more lines than maxLines. */
    private boolean canFold() {
        return layoutWidth() > 0 && maxLines != Integer.MAX_VALUE && layoutOf(originalText).getLineCount() > maxLines;
    }

    private void show() {
        if (!canFold()) {
            super.setMaxLines(maxLines);
            setText(originalText);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            text.append(originalText).append(closeInNewLine ? "\n" : "");
            append(text, CLOSE_SUFFIX, closeSuffixColor);
        } else {
            super.setMaxLines(maxLines);
            // the folded lines, shortened until the ellipsis and "展开" fit in them
            int end = layoutOf(originalText).getLineEnd(maxLines - 1);
            CharSequence cut;
            do {
                cut = TextUtils.concat(originalText.subSequence(0, end), ELLIPSIS, OPEN_SUFFIX);
                end--;
            } while (end > 0 && layoutOf(cut).getLineCount() > maxLines);
            text.append(originalText.subSequence(0, end + 1)).append(ELLIPSIS);
            append(text, OPEN_SUFFIX, openSuffixColor);
        }
        setText(text);
    }

    private static void append(SpannableStringBuilder text, String suffix, int color) {
        int start = text.length();
        text.append(suffix);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
