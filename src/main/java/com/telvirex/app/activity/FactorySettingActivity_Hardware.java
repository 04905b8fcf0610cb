/*
 * Builds a factory settings screen that shows the current values of a connected device and sends
 * new ones back to it. Labels and radio groups are filled from the static BMSDataClass structures
 * in initData and refreshList. Each click handler validates a typed entry, radio choice or spinner
 * position, packs it into a two-byte payload, encodes it with CodingSetDataMsgB or
 * CodingSetDataMsg under a register code, and opens a confirm dialog that passes it to
 * BleDataUtils.writeParam. The appflag preference (0, 1 or 2) and BMSDataClass.mMbsProto decide
 * which rows are visible, which ranges apply and which encoder and register each handler uses.
 * Handlers set the shared static BleDataUtils.paramIndex before a dialog opens, and the dialogs
 * clear it again; an EventBus "0x11" message received between onResume and onStop triggers a
 * refresh of the labels.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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

/**
 * 出厂设置 硬件设置
 */
public class FactorySettingActivity_Hardware extends BaseActivity {
    /**
     * Log tag passed to LocalLog.write together with the range message each time a typed value is
     * rejected, so rejected entries leave a trace in the local log as well as a toast.
     */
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
     * Tap counter for the hidden-row gesture on the title. tv_cssz_titleClick raises it on each
     * tap that comes within 1000 ms of the tap before, and clears it after a slow tap, after the
     * gesture completes and on every tap once the rows are shown.
     */
    private int c;
    /**
     * Time in milliseconds of the last counted title tap. The value 0 means no gesture is in
     * progress, and that is how the click handler tells a first tap from a follow-up tap.
     */
    private long t;

    /**
     * Progress dialog configured in initView with a green bar and the updating title;
     * setCancelable(false) stops a back press or an outside touch from dismissing it while it is
     * showing.
     */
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

    /**
     * Last position chosen in spinner_cdgl, which has 32 entries. Positions 0..31 fit in a byte
     * without wrapping, and cdglbhdyspiner sends the value as the low byte of register 0xbf.
     */
    public byte valCdgl;
    /**
     * Last position chosen in spinner_fdgl, which has 16 entries (positions 0..15);
     * fdgl1bhdyspiner sends it as the low byte of register 0xC2.
     */
    public byte valFdgl;
    /**
     * Last position chosen in spinner_fdgl2, which has 8 entries (positions 0..7); fdgl2bhdyspiner
     * sends it as the first byte of register 0xc3 with a zero second byte.
     */
    public byte valFdgl2;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Code picked by settingBatteryType. It stays in the field between clicks, and the same radio
     * button gives a different code depending on the protocol: rbTsl is 2 when mMbsProto is 1 and
     * 4 otherwise.
     */
    private int batteryType = -1;
    /**
     * Code picked by iv_ble_display_Baudrate. It starts at -1, is assigned only while mMbsProto is
     * 1, and keeps its last value between clicks because nothing resets it.
     */
    private int BleDisplayBaudrate = -1;

    /**
     * Becomes true after three quick taps on the title. After that, further title taps only clear
     * the counters, and each run of initData shows li_hintset (appflag 0 only) and li_soc_gain
     * again.
     */
    private boolean HintSetViewFlag = false;

    /**
     * 复用同一个 Toast 显示提示
     */
    private static class ToastUtil {
        /**
         * Single Toast shared by all calls for the life of the process. The first call creates it
         * with that call's context. Later calls only replace its text, so quick repeated messages
         * update one toast instead of queueing several. The only caller in this class passes the
         * application context.
         */
        private static Toast mToast;

        /**
         * Resolves the string resource through the given context and forwards it to the String
         * overload, so both overloads share the one cached Toast.
         */
        public static void showToast(final Context context, int resId, int duration) {
            showToast(context, context.getString(resId), duration);
        }

        public static void showToast(final Context context, String msg, int duration) {
            // The duration argument only takes effect on the call that creates the Toast. Later
            // calls keep that first duration, because only setText is applied to the cached
            // instance.
            if (null == mToast) {
                mToast = Toast.makeText(context, msg, duration);
            } else {
                mToast.setText(msg);
            }
            // show() runs on both paths, so a toast that is still visible is shown again with the
            // new text.
            mToast.show();
        }
    }


