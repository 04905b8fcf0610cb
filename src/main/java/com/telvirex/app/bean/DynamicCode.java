package com.telvirex.app.bean;

import cn.bmob.v3.BmobObject;

/**
 * Holds a single code value; the accessors are the lowercase getcode and setcode.
 */
public class DynamicCode extends BmobObject {
    private String code;
    /** The column DynamicCodePopup selects its row by ("0" for the live code). */
    private String flag;

    public String getcode() {
        return code;
    }

    public void setcode(String code) {
        this.code = code;
    }

    public void setflag(String flag) {
        this.flag = flag;
    }
}
