/*
 * Tests the first-start product chooser and the Mine tab's product switch. Robolectric only
 * records started activities, so nextStarted checks each intent's target and the test builds that
 * activity from the intent. The chosen product is read back from appflag and Selectflag in the
 * default preferences, and from the page classes of the host's ViewPager. In these tests,
 * li_TELVIREX gives appflag 0 and three pages, and li_Niucom gives appflag 3 and two pages.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.fragment.MainFragment;
import com.telvirex.app.fragment.MainFragment_niucom;
import com.telvirex.app.fragment.MineFragment_new;
import com.telvirex.app.fragment.ServiceFragment_new;
import com.telvirex.app.util.BMSDataClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first start (the product chooser) and switching the product from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted(Class<?> expected) {
        // If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Page classes in pager order, from the adapter's getItem for positions 0 to getCount()-1.
     */
    private static List<Class<?>> pages(InfoActivity_YY host) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) host.findViewById(R.id.vp)).getAdapter();
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.getItem(i).getClass());
        }
        return pages;
    }

    private InfoActivity_YY chooseOnFirstStart(int tile) {
        // No Selectflag is stored yet, so the splash starts SelectActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent chooser = nextStarted(SelectActivity.class);
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, chooser).setup().get();
        select.findViewById(tile).performClick();
        Intent host = nextStarted(InfoActivity_YY.class);
        // Picking a tile stores Selectflag 1, the value secondStartSkipsChooser relies on.
        assertEquals(1, prefs().getInt("Selectflag", 0));
        return Robolectric.buildActivity(InfoActivity_YY.class, host).setup().get();
    }

    @Test
    public void firstStartTileOpensHostWithThatProductsPages() {
        assertEquals(Arrays.asList(MainFragment.class, ServiceFragment_new.class, MineFragment_new.class),
                pages(chooseOnFirstStart(R.id.li_TELVIREX)));
        assertEquals(0, prefs().getInt("appflag", -1));
    }

    @Test
    public void communicationBmsHasNoServicePage() {
        InfoActivity_YY host = chooseOnFirstStart(R.id.li_Niucom);
        assertEquals(Arrays.asList(MainFragment_niucom.class, MineFragment_new.class), pages(host));
        assertEquals(3, prefs().getInt("appflag", -1));
        // a swipe to the mine page before any tab is tapped checks the mine tab
        ((ViewPager) host.findViewById(R.id.vp)).setCurrentItem(1);
        // Position 1 is the Mine page in the two-page layout, so its tab must be checked even
        // though only the pager moved.
        assertTrue(((BottomNavigationView) host.findViewById(R.id.bottomNavigationView)).getMenu()
                .findItem(R.id.navigation_update).isChecked());
    }

    @Test
    public void countdownOpensHost() {
        // With appflag 2 and no tap, the chooser's countdown must start the host within seven
        // seconds of looper time, storing appflag 0 and Selectflag 1.
        prefs().edit().putInt("appflag", 2).apply();
        Robolectric.buildActivity(SelectActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        nextStarted(InfoActivity_YY.class);
        assertEquals(0, prefs().getInt("appflag", -1));
        assertEquals(1, prefs().getInt("Selectflag", 0));
    }

    @Test
    public void secondStartSkipsChooser() {
        // With Selectflag 1, as a tile leaves it, the splash goes straight to the host.
        prefs().edit().putInt("Selectflag", 1).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted(InfoActivity_YY.class);
    }

    @Test
    public void productSwitchFromMineTabRestartsHostOnThatProduct() {
        // The host starts as the appflag 0 product, past the first start.
        prefs().edit().putInt("appflag", 0).putInt("Selectflag", 1).apply();
        ActivityController<InfoActivity_YY> host = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        host.get().findViewById(R.id.mine_tv_qhbb).performClick();
        Intent chooser = nextStarted(SelectActivity_new.class);
        // Pausing and stopping the host stand for the chooser covering it.
        host.pause().stop();

        SelectActivity_new select = Robolectric.buildActivity(SelectActivity_new.class, chooser).setup().get();
        select.findViewById(R.id.li_Niucom).performClick();
        nextStarted(InfoActivity_YY.class);

        // singleTask: the running host comes back to the front.
        host.restart().start().resume();
        // On resume, the host finds appflag 3 from the new choice, finishes and starts a fresh
        // host whose pages are the Niucom ones.
        assertEquals(3, prefs().getInt("appflag", -1));
        assertTrue(host.get().isFinishing());
        Intent restarted = nextStarted(InfoActivity_YY.class);
        assertEquals(Arrays.asList(MainFragment_niucom.class, MineFragment_new.class),
                pages(Robolectric.buildActivity(InfoActivity_YY.class, restarted).setup().get()));

        // the closed host sends no more OM sleep-type writes
        host.pause().stop().destroy();
        // These statics are set so that any OM sleep-type write would be due; sent records the
        // command count before four seconds of looper time pass.
        BMSDataClass.VersionDataStruct.isom = BMSDataClass.VersionDataStruct.isomverupdate = true;
        BMSDataClass.VersionDataStruct.autoSleepType = 1;
        MyApplication.mBleConnectedState = true;
        int sent = BMSDataClass.mSendCmdCnt;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The statics are restored before the assertion, so a failure does not leave them set for
        // later tests.
        MyApplication.mBleConnectedState = false;
        BMSDataClass.VersionDataStruct.isom = BMSDataClass.VersionDataStruct.isomverupdate = false;
        BMSDataClass.VersionDataStruct.autoSleepType = 0;
        // An unchanged count means nothing was sent during the four seconds after the host was
        // destroyed.
        assertEquals(sent, BMSDataClass.mSendCmdCnt);
    }
}
