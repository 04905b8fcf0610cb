package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.telvirex.R;
import com.telvirex.app.Screens;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.CvsLogUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The host's share button hands the CSV data log to the share sheet, and refuses an empty log; the Mine tab does the same. */
@RunWith(RobolectricTestRunner.class)
public class ShareDataLogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every screen a test opens is closed after it. */
    private final Screens screens = new Screens();

    @After
    public void closeScreens() throws Exception {
        screens.close();
        // FileProvider keeps the roots it found, here in this test's folders, for the whole process
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A data log with a row in it; returns its file. */
    private File loggedRow() {
        // the logger writes rows once ten good replies have come in from the device
        BMSDataClass.mSuccRecCnt = 10;
        CvsLogUtils.initSaveLog();
        CvsLogUtils.saveBMSLog();
        return CvsLogUtils.getCvsLogFile();
    }

    @Test
    public void sharesTheDataLogThroughTheFileProvider() {
        File log = loggedRow();
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        host.findViewById(R.id.share_data_tv).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click debouncer opens again
        assertShared(log);
    }

    /** The Mine tab's hidden "data analysis" item, shown after five quick taps on the version, shares the same log. */
    @Test
    public void hiddenDataAnalysisItemSharesTheDataLog() {
        File log = loggedRow();
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        for (int i = 0; i < 5; i++) {
            host.findViewById(R.id.bootyc).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(host.findViewById(R.id.mine_sjfx).isShown());
        host.findViewById(R.id.mine_sjfx).performClick();
        ShadowLooper.idleMainLooper();
        assertShared(log);
    }

    private void assertShared(File log) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telvirex.fileProvider", uri.getAuthority());
        assertEquals(log.getName(), uri.getLastPathSegment());
    }

    @Test
    public void emptyLogIsRefused() {
        CvsLogUtils.initSaveLog();   // a new session's log, nothing in it yet
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        host.findViewById(R.id.share_data_tv).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click debouncer opens again

        assertEquals(app.getString(R.string.logtext_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
