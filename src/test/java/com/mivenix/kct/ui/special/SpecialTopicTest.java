package com.mivenix.kct.ui.special;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A special topic (content type 7) opened through the router: its introduction, its sections and their news. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void specialShowsItsSectionsNews() {
        Application app = RuntimeEnvironment.getApplication();
        Content special = new Content();
        special.setId(1023);
        special.setContentId(1023);
        special.setContentType(7);
        special.setSpecialType(1);
        OpenHandler.openContent(app, special);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), opened.getComponent().getClassName());
        SpecialActivity screen = Robolectric.buildActivity(SpecialActivity.class, opened).setup().get();
        View root = screen.getWindow().getDecorView();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            Screens.layOut(root);
            row = Screens.rowWithText(root, "本市发布冬季出行提示");
        }
        assertNotNull("the section's news", row);
        assertNotNull(Screens.rowWithText(root, "长江大桥今晚亮灯迎新年"));
        assertEquals("老城焕新的一年。", ((TextView) screen.findViewById(R.id.tv_topic_introduce)).getText().toString());
        assertNotNull("the section's label", Screens.find(screen.findViewById(R.id.special_label), "城市更新"));
    }
}