    @OnClick(R.id.tv_cssz_title)
    void tv_cssz_titleClick() {
        // Once the hidden rows have been shown the gesture is finished. Taps then only clear t and
        // c, so a new run of three quick taps does not repeat the reveal.
        if (HintSetViewFlag) {//如果标志为true，置零计次参数
            t = 0;
            c = 0;
            return;
        }

        // Trace: the first tap stores the time and sets c to 1. A second tap within 1000 ms sets c
        // to 2 and shows the countdown toast. A third tap within 1000 ms of the second sets c to 3
        // and reveals the rows. Because t is refreshed on each quick tap, every gap is measured
        // from the previous tap, not from the first.
        if (t == 0) {//此时按钮未被点，对计时初始化
            t = System.currentTimeMillis();
            c++;
        } else {//已经点击过
            if (System.currentTimeMillis() - t <= 1000) {//1秒内的连击
                t = System.currentTimeMillis();
                c++;
                if (c < 2) return;

                // On the third quick tap the counters are cleared and the flag is set before the
                // rows are shown. li_hintset appears only when appflag is 0; li_soc_gain and the
                // three level rows with their spinners appear for every appflag.
                if (c > 2) {//3次及以上点击
                    t = 0;
                    c = 0;
                    HintSetViewFlag = true;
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
                // Countdown toast built from tip1, the number of taps still needed (3 - c, which
                // is 1 after the second tap) and tip3, shown through the shared ToastUtil toast.
                ToastUtil.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.tip1) + (3 - c) + getApplicationContext().getResources().getString(R.string.tip3), Toast.LENGTH_SHORT);
            } else {//超出1秒判定时间，重置计时
                // A tap that comes more than 1000 ms after the previous one clears the state and
                // is not counted itself, so the sequence starts again with the next tap.
                t = 0;
                c = 0;
            }
        }
    }

    // 由电阻表计算各电阻对应的采样值（与10K分压，满量程512）
    public void Gettemparray() {
        // Each entry becomes (int)(R / (R + 10) * 512). Index 0, with R = 289.3, gives 289.3 /
        // 299.3 * 512 = 494.9, stored as 494; index 65, with R = 10.0, gives 0.5 * 512 = 256. The
        // loop runs to temparray.length, 131, which equals the number of Rarray values, so every
        // index has a source value.
        for (int index = 0; index < temparray.length; index++)
            temparray[index] = (int) ((Rarray[index] / (Rarray[index] + 10)) * (1024.0 / 2.0));
    }

    /**
     * 131 values falling steadily from 289.3 to 0.915. The handlers for registers 0xC8 to 0xCB
     * index it with the entered value plus 40, and their range checks keep the index inside
     * 0..130: the -40..25 range gives indices 0..65 and the 30..89 range gives 70..129. Index 65
     * holds exactly 10.0, so an entry of 25 gives a ratio of 0.5.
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
     * Sized 131 to match Rarray, and filled by Gettemparray with the integer results of the same
     * ratio. The click handlers in this class compute that ratio inline from Rarray rather than
     * reading this array.
     */
    int[] temparray = new int[131];

    /**
     * Created when the instance is constructed, before onCreate, from the context returned by
     * MyApplication.getContext(), so it does not depend on the activity's own context being ready.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Read once at construction and defaults to 0 when the key is missing. onResume, initData,
     * refreshList and most handlers branch on its values 0, 1 or 2. The confirm dialogs read the
     * preference again instead of using this copy.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);

    /**
     * Sixteen labels at positions 0..15, the same range initSpinner accepts for the starting
     * selection of spinner_fdgl. The position chosen is the level code that gets sent.
     */
    private String[] starArrayfdgl = {"0 级别", "1  级别", "2  级别", "3  级别", "4  级别", "5  级别", "6  级别", "7 级别 ", "8  级别", "9  级别", "10  级别", "11 级别", "12 级别",
            "13 级别", "14 级别", "15 级别"};
    /**
     * Thirty-two labels at positions 0..31, matching the range initSpinner accepts for
     * spinner_cdgl.
     */
    private String[] starArraycdgl = {"0 级别", "1 级别", "2 级别", "3 级别", "4 级别", "5 级别", "6 级别", "7 级别", "8 级别", "9 级别", "10 级别",
            "11 级别", "12 级别", "13 级别", "14 级别", "15 级别", "16 级别", "17 级别", "18 级别", "19 级别", "20 级别", "21 级别",
            "22 级别", "23 级别", "24 级别", "25 级别", "26 级别", "27 级别", "28 级别", "29 级别", "30 级别", "31 级别"};
    /**
     * Eight labels at positions 0..7, matching the range initSpinner accepts for spinner_fdgl2.
     */
    private String[] starArrayfdgl2 = {"0 级别", "1  级别", "2  级别", "3  级别", "4  级别", "5  级别", "6  级别", "7 级别 "};

    /**
     * MySelectedListener
     * CDGL--->充电过流
     * FDGL--->放电过流1
     * FDGL2--->放电过流2
     */

    class MySelectedListenerFdgl2 implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // The position is used directly as the level code because the label array starts at
            // level 0; the byte cast keeps 0..7 unchanged.
            valFdgl2 = (byte) pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    class MySelectedListenerCdgl implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Positions 0..31 of spinner_cdgl are stored unchanged; a byte holds them without
            // wrapping.
            valCdgl = (byte) pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    class MySelectedListenerFdgl implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Positions 0..15 of spinner_fdgl are stored unchanged as the level code.
            valFdgl = (byte) pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }
   @Override
   public void onResume() {
       super.onResume();

       // Visibility is set again on every resume. With appflag 1 many generic rows are hidden and
       // the HB-prefixed radio groups are shown; appflag 2 hides a wider set; appflag 0 has no
       // branch and keeps the visibility defined in the layout.
       if (appflag==1)
       {
           LinearLayout li_fddwbjz=findViewById(R.id.li_fddwbjz);

           LinearLayout li_Ov_delay=findViewById(R.id.li_Ov_delay);
           li_Ov_delay.setVisibility(View.GONE);

           LinearLayout li_packcs=findViewById(R.id.li_packcs);
           li_packcs.setVisibility(View.GONE);

           // Masking with 0xFF turns the version byte into 0..255, so a value above 127 is not
           // read as negative when it is compared with 110.
           int softVersion = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF;
           // With a software version of 110 or lower the li_bt_passwd row is hidden; 111 and above
           // leave it as the layout defines it.
           if (softVersion<=110)
           {
               LinearLayout li_xyname=findViewById(R.id.li_bt_passwd);
               li_xyname.setVisibility(View.GONE);
           }

           LinearLayout li_start_equilibrium=findViewById(R.id.li_start_equilibrium);
           li_start_equilibrium.setVisibility(View.GONE);


           LinearLayout li_autosleep_time=findViewById(R.id.li_autosleep_time);
           li_autosleep_time.setVisibility(View.GONE);


           LinearLayout rg_battery_setting=findViewById(R.id.rg_battery_setting);
           rg_battery_setting.setVisibility(View.GONE);

           //电流不平衡电流
           LinearLayout li_dlbhdl=findViewById(R.id.li_dlbhdl);
           li_dlbhdl.setVisibility(View.GONE);

           TextView dclx=findViewById(R.id.tv_dclx);
           dclx.setVisibility(View.GONE);

           RadioButton tsl=findViewById(R.id.rb_tsl);
           tsl.setVisibility(View.GONE);

           LinearLayout rg_battery_setting2=findViewById(R.id.rg_battery_setting);
           rg_battery_setting2.setVisibility(View.GONE);

           TextView dblx=findViewById(R.id.tv_dblx);
           dblx.setVisibility(View.GONE);

           LinearLayout rg_lamp_board_setting=findViewById(R.id.rg_lamp_board_setting);
           rg_lamp_board_setting.setVisibility(View.GONE);

           TextView zdxmlx=findViewById(R.id.tv_zdxmlx);
           zdxmlx.setVisibility(View.GONE);

           LinearLayout rg_autosleep_setting=findViewById(R.id.rg_autosleep_setting);
           rg_autosleep_setting.setVisibility(View.GONE);

           TextView tmp_fault_check=findViewById(R.id.tmp_fault_check);
           tmp_fault_check.setVisibility(View.GONE);

           LinearLayout rg_tmp_fault_check=findViewById(R.id.rg_tmp_fault_check);
           rg_tmp_fault_check.setVisibility(View.GONE);

           TextView tv_xysz=findViewById(R.id.tv_xysz);
           tv_xysz.setVisibility(View.GONE);

           LinearLayout li_xyname2=findViewById(R.id.li_xyname);
           li_xyname2.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting_can=findViewById(R.id.rg_protoconfi_setting_can);
           rg_protoconfi_setting_can.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting=findViewById(R.id.rg_protoconfi_setting);
           rg_protoconfi_setting.setVisibility(View.GONE);

           /**
            * 充电过流延时 充电取消延时
            */
           LinearLayout li_rgztsz1 = (LinearLayout) findViewById(R.id.li_rgztsz1);
           li_rgztsz1.setVisibility(View.GONE);
           LinearLayout li_rgztsz2 = (LinearLayout) findViewById(R.id.li_rgztsz2);
           li_rgztsz2.setVisibility(View.GONE);

           //霍尔传感器 霍尔传感器故障
           TextView tv_hfcc=findViewById(R.id.tv_hfcc_setting);
           tv_hfcc.setVisibility(View.GONE);
           TextView tv_sbcq=findViewById(R.id.tv_sbcq_setting);
           tv_sbcq.setVisibility(View.GONE);

           //VC启动电压
           TextView VC_enable=findViewById(R.id.VC_enable);
           VC_enable.setVisibility(View.GONE);
           LinearLayout rg_VC_enable_setting=findViewById(R.id.rg_VC_enable_setting);
           rg_VC_enable_setting.setVisibility(View.GONE);

           //修改电池的个数和串数
           ImageView iv_battery_setting=findViewById(R.id.iv_battery_setting);
           iv_battery_setting.setVisibility(View.GONE);

           //风扇控制温度设置
           LinearLayout  li_fdcxglsj =(LinearLayout) findViewById(R.id.li_fdcxglsj);
           li_fdcxglsj.setVisibility(View.GONE);

           //电芯欠压延迟时间
           LinearLayout  li_dtqybhycsj =(LinearLayout) findViewById(R.id.li_dtqybhycsj);
           li_dtqybhycsj.setVisibility(View.GONE);

           //电芯压差警戒差电压
           LinearLayout  li_ddyjzcddy =(LinearLayout) findViewById(R.id.li_ddyjzcddy);
           li_ddyjzcddy.setVisibility(View.VISIBLE);

           //电流不平衡延时
           TextView  tv_dlbhys =(TextView) findViewById(R.id.tv_dlbhys);
           tv_dlbhys.setVisibility(View.VISIBLE);
           // The scd_delay radio group is replaced by the HB_scd_delay group. Both write register
           // 0xC7, but they map their buttons to different codes: HB 128 → 0, 256 → 1, 320 → 2,
           // 512 → 3, and plain 100 → 1, 200 → 2, 400 → 3.
           LinearLayout rg_scd_delay_setting=findViewById(R.id.rg_scd_delay_setting);
           rg_scd_delay_setting.setVisibility(View.GONE);
           LinearLayout  HB_rg_scd_delay_setting =(LinearLayout) findViewById(R.id.HB_rg_scd_delay_setting);
           HB_rg_scd_delay_setting.setVisibility(View.VISIBLE);

           /**
            * 充电过流保护延时
            */

          TextView  HBcdglbhys =(TextView) findViewById(R.id.tv_HBcdglbhys);
           HBcdglbhys.setVisibility(View.VISIBLE);
           LinearLayout HBcdglbhys_setting=findViewById(R.id.HBcdglbhys_setting);
           HBcdglbhys_setting.setVisibility(View.VISIBLE);


           /**
            *放电过流1
            * */
           TextView  HBfdgl1bhys =(TextView) findViewById(R.id.tv_HBfdgl1bhys);
           HBfdgl1bhys.setVisibility(View.VISIBLE);
           LinearLayout HBfdgl1bhys_setting=findViewById(R.id.HBfdgl1bhys_setting);
           HBfdgl1bhys_setting.setVisibility(View.VISIBLE);

          /**
           *放电过流2
           * */
          TextView  HBfdgl2bhys =(TextView) findViewById(R.id.tv_HBfdgl2bhys);
          HBfdgl2bhys.setVisibility(View.VISIBLE);
          LinearLayout HBfdgl2bhys_setting=findViewById(R.id.HBfdgl2bhys_setting);
          HBfdgl2bhys_setting.setVisibility(View.VISIBLE);

         /**
          *静置进入延时
          * */
         TextView  HBjhjrys =(TextView) findViewById(R.id.tv_HBjhjrys);
         HBjhjrys.setVisibility(View.VISIBLE);
         LinearLayout HBjhjrys_setting=findViewById(R.id.HBjhjrys_setting);
         HBjhjrys_setting.setVisibility(View.VISIBLE);


          /**
           *电芯欠压延迟
           * */
         TextView  dtqybhycsj =(TextView) findViewById(R.id.tv_dtqybhycsj);
         dtqybhycsj.setVisibility(View.VISIBLE);
         LinearLayout HB_rg_dtqybhycsj_delay_setting=findViewById(R.id.HB_rg_dtqybhycsj_delay_setting);
         HB_rg_dtqybhycsj_delay_setting.setVisibility(View.VISIBLE);


          /**
           *并联模式 主从机
           * */
         TextView  Host_and_slave =(TextView) findViewById(R.id.tv_Host_and_slave);
         // The host and slave rows are hidden for appflag 1, although initData still checks
         // rb_Host or rb_slave from the device value.
         Host_and_slave.setVisibility(View.GONE);
         LinearLayout rg_Host_and_slave_setting = findViewById(R.id.rg_Host_and_slave_setting);
         rg_Host_and_slave_setting.setVisibility(View.GONE);


           TextView  heatingflag =(TextView) findViewById(R.id.tv_heatingflag);
           heatingflag.setVisibility(View.GONE);
           LinearLayout rg_heatingflag = findViewById(R.id.rg_heatingflag);
           rg_heatingflag.setVisibility(View.GONE);

           /**
            * 静置进入开启延迟时间
            */
           TextView  HBjhkqyc =(TextView) findViewById(R.id.tv_HBjhkqyc);
           HBjhkqyc.setVisibility(View.VISIBLE);
           LinearLayout HBjhkqyc_setting=findViewById(R.id.HBjhkqyc_setting);
           HBjhkqyc_setting.setVisibility(View.VISIBLE);
       }
       // appflag 2 hides a wider set of rows, including li_soc_gain. The triple-tap gesture on the
       // title can show li_soc_gain again, because that part of the reveal does not check appflag.
       if (appflag==2)
       {
           LinearLayout li_fddwbjz=findViewById(R.id.li_fddwbjz);
           li_fddwbjz.setVisibility(View.GONE);

           LinearLayout li_dcgyz=findViewById(R.id.li_dcgyz);
           li_dcgyz.setVisibility(View.GONE);

           LinearLayout li_Ov_delay=findViewById(R.id.li_Ov_delay);
           li_Ov_delay.setVisibility(View.GONE);

           LinearLayout li_dcqyz=findViewById(R.id.li_dcqyz);
           li_dcqyz.setVisibility(View.GONE);

           LinearLayout li_dcgyhfz=findViewById(R.id.li_dcgyhfz);
           li_dcgyhfz.setVisibility(View.GONE);

           LinearLayout li_dcqyhfz=findViewById(R.id.li_dcqyhfz);
           li_dcqyhfz.setVisibility(View.GONE);

           LinearLayout li_packcs=findViewById(R.id.li_packcs);
           li_packcs.setVisibility(View.GONE);

           LinearLayout li_jhkqdy=findViewById(R.id.li_jhkqdy);
           li_jhkqdy.setVisibility(View.GONE);

           LinearLayout li_xyname=findViewById(R.id.li_bt_passwd);
           li_xyname.setVisibility(View.GONE);

           LinearLayout li_autosleep_time=findViewById(R.id.li_autosleep_time);
           li_autosleep_time.setVisibility(View.GONE);

           LinearLayout li_soc_gain=findViewById(R.id.li_soc_gain);
           li_soc_gain.setVisibility(View.GONE);


           LinearLayout rg_battery_setting=findViewById(R.id.rg_battery_setting);
           rg_battery_setting.setVisibility(View.GONE);

           //电流不平衡电流
           LinearLayout li_dlbhdl=findViewById(R.id.li_dlbhdl);
           li_dlbhdl.setVisibility(View.GONE);

           TextView dclx=findViewById(R.id.tv_dclx);
           dclx.setVisibility(View.GONE);

           LinearLayout rg_battery_setting2=findViewById(R.id.rg_battery_setting);
           rg_battery_setting2.setVisibility(View.GONE);

           TextView dlbhys=findViewById(R.id.tv_dlbhys);
           dlbhys.setVisibility(View.GONE);

           LinearLayout rg_scd_delay_setting=findViewById(R.id.rg_scd_delay_setting);
           rg_scd_delay_setting.setVisibility(View.GONE);

           TextView zdxmlx=findViewById(R.id.tv_zdxmlx);
           zdxmlx.setVisibility(View.GONE);

           LinearLayout rg_autosleep_setting=findViewById(R.id.rg_autosleep_setting);
           rg_autosleep_setting.setVisibility(View.GONE);

           TextView tmp_fault_check=findViewById(R.id.tmp_fault_check);
           tmp_fault_check.setVisibility(View.GONE);

           LinearLayout rg_tmp_fault_check=findViewById(R.id.rg_tmp_fault_check);
           rg_tmp_fault_check.setVisibility(View.GONE);

           TextView tv_xysz=findViewById(R.id.tv_xysz);
           tv_xysz.setVisibility(View.GONE);

           LinearLayout li_xyname2=findViewById(R.id.li_xyname);
           li_xyname2.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting_can=findViewById(R.id.rg_protoconfi_setting_can);
           rg_protoconfi_setting_can.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting=findViewById(R.id.rg_protoconfi_setting);
           rg_protoconfi_setting.setVisibility(View.GONE);

           //充电过流延时充电取消延时
           TextView  ztsz =(TextView) findViewById(R.id.tv_ztsz);
           ztsz.setVisibility(View.GONE);

           LinearLayout rg_ztsz=findViewById(R.id.rg_ztsz);
           rg_ztsz.setVisibility(View.GONE);

           //VC启动电压
           TextView VC_enable=findViewById(R.id.VC_enable);
           VC_enable.setVisibility(View.GONE);
           LinearLayout rg_VC_enable_setting=findViewById(R.id.rg_VC_enable_setting);
           rg_VC_enable_setting.setVisibility(View.GONE);
       }

       // greenrobot EventBus throws if the same subscriber is registered twice, and onResume can
       // run many times for one instance, which is why registration is checked first.
       if (!EventBus.getDefault().isRegistered(this)) {
           EventBus.getDefault().register(this);
       }
       // While the screen is in the foreground, paramIndex holds SET_PARA_OFFSET. Handlers
       // overwrite it before each dialog, and the dialogs and onStop set it back to 0.
       BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;

   }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onResume, so "0x11" refresh messages
        // are not delivered to a stopped screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Leaves the shared index at 0 once this screen stops, whatever value the last handler or
        // dialog left in it.
        BleDataUtils.paramIndex=0;
    }

 @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the key "0x11" is handled. The "0x12" range messages and the empty-key prompt that
        // this class posts itself also reach this method but are ignored. ThreadMode.MAIN delivers
        // on the UI thread, so refreshList can set view text directly.
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
                refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    @Override
    public void initView() {
        // The back arrow only finishes the activity; no unsent value is written.
        ivBack.setOnClickListener(view -> finish());
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.updating));
        pDialog.setCancelable(false);
        // initData fills the radio groups and labels first; initSpinner then builds the spinner
        // adapters and sets their starting positions from the same BMSDataClass state.
        initData();
        initSpinner();
    }

    /**
     * 初始化Spinner。
     */
    private void initSpinner() {
        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter adapterfdgl = new ArrayAdapter(this,R.layout.item_select,starArrayfdgl);
        // Each label array becomes one adapter, with item_select for the closed spinner and
        // item_dropdown, set below, for the open list.
        ArrayAdapter adapterfdgl2 = new ArrayAdapter(this,R.layout.item_select,starArrayfdgl2);
        ArrayAdapter adaptercdgl = new ArrayAdapter(this, R.layout.item_select,starArraycdgl);
        // 设置下拉列表的风格
        adapterfdgl.setDropDownViewResource(R.layout.item_dropdown);
        adapterfdgl2.setDropDownViewResource(R.layout.item_dropdown);
        adaptercdgl.setDropDownViewResource(R.layout.item_dropdown);
        Spinner spinnerfdgl = (Spinner) findViewById(R.id.spinner_fdgl);
        Spinner spinnerfdgl2= (Spinner) findViewById(R.id.spinner_fdgl2);
        Spinner spinnercdgl = (Spinner) findViewById(R.id.spinner_cdgl);
        spinnerfdgl.setPrompt("放电过流1");
        spinnerfdgl2.setPrompt("放电过流2");
        spinnercdgl.setPrompt("充电过流1");

        spinnerfdgl.setAdapter(adapterfdgl);
        spinnerfdgl2.setAdapter(adapterfdgl2);
        spinnercdgl.setAdapter(adaptercdgl);

        // A device value outside the adapter's range falls back to position 0. A level of 20 for
        // spinner_fdgl is above 15 and selects the first item, and so does any negative value.
        int fdgl_value = BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterintValue();
        if (fdgl_value >= 0 && fdgl_value <= 15) {
            spinnerfdgl.setSelection(fdgl_value);
        }else {
            spinnerfdgl.setSelection(0);
        }
        int fdgl2_value = BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterIntValue();
        if (fdgl2_value >= 0 && fdgl2_value <= 7) {
            spinnerfdgl2.setSelection(fdgl2_value);
        }else {
            spinnerfdgl2.setSelection(0);
        }
        int cdgl_value = BMSDataClass.WarnStruct.GetHBOverChrgCEnterIntValue();
        if (cdgl_value >= 0 && cdgl_value <= 31) {
            spinnercdgl.setSelection(cdgl_value);
        }else {
            spinnercdgl.setSelection(0);
        }

        //设置监听
        spinnerfdgl.setOnItemSelectedListener(new MySelectedListenerFdgl());
        // Listeners are attached after the starting positions are set; each one copies the chosen
        // position into its val field for the matching send button.
        spinnerfdgl2.setOnItemSelectedListener(new MySelectedListenerFdgl2());
        spinnercdgl.setOnItemSelectedListener(new MySelectedListenerCdgl());
    }


    private void initData() {
        // If the gesture already revealed the hidden rows, running initData again keeps li_hintset
        // (appflag 0 only) and li_soc_gain visible.
        if(HintSetViewFlag){
            if(appflag==0){
                ((LinearLayout) findViewById(R.id.li_hintset)).setVisibility(View.VISIBLE);
            }
            ((LinearLayout) findViewById(R.id.li_soc_gain)).setVisibility(View.VISIBLE);
        }
        // Panel codes 0, 1 and 2 check rb_lcd, rb_led5 and rb_led4. lampBoardSetting sends the
        // same three codes, so sending without changing the choice writes back the value that was
        // read.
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
        // These decimal codes are the values protoconfigSetting writes in hex: 18 = 0x12 for
        // rb_9cx, 37 = 0x25 for rb_xngf, 11 = 0x0B for rb_sk. A code with no case leaves the radio
        // group as it was.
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
        // CAN codes 0 to 5 check rb_can1000k, 800k, 500k, 250k, 125k and 100k in that order, and
        // code 6 checks rb_can200k. The switch has no default, so a code above 6 checks nothing.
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
        // Only 39, 26 and 139 are recognised; any other CAN protocol code leaves rb_mm, rb_9e and
        // rb_AE2 as they were.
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

        // Only 1 checks rb_autosleep_on; any other value, including unexpected ones, checks
        // rb_autosleep_off.
        if (1 == BMSDataClass.VersionDataStruct.GetAutoSleepType()) {
            rb_autosleep_on.setChecked(true);
        } else {
            rb_autosleep_off.setChecked(true);
        }
        //温度故障检测
        if (1 == BMSDataClass.VersionDataStruct.GetTmpFaultCheck())
            tmp_fault_check_off.setChecked(true);
        else {
            // Any value other than 1 checks tmp_fault_check_on, and 1 checks tmp_fault_check_off.
            // autotem_fau_Setting writes the same codes back, on as 0 and off as 1.
            tmp_fault_check_on.setChecked(true);
        }
        // Codes 1..3 check one button in each of the two delay groups, since appflag decides which
        // group is visible. Code 0 exists only in the HB group, as HB_scd_delay_128.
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

        // Codes 0..3 follow the same button order HB_dtgybhycsjdelaySeting sends to register 0xAB,
        // so the checked button is the one whose send reproduces the stored code.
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
        // Same order HB_dtqybhycsjdelaySeting uses for register 0xAE: 0_5, 1, 2 and 5 as codes
        // 0..3.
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

        // Code 0 is HBjhkqyc_x, followed by 20, 30 and 50 as codes 1..3, the order HBjhkqyc_Seting
        // writes to register 0x8E.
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
        // Code 0 is HBcdglbhys_100, followed by 1, 3 and 10 as codes 1..3, matching what
        // HBcdglbhys_Seting writes to register 0xBA.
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
        // Code 0 is HBfdgl1bhys_500, followed by 1, 2 and 5; HBfdgl1bhys_Seting writes these codes
        // to register 0xC4.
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
        // Codes 0..3 follow the button suffixes 50, 100, 200 and 500 in ascending order, matching
        // HBfdgl2bhys_Seting and register 0xFC.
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
        // Only two codes exist; any other value leaves both HBjhjrys buttons unchecked.
        switch (BMSDataClass.WarnStruct.GetHBBalanceDelayValue()) {
            case 0:
                HBjhjrys_0_5.setChecked(true);
                break;
            case 1:
                HBjhjrys_5.setChecked(true);
                break;
        }

        // Any nonzero key type checks rb_auto_reset_key; only 0 checks rb_auto_lock_key.
        if (0 != BMSDataClass.VersionDataStruct.GetKeyType()) {
            rb_auto_reset_key.setChecked(true);
        } else {
            rb_auto_lock_key.setChecked(true);
        }

        // The battery type arrives as text and is compared with localized resource strings;
        // appflag 1 reads GetHB_BatteryType instead. Text that matches none of the four strings
        // leaves the battery radios unchanged.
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

        // Codes other than 0 and 1 check neither rb_Host nor rb_slave.
        switch (BMSDataClass.WarnStruct.GetHost_and_slaveValue()){
            case 0:
                rb_Host.setChecked(true);
                break;
            case 1:
                rb_slave.setChecked(true);
        }

        // The heating pair is always set one way or the other, because IsHeatingFlag returns a
        // boolean.
        if(BMSDataClass.WarnStruct.IsHeatingFlag())
            rb_heatingflag_open.setChecked(true);
        else
            rb_heatingflag_close.setChecked(true);

        // Each label shows the current device value next to the EditText where a new one is typed;
        // the EditText fields are not filled in.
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
        // The level labels show the level number followed by a space and the localized rank word,
        // so a level of 12 appears as 12 and then the rank text.
        String rank = getResources().getString(R.string.rank);
        now_fdgl.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterintValue()+" "+rank);
        now_fdgl2.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterIntValue()+" "+rank);
        now_cdgl.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterIntValue()+" "+rank);

        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tv_fdgl2bhdy_now.setText(BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterValue());

        // With appflag 1 the label reads the HB variant of the value instead of the generic one.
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

        // When GetRateDoubleCap returns 0, this label keeps its earlier text. btSocGain multiplies
        // by the same value when it builds its payload.
        if (0 != BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) {
            tvSocGainNow.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        }
        bt_pwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());

    }

    /**
     * Repeats the label part of initData for each "0x11" event. Spinner positions are left alone,
     * and among the radio groups only the battery type is updated, and only for appflag 1.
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

        // Only appflag 1 updates the battery radios on refresh; for other appflags they keep the
        // state initData gave them.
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
        // Same zero-capacity guard as initData, so the label keeps its earlier text when
        // GetRateDoubleCap is 0.
        if (0 != BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) {
            tvSocGainNow.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        }
    }


    /**
     * Confirm step shared by many handlers. When the device reports its settings locked (type
     * 0x01) under protocol 1, a toast is shown and nothing is written. Otherwise a warning dialog
     * with a fixed title offers cancel or confirm.
     */
    private void showConfirmDialog(byte[] mycode) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Waits 400 ms on the calling thread before building the dialog. An interrupt cuts
                // the wait short, and the dialog still opens.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setContentText(getResources().getString(R.string.dialog20))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        // Cancel drops the payload and clears the shared index that the caller
                        // set.
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        // A null or empty payload, which handlers pass when the current protocol
                        // has no encoding, closes the dialog without writing and without the
                        // success toast.
                        if (!ObjectUtils.isEmpty(mycode)) {
                            // The index is raised to SET_PARA_OFFSET only around writeParam and
                            // cleared right after, replacing the value the caller set before the
                            // dialog opened.
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( mycode);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }//参数设置按钮弹窗


    /**
     * Same lock check, delay and write as showConfirmDialog, but the title is the field label
     * passed by the caller; most value handlers use this version.
     */
    private void showConfirmDialog_new(byte[] code, String content) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(content).setContentText(getResources().getString(R.string.dialog2))
                    .setContentText(getResources().getString(R.string.dialog20))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();

                            // Reads "appflag" from preferences again instead of using the appflag
                            // field. When it is 1 and IsUVKill reports true after the write,
                            // BleDataUtils.hwbms_isunkill is set to true; nothing in this class
                            // sets it back.
                            if (sharedPreferences.getInt("appflag", 0) == 1) {
                                if (BMSDataClass.WarnStruct.IsUVKill()) {
                                    BleDataUtils.hwbms_isunkill = true;
                                }
                            }
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }//参数设置按钮弹窗


    /**
     * Used by fdshglz. It has a fixed title and the ocDsg2_bull warning as content, with the same
     * lock check, write and hwbms_isunkill update as showConfirmDialog_new.
     */
    private void ShowDialogocDsg2(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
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
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();

                            if (sharedPreferences.getInt("appflag", 0) == 1) {
                                if (BMSDataClass.WarnStruct.IsUVKill()) {
                                    BleDataUtils.hwbms_isunkill = true;
                                }
                            }
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }


    /**
     * Used by autotem_fau_Setting. The content is the tmp_gzjc text; the lock check and write
     * match showConfirmDialog, with no hwbms_isunkill update.
     */
    private void showConfirmDialogtmp_gzjc(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.tmp_gzjc) + "\n")
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Same lock check, delay and write as showConfirmDialog, with dialog_switch_mode_ble as the
     * content text.
     */
    private void showConfirmDialog_switch_mode_ble(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_switch_mode_ble))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Same lock check, delay and write as showConfirmDialog, with dialog_enter_cy as the content
     * text.
     */
    private void showConfirmDialog_enter_cuyun(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_enter_cy))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }


    /**
     * Same lock check, delay and write as showConfirmDialog, with dialog_start_jh as the content
     * text.
     */
    private void showConfirmDialog_start_junheng(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_start_jh))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Used by iv_commonset_dccmz. The title is undcgyz_v and the content is setuvwarn, and like
     * showConfirmDialog_new it updates hwbms_isunkill after writing.
     */
    private void showConfirmDialog4200(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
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
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();

                            if (sharedPreferences.getInt("appflag", 0) == 1) {
                                if (BMSDataClass.WarnStruct.IsUVKill()) {
                                    BleDataUtils.hwbms_isunkill = true;
                                }
                            }
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Has no lock check, so status commands such as tv_yizxhfdk and hfcc still reach the dialog
     * when GetSettingLockedType reports 0x01.
     */
    private void onlyForStatusSettingShowDialog(byte[] code) {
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
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                })
                .setConfirmClickListener(sDialog -> {
                    if (!ObjectUtils.isEmpty(code)) {
                        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                        BleDataUtils.writeParam( code);
                        BleDataUtils.paramIndex = 0;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    sDialog.cancel();
                })
                .show();
    }


    /**
     * The title comes from msg. Like onlyForStatusSettingShowDialog it skips the lock check;
     * dengban_restart and IC_restart use it.
     */
    private void onlyZtszShowDialog(byte[] code, String msg) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(msg)
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                })
                .setConfirmClickListener(sDialog -> {
                    if (!ObjectUtils.isEmpty(code)) {
                        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                        BleDataUtils.writeParam( code);
                        BleDataUtils.paramIndex = 0;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    // paramIndex is cleared on confirm even when the payload is null, which
                    // happens for dengban_restart and IC_restart when mMbsProto is not 1.
                    BleDataUtils.paramIndex = 0;
                    sDialog.cancel();
                })
                .show();
    }


    /**
     * Content is the mos_set_pro text. cddk, cdxh, fddk and fdxh use it, and it also skips the
     * lock check.
     */
    private void onlyForStatusSettingShowDialogB(byte[] code) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.mos_set_pro) + "\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                })
                .setConfirmClickListener(sDialog -> {
                    if (!ObjectUtils.isEmpty(code)) {
                        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                        BleDataUtils.writeParam( code);
                        BleDataUtils.paramIndex = 0;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    sDialog.cancel();
                })
                .show();
    }

    /**
     * Parses a value, multiplies it by 1000 and sends it as a little-endian 16-bit number to
     * register 169 through showConfirmDialog4200. The range and protocol checks both run before
     * any payload is built.
     */
    @OnClick(R.id.iv_commonset_dccmz)
    void iv_commonset_dccmz() {


        String dcgyz = etDcgyznew.getText().toString();
        if (StringUtils.isEmpty(dcgyz) ) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        } else {


            try {
                // "3.65" becomes 3650. Double.valueOf throws on text that is not a number, and the
                // catch at the end of the method turns that into the range message.
                double  dRet  =   Double.valueOf(dcgyz) * 1000;


                byte[] data = new byte[2];
                // After scaling, 2000..4350 is accepted, which means entries from 2.0 to 4.35. A
                // rejection is shown as a toast, logged and posted as a "0x12" event.
                if (dRet < 2000 || dRet > 4350) {
                    Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
                    return;
                }

                // Only protocol 1 has an encoding for this register; other protocols get the
                // gjbbbpp toast and no dialog.
                if (1 != BMSDataClass.mMbsProto) {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
                // low byte first
                data[0] = (byte) ((int) (dRet % 256));
                // Modulo and division run on the double and are then truncated. 3650 gives 3650 %
                // 256 = 66 and 3650 / 256 = 14.26, kept as 14, so the payload is [66, 14].
                data[1] = (byte) ((int) (dRet / 256));
                byte[] mycodes = BMSDataClass.CodingSetDataMsgB((short) 169, data);
                // The index is the 10000 offset plus register 169, the same code passed to
                // CodingSetDataMsgB.
                BleDataUtils.paramIndex = 169 + 10000;
                showConfirmDialog4200(mycodes);
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
            }
        }

    }

    /**
     * Same flow as iv_commonset_dccmz for register 172, with 1000..3500 accepted after scaling.
     * "2.8" becomes 2800 and is sent as [240, 10] through showConfirmDialog_new.
     */
    @OnClick(R.id.iv_commonset_dcqyz)
    void iv_commonset_dcqyz() {

        String dcgyz = etDcqyznew.getText().toString();
        if (StringUtils.isEmpty(dcgyz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {

                double dRet = Double.valueOf(dcgyz) * 1000;
                byte[] data = new byte[2];
                if (dRet < 1000 || dRet > 3500) {
                    Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd_v)));
                    return;
                }

                if (1 != BMSDataClass.mMbsProto) {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
                // low byte first
                data[0] = (byte) ((int) (dRet % 256));
                data[1] = (byte) ((int) (dRet / 256));
                byte[] mycodes = BMSDataClass.CodingSetDataMsgB((short) 172, data);
                BleDataUtils.paramIndex = 172 + 10000;
                showConfirmDialog_new(mycodes, getResources().getString(R.string.undcqyz_v));
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd_v)));
            }
        }
    }

    /**
     * Accepts 1950..4300 after scaling, then writes register 0xAA (170) with index 10170. "3.4"
     * becomes 3400 and is sent as [72, 13]. A protocol other than 1 gets the gjbbbpp toast.
     */
    @OnClick(R.id.iv_commonset_dccmhfz)
    void iv_commonset_dccmhfz() {
        String temp=etDcgyhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                double result= Double.valueOf(temp)*1000;
                byte[] data = new byte[2];
                if (result < 1950 || result > 4300) {
                    Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.gyhffwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyhffwbd_v)));
                } else if (1==BMSDataClass.mMbsProto){
                    data[0]=(byte)(int)(result%256);
                    data[1]=(byte)(int)(result/256);
                    //0xAA
                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xAA, data);
                    BleDataUtils.paramIndex = 10170;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.dcgyhfz_v));
                }else{
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG,getResources().getString(R.string.gyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyhffwbd_v)));
            }
        }
    }

    /**
     * Accepts 1050..3450 after scaling, then writes register 0xAD (173) with index 10173, with the
     * same byte split and protocol check as the previous handler.
     */
    @OnClick(R.id.iv_commonset_dcqyhfz)
    void iv_commonset_dcqyhfz() {
        String temp=etDcqyhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                double result= Double.valueOf(temp)*1000;
                byte[] data = new byte[2];
                if (result < 1050 || result > 3450) {
                    Toast.makeText(this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.qyhffwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyhffwbd_v)));
                } else if (1==BMSDataClass.mMbsProto){
                    data[0]=(byte)(int)(result%256);
                    data[1]=(byte)(int)(result/256);
                    //0xAD
                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xAD, data);
                    BleDataUtils.paramIndex = 10173;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.dcqyhfz_v));
                }else{
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG,getResources().getString(R.string.qyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyhffwbd_v)));
            }
        }
    }

    /**
     * The entry is parsed as a double and truncated toward zero, so "45.9" becomes 45 and "-0.5"
     * becomes 0. Text that is not a number gets the qcxsrsdz toast.
     */
    @OnClick(2131296910)
    void cdgwbjhfz(){
        String temp=etCdgwbjhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result;
            try {
                result = (int)Double.valueOf(temp).doubleValue();
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
            // appflag 1 accepts 30..89; every other appflag value accepts 34..90.
            if (appflag == 1) {
                if (result < 30 || result > 89) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            }else{
                if (result < 34 || result > 90) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }
            if(1==BMSDataClass.mMbsProto){
                // With appflag 1 the entry becomes Rarray[value + 40] / (Rarray[value + 40] + 10)
                // * 512. For 45, index 85 holds 4.352, and 4.352 / 14.352 * 512 = 155.3, sent as
                // 155. Otherwise the entry is only offset by 40, so 45 becomes 85.
                if(appflag == 1){
                    result=(int)(Rarray[result + 40]/(Rarray[result + 40] +10)*512);
                }else {
                    result=result+40;
                }
                //0xC8
                data[1]=(byte)(result%256);
                // The value goes in the second byte and the first byte is 0. cdgwbjz writes the
                // same register 0xC8 with first byte 1, so the first byte picks which of the two
                // values is written.
                data[0]=0;
                byte[] cmddata=BMSDataClass.CodingSetDataMsgB((short)0xC8,data);
                BleDataUtils.paramIndex = 10200;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.cdgwbjhfz));
            }else {
                // Without protocol 1 there is no encoding; the dialog opens with a null payload,
                // and confirming writes nothing.
                showConfirmDialog_new(null,getResources().getString(R.string.cdgwbjhfz));
            }

        }
    }
    /**
     * Same parsing, ranges and conversion as cdgwbjhfz, written to register 0xC8 with first byte
     * 1. Legacy protocols get their own encoding below instead of a null payload.
     */
    @OnClick(2131296911)
    void cdgwbjz(){
        String temp=etCdgwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result;
            try {
                result = (int)Double.valueOf(temp).doubleValue();
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
            if (appflag == 1) {
                if (result < 30 || result > 89) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            }else{
                if (result < 34 || result > 90) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }

            if(1==BMSDataClass.mMbsProto){
                if(appflag == 1){
                    result=(int)(Rarray[result + 40]/(Rarray[result + 40] +10)*512);
                }else {
                    result=result+40;
                }
                //0xC8
                data[1]=(byte)(result%256);
                data[0]=1;
                byte[] cmddata=BMSDataClass.CodingSetDataMsgB((short)0xC8,data);
                BleDataUtils.paramIndex = 10200;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.cdgwbjz));
            }else {
                //0x15
                data[0] = (byte) ((result + 40) % 256);
                // Legacy protocols write entry + 40 little-endian to register 0x15 with index
                // 10021. The accepted 34..90 range gives 74..130, so the high byte is 0; an entry
                // of 50 is sent as [90, 0].
                data[1] = (byte) ((result + 40) / 256);
                byte[] cmddata = BMSDataClass.CodingSetDataMsg((short) 0x15, data);
                BleDataUtils.paramIndex = 10021;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.cdgwbjz));
            }
        }

    }
    /**
     * Same parsing, ranges and conversion as the 0xC8 handlers, written to register 0xCA with
     * first byte 0 and index 10202. Other protocols open the dialog with a null payload.
     */
    @OnClick(2131296945)
    void fdgwbjhfz(){
        String temp=etFdgwbjhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result;
            try {
                result = (int)Double.valueOf(temp).doubleValue();
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
            if (appflag == 1) {
                if (result < 30 || result > 89) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            }else{
                if (result < 34 || result > 90) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }
            if(1==BMSDataClass.mMbsProto){
                if(appflag == 1){
                    result=(int)(Rarray[result + 40]/(Rarray[result + 40] +10)*512);
                }else {
                    result=result+40;
                }
                //0xCA
                data[1]=(byte)(result%256);
                data[0]=0;
                byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xCA, data);
                BleDataUtils.paramIndex = 10202;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.fdgwbjhfz));
            }else {
                showConfirmDialog_new(null,getResources().getString(R.string.fdgwbjhfz));
            }

        }
    }

    /**
     * Counterpart of fdgwbjhfz on register 0xCA with first byte 1. Legacy protocols write entry +
     * 40 little-endian to register 0x15 with index 10021.
     */
    @OnClick(2131296946)
    void fdgwbjz(){
        String temp=etFdgwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result;
            try {
                result = (int)Double.valueOf(temp).doubleValue();
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
            if (appflag == 1) {
                if (result < 30 || result > 89) {
                    Toast.makeText(this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBgwbjz_alarm)));
                    return;
                }
            }else{
                if (result < 34 || result > 90) {
                    Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.gwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gwfwbd)));
                    return;
                }
            }
            if(1==BMSDataClass.mMbsProto){
                if(appflag == 1){
                    result=(int)(Rarray[result + 40]/(Rarray[result + 40] +10)*512);
                }else {
                    result=result+40;
                }
                //0xCA
                data[1]=(byte)(result%256);
                data[0]=1;
                byte[] cmddata= BMSDataClass.CodingSetDataMsgB((short)0xCA,data);
                BleDataUtils.paramIndex = 10202;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.fdgwbjz));
            }else {
                //0x15
                data[0] = (byte) ((result + 40) % 256);
                data[1] = (byte) ((result + 40) / 256);
                byte[] cmddata = BMSDataClass.CodingSetDataMsg((short) 0x15, data);

                BleDataUtils.paramIndex = 10021;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.fdgwbjz));
            }
        }
    }

    /**
     * The whole body sits in one try, so a parse failure or any other exception gets the
     * appflag-specific range toast, a log entry and a "0x12" event.
     */
    @OnClick(2131296907)
    void cddwbjz(){
        String temp=etCddwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                int result = (int) Double.valueOf(temp).doubleValue();
                byte[] data = new byte[2];
                // appflag 1 accepts -40..25; every other appflag value accepts -40..40.
                if (appflag == 1) {
                    if (result < -40 || result > 25) {
                        Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                        return;
                    }
                } else {
                    if (result < -40 || result > 40) {
                        Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                        return;
                    }
                }
                if (1 == BMSDataClass.mMbsProto) {
                    if (appflag == 1) {
                        // This formula subtracts 0.5 before scaling. 25 reads Rarray[65] = 10.0,
                        // giving (0.5 - 0.5) * 512 = 0. 0 reads Rarray[40] = 32.371, giving (0.764
                        // - 0.5) * 512 = 135. -40 reads Rarray[0], giving 238. Without appflag 1
                        // the entry is offset by 40, so -40 becomes 0.
                        result = (int) ((Rarray[result + 40] / (Rarray[result + 40] + 10) - 0.5) * 512);
                    } else {
                        result = result + 40;
                    }
                    //0xC9
                    data[1] = (byte) (result % 256);
                    // The value goes in the second byte and the first byte is 1; cddwbjhfz writes
                    // the same register 0xC9 with first byte 0.
                    data[0] = 1;

                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xC9, data);
                    BleDataUtils.paramIndex = 10201;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.cddwbjz));
                } else {
                    //0x16
                    data[0] = (byte) ((result + 40) % 256);
                    // Legacy protocols write entry + 40 little-endian to register 0x16 with index
                    // 10022; -10 is sent as [30, 0].
                    data[1] = (byte) ((result + 40) / 256);
                    byte[] cmddata = BMSDataClass.CodingSetDataMsg((short) 0x16, data);

                    BleDataUtils.paramIndex = 10022;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.cddwbjz));
                }
            } catch (Exception e) {
                if (appflag == 1) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                }else{
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                }
            }
        }
    }
    /**
     * Counterpart of cddwbjz on register 0xC9 with first byte 0, using the same ranges and
     * conversion. Legacy protocols open the dialog with a null payload.
     */
    @OnClick(2131296906)
    void cddwbjhfz(){
        String temp=etCddwbjhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                int result = (int) Double.valueOf(temp).doubleValue();
                byte[] data = new byte[2];
                if (appflag == 1) {
                    if (result < -40 || result > 25) {
                        Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                        return;
                    }
                } else {
                    if (result < -40 || result > 40) {
                        Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                        return;
                    }
                }
                if (1 == BMSDataClass.mMbsProto) {
                    if (appflag == 1) {
                        result = (int) ((Rarray[result + 40] / (Rarray[result + 40] + 10) - 0.5) * 512);
                    } else {
                        result = result + 40;
                    }
                    //0xC9
                    data[1] = (byte) (result % 256);
                    data[0] = 0;

                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xC9, data);
                    BleDataUtils.paramIndex = 10201;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.cddwbjhfz));
                } else {
                    showConfirmDialog_new(null, getResources().getString(R.string.cddwbjhfz));
                }
            } catch (Exception e) {
                if (appflag == 1) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                }else{
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                }
            }
        }
    }

    /**
     * Same parsing, ranges and conversion as cddwbjz, written to register 0xCB with first byte 1
     * and index 10203, or for legacy protocols to register 0x16 as entry + 40.
     */
    @OnClick(2131296939)
    void fddwbjz(){
        String temp=etFddwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                int result = (int) Double.valueOf(temp).doubleValue();
                byte[] data = new byte[2];
                if (appflag == 1) {
                    if (result < -40 || result > 25) {
                        Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                        return;
                    }
                } else {
                    if (result < -40 || result > 40) {
                        Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                        LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                        EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                        return;
                    }
                }
                if (1 == BMSDataClass.mMbsProto) {
                    if (appflag == 1) {
                        result = (int) ((Rarray[result + 40] / (Rarray[result + 40] + 10) - 0.5) * 512);
                    } else {
                        result = result + 40;
                    }
                    //0xCB
                    data[1] = (byte) (result % 256);
                    data[0] = 1;

                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xCB, data);
                    BleDataUtils.paramIndex = 10203;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.fddwbjz));
                } else {
                    //0x16
                    data[0] = (byte) ((result + 40) % 256);
                    data[1] = (byte) ((result + 40) / 256);
                    byte[] cmddata = BMSDataClass.CodingSetDataMsg((short) 0x16, data);
                    BleDataUtils.paramIndex = 10022;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.fddwbjz));
                }
            } catch (Exception e) {
                if (appflag == 1) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                }else{
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                }
            }
        }
    }
    /**
     * Sends the parsed value without scaling, low byte then high byte, to register 0xb9 under
     * protocol 1; 20 is sent as [20, 0]. No range check is applied. Other protocols leave data
     * null, so the generic dialog opens but confirming writes nothing.
     */
    @OnClick(2131296885)
    void HBcmbhdl(){
        String value = et_HBcmbhdl_new.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // The field takes only a number (its inputType), but a lone "." is refused here.
        double hbcmbhdl;
        try {
            hbcmbhdl = Double.valueOf(value);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] setValue = new byte[2];
        byte[] data = null;
        if (1 == BMSDataClass.mMbsProto) {
            setValue[0] = (byte) (hbcmbhdl % 256);
            // With a double, % 256 and / 256 keep the fraction until the byte cast truncates it:
            // 300.5 gives 44.5, kept as 44, and 1.17, kept as 1.
            setValue[1] = (byte) (hbcmbhdl / 256);
            data = BMSDataClass.CodingSetDataMsgB((short) 0xb9, setValue);
            BleDataUtils.paramIndex = 10185;
        }
        showConfirmDialog(data);
    }
    @OnClick(R.id.bt_fdglbjz_new)
    void fdglbjz(){
        String value = etFdglbjznew.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // Text longer than five characters is refused before parsing, so "123456" and "-30000"
        // both stop here. The widest entries that get through look like "99999" or "-9999".
        if(value.length()>5){
            Toast.makeText(this,getResources().getString(R.string.alarm_general0),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Truncated to int, so any decimal part is dropped before the range check.
            int fdglbjzset = (int) Double.valueOf(value).doubleValue();
            if ((appflag == 0) && (fdglbjzset < -30000) || fdglbjzset > 30000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            if (1 == BMSDataClass.mMbsProto) {
                // Protocol 1 multiplies by 100 and allows results up to 65535, so entries up to
                // 655. 50 becomes 5000, sent as [136, 19]; 656 would give 65600 and is refused
                // with the "-327 - 655" message.
                int set_val_temp = fdglbjzset * 100;
                if (set_val_temp > 65535 || set_val_temp < Short.MIN_VALUE) {
                    Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-327 - 655", Toast.LENGTH_SHORT).show();
                    return;
                }
                setValue[0] = (byte) (set_val_temp % 256);
                setValue[1] = (byte) (set_val_temp / 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0xC2, setValue);
                BleDataUtils.paramIndex = 10194;
            }else {
                // Legacy protocols take the low byte from a plain cast and the high byte from
                // integer division: 300 is sent as [44, 1] to register 0x08 with index 10008.
                setValue[0] = (byte) fdglbjzset;
                setValue[1] = (byte) (fdglbjzset / 256);
                data = BMSDataClass.CodingSetDataMsg((short) 0x08, setValue);
                BleDataUtils.paramIndex = 10008;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.fdglbjz));
        }catch (Exception e){
            Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
        }

    }
    @OnClick(R.id.bt_cdglbjz_new)
    void cdglbjz(){


        String value = etCdglbjznew.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        if(value.length()>5){
            Toast.makeText(this,getResources().getString(R.string.alarm_general0),Toast.LENGTH_SHORT).show();
            return;
        }

        // A non-numeric entry is caught below and reported with the range message.
        try {
            double cdglbjz = Double.valueOf(value);
            // appflag 1 accepts levels 0..31 and sends them unscaled, so 12 becomes [12, 0]. Other
            // appflag values go through the ×100 path below.
            if ((appflag == 1) && ((cdglbjz > 31 || cdglbjz < 0))) {
                Toast.makeText(this, getResources().getString(R.string.HBdlpylAlarm), Toast.LENGTH_SHORT).show();
                return;
            } else if ((appflag==0) && (cdglbjz < -30000) || cdglbjz > 30000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
                return;
            } else {
                byte[] setValue = new byte[2];
                byte[] data = new byte[0];
                if (1 == BMSDataClass.mMbsProto) {
                    if (appflag == 1) {
                        setValue[0] = (byte) (cdglbjz % 256);
                        setValue[1] = (byte) (cdglbjz / 256);
                    } else {
                        // Same ×100 scaling and 65535 ceiling as fdglbjz; the result goes to
                        // register 0xBF with index 10191.
                        double set_val_temp = cdglbjz * 100;
                        if (set_val_temp > 65535 || set_val_temp < Short.MIN_VALUE) {
                            Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-327 - 655", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setValue[0] = (byte) (set_val_temp % 256);
                        setValue[1] = (byte) (set_val_temp / 256);
                    }

                    data = BMSDataClass.CodingSetDataMsgB((short) 0xBF, setValue);
                    BleDataUtils.paramIndex = 10191;
                }else {
                    // Legacy protocols send the entry unscaled, low byte then high byte, to
                    // register 0x07 with index 10007.
                    setValue[0] = (byte) (cdglbjz % 256);
                    setValue[1] = (byte) (cdglbjz / 256);
                    data = BMSDataClass.CodingSetDataMsg((short) 0x07, setValue);
                    BleDataUtils.paramIndex = 10007;
                }
                showConfirmDialog_new(data,getResources().getString(R.string.cdglbjz));
            }
        }catch (Exception e){
            // The catch picks its message by appflag, the same split the range checks above use.
            Toast.makeText(this, appflag == 1 ? getResources().getString(R.string.HBdlpylAlarm) : getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Sends the truncated entry unscaled to register 0xC2, the same register fdgl1bhdyspiner and
     * the protocol-1 path of fdglbjz write. No range check is applied, an exception ends the
     * handler with no message, and outside protocol 1 the dialog opens with a null payload.
     */
    @OnClick(R.id.bt_fdgl1bhdy_new)
    void fdgl1bhdy(){
        String value = et_fdgl1bhdy_new.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int fdgl1bhdy = (int) Double.valueOf(value).doubleValue();
            byte[] setValue = new byte[2];
            byte[] data = null;
            if (1 == BMSDataClass.mMbsProto) {
                setValue[0] = (byte) (fdgl1bhdy % 256);
                setValue[1] = (byte) (fdgl1bhdy / 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0xC2, setValue);
                BleDataUtils.paramIndex = 10194;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.fdgl1bhdy));
        } catch (Exception e) {
        }
    }

    /**
     * Sends the spinner_fdgl position. Positions 0..15 give [v, 0], because v / 256 is 0. Outside
     * protocol 1 the dialog opens with a null payload.
     */
    @OnClick(R.id.bt_fdgl1bhdy_sp)
    void fdgl1bhdyspiner(){
        byte[] setValue = new byte[2];
        byte[] data = null;
        if(-1== valFdgl){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            setValue[0] = (byte) (valFdgl % 256);
            setValue[1] = (byte) (valFdgl / 256);
            data = BMSDataClass.CodingSetDataMsgB((short) 0xC2, setValue);
            BleDataUtils.paramIndex = 10194;
        }
        showConfirmDialog_new(data,getResources().getString(R.string.fdgl));
    }

    /**
     * Sends the spinner_cdgl position (0..31) to register 0xbf, which cdglbjz also writes; outside
     * protocol 1 the payload is null.
     */
    @OnClick(R.id.bt_cdgl1bhdy_sp)
    void cdglbhdyspiner(){
        byte[] setValue = new byte[2];
        byte[] data = null;
        if(-1== valCdgl){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            setValue[0] = (byte) (valCdgl % 256);
            setValue[1] = (byte) (valCdgl / 256);
            data = BMSDataClass.CodingSetDataMsgB((short) 0xbf, setValue);
            BleDataUtils.paramIndex = 10191;
        }
        showConfirmDialog_new(data,getResources().getString(R.string.cdgl));
    }
    @OnClick(R.id.bt_fdgl2bhdy_new)
    void iv_fdgl2bhdy(){
        String value = et_fdgl2bhdy_new.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // appflag 1 accepts only the exact strings 40, 50, 70, 80, 100, 120, 150 and 200, so
        // "100.0" or "100 " is refused here before parsing.
        if (appflag == 1) {
            boolean is40 = value.equals("40");
            boolean is50 = value.equals("50");
            boolean is70 = value.equals("70");
            boolean is80 = value.equals("80");
            boolean is100 = value.equals("100");
            boolean is120 = value.equals("120");
            boolean is150 = value.equals("150");
            boolean is200 = value.equals("200");
            if (!(is40 || is50 || is70 || is80 || is100 || is120 || is150 || is200)) {
                Toast.makeText(this, getResources().getString(R.string.HBfdssglzAlarm), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        try {
            int int_val = (int) Double.valueOf(value).doubleValue();
            int bohuo_fdssglz;
            // Each allowed value maps to its place in that list: 40 → 0, 100 → 4, 200 → 7. Any
            // other number maps to -1.
            if(int_val == 40){
                bohuo_fdssglz = 0;
            }else if(int_val == 50){
                bohuo_fdssglz = 1;
            }else if(int_val == 70){
                bohuo_fdssglz = 2;
            }else if(int_val == 80){
                bohuo_fdssglz = 3;
            }else if(int_val == 100){
                bohuo_fdssglz = 4;
            }else if(int_val == 120){
                bohuo_fdssglz = 5;
            }else if(int_val == 150){
                bohuo_fdssglz = 6;
            }
            else if(int_val == 200){
                bohuo_fdssglz = 7;
            }else {
                bohuo_fdssglz = -1;
            }


            byte[] setValue = new byte[2];
            byte[] data = null;
            if (1 == BMSDataClass.mMbsProto) {
                // With appflag 1 the list position goes in the first byte with a zero second byte,
                // the layout fdgl2bhdyspiner also uses for register 0xc3. Other protocols get no
                // dialog.
                if(appflag == 1){
                    setValue[0] = (byte)bohuo_fdssglz;
                    setValue[1] = (byte)(0);
                }
                data = BMSDataClass.CodingSetDataMsgB((short) 0xc3, setValue);
                BleDataUtils.paramIndex = 10195;
                showConfirmDialog_new(data,getResources().getString(R.string.fdgl2bhdy));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.HBfdssglzAlarm), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the spinner_fdgl2 position 0..7 as [v, 0] to register 0xc3 with index 10195; outside
     * protocol 1 no dialog opens.
     */
    @OnClick(R.id.bt_fdgl2bhdy_sp)
    void fdgl2bhdyspiner(){
        byte[] setValue = new byte[2];
        byte[] data = new byte[0];
        if(-1== valFdgl2){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            setValue[0] = (byte) (valFdgl2);
            setValue[1] = (byte) (0);
            data = BMSDataClass.CodingSetDataMsgB((short) 0xc3, setValue);
            BleDataUtils.paramIndex = 10195;
            showConfirmDialog_new(data,getResources().getString(R.string.fdgl2));
        }

    }
    /**
     * Multiplies volts by 1000 and accepts 2000..4300. Protocol 1 writes register 0x8d and legacy
     * protocols write 0x17, both little-endian; "3.4" is sent as [72, 13].
     */
    @OnClick(R.id.bt_jhkqdy_new)
    void jhkqdy(){
        String value = etJhkqdynew.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double jhkqdy = Double.valueOf(value) * 1000;
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            if (jhkqdy < 2000 || jhkqdy > 4300) {
                Toast.makeText(this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG,getResources().getString(R.string.jhfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.jhfwbd_v)));
                return;
            }
            if (1 == BMSDataClass.mMbsProto) {
                setValue[0] = (byte) (jhkqdy % 256);
                setValue[1] = (byte) (jhkqdy / 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0x8d, setValue);
                BleDataUtils.paramIndex = 10141;
            } else {
                setValue[0] = (byte) (jhkqdy % 256);
                setValue[1] = (byte) (jhkqdy / 256);
                data = BMSDataClass.CodingSetDataMsg((short) 0x17, setValue);
                BleDataUtils.paramIndex = 10023;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.jhkqdy_v));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG,getResources().getString(R.string.jhfwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.jhfwbd_v)));
        }
    }
    @OnClick(R.id.bt_fddwbjhfz_new)
    void fddwbjhfz(){
        String value = etFddwbjhfznew.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int fddwbjhfz = (int) Double.valueOf(value).doubleValue();
            byte[] setValue = new byte[2];
            byte[] data = null;
            if (appflag == 1) {
                if (fddwbjhfz < -40 || fddwbjhfz > 25) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if (fddwbjhfz < -40 || fddwbjhfz > 40) {
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }

            if (1 == BMSDataClass.mMbsProto) {
                if (appflag == 1) {
                    // Same conversion as cddwbjz: with appflag 1 an entry of 0 reads Rarray[40]
                    // and becomes 135; without appflag 1 it becomes 40.
                    fddwbjhfz = fddwbjhfz + 40;
                    fddwbjhfz = (int) (512 * (double) (Rarray[fddwbjhfz] / (10 + Rarray[fddwbjhfz]) - (double) 0.5));
                } else {
                    fddwbjhfz = fddwbjhfz + 40;
                }
                // The first byte is 0 and the value goes in the second, the counterpart of
                // fddwbjz's first byte 1 on register 0xCB. Outside protocol 1, data stays null.
                setValue[0] = 0;
                setValue[1] = (byte) (fddwbjhfz % 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0xCb, setValue);
                BleDataUtils.paramIndex = 10203;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.fddwbjhfz));
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
            }
        }
    }
    @OnClick(R.id.bt_fdshglz_new)
    void fdshglz(){
        String value = etFdshglznew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int fdshglz = (int) Double.valueOf(value).doubleValue();

            if ((appflag == 0) && (fdshglz < -30000) || fdshglz > 30000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            if (1 == BMSDataClass.mMbsProto) {
                // appflag 1 sends only the low byte of the value with a zero second byte, so 300
                // becomes 44; other appflag values send it little-endian. Protocols other than 1
                // open no dialog, and an exception ends the handler with no message.
                if (appflag == 1) {
                    setValue[0] = (byte) (fdshglz);
                    setValue[1] = (byte) (0);
                } else {
                    setValue[0] = (byte) (fdshglz % 256);
                    setValue[1] = (byte) (fdshglz / 256);
                }

                data = BMSDataClass.CodingSetDataMsgB((short) 0xC3, setValue);
                BleDataUtils.paramIndex = 10195;
                ShowDialogocDsg2(data);
            }

        } catch (Exception e) {
        }
    }
    @OnClick(R.id.bt_socsz_new)
    void socsz(){
        String value = etSocsznew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // The field takes only a number (its inputType), but a lone "." or "-" is dropped here.
        double socsz;
        try {
            socsz = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return;
        }
        byte[] setValue = new byte[2];
        byte[] data = new byte[0];
        // Only 0..100 goes on; a value outside that range ends the handler with no message.
        // Protocol 1 writes [1, value] to register 0x78 and legacy protocols write the value
        // little-endian to 0x03; 55.5 is truncated to 55 by the byte cast.
        if (!(socsz < 0)) {
            if (!(socsz > 100)) {
                if (1 == BMSDataClass.mMbsProto) {
                    setValue[0] = 1;
                    setValue[1] = (byte) (socsz % 256);
                    data = BMSDataClass.CodingSetDataMsgB((short) 0x78, setValue);
                    BleDataUtils.paramIndex = 10120;
                } else {
                    setValue[0] = (byte) (socsz % 256);
                    setValue[1] = (byte) (socsz / 256);
                    data = BMSDataClass.CodingSetDataMsg((short) 0x03, setValue);
                    BleDataUtils.paramIndex = 10003;
                }

                showConfirmDialog_new(data,getResources().getString(R.string.socsz));
            }
        }
    }
    @OnClick(R.id.bt_packcs_new)
    void packcs(){
        String value = etPackcsnew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int packcs = (int) Double.valueOf(value).doubleValue();
            // Accepts a count of 3..25 after truncation; anything outside gets the alarm_general11
            // toast.
            if(packcs < 3 || packcs > 25){
                Toast.makeText(this,getResources().getString(R.string.alarm_general11),Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            // Protocol 1 writes [1, count] to register 0x4b, the register settingBatteryType
            // writes with first byte 0; both use index 10075. Legacy protocols write the count
            // little-endian to 0x06.
            if (1 == BMSDataClass.mMbsProto) {
                setValue[0] = (byte) (1);
                setValue[1] = (byte) (packcs % 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0x4b, setValue);
                BleDataUtils.paramIndex = 10075;
            } else {
                setValue[0] = (byte) (packcs % 256);
                setValue[1] = (byte) (packcs / 256);
                data = BMSDataClass.CodingSetDataMsg((short) 0x06, setValue);
                BleDataUtils.paramIndex = 10006;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.packcs));
        }catch (Exception e){
            Toast.makeText(this,getResources().getString(R.string.alarm_general11),Toast.LENGTH_SHORT).show();
        }

    }
    @OnClick(R.id.bt_rlsz_new)
    void rlsz(){
        String value = etRlsznew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double sr = Double.valueOf(value);
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            // The value is multiplied by 10 before the check, so protocol 1 accepts entries from
            // 0.1 to 4000 and legacy protocols from 0.1 to 600.
            sr = sr * 10;
            int rlsz_bit = 0;
            if (1 == BMSDataClass.mMbsProto) {
                if (sr < 1 || sr > 40000) {
                    Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.newrlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
                    return;
                }
            } else {
                if (sr < 1 || sr > 6000) {
                    Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
                    return;
                }
            }
            if (1 == BMSDataClass.mMbsProto) {
                // 100.5 becomes 1005 and is sent as [237, 3]. The protocol-1 maximum of 40000 is
                // sent as [64, 156], an unsigned 16-bit value. Register 0x76 is used for protocol
                // 1 and 0x04 for the rest.
                rlsz_bit = (int) sr;
                setValue[0] = (byte) (rlsz_bit % 256);
                setValue[1] = (byte) (rlsz_bit / 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0x76, setValue);
                BleDataUtils.paramIndex = 10118;
            } else {
                rlsz_bit = (int) sr;
                setValue[0] = (byte) (rlsz_bit % 256);
                setValue[1] = (byte) (rlsz_bit / 256);
                data = BMSDataClass.CodingSetDataMsg((short) 0x04, setValue);
                BleDataUtils.paramIndex = 10004;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.rlsz));
        } catch (Exception e) {
            // The catch uses the same protocol-dependent message as the range check above.
            if (1 == BMSDataClass.mMbsProto) {
                Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG,getResources().getString(R.string.newrlfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
            } else {
                Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG,getResources().getString(R.string.rlfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
            }
        }
    }
    @OnClick(R.id.bt_soc_gain_new)
    void btSocGain(){
        String value = etSocGainNew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The factor is multiplied by 100 before the check, so entries from 0.5 to 1.5 pass.
            float dl = Float.valueOf(value)*100;
            if ((dl < 50) || (dl > 150)) {
                Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
                return;
            } else {
                byte[] setValue = new byte[2];
                byte[] data = new byte[0];

                // The value sent is factor × 100 / 10 × GetRateDoubleCap, truncated. An entry of
                // 1.0 with a reading of 100 gives 1000, sent as [232, 3]; the split runs in float,
                // so 1000 / 256 = 3.9 and the cast keeps 3. Only protocol 1 opens a dialog.
                Double dd = new Double(dl / 10.0 * BMSDataClass.VolTmpDataStruct.GetRateDoubleCap());
                int INT_VAL = dd.intValue();
                float intVal = INT_VAL;

                if (1 == BMSDataClass.mMbsProto) {
                    setValue[0] = (byte) (intVal % 256);
                    setValue[1] = (byte) (intVal / 256);
                    data = BMSDataClass.CodingSetDataMsgB((short) 0x77, setValue);
                    BleDataUtils.paramIndex = 10119;
                    showConfirmDialog_new(data,getResources().getString(R.string.dljz));
                }
            }
        }catch (Exception e){
            Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * 电池类型设置
     */
    @OnClick(R.id.tv_sett_bt_type)
    void settingBatteryType() {
        // Codes depend on the protocol: under protocol 1, rbSy, rbTl, rbTsl and rbLdr give 0..3,
        // and otherwise they give 1, 2, 4 and 3. With no radio checked, an EventBus message with
        // an empty key carries the prompt text and the method returns.
        if (1 == BMSDataClass.mMbsProto) {
            if (rbSy.isChecked()) {
                batteryType = 0;
            } else if (rbTl.isChecked()) {
                batteryType = 1;
            } else if (rbTsl.isChecked()) {
                batteryType = 2;
            } else if (rbLdr.isChecked()) {
                batteryType = 3;
            } else {
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.toast_please_choose_type)));
                return;
            }
        } else {
            if (rbSy.isChecked()) {
                batteryType = 1;
            } else if (rbTl.isChecked()) {
                batteryType = 2;
            } else if (rbTsl.isChecked()) {
                batteryType = 4;
            } else if (rbLdr.isChecked()) {
                batteryType = 3;
            } else {
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.toast_please_choose_type)));
                return;
            }
        }
        if (batteryType == -1) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] data = new byte[2];
        byte[] sendTemp;
        // Protocol 1 puts the code in the second byte of register 0x4b with first byte 0; legacy
        // protocols write it little-endian to register 0x10 with index 10016.
        if (1 == BMSDataClass.mMbsProto) {
            data[1] = (byte) (batteryType % 256);
            data[0] = 0;
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0x4b, data);
            BleDataUtils.paramIndex = 10075;
        } else {
            data[0] = (byte) (batteryType % 256);
            data[1] = (byte) (batteryType / 256);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x10, data);
            BleDataUtils.paramIndex = 10016;
        }
        showConfirmDialog(sendTemp);

    }

    /**
     * Under protocol 1, values 2..10 are written little-endian to register 0xe7 with index 10231.
     * Any other value, or any other protocol, returns with no message.
     */
    @OnClick(2131296893)
    void autoSleepTimeSet() {
        String autoSleepTime = etAutoSleepTimeNew.getText().toString();
        if (StringUtils.isEmpty(autoSleepTime)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int sleepTime = Integer.valueOf(autoSleepTime);
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            if (2 <= sleepTime && sleepTime <= 10) {
                data[0] = (byte) (sleepTime % 256);
                data[1] = (byte) (sleepTime / 256);
                sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xe7, data);
                BleDataUtils.paramIndex = 10231;
                showConfirmDialog(sendTemp);
            }
        }
    }

    @OnClick(2131296973)
    void ocDelaySet() {
        String delayOc = etOcDelayNew.getText().toString();
        if (StringUtils.isEmpty(delayOc)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        // With appflag 1 only the strings "1", "2" and "5" are allowed; other appflag values
        // accept any text that reaches the parse below.
        if (appflag == 1 && (!delayOc.equals("1") && !delayOc.equals("2") && !delayOc.equals("5"))) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
            return;
        }
        int delay_Oc = Integer.valueOf(delayOc);
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // Protocol 1 writes [1, delay] to register 0xc4 with index 10196, the same register
            // and index HBfdgl1bhys_Seting uses for its codes 0..3.
            data[0] = 0x01;
            data[1] = (byte) (delay_Oc % 256);
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xc4, data);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog_new(sendTemp,getResources().getString(R.string.oc_delay_str));
        }
    }

    /**
     * Same checks as ocDelaySet; protocol 1 writes [1, delay] to register 0xae, which
     * HB_dtqybhycsjdelaySeting also writes.
     */
    @OnClick(2131297006)
    void uvDelaySet() {
        String delay_s_uv = etUvDelayNew.getText().toString();
        if (StringUtils.isEmpty(delay_s_uv)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (appflag == 1 && (!delay_s_uv.equals("1") && !delay_s_uv.equals("2") && !delay_s_uv.equals("5"))) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
            return;
        }
        int delay_uv = Integer.valueOf(delay_s_uv);
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte) (delay_uv % 256);
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xae, data);
            BleDataUtils.paramIndex = 10174;
            showConfirmDialog(sendTemp);
        }
    }
    /**
     * Has no appflag restriction; protocol 1 writes [1, delay] to register 0xab, which
     * HB_dtgybhycsjdelaySeting also writes.
     */
    @OnClick(2131296976)
    void ovDelaySet() {
        String delay_s_ov = etovDelayNew.getText().toString();
        if (StringUtils.isEmpty(delay_s_ov)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int delay_ov = Integer.valueOf(delay_s_ov);
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte) (delay_ov % 256);
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xab, data);
            BleDataUtils.paramIndex = 10171;
            showConfirmDialog(sendTemp);
        }
    }

    @OnClick(2131296994)
    void slopes() {
        String slopess = etSlopeNew.getText().toString();
        if (StringUtils.isEmpty(slopess)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int slopesb = 0;
        try {
            Double a = Double.valueOf(slopess);
            slopesb = (int) a.doubleValue();
            // Only values from -10000 to 0 pass: positive entries get the bxsfs toast and anything
            // below -10000 gets alarm_general0.
            if (slopesb > 0) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
                return;
            } else if (slopesb < -10000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
            // Masking and shifting give two's-complement bytes, so -100 (0xFF9C) is sent as [0x9C,
            // 0xFF]. Protocol 1 uses register 0x82 and legacy protocols use 0x19.
            data[0] = (byte) (slopesb & 0xFF);
            data[1] = (byte) (slopesb >> 8 & 0xFF);
            byte[] sendTemp;
            if (1 == BMSDataClass.mMbsProto) {
                sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0x82, data);
                BleDataUtils.paramIndex = 10130;
            } else {
                sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x19, data);
                BleDataUtils.paramIndex = 10025;
            }
            showConfirmDialog_new(sendTemp,getResources().getString(R.string.slope));
        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

    }


    @OnClick(2131296933)
    void dlpyl() {
        String slopess = etdlpyl.getText().toString();
        if (StringUtils.isEmpty(slopess)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int slopesb = 0;
        try {
            // Same five-character limit as fdglbjz, checked before parsing.
            if (slopess.length() > 5) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }
            Double a = Double.valueOf(slopess);
            slopesb = (int) a.doubleValue();
            if (appflag == 0 && slopesb < -30000 || slopesb > 30000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
            // Same two's-complement split as slopes: -1 becomes [0xFF, 0xFF] and 300 becomes
            // [0x2C, 0x01].
            data[0] = (byte) (slopesb & 0xFF);
            data[1] = (byte) (slopesb >> 8 & 0xFF);
            byte[] sendTemp;
            // Only protocol 1 has register 0x83; other protocols get the sendWarningAboutProtocol
            // toast and no dialog.
            if (1 == BMSDataClass.mMbsProto) {
                sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0x83, data);
                BleDataUtils.paramIndex = 10131;
            } else {
                Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog_new(sendTemp,getResources().getString(R.string.dlpyl));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Bound to the id of the EditText itself, so tapping the field runs the send. It accepts
     * integers 0..7 and, under protocol 1, writes them little-endian to register 0xfa with index
     * 10250.
     */
    @OnClick(R.id.et_ddyjzcddy_new)
    void ddyjzcddy() {
        String ddyjzcddy = et_ddyjzcddy_new.getText().toString();
        if (StringUtils.isEmpty(ddyjzcddy)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int a = Integer.valueOf(ddyjzcddy);
        if (a < 0 || a > 7) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.ddyjzcddyalarm), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte) (a % 256);
            data[1] = (byte) (a / 256);
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xfa, data);
            BleDataUtils.paramIndex = 10250;
            showConfirmDialog_new(sendTemp,getResources().getString(R.string.ddyjzcddy));
        }
    }

    /**
     * Decimal entries are truncated and no range check is applied. Protocol 1 writes the value
     * little-endian to register 0xce; other protocols return with no message.
     */
    @OnClick(2131296932)
    void dlbhdl() {
        String dlbhdl = et_dlbhdl_new.getText().toString();
        if (StringUtils.isEmpty(dlbhdl)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int dlbhdl_int = 0;
        Double a;
        try {
            a = Double.valueOf(dlbhdl);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        dlbhdl_int = (int) a.doubleValue();
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {

            data[0] = (byte) (dlbhdl_int % 256);
            data[1] = (byte) (dlbhdl_int / 256);
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xce, data);
            BleDataUtils.paramIndex = 10206;
            showConfirmDialog(sendTemp);
        }
    }

    @OnClick(2131296900)
    void btName() {
        String btname = etBtNameNew.getText().toString();
        if (StringUtils.isEmpty(btname)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] sendTemp;
            byte[] data;
            if (1 == BMSDataClass.mMbsProto) {
                // Masking with 255 gives 0..255 for the comparison with 0x73, which is 115.
                int softVersion = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 255;
                boolean flga = false;
                // devices whose serial number starts with "0009" accept a longer UTF-8 name
                String devSn = BMSDataClass.VersionDataStruct.GetDevSn();
                if (appflag == 0)
                    if (devSn.length() > 4)
                        if (devSn.substring(0, 4).equals("0009")) {
                            flga = true;
                        }
                // The four-byte rule applies unless flga is set, or appflag is 1 with software
                // version 115 or later. getBytes() here uses the platform default charset.
                if (!flga && !(appflag == 1 && softVersion >= 0x73))
                {// only a 4-character name is accepted
                    data=btname.getBytes();
                    if(4 != data.length){
                        Toast.makeText(FactorySettingActivity_Hardware.this, "必须为4个数字或字母", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {// longer UTF-8 name, length limited in bytes
                    System.out.println("dev +softVersion"+softVersion);
                    // In the UTF-8 branch, common CJK characters take three bytes each. Nine of
                    // them make 27 bytes, refused under appflag 1 (limit 26) but accepted
                    // otherwise (limit 28); a plain ASCII name may be up to 26 or 28 characters.
                    data = (btname + "").getBytes(StandardCharsets.UTF_8);

                   if (26 < data.length && appflag == 1) {
                            Toast.makeText(FactorySettingActivity_Hardware.this, "修改长度必须不大于7个常用汉字或23个字符", Toast.LENGTH_SHORT).show();
                            return;
                    }
                    if (28 < data.length) {
                        Toast.makeText(FactorySettingActivity_Hardware.this, "修改长度必须不大于8个常用汉字或25个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                System.out.println("stiuk:btname="+data);
                sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0x29, data);
                BleDataUtils.paramIndex = 10041;
            } else {
                // Legacy protocols need exactly seven bytes, written to register 0x22 with index
                // 10034.
                data=btname.getBytes();
                if (7!= data.length) {
                    Toast.makeText(FactorySettingActivity_Hardware.this, "字符长度必须为7", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x22, data);
                BleDataUtils.paramIndex = 10034;
            }
            showConfirmDialog_new(sendTemp,getResources().getString(R.string.bt_name_str));
        } catch (Exception e) {

        }
    }


    @OnClick(2131296899)
    void iv_ble_display_Baudrate() {
        // Under protocol 1 the buttons map 9600 → 0, 4800 → 1, 115200 → 2 and 921600 → 3. With
        // other protocols the field keeps its earlier value, so a -1 there gives the prompt toast.
        if (1 == BMSDataClass.mMbsProto) {
            if (rb_ble_display_Baudrate9600.isChecked()) {
                BleDisplayBaudrate = 0;
            } else if (rb_ble_display_Baudrate4800.isChecked()) {
                BleDisplayBaudrate = 1;
            } else if (rb_ble_display_Baudrate115200.isChecked()) {
                BleDisplayBaudrate = 2;
            } else if (rb_ble_display_Baudrate921600.isChecked()) {
                BleDisplayBaudrate = 3;
            }
        }
        if (BleDisplayBaudrate == -1) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] data = new byte[2];
        byte[] sendTemp;
        data[1] = 0;
        // The code goes in the first byte with a zero second byte, for register 0x673 with index
        // 11651 (10000 + 1651).
        data[0] = (byte) (BleDisplayBaudrate % 256);
        sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0x673, data);
        BleDataUtils.paramIndex = 11651;
        showConfirmDialog(sendTemp);

    }

    /**
     * 自动睡眠设置
     */
    @OnClick(R.id.tv_autosleep_time_show)
    void autoSleepSetting() {
        byte[] data = new byte[2];
        int autoSleepSettingFlag = -1;
        // "On" is 1 under protocol 1 and 3 otherwise, and "off" is 0 for both. Protocol 1 uses
        // register 0x40a and legacy protocols use 0x1E, both through CodingSetDataMsg with index
        // 11034.
        if (rb_autosleep_on.isChecked()) {
            if (1 == BMSDataClass.mMbsProto) {
                autoSleepSettingFlag = 1;
            } else {
                autoSleepSettingFlag = 3;
            }
        } else if (rb_autosleep_off.isChecked()) {
            autoSleepSettingFlag = 0;
        }
        if (-1 == autoSleepSettingFlag) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] sendTemp;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte) autoSleepSettingFlag;
            data[1] = 0;
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x40a, data);
        } else {
            data[0] = (byte) autoSleepSettingFlag;
            data[1] = 0;
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x1E, data);
        }
        BleDataUtils.paramIndex = 11034;
        showConfirmDialog(sendTemp);

    }

    /**
     * Status command with an empty payload to register 0x42c. It goes through the dialog that
     * skips the lock check.
     */
    @OnClick(R.id.tv_yizxhfdk)
    void tv_yizxhfdk() {
        byte[] data = new byte[]{};
        byte[] sendTemp;
        sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x42c, data);
        BleDataUtils.paramIndex = 11068;
        onlyForStatusSettingShowDialog(sendTemp);
    }

    /**
     * Empty payload to register 0x42d. tv_auHtEN_disen sends [0, 0] to the same register, so only
     * the payload length separates the two commands.
     */
    @OnClick(R.id.tv_auHtEN_en)
    void tv_auHtEN_en() {
        byte[] data = new byte[]{};
        byte[] sendTemp;
        sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x42d, data);
        BleDataUtils.paramIndex = 11069;
        onlyForStatusSettingShowDialog(sendTemp);
    }

    @OnClick(R.id.tv_auHtEN_disen)
    void tv_auHtEN_disen() {
        byte[] data = new byte[]{0, 0};
        byte[] sendTemp;
        sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x42d, data);
        BleDataUtils.paramIndex = 11069;
        onlyForStatusSettingShowDialog(sendTemp);
    }

    /**
     * Empty payload to register 0x42e; tv_maHtEN_disen sends [0, 0] to the same register.
     */
    @OnClick(R.id.tv_maHtEN_en)
    void tv_maHtEN_en() {
        byte[] data = new byte[]{};
        byte[] sendTemp;
        sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x42e, data);
        BleDataUtils.paramIndex = 11070;
        onlyForStatusSettingShowDialog(sendTemp);
    }

    @OnClick(R.id.tv_maHtEN_disen)
    void tv_maHtEN_disen() {
        byte[] data = new byte[]{0, 0};
        byte[] sendTemp;
        sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x42e, data);
        BleDataUtils.paramIndex = 11070;
        onlyForStatusSettingShowDialog(sendTemp);
    }

    @OnClick(R.id.tv_cddk)
    void cddk() {
        byte[] data = new byte[2];
        byte[] sendTemp;
        // Protocol 1 sends [0, 0] to register 0x3f5, while cdxh sends [1, 0] to the same register.
        // Legacy protocols use register 0x0b with first byte 2 here and 1 in cdxh.
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (0);
            data[1] = (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3f5, data);
            BleDataUtils.paramIndex = 11013;
        } else {
            data[0] = (byte) (0x0002);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x0b, data);
            BleDataUtils.paramIndex = 10011;
        }
        onlyForStatusSettingShowDialogB(sendTemp);
    }

    @OnClick(R.id.tv_cdxh)
    void cdxh() {
        byte[] data = new byte[2];
        byte[] sendTemp;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte) (0x0001);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3f5, data);
            BleDataUtils.paramIndex = 11013;
        } else {
            data[0] = (byte) (0x0001);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x0b, data);
            BleDataUtils.paramIndex = 10011;
        }
        onlyForStatusSettingShowDialogB(sendTemp);
    }

    /**
     * Protocol 1 sends [0, 0] to register 0x3f4, and fdxh sends [1, 0] there. Legacy protocols use
     * register 0x12 with first byte 2 here and 1 in fdxh.
     */
    @OnClick(R.id.tv_fddk)
    void fddk() {
        byte[] data = new byte[2];
        byte[] sendTemp;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (0);
            data[1] = (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3f4, data);
            BleDataUtils.paramIndex = 11012;
        } else {
            data[0] = (byte) (0x0002);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x12, data);
            BleDataUtils.paramIndex = 10018;
        }
        onlyForStatusSettingShowDialogB(sendTemp);
    }

    @OnClick(R.id.tv_fdxh)
    void fdxh() {
        byte[] data = new byte[2];
        byte[] sendTemp;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte) (0x0001);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3f4, data);
            BleDataUtils.paramIndex = 11012;
        } else {
            data[0] = (byte) (0x0001);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x12, data);
            BleDataUtils.paramIndex = 10018;
        }
        onlyForStatusSettingShowDialogB(sendTemp);
    }

    /**
     * Protocol 1 sends [0, 0] to register 0x3fb with index 11019; legacy protocols send [1, 0] to
     * register 0x0a with index 10010.
     */
    @OnClick(R.id.tv_hfcc)
    void hfcc() {
        byte[] data = new byte[2];
        byte[] sendTemp;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0;
            data[1] = (byte) 0;
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3fb, data);
            BleDataUtils.paramIndex = 11019;
        } else {
            data[0] = (byte) (0x0001);
            data[1] = (byte) (0);
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x0a, data);
            BleDataUtils.paramIndex = 10010;
        }
        onlyForStatusSettingShowDialog(sendTemp);
    }

    /**
     * Protocol 1 encodes [0, 0] for register 0x3fa. Other protocols get a prebuilt six-byte frame
     * starting with 0x3a that does not go through the encoder.
     */
    @OnClick(R.id.tv_sbcq)
    void sbcq() {
        byte[] data = new byte[2];
        byte[] sendTemp = null;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0;
            data[1] = (byte) 0;
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3fa, data);
        } else {
            sendTemp = new byte[]{0x3a, 0, 0, 0, 0, 0};
        }
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialog(sendTemp);
    }

    /**
     * Same 0x3fa payload as sbcq under protocol 1. With other protocols the payload stays null,
     * and confirming only clears the index.
     */
    @OnClick(R.id.dengban_restart)
    void dengban_restart() {
        byte[] data = new byte[2];
        byte[] sendTemp = null;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0;
            data[1] = (byte) 0;
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x3fa, data);
        }
        BleDataUtils.paramIndex = 10024;
        onlyZtszShowDialog(sendTemp,getResources().getString(R.string.dbhfcc));
    }

    /**
     * Protocol 1 sends [1, 0] to register 0x640. With other protocols the payload stays null, and
     * confirming writes nothing.
     */
    @OnClick(R.id.IC_restart)
    void IC_restart() {
        byte[] data = new byte[2];
        byte[] sendTemp = null;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 1;
            data[1] = (byte) 0;
            sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x640, data);
        }
        BleDataUtils.paramIndex = 10001;
        onlyZtszShowDialog(sendTemp,getResources().getString(R.string.ichfcc));
    }

    @OnClick(R.id.btn_protoconfig)
    void protoconfigSetting(){
        int protoconfigTemp = -1;
        BMSDataClass.VersionDataStruct.GetProductName();
        // The hex codes equal the decimal values initData reads from GetProtoType, for example
        // 0x0B = 11 and 0x25 = 37, so the checked button sends back the code that checked it.
        if(rb_xn.isChecked()){
            protoconfigTemp = 0x03;
        }  else if(rb_sk.isChecked()){
            protoconfigTemp = 0x0B;
        }  else if(rb_9cx.isChecked()){
            protoconfigTemp = 0x12;
        } else if(rb_9qs.isChecked()){
                protoconfigTemp = 0x13;
        } else if(rb_9bp.isChecked()){
            protoconfigTemp = 0x15;
        } else if(rb_xngf.isChecked()){
            protoconfigTemp = 0x25;
        } else if (rb_9bxcl.isChecked()){
            protoconfigTemp = 0x19;
        } else if (rb_ydg5.isChecked()){
            protoconfigTemp = 0x17;
        }

        // -1 means none of the eight listed buttons is checked; the warning toast ends the
        // handler.
        if (protoconfigTemp == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Requires protocol 1 and protoConfisupport equal to 1; otherwise the
        // protocol_type_not_supported toast is shown and nothing is sent.
        if (!((1 == BMSDataClass.mMbsProto) && (1 == BMSDataClass.VersionDataStruct.protoConfisupport))) {
            Toast.makeText(this, getResources().getString(R.string.protocol_type_not_supported),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] data = new byte[2];

        // The payload is [1, code] for register 0x3A with index 10058.
        data[0] = 1;
        data[1] = (byte)protoconfigTemp;

        byte[] send = BMSDataClass.CodingSetDataMsg((short)0x3A, data);
        BleDataUtils.paramIndex = 10058;

        showConfirmDialog(send);
    }

    /**
     * Sends [0, 1] to register 0x3A, the register protoconfigSetting writes with first byte 1. No
     * protocol check is made here, so the generic dialog's lock check is the only gate.
     */
    @OnClick(R.id.btn_Ceshi)
    void Ceshi(){


            byte[] data = new byte[2];

        data[0] = 0x00;
        data[1] = 0x01;
        byte[] send = BMSDataClass.CodingSetDataMsg((short)0x3A, data);
        BleDataUtils.paramIndex = 10058;

        showConfirmDialog(send);
    }


    @OnClick(R.id.btn_lamp_board)
    void lampBoardSetting(){

        int type = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            if (this.rb_lcd.isChecked()) {
                type = 0;
            } else if (this.rb_led5.isChecked()) {
                type = 1;
            } else if (this.rb_led4.isChecked()) {
                type = 2;
            }
        }

        // The radios are read only under protocol 1, so with other protocols type stays -1 and
        // this toast also acts as the protocol check. Protocol 1 writes [0, type] to register
        // 0x96.
        if (type == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x00;
            data[1] = (byte)type;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0x96, data);
            BleDataUtils.paramIndex = 10150;

            showConfirmDialog_new(send, getResources().getString(R.string.lampboard_type));
        }
    }


    @OnClick(R.id.scd_delay_bt)
    void scdDelaySetting(){

        int scd_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            if (this.scd_delay_100.isChecked()) {
                scd_delay = 1;
            } else if (this.scd_delay_200.isChecked()) {
                scd_delay = 2;
            } else if (this.scd_delay_400.isChecked()) {
                scd_delay = 3;
            }
        }

        // Buttons map 100 → 1, 200 → 2 and 400 → 3 into [0, code] for register 0xC7. Code 0 can
        // only be sent through HB_scdDelaySetting.
        if (scd_delay == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x00;
            data[1] = (byte)scd_delay;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xC7, data);
            BleDataUtils.paramIndex = 10199;

            showConfirmDialog_new(send, getResources().getString(R.string.scd_delay));
        }
    }
    @OnClick(R.id.VC_enable_bt)
    void VCEnableSetting(){

        int VCEnable = -1;
        byte[] data = new byte[2];

        // The radios are read only under protocol 1, so with other protocols VCEnable stays -1 and
        // the toast returns before showConfirmDialog can see a null payload.
        if (1 == BMSDataClass.mMbsProto) {

            if (this.VC_enable_close.isChecked()) {
                VCEnable = 0;
            } else if (this.VC_enable_open.isChecked()) {
                VCEnable = 1;
            } else if (this.VC_enable_clear.isChecked()) {
                VCEnable = 2;
            }
        }

        if (VCEnable == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] send = null;
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte)VCEnable;
            data[1] = 0x00;
            // Code 2 goes to register 0x424 with index 11060; codes 0 and 1 go to register 0x418
            // with index 11048. In both cases the code sits in the first byte.
            if(VCEnable == 2){
                send = BMSDataClass.CodingSetDataMsg((short)0x424, data);
                BleDataUtils.paramIndex = 11060;
            }else{
                send = BMSDataClass.CodingSetDataMsg((short)0x418, data);
                BleDataUtils.paramIndex = 11048;
            }
        }
        showConfirmDialog(send);
    }

    @OnClick(R.id.autotem_fau_bt)
    void autotem_fau_Setting(){
        int tmp_fault_check = -1;
        byte[] data = new byte[2];

        if (1 != BMSDataClass.mMbsProto) {
            return;
        }
        // On → 0 and off → 1, the same codes initData reads; the payload goes to register 0x3F2
        // through showConfirmDialogtmp_gzjc.
        if(this.tmp_fault_check_on.isChecked()) {
            tmp_fault_check = 0;
        }
        else if (this.tmp_fault_check_off.isChecked()) {
            tmp_fault_check = 1;
        }

        if (tmp_fault_check == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        data[0] = (byte)tmp_fault_check;
        data[1] = 0x00;

        byte[] send = BMSDataClass.CodingSetDataMsg((short)0x3F2, data);
        BleDataUtils.paramIndex = 11034;

        showConfirmDialogtmp_gzjc( send);
    }

    @OnClick(R.id.HB_scd_delay_bt)
    void HB_scdDelaySetting(){

        int scd_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // HB buttons map 128 → 0, 256 → 1, 320 → 2 and 512 → 3 into [0, code] for register
            // 0xC7, the register scdDelaySetting also writes.
            if (this.HB_scd_delay_128.isChecked()) {
                scd_delay = 0;
            } else if (this.HB_scd_delay_256.isChecked()) {
                scd_delay = 1;
            } else if (this.HB_scd_delay_320.isChecked()) {
                scd_delay = 2;
            } else if (this.HB_scd_delay_512.isChecked()) {
                scd_delay = 3;
            }
        }

        if (scd_delay == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x00;
            data[1] = (byte)scd_delay;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xC7, data);
            BleDataUtils.paramIndex = 10199;

            showConfirmDialog_new(send, getResources().getString(R.string.scd_delay));
        }
    }

    @OnClick(R.id.HB_dtgybhycsj_delay_seting)
    void HB_dtgybhycsjdelaySeting(){

        int dtgybhycsj_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0..3 from the buttons 0_2, 1, 2 and 5 are written as [1, code] to register
            // 0xAB, the register ovDelaySet writes with a free-form delay.
            if (this.HB_dtgybhycsj_delay_0_2.isChecked()) {
                dtgybhycsj_delay = 0;
            } else if (this.HB_dtgybhycsj_delay_1.isChecked()) {
                dtgybhycsj_delay = 1;
            } else if (this.HB_dtgybhycsj_delay_2.isChecked()) {
                dtgybhycsj_delay = 2;
            } else if (this.HB_dtgybhycsj_delay_5.isChecked()) {
                dtgybhycsj_delay = 3;
            }
        }

        if (dtgybhycsj_delay == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte)dtgybhycsj_delay;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xAB, data);
            BleDataUtils.paramIndex = 10171;

            showConfirmDialog_new(send, getResources().getString(R.string.dtgybhycsj_delay));
        }
    }

    @OnClick(R.id.HB_dtqybhycsj_delay_seting)
    void HB_dtqybhycsjdelaySeting(){

        int dtqybhycsj_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0..3 from the buttons 0_5, 1, 2 and 5 are written as [1, code] to register
            // 0xAE, which uvDelaySet also writes.
            if (this.HB_dtqybhycsj_delay_0_5.isChecked()) {
                dtqybhycsj_delay = 0;
            } else if (this.HB_dtqybhycsj_delay_1.isChecked()) {
                dtqybhycsj_delay = 1;
            } else if (this.HB_dtqybhycsj_delay_2.isChecked()) {
                dtqybhycsj_delay = 2;
            } else if (this.HB_dtqybhycsj_delay_5.isChecked()) {
                dtqybhycsj_delay = 3;
            }
        }
        if (dtqybhycsj_delay == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte)dtqybhycsj_delay;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xAE, data);
            BleDataUtils.paramIndex = 10174;
            showConfirmDialog_new(send, getResources().getString(R.string.dtqybhycsj_delay));
        }
    }

    @OnClick(R.id.HBjhkqyc_bt)
    void HBjhkqyc_Seting(){

        int HBjhkqyc = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0..3 are written as [code, 0] to register 0x8E. The byte order differs from
            // the [1, code] handlers around it.
            if (this.HBjhkqyc_x.isChecked()) {
                HBjhkqyc = 0;
            } else if (this.HBjhkqyc_20.isChecked()) {
                HBjhkqyc = 1;
            } else if (this.HBjhkqyc_30.isChecked()) {
                HBjhkqyc = 2;
            } else if (this.HBjhkqyc_50.isChecked()) {
                HBjhkqyc = 3;
            }
        }
        if (HBjhkqyc == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte)HBjhkqyc;
            data[1] = 0x00;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0x8E, data);
            BleDataUtils.paramIndex = 10142;
            showConfirmDialog_new(send, getResources().getString(R.string.HBjhkqyc));
        }
    }

    @OnClick(R.id.HBcdglbhys_seting)
    void HBcdglbhys_Seting(){

        int HBcdglbhys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0..3 are written as [1, code] to register 0xBA with index 10186.
            if (this.HBcdglbhys_100.isChecked()) {
                HBcdglbhys = 0;
            } else if (this.HBcdglbhys_1.isChecked()) {
                HBcdglbhys = 1;
            } else if (this.HBcdglbhys_3.isChecked()) {
                HBcdglbhys = 2;
            } else if (this.HBcdglbhys_10.isChecked()) {
                HBcdglbhys = 3;
            }
        }
        if (HBcdglbhys == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte)HBcdglbhys;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xBA, data);
            BleDataUtils.paramIndex = 10186;
            showConfirmDialog_new(send, getResources().getString(R.string.HBcdglbhys));
        }
    }

    @OnClick(R.id.HBfdgl1bhys_seting)
    void HBfdgl1bhys_Seting(){

        int HBfdgl1bhys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0..3 are written as [1, code] to register 0xC4, which ocDelaySet also writes
            // with its free-form value.
            if (this.HBfdgl1bhys_500.isChecked()) {
                HBfdgl1bhys = 0;
            } else if (this.HBfdgl1bhys_1.isChecked()) {
                HBfdgl1bhys = 1;
            } else if (this.HBfdgl1bhys_2.isChecked()) {
                HBfdgl1bhys = 2;
            } else if (this.HBfdgl1bhys_5.isChecked()) {
                HBfdgl1bhys = 3;
            }
        }
        if (HBfdgl1bhys == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte)HBfdgl1bhys;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xC4, data);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog_new(send, getResources().getString(R.string.HBfdgl1bhys));
        }
    }

    @OnClick(R.id.HBfdgl2bhys_seting)
    void HBfdgl2bhys_Seting(){

        int HBfdgl2bhys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0..3 are written as [code, 0] to register 0xFC with index 10252.
            if (this.HBfdgl2bhys_50.isChecked()) {
                HBfdgl2bhys = 0;
            } else if (this.HBfdgl2bhys_100.isChecked()) {
                HBfdgl2bhys = 1;
            } else if (this.HBfdgl2bhys_200.isChecked()) {
                HBfdgl2bhys = 2;
            } else if (this.HBfdgl2bhys_500.isChecked()) {
                HBfdgl2bhys = 3;
            }
        }
        if (HBfdgl2bhys == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte)HBfdgl2bhys;
            data[1] = 0x00;

            byte[] send = BMSDataClass.CodingSetDataMsg((short) 0xFC, data);
            BleDataUtils.paramIndex = 10252;
            showConfirmDialog_new(send, getResources().getString(R.string.HBfdgl2bhys));
        }
    }

    @OnClick(R.id.HBjhjrys_bt)
    void HBjhjrys_Seting(){

        int HBjhjrys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            // Codes 0 and 1 are written as [code, 0] to register 0xFB with index 10251.
            if (this.HBjhjrys_0_5.isChecked()) {
                HBjhjrys = 0;
            } else if (this.HBjhjrys_5.isChecked()) {
                HBjhjrys = 1;
            }
        }
        if (HBjhjrys == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte)HBjhjrys;
            data[1] = 0x00;

            byte[] send = BMSDataClass.CodingSetDataMsg((short) 0xFB, data);
            BleDataUtils.paramIndex = 10251;
            showConfirmDialog_new(send, getResources().getString(R.string.HBjhjrys));
        }
    }

    @OnClick(R.id.bt_pwd)
    void btPasswd(){

        // Trimmed, so spaces before or after the digits are not counted in the length test.
        String strTemp = bt_pwd_new.getText().toString().trim();

        if(StringUtils.isEmpty(strTemp)){
            String weekOfnum = this.getResources().getString(R.string.szzbnwk);
            Toast.makeText(this, weekOfnum, Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            Pattern p = Pattern.compile("^[\\d]*$");
            if (1 == BMSDataClass.mMbsProto) {

                byte[] data = strTemp.getBytes();

                // The length test counts bytes from getBytes(), not characters, so a non-ASCII
                // character pushes the count past 4. The pattern allows digits only.
                if((4 == data.length)&&(p.matcher(strTemp).matches())){
                    // Protocol 1 writes register 0x2F and legacy protocols write 0x21, both
                    // through CodingSetDataMsgB with index 10033; an exception ends the handler
                    // with no message.
                    byte[] send = BMSDataClass.CodingSetDataMsgB((short) 0x2F, data);
                    BleDataUtils.paramIndex = 10033;
                    showConfirmDialog_new(send, getResources().getString(R.string.bt_pwd_str));
                }else{
                    Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
                }

            } else {

                byte[] data = strTemp.getBytes();

                if((4 == data.length)&&(p.matcher(strTemp).matches())){
                    byte[] send = BMSDataClass.CodingSetDataMsgB((short) 0x21, data);
                    BleDataUtils.paramIndex = 10033;
                    showConfirmDialog_new(send, getResources().getString(R.string.bt_pwd_str));
                }else{
                    Toast.makeText(this, "字符长度必须为4，,且必须是数字", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_setting_hardware;
    }

}
