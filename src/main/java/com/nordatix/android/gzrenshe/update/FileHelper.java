/*
 * Returns the directory for downloaded APK files, UpApkPath under external storage when it is
 * mounted and under the app's internal files directory otherwise, creating the directory if it is
 * absent.
 */
package com.nordatix.android.gzrenshe.update;

import android.os.Environment;

import com.nordatix.android.gzrenshe.MyApplication;

import java.io.File;

public class FileHelper {

    /**
     * 获取下载apk的缓存路径
     */

    public static String getDownloadApkCachePath() {

        String pathStr; // 定义APK下载路径

        if (checkSDCard()) {

            // The returned path ends with a slash, so a file name can be appended directly.
            pathStr = Environment.getExternalStorageDirectory() + "/UpApkPath/";

        } else {

            pathStr = MyApplication.getInstance().getFilesDir().getPath() + "/UpApkPath/";

        }

        File file = new File(pathStr);

        if (!file.exists()) { // 判断文件夹是否存在，不存在则创建

            file.mkdirs();
        }

        return pathStr;
    }

    /**
     * 是否存在sdCard
     */

    public static boolean checkSDCard() {

        // Only the fully mounted state counts; read-only or removed storage falls back to internal
        // files.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
