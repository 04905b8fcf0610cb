/*
 * A data row of the Bmob backend that stores one help video through get/set pairs. It does no
 * lookup or checking, so its fields stay null, 0 or false until they are set.
 */
package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

/**
 * One help video: its id (0 is the cover), name, cover image, page URL and language.
 */
public class HelpVideoTable extends BmobObject {

    /**
     * This is an int, so a row that was never given an id reads as 0, which is the value the class
     * comment reserves for the cover.
     */
    private int video_id;
    private String video_name;
    private String title_page;
    private String url;
    private boolean is_english;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getTitle_page() {
        return title_page;
    }

    public void setTitle_page(String title_page) {
        this.title_page = title_page;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIs_english() {
        return is_english;
    }

    public void setIs_english(boolean is_english) {
        this.is_english = is_english;
    }
}
