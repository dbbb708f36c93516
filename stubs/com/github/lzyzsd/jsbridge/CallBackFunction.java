// Stand-in for jsbridge (not served): com.github.lzyzsd.jsbridge.CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
