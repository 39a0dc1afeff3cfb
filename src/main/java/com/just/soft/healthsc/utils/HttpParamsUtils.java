/*
 * Builds OkGo request parameters that carry the stored account and password as one JSON string
 * under the key requestStr.
 */
package com.just.soft.healthsc.utils;

import com.just.soft.healthsc.config.ServerConfig;
import com.lzy.okgo.model.HttpParams;
import com.xiaolu.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpParamsUtils {

    /**
     * @Description 请求参数公共部分
     */
    public static HttpParams httpParamsUtils() {
        //用户名唯一标识
        String username = ServerConfig.getAccount();
        //用户密码
        String password = ServerConfig.getPassword();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("account", username);
        hashMap.put("password", password);
        // A HashMap is serialized, so key order in the JSON is not fixed.
        String requestStr = JsonUtils.toJson(hashMap);
        //设置请求参数
        HttpParams params = new HttpParams();
        // Passes an empty flag array, so no replace flag is given explicitly.
        params.put("requestStr", requestStr, new boolean[0]);
        return params;
    }

    /**
     * @Description 请求参数公共部分
     */
    public static HttpParams httpParamsUtils(String param) {
        //用户名唯一标识
        String username = ServerConfig.getAccount();
        //用户密码
        String password = ServerConfig.getPassword();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("account", username);
        hashMap.put("password", password);
        // For param "abc", requestStr becomes JSON with account, password and "param":"abc".
        hashMap.put("param", param);
        String requestStr = JsonUtils.toJson(hashMap);
        //设置请求参数
        HttpParams params = new HttpParams();
        params.put("requestStr", requestStr, new boolean[0]);
        return params;
    }

}
