// Stand-in for jsbridge (not served): com.github.lzyzsd.jsbridge.BridgeWebView, on Android's WebView.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way message bridge: the page calls Java handlers through
 * window.WebViewJavascriptBridge.callHandler(name, data, callback), and Java calls the page's registered
 * handlers through {@link #callHandler}. Messages go in through a JavaScript interface and out through
 * evaluateJavascript.
 */
public class BridgeWebView extends WebView {
    private static final String JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window._jsBridgeNative.send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){this._default=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(uid++)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "send:function(d,cb){this.callHandler(null,d,cb);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:WebViewJavascriptBridge._default;if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uid;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String message) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        receive(message);
                    }
                });
            }
        }, "_jsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Puts the bridge script into the loaded page (done by BridgeWebViewClient when a page finishes). */
    void injectBridge() {
        // The bridge script here is a string held in this class, unlike jsbridge, which loads
        // WebViewJavascriptBridge.js from the app's assets.
        evaluateJavascript(JS, null);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String id = "java_cb_" + (uid++);
                callbacks.put(id, callBack);
                message.put("callbackId", id);
            }
            // If the page does not yet have the bridge script, the guard in toPage drops the
            // message here, unlike jsbridge, which queues messages until the first page finishes
            // loading.
            toPage(message);
        } catch (Exception ignored) {
        }
    }

    private void toPage(JSONObject message) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");", null);
    }

    private static String str(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    private void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = str(message, "responseId");
            if (responseId != null) {
                CallBackFunction callback = callbacks.remove(responseId);
                if (callback != null) callback.onCallBack(str(message, "responseData"));
                return;
            }
            final String callbackId = str(message, "callbackId");
            CallBackFunction respond = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) return;
                    try {
                        toPage(new JSONObject().put("responseId", callbackId).put("responseData", data));
                    } catch (Exception ignored) {
                    }
                }
            };
            String name = str(message, "handlerName");
            BridgeHandler handler = name == null ? defaultHandler : handlers.get(name);
            if (handler == null) handler = defaultHandler;
            if (handler != null) handler.handler(str(message, "data"), respond);
        } catch (Exception ignored) {
        }
    }
}
