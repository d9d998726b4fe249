// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): one picked item. path is the picked
// file's path (file URI) or its content URI string; compressPath is a readable copy of it in the
// app's cache dir; pictureType its MIME type ("image/jpeg"...).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;
    private final String pictureType;

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
