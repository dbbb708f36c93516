// Stand-in for SwipeCardsView (not served): a stack of cards from an adapter, the top one at the current index.
// A card slides out (by call or, when swiping is on, by a vertical swipe) and the next one shows; a tap on the
// top card is an item click.
package com.waynetoo.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeCardsView extends FrameLayout {
    public enum SlideType {
        TOP, BOTTOM
    }

    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);
    }

    private BaseCardAdapter<?> adapter;
    private CardsSlideListener listener;
    private int index;
    private boolean retainLastCard;
    private boolean swipe = true;
    private float downY;
    private final int touchSlop;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter<?> adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        this.listener = listener;
    }

    public void retainLastCard(boolean retain) {
        this.retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        this.swipe = enable;
    }

    public void notifyDatasetChanged(int index) {
        show(index);
    }

    public void slideCardOut(SlideType type) {
        if (adapter == null || index >= adapter.getCount()) {
            return;
        }
        if (retainLastCard && index == adapter.getCount() - 1) {
            return;
        }
        if (listener != null) {
            listener.onCardVanish(index, type);
        }
        // Unlike the library's view, which animates the card away, this stub drops the card at
        // once and rebuilds the stack from the next index.
        show(index + 1);
    }

    private void show(int from) {
        removeAllViews();
        index = Math.max(from, 0);
        if (adapter == null || index >= adapter.getCount()) {
            return;
        }
        int last = Math.min(adapter.getCount(), index + Math.max(adapter.getVisibleCardCount(), 1)) - 1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int pos = last; pos >= index; pos--) {
            final View card = inflater.inflate(adapter.getCardLayoutId(), this, false);
            adapter.onBindData(pos, card);
            final int position = pos;
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(card, position);
                    }
                }
            });
            addView(card);
        }
        if (listener != null) {
            listener.onShow(index);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipe) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipe) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > getHeight() / 4f) {
                slideCardOut(dy < 0 ? SlideType.TOP : SlideType.BOTTOM);
            }
        }
        return true;
    }
}
