/*
 * Turns a local file path into a VIEW intent for an app that can read the file's type. The MIME
 * type comes from the extension, and the file is shared through the app's FileProvider with read
 * access granted.
 */
package com.bravedex.management.shop.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.bravedex.management.shop.app.App;

import java.io.File;
import java.util.Locale;

/**
 * 打开文件: an intent that shows a local file in an app that can read its type.
 */
public class OpenFileUtil {

    public static Intent openFile(String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        // The text after the last dot, lowercased: "Report.PDF" gives "pdf", and a name with no
        // dot gives "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider authority.
        Uri uri = FileProvider.getUriForFile(App.getInstance(), App.getInstance().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a non-activity context; the grant lets the receiving
        // app read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        return intent;
    }
}
