package com.telvirex.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telvirex.app.bean.Slideshow;

import com.telvirex.R;
import com.telvirex.app.net.CountAppTimes;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A launcher start raises the app's usage counters kept in the cloud; the select screen shows them and promo slides. */
@RunWith(RobolectricTestRunner.class)
public class UsageCountersTest {

    /** The counter row of this objectId, as the cloud holds it. */
    private static void counter(String objectId, String times) {
        CountAppTimes row = new CountAppTimes();
        row.setObjectId(objectId);
        row.setCountTimes(times);
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
    }

    private static void slide(String url, boolean english) {
        Slideshow row = new Slideshow();
        row.setUrl(url);
        row.setIS_English(english);
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
    }

    @Test
    public void selectScreenShowsTheTotalAndTheDayCounter() {
        counter("39d99c6c4f", "10532");   // the total
        counter("bf9ab5c4a6", "87");      // the day's
        Robolectric.buildActivity(SplashActivity.class).setup();   // a launcher start counts itself in both
        ShadowLooper.idleMainLooper();
        SelectActivity_new select = Robolectric.buildActivity(SelectActivity_new.class).setup().get();
        TextView total = select.findViewById(R.id.count_times);
        TextView day = select.findViewById(R.id.day_times);
        // every 3 s the screen shows what the previous round fetched; first what the launcher read before raising it
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("10532", total.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("10533", total.getText().toString());
        assertEquals("88", day.getText().toString());
    }

    @Test
    public void selectScreenLoadsTheSlidesOfItsLanguage() throws Exception {
        final List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        images.start();
        try {
            String host = "http://127.0.0.1:" + images.getAddress().getPort();
            slide(host + "/zh.png", false);
            slide(host + "/en.png", true);
            // the first showing fetches the slides, the next one shows them
            ActivityController<SelectActivity_new> select = Robolectric.buildActivity(SelectActivity_new.class).setup();
            ShadowLooper.idleMainLooper();
            select.pause().resume();
            // the flipper's shown slide is asked for, from Glide's own threads; then a little wait for any other
            for (int i = 0, after = 0; i < 1000 && after < 50; i++, after += asked.isEmpty() ? 0 : 1) {
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            assertEquals(Collections.singleton("/en.png"), new HashSet<>(asked));
        } finally {
            images.stop(0);
        }
    }
}
