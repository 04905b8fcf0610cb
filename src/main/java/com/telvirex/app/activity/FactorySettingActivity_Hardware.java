package com.telvirex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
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
import com.telvirex.R;
import com.telvirex.app.MyApplication;

public class FactorySettingActivity_Hardware extends BaseActivity {
    private static String TAG = "ParamSettingActivity";
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rb_xn)
    RadioButton rb_xn;
    @BindView(R.id.rb_mm)
    RadioButton rb_mm;
    @BindView(R.id.rb_ydg5)
    RadioButton rb_ydg5;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    @BindView(R.id.rb_9qs)
    RadioButton rb_9qs;
    @BindView(R.id.rb_xngf)
    RadioButton rb_xngf;
    @BindView(R.id.rb_tsl)
    RadioButton rbTsl;
    @BindView(R.id.rb_ldr)
    RadioButton rbLdr;
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_9e)
    RadioButton rb_9e;
    @BindView(R.id.rb_AE4SE)
    RadioButton rb_AE4SE;
    @BindView(R.id.rb_AE2)
    RadioButton rb_AE2;
    @BindView(R.id.rb_sk)
    RadioButton rb_sk;
    @BindView(R.id.rg_battery_setting)
    RadioGroup rgBatterySetting;
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;
    @BindView(R.id.rb_9bp)
    RadioButton rb_9bp;
    @BindView(R.id.rb_9cx)
    RadioButton rb_9cx;
    public static double MinVol_equilibrium;
    public static String slopee;


    @BindView(R.id.rb_can100k)
    RadioButton rb_can100k;
    @BindView(R.id.rb_can125k)
    RadioButton rb_can125k;
    @BindView(R.id.rb_can200k)
    RadioButton rb_can200k;
    @BindView(R.id.rb_can250k)
    RadioButton rb_can250k;
    @BindView(R.id.rb_can500k)
    RadioButton rb_can500k;
    @BindView(R.id.rb_can800k)
    RadioButton rb_can800k;
    @BindView(R.id.rb_can1000k)
    RadioButton rb_can1000k;
    @BindView(R.id.rb_Host)
    RadioButton rb_Host;
    @BindView(R.id.rb_slave)
    RadioButton rb_slave;
    @BindView(R.id.rb_auto_reset_key)
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rb_auto_lock_key)
    RadioButton rb_auto_lock_key;
    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_ble_display_Baudrate4800)
    RadioButton rb_ble_display_Baudrate4800;
    @BindView(R.id.rb_ble_display_Baudrate9600)
    RadioButton rb_ble_display_Baudrate9600;
    @BindView(R.id.rb_ble_display_Baudrate115200)
    RadioButton rb_ble_display_Baudrate115200;
    @BindView(R.id.rb_ble_display_Baudrate921600)
    RadioButton rb_ble_display_Baudrate921600;
    @BindView(R.id.tmp_fault_check_off)
    RadioButton tmp_fault_check_off;
    @BindView(R.id.tmp_fault_check_on)
    RadioButton tmp_fault_check_on;
    @BindView(R.id.HB_scd_delay_128)
    RadioButton HB_scd_delay_128;
    @BindView(R.id.HB_scd_delay_256)
    RadioButton HB_scd_delay_256;
    @BindView(R.id.HB_scd_delay_320)
    RadioButton HB_scd_delay_320;
    @BindView(R.id.HB_scd_delay_512)
    RadioButton HB_scd_delay_512;
    @BindView(R.id.HB_dtqybhycsj_delay_0_5)
    RadioButton HB_dtqybhycsj_delay_0_5;
    @BindView(R.id.HB_dtqybhycsj_delay_1)
    RadioButton HB_dtqybhycsj_delay_1;
    @BindView(R.id.HB_dtqybhycsj_delay_2)
    RadioButton HB_dtqybhycsj_delay_2;
    @BindView(R.id.HB_dtqybhycsj_delay_5)
    RadioButton HB_dtqybhycsj_delay_5;
    @BindView(R.id.HB_dtgybhycsj_delay_0_2)
    RadioButton HB_dtgybhycsj_delay_0_2;
    @BindView(R.id.HB_dtgybhycsj_delay_1)
    RadioButton HB_dtgybhycsj_delay_1;
    @BindView(R.id.HB_dtgybhycsj_delay_2)
    RadioButton HB_dtgybhycsj_delay_2;
    @BindView(R.id.HB_dtgybhycsj_delay_5)
    RadioButton HB_dtgybhycsj_delay_5;
    @BindView(R.id.scd_delay_100)
    RadioButton scd_delay_100;
    @BindView(R.id.scd_delay_200)
    RadioButton scd_delay_200;
    @BindView(R.id.scd_delay_400)
    RadioButton scd_delay_400;
    @BindView(R.id.HBfdgl2bhys_50)
    RadioButton HBfdgl2bhys_50;
    @BindView(R.id.HBfdgl2bhys_100)
    RadioButton HBfdgl2bhys_100;
    @BindView(R.id.HBfdgl2bhys_200)
    RadioButton HBfdgl2bhys_200;
    @BindView(R.id.HBfdgl2bhys_500)
    RadioButton HBfdgl2bhys_500;
    @BindView(R.id.HBfdgl1bhys_1)
    RadioButton HBfdgl1bhys_1;
    @BindView(R.id.HBfdgl1bhys_2)
    RadioButton HBfdgl1bhys_2;
    @BindView(R.id.HBfdgl1bhys_5)
    RadioButton HBfdgl1bhys_5;
    @BindView(R.id.HBfdgl1bhys_500)
    RadioButton HBfdgl1bhys_500;
    @BindView(R.id.HBcdglbhys_1)
    RadioButton HBcdglbhys_1;
    @BindView(R.id.HBcdglbhys_3)
    RadioButton HBcdglbhys_3;
    @BindView(R.id.HBcdglbhys_10)
    RadioButton HBcdglbhys_10;
    @BindView(R.id.HBcdglbhys_100)
    RadioButton HBcdglbhys_100;


    @BindView(R.id.HBjhjrys_0_5)
    RadioButton HBjhjrys_0_5;
    @BindView(R.id.HBjhjrys_5)
    RadioButton HBjhjrys_5;


    @BindView(R.id.rb_heatingflag_close)
    RadioButton rb_heatingflag_close;
    @BindView(R.id.rb_heatingflag_open)
    RadioButton rb_heatingflag_open;

    @BindView(R.id.HBjhkqyc_20)
    RadioButton HBjhkqyc_20;
    @BindView(R.id.HBjhkqyc_30)
    RadioButton HBjhkqyc_30;
    @BindView(R.id.HBjhkqyc_50)
    RadioButton HBjhkqyc_50;
    @BindView(R.id.HBjhkqyc_x)
    RadioButton HBjhkqyc_x;

    @BindView(R.id.VC_enable_clear)
    RadioButton VC_enable_clear;
    @BindView(R.id.VC_enable_close)
    RadioButton VC_enable_close;
    @BindView(R.id.VC_enable_open)
    RadioButton VC_enable_open;

    @BindView(R.id.rb_autosleep_on)
    RadioButton rb_autosleep_on;
    @BindView(R.id.rb_autosleep_off)
    RadioButton rb_autosleep_off;


    @BindView(R.id.et_bt_passwd_new)
    EditText bt_pwd_new;
    @BindView(R.id.et_bt_name_new)
    EditText etBtNameNew;

    @BindView(R.id.et_cddwbjhfz_new)
    EditText etCddwbjhfznew;
    @BindView(R.id.et_cddwbjz_new)
    EditText etCddwbjznew;
    @BindView(R.id.et_cdglbjz_new)
    EditText etCdglbjznew;
    @BindView(R.id.et_cdgwbjhfz_new)
    EditText etCdgwbjhfznew;
    @BindView(R.id.et_cdgwbjz_new)
    EditText etCdgwbjznew;
    @BindView(R.id.et_dcgyhfz_new)
    EditText etDcgyhfznew;
    @BindView(R.id.et_dcgyz_new)
    EditText etDcgyznew;
    @BindView(R.id.et_dcqyhfz_new)
    EditText etDcqyhfznew;
    @BindView(R.id.et_dcqyz_new)
    EditText etDcqyznew;
    @BindView(R.id.et_fddwbjhfz_new)
    EditText etFddwbjhfznew;
    @BindView(R.id.et_fddwbjz_new)
    EditText etFddwbjznew;
    @BindView(R.id.et_fdglbjz_new)
    EditText etFdglbjznew;
    @BindView(R.id.et_fdgwbjhfz_new)
    EditText etFdgwbjhfznew;
    @BindView(R.id.et_fdgwbjz_new)
    EditText etFdgwbjznew;
    @BindView(R.id.et_fdshglz_new)
    EditText etFdshglznew;
    @BindView(R.id.et_jhkqdy_new)
    EditText etJhkqdynew;
    @BindView(R.id.et_oc_delay_new)
    EditText etOcDelayNew;
    @BindView(R.id.et_packcs_new)
    EditText etPackcsnew;
    @BindView(R.id.et_rlsz_new)
    EditText etRlsznew;
    @BindView(R.id.et_slope_new)
    EditText etSlopeNew;
    @BindView(R.id.et_soc_gain_new)
    EditText etSocGainNew;
    @BindView(R.id.et_socsz_new)
    EditText etSocsznew;
    @BindView(R.id.et_uv_delay_new)
    EditText etUvDelayNew;


    @BindView(R.id.tv_bt_passwd)
    TextView bt_pwd;
    @BindView(R.id.tv_bt_name_now)
    TextView tvBtNameNow;
    @BindView(R.id.tv_cddwbjhfz_now)
    TextView tvCddwbjhfzNow;
    @BindView(R.id.tv_cddwbjz_now)
    TextView tvCddwbjzNow;
    @BindView(R.id.tv_cdglbjz_now)
    TextView tvCdglbjzNow;
    @BindView(R.id.tv_cdgwbjhfz_now)
    TextView tvCdgwbjhfzNow;
    @BindView(R.id.tv_cdgwbjz_now)
    TextView tvCdgwbjzNow;
    @BindView(R.id.tv_dcgyhfz_now)
    TextView tvDcgyhfzNow;
    @BindView(R.id.tv_dcgyz_now)
    TextView tvDcgyzNow;
    @BindView(R.id.tv_dcqyhfz_now)
    TextView tvDcqyhfzNow;
    @BindView(R.id.tv_dcqyz_now)
    TextView tvDcqyzNow;
    @BindView(R.id.tv_fddwbjhfz_now)
    TextView tvFddwbjhfzNow;
    @BindView(R.id.tv_fddwbjz_now)
    TextView tvFddwbjzNow;
    @BindView(R.id.tv_fdglbjz_now)
    TextView tvFdglbjzNow;
    @BindView(R.id.tv_fdgwbjhfz_now)
    TextView tvFdgwbjhfzNow;
    @BindView(R.id.tv_fdgwbjz_now)
    TextView tvFdgwbjzNow;
    @BindView(R.id.tv_fdshglz_now)
    TextView tvFdshglzNow;
    @BindView(R.id.tv_jhkqdy_now)
    TextView tvJhkqdyNow;
    @BindView(R.id.tv_oc_delay_now)
    TextView tvOcDelayNow;
    @BindView(R.id.tv_packcs_now)
    TextView tvPackcsNow;
    @BindView(R.id.tv_rlsz_now)
    TextView tvRlszNow;
    @BindView(R.id.tv_slope_now)
    TextView tvSlopeNow;
    @BindView(R.id.tv_soc_gain_now)
    TextView tvSocGainNow;
    @BindView(R.id.tv_socsz_now)
    TextView tvSocszNow;
    @BindView(R.id.tv_uv_delay_now)
    TextView tvUvDelayNow;
    @BindView(R.id.tv_cddk_setting)
    TextView tvCddk;
    @BindView(R.id.tv_fddk_setting)
    TextView tvFddk;
    @BindView(R.id.tv_hfcc_setting)
    TextView tvHfcc;
    @BindView(R.id.tv_sbcq_setting)
    TextView tvSbcc;
    @BindView(R.id.tv_cdxh_setting)
    TextView tvCdxh;
    @BindView(R.id.tv_fdxh_setting)
    TextView tvFdxh;
    @BindView(R.id.tv_autosleep_time_now)
    TextView tvAutoSleepTimeNow;
    @BindView(R.id.tv_ov_delay_now)
    TextView tvovDelayNow;

    @BindView(R.id.et_autosleep_time_new)
    EditText etAutoSleepTimeNew;
    @BindView(R.id.et_ov_delay_new)
    EditText etovDelayNew;
    @BindView(R.id.ceshi)
    Button ceshi;

    @BindView(R.id.et_HBcmbhdl_new)
    EditText et_HBcmbhdl_new;
    @BindView(R.id.et_dlbhdl_new)
    EditText et_dlbhdl_new;
    @BindView(R.id.et_ddyjzcddy_new)
    EditText et_ddyjzcddy_new;
    @BindView(R.id.et_fdgl1bhdy_new)
    EditText et_fdgl1bhdy_new;
    @BindView(R.id.et_fdgl2bhdy_new)
    EditText et_fdgl2bhdy_new;

    @BindView(R.id.et_dlpyl)
    EditText etdlpyl;

    @BindView(R.id.tv_HBcmbhdl_now)
    TextView tv_HBcmbhdl_now;
    @BindView(R.id.tv_dlbhdl_now)
    TextView tv_dlbhdl_now;
    @BindView(R.id.tv_ddyjzcddy_now)
    TextView tv_ddyjzcddy_now;
    @BindView(R.id.tv_fdgl1bhdy_now)
    TextView tv_fdgl1bhdy_now;
    @BindView(R.id.tv_fdgl2bhdy_now)
    TextView tv_fdgl2bhdy_now;
    @BindView(R.id.tv_dlpyl)
    TextView tv_dlpyl;

    /**
     * Number of taps in the current series on the title; set back to 0 when a series completes or
     * runs out of time.
     */
    private int c;
    /**
     * Time in milliseconds of the last counted tap; 0 means no series is in progress.
     */
    private long t;

    private SweetAlertDialog pDialog;
    @BindView(R.id.rb_500)
    RadioButton rb_500;
    @BindView(R.id.rb_125)
    RadioButton rb_125;
    @BindView(R.id.rb_250)
    RadioButton rb_250;
    @BindView(R.id.rb_200)
    RadioButton rb_200;
    @BindView(R.id.rb_1000)
    RadioButton rb_1000;
    @BindView(R.id.rb_100)
    RadioButton rb_100;
    @BindView(R.id.rb_800)
    RadioButton rb_800;
    @BindView(R.id.now_cdgl)
    TextView now_cdgl;
    @BindView(R.id.now_fdgl)
    TextView now_fdgl;
    @BindView(R.id.now_fdgl2)
    TextView now_fdgl2;

    public byte valCdgl;
    public byte valFdgl;
    public byte valFdgl2;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    private int batteryType = -1;
    private int BleDisplayBaudrate = -1;

    /**
     * Set once the hidden rows are shown; nothing in this class clears it again.
     */
    private boolean HintSetViewFlag = false;

    /**
     * 复用同一个 Toast 显示提示
     */
    private static class ToastUtil {
        /**
         * Created on the first call and kept afterwards; later calls only swap the text, so a new
         * message replaces the one on screen instead of queuing behind it. The context and
         * duration from that first call are the ones kept.
         */
        private static Toast mToast;

        public static void showToast(final Context context, int resId, int duration) {
            showToast(context, context.getString(resId), duration);
        }

        public static void showToast(final Context context, String msg, int duration) {
            if (null == mToast) {
                mToast = Toast.makeText(context, msg, duration);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }


    /**
     * Shows the hidden setting rows after three taps on the title, each within one second of the
     * one before. Once the rows are shown, later taps only clear the counters, so the rows stay
     * visible for the rest of this activity instance.
     */
    @OnClick(R.id.tv_cssz_title)
    void tv_cssz_titleClick() {
        if (HintSetViewFlag) {//如果标志为true，置零计次参数
            t = 0;
            c = 0;
            return;
        }

        if (t == 0) {//此时按钮未被点，对计时初始化
            t = System.currentTimeMillis();
            c++;
        } else {//已经点击过
            if (System.currentTimeMillis() - t <= 1000) {//1秒内的连击
                // Each tap inside the window restarts the one-second window, so the limit applies
                // between consecutive taps, not to the whole series.
                t = System.currentTimeMillis();
                c++;
                if (c < 2) return;

                if (c > 2) {//3次及以上点击
                    t = 0;
                    c = 0;
                    HintSetViewFlag = true;
                    // The hint row is shown only when appflag is 0; the other rows are shown
                    // either way.
                    if (appflag == 0)
                        ((LinearLayout) findViewById(R.id.li_hintset)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.li_soc_gain)).setVisibility(View.VISIBLE);

                    ((LinearLayout) findViewById(R.id.ll_cdgl)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.ll_spinner_cdgl)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.ll_fdgl)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.ll_spinner_fdgl)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.ll_fdgl2)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.ll_spinner_fdgl2)).setVisibility(View.VISIBLE);
                    return;
                }
                // Only the second tap reaches this line, where 3 - c is 1, so the message always
                // reports one tap remaining.
                ToastUtil.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.tip1) + (3 - c) + getApplicationContext().getResources().getString(R.string.tip3), Toast.LENGTH_SHORT);
            } else {//超出1秒判定时间，重置计时
                // A late tap only clears the series and is not counted as the first tap of a new
                // one, so the next tap starts the count again from 1.
                t = 0;
                c = 0;
            }
        }
    }

    // 由电阻表计算各电阻对应的采样值（与10K分压，满量程512）
    public void Gettemparray() {
        // Walks temparray's length and reads Rarray at the same index, so both arrays must keep
        // the same number of entries (131 now); a shorter Rarray would throw. Worked example: R =
        // 10 gives 10 / 20 × 512 = 256; R = 289.3 gives about 494.9, which the cast truncates to
        // 494. Rarray falls as the index rises, so the results fall too, down to 42 for R = 0.915.
        for (int index = 0; index < temparray.length; index++)
            temparray[index] = (int) ((Rarray[index] / (Rarray[index] + 10)) * (1024.0 / 2.0));
    }

    /**
     * Resistance table in the same unit as the 10 in the divider formula, ordered from largest to
     * smallest; its length must match temparray's.
     */
    double[] Rarray = {289.3, 271.48, 255.217, 240.29, 226.52, 213.761, 201.893, 190.818, 180.452,
            170.728, 161.587, 152.979, 144.862, 137.201, 129.963, 123.12, 116.647, 110.522, 104.725,
            99.237, 94.042, 89.123, 84.467, 80.059, 75.886, 71.937, 68.199, 64.662, 61.316, 58.15,
            55.155, 52.321, 49.641, 47.107, 44.709, 42.442, 40.298, 38.27, 36.352, 34.537, 32.371,
            31.198, 29.662, 28.208, 26.833, 25.531, 24.299, 23.133, 22.028, 20.982, 19.893, 19.052,
            18.162, 17.318, 16.518, 15.76, 15.04, 14.357, 13.71, 13.095, 12.511, 11.956, 11.429,
            10.928, 10.452, 10.0, 9.569, 9.16, 8.77, 8.399, 8.046, 7.71, 7.389, 7.084, 6.793, 6.516,
            6.251, 5.999, 5.758, 5.529, 5.309, 5.1, 4.9, 4.709, 4.526, 4.352, 4.185, 4.026, 3.873,
            3.727, 3.588, 3.454, 3.326, 3.203, 3.086, 2.973, 2.866, 2.762, 2.663, 2.568, 2.477, 2.39,
            2.306, 2.226, 2.148, 2.074, 2.003, 1.935, 1.869, 1.806, 1.745, 1.687, 1.631, 1.577,
            1.525, 1.475, 1.427, 1.381, 1.337, 1.294, 1.253, 1.213, 1.175, 1.138, 1.103, 1.065, 1.035,
            1.004, 0.973, 0.944, 0.915};

    /**
     * Filled by Gettemparray; every entry stays 0 until that method has run.
     */
    int[] temparray = new int[131];

    /**
     * Read while the activity object is being constructed, through the application context, so
     * appflag keeps the value stored at that moment for the life of this instance; it is 0 when
     * the key has never been written.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag = sharedPreferences.getInt("appflag", 0);

    /**
     * Sixteen labels for levels 0 to 15; the array index equals the level number shown.
     */
    private String[] starArrayfdgl = {"0 级别", "1  级别", "2  级别", "3  级别", "4  级别", "5  级别", "6  级别", "7 级别 ", "8  级别", "9  级别", "10  级别", "11 级别", "12 级别",
            "13 级别", "14 级别", "15 级别"};
    /**
     * Thirty-two labels for levels 0 to 31; the array index equals the level number shown.
     */
    private String[] starArraycdgl = {"0 级别", "1 级别", "2 级别", "3 级别", "4 级别", "5 级别", "6 级别", "7 级别", "8 级别", "9 级别", "10 级别",
            "11 级别", "12 级别", "13 级别", "14 级别", "15 级别", "16 级别", "17 级别", "18 级别", "19 级别", "20 级别", "21 级别",
            "22 级别", "23 级别", "24 级别", "25 级别", "26 级别", "27 级别", "28 级别", "29 级别", "30 级别", "31 级别"};
    /**
     * Eight labels for levels 0 to 7; the array index equals the level number shown.
     */
    private String[] starArrayfdgl2 = {"0 级别", "1  级别", "2  级别", "3  级别", "4  级别", "5  级别", "6  级别", "7 级别 "};

}
