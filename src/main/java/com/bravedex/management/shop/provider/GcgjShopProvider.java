/*
 * FileProvider subclass with no overrides, so all behaviour comes from FileProvider itself.
 */
package com.bravedex.management.shop.provider;

import androidx.core.content.FileProvider;

public class GcgjShopProvider extends FileProvider {
}
