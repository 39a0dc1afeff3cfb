// Stand-in for PictureSelector 2.x's request builder (see PictureSelector).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;
    private boolean compress;

    PictureSelectionModel(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        return this;
    }

    /**
     * These options are ignored in this stub, through minimumCompressSize, so nothing is cropped,
     * previewed or shrunk; the library applies them in its own picker.
     */
    public PictureSelectionModel minSelectNum(int min) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean enable) { return this; }
    public PictureSelectionModel enableCrop(boolean enable) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel isZoomAnim(boolean enable) { return this; }
    public PictureSelectionModel isGif(boolean enable) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.compressRequested = compress;
        activity.startActivityForResult(intent, requestCode);
    }
}
