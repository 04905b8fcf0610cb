/*
 * Offers two restart commands for a connected device, one per button. If
 * MyApplication.mBleConnectedState is false, each handler only shows a toast and stops. Otherwise
 * it builds a two-byte message with BMSDataClass.CodingSetDataMsg, only when
 * BMSDataClass.mMbsProto is 1, and stores a number in the static BleDataUtils.paramIndex. It then
 * opens a confirmation dialog, and only that dialog writes through BleDataUtils.writeParam. Unlike
 * ElfSettingActivity, this dialog does no setting-lock check; onStop unregisters from EventBus if
 * registered and always clears paramIndex.
 */
package com.telvirex.app.activity;

import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElfSettingActivity_Hardware extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing here means an index set by a click whose dialog was never answered does not
        // outlive the screen.
        BleDataUtils.paramIndex = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elf_settings_hardware;
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(v -> {
            ElfSettingActivity_Hardware.this.finish();
        });
    }

    /**
     * Accepts every MessageEvent on the main thread and does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }


    /**
     * 2.灯板重启授权采集
     */
    @OnClick(R.id.bt_dengban_restart)
    void dengban_restart() {
        byte[] SerialData = null;
        byte[] RateData;
        // Checked before anything else, so without a BLE connection no dialog appears and
        // paramIndex is untouched.
        if (!MyApplication.mBleConnectedState) {//当为false的时候，输出
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        RateData = new byte[2];
        // Only protocol 1 gets a message, code 0x3FA with {0, 0}. On any other protocol SerialData
        // stays null; the dialog still opens, but its confirm button just closes it.
        if (1 == BMSDataClass.mMbsProto) {
            RateData[0] = 0;
            RateData[1] = 0;
            SerialData = BMSDataClass.CodingSetDataMsg((short) 0x3FA, RateData);
        }

        // Set for both protocols after the message is built; the dialog's buttons reset it.
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialog_new(SerialData, getResources().getString(R.string.dbhfcc));
    }

    /**
     * 3.IC重启授权采集
     */
    @OnClick(R.id.bt_IC_restart)
    void IC_restart() {
        byte[] SerialData = null;
        byte[] RateData;
        if (!MyApplication.mBleConnectedState) {//当为false的时候，输出
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        RateData = new byte[2];
        // Same shape as dengban_restart, but with payload {1, 0} and code 0x640.
        if (1 == BMSDataClass.mMbsProto) {
            RateData[0] = 1;
            RateData[1] = 0;
            SerialData = BMSDataClass.CodingSetDataMsg((short) 0x640, RateData);
        }

        BleDataUtils.paramIndex = 10001;
        onlyForStatusSettingShowDialog_new(SerialData, getResources().getString(R.string.ichfcc));
    }


    private void onlyForStatusSettingShowDialog(byte[] bytes) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ElfSettingActivity_Hardware.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (!ObjectUtils.isEmpty(bytes)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(bytes);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Waits 400 ms on the calling thread, then shows a warning dialog titled strTitle. Confirm
     * writes a non-empty message with paramIndex temporarily set to SET_PARA_OFFSET and shows a
     * success toast. Both buttons leave paramIndex at 0, and confirm does so even when there was
     * nothing to send.
     */
    private void onlyForStatusSettingShowDialog_new(byte[] bytes, String strTitle) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ElfSettingActivity_Hardware.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(strTitle)
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (!ObjectUtils.isEmpty(bytes)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(bytes);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        // Covers the null-message case, where the block above is skipped and the
                        // caller's index would otherwise stay in place.
                        BleDataUtils.paramIndex = 0;
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }
}
