/*
 * Holds no state: the constructor ignores its context, so making one has no effect.
 */
package com.just.soft.healthsc.location;

import android.content.Context;

/**
 * Location service holder kept by BaseApplication. The app takes its city from the server's list
 * (LocationActivity), so nothing is located here.
 */
public class LocationHelper {

    public LocationHelper(Context context) {
    }
}
