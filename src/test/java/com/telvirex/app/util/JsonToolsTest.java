package com.telvirex.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvirex.app.bean.Slideshow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsonToolsTest {

    @Test
    public void cachedListComesBackWithItsFields() {
        Slideshow slide = new Slideshow();
        slide.setUrl("http://127.0.0.1/ad.png");
        slide.setIS_English(true);
        List<Slideshow> list = new ArrayList<>();
        list.add(slide);
        List<Slideshow> back = JsonTools.jsonToList(JsonTools.bean2Json(list), Slideshow.class);
        assertEquals(1, back.size());
        assertEquals("http://127.0.0.1/ad.png", back.get(0).getUrl());
        assertTrue(back.get(0).getIS_English());
    }

    @Test
    public void emptyOrBrokenCacheGivesNull() {
        // SelectActivity passes the cache unchecked; a missing key reads as "".
        for (String json : new String[]{"", null, "[{", "{}"}) {
            assertNull(JsonTools.jsonToList(json, Slideshow.class));
        }
    }
}
