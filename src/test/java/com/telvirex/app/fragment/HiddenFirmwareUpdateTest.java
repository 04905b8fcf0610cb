package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.SpecialUpdateActivity;
import com.telvirex.app.activity.UpgradeFirmwareActivity;
import com.telvirex.app.bean.DynamicCode;
import com.telvirex.app.net.AppUpdate;
import com.telvirex.app.util.BMSDataClass;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J27 and J28: the hidden firmware entries of the Mine tab, each behind a code kept in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HiddenFirmwareUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<InfoActivity_YY> controller;

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    /** The software-BMS host, connected to a BMS over BLE. */
    private InfoActivity_YY connectedHost() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 0).putInt("Selectflag", 1).apply();
        String mac = "AA:BB:CC:DD:EE:27";
        BluetoothDevice device = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(mac);
        InfoActivity_YY.bleBroadcastReceiverFlag = 0; // the receiver is registered once per process
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        controller.get().connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("ffe1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("ffe2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MyApplication.mBleConnectedState);
        return controller.get();
    }

    /** The device's reply to a read of the given registers (slave 1). */
    private static byte[] reply(int[] regs) {
        byte[] f = new byte[5 + 2 * regs.length];
        f[0] = 1;
        f[1] = 0x03;
        f[2] = (byte) (2 * regs.length);
        for (int i = 0; i < regs.length; i++) {
            f[3 + 2 * i] = (byte) regs[i];
            f[4 + 2 * i] = (byte) (regs[i] >> 8);
        }
        int crc = BMSDataClass.calcCrc16(f);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** Registers 2..74 as the device sends them: serial number, register table and product name. */
    private static void deviceIdentity(int[] regs) {
        assertTrue(BMSDataClass.DecodingMobusFrameB(0, 2, regs.length, reply(regs)));
        BMSDataClass.DecodingMobusVer(63, 4, reply(Arrays.copyOfRange(regs, 63 - 2, 67 - 2)));
    }

    private static void save(BmobObject row) {
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
    }

    /** Five quick taps on the version line show the hidden entries; then a tap on the entry. */
    private static void openHidden(InfoActivity_YY host, int entry) {
        for (int i = 0; i < 5; i++) {
            host.findViewById(R.id.bootyc).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(host.findViewById(entry).isShown());
        host.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(String code) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        ((EditText) shown.get(shown.size() - 1).findViewById(R.id.DynamicCodeInputView)).setText(code);
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Butterknife ignores taps until its re-enable runs on the main queue, which Robolectric clears after each test. */
    @Before
    public void tapsOn() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void disconnect() {
        deviceIdentity(new int[73]);
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void firmwareUpgradeTakesOnlyTheLiveDynamicCode() {
        DynamicCode live = new DynamicCode();
        live.setflag("0");
        live.setcode("135790");
        save(live);
        DynamicCode retired = new DynamicCode();
        retired.setflag("1");
        retired.setcode("246802");
        save(retired);
        InfoActivity_YY host = connectedHost();
        int[] regs = new int[73];
        regs[0] = 0x1159;                             // SN 5911000000000042
        regs[3] = 0x4200;
        regs[63 - 2] = 1 | 0x12 << 8;                 // table B: Modbus protocol
        byte[] name = "YY-BCU12-16S".getBytes();
        for (int i = 0; i < name.length; i++) regs[67 - 2 + i / 2] |= (name[i] & 0xff) << (8 * (i % 2));
        deviceIdentity(regs);
        openHidden(host, R.id.mine_hex_update);

        type("246802");
        assertEquals(app.getString(R.string.mmcw), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        type("135790");
        assertEquals(UpgradeFirmwareActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void specialUpdateTakesThePasswordOfTheAppUpdateRow() {
        AppUpdate row = new AppUpdate();
        row.VersionCode = "975310";
        save(row);
        InfoActivity_YY host = connectedHost();
        openHidden(host, R.id.special_hex_update);

        type("111111");
        assertEquals(app.getString(R.string.mmcw), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        type("975310");
        assertEquals(SpecialUpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
