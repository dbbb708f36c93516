// Stand-in for the com.mvp.library HttpResponse (not served): the server's answer envelope
// {"suc": 1 on success, "message": ..., "data": ...}.
package com.mvp.library.net;

public class HttpResponse<T> {
    private int suc;
    private String message;
    private T data;

    public boolean isSuccess() {
        return suc == 1;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
