// Stand-in for OkGo 3's form parameters (see com.lzy.okgo.OkGo).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        // Always replaces the value; the library keeps several values per key when isReplace is
        // false.
        urlParamsMap.put(key, value);
    }
}
