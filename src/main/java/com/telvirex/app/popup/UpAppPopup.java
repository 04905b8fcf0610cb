/*
 * A popup that offers an app update. The close button dismisses the popup and then notifies the
 * optional listener. The update button starts an ACTION_VIEW activity and then notifies the
 * listener, without dismissing the popup itself.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;

public class UpAppPopup  extends CenterPopupView {

    private View.OnClickListener listener;

    public UpAppPopup(Context context) {
        super(context);

    }

    public UpAppPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_Close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UpAppPopup.this.dismiss();
                // The listener is optional; the one-argument constructor leaves it null, and a
                // null listener is skipped.
                if(listener!=null){
                    listener.onClick(v);
                }

            }
        });

        findViewById(R.id.bt_updateapp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setData(Uri.parse(""));
                intent.setAction(Intent.ACTION_VIEW);
                // The view intent is started through ActivityUtils, so no activity context from
                // this popup is needed. The listener hears about the click only after the start
                // request.
                ActivityUtils.startActivity(intent);

                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_upapp;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
