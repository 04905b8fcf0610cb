/*
 * Shows a log popup with a progress bar that a self-rescheduling Handler advances, then displays
 * the log text. initHandler sends message 0 from onCreate, and each message schedules the next
 * index three seconds later, raising progress by 10 per step until index 7 sets it to 100. After
 * every message the handler also polls ServiceFragment's static success flag to jump straight to
 * 100, and once progress reaches 100 it fills the content view from ServiceFragment.logText.
 * onDismiss removes all pending messages so the chain stops with the popup.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.fragment.ServiceFragment;

public class ShareLogPopup extends CenterPopupView {
    /**
     * mMessageIndex is the index of the next message in the chain; mProgress is the bar value in
     * percent.
     */
    private int mMessageIndex = 0;
    private int mProgress = 0;

    BGAProgressBar pbProgressBar;

    private View.OnClickListener listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Without the flag, progress is 0 at start and 10 after 3 s, rising to 60 after 18 s,
            // then reaches 100 after 21 s when message 7 arrives.
            switch (msg.what) {
                case 0:
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 1:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 2:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 3:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 4:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 5:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 6:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msg = obtainMessage();
                    msg.what = ++mMessageIndex;
                    sendMessageDelayed(msg, 3000);
                    break;
                case 7:
                    // Message 7 ends the chain because it schedules nothing further.
                    mProgress = 100;
                    pbProgressBar.setProgress(mProgress);
                default:
                    break;
            }

            // The flag is only read when a message arrives, so a finished fetch is noticed at the
            // next step, up to 3 s later. It is cleared on use and message 7 is scheduled 100 ms
            // out. Progress is also set to 100 here, so the text is shown on this same pass.
            if (ServiceFragment.logGetsuccuse) {
                ServiceFragment.logGetsuccuse = false;
                msg = obtainMessage();
                msg.what = mMessageIndex = 7;
                sendMessageDelayed(msg, 100);
                mProgress = 100;
                pbProgressBar.setProgress(mProgress);
            }

            if (mProgress == 100) {
                TextView tv = (TextView) findViewById(R.id.tvLogContent);
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                // An empty log shows the error tip instead of a blank view.
                if (ServiceFragment.logText.isEmpty()) {
                    tv.setText(getResources().getString(R.string.get_log_err_tip));
                } else {
                    tv.setText(ServiceFragment.logText);
                }
            }
        }
    };

    public ShareLogPopup(Context context) {
        super(context);
    }

    public ShareLogPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_log;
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

        initViews();
        initHandler();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Passing null removes every pending callback and message, so no delayed step runs after
        // the popup is gone.
        handler.removeCallbacksAndMessages(null);
    }


    private void initViews() {
        pbProgressBar = findViewById(R.id.logSharePbProgressBar);
    }

    private void initHandler() {
        // mMessageIndex is 0 on the first call, so the chain starts at step 0 with no delay.
        Message msg = handler.obtainMessage();
        msg.what = mMessageIndex;
        handler.sendMessage(msg);
    }
}
