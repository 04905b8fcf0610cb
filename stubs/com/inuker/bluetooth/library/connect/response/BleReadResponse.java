/* Stand-in for BluetoothKit's BleReadResponse (see com.inuker.bluetooth.library.BluetoothClient): the code of a read, 0 when done, and the value read. */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
