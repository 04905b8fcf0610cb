package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telvirex.R;
import com.telvirex.app.net.CountAppTimes;

import java.util.concurrent.TimeUnit;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J3: the select screen shows the app's usage counters kept in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class UsageCountersTest {

    private static void counter(String times) {
        CountAppTimes row = new CountAppTimes();
        row.setCountTimes(times);
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
    }

    @Test
    public void selectScreenShowsTheTotalAndTheDayCounter() {
        counter("10532");   // the total
        counter("87");      // the day's
        SelectActivity_new select = Robolectric.buildActivity(SelectActivity_new.class).setup().get();
        TextView total = select.findViewById(R.id.count_times);
        TextView day = select.findViewById(R.id.day_times);
        // every 3 s the screen shows what the previous round fetched
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("0", total.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("10532", total.getText().toString());
        assertEquals("87", day.getText().toString());
    }
}
