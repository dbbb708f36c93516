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

    /** A link without query parameters (or no link) is no scene: nothing is reported. */
    public void routerV2(Uri uri) {
        if (uri == null || response == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.uri = uri;
        obj.paramMap = params;
        response.response(obj);
    }
}
