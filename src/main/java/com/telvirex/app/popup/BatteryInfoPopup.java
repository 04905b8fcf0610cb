/*
 * Centered XPopup dialog that inflates the battery info layout; its close icon dismisses the
 * dialog and then forwards the click to the optional listener.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.telvirex.R;

/**
 * Des: 电池信息弹窗
 */
public class BatteryInfoPopup extends CenterPopupView {

    /**
     * Null when the one-argument constructor is used; the click handler checks for that.
     */
    private View.OnClickListener listener;

    public BatteryInfoPopup(Context context) {
        super(context);
    }

    public BatteryInfoPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_battery_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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

    @Override
    protected int getMaxWidth() {
        // Limits the dialog to 92% of the window width; for example, 1080 px gives 993 px after
        // int truncation.
        return (int)(XPopupUtils.getWindowWidth(getContext())*.92f);
    }
}
