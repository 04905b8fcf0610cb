package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;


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

    /** Opens the host on product page appflag and connects it to a BMS. */
    protected void connect(int appflag) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("appflag", appflag).commit();
        InfoActivity_YY.bleBroadcastReceiverFlag = 0; // the receiver is registered once per process
        controller = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        host = controller.get();
        gatt = shadowOf(PlayedBms.connect(host, "AA:BB:CC:DD:EE:2" + appflag));
    }

    /** A test that ended on a tap before the main looper ran leaves ButterKnife refusing every tap after it. */
    @Before
    public void takeTaps() {
        PlayedBms.reopenTaps();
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

    /** A table-B device (slave address 1, version 133) in the state reg gives, replying to the version and blocks 1..2. */
    protected static void deviceReplies(int[] reg) {
        reg[63] = 1 | 0x12 << 8;
        reg[64] = 133 | 1 << 8;
        assertEquals(1, BMSDataClass.DecodingMobusVer(63, 4, PlayedBms.reply(reg, 63, 4)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(1, 1, 79, PlayedBms.reply(reg, 1, 79)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(2, 80, 80, PlayedBms.reply(reg, 80, 80)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(3, 160, 81, PlayedBms.reply(reg, 160, 81)));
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
