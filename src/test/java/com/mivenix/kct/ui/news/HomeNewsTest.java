package com.mivenix.kct.ui.news;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.rowWithText;
import static com.mivenix.kct.Screens.find;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.SrollAreaBean;
import com.mivenix.kct.modules.view_hodler.ScrollAreaViewHolder;
import com.mivenix.kct.modules.view_hodler.ThreePicViewHolder;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.view.HomeFloorSmartRefreshView;
import com.lzx.starrysky.StarrySky;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.bean.Page;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

/**
 * The home tab (首页): the server's columns in the column strip, the first column's news under the live on air (more
 * of them asks the next page), the listen button playing the column's audio, and a tap on a news opening it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeNewsTest {
    @Rule
    public final StandIn server = new StandIn();

    @After
    public void stopPlayer() {
        // the player is one for the process: the column's audio is not the next test's
        StarrySky.Companion.with().updatePlayList(new ArrayList<>());
    }

    @Test
    public void homeListsColumnNewsAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = null;
        for (int i = 0; i < 100 && (columns == null || columns.getAdapter() == null || columns.getAdapter().getCount() == 0); i++) {
            idle(50);
            columns = Screens.homeColumns(main);
        }
        assertNotNull("the home tab's column pager", columns);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < columns.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(columns.getAdapter().getPageTitle(i)));
        }
        System.out.println("home columns: " + titles);
        // the read-paper column always closes the strip
        assertTrue(titles.toString(), titles.size() > 1 && titles.get(titles.size() - 1).equals("读报"));

        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowWithText(main.getWindow().getDecorView(), "本市发布冬季出行提示");
        }
        assertNotNull("the first column's news", row);
        // the recommend column shows the live on air above its news
        View live = null;
        for (int i = 0; i < 100 && live == null; i++) {
            idle(50);
            live = withText(columns, "直播：东湖绿道晨跑");
        }
        assertNotNull("the live on air", live);

        // more news asks the next page (the first column's ten news fit the first), so nothing comes twice
        NewsListFragment news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f instanceof CompositeFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof NewsListFragment && c.getView() != null && rowWithText(c.getView(), "本市发布冬季出行提示") != null) {
                    news = (NewsListFragment) c;
                }
            }
        }
        HomeFloorSmartRefreshView list = find(news.getView(), HomeFloorSmartRefreshView.class);
        int shown = list.getRecyclerView().getAdapter().getItemCount();
        java.lang.reflect.Field pageField = NewsListFragment.class.getDeclaredField("page");
        pageField.setAccessible(true);
        Page page = (Page) pageField.get(news);
        list.getSmartRefreshLayout().autoLoadMore();
        for (int i = 0; i < 60 && page.getPageNo() < 1; i++) {
            idle(50);
        }
        idle(800);
        assertEquals(1, page.getPageNo().intValue());
        assertEquals(shown, list.getRecyclerView().getAdapter().getItemCount());

        // the listen button plays the column's audio
        main.findViewById(R.id.btn_audio).performClick();
        for (int i = 0; i < 100 && StarrySky.Companion.with().getNowPlayingSongInfo() == null; i++) {
            idle(50);
        }
        assertNotNull("the column's audio plays", StarrySky.Companion.with().getNowPlayingSongInfo());
        assertEquals("http://audio.invalid/a1003.mp3", StarrySky.Companion.with().getNowPlayingSongInfo().getSongUrl());
        // the row's own click listener sits on the row or on the view around the title
        View tap = find(row, "本市发布冬季出行提示");
        while (tap != row && !tap.hasOnClickListeners()) {
            tap = (View) tap.getParent();
        }
        tap.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap opens the news", opened);
        // an article (content type 5) opens in the article screen
        assertEquals("com.mivenix.kct.ui.news.NewsDetailTemplateActivity", opened.getComponent().getClassName());
        // the server gives it no digital host: no 数字人 in the top bar; reading it is told in Chinese
        NewsDetailTemplateActivity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, opened).setup().get();
        Screens.toast("浏览内容成功！");
        assertEquals(null, withText(article.getWindow().getDecorView(), "数字人"));
    }

    /**
     * The first column with two audios (the seed's 1003 and an older one, 午后路况播报): the listen button plays them in
     * the audio float (360x640dp), whose play list plays a touched row; once the list is closed, a track the float
     * starts leaves it alone; in the list opened again, deleting the playing first row plays the one left.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void audioFloatsPlayListLetsGoWhenClosedAndADeletedPlayingFirstGivesWayToTheNext() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        StandInServer two = serverWithCopies(1003,
                "{contentId: 1951, title: '午后路况播报', publishTime: '2026-12-01 10:00:00', audioUrl: 'http://audio.invalid/a1951.mp3'}");
        try {
            System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, two.address()); // StandIn puts it back
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue("the home's columns", Screens.until(() -> Screens.homeColumns(main) != null && Screens.homeColumns(main).getAdapter() != null
                    && Screens.homeColumns(main).getAdapter().getCount() > 0));
            Screens.touch(main, main.findViewById(R.id.btn_audio));
            assertTrue("the float offers its play list", Screens.until(() -> main.findViewById(R.id.iv_float_list) != null
                    && main.findViewById(R.id.iv_float_list).isShown() && StarrySky.Companion.with().isPlaying()));
            Screens.touch(main, main.findViewById(R.id.iv_float_list));
            android.app.Dialog list = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(Screens.until(() -> rowWithText(list.getWindow().getDecorView(), "午后路况播报") != null));
            // the row touched twice plays its audio
            Screens.touch(list, rowWithText(list.getWindow().getDecorView(), "午后路况播报"));
            Screens.touch(list, rowWithText(list.getWindow().getDecorView(), "午后路况播报"));
            assertTrue(Screens.until(() -> StarrySky.Companion.with().isPlaying()
                    && "http://audio.invalid/a1951.mp3".equals(StarrySky.Companion.with().getNowPlayingSongInfo().getSongUrl())));
            list.onBackPressed();
            idle(100);
            int[] refreshed = new int[1];
            find(list.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).getAdapter()
                    .registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            refreshed[0]++;
                        }
                    });
            // the float's 上一首 starts the first audio: the closed list is not refreshed
            Screens.touch(main, main.findViewById(R.id.iv_float_pre));
            assertTrue(Screens.until(() -> StarrySky.Companion.with().isPlaying() && StarrySky.Companion.with().getNowPlayingIndex() == 0));
            assertEquals("the closed list is let go", 0, refreshed[0]);
            // the list opened again: the playing first row deleted, the one left plays
            Screens.touch(main, main.findViewById(R.id.iv_float_list));
            android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View[] first = new View[1];
            assertTrue(Screens.until(() -> (first[0] = rowWithText(again.getWindow().getDecorView(), "本市发布冬季出行提示")) != null));
            Screens.touch(again, first[0].findViewById(R.id.iv_play_list_delete));
            assertTrue("the one left plays", Screens.until(() -> StarrySky.Companion.with().isPlaying()));
            assertEquals("http://audio.invalid/a1951.mp3", StarrySky.Companion.with().getNowPlayingSongInfo().getSongUrl());
            assertEquals(1, StarrySky.Companion.with().getPlayList().size());
        } finally {
            two.stop();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void articleWithDigitalHostPlaysIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] row = new View[1];
        assertTrue("the news", Screens.until(() -> (row[0] = rowWithText(main.getWindow().getDecorView(), "老街改造完成 重现百年风貌")) != null));
        Screens.touch(main, Screens.tapTaker(find(row[0], "老街改造完成 重现百年风貌")));
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        // the server gives this one a digital host: 数字人 shows, and a tap plays it
        View host = article.findViewById(R.id.fab_shuziren);
        assertTrue("数字人 shows", Screens.until(host::isShown));
        Screens.touch(article, host);
        ShuZiRenActivity shuZiRen = Screens.next(ShuZiRenActivity.class);
        GSYVideoView player = shuZiRen.findViewById(R.id.videoPlayer);
        assertEquals("http://video.invalid/szr1004.mp4", player.getUrl());
        assertEquals(player, GSYVideoManager.instance().listener());
    }

    /**
     * Two videos in the first column (360x640dp, on Wi-Fi), 江上的日出 at its top and 雪中的古城 three news below: the lower
     * one touched plays; the upper one scrolled off and taken back by the list leaves it playing; scrolled off itself, it stops.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVideoRowScrolledOffLeavesTheOneShownPlaying() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        StandInServer two = serverWithCopies(1013,
                "{contentId: 1961, columnId: 1, title: '江上的日出', stickStatus: 1, publishTime: '2026-12-16 08:00:00'}",
                "{contentId: 1962, columnId: 1, title: '雪中的古城', stickStatus: 0, publishTime: '2026-12-15 14:00:00'}");
        try {
            System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, two.address()); // StandIn puts it back
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View[] upper = new View[1];
            assertTrue(Screens.until(() -> (upper[0] = rowWithText(main.getWindow().getDecorView(), "江上的日出")) != null));
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) upper[0].getParent();
            View[] lower = new View[1];
            // scrolled down until the lower video's player shows whole
            for (int i = 0; i < 100 && (lower[0] == null || lower[0].getTop() + lower[0].findViewById(R.id.ff_layout1).getBottom() > list.getHeight()); i++) {
                list.scrollBy(0, 30);
                idle(50);
                lower[0] = rowWithText(list, "雪中的古城");
            }
            GSYVideoView player = lower[0].findViewById(R.id.video_item_player);
            Screens.touch(main, player.findViewById(R.id.center_start));
            assertTrue("the lower video plays", Screens.until(() -> GSYVideoManager.instance().isPlaying() && GSYVideoManager.instance().listener() == player));
            // the upper video scrolled off until the list takes its row back, the lower one still shown
            for (int i = 0; i < 100 && list.getRecycledViewPool().getRecycledViewCount(9) == 0; i++) {
                list.scrollBy(0, 30);
                idle(50);
            }
            assertTrue(list.getRecycledViewPool().getRecycledViewCount(9) > 0 && player.isShown());
            assertTrue("the shown video plays on", GSYVideoManager.instance().isPlaying() && GSYVideoManager.instance().listener() == player);
            for (int i = 0; i < 100 && player.isAttachedToWindow(); i++) {
                list.scrollBy(0, 30);
                idle(50);
            }
            assertTrue("scrolled off, it stops", !GSYVideoManager.instance().isPlaying());
        } finally {
            two.stop();
            GSYVideoManager.releaseAllVideos();
        }
    }

    /** A second stand-in server on the seed, with copies of content {@code contentId} changed as each of {@code changes} says. */
    private static StandInServer serverWithCopies(int contentId, String... changes) throws Exception {
        java.nio.file.Path file = java.nio.file.Paths.get(StandInServer.SEED);
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        seed.add("community", com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file.resolveSibling("seed-community.json"))));
        for (com.google.gson.JsonElement c : seed.getAsJsonArray("contents").deepCopy()) {
            for (String change : c.getAsJsonObject().get("contentId").getAsInt() == contentId ? changes : new String[0]) {
                com.google.gson.JsonObject copy = c.getAsJsonObject().deepCopy();
                com.google.gson.JsonParser.parseString(change).getAsJsonObject().entrySet().forEach(e -> copy.add(e.getKey(), e.getValue()));
                seed.getAsJsonArray("contents").add(copy);
            }
        }
        StandInServer two = new StandInServer(seed);
        two.listen(0);
        return two;
    }

    @Test
    public void threePictureRowShowsWhatANewsHasAndNoneWithoutPictures() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(screen).inflate(R.layout.com_item_three_pic, null);
        ThreePicViewHolder holder = new ThreePicViewHolder(row);
        Content three = new Content();
        three.setPictureUrls(Arrays.asList("http://img.invalid/1.jpg", "http://img.invalid/2.jpg", "http://img.invalid/3.jpg"));
        three.setImages(Arrays.asList(new Image(), new Image(), new Image()));
        holder.setContent(three, screen);
        // the row taken again for a news of one picture shows that one, not the last news' three
        Content one = new Content();
        one.setPictureUrls(Collections.singletonList("http://img.invalid/4.jpg"));
        one.setImages(Collections.singletonList(new Image()));
        holder.setContent(one, screen);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_layout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.image2).getVisibility());
        // a news whose picture lists are empty shows no pictures (the list does not stop)
        Content none = new Content();
        none.setPictureUrls(new ArrayList<>());
        none.setImages(new ArrayList<>());
        holder.setContent(none, screen);
        assertEquals(View.GONE, row.findViewById(R.id.img_layout).getVisibility());
    }

    /** The top news' scrolling titles (by class): three, two a page, from a fixed list are shown; a list of the caller's is left as it was. */
    @Test
    public void topScrollTitlesOfAFixedListShowAndTheCallersListStaysAsItWas() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        com.tj.tjbase.customview.marqueview.SizeMarqueeLayout titles = new com.tj.tjbase.customview.marqueview.SizeMarqueeLayout(screen);
        List<String> given = Arrays.asList("一号标题", "二号标题", "三号标题");
        titles.setData(given, 2);
        assertNotNull(find(titles, "一号标题"));
        assertNotNull(find(titles, "二号标题"));
        List<String> mine = new ArrayList<>(given);
        titles.setData(mine, 2);
        assertEquals(given, mine);
    }

    @Test
    public void recommendedEntryWithoutItsLinkTellsSo() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View area = LayoutInflater.from(screen).inflate(R.layout.scorll_recommend_layout, null);
        screen.setContentView(area);
        Content content = new Content();
        content.setScrollRecommendList(Collections.singletonList(
                new com.google.gson.Gson().fromJson("{\"type\":1,\"name\":\"推荐\"}", SrollAreaBean.class)));
        new ScrollAreaViewHolder(area).setContent(content, screen);
        idle(100);
        Screens.touch(screen, withText(area, "推荐"));
        Screens.toast("数据异常！");
    }
}
