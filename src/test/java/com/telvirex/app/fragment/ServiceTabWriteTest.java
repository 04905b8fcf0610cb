/*
 * Checks the Modbus frames that Service-tab buttons write for a software BMS. It uses the
 * connection, reply, tap, confirm and frame helpers of ConnectedBmsTest. serviceTab connects with
 * product flag 0, installs a register image and posts a dataChange event so the tab takes it up.
 * Each test then compares the latest written bytes with the expected frame, or asserts that a
 * refusal toast appeared and nothing was written.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** MOSFETs, static balancing and restart from the Service tab of a software BMS. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabWriteTest extends ConnectedBmsTest {

    /** A pack whose lowest cell is lowest mV, shown on the dashboard as the device reports it. */
    private View serviceTab(boolean locked, int lowest) {
        connect(0);
        int[] reg = new int[260];
        // Bit 5 of register 26 marks the settings as locked.
        reg[26] = locked ? 1 << 5 : 0;
        reg[75] = 1 | 16 << 8;
        // Register 80 holds the lowest cell at lowest mV; the other 15 cells rise by 1 mV each.
        for (int i = 0; i < 16; i++) reg[80 + i] = lowest + i;
        deviceReplies(reg);
        // The event makes the app take up the new data, and the idle delivers it on the main
        // looper before the tab is read.
        EventBus.getDefault().post(new MessageEvent("0x11", "dataChange"));
        ShadowLooper.idleMainLooper();
        return page(ServiceFragment_new.class);
    }

    @Test
    public void chargeOffOpensTheChargeContact() {
        tap(serviceTab(false, 3300), R.id.bt_chgoff);
        confirm();
        assertArrayEquals(frame(1013, 0, 0), gatt.getLatestWrittenBytes());
    }

    @Test
    public void staticBalancingStartsAtTheLowestCell() {
        tap(serviceTab(false, 3300), R.id.bt_equilibriumon);
        confirm();
        // 3300 is sent as low byte 228, then high byte 12.
        assertArrayEquals(frame(1001, 3300 & 0xFF, 3300 >> 8), gatt.getLatestWrittenBytes());
    }

    @Test
    public void lockedDeviceRefusesBalancing() {
        View tab = serviceTab(true, 3300);
        tap(tab, R.id.bt_equilibriumon);
        assertEquals(tab.getContext().getString(R.string.locked_tip), ShadowToast.getTextOfLatestToast());
        assertNothingWritten();
    }

    @Test
    public void balancingIsRefusedBelow1500Millivolts() {
        View tab = serviceTab(false, 1400);
        tap(tab, R.id.bt_equilibriumon);
        // 1400 mV is below the 1500 mV floor, so the test expects a toast and no write.
        assertEquals(tab.getContext().getString(R.string.equilibrium_alarm1), ShadowToast.getTextOfLatestToast());
        assertNothingWritten();
    }

    @Test
    public void restartWritesRegister1018() {
        tap(serviceTab(false, 3300), R.id.bt_device_restart);
        confirm();
        assertArrayEquals(frame(1018, 0, 0), gatt.getLatestWrittenBytes());
    }
}
