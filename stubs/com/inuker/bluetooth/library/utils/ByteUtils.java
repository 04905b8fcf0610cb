/* Stand-in for BluetoothKit's ByteUtils (see com.inuker.bluetooth.library.BluetoothClient): bytes as text. */
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    /** Upper-case hex, two digits a byte, no separators; "" for null or no bytes. */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
