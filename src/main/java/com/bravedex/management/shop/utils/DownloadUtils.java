/*
 * Queues file downloads with the system DownloadManager into the app's download directory, and
 * holds helpers that hand a local file to another app through an ACTION_VIEW intent. The instance
 * keeps only a Context, which it uses to reach the download service; the open helpers take their
 * own Context.
 */
package com.bravedex.management.shop.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.bravedex.management.common.constant.AppConfig;

import java.io.File;

public class DownloadUtils {
    private final Context context;

    public DownloadUtils(Context context) {
        this.context = context;
    }

    /**
     * 打开文件
     *
     * @param context
     * @param file
     */
    private static void openFile(Context context, File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 获取文件file的MimeType
        String url = Uri.fromFile(file).toString();
        String type = MimeTypeMap.getFileExtensionFromUrl(url);
        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        // fileType即为文件的类型
        intent.setDataAndType(Uri.fromFile(file), fileType);

        context.startActivity(intent);
    }

    /**
     * The file name also serves as the notification title, and the notification stays visible
     * after the download completes.
     */
    public void download(String url, String name) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(name);
//获取下载路径和文件名字
        File file = new File(AppConfig.getDownloadPath(), name);
        // Any earlier file with this name in the download directory is removed
        // first.
        if (file.exists()) {
            file.delete();
        }
        // The destination is the same directory and name as the file just checked, so a download
        // with a repeated name replaces the older file.
        request.setDestinationUri(Uri.fromFile(new File(AppConfig.getDownloadPath(), name)));
        // The returned id is only logged, so callers get no handle to this download.
        long downLoadId = downloadManager.enqueue(request);
        Log.d("示例", "downloadId:" + downLoadId);
    }

    private void openPDF(Context context, File file) {
        // Does nothing if the file is missing. If no viewer can be started, for example when no
        // app handles PDFs, the failure is caught and only logged.
        if (file.exists()) {
            Log.d("打开", "打开");
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Log.d("打开失败", "打开失败");
            }
        }
    }
}
