/*
 * Writes a bitmap as a full-quality JPEG into the app's download directory, creating the directory
 * if needed. It then asks the media scanner to index the file. It returns true only when
 * compression succeeded, and false on compression failure or any IOException.
 */
package com.bravedex.management.common.ninegrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bravedex.management.common.constant.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片
 */
public class ImageSaveUtils {

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File dir = new File(AppConfig.getDownloadPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps repeated saves from overwriting each other.
        String fileName = "xiangmulin"+ System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                fos.close();
            }
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false, as long as no
            // IOException occurred.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The return value depends only on compress's result once no exception was thrown.
        if (isSuccess){
            return  true;
        }
        return false;
    }
}
