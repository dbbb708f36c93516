// Stand-in for Jiguang's RequestCallback (not served): the result of an SDK request.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
