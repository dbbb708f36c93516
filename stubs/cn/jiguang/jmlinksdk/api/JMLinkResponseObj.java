// Stand-in for Jiguang's JMLinkResponseObj (not served): a deep link and its parameters.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.Map;

public class JMLinkResponseObj {
    public Uri uri;
    public Map<String, String> paramMap;
}
