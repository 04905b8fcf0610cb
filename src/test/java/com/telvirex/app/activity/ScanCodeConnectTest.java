/*
 * Checks the host's Bluetooth button and QR scan button under Robolectric. Each test stores
 * appflag 0, opens InfoActivity_YY through Screens and taps buttons, and agreeAndGrant answers
 * permission dialogs and requests by hand. The scan test then feeds the scanner's result and a
 * simulated GATT connection. MyApplication.mBleConnectedState and
 * InfoActivity_YY.bleBroadcastReceiverFlag are statics that outlive each test, so @After resets
 * them after closing the screens.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.Screens;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The host's scan button reads a BMS's MAC from a QR code, saves it and connects to it. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeConnectTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();

    @After
    public void disconnect() {
        screens.close();
        // The screens are closed first; then the static connection state and receiver flag are
        // cleared, so the next test starts disconnected.
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
    }

    @Test
    public void bluetoothButtonOpensOneScanList() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 0).apply();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        PlayedBms.reopenTaps();
        // Permissions are granted and GPS is enabled up front, so the single new dialog the test
        // counts is the scan list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        // The baselines are taken after the host has opened, so dialogs and receivers the host set
        // up itself are not counted.
        int shown = ShadowDialog.getShownDialogs().size();
        int watching = bluetoothStateReceivers();
        host.findViewById(R.id.btstate).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one more dialog; a second list or any stray dialog fails here.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // closing the list stops watching the adapter's state
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        // After the dismissal, the count of ACTION_STATE_CHANGED receivers must be back to the
        // baseline.
        assertEquals(watching, bluetoothStateReceivers());
    }

    /**
     * Counts the receivers registered for the adapter's state broadcast, matched by its action.
     */
    private int bluetoothStateReceivers() {
        return shadowOf(app).getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).size();
    }

    /** The user agrees to the app's explanation, and the system grants what the app asks for. */
    private void agreeAndGrant(InfoActivity_YY host) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler make the permission request before the request
        // is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // If the dialog made no permission request, asked is null and this line throws.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, and PERMISSION_GRANTED is 0, so every requested permission is
        // reported as granted.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    @Test
    public void bluetoothGrantAfterAQrTapOpensTheDeviceList() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 0).apply();
        PlayedBms.reopenTaps();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        // the user taps the QR scan and leaves its request, then taps the Bluetooth button and grants
        host.findViewById(R.id.scan_code).performClick();
        // The Bluetooth tap follows the scan tap with no idle between them.
        host.findViewById(R.id.btstate).performClick();
        ShadowLooper.idleMainLooper();
        agreeAndGrant(host);

        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("requestPermissionFlag", "0"));
        // Drains every activity started for result; none may carry the HMS scan action, even
        // though the first tap was on the QR scan.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(ScanUtil.ACTION_SCAN, started.intent.getAction());
        }
    }

    @Test
    public void scannedMacIsSavedAndConnected() {
        String mac = "AA:BB:CC:DD:EE:05";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 0).apply();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        PlayedBms.reopenTaps();
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        // No permissions are granted beforehand here, so the dialog that agreeAndGrant accepts
        // follows this tap.
        host.findViewById(R.id.scan_code).performClick();
        ShadowLooper.idleMainLooper();

        agreeAndGrant(host);

        // the scanner reads the MAC from the code
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        // After the grant, the next activity started for result must be the HMS ScanKit scanner.
        assertEquals(ScanUtil.ACTION_SCAN, scan.intent.getAction());
        // Hands back a QR-code HmsScan whose text is the MAC, as a result from the scanner.
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan(HmsScan.QRCODE_SCAN_TYPE, mac)));
        ShadowLooper.idleMainLooper();

        // The scanned MAC is already stored under bt_device_address before the GATT is reported as
        // connected.
        assertEquals(mac, SPStaticUtils.getString("bt_device_address"));
        BluetoothDevice device = PlayedBms.device(mac);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Takes the most recent GATT opened to the device and hands it to PlayedBms before the
        // connection is simulated.
        PlayedBms.offer(gatts.get(gatts.size() - 1));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Three seconds of main-looper time let the app's delayed steps after connecting run
        // before the state is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MyApplication.mBleConnectedState);
        assertEquals(mac, MyApplication.mBluetoothDeviceMAC);
    }
}
