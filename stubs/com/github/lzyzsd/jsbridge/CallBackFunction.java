// Stand-in for jsbridge's CallBackFunction (not served): answers a call across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
