/*
 * Runs the app update flow in three steps. The constructor shows a dialog with the new version and
 * its notes. The positive button starts download, which copies the APK from UpVersions.getURL() on
 * a background thread while posting progress to the main thread. On success, install hands the
 * file to the system package installer. A failure closes the progress dialog and shows a toast,
 * and declining leaves nothing running.
 */
package com.nordatix.android.gzrenshe.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示有新版本，下载安装包到 FileHelper 的目录，下载完成后打开安装界面
 */
public class UpdateAppManager {

    private Activity context;
    private UpVersions mUpVersions;
    private ProgressDialog progressDialog;
    /**
     * Bound to the main looper so the worker thread can post dialog updates and the install call
     * back to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Constructing the manager shows the notice dialog at once, so context must be an Activity
     * that is still showing.
     */
    public UpdateAppManager(Activity context, UpVersions upVersions) {
        this.context = context;
        this.mUpVersions = upVersions;
        showNoticeDialog();
    }

    // 提示更新
    private void showNoticeDialog() {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + mUpVersions.getVERSION())
                .setMessage(mUpVersions.getCONTENT())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    // 下载安装包
    private void download() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载...");
        // Not cancelable, so the dialog stays until the download either succeeds or fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Every download writes to the same update.apk file, replacing the previous one.
        final File apk = new File(FileHelper.getDownloadApkCachePath(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(mUpVersions.getURL()).openConnection();
                    conn.setConnectTimeout(15 * 1000);
                    // getContentLength returns -1 when the server sends no length, and progress
                    // then stays at 0.
                    final int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    int n, count = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        count += n;
                        // Example: 5,000,000 of 10,000,000 bytes gives 50; the value is captured
                        // as final so the posted runnable can use it.
                        final int progress = length > 0 ? count * 100 / length : 0;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(progress);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    // 打开安装界面
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
