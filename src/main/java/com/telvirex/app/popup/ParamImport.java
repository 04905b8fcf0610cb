/*
 * Confirmation popup for a parameter import: the close button dismisses it, and confirm notifies
 * an optional listener, starts a background thread and closes. The thread reads the length of
 * BleDataUtils.importPa inside a try block. readRecv and writeParam_tree form a send-and-wait
 * helper that matches replies by the frame's address bytes, using the reply flag and address kept
 * in BleDataUtils.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.util.BleDataUtils;

public class ParamImport extends CenterPopupView {
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener listener;
    private boolean clok_flag;
    Context context;
    EditText shuntnum_new;
    /**
     * Read once, when the popup is constructed, from the app-wide default preferences.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag = sharedPreferences.getInt("appflag", 0);

    public ParamImport(Context context) {
        super(context);
    }

    public ParamImport(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller's listener runs before the import thread starts.
        findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
                setSoftParamImport();
            }
        });
    }


    /**
     * The reply flag in BleDataUtils is cleared on every call that finds it set, so a reply for
     * another address is dropped and the caller keeps waiting.
     */
    public boolean omcheckNewRevBoard(int addr) {
        boolean flag = false;
        if (BleDataUtils.oneclick_sj) {
            BleDataUtils.oneclick_sj = false;
            System.out.println("lcyaddr" + addr);
            System.out.println("lcy BleDataUtils.oneclick_addr" + BleDataUtils.oneclick_addr);
            if (addr == BleDataUtils.oneclick_addr) return true;
        }
        return flag;
    }

    /**
     * Polls every 50 ms for up to waitTimeMS; with 1000 that is 21 checks, about 1050 ms in all,
     * and an interrupt ends the wait as a failure.
     */
    private boolean readRecv(int waitTimeMS, int addr) {
        int readTime = 0;
        boolean isReadDt = false;
        while (readTime <= waitTimeMS && !isReadDt) {
            isReadDt = omcheckNewRevBoard(addr);
            if (isReadDt) break;
            else {
                try {
                    Thread.sleep(50);
                    readTime += 50;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return isReadDt;
    }

    /**
     * iTimes is the number of sends allowed: 3 gives at most three sends with a wait after each,
     * and 0 returns false without sending; returns true on the first answered send.
     */
    public boolean writeParam_tree(byte[] buf, int iTimes) {
        boolean needRetry;
        do {
            iTimes--;
            if (iTimes < 0) return false;
            BleDataUtils.writeParam(buf);
            // The reply address comes from bytes 2 and 3 of the frame, high byte first.
            int addr = (buf[2] << 8) | buf[3];
            needRetry = !readRecv(1000, addr);
        } while (needRetry);
        needRetry = true;
        return needRetry;
    }


    private void setSoftParamImport() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // A null importPa throws here and is caught, printing "Error"; the popup is
                    // dismissed at once without waiting for the thread.
                    int lanreadcl = BleDataUtils.importPa.length;
                } catch (Exception e) {
                    System.out.println("Error");
                }
            }
        }.start();
        dismiss();
    }

    void importPa() {

    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.confirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_param_import;
    }

    @Override
    protected int getMaxWidth() {
        // Limits the popup to 92% of the window width.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.92f);
    }
}
