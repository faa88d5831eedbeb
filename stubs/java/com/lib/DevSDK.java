// Stand-in for the XM camera device SDK (native, not served): channel bit masks as hex strings.
package com.lib;

public final class DevSDK {
    private DevSDK() {
    }

    /** Sets (select) or clears bit `channel` of a "0x..." mask; a null or empty mask is 0. */
    public static String SetSelectHex(String mask, int channel, boolean select) {
        String hex = mask == null ? "" : mask.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) hex = hex.substring(2);
        long value = hex.isEmpty() ? 0 : Long.parseLong(hex, 16);
        value = select ? value | (1L << channel) : value & ~(1L << channel);
        return String.format("0x%08X", value);
    }
}
