/*
 * Connects a PlayedBms, whose serial is 5911223344556677, to the host activity and clicks the
 * entry that opens a battery detail screen. It then builds that screen from the intent the host
 * started and checks values the screen shows from polled registers. open keeps the detail screen's
 * controller, so the @After close destroys the detail screen before the BMS is disconnected.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.telvirex.R;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.fragment.ServiceFragment_new;
import com.telvirex.app.util.BleDataUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Battery detail from the host's top bar and from the Service tab: the polled data shown. */
@RunWith(RobolectricTestRunner.class)
public class BatteryDetailTest {

    private final PlayedBms bms = new PlayedBms();
    /**
     * Only the last screen opened is kept, since each test opens exactly one.
     */
    private ActivityController<? extends Activity> detail;

    @After
    public void close() {
        if (detail != null) detail.pause().stop().destroy();
        bms.close();
    }

    /**
     * This takes the next started intent, so it must be called right after the click. If the host
     * started some other activity first, the class-name assertion fails.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        detail = c;
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void topBarBatteryDetailShowsThePolledPack() {
        // The register holds hundredths of a volt, so 5230 must appear as "52.30V".
        bms.reg[6] = 5230;                          // 52.30 V
        // mChargeDataList is static and survives between tests, so only entries added after this
        // count are checked.
        int before = BleDataUtils.mChargeDataList.size();
        bms.connect(0);
        // the host samples the history once a second, however often the data refreshes
        PlayedBms.await(() -> BleDataUtils.mChargeDataList.size() >= before + 3);
        java.util.List<Entry> sampled = BleDataUtils.mChargeDataList.subList(before, BleDataUtils.mChargeDataList.size());
        // Each sample carries its time as x, so as many distinct x values as samples means no
        // second was sampled twice.
        assertEquals(sampled.size(), sampled.stream().map(Entry::getX).distinct().count());
        bms.host.findViewById(R.id.btBat).performClick();
        BatteryDetailActivity detail = open(BatteryDetailActivity.class);
        // Waiting for the serial ensures the detail screen has received a poll before its voltage
        // is read.
        PlayedBms.await(() -> text(detail, R.id.tvsn).equals("5911223344556677"));
        assertEquals("52.30V", text(detail, R.id.tvBatteryStatusResult7));
    }

    @Test
    public void serviceTabBatteryDetailShowsCyclesAndProductionDate() {
        bms.reg[11] = 42;
        bms.reg[60] = 2024;
        // Register 61 holds the month in its low byte and the day in its high byte; with 2024 in
        // register 60 this must read "2024-03-09".
        bms.reg[61] = 3 | 9 << 8;
        bms.connect(0);
        bms.page(ServiceFragment_new.class).findViewById(R.id.tv_ckgd).performClick();
        BatteryDetailActivity_new detail = open(BatteryDetailActivity_new.class);
        PlayedBms.await(() -> text(detail, R.id.tv_gd_xhcs).equals("42"));
        assertEquals("2024-03-09", text(detail, R.id.tv_scpc_value));
    }
}
