/*
 * Shows eight battery warning thresholds read from BMSDataClass.WarnStruct, and lets the user
 * write new ones over BLE. The labels are filled when the view is set up and again whenever a
 * "0x11" MessageEvent arrives while the activity is subscribed, from onResume to onStop. Each set
 * button reads its EditText, scales and rounds the number, and checks its range. It then packs the
 * value into two little-endian bytes, wraps them with a register code through CodingSetDataMsgB,
 * stores a handler-specific BleDataUtils.paramIndex and opens a confirmation dialog whose confirm
 * button calls BleDataUtils.writeParam. Rejected input is reported three ways: a toast, a LocalLog
 * entry and a "0x12" MessageEvent carrying the same message.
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

/**
 * Keeps no state of its own beyond the bound views; every value shown or sent passes through the
 * static members of BMSDataClass and BleDataUtils.
 */
public class CommonSettingActivity extends BaseActivity {


    /**
     * 单体过压值
     */
    @BindView(R.id.tv_commonset_dccmz)
    TextView tv_commonset_dccmz;

    /**
     * 输入单体过压值 文本框
     */
    @BindView(R.id.et_commonset_dccmz)
    EditText et_commonset_dccmz;

    /**
     * 单体欠压值
     */
    @BindView(R.id.tv_commonset_dcqyz)
    TextView tv_commonset_dcqyz;

    /**
     * 输入单体欠压值 文本框
     */
    @BindView(R.id.et_commonset_dcqyz)
    EditText et_commonset_dcqyz;

    /**
     * 单体过压恢复值
     */
    @BindView(R.id.tv_commonset_dccmhfz)
    TextView tv_commonset_dccmhfz;

    /**
     * 输入单体过压恢复值 文本框
     */
    @BindView(R.id.et_commonset_dccmhfz)
    EditText et_commonset_dccmhfz;

    /**
     * 单体欠压恢复值
     */
    @BindView(R.id.tv_commonset_dcqyhfz)
    TextView tv_commonset_dcqyhfz;

    /**
     * 输入单体欠压恢复值 文本框
     */
    @BindView(R.id.et_commonset_dcqyhfz)
    EditText et_commonset_dcqyhfz;

    /**
     * 总压过压值
     */
    @BindView(R.id.tv_commonset_zygyz)
    TextView tv_commonset_zygyz;

    /**
     * 输入总压过压值 文本框
     */
    @BindView(R.id.et_commonset_zygyz)
    EditText et_commonset_zygyz;

    /**
     * 总压欠压值
     */
    @BindView(R.id.tv_commonset_zyqyz)
    TextView tv_commonset_zyqyz;

    /**
     * 输入总压欠压值 文本框
     */
    @BindView(R.id.et_commonset_zyqyz)
    EditText et_commonset_zyqyz;

    /**
     * 总压过压恢复值
     */
    @BindView(R.id.tv_commonset_zycmhfz)
    TextView tv_commonset_zycmhfz;

    /**
     * 返回键
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * 输入总压过压恢复值 文本框
     */
    @BindView(R.id.et_commonset_zycmhfz)
    EditText et_commonset_zycmhfz;

    /**
     * 总压欠压恢复值
     */
    @BindView(R.id.tv_commonset_zyqyhfz)
    TextView tv_commonset_zyqyhfz;

    /**
     * 输入总压欠压恢复值 文本框
     */
    @BindView(R.id.et_commonset_zyqyhfz)
    EditText et_commonset_zyqyhfz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus refuses a second registration of the same subscriber, so the check lets
        // onResume run many times without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {

        // Tapping back only finishes the activity and leaves BleDataUtils.paramIndex as it is.
        ivBack.setOnClickListener(v -> finish());

