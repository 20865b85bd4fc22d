package com.mireren.pingquan.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Compresses a picture for upload in the background: it is scaled down to fit maxWidth x maxHeight
 * and saved as a JPEG whose quality is lowered in steps of 10 until the file is at most maxSize KB
 * (or the quality reaches 10). The copy goes into the app's cache folder; the source is untouched.
 * The work starts once the caller's current code has finished, because callers may still be
 * writing the source file when they ask.
 */
public class LGImgCompressor {
    private static LGImgCompressor instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressListener compressListener;

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    /**
     * Status 0 is success with the compressed file at outPath; status 1 is failure.
     */
    public static class CompressResult {
        private int status;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getOutPath() {
            return outPath;
        }
    }

    private LGImgCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor(context);
        }
        return instance;
    }

    public LGImgCompressor withListener(CompressListener listener) {
        compressListener = listener;
        return this;
    }

    public void starCompress(final String imageUri, final int maxWidth, final int maxHeight, final int maxSize) {
        final CompressListener listener = compressListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                new CompressTask(listener, maxWidth, maxHeight, maxSize).execute(imageUri);
            }
        });
    }

    private class CompressTask extends AsyncTask<String, Void, CompressResult> {
        private final CompressListener listener;
        private final int maxWidth, maxHeight, maxSize;

        CompressTask(CompressListener listener, int maxWidth, int maxHeight, int maxSize) {
            this.listener = listener;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.maxSize = maxSize;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onCompressStart();
            }
        }

        @Override
        protected CompressResult doInBackground(String... uris) {
            CompressResult result = new CompressResult();
            result.status = 1;
            try {
                result.outPath = compress(Uri.parse(uris[0]).getPath(), maxWidth, maxHeight, maxSize);
                result.status = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(CompressResult result) {
            if (listener != null) {
                listener.onCompressEnd(result);
            }
        }
    }

    private String compress(String srcPath, int maxWidth, int maxHeight, int maxSize) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int width = options.outWidth, height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("not a picture: " + srcPath);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= maxWidth || height / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File outFile = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return outFile.getAbsolutePath();
    }
}
