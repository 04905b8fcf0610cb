/*
 * Centered dialog that shows the battery safety layout; its confirm button dismisses it and then
 * passes the click to the optional listener.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;

/**
 * Des: 电池安全性能弹窗
 */
public class BatterySafePopup extends CenterPopupView {

    /**
     * Stays null with the one-argument constructor, in which case confirming only dismisses the
     * dialog.
     */
    private View.OnClickListener listener;

    public BatterySafePopup(Context context) {
        super(context);
    }

    public BatterySafePopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_battery_safe;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismissal runs first, so the listener is called after the dialog starts closing.
                if (listener != null) {//接口回调
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
