// Stand-in for jsbridge (not served): com.github.lzyzsd.jsbridge.BridgeHandler.
package com.github.lzyzsd.jsbridge;

/** Answers a call that the page's JavaScript makes to a named handler. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
