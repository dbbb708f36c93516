/*
 * Checks comments, likes, favourites and shares from start to end. Each test starts a screen
 * through the app's own entry points: OpenHandler, TopHandler, CollectHelper, the share wrapper,
 * or taps from home. It reads the started Intent through open or Screens.next and builds the
 * activity with setup(). The private waitFor is the shared wait: it idles the main looper, lays
 * out the given screen so rows bind and sizes exist, sleeps briefly, and fails with the screen's
 * texts after 300 rounds. Counts and points are confirmed by asking the server rule through
 * server.call and reading its data with StandIn.data, while start() and stop() set up and drain
 * each test.
 */
package com.mivenix.kct.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.collect.MineCollectActivity;
import com.mivenix.kct.ui.gallery.activity.GalleryDetailActivity;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.tj.tjbase.TJBase;
import com.mivenix.kct.ui.base.CollectCallback;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments, likes, favourites and share, each started the way the app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InteractTest {
    /**
     * Applied around each test; member() and the count checks read it through server.call.
     */
    @Rule
    public final StandIn server = new StandIn();
    /**
     * Set in start(); open reads started Intents from this application's shadow.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both libraries are given the Robolectric application before each test body runs.
        TJBase.getInstance().init(app);
        org.xutils.x.Ext.init(app);
    }

    @After
    public void stop() throws Exception {
        // the requests still under way end against the server, not against a closed port
        Thread.sleep(300);
        // Runs whatever those requests posted to the main thread before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // Screens.layOut's 1080x1920 pixels
    public void commentListShowsTheServersCommentsAndALikeCounts() {
        // from home: the 图集 column, a gallery, its bottom bar's comment button
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First waits until home's column list and the 图集 label both exist, laying home out on
        // each round.
        waitFor(() -> Screens.homeColumns(home) != null && Screens.withText(home.getWindow().getDecorView(), "图集") != null, home);
        Screens.withText(home.getWindow().getDecorView(), "图集").performClick();
        // The label's click switches the column, and the gallery's row is then awaited in that
        // column's list.
        waitFor(() -> Screens.rowWithText(Screens.homeColumns(home), "图集：冬日湖畔") != null, home);
        Screens.rowWithText(Screens.homeColumns(home), "图集：冬日湖畔").performClick();
        // The row's tap starts GalleryDetailActivity, which Screens.next builds; its title must
        // show before the comment button is used.
        GalleryDetailActivity gallery = Screens.next(GalleryDetailActivity.class);
        waitFor(() -> Screens.find(gallery.getWindow().getDecorView(), "图集：冬日湖畔") != null, gallery);
        gallery.findViewById(R.id.re_comment).performClick();
        CommentActivity screen = Screens.next(CommentActivity.class);
        waitFor(() -> texts(screen).contains("湖边的雪景真美"), screen);
        // The count line must report a single comment, matching the one comment the list shows.
        assertTrue(texts(screen).contains("共1条评论"));

        View row = Screens.rowWithText(screen.getWindow().getDecorView(), "湖边的雪景真美");
        TextView top = row.findViewById(R.id.top_count);
        // The server's like count for this comment starts at 3.
        assertEquals("3", top.getText().toString());
        // the like shows its picture beside the count, at touch size
        assertTrue(top.isShown() && top.getCompoundDrawablesRelative()[0] != null);
        // At density 3 the smaller side of the like control must reach 132 px, which is 44 dp.
        assertTrue(Math.min(top.getWidth(), top.getHeight()) >= 44 * screen.getResources().getDisplayMetrics().density);
        top.performClick();
        // One click raises the count by one, from 3 to 4, and waitFor polls for that.
        waitFor(() -> "4".contentEquals(top.getText()), screen);
    }

    @Test
    public void aPostedCommentAppearsInTheNextList() throws Exception {
        server.login("13800000002");
        // Article 1002 with raffle 7 attached, so that posting on it leads to the raffle dialog.
        Content withRaffle = news(1002);
        withRaffle.setRelatedRaffleId(7);
        CommentActivity screen = open(CommentActivity.class, () -> OpenHandler.openCommentActivity(app, withRaffle));
        screen.findViewById(R.id.comment_publish).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        Thread.sleep(350); // xUtils drops a click that follows another within 300 ms
        form.findViewById(R.id.btn_comment_publish).performClick();
        // An empty form is refused with a toast and stays open for the text.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.comment_edit)).setText("试运营那天去坐");
        Thread.sleep(350);
        form.findViewById(R.id.btn_comment_publish).performClick();
        waitFor(() -> !form.isShowing(), screen);
        // Once the form has closed, the raffle dialog must be the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.tj.tjbase.customview.dialog.ObtainRaffleDialog, screen);
        // 去抽奖 opens the raffle's draw
        com.tj.tjshake.activity.ShakeDetialActivity draw = open(com.tj.tjshake.activity.ShakeDetialActivity.class,
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.obtain_raffle_positive).performClick());
        // The draw screen, opened from the dialog's positive button, must show the raffle's title.
        waitFor(() -> texts(draw).contains("冬日好礼摇一摇"), draw);

        // A new Content for 1002 without the raffle reopens the list, and the posted comment must
        // now arrive from the server.
        CommentActivity again = open(CommentActivity.class, () -> OpenHandler.openCommentActivity(app, news(1002)));
        waitFor(() -> texts(again).contains("试运营那天去坐"), again);
    }

    @Test
    public void repliesShowTheAnsweredCommentsReplyCount() throws Exception {
        // The article is 1001 and the extra argument is "1", the same value the bridge's requests
        // pass below.
        HtmlCommentReplyActivity screen = open(HtmlCommentReplyActivity.class,
                () -> OpenHandler.openHtmlCommentReplyActivity(app, news(1001), "1"));
        WebView page = screen.findViewById(R.id.webView);
        HtmlCommentReplyFragment.JSBridgeInterface bridge =
                (HtmlCommentReplyFragment.JSBridgeInterface) shadowOf(page).getJavascriptInterface("java");
        // Asks for page 1 with 10 per page and "1" as the third argument; the page then shows the
        // reply count.
        bridge.getCommentRequest(1, 10, "1");
        waitFor(() -> texts(screen).contains("1条回复"), screen);
        assertTrue(bridge.getComments().contains("一起去"));

        // a reply written on this page is posted under the comment, and the page's list has it
        server.login("13800000001");
        screen.findViewById(R.id.btn_comment_publish).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.comment_edit)).setText("我也想去");
        Thread.sleep(350);
        form.findViewById(R.id.btn_comment_publish).performClick();
        // After the form closes the list is asked for again, and the count must rise from 1 to 2.
        waitFor(() -> !form.isShowing(), screen);
        bridge.getCommentRequest(1, 10, "1");
        waitFor(() -> texts(screen).contains("2条回复"), screen);
        assertTrue(bridge.getComments().contains("我也想去"));
    }

    @Test
    public void theHtmlCommentPageReceivesTheServersComments() throws Exception {
        // Built directly with the article under EXTRA_CONTENT rather than through OpenHandler.
        HtmlCommentActivity screen = Robolectric.buildActivity(HtmlCommentActivity.class, new Intent(app, HtmlCommentActivity.class)
                .putExtra(HtmlCommentActivity.EXTRA_CONTENT, news(1001))).setup().get();
        WebView page = screen.findViewById(R.id.webView);
        String template;
        // AssetManager.open takes a path inside assets, so the asset-URI prefix is stripped from
        // the template's URI.
        try (InputStream in = app.getAssets().open(HtmlCommentFragment.news_template_uri.replace("file:///android_asset/", ""))) {
            template = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(template.contains("<script src=\"comments.js\"></script>"));
        try (InputStream in = app.getAssets().open("video_comments/comments.js")) {
            // comments.js is appended so that both files can be searched together for setBody and
            // renderComment.
            template += new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // the screen calls setBody, which asks for the first page; the screen answers with renderComment
        assertTrue(template.contains("function setBody() {\n    java.getCommentRequest(1, 20, '0');"));
        assertTrue(template.contains("function renderComment()") && template.contains("java.getComments()"));
        HtmlCommentFragment.JSBridgeInterface bridge =
                (HtmlCommentFragment.JSBridgeInterface) shadowOf(page).getJavascriptInterface("java");
        // The test makes the call setBody would make, then waits for the screen to load
        // javascript:renderComment().
        bridge.getCommentRequest(1, 20, "0");
        waitFor(() -> "javascript:renderComment()".equals(shadowOf(page).getLastLoadedUrl()), screen);
        assertTrue(bridge.getComments().contains("终于等到了，今晚去看看"));
    }

    @Test
    public void aContentIsLikedOnceOnly() throws Exception {
        // Collects the callback's results; waitFor with no screen only idles the looper and
        // sleeps.
        List<Boolean> done = new ArrayList<>();
        TopHandler.handleTop(news(1004), done::add);
        waitFor(() -> !done.isEmpty(), null);
        assertTrue(done.get(0));
        // The server must count one like for article 1004; the query passes deviceId x.
        assertEquals(1, StandIn.data(server.call("findUserLikesByContentIdAndMemberOrDeviceId?contentId=1004&deviceId=x", null)).get("topCount").getAsInt());

        // The second like is refused, and the toast is read straight after the call with no wait.
        TopHandler.handleTop(news(1004), done::add);
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCollectedContentShowsInMyFavourites() throws Exception {
        server.login("13800000001");
        List<Boolean> added = new ArrayList<>();
        // Type 0 is passed with the content, and only onAdd records its result because this test
        // only adds.
        CollectHelper.collecteHandler(news(1005), 0, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                added.add(success);
            }

            @Override
            public void oncancel(boolean success) {
            }
        });
        waitFor(() -> !added.isEmpty(), null);
        assertTrue(added.get(0));

        // from the mine tab: the grid's second entry opens 我的收藏
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(home, "我的");
        waitFor(() -> home.findViewById(R.id.mine_icon_rv) != null, home);
        ((RecyclerView) home.findViewById(R.id.mine_icon_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        MineCollectActivity mine = Screens.next(MineCollectActivity.class);
        waitFor(() -> texts(mine).contains("新建公园向市民开放"), mine);
        // The list must also hold a favourite the server had before this test added one.
        assertTrue("the seed's earlier favourite too", texts(mine).contains("本市发布冬季出行提示"));

        // 编辑 shows each row's delete, a picture at touch size; a tap removes the row
        mine.findViewById(R.id.tv_user_clear).performClick();
        Screens.layOut(mine.getWindow().getDecorView());
        ImageView delete = Screens.rowWithText(mine.getWindow().getDecorView(), "新建公园向市民开放").findViewById(R.id.img_delete);
        assertTrue(delete.isShown() && delete.getDrawable() != null);
        assertTrue(Math.min(delete.getWidth(), delete.getHeight()) >= 44 * mine.getResources().getDisplayMetrics().density);
        delete.performClick();
        // The row must be gone after the delete; waitFor polls for up to 300 rounds.
        waitFor(() -> !texts(mine).contains("新建公园向市民开放"), mine);
    }

    @Test
    public void sharingCountsTheShareAndGivesPoints() throws Exception {
        server.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The score is read from the server before sharing, so the rise can be measured.
        int before = member().get("score").getAsInt();
        OpenHandler.openShareDialog(host, news(1006), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        // Sharing to this channel adds exactly 2 points, so waitFor polls until the server's score
        // is before + 2.
        waitFor(() -> member().get("score").getAsInt() == before + 2, null);

        // The same content is shared again through the share module's wrapper; the server's share
        // count for 1006 of type 5 must reach 1.
        TJShareProviderImplWrap.getInstance().showShareDialogFragment(host, news(1006), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        waitFor(() -> StandIn.data(server.call("getShareCountByContent?contentId=1006&contentType=5", null)).get("shareQuantity").getAsInt() == 1, null);
    }

    @Test
    public void thePosterCardShowsTheArticleAndIsShared() {
        server.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent card = posterCard(host);
        // The class is compared by its name as a string before the screen is built from the
        // Intent.
        assertEquals("com.tj.tjshare.NewShareCardActivity", card.getComponent().getClassName());
        Activity poster = Robolectric.buildActivity(com.tj.tjshare.NewShareCardActivity.class, card).setup().get();
        waitFor(() -> texts(poster).contains("长江大桥今晚亮灯迎新年"), poster);
        // a share sends the picture of the card shown, and gives the member his points
        int before = member().get("score").getAsInt();
        poster.findViewById(R.id.ll_share_vx).performClick();
        // Only some rise in points is required here, not a set amount.
        waitFor(() -> member().get("score").getAsInt() > before, null);
    }

    @Test
    public void thePosterCardIsSharedAfterTheScreenIsRecreated() {
        server.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // turned, the screen is built anew with the pages the system kept
        ActivityController<com.tj.tjshare.NewShareCardActivity> card =
                Robolectric.buildActivity(com.tj.tjshare.NewShareCardActivity.class, posterCard(host)).setup();
        // recreate() destroys the activity and builds it again with its saved state, and the
        // rebuilt instance must still load the card and share it.
        Activity poster = card.recreate().get();
        waitFor(() -> texts(poster).contains("长江大桥今晚亮灯迎新年"), poster);
        int before = member().get("score").getAsInt();
        poster.findViewById(R.id.ll_share_vx).performClick();
        waitFor(() -> member().get("score").getAsInt() > before, null);
    }

    @Test
    public void aListShowsARowMovedByItsAdapterInItsNewPlace() {
        // by class: the comment list's LoadMoreRecyclerView, whose adapter here moves its first row last
        List<String> rows = new ArrayList<>(java.util.Arrays.asList("一", "二", "三"));
        // Three rows are bound as plain TextViews, with rows as the adapter's only data.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public int getItemCount() { return rows.size(); }
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new TextView(app)) { }; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText(rows.get(position)); }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.mivenix.kct.view.LoadMoreRecyclerView list = new com.mivenix.kct.view.LoadMoreRecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        Screens.layOut(host.getWindow().getDecorView());
        // The rows become 二, 三, 一: the first row moved to the end, which notifyItemMoved(0, 2)
        // reports.
        rows.add(rows.remove(0));
        adapter.notifyItemMoved(0, 2);
        Screens.layOut(host.getWindow().getDecorView());
        // After the second layout the list's texts must follow rows in the new order.
        assertEquals(rows, Screens.texts(list));
    }

    // ---------------------------------------------------------------- the user's ways in

    /** The poster card tapped in the share module's dialog for article 1001 with a title: the screen it starts. */
    private static Intent posterCard(Activity host) {
        Content content = news(1001);
        // The title is set so that the card screen's text can be searched for it.
        content.setTitle("长江大桥今晚亮灯迎新年");
        TJShareProviderImplWrap.getInstance().showShareDialogFragment(host, content, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_card).performClick();
        // The card button starts the card screen from host, so the Intent is read from host's
        // shadow.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Every content made here is type 5 with id and contentId equal, a title built from the id and
     * comments allowed; news(1002), for example, has the title 稿件1002.
     */
    private static Content news(int id) {
        Content content = new Content();
        content.setContentType(5);
        content.setId(id);
        content.setContentId(id);
        content.setTitle("稿件" + id);
        content.setIsAllowComment(true);
        return content;
    }

    private static List<String> texts(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /**
     * Asks the server for the member behind the current token on every call, so each score read is
     * fresh.
     */
    private JsonObject member() {
        return StandIn.data(server.call("getMemberByToken", null)).getAsJsonObject("memberInfo");
    }

    /**
     * open runs the action that should start a screen and takes the next Intent recorded on the
     * application. It then checks that the Intent names the expected type and builds that activity
     * with setup().
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> type, Runnable how) {
        how.run();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Up to 300 rounds of idling the main looper, laying out the screen if one is given, and
     * sleeping 10 ms, so about 3 s of sleep in all. The final assertion checks the condition again
     * and adds the screen's texts to its message.
     */
    private static void waitFor(BooleanSupplier done, Activity screen) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (screen != null) {
                Screens.layOut(screen.getWindow().getDecorView());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again and carries on polling.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("waited in vain" + (screen == null ? "" : ": " + texts(screen)), done.getAsBoolean());
    }
}
