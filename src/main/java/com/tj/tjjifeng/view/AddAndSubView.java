/*
 * A quantity picker built in code from three TextViews added in order: minus, count, plus. Both
 * buttons route through change, which rejects any value outside 1 to buyerLimit and otherwise
 * updates the text and calls the listener. setNum writes the value and text directly, with no
 * bounds check and no callback.
 */
package com.tj.tjjifeng.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减：“-” 数量 “+”。数量在 1 和购买上限之间，每次改动交给 OnNumChangeListener。
 */
public class AddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    private final TextView numText;
    /**
     * Starts at 1, and the count text is built from this value in the constructor.
     */
    private int num = 1;
    /**
     * MAX_VALUE leaves the count unbounded until setBuyer_limit is called.
     */
    private int buyerLimit = Integer.MAX_VALUE;
    private OnNumChangeListener onNumChangeListener;

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView sub = button(context, "-");
        numText = button(context, String.valueOf(num));
        TextView add = button(context, "+");
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(num - 1);
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(num + 1);
            }
        });
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // A minimum of 44 dp converted to pixels; at density 2.0 each button is at least 88 px
        // square.
        view.setMinWidth((int) (44 * getResources().getDisplayMetrics().density));
        view.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        addView(view);
        return view;
    }

    /**
     * Lowering the limit does not clamp the current count; only the next tap is checked against
     * it.
     */
    public void setBuyer_limit(int buyerLimit) {
        this.buyerLimit = buyerLimit;
    }

    public void setNum(int num) {
        this.num = num;
        numText.setText(String.valueOf(num));
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    private void change(int newNum) {
        // With a limit of 3 and a count of 3, tapping plus asks for 4, which is rejected with no
        // text change and no callback.
        if (newNum < 1 || newNum > buyerLimit) {
            return;
        }
        setNum(newNum);
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }
}
