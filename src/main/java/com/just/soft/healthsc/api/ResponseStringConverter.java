/*
 * Turns an OkHttp response into its body string for OkGo, and signals any body whose rspCode field
 * is not 100 by throwing an Exception whose message is that body.
 */
package com.just.soft.healthsc.api;

import okhttp3.Response;

import com.lzy.okgo.convert.Converter;

public class ResponseStringConverter implements Converter<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return parseBody(response);
    }

    public String parseBody(Response response) throws Exception {
        String content = response.body().string();
        if (content != null) {
            // Only a body whose rspCode is 100 is a success; "100" elsewhere in an error does not count.
            if (!content.matches("(?s).*\"rspCode\"\\s*:\\s*\"?100\"?\\s*[,}].*")) {
                // Example: {"rspCode":1001} fails because the character after 100 is 1, not a
                // comma or brace, so this throws.
                throw new Exception(content);
            }
        }
        response.close();
        return content;
    }
}
