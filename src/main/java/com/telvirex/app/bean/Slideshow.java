package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

/**
 * One promo slide of the start screen: the image URL and the language it is for.
 */
public class Slideshow extends BmobObject {

    private String url;
    private boolean IS_English;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIS_English() {
        return IS_English;
    }

    public void setIS_English(boolean IS_English) {
        this.IS_English = IS_English;
    }
}
