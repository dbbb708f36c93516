/*
 * Adapts sponsor entries to `UnitAdapter`: `setSponsorList` passes the list to `setItems`,
 * `nameOf` returns each item's sponsor text, and `imageOptions` supplies the sponsor image options
 * key.
 */
package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.SponsorUrlListItem;

import java.util.List;

/**
 * Lists activity sponsors.
 */
public class SponsorAdapter extends UnitAdapter<SponsorUrlListItem> {

    public SponsorAdapter(Context context) {
        super(context);
    }

    public void setSponsorList(List<SponsorUrlListItem> list) {
        setItems(list);
    }

    @Override
    String nameOf(SponsorUrlListItem item) {
        return item.getSponsor();
    }

    @Override
    String imageOptions() {
        return "options_huodongdetail_sponsor";
    }
}
