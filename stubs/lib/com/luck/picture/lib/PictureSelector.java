// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib): picks images through the platform's
// picker. openGallery(...)...forResult(code) starts ACTION_GET_CONTENT ("image/*", category
// OPENABLE, EXTRA_ALLOW_MULTIPLE when more than one may be chosen) with startActivityForResult; the
// picker's answer (getData, or getClipData for several) is read by obtainMultipleResult, which copies
// each item into the app's cache dir (cache/picture/) so compressPath is a file the app can read.
// In a Robolectric test: shadowOf(activity).getNextStartedActivityForResult() shows the picker
// intent; answer it with shadowOf(activity).receiveResult(thatIntent, Activity.RESULT_OK,
// new Intent().setData(Uri.fromFile(someImageFile))) (or a ClipData of several URIs).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** The application, for reading the picked items; set by create. */
    private static Context appContext;
    /** How many items the gallery opened last may return. */
    static int maxResults = Integer.MAX_VALUE;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** PictureMimeType.ofImage() for images. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, 0);
    }

    /** For openExternalPreview: the style of its window. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, 0, themeStyleId);
    }

    /** Plays the video in the platform's player. */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    /** Plays the audio in the platform's player. */
    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** The items the picker returned; an item that cannot be read is left out. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (Uri uri : uris) {
            if (medias.size() == maxResults) {
                break;
            }
            String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            String type = appContext.getContentResolver().getType(uri);
            if (type == null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            }
            if (type == null) {
                type = "image/jpeg";
            }
            File copy = copy(uri, type);
            if (copy != null) {
                medias.add(new LocalMedia(path, copy.getPath(), type));
            }
        }
        return medias;
    }

    private static File copy(Uri uri, String type) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = appContext.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File file = File.createTempFile("picture", "." + (extension != null ? extension : "jpg"), dir);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
