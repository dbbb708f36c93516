/*
 * Covers the tip screens under Robolectric: the channel tabs with the first channel's list, paging
 * in channel 6, and a new tip going from the 帮办 tab through the form to the member's own list and
 * detail page. Class setup writes a copied seed with extra tips and points the kct.server.seed
 * property at it. The property is cleared after all tests, and each test ends signed out.
 */
package com.mivenix.kct.ui.baoliao;

import static com.mivenix.kct.Screens.submitText;
import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.next;
import static com.mivenix.kct.Screens.openTab;
import static com.mivenix.kct.Screens.touch;
import static com.mivenix.kct.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.mivenix.kct.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.mivenix.kct.ui.baoliao.fragment.BaoliaoNewListFragment;
import com.mivenix.kct.ui.baoliao.fragment.NewMybaoliaoListFragment;
import com.mivenix.kct.ui.basic.MainActivity;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StandInServer;


/**
 * Tips: the channel tabs with each channel's published tips, whose next page is asked for again when it failed; a new
 * tip with a picture waits for review in the member's "我的" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    @Rule
    public final StandIn server = new StandIn();

    /** The seed with 20 more published tips of member 2 in channel 6 (求助), older than its own: more than a page (20) of them. */
    @BeforeClass
    public static void moreTips() throws Exception {
        // The copy lives in a fresh temp directory with seed.json beside seed-community.json,
        // because the community file is found as a sibling of the seed.
        Path seed = Paths.get(StandInServer.SEED), dir = Files.createTempDirectory("seed");
        JsonObject community = JsonParser.parseString(Files.readString(seed.resolveSibling("seed-community.json"))).getAsJsonObject();
        JsonArray tips = community.getAsJsonArray("disclose");
        JsonObject model = tips.get(0).getAsJsonObject(); // 5001: member 2's, published
        for (int i = 1; i <= 20; i++) {
            // Each extra tip is a deep copy of that first tip, so only its id, channel, title and
            // times differ.
            JsonObject tip = model.deepCopy();
            // This gives ids 5901 to 5920.
            tip.addProperty("id", 5900 + i);
            tip.addProperty("channelId", 6);
            tip.addProperty("title", "求助" + i);
            // Two-digit minutes from 01 to 20 keep the extra tips' times in order, even as
            // strings.
            tip.addProperty("creationTime", String.format("2026-03-01 10:%02d:00", i));
            tip.addProperty("publishTime", String.format("2026-03-01 11:%02d:00", i));
            tips.add(tip);
        }
        // The main seed is copied unchanged; only the community file is rewritten.
        Files.copy(seed, dir.resolve("seed.json"));
        Files.writeString(dir.resolve("seed-community.json"), community.toString());
        System.setProperty("kct.server.seed", dir.resolve("seed.json").toString());
    }

    @AfterClass
    public static void seedAsItWas() {
        System.clearProperty("kct.server.seed");
    }

    @After
    public void signOut() {
        // Signing out through the User singleton keeps the login of newTipWaitsForReviewInMyTips
        // from carrying into the next test.
        User.getInstance().setIsLogined(false);
    }

    @Test
    public void channelTabsShowPublishedTips() {
        NewBaoliaoMainListActivity activity = Robolectric.buildActivity(NewBaoliaoMainListActivity.class).setup().get();
        // Waits 1.5 s for the channels to arrive before the pager's three pages are read.
        idle(1500);
        ViewPager pager = activity.findViewById(R.id.baoliao_column_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("身边事", pager.getAdapter().getPageTitle(0));
        assertEquals("我的", pager.getAdapter().getPageTitle(2));
        View decor = activity.getWindow().getDecorView();
        layOut(decor);
        idle(1500);
        BaoliaoNewListFragment first = null;
        // The pager's fragments live in a host fragment's child manager, so both levels are
        // searched, and the first BaoliaoNewListFragment found is kept.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof BaoliaoNewListFragment && first == null) {
                    first = (BaoliaoNewListFragment) f;
                }
            }
        }
        RecyclerView list = ((SmartRefreshView) first.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
        // channel 4 holds one published tip and one still waiting for review
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Channel 6's published tips (by class): a next page that fails on the network is asked for again. */
    @Test
    public void channelAsksAgainForTheNextPageThatFailed() {
        // A plain FragmentActivity hosts the fragment so only the channel list runs, given
        // categoryId 6 in its arguments.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        BaoliaoNewListFragment channel = new BaoliaoNewListFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("categoryId", 6);
        channel.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        // The paging check is shared with MyHelperTest and gets the refresh layout and the server
        // rule.
        com.mivenix.kct.ui.deputy.MyHelperTest.assertNextPageAskedAgain(channel.getView().findViewById(R.id.refreshLayout), server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void newTipWaitsForReviewInMyTips() throws Exception {
        server.login("13800000001");
        // from home: the 帮办 tab's 我要留言 opens the tip form
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(home, "帮办");
        layOut(home.getWindow().getDecorView());
        View publish = withText(home.findViewById(R.id.rv_function), "我要留言");
        ((View) publish.getParent()).performClick();
        PublishBaoLiaoActivity activity = next(PublishBaoLiaoActivity.class);
        idle(1000);
        // the add-picture and add-video cells show their pictures at touch size; the add-picture cell asks for the camera
        // and storage, which the manifest declares: granted, the picker opens
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        layOut(activity.getWindow().getDecorView());
        RecyclerView grid = activity.findViewById(R.id.rv_image_list);
        for (RecyclerView cells : new RecyclerView[]{grid, activity.findViewById(R.id.rv_video_list)}) {
            ImageView add = cells.getChildAt(0).findViewById(R.id.image);
            float dp44 = 44 * add.getResources().getDisplayMetrics().density;
            assertTrue(add.getDrawable() != null && add.getWidth() >= dp44 && add.getHeight() >= dp44);
        }
        // With nothing picked yet, the toast must report nine more pictures allowed.
        grid.getChildAt(0).performClick();
        assertEquals("还可添加9张图片", ShadowToast.getTextOfLatestToast());
        // the address row, with location granted, locates (the manifest declares it, which the permission check reads)
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TextView address = activity.findViewById(R.id.tv_address);
        address.performClick();
        // Only the change to the locating text is checked; no location is delivered.
        assertEquals("正在定位...", address.getText().toString());
        View submit = submitText(activity.findViewById(R.id.wrapToolbar));
        touch(activity, submit);
        // Submitting with an empty message is refused with a toast.
        assertEquals("爆料内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.messageEdit)).setText("汉口江滩的灯光秀今晚开始");
        // the picture picked goes with it: uploaded first, then named in the tip
        File picture = new File(activity.getCacheDir(), "lights.png");
        // These bytes are written as the picture and compared at the end with what the detail
        // page's picture address serves.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff, 'e', 'n', 'd'};
        Files.write(picture.toPath(), bytes);
        // The result goes back to the picker the earlier tap started, carrying the file's uri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // Sleeps 600 ms so the picked picture is added; the grid then counts it plus the add cell,
        // 2 items.
        Thread.sleep(600);
        assertEquals("the picture added before the add cell", 2, grid.getAdapter().getItemCount());
        touch(activity, submit);
        idle(1500);
        // A finishing activity is taken as the submit having gone through.
        assertTrue(activity.isFinishing());

        // "我的" on the tips screen lists the member's own tips with their review state
        NewBaoliaoMainListActivity main = Robolectric.buildActivity(NewBaoliaoMainListActivity.class).setup().get();
        idle(1500);
        ((ViewPager) main.findViewById(R.id.baoliao_column_viewpager)).setCurrentItem(2);
        idle(1500);
        View decor = main.getWindow().getDecorView();
        layOut(decor);
        NewMybaoliaoListFragment mine = null;
        // The same two-level search as above, this time for the member's own list; the last match
        // is kept.
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof NewMybaoliaoListFragment) {
                    mine = (NewMybaoliaoListFragment) f;
                }
            }
        }
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        layOut(list);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("汉口江滩的灯光秀今晚开始", ((TextView) row.findViewById(R.id.baoliao_item_title)).getText().toString());
        // The new tip must show as not yet reviewed.
        assertEquals("未审核", ((TextView) row.findViewById(R.id.mybaoliao_type)).getText().toString());
        // tapping the row opens that tip, with its picture as the stand-in keeps it
        row.findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewBaoliaoDetailActivity.class.getName(), next.getComponent().getClassName());
        NewBaoliaoDetailActivity tip = Robolectric.buildActivity(NewBaoliaoDetailActivity.class, next).setup().get();
        ViewGroup pictures = tip.findViewById(R.id.image_layout);
        // Waits up to about 3 s for the picture views to be added.
        for (int i = 0; i < 30 && pictures.getChildCount() == 0; i++) {
            idle(100);
        }
        assertEquals(1, pictures.getChildCount());
        // The picture view's tag holds its address, and reading it back must give exactly the
        // bytes written, so the upload kept them unchanged.
        String url = (String) pictures.getChildAt(0).findViewById(R.id.image_item).getTag();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
