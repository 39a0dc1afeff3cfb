/*
 * Callback contract for an HTTP request: a cached body, a fresh body with its call and response,
 * or a failure.
 */
package com.just.soft.healthsc.interfaces;

import okhttp3.Response;
import okhttp3.Call;

public interface OkGoInterface {
    void onCacheSuccess(String response);

    void onSuccess(String response, Call call, Response response1);

    void onError(Throwable throwable);
}
