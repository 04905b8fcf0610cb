/*
 * Checks that a connected device's signal strength reaches the host's ivWifi icon. A first host
 * connects to one address and is destroyed; a second host then connects to another address, whose
 * GATT PlayedBms takes with an RSSI of -80 before the connection is simulated.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.widget.ImageView;

import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignalStrengthTest {

    /** The host shows the connected device's signal, which MyApplication reads and broadcasts. */
    @Test
    public void hostShowsTheSignalOfTheConnectedDevice() {
        String mac = "AA:BB:CC:DD:EE:01";
        // a product switch closes a host that was connected, and the next host connects
        ActivityController<InfoActivity_YY> closed = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        closed.get().connectBtDevice("AA:BB:CC:DD:EE:0C", false);
        // The first host is fully destroyed before the second one is built.
        closed.pause().stop().destroy();
        BluetoothDevice device = PlayedBms.device(mac);
        InfoActivity_YY host = Robolectric.buildActivity(InfoActivity_YY.class).setup().get();
        host.connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();

        // the BMS: service FFE0, notifications on FFE1, writes to FFE2; -80 dBm
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The only GATT on this address is the one opened by host.connectBtDevice.
        PlayedBms.offer(gatt);
        shadowOf(gatt).setRssi(-80);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Three seconds of looper time let the RSSI be read and the result reach the host.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(MyApplication.mBleConnectedState);
        ImageView signal = host.findViewById(R.id.ivWifi);
        // At -80 dBm, the icon must be created from R.drawable.xinhao_2.
        assertEquals(R.drawable.xinhao_2, shadowOf(signal.getDrawable()).getCreatedFromResId());
    }
}
