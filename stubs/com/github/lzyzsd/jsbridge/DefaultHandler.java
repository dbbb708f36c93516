// Stand-in for jsbridge (not served): com.github.lzyzsd.jsbridge.DefaultHandler.
package com.github.lzyzsd.jsbridge;

/** Takes the page's calls that name no registered handler; it answers them with no data. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack(null);
    }
}
