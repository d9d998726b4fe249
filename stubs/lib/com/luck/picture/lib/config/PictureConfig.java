// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): selection modes and media types.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public final static int SINGLE = 1;
    public final static int MULTIPLE = 2;

    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_VIDEO = 2;
    public final static int TYPE_AUDIO = 3;
}
