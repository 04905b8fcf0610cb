/*
 * Shows the battery management system's current cell count, rated capacity and SOC, and lets the
 * user send new values for these and for battery type. Displayed values come from the static
 * BMSDataClass structures, in initData on setup and in refreshList whenever a "0x11" EventBus
 * event arrives; the activity is subscribed only between onResume and onStop. Each click handler
 * validates its input and builds a two-byte payload whose layout depends on
 * BMSDataClass.mMbsProto. It then frames the payload with CodingSetDataMsgB when the protocol is 1
 * and CodingSetDataMsg otherwise, and stores a value in the shared BleDataUtils.paramIndex.
 * showConfirmDialog_new then asks for confirmation before BleDataUtils.writeParam sends the frame.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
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
import com.telvirex.app.util.LocalLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快速设置界面
 */
public class QuickSettingActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_packcs_now)
    TextView tv_packcs_now;//串数
    @BindView(R.id.et_packcs_new)
    EditText et_packcs_new;
    @BindView(R.id.tv_rlsz_now)
    TextView tv_rlsz_now;//容量
    @BindView(R.id.et_rlsz_new)
    EditText et_rlsz_new;
    @BindView(R.id.rb_sy)
    RadioButton rb_sy;
    @BindView(R.id.rb_tl)
    RadioButton rb_tl;
    @BindView(R.id.rb_tsl)
    RadioButton rb_tsl;
    @BindView(R.id.rb_ldr)
    RadioButton rb_ldr;
    @BindView(R.id.ll_rlsz_now)
    LinearLayout ll_rlsz_now;

    @BindView(R.id.tv_socsz_now)
    TextView tv_socsz_now;
    @BindView(R.id.et_socsz_new)
    EditText et_socsz_new;

    /**
     * Type code chosen in settingBatteryType; because it is a field, it keeps the previous click's
     * value until the next valid selection overwrites it.
     */
    private int batteryType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard matters because EventBus rejects registering the same subscriber twice, and
        // onResume runs again after every return to the screen.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> finish());
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so refresh events are delivered only while the
        // screen is between resume and stop.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "0x11" key triggers a refresh; the "0x12" events this class posts itself carry
        // message text and are not handled here.
        if (StringUtils.equals("0x11", event.getKey()))
            refreshList();
    }

    private void initData() {
        // With protocol 0 nothing is filled in, so the current-value labels stay at their layout
        // defaults and no battery type radio is checked.
        if (0 == BMSDataClass.mMbsProto)
            return;
        tv_socsz_now.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());//SOC设置
        tv_packcs_now.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());//电池串数
        // The capacity row is hidden only when the protocol is 1 and GetAppCapVisably returns
        // nonzero; every other case shows it with the rated capacity.
        if (0 != BMSDataClass.VersionDataStruct.GetAppCapVisably() && 1 == BMSDataClass.mMbsProto) {
            ll_rlsz_now.setVisibility(View.GONE);
        } else {
            ll_rlsz_now.setVisibility(View.VISIBLE);
            tv_rlsz_now.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());//额定容量
        }
        // The type string is matched against the four localized resource names, so the radio is
        // checked only if the device text equals one of them exactly; no match leaves every radio
        // unchecked.
        String batteryTypeName = BMSDataClass.VersionDataStruct.GetBatteryType();
        if (StringUtils.equals(batteryTypeName, getResources().getString(R.string.sy))) {
            rb_sy.setChecked(true);
        } else if (StringUtils.equals(batteryTypeName, getResources().getString(R.string.tl))) {
            rb_tl.setChecked(true);
        } else if (StringUtils.equals(batteryTypeName, getResources().getString(R.string.ldr))) {
            rb_ldr.setChecked(true);
        } else if (StringUtils.equals(batteryTypeName, getResources().getString(R.string.tsl))) {
            rb_tsl.setChecked(true);
        }
    }

    /**
     * 刷新串数和容量及soc数据
     */
    private void refreshList() {
        // Same label updates as initData, but there is no guard for mMbsProto == 0, and the
        // battery type radios are not touched.
        tv_packcs_now.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());//电池串数
        tv_socsz_now.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());//SOC设置
        if (0 != BMSDataClass.VersionDataStruct.GetAppCapVisably() && 1 == BMSDataClass.mMbsProto) {
            ll_rlsz_now.setVisibility(View.GONE);
        } else {
            ll_rlsz_now.setVisibility(View.VISIBLE);
            tv_rlsz_now.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());//额定容量
        }
    }

    /**
     * 点击返回键的操作
     */
    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * 串数设置
     */
    @OnClick(R.id.iv_packcs)
    void packcs() {
        String data = et_packcs_new.getText().toString();
        if (StringUtils.isEmpty(data)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Input goes through Double and is truncated toward zero, so "16.7" becomes 16; any
            // parse failure lands in the catch below and shows the range toast.
            int value = (int) Double.valueOf(data).doubleValue();
            // The allowed range is 3 to 25 inclusive after truncation: "2.9" becomes 2 and is
            // rejected, while "25.9" becomes 25 and is accepted.
            if (value < 3 || value > 25) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
                return;
            }

            byte[] msg = null;
            byte[] temp = new byte[2];
            if (1 == BMSDataClass.mMbsProto) {
                // Protocol 1 puts a fixed 1 in the first byte and the value in the second, so 16
                // gives {1, 16}; settingBatteryType uses the same register 75 with 0 as the first
                // byte.
                temp[0] = 1;
                byte left = (byte) (value % 0x100);
                temp[1] = left;
                msg = BMSDataClass.CodingSetDataMsgB((short) 75, temp);
                // paramIndex is set to 10000 plus the register number passed to the coder, here
                // 75; the same pattern applies in every handler.
                BleDataUtils.paramIndex = 10075;
            } else {
                // The other protocol sends the value low byte first, so 16 gives {16, 0}.
                byte left = (byte) (value % 0x100);
                temp[0] = left;

                byte right = (byte) (value / 0x100);
                temp[1] = right;

                msg = BMSDataClass.CodingSetDataMsg((short) 6, temp);
                BleDataUtils.paramIndex = 10006;
            }

            showConfirmDialog_new(msg, getResources().getString(R.string.cellnum));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 容量设置
     */
    @OnClick(R.id.iv_rlsz)
    void rlsz() {
        String data = et_rlsz_new.getText().toString();
        if (StringUtils.isEmpty(data)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double originalValue = Double.valueOf(data);
            if (1 == BMSDataClass.mMbsProto) {
                // The check runs on tenths before any truncation. Protocol 1 accepts 0.1 to 4000,
                // the other protocol accepts 0.1 to 600, and "0.05" fails because 0.05 × 10 = 0.5
                // < 1.
                if (originalValue * 10 < 1 || originalValue * 10 > 40000) {
                    Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                    // On a range failure the same message goes to a toast, the local log and a
                    // "0x12" event, and nothing is sent.
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
                    return;
                }
            } else {
                if (originalValue * 10 < 1 || originalValue * 10 > 6000) {
                    Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
                    return;
                }
            }

            byte[] msg = null;
            byte[] temp = new byte[2];
            if (1 == BMSDataClass.mMbsProto) {
                // The value is sent in tenths, low byte first: "100" gives 1000, then 1000 % 256 =
                // 232 (0xE8) and (int)(1000 / 256) = 3, so temp is {0xE8, 0x03}. Fractions below a
                // tenth are dropped by the int casts.
                double tmp = originalValue * 10;
                byte left = (byte) ((int) (tmp % 0x100));
                temp[0] = left;

                byte right = (byte) ((int) (tmp / 0x100));
                temp[1] = right;
                msg = BMSDataClass.CodingSetDataMsgB((short) 118, temp);
                BleDataUtils.paramIndex = 10118;
            } else {
                double tmp = originalValue * 10;
                byte left = (byte) ((int) (tmp % 0x100));
                temp[0] = left;

                byte right = (byte) ((int) (tmp / 0x100));
                temp[1] = right;

                msg = BMSDataClass.CodingSetDataMsg((short) 4, temp);
                BleDataUtils.paramIndex = 10004;
            }

            showConfirmDialog_new(msg, getResources().getString(R.string.rlsz));

        } catch (Exception e) {
            // A parse failure in Double.valueOf reports the same range message as an out-of-range
            // value, chosen by protocol.
            if (1 == BMSDataClass.mMbsProto) {
                Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
            }
        }
    }

    /**
     * 电池类型设置
     */
    @OnClick(R.id.iv_battery_setting)
    void settingBatteryType() {
        // The radio-to-code mapping differs by protocol. Protocol 1 uses sy 0, tl 1, tsl 2, ldr 3.
        // The other protocol uses sy 1, tl 2, tsl 4, ldr 3. With no radio checked, a "0x12" event
        // is posted and nothing is sent.
        if (1 == BMSDataClass.mMbsProto) {
            if (rb_sy.isChecked()) {
                batteryType = 0;
            } else if (rb_tl.isChecked()) {
                batteryType = 1;
            } else if (rb_tsl.isChecked()) {
                batteryType = 2;
            } else if (rb_ldr.isChecked()) {
                batteryType = 3;
            } else {
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.toast_please_choose_type)));
                return;
            }
        } else {
            if (rb_sy.isChecked()) {
                batteryType = 1;
            } else if (rb_tl.isChecked()) {
                batteryType = 2;
            } else if (rb_tsl.isChecked()) {
                batteryType = 4;
            } else if (rb_ldr.isChecked()) {
                batteryType = 3;
            } else {
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.toast_please_choose_type)));
                return;
            }
        }

        if (batteryType == -1) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] msg = null;
        byte[] temp = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // The first byte is 0 here, while packcs sends 1 under the same register 75.
            temp[0] = 0;
            byte left = (byte) (batteryType % 0x100);
            temp[1] = left;
            msg = BMSDataClass.CodingSetDataMsgB((short) 75, temp);
            BleDataUtils.paramIndex = 10075;
        } else {
            // The other protocol sends the code low byte first, for example tsl gives {4, 0}, to
            // register 16.
            byte left = (byte) (batteryType % 0x100);
            temp[0] = left;

            byte right = (byte) (batteryType / 0x100);
            temp[1] = right;

            msg = BMSDataClass.CodingSetDataMsg((short) 16, temp);
            BleDataUtils.paramIndex = 10016;
        }

        showConfirmDialog_new(msg, getResources().getString(R.string.dclx));
    }

    /**
     * soc设置
     */
    @OnClick(R.id.iv_socsz)
    void socsz() {
        String data = et_socsz_new.getText().toString();
        if (StringUtils.isEmpty(data)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double dSoc;
        try {
            dSoc = Double.parseDouble(data);
        } catch (NumberFormatException e) {
            // Unparseable input returns silently, with no toast, unlike the other handlers.
            return;
        }
        // 0 to 100 inclusive is accepted; values outside that range are also dropped without
        // feedback.
        if (dSoc < 0 || dSoc > 100)
            return;

        byte[] msg = null;
        byte[] temp = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // The value is truncated to an integer, so "55.9" gives 55. Protocol 1 builds {1, 55}
            // for register 120, and the other protocol builds {55, 0} for register 3.
            byte left = (byte) ((int) (dSoc % 0x100));
            temp[1] = left;
            temp[0] = 1;
            msg = BMSDataClass.CodingSetDataMsgB((short) 120, temp);
            BleDataUtils.paramIndex = 10120;
        } else {
            byte left = (byte) ((int) (dSoc % 0x100));
            temp[0] = left;

            byte right = (byte) ((int) (dSoc / 0x100));
            temp[1] = right;

            msg = BMSDataClass.CodingSetDataMsg((short) 3, temp);
            BleDataUtils.paramIndex = 10003;
        }

        showConfirmDialog_new(msg, getResources().getString(R.string.socsz));
    }

    /**
     * 配置修改完毕后的确认弹窗
     *
     * @param finalMsg 最终配置的命令
     */
    private void showConfirmDialog(byte[] finalMsg) {
        // Sending is blocked only when the protocol is 1 and the setting lock type reads 1;
        // otherwise the dialog is shown.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Pauses the calling thread, which is the main thread when reached from a click
                // handler, for 400 ms before the dialog appears.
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
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Cancelling clears paramIndex, discarding the value the click handler
                            // stored.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // A null or empty frame skips the write and the success toast, but the
                            // dialog still closes.
                            if (!ObjectUtils.isEmpty(finalMsg)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(finalMsg);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();

        }
    }

    /**
     * 配置修改完毕后的确认弹窗
     */
    private void showConfirmDialog_new(byte[] finalMsg, String titleText) {
        // This is the variant all four click handlers use. It follows the same lock check, delay
        // and cancel/confirm flow as showConfirmDialog, but the title is supplied by the caller.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(titleText)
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
                            if (!ObjectUtils.isEmpty(finalMsg)) {
                                // paramIndex is switched from the handler's value to
                                // SET_PARA_OFFSET just for the writeParam call and then reset to
                                // 0. The success toast follows the call directly.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(finalMsg);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();

        }
    }

    /**
     * Same lock check, delay and write flow as showConfirmDialog_new, but the title and content
     * are fixed literal strings instead of resources.
     */
    private void showConfirmDialog4200(byte[] finalMsg) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告！")
                    .setContentText("请根据实际电芯规格设置，设置过高会有风险！\n常规三元电芯推荐4.2V，铁锂电芯推荐3.7V")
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
                            if (!ObjectUtils.isEmpty(finalMsg)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(finalMsg);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    })
                    .show();

        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose view IDs must match those looked up by QuickSettingActivity_ViewBinding.
        return R.layout.activity_quick_setting;
    }

}
