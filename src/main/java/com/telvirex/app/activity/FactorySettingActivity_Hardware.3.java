package com.telvirex.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.util.BMSDataClass;

/**
 * Factory settings screen that copies the current BMSDataClass values into radio buttons and text
 * views. Nothing here writes back to BMSDataClass.
 */
public class FactorySettingActivity_Hardware extends BaseActivity {

    @BindView(R.id.tv_bt_passwd)
    TextView bt_pwd;
    @BindView(R.id.now_cdgl)
    TextView now_cdgl;
    @BindView(R.id.now_fdgl)
    TextView now_fdgl;
    @BindView(R.id.now_fdgl2)
    TextView now_fdgl2;
    @BindView(R.id.rb_AE2)
    RadioButton rb_AE2;
    @BindView(R.id.rb_AE4SE)
    RadioButton rb_AE4SE;
    @BindView(R.id.rb_9bp)
    RadioButton rb_9bp;
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;
    @BindView(R.id.rb_9qs)
    RadioButton rb_9qs;
    @BindView(R.id.rb_9cx)
    RadioButton rb_9cx;
    @BindView(R.id.rb_9e)
    RadioButton rb_9e;
    @BindView(R.id.rb_Host)
    RadioButton rb_Host;
    @BindView(R.id.rb_auto_lock_key)
    RadioButton rb_auto_lock_key;
    @BindView(R.id.rb_auto_reset_key)
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rb_autosleep_off)
    RadioButton rb_autosleep_off;
    @BindView(R.id.rb_can100k)
    RadioButton rb_can100k;
    @BindView(R.id.rb_ldr)
    RadioButton rbLdr;
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    @BindView(R.id.rb_tsl)
    RadioButton rbTsl;

    @BindView(R.id.HBjhkqyc_30)
    RadioButton HBjhkqyc_30;
    @BindView(R.id.HBjhkqyc_50)
    RadioButton HBjhkqyc_50;
    @BindView(R.id.HBjhkqyc_20)
    RadioButton HBjhkqyc_20;
    @BindView(R.id.HBjhkqyc_x)
    RadioButton HBjhkqyc_x;
    @BindView(R.id.HBcdglbhys_100)
    RadioButton HBcdglbhys_100;
    @BindView(R.id.HBcdglbhys_1)
    RadioButton HBcdglbhys_1;
    @BindView(R.id.HBcdglbhys_10)
    RadioButton HBcdglbhys_10;
    @BindView(R.id.HBcdglbhys_3)
    RadioButton HBcdglbhys_3;

    @BindView(R.id.HBfdgl1bhys_500)
    RadioButton HBfdgl1bhys_500;
    @BindView(R.id.HBfdgl1bhys_1)
    RadioButton HBfdgl1bhys_1;
    @BindView(R.id.HBfdgl1bhys_2)
    RadioButton HBfdgl1bhys_2;
    @BindView(R.id.HBfdgl1bhys_5)
    RadioButton HBfdgl1bhys_5;
    @BindView(R.id.HBfdgl2bhys_100)
    RadioButton HBfdgl2bhys_100;
    @BindView(R.id.HBfdgl2bhys_50)
    RadioButton HBfdgl2bhys_50;
    @BindView(R.id.HBfdgl2bhys_200)
    RadioButton HBfdgl2bhys_200;
    @BindView(R.id.HBfdgl2bhys_500)
    RadioButton HBfdgl2bhys_500;
    @BindView(R.id.HBjhjrys_0_5)
    RadioButton HBjhjrys_0_5;
    @BindView(R.id.HBjhjrys_5)
    RadioButton HBjhjrys_5;

    @BindView(R.id.HB_dtgybhycsj_delay_0_2)
    RadioButton HB_dtgybhycsj_delay_0_2;
    @BindView(R.id.HB_dtgybhycsj_delay_1)
    RadioButton HB_dtgybhycsj_delay_1;
    @BindView(R.id.HB_dtgybhycsj_delay_2)
    RadioButton HB_dtgybhycsj_delay_2;
    @BindView(R.id.HB_dtgybhycsj_delay_5)
    RadioButton HB_dtgybhycsj_delay_5;
    @BindView(R.id.HB_dtqybhycsj_delay_0_5)
    RadioButton HB_dtqybhycsj_delay_0_5;
    @BindView(R.id.HB_dtqybhycsj_delay_1)
    RadioButton HB_dtqybhycsj_delay_1;
    @BindView(R.id.HB_dtqybhycsj_delay_2)
    RadioButton HB_dtqybhycsj_delay_2;
    @BindView(R.id.HB_dtqybhycsj_delay_5)
    RadioButton HB_dtqybhycsj_delay_5;
    @BindView(R.id.HB_scd_delay_128)
    RadioButton HB_scd_delay_128;
    @BindView(R.id.HB_scd_delay_256)
    RadioButton HB_scd_delay_256;
    @BindView(R.id.HB_scd_delay_320)
    RadioButton HB_scd_delay_320;
    @BindView(R.id.HB_scd_delay_512)
    RadioButton HB_scd_delay_512;


    /**
     * Sets every control once from the BMSDataClass state. When a code matches no case, that group
     * is left as it was, so any earlier selection stays checked.
     */
    private void initData() {
        // The SOC gain row appears whenever HintSetViewFlag is set. The hint row also needs
        // appflag to be 0.
        if(HintSetViewFlag){
            if(appflag==0){
                ((LinearLayout) findViewById(R.id.li_hintset)).setVisibility(View.VISIBLE);
            }
            ((LinearLayout) findViewById(R.id.li_soc_gain)).setVisibility(View.VISIBLE);
        }
        // Only panel codes 0 to 2 are mapped. Any other code leaves the panel group unchanged.
        switch (BMSDataClass.VersionDataStruct.GetPanelType()) {
            case 0:
                rb_lcd.setChecked(true);
                break;
            case 1:
                rb_led5.setChecked(true);
                break;
            case 2:
                rb_led4.setChecked(true);
                break;
            default:
                break;
        }
        // Protocol codes are compared as raw numbers and are not contiguous. Adding a protocol
        // needs a new case here as well as its button.
        switch (BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            case 3:
                rb_xn.setChecked(true);
                break;
            case 18:
                rb_9cx.setChecked(true);
                break;
            case 19:
                rb_9qs.setChecked(true);
                break;
            case 21:
                rb_9bp.setChecked(true);
                break;
            case 11:
                rb_sk.setChecked(true);
                break;
            case 23:
                rb_ydg5.setChecked(true);
                break;
            case 25:
                rb_9bxcl.setChecked(true);
                break;
            case 37:
                rb_xngf.setChecked(true);
                break;
            case 53:
                rb_AE4SE.setChecked(true);
                break;
            default:
                break;
        }
        // CAN baud codes do not follow speed order. 0 to 4 run downward from 1000k to 125k, then 5
        // is 100k and 6 is 200k, so the code cannot be worked out from the rate's position in a
        // list.
        switch (BMSDataClass.VersionDataStruct.GetCanBautSetting()) {
            case 0:
                rb_can1000k.setChecked(true);
                break;
            case 1:
                rb_can800k.setChecked(true);
                break;
            case 2:
                rb_can500k.setChecked(true);
                break;
            case 3:
                rb_can250k.setChecked(true);
                break;
            case 4:
                rb_can125k.setChecked(true);
                break;
            case 5:
                rb_can100k.setChecked(true);
                break;
            case 6:
                rb_can200k.setChecked(true);
                break;
        }
        // The CAN protocol is kept separate from the protocol above and uses its own codes, such
        // as 26, 39 and 139.
        switch (BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            case 39:
                rb_mm.setChecked(true);
                break;
            case 26:
                rb_9e.setChecked(true);
                break;
            case 139:
                rb_AE2.setChecked(true);
                break;
            default:
                break;
        }

        // Only exactly 1 counts as on. Every other value, including unexpected codes, selects off.
        if (1 == BMSDataClass.VersionDataStruct.GetAutoSleepType()) {
            rb_autosleep_on.setChecked(true);
        } else {
            rb_autosleep_off.setChecked(true);
        }
        //温度故障检测
        if (1 == BMSDataClass.VersionDataStruct.GetTmpFaultCheck())
            tmp_fault_check_off.setChecked(true);
        else {
            // The logic is inverted compared with auto sleep. A value of exactly 1 means fault
            // checking is off, and any other value turns it on.
            tmp_fault_check_on.setChecked(true);
        }
        // Codes 1 to 3 each check one button in two separate groups, so both groups follow the
        // same value. Code 0 sets only the HB group.
        switch (BMSDataClass.VersionDataStruct.GetScdDelay()) {
            case 0:
                HB_scd_delay_128.setChecked(true);
                break;
            case 1:
                scd_delay_100.setChecked(true);
                HB_scd_delay_256.setChecked(true);
                break;
            case 2:
                scd_delay_200.setChecked(true);
                HB_scd_delay_320.setChecked(true);
                break;
            case 3:
                scd_delay_400.setChecked(true);
                HB_scd_delay_512.setChecked(true);
                break;
        }

        // Codes 0 to 3 select the delay buttons in ascending order of their suffix: 0_2, 1, 2, 5.
        switch (BMSDataClass.VersionDataStruct.GetHBOvDelay()) {
            case 0:
                HB_dtgybhycsj_delay_0_2.setChecked(true);
                break;
            case 1:
                HB_dtgybhycsj_delay_1.setChecked(true);
                break;
            case 2:
                HB_dtgybhycsj_delay_2.setChecked(true);
                break;
            case 3:
                HB_dtgybhycsj_delay_5.setChecked(true);
                break;
        }
        // Codes 0 to 3 select 0_5, 1, 2 and 5 in that order, separately from the over-voltage
        // delay above.
        switch (BMSDataClass.VersionDataStruct.GetHBUvDelay()) {
            case 0:
                HB_dtqybhycsj_delay_0_5.setChecked(true);
                break;
            case 1:
                HB_dtqybhycsj_delay_1.setChecked(true);
                break;
            case 2:
                HB_dtqybhycsj_delay_2.setChecked(true);
                break;
            case 3:
                HB_dtqybhycsj_delay_5.setChecked(true);
                break;
        }

        // Code 0 selects the _x option rather than a number. Codes 1 to 3 select 20, 30 and 50.
        switch (BMSDataClass.WarnStruct.GetHBEnBalceDiffVolEnterValue()) {
            case 0:
                HBjhkqyc_x.setChecked(true);
                break;
            case 1:
                HBjhkqyc_20.setChecked(true);
                break;
            case 2:
                HBjhkqyc_30.setChecked(true);
                break;
            case 3:
                HBjhkqyc_50.setChecked(true);
                break;
        }
        // Button suffixes are not in code order. Code 0 is _100, then 1 is _1, 2 is _3 and 3 is
        // _10, so a suffix cannot be computed from the code.
        switch (BMSDataClass.WarnStruct.GetHBFullDelayValue()) {
            case 0:
                HBcdglbhys_100.setChecked(true);
                break;
            case 1:
                HBcdglbhys_1.setChecked(true);
                break;
            case 2:
                HBcdglbhys_3.setChecked(true);
                break;
            case 3:
                HBcdglbhys_10.setChecked(true);
                break;
        }
        // Code 0 maps to _500, and codes 1 to 3 map to _1, _2 and _5.
        switch (BMSDataClass.WarnStruct.GetHBDisChar1DelayValue()) {
            case 0:
                HBfdgl1bhys_500.setChecked(true);
                break;
            case 1:
                HBfdgl1bhys_1.setChecked(true);
                break;
            case 2:
                HBfdgl1bhys_2.setChecked(true);
                break;
            case 3:
                HBfdgl1bhys_5.setChecked(true);
                break;
        }
        // Codes 0 to 3 select 50, 100, 200 and 500 in ascending order.
        switch (BMSDataClass.WarnStruct.GetHBDisChar2DelayValue()) {
            case 0:
                HBfdgl2bhys_50.setChecked(true);
                break;
            case 1:
                HBfdgl2bhys_100.setChecked(true);
                break;
            case 2:
                HBfdgl2bhys_200.setChecked(true);
                break;
            case 3:
                HBfdgl2bhys_500.setChecked(true);
                break;
        }
        // Only two codes exist. Any value above 1 leaves this group unchanged.
        switch (BMSDataClass.WarnStruct.GetHBBalanceDelayValue()) {
            case 0:
                HBjhjrys_0_5.setChecked(true);
                break;
            case 1:
                HBjhjrys_5.setChecked(true);
                break;
        }

        // Any nonzero key type selects auto reset. Only 0 selects auto lock.
        if (0 != BMSDataClass.VersionDataStruct.GetKeyType()) {
            rb_auto_reset_key.setChecked(true);
        } else {
            rb_auto_lock_key.setChecked(true);
        }

        // The battery type is matched as text against string resources. A string that differs in
        // any character, or a null, checks no button. When appflag is 1, the HB getter's value
        // replaces the general one.
        String battery = BMSDataClass.VersionDataStruct.GetBatteryType();
        //判断是不是高保电池
        if (appflag == 1) {
            battery = BMSDataClass.VersionDataStruct.GetHB_BatteryType();
        }
        if (StringUtils.equals(battery, getResources().getString(R.string.sy))){
            rbSy.setChecked(true);
        } else if (StringUtils.equals(battery, getResources().getString(R.string.tl))) {
            rbTl.setChecked(true);
        } else if (StringUtils.equals(battery, getResources().getString(R.string.na))) {
            rbLdr.setChecked(true);
        } else if (StringUtils.equals(battery, getResources().getString(R.string.tsl))) {
            rbTsl.setChecked(true);
        }

        // Only 0 and 1 are handled. Case 1 has no break, but it is the last case, so nothing falls
        // through.
        switch (BMSDataClass.WarnStruct.GetHost_and_slaveValue()){
            case 0:
                rb_Host.setChecked(true);
                break;
            case 1:
                rb_slave.setChecked(true);
        }

        if(BMSDataClass.WarnStruct.IsHeatingFlag())
            rb_heatingflag_open.setChecked(true);
        else
            rb_heatingflag_close.setChecked(true);

        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());
        tvDcgyhfzNow.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());
        tvDcqyhfzNow.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());
        tv_HBcmbhdl_now.setText(BMSDataClass.WarnStruct.GetFullCurtValue());

        tvCdgwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpEnterValue());
        tvCdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpExitValue());
        tvFdgwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());
        tvFdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpExitValue());
        tvCddwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tvCddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpExitValue());
        tvFddwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());
        tvFddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpExitValue());

        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tv_fdgl1bhdy_now.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterValue());
        // The integer level is shown with the rank text after it. For example, level 2 displays "2
        // " followed by that text.
        String rank = getResources().getString(R.string.rank);
        now_fdgl.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterintValue()+" "+rank);
        now_fdgl2.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterIntValue()+" "+rank);
        now_cdgl.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterIntValue()+" "+rank);

        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tv_fdgl2bhdy_now.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterValue());

        // Which charge overcurrent value is shown depends on appflag. Mode 1 reads the HB variant.
        if (appflag == 1) {
            tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterValue());
        } else {
            tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());
        }

        tvJhkqdyNow.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue_V());

        tvSocszNow.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        tvRlszNow.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tvPackcsNow.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tvSlopeNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tv_dlpyl.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());

        tvBtNameNow.setText(BMSDataClass.VersionDataStruct.GetBleName());
        tvOcDelayNow.setText(BMSDataClass.VersionDataStruct.GetOcDsg1Delay());
        tvUvDelayNow.setText(BMSDataClass.VersionDataStruct.GetUvDelay());
        tvovDelayNow.setText(BMSDataClass.VersionDataStruct.GetOvDelay());
        tvAutoSleepTimeNow.setText(BMSDataClass.VersionDataStruct.GetAutoSleepTime());
        tv_dlbhdl_now.setText(BMSDataClass.WarnStruct.GetscCurt());
        tv_ddyjzcddy_now.setText(BMSDataClass.WarnStruct.GetLVI());

        // Calibration is shown only when the rated double capacity is nonzero. Otherwise the view
        // keeps whatever text it had.
        if (0 != BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) {
            tvSocGainNow.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        }
        bt_pwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());

    }

    /**
     * Re-reads the text values after new data arrives. It does not touch the radio groups set in
     * initData, except the battery type in appflag 1 mode, so those selections keep their first
     * values.
     */
    private void refreshList() {
        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());
        tvDcgyhfzNow.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());
        tvDcqyhfzNow.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());
        tv_HBcmbhdl_now.setText(BMSDataClass.WarnStruct.GetFullCurtValue());

        tvCdgwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpEnterValue());
        tvCdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpExitValue());
        tvFdgwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());
        tvFdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpExitValue());
        tvCddwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tvCddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpExitValue());
        tvFddwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());
        tvFddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpExitValue());

        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tv_fdgl1bhdy_now.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterValue());
        String rank = getResources().getString(R.string.rank);
        now_fdgl.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterintValue()+" "+rank);
        now_fdgl2.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterIntValue()+" "+rank);
        now_cdgl.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterIntValue()+" "+rank);

        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tv_fdgl2bhdy_now.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterValue());

        // In appflag 1 mode, the battery group is matched again from the HB getter. In other modes
        // it keeps the selection made in initData.
        if (appflag == 1) {
            tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterValue());
            String battery = BMSDataClass.VersionDataStruct.GetHB_BatteryType();

            if (StringUtils.equals(battery, getResources().getString(R.string.sy))){
                rbSy.setChecked(true);
            } else if (StringUtils.equals(battery, getResources().getString(R.string.tl))) {
                rbTl.setChecked(true);
            } else if (StringUtils.equals(battery, getResources().getString(R.string.ldr))) {
                rbLdr.setChecked(true);
            } else if (StringUtils.equals(battery, getResources().getString(R.string.tsl))) {
                rbTsl.setChecked(true);
            }
        } else {
            tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());
        }

        tvJhkqdyNow.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue_V());

        tvSocszNow.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        tvRlszNow.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tvPackcsNow.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tvSlopeNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tv_dlpyl.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());
        tvBtNameNow.setText(BMSDataClass.VersionDataStruct.GetBleName());
        tvAutoSleepTimeNow.setText(BMSDataClass.VersionDataStruct.GetAutoSleepTime());
        tvOcDelayNow.setText(BMSDataClass.VersionDataStruct.GetOcDsg1Delay());
        tvUvDelayNow.setText(BMSDataClass.VersionDataStruct.GetUvDelay());
        tvovDelayNow.setText(BMSDataClass.VersionDataStruct.GetOvDelay());
        tv_dlbhdl_now.setText(BMSDataClass.WarnStruct.GetscCurt());
        tv_ddyjzcddy_now.setText(BMSDataClass.WarnStruct.GetLVI());
        bt_pwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());
        // Same rule as in initData. A zero rated double capacity leaves the calibration text
        // unchanged.
        if (0 != BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) {
            tvSocGainNow.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        }
    }


}
