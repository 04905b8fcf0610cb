package com.telvirex.app.popup;

import android.content.Context;

import com.telvirex.app.fragment.MineFragment_new;

/**
 * The update screen's dialog: the same fixed-height SweetAlertDialog as MineFragment_new, which
 * starts most updates.
 */
public class customSweetAlertDialog extends MineFragment_new.SweetAlertDialog2 {

    public customSweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
