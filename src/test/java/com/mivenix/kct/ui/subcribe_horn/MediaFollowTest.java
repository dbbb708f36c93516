/*
 * Drives the self-media screens under Robolectric against the rule's local server, signing a
 * member in or leaving them signed out before the activity under test is built. Most steps poll:
 * each round lays the window out so lists bind their rows, then idles the main looper in short
 * slices until an expected text or count appears or a try limit runs out, and only then asserts.
 * Rows and lists are found by climbing parents from a matched text until the wanted view is
 * reached. One test hands its fragment to the shared pull-up check in MediaPageTest, which runs
 * its own server.
 */
package com.mivenix.kct.ui.subcribe_horn;

import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.mivenix.kct.ui.subcribe_horn.activitys.MyTabSubMediaActivity;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaFollowListFragment;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Self-media by category: a category with children lists the first child's accounts; following one reaches the server.
 * The 极目号 tab's 关注 page follows its recommended accounts at once and shows their articles; 我的 lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFollowTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void followAnAccountOfACategory() throws Exception {
        // Member 1 is signed in first, so the follow request carries a user id that the server
        // check at the end asks about.
        server.signIn(1);
        MediaCategoryActivity activity = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View account = null;
        // Up to 60 rounds of 100 ms, about six seconds of looper time; layout each round lets the
        // account list bind, and the loop stops at the first match.
        for (int i = 0; i < 60 && account == null; i++) {
            layOut(decor);
            idle(100);
            account = withText(decor, "江岸发布");
        }
        ViewPager pager = activity.findViewById(R.id.column_view_pager);
        // The pager's first page is the parent category 政务, while the matched account belongs to
        // its child 部门, which is shown alongside.
        assertEquals("政务", pager.getAdapter().getPageTitle(0));
        assertNotNull("the first child category's account", account);
        assertNotNull("the child categories", withText(decor, "部门"));
        // Climbs from the account's text to the first ancestor that holds a follow button, which
        // is that account's row.
        View row = account;
        while (row.findViewById(R.id.subStateN) == null) {
            row = (View) row.getParent();
        }
        TextView follow = row.findViewById(R.id.subStateN);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        // The label changes only after the server answers, so the test idles in 100 ms steps, at
        // most 30, and stops as soon as it reads 已关注.
        for (int i = 0; i < 30 && !"已关注".contentEquals(follow.getText()); i++) {
            idle(100);
        }
        assertEquals("已关注", follow.getText().toString());
        // Checks the server side as well: asking whether user 1 follows account 801 must report
        // suc 1, so the new label came with a stored follow.
        assertTrue(server.call("/isSubscribe?id=801&userId=1", null).contains("\"suc\":1"));
    }

    /** A child category tapped in the left list stays shown when its accounts are pulled to refresh. */
    @Test
    public void aTappedChildCategoryStaysShownOnRefresh() {
        // Runs signed out; the categories and their accounts must still load.
        MediaCategoryActivity activity = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View child = null;
        // Waits for both the child category label and the first child's account, so the tap below
        // comes after the default list has loaded.
        for (int i = 0; i < 60 && (child == null || withText(decor, "江岸发布") == null); i++) {
            layOut(decor);
            idle(100);
            child = withText(decor, "部门");
        }
        // The tap goes through the helpers' touch path on the view tapTaker picks for the 部门
        // label, not through performClick.
        Screens.touch(activity, Screens.tapTaker(child));
        View account = null;
        for (int i = 0; i < 30 && account == null; i++) {
            layOut(decor);
            idle(100);
            account = withText(decor, "城市交警");
        }
        assertNotNull("the tapped child category's account", account);
        View list = account;
        // Climbs from the account to its enclosing SmartRefreshView, the list the pull-to-refresh
        // is started on.
        while (!(list instanceof SmartRefreshView)) {
            list = (View) list.getParent();
        }
        ((SmartRefreshView) list).getSmartRefreshLayout().autoRefresh();
        // Twenty rounds of layout and 100 ms idling give the refresh time to finish; there is no
        // early exit because the checks below are for what must not come back.
        for (int i = 0; i < 20; i++) {
            layOut(decor);
            idle(100);
        }
        // After the refresh the list must still hold the tapped category's account, not the first
        // child's, and not the parent category's empty list with its 暂无数据.
        assertNotNull("the tapped category's account after the refresh", withText(list, "城市交警"));
        assertNull("the first child category's account", withText(list, "江岸发布"));
        assertNull("the parent category's (empty) list", withText(list, "暂无数据"));
    }

    /** From the 极目号 tab's 更多 (360x640dp): 我的 and the two categories, five or fewer tabs, share the tab bar's width equally. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fewCategoryTabsShareTheBarEqually() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.touchTab(main, "极目号");
        // Lays out the main window so the 更多 button has a size and can take a touch.
        layOut(main.getWindow().getDecorView());
        Screens.touch(main, main.findViewById(R.id.iv_more));
        MyTabSubMediaActivity more = Screens.next(MyTabSubMediaActivity.class);
        ViewGroup bar = more.findViewById(R.id.column_tab_layout);
        // The tab bar keeps its tabs in one inner strip, its first child, so that strip's child
        // count is the tab count.
        ViewGroup tabs = (ViewGroup) bar.getChildAt(0);
        // Waits for the categories from the server: 我的 plus two categories makes three tabs.
        assertTrue(Screens.until(() -> tabs.getChildCount() == 3));
        layOut(more.getWindow().getDecorView());
        for (int i = 0; i < 3; i++) {
            // Each tab must be a third of the bar's width within 1 pixel: a 1080-pixel bar gives
            // 360 pixels per tab.
            assertEquals(((TextView) tabs.getChildAt(i)).getText() + "'s share", bar.getWidth() / 3f, tabs.getChildAt(i).getWidth(), 1);
        }
    }

    /** A member following an account with more than a page (20) of articles: a next page of the 关注 page that fails on the network comes with the next pull-up. */
    @Test
    public void aFailedNextPageOfTheFollowedArticlesComesWithTheNextPullUp() throws Exception {
        // The 关注 page lists the signed-in member's followed accounts, so the sign-in comes before
        // the fragment is made.
        server.signIn(2, "东湖边的猫"); // he follows 江岸发布 (801)
        MediaPageTest.failedNextPageComesWithTheNextPullUp(MediaFollowListFragment.newInstance());
    }

    /**
     * The 极目号 tab's 关注 page (a phone's 360x640dp): its recommended accounts with 换一换, 一键关注 and 更多, followed at
     * once, then their articles there in their place, and them in 我的.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void recommendedAccountsFollowedAtOnceShowInTheFollowPageAndMine() {
        // Signed out at first: there is no member until the login further down.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "极目号");
        View decor = main.getWindow().getDecorView();
        ViewPager pages = null;
        // The tab's pager exists only once the tab's fragment has its view, so the test polls for
        // it.
        for (int i = 0; i < 60 && pages == null; i++) {
            idle(100);
            pages = main.findViewById(R.id.view_pager);
        }
        // Page index 1 is the 关注 page.
        pages.setCurrentItem(1);
        RecyclerView grid = null;
        // Polls until the recommendation grid has at least three accounts, laying out each round
        // so it binds.
        for (int i = 0; i < 60 && (grid == null || grid.getAdapter().getItemCount() < 3); i++) {
            layOut(decor);
            idle(100);
            grid = main.findViewById(R.id.refresh);
        }
        assertEquals("the recommended accounts, offered to a member signed out", 3, grid.getAdapter().getItemCount());
        for (String label : new String[] {"换一换", "一键关注", "更多"}) {
            View button = withText(main.findViewById(R.id.cl_recomed), label);
            // Each button must have a click listener and be at least 44dp tall, which at xxhdpi
            // density 3 is 132 pixels.
            assertTrue(label, button.hasOnClickListeners() && button.getHeight() >= 44 * button.getResources().getDisplayMetrics().density);
        }
        // Logs in by phone number only after the signed-out checks; the 一键关注 click then follows
        // the recommended accounts in one go.
        server.login("13800000001");
        main.findViewById(R.id.tv_all_sub).performClick();
        View article = null;
        for (int i = 0; i < 60 && article == null; i++) {
            layOut(decor);
            idle(100);
            // The followed accounts' articles arrive in srv_refresh; rowWithText returns the list
            // row holding that title.
            article = Screens.rowWithText(main.findViewById(R.id.srv_refresh), "清明假期出行提示");
        }
        assertNotNull("a followed account's article on the 关注 page", article);
        // Once the member is signed in and following, the grid and its three buttons must no
        // longer be shown.
        for (int id : new int[] {R.id.refresh, R.id.tv_all_change, R.id.tv_all_sub, R.id.tv_more_recomed}) {
            assertFalse("the recommended block hidden for a member signed in", main.findViewById(id).isShown());
        }

        main.findViewById(R.id.iv_more).performClick();
        // Builds the 更多 screen from the intent the click started, so it receives the same extras.
        MyTabSubMediaActivity more = Robolectric.buildActivity(MyTabSubMediaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager tabs = more.findViewById(R.id.column_view_pager);
        // Waits until the tab adapter has its pages before reading the first title.
        for (int i = 0; i < 60 && tabs.getAdapter().getCount() == 0; i++) {
            idle(100);
        }
        assertEquals("我的", tabs.getAdapter().getPageTitle(0));
        tabs.setCurrentItem(0);
        View mine = null;
        for (int i = 0; i < 60 && mine == null; i++) {
            layOut(more.getWindow().getDecorView());
            idle(100);
            // 城市交警 is one of the accounts followed above and must now be listed under 我的.
            mine = withText(more.getWindow().getDecorView(), "城市交警");
        }
        assertNotNull("a followed account in 我的", mine);
    }
}
