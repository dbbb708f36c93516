// Stand-in for the com.mvp.library CommonParamsInterceptor (not served), an OkHttp3 interceptor: adds the
// subclass's headers, query parameters and (to form-encoded POST bodies) form fields to every request.
package com.mvp.library.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CommonParamsInterceptor implements Interceptor {
    public abstract Map<String, String> getHeaderMap();

    public abstract Map<String, String> getQueryParamMap();

    public abstract Map<String, String> getFormBodyParamMap();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = getHeaderMap();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        Map<String, String> query = getQueryParamMap();
        if (query != null && !query.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : query.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(url.build());
        }
        Map<String, String> form = getFormBodyParamMap();
        if (form != null && !form.isEmpty() && "POST".equals(request.method())
                && (request.body() == null || request.body() instanceof FormBody)) {
            FormBody.Builder body = new FormBody.Builder();
            FormBody old = (FormBody) request.body();
            if (old != null) {
                for (int i = 0; i < old.size(); i++) {
                    body.addEncoded(old.encodedName(i), old.encodedValue(i));
                }
            }
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            builder.post(body.build());
        }
        return chain.proceed(builder.build());
    }
}
