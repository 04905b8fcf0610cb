/*
 * A popup that fills a progress bar on a fixed timeline while a log is fetched elsewhere, then
 * shows the log text. On creation it wires the close button, finds the progress bar and posts step
 * 0 to a Handler. Each step then schedules the next one 3 seconds later, until step 7 sets 100 and
 * shows the log. Before acting on any step, the handler checks the static
 * ServiceFragment_new.logGetsuccuse flag; if it is set, the timeline is cut short and the log is
 * shown at once. Dismissing clears the shared static log text and cancels any pending steps.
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
import com.telvirex.app.fragment.ServiceFragment_new;
import com.telvirex.app.util.BleDataUtils;

public class ShareLogPopup_new extends CenterPopupView {

    BGAProgressBar pbProgressBar;

    /**
     * Index of the next scheduled step. It is pre-incremented before each post, so message `what`
     * values run 0 through 7.
     */
    private int mMessageIndex = 0;
    /**
     * Percent shown on the bar. Step 0 shows 0, steps 1 to 6 add 10 each (10, 20 … 60), and step 7
     * jumps to 100 about 21 seconds after start.
     */
    private int mProgress = 0;

    private View.OnClickListener listener;

    public ShareLogPopup_new(Context context) {
        super(context);

    }

    public ShareLogPopup_new(Context context, View.OnClickListener listener) {
        super(context);
        this.listener=listener;
    }



    /**
     * The no-argument Handler is created in a field initializer, so it runs on the looper of the
     * thread that constructs the popup; every step and UI update happens there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // This check comes before the switch so that a finished fetch ends the timeline at
            // whatever step it has reached.
            if(ServiceFragment_new.logGetsuccuse==true){
                ServiceFragment_new.logGetsuccuse=false;
                // Removing all pending messages stops the 3-second chain, so no later step can run
                // after the bar has been set to 100.
                handler.removeCallbacksAndMessages(null);
                mProgress = 100;
                pbProgressBar.setProgress(mProgress);
                showLogContent();
                return;
            }
            switch (msg.what) {
                // Step 0 only shows the current progress (0 on a fresh popup) and starts the chain
                // by scheduling step 1.
                case 0:
                    pbProgressBar.setProgress(mProgress);
                    Message msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;
                case 1:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;
                case 2:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;

                case 3:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;
                case 4:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;
                case 5:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;
                case 6:
                    mProgress +=10 ;
                    pbProgressBar.setProgress(mProgress);
                    msgLocal = handler.obtainMessage();
                    msgLocal.what = ++mMessageIndex;
                    handler.sendMessageDelayed(msgLocal, 3000);
                    break;
                case 7:
                    // The last step schedules nothing further, so the chain ends here even if the
                    // fetch never reported success.
                    mProgress =100;
                    pbProgressBar.setProgress(mProgress);

                    showLogContent();
                    break;
            }
        }
    };

    /**
     * This method only acts when progress is exactly 100. When the shared log text is empty it
     * shows the error tip and resets BleDataUtils.paramIndex and mProgress to 0; a second call
     * therefore does nothing until progress returns to 100.
     */
    private void showLogContent() {
        if (mProgress == 100) {
            TextView tvLogContent = (TextView) findViewById(R.id.tvLogContent);
            //设置滚动
            tvLogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (ServiceFragment_new.logText.isEmpty()) {
                tvLogContent.setText(getResources().getString(R.string.get_log_err_tip));
                BleDataUtils.paramIndex = 0;
                mProgress = 0;
            } else {
                tvLogContent.setText(ServiceFragment_new.logText);
            }
        }
    }

    @Override
    protected void onCreate()  {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the optional listener runs, so the listener sees
                // the log text already cleared by dismiss().
                ShareLogPopup_new.this.dismiss();
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
        initViews();
        initHandler();
    }

    @Override
    public void dismiss() {
        // The shared log text is cleared and pending steps are cancelled, so a late message cannot
        // touch views after the popup closes.
        ServiceFragment_new.logText="";
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_log;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }


    private void initViews() {
        pbProgressBar = findViewById(R.id.logSharePbProgressBar);
    }

    /**
     * Sends step `mMessageIndex` immediately, which is 0 on first creation. It must run after
     * initViews, because every step uses pbProgressBar.
     */
    private void initHandler() {
        Message msgLocal = handler.obtainMessage();
        msgLocal.what = mMessageIndex;
        handler.sendMessage(msgLocal);
    }


}
