/*
 * Builder-style: with() takes the cache folder as the default target, the setters fill fields and
 * return the same instance, and launch() runs compress() on a new thread, posting onStart and then
 * onSuccess or onError to the main looper.
 */
package com.bravedex.management.shop.helper.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture off the main thread: one under ignoreBy KB, or one the filter refuses, is handed
 * back as it is; a larger one is scaled down to at most 1280 px a side and written as a JPEG into the
 * target folder. The listener is called on the main thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private String path;
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        targetDir = context.getCacheDir().getAbsolutePath();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // The listener must be set before launch, since the method reference here needs it.
        // onStart is queued before the worker starts, so it reaches the main thread ahead of the
        // result.
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File file = compress();
                main.post(() -> listener.onSuccess(file));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        File source = new File(path);
        // The filter is asked first. A path it refuses, or a file of at most ignoreBy KB (102400
        // bytes at the default 100), comes back unchanged. A missing file has length 0, so it is
        // also returned as is.
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side divided by it is at most 1280. For
        // 4000×3000: 4000, then 2000, then 1000, so inSampleSize is 4 and the bitmap is 1000×750.
        // If the bounds can't be read, outWidth is -1, so the loop is skipped and the decode
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        File dir = new File(targetDir);
        // The result of mkdirs is not checked. If the folder is missing, the FileOutputStream
        // constructor throws FileNotFoundException, an IOException, which reaches onError.
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 60; try-with-resources closes the stream even when writing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
