/* Stand-in for BluetoothKit's BleGattCharacter (see com.inuker.bluetooth.library.BluetoothClient): a discovered characteristic and its descriptors. */
package com.inuker.bluetooth.library.model;

import java.util.List;
import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;
    private final List<BleGattDescriptor> descriptors;

    public BleGattCharacter(UUID uuid, List<BleGattDescriptor> descriptors) {
        this.uuid = uuid;
        this.descriptors = descriptors;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<BleGattDescriptor> getDescriptors() {
        return descriptors;
    }
}
