/*
 * Each test saves rows to the cloud first: either dynamic codes or an app-update row whose
 * VersionCode serves as the password. It then opens the software-BMS host connected over BLE and
 * shows the hidden entries with five taps on the version line. A wrong code typed into the code
 * dialog must give the mmcw toast and start nothing. The right code must start the upgrade screen.
 * Between tests the shared BLE state, the decoded identity and the host are reset.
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
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.SpecialUpdateActivity;
import com.telvirex.app.activity.UpgradeFirmwareActivity;
import com.telvirex.app.bean.DynamicCode;
import com.telvirex.app.net.AppUpdate;
import com.telvirex.app.util.BMSDataClass;

import java.util.List;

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

/** The hidden firmware entries of the Mine tab, each behind a code kept in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HiddenFirmwareUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null when a test fails before connectedHost, which the teardown allows for.
     */
    private ActivityController<InfoActivity_YY> controller;

    /** The software-BMS host, connected to a BMS over BLE. */
    private InfoActivity_YY connectedHost() {
        // Selectflag is stored alongside appflag 0 before the activity is built, so the host reads
        // both at creation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 0).putInt("Selectflag", 1).apply();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0; // the receiver is registered once per process
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        PlayedBms.connect(controller.get(), "AA:BB:CC:DD:EE:27");
        return controller.get();
    }

    /** Registers 2..74 as the device sends them: serial number, register table and product name. */
    private static void deviceIdentity(int[] regs) {
        // The block is decoded as starting at register 2, so array index i holds register i + 2.
        assertTrue(BMSDataClass.DecodingMobusFrameB(0, 2, regs.length, PlayedBms.reply(regs, 0, regs.length)));
        // The version is decoded from index 61, which is register 63 under the same offset.
        BMSDataClass.DecodingMobusVer(63, 4, PlayedBms.reply(regs, 63 - 2, 4));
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
        // The looper runs after each tap so that the next tap is taken.
        for (int i = 0; i < 5; i++) {
            host.findViewById(R.id.bootyc).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The entry must be visible before it is tapped, so a failed reveal fails here and not on
        // a hidden view.
        assertTrue(host.findViewById(entry).isShown());
        host.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(String code) {
        // The newest shown dialog is the code dialog. No button is tapped: the code is judged from
        // the text alone, and the looper run lets what the text change set off complete.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        ((EditText) shown.get(shown.size() - 1).findViewById(R.id.DynamicCodeInputView)).setText(code);
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        // Robolectric hands out each started intent once. Null means nothing was started since the
        // last call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Butterknife ignores taps until its re-enable runs on the main queue, which Robolectric clears after each test. */
    @Before
    public void tapsOn() {
        PlayedBms.reopenTaps();
    }

    @After
    public void disconnect() {
        // The same decoding calls replay an all-zero identity, so the values a test fed in are
        // followed by zeros.
        deviceIdentity(new int[73]);
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        // pause, stop and destroy run in lifecycle order. They are skipped if no host was built.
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
        // Two name bytes go into each register, the even one in the low byte, starting at register
        // 67.
        for (int i = 0; i < name.length; i++) regs[67 - 2 + i / 2] |= (name[i] & 0xff) << (8 * (i % 2));
        deviceIdentity(regs);
        openHidden(host, R.id.mine_hex_update);

        // The retired row's code is refused even though it is saved in the cloud. The dialog stays
        // up, so the live code can be typed next.
        type("246802");
        assertEquals(app.getString(R.string.mmcw), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        type("135790");
        assertEquals(UpgradeFirmwareActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void specialUpdateTakesThePasswordOfTheAppUpdateRow() {
        AppUpdate row = new AppUpdate();
        // The row's VersionCode is the password the special-update entry asks for.
        row.VersionCode = "975310";
        save(row);
        InfoActivity_YY host = connectedHost();
        openHidden(host, R.id.special_hex_update);

        // A code that matches no row gives the same mmcw toast as in the firmware test.
        type("111111");
        assertEquals(app.getString(R.string.mmcw), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        type("975310");
        assertEquals(SpecialUpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
