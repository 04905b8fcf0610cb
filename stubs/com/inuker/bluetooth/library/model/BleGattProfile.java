/* Stand-in for BluetoothKit's BleGattProfile (see com.inuker.bluetooth.library.BluetoothClient): the services that a connection discovered. */
package com.inuker.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
