/*
 * Takes one photo with the system camera, reads a QR code from it with ZXing and forwards the text
 * to the next screen. onCreate launches the camera with an output file. onActivityResult loads
 * that file or the camera's thumbnail, shrinks it in readPicture, decodes it in decode and chooses
 * the target activity from the "activity" extra. The activity finishes on every path, whether it
 * succeeds or fails.
 */
package com.nordatix.android.gzrenshe.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordatix.android.gzrenshe.gxfw.ZwxyInfoActivity;
import com.nordatix.android.gzrenshe.util.Tool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫一扫：用系统相机拍下二维码并解出内容。从 ZwxyActivity（extra "activity"）打开时以 BAE007
 * 进入 ZwxyInfoActivity，否则以 AAZ823 进入 PayContentActivity。
 */
public class ActivityScanerCode extends Activity {
    private static final int TAKE_PICTURE = 1;
    /** 相机把照片写到这里（缓存目录 scan/，经 FileProvider 交给相机） */
    private File picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is rebuilt before the early return so that a recreated activity can still read
        // the photo when the camera result arrives.
        picture = new File(new File(getCacheDir(), "scan"), "scan.jpg");
        // A non-null state means the activity was recreated while the camera was open; launching
        // the camera again here would start a second capture.
        if (savedInstanceState != null) {
            return;
        }
        picture.getParentFile().mkdirs();
        // Removing the old photo makes picture.length() > 0 in onActivityResult mean that this
        // capture wrote the file.
        picture.delete();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes through the content URI, so it needs write permission on it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Tool.getInstance().getToast("没有可用的相机", this);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE || resultCode != RESULT_OK) {
            finish();
            return;
        }
        // 相机一般写入 EXTRA_OUTPUT 的文件；没有写时用返回的缩略图 "data"
        Bitmap bitmap = picture.length() > 0 ? readPicture(picture)
                : data == null ? null : (Bitmap) data.getParcelableExtra("data");
        String code = bitmap == null ? null : decode(bitmap);
        if (code == null) {
            Tool.getInstance().getToast("未识别到二维码", this);
            finish();
            return;
        }
        Intent intent = new Intent();
        if ("ZwxyActivity".equals(getIntent().getStringExtra("activity"))) {
            intent.setClass(this, ZwxyInfoActivity.class);
            intent.putExtra("BAE007", code);
        } else {
            intent.setClass(this, PayContentActivity.class);
            intent.putExtra("AAZ823", code);
        }
        startActivity(intent);
        finish();
    }

    /** 读入照片，长边缩到 1024 像素以内 */
    private Bitmap readPicture(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Halves the size until the long side fits: for a 4000x3000 photo the long side goes 4000,
        // 2000, then 1000, so sample is 4 and the bitmap is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** 图中二维码的内容，没有时为 null */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // getPixels fills width*height ARGB ints row by row, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
