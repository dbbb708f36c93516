/*
 * Opens gallery content 1016 of contentType 6 through OpenHandler.openContent from a bare
 * Activity, builds GalleryDetailActivity from the intent that call started, then waits for the
 * server's data to fill the title before checking the pager and its count label.
 */
package com.mivenix.kct.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.Screens;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.gallery.activity.GalleryDetailActivity;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A photo gallery opened as OpenHandler.openContent opens one: the server's atlas, its pictures in the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void galleryShowsItsPictures() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content gallery = new Content();
        gallery.setId(1016);
        gallery.setContentId(1016);
        gallery.setContentType(6);
        OpenHandler.openContent(host, gallery);
        // openContent starts the screen instead of returning it; the shadow's recorded intent
        // carries the extras the detail screen is built with.
        Intent opened = shadowOf(host).getNextStartedActivity();
        GalleryDetailActivity screen = Robolectric.buildActivity(GalleryDetailActivity.class, opened).setup().get();

        TextView title = screen.findViewById(R.id.gallery_detail_img_detail_title);
        // The title fills in only after the server answers: up to 100 idles of 50 ms, about 5 s,
        // stopping early once it has text.
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Screens.idle(50);
        }
        assertEquals("图集：冬日湖畔", title.getText().toString());
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.gallery_detail_viewpager)).getAdapter().getCount());
        assertEquals("/3", ((TextView) screen.findViewById(R.id.gallery_detail_img_nums)).getText().toString());
    }
}
