/* Stand-in for BluetoothKit's BleGattDescriptor (see com.inuker.bluetooth.library.BluetoothClient): a discovered descriptor. */
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattDescriptor {
    private final UUID uuid;

    public BleGattDescriptor(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BleGattDescriptor{uuid=" + uuid + "}";
    }
}
