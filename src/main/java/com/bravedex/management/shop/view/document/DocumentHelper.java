/*
 * Checks whether a string is one of a fixed set of image types.
 */
package com.bravedex.management.shop.view.document;

import java.util.Arrays;

public class DocumentHelper {

    public static String[] imagesTypes = {"jpg", "png", "jpeg", "gif"};

   public static boolean isImage(String path) {
        if(path==null) return false;
        for (String s : Arrays.asList(imagesTypes)) {
            // Compares the whole string to each type, ignoring case, e.g. "JPG" matches "jpg".
            if (s.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }


}
