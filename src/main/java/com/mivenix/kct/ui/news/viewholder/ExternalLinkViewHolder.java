package com.mivenix.kct.ui.news.viewholder;

import android.view.View;

/**
 * The outer-link row of the news list: the one of the home's rows (card, or the page itself in a
 * web view).
 */
public class ExternalLinkViewHolder extends com.mivenix.kct.modules.view_hodler.ExternalLinkViewHolder {

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
    }
}
