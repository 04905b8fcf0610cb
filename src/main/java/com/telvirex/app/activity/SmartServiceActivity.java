/*
 * Placeholder service screen: every listed view shows a "will do" toast and nothing else.
 */
package com.telvirex.app.activity;

import android.widget.Toast;

import butterknife.OnClick;

import com.telvirex.R;

public class SmartServiceActivity extends BaseActivity {

    private static String TAG = "ParamSettingActivity";

  /**
   * All eight numeric view ids route to the same handler, which only shows a short toast.
   */
  @OnClick({2131297865, 2131297998, 2131298075, 2131297811, 2131297898, 2131298122, 2131297903, 2131298072})
 void willDo(){
     Toast.makeText(this, getResources().getString(R.string.will_do), Toast.LENGTH_SHORT).show();
  }
    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_service;
    }

    @Override
    public void initView() {

    }
}
