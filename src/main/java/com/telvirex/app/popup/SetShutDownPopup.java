/*
 * Shows a centered popup from the shut-down layout whose only wired control is a close button,
 * which dismisses the popup and then passes the click on to the constructor's listener, if any.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;

public class SetShutDownPopup extends CenterPopupView {
    /**
     * This is null when the popup is built with the context-only constructor, in which case
     * closing just dismisses.
     */
    private View.OnClickListener listener;

    public SetShutDownPopup(Context context) {
        super(context);
    }

    public SetShutDownPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_set_shutdown;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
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
