// Stand-in for Jiguang's JVerification one-key login SDK (not served): a sign-in stand-in. init succeeds (8000),
// checkVerifyEnable asks Android whether the active network is mobile data, and loginAuth answers 6000 with a
// token "jv:" + the SIM's line-1 number (empty when it cannot be read), which the stand-in server takes by that rule.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class JVerificationInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(8000, "init success");
                }
            });
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** One-key login needs the carrier's network: true only when the active network is mobile data. */
    public static boolean checkVerifyEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (!initSuccess) {
            answer(listener, 3001, "not init", "");
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = "";
        String operator = "";
        if (tm != null) {
            operator = tm.getSimOperatorName();
            try {
                number = tm.getLine1Number();
            } catch (SecurityException e) {
                number = "";
            }
        }
        answer(listener, 6000, "jv:" + (number == null ? "" : number), operator == null ? "" : operator);
    }

    private static void answer(final VerifyListener listener, final int code, final String content, final String operator) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, content, operator, null);
            }
        });
    }
}
