/*
 * Lists the saved send history as a column of text rows, and closes on the back button. initView
 * reads a count and that many numbered strings from the private "send_history" preferences, adding
 * one TextView per entry.
 */
package com.telvirex.app.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvirex.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送历史记录
 */
public class SendHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the ivBack click to onIvBackClicked through the generated
        // SendHistoryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("send_history", MODE_PRIVATE);
        // Number of stored entries; with 0, or no saved history, the loop adds no rows.
        int sendSum = sharedPreferences.getInt("sendsum", 0);
        LinearLayout li_send_history = (LinearLayout) findViewById(R.id.li_send_history);
        for (int i = 0; i < sendSum; i++) {
            // Entries are keyed "line_send_0" up to "line_send_" plus the count minus one; a
            // missing key shows as an empty row.
            String line_send_ = sharedPreferences.getString("line_send_" + i, "");
            TextView textview = new TextView(SendHistoryActivity.this);
            // Uses the loop index as the view id, so the rows get ids 0, 1, 2 and so on.
            textview.setId(i);
            textview.setText(line_send_);
            textview.setBackgroundResource(R.drawable.blue_button_background);
            textview.setPadding(0, 3, 0, 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            li_send_history.addView(textview, layoutParams);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_history;
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first, so an instance that never registered with EventBus is not
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
