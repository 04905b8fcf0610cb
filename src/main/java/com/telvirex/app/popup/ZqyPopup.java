package com.telvirex.app.popup;

import android.content.Context;

import com.telvirex.R;

/**
 * 总欠压设置: the total (pack) under-voltage threshold, register 181 in 0.01 V, written like
 * ZgyPopup.
 */
public class ZqyPopup extends ZgyPopup {

    public ZqyPopup(Context context) {
        super(context, (short) 181, R.string.zqy, R.string.zqyfwbd);
    }
}
