package com.telvirex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A table-B BMS (slave address 1) played through Robolectric's Bluetooth shadows, connected to the
 * host as a tap in the scan list connects it: it answers each read request written to FFE2 from its
 * registers (register n at reg[n]) and acknowledges each write, or sends the frames set in answers
 * for that register, as notifications on FFE1 in 20-byte pieces. Every frame written is kept.
 */
public final class PlayedBms extends BluetoothGattCallback {

    public final int[] reg = new int[260];
    public final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    public final Map<Integer, byte[]> answers = new HashMap<>();
    /** The bootloader's reply to each command byte of a frame FE FE cmd ..; none by default. */
    public final Map<Integer, byte[]> boot = new HashMap<>();
    public InfoActivity_YY host;
    private ActivityController<InfoActivity_YY> controller;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private final Handler main = new Handler(Looper.getMainLooper());

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    /** The device of this address, as the app's adapter gives it. */
    public static BluetoothDevice device(String mac) {
        return ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(mac);
    }

    /** Has the gatt offer the BMS service FFE0: notifications on FFE1 (its descriptor 2902), writes to FFE2; returns FFE1. */
    public static BluetoothGattCharacteristic offer(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("ffe1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("ffe2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        return notify;
    }

    /** Connects the open host to a BMS at mac that offers FFE0 and answers nothing; returns its gatt. */
    public static BluetoothGatt connect(InfoActivity_YY host, String mac) {
        BluetoothDevice device = device(mac);
        host.connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        offer(gatt);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MyApplication.mBleConnectedState);
        return gatt;
    }

    /** Serial 5911223344556677, protocol table B, firmware 1.133, built 2024-05-06. */
    public PlayedBms() {
        reg[0] = 1;
        reg[1] = 1 << 8;
        reg[2] = 0x59 | 0x11 << 8;
        reg[3] = 0x22 | 0x33 << 8;
        reg[4] = 0x44 | 0x55 << 8;
        reg[5] = 0x66 | 0x77 << 8;
        reg[63] = 1 | 0x12 << 8;
        reg[64] = 133 | 1 << 8;
        reg[65] = 24 | 5 << 8;
        reg[66] = 6 | 1 << 8;
    }

    /** Opens the host on product page appflag, connects it to this device and waits for its serial to be polled. */
    public PlayedBms connect(int appflag) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("appflag", appflag).commit();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0; // the receiver is registered once per process
        reopenTaps();
        resetLocalLog();
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        return connectTo(controller.get(), "AA:BB:CC:DD:EE:3" + appflag);
    }

    /** Connects the open host to this device at mac, as a tap on it in the scan list does, and waits for its serial to be polled. */
    public PlayedBms connectTo(InfoActivity_YY host, String mac) {
        this.host = host;
        BMSDataClass.mMbsProto = 0;                   // the table of this device is read anew
        BMSDataClass.VersionDataStruct.Clear_Sn();
        MyApplication.ActivelydisBleFlg = true;
        host.connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        BluetoothDevice device = device(mac);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(this);
        notify = offer(gatt);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        String sn = String.format("%02X%02X", reg[2] & 0xff, reg[2] >> 8 & 0xff);
        await(() -> BMSDataClass.VersionDataStruct.GetDevSn().startsWith(sn) && BMSDataClass.mMbsProto == 1);
        return this;
    }

    /** The host finishes and opens anew on the same connection, as a product switch restarts it. */
    public void restart() {
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        host = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Butterknife ignores taps from one tap until its re-enable runs on the main queue; Robolectric
     * clears that queue after each test, so a test that ended right after a tap leaves taps off.
     */
    public static void reopenTaps() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** As in a new process: the app log opens again, in this test's files folder. */
    private static void resetLocalLog() {
        try {
            java.lang.reflect.Field instance = com.telvirex.app.util.LocalLog.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock 10 ms a step, until the condition holds; at most 2000 steps (20 s). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The page of the host's pager of this type. */
    public View page(Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Whether a write frame for register r with this payload was written. */
    public boolean wrote(int r, int... payload) {
        byte[] want = BMSDataClass.CodingSetDataMsgB((short) r, bytes(payload));
        synchronized (written) {
            for (byte[] f : written) if (Arrays.equals(f, want)) return true;
        }
        return false;
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    /** Disconnects, and leaves the polling thread (alive for the whole JVM) nothing to write to. */
    public void close() {
        ShadowLooper.idleMainLooper();
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        BleDataUtils.Specialflag = false;
        BleDataUtils.one_cur_step_cnt = -1;
        BleDataUtils.paramIndex = 0;
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Puts the frame's CRC in its last two bytes. */
    public static byte[] crc(byte[] f) {
        int crc = BMSDataClass.calcCrc16(f);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** The reply of a device with these table-B registers (register n at reg[n]) to a read request. */
    public static byte[] reply(byte[] request, int[] reg) {
        return reply(reg, (request[2] & 0xff) << 8 | request[3] & 0xff, (request[4] & 0xff) << 8 | request[5] & 0xff);
    }

    /** A read reply of n registers from start, as the device (slave 1) sends it. */
    public static byte[] reply(int[] reg, int start, int n) {
        byte[] f = new byte[5 + 2 * n];
        f[0] = 1;
        f[1] = 0x03;
        f[2] = (byte) (2 * n);
        for (int i = 0; i < n && start + i < reg.length; i++) {
            f[3 + 2 * i] = (byte) reg[start + i];
            f[4 + 2 * i] = (byte) (reg[start + i] >> 8);
        }
        return crc(f);
    }

    private byte[] answer(byte[] v) {
        if (v.length == 8 && v[1] == 0x03) return reply(v, reg);
        if (v.length >= 3 && v[0] == (byte) 0xFE && v[1] == (byte) 0xFE) return boot.get(v[2] & 0xff);
        if (v.length >= 8 && v[1] == 0x11) {
            int r = (v[2] & 0xff) << 8 | v[3] & 0xff;
            if (answers.containsKey(r)) return answers.get(r);
            return crc(new byte[]{1, 0x11, 2, v[3], v[2], 0, 0});
        }
        return null;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
        byte[] v = ch.getValue().clone();
        written.add(v);
        app.onCharacteristicWrite(g, ch, status);
        byte[] a = answer(v);
        if (a == null) return;
        main.post(() -> {
            for (int i = 0; i < a.length; i += 20) {
                app.onCharacteristicChanged(g, notify, Arrays.copyOfRange(a, i, Math.min(a.length, i + 20)));
            }
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
        app.onReadRemoteRssi(g, rssi, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
        app.onCharacteristicRead(g, ch, value, status);
    }
}
