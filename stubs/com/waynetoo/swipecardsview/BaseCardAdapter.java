// Stand-in for SwipeCardsView's BaseCardAdapter (not served): the cards' count, layout and binding.
package com.waynetoo.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter<T> {
    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview);

    public int getVisibleCardCount() {
        return 3;
    }
}
