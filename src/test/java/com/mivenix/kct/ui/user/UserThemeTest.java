/*
 * Opens the theme screen against the StandIn server and waits until its list shows the server's
 * themes. It then taps 灰色 and checks the toast and the theme id kept in ConfigKeep. A second case
 * sets the forced-theme key first, so the same tap is refused and nothing is stored.
 */
package com.mivenix.kct.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.tj.tjbase.common.ConfigKeep;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 主题设置: the server's themes, the stored one checked; picking another stores it, a forced theme refuses. */
@RunWith(RobolectricTestRunner.class)
public class UserThemeTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void pickingAThemeStoresIt() {
        RecyclerView list = themes();
        assertEquals(View.VISIBLE, Screens.rowWithText(list, "默认").findViewById(R.id.iv_theme_checked).getVisibility());
        Screens.rowWithText(list, "灰色").performClick();
        assertEquals("您已选择《灰色》", ShadowToast.getTextOfLatestToast());
        // 灰色 is stored as id 1. The 0 passed to getInt is only what a missing key reads as.
        assertEquals(1, ConfigKeep.getInt("theme_id_jimu_news_integration", 0));
    }

    @Test
    public void aForcedThemeCannotBeChanged() {
        ConfigKeep.putInt("force_theme_id_jimu_news_integration", 1);
        Screens.rowWithText(themes(), "灰色").performClick();
        assertEquals("当前模式不可更改主题", ShadowToast.getTextOfLatestToast());
        // Still 0, because the refused tap wrote no theme id.
        assertEquals(0, ConfigKeep.getInt("theme_id_jimu_news_integration", 0));
    }

    private static RecyclerView themes() {
        UserThemeActivity theme = Robolectric.buildActivity(UserThemeActivity.class).setup().get();
        RecyclerView list = theme.findViewById(R.id.rlv_theme);
        // Runs up to 40 rounds of 100 ms idling, each followed by a layout, because the list only
        // creates row views for the server's reply once it is laid out.
        for (int i = 0; i < 40 && Screens.rowWithText(list, "灰色") == null; i++) {
            Screens.idle(100);
            Screens.layOut(list);
        }
        assertNotNull(Screens.rowWithText(list, "灰色"));
        return list;
    }
}
