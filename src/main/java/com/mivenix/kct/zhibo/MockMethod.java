/*
 * Fetches a sign string by HTTP GET on a new background thread, then passes it to a callback on
 * the activity's UI thread. The request address is the configured base with the operation
 * appended, and the whole response body becomes the sign. Any error ends in onGetSignFailed
 * instead.
 */
package com.mivenix.kct.zhibo;

import com.mivenix.kct.api.ServerAddress;
import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MockMethod {

    private static final String mock_server_addr = ServerAddress.of("http://www3.sign-server.example/index.php?m=live&c=live&a=sign&key=");

    public static void getSign(final Activity activity, final String operation, final MockServerCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation is appended as given, so operation "abc" gives an address ending
                // in key=abc.
                String urlStr = mock_server_addr + operation;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(urlStr);
                    conn = (HttpURLConnection) url.openConnection();
                    // Connecting or reading gives up after 5000 ms, which ends in onGetSignFailed.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line body is joined into one string
                    // with no separators.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    final String sign = response.toString();

                    // Posting back lets the callback update views, which Android allows only on
                    // the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetSignSuccess(sign);
                        }
                    });
                } catch (Throwable t) {
                    // Catching Throwable sends any error to onGetSignFailed, including timeouts
                    // and error status codes that make getInputStream throw.
                    t.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onGetSignFailed();
                        }
                    });
                } finally {
                    // conn is still null if the URL fails to parse or the connection fails to
                    // open, hence the check.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Both methods are invoked on the UI thread of the activity passed to getSign.
     */
    public interface MockServerCallback {

        void onGetSignFailed();

        void onGetSignSuccess(String sign);
    }
}
