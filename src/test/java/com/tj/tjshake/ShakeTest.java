/*
 * Drives the shake-draw screens end to end under Robolectric against the server that the StandIn
 * rule provides. It opens an event and its prize button, then draws until the free chance runs
 * out, opens a draw from the list, and shakes the accelerometer while signed out. Started intents
 * are taken from the shadows and built into real activities with Robolectric.buildActivity.
 * Screens waits for the expected text because the screens fill in asynchronously.
 */
package com.tj.tjshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;

import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjshake.activity.ShakeDetialActivity;
import com.tj.tjshake.activity.ShakeListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;


/**
 * The draw of an event, opened from the event's prize button: its prizes, and the member's one free draw wins the prize in stock;
 * the list of draws opens a draw; shaking while signed out opens the login once, and shaking is heard again after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    /**
     * The rule gives each test its server; only drawFromEvent signs member 1 in, and the other
     * tests run signed out.
     */
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void drawFromEvent() {
        server.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        // Content type 1 with id 1 opens the event detail screen, whose started intent is built
        // into the activity below.
        OpenHandler.openContentByTypeAndId(app, 1, 1);
        HuodongDetailActivity detail = Robolectric.buildActivity(HuodongDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.waitFor(detail, "江滩冬跑");
        // The event's prize button starts the draw screen; the next lines fail with a message if
        // nothing was started.
        detail.findViewById(com.tj.huodong.R.id.tv_huodongdetail_jiang).performClick();
        Intent draw = shadowOf(app).getNextStartedActivity();
        assertNotNull("the draw opened", draw);
        ShakeDetialActivity shake = Robolectric.buildActivity(ShakeDetialActivity.class, draw).setup().get();
        Screens.waitFor(shake, "冬日好礼摇一摇");
        Screens.waitFor(shake, "一等奖：保温杯");
        Screens.waitFor(shake, "剩余1次抽奖机会");
        // The first draw uses the single free chance, so the remaining-chances text goes from 1 to
        // 0.
        shake.findViewById(R.id.tjshake_btn_draw).performClick();
        Screens.waitFor(shake, "恭喜您获得一等奖");
        Screens.waitFor(shake, "剩余0次抽奖机会");
        // With no chances left, a second click only shows a toast.
        shake.findViewById(R.id.tjshake_btn_draw).performClick();
        assertEquals("您的抽奖次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listOpensDraw() {
        Application app = RuntimeEnvironment.getApplication();
        TJShakeProviderImplWrap.getInstance().launchShakeListActivity(app);
        ShakeListActivity list = Robolectric.buildActivity(ShakeListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View row = null;
        // Polls up to 50 times, 100 ms apart, for a row carrying the draw's title, since the list
        // loads asynchronously.
        for (int i = 0; i < 50 && row == null; i++) {
            Screens.idle(100);
            row = Screens.rowWithText(list.getWindow().getDecorView(), "冬日好礼摇一摇");
        }
        assertNotNull("the draw in the list", row);
        row.performClick();
        // The click starts from the list activity, so the intent is read from that activity's
        // shadow, not the application's; the row opens draw 7.
        Intent draw = shadowOf(list).getNextStartedActivity();
        assertEquals(ShakeDetialActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(7, draw.getIntExtra("adId", 0));
    }

    @Test
    public void shakeSignedOutOpensLoginOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow SensorManager so the draw screen has a sensor to
        // register with.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        OpenHandler.openContentByTypeAndId(app, 7, 2);
        ActivityController<ShakeDetialActivity> shake = Robolectric.buildActivity(ShakeDetialActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Screens.waitFor(shake.get(), "冬日好礼摇一摇");
        // A reading of 30 on the z axis is sent three times as the shake, to check that repeated
        // shakes open the login only once.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 30}).build();
        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
        assertNotNull("the login opened", shadowOf(app).getNextStartedActivity());
        assertNull("the login opened once", shadowOf(app).getNextStartedActivity());
        // Pausing and resuming must register the screen as a sensor listener again, so shaking is
        // heard after returning from the login.
        shake.pause().resume();
        assertTrue("shaking draws again after the login", shadowOf(sensors).hasListener(shake.get()));
    }
}
