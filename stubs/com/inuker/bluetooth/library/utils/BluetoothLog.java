/* Stand-in for BluetoothKit's BluetoothLog (see com.inuker.bluetooth.library.BluetoothClient): log lines under the tag BluetoothKit. */
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public class BluetoothLog {
    private static final String TAG = "BluetoothKit";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
