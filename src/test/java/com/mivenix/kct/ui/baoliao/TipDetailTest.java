/*
 * Opens tip 5001's detail page through OpenHandler and builds NewBaoliaoDetailActivity from the
 * intent that call starts. It waits until the linked report row shows, then checks the tip's text,
 * author, dealt-with mark and reply.
 */
package com.mivenix.kct.ui.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.Screens;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tip's page as the tip lists open it: the tip, its state, the reply and the reports made from it. */
@RunWith(RobolectricTestRunner.class)
public class TipDetailTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void dealtWithTipShowsItsReplyAndReport() {
        Application app = RuntimeEnvironment.getApplication();
        // OpenHandler starts the activity from the application, so the intent is read from the
        // application's shadow rather than from an activity.
        OpenHandler.openBaoliaoNewDetailActivity(app, "5001");
        Intent opened = shadowOf(app).getNextStartedActivity();
        NewBaoliaoDetailActivity page = Robolectric.buildActivity(NewBaoliaoDetailActivity.class, opened).setup().get();
        View decor = page.getWindow().getDecorView();
        // Polls up to 50 rounds of 100 ms, about 5 s; the text fields below are checked only once
        // the report row has appeared.
        for (int i = 0; i < 50 && Screens.rowWithText(decor, "景区增派引导员") == null; i++) {
            Screens.idle(100);
        }
        assertNotNull("the report made from the tip", Screens.rowWithText(decor, "景区增派引导员"));
        assertEquals("东湖绿道樱花开了，周末人很多，注意错峰出行。", ((TextView) page.findViewById(R.id.msg_text)).getText().toString());
        assertEquals("东湖边的猫", ((TextView) page.findViewById(R.id.uname_text)).getText().toString());
        // dealt with (2): the processed mark instead of a state label
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivProcessed).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvDealStatus).getVisibility());
        assertEquals("已联系景区增派引导人员，查看报道", ((TextView) page.findViewById(R.id.reply_text)).getText().toString());
    }
}
