// Stand-in for Jiguang's JMLink deep-link SDK (not served): routerV2 reads the query parameters of the link
// the app was opened with and hands them to the registered response, as the SDK does with a link's scene data.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();
    private JMLinkResponse response;
    private boolean debug;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    /**
     * A link without query parameters (or no link) is no scene: nothing is reported. A page's hash route
     * (https://host/app/#/index_share?contentType=1&activityId=5) carries them after its '#'.
     */
    public void routerV2(Uri uri) {
        Uri query = uri != null && uri.getQuery() == null && uri.getFragment() != null ? Uri.parse(uri.getFragment()) : uri;
        if (uri == null || response == null || uri.isOpaque() || query.getQueryParameterNames().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : query.getQueryParameterNames()) {
            params.put(name, query.getQueryParameter(name));
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.uri = uri;
        obj.paramMap = params;
        response.response(obj);
    }
}
