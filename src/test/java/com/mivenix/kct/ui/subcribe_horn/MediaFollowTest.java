package com.mivenix.kct.ui.subcribe_horn;

import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Self-media by category: a category with children lists the first child's accounts; following one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MediaFollowTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void followAnAccountOfACategory() throws Exception {
        server.signIn(1);
        MediaCategoryActivity activity = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View account = null;
        for (int i = 0; i < 60 && account == null; i++) {
            layOut(decor);
            idle(100);
            account = withText(decor, "江岸发布");
        }
        ViewPager pager = activity.findViewById(R.id.column_view_pager);
        assertEquals("政务", pager.getAdapter().getPageTitle(0));
        assertNotNull("the first child category's account", account);
        assertNotNull("the child categories", withText(decor, "部门"));
        View row = account;
        while (row.findViewById(R.id.subStateN) == null) {
            row = (View) row.getParent();
        }
        TextView follow = row.findViewById(R.id.subStateN);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        for (int i = 0; i < 30 && !"已关注".contentEquals(follow.getText()); i++) {
            idle(100);
        }
        assertEquals("已关注", follow.getText().toString());
        assertTrue(server.call("/isSubscribe?id=801&userId=1", null).contains("\"suc\":1"));
    }
}
