/*
 * Three Robolectric paths into special-topic screens. The first opens a type-7 Content through
 * OpenHandler.openContent and waits for the group title and one content. The second, logged in,
 * goes from home's 本地 column to a tabbed special, checks its tabs, opens a content, then votes in
 * the bound vote block and expects the points toast. The third scrolls home's first list until a
 * special's row is fully shown, opens it, and checks that no 收起 is shown.
 */
package com.mivenix.kct.ui.special;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.NewsDetailTemplateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A special topic opened as OpenHandler.openContent opens type 7: its group and the group's contents; a tabbed special
 * (type 2) from home's 本地 column: its columns as tabs, the first tab's contents, one of them opened; its vote, voted on;
 * a special without a vote from home's first column: no vote block (no 收起).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void specialShowsItsGroupsContents() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Both id and contentId are set to 1023. With content type 7, the test expects openContent
        // to start SpecialActivity.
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
            // An exact 1080×4000 frame lets the tall page lay out rows below a normal screen
            // height, so their text can be found.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            row = Screens.find(root, "长江大桥今晚亮灯迎新年");
        }
        assertNotNull("the special's contents", row);
        assertNotNull("its group", Screens.find(root, "最新报道"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabbedSpecialFromHomeShowsItsColumnsAsTabs() {
        // The login comes before the main activity is built, so the screens start with the member
        // set.
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View local = null;
        for (int i = 0; i < 100 && local == null; i++) {
            Screens.idle(50);
            // The 本地 text is only searched once homeColumns is non-null, so a label found before
            // the home pager exists is not taken.
            local = Screens.homeColumns(main) == null ? null : Screens.withText(main.getWindow().getDecorView(), "本地");
        }
        Screens.tapTaker(local).performClick();
        View special = null;
        for (int i = 0; i < 100 && special == null; i++) {
            Screens.idle(50);
            Screens.layOut(main.getWindow().getDecorView());
            // homeColumns is read again each round, since the pager's pages change after the 本地
            // tap.
            special = Screens.rowWithText(Screens.homeColumns(main), "专题：家门口的新变化");
        }
        Screens.tapTaker(special).performClick();
        SpecialTabActivity tabs = Screens.next(SpecialTabActivity.class);
        View content = null;
        for (int i = 0; i < 100 && content == null; i++) {
            Screens.idle(50);
            Screens.layOut(tabs.getWindow().getDecorView());
            content = Screens.rowWithText(tabs.findViewById(R.id.column_view_pager), "社区食堂开到家门口");
        }
        View strip = tabs.findViewById(R.id.column_tab_layout);
        // The failure message lists every text in the tab strip. containsAll ignores the order and
        // any extra tabs.
        assertTrue(Screens.texts(strip).toString(), Screens.texts(strip).containsAll(java.util.List.of("民生", "出行")));
        Screens.tapTaker(content).performClick();
        // The opened detail screen is only checked for its class. The vote steps that follow still
        // run on the tab screen.
        Screens.next(NewsDetailTemplateActivity.class);
        // its bound vote: a choice (at touch size) tapped, the dialog's 确定投票, the points toast
        View choice = null;
        for (int i = 0; i < 100 && choice == null; i++) {
            Screens.idle(50);
            Screens.layOut(tabs.getWindow().getDecorView());
            choice = Screens.rowWithText(tabs.findViewById(R.id.vote_rcv), "解放公园");
        }
        assertNotNull(Screens.withText(tabs.findViewById(R.id.include_bind_vote_layout), "你最想去的城市公园"));
        // Under xxhdpi the density is 3, so 132 px is 44dp, the least height accepted for a
        // choice.
        assertTrue(choice.getHeight() + "px", choice.getHeight() >= 132);
        Screens.tapTaker(choice).performClick();
        // The latest dialog is the one the choice tap showed. Its 确定投票 is clicked to send the
        // vote.
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定投票").performClick();
        Screens.toast("投票成功！");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void specialWithoutVoteFromHomeShowsNoVoteBlock() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the first column's list, scrolled up until the special's row is wholly on the screen
        RecyclerView news = null;
        View special = null;
        // The loop runs until the special's row is found and its bottom lies within the list's
        // height, meaning the whole row is on screen. news is only read when special is non-null,
        // and that needs news to be set.
        for (int i = 0; i < 100 && (special == null || special.getBottom() > news.getHeight()); i++) {
            Screens.idle(50);
            Screens.layOut(main.getWindow().getDecorView());
            // The list is located once, as the parent of the first column's first-known row. After
            // that, news is kept and no longer searched for.
            View first = news != null ? null : Screens.rowWithText(Screens.homeColumns(main), "地铁新线下月开通试运营");
            news = first != null ? (RecyclerView) first.getParent() : news;
            special = news == null ? null : Screens.rowWithText(news, "专题：城市更新进行时");
            if (news != null && (special == null || special.getBottom() > news.getHeight())) {
                // Each round scrolls up by 300 px while the row is missing or cut off at the
                // bottom.
                news.scrollBy(0, 300);
            }
        }
        // touch is used instead of performClick on the found row.
        Screens.touch(main, special);
        SpecialActivity screen = Screens.next(SpecialActivity.class);
        View root = screen.getWindow().getDecorView();
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Screens.idle(50);
            Screens.layOut(root);
            row = Screens.find(root, "长江大桥今晚亮灯迎新年");
        }
        assertNotNull("the special's contents", row);
        // An extra idle and layout give a late vote block time to appear before its absence is
        // asserted.
        Screens.idle(500);
        Screens.layOut(root);
        assertNull("a special without a vote shows no 收起", Screens.withText(root, "收起"));
    }
}