        // Fills the labels at once from the cached WarnStruct data, so the screen does not wait
        // for the next "0x11" event.
        refreshList();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Mirrors the guard in onResume, so events stop reaching this screen once it is no longer
        // visible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN delivery puts the callback on the UI thread, where refreshList may call setText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "0x11" key triggers a refresh; the "0x12" events this screen posts for its own
        // errors are ignored here.
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
        }
    }

    /**
     * 常用设置 数据更新
     */
    private void refreshList() {
        // The eight labels follow the order of the set handlers below; the four cell values use
        // the _V getters and the four total-voltage values do not.
        tv_commonset_dccmz.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());
        tv_commonset_dcqyz.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());
        tv_commonset_dccmhfz.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());
        tv_commonset_dcqyhfz.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());
        tv_commonset_zygyz.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue());
        tv_commonset_zyqyz.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue());
        tv_commonset_zycmhfz.setText(BMSDataClass.WarnStruct.GetOverSumVolExitValue());
        tv_commonset_zyqyhfz.setText(BMSDataClass.WarnStruct.GetUnderSumVolExitValue());
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * 设置单体过压值
     */
    @OnClick(R.id.iv_commonset_dccmz)
    void iv_commonset_dccmz() {
        // Each cell-voltage handler follows the same sequence: an empty check, a scaled range
        // check, a protocol check, encoding, and then the dialog.
        String cmzValue = et_commonset_dccmz.getText().toString();

        // Empty text stops here with the szzbnwk toast, before any parsing, logging or event
        // posting.
        if (StringUtils.isEmpty(cmzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Math.round returns a long that widens back to double, so the % and / below work on
            // floating values. For example, "3.65" becomes 3650, and "abc" throws
            // NumberFormatException, which the catch below handles. "NaN" rounds to 0 and fails
            // the range check.
            double value = Math.round(Double.valueOf(cmzValue) * 1000);
            byte[] param = new byte[2];

            // Both ends are inclusive, so an input from 2.000 to 4.350 passes.
            if (value >= 2000 && value <= 4350) {
                // Only protocol 1 is encoded; any other mMbsProto value shows the gjbbbpp toast
                // and sends nothing.
                if (1 == BMSDataClass.mMbsProto) {
                    // Low byte goes first, then high byte. For 3650 that gives 66 (3650 % 256)
                    // followed by 14 (3650 / 256 truncated). The value is already rounded to whole
                    // millivolts. The high byte is at most 16 here, so it never
                    // turns negative as a byte.
                    param[0] = ((byte) (value % 256));
                    // This is floating-point division narrowed to byte. For example, 3650 / 256 =
                    // 14.26, which truncates to 14.
                    param[1] = ((byte) (value / 256));

                    // The two payload bytes are paired with code 0xA9 into the message that the
                    // confirm button later passes to writeParam.
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xA9, param);
                    // Each handler stores its own index before the dialog opens. Cancel resets it
                    // to 0, and confirm replaces it with SET_PARA_OFFSET for the write.
                    BleDataUtils.paramIndex = 10169;
                    // Only this cell over-voltage handler uses the dialog variant with the fixed
                    // warning text about cell chemistry.
                    showConfirmDialog4200(params);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                // Out-of-range values are reported three times (toast, local log, "0x12" event to
                // other subscribers) and nothing is sent.
                Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
            }
        } catch (Exception e) {
            // Every exception inside the try, not only a parse failure, is reported with the same
            // out-of-range message.
            Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
        }

    }

    /**
     * 设置单体欠压值
     */
    @OnClick(R.id.iv_commonset_dcqyz)
    void iv_commonset_dcqyz() {
        // The cell under-voltage flow matches the cell over-voltage handler, but with its own
        // range, code and index.
        String qyzValue = et_commonset_dcqyz.getText().toString();

        if (StringUtils.isEmpty(qyzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            double value = Math.round(Double.valueOf(qyzValue) * 1000);
            byte[] param = new byte[2];

            // Accepts 1.000 to 3.500 after scaling by 1000. For example, "2.8" gives 2800, which
            // is encoded as 240 followed by 10.
            if (value >= 1000 && value <= 3500) {
                if (1 == BMSDataClass.mMbsProto) {
                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    // Uses code 0xAC and the ordinary confirmation dialog.
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xAC, param);
                    BleDataUtils.paramIndex = 10172;
                    showConfirmDialog(params);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd_v)));
        }
    }

    /**
     * 设置单体过压恢复值
     */
    @OnClick(R.id.iv_commonset_dccmhfz)
    void iv_commonset_dccmhfz() {
        // The cell over-voltage recovery flow, which is the same pattern with a slightly lower
        // window than the entry value.
        String cmhfzValue = et_commonset_dccmhfz.getText().toString();

        if (StringUtils.isEmpty(cmhfzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double value = Math.round(Double.valueOf(cmhfzValue) * 1000);
            byte[] param = new byte[2];

            // Accepts 1.950 to 4.300. For example, "4.3" rounds to 4300, which is the upper edge
            // and still accepted.
            if (value >= 1950 && value <= 4300) {
                if (1 == BMSDataClass.mMbsProto) {
                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    // Uses code 0xAA, with paramIndex 10170 set next.
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xAA, param);
                    BleDataUtils.paramIndex = 10170;
                    showConfirmDialog(params);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyhffwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyhffwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyhffwbd_v)));
        }
    }

    /**
     * 设置单体欠压恢复值
     */
    @OnClick(R.id.iv_commonset_dcqyhfz)
    void iv_commonset_dcqyhfz() {
        // The cell under-voltage recovery flow.
        String qyhfzValue = et_commonset_dcqyhfz.getText().toString();

        if (StringUtils.isEmpty(qyhfzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double value = Math.round(Double.valueOf(qyhfzValue) * 1000);
            byte[] param = new byte[2];

            // Accepts 1.050 to 3.450. For example, "1.04" gives 1040 and takes the out-of-range
            // branch.
            if (value >= 1050 && value <= 3450) {
                if (1 == BMSDataClass.mMbsProto) {
                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    // Uses code 0xAD, with paramIndex 10173 set next.
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xAD, param);
                    BleDataUtils.paramIndex = 10173;
                    showConfirmDialog(params);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyhffwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.qyhffwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyhffwbd_v)));
        }
    }

    /**
     * 设置总压过压值
     */
    @OnClick(R.id.iv_commonset_zygyz)
    void iv_commonset_zygyz() {
        // The total-voltage handlers scale by 100 instead of 1000, so two decimal places survive
        // rounding.
        String zygyzValue = et_commonset_zygyz.getText().toString();

        if (StringUtils.isEmpty(zygyzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // For example, "48.5" becomes 4850, and "48.555" rounds to 4856.
            double value = Math.round(Double.valueOf(zygyzValue) * 100);
            byte[] param = new byte[2];

            // All four total-voltage handlers share the window 500 to 12000, that is 5.00 to
            // 120.00, and the same sysvolthffwbd_v message.
            if (value >= 500 && value <= 12000) {
                if (1 == BMSDataClass.mMbsProto) {
                    // With the larger range the low byte can come out negative as a signed Java
                    // byte. For 12000, 12000 % 256 = 224, which is stored as -32 (bit pattern
                    // 0xE0), and 12000 / 256 = 46.875, which gives 46.
                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    // Uses code 0xB2, with paramIndex 10178 set next.
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xB2, param);
                    BleDataUtils.paramIndex = 10178;
                    showConfirmDialog(params);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
        }

    }

    /**
     * 设置总压欠压值 按钮
     */
    @OnClick(R.id.iv_commonset_zyqyz)
    void iv_commonset_zyqyz() {
        // The total under-voltage flow; it differs from the total over-voltage handler only in
        // code 0xB5 and index 10181.
        String zyqyzValue = et_commonset_zyqyz.getText().toString();

        if (StringUtils.isEmpty(zyqyzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }


        try {
            double value = Math.round(Double.valueOf(zyqyzValue) * 100);
            byte[] param = new byte[2];

            // The window is the same as for over-voltage, so no ordering between the over and
            // under thresholds is checked on this screen.
            if (value >= 500 && value <= 12000) {
                if (1 == BMSDataClass.mMbsProto) {
                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xB5, param);
                    BleDataUtils.paramIndex = 10181;
                    showConfirmDialog(params);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * 设置总压过压恢复值
     */
    @OnClick(R.id.iv_commonset_zycmhfz)
    void iv_commonset_zycmhfz() {
        // The total over-voltage recovery flow, with code 0xB3 and index 10179.
        String zycmhfzValue = et_commonset_zycmhfz.getText().toString();

        if (StringUtils.isEmpty(zycmhfzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double value = Math.round(Double.valueOf(zycmhfzValue) * 100);
            byte[] param = new byte[2];

            // For example, "60" gives 6000, encoded as 112 followed by 23.
            if (value >= 500 && value <= 12000) {
                if (1 == BMSDataClass.mMbsProto) {
                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xB3, param);
                    BleDataUtils.paramIndex = 10179;
                    showConfirmDialog(params);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * 设置总压欠压恢复值
     */
    @OnClick(R.id.iv_commonset_zyqyhfz)
    void iv_commonset_zyqyhfz() {
        // The total under-voltage recovery flow, with code 0xB6 and index 10182.
        String zyqyhfzValue = et_commonset_zyqyhfz.getText().toString();

        if (StringUtils.isEmpty(zyqyhfzValue)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double value = Math.round(Double.valueOf(zyqyhfzValue) * 100);
            byte[] param = new byte[2];

            // For example, "4.99" gives 499, which falls just below the window and is rejected.
            if (value >= 500 && value <= 12000) {
                if (1 == BMSDataClass.mMbsProto) {

                    param[0] = ((byte) (value % 256));
                    param[1] = ((byte) (value / 256));
                    byte[] params = BMSDataClass.CodingSetDataMsgB((short) 0xB6, param);
                    BleDataUtils.paramIndex = 10182;
                    showConfirmDialog(params);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * 设置提示框
     */
    private void showConfirmDialog(byte[] paramValue4) {
        // When the device reports locked type 1, only the locked_tip toast appears; no dialog
        // opens and nothing is written. Every caller reaches this method only when mMbsProto is
        // already 1.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Blocks the calling thread for 400 ms before building the dialog. An
                // InterruptedException is only printed, and the dialog still appears.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Warning dialog with a cancel button; all four texts come from string resources.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Cancel closes the dialog and clears paramIndex to 0, discarding the
                            // index the handler stored.
                            sDialog.cancel();
                            BleDataUtils.paramIndex = 0;
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // A null or zero-length payload skips both the write and the success
                            // toast, but the dialog still closes below.
                            if (!ObjectUtils.isEmpty(paramValue4)) {
                                // paramIndex is SET_PARA_OFFSET only while writeParam runs, and is
                                // reset to 0 right after it returns.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(paramValue4);
                                BleDataUtils.paramIndex = 0;
                                // The application context is used because this runs inside the
                                // anonymous listener. The toast appears as soon as writeParam
                                // returns.
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    });
            sweetAlertDialog.show();
        }
    }

    /**
     * 设置提示框
     */
    private void showConfirmDialog4200(byte[] paramValue4) {
        // The same lock rule as in showConfirmDialog: a locked device gets a toast and no dialog.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The same 400 ms pause on the calling thread as in showConfirmDialog.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Identical to showConfirmDialog except for the literal title and body. The body asks
            // for a value matching the actual cell specification and suggests 4.2 V for ternary
            // cells and 3.7 V for iron-lithium cells.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告！")
                    .setContentText("请根据实际电芯规格设置，设置过高会有风险！\n常规三元电芯推荐4.2V，铁锂电芯推荐3.7V")
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Cancelling resets paramIndex to 0, exactly as in the ordinary
                            // dialog.
                            BleDataUtils.paramIndex = 0;
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Writes through SET_PARA_OFFSET and then resets paramIndex to 0, as
                            // in the ordinary dialog; an empty payload only closes the dialog.
                            if (!ObjectUtils.isEmpty(paramValue4)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(paramValue4);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    });
            sweetAlertDialog.show();
        }
    }
}
