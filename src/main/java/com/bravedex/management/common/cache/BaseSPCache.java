/*
 * Contract for caches that can refresh their data and store a JSON string.
 */
package com.bravedex.management.common.cache;

public abstract class BaseSPCache {

    public abstract void onSyscData();

    public abstract void onSaveData(String json);


}
