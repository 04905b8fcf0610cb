/* Stand-in for BluetoothKit's SearchResult (see com.inuker.bluetooth.library.BluetoothClient): one device that a scan found. */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;

    public SearchResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    /** The device's name, or "NULL" for a device without one. */
    public String getName() {
        String name = device != null ? device.getName() : null;
        return TextUtils.isEmpty(name) ? "NULL" : name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }
}
