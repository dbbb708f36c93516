package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivenix.kct.api.ServerAddress;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's addresses, swapped by kct.server, reach the stand-in server, which answers from its data. */
public class StandInServerTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.address());
    }

    @After
    public void stop() {
        System.clearProperty(ServerAddress.PROPERTY);
        server.stop();
    }

    @Test
    public void homeColumnsAndPages() throws Exception {
        JsonArray columns = call("listMemberSubscribe?deviceId=d1", null, null).getAsJsonArray("array");
        assertEquals("要闻", columns.get(0).getAsJsonObject().get("columnName").getAsString());
        int first = columns.get(0).getAsJsonObject().get("columnId").getAsInt();

        JsonObject page1 = call("listContentByColumn?column=" + first + "&pageNo=1&pageSize=3&focusNo=5", null, null);
        JsonObject page3 = call("listContentByColumn?column=" + first + "&pageNo=3&pageSize=3&focusNo=5", null, null);
        assertEquals(3, page1.getAsJsonArray("contentList").size());
        assertEquals(1, page1.getAsJsonArray("contentList").get(0).getAsJsonObject().get("stickStatus").getAsInt());
        assertEquals(2, page1.getAsJsonArray("focusList").size());
        assertEquals(2, page3.getAsJsonArray("contentList").size());
        assertEquals(0, page3.getAsJsonArray("focusList").size());

        call("addMemberSubscribe?deviceId=d1", "data=" + java.net.URLEncoder.encode(
                "{\"array\":[{\"columnId\":5,\"subscribed\":1},{\"columnId\":1,\"subscribed\":0},{\"columnId\":2,\"subscribed\":1}]}",
                "UTF-8"), null);
        JsonArray mine = call("listMemberSubscribe?deviceId=d1", null, null).getAsJsonArray("array");
        assertEquals(2, mine.size());
        assertEquals("科技", mine.get(0).getAsJsonObject().get("columnName").getAsString());
    }

    @Test
    public void loginThenCommentShowsAndLikeCounts() throws Exception {
        assertEquals("10007", call("addCommentData?contentId=1002&comment=hi", null, null).get("respCode").getAsString());
        call("getAuthCode?mobilephone=13912345678", null, null);
        assertTrue(call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"13912345678\",\"phoneCode\":\"000000\"}", null)
                .entrySet().isEmpty());
        String token = call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"13912345678\",\"phoneCode\":\"345678\"}", null)
                .get("accessToken").getAsString();

        call("addCommentData", "contentId=1002&contentType=5&comment=%E5%A5%BD", token);
        JsonObject newest = call("listCommentByContentIdAndType?contentId=1002&type=5&pageNo=1&pageSize=10", null, null)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("好", newest.get("comment").getAsString());
        assertEquals("用户5678", newest.get("memberName").getAsString());

        int before = call("findUserLikesByContentIdAndMemberOrDeviceId?contentId=1002&deviceId=d1", null, null)
                .get("topCount").getAsInt();
        call("addTopDataByContent?contentId=1002&contentType=5&deviceId=d1", null, null);
        JsonObject after = call("findUserLikesByContentIdAndMemberOrDeviceId?contentId=1002&deviceId=d1", null, null);
        assertEquals(before + 1, after.get("topCount").getAsInt());
        assertEquals(1, after.get("userLikes").getAsInt());
    }

    /** data of an answer; a path without a leading slash is under the client base that api.Api names */
    private JsonObject call(String path, String body, String token) throws Exception {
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
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data");
        }
    }
}
