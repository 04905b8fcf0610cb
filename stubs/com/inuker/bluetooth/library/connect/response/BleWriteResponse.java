/* Stand-in for BluetoothKit's BleWriteResponse (see com.inuker.bluetooth.library.BluetoothClient): the code of a write, 0 when done. */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
