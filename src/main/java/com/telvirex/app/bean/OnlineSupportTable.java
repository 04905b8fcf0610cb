package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

/**
 * One online-support contact, cached as JSON under "start_online_list"; only its language is read.
 */
public class OnlineSupportTable extends BmobObject {

    private boolean is_english;

    public boolean isIs_english() {
        return is_english;
    }

    public void setIs_english(boolean is_english) {
        this.is_english = is_english;
    }
}
