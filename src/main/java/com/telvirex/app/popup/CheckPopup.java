/*
 * Runs an animated seven-row status check inside a centered popup. onCreate binds the row views
 * and queues step 0 on a Handler. Each step finishes one row, starts the next row's spinner and
 * posts the following step one second later, so a full run takes about seven seconds and ends at
 * step 7, which posts nothing. Rows 1 to 3 show a good or bad icon from alarm flags in
 * BMSDataClass.WarnStruct. mMessageIndex and mProgress carry state from step to step, and dismiss
 * cancels the pending step through mMessageIndex.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.activity.OptGuideActivity;
import com.telvirex.app.util.BMSDataClass;

public class CheckPopup extends CenterPopupView {

    /**
     * Optional callback run after dismissal when the service row is tapped; it stays null with the
     * one-argument constructor.
     */
    private View.OnClickListener listener;

    /**
     * Step number of the message currently queued. Each case increments it before posting the next
     * step, so it equals that message's what value, which is the value dismiss removes. After step
     * 7 it stays 7 with nothing queued.
     */
    private int mMessageIndex = 0;
    /**
     * Overall bar value: 0 at step 0, plus 10 at each of steps 1 to 6 to reach 60, then set
     * straight to 100 at step 7.
     */
    private int mProgress = 0;

    /**
     * Row views for steps 1 to 7. Each row has a status icon, a text shown only when its check
     * fails, and a spinner shown while the step is running.
     */
    BGAProgressBar pbProgressBar;
    ImageView ivCheckStatus1;
    TextView tvCheckStatus1;
    ProgressBar pbCheckStatus1;
    ImageView ivCheckStatus2;
    TextView tvCheckStatus2;
    ProgressBar pbCheckStatus2;
    ImageView ivCheckStatus3;
    TextView tvCheckStatus3;
    ProgressBar pbCheckStatus3;
    ImageView ivCheckStatus4;
    TextView tvCheckStatus4;
    ProgressBar pbCheckStatus4;
    ImageView ivCheckStatus5;
    TextView tvCheckStatus5;
    ProgressBar pbCheckStatus5;
    ImageView ivCheckStatus6;
    TextView tvCheckStatus6;
    ProgressBar pbCheckStatus6;
    ImageView ivCheckStatus7;
    TextView tvCheckStatus7;
    ProgressBar pbCheckStatus7;

    public CheckPopup(Context context) {
        super(context);
    }

    public CheckPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_check;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Closing only dismisses, which also stops the step chain.
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //使用指南
        findViewById(R.id.lytFaq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the guide activity starts, so the check sequence
                // is cancelled first.
                dismiss();
                ActivityUtils.startActivity(new Intent(getContext(), OptGuideActivity.class));
            }
        });

        //联系客服
        findViewById(R.id.lytService).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands the tapped service row to the caller's listener, if
                // one was given.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        // Views must be bound before the first step message is queued, because every handler case
        // writes to these fields.
        initViews();
        initHandler();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // Removes the queued step, found by mMessageIndex, then clears the handler so a later
        // dismiss call skips this block.
        if (handler != null) {
            handler.removeMessages(mMessageIndex);
            handler = null;
        }
        super.dismiss();
    }

    private void initViews() {
        // Each lookup depends on the popup_check layout defining these ids; findViewById returns
        // null for an id it cannot find.
        pbProgressBar = findViewById(R.id.pbProgressBar);
        ivCheckStatus1 = findViewById(R.id.ivCheckStatus1);
        tvCheckStatus1 = findViewById(R.id.tvCheckStatus1);
        pbCheckStatus1 = findViewById(R.id.pbCheckStatus1);
        ivCheckStatus2 = findViewById(R.id.ivCheckStatus2);
        tvCheckStatus2 = findViewById(R.id.tvCheckStatus2);
        pbCheckStatus2 = findViewById(R.id.pbCheckStatus2);
        ivCheckStatus3 = findViewById(R.id.ivCheckStatus3);
        tvCheckStatus3 = findViewById(R.id.tvCheckStatus3);
        pbCheckStatus3 = findViewById(R.id.pbCheckStatus3);
        ivCheckStatus4 = findViewById(R.id.ivCheckStatus4);
        tvCheckStatus4 = findViewById(R.id.tvCheckStatus4);
        pbCheckStatus4 = findViewById(R.id.pbCheckStatus4);
        ivCheckStatus5 = findViewById(R.id.ivCheckStatus5);
        tvCheckStatus5 = findViewById(R.id.tvCheckStatus5);
        pbCheckStatus5 = findViewById(R.id.pbCheckStatus5);
        ivCheckStatus6 = findViewById(R.id.ivCheckStatus6);
        tvCheckStatus6 = findViewById(R.id.tvCheckStatus6);
        pbCheckStatus6 = findViewById(R.id.pbCheckStatus6);
        ivCheckStatus7 = findViewById(R.id.ivCheckStatus7);
        tvCheckStatus7 = findViewById(R.id.tvCheckStatus7);
        pbCheckStatus7 = findViewById(R.id.pbCheckStatus7);
    }


    private void initHandler() {
        // Queues step 0 with no delay to start the chain. It needs the handler field still set,
        // and it is called only from onCreate.
        Message m = handler.obtainMessage();
        m.what = mMessageIndex;
        handler.sendMessage(m);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the popup and runs every step there. Each case updates the views for one step and
     * posts the next step to itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // Step 0 only shows row 1's spinner and draws the bar at 0; it does not add
                // progress.
                case 0:
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus1.setVisibility(GONE);
                    tvCheckStatus1.setVisibility(GONE);
                    pbCheckStatus1.setVisibility(VISIBLE);

                    Message m0 = obtainMessage();
                    // Pre-incrementing keeps mMessageIndex equal to the what of the queued
                    // message, so dismiss can remove it.
                    m0.what = ++mMessageIndex;
                    this.sendMessageDelayed(m0, 1 * 1000);
                    break;
                // Step 1 settles row 1. If IsChrgOCAlarm or IsDisChrgOCAlarm is set, the bad icon
                // and its text appear; otherwise the good icon shows with the text hidden. Row 2's
                // spinner then starts.
                case 1:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    pbCheckStatus1.setVisibility(GONE);
                    ivCheckStatus1.setVisibility(VISIBLE);
                    //充/放电过流
                    if (BMSDataClass.WarnStruct.IsChrgOCAlarm() || BMSDataClass.WarnStruct.IsDisChrgOCAlarm()) {
                        ivCheckStatus1.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_bad));
                        tvCheckStatus1.setVisibility(VISIBLE);
                    } else {
                        ivCheckStatus1.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_good));
                        tvCheckStatus1.setVisibility(GONE);
                    }
                    ivCheckStatus2.setVisibility(GONE);
                    tvCheckStatus2.setVisibility(GONE);
                    pbCheckStatus2.setVisibility(VISIBLE);

                    Message m1 = obtainMessage();
                    m1.what = ++mMessageIndex;
                    this.sendMessageDelayed(m1, 1 * 1000);
                    break;
                // Step 2 settles row 2 from IsSumUVAlarm alone, in the same good/bad pattern, and
                // starts row 3.
                case 2:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus2.setVisibility(VISIBLE);
                    pbCheckStatus2.setVisibility(GONE);
                    //总欠压
                    if (BMSDataClass.WarnStruct.IsSumUVAlarm()) {
                        ivCheckStatus2.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_bad));
                        tvCheckStatus2.setVisibility(VISIBLE);
                    } else {
                        ivCheckStatus2.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_good));
                        tvCheckStatus2.setVisibility(GONE);
                    }
                    ivCheckStatus3.setVisibility(GONE);
                    tvCheckStatus3.setVisibility(GONE);
                    pbCheckStatus3.setVisibility(VISIBLE);

                    Message m2 = obtainMessage();
                    m2.what = ++mMessageIndex;
                    this.sendMessageDelayed(m2, 1 * 1000);
                    break;
                // Step 3 marks row 3 bad when either IsOTAlarm or IsUTAlarm is set, then starts
                // row 4; progress is now 30.
                case 3:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus3.setVisibility(VISIBLE);
                    pbCheckStatus3.setVisibility(GONE);
                    //高温报警，低温报警
                    if (BMSDataClass.WarnStruct.IsOTAlarm() || BMSDataClass.WarnStruct.IsUTAlarm()) {
                        ivCheckStatus3.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_bad));
                        tvCheckStatus3.setVisibility(VISIBLE);
                    } else {
                        ivCheckStatus3.setImageDrawable(getResources().getDrawable(R.drawable.icon_check_good));
                        tvCheckStatus3.setVisibility(GONE);
                    }
                    ivCheckStatus4.setVisibility(GONE);
                    tvCheckStatus4.setVisibility(GONE);
                    pbCheckStatus4.setVisibility(VISIBLE);

                    Message m3 = obtainMessage();
                    m3.what = ++mMessageIndex;
                    this.sendMessageDelayed(m3, 1 * 1000);
                    break;
                // Steps 4 to 6 read no alarm and set no drawable. The row's icon is only made
                // visible with whatever image it already holds, and its text stays hidden.
                case 4:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus4.setVisibility(VISIBLE);
                    tvCheckStatus4.setVisibility(GONE);
                    pbCheckStatus4.setVisibility(GONE);
                    ivCheckStatus5.setVisibility(GONE);
                    tvCheckStatus5.setVisibility(GONE);
                    pbCheckStatus5.setVisibility(VISIBLE);

                    Message m4 = obtainMessage();
                    m4.what = ++mMessageIndex;
                    this.sendMessageDelayed(m4, 1 * 1000);
                    break;
                case 5:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus5.setVisibility(VISIBLE);
                    tvCheckStatus5.setVisibility(GONE);
                    pbCheckStatus5.setVisibility(GONE);
                    ivCheckStatus6.setVisibility(GONE);
                    tvCheckStatus6.setVisibility(GONE);
                    pbCheckStatus6.setVisibility(VISIBLE);

                    Message m5 = obtainMessage();
                    m5.what = ++mMessageIndex;
                    this.sendMessageDelayed(m5, 1 * 1000);
                    break;
                // Step 6 brings progress to 60 and starts row 7, the last spinner.
                case 6:
                    mProgress += 10;
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus6.setVisibility(VISIBLE);
                    tvCheckStatus6.setVisibility(GONE);
                    pbCheckStatus6.setVisibility(GONE);
                    ivCheckStatus7.setVisibility(GONE);
                    tvCheckStatus7.setVisibility(GONE);
                    pbCheckStatus7.setVisibility(VISIBLE);

                    Message m6 = obtainMessage();
                    m6.what = ++mMessageIndex;
                    this.sendMessageDelayed(m6, 1 * 1000);
                    break;
                // Step 7 ends the run: the bar jumps from 60 to 100, row 7 shows its icon, and no
                // further message is posted.
                case 7:
                    mProgress = 100;
                    pbProgressBar.setProgress(mProgress);
                    ivCheckStatus7.setVisibility(VISIBLE);
                    tvCheckStatus7.setVisibility(GONE);
                    pbCheckStatus7.setVisibility(GONE);

                    break;
            }
        }
    };
}
