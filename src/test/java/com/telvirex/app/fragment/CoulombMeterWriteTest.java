/*
 * Connects a coulomb meter whose registers come from each test's array, then taps an item on the
 * meter page. Each test checks either the frame written for that tap, or, on a locked meter, the
 * toast and that no write frame was sent.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Calibration, clear data, settings lock and buzzer on the coulomb meter page (appflag 2). */
@RunWith(RobolectricTestRunner.class)
public class CoulombMeterWriteTest extends ConnectedBmsTest {

    private View meter(int[] reg) {
        connect(2);
        // The replies are decoded before the page is looked up, so every tap that follows works on
        // this test's register state.
        deviceReplies(reg);
        return page(MainFragment_coulom.class);
    }

    @Test
    public void zeroCurrentWritesTheOffsetLessTheReadCurrent() {
        int[] reg = new int[260];
        reg[7] = 35;                                 // 0.35 A flows with no load
        reg[131] = 120;                              // shunt offset
        // The read current of 35 counts as 350 against the offset. The result, -230, is 0xFF1A as
        // a 16-bit two's-complement value, so the frame carries 0x1A then 0xFF.
        tap(meter(reg), R.id.tv_dlql);
        // 120 - 350 = -230
        assertArrayEquals(frame(131, 0x1A, 0xFF), gatt.getLatestWrittenBytes());
    }

    @Test
    public void lockedMeterRefusesClearingData() {
        int[] reg = new int[260];
        reg[26] = 1 << 5;                            // settings locked
        View meter = meter(reg);
        tap(meter, R.id.tv_sjql);
        assertEquals(meter.getContext().getString(R.string.locked_alarm), ShadowToast.getTextOfLatestToast());
        // Read requests may still appear; the check looks only for a frame with the 0x11 write
        // function.
        assertNothingWritten();
    }

    @Test
    public void lockToggleUnlocksALockedMeterAndBuzzerSwitchesOn() {
        int[] reg = new int[260];
        reg[26] = 1 << 5;                            // locked, buzzer off
        View meter = meter(reg);
        tap(meter, R.id.rl_lock_en);
        // The toggle on a meter that reads as locked writes 0 to register 1051. The buzzer, read
        // as off, then gets 1 in register 1005.
        assertArrayEquals(frame(1051, 0, 0), gatt.getLatestWrittenBytes());
        tap(meter, R.id.rl_beep_en);
        assertArrayEquals(frame(1005, 1, 0), gatt.getLatestWrittenBytes());
    }
}
