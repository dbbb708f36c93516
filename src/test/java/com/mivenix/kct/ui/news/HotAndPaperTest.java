package com.mivenix.kct.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.activity.ImagesGalleryActivity;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.user.HotActivity;
import com.mivenix.kct.ui.weather.activity.ChooseCityActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.senab.photoview.PhotoView;

/**
 * The 24-hour hot list's weather header (the city's temperature now and today's range) and the city's latest contents
 * (an event, in its event row), and home's e-paper column (读报) listing the papers the e-paper service holds, a
 * touched one's latest pages under its name and date; choosing another city. The city's contents (the hot list's and
 * the local column's) ask again for a page that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class HotAndPaperTest {
    @Rule
    public final StandIn server = new StandIn();

    /** The seed with 20 more contents of 宜昌, older than its one: more than a page (20) of them. */
    @BeforeClass
    public static void moreLocalNews() throws Exception {
        com.mivenix.kct.ui.home.HomeEntriesTest.seedWithMoreContents(1019, 1950, "三峡新闻"); // the seed's 本地团队研发的机器人亮相, 宜昌's
    }

    @AfterClass
    public static void seedAsItWas() {
        System.clearProperty("kct.server.seed");
    }

    @Test
    public void hotListShowsTheCitysWeatherNow() {
        HotActivity hot = Robolectric.buildActivity(HotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)).setup().get();
        TextView now = hot.findViewById(R.id.today_des);
        for (int i = 0; i < 100 && !now.getText().toString().startsWith("9"); i++) {
            Screens.idle(30);
        }
        assertEquals("9°C", now.getText().toString());
        assertEquals("3°C", ((TextView) hot.findViewById(R.id.today_temperature_low)).getText().toString());
        assertEquals("11°C", ((TextView) hot.findViewById(R.id.today_temperature_high)).getText().toString());
        // the city's latest contents: the event in 武汉 in its event row
        View event = null;
        for (int i = 0; i < 100 && event == null; i++) {
            Screens.idle(30);
            Screens.layOut(hot.getWindow().getDecorView());
            event = Screens.rowWithText(hot.findViewById(R.id.recyclerView), "活动：江滩冬跑报名");
        }
        assertNotNull("the event's row", event);
        assertEquals("时间：2026-12-20 08:00:00至2026-12-20 11:00:00", ((TextView) event.findViewById(R.id.tv_time)).getText().toString());
    }

    /** The hot list (by class, 宜昌 chosen by hand as the picker keeps it): a next page that fails on the network is asked for again. */
    @Test
    public void hotListAsksAgainForTheNextPageThatFailed() {
        com.tj.tjbase.common.ConfigKeep.putString("user_choose_weather_city_for_jimu", "宜昌");
        HotActivity hot = Robolectric.buildActivity(HotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = hot.findViewById(R.id.recyclerView);
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 20));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = hot.findViewById(R.id.refreshLayout);
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9");
        refresh.autoLoadMore();
        Screens.idle(1500);
        assertEquals(20, list.getAdapter().getItemCount());
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, server.address());
        refresh.autoLoadMore();
        assertTrue(Screens.until(() -> list.getAdapter().getItemCount() == 21));
    }

    /**
     * Choosing a city (the title's city button): the picker's provinces and cities, the chosen city's weather; home gets
     * the city's local column, chosen, listing the city's news.
     */
    @Test
    public void hotListTakesTheChosenCitysWeatherAndHomeItsLocalNews() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = null;
        for (int i = 0; i < 100 && (columns == null || columns.getAdapter() == null || columns.getAdapter().getCount() == 0); i++) {
            Screens.idle(50);
            columns = Screens.homeColumns(home);
        }
        HotActivity hot = Robolectric.buildActivity(HotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)).setup().get();
        hot.findViewById(R.id.userAddressAdd).performClick();
        Intent toPicker = shadowOf(hot).getNextStartedActivity();
        ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, toPicker).setup().get();
        // auto-location is on at first; turning it off lets a city be picked by hand
        Screens.withText(picker.getWindow().getDecorView(), "自动定位").performClick();
        View city = null;
        for (int i = 0; i < 100 && city == null; i++) {
            Screens.idle(30);
            View root = picker.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            city = Screens.rowWithText(picker.findViewById(R.id.recyclerView_city), "宜昌");
        }
        city.performClick();
        shadowOf(hot).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView now = hot.findViewById(R.id.today_des);
        for (int i = 0; i < 100 && !now.getText().toString().equals("12°C"); i++) {
            Screens.idle(30);
        }
        assertEquals("湖北  宜昌", ((TextView) hot.findViewById(R.id.userHeaderText)).getText().toString());
        assertEquals("12°C", now.getText().toString());

        View local = null;
        for (int i = 0; i < 100 && local == null; i++) {
            Screens.idle(50);
            Screens.layOut(home.getWindow().getDecorView());
            local = Screens.rowWithText(columns, "本地团队研发的机器人亮相");
        }
        assertEquals("宜昌", String.valueOf(columns.getAdapter().getPageTitle(columns.getCurrentItem())));
        assertNotNull("the city's news", local);
    }

    /**
     * The local column's news (by class, for 宜昌 chosen by hand as the picker keeps it): a first load that fails on the
     * network shows 网络异常 in place of the loading state, and a touch on it loads the city's news once the server answers.
     */
    @Test
    public void localNewsShowTheNetworkErrorWhenTheirFirstLoadFails() {
        com.tj.tjbase.common.ConfigKeep.putBoolean("user_choose_weather_city_auto_for_jimu", false);
        com.tj.tjbase.common.ConfigKeep.putString("user_choose_weather_city_for_jimu", "宜昌");
        String standIn = System.getProperty(com.mivenix.kct.api.ServerAddress.PROPERTY);
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, "http://127.0.0.1:9");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        LocalNewsListFragment local = LocalNewsListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        com.tj.tjbase.customview.EmptyLayout empty = local.getView().findViewById(R.id.empty_layout);
        assertTrue(Screens.until(() -> empty.getEmptyStatus() == com.tj.tjbase.customview.EmptyLayout.STATUS_NO_NET));
        System.setProperty(com.mivenix.kct.api.ServerAddress.PROPERTY, standIn);
        Screens.layOut(host.getWindow().getDecorView());
        Screens.touch(host, Screens.withText(empty, "网络异常,点击重试"));
        assertTrue(Screens.until(() -> {
            Screens.layOut(host.getWindow().getDecorView());
            return Screens.rowWithText(local.getView(), "本地团队研发的机器人亮相") != null;
        }));
    }

    /** The picker's located city (武汉, at its top), touched after 湖南's cities were looked at, is chosen with its own province. */
    @Test
    public void theLocatedCityIsChosenWithItsProvince() {
        HotActivity hot = Robolectric.buildActivity(HotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotActivity.class)).setup().get();
        hot.findViewById(R.id.userAddressAdd).performClick();
        Intent toPicker = shadowOf(hot).getNextStartedActivity();
        ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, toPicker).setup().get();
        Screens.withText(picker.getWindow().getDecorView(), "自动定位").performClick();
        View province = null;
        for (int i = 0; i < 100 && province == null; i++) {
            Screens.idle(30);
            Screens.layOut(picker.getWindow().getDecorView());
            province = Screens.rowWithText(picker.findViewById(R.id.recyclerView_province), "湖南");
        }
        province.performClick();
        Screens.layOut(picker.getWindow().getDecorView());
        assertNotNull(Screens.rowWithText(picker.findViewById(R.id.recyclerView_city), "长沙"));
        TextView located = picker.findViewById(R.id.tv_city_location);
        assertEquals("武汉", located.getText().toString());
        located.performClick();
        shadowOf(hot).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("湖北  武汉", ((TextView) hot.findViewById(R.id.userHeaderText)).getText().toString());
    }

    /** Home's 读报 column lists the papers; a touched one opens its latest date's pages, its name and date in the top bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void paperColumnListsThePapersAndOpensOnesPages() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = null;
        for (int i = 0; i < 100 && tab == null; i++) {
            Screens.idle(50);
            tab = Screens.homeColumns(home) == null ? null : Screens.withText(home.getWindow().getDecorView(), "读报");
        }
        Screens.layOut(home.getWindow().getDecorView());
        Screens.touch(home, tab);
        // the column pager slides to the column's page in the frames drawn
        ViewPager columns = Screens.homeColumns(home);
        ListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() < 2 || columns.getScrollX() != list.getLeft()); i++) {
            Screens.idle(30);
            Screens.layOut(home.getWindow().getDecorView());
            Screens.drawFrame(home.getWindow().getDecorView());
            list = Screens.find(columns, ListView.class);
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("湖北日报", list.getAdapter().getItem(0));

        // a touched paper opens its latest date's pages, one a page
        Screens.touch(home, list.getChildAt(0));
        ImagesGalleryActivity gallery = Screens.next(ImagesGalleryActivity.class);
        Screens.layOut(gallery.getWindow().getDecorView());
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.news_image_gallery_indicator)).getText().toString());
        assertEquals("第01版：要闻  第02版：本地", ((TextView) gallery.findViewById(R.id.news_image_gallery_description)).getText().toString());
        // the paper's name and date in the top bar, shown above the pages
        View bar = gallery.findViewById(R.id.common_toolbar);
        assertNotNull("the gallery's top bar", bar);
        View title = Screens.withText(bar, "湖北日报 2026-12-15");
        assertNotNull("the paper's name and date shown in the top bar", title);
        int[] at = new int[2];
        int[] pages = new int[2];
        title.getLocationInWindow(at);
        gallery.findViewById(R.id.news_image_gallery_pager).getLocationInWindow(pages);
        assertTrue(at[1] + title.getHeight() <= pages[1]);
        // the count in the bottom bar, over the pages' lower edge
        View bottom = gallery.findViewById(R.id.news_image_gallery_bottom_container);
        assertNotNull("the count in the bottom bar", Screens.withText(bottom, "1/2"));
        assertTrue(bottom.getHeight() > 0);
        int[] foot = new int[2];
        bottom.getLocationInWindow(foot);
        assertEquals(pages[1] + gallery.findViewById(R.id.news_image_gallery_pager).getHeight(), foot[1] + bottom.getHeight());

        // a tap on the page's picture moves the top bar up and the bottom bar down (once the double-tap wait and the
        // animation are over); a second brings both back. The seed's page pictures (img.invalid) never load: the page is
        // given one as loaded.
        PhotoView page = Screens.find(gallery.findViewById(R.id.news_image_gallery_pager), PhotoView.class);
        page.setImageBitmap(Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888));
        Screens.touch(gallery, page);
        Screens.idle(1000);
        assertEquals(-bar.getHeight(), bar.getTranslationY(), 0.5f);
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0.5f);
        Screens.touch(gallery, page);
        Screens.idle(1000);
        assertEquals(0, bar.getTranslationY(), 0.5f);
        assertEquals(0, bottom.getTranslationY(), 0.5f);
    }
}
