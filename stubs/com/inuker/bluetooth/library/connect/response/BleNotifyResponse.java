/* Stand-in for BluetoothKit's BleNotifyResponse (see com.inuker.bluetooth.library.BluetoothClient): notified values of one characteristic, and the code (0 = done) of turning them on. */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
