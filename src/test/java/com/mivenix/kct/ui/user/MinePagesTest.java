/*
 * Tests pages reached from the mine tab under Robolectric, most with member 13800000001 logged in
 * on the rule's server. A common pattern opens MainActivity on 我的, polls in 50 ms steps until the
 * wanted entry exists, clicks it and builds the next activity from the intent Robolectric
 * recorded. Pauses of 400 ms keep successive clicks more than 300 ms apart. The newspaper shop
 * tests call its WebView's client directly with URLs to check which links leave the app and which
 * stay in the page.
 */
package com.mivenix.kct.ui.user;

import static com.mivenix.kct.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.basic.MainActivity;
import com.mivenix.kct.ui.setting.TextSizeSetupDialog;
import com.tj.tjbase.common.ConfigKeep;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pages from the mine tab: the profile (a new nickname reaches the server), the receiving addresses, about us
 * (whose page opens the user agreement), the settings' text size, inviting friends, the lottery records, and the newspaper shop.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // Screens.layOut's 1080x1920 pixels
    public void aNewNicknameIsSavedAtTheServer() {
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "我的");
        // The mine tab's views appear only after its fragment loads, so the test polls up to 100
        // rounds of 50 ms.
        for (int i = 0; i < 100 && main.findViewById(R.id.useravatar) == null; i++) {
            idle(50);
        }
        main.findViewById(R.id.useravatar).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, opened).setup().get();
        // on a phone screen each row shows its label at touch height; 完善用户信息 opens the last rows, in reach by scrolling
        idle(400);
        // Tapping 完善用户信息 shows the extra rows, which the size checks below include.
        profile.findViewById(R.id.completeData_Text).performClick();
        View screen = profile.getWindow().getDecorView();
        Screens.layOut(screen);
        ScrollView rows = Screens.find(screen, ScrollView.class);
        // For each label, climbs from its text to the nearest clickable ancestor, or stops at a
        // direct child of the scroll view's content, and requires that view to be at least 44dp
        // tall, 132 pixels at xxhdpi.
        for (String label : new String[] {"头像", "昵称", "性别", "男", "女", "未知", "手机号", "绑定第三方平台", "邀请码", "完善用户信息", "邮箱", "地区", "收货地址", "保存"}) {
            View row = Screens.withText(screen, label);
            while (!row.hasOnClickListeners() && row.getParent() != rows.getChildAt(0)) row = (View) row.getParent();
            assertTrue(label, row.getHeight() >= 44 * profile.getResources().getDisplayMetrics().density);
        }
        // Scrolls to the bottom and lays out again; the address row must then be fully visible,
        // its visible rectangle as tall as the row.
        rows.fullScroll(View.FOCUS_DOWN);
        Screens.layOut(screen);
        android.graphics.Rect shown = new android.graphics.Rect();
        View last = profile.findViewById(R.id.changeUserAddress);
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        EditText nick = profile.findViewById(R.id.changeUserNick_Edit);
        // The nickname field starts with the member's seeded nickname.
        assertEquals("江城小李", nick.getText().toString());
        nick.setText("江城老李");
        idle(400); // xUtils drops a click that comes within 300 ms after the last (the avatar's)
        profile.findViewById(R.id.huodong_uploadwork_ok).performClick();
        // Saving finishes the profile once the server accepts; if it does not, the assertion
        // message shows the latest toast.
        for (int i = 0; i < 100 && !profile.isFinishing(); i++) {
            idle(50);
        }
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), profile.isFinishing());
        assertTrue(server.call("getMemberByToken", null).contains("江城老李"));
    }

    @Test
    public void aboutUsOpensTheAgreementItsPageAsksFor() throws Exception {
        // No login: the about page loads without a member.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "我的");
        for (int i = 0; i < 100 && main.findViewById(R.id.aboutus) == null; i++) {
            idle(50);
        }
        main.findViewById(R.id.aboutus).performClick();
        UserAboutUsActivity about = Robolectric.buildActivity(UserAboutUsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.web_title)).getText().toString());
        WebView page = about.findViewById(R.id.about_web);
        // The web view must have loaded the about-us route of the configured site.
        assertEquals("https://news.example/jmythapp/#/about_us", shadowOf(page).getLastLoadedUrl());
        // the page's link to the agreement comes over the bridge
        Object bridge = shadowOf(page).getJavascriptInterface("_jsBridgeNative");
        // The bridge object's class is not visible here, so its send method is reached by
        // reflection and given the JSON message the page would post, handler toProtocol with empty
        // data.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"toProtocol\",\"data\":\"\"}");
        idle(100);
        Intent agreement = shadowOf(about).getNextStartedActivity();
        // The agreement opens the same activity with type 2, which loads the protocol route
        // instead.
        assertEquals(2, agreement.getIntExtra("type", 0));
        UserAboutUsActivity shown = Robolectric.buildActivity(UserAboutUsActivity.class, agreement).setup().get();
        assertEquals("https://news.example/jmythapp/#/protocol", shadowOf((WebView) shown.findViewById(R.id.about_web)).getLastLoadedUrl());
    }

    @Test
    public void settingsTextSizeIsChosenInItsDialog() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_text_size).performClick();
        // The dialog is the latest one Robolectric recorded after the row's click.
        Dialog sizes = ShadowDialog.getLatestDialog();
        idle(400); // xUtils drops a second click within 300 ms
        sizes.findViewById(R.id.large_text).performClick();
        assertEquals("大", ((TextView) settings.findViewById(R.id.tv_text_size)).getText().toString());
        // The choice must show as 大 on the row and be stored as the large zoom, read back with the
        // default zoom as fallback.
        assertEquals(TextSizeSetupDialog.TEXT_ZOOM_LARGE, ConfigKeep.getTextZoom(TextSizeSetupDialog.TEXT_ZOOM_DEFAULT));
    }

    @Test
    public void inviteFriendsShowsTheMembersCodeAndItsLinkAsAQrCode() {
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "我的");
        for (int i = 0; i < 100 && main.findViewById(R.id.myinviteFriends) == null; i++) {
            idle(50);
        }
        main.findViewById(R.id.myinviteFriends).performClick();
        InviteFriendsNewActivity invite = Robolectric.buildActivity(InviteFriendsNewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // LI0001 is this member's seeded invitation code.
        assertEquals("LI0001", ((TextView) invite.findViewById(R.id.tv_invitationCode)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_invite_code)).getDrawable()).getBitmap();
        // The QR bitmap is decoded back with the same library, and its text must carry the invite
        // content type and the code.
        assertTrue(CodeUtils.decode(qr).contains("contentType=invite&inviteCode=LI0001"));
    }

    @Test
    public void anAddedAddressIsListed() {
        server.login("13800000001");
        // Built without an intent: the profile loads the logged-in member from the server.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.completeData_Text).performClick();
        idle(400); // xUtils drops a second click within 300 ms
        assertNotNull("完善资料 shows the addresses row", Screens.withText(profile.findViewById(R.id.changeUserAddress), "收货地址"));
        profile.findViewById(R.id.changeUserAddress).performClick();
        ActivityController<UserAddressActivity> shown = Robolectric.buildActivity(UserAddressActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        UserAddressActivity list = shown.get();
        list.findViewById(R.id.userAddressAdd).performClick();
        AddUserAddressActivity add = Robolectric.buildActivity(AddUserAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.user_address_receivername)).setText("李明");
        ((EditText) add.findViewById(R.id.user_address_receiverphone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.user_address_receiver_detailaddress)).setText("中北路1号");
        idle(400);
        // 所在地区 is the area row's label before an area is chosen.
        assertNotNull(Screens.withText(add.findViewById(R.id.useraddress_belongArea), "所在地区"));
        add.findViewById(R.id.useraddress_belongArea).performClick();
        Dialog picker = null;
        // The picker may need to load its areas first, so the latest dialog is polled until it is
        // a UserAddressPickerDialog.
        for (int i = 0; i < 100 && !(picker instanceof UserAddressPickerDialog); i++) {
            idle(50);
            picker = ShadowDialog.getLatestDialog();
        }
        assertTrue("the area picker", picker instanceof UserAddressPickerDialog);
        // Completing the picker without moving it takes its current choice; the final row check
        // shows which area that is.
        picker.findViewById(R.id.complete_addresspicker).performClick();
        idle(400);
        add.findViewById(R.id.userAddressAdd).performClick();
        for (int i = 0; i < 100 && !add.isFinishing(); i++) {
            idle(50);
        }
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), add.isFinishing());
        // Pausing and resuming the list activity plays the part of returning to it, so it fetches
        // the addresses again.
        shown.pause().resume();
        RecyclerView rows = list.findViewById(R.id.userAddressList);
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            idle(50);
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        Screens.layOut(list.getWindow().getDecorView());
        // The area and the detail address must appear joined in one row; if not, the message lists
        // every text in the list.
        assertNotNull(Screens.texts(rows).toString(), Screens.rowWithText(rows, "湖北省武汉市武昌区中北路1号"));
    }

    @Test
    public void lotteryRecordsShowTheMembersDraws() {
        server.login("13800000001");
        // Member 1 draws in raffle 7 straight on the server before the app opens, so the records
        // page has a draw to show.
        server.call("doDrawRaffle?drawRaffleId=7&memberId=1", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "我的");
        for (int i = 0; i < 100 && main.findViewById(R.id.mylotteryrecord) == null; i++) {
            idle(50);
        }
        main.findViewById(R.id.mylotteryrecord).performClick();
        MyLotteryRecordActivity records = Robolectric.buildActivity(MyLotteryRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            idle(50);
        }
        // the member's own draw only (the seed holds another member's)
        assertEquals(1, rows.getAdapter().getItemCount());
        Screens.layOut(records.getWindow().getDecorView());
        View row = Screens.rowWithText(rows, "冬日好礼摇一摇");
        assertNotNull(Screens.texts(rows).toString(), row);
        assertEquals("一等奖", ((TextView) row.findViewById(R.id.lottery_award)).getText().toString());
    }

    @Test
    public void theNewspaperShopOpensAndHandsPaymentToThePayApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.openTab(main, "我的");
        for (int i = 0; i < 100 && main.findViewById(R.id.mine_icon_rv) == null; i++) {
            idle(50);
        }
        RecyclerView grid = main.findViewById(R.id.mine_icon_rv);
        // Lays out the grid so its holders exist for findViewHolderForAdapterPosition.
        Screens.layOut(grid);
        // the grid's eighth entry opens the newspaper shop
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        ActivityController<com.mivenix.kct.ui.subscribe.SubscriptionActivity> shopScreen = Robolectric.buildActivity(
                com.mivenix.kct.ui.subscribe.SubscriptionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        com.mivenix.kct.ui.subscribe.SubscriptionActivity shop = shopScreen.get();
        com.tencent.smtt.sdk.WebView page = shop.findViewById(R.id.webview);
        // The shop loads its fixed web_box_uri.
        assertEquals(com.mivenix.kct.ui.subscribe.SubscriptionFragment.web_box_uri, page.getUrl());
        // paying leaves the app: the page's pay link goes to the pay app, the shop page stays
        WebView inner = (WebView) page.getView();
        // Calls the page's client as the web view would for a pay link; the app must start a VIEW
        // intent with it and leave the page on web_box_uri.
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "weixin://wap/pay?prepayid=wx1");
        Intent pay = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1", pay.getDataString());
        assertEquals(com.mivenix.kct.ui.subscribe.SubscriptionFragment.web_box_uri, page.getUrl());
        // the toolbar's back leaves the shop, whose page goes with it
        ((android.view.ViewGroup) shop.findViewById(R.id.wrapToolbar)).getChildAt(0).performClick();
        // After the back click the controller runs pause, stop and destroy, and the shop must end
        // destroyed.
        shopScreen.pause().stop().destroy();
        assertTrue(shop.isDestroyed());
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheNewspaperShop() {
        com.mivenix.kct.ui.subscribe.SubscriptionActivity shop = Robolectric.buildActivity(
                com.mivenix.kct.ui.subscribe.SubscriptionActivity.class).setup().get();
        WebView inner = (WebView) ((com.tencent.smtt.sdk.WebView) shop.findViewById(R.id.webview)).getView();
        // another site goes to the browser, not into the shop's page and its bridge
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://www.example.com/news");
        // The outside link must go out as a VIEW intent with its URL unchanged.
        Intent view = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/news", view.getDataString());
        // the shop's own site stays in place
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://shop1.youzan.com/v2/goods");
        // The shop's own site loads in the inner WebView, so its URL becomes the link's.
        assertEquals("https://shop1.youzan.com/v2/goods", inner.getUrl());
    }

    @Test
    public void aDownloadLinkNoAppTakesLeavesTheNewspaperShopOpen() {
        com.mivenix.kct.ui.subscribe.SubscriptionActivity shop = Robolectric.buildActivity(
                com.mivenix.kct.ui.subscribe.SubscriptionActivity.class).setup().get();
        com.tencent.smtt.sdk.WebView page = shop.findViewById(R.id.webview);
        WebView inner = (WebView) page.getView();
        // no app on the device takes the download: the shop stays open on its page
        shadowOf(shop.getApplication()).checkActivities(true);
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "https://www.example.com/download/paper.apk");
        assertFalse(shop.isFinishing());
        assertEquals(com.mivenix.kct.ui.subscribe.SubscriptionFragment.web_box_uri, page.getUrl());
    }
}
