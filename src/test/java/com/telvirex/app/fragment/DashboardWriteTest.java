package com.telvirex.app.fragment;

import static org.junit.Assert.assertArrayEquals;

import com.telvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Current calibration and the MOSFET toggle from the dashboard of a software BMS (appflag 0). */
@RunWith(RobolectricTestRunner.class)
public class DashboardWriteTest extends ConnectedBmsTest {

    @Test
    public void currentCalibrationWritesTheScaledShuntGain() {
        connect(0);
        int[] reg = new int[260];
        reg[7] = -1000;                              // the BMS reads -10.00 A
        reg[130] = -150;                             // shunt gain
        deviceReplies(reg);
        tap(page(MainFragment.class), R.id.tv_cur);
        // a clamp meter shows -20 A: gain -150 * 2 = -300
        enter(R.id.ed_curcal, "-20", R.id.bt_curcal);
        assertArrayEquals(frame(130, 0xD4, 0xFE), gatt.getLatestWrittenBytes());
    }

    @Test
    public void dischargeToggleOpensAClosedContact() {
        connect(0);
        deviceReplies(new int[260]);                 // discharge contact closed (reg 25 bit 9 clear)
        tap(page(MainFragment.class), R.id.tvFDHL);
        confirm();
        assertArrayEquals(frame(1012, 0, 0), gatt.getLatestWrittenBytes());
    }
}
