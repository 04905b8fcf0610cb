/* Stand-in for BluetoothKit's BleReadRssiResponse (see com.inuker.bluetooth.library.BluetoothClient): the code of a signal-strength read, 0 when done, and the value in dBm. */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadRssiResponse {
    void onResponse(int code, Integer rssi);
}
