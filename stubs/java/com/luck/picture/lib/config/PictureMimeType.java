// Stand-in for PictureSelector 2.x's media types (see com.luck.picture.lib.PictureSelector).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() { return 0; }
    public static int ofImage() { return 1; }
}
