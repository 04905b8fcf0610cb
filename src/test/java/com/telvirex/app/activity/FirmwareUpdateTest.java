/*
 * Drives the host's firmware screens against a PlayedBms and rows saved through Bmob:
 * serial-matched upgrade rows, display update rows, and HexUpload firmware rows keyed by hid. Each
 * test saves the rows it needs, connects the BMS, and clicks through to the confirm dialog. It
 * then checks either the extras of the intent that starts UpdateActivity, or that no such intent
 * was queued. Some tests also check the bootloader commands the host wrote to the BMS, or the
 * prompts and toasts it showed.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telvirex.R;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.firmware.CoulomUpdate;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.firmware.TestUpdate;
import com.telvirex.app.fragment.MineFragment_new;
import com.telvirex.app.util.BMSDataClass;

import java.util.concurrent.atomic.AtomicReference;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Upgrade prompts, display firmware, firmware upgrade by serial lookup, special update by firmware id: up to starting UpdateActivity. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    /**
     * Every HexUpload row saved here carries this value, and the tests expect it back as
     * UpdateActivity's hexUrl extra.
     */
    private static final String URL = "http://127.0.0.1:1/fw.hex";
    private final PlayedBms bms = new PlayedBms();
    private ActivityController<? extends Activity> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        bms.close();
    }

    /**
     * The listener fails the test on any error. Idling the main looper afterwards lets a result
     * posted there be handled before the test continues.
     */
    private static void save(BmobObject row) {
        row.save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
                assertEquals(null, e);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private static void hex(int hid, String productClass) {
        hex(hid, productClass, "9.9");
    }

    /**
     * The running firmware is 1.133, so a row with "9.9" is expected to be flashed and one with
     * "1.133" is not, as the two serial tests check.
     */
    private static void hex(int hid, String productClass, String version) {
        HexUpload hex = new HexUpload();
        hex.setHid(hid);
        hex.setUrl(URL);
        hex.setVersion(version);
        hex.setProductClass(productClass);
        save(hex);
    }

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        screen = c;
        return c.get();
    }

    /**
     * Idling first lets the dialog raised by the previous click appear; then the latest dialog's
     * SweetAlert confirm button is pressed.
     */
    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Runs the looper until UpdateActivity is started, at most 20 s. */
    private static Intent updateStarted() {
        // getNextStartedActivity removes one intent per call, so intents for other screens are
        // consumed and dropped while waiting. The AtomicReference carries the match out of the
        // lambda.
        AtomicReference<Intent> started = new AtomicReference<>();
        PlayedBms.await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(UpdateActivity.class.getName())) started.set(i);
            return started.get() != null;
        });
        return started.get();
    }

    /** The product name registers 67..74, two ASCII characters each, low byte first. */
    private void productName(String name) {
        // Character i is ORed into register 67 + i/2, in the low byte when i is even and the high
        // byte when it is odd. For example, "YY" sets register 67 to 'Y' | 'Y' << 8. The registers
        // must start at zero, and the 12 characters of "YY-BCU14-16S" fill registers 67 to 72.
        for (int i = 0; i < name.length(); i++) bms.reg[67 + i / 2] |= name.charAt(i) << (i % 2 * 8);
    }

    /** A board with serial 0009..., firmware hid 300 of this version under the masked serial; the user confirms the upgrade. */
    private void upgradeSerial0009(String version) {
        // A low byte of 0 and a high byte of 0x09 make the serial read "0009" followed by the
        // default registers 3 to 5. That serial matches only the masked "0009xxxx…" row.
        bms.reg[2] = 0x09 << 8;
        TestUpdate row = new TestUpdate();
        row.setSn("0009xxxxxxxxxxxx");
        row.setHid(300);
        row.setForceUpdate(1);
        save(row);
        hex(300, null, version);
        bms.connect(0);
        open(UpgradeFirmwareActivity.class).findViewById(R.id.tv_hexup).performClick();
        confirm();
    }

    /**
     * Matches seven-byte frames whose first byte is FE and whose command is at index 2, the same
     * shape as the A0 reply set up in the bootloader test.
     */
    private boolean wroteBootCommand(int cmd) {
        synchronized (bms.written) {
            return bms.written.stream().anyMatch(f -> f.length == 7 && (f[0] & 0xff) == 0xFE && (f[2] & 0xff) == cmd);
        }
    }

    /** Whether the dialog on top is a prompt with this text. */
    private static boolean prompt(int text) {
        // False for no dialog or a dismissed one, so await keeps waiting.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && RuntimeEnvironment.getApplication().getString(text)
                .equals(((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }

    @Test
    public void eachBoardGetsItsOwnUpgradePrompt() {
        // This second device brings its own host activity; the test's bms is later connected to
        // that same host at another address.
        PlayedBms o2 = new PlayedBms();
        o2.reg[2] = 0x09 << 8;                           // serial 0009...
        o2.reg[57] = (2 | 4) << 8;                       // an O2 20S board that wants an update
        o2.connect(0);
        PlayedBms.await(() -> prompt(R.string.updata_tieli_tip5));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        for (int i = 0; i < 2; i++) o2.host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bms.reg[57] = (1 | 4) << 8;                      // then a double-sided board that wants one
        try {
            // Reusing o2's host means the second prompt must come from the same activity after the
            // device switch. The finally block closes o2 even on a timeout, while @After closes
            // bms.
            bms.connectTo(o2.host, "AA:BB:CC:DD:EE:40");
            PlayedBms.await(() -> prompt(R.string.updata_tieli_tip7));
        } finally {
            o2.close();
        }
    }

    @Test
    public void serialFallsBackToTheMaskedRowAndItsFirmwareIsFlashed() {
        upgradeSerial0009("9.9");
        Intent update = updateStarted();
        assertEquals(URL, update.getStringExtra("hexUrl"));
        assertEquals("false", update.getStringExtra("isForce"));
        assertTrue(wroteBootCommand(0xA0));      // enter bootloader
    }

    @Test
    public void firmwareOfTheRunningVersionIsNotFlashed() {
        upgradeSerial0009("1.133");
        // Once the return-to-application command A5 is written, every intent still queued is
        // drained, and none may be for UpdateActivity.
        PlayedBms.await(() -> wroteBootCommand(0xA5));   // back to the application
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(!next.getComponent().getClassName().equals(UpdateActivity.class.getName()));
        }
    }

    /** A board with serial 0003..., on the coulomb meter page, whose firmware is hid 310: its display update code is typed, up to the confirm. */
    private void displayUpdate0003() {
        // Serial bytes 00 03 plus the default registers 3 to 5 (22 33, 44 55, 66 77) give
        // "0003223344556677", the sn of the row saved below.
        bms.reg[2] = 0x03 << 8;
        CoulomUpdate row = new CoulomUpdate();
        row.setSn("0003223344556677");
        row.setHid(310);
        save(row);
        hex(310, null);
        // appflag 2 opens the host on the coulomb meter page, at address AA:BB:CC:DD:EE:32.
        bms.connect(2);
        bms.page(MineFragment_new.class).findViewById(R.id.tv_display_update).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.DynamicCodeInputView)).setText("010101");   // the popup's own code
    }

    /** The serial registers of the board read zero from now on. */
    private void serialUnknown() {
        // Later polls return zero serial bytes, and waiting for "--" ensures the host has taken
        // that in before the next click.
        for (int r = 2; r <= 5; r++) bms.reg[r] = 0;
        PlayedBms.await(() -> "--".equals(BMSDataClass.VersionDataStruct.GetDevSn()));
    }

    @Test
    public void displayUpdateWithItsCodeFlashesTheSerialsFirmware() {
        displayUpdate0003();
        confirm();
        assertEquals(URL, updateStarted().getStringExtra("hexUrl"));
    }

    @Test
    public void displayUpdateOfAnUnknownSerialAsksForDebugMode() {
        // With no rows saved and the serial unknown, the click must give the toast, not the code
        // dialog.
        bms.connect(2);
        serialUnknown();
        bms.page(MineFragment_new.class).findViewById(R.id.tv_display_update).performClick();
        assertEquals("请显示屏先进入调试模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void displayUpdateReadsASerialGoneUnknownFromTheBootloader() {
        // the hardware-config table: 110 bytes that end in the serial, at table offset 102
        byte[] cfg = new byte[116];
        // Layout: FE FE and the command B7 at indexes 0 to 2, then the 110-byte table at 3 to 112.
        // Table offset 102 puts the serial at index 105. The checksum is at 113 and FD FD at 114
        // to 115.
        cfg[0] = cfg[1] = (byte) 0xFE;
        cfg[2] = (byte) 0xB7;
        byte[] sn = {0x00, 0x03, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77};
        System.arraycopy(sn, 0, cfg, 105, 8);
        // The compound assignment narrows to a byte each time, so index 113 holds the sum of bytes
        // 2 to 112 modulo 256.
        for (int i = 2; i < 113; i++) cfg[113] += cfg[i];
        cfg[114] = cfg[115] = (byte) 0xFD;
        // The enter-bootloader command A0 gets a seven-byte B0 reply, and the config read A7 gets
        // cfg.
        bms.boot.put(0xA0, new byte[]{(byte) 0xFE, (byte) 0xFE, (byte) 0xB0, 0, (byte) 0xB0, (byte) 0xFD, (byte) 0xFD});
        bms.boot.put(0xA7, cfg);
        // Rows and the connection are set up while the serial still reads 0003; it turns unknown
        // only before the confirm, so the serial has to come from the bootloader.
        displayUpdate0003();
        serialUnknown();
        confirm();
        assertEquals(URL, updateStarted().getStringExtra("hexUrl"));
    }

    private void specialUpdate(String productClass) {
        // The name contains "BCU14", the product class of the matching test, but not "BPU14".
        productName("YY-BCU14-16S");
        hex(77, productClass);
        bms.connect(0);
        SpecialUpdateActivity special = open(SpecialUpdateActivity.class);
        ((TextView) special.findViewById(R.id.ed_Startupgrade)).setText("77");
        special.findViewById(R.id.tv_Startupgrade).performClick();
        confirm();
    }

    @Test
    public void specialUpdateOfAMatchingFirmwareIdIsFlashed() {
        specialUpdate("BCU14");
        Intent update = updateStarted();
        assertEquals(URL, update.getStringExtra("hexUrl"));
        // A special update must set isForce to "true", whereas the serial lookup sets "false".
        assertEquals("true", update.getStringExtra("isForce"));
    }

    @Test
    public void specialUpdateRefusesFirmwareOfAnotherProductClass() {
        specialUpdate("BPU14");
        // The test waits for the refusal toast, then drains the started intents to check that none
        // is for UpdateActivity.
        PlayedBms.await(() -> "未找到匹配ID，请检查输入是否正确".equals(ShadowToast.getTextOfLatestToast()));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(!next.getComponent().getClassName().equals(UpdateActivity.class.getName()));
        }
    }
}
