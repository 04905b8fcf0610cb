package com.telvirex.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.Bmob;

import com.blankj.utilcode.util.Utils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.Locale;
import java.util.UUID;

/**
 * The application: it holds the BLE client and the state of the one connection the app keeps
 * (device address, the service and characteristic writes go to, whether it is up), the language,
 * and the BLE calls every screen uses. It starts Bmob and the utility library.
 *
 * Notified data and connection changes reach the screens as the BLE library's broadcasts
 * (action.character_changed, action.connect_status_changed). While a connection is up, the signal
 * strength is read every two seconds and sent as the broadcast action.rssi with the int extra
 * extra.rssi.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static BluetoothClient mClient;
    public static boolean mBleConnectedState;
    public static String mBluetoothDeviceMAC;
    public static UUID mServiceUUID;
    public static UUID mCharacterUUID;
    /**
     * Set before a disconnect the app makes itself, so no automatic reconnect follows and the next
     * connection starts the polling; set at start too, where no connection is up yet.
     */
    public static boolean ActivelydisBleFlg = true;
    /** True while an automatic reconnect is pending. */
    public static boolean reconnectionBleFlg;
    /** Auto-connect to the saved device runs once per process. */
    public static boolean first_into = true;
    public static boolean isEnglish;

    private static final long RSSI_PERIOD_MS = 2000;
    private static Handler rssiHandler;
    private static final Runnable rssiReader = new Runnable() {
        @Override
        public void run() {
            if (!mBleConnectedState || mBluetoothDeviceMAC == null) {
                return;
            }
            mClient.readRssi(mBluetoothDeviceMAC, new BleReadRssiResponse() {
                @Override
                public void onResponse(int code, Integer rssi) {
                    if (code == 0 && rssi != null) {
                        Intent intent = new Intent("action.rssi");
                        intent.setPackage(instance.getPackageName());
                        intent.putExtra("extra.rssi", rssi.intValue());
                        instance.sendBroadcast(intent);
                    }
                }
            });
            rssiHandler.postDelayed(this, RSSI_PERIOD_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only the code "zh" selects Chinese; every other language is treated as English.
        isEnglish = !"zh".equals(Locale.getDefault().getLanguage());
        Utils.init(this);
        Bmob.initialize(this, "");
        mClient = new BluetoothClient(this);
        rssiHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return instance;
    }

    public static void setSysIsEnglish(boolean english) {
        isEnglish = english;
    }

    /**
     * 2 when the device is connected.
     */
    public static int getConnectStatus(String mac) {
        return mClient.getConnectStatus(mac);
    }

    /**
     * Turns on notifications of a characteristic; this also starts the signal-strength readings of
     * the connection.
     */
    public static void openNotifier(String mac, UUID service, UUID character) {
        mClient.notify(mac, service, character, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // The data reaches the screens as the action.character_changed broadcast.
            }

            @Override
            public void onResponse(int code) {
            }
        });
        rssiHandler.removeCallbacks(rssiReader);
        rssiHandler.postDelayed(rssiReader, RSSI_PERIOD_MS);
    }

    public static void writeCharacteristic(String mac, UUID service, UUID character, byte[] value) {
        mClient.write(mac, service, character, value, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
    }

    public static void writeCharacteristicNoRsp(String mac, UUID service, UUID character, byte[] value) {
        mClient.writeNoRsp(mac, service, character, value, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
    }

    public static void readCharacteristic(String mac, UUID service, UUID character) {
        mClient.read(mac, service, character, new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
            }
        });
    }
}
