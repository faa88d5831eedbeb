/*
 * Decides, for each file path, whether an image should be compressed.
 */
package com.bravedex.management.shop.helper.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
