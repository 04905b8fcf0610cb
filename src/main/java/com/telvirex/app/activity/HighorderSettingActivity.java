/*
 * Shows device parameter values read from the static BMSDataClass structures and lets the user
 * send new ones, each packed into a small byte payload and handed to BleDataUtils.writeParam after
 * a confirmation dialog. A send handler reads one input, checks its range, packs the value (mostly
 * low byte first) and picks encoder and command code from the static mMbsProto flag, with
 * CodingSetDataMsgB on most mMbsProto 1 paths. It then sets the shared static paramIndex, which
 * the dialogs reset to 0 on cancel or hold at SET_PARA_OFFSET during the write. initData fills
 * labels, radios and model-specific visibility once, and refreshList re-reads only the labels on
 * each "0x11" MessageEvent received between onResume and onStop.
 */
package com.telvirex.app.activity;

import static com.telvirex.app.util.BMSDataClass.mMbsProto;
import static com.telvirex.app.util.BleDataUtils.SET_PARA_OFFSET;
import static com.telvirex.app.util.BleDataUtils.paramIndex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighorderSettingActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * The eight tv_commonset_* labels show voltage thresholds read through WarnStruct getters;
     * each pairs with an et_commonset_* input and an iv_commonset_* button whose handler validates
     * and encodes the new value.
     */
    @BindView(R.id.tv_commonset_dccmz)
    TextView tv_commonset_dccmz;
    @BindView(R.id.tv_commonset_dcqyz)
    TextView tv_commonset_dcqyz;
    @BindView(R.id.tv_commonset_dccmhfz)
    TextView tv_commonset_dccmhfz;
    @BindView(R.id.tv_commonset_dcqyhfz)
    TextView tv_commonset_dcqyhfz;
    @BindView(R.id.tv_commonset_zygyz)
    TextView tv_commonset_zygyz;
    @BindView(R.id.tv_commonset_zyqyz)
    TextView tv_commonset_zyqyz;
    @BindView(R.id.tv_commonset_zycmhfz)
    TextView tv_commonset_zycmhfz;
    @BindView(R.id.tv_commonset_zyqyhfz)
    TextView tv_commonset_zyqyhfz;
    /**
     * The *_now labels hold the device's current value for each setting. The send handlers never
     * set these labels themselves, so a newly sent value appears only when refreshList runs or the
     * activity is created again.
     */
    @BindView(R.id.tv_dlbhdl_now)
    TextView tv_dlbhdl_now;
    @BindView(R.id.tv_fdshglz_now)
    TextView tv_fdshglz_now;
    @BindView(R.id.tv_jhkqdy_now)
    TextView tv_jhkqdy_now;
    @BindView(R.id.tv_cdgwbjz_now)
    TextView tv_cdgwbjz_now;
    @BindView(R.id.tv_cdgwbjhfz_now)
    TextView tv_cdgwbjhfz_now;
    @BindView(R.id.tv_fdgwbjz_now)
    TextView tv_fdgwbjz_now;
    @BindView(R.id.tv_fdgwbjhfz_now)
    TextView tv_fdgwbjhfz_now;
    @BindView(R.id.tv_cddwbjz_now)
    TextView tv_cddwbjz_now;
    @BindView(R.id.tv_cddwbjhfz_now)
    TextView tv_cddwbjhfz_now;
    @BindView(R.id.tv_fddwbjz_now)
    TextView tv_fddwbjz_now;
    @BindView(R.id.tv_fddwbjhfz_now)
    TextView tv_fddwbjhfz_now;
    @BindView(R.id.tv_fdglbjz_now)
    TextView tv_fdglbjz_now;
    @BindView(R.id.tv_cdglbjz_now)
    TextView tv_cdglbjz_now;
    @BindView(R.id.tv_oc_delay_now)
    TextView tv_oc_delay_now;
    @BindView(R.id.tv_ov_delay_now)
    TextView tv_ov_delay_now;
    @BindView(R.id.tv_uv_delay_now)
    TextView tv_uv_delay_now;
    @BindView(R.id.tv_autosleep_time_now)
    TextView tvAutoSleepTimeNow;
    @BindView(R.id.tv_bt_name_now)
    TextView tv_bt_name_now;
    @BindView(R.id.tv_bt_passwd)
    TextView tv_bt_passwd;
    @BindView(R.id.tv_socsz_now)
    TextView tv_socsz_now;
    @BindView(R.id.tv_slope_now)
    TextView tv_slope_now;
    @BindView(R.id.tv_electricity_calibration)
    TextView tv_electricity_calibration;
    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;
    @BindView(R.id.tv_zczy)
    TextView tv_zczy;
    @BindView(R.id.tv_dblx)
    TextView tv_dblx;
    @BindView(R.id.tv_xysz)
    TextView tv_xysz;
    @BindView(R.id.tv_Host_and_slave)
    TextView tv_Host_and_slave;

    /**
     * initData checks rb_lcd, rb_led5 or rb_led4 for panel codes 0, 1 and 2, and lampBoardSetting
     * sends the same codes, so 1 means rb_led5 and 2 means rb_led4 in both directions.
     */
    @BindView(R.id.rg_lamp_board_setting)
    RadioGroup rg_lamp_board_setting;
    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    /**
     * Made visible by initData, together with tv_zczy, only when the device reports is8S400AZC.
     */
    @BindView(R.id.rg_ztsz_test)
    RadioGroup rg_ztsz_test;
    @BindView(R.id.rg_protoconfi_setting)
    RadioGroup rg_protoconfi_setting;
    @BindView(R.id.rg_protoconfi_setting_can)
    RadioGroup rg_protoconfi_setting_can;
    @BindView(R.id.li_xyname)
    LinearLayout li_xyname;
    @BindView(R.id.rg_Host_and_slave_setting)
    RadioGroup rg_Host_and_slave_setting;
    @BindView(R.id.tmp_fault_check_on)
    RadioButton tmp_fault_check_on;
    @BindView(R.id.tmp_fault_check_off)
    RadioButton tmp_fault_check_off;
    @BindView(R.id.rb_autosleep_on)
    RadioButton rb_autosleep_on;
    @BindView(R.id.rb_autosleep_off)
    RadioButton rb_autosleep_off;
    /**
     * Protocol radios; initData checks them from GetProtoType and protoconfigSetting sends them
     * with the same codes: rb_xn 3, rb_sk 11, rb_9cx 18, rb_9qs 19, rb_9bp 21, rb_ydg5 23,
     * rb_9bxcl 25, rb_xngf 37, rb_AE4SE 53 and rb_niu_qs 57 (0x39).
     */
    @BindView(R.id.rb_xn)
    RadioButton rb_xn;
    @BindView(R.id.rb_sk)
    RadioButton rb_sk;
    @BindView(R.id.rb_9bp)
    RadioButton rb_9bp;
    @BindView(R.id.rb_xngf)
    RadioButton rb_xngf;
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;
    @BindView(R.id.rb_9cx)
    RadioButton rb_9cx;
    @BindView(R.id.rb_9qs)
    RadioButton rb_9qs;
    @BindView(R.id.rb_niu_qs)
    RadioButton rb_niu_qs;
    @BindView(R.id.rb_AE4SE)
    RadioButton rb_AE4SE;
    @BindView(R.id.rb_ydg5)
    RadioButton rb_ydg5;
    /**
     * Checked by initData from GetCanProtoType: rb_9e for 0x1A, rb_mm for 39 and rb_AE2 for 139.
     * Of these three, protoconfigSetting reads only rb_AE2, and it tests the radios of the other
     * protocol group first.
     */
    @BindView(R.id.rb_9e)
    RadioButton rb_9e;
    @BindView(R.id.rb_mm)
    RadioButton rb_mm;
    @BindView(R.id.rb_AE2)
    RadioButton rb_AE2;
    /**
     * Host/slave radios map to 0, 1 and 2 (rb_Host, rb_slave, rb_dual) both when initData reads
     * GetHost_and_slaveValue and when Host_and_slave_setting sends.
     */
    @BindView(R.id.rb_Host)
    RadioButton rb_Host;
    @BindView(R.id.rb_slave)
    RadioButton rb_slave;
    @BindView(R.id.rb_dual)
    RadioButton rb_dual;

    @BindView(R.id.et_commonset_dccmz)
    EditText et_commonset_dccmz;
    @BindView(R.id.et_commonset_dcqyz)
    EditText et_commonset_dcqyz;
    @BindView(R.id.et_commonset_dccmhfz)
    EditText et_commonset_dccmhfz;
    @BindView(R.id.et_commonset_dcqyhfz)
    EditText et_commonset_dcqyhfz;
    @BindView(R.id.et_commonset_zygyz)
    EditText et_commonset_zygyz;
    @BindView(R.id.et_commonset_zyqyz)
    EditText et_commonset_zyqyz;
    @BindView(R.id.et_commonset_zycmhfz)
    EditText et_commonset_zycmhfz;
    @BindView(R.id.et_commonset_zyqyhfz)
    EditText et_commonset_zyqyhfz;
    /**
     * Rows of the four iv_commonset_zy* settings; initData hides them only for the isO2 model.
     */
    @BindView(R.id.ll_zyqyz)
    LinearLayout ll_zyqyz;
    @BindView(R.id.ll_zygyz)
    LinearLayout ll_zygyz;
    @BindView(R.id.ll_zycmhfz)
    LinearLayout ll_zycmhfz;
    @BindView(R.id.ll_zyqyhfz_v)
    LinearLayout ll_zyqyhfz_v;
    @BindView(R.id.et_ov_delay_new)
    EditText et_ov_delay_new;
    @BindView(R.id.et_uv_delay_new)
    EditText et_uv_delay_new;
    @BindView(R.id.et_jhkqdy_new)
    EditText et_jhkqdy_new;
    @BindView(R.id.et_cdgwbjz_new)
    EditText et_cdgwbjz_new;
    @BindView(R.id.et_cdgwbjhfz_new)
    EditText et_cdgwbjhfz_new;
    @BindView(R.id.et_fdgwbjz_new)
    EditText et_fdgwbjz_new;
    @BindView(R.id.et_fdgwbjhfz_new)
    EditText et_fdgwbjhfz_new;
    @BindView(R.id.et_cddwbjz_new)
    EditText et_cddwbjz_new;
    @BindView(R.id.et_cddwbjhfz_new)
    EditText et_cddwbjhfz_new;
    @BindView(R.id.et_fddwbjz_new)
    EditText et_fddwbjz_new;
    @BindView(R.id.et_fddwbjhfz_new)
    EditText et_fddwbjhfz_new;
    @BindView(R.id.et_fdglbjz_new)
    EditText et_fdglbjz_new;
    @BindView(R.id.et_cdglbjz_new)
    EditText et_cdglbjz_new;
    @BindView(R.id.et_oc_delay_new)
    EditText et_oc_delay_new;
    @BindView(R.id.et_bt_name_new)
    EditText et_bt_name_new;
    @BindView(R.id.et_bt_passwd_new)
    EditText et_bt_passwd_new;
    @BindView(R.id.et_autosleep_time_new)
    EditText etAutoSleepTimeNew;
    @BindView(R.id.et_slope_new)
    EditText et_slope_new;
    @BindView(R.id.et_electricity_calibration)
    EditText et_electricity_calibration;
    @BindView(R.id.et_serial_number)
    EditText et_serial_number;
    @BindView(R.id.et_socsz_new)
    EditText et_socsz_new;
    /**
     * li_dlbhdl and li_fdssglz are hidden by initData for the is8S400AZC, isMlr and isRly models.
     */
    @BindView(R.id.li_dlbhdl)
    LinearLayout li_dlbhdl;
    @BindView(R.id.et_dlbhdl_new)
    EditText et_dlbhdl_new;
    @BindView(R.id.et_fdshglz_new)
    EditText et_fdshglz_new;
    @BindView(R.id.li_fdssglz)
    LinearLayout li_fdssglz;
    @BindView(R.id.et_dlpyl)
    EditText et_dlpyl;
    @BindView(R.id.tv_dlpyl)
    TextView tv_dlpyl;
    /**
     * Within this class only appVersionClick changes ll_slope's visibility: it makes the row
     * visible after five quick taps and afterwards ignores taps.
     */
    @BindView(R.id.ll_slope)
    LinearLayout ll_slope;
    @BindView(R.id.ll_electricity_calibration)
    LinearLayout ll_electricity_calibration;

    /**
     * Read with the application context because field initializers run before the activity has its
     * own base context.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Captured once when the activity object is built; a later change to the preference is not
     * seen by this instance except in autoSleepTimeSet, which reads the preference again. Value 1
     * switches the temperature handlers, cdglbjz, fdshglz and the delay and name handlers to
     * alternate ranges and encodings, while the default 0 keeps the standard ones.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);
    /**
     * Tap-sequence state for appVersionClick: lastClickTime is the time of the previous counted
     * tap in milliseconds, with 0 meaning no sequence is in progress, and clickCount is the number
     * of taps counted so far.
     */
    long lastClickTime = 0;
    int clickCount = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_highorder_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Registering here and unregistering in onStop limits refreshList updates to while the
     * activity is visible. The isRegistered guard matters because EventBus throws when the same
     * subscriber registers twice, which an onResume after onPause without onStop would otherwise
     * do.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * initData runs only from here, so model-based visibility and radio states reflect the data
     * present when the view is set up; refreshList never touches them.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(v -> finish());
        initData();
    }

    /**
     * Events posted while unregistered are not delivered later, so values that change while the
     * activity is stopped appear only after the next "0x11" event.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which refreshList needs because it sets view
     * text. The handlers in this class post their error MessageEvents with an empty key, so those
     * never trigger a refresh here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
        }
    }

    /**
     * Repeats the label part of initData without touching visibility or radio buttons; each label
     * takes whatever string the BMSDataClass getter returns at that moment.
     */
    private void refreshList() {
        tv_commonset_dccmz.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());
        tv_commonset_dcqyz.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());
        tv_commonset_dccmhfz.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());
        tv_commonset_dcqyhfz.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());
        tv_commonset_zygyz.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue());
        tv_commonset_zyqyz.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue());
        tv_commonset_zycmhfz.setText(BMSDataClass.WarnStruct.GetOverSumVolExitValue());
        tv_commonset_zyqyhfz.setText(BMSDataClass.WarnStruct.GetUnderSumVolExitValue());
        tv_jhkqdy_now.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue_V());//均衡开启压差
        tv_cdgwbjz_now.setText(BMSDataClass.WarnStruct.GetChargeOverTmpEnterValue());
        tv_cdgwbjhfz_now.setText(BMSDataClass.WarnStruct.GetChargeOverTmpExitValue());
        tv_fdgwbjz_now.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());
        tv_fdgwbjhfz_now.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpExitValue());

        tv_cddwbjz_now.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tv_cddwbjhfz_now.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpExitValue());
        tv_fddwbjz_now.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());
        tv_fddwbjhfz_now.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpExitValue());

        tv_fdglbjz_now.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tv_oc_delay_now.setText(BMSDataClass.VersionDataStruct.GetOcDsg1Delay());
        tv_uv_delay_now.setText(BMSDataClass.VersionDataStruct.GetUvDelay());
        tv_ov_delay_now.setText(BMSDataClass.VersionDataStruct.GetOvDelay());
        tv_bt_name_now.setText(BMSDataClass.VersionDataStruct.GetBleName());
        tv_socsz_now.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        tv_bt_passwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());

        tv_electricity_calibration.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        tv_serial_number.setText(BMSDataClass.VersionDataStruct.Get_serial_number());

        tv_fdshglz_now.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tv_slope_now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());

        // For appflag 1 tv_cdglbjz_now uses the HB getter, matching cdglbjz, which sends a raw
        // 0..31 value for that flag instead of a value scaled by 100.
        if (appflag == 1) {
            tv_cdglbjz_now.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterValue());
        } else {
            tv_cdglbjz_now.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());
        }
        tv_dlpyl.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());
        tv_dlbhdl_now.setText(BMSDataClass.WarnStruct.GetscCurt());
        tvAutoSleepTimeNow.setText(BMSDataClass.VersionDataStruct.GetAutoSleepTime());

    }

    /**
     * Model flags are tested in the order isO2, isOM, then is8S400AZC/isMlr/isRly, so a device
     * reporting several gets only the first matching branch. isO2 hides everything isOM hides plus
     * the four zy rows; the last branch hides a different set, leaves the panel rows alone and
     * also hides li_dlbhdl and li_fdssglz.
     */
    private void initData() {
        if(BMSDataClass.VersionDataStruct.isO2()){
            ll_zyqyhfz_v.setVisibility(View.GONE);
            ll_zycmhfz.setVisibility(View.GONE);
            ll_zygyz.setVisibility(View.GONE);
            ll_zyqyz.setVisibility(View.GONE);

            tv_dblx.setVisibility(View.GONE);
            rg_lamp_board_setting.setVisibility(View.GONE);
            tv_Host_and_slave.setVisibility(View.GONE);
            rg_Host_and_slave_setting.setVisibility(View.GONE);
            tv_xysz.setVisibility(View.GONE);
            rg_protoconfi_setting.setVisibility(View.GONE);
            li_xyname.setVisibility(View.GONE);
            rg_protoconfi_setting_can.setVisibility(View.GONE);
        }
        else if(BMSDataClass.VersionDataStruct.isOM()){
            tv_dblx.setVisibility(View.GONE);
            rg_lamp_board_setting.setVisibility(View.GONE);
            tv_Host_and_slave.setVisibility(View.GONE);
            rg_Host_and_slave_setting.setVisibility(View.GONE);
            tv_xysz.setVisibility(View.GONE);
            rg_protoconfi_setting.setVisibility(View.GONE);
            li_xyname.setVisibility(View.GONE);
            rg_protoconfi_setting_can.setVisibility(View.GONE);
        }
        else if (BMSDataClass.VersionDataStruct.is8S400AZC() || BMSDataClass.VersionDataStruct.isMlr() || BMSDataClass.VersionDataStruct.isRly()){
            if ( BMSDataClass.VersionDataStruct.is8S400AZC()){
                tv_zczy.setVisibility(View.VISIBLE);
                rg_ztsz_test.setVisibility(View.VISIBLE);

            }
            tv_xysz.setVisibility(View.GONE);
            rg_protoconfi_setting.setVisibility(View.GONE);
            li_xyname.setVisibility(View.GONE);
            rg_protoconfi_setting_can.setVisibility(View.GONE);
            tv_Host_and_slave.setVisibility(View.GONE);
            rg_Host_and_slave_setting.setVisibility(View.GONE);
            li_dlbhdl.setVisibility(View.GONE);
            li_fdssglz.setVisibility(View.GONE);

        }

        // The labels below are the same ones, from the same getters, that refreshList sets, in a
        // different order; a new label has to be added in both places to be filled at start and on
        // refresh.
        tv_bt_passwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());
        tv_commonset_dccmz.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());
        tv_commonset_dcqyz.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());
        tv_commonset_dccmhfz.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());
        tv_commonset_dcqyhfz.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());
        tv_commonset_zygyz.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue());
        tv_commonset_zyqyz.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue());
        tv_commonset_zycmhfz.setText(BMSDataClass.WarnStruct.GetOverSumVolExitValue());
        tv_commonset_zyqyhfz.setText(BMSDataClass.WarnStruct.GetUnderSumVolExitValue());
        tv_jhkqdy_now.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue_V());//均衡开启压差

        tv_cdgwbjz_now.setText(BMSDataClass.WarnStruct.GetChargeOverTmpEnterValue());
        tv_cdgwbjhfz_now.setText(BMSDataClass.WarnStruct.GetChargeOverTmpExitValue());
        tv_fdgwbjz_now.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());
        tv_fdgwbjhfz_now.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpExitValue());

        tv_cddwbjz_now.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tv_cddwbjhfz_now.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpExitValue());
        tv_fddwbjz_now.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());
        tv_fddwbjhfz_now.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpExitValue());

        tv_fdglbjz_now.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tv_oc_delay_now.setText(BMSDataClass.VersionDataStruct.GetOcDsg1Delay());
        tv_uv_delay_now.setText(BMSDataClass.VersionDataStruct.GetUvDelay());
        tv_ov_delay_now.setText(BMSDataClass.VersionDataStruct.GetOvDelay());

        tv_slope_now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tv_fdshglz_now.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tv_bt_name_now.setText(BMSDataClass.VersionDataStruct.GetBleName());
        tv_socsz_now.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());

        tv_electricity_calibration.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        tv_serial_number.setText(BMSDataClass.VersionDataStruct.Get_serial_number());

        tvAutoSleepTimeNow.setText(BMSDataClass.VersionDataStruct.GetAutoSleepTime());

        if (appflag == 1) {
            tv_cdglbjz_now.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterValue());
        } else {
            tv_cdglbjz_now.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());
        }
        tv_dlpyl.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());
        tv_dlbhdl_now.setText(BMSDataClass.WarnStruct.GetscCurt());

        // Only 0x01 checks rb_autosleep_on; every other code, including 0, checks
        // rb_autosleep_off, so one of the pair is checked after initData.
        switch (BMSDataClass.VersionDataStruct.GetAutoSleepType()) {
            case 0x01:
                rb_autosleep_on.setChecked(true);
                break;
            default:
                rb_autosleep_off.setChecked(true);
                break;
        }

        // Codes outside 0..2 leave the panel radios as the layout set them; note that 1 selects
        // rb_led5 and 2 selects rb_led4.
        switch (BMSDataClass.VersionDataStruct.GetPanelType()) {
            case 0x00:
                rb_lcd.setChecked(true);
                break;
            case 0x01:
                rb_led5.setChecked(true);
                break;
            case 0x02:
                rb_led4.setChecked(true);
                break;
            default:
                break;
        }


        // Unknown protocol codes leave the protocol radios untouched. This mapping has to stay in
        // step with the codes protoconfigSetting sends, or a value read back would check a
        // different radio from the one that was sent.
        switch (BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            case 3:
                rb_xn.setChecked(true);
                break;
            case 21:
                rb_9bp.setChecked(true);
                break;
            case 11:
                rb_sk.setChecked(true);
                break;
            case 37:
                rb_xngf.setChecked(true);
                break;
            case 25:
                rb_9bxcl.setChecked(true);
                break;
            case 23:
                rb_ydg5.setChecked(true);
                break;
            case 53:
                rb_AE4SE.setChecked(true);
                break;
            case 57:
                rb_niu_qs.setChecked(true);
                break;
            case 19:
                rb_9qs.setChecked(true);
                break;
            case 18:
                rb_9cx.setChecked(true);
                break;
            default:
                break;
        }
        // 139 is 0x8B, the value protoconfigSetting sends with command 59 for rb_AE2; 39 and 0x1A
        // check rb_mm and rb_9e.
        switch (BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            case 139:
                rb_AE2.setChecked(true);
                break;
            case 39:
                rb_mm.setChecked(true);
                break;
            case 0x1A:
                rb_9e.setChecked(true);
                break;
            default:
                break;
        }

        // Unknown values leave the host/slave radios unchanged; 0, 1 and 2 are the same codes
        // Host_and_slave_setting sends.
        switch (BMSDataClass.WarnStruct.GetHost_and_slaveValue()) {
            case 0:
                rb_Host.setChecked(true);
                break;
            case 1:
                rb_slave.setChecked(true);
                break;
            case 2:
                rb_dual.setChecked(true);
                break;
            default:
                break;
        }
        // The mapping runs opposite to the radio names: device value 1 checks tmp_fault_check_off
        // and any other value checks tmp_fault_check_on, matching autotem_fau_Setting, which sends
        // 0 for on and 1 for off.
        switch (BMSDataClass.VersionDataStruct.GetTmpFaultCheck()) {
            case 1:
                tmp_fault_check_off.setChecked(true);
                break;
            default:
                tmp_fault_check_on.setChecked(true);
                break;

        }
    }

    /**
     * Each tap is compared with the previous counted tap, not with the first, so the five taps may
     * span about four seconds as long as no gap exceeds 1000 ms. Example: taps at 0, 800, 1500,
     * 2300 and 3100 ms reach clickCount 5 and reveal ll_slope, while a 1200 ms gap anywhere resets
     * the sequence.
     */
    @OnClick(R.id.tv_verion_INFO)
    void appVersionClick() {
        // 1秒内连续点击5次后显示斜率设置项
        if (ll_slope.getVisibility() == View.VISIBLE) {
            lastClickTime = 0;
            clickCount = 0;
            return;
        }
        // First tap of a sequence: records its time and counts it as 1.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount++;
        } else {
            // The window is measured from the previous tap's time, which is updated on every
            // counted tap.
            if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
                lastClickTime = System.currentTimeMillis();
                clickCount++;
                if (clickCount < 2) {
                    return;
                }
                // Counts 2 to 4 only extend the sequence; the fifth counted tap clears the state
                // and reveals the row.
                if (clickCount >= 2 && clickCount < 5) {
                    return;
                } else {
                    lastClickTime = 0;
                    clickCount = 0;
                    ll_slope.setVisibility(View.VISIBLE);
                }
            } else {
                // A slow tap clears the state without counting itself, so the next tap starts a
                // new sequence at 1.
                lastClickTime = 0;
                clickCount = 0;
            }

        }

    }

    /**
     * Only mMbsProto 1 is handled; for any other value the method returns after the empty check
     * without a message.
     */
    @OnClick(R.id.bt_serial_number)
    void serial_number() {
        String sg = et_serial_number.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == mMbsProto) {
            // getBytes uses the platform default charset, so the length rules below count encoded
            // bytes rather than characters.
            byte[] da = sg.getBytes();
            // 暂时仅支持3和25号协议
            if (BMSDataClass.VolTmpDataStruct.RS485Proto != 3 && BMSDataClass.VolTmpDataStruct.RS485Proto != 0x19) {
                Toast.makeText(this, "暂不支持小牛和九号的协议以外的序列号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Protocol 3 needs exactly 16 bytes and protocol 0x19 (25) exactly 14; any other
            // RS485Proto was already rejected above.
            if (16 != da.length && BMSDataClass.VolTmpDataStruct.RS485Proto == 3) {
                Toast.makeText(this, "小牛协议字符长度必须为16", Toast.LENGTH_SHORT).show();
                return;
            }
            if (14 != da.length && BMSDataClass.VolTmpDataStruct.RS485Proto == 0x19) {
                Toast.makeText(this, "九号协议字符长度必须为14", Toast.LENGTH_SHORT).show();
                return;
            }

            // As in most handlers here, paramIndex is 10000 plus the command code: 0xFA is 250,
            // giving 10250.
            da = BMSDataClass.CodingSetDataMsgB((short) 0xFA, da);
            paramIndex = 10250;
            showConfirmDialog_new(da, getResources().getString(R.string.serial_number));
        }
    }

    // 均衡开启电压下发，输入单位为V，按mV编码
    @OnClick(R.id.bt_jhkqdy)
    void jhkqdy() {
        // Accepts 2000..4300 after scaling and packs the result low byte first; mMbsProto 1 uses
        // CodingSetDataMsgB with 0x8D and paramIndex 10141, any other value CodingSetDataMsg with
        // 0x17 and paramIndex 10023, both titled jhkqdy_v.
        String sg = et_jhkqdy_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            // Math.round on the scaled value removes floating-point noise, so "3.456" gives 3456
            // and "2" gives 2000; the range test runs on this rounded integer value.
            a = Math.round(a*1000);
            if ((a < 2000) || (a > 4300)) {
                Toast.makeText(this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.jhfwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.jhfwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                   // Low byte first: 3456 = 13 × 256 + 128, so b[0] is 128 (stored as byte -128)
                   // and b[1] is 13.
                   d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0x8D, b);
                    paramIndex = 10141;
                    showConfirmDialog_new(b, getResources().getString(R.string.jhkqdy_v));
                } else {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsg((short) 0x17, b);
                    paramIndex = 10023;
                    showConfirmDialog_new(b, getResources().getString(R.string.jhkqdy_v));
                }
            }
        } catch (Exception e) {
            // Parse failures from Double.valueOf land here and show the same out-of-range text; as
            // in the range branch, the text is also written to LocalLog and posted as a
            // MessageEvent with an empty key.
            Toast.makeText(this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.jhfwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.jhfwbd_v)));
        }
    }

    /**
     * Accepts 2000..4350 after ×1000 rounding and packs low byte first. Only mMbsProto 1 builds a
     * frame, CodingSetDataMsgB command 0xA9 with paramIndex 10169; other protocols get the gjbbbpp
     * toast and nothing is sent.
     */
    @OnClick(R.id.iv_commonset_dccmz)
    void iv_commonset_dccmz() {
        String sg = et_commonset_dccmz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*1000);
            if ((a < 2000) || (a > 4350)) {
                Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyfwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xA9, b);
                    paramIndex = 10169;
                   // This setting alone goes through showConfirmDialog4200, whose dialog uses the
                   // undcgyz_v title and setuvwarn body instead of the generic confirm text.
                   showConfirmDialog4200(b);
                }  else {
                    // Any protocol other than mMbsProto 1 ends here after a valid entry, with no
                    // payload built.
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyfwbd_v)));
        }
    }

    /**
     * Same pattern as iv_commonset_dccmz with range 1000..3500 and command 0xAC (paramIndex
     * 10172), confirmed through the generic dialog.
     */
    @OnClick(R.id.iv_commonset_dcqyz)
    void iv_commonset_dcqyz() {
        String sg = et_commonset_dcqyz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*1000);
            if ((a < 1000) || (a > 3500)) {
                Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyfwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xAC, b);
                    paramIndex = 10172;
                    showConfirmDialog_new(b, getResources().getString(R.string.undcqyz_v));
                }  else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyfwbd_v)));
        }
    }

    /**
     * Same pattern with range 1950..4300 and command 0xAA (paramIndex 10170).
     */
    @OnClick(R.id.iv_commonset_dccmhfz)
    void iv_commonset_dccmhfz() {
        String sg = et_commonset_dccmhfz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*1000);
            if ((a < 1950) || (a > 4300)) {
                Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyhffwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xAA, b);
                    paramIndex = 10170;
                    showConfirmDialog_new(b, getResources().getString(R.string.dcgyhfz_v));
                }else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyhffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyhffwbd_v)));
        }
    }

    /**
     * Same pattern with range 1050..3450 and command 0xAD (paramIndex 10173).
     */
    @OnClick(R.id.iv_commonset_dcqyhfz)
    void iv_commonset_dcqyhfz() {
        String sg = et_commonset_dcqyhfz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*1000);
            if ((a < 1050) || (a > 3450)) {
                Toast.makeText(this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyhffwbd_v)));
            } else {

                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xAD, b);
                    paramIndex = 10173;
                    showConfirmDialog_new(b, getResources().getString(R.string.dcqyhfz_v));
                }else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.qyhffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyhffwbd_v)));
        }
    }

    /**
     * The four zy handlers scale by 100 instead of 1000 and share the range 500..12000 and the
     * sysvolthffwbd_v message; they differ only in command code (0xB2, 0xB5, 0xB3, 0xB6) and
     * dialog title.
     */
    @OnClick(R.id.iv_commonset_zygyz)
    void iv_commonset_zygyz() {
        String sg = et_commonset_zygyz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            // Example: "54.6" becomes 5460 = 21 × 256 + 84, so b[0] is 84 and b[1] is 21; "5"
            // gives 500, the smallest accepted value, and "120" gives 12000, the largest.
            a = Math.round(a*100);
            if ((a < 500) || (a > 12000)) {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xB2, b);
                    paramIndex = 10178;
                    showConfirmDialog_new(b, getResources().getString(R.string.sysvoltgy_v));
                }else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * Command 0xB5 with paramIndex 10181; validation and packing match iv_commonset_zygyz.
     */
    @OnClick(R.id.iv_commonset_zyqyz)
    void iv_commonset_zyqyz() {
        String sg = et_commonset_zyqyz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*100);
            if ((a < 500) || (a > 12000)) {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xB5, b);
                    paramIndex = 10181;
                    showConfirmDialog_new(b, getResources().getString(R.string.sysvoltqy_v));
                }else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * Command 0xB3 with paramIndex 10179; validation and packing match iv_commonset_zygyz.
     */
    @OnClick(R.id.iv_commonset_zycmhfz)
    void iv_commonset_zycmhfz() {
        String sg = et_commonset_zycmhfz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*100);
            if ((a < 500) || (a > 12000)) {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xB3, b);
                    paramIndex = 10179;
                    showConfirmDialog_new(b, getResources().getString(R.string.zygyhfz_v));
                }else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * Command 0xB6 with paramIndex 10182; validation and packing match iv_commonset_zygyz.
     */
    @OnClick(R.id.iv_commonset_zyqyhfz)
    void iv_commonset_zyqyhfz() {
        String sg = et_commonset_zyqyhfz.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double a;
        byte[] b = new byte[2];

        try {
            a = Double.valueOf(sg);
            a = Math.round(a*100);
            if ((a < 500) || (a > 12000)) {
                Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
            } else {
                if (1 == mMbsProto) {
                    int d32;
                    d32 = (int) (a % 256);
                    b[0] = (byte) d32;
                    d32 = (int) (a / 256);
                    b[1] = (byte) d32;
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xB6, b);
                    paramIndex = 10182;
                    showConfirmDialog_new(b, getResources().getString(R.string.zyqyhfz_v));
                }else {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.sysvolthffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.sysvolthffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.sysvolthffwbd_v)));
        }
    }

    /**
     * Validates per appflag, 30..89 when it is 1 and 34..90 otherwise, and returns after the
     * message when out of range. With mMbsProto 1 the converted value goes into b[1] with b[0] =
     * 1; the recovery handler cdgwbjhfz sends the same command 0xC8 with b[0] = 0.
     */
    @OnClick(R.id.bt_cdgwbjz)
    void cdgwbjz() {
        String sg = et_cdgwbjz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            // The int cast truncates toward zero, so "45.9" becomes 45 and "-5.9" becomes -5; the
            // range check sees the truncated value.
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < 30) || (a > 89)) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < 34) || (a > 90)) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }

            if (1 == mMbsProto) {

                // For appflag 1 the value is offset by 40 to index Rarray and converted as R / (R
                // + 10) × 512, truncated: 30 gives index 70, and 8.046 / 18.046 × 512 ≈ 228.3, so
                // 228. Otherwise only the offset applies, so 45 becomes 85.
                if (appflag == 1) {
                    a += 40;
                    a = (int) (Rarray[a] / (Rarray[a] + 10) * 512);
                } else
                    a += 40;

                // Only the low byte is kept; 228 is stored as byte -28 with the same bit pattern,
                // so values up to 255 survive the cast unchanged.
                b[1] = (byte) (a % 256);
                b[0] = 1;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xC8, b);
                paramIndex = 10200;
            } else {
                // Other protocols send the offset value low byte first with CodingSetDataMsg
                // command 0x15 and paramIndex 10021, the same command and index fdgwbjz uses on
                // this path.
                a += 40;
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsg((short) 0x15, b);
                paramIndex = 10021;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.cdgwbjz));

        } catch (Exception e) {
            // The catch picks the message for the active appflag range, the same text the range
            // checks show.
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
            }

        }
    }

    /**
     * Recovery counterpart of cdgwbjz: identical validation and conversion, but b[0] is 0 instead
     * of 1 under the same command 0xC8.
     */
    @OnClick(R.id.bt_cdgwbjhfz)
    void cdgwbjhfz() {
        String sg = et_cdgwbjhfz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < 30) || (a > 89)) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < 34) || (a > 90)) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }

            // Same table or offset conversion as cdgwbjz; only the first payload byte differs.
            if (1 == mMbsProto) {

                if (appflag == 1) {
                    a += 40;
                    a = (int) (Rarray[a] / (Rarray[a] + 10) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 0;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xC8, b);
                paramIndex = 10200;
            } else {
                // On other protocols no payload is built: b becomes null, the dialog still opens,
                // and confirming writes nothing because ObjectUtils.isEmpty treats null as empty.
                b = null;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.cdgwbjhfz));

        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
            }

        }
    }

    /**
     * Same validation and conversion as cdgwbjz, with command 0xCA and paramIndex 10202 on
     * mMbsProto 1.
     */
    @OnClick(R.id.bt_fdgwbjz)
    void fdgwbjz() {
        String sg = et_fdgwbjz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < 30) || (a > 89)) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < 34) || (a > 90)) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }


            if (1 == mMbsProto) {

                if (appflag == 1) {
                    a += 40;
                    a = (int) (Rarray[a] / (Rarray[a] + 10) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 1;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xCA, b);
                paramIndex = 10202;
            } else {
                // On other protocols this builds the same 0x15 frame layout and paramIndex 10021
                // as cdgwbjz, so the two buttons produce identical frames for equal inputs.
                a += 40;
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsg((short) 0x15, b);
                paramIndex = 10021;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.fdgwbjz));

        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
            }

        }
    }

    /**
     * Recovery counterpart of fdgwbjz: b[0] is 0 under command 0xCA, and other protocols get a
     * null payload that confirming does not write.
     */
    @OnClick(R.id.bt_fdgwbjhfz)
    void fdgwbjhfz() {
        String sg = et_fdgwbjhfz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < 30) || (a > 89)) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < 34) || (a > 90)) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }

            if (1 == mMbsProto) {

                if (appflag == 1) {
                    a += 40;
                    a = (int) (Rarray[a] / (Rarray[a] + 10) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 0;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xCA, b);
                paramIndex = 10202;
            } else {
                b = null;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.fdgwbjhfz));

        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
            }

        }
    }

    /**
     * Accepts -40..25 when appflag is 1 and -40..40 otherwise, so after the +40 offset the value
     * lies in 0..80, and for appflag 1 the table index lies in 0..65.
     */
    @OnClick(R.id.bt_cddwbjz)
    void cddwbjz() {
        String sg = et_cddwbjz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < -40) || (a > 25)) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < -40) || (a > 40)) {
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }

            if (1 == mMbsProto) {
                if (appflag == 1) {
                    // Unlike the high-limit handlers, this conversion subtracts 0.5 before
                    // scaling: -40 gives index 0, 289.3 / 299.3 ≈ 0.9666, minus 0.5 and × 512 ≈
                    // 238.9, so 238; 25 gives index 65, where 10.0 / 20.0 - 0.5 is exactly 0.
                    a += 40;
                    a = (int) (((Rarray[a] / (Rarray[a] + 10)) - 0.5) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 1;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xC9, b);
                paramIndex = 10201;
            } else {
                // Other protocols use command 0x16 with paramIndex 10022, shared with fddwbjz.
                a += 40;
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsg((short) 0x16, b);
                paramIndex = 10022;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.cddwbjz));
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }
    }

    /**
     * Recovery counterpart of cddwbjz: b[0] is 0 under the same command 0xC9.
     */
    @OnClick(R.id.bt_cddwbjhfz)
    void cddwbjhfz() {
        String sg = et_cddwbjhfz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < -40) || (a > 25)) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < -40) || (a > 40)) {
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }

            if (1 == mMbsProto) {

                if (appflag == 1) {
                    a += 40;
                    a = (int) (((Rarray[a] / (Rarray[a] + 10)) - 0.5) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 0;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xC9, b);
                paramIndex = 10201;
            } else {
                // No payload on other protocols; the confirm dialog opens but writes nothing.
                b = null;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.cddwbjhfz));

        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }

        }
    }

    /**
     * Same as cddwbjz with command 0xCB and paramIndex 10203 on mMbsProto 1.
     */
    @OnClick(R.id.bt_fddwbjz)
    void fddwbjz() {
        String sg = et_fddwbjz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < -40) || (a > 25)) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < -40) || (a > 40)) {
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }

            if (1 == mMbsProto) {
                if (appflag == 1) {
                    a += 40;
                    a = (int) (((Rarray[a] / (Rarray[a] + 10)) - 0.5) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 1;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xCB, b);
                paramIndex = 10203;
            } else {
                // As in cddwbjz, other protocols send command 0x16 with paramIndex 10022.
                a += 40;
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsg((short) 0x16, b);
                paramIndex = 10022;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.fddwbjz));
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }
    }

    /**
     * Recovery counterpart of fddwbjz: b[0] is 0 under 0xCB, with a null payload on other
     * protocols.
     */
    @OnClick(R.id.bt_fddwbjhfz)
    void fddwbjhfz() {
        String sg = et_fddwbjhfz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            if (appflag == 1) {
                if ((a < -40) || (a > 25)) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if ((a < -40) || (a > 40)) {
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }
            if (1 == mMbsProto) {
                if (appflag == 1) {
                    a += 40;
                    a = (int) (((Rarray[a] / (Rarray[a] + 10)) - 0.5) * 512);
                } else
                    a += 40;

                b[1] = (byte) (a % 256);
                b[0] = 0;
                b = BMSDataClass.CodingSetDataMsgB((short) 0xCB, b);
                paramIndex = 10203;
            } else {
                b = null;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.fddwbjhfz));
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }
    }

    /**
     * Input is limited to five characters before parsing, which bounds its magnitude (for example
     * "-9999" or "99999"); the number is then truncated to int.
     */
    @OnClick(R.id.bt_fdglbjz)
    void fdglbjz() {
        String sg = et_fdglbjz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sg.length() > 5) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }

        int a = 0;
        byte[] b;

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            // Because && binds tighter than ||, this reads (appflag == 0 && a < -30000) || a >
            // 30000: values above 30000 are rejected for any appflag, and values below -30000 only
            // when appflag is 0.
            if ((appflag == 0) && (a < -30000) || (a > 30000)) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
                return;
            }

            if (1 == mMbsProto) {
                b = new byte[2];
                // mMbsProto 1 scales by 100 before the 16-bit check: "12.5" truncates to 12 and
                // becomes 1200 = 4 × 256 + 176, so b[0] is 176 and b[1] is 4.
                a = 100 * a;
                // These bounds accept inputs from -327 (-32700) up to 655 (65500), the range
                // appended to the toast; 656 or -328 are rejected.
                if (a > 65535 || a < Short.MIN_VALUE) {
                    Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-327 - 655", Toast.LENGTH_SHORT).show();
                    return;
                }
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsgB((short) 0xC2, b);
                paramIndex = 10194;
            } else {
                // Other protocols send the unscaled integer low byte first with CodingSetDataMsg
                // command 0x08 (paramIndex 10008).
                b = new byte[2];
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsg((short) 0x08, b);
                paramIndex = 10008;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.fdglbjz));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike fdglbjz, the value stays a double, so a fraction survives scaling: "1.25" becomes
     * 125, giving b[0] 125 and b[1] 0.
     */
    @OnClick(R.id.bt_cdglbjz)
    void cdglbjz() {
        String sg = et_cdglbjz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sg.length() > 5) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }
        double a = 0;
        byte[] b;

        try {
            a = Double.valueOf(sg);
            // For appflag 1 the accepted range is 0..31, and the following ±30000 test cannot
            // reject anything for that flag.
            if ((appflag == 1) && ((a > 31) || (a < 0))) {
                Toast.makeText(this, getResources().getString(R.string.HBdlpylAlarm), Toast.LENGTH_SHORT).show();
                return;
            }
            if ((appflag == 0) && (a < -30000) || (a > 30000)) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
                return;
            }
            if (1 == mMbsProto) {
                b = new byte[2];
                // appflag 1 sends the raw value without scaling; the double goes to byte through
                // int, so "12.7" sends 12.
                if (appflag == 1) {
                    b[0] = (byte) (a % 256);
                    b[1] = (byte) (a / 256);
                } else {
                    // Other flags scale by 100 and apply the same -32768..65535 bounds as fdglbjz.
                    a = a * 100;
                    if (a > 65535 || a < Short.MIN_VALUE) {
                        Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-327 - 655", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    b[0] = (byte) (a % 256);
                    b[1] = (byte) (a / 256);
                }
                b = BMSDataClass.CodingSetDataMsgB((short) 0xBF, b);
                paramIndex = 10191;
            } else {
                // Other protocols send the unscaled value, its fraction dropped by the byte cast,
                // with command 0x07 (paramIndex 10007).
                b = new byte[2];
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsg((short) 0x07, b);
                paramIndex = 10007;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.cdglbjz));
        } catch (Exception e) {
            // Only appflag 0 and 1 produce a message here; any other flag value fails without one.
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBdlpylAlarm), Toast.LENGTH_SHORT).show();
            }
            if (appflag == 0) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a signed 16-bit offset; only mMbsProto 1 has a command (0x83, paramIndex 10131), and
     * other protocols get the sendWarningAboutProtocol toast.
     */
    @OnClick(R.id.bt_dlpyl)
    void dlpyl() {
        String sg = et_dlpyl.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sg.length() > 5) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b;
        byte[] dar = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();
            // Same && / || grouping as fdglbjz: above 30000 is rejected for any flag, below -30000
            // only for appflag 0.
            if ((appflag == 0) && (a < -30000) || (a > 30000)) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
                return;
            }
            // Masking and shifting gives the two's-complement bytes low first: -100 is 0xFF9C, so
            // dar[0] is 0x9C and dar[1] is 0xFF.
            dar[0] = (byte) (a & 0xFF);
            dar[1] = (byte) ((a >> 8) & 0xFF);

            if (1 == mMbsProto) {
                b = BMSDataClass.CodingSetDataMsgB((short) 0x83, dar);
                paramIndex = 10131;
            } else {
                Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                return;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.dlpyl));
        } catch (Exception e) {
            // appflag 0 shows the generic range message, every other flag the qcxsrsdz one.
            if (appflag == 0)
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * No range check is applied; the truncated integer is split low byte first and sent with 0xCE
     * only when mMbsProto is 1, while other protocols return without a message.
     */
    @OnClick(R.id.bt_dlbhdl)
    void dlbhdl() {
        String sg = et_dlbhdl_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b;
        byte[] dar = new byte[2];

        try {
            a = (int) Double.valueOf(sg).doubleValue();

            if (1 == mMbsProto) {
                dar[0] = (byte) (a % 256);
                dar[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsgB((short) 0xCE, dar);
                paramIndex = 10206;
            } else {
                return;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.dlbhdl));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The on state sends 1 with mMbsProto 1 and 3 otherwise, and off sends 0. Both protocols use
     * CodingSetDataMsg, with command 0x40a or 0x1e, and the same paramIndex 11034.
     */
    @OnClick(R.id.bt_autosleep)
    void autoSleepSetting() {
        byte[] dar = new byte[2],b;
        int a = -1;
        // A checked on radio decides before off is considered; if the layout leaves both
        // unchecked, a stays -1.
        if (rb_autosleep_on.isChecked()) {
            if (1 == mMbsProto) {
                a = 1;
            } else {
                a = 3;
            }
        } else if (rb_autosleep_off.isChecked()) {
            a = 0;
        }
        if (-1 == a) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both protocols put the value in the first byte with a zero second byte; only the command
        // code differs.
        if (1 == mMbsProto) {
            dar[0] = (byte) a;
            dar[1] = 0;
            b = BMSDataClass.CodingSetDataMsg((short) 0x40a, dar);
        }else {
            dar[0] = (byte) a;
            dar[1] = 0;
            b = BMSDataClass.CodingSetDataMsg((short) 0x1e, dar);
        }
        paramIndex = 11034;
        showConfirmDialog_new(b, getResources().getString(R.string.autosleep_type));

    }
    /**
     * a is set only when mMbsProto is 1, so on other protocols the -1 test shows the warning and
     * nothing is sent. The panel code goes into the second payload byte, with the first byte 0.
     */
    @OnClick(R.id.bt_lamp_board)
    void lampBoardSetting() {
        byte[] dar = new byte[2],b;
        int a = -1;
        if (1 == mMbsProto) {
            if (rb_lcd.isChecked()) {
                a = 0;
            } else if (rb_led5.isChecked()) {
                a = 1;
            } else if (rb_led4.isChecked()) {
                a = 2;
            }
        }
        if (-1 == a) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == mMbsProto) {
            dar[0] = 0;
            dar[1] = (byte) a;
            b = BMSDataClass.CodingSetDataMsg((short) 0x96, dar);
            paramIndex = 10150;
            showConfirmDialog_new(b, getResources().getString(R.string.lampboard_type));
        }

    }

    /**
     * Reads the radios for any protocol but builds a frame only for mMbsProto 1, with the code in
     * the first byte; on other protocols it ends after the -1 test without a message.
     */
    @OnClick(R.id.bt_Host_and_slave)
    void Host_and_slave_setting() {
        byte[] dar = new byte[2],b;
        int a = -1;
        if (rb_slave.isChecked()) {
            a = 1;
        } else if (rb_Host.isChecked()) {
            a = 0;
        } else if (rb_dual.isChecked()) {
            a = 2;
        }
        if (-1 == a) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == mMbsProto) {
            dar[0] = (byte) a;
            dar[1] = 0;
            b = BMSDataClass.CodingSetDataMsg((short) 0x90, dar);
            paramIndex = 10144;
            showConfirmDialog_new(b, getResources().getString(R.string.Host_and_slave));
        }
    }
    /**
     * Returns without a message unless mMbsProto is 1. On sends 0 and off sends 1 in the first
     * byte under command 0x3f2, and the dialog shows the tmp_gzjc notice for models other than
     * isO2 and isOM.
     */
    @OnClick(R.id.bt_autotem_fault)
    void autotem_fau_Setting() {
        byte[] dar = new byte[2],b;
        if (1 != mMbsProto) {
            return;
        }
        int a = -1;

        if (tmp_fault_check_on.isChecked()) {
            a = 0;
        } else if (tmp_fault_check_off.isChecked()) {
            a = 1;
        }
        if (-1 == a) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        dar[0] = (byte) a;
        dar[1] = 0;
        b = BMSDataClass.CodingSetDataMsg((short) 0x3f2, dar);
        paramIndex = 11034;
        showConfirmDialogtmp_gzjc(b);
    }
    /**
     * Trimmed input must be exactly four bytes and match the pattern below; in Java \d matches
     * only ASCII digits by default, so together the checks require four ASCII digits such as
     * "1234".
     */
    @OnClick(R.id.bt_bt_passwd)
    void btPasswd() {
        String sg = et_bt_passwd_new.getText().toString().trim();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] b;
        try {
            Pattern pattern = Pattern.compile("^[\\d]*$");
            if (1 == mMbsProto) {
                b = sg.getBytes();
                if (4 != b.length || !pattern.matcher(sg).matches()) {
                    Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                }

                b = BMSDataClass.CodingSetDataMsgB((short) 0x2F, b);
            } else {
                // The non-1 branch repeats the same checks but uses command 0x21; paramIndex is
                // 10033 in both branches, which follows the 10000-plus-code pattern only for 0x21.
                b = sg.getBytes();
                if (4 != b.length || !pattern.matcher(sg).matches()) {
                    Toast.makeText(this, "字符长度必须为4，,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                b = BMSDataClass.CodingSetDataMsgB((short) 0x21, b);
            }

            paramIndex = 10033;
            showConfirmDialog_new(b, getResources().getString(R.string.bt_pwd_str));
        } catch (Exception e) {
            Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With mMbsProto 1 the value goes into the second byte after a fixed first byte 1 under
     * command 0xAE; other protocols return without a message.
     */
    @OnClick(R.id.bt_uv_delay)
    void uvDelaySet() {
        String sg = et_uv_delay_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        // For appflag 1 only the exact strings "1", "2" and "5" pass, so "05" or "2.0" are
        // rejected before parsing.
        if ((appflag == 1) && !(sg.equals("1") || sg.equals("2") || sg.equals("5"))) {
            Toast.makeText(this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] dar = new byte[2];
        byte[] b;

        try {
            a = Integer.valueOf(sg);
            if (1 == mMbsProto) {
                // No upper limit is checked, so values above 255 wrap: 300 is sent as 300 % 256 =
                // 44.
                dar[0] = (byte) 1;
                dar[1] = (byte) (a % 256);
                b = BMSDataClass.CodingSetDataMsgB((short) 0xAE, dar);
                paramIndex = 10174;
            } else {
                return;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.uv_delay_str));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like uvDelaySet without the appflag restriction: Integer.valueOf rejects decimals such as
     * "2.5" through the catch, and the value is sent in the second byte with command 0xAB.
     */
    @OnClick(R.id.bt_ov_delay_set)
    void ovDelaySet() {
        String sg = et_ov_delay_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] dar = new byte[2];
        byte[] b;

        try {
            a = Integer.valueOf(sg);
            if (1 == mMbsProto) {
                dar[0] = (byte) 1;
                dar[1] = (byte) (a % 256);
                b = BMSDataClass.CodingSetDataMsgB((short) 0xAB, dar);
                paramIndex = 10171;
            } else {
                return;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.Ov_delay_str));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bt_fdshglz)
    void fdshglz() {
        String sg = et_fdshglz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the parse is wrapped, and only NumberFormatException is caught, so a malformed
        // number is reported while the later steps run outside any try.
        int a;
        try {
            a = (int) Double.valueOf(sg).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        // Same && / || grouping as fdglbjz: above 30000 is rejected for any flag, below -30000
        // only for appflag 0.
        if ((appflag == 0) && (a < -30000) || (a > 30000)) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] dar = new byte[2];
        byte[] b;

        if (1 == mMbsProto) {
            // appflag 1 sends a single byte with a zero second byte, so 200 is stored as byte -56
            // (0xC8); other flags split the value low byte first.
            if (appflag == 1) {
                dar[0] = (byte) a;
                dar[1] = 0;
            } else {
                dar[0] = (byte) (a % 256);
                dar[1] = (byte) (a / 256);
            }
            b = BMSDataClass.CodingSetDataMsgB((short) 0xC3, dar);
            paramIndex = 10195;
            // Uses ShowDialogocDsg2, whose dialog carries the ocDsg2_bull warning; other protocols
            // end here without a message.
            ShowDialogocDsg2(b);
        }
    }

    /**
     * Same fixed-first-byte layout as uvDelaySet with command 0xC4, plus an upper bound of 127
     * checked after parsing.
     */
    @OnClick(R.id.bt_oc_delay_set)
    void ocDelaySet() {
        String sg = et_oc_delay_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        if ((appflag == 1) && !(sg.equals("1") || sg.equals("2") || sg.equals("5"))) {
            Toast.makeText(this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] dar = new byte[2];
        byte[] b;

        try {
            a = Integer.valueOf(sg);
            // The 127 bound applies to every appflag and is checked before the protocol test.
            if (a > 127) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }
            if (1 == mMbsProto) {
                dar[0] = (byte) 0x01;
                dar[1] = (byte) (a % 256);
                b = BMSDataClass.CodingSetDataMsgB((short) 0xC4, dar);
                paramIndex = 10196;
            } else {

                return;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.oc_delay_str));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With mMbsProto 1, the name is taken as UTF-8 when the device is isO2 or when appflag is 1
     * and the software version low byte is at least 115; it may then be up to 26 bytes for appflag
     * 1 and up to 28 otherwise. Any other mMbsProto 1 device needs exactly 4 bytes. Exceptions are
     * swallowed without a message.
     */
    @OnClick(R.id.bt_bt_name)
    void btName() {
        String sg = et_bt_name_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] b;
        try {
            if (1 == mMbsProto) {
                // Only the low byte of the software version is compared, so 0x0173 counts as 0x73,
                // which is 115.
                int ver = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF;
                if ((true == BMSDataClass.VersionDataStruct.isO2()) || ((1 == appflag) && (ver >= 115))) {
                    b = ("" + sg).getBytes(StandardCharsets.UTF_8);
                    if ((26 < b.length) && (1 == appflag)) {
                        Toast.makeText(this, getResources().getString(R.string.setblename_warn1), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (28 < b.length) {
                        Toast.makeText(this, getResources().getString(R.string.setblename_warn2), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // This branch counts bytes in the platform default charset, so a name with
                    // multibyte characters can fail the 4-byte rule even with fewer characters.
                    b = sg.getBytes();
                    if (4 != b.length) {
                        Toast.makeText(this, getResources().getString(R.string.setblename_warn4), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                System.out.println("stiuk:btname=" + b);

                b = BMSDataClass.CodingSetDataMsgB((short) 0x29, b);
                paramIndex = 10041;
            } else {
                // Other protocols take the default-charset bytes, require exactly 7, and send them
                // through CodingSetDataMsg command 0x22 (paramIndex 10034).
                b = sg.getBytes();
                if (7 != b.length) {
                    Toast.makeText(this, getResources().getString(R.string.setblename_warn3), Toast.LENGTH_SHORT).show();
                    return;
                }

                b = BMSDataClass.CodingSetDataMsg((short) 0x22, b);
                paramIndex = 10034;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.bt_name_str));
        } catch (Exception e) {

        }
    }

    /**
     * Invalid or out-of-range SOC input returns without any message; the accepted range is 0..100
     * inclusive.
     */
    @OnClick(R.id.bt_socsz)
    void socsz() {
        String sg = et_socsz_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double soc;
        try {
            // Double.parseDouble also accepts forms such as "1e1", which is 10 and passes the
            // range test.
            soc = Double.parseDouble(sg);
        } catch (NumberFormatException e) {
            return;
        }
        if (soc < 0 || soc > 100)
            return;
        byte[] b;
        byte[] dar = new byte[2];

        if (1 == mMbsProto) {
            // mMbsProto 1 puts the value in the second byte after a fixed 1; the cast truncates
            // the double, so "80.5" sends 80.
            dar[1] = (byte) (soc % 256);
            dar[0] = 1;
            b = BMSDataClass.CodingSetDataMsgB((short) 0x78, dar);
            paramIndex = 10120;
        } else {
            // Other protocols send it low byte first with CodingSetDataMsg command 0x03
            // (paramIndex 10003).
            dar[0] = (byte) (soc % 256);
            dar[1] = (byte) (soc / 256);
            b = BMSDataClass.CodingSetDataMsg((short) 0x03, dar);
            paramIndex = 10003;
        }
        showConfirmDialog_new(b, getResources().getString(R.string.socsz));
    }

    /**
     * The radios are tested in a fixed order and the first checked one wins, so a checked protocol
     * radio is sent even when rb_AE2 in the other group is also checked.
     */
    @OnClick(R.id.bt_protoconfi_setting)
    void protoconfigSetting() {

        byte[] dar = new byte[2], b;
        int a = -1;
        if (rb_xn.isChecked()) {
            a = 3;
        } else if (rb_sk.isChecked()) {
            a = 11;
        } else if (rb_9cx.isChecked()) {
            a = 18;
        } else if (rb_9qs.isChecked()) {
            a = 19;
        } else if (rb_9bp.isChecked()) {
            a = 21;
        } else if (rb_xngf.isChecked()) {
            a = 37;
        } else if (rb_9bxcl.isChecked()) {
            a = 25;
        } else if (rb_ydg5.isChecked()) {
            a = 23;
        } else if (rb_AE4SE.isChecked()) {
            a = 53;
        }else if (rb_niu_qs.isChecked()) {
            a = 0x39;
        }else if (rb_AE2.isChecked()) {
            if ((1 == mMbsProto)&&(1 == BMSDataClass.VersionDataStruct.protoConfisupport)) {
                dar[0] = (byte) 1;
                dar[1] = (byte) 0x8b;
                b = BMSDataClass.CodingSetDataMsg((short) 59, dar);
                paramIndex = 10059;
                showConfirmDialog_new(b, getResources().getString(R.string.protocolsetting));
                return;
            } else {
                Toast.makeText(this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // -1 here means neither a protocol radio nor rb_AE2 was checked.
        if (-1 == a) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        // Sending needs both mMbsProto 1 and protoConfisupport 1; the payload is a fixed 1
        // followed by the protocol code, for example 1, 25 for rb_9bxcl.
        if ((1 == mMbsProto)&&(1 == BMSDataClass.VersionDataStruct.protoConfisupport)) {
            dar[0] = (byte) 1;
            dar[1] = (byte) a;
            b = BMSDataClass.CodingSetDataMsg((short) 58, dar);
            paramIndex = 10058;
            showConfirmDialog_new(b, getResources().getString(R.string.protocolsetting));
        } else {
            Toast.makeText(this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The entry is a factor scaled by 100 and limited to 50..150, then multiplied by
     * GetRateDoubleCap / 10 and truncated to int before packing low byte first.
     */
    @OnClick(R.id.bt_electricity_calibration)
    void electricitycalibration() {
        String sg = et_electricity_calibration.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        float a = 0;
        byte[] b;

        try {
            // Float.valueOf parses the entry and the range test is on the scaled value, so 0.5 and
            // 1.5 are the inclusive limits.
            a = Float.valueOf(sg) * 100;
            if ((a < 50) || (a > 150)) {
                Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
                return;
            }

            b = new byte[2];
            Double d1;
            // Example: "1.2" gives 120; if GetRateDoubleCap returns 20 the result is 120 / 10 × 20
            // = 240, so b[0] is 240 and b[1] is 0.
            d1 = new Double(a / 10.0 * BMSDataClass.VolTmpDataStruct.GetRateDoubleCap());
            a = d1.intValue();

            if (1 == mMbsProto) {
                b[0] = (byte) (a % 256);
                b[1] = (byte) (a / 256);
                b = BMSDataClass.CodingSetDataMsgB((short) 0x77, b);
                paramIndex = 10119;
            } else {

                return;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.dljz));

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends command 1068 with an empty payload; paramIndex follows the 10000-plus-code pattern as
     * 11068.
     */
    @OnClick(R.id.tv_yizxhfdk)
    void tv_yizxhfdk() {
        byte[] dar = new byte[0];
        byte[] b;
        b = BMSDataClass.CodingSetDataMsg((short) 1068, dar);
        paramIndex = 11068;
        showConfirmDialog_new(b, getResources().getString(R.string.yjxhcfdk));
    }

    /**
     * Enable and disable share command 1069 and differ only in payload: empty here, two zero bytes
     * in tv_auHtEN_disen.
     */
    @OnClick(R.id.tv_auHtEN_en)
    void tv_auHtEN_en() {
        byte[] dar = new byte[0];
        byte[] b;
        b = BMSDataClass.CodingSetDataMsg((short) 1069, dar);
        paramIndex = 11069;
        showConfirmDialog_new(b, getResources().getString(R.string.zdjrgnkq));
    }

    @OnClick(R.id.tv_auHtEN_disen)
    void tv_auHtEN_disen() {
        byte[] dar = new byte[2];
        byte[] b;
        dar[0] = 0;
        dar[1] = 0;
        b = BMSDataClass.CodingSetDataMsg((short) 1069, dar);
        paramIndex = 11069;
        showConfirmDialog_new(b, getResources().getString(R.string.zdjrgngb));
    }

    /**
     * Same pairing on command 1070: an empty payload enables, two zero bytes disable.
     */
    @OnClick(R.id.tv_maHtEN_en)
    void tv_maHtEN_en() {
        byte[] dar = new byte[0];
        byte[] b;
        b = BMSDataClass.CodingSetDataMsg((short) 1070, dar);
        paramIndex = 11070;
        showConfirmDialog_new(b, getResources().getString(R.string.sdjrgnkq));
    }

    @OnClick(R.id.tv_maHtEN_disen)
    void tv_maHtEN_disen() {
        byte[] dar = new byte[2];
        byte[] b;
        dar[0] = 0;
        dar[1] = 0;
        b = BMSDataClass.CodingSetDataMsg((short) 1070, dar);
        paramIndex = 11070;
        showConfirmDialog_new(b, getResources().getString(R.string.sdjrgngb));
    }

    /**
     * The check on the freshly read appflag and IsUVKill comes before the empty-input check, so
     * while it applies even a valid entry is refused with setblename_warn5.
     */
    @OnClick(R.id.btAutoSleepTime)
    void autoSleepTimeSet() {


        String sg = etAutoSleepTimeNew.getText().toString();

        // 欠压保护时不能下发自动休眠时间
        if (sharedPreferences.getInt("appflag", 0) == 1 && BMSDataClass.WarnStruct.IsUVKill()) {
            Toast.makeText(this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] dar = new byte[2];
        byte[] b;

        try {
            a = Integer.valueOf(sg);
            if (1 == mMbsProto) {

                // Accepts 2..10 and sends it low byte first with 0xE7 (paramIndex 10231); other
                // protocols, out-of-range values and non-integer input all show the zdxmsc
                // message.
                if ((a >= 2) && (a <= 10)) {
                    dar[0] = (byte) (a % 256);
                    dar[1] = (byte) (a / 256);
                    b = BMSDataClass.CodingSetDataMsgB((short) 0xE7, dar);
                    paramIndex = 10231;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.zdxmsc), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.zdxmsc), Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog_new(b, getResources().getString(R.string.autosleep_time_str));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.zdxmsc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Slope must be an integer from -10000 to 0; it is sent as two's-complement bytes low first,
     * so -1234 = 0xFB2E gives 0x2E then 0xFB. mMbsProto 1 uses CodingSetDataMsgB 0x82 and other
     * protocols CodingSetDataMsg 0x19.
     */
    @OnClick(R.id.btSlope)
    void slopes() {
        String sg = et_slope_new.getText().toString();
        if (StringUtils.isEmpty(sg)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = 0;
        byte[] b;
        byte[] dar = new byte[2];
        try {
            a = (int) Double.valueOf(sg).doubleValue();
            // Zero is accepted; positive values get the bxsfs message and values below -10000 the
            // alarm_general0 one.
            if (a > 0) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
                return;
            }
            if (a < -10000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }

            dar[0] = (byte) (a & 0xFF);
            dar[1] = (byte) ((a >> 8) & 0xFF);
            if (1 == mMbsProto) {
                b = BMSDataClass.CodingSetDataMsgB((short) 0x82, dar);
                paramIndex = 10130;
            } else {
                b = BMSDataClass.CodingSetDataMsg((short) 0x19, dar);
                paramIndex = 10025;
            }

            showConfirmDialog_new(b, getResources().getString(R.string.slope));

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The confirm dialogs here differ only in title and body text. Each refuses with locked_tip
     * when GetSettingLockedType is 1 and mMbsProto is 1, leaving paramIndex as the handler set it.
     */
    private void showConfirmDialog(byte[] b) {
        if ((((byte)1 ==BMSDataClass.VersionDataStruct.GetSettingLockedType())&&(1 == mMbsProto))) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            // Pauses the calling thread, the UI thread for these click handlers, for 400 ms before
            // the dialog is built.
            try {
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
                            // Cancel clears paramIndex so the value the handler set does not stay
                            // behind.
                            sDialog.cancel();
                            paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // ObjectUtils.isEmpty is true for a null or zero-length array, so such
                            // payloads close the dialog without writing or toasting. Otherwise
                            // paramIndex holds SET_PARA_OFFSET only while writeParam runs and then
                            // returns to 0, and the success toast appears as soon as writeParam
                            // returns.
                            if (!ObjectUtils.isEmpty(b)) {
                                paramIndex = SET_PARA_OFFSET;
                                BleDataUtils.writeParam(b);
                                paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Generic confirm dialog used by most handlers; the caller's string becomes the title, with
     * the common dialog2 body.
     */
    private void showConfirmDialog_new(byte[] b, String sg) {
        if ((((byte)1 ==BMSDataClass.VersionDataStruct.GetSettingLockedType())&&(1 == mMbsProto))) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(sg)
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(b)) {
                                paramIndex = SET_PARA_OFFSET;
                                BleDataUtils.writeParam(b);
                                paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Confirm dialog for fdshglz, titled fdshglz with the ocDsg2_bull body.
     */
    private void ShowDialogocDsg2(byte[] b) {
        if ((((byte)1 ==BMSDataClass.VersionDataStruct.GetSettingLockedType())&&(1 == mMbsProto))) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.fdshglz))
                    .setContentText(getResources().getString(R.string.ocDsg2_bull))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(b)) {
                                paramIndex = SET_PARA_OFFSET;
                                BleDataUtils.writeParam(b);
                                paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();

        }
    }

    /**
     * Confirm dialog for iv_commonset_dccmz, titled undcgyz_v with the setuvwarn body.
     */
    private void showConfirmDialog4200(byte[] b) {
        if ((((byte)1 ==BMSDataClass.VersionDataStruct.GetSettingLockedType())&&(1 == mMbsProto))) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.undcgyz_v))
                    .setContentText(getResources().getString(R.string.setuvwarn))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(b)) {
                                paramIndex = SET_PARA_OFFSET;
                                BleDataUtils.writeParam(b);
                                paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }
    /**
     * Confirm dialog for autotem_fau_Setting, titled with the generic dialog1 text.
     */
    private void showConfirmDialogtmp_gzjc(byte[] b) {
        if ((((byte)1 ==BMSDataClass.VersionDataStruct.GetSettingLockedType())&&(1 == mMbsProto))) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String tip ="";
            // The tmp_gzjc notice is shown only for models that are neither isO2 nor isOM; those
            // two get an empty body.
            if (!BMSDataClass.VersionDataStruct.isO2()&&!BMSDataClass.VersionDataStruct.isOM()){
                tip = getResources().getString(R.string.tmp_gzjc) + "\n";

            }else {
                tip="";
            }

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(tip)
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(b)) {
                                paramIndex = SET_PARA_OFFSET;
                                BleDataUtils.writeParam(b);
                                paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }
    /**
     * Lookup table indexed by the entered limit plus 40, with 131 entries (indexes 0..130). The
     * handlers use indexes 70..129 for 30..89 and 0..65 for -40..25; entry 65 is 10.0, which makes
     * the low-limit formula give 0 at 25.
     */
    double[] Rarray = {289.3, 271.48, 255.217, 240.29, 226.52, 213.761, 201.893, 190.818, 180.452, 170.728, 161.587, 152.979, 144.862, 137.201, 129.963,
            123.12, 116.647, 110.522, 104.725, 99.237, 94.042, 89.123, 84.467, 80.059, 75.886, 71.937, 68.199, 64.662, 61.316, 58.15, 55.155, 52.321, 49.641,
            47.107, 44.709, 42.442, 40.298, 38.27, 36.352, 34.537, 32.371, 31.198, 29.662, 28.208, 26.833, 25.531, 24.299, 23.133, 22.028, 20.982, 19.893,
            19.052, 18.162, 17.318, 16.518, 15.76, 15.04, 14.357, 13.71, 13.095, 12.511, 11.956, 11.429, 10.928, 10.452, 10.0, 9.569, 9.16, 8.77, 8.399, 8.046,
            7.71, 7.389, 7.084, 6.793, 6.516, 6.251, 5.999, 5.758, 5.529, 5.309, 5.1, 4.9, 4.709, 4.526, 4.352, 4.185, 4.026, 3.873, 3.727, 3.588, 3.454, 3.326,
            3.203, 3.086, 2.973, 2.866, 2.762, 2.663, 2.568, 2.477, 2.39, 2.306, 2.226, 2.148, 2.074, 2.003, 1.935, 1.869, 1.806, 1.745, 1.687, 1.631, 1.577,
            1.525, 1.475, 1.427, 1.381, 1.337, 1.294, 1.253, 1.213, 1.175, 1.138, 1.103, 1.065, 1.035, 1.004, 0.973, 0.944, 0.915
    };


}
