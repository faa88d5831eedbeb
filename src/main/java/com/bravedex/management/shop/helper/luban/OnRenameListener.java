package com.bravedex.management.shop.helper.luban;

/**
 * Lets callers choose the output file name from the source path.
 */
public interface OnRenameListener {
   /**
    * set rename,may be you want rename your image file
    */
   String rename(String filePath);
}
