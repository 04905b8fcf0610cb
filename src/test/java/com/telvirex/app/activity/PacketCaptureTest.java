/*
 * Checks the debug packet-capture path end to end against a simulated BMS. It connects the host
 * screen, then opens the capture screen from the host's button. It sends a typed hex frame, checks
 * that its bytes reached the GATT write, toggles the pause button and lists the send history. The
 * statics that outlive a test in this JVM are reset afterwards, and `Screens` closes every screen
 * the test opened.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.Screens;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The packet capture screen (hidden on the Mine tab) sends a typed hex frame to the BMS and keeps it in its send history. */
@RunWith(RobolectricTestRunner.class)
public class PacketCaptureTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every screen a test opens is closed after it. */
    private final Screens screens = new Screens();

    @After
    public void disconnect() {
        screens.close();
        // Both statics persist across tests in the same JVM, so a connected state left here would
        // change how the next test's host starts.
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
    }

    @Test
    public void typedHexFrameIsWrittenToTheBms() {
        String mac = "AA:BB:CC:DD:EE:59";
        // Reset before the host opens as well, not only in `@After`, because an earlier test class
        // may have left it set.
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        // The returned connection is the one whose last written bytes are checked below.
        BluetoothGatt gatt = PlayedBms.connect(host, mac);

        host.findViewById(R.id.tiaoshizuabao).performClick();
        // The tap starts the capture screen through an intent; running the looper lets that start
        // happen before the intent is taken from the queue.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PacketCaptureActivity.class.getName(), intent.getComponent().getClassName());
        PacketCaptureActivity capture = screens.open(PacketCaptureActivity.class, intent);
        // read the slave address
        ((EditText) capture.findViewById(R.id.ed_zuabao_send)).setText("00030000000185DB");
        capture.findViewById(R.id.tv_zuabao_send).performClick();
        ShadowLooper.idleMainLooper();

        // Sixteen hex digits give eight bytes, two digits per byte; for example "85" becomes
        // (byte) 0x85, which is -123 as a signed Java byte.
        assertArrayEquals(new byte[]{0x00, 0x03, 0x00, 0x00, 0x00, 0x01, (byte) 0x85, (byte) 0xDB},
                shadowOf(gatt).getLatestWrittenBytes());

        // the pause button names the view's state: live, then paused after a tap
        Button view = capture.findViewById(R.id.Bt_stopSlide);
        assertEquals("Live", view.getText().toString());
        view.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Paused", view.getText().toString());

        // the history lists the frame sent
        capture.findViewById(R.id.Bt_historical_data).performClick();
        // The history screen is opened from the intent the tap queued, as the system would do.
        SendHistoryActivity history = screens.open(SendHistoryActivity.class, shadowOf(app).getNextStartedActivity());
        LinearLayout sent = history.findViewById(R.id.li_send_history);
        // Exactly one child, because this test sends only one frame.
        assertEquals(1, sent.getChildCount());
        assertEquals("00030000000185DB", ((TextView) sent.getChildAt(0)).getText().toString());
    }
}
