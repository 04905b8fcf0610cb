package com.telvirex.app.util;

public class DataCalUtil {

    /** a followed by b; a null part counts as empty. */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        if (a == null) a = new byte[0];
        if (b == null) b = new byte[0];
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
