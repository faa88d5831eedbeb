/*
 * Supplies an image's input stream on demand, along with its path.
 */
package com.bravedex.management.shop.helper.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {
   InputStream open() throws IOException;

   String getPath();
}
