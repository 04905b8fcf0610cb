/*
 * Drives the hidden permission entry of the Mine tab under Robolectric, against CjmsMac rows saved
 * with Bmob. Each test seeds rows. openFromMineTab then gives the host this device's ANDROID_ID
 * and Selectflag 1, taps bootyc five times, taps mine_qxsq and builds whichever screen that tap
 * started. In these tests, a device with its own insider row gets ManagementPermissionActivity and
 * a device with no row gets PermissionApplyActivity. Results are read back with rowsOf, which,
 * like every step here, sees only work that has run by the time the main looper is idle.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvirex.R;
import com.telvirex.app.firmware.CjmsMac;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** An agent grants its customers the authorisation, and a customer applies for it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * The ANDROID_ID that openFromMineTab writes into Settings.Secure; the apply screen shows it
     * in tv_yun_snxl and saves the application under it.
     */
    private static final String THIS_DEVICE = "a1b2c3d4e5f60718";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves one CjmsMac row with the given id, agent, company and insider flag, with a fixed
     * customer name and phone; the returned object is not used by the tests.
     */
    private static CjmsMac row(String androidId, String agent, String company, boolean insider) {
        CjmsMac row = new CjmsMac();
        row.setAndroidID(androidId);
        row.setAgenName(agent);
        row.setCompanyName(company);
        row.setCustomerName("Li Wei");
        row.setTelephoneNumber("13800138000");
        row.setInsider(insider);
        // Both the object id and the error are ignored, so a failed save only shows up later as a
        // row that rowsOf cannot find.
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        return row;
    }

    /**
     * Returns the rows whose AndroidID equals the argument, as far as the listener has delivered
     * them once the main looper is idle.
     */
    private static List<CjmsMac> rowsOf(String androidId) {
        final List<CjmsMac> rows = new ArrayList<>();
        new BmobQuery<CjmsMac>().addWhereEqualTo("AndroidID", androidId).findObjects(new FindListener<CjmsMac>() {
            @Override
            public void done(List<CjmsMac> list, BmobException e) {
                rows.addAll(list);
            }
        });
        // Runs the queued callback before returning; a callback that arrives any later leaves the
        // list empty.
        ShadowLooper.idleMainLooper();
        return rows;
    }

    /** The hidden "permission" entry of the Mine tab, and the screen it opens. */
    private <T extends Activity> T openFromMineTab(Class<T> expected) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, THIS_DEVICE);
        // Selectflag 1 is the value StartTest shows the chooser storing once a product is picked.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("Selectflag", 1).apply();
        InfoActivity_YY host = Robolectric.buildActivity(InfoActivity_YY.class).setup().get();
        for (int i = 0; i < 5; i++) {
            // The idle after each tap lets ButterKnife's debouncer re-enable taps before the next
            // one, so all five taps on bootyc count.
            host.findViewById(R.id.bootyc).performClick();
            ShadowLooper.idleMainLooper();
        }
        host.findViewById(R.id.mine_qxsq).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric records the started intent but does not launch it, so the test checks the
        // intent's target and builds that activity itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Confirms the most recently shown SweetAlert dialog; if no dialog was shown, the get fails
     * with index -1.
     */
    private static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        shown.get(shown.size() - 1).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Spinner position 1 is the entry the second test expects to be saved as agent South, with
     * North and South seeded in that order.
     */
    private static void fill(PermissionApplyActivity screen, String phone) {
        // typed by the customer
        ((EditText) screen.findViewById(R.id.tv_yun_ljzt)).setText("Acme Batteries");
        ((EditText) screen.findViewById(R.id.tv_yun_name)).setText("Zhang San");
        ((EditText) screen.findViewById(R.id.tv_yun_ssl)).setText(phone);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        screen.findViewById(R.id.bt_yun_connect).performClick();
        ShadowLooper.idleMainLooper();
        confirm();
    }

    /** Butterknife ignores taps until its re-enable runs on the main queue, which Robolectric clears after each test. */
    @Before
    public void tapsOn() throws ReflectiveOperationException {
        // The field is static, so no instance is passed; if the class or field is absent, every
        // test fails here with the reflective exception.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void agentGrantsTheAuthorisationToItsOwnCustomers() {
        // This device is agent North's insider row; of the two customer rows, only the one under
        // North should be listed.
        row(THIS_DEVICE, "North", "North Agency", true);
        row("c0ffee0000000001", "North", "Acme", false);
        row("c0ffee0000000002", "South", "Other Ltd", false);
        ManagementPermissionActivity screen = openFromMineTab(ManagementPermissionActivity.class);

        ListView list = screen.findViewById(R.id.bt_list_view);
        // One entry, the North customer; the South customer and this device's own insider row are
        // left out.
        assertEquals(1, list.getAdapter().getCount());
        TextView company = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cmpyname);
        assertEquals("Acme", company.getText().toString());
        // Tapping tv_onoff on a fresh view of entry 0 and confirming sets authorization on that
        // customer's row alone.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_onoff).performClick();
        confirm();

        // get(0) fails if the query found nothing, so each check also proves that the row exists.
        assertTrue(rowsOf("c0ffee0000000001").get(0).getAuthorization());
        assertFalse(rowsOf("c0ffee0000000002").get(0).getAuthorization());
    }

    @Test
    public void customerAppliesToAnAgentAndSeesTheApplicationPending() {
        // Two agents and no row for THIS_DEVICE, so the entry opens the apply screen in its
        // R.string.qxwsq state.
        row("0a9e000000000001", "North", "North Agency", true);
        row("0a9e000000000002", "South", "South Agency", true);
        PermissionApplyActivity screen = openFromMineTab(PermissionApplyActivity.class);
        TextView state = screen.findViewById(R.id.tv_qxzt);
        assertEquals(THIS_DEVICE, ((TextView) screen.findViewById(R.id.tv_yun_snxl)).getText().toString());
        assertEquals(app.getString(R.string.qxwsq), state.getText().toString());

        // An 11-digit phone passes: the saved row carries the typed company and phone, agent South
        // from the spinner, and no authorization.
        fill(screen, "13912345678");
        assertEquals(app.getString(R.string.qxsqcg), ShadowToast.getTextOfLatestToast());
        CjmsMac applied = rowsOf(THIS_DEVICE).get(0);
        assertEquals("Acme Batteries", applied.getCompanyName());
        assertEquals("13912345678", applied.getTelephoneNumber());
        assertEquals("South", applied.getAgenName());
        assertFalse(applied.getAuthorization());

        // After applying, tapping bt_yun_connect2 changes the state text to R.string.qxshz.
        screen.findViewById(R.id.bt_yun_connect2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.qxshz), state.getText().toString());
    }

    @Test
    public void applicationNeedsAnElevenDigitPhoneNumber() {
        row("0a9e000000000001", "North", "North Agency", true);
        row("0a9e000000000002", "South", "South Agency", true);
        PermissionApplyActivity screen = openFromMineTab(PermissionApplyActivity.class);
        // Ten digits, one short: the toast is R.string.qsrzqsjh and no row is saved for this
        // device.
        fill(screen, "1391234567");
        assertEquals(app.getString(R.string.qsrzqsjh), ShadowToast.getTextOfLatestToast());
        assertTrue(rowsOf(THIS_DEVICE).isEmpty());
    }
}
