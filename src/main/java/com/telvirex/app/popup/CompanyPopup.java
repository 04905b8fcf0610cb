/*
 * Shows the popup_company layout in a centered popup whose only wired control is the close icon.
 * Tapping it dismisses the popup and then forwards the click to the optional listener given to the
 * constructor.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;

public class CompanyPopup extends CenterPopupView {
    private View.OnClickListener listener;

    public CompanyPopup(Context context) {
        super(context);
    }

    public CompanyPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_company;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is null when the popup is built with the one-argument constructor,
                // so the callback is skipped.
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
