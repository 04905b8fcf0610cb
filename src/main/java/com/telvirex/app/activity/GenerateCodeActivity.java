package com.telvirex.app.activity;

import butterknife.OnClick;

import com.telvirex.R;

/**
 * 二维码生成 (hidden Mine-tab entry). Its binding, GenerateCodeActivity_ViewBinding, wires only
 * the back arrow.
 */
public class GenerateCodeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_generate_code;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.ivBack)
    void onIvBackClicked() {
        finish();
    }
}
