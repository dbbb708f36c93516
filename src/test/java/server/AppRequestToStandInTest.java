/*
 * Sends the share-points request through BaseApi with a logged-in user and checks the server's
 * JSON answer. The first share of content 1001 scores 2 points with suc 1, and an identical second
 * request gets suc 0.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.ArrayList;
import java.util.List;

import com.mivenix.kct.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.Callback;
import org.xutils.x;

/** The app's own request code, pointed by kct.server, reaches the stand-in, which applies its points rule. */
@RunWith(RobolectricTestRunner.class)
public class AppRequestToStandInTest {
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void start() throws Exception {
        TJBase.getInstance().init(RuntimeEnvironment.getApplication());
        // xUtils' x.Ext is initialized with the application before BaseApi sends any request.
        x.Ext.init(RuntimeEnvironment.getApplication());
        // Sets the User singleton to a logged-in user 1 before any request is sent.
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
    }

    @Test
    public void sharePointsCountOnceADay() throws Exception {
        JsonObject first = addShareScore();
        JsonObject again = addShareScore();
        assertEquals(1, first.get("suc").getAsInt());
        assertEquals(2, first.getAsJsonObject("data").get("points").getAsInt());
        assertEquals(0, again.get("suc").getAsInt());
    }

    private JsonObject addShareScore() throws Exception {
        List<String> answers = new ArrayList<>();
        // The callback stores the body on success or the exception's text on error, so either
        // outcome ends the wait loop below and the first answer is parsed.
        BaseApi.addUnifiedScore("fxcg", 5, 1001, "长江大桥今晚亮灯迎新年", "分享", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                answers.add(String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        // Runs queued main-looper tasks up to 500 times, 10 ms apart, about 5 seconds in all,
        // since the test itself must drive the main looper for any work posted there.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // With no answer, get(0) throws; an error's text is not a JSON object, so the parse or
        // getAsJsonObject fails and the test stops here.
        return JsonParser.parseString(answers.get(0)).getAsJsonObject();
    }
}
