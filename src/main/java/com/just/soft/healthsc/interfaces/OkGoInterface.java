package com.just.soft.healthsc.interfaces;

import b.ac;
import b.e;

/**
 * Callers handle three outcomes: a cached response, a success with its call objects, or an error.
 */
public interface OkGoInterface {
    void onCacheSuccess(String response);

    void onSuccess(String response, e call, ac response1);

    void onError(Throwable throwable);
}
