package com.bravedex.management.shop.helper.luban;

import java.io.File;

/**
 * Compression progress callbacks; LubanHelper forwards success and error and ignores start.
 */
public interface OnCompressListener {
   /**
    * Fired before compression task started.
    */
   void onStart();

   /**
    * Fired when a compression returns successfully, override to handle in your own code.
    */
   void onSuccess(File file);

   /**
    * Fired when a compression fails to complete, override to handle in your own code.
    */
   void onError(Throwable e);
}
