// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): which kind of media to pick, and the
// kind of a picked item from its MIME type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** PictureConfig.TYPE_VIDEO for "video/...", TYPE_AUDIO for "audio/...", else TYPE_IMAGE. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
