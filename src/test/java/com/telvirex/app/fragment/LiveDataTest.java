/*
 * Drives a full app start against a simulated BMS and checks what the dashboards display. The
 * first test resets the process-wide static flags, saves a device address, builds InfoActivity_YY
 * and then plays the device. Each 8-byte Modbus read the app writes is answered from a register
 * array, split into 20-byte notifications, until the dashboard text matches or 20 s pass. The
 * second test does the same for a coulomb meter through the PlayedBms helpers. The After method
 * clears the connection flags and the saved address because the app's polling thread outlives each
 * test in the same JVM.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.util.BleDataUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

/** On start the app connects to the saved BMS and the dashboard shows what the polling engine reads, and the link line. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataTest {

    /**
     * Kept in a field so the After method can tear down the activity this test built; it stays
     * null in a test that builds none.
     */
    private ActivityController<InfoActivity_YY> controller;

    /** Max and min cell, pack voltage, current and SOC as the dashboard shows them. */
    private static String shown(View page) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tx_max_vol_value, R.id.tx_min_vol_value, R.id.tv_vol, R.id.tv_cur, R.id.tv_battery_status}) {
            s.append(((TextView) page.findViewById(id)).getText()).append(' ');
        }
        // Each value is followed by a space and the last one is trimmed, so the five fields are
        // joined by four single spaces, which is the form of the expected string.
        return s.toString().trim();
    }

    @After
    public void disconnect() {
        // the polling thread lives on in this JVM: leave it nothing to write to
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        SPStaticUtils.remove("bt_device_address");
        // Torn down in pause, stop, destroy order, the lifecycle's own order; skipped when the
        // test built no activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void dashboardShowsThePolledPackAndCells() throws Exception {
        // Indexed by register number; any register not set here reads as 0.
        int[] reg = new int[260];
        reg[0] = 1;                                   // slave address
        // Low byte 2, high byte 1.
        reg[1] = 2 | 1 << 8;                          // discharging
        reg[6] = 5312;                                // 53.12 V
        reg[7] = -745;                                // -7.45 A
        reg[8] = 67;                                  // SOC 67 %
        reg[63] = 1 | 0x12 << 8;                      // table B
        reg[64] = 133 | 1 << 8;
        reg[75] = 1 | 16 << 8;                        // LFP, 16 cells
        // Cells 80..95 hold 3250, 3253, … 3295 mV, so the highest is 3250 + 3 × 15 = 3295 and the
        // lowest is 3250: the 3.295V and 3.250V expected below.
        for (int i = 0; i < 16; i++) reg[80 + i] = 3250 + 3 * i;

        String mac = "AA:BB:CC:DD:EE:10";
        BluetoothDevice device = PlayedBms.device(mac);
        // a new start of the app, after other tests in this JVM: the once-per-process state starts over
        MyApplication.first_into = true;
        MyApplication.mBleConnectedState = false;
        MyApplication.ActivelydisBleFlg = true;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        BleDataUtils.capture_packageflag = false;
        // The static preference handle in BleDataUtils is pointed at this test's application,
        // since Robolectric creates a fresh application for each test.
        Field prefs = BleDataUtils.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        // Granted up front so the app's checks for these permissions pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN);
        SPStaticUtils.put("bt_device_address", mac);   // the device chosen last time
        // setup() runs create, start and resume; the idle that follows runs the work the start
        // posted to the main looper, such as connecting to the saved address.
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        InfoActivity_YY host = controller.get();
        ShadowLooper.idleMainLooper();

        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The last GATT is the one this start opened; earlier entries may remain from other tests
        // that used the same address.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattCharacteristic notify = PlayedBms.offer(gatt);
        // Lets the app's request to enable notifications on this characteristic succeed.
        shadowGatt.allowCharacteristicNotification(notify);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        View page = null;
        // The last MainFragment found wins; if none is attached, page stays null and shown() would
        // throw.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) page = f.getView();
        }
        // answer each read request written to FFE2 with a notification on FFE1, in 20-byte pieces
        byte[] answered = null;
        long deadline = System.currentTimeMillis() + 20000;
        // Max cell 3.295V, min cell 3.250V, 5312 shown as 53.12, -745 shown without its sign as
        // 7.45, and SOC 67.
        String expected = "3.295V 3.250V 53.12 7.45 67";
        while (!shown(page).equals(expected) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            byte[] request = shadowGatt.getLatestWrittenBytes();
            // Only 8-byte frames with function 0x03 are reads. The request is compared to answered
            // by reference, which relies on each write yielding a new array: the same write is
            // answered once, while a repeat with identical bytes is answered again.
            if (request != null && request != answered && request.length == 8 && request[1] == 0x03) {
                answered = request;
                byte[] r = PlayedBms.reply(request, reg);
                // A 45-byte reply, for example, goes out as pieces of 20, 20 and 5 bytes, which
                // the app has to join.
                for (int i = 0; i < r.length; i += 20) {
                    shadowGatt.getGattCallback().onCharacteristicChanged(gatt, notify,
                            Arrays.copyOfRange(r, i, Math.min(r.length, i + 20)));
                }
            }
            // The short sleep gives the app's polling thread time to write its next request.
            Thread.sleep(5);
        }
        // Checked again after the loop so that a timeout fails showing the text actually on
        // screen.
        assertEquals(expected, shown(page));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tvProductName).getVisibility());
    }

    @Test
    public void coulombMeterShowsThePolledVoltageAndCurrent() {
        PlayedBms meter = new PlayedBms();
        // High byte 2, low byte 0, which is 512.
        meter.reg[2] = 0x02 << 8;                     // serial 0002...: a coulomb meter
        meter.reg[6] = 2456;                          // 24.56 V
        meter.reg[7] = -1875;                         // -18.75 A
        try {
            // Product flag 2 selects the coulomb-meter page.
            View page = meter.connect(2).page(MainFragment_coulom.class);
            PlayedBms.await(() -> ((TextView) page.findViewById(R.id.tv_vol)).getText().toString().equals("24.56"));
            // A current of -1875 is shown without its sign as 18.75.
            assertEquals("18.75", ((TextView) page.findViewById(R.id.tv_cur)).getText().toString());
        } finally {
            // In finally so the meter is closed even when the wait fails.
            meter.close();
        }
    }
}
