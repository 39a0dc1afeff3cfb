/*
 * Static forwarding with no state of its own; the two methods differ only in whether a JSON string
 * is passed on.
 */
package com.just.soft.healthsc.util;

import com.lzy.okgo.model.HttpParams;

/**
 * The presenters' names for utils.HttpParamsUtils: the form field "requestStr" with the client
 * credentials and, where given, the request's own JSON under "param".
 */
public class HttpParamsUtils {

    public static HttpParams createParams(String json) {
        // json goes on unchanged; the form field is built by the forwarded method.
        return com.just.soft.healthsc.utils.HttpParamsUtils.httpParamsUtils(json);
    }

    public static HttpParams createDefaultParams() {
        return com.just.soft.healthsc.utils.HttpParamsUtils.httpParamsUtils();
    }
}
