// Stand-in for Jiguang's AuthPageEventListener (not served): events of the one-key login page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int type, String eventMsg);
}
