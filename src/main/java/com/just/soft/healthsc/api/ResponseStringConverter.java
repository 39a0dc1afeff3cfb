package com.just.soft.healthsc.api;

import a.ac;

import com.lzy.okgo.convert.Converter;

public class ResponseStringConverter implements Converter<String> {

    @Override
    public String convertResponse(ac response) throws Exception {
        return parseBody(response);
    }

    public String parseBody(ac response) throws Exception {
        String content = response.f().f();
        if (content != null) {
            if (!content.contains("100")) {
                throw new Exception(content);
            }
        }
        response.close();
        return content;
    }
}
