package com.mivenix.kct.ui.special;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A special topic opened as OpenHandler.openContent opens type 7: its group and the group's contents.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void specialShowsItsGroupsContents() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content special = new Content();
        special.setId(1023);
        special.setContentId(1023);
        special.setContentType(7);
        special.setSpecialType(1);
        OpenHandler.openContent(host, special);
        Intent opened = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SpecialActivity.class, opened).setup().get();
        View root = screen.getWindow().getDecorView();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Screens.idle(30);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            row = Screens.find(root, "长江大桥今晚亮灯迎新年");
        }
        assertNotNull("the special's contents", row);
        assertNotNull("its group", Screens.find(root, "最新报道"));
    }
}
