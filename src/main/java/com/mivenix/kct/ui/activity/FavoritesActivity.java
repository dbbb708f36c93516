/*
 * Sets the screen's title text and places a new FavoritesFragment in its frame layout once the
 * base class has set up its views.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.CustomActivity;
import com.mivenix.kct.ui.fragment.FavoritesFragment;

public class FavoritesActivity extends CustomActivity {
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        title_tv.setText("收藏");
        FavoritesFragment ff = new FavoritesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, ff).commit();
    }
}
