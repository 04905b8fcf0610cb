/*
 * Exercises the Mine tab of a simulated BMS. Most tests connect PlayedBms with product flag 0,
 * open MineFragment_new through it and tap an item. They then check the Modbus write the BMS
 * received, the dialog or toast shown, or the next started activity. Rows the app fetches from the
 * Bmob cloud are saved first through save(), which idles the main looper so the save callback
 * runs. Screens tracks the activities a test opens itself, and both helpers are closed after each
 * test.
 */
package com.telvirex.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.telvirex.R;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.Screens;
import com.telvirex.app.activity.ContractActivity;
import com.telvirex.app.activity.GenerateCodeActivity;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.bean.DeviceLockTable;
import com.telvirex.app.bean.OnlineSupportTable1;
import com.telvirex.app.util.LocalLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: device identity, display debug mode, device unlock, app log sharing, QR code, privacy link, online support. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own BMS.
     */
    private final PlayedBms bms = new PlayedBms();
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
        bms.close();
    }

    private View tab() {
        // Looked up again at each call, not cached in a field.
        return bms.page(MineFragment_new.class);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Puts the row in the cloud stand-in. */
    private static void save(cn.bmob.v3.BmobObject row) {
        // The assertion inside done() runs on the main looper, so a failed save surfaces while the
        // idle below runs.
        row.save(new cn.bmob.v3.listener.SaveListener<String>() {
            @Override
            public void done(String id, cn.bmob.v3.exception.BmobException e) {
                assertEquals(null, e);
            }
        });
        // Runs the save and its callback before the test goes on, so the row is in place when the
        // app queries.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mineTabShowsTheDeviceSerialAndBuildDate() {
        bms.connect(0);
        View tab = tab();
        // The serial and build date come from PlayedBms's own registers; this test sets none.
        PlayedBms.await(() -> text(tab, R.id.tv_battery_name).equals("5911223344556677"));
        assertEquals("2024-05-06", text(tab, R.id.tv_battery_info));
    }

    /** Whether a toast with this text was shown, as text or in its own view. */
    private static boolean toasted(String text) {
        // showedToast covers toasts that have text set; a toast built from a custom view carries
        // no text, so its view tree is searched below.
        if (ShadowToast.showedToast(text)) return true;
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && shows(t.getView(), text)) return true;
        }
        return false;
    }

    private static boolean shows(View v, String text) {
        // Depth-first search that returns true at the first TextView whose full text equals the
        // wanted text; any other leaf view gives false.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the item and confirms the warning it shows. */
    private void confirmed(int item) {
        tab().findViewById(item).performClick();
        // Lets the warning dialog show before its button is looked up; otherwise getLatestDialog
        // could return an earlier dialog or null.
        ShadowLooper.idleMainLooper();
        // The confirm button id comes from the SweetAlert library's resources, not the app's R.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    @Test
    public void displayDebugItemsSwitchTheDebugModeOnAndOff() {
        bms.connect(0);
        confirmed(R.id.tv_display_debug_on);
        // On writes bytes 1, 0 and off writes 0, 0, both to register 0x672.
        PlayedBms.await(() -> bms.wrote(0x672, 1, 0));
        confirmed(R.id.tv_display_debug_off);
        PlayedBms.await(() -> bms.wrote(0x672, 0, 0));
    }

    /** Saves the unlock row for the device's serial, opens the popup and enters code. */
    private void unlockWith(String code) {
        DeviceLockTable row = new DeviceLockTable();
        // The serial must equal the device's serial for the app to find this row.
        row.setSN("5911223344556677");
        row.setDevice_unlock_pwd("246810");
        save(row);
        // Connected after the save so the row exists when the app looks it up.
        bms.connect(0);
        tab().findViewById(R.id.tv_device_unlock).performClick();
        // Waits for the popup that holds the code field, not just for any dialog.
        PlayedBms.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.device_unlock) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((TextView) popup.findViewById(R.id.device_unlock)).setText(code);
        popup.findViewById(R.id.device_unlock_submit).performClick();
    }

    @Test
    public void unlockCodeOfTheCloudRowUnlocksTheDevice() {
        unlockWith("246810");
        // A matching code writes 0, 0 to register 134.
        PlayedBms.await(() -> bms.wrote(134, 0, 0));
        assertTrue(toasted("解锁成功"));
    }

    @Test
    public void wrongUnlockCodeWritesNothing() {
        unlockWith("135790");
        // Waits for the wrong-code toast first, so the app has reacted before the absence of the
        // write is checked.
        PlayedBms.await(() -> toasted("密码错误"));
        assertFalse(bms.wrote(134, 0, 0));
    }

    /** Five quick taps on the version show the hidden items. */
    private View revealHidden() {
        View tab = tab();
        for (int i = 0; i < 5; i++) {
            // bootyc is the version item, and it counts the taps.
            tab.findViewById(R.id.bootyc).performClick();
            ShadowLooper.idleMainLooper();              // taps come one after another
        }
        return tab;
    }

    @Test
    public void hiddenShareItemSharesTheAppLog() throws Exception {
        bms.connect(0);
        View tab = revealHidden();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.share_bj).getVisibility());   // the row the taps reveal
        tab.findViewById(R.id.share).performClick();
        // The app starts a chooser, and the share intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream must be the FileProvider URI of the app's log file under the
        // "com.telvirex.fileProvider" authority; another authority or another file gives a
        // different URI.
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.telvirex.fileProvider", LocalLog.logFile),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The log must have content, or the share would send an empty file.
        assertTrue(LocalLog.getFileSize(LocalLog.logFile) > 0);
    }

    @Test
    public void privacyItemOpensThePrivacyPolicy() {
        // Opened with no BMS connected, so the privacy item is tested without a connection.
        screens.open(InfoActivity_YY.class, null).findViewById(R.id.yszc).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click debouncer opens again
        assertEquals(ContractActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportPopupShowsTheCloudRowsImage() throws Exception {
        AtomicInteger fetched = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/support.png", exchange -> {
            // Counts requests so the test can check that the image was fetched exactly once.
            fetched.incrementAndGet();
            // Fixed PNG bytes, sent with an exact content length.
            byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/support.png";
            OnlineSupportTable1 row = new OnlineSupportTable1();
            row.setImage_id(100);
            row.setUrl(url);
            save(row);
            bms.connect(0);
            tab().findViewById(R.id.tv_sqsb).performClick();
            // The popup's first image view gets a drawable once the download has finished.
            PlayedBms.await(() -> ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivSer0)).getDrawable() != null);
            assertEquals(1, fetched.get());
            // The URL is kept in the start_serviceAd_list preference.
            assertTrue(SPStaticUtils.getString("start_serviceAd_list").contains(url));   // shown at once next time
        } finally {
            // Stops with no delay, and sits in finally so a failed assertion does not leave the
            // server bound.
            server.stop(0);
        }
    }

    @Test
    public void hiddenQrItemShowsTheConnectedMacAsAQrCode() throws Exception {
        SPStaticUtils.put("bt_device_address", "AA:BB:CC:DD:EE:30");   // as a tap in the scan list saves it
        bms.connect(0);
        revealHidden().findViewById(R.id.creat_QRcode).performClick();
        // The app only starts the QR activity; the test opens it itself from the started intent.
        GenerateCodeActivity screen = screens.open(GenerateCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        // The pixels are copied as ARGB ints, the form RGBLuminanceSource takes, then binarized
        // and decoded by ZXing; the decoded text must be the saved MAC.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        assertEquals("AA:BB:CC:DD:EE:30", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText());
        // The label is found through the window's decor view.
        assertEquals("AA:BB:CC:DD:EE:30", text(screen.getWindow().getDecorView(), R.id.tv_qr_mac));
    }

    @Test
    public void qrScreenWithoutABmsShowsNoCode() {
        GenerateCodeActivity screen = screens.open(GenerateCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GenerateCodeActivity.class));
        // With no connection, no code is drawn and the ble_alarm string is toasted.
        assertNull(((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable());
        assertTrue(toasted(RuntimeEnvironment.getApplication().getString(R.string.ble_alarm)));
    }
}
