/*
 * Tests the Service tab of a PlayedBms with product flag 0. It covers the device-information
 * fields, the event log read from register 1020 and shared as text, the retry after a malformed
 * log reply, the increase-current sequence and the temperature-fault check. Tests set registers or
 * canned answers on bms before connecting, tap a tab item, confirm popups through tapInPopup and
 * check the written frames with bms.wrote. The last test also restarts the host and checks that
 * the destroyed fragments left EventBus.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvirex.R;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.util.BleDataUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Service tab: device information, event log, increase current, temperature-fault check (after a host restart). */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    private final PlayedBms bms = new PlayedBms();

    @After
    public void close() {
        bms.close();
    }

    private View tab() {
        return bms.page(ServiceFragment_new.class);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a button of the popup on top. */
    private static void tapInPopup(int id) {
        // Waits until the top dialog holds this button, since the popup may come up only after the
        // tap has returned.
        PlayedBms.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void serviceTabShowsTheDeviceInformation() {
        bms.reg[11] = 42;                 // cycles
        bms.reg[60] = 2024;               // produced 2024-03-09
        // The low byte 3 is the month and the high byte 9 is the day, shown as 2024-03-09.
        bms.reg[61] = 3 | 9 << 8;
        bms.connect(0);
        View tab = tab();
        PlayedBms.await(() -> text(tab, R.id.tv_snxl_value).equals("5911223344556677"));
        assertEquals("1.133", text(tab, R.id.tv_gjbbvalue));
        assertEquals("42", text(tab, R.id.tv_xhcs_value));
        assertEquals("2024-03-09", text(tab, R.id.tv_scpc_value));
    }

    /** Event records: 4-byte time in s, 2-byte id, 2-byte value, behind [SA][0x11][word count]. */
    private static byte[] log(int[][] records) {
        // 4 header bytes plus 8 per record, so seven records make 60 bytes; f[3] stays 0.
        byte[] f = new byte[4 + 8 * records.length];
        f[0] = 1;
        f[1] = 0x11;
        // 4 words for each 8-byte record, so 28 for seven; it is a single byte, so it wraps above
        // 63 records.
        f[2] = (byte) (4 * records.length);
        for (int i = 0; i < records.length; i++) {
            int o = 4 + 8 * i;
            // Each field is little-endian: time bytes 0..3 least significant first, then the id
            // and the value in two bytes each.
            for (int b = 0; b < 4; b++) f[o + b] = (byte) (records[i][0] >> 8 * b);
            f[o + 4] = (byte) records[i][1];
            f[o + 5] = (byte) (records[i][1] >> 8);
            f[o + 6] = (byte) records[i][2];
            f[o + 7] = (byte) (records[i][2] >> 8);
        }
        return f;
    }

    @Test
    public void eventLogIsReadDecodedAndSharedAsText() {
        int[][] records = new int[7][];
        // 93784 s is 1 day plus 7384 s, that is 1 d 2 h 3 min 4 s, decoded as [1 2:3:4]; the value
        // 2800 is shown as 2800mV.
        records[0] = new int[]{93784, 2070, 2800};
        // Six more records at 60..360 s with id 2031 and value 0 bring the count to 7.
        for (int i = 1; i < 7; i++) records[i] = new int[]{60 * i, 2031, 0};
        bms.answers.put(1020, log(records));    // 60 bytes: three 20-byte frames
        bms.connect(0);
        tab().findViewById(R.id.tv_rzfx).performClick();
        // The tap writes the read request for register 1020 at once.
        assertTrue(bms.wrote(1020, 0, 0));
        PlayedBms.await(() -> ServiceFragment_new.logText.contains("事件总数：7"));
        assertTrue(ServiceFragment_new.logText.contains("[1 2:3:4]低压进入储运，2800mV"));

        // Confirming the log popup opens the share chooser.
        tapInPopup(R.id.tvConfirm);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(ServiceFragment_new.logText, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void malformedLogReplyIsRequestedAgainAfterFiveSeconds() {
        // The 20-byte, two-record log cut to 16 bytes: a 4-byte header and 12 bytes of records.
        byte[] bad = Arrays.copyOf(log(new int[][]{{1, 2031, 0}, {2, 2031, 0}}), 16);
        bad[2] = 6;                              // 12 bytes: no whole number of records
        bms.answers.put(1020, bad);
        bms.connect(0);
        tab().findViewById(R.id.tv_rzfx).performClick();
        // Swapped in after the first request, so only the retry receives a valid one-record log.
        bms.answers.put(1020, log(new int[][]{{93784, 2070, 2800}}));
        PlayedBms.await(() -> ServiceFragment_new.logText.contains("事件总数：1"));
        // Register 1020 is 0x03FC, so written frames whose bytes 2 and 3 are 0x03 and 0xFC are
        // requests for it: the first request and one retry.
        assertEquals(2, bms.written.stream().filter(f -> f.length > 3 && f[2] == 0x03 && f[3] == (byte) 0xFC).count());
        assertFalse(ServiceFragment_new.logText.contains("电压失效恢复"));
    }

    @Test
    public void increaseCurrentUnlocksRaisesTheLimitsAndRelocks() {
        // Bit 5 of register 26 set, which is 32.
        bms.reg[26] = 1 << 5;             // settings locked
        bms.reg[36] = 100;                // max current 100 A
        bms.connect(0);
        tab().findViewById(R.id.bt_increase_current).performClick();
        tapInPopup(R.id.bt_confirm);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The relock, register 1051 with 1, comes last; also waiting for the progress dialog to
        // close means the whole sequence has run.
        PlayedBms.await(() -> bms.wrote(1051, 1, 0) && !progress.isShowing());
        // Register 1051 with 0, the unlock, was written earlier.
        assertTrue(bms.wrote(1051, 0, 0));
        assertTrue(bms.wrote(0xC2, 15000 & 0xff, 15000 >> 8));   // 1.5 x 100 A, in 0.01 A
        assertTrue(bms.wrote(0xC3, 600 & 0xff, 600 >> 8));       // 600 A
        assertTrue(bms.wrote(0xC4, 1, 60));                      // [selector 1] 60 s
    }

    @Test
    public void temperatureFaultCheckIsWrittenWithAcknowledgement() {
        bms.connect(0);
        // The first host's fragments, kept so they can be checked after the restart.
        List<Fragment> destroyed = bms.host.getSupportFragmentManager().getFragments();
        bms.restart();
        // Each destroyed fragment must have unregistered from EventBus, or it would still receive
        // events.
        for (Fragment page : destroyed) assertFalse(EventBus.getDefault().isRegistered(page));
        tab().findViewById(R.id.tmp_fault_check_setting).performClick();
        tapInPopup(R.id.bt_confirm);
        Dialog progress = ShadowDialog.getLatestDialog();
        PlayedBms.await(() -> !progress.isShowing());
        // Register 1010 is written with no unlock before it, since this test sets no lock bit.
        assertTrue(bms.wrote(1010));
        assertFalse(bms.wrote(1051, 0, 0));    // not locked: no unlock
        // The button state is back at 0 once the write has finished.
        assertEquals(0, BleDataUtils.tmp_fault_button);
    }
}
