/*
 * Drives the main activity under Robolectric to check that the home tab's scan button starts the
 * zxing CaptureActivity. It then feeds that activity a scan result whose link names contentId
 * 1016, and checks that the gallery detail screen is started with that id.
 */
package com.mivenix.kct.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.ui.basic.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Scanning a code from the home tab: the scan button opens the scanner, and the code it reads opens
 * the content its query names (here a gallery).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void scannedCodeOpensTheContentItNames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = null;
        // Polls up to 100 rounds for a CompositeFragment that already has a view. If none appears,
        // home stays null and the click below throws a NullPointerException rather than failing an
        // assertion.
        for (int i = 0; i < 100 && home == null; i++) {
            Screens.idle(50);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CompositeFragment && f.getView() != null) {
                    home = f;
                }
            }
        }
        home.getView().findViewById(R.id.btn_scan).performClick();
        // getNextStartedActivity removes the start it returns, so the later call sees only what
        // the scan result started.
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals("com.uuzuche.lib_zxing.activity.CaptureActivity", scanner.getComponent().getClassName());

        // Delivers the result as if the scanner had returned, matched to the request the scanner
        // intent was started with.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("extra_scan_result", "https://web.newsapp.example/share?contentType=6&contentId=1016&cId=4"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.mivenix.kct.ui.gallery.activity.GalleryDetailActivity", opened.getComponent().getClassName());
        // 0 is the fallback, so a missing extra fails here.
        assertEquals(1016, opened.getIntExtra("contentId", 0));
    }
}
