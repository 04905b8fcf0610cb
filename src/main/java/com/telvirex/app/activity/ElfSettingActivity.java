/*
 * Lets the user view and change three device parameters (pack string count, rated capacity, shunt
 * slope) and request a deep factory reset over BLE. Each change button does the following: it
 * validates the matching EditText, encodes the value into two bytes and builds a message with
 * BMSDataClass.CodingSetDataMsgB or CodingSetDataMsg, depending on BMSDataClass.mMbsProto. It then
 * stores a per-parameter number in the static BleDataUtils.paramIndex and opens a confirmation
 * dialog. Only the dialog's confirm button sends the message through BleDataUtils.writeParam, and
 * both dialog buttons reset paramIndex to 0. Between onResume and onStop the activity listens on
 * EventBus and refreshes the current-value labels when an event with key "0x11" arrives.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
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

/*
 * 懒人设置
 */
public class ElfSettingActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Each TextView shows the value currently held in BMSDataClass.VolTmpDataStruct. The EditText
     * below it holds the value typed for the next write; the other two pairs follow the same
     * pattern.
     */
    @BindView(R.id.tv_packcs_now)
    TextView tv_packcs_now;//pack串数
    @BindView(R.id.et_packcs_new)
    EditText et_packcs_new;

    @BindView(R.id.tv_rlsz_now)
    TextView tv_rlsz_now;//额定容量
    @BindView(R.id.et_rlsz_new)
    EditText et_rlsz_new;

    @BindView(R.id.tv_slope_now)
    TextView tv_slope_now;//分流器参数
    @BindView(R.id.et_slope_new)
    EditText et_slope_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard matters because onResume runs on every return to the foreground and EventBus
        // rejects a second registration of the same subscriber; with onStop unregistering, at most
        // one subscription exists at a time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elf_settings;
    }

    @Override
    public void initView() {
        // This listener and the binding's onIvBackClicked listener both finish the activity, so
        // the back icon behaves the same whichever one is installed last.
        ivBack.setOnClickListener(v -> {
            ElfSettingActivity.this.finish();
        });

        // Fills the current-value labels once at start; later updates come from onMessageEvent.
        refreshList();
    }

    @OnClick({R.id.ivBack})
    public void onIvBackClicked() {
        ElfSettingActivity.this.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only key "0x11" triggers a refresh; other keys, including the "0x12" messages rlsz
        // posts, are ignored. It runs on the main thread, so touching the views here is allowed.
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    private void refreshList() {
        tv_packcs_now.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tv_rlsz_now.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tv_slope_now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
    }

    @OnClick(R.id.iv_packcs)
    void packcs() {//电池串数
        byte[] RateData;
        byte[] ByteArray;

        String sStr = et_packcs_new.getText().toString();
        // An empty field only shows a toast; nothing is built and paramIndex is left unchanged.
        if (StringUtils.isEmpty(sStr)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            try {
                double d = Double.valueOf(sStr);
                // The text is parsed as a double and truncated toward zero, so "16.7" becomes 16
                // and "2.9" becomes 2, which the range check then rejects. Non-numeric text throws
                // and lands in the catch below.
                int val = (int) d;

                // The accepted range is 3 to 25 inclusive, checked after truncation.
                if (val < 3 || val > 25) {
                    Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
                } else {
                    RateData = new byte[2];

                    // Protocol 1 puts a fixed 0x01 in the first byte and the count in the second,
                    // so 16 gives {0x01, 0x10}, and it uses CodingSetDataMsgB with code 0x4B. The
                    // other protocol sends the count little-endian, {0x10, 0x00}, through
                    // CodingSetDataMsg with code 0x06.
                    if (1 == BMSDataClass.mMbsProto) {
                        RateData[1] = (byte) (val % 256);
                        RateData[0] = 0x01;
                        ByteArray = BMSDataClass.CodingSetDataMsgB((short) 0x4B, RateData);
                        // paramIndex holds this parameter's number only while the dialog is open;
                        // confirming replaces it with SET_PARA_OFFSET for the write.
                        BleDataUtils.paramIndex = 10075;
                    } else {
                        RateData[0] = (byte) (val % 256);
                        RateData[1] = (byte) (val / 256);
                        ByteArray = BMSDataClass.CodingSetDataMsg((short) 0x06, RateData);
                        BleDataUtils.paramIndex = 10006;
                    }
                    showConfirmDialog_new(ByteArray, getResources().getString(R.string.packcs));
                }
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 1.设置核对容量
     */
    @OnClick(R.id.iv_rlsz)
    void rlsz() {
        double val;
        byte[] RateData;
        byte[] ByteArray;

        String sStr = et_rlsz_new.getText().toString();
        if (StringUtils.isEmpty(sStr)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            try {
                double d = Double.valueOf(sStr);
                // The input is scaled by 10 so one decimal place survives, so "100.5" gives
                // 1005.0. The limits below apply to this scaled value, so protocol 1 accepts 0.1
                // to 4000 as typed and the other protocol accepts 0.1 to 600.
                val = d * 10;
                RateData = new byte[2];
                if (1 == BMSDataClass.mMbsProto) {
                    // Out-of-range input is reported three ways: a toast, a LocalLog entry, and an
                    // EventBus "0x12" event carrying the same text. The method then returns
                    // without opening the dialog.
                    if (val < 1 || val > 40000) {
                        Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
                        return;
                    }
                } else if (val < 1 || val > 6000) {
                    Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
                    return;
                }


                if (1 == BMSDataClass.mMbsProto) {
                    // Both branches encode the scaled value little-endian. For 1005.0 the
                    // remainder 237 casts to byte 0xED and 1005/256 = 3.92 narrows to 3, giving
                    // {0xED, 0x03}; a fractional remainder such as 237.5 is truncated by the cast.
                    // The protocols differ only in encoder and code (0x76 or 0x04).
                    RateData[0] = (byte) (val % 256);
                    RateData[1] = (byte) (val / 256);
                    ByteArray = BMSDataClass.CodingSetDataMsgB((short) 0x76, RateData);
                    BleDataUtils.paramIndex = 10118;
                } else {
                    RateData[0] = (byte) (val % 256);
                    RateData[1] = (byte) (val / 256);
                    ByteArray = BMSDataClass.CodingSetDataMsg((short) 0x04, RateData);
                    BleDataUtils.paramIndex = 10004;
                }

                showConfirmDialog_new(ByteArray, getResources().getString(R.string.rlsz));
            } catch (Exception e) {
                // Parse failures get the same protocol-specific toast, log line and "0x12" event
                // as the range check.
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
    }


    /**
     * 3.设置核对斜率系数
     */
    @OnClick(R.id.iv_slopes)
    void slopes() {
        int val;
        byte[] RateData;
        byte[] ByteArray;

        String sStr = et_slope_new.getText().toString();
        if (StringUtils.isEmpty(sStr)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            try {
                double d = Double.valueOf(sStr);
                // Truncation toward zero turns inputs such as "0.9" and "-0.5" into 0, which
                // passes both checks below.
                val = (int) d;
                // The slope must be zero or negative and no lower than -10000. Positive values and
                // values below the limit get different toasts.
                if (val > 0) {
                    Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (val < -10000) {
                    Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                    return;
                }

                RateData = new byte[2];
                // This is two's-complement little-endian: -100 is 0xFF9C, so the bytes are {0x9C,
                // 0xFF}. Keeping the low 16 bits is enough because the range check fits the value
                // in a signed 16-bit word.
                RateData[0] = (byte) (val & 0xFF);
                RateData[1] = (byte) ((val >> 8) & 0xFF);
                // The byte layout is the same for both protocols; only the encoder and code differ
                // (0x82 or 0x19).
                if (1 == BMSDataClass.mMbsProto) {
                    ByteArray = BMSDataClass.CodingSetDataMsgB((short) 0x82, RateData);
                    BleDataUtils.paramIndex = 10130;
                } else {
                    ByteArray = BMSDataClass.CodingSetDataMsg((short) 0x19, RateData);
                    BleDataUtils.paramIndex = 10025;
                }
                showConfirmDialog_new(ByteArray, getResources().getString(R.string.slope));
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 5.恢复出厂设置
     */
    @OnClick(R.id.bt_deep_factory_reset)
    void bt_deep_factory_reset() {//新版有，旧版没有
        byte[] RateData;
        byte[] ByteArray;
        RateData = new byte[2];
        // Takes no input: protocol 1 sends two zero bytes with code 0x407.
        if (1 == BMSDataClass.mMbsProto) {
            RateData[0] = (byte) 0x00;
            RateData[1] = (byte) 0x00;
            ByteArray = BMSDataClass.CodingSetDataMsg((short) 0x407, RateData);
            BleDataUtils.paramIndex = 11031;
        } else {
            // The other protocol has no message, yet the dialog still opens. With a null array its
            // confirm button only closes it, because ObjectUtils.isEmpty treats null as empty.
            ByteArray = null;
        }
        showConfirmDialog_new(ByteArray, getResources().getString(R.string.deep_factory_reset));
    }

    private void showConfirmDialog(byte[] bytes) {
        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) && (1 == BMSDataClass.mMbsProto)) {
            //设置锁定
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ElfSettingActivity.this, SweetAlertDialog.WARNING_TYPE)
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
     * Shows a warning dialog titled with strTitle. On confirm, a non-empty message is written
     * through BleDataUtils.writeParam, followed by a success toast; either button dismisses the
     * dialog.
     */
    private void showConfirmDialog_new(byte[] bytes, String strTitle) {
        // The setting lock applies only when protocol 1 is active and the version data reports
        // locked type 1. Then only a toast is shown and paramIndex keeps the value the caller
        // stored.
        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) && (1 == BMSDataClass.mMbsProto)) {
            //设置锁定
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Pauses 400 ms on the calling thread before the dialog is built; an interruption only
            // prints the stack trace and continues.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ElfSettingActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(strTitle)
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Cancelling leaves paramIndex at 0, the same idle value confirm ends
                        // with.
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (!ObjectUtils.isEmpty(bytes)) {
                            // paramIndex is switched to SET_PARA_OFFSET only for the duration of
                            // writeParam and reset right after.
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
}
