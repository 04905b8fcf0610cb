/*
 * Produces a device identifier by trying sources in turn: the Wi-Fi MAC, then the Bluetooth MAC,
 * then the hardware address of a few named network interfaces, and finally the Android ID joined
 * with the build serial. Each hardware step returns DEFAULT_MAC when it lacks permission, finds
 * nothing or throws. isValidMac then decides whether to move on to the next source. The result is
 * a 17-character MAC when any hardware source answers, and otherwise a string of another form.
 */
package com.telvirex.app.bean;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.net.NetworkInterface;

/**
 * 获取网络地址
 */
public class MacAdd {
    /**
     * Serves as the "no address" marker: the hardware steps return it on failure and isValidMac
     * rejects it, so a device reporting exactly this value falls through to the next source.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    /**
     * These names are tried in this order, and the first one whose address passes isValidMac is
     * used.
     */
    private static final String[] NETWORK_INTERFACES = {
            "wlan",
            "wlan0",
            "eth0",
            "ap0"
    };

    public static String getMacAddress(Context context) {
        String macAddress = getWifiMac(context);

        if (!isValidMac(macAddress)) {
            macAddress = getBluetoothMac(context);
        }

        if (!isValidMac(macAddress)) {
            macAddress = getInterfaceMac();
        }

        if (!isValidMac(macAddress)) {
            macAddress = getFallbackId(context);
        }

        // The fallback result is returned without passing through isValidMac.
        return macAddress;
    }

    private static String getWifiMac(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above, the Wi-Fi step is skipped when fine location permission is not
            // granted.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return DEFAULT_MAC;
            }
        }

        try {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiManager == null) {
                return DEFAULT_MAC;
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();

            return isValidMac(mac) ? mac : DEFAULT_MAC;

        } catch (Exception e) {
            return DEFAULT_MAC;
        }
    }

    private static String getBluetoothMac(Context context) {
        // The BLUETOOTH_CONNECT check applies only from API 31.
        if (Build.VERSION.SDK_INT >= 31) { // Android 12 (S)
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                return DEFAULT_MAC;
            }
        }

        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if (adapter == null) {
                return DEFAULT_MAC;
            }

            String mac = adapter.getAddress();

            return isValidMac(mac) ? mac : DEFAULT_MAC;

        } catch (Exception e) {
            return DEFAULT_MAC;
        }
    }

    private static String getInterfaceMac() {
        try {
            for (String name : NETWORK_INTERFACES) {
                String macAddr = getInterfaceMac(name);
                if (isValidMac(macAddr)) {
                    return macAddr;
                }
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MAC;
    }

    private static String getInterfaceMac(String interfaceName) {
        try {
            NetworkInterface iface = NetworkInterface.getByName(interfaceName);
            if (iface == null) {
                return null;
            }

            byte[] bytes = iface.getHardwareAddress();
            if (bytes == null || bytes.length == 0) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two upper-case hex digits and a colon, with negative bytes
                // shown as unsigned, so 0xA1 gives "A1:". Six bytes make 18 characters before the
                // trailing colon is dropped.
                sb.append(String.format("%02X:", b));
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();

        } catch (Exception e) {
            return null;
        }
    }

    private static String getFallbackId(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        // The two values are joined without a separator; a null ANDROID_ID would put the text
        // "null" at the front.
        return androidId + Build.SERIAL;
    }

    private static boolean isValidMac(String mac) {
        // The length 17 matches six two-digit hex groups and five colons, as in
        // "A1:B2:C3:D4:E5:F6"; the length is the only format check.
        return mac != null
                && !mac.equals(DEFAULT_MAC)
                && !TextUtils.isEmpty(mac)
                && mac.length() == 17;
    }
}
