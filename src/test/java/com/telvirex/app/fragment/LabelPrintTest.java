/*
 * Drives the Bluetooth display page (appflag 4) of a host connected over BLE. In one test, tapping
 * print sends the connected MAC as a UDP datagram to the PC address saved in preferences, and a
 * loopback socket receives it. In the other, a BLE scan fills the first device slot with the BMS
 * found nearby. Tapping its button then writes a bind frame, which a wrapper around the gatt
 * callback records. Screens opened in a test are closed after it, and the shared BLE flags are
 * reset.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.Screens;
import com.telvirex.app.activity.InfoActivity_YY;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Bluetooth display page binds a scanned BMS to the display and sends the connected MAC to the label-printing PC over UDP. */
@RunWith(RobolectricTestRunner.class)
public class LabelPrintTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Every screen a test opens is closed after it. */
    private final Screens screens = new Screens();

    @Before
    public void tapsOn() {
        // A tap left pending by an earlier test would otherwise make the taps here be ignored.
        PlayedBms.reopenTaps();
    }

    @After
    public void disconnect() {
        screens.close();
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
    }

    @Test
    public void printSendsTheConnectedMacToThePc() throws Exception {
        String mac = "AA:BB:CC:DD:EE:18";
        // Port 0 binds a free loopback port. The five-second timeout makes receive fail instead of
        // waiting forever if nothing is sent.
        try (DatagramSocket pc = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            pc.setSoTimeout(5000);
            // the PC's address, as the app keeps it
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 4)
                    .putString("server_ip", "127.0.0.1").putInt("server_port", pc.getLocalPort()).apply();
            InfoActivity_YY.bleBroadcastReceiverFlag = 0;
            InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
            PlayedBms.connect(host, mac);

            ((EditText) host.findViewById(R.id.et_ip_new)).setText("192.168.10.20");
            // The field holds a different address, while the datagram is awaited at the saved
            // server_ip and server_port.
            host.findViewById(R.id.print_qr).performClick();
            ShadowLooper.idleMainLooper();

            // 64 bytes is ample for a 17-character MAC. The payload is read only up to getLength.
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            pc.receive(packet);
            assertEquals(mac, new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
        }
    }

    /** Keeps each frame the app writes to the gatt, and hands the gatt's answers on to the app. */
    private static List<byte[]> record(BluetoothGatt gatt) {
        // The app's own callback is kept so each event caught here can be passed on to it.
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        // Synchronized, as gatt callbacks add to it while the test thread reads it.
        List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                // The value is cloned because the characteristic keeps only its latest value,
                // which a later write replaces. Recording the frame comes before the app sees the
                // callback.
                written.add(ch.getValue().clone());
                app.onCharacteristicWrite(g, ch, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                app.onReadRemoteRssi(g, rssi, status);
            }
        });
        // Only write and RSSI callbacks reach the app from here on; any other event goes to the
        // empty defaults of BluetoothGattCallback.
        return written;
    }

    @Test
    public void scannedBmsIsBoundToTheDisplay() {
        String bms = "C4:11:22:33:44:55";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 4).apply();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        // The recorder is installed right after connecting, before the bind tap.
        List<byte[]> written = record(PlayedBms.connect(host, "AA:BB:CC:DD:EE:17"));

        // a device with a two-letter name, then a BMS near the display
        BluetoothDevice shortName = PlayedBms.device("C4:11:22:33:44:56");
        // The two-letter name comes first in the scan results, yet slot 1 must show the BMS after
        // it, so that device does not take the first slot.
        shadowOf(shortName).setName("AB");
        BluetoothDevice nearby = PlayedBms.device(bms);
        shadowOf(nearby).setName("YY-4S100A");
        BluetoothLeScanner scanner = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(new ScanResult(shortName, null, -60, 0));
        shadowOf(scanner).addScanResult(new ScanResult(nearby, null, -60, 0));
        host.findViewById(R.id.scan_blue).performClick();
        // Five seconds of main-looper time let the scan started by the tap run and report its
        // results.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("YY-4S100A", ((TextView) host.findViewById(R.id.bluename1)).getText().toString());
        assertEquals(bms, ((TextView) host.findViewById(R.id.bluemac1)).getText().toString());

        host.findViewById(R.id.bluebut1).performClick();
        // The frame carries the six MAC bytes of the scanned BMS in order, C4 11 22 33 44 55. They
        // follow a three-byte head whose last byte, 0x06, equals their count, and 0xAA ends the
        // frame.
        byte[] bind = {(byte) 0xFA, 0x01, 0x06, (byte) 0xC4, 0x11, 0x22, 0x33, 0x44, 0x55, (byte) 0xAA};
        PlayedBms.await(() -> {
            // Streaming over a synchronized list needs its lock held for the whole pass.
            synchronized (written) {
                return written.stream().anyMatch(f -> Arrays.equals(bind, f));
            }
        });
    }
}
