package com.telvirex.app.activity;

import com.telvirex.R;

/**
 * 隐私政策: the privacy policy, opened from the Mine tab (extra "from" = "mine") and closed with
 * the back arrow.
 */
public class ContractActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
