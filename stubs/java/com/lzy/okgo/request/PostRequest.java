// Stand-in for OkGo 3's POST request (see com.lzy.okgo.OkGo): posts its params as a form.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableResponse;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private final String url;
    private HttpParams params = new HttpParams();
    private Converter<T> converter;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public PostRequest<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public Observable<com.lzy.okgo.model.Response<T>> adapt(ObservableResponse<T> adapter) {
        return adapter.adapt(this);
    }

    /**
     * Builds only a plain form POST; the library's request also adds OkGo's common headers and
     * params and can send multipart or raw bodies.
     */
    public Call newCall() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    /** HTTP 404 and 5xx are failures; any other answer goes through the converter. */
    public T convert(okhttp3.Response response) throws Throwable {
        if (response.code() == 404 || response.code() >= 500) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + url);
        }
        return converter.convertResponse(response);
    }
}
