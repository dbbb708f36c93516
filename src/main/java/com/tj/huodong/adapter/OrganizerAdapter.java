/*
 * Supplies an activity's organizers to UnitAdapter: each row shows getOrganizer as its name, and
 * the image load is given the organizer options key.
 */
package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.Organizers;

import java.util.List;

/**
 * Lists the organizing units of an activity.
 */
public class OrganizerAdapter extends UnitAdapter<Organizers> {

    public OrganizerAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the list as the rows but does not refresh them, so notify the adapter afterwards. A
     * null list shows no rows.
     */
    public void setOrganizers(List<Organizers> list) {
        setItems(list);
    }

    @Override
    String nameOf(Organizers item) {
        return item.getOrganizer();
    }

    @Override
    String imageOptions() {
        return "options_huodongdetail_organizer";
    }
}
