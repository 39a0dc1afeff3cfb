/*
 * Static pass-throughs to PictureSelectorUtils. Arguments go on unchanged and in the same order,
 * so the caller's onActivityResult must check the same requestCode to pick up the files.
 */
package com.just.soft.healthsc.util;

import android.app.Activity;

import com.just.soft.healthsc.utils.PictureSelectorUtils;

/**
 * Opens the camera or the gallery; the chosen files come back in onActivityResult under requestCode.
 */
public class PictureHelper {

    public static void startCamera(Activity activity, int mimeType, int requestCode) {
        PictureSelectorUtils.getCamera(activity, mimeType, requestCode);
    }

    public static void startGallery(Activity activity, int mimeType, int maxSelectNum, int minSelectNum,
                                    int imageSpanCount, int selectionMode, int requestCode) {
        // Nothing is checked here; counts, grid span and selection mode reach the selector exactly
        // as given.
        PictureSelectorUtils.getPhoto(activity, mimeType, maxSelectNum, minSelectNum, imageSpanCount,
                selectionMode, requestCode);
    }
}
