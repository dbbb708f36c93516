package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's addresses, swapped by kct.server, reach the stand-in, and the app's parsers read what it answers. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    private StandInServer server;
    private String address;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        address = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
        TJBase.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        if (address == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        server.stop();
    }

    @Test
    public void startAndHomeComeFromTheStandIn() throws Exception {
        assertEquals("node-wuhan", com.mivenix.kct.api.JsonParser.listNode(call("listNode", null, null)).get(0).getNodeCode());
        AppThemeManager.getInstance().savaAppTheme(data(call("getAllAppThemeConfig", null, null)).toString());
        AppThemeBean theme = AppThemeManager.getInstance().getAppTheme();
        assertEquals(6, theme.getAppTabsArr().size());
        assertEquals("我的", theme.getAppTabsArr().get(4).getName());
        assertEquals(2, com.mivenix.kct.api.JsonParser.getImageAd(call("getStartAdHb?code=node-wuhan", null, null)).size());

        List<Column> columns = com.mivenix.kct.api.JsonParser.getHomeColumnList(call("listMemberSubscribe?deviceId=d1", null, null));
        assertEquals("要闻", columns.get(0).getName());
        String first = "listContentByColumn?column=" + columns.get(0).getId() + "&focusNo=5&pageSize=3&pageNo=";
        List<Content> page1 = com.mivenix.kct.api.JsonParser.getColumnHomePageData2(call(first + 1, null, null));
        assertEquals(3, page1.size());
        assertEquals(1, page1.get(0).getStickStatus());
        assertEquals(2, com.mivenix.kct.api.JsonParser.getColumnHomePageDataForTop(call(first + 1, null, null)).size());
        assertEquals(1, com.mivenix.kct.api.JsonParser.getColumnHomePageData2(call(first + 4, null, null)).size());

        call("addMemberSubscribe?deviceId=d1", "data=" + URLEncoder.encode("{\"array\":[{\"columnId\":5,\"subscribed\":1},"
                + "{\"columnId\":1,\"subscribed\":0},{\"columnId\":2,\"subscribed\":1}]}", "UTF-8"), null);
        columns = com.mivenix.kct.api.JsonParser.getHomeColumnList(call("listMemberSubscribe?deviceId=d1", null, null));
        assertEquals(2, columns.size());
        assertEquals("科技", columns.get(0).getName());
    }

    @Test
    public void loginThenCommentShowsAndLikeCounts() throws Exception {
        assertEquals("10007", data(call("addCommentData?contentId=1002&comment=hi", null, null)).get("respCode").getAsString());
        call("getAuthCode?mobilephone=13912345678", null, null);
        assertEquals(0, com.mivenix.kct.api.JsonParser.getSuc(
                call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"13912345678\",\"phoneCode\":\"000000\"}", null)));
        String token = data(call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"13912345678\",\"phoneCode\":\"345678\"}", null))
                .get("accessToken").getAsString();

        call("addCommentData", "contentId=1002&contentType=5&comment=%E5%A5%BD", token);
        Comment newest = com.mivenix.kct.api.JsonParser.listCommentByContentIdAndType(
                call("listCommentByContentIdAndType?contentId=1002&type=5&pageNo=1&pageSize=10", null, null)).get(0);
        assertEquals("好", newest.getText());
        assertEquals("用户5678", newest.getMemberName());

        String likes = "findUserLikesByContentIdAndMemberOrDeviceId?contentId=1002&deviceId=d1";
        int before = data(call(likes, null, null)).get("topCount").getAsInt();
        call("addTopDataByContent?contentId=1002&contentType=5&deviceId=d1", null, null);
        assertEquals(before + 1, data(call(likes, null, null)).get("topCount").getAsInt());
        assertEquals(1, data(call(likes, null, null)).get("userLikes").getAsInt());
    }

    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** an answer; a path without a leading slash is under the client base that api.Api names */
    private String call(String path, String body, String token) throws Exception {
        String url = path.startsWith("/") ? "https://api.newsapp.example" + path : "https://api.newsapp.example/amc/client/" + path;
        HttpURLConnection c = (HttpURLConnection) new URL(ServerAddress.of(url)).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
