// Stand-in for com.android.volley.toolbox.GsonRequest (no part of the served Volley): a Volley request whose
// answer is parsed with Gson into the given type. With params it is sent as a POST form, with a JSON body as a
// POST of that body, without either as a GET.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private static final Gson GSON = new Gson();

    private final Map<String, String> params;
    private String body;
    private final Type type;
    private final Response.Listener<T> listener;

    public GsonRequest(String url, Map<String, String> params, Type type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(params == null ? Method.GET : Method.POST, url, errorListener);
        this.params = params;
        this.type = type;
        this.listener = listener;
    }

    /** jsonBody: the JSON text to post (Object, so that a null second argument still means the form one) */
    public GsonRequest(String url, Object jsonBody, Type type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(jsonBody == null ? Method.GET : Method.POST, url, errorListener);
        this.params = null;
        this.body = jsonBody == null ? null : jsonBody.toString();
        this.type = type;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return body == null ? super.getBodyContentType() : "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return body == null ? super.getBody() : body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = GSON.fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
