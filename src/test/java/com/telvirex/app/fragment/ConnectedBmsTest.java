package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host with a BMS connected over FFE0/FFE1/FFE2, as a user has it before a write job; the
 * device's state comes from reply frames it sends (table B registers, register n at index n).
 */
abstract class ConnectedBmsTest {

    private ActivityController<InfoActivity_YY> controller;
    protected InfoActivity_YY host;
    protected ShadowBluetoothGatt gatt;

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    /** Opens the host on product page appflag and connects it to a BMS. */
    protected void connect(int appflag) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("appflag", appflag).commit();
        String mac = "AA:BB:CC:DD:EE:2" + appflag;
        BluetoothDevice device = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(mac);
        InfoActivity_YY.bleBroadcastReceiverFlag = 0; // the receiver is registered once per process
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        host = controller.get();
        host.connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        java.util.List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = shadowOf(gatts.get(gatts.size() - 1));
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("ffe1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("ffe2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        gatt.addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MyApplication.mBleConnectedState);
    }

    /** A test that ended on a tap before the main looper ran leaves ButterKnife refusing every tap after it. */
    @Before
    public void takeTaps() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void disconnect() {
        ShadowLooper.idleMainLooper();   // lets ButterKnife's debounce take clicks again
        // a polling thread started by another test lives on in this JVM: leave it nothing to write to
        MyApplication.mBleConnectedState = false;
        BleDataUtils.paramIndex = 0;     // a refused balancing leaves the thread paused on 11001
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A read reply of count registers from start, as the device sends it. */
    private static byte[] reply(int[] reg, int start, int count) {
        byte[] f = new byte[5 + 2 * count];
        f[0] = 1;
        f[1] = 0x03;
        f[2] = (byte) (2 * count);
        for (int i = 0; i < count; i++) {
            f[3 + 2 * i] = (byte) reg[start + i];
            f[4 + 2 * i] = (byte) (reg[start + i] >> 8);
        }
        int crc = BMSDataClass.calcCrc16(f);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** A table-B device (slave address 1, version 133) in the state reg gives, replying to the version and blocks 1..2. */
    protected static void deviceReplies(int[] reg) {
        reg[63] = 1 | 0x12 << 8;
        reg[64] = 133 | 1 << 8;
        assertEquals(1, BMSDataClass.DecodingMobusVer(63, 4, reply(reg, 63, 4)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(1, 1, 79, reply(reg, 1, 79)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(2, 80, 80, reply(reg, 80, 80)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(3, 160, 81, reply(reg, 160, 81)));
    }

    /** The write frame of the register map for register reg: [1][0x11][reg][0 2][lo hi][crc lo hi]. */
    protected static byte[] frame(int reg, int lo, int hi) {
        byte[] f = {1, 0x11, (byte) (reg >> 8), (byte) reg, 0, 2, (byte) lo, (byte) hi, 0, 0};
        int crc = BMSDataClass.calcCrc16(f);
        f[8] = (byte) (crc >> 8);
        f[9] = (byte) crc;
        return f;
    }

    /** No write frame reached the BMS since the connection (read requests of a polling thread aside). */
    protected void assertNothingWritten() {
        byte[] latest = gatt.getLatestWrittenBytes();
        assertTrue(latest == null || latest[1] != 0x11);
    }

    protected View page(Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * A tap; the main looper runs first, as ButterKnife takes a tap only after the last one's
     * runnable ran, and not after, so the latest frame written is the app's (a polling thread left by
     * another test writes through the main looper).
     */
    protected static void tap(View page, int id) {
        ShadowLooper.idleMainLooper();
        page.findViewById(id).performClick();
    }

    /** Types text into a field of the dialog on top and taps its button. */
    protected static void enter(int field, String text, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(field)).setText(text);
        d.findViewById(button).performClick();
    }

    /** Taps the confirm button of the warning dialog on top. */
    protected static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
