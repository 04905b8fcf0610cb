/*
 * Checks which screen the Parameter settings item opens for each product flag, and the password
 * checks in front of it. connectedHost stores the flag in the default preferences before building
 * InfoActivity_YY, then connects a simulated device. devicePassword feeds a reply frame straight
 * into the Modbus decoder. The popup's code field is then filled in, and the result is read from
 * the toast and the started intent. Taps are re-enabled before each test, and the password, flags
 * and activity are reset after it.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.activity.FactorySettingActivity_Hardware;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.ParamSettingActivity_new;
import com.telvirex.app.activity.ParamSetting_coulom_Activity;
import com.telvirex.app.bean.ParamsSettingPWTable;
import com.telvirex.app.util.BMSDataClass;

import java.util.List;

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

/** "Parameter settings" on the Service tab opens the settings screen of the product. */
@RunWith(RobolectricTestRunner.class)
public class ParamSettingsEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<InfoActivity_YY> controller;

    /** The host of the given product, connected to a BMS over BLE. */
    private InfoActivity_YY connectedHost(int appflag) {
        // Written before the activity is built so it reads them during create; appflag 0, 1 and 2
        // are used below for the software BMS, the hardware BMS and the coulomb meter.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", appflag).putInt("Selectflag", 1).apply();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0; // the receiver is registered once per process
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        PlayedBms.connect(controller.get(), "AA:BB:CC:DD:EE:21");
        return controller.get();
    }

    /** The device's reply to a read of registers 55..56, its 4-digit password. */
    private static void devicePassword(String pwd) {
        // Reply layout: slave 1, function 0x03, byte count 4, four data bytes and two CRC bytes.
        byte[] f = {1, 0x03, 4, 0, 0, 0, 0, 0, 0};
        // One character per byte from offset 3, up to four of them; any unused data bytes stay 0.
        for (int i = 0; i < pwd.length(); i++) f[3 + i] = (byte) pwd.charAt(i);
        // The CRC is computed over the array as it stands, with both CRC bytes still 0, then
        // stored high byte at index 7 and low byte at index 8.
        int crc = BMSDataClass.calcCrc16(f);
        f[7] = (byte) (crc >> 8);
        f[8] = (byte) crc;
        // Decoded as the reply to a read of 2 registers starting at 55; the test stops here if the
        // decoder rejects the frame.
        assertTrue(BMSDataClass.DecodingMobusFrameB(0, 55, 2, f));
    }

    private static Dialog popup() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The most recently shown dialog; fails with an index error when no dialog has been shown.
        return shown.get(shown.size() - 1);
    }

    private static void type(String code) {
        ((EditText) popup().findViewById(R.id.captchaInputView)).setText(code);
        // No submit tap follows: the outcome is read right after this idle, so the field acts on
        // the entered text itself.
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so a later call sees only activities started
        // since.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Butterknife ignores taps until its re-enable runs on the main queue, which Robolectric clears after each test. */
    @Before
    public void tapsOn() {
        PlayedBms.reopenTaps();
    }

    @After
    public void disconnect() {
        // Replaces any password a test stored with a reply holding no characters, before the flags
        // and the activity are reset.
        devicePassword("");
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void softwareBmsOpensTheSettingsHub() {
        connectedHost(0).findViewById(R.id.tv_cssz).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ParamSettingActivity_new.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void coulombMeterTakesTheDevicePasswordAndRefusesAnother() {
        InfoActivity_YY host = connectedHost(2);
        // Fed in before the tap so the popup checks codes against 4321.
        devicePassword("4321");
        host.findViewById(R.id.tv_cssz).performClick();
        ShadowLooper.idleMainLooper();

        type("1111");
        // A wrong code shows the mmcw toast, and the null below shows that no activity was
        // started.
        assertEquals(app.getString(R.string.mmcw), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        type("4321");
        assertEquals(ParamSetting_coulom_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void hardwareBmsTakesTheSuperCodeOfTheCloud() {
        ParamsSettingPWTable row = new ParamsSettingPWTable();
        row.setParams_flag("0");
        row.setBoard_password("2468");
        // The callback ignores the result; the app reads the row when the popup is opened.
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        InfoActivity_YY host = connectedHost(1);
        // the popup takes the code that the previous opening fetched: the first opening fetches it
        host.findViewById(R.id.tv_cssz).performClick();
        ShadowLooper.idleMainLooper();
        // The first popup is closed so that the second tap opens a new one.
        popup().findViewById(R.id.ivClose).performClick();
        host.findViewById(R.id.tv_cssz).performClick();
        ShadowLooper.idleMainLooper();

        type("2468");
        assertEquals(FactorySettingActivity_Hardware.class.getName(), nextStarted().getComponent().getClassName());
    }
}
