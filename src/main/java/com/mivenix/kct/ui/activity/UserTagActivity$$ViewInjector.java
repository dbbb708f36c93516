/*
 * Binds UserTagActivity's two grids from the layout and routes taps on the back image to
 * onViewClicked, while reset nulls the grid fields again. Each lookup goes through
 * findRequiredView, so a layout lacking any of the three ids fails here instead of leaving a null
 * field.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.view.myGridView.DragGridView;

public class UserTagActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UserTagActivity target, Object source)
    {
        target.tagDgv = ((DragGridView)finder.findRequiredView(source, R.id.tag_dgv, "field 'tagDgv'"));
        target.tagGv = ((GridView)finder.findRequiredView(source, R.id.tag_gv, "field 'tagGv'"));
        
        // The back image gets only a click listener and is kept in no field, so reset has nothing
        // to clear for it.
        finder.findRequiredView(source, R.id.tag_back_iv, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onViewClicked();
            }
        });
    }
    
    public static void reset(UserTagActivity target)
    {
        target.tagDgv = null;
        target.tagGv = null;
    }
}
