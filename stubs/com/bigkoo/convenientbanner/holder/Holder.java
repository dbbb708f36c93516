// Stand-in for ConvenientBanner 2.0.5 (not served): com.bigkoo.convenientbanner.holder.Holder.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page's view and fills it with that page's data. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
