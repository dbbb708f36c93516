package com.mivenix.kct.listener;

import android.view.View;

/**
 * A tap on the empty (no data or failed) view, e.g. to load again.
 */
public interface EmptyViewClickListener {
    void onViewClick(View view);
}
