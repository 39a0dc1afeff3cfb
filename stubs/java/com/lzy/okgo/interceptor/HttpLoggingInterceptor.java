// Stand-in for OkGo 3's logging interceptor (see com.lzy.okgo.OkGo): logs the request line at
// BASIC and above, nothing at NONE.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (printLevel != Level.NONE) {
            // HEADERS and BODY log only this same line; the library also logs headers, bodies and
            // the response.
            logger.log(colorLevel, "--> " + chain.request().method() + " " + chain.request().url());
        }
        return chain.proceed(chain.request());
    }
}
