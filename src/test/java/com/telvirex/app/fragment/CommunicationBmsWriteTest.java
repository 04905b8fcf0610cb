/*
 * Connects a BMS on product page 3, decodes an all-zero register state and taps three quick
 * parameters on the communication page. Each is checked by the exact write frame that reaches the
 * gatt.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;

import com.telvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick parameters on the communication BMS page (appflag 3). */
@RunWith(RobolectricTestRunner.class)
public class CommunicationBmsWriteTest extends ConnectedBmsTest {

    @Test
    public void packVoltageCellCountAndRestartReachTheBms() {
        connect(3);
        deviceReplies(new int[260]);
        View page = page(MainFragment_niucom.class);
        tap(page, R.id.param1);
        // 58.4 is sent as 5840 in two value bytes, low byte first: 0xD0, then 0x16.
        enter(R.id.ed_zgy, "58.4", R.id.bt_zgy);
        assertArrayEquals(frame(178, 5840 & 0xFF, 5840 >> 8), gatt.getLatestWrittenBytes());
        tap(page, R.id.param3);
        enter(R.id.ed_packcs, "16", R.id.bt_packcs);
        // The entered count of 16 lands in the second value byte, with 1 in the first.
        assertArrayEquals(frame(75, 1, 16), gatt.getLatestWrittenBytes());
        tap(page, R.id.param6);
        // The restart frame goes out only once the warning dialog is confirmed.
        confirm();
        assertArrayEquals(frame(1018, 0, 0), gatt.getLatestWrittenBytes());
    }
}
