/*
 * Maps a lower-case file extension, without its dot, to the drawable for that document type, with
 * a generic icon for everything else.
 */
package com.bravedex.management.shop.utils;

import com.bravedex.management.shop.R;

public class DocUtils {
    public static int getIcon(String ext) {
        // Null becomes the empty string because a switch on a null String throws; it then falls to
        // the default icon. Matching is exact, so "PDF" or "xlsx" also get the generic icon.
        if (ext == null) ext = "";
        switch (ext) {
            case "pdf":
                return R.drawable.icon_file_pdf;
            case "ppt":
                return R.drawable.icon_file_ppt;
            case "doc":
            case "docx":
                return R.drawable.icon_file_doc;
            case "xls":
                return R.drawable.icon_file_tab;
            default:
                return R.drawable.icon_file_other;
        }
    }

}
