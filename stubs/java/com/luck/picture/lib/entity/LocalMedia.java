// Stand-in for PictureSelector 2.x's chosen file (see com.luck.picture.lib.PictureSelector).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public String getCutPath() { return cutPath; }
    public String getCompressPath() { return compressPath; }
    /**
     * Always false here, with cutPath always null, since nothing is cropped; the library sets them
     * after a crop.
     */
    public boolean isCut() { return cut; }
    public boolean isCompressed() { return compressed; }
    public void setCompressed(boolean compressed) { this.compressed = compressed; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
}
