package com.mireren.pingquan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.mireren.pingquan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
    private static final int MAX_WIDTH = 480, MAX_HEIGHT = 800;

    /**
     * Shrinks a picture, keeping its proportions, until it fits in 480 x 800; a smaller picture is
     * returned as it is. For example 4000 x 3000 becomes 480 x 360.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = Math.min((float) MAX_WIDTH / w, (float) MAX_HEIGHT / h);
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /**
     * Downloads the picture at url into the Pictures folder in the background, tells the gallery
     * about it and shows where it went, or that saving failed.
     */
    public static void startDownload(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getPackageName());
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                String message;
                HttpURLConnection conn = null;
                try {
                    dir.mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    message = activity.getString(R.string.utils_image_saved, file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    message = activity.getString(R.string.utils_image_save_failed);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final String text = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
