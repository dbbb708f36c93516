/*
 * Exercises an account's page opened from the 极目号 tab, plus a load-more check that MediaFollowTest
 * reuses. The main test follows a member's path: from the recommended strip to
 * TjMediaDetailActivity, its articles, the 留言 tab, the message form and back again, checking
 * texts, touch sizes and the server's message list. The shared static check starts a second local
 * server on a seed enlarged to 22 articles for account 801. It points the app at that server
 * through a system property, switches the property to an address that fails for one pull-up and
 * back for the next, and stops the server in a finally block.
 */
package com.mivenix.kct.ui.subcribe_horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.Screens;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaLeaveMessageActivity;
import com.mivenix.kct.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaMessageFragment;
import com.mivenix.kct.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StandInServer;

/** The 极目号 tab: an account of the recommended strip opens its page with its articles; a member leaves it a message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MediaPageTest {
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void signIn() {
        // Each test here starts with member 1 signed in as 江城小李; when the static helper runs from
        // MediaFollowTest, that class's own sign-in applies instead.
        server.signIn(1, "江城小李");
    }

    @Test
    public void accountFromTheMediaTabShowsItsArticlesAndTakesAMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "极目号");
        TextView account = null;
        // Polls up to 60 times 100 ms for the account name in the recommended strip, laying out
        // the window each round so the strip binds its items.
        for (int i = 0; i < 60 && account == null; i++) {
            Screens.layOut(main.getWindow().getDecorView());
            Screens.idle(100);
            account = Screens.find(main.getWindow().getDecorView(), "江岸发布");
        }
        assertNotNull("the recommended account", account);
        View item = account;
        // Climbs to the view whose parent is the RecyclerView, which is the item view that carries
        // the click listener.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // the mine tab's calls sign out a member without a token; he signs in again
        server.signIn(1, "江城小李");
        item.performClick();
        // The click only starts an intent; Robolectric records it, and the page is built from that
        // same intent so it gets the account's extras.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TjMediaDetailActivity.class.getName(), opened.getComponent().getClassName());

        TjMediaDetailActivity page = Robolectric.buildActivity(TjMediaDetailActivity.class, opened).setup().get();
        View article = null;
        for (int i = 0; i < 60 && article == null; i++) {
            Screens.layOut(page.getWindow().getDecorView());
            Screens.idle(100);
            article = Screens.rowWithText(page.getWindow().getDecorView(), "江岸区春季招聘会周六举行");
        }
        assertNotNull("the account's article", article);
        assertEquals("江岸发布", ((TextView) page.findViewById(R.id.media_anthor_title)).getText().toString());
        // 发布2 counts the account's two articles in the seed.
        assertEquals("发布2", ((TextView) page.findViewById(R.id.media_pub_count)).getText().toString());
        // the member does not follow it yet: the button offers to
        assertEquals("+关注", ((TextView) page.findViewById(R.id.sub_state)).getText().toString());
        // Only this account's articles are listed, so another account's title must be absent.
        assertNull("another account's article", Screens.find(page.getWindow().getDecorView(), "清明假期出行提示"));

        // Clicks the 留言 label inside the tab layout to switch the page to its messages.
        Screens.find(page.findViewById(R.id.base_tablayout), "留言").performClick();
        MediaMessageFragment messages = null;
        // The messages fragment may not exist at first, so each round scans the fragment manager
        // for it and stops once it shows 垃圾分类.
        for (int i = 0; i < 60 && (messages == null || Screens.find(messages.getView(), "垃圾分类") == null); i++) {
            Screens.layOut(page.getWindow().getDecorView());
            Screens.idle(100);
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof MediaMessageFragment) {
                    messages = (MediaMessageFragment) f;
                }
            }
        }
        assertNotNull("the open message with its reply", Screens.find(messages.getView(), "号主回复：今年年底前全覆盖。"));
        assertNull("another member's private message", Screens.find(messages.getView(), "路灯"));

        // a frame drawn once the pager's scroll to the tab has run its time
        Screens.idle(600);
        Screens.drawFrame(page.getWindow().getDecorView());
        View write = Screens.withText(messages.getView(), "写留言");
        Rect word = onScreen(write);
        // onScreen turns both views into screen rectangles; the floating buttons are taken as
        // iv_liuyan's parent.
        Rect floats = onScreen((View) page.findViewById(R.id.iv_liuyan).getParent());
        // 44dp at this class's density of 3 is 132 pixels, hence 44 * 3.
        assertTrue("写留言 clear of the floats at touch height", !Rect.intersects(word, floats) && word.height() >= 44 * 3);
        Screens.touch(page, write);
        // Screens.next builds the activity the touch started, here the message form.
        MediaLeaveMessageActivity leave = Screens.next(MediaLeaveMessageActivity.class);
        // An empty submit must be refused with a toast.
        Screens.touch(leave, leave.findViewById(R.id.tv_submit));
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        ((EditText) leave.findViewById(R.id.et_content)).setText("希望多发一些社区活动");
        Screens.touch(leave, leave.findViewById(R.id.tv_submit));
        // The form finishes once the server accepts the message; up to three seconds are allowed.
        for (int i = 0; i < 30 && !leave.isFinishing(); i++) {
            Screens.idle(100);
        }
        assertTrue(leave.isFinishing());

        TextView mine = null;
        for (int i = 0; i < 60 && mine == null; i++) {
            Screens.layOut(page.getWindow().getDecorView());
            Screens.idle(100);
            // Back on the page, the message list must pick up the new message.
            mine = Screens.find(messages.getView(), "希望多发一些社区活动");
        }
        assertNotNull("the member's own message", mine);
        View row = mine;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The author sees his own message with the status 未发布.
        assertEquals("未发布", ((TextView) row.findViewById(R.id.message_item_status)).getText().toString());
        // Member 2 asking for the same account's messages must not get it, so the unpublished
        // message is shown only to its author.
        String others = server.call("/listSelfMediaMessages?freChannelId=801&memberId=2", null);
        assertTrue(others, !others.contains("希望多发一些社区活动"));
    }

    /** An account with more than a page (20) of articles: a next page that fails on the network comes with the next pull-up. */
    @Test
    public void aFailedNextPageOfAnAccountsArticlesComesWithTheNextPullUp() throws Exception {
        // Runs the shared check on account 801's own article list.
        failedNextPageComesWithTheNextPullUp(TjMediaContentListFragment.newInstance(801, -1));
    }

    /**
     * The list fragment, on the seed with 20 more articles of 江岸发布 (801) older than its two: its first page (20); a
     * pull-up that fails on the network adds nothing, and the next one brings the two after them.
     */
    static void failedNextPageComesWithTheNextPullUp(Fragment articles) throws Exception {
        // Starts from the same seed files as the rule's server, so the enlarged data differs only
        // by the added articles.
        Path seed = Paths.get(StandInServer.SEED);
        JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        JsonObject community = JsonParser.parseString(Files.readString(seed.resolveSibling("seed-community.json"))).getAsJsonObject();
        JsonArray contents = community.getAsJsonArray("mediaContents");
        // Each copy of the first article gets its own id and contentId from 8201 to 8220, its own
        // title and publish times one minute apart, all older than the account's two.
        JsonObject model = contents.get(0).getAsJsonObject(); // 江岸区春季招聘会周六举行
        for (int i = 1; i <= 20; i++) {
            JsonObject article = model.deepCopy();
            article.addProperty("id", 8200 + i);
            article.addProperty("contentId", 8200 + i);
            article.addProperty("title", "江岸区旧闻" + i);
            article.addProperty("publishTime", String.format("2026-03-01 09:%02d:00", i));
            contents.add(article);
        }
        // The enlarged community replaces the seed's entry; listening on port 0 lets the system
        // pick a free port, whose address is read back below.
        data.add("community", community);
        StandInServer more = new StandInServer(data);
        more.listen(0);
        try {
            // The app is pointed at the enlarged server through this property before the fragment
            // makes its first request.
            System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, more.address());
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            // commitNow attaches the fragment at once, so its view exists for the lookup that
            // follows.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, articles).commitNow();
            SmartRefreshView refresh = Screens.find(articles.getView(), SmartRefreshView.class);
            RecyclerView list = refresh.getRecyclerView();
            // The first page holds 20 of the account's 22 articles.
            assertTrue("the first page", Screens.until(() -> list.getAdapter().getItemCount() == 20));
            // Switching the address before the pull-up makes that request fail; after 1.5 s of
            // idling the count must still be 20.
            System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9");
            refresh.getSmartRefreshLayout().autoLoadMore();
            Screens.idle(1500);
            assertEquals(20, list.getAdapter().getItemCount());
            // With the address restored, the next pull-up must bring the remaining two, 22 in all,
            // so the failed page was not marked as loaded.
            System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, more.address());
            refresh.getSmartRefreshLayout().autoLoadMore();
            assertTrue("the next page after the failed one", Screens.until(() -> list.getAdapter().getItemCount() == 22));
        } finally {
            // Stopped in finally so that a failing assertion does not leave the server listening.
            more.stop();
        }
    }

    /**
     * Builds a screen rectangle from the view's on-screen position and its width and height: a
     * view at (0, 1700) sized 1080x132 gives Rect(0, 1700, 1080, 1832).
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
