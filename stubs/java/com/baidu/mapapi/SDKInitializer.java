// Stand-in for the Baidu map SDK's initializer (not served): a device and map service that is not
// rebuilt here; initializing it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
