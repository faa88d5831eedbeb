// Stand-in for the AMap navigation SDK (native code and AMap's servers, not served): travel mode.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
