// Stand-in for the XM camera device SDK's helpers (native, not served).
package com.basic;

import java.nio.charset.StandardCharsets;

public final class G {
    private G() {
    }

    /** Bytes up to the first zero as UTF-8; null gives "". */
    public static String ToString(byte[] data) {
        if (data == null) return "";
        int n = 0;
        while (n < data.length && data[n] != 0) n++;
        return new String(data, 0, n, StandardCharsets.UTF_8);
    }
}
