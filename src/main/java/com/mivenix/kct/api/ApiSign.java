/*
 * Signs an outgoing request. addSign puts a millisecond timestamp header and a signature header on
 * the request, and sign builds that signature from the query-string parameters and the same
 * timestamp. Because only getQueryStringParams() is read, body parameters and headers play no
 * part, and addSign must run after the last query parameter is added.
 */
package com.mivenix.kct.api;

import com.mivenix.kct.utils.StrMd5;
import com.tj.tjbase.http.BaseApi;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.util.KeyValue;

/**
 * 签名参数
 */

public class ApiSign {

    /**
     * Header names under which addSign stores the signature and its timestamp.
     */
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * 对ReqParams加签名
     * @param params
     */
    public static void addSign(BaseApi.ReqParams params) {
        // The timestamp is read once, so the header value and the string hashed into the signature
        // always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.setHeader(KEY_TIMESTAMP, timestamp);
        params.setHeader(KEY_SIGNATURE, sign(params, timestamp));
    }

    /**
     * 生成sig
     * @param timestamp 时间戳
     * @param params queryParams
     * @return
     */
    private static String sign(BaseApi.ReqParams params, String timestamp) {
        List<KeyValue> queryStringParams = params.getQueryStringParams();

        // With no query parameters the signature is the plain timestamp string, not a hash.
        if(queryStringParams == null || queryStringParams.isEmpty()) {
            return timestamp;
        }

        // queryParams排序
        Collections.sort(queryStringParams, new Comparator<KeyValue>() {
            @Override
            public int compare(KeyValue o1, KeyValue o2) {
                // This is a case-sensitive ordinal comparison, so "B" sorts before "a".
                // Collections.sort is stable, so duplicate keys keep their added order. A null key
                // throws NullPointerException.
                return o1.key.compareTo(o2.key);
            }
        });

        // 拼装成字符串: key1value1key2value2，跳过值为null的参数
        StringBuilder sb = new StringBuilder();

        for (KeyValue kv : queryStringParams) {
            if(kv.value == null) continue;
            sb.append(kv.key);
            sb.append(kv.value);
        }

        // 追加时间戳
        sb.append(timestamp);
        // Example: query b=2 and a=1 with timestamp T sort to a, b and hash "a1b2T"; a parameter
        // with a null value adds neither its key nor its value.
        return StrMd5.MD5(sb.toString());
    }
}
