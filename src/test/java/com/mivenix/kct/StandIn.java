package com.mivenix.kct;

import com.google.gson.JsonObject;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.ServerAddress;
import com.tj.tjbase.utils.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * The stand-in server for one test ({@code @Rule public final StandIn server = new StandIn();}): started on a free port
 * and named in {@code kct.server} before the test, stopped and the property put back after it. Calls and sign-in against it.
 */
public final class StandIn extends ExternalResource {
    private StandInServer server;
    private String address;
    private String token;
    private boolean signedIn;
    private boolean loggedIn;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        address = System.getProperty(ServerAddress.PROPERTY);
        System.setProperty(ServerAddress.PROPERTY, server.address());
        // xUtils drops an @Event click that comes within 300 ms after the last one, and keeps that time across
        // tests (whose clocks start over): a last click "later" than now lets each test's first click through.
        java.lang.reflect.Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
                .getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MAX_VALUE);
    }

    @Override
    protected void after() {
        if (signedIn) {
            com.tj.tjbase.bean.User.getInstance().setIsLogined(false);
        }
        if (loggedIn) {
            com.tj.tjbase.bean.User.getInstance().clearUserInfo();
        }
        if (address == null) {
            System.clearProperty(ServerAddress.PROPERTY);
        } else {
            System.setProperty(ServerAddress.PROPERTY, address);
        }
        server.stop();
    }

    public String address() {
        return server.address();
    }

    /**
     * The login rule: getAuthCode, then loginByPhone with the phone's last six digits as the code. The app keeps the
     * token and the member signs in as the app signs in (getMemberByToken fills User, kept on the device), and is
     * signed out of User after the test. Returns the token.
     */
    public String login(String phone) {
        call("getAuthCode?mobilephone=" + phone, null);
        token = data(call("/amc/v1/loginByPhone", "{\"phoneNumber\":\"" + phone + "\",\"phoneCode\":\""
                + phone.substring(5) + "\",\"authType\":\"sms\"}")).get("accessToken").getAsString();
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_access_token_jimu_news_integration", token);
        com.tj.tjbase.bean.User user = JsonParser.memberLogin(call("getMemberByToken", null));
        user.setIsLogined(true);
        loggedIn = true;
        new com.tj.tjbase.bean.SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        return token;
    }

    /** This member signed in on the device only (no server token), as the screen walks take him; signed out after the test. */
    public void signIn(int memberId) {
        com.tj.tjbase.bean.User.getInstance().setUserId(memberId);
        com.tj.tjbase.bean.User.getInstance().setIsLogined(true);
        signedIn = true;
    }

    /** The same, the member with this name (a signed-in member always has one: the mine tab shows it). */
    public void signIn(int memberId, String name) {
        signIn(memberId);
        com.tj.tjbase.bean.User.getInstance().setUsername(name);
    }

    public static JsonObject data(String answer) {
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * The answer to an app address (a path without a leading slash is under the client base that api.Api names), sent
     * with the signed-in member's token (or the one given); a body that is JSON goes as JSON, any other as a form.
     */
    public String call(String path, String body) {
        return call(path, body, token);
    }

    public String call(String path, String body, String token) {
        try {
            String url = path.startsWith("/") ? "https://api.newsapp.example" + path : "https://api.newsapp.example/amc/client/" + path;
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerAddress.of(url)).openConnection();
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
