package com.telvirex.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.Screens;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The update screen downloads the HEX from the firmware server and flashes it through the BMS bootloader. */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    private static final String HEX = ":020000040800F2\n"
            + ":100000001112131415161718191A1B1C1D1E1F2068\n"
            + ":100010002122232425262728292A2B2C2D2E2F3058\n"
            + ":00000001FF\n";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every screen a test opens is closed after it. */
    private final Screens screens = new Screens();
    private HttpServer server;
    private InfoActivity_YY host;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private BluetoothGattCallback stack;
    private final List<byte[]> writes = new ArrayList<>();
    private int seen;   // the writes the bootloader has taken

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    @After
    public void tearDown() {
        screens.close();
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        BleDataUtils.paramIndex = 0;   // the app restarts after an update; the polling goes on for the next test
        BleDataUtils.chuchaizy = false;
        if (server != null) server.stop(0);
    }

    /** A read reply of registers 1..79 holding the BLE name, as the device sends it. */
    private static byte[] nameReply(String name) {
        byte[] f = new byte[5 + 2 * 79];
        f[0] = 1;
        f[1] = 0x03;
        f[2] = (byte) (2 * 79);
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(n, 0, f, 3 + 2 * 40, n.length);   // register 41 on
        int crc = BMSDataClass.calcCrc16(f);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    @Before
    public void serverAndConnectedBms() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("bcu14.hex", HEX);
        serve("bad.hex", HEX.replace("2068\n", "2069\n"));   // one record's checksum is wrong
        server.start();

        String mac = "AA:BB:CC:DD:EE:57";
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        host = screens.open(InfoActivity_YY.class, null);
        host.connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        BluetoothDevice device = PlayedBms.device(mac);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(uuid("ffe1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("ffe2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        BMSDataClass.DecodingMobusFrameB(1, 1, 79, nameReply("YY-BCU14-20S"));   // as the connected device sends it

        // every write the BMS gets is kept
        stack = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                writes.add(ch.getValue().clone());
                stack.onCharacteristicWrite(g, ch, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, android.bluetooth.BluetoothGattDescriptor d, int status) {
                stack.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                stack.onReadRemoteRssi(g, rssi, status);
            }
        });

    }

    private void serve(String file, String hex) {
        server.createContext("/fw/" + file, exchange -> {
            byte[] body = hex.getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
    }

    private UpdateActivity openUpdate() {
        return openUpdate("bcu14.hex");
    }

    private UpdateActivity openUpdate(String file) {
        Intent intent = new Intent(app, UpdateActivity.class)
                .putExtra("hexUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/fw/" + file)
                .putExtra("isForce", "0");
        return screens.open(UpdateActivity.class, intent);
    }

    private static boolean dialogShown() {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void downloadsTheHexAndFlashesItThroughTheBootloader() throws Exception {
        openUpdate();
        flashed(0x11, 32);
        openUpdate();   // a second battery: the file downloaded for the first is fetched and flashed again
        flashed(0x11, 32);
    }

    /** Plays the bootloader until a dialog shows, at most 30 s: each whole frame FE FE cmd .. FD FD gets FE FE cmd+0x10 00 sum FD FD; returns the frames. */
    private List<byte[]> playBootloader() throws Exception {
        List<byte[]> frames = new ArrayList<>();
        ByteArrayOutputStream frame = null;
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && !dialogShown()) {
            ShadowLooper.idleMainLooper();
            for (; seen < writes.size(); seen++) {
                byte[] w = writes.get(seen);
                if (w.length >= 3 && w[0] == (byte) 0xFE && w[1] == (byte) 0xFE) frame = new ByteArrayOutputStream();
                if (frame == null) continue;
                frame.write(w, 0, w.length);
                byte[] f = frame.toByteArray();
                if (f.length >= 6 && f[f.length - 1] == (byte) 0xFD && f[f.length - 2] == (byte) 0xFD) {
                    frames.add(f);
                    frame = null;
                    byte cmd = (byte) (f[2] + 0x10);
                    stack.onCharacteristicChanged(gatt, notify, new byte[]{(byte) 0xFE, (byte) 0xFE, cmd, 0, cmd, (byte) 0xFD, (byte) 0xFD});
                }
            }
            Thread.sleep(5);
        }
        return frames;
    }

    /** Plays the bootloader up to the success dialog, which it closes; the image flashed is n bytes counting up from first. */
    private void flashed(int first, int n) throws Exception {
        List<byte[]> frames = playBootloader();
        assertTrue(dialogShown());
        SweetAlertDialog done = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_success), done.getTitleText());
        done.dismiss();
        // the flashed block: block number 0, then the image padded with 0xFF
        byte[] block = null;
        for (byte[] f : frames) {
            if (f[2] == (byte) 0xA3) block = f;
        }
        byte[] image = new byte[n];
        for (int i = 0; i < n; i++) image[i] = (byte) (first + i);
        assertArrayEquals(new byte[]{0, 0}, Arrays.copyOfRange(block, 3, 5));
        assertArrayEquals(image, Arrays.copyOfRange(block, 5, 5 + n));
        assertEquals((byte) 0xA5, frames.get(frames.size() - 1)[2]);   // back to the application
    }

    /** The Mine tab's built-in firmware entry flashes the app's own image (R.raw's placeholder) through the bootloader. */
    @Test
    public void builtInFirmwareEntryFlashesTheAppsOwnImage() throws Exception {
        screens.open(UpdateActivity.class, builtInUpdate());
        flashed(0x80, 64);

        // a built-in flash that the board doesn't ack, cancelled at the retry: a later update flashes its own file
        screens.open(UpdateActivity.class, builtInUpdate());
        retryShown();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        seen = writes.size();
        openUpdate();
        flashed(0x11, 32);
    }

    /** Taps the Mine tab's built-in firmware entry, confirms, and returns the update screen's intent that it starts. */
    private Intent builtInUpdate() throws Exception {
        host.findViewById(R.id.tv_cczy).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent update = null;
        for (long deadline = System.currentTimeMillis() + 10000; update == null && System.currentTimeMillis() < deadline; Thread.sleep(5)) {
            ShadowLooper.idleMainLooper();
            update = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        ShadowDialog.getLatestDialog().dismiss();   // the Mine tab's progress, behind the update screen
        return update;
    }

    /** Waits, with the BMS silent, for the update screen's retry dialog. */
    private void retryShown() throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && !dialogShown()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no dialog", dialogShown());
        assertEquals(app.getString(R.string.update_retry), ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
    }

    @Test
    public void silentBootloaderOffersARetry() throws Exception {
        openUpdate();
        retryShown();
        for (byte[] w : writes) {   // nothing past the request to enter it: no erase, no block
            assertFalse(w.length > 2 && w[0] == (byte) 0xFE && w[1] == (byte) 0xFE && (w[2] == (byte) 0xA1 || w[2] == (byte) 0xA3));
        }
    }

    @Test
    public void hexFailingItsCheckIsNotFlashed() throws Exception {
        openUpdate("bad.hex");
        for (byte[] f : playBootloader()) {
            assertFalse("flash erased", f[2] == (byte) 0xA1);
        }
        retryShown();
    }

    @Test
    public void failedDownloadOffersARetry() throws Exception {
        openUpdate("missing.hex");   // the server answers 404
        retryShown();
    }
}
