/*
 * Calls the StandIn rule's server directly through server.call with a path, an optional body and
 * an optional token, then feeds the raw answers to the app's own parsers. The first test follows
 * start-up and home: node list, app theme, start ads, subscribed columns and paged column content,
 * then a subscription change. The second checks that commenting needs a phone login, that the new
 * comment is listed first, and that a like raises the content's count.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

import java.net.URLEncoder;
import java.util.List;

import com.mivenix.kct.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's addresses, swapped by kct.server, reach the stand-in, and the app's parsers read what it answers. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void start() throws Exception {
        TJBase.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startAndHomeComeFromTheStandIn() throws Exception {
        assertEquals("node-wuhan", com.mivenix.kct.api.JsonParser.listNode(server.call("listNode", null, null)).get(0).getNodeCode());
        // The theme is saved through AppThemeManager and read back, so the tab list checked below
        // passes through the app's own storage and parsing.
        AppThemeManager.getInstance().savaAppTheme(StandIn.data(server.call("getAllAppThemeConfig", null, null)).toString());
        AppThemeBean theme = AppThemeManager.getInstance().getAppTheme();
        assertEquals(6, theme.getAppTabsArr().size());
        assertEquals("我的", theme.getAppTabsArr().get(4).getName());
        assertEquals(2, com.mivenix.kct.api.JsonParser.getImageAd(server.call("getStartAdHb?code=node-wuhan", null, null)).size());

        List<Column> columns = com.mivenix.kct.api.JsonParser.getHomeColumnList(server.call("listMemberSubscribe?deviceId=d1", null, null));
        assertEquals("要闻", columns.get(0).getName());
        // pageSize is 3, and pageNo is passed as 0 for the first page and as 3 for the second.
        String first = "listContentByColumn?column=" + columns.get(0).getId() + "&focusNo=5&pageSize=3&pageNo=";
        List<Content> page1 = com.mivenix.kct.api.JsonParser.getColumnHomePageData2(server.call(first + 0, null, null));
        // the column's app-button row (type 25) comes first, on the first page only
        assertEquals(4, page1.size());
        assertEquals(25, page1.get(0).getContentType());
        // The first content after the button row has stick status 1.
        assertEquals(1, page1.get(1).getStickStatus());
        // getColumnHomePageDataForTop reads the same first page and yields 2 items from it.
        assertEquals(2, com.mivenix.kct.api.JsonParser.getColumnHomePageDataForTop(server.call(first + 0, null, null)).size());
        // The second page holds a single item.
        assertEquals(1, com.mivenix.kct.api.JsonParser.getColumnHomePageData2(server.call(first + 3, null, null)).size());

        // The body is form-encoded: a data field holding the URL-encoded JSON array of column ids
        // and subscribed flags, here subscribing 5 and 2 and unsubscribing 1.
        server.call("addMemberSubscribe?deviceId=d1", "data=" + URLEncoder.encode("{\"array\":[{\"columnId\":5,\"subscribed\":1},"
                + "{\"columnId\":1,\"subscribed\":0},{\"columnId\":2,\"subscribed\":1}]}", "UTF-8"), null);
        columns = com.mivenix.kct.api.JsonParser.getHomeColumnList(server.call("listMemberSubscribe?deviceId=d1", null, null));
        // After the change, device d1 has 3 columns and a different column comes first.
        assertEquals(3, columns.size());
        assertEquals("科技", columns.get(0).getName());
    }

    @Test
    public void loginThenCommentShowsAndLikeCounts() throws Exception {
        // Without a token, adding a comment answers respCode 10007.
        assertEquals("10007", StandIn.data(server.call("addCommentData?contentId=1002&comment=hi", null, null)).get("respCode").getAsString());
        server.call("getAuthCode?mobilephone=13912345678", null, null);
        // After the code is requested, the code 000000 fails with suc 0, while 345678 is accepted
        // and returns an access token.
        assertEquals(0, com.mivenix.kct.api.JsonParser.getSuc(
                server.call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"13912345678\",\"phoneCode\":\"000000\"}", null)));
        String token = StandIn.data(server.call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"13912345678\",\"phoneCode\":\"345678\"}", null))
                .get("accessToken").getAsString();

        // The form-encoded comment is sent with the token, so it is posted as the logged-in
        // member.
        server.call("addCommentData", "contentId=1002&contentType=5&comment=%E5%A5%BD", token);
        Comment newest = com.mivenix.kct.api.JsonParser.listCommentByContentIdAndType(
                server.call("listCommentByContentIdAndType?contentId=1002&type=5&pageNo=0&pageSize=10", null, null)).get(0);
        assertEquals("好", newest.getText());
        // The new comment is first on page 0, under a member name built from the last four digits
        // of the phone number.
        assertEquals("用户5678", newest.getMemberName());

        String likes = "findUserLikesByContentIdAndMemberOrDeviceId?contentId=1002&deviceId=d1";
        // The count is read before and after, so the check holds whatever likes content 1002
        // already has.
        int before = StandIn.data(server.call(likes, null, null)).get("topCount").getAsInt();
        server.call("addTopDataByContent?contentId=1002&contentType=5&deviceId=d1", null, null);
        assertEquals(before + 1, StandIn.data(server.call(likes, null, null)).get("topCount").getAsInt());
        // After its like, device d1 reads userLikes 1.
        assertEquals(1, StandIn.data(server.call(likes, null, null)).get("userLikes").getAsInt());
    }
}
