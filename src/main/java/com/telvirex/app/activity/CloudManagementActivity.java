/*
 * Shows a screen with a back button that listens for event bus messages while it is visible and
 * can ask the user to confirm before writing a parameter block over BLE. It registers with the
 * default EventBus in onResume and unregisters in onStop, so onMessageEvent runs on the main
 * thread only between those two calls. An event whose key is "0x11" triggers refreshList.
 * showConfirmDialog first checks a settings lock in BMSDataClass, and if the lock does not apply
 * it shows a warning dialog whose confirm button writes the bytes through BleDataUtils.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudManagementActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws if an already registered subscriber
        // registers again, so the check keeps repeat resumes harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> finish());
        refreshList();
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }





    @Override
    public void onStop() {//移除事件的注册
        super.onStop();
        // The same check keeps onStop from unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        //蓝牙数据有变化
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
            // StringUtils.equals is null-safe, so an event with a null key is ignored rather than
            // throwing.
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    /**
     * 弹窗设置动作
     */
    private void showConfirmDialog(byte[] sb_on) {
        // The lock blocks the dialog only when both values equal 1; for example, a lock type of 1
        // with mMbsProto 0 still shows the dialog.
        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType().byteValue() == 1)
                && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this,
                    getResources().getString(R.string.locked_tip),
                    Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Pauses the calling thread for 400 ms before the dialog is built; if the pause is
                // interrupted, the trace is printed and the dialog is still shown.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        //取消
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Cancelling also resets the shared paramIndex to 0.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        //确定
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // ObjectUtils.isEmpty is true for a null or zero-length array, so in
                            // that case nothing is written and no toast appears, but the dialog
                            // still closes.
                            if (!ObjectUtils.isEmpty(sb_on)) {
                                // paramIndex is static shared state that holds SET_PARA_OFFSET
                                // only for the span of writeParam, and it returns to 0 straight
                                // afterwards.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(sb_on);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    }).show();
        }
    }


    /**
     * 刷新界面
     */
    private void refreshList() {
    }





}
