// Stand-in for ConvenientBanner 2.0.5 (not served): com.bigkoo.convenientbanner.listener.OnItemClickListener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
