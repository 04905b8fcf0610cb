/* Stand-in for BluetoothKit's BleConnectResponse (see com.inuker.bluetooth.library.BluetoothClient): the end of a connect: code 0 with the discovered profile, or a negative code. */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
