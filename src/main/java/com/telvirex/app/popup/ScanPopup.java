package com.telvirex.app.popup;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;

/**
 * The BLE scan list. The host fills the list view bt_list_view once the popup is shown and sets
 * the title when the scan ends.
 */
public class ScanPopup extends CenterPopupView {

    private String title;

    public ScanPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_scan;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * May come before the popup is built; the text is then applied in onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
        TextView tvTitle = findViewById(R.id.tv_scan_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
