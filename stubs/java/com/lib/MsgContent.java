// Stand-in for the XM camera device SDK (native, not served): a reply's payload.
package com.lib;

public class MsgContent {
    public String str;
    public byte[] pData;
}
