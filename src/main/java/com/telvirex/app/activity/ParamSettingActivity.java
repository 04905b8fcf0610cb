/*
 * Shows the settings held in BMSDataClass next to input fields and radio groups. It turns a value
 * the user enters or picks into an encoded set-command, which is written through BleDataUtils once
 * a confirmation dialog is accepted. The stored appflag preference picks which rows onResume hides
 * or shows, and in several handlers it also picks the accepted range and the encoding.
 * BMSDataClass.mMbsProto picks between register numbers, byte layouts and the CodingSetDataMsgB or
 * CodingSetDataMsg encoders. A typical click handler checks its input, builds a two-byte payload
 * (low byte first where a number spans two bytes), sets BleDataUtils.paramIndex and passes the
 * frame to a dialog method whose confirm button performs the write. Between onResume and onStop
 * the screen is registered on EventBus, and an event keyed "0x11" reruns refreshList so the
 * current-value labels follow new data.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class ParamSettingActivity extends BaseActivity {
    private static String TAG = com.telvirex.app.activity.ParamSettingActivity.class.getSimpleName();
    /**
     * Static, so once the title multi-tap has revealed the extra rows the flag stays true for
     * later instances of this screen in the same process; initData reads it to show those rows
     * again, and the tap handler ignores further taps while it is set.
     */
    private static boolean HintSetViewFlag = false;
    /**
     * Public and static, and not assigned anywhere in this class; li_start_equilibrium refuses to
     * send when it is below 1500 and otherwise truncates it to int and sends it as two bytes, low
     * byte first.
     */
    public static double MinVol_equilibrium;
    public static String slopee;
    /**
     * Tap-gesture state: lastClickTime is 0 when no sequence is running, otherwise the time of the
     * last counted tap; clickCount is the number of taps in the current sequence. Both go back to
     * 0 whenever a sequence ends or breaks.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;

    /**
     * Counts taps on the title that come within 1000 ms of the one before. Trace: tap 1 stores the
     * time and makes the count 1; tap 2 within a second makes it 2 and shows a toast built from
     * tip1, the remaining count 3 - 2 = 1, and tip3; tap 3 within a second passes both checks,
     * resets the state, sets HintSetViewFlag and makes the rows visible. A tap after a longer gap
     * only resets the counters, so the tap after it starts a new sequence.
     */
    @OnClick(R.id.tv_cssz_title)
    void tv_cssz_titleClick() {
        // Once the rows are revealed, further taps just clear the counters, so no hint toast
        // appears again.
        if (HintSetViewFlag) {
            lastClickTime = 0;
            clickCount = 0;
            return;
        }

        if (lastClickTime == 0) {
            /* 首次点击 */
            lastClickTime = System.currentTimeMillis();
            clickCount++;
        } else {
            // The gap is measured from the previous counted tap, not from the first one, so three
            // taps 900 ms apart still complete the gesture.
            if ((System.currentTimeMillis() - lastClickTime) <= 1000) {
                /* 第n次及以上且在间隔时间内点 */
                lastClickTime = System.currentTimeMillis();
                clickCount++;

                if (clickCount < 2) {
                    return;
                } else if (clickCount == 2) {
                    /* 第一次连续多击，给出提示 */
                    ToastUtil.showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.tip1) + (3 - clickCount) + getApplicationContext().getResources().getString(R.string.tip3), Toast.LENGTH_SHORT);
                    return;
                }
                // Reached only on the third quick tap; the counters are cleared before the views
                // change so a later gesture starts from zero.
                lastClickTime = 0;
                clickCount = 0;

                /* 满足条件的连续多击 */
                HintSetViewFlag = true;
                // li_hintset is shown only for appflag 0, while li_soc_gain is shown whatever the
                // appflag; initData repeats these two steps when HintSetViewFlag is already set as
                // the screen opens.
                if (appflag == 0) {
                    LinearLayout view_hintset = (LinearLayout) findViewById(R.id.li_hintset);
                    view_hintset.setVisibility(View.VISIBLE);
                }
                LinearLayout view_soc_gain = (LinearLayout) findViewById(R.id.li_soc_gain);
                view_soc_gain.setVisibility(View.VISIBLE);
            } else {
                /* 第n次及以上但不满足间隔时间 */
                lastClickTime = 0;
                clickCount = 0;
                return;
            }
        }
    }

    /**
     * Radio buttons bound by ButterKnife. initData checks one button per group from the stored
     * code, and the matching click handler reads isChecked to choose the code it sends. For
     * HB_dtgybhycsj the buttons 0_2, 1, 2 and 5 stand for codes 0 to 3 in that order, both in
     * initData (GetHBOvDelay) and in HB_dtgybhycsjdelaySeting.
     */
    @BindView(R.id.HB_dtgybhycsj_delay_0_2)
    RadioButton HB_dtgybhycsj_delay_0_2;
    @BindView(R.id.HB_dtgybhycsj_delay_1)
    RadioButton HB_dtgybhycsj_delay_1;
    @BindView(R.id.HB_dtgybhycsj_delay_2)
    RadioButton HB_dtgybhycsj_delay_2;
    @BindView(R.id.HB_dtgybhycsj_delay_5)
    RadioButton HB_dtgybhycsj_delay_5;
    /**
     * HB_dtqybhycsj buttons 0_5, 1, 2 and 5 map to codes 0 to 3, both when initData reads
     * GetHBUvDelay and when HB_dtqybhycsjdelaySeting sends.
     */
    @BindView(R.id.HB_dtqybhycsj_delay_0_5)
    RadioButton HB_dtqybhycsj_delay_0_5;
    @BindView(R.id.HB_dtqybhycsj_delay_1)
    RadioButton HB_dtqybhycsj_delay_1;
    @BindView(R.id.HB_dtqybhycsj_delay_2)
    RadioButton HB_dtqybhycsj_delay_2;
    @BindView(R.id.HB_dtqybhycsj_delay_5)
    RadioButton HB_dtqybhycsj_delay_5;
    /**
     * HB_scd_delay buttons 128, 256, 320 and 512 are codes 0 to 3. Codes 1 to 3 are shared with
     * the scd_delay_100/200/400 group, and initData checks a button in both groups for those
     * codes.
     */
    @BindView(R.id.HB_scd_delay_128)
    RadioButton HB_scd_delay_128;
    @BindView(R.id.HB_scd_delay_256)
    RadioButton HB_scd_delay_256;
    @BindView(R.id.HB_scd_delay_320)
    RadioButton HB_scd_delay_320;
    @BindView(R.id.HB_scd_delay_512)
    RadioButton HB_scd_delay_512;
    /**
     * The suffix is not the code: HBcdglbhys_100 is code 0, then 1, 3 and 10 are codes 1, 2 and 3
     * in initData and HBcdglbhys_Seting.
     */
    @BindView(R.id.HBcdglbhys_1)
    RadioButton HBcdglbhys_1;
    @BindView(R.id.HBcdglbhys_10)
    RadioButton HBcdglbhys_10;
    @BindView(R.id.HBcdglbhys_100)
    RadioButton HBcdglbhys_100;
    @BindView(R.id.HBcdglbhys_3)
    RadioButton HBcdglbhys_3;
    /**
     * HBfdgl1bhys_500 is code 0, then 1, 2 and 5 are codes 1 to 3.
     */
    @BindView(R.id.HBfdgl1bhys_1)
    RadioButton HBfdgl1bhys_1;
    @BindView(R.id.HBfdgl1bhys_2)
    RadioButton HBfdgl1bhys_2;
    @BindView(R.id.HBfdgl1bhys_5)
    RadioButton HBfdgl1bhys_5;
    @BindView(R.id.HBfdgl1bhys_500)
    RadioButton HBfdgl1bhys_500;
    /**
     * HBfdgl2bhys 50, 100, 200 and 500 are codes 0 to 3 in order.
     */
    @BindView(R.id.HBfdgl2bhys_100)
    RadioButton HBfdgl2bhys_100;
    @BindView(R.id.HBfdgl2bhys_200)
    RadioButton HBfdgl2bhys_200;
    @BindView(R.id.HBfdgl2bhys_50)
    RadioButton HBfdgl2bhys_50;
    @BindView(R.id.HBfdgl2bhys_500)
    RadioButton HBfdgl2bhys_500;
    /**
     * Two codes only: 0_5 is 0 and 5 is 1; any other stored value leaves both unchecked.
     */
    @BindView(R.id.HBjhjrys_0_5)
    RadioButton HBjhjrys_0_5;
    @BindView(R.id.HBjhjrys_5)
    RadioButton HBjhjrys_5;
    /**
     * HBjhkqyc_x is code 0, then 20, 30 and 50 are codes 1 to 3, used by initData
     * (GetHBEnBalceDiffVolEnterValue) and HBjhkqyc_Seting.
     */
    @BindView(R.id.HBjhkqyc_20)
    RadioButton HBjhkqyc_20;
    @BindView(R.id.HBjhkqyc_30)
    RadioButton HBjhkqyc_30;
    @BindView(R.id.HBjhkqyc_50)
    RadioButton HBjhkqyc_50;
    @BindView(R.id.HBjhkqyc_x)
    RadioButton HBjhkqyc_x;
    /**
     * close is 0, open is 1 and clear is 2; VCEnableSetting sends code 2 to a different register
     * from the other two codes.
     */
    @BindView(R.id.VC_enable_clear)
    RadioButton VC_enable_clear;
    @BindView(R.id.VC_enable_close)
    RadioButton VC_enable_close;
    @BindView(R.id.VC_enable_open)
    RadioButton VC_enable_open;
    /**
     * The label shows GetDevPwd; btPasswd reads the edit text after trimming spaces.
     */
    @BindView(R.id.tv_bt_passwd)
    TextView bt_pwd;
    @BindView(R.id.et_bt_passwd_new)
    EditText bt_pwd_new;
    @BindView(R.id.ceshi)
    Button ceshi;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    private SweetAlertDialog pDialog;

    /**
     * Each setting row pairs a *_now label, filled by initData and refreshList, with a *_new edit
     * text that the row's click handler parses. A handler never writes its label; the label
     * changes only when a later refresh reads new data.
     */
    @BindView(R.id.tv_dlbhdl_now)
    TextView tv_dlbhdl_now;
    @BindView(R.id.et_dlbhdl_new)
    EditText et_dlbhdl_new;

    @BindView(R.id.tv_ddyjzcddy_now)
    TextView tv_ddyjzcddy_now;
    @BindView(R.id.et_ddyjzcddy_new)
    EditText et_ddyjzcddy_new;

    @BindView(R.id.tv_dcgyz_now)
    TextView tvDcgyzNow;
    @BindView(R.id.tv_HBcmbhdl_now)
    TextView tv_HBcmbhdl_now;//满充电流
    @BindView(R.id.tv_dcqyz_now)
    TextView tvDcqyzNow;
    @BindView(R.id.tv_dcgyhfz_now)
    TextView tvDcgyhfzNow;
    @BindView(R.id.tv_dcqyhfz_now)
    TextView tvDcqyhfzNow;
    @BindView(R.id.et_dcgyz_new)
    EditText etDcgyznew;
    @BindView(R.id.et_dcqyz_new)
    EditText etDcqyznew;
    @BindView(R.id.et_dcgyhfz_new)
    EditText etDcgyhfznew;
    @BindView(R.id.et_dcqyhfz_new)
    EditText etDcqyhfznew;
    @BindView(R.id.et_HBcmbhdl_new)
    EditText et_HBcmbhdl_new;
    @BindView(R.id.tv_cdgwbjz_now)
    TextView tvCdgwbjzNow;
    @BindView(R.id.tv_cdgwbjhfz_now)
    TextView tvCdgwbjhfzNow;
    @BindView(R.id.tv_fdgwbjz_now)
    TextView tvFdgwbjzNow;
    @BindView(R.id.tv_fdgwbjhfz_now)
    TextView tvFdgwbjhfzNow;
    @BindView(R.id.tv_cddwbjz_now)
    TextView tvCddwbjzNow;
    @BindView(R.id.tv_cddwbjhfz_now)
    TextView tvCddwbjhfzNow;
    @BindView(R.id.tv_fddwbjz_now)
    TextView tvFddwbjzNow;
    @BindView(R.id.tv_fddwbjhfz_now)
    TextView tvFddwbjhfzNow;
    @BindView(R.id.et_cdgwbjz_new)
    EditText etCdgwbjznew;
    @BindView(R.id.et_cdgwbjhfz_new)
    EditText etCdgwbjhfznew;
    @BindView(R.id.et_fdgwbjz_new)
    EditText etFdgwbjznew;
    @BindView(R.id.et_fdgwbjhfz_new)
    EditText etFdgwbjhfznew;
    @BindView(R.id.et_cddwbjz_new)
    EditText etCddwbjznew;
    @BindView(R.id.et_cddwbjhfz_new)
    EditText etCddwbjhfznew;
    @BindView(R.id.et_fddwbjz_new)
    EditText etFddwbjznew;
    @BindView(R.id.et_fddwbjhfz_new)
    EditText etFddwbjhfznew;

    @BindView(R.id.tv_fdglbjz_now)
    TextView tvFdglbjzNow;
    @BindView(R.id.tv_fdshglz_now)
    TextView tvFdshglzNow;
    @BindView(R.id.tv_cdglbjz_now)
    TextView tvCdglbjzNow;
    @BindView(R.id.tv_jhkqdy_now)
    TextView tvJhkqdyNow;
    @BindView(R.id.tv_socsz_now)
    TextView tvSocszNow;
    @BindView(R.id.tv_rlsz_now)
    TextView tvRlszNow;
    @BindView(R.id.tv_packcs_now)
    TextView tvPackcsNow;
    @BindView(R.id.tv_slope_now)
    TextView tvSlopeNow;
    @BindView(R.id.tv_soc_gain_now)
    TextView tvSocGainNow;
    @BindView(R.id.tv_bt_name_now)
    TextView tvBtNameNow;

    @BindView(R.id.et_fdglbjz_new)
    EditText etFdglbjznew;
    @BindView(R.id.et_fdshglz_new)
    EditText etFdshglznew;
    @BindView(R.id.et_cdglbjz_new)
    EditText etCdglbjznew;
    @BindView(R.id.et_jhkqdy_new)
    EditText etJhkqdynew;
    @BindView(R.id.et_socsz_new)
    EditText etSocsznew;
    @BindView(R.id.et_rlsz_new)
    EditText etRlsznew;
    @BindView(R.id.et_packcs_new)
    EditText etPackcsnew;
    @BindView(R.id.et_slope_new)
    EditText etSlopeNew;
    @BindView(R.id.et_soc_gain_new)
    EditText etSocGainNew;
    @BindView(R.id.et_bt_name_new)
    EditText etBtNameNew;

    @BindView(R.id.et_oc_delay_new)
    EditText etOcDelayNew;
    @BindView(R.id.et_uv_delay_new)
    EditText etUvDelayNew;
    @BindView(R.id.et_ov_delay_new)
    EditText etovDelayNew;
    @BindView(R.id.tv_oc_delay_now)
    TextView tvOcDelayNow;
    @BindView(R.id.tv_uv_delay_now)
    TextView tvUvDelayNow;
    @BindView(R.id.tv_ov_delay_now)
    TextView tvovDelayNow;

    @BindView(R.id.et_autosleep_time_new)
    EditText etAutoSleepTimeNew;
    @BindView(R.id.tv_autosleep_time_now)
    TextView tvAutoSleepTimeNow;

    /**
     * Kept as a field, so it holds the last code chosen. settingBatteryType either assigns it or
     * returns before using it, and the codes differ by protocol: 0 to 3 under mMbsProto 1 and 1 to
     * 4 otherwise.
     */
    private int batteryType = -1;
    /**
     * Baud-rate code, -1 until first set. Because it is a field and the radios are read only under
     * mMbsProto 1, under another protocol a code stored by an earlier click is sent again, and
     * while it is still -1 an empty-value toast appears.
     */
    private int BleDisplayBaudrate = -1;

    /**
     * Battery-type radios. initData and refreshList compare the device's battery-type text with
     * localized resource strings to decide which one to check.
     */
    @BindView(R.id.rb_ldr)
    RadioButton rbLdr;
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    @BindView(R.id.rb_tsl)
    RadioButton rbTsl;
    /**
     * Panel type: lcd is 0, led5 is 1 and led4 is 2, both in initData (GetPanelType) and in
     * lampBoardSetting.
     */
    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rg_battery_setting)
    RadioGroup rgBatterySetting;

    @BindView(R.id.rb_1000)
    RadioButton rb_1000;
    @BindView(R.id.rb_800)
    RadioButton rb_800;
    @BindView(R.id.rb_500)
    RadioButton rb_500;
    @BindView(R.id.rb_250)
    RadioButton rb_250;
    @BindView(R.id.rb_125)
    RadioButton rb_125;
    @BindView(R.id.rb_100)
    RadioButton rb_100;
    @BindView(R.id.rb_200)
    RadioButton rb_200;
    /**
     * Protocol radios. initData checks rb_9e, rb_mm or rb_AE2 from GetCanProtoType values 26, 39
     * and 139, and the others from GetProtoType codes; protoconfigSetting has a sending branch for
     * eight of them.
     */
    @BindView(R.id.rb_9bp)
    RadioButton rb_9bp;
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;
    @BindView(R.id.rb_9cx)
    RadioButton rb_9cx;
    @BindView(R.id.rb_9e)
    RadioButton rb_9e;
    @BindView(R.id.rb_9qs)
    RadioButton rb_9qs;
    @BindView(R.id.rb_AE2)
    RadioButton rb_AE2;
    @BindView(R.id.rb_AE4SE)
    RadioButton rb_AE4SE;
    @BindView(R.id.rb_mm)
    RadioButton rb_mm;
    @BindView(R.id.rb_sk)
    RadioButton rb_sk;
    @BindView(R.id.rb_xn)
    RadioButton rb_xn;
    @BindView(R.id.rb_xngf)
    RadioButton rb_xngf;
    @BindView(R.id.rb_ydg5)
    RadioButton rb_ydg5;
    /**
     * Host is code 0 and slave is code 1, in initData (GetHost_and_slaveValue) and
     * Host_and_slave_setting.
     */
    @BindView(R.id.rb_slave)//从机
    RadioButton rb_slave;
    @BindView(R.id.rb_Host)//主机
    RadioButton rb_Host;
    /**
     * auto_reset is code 0 and auto_lock is code 1; initData treats any nonzero GetKeyType as
     * auto_lock.
     */
    @BindView(R.id.rb_auto_reset_key)//自动弹出
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rb_auto_lock_key)//需长按
    RadioButton rb_auto_lock_key;
    /**
     * On is sent as 0x01 under mMbsProto 1 and 0x03 otherwise, and off as 0; initData checks on
     * only when GetAutoSleepType is exactly 1.
     */
    @BindView(R.id.rb_autosleep_on)//打开
    RadioButton rb_autosleep_on;
    @BindView(R.id.rb_autosleep_off)//关闭
    RadioButton rb_autosleep_off;
    /**
     * In iv_ble_display_Baudrate the buttons for 9600, 4800, 115200 and 921600 give codes 0 to 3.
     */
    @BindView(R.id.rb_ble_display_Baudrate9600)
    RadioButton rb_ble_display_Baudrate9600;//9600
    @BindView(R.id.rb_ble_display_Baudrate4800)
    RadioButton rb_ble_display_Baudrate4800;
    @BindView(R.id.rb_ble_display_Baudrate115200)
    RadioButton rb_ble_display_Baudrate115200;
    @BindView(R.id.rb_ble_display_Baudrate921600)
    RadioButton rb_ble_display_Baudrate921600;
    /**
     * CAN rate codes: 1000k 0, 800k 1, 500k 2, 250k 3, 125k 4, 100k 5, 200k 6. initData and
     * can_pro_setting use the same table.
     */
    @BindView(R.id.rb_can1000k)
    RadioButton rb_can1000k;
    @BindView(R.id.rb_can800k)
    RadioButton rb_can800k;
    @BindView(R.id.rb_can500k)
    RadioButton rb_can500k;
    @BindView(R.id.rb_can250k)
    RadioButton rb_can250k;
    @BindView(R.id.rb_can125k)
    RadioButton rb_can125k;
    @BindView(R.id.rb_can100k)
    RadioButton rb_can100k;
    @BindView(R.id.rb_can200k)
    RadioButton rb_can200k;
    /**
     * open is code 1 and close is code 0; initData picks between them from IsHeatingFlag.
     */
    @BindView(R.id.rb_heatingflag_close)
    RadioButton rb_heatingflag_close;
    @BindView(R.id.rb_heatingflag_open)
    RadioButton rb_heatingflag_open;
    /**
     * scd_delay 100, 200 and 400 are codes 1 to 3; there is no button in this group for code 0.
     */
    @BindView(R.id.scd_delay_100)
    RadioButton scd_delay_100;
    @BindView(R.id.scd_delay_200)
    RadioButton scd_delay_200;
    @BindView(R.id.scd_delay_400)
    RadioButton scd_delay_400;
    /**
     * Inverted mapping: on is code 0 and off is code 1, so initData checks off when
     * GetTmpFaultCheck returns 1.
     */
    @BindView(R.id.tmp_fault_check_off)
    RadioButton tmp_fault_check_off;
    @BindView(R.id.tmp_fault_check_on)
    RadioButton tmp_fault_check_on;

    /**
     * Offset row: the label shows GetShuntOffset, and dlpyl sends the edit text as a signed 16-bit
     * value.
     */
    @BindView(R.id.et_dlpyl)
    EditText etdlpyl;
    @BindView(R.id.tv_dlpyl)
    TextView tv_dlpyl;

    /**
     * Status-command labels; tapping them runs cdxh, fdxh, fddk, cddk, hfcc and sbcq, which send
     * fixed payloads and take no input.
     */
    @BindView(R.id.tv_cdxh_setting)
    TextView tvCdxh;
    @BindView(R.id.tv_fdxh_setting)
    TextView tvFdxh;
    @BindView(R.id.tv_fddk_setting)
    TextView tvFddk;
    @BindView(R.id.tv_cddk_setting)
    TextView tvCddk;
    @BindView(R.id.tv_hfcc_setting)
    TextView tvHfcc;
    @BindView(R.id.tv_sbcq_setting)
    TextView tvSbcc;

    // NTC resistance table (kOhm), one entry per degree starting at -40 °C
    double[] Rarray = {289.3, 271.48, 255.217, 240.29, 226.52, 213.761, 201.893, 190.818, 180.452, 170.728, 161.587,
            152.979, 144.862, 137.201, 129.963, 123.12, 116.647, 110.522, 104.725, 99.237, 94.042, 89.123, 84.467,
            80.059, 75.886, 71.937, 68.199, 64.662, 61.316, 58.15, 55.155, 52.321, 49.641, 47.107, 44.709, 42.442,
            40.298, 38.27, 36.352, 34.537, 32.371, 31.198, 29.662, 28.208, 26.833, 25.531, 24.299, 23.133, 22.028,
            20.982, 19.893, 19.052, 18.162, 17.318, 16.518, 15.76, 15.04, 14.357, 13.71, 13.095, 12.511, 11.956, 11.429,
            10.928, 10.452, 10.0, 9.569, 9.16, 8.77, 8.399, 8.046, 7.71, 7.389, 7.084, 6.793, 6.516, 6.251, 5.999,
            5.758, 5.529, 5.309, 5.1, 4.9, 4.709, 4.526, 4.352, 4.185, 4.026, 3.873, 3.727, 3.588, 3.454, 3.326, 3.203,
            3.086, 2.973, 2.866, 2.762, 2.663, 2.568, 2.477, 2.39, 2.306, 2.226, 2.148, 2.074, 2.003, 1.935, 1.869,
            1.806, 1.745, 1.687, 1.631, 1.577, 1.525, 1.475, 1.427, 1.381, 1.337, 1.294, 1.253, 1.213, 1.175, 1.138,
            1.103, 1.065, 1.035, 1.004, 0.973, 0.944, 0.915};
    /**
     * One slot per Rarray entry. Rarray has 131 values, which by its comment covers -40 to 90
     * degrees, so an index is a temperature plus 40.
     */
    int[] temparray = new int[131];
    /**
     * Field initializers run when the activity object is built, so appflag is the preference value
     * at that moment. Many handlers call getInt("appflag") again instead of using the field, and
     * those calls see a later change. onResume adjusts the layout for values 1 and 2 and leaves it
     * as inflated for 0.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag = sharedPreferences.getInt("appflag", 0);

    /**
     * Fills temparray with Rarray[i] / (Rarray[i] + 10) * 512, truncated to int. Index 65 holds
     * 10.0, giving 10 / 20 * 512 = 256; index 0 holds 289.3, giving 494. The temperature handlers
     * for appflag 1 compute the same ratio inline rather than reading temparray.
     */
    public void Gettemparray() {
        for (int i = 0; i < temparray.length; i++) {
            temparray[i] = (int) (Rarray[i] / (Rarray[i] + 10) * 512);
        }
    }

    /**
     * Runs on every return to the screen: adjusts visibility for appflag 1 or 2, registers for
     * EventBus and sets BleDataUtils.paramIndex to SET_PARA_OFFSET. onStop undoes the last two
     * steps.
     */
    @Override
    public void onResume() {
        super.onResume();
        // For appflag 1 the plain delay, short-circuit, protocol, sleep and heating rows are
        // hidden, and the HB_ radio groups, the HB restart row, li_cdglbjz and li_ddyjzcddy are
        // shown.
        if (appflag == 1) {
            LinearLayout li_fddwbjz = (LinearLayout) findViewById(R.id.li_fddwbjz);
            LinearLayout li_Ov_delay = (LinearLayout) findViewById(R.id.li_Ov_delay);
            li_Ov_delay.setVisibility(View.GONE);
            LinearLayout li_fdcxglz = (LinearLayout) findViewById(R.id.li_fdcxglz);
            li_fdcxglz.setVisibility(View.GONE);
            LinearLayout li_fdssglz = (LinearLayout) findViewById(R.id.li_fdssglz);
            li_fdssglz.setVisibility(View.GONE);
            LinearLayout li_cdglbjz = (LinearLayout) findViewById(R.id.li_cdglbjz);
            li_cdglbjz.setVisibility(View.VISIBLE);
            LinearLayout li_packcs = (LinearLayout) findViewById(R.id.li_packcs);
            li_packcs.setVisibility(View.GONE);
            // Hidden when the low byte of the soft version is 110 or less: 0x6E, which is 110,
            // hides the password row and 111 keeps it.
            if ((BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF) <= 110) {
                LinearLayout li_bt_passwd = (LinearLayout) findViewById(R.id.li_bt_passwd);
                li_bt_passwd.setVisibility(View.GONE);
            }
            LinearLayout li_start_equilibrium = (LinearLayout) findViewById(R.id.li_start_equilibrium);
            li_start_equilibrium.setVisibility(View.GONE);
            LinearLayout li_autosleep_time = (LinearLayout) findViewById(R.id.li_autosleep_time);
            li_autosleep_time.setVisibility(View.GONE);
            // rg_battery_setting is hidden here and made visible again a few steps further down.
            // The end state for appflag 1 is a visible group with rb_tsl hidden, and the
            // iv_battery_setting button is hidden too.
            LinearLayout li_rb = (LinearLayout) findViewById(R.id.rg_battery_setting);
            li_rb.setVisibility(View.GONE);
            LinearLayout path_dlbhdl = (LinearLayout) findViewById(R.id.li_dlbhdl);
            path_dlbhdl.setVisibility(View.GONE);
            TextView tv_dclx = (TextView) findViewById(R.id.tv_dclx);
            RadioButton rb_tsl = (RadioButton) findViewById(R.id.rb_tsl);
            rb_tsl.setVisibility(View.GONE);
            li_rb = (LinearLayout) findViewById(R.id.rg_battery_setting);
            li_rb.setVisibility(View.VISIBLE);
            TextView hb_tv_autoSleep = (TextView) findViewById(R.id.tv_zdxmlx);
            hb_tv_autoSleep.setVisibility(View.GONE);
            LinearLayout hb_rg_autoSleep = (LinearLayout) findViewById(R.id.rg_autosleep_setting);
            hb_rg_autoSleep.setVisibility(View.GONE);
            TextView hb_tmp_fault_check = (TextView) findViewById(R.id.tmp_fault_check);
            hb_tmp_fault_check.setVisibility(View.GONE);
            LinearLayout hb_rg_tmp_fault_check = (LinearLayout) findViewById(R.id.rg_tmp_fault_check);
            hb_rg_tmp_fault_check.setVisibility(View.GONE);
            TextView li_xysz = (TextView) findViewById(R.id.tv_xysz);
            li_xysz.setVisibility(View.GONE);
            LinearLayout li_xyname = (LinearLayout) findViewById(R.id.li_xyname);
            li_xyname.setVisibility(View.GONE);
            LinearLayout li_rg_protoconfi_setting_can = (LinearLayout) findViewById(R.id.rg_protoconfi_setting_can);
            li_rg_protoconfi_setting_can.setVisibility(View.GONE);
            LinearLayout li_rg_protoconfi_setting = (LinearLayout) findViewById(R.id.rg_protoconfi_setting);
            li_rg_protoconfi_setting.setVisibility(View.GONE);
            LinearLayout li_rgztsz1 = (LinearLayout) findViewById(R.id.li_rgztsz1);
            li_rgztsz1.setVisibility(View.GONE);
            LinearLayout li_rgztsz2 = (LinearLayout) findViewById(R.id.li_rgztsz2);
            li_rgztsz2.setVisibility(View.GONE);
            TextView tv_hfcc_setting = (TextView) findViewById(R.id.tv_hfcc_setting);
            tv_hfcc_setting.setVisibility(View.GONE);
            TextView tv_sbcq_setting = (TextView) findViewById(R.id.tv_sbcq_setting);
            tv_sbcq_setting.setVisibility(View.GONE);
            LinearLayout li_HB_restart = (LinearLayout) findViewById(R.id.li_HB_restart);
            li_HB_restart.setVisibility(View.VISIBLE);
            TextView VC_enable = (TextView) findViewById(R.id.VC_enable);
            VC_enable.setVisibility(View.GONE);
            LinearLayout rg_VC_enable_setting = (LinearLayout) findViewById(R.id.rg_VC_enable_setting);
            rg_VC_enable_setting.setVisibility(View.GONE);
            ImageView _iv_battery_setting = (ImageView) findViewById(R.id.iv_battery_setting);
            _iv_battery_setting.setVisibility(View.GONE);

            LinearLayout path_fdcxglsj = (LinearLayout) findViewById(R.id.li_fdcxglsj);
            path_fdcxglsj.setVisibility(View.GONE);
            LinearLayout path_dtqybhycsj = (LinearLayout) findViewById(R.id.li_dtqybhycsj);
            path_dtqybhycsj.setVisibility(View.GONE);
            LinearLayout path_ddyjzcddy = (LinearLayout) findViewById(R.id.li_ddyjzcddy);
            path_ddyjzcddy.setVisibility(View.VISIBLE);
            TextView tv_dlbhys = (TextView) findViewById(R.id.tv_dlbhys);
            tv_dlbhys.setVisibility(View.VISIBLE);
            LinearLayout path_rb_scd = (LinearLayout) findViewById(R.id.rg_scd_delay_setting);
            path_rb_scd.setVisibility(View.GONE);
            LinearLayout HB_rb_scd_delay_setting = (LinearLayout) findViewById(R.id.HB_rg_scd_delay_setting);
            HB_rb_scd_delay_setting.setVisibility(View.VISIBLE);
            TextView tv_HBcdglbhys = (TextView) findViewById(R.id.tv_HBcdglbhys);
            tv_HBcdglbhys.setVisibility(View.VISIBLE);
            LinearLayout HBcdglbhys_setting = (LinearLayout) findViewById(R.id.HBcdglbhys_setting);
            HBcdglbhys_setting.setVisibility(View.VISIBLE);
            TextView tv_HBfdgl1bhys = (TextView) findViewById(R.id.tv_HBfdgl1bhys);
            tv_HBfdgl1bhys.setVisibility(View.VISIBLE);
            LinearLayout HBfdgl1bhys_setting = (LinearLayout) findViewById(R.id.HBfdgl1bhys_setting);
            HBfdgl1bhys_setting.setVisibility(View.VISIBLE);
            TextView tv_HBfdgl2bhys = (TextView) findViewById(R.id.tv_HBfdgl2bhys);
            tv_HBfdgl2bhys.setVisibility(View.VISIBLE);
            LinearLayout HBfdgl2bhys_setting = (LinearLayout) findViewById(R.id.HBfdgl2bhys_setting);
            HBfdgl2bhys_setting.setVisibility(View.VISIBLE);
            TextView tv_HBjhjrys = (TextView) findViewById(R.id.tv_HBjhjrys);
            tv_HBjhjrys.setVisibility(View.VISIBLE);
            LinearLayout HBjhjrys_setting = (LinearLayout) findViewById(R.id.HBjhjrys_setting);
            HBjhjrys_setting.setVisibility(View.VISIBLE);
            TextView tv_HB_dtqybhycsj_delay_setting = (TextView) findViewById(R.id.tv_dtqybhycsj);
            tv_HB_dtqybhycsj_delay_setting.setVisibility(View.VISIBLE);//动态欠压保护延时设置
            LinearLayout rg_HB_dtqybhycsj_delay_setting = (LinearLayout) findViewById(R.id.HB_rg_dtqybhycsj_delay_setting);
            rg_HB_dtqybhycsj_delay_setting.setVisibility(View.VISIBLE);//动态欠压保护延时設置
            TextView tv_Host_and_slave_setting = (TextView) findViewById(R.id.tv_Host_and_slave);
            tv_Host_and_slave_setting.setVisibility(View.GONE);//主从机设置
            LinearLayout rg_Host_and_slave = (LinearLayout) findViewById(R.id.rg_Host_and_slave_setting);
            rg_Host_and_slave.setVisibility(View.GONE);//主从机设置
            TextView tv_heatingflag_setting = (TextView) findViewById(R.id.tv_heatingflag);
            tv_heatingflag_setting.setVisibility(View.GONE);//加热开关
            LinearLayout rg_heatingflag_setting = (LinearLayout) findViewById(R.id.rg_heatingflag);
            rg_heatingflag_setting.setVisibility(View.GONE);//加热开关
            TextView tv_HBjhkqyc_setting = (TextView) findViewById(R.id.tv_HBjhkqyc);
            tv_HBjhkqyc_setting.setVisibility(View.VISIBLE);//均衡开启压差
            LinearLayout HBjhkqyc_setting = (LinearLayout) findViewById(R.id.HBjhkqyc_setting);
            HBjhkqyc_setting.setVisibility(View.VISIBLE);//均衡开启压差

        } else if (appflag == 2) {
            LinearLayout li_fddwbjz = (LinearLayout) findViewById(R.id.li_fddwbjz);
            li_fddwbjz.setVisibility(View.GONE);
            LinearLayout li_dcgyz = (LinearLayout) findViewById(R.id.li_dcgyz);
            li_dcgyz.setVisibility(View.GONE);
            LinearLayout li_Ov_delay = (LinearLayout) findViewById(R.id.li_Ov_delay);
            li_Ov_delay.setVisibility(View.GONE);
            LinearLayout li_dcqyz = (LinearLayout) findViewById(R.id.li_dcqyz);
            li_dcqyz.setVisibility(View.GONE);
            LinearLayout li_dcgyhfz = (LinearLayout) findViewById(R.id.li_dcgyhfz);
            li_dcgyhfz.setVisibility(View.GONE);
            LinearLayout li_dcqyhfz = (LinearLayout) findViewById(R.id.li_dcqyhfz);
            li_dcqyhfz.setVisibility(View.GONE);
            LinearLayout li_packcs = (LinearLayout) findViewById(R.id.li_packcs);
            li_packcs.setVisibility(View.GONE);
            LinearLayout li_bhjhkqdy = (LinearLayout) findViewById(R.id.li_jhkqdy);
            li_bhjhkqdy.setVisibility(View.GONE);
            LinearLayout li_bt_passwd = (LinearLayout) findViewById(R.id.li_bt_passwd);
            li_bt_passwd.setVisibility(View.GONE);
            LinearLayout li_autosleep_time = (LinearLayout) findViewById(R.id.li_autosleep_time);
            li_autosleep_time.setVisibility(View.GONE);
            LinearLayout li_soc_gain = (LinearLayout) findViewById(R.id.li_soc_gain);
            li_soc_gain.setVisibility(View.GONE);
            LinearLayout li_rb = (LinearLayout) findViewById(R.id.rg_battery_setting);
            li_rb.setVisibility(View.GONE);
            LinearLayout path_dlbhdl = (LinearLayout) findViewById(R.id.li_dlbhdl);
            path_dlbhdl.setVisibility(View.GONE);
            TextView tv_dclx = (TextView) findViewById(R.id.tv_dclx);
            tv_dclx.setVisibility(View.GONE);
            li_rb = (LinearLayout) findViewById(R.id.rg_battery_setting);
            li_rb.setVisibility(View.GONE);

            TextView re_tv_HBdlbhys = (TextView) findViewById(R.id.tv_dlbhys);
            re_tv_HBdlbhys.setVisibility(View.GONE);

            LinearLayout path_rb_scd = (LinearLayout) findViewById(R.id.rg_scd_delay_setting);
            path_rb_scd.setVisibility(View.GONE);

            TextView hb_tv_autoSleep = (TextView) findViewById(R.id.tv_zdxmlx);
            hb_tv_autoSleep.setVisibility(View.GONE);

            LinearLayout hb_rg_autoSleep = (LinearLayout) findViewById(R.id.rg_autosleep_setting);
            hb_rg_autoSleep.setVisibility(View.GONE);

            TextView hb_tmp_fault_check_set = (TextView) findViewById(R.id.tmp_fault_check);
            hb_tmp_fault_check_set.setVisibility(View.GONE);

            LinearLayout hb_tmp_fault_check_rg = (LinearLayout) findViewById(R.id.rg_tmp_fault_check);
            hb_tmp_fault_check_rg.setVisibility(View.GONE);

            TextView li_xysz = (TextView) findViewById(R.id.tv_xysz);
            li_xysz.setVisibility(View.GONE);

            LinearLayout li_xyname = (LinearLayout) findViewById(R.id.li_xyname);
            li_xyname.setVisibility(View.GONE);

            LinearLayout li_rg_protoconfi_setting_can = (LinearLayout) findViewById(R.id.rg_protoconfi_setting_can);
            li_rg_protoconfi_setting_can.setVisibility(View.GONE);

            LinearLayout li_rg_protoconfi_setting = (LinearLayout) findViewById(R.id.rg_protoconfi_setting);
            li_rg_protoconfi_setting.setVisibility(View.GONE);

            TextView tv_ztsz = (TextView) findViewById(R.id.tv_ztsz);
            tv_ztsz.setVisibility(View.GONE);

            LinearLayout li_rgztsz = (LinearLayout) findViewById(R.id.rg_ztsz);
            li_rgztsz.setVisibility(View.GONE);

            TextView VC_enable = (TextView) findViewById(R.id.VC_enable);
            VC_enable.setVisibility(View.GONE);

            LinearLayout rg_VC_enable_setting = (LinearLayout) findViewById(R.id.rg_VC_enable_setting);
            rg_VC_enable_setting.setVisibility(View.GONE);
        }

        // Guarded because onResume runs again after every pause, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // While the screen is in front, paramIndex holds SET_PARA_OFFSET; the dialog methods also
        // set it to that value around each write and back to 0 afterwards.
        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here stops refreshList from running while the screen is not visible;
        // paramIndex goes back to 0 until the next onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BleDataUtils.paramIndex = 0;
    }

    /**
     * MAIN：事件的处理在UI线程（也就是主线程）中执行；事件处理时间不能太长，长了会ANR
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {        // 必须要public
        // Only the key "0x11" starts a refresh. The messages this class posts itself carry an
        // empty key, so they do not come back here as refreshes.
        String msg = messageEvent.getKey();
        if (StringUtils.equals("0x11", msg)) {
            refreshList();
            System.out.println("=================" + "BLE_DATA_CHANGE" + "==" + "refreshUI" + "=");
        }
    }

    @Override
    public void initView() {
        // Builds a progress dialog with a green bar that the user cannot dismiss, then fills the
        // controls once through initData. Later data changes reach the screen only through
        // refreshList.
        ivBack.setOnClickListener(view -> finish());
        pDialog = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.updating));
        pDialog.setCancelable(false);

        initData();
    }

    /**
     * Copies the current settings from BMSDataClass into the screen. Each switch checks the radio
     * that matches the stored code; a code with no case leaves that group as the layout inflated
     * it. The battery type arrives as localized text and is matched against resource strings, not
     * as a number.
     */
    private void initData() {
        if (HintSetViewFlag) {
            if (appflag == 0) {
                LinearLayout view_hintset = (LinearLayout) findViewById(R.id.li_hintset);
                view_hintset.setVisibility(View.VISIBLE);
            }
            LinearLayout view_soc_gain = (LinearLayout) findViewById(R.id.li_soc_gain);
            view_soc_gain.setVisibility(View.VISIBLE);
        }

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
        }
        switch (BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            case 3://XN
                rb_xn.setChecked(true);
                break;
            case 0x0B:
                rb_sk.setChecked(true);
                break;
            case 0x12:
                rb_9cx.setChecked(true);
                break;
            case 0x13:
                rb_9qs.setChecked(true);
                break;
            case 0x15:
                rb_9bp.setChecked(true);
                break;
            case 0x19:
                rb_9bxcl.setChecked(true);
                break;
            case 0x17:
                rb_ydg5.setChecked(true);
                break;
            case 0x25:
                rb_xngf.setChecked(true);
                break;
            case 0x35:
                rb_AE4SE.setChecked(true);
                break;
        }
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
        switch (BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            case 26:
                rb_9e.setChecked(true);
                break;
            case 39:
                rb_mm.setChecked(true);
                break;
            case 139:
                rb_AE2.setChecked(true);
                break;
        }
        // Any value other than 1, including 0 or an unexpected code, checks the off button.
        if (1 == BMSDataClass.VersionDataStruct.GetAutoSleepType()) {
            rb_autosleep_on.setChecked(true);
        } else {
            rb_autosleep_off.setChecked(true);
        }

        // Inverted: a stored 1 selects the off radio, matching the codes that autotem_fau_Setting
        // sends.
        if (1 == BMSDataClass.VersionDataStruct.GetTmpFaultCheck()) {
            tmp_fault_check_off.setChecked(true);
        } else {
            tmp_fault_check_on.setChecked(true);
        }

        // Code 0 exists only in the HB_ group. Codes 1 to 3 check a button in both the scd_delay
        // and HB_scd_delay groups, so whichever group onResume leaves visible shows the stored
        // value.
        switch (BMSDataClass.VersionDataStruct.GetScdDelay()) {
            case 0X00:
                HB_scd_delay_128.setChecked(true);
                break;
            case 0X01:
                scd_delay_100.setChecked(true);
                HB_scd_delay_256.setChecked(true);
                break;
            case 0x02:
                scd_delay_200.setChecked(true);
                HB_scd_delay_320.setChecked(true);
                break;
            case 0x03:
                scd_delay_400.setChecked(true);
                HB_scd_delay_512.setChecked(true);
                break;
        }
        //////////HB_dtgybhycsj_delay///////
        switch (BMSDataClass.VersionDataStruct.GetHBOvDelay()) {
            case 0X00:
                HB_dtgybhycsj_delay_0_2.setChecked(true);
                break;
            case 0X01:
                HB_dtgybhycsj_delay_1.setChecked(true);
                break;
            case 0x02:
                HB_dtgybhycsj_delay_2.setChecked(true);
                break;
            case 0x03:
                HB_dtgybhycsj_delay_5.setChecked(true);
                break;
        }

        //////////HB_dtqybhycsj_delay///////
        switch (BMSDataClass.VersionDataStruct.GetHBUvDelay()) {
            case 0X00:
                HB_dtqybhycsj_delay_0_5.setChecked(true);
                break;
            case 0X01:
                HB_dtqybhycsj_delay_1.setChecked(true);
                break;
            case 0x02:
                HB_dtqybhycsj_delay_2.setChecked(true);
                break;
            case 0x03:
                HB_dtqybhycsj_delay_5.setChecked(true);
                break;
        }

        ////////////均衡开启压差///////////

        switch (BMSDataClass.WarnStruct.GetHBEnBalceDiffVolEnterValue()) {
            case 0X00:
                HBjhkqyc_x.setChecked(true);
                break;
            case 0X01:
                HBjhkqyc_20.setChecked(true);
                break;
            case 0x02:
                HBjhkqyc_30.setChecked(true);
                break;
            case 0x03:
                HBjhkqyc_50.setChecked(true);
                break;
        }
        // The code order is not the label order: 0 checks HBcdglbhys_100, and 1, 2 and 3 check _1,
        // _3 and _10.
        switch (BMSDataClass.WarnStruct.GetHBFullDelayValue()) {
            case 0X00:
                HBcdglbhys_100.setChecked(true);
                break;
            case 0X01:
                HBcdglbhys_1.setChecked(true);
                break;
            case 0x02:
                HBcdglbhys_3.setChecked(true);
                break;
            case 0x03:
                HBcdglbhys_10.setChecked(true);
                break;
        }
        //放电过流1报警延时
        switch (BMSDataClass.WarnStruct.GetHBDisChar1DelayValue()) {
            case 0X00:
                HBfdgl1bhys_500.setChecked(true);
                break;
            case 0X01:
                HBfdgl1bhys_1.setChecked(true);
                break;
            case 0x02:
                HBfdgl1bhys_2.setChecked(true);
                break;
            case 0x03:
                HBfdgl1bhys_5.setChecked(true);
                break;
        }
        //放电过流2报警延时
        switch (BMSDataClass.WarnStruct.GetHBDisChar2DelayValue()) {
            case 0X00:
                HBfdgl2bhys_50.setChecked(true);
                break;
            case 0X01:
                HBfdgl2bhys_100.setChecked(true);
                break;
            case 0x02:
                HBfdgl2bhys_200.setChecked(true);
                break;
            case 0x03:
                HBfdgl2bhys_500.setChecked(true);
                break;
        }
        //均衡静止延时
        switch (BMSDataClass.WarnStruct.GetHBBalanceDelayValue()) {
            case 0X00:
                HBjhjrys_0_5.setChecked(true);
                break;
            case 0X01:
                HBjhjrys_5.setChecked(true);
                break;
        }

        // Any nonzero key type counts as auto lock; only 0 selects auto reset.
        if (BMSDataClass.VersionDataStruct.GetKeyType() != 0) {
            rb_auto_lock_key.setChecked(true);
        } else {
            rb_auto_reset_key.setChecked(true);
        }
        BMSDataClass.VersionDataStruct.GetBatteryType();
        String bt = "";
        // appflag 1 reads the HB_ variant of the battery-type text. The comparisons that follow
        // check at most one radio, and text matching none of the four strings changes nothing.
        if (appflag != 1) {
            bt = BMSDataClass.VersionDataStruct.GetBatteryType();
        } else {
            bt = BMSDataClass.VersionDataStruct.GetHB_BatteryType();
        }
        if (StringUtils.equals(bt, getResources().getString(R.string.sy))) {
            rbSy.setChecked(true);
        } else if (StringUtils.equals(bt, getResources().getString(R.string.tl))) {
            rbTl.setChecked(true);
        } else if (StringUtils.equals(bt, getResources().getString(R.string.na))) {
            rbLdr.setChecked(true);
        } else if (StringUtils.equals(bt, getResources().getString(R.string.tsl))) {
            rbTsl.setChecked(true);
        }

        switch (BMSDataClass.WarnStruct.GetHost_and_slaveValue()) {   //主从机
            case 0X00:
                rb_Host.setChecked(true);
                break;
            case 0X01:
                rb_slave.setChecked(true);
                break;
        }

        if (BMSDataClass.WarnStruct.IsHeatingFlag()) {   //加热开关
            rb_heatingflag_open.setChecked(true);
        } else {
            rb_heatingflag_close.setChecked(true);
        }

        // These label assignments are repeated in refreshList, so a label added here must also be
        // added there, or it will not follow new data.
        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());//当前过压值
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());//当前欠压值
        tvDcgyhfzNow.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());//当前过压恢复值
        tvDcqyhfzNow.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());

        /////满电电流////////
        tv_HBcmbhdl_now.setText(BMSDataClass.WarnStruct.GetFullCurtValue());//满电电流
        /////////////////////////////////////

        tvCdgwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpEnterValue());
        tvCdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpExitValue());

        tvFdgwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());
        tvFdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpExitValue());

        tvCddwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tvCddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpExitValue());

        tvFddwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());
        tvFddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpExitValue());

        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        // appflag 1 shows the HB_ charge over-current value; cdglbjz also encodes its input
        // differently when appflag is 1.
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
        // The label is skipped when the rated double capacity is 0; btSocGain multiplies the
        // entered factor by that same capacity.
        if (0 != BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) {
            tvSocGainNow.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        }

        bt_pwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());
    }

    /**
     * Runs on the main thread for each "0x11" event. It repeats initData's label updates, but
     * among the radio groups it re-reads only the battery type, and only for appflag 1, so the
     * other groups keep the user's current choice between refreshes.
     */
    private void refreshList() {

        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());//当前过压值
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V());//当前欠压值
        tvDcgyhfzNow.setText(BMSDataClass.WarnStruct.GetOverVolExitValue_V());//当前过压恢复值
        tvDcqyhfzNow.setText(BMSDataClass.WarnStruct.GetUnderVolExitValue_V());

        /////满电电流////////
        tv_HBcmbhdl_now.setText(BMSDataClass.WarnStruct.GetFullCurtValue());//满电电流
        /////////////////////////////////////

        tvCdgwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpEnterValue());
        tvCdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeOverTmpExitValue());

        tvFdgwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());
        tvFdgwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpExitValue());

        tvCddwbjzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tvCddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpExitValue());

        tvFddwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());
        tvFddwbjhfzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpExitValue());

        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        if (appflag == 1) {
            tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetHBOverChrgCEnterValue());
            String bt = BMSDataClass.VersionDataStruct.GetHB_BatteryType();
            if (StringUtils.equals(bt, getResources().getString(R.string.sy))) {
                rbSy.setChecked(true);
            } else if (StringUtils.equals(bt, getResources().getString(R.string.tl))) {
                rbTl.setChecked(true);
            } else if (StringUtils.equals(bt, getResources().getString(R.string.ldr))) {
                rbLdr.setChecked(true);
            } else if (StringUtils.equals(bt, getResources().getString(R.string.tsl))) {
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

        if (0 != BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) {
            tvSocGainNow.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        }

    }

    /**
     * Shared confirm step for value and radio handlers. Under mMbsProto 1, if GetSettingLockedType
     * is 1, it shows the locked toast and writes nothing. Otherwise it waits 400 ms and opens a
     * warning dialog: cancel closes it and sets paramIndex to 0, and confirm writes cmd, shows the
     * success toast and closes it.
     */
    private void showConfirmDialog(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Sleeps on the calling thread before the dialog is built. An interrupt ends the
                // wait early; the stack trace is printed and the dialog is still shown.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setContentText(getResources().getString(R.string.dialog20))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Cancelling also clears the paramIndex value that the calling handler
                            // set just before opening the dialog.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // ObjectUtils.isEmpty is true for a null or zero-length array, so when
                            // a handler leaves cmd null the confirm button only closes the dialog.
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                // The success toast follows once writeParam returns; this code
                                // checks no result from the write.
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }


    /**
     * Same lock test, pause and confirm flow as showConfirmDialog, with ocDsg2_bull as the warning
     * text; fdshglz is its only caller.
     */
    private void ShowDialogocDsg2(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.ocDsg2_bull))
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
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Same flow with the tmp_gzjc text followed by a newline; autotem_fau_Setting is its only
     * caller.
     */
    private void showConfirmDialogtmp_gzjc(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.tmp_gzjc) + "\n")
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
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }


    /**
     * Same flow with the dialog_switch_mode_ble text; used by the two display-mode switch buttons.
     */
    private void showConfirmDialog_switch_mode_ble(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_switch_mode_ble))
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
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Same flow with the dialog_enter_cy text; li_enter_cy is its only caller.
     */
    private void showConfirmDialog_enter_cuyun(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_enter_cy))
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
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }


    /**
     * Same flow with the dialog_start_jh text; li_start_equilibrium is its only caller.
     */
    private void showConfirmDialog_start_junheng(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_start_jh))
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
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Same lock test and confirm flow, but the dialog is built with no title or message text, only
     * the two buttons; iv_commonset_dccmz is its only caller.
     */
    private void showConfirmDialog4200(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            // 显示提示信息
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
            sd.setTitleText("")
                    .setContentText("")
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
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // 表示当前处于设置模式
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Unlike the dialogs above, it has no settings-lock test, so the command reaches the dialog
     * whatever GetSettingLockedType reports. Callers are the fixed-payload commands: tv_yizxhfdk,
     * the auHtEN and maHtEN pairs, hfcc, sbcq, dengban_restart and IC_restart.
     */
    private void onlyForStatusSettingShowDialog(final byte[] cmd) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
        sd.setTitleText(getResources().getString(R.string.dialog1))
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
                    public void onClick(SweetAlertDialog sDialog) {
                        if (!ObjectUtils.isEmpty(cmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(cmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Same flow as onlyForStatusSettingShowDialog, also without a lock test, but with the
     * mos_set_pro message; used by cddk, cdxh, fddk and fdxh.
     */
    private void onlyForStatusSettingShowDialogB(final byte[] cmd) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SweetAlertDialog sd = new SweetAlertDialog(ParamSettingActivity.this, SweetAlertDialog.WARNING_TYPE);
        sd.setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.mos_set_pro) + "\n")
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
                    public void onClick(SweetAlertDialog sDialog) {
                        if (!ObjectUtils.isEmpty(cmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(cmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }


    /**
     * The entered number is multiplied by 1000 and must fall between 2000 and 4350. Trace for
     * 3.65: 3650 is sent low byte first as 66 (3650 - 14 * 256) and then 14 (3650 / 256 truncated
     * by the byte cast), to register 0x0A9 through CodingSetDataMsgB.
     */
    @OnClick(R.id.iv_commonset_dccmz)
    void iv_commonset_dccmz() {
        String strValue = etDcgyznew.getText().toString();
        // The preference is read again here. With appflag 1 and IsUVKill set, the setting is
        // refused before the input is even looked at.
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        // A malformed number throws NumberFormatException inside the try; the catch reports it
        // with the same range message, logs it and posts it.
        try {
            double fValue = Double.valueOf(strValue) * 1000;
            byte[] secret = new byte[2];
            if (fValue < 2000 || fValue > 4350) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                // The posted MessageEvent has an empty key, so this screen's onMessageEvent
                // ignores it; the event carries only the message text.
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyfwbd_v)));
                return;
            }
            byte[] cmd;
            // Only mMbsProto 1 has an encoding for this value; the other protocol gets the gjbbbpp
            // toast and no dialog.
            if (1 == BMSDataClass.mMbsProto) {
                secret[0] = (byte) (fValue % 256);
                secret[1] = (byte) (fValue / 256);
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0A9, secret);
                BleDataUtils.paramIndex = 10169;
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog4200(cmd);
        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyfwbd_v)));
        }
    }


    /**
     * Range 1000 to 3500 after multiplying by 1000. Trace for 2.8: 2800 is sent as 240 (2800 - 10
     * * 256) and 10, to register 0x0AC, and only under mMbsProto 1.
     */
    @OnClick(R.id.iv_commonset_dcqyz)
    void iv_commonset_dcqyz() {
        String strValue = etDcqyznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double fValue = Double.valueOf(strValue) * 1000;
            byte[] secret = new byte[2];
            if (fValue < 1000 || fValue > 3500) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyfwbd_v)));
                return;
            }
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                secret[0] = (byte) (fValue % 256);
                secret[1] = (byte) (fValue / 256);
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0AC, secret);
                BleDataUtils.paramIndex = 10172;
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyfwbd_v)));
        }
    }


    /**
     * Range 1950 to 4300 after multiplying by 1000. Trace for 3.4: 3400 is sent as 72 (3400 - 13 *
     * 256) and 13, to register 0x0AA.
     */
    @OnClick(R.id.iv_commonset_dccmhfz)
    void iv_commonset_dccmhfz() {
        String strValue = etDcgyhfznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double fValue = Double.valueOf(strValue) * 1000;
            byte[] secret = new byte[2];
            if (fValue < 1950 || fValue > 4300) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyhffwbd_v)));
                return;
            }
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                secret[0] = (byte) (fValue % 256);
                secret[1] = (byte) (fValue / 256);
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0AA, secret);
                BleDataUtils.paramIndex = 10170;
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyhffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyhffwbd_v)));
        }
    }


    /**
     * Range 1050 to 3450 after multiplying by 1000. Trace for 3.0: 3000 is sent as 184 (3000 - 11
     * * 256) and 11, to register 0x0AD. This handler goes straight to the empty check, without the
     * appflag 1 IsUVKill test.
     */
    @OnClick(R.id.iv_commonset_dcqyhfz)
    void iv_commonset_dcqyhfz() {
        String strValue = etDcqyhfznew.getText().toString();
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double fValue = Double.valueOf(strValue) * 1000;
            byte[] secret = new byte[2];
            if (fValue < 1050 || fValue > 3450) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyhffwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyhffwbd_v)));
                return;
            }
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                secret[0] = (byte) (fValue % 256);
                secret[1] = (byte) (fValue / 256);
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0AD, secret);
                BleDataUtils.paramIndex = 10173;
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                return;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qyhffwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.qyhffwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyhffwbd_v)));
        }
    }

    /**
     * Temperature in whole numbers: the int cast drops the fraction, so 45.9 becomes 45. appflag 1
     * accepts 30 to 89; other values accept 34 to 90.
     */
    @OnClick(R.id.iv_commonset_cdgwbjz)
    void cdgwbjz() {
        String strValue = etCdgwbjznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (appflag == 1) {
            if (value < 30 || value > 89) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                return;
            }
        } else {
            if (value < 34 || value > 90) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                return;
            }
        }
        byte[] cmd = null;
        // Under mMbsProto 1 the payload is {0x01, code}. cdgwbjhfz writes {0x00, code} to the same
        // register 0x0C8, so the first byte tells the two settings apart.
        if (1 == BMSDataClass.mMbsProto) {
            int TmpAd = 0;
            if (appflag == 1) {
                // The index is value + 40 because Rarray starts at -40. Trace for 45: index 85
                // holds 4.352, and 4.352 / 14.352 * 512 = 155.2 truncates to 155, sent as the byte
                // 0x9B. The 30 to 89 range keeps the index within 70..129, where the codes run
                // from 228 down to 44 and fit in one byte.
                TmpAd = value + 40;
                TmpAd = (int) (Rarray[TmpAd] / (Rarray[TmpAd] + 10) * 512);
            } else {
                // Other appflag values send the temperature plus 40, so 45 becomes 85.
                TmpAd = value + 40;
            }
            secret[1] = (byte) (TmpAd % 256);
            secret[0] = (byte) 0X01;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C8, secret);
            BleDataUtils.paramIndex = 10200;
        } else {
            // The other protocol sends value + 40 as a little-endian pair to register 0x15 through
            // CodingSetDataMsg.
            value += 40;
            secret[0] = (byte) (value % 256);
            secret[1] = (byte) (value / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X15, secret);
            BleDataUtils.paramIndex = 10021;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Same checks and conversion as cdgwbjz, with 0x00 as the first payload byte. Only mMbsProto 1
     * builds a frame; otherwise cmd stays null and the dialog's confirm writes nothing.
     */
    @OnClick(R.id.iv_commonset_cdgwbjhfz)
    void cdgwbjhfz() {
        String strValue = etCdgwbjhfznew.getText().toString();
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int value;
        try {
            value = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (appflag == 1) {
            if (value < 30 || value > 89) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                return;
            }
        } else {
            if (value < 34 || value > 90) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                return;
            }
        }
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            int TmpAd = 0;
            if (appflag == 1) {
                TmpAd = value + 40;
                TmpAd = (int) (Rarray[TmpAd] / (Rarray[TmpAd] + 10) * 512);
            } else {
                TmpAd = value + 40;
            }
            secret[1] = (byte) (TmpAd % 256);
            secret[0] = (byte) 0X00;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C8, secret);
            BleDataUtils.paramIndex = 10200;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Same checks and conversion as cdgwbjz, for register 0x0CA. Its branch for the other protocol
     * writes register 0x15 with paramIndex 10021, the same values that cdgwbjz uses.
     */
    @OnClick(R.id.iv_commonset_fdgwbjz)
    void fdgwbjz() {
        String strValue = etFdgwbjznew.getText().toString();
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int value;
        try {
            value = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (appflag == 1) {
            if (value < 30 || value > 89) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                return;
            }
        } else {
            if (value < 34 || value > 90) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                return;
            }
        }
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            int TmpAd = 0;
            if (appflag == 1) {
                TmpAd = value + 40;
                TmpAd = (int) (Rarray[TmpAd] / (Rarray[TmpAd] + 10) * 512);
            } else {
                TmpAd = value + 40;
            }
            secret[1] = (byte) (TmpAd % 256);
            secret[0] = (byte) 0X01;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0CA, secret);
            BleDataUtils.paramIndex = 10202;
        } else {
            value += 40;
            secret[0] = (byte) (value % 256);
            secret[1] = (byte) (value / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X15, secret);
            BleDataUtils.paramIndex = 10021;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Pairs with fdgwbjz on register 0x0CA, with 0x00 as the first byte; cmd stays null unless
     * mMbsProto is 1.
     */
    @OnClick(R.id.iv_commonset_fdgwbjhfz)
    void fdgwbjhfz() {
        String strValue = etFdgwbjhfznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (appflag == 1) {
            if (value < 30 || value > 89) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBgwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBgwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBgwbjz_alarm)));
                return;
            }
        } else {
            if (value < 34 || value > 90) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
                return;
            }
        }

        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            int TmpAd = 0;
            if (appflag == 1) {
                TmpAd = value + 40;
                TmpAd = (int) (Rarray[TmpAd] / (Rarray[TmpAd] + 10) * 512);
            } else {
                TmpAd = value + 40;
            }
            secret[1] = (byte) (TmpAd % 256);
            secret[0] = (byte) 0X00;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0CA, secret);
            BleDataUtils.paramIndex = 10202;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Low-temperature value: appflag 1 accepts -40 to 25 and other values accept -40 to 40. Parse
     * errors land in the catch, which shows the range message that fits the appflag.
     */
    @OnClick(R.id.iv_commonset_cddwbjz)
    void cddwbjz() {
        String strValue = etCddwbjznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = (int) Double.valueOf(strValue).doubleValue();
            byte[] secret = new byte[2];
            if (appflag == 1) {
                if (value < -40 || value > 25) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if (value < -40 || value > 40) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }
            byte[] cmd = null;
            if (1 == BMSDataClass.mMbsProto) {
                int TmpAd = 0;
                // appflag 1 converts with (R / (R + 10) - 0.5) * 512. Trace for 0: index 40 holds
                // 32.371, 32.371 / 42.371 = 0.764, minus 0.5 gives 0.264, and times 512 gives 135.
                // At 25 the index is 65, R is 10.0 and the result is 0; at -40 it is 238. The
                // range checked above therefore keeps the code within 0..238.
                if (appflag == 1) {
                    TmpAd = value + 40;
                    TmpAd = (int) ((Rarray[TmpAd] / (Rarray[TmpAd] + 10) - 0.5) * 512);
                } else {
                    // Other appflag values send the temperature plus 40, so -40 becomes 0 and 40
                    // becomes 80.
                    TmpAd = value + 40;
                }
                secret[1] = (byte) (TmpAd % 256);
                secret[0] = (byte) 0X01;
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C9, secret);
                BleDataUtils.paramIndex = 10201;
            } else {
                // The other protocol sends value + 40 little-endian to register 0x16.
                value = value + 40;
                secret[0] = (byte) (value % 256);
                secret[1] = (byte) (value / 256);
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X16, secret);
                BleDataUtils.paramIndex = 10022;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }
    }

    /**
     * Pairs with cddwbjz on register 0x0C9, with 0x00 as the first byte. Under a protocol other
     * than 1, cmd stays null and confirming writes nothing.
     */
    @OnClick(R.id.iv_commonset_cddwbjhfz)
    void cddwbjhfz() {
        String strValue = etCddwbjhfznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = (int) Double.valueOf(strValue).doubleValue();
            byte[] secret = new byte[2];
            if (appflag == 1) {
                if (value < -40 || value > 25) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if (value < -40 || value > 40) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }
            byte[] cmd = null;
            if (1 == BMSDataClass.mMbsProto) {
                int TmpAd = 0;
                if (appflag == 1) {
                    TmpAd = value + 40;
                    TmpAd = (int) ((Rarray[TmpAd] / (Rarray[TmpAd] + 10) - 0.5) * 512);
                } else {
                    TmpAd = value + 40;
                }
                secret[1] = (byte) (TmpAd % 256);
                secret[0] = (byte) 0X00;
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C9, secret);
                BleDataUtils.paramIndex = 10201;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }
    }

    /**
     * Same ranges and conversions as cddwbjz, for register 0x0CB; the other-protocol branch writes
     * register 0x16 with paramIndex 10022, as cddwbjz does.
     */
    @OnClick(R.id.iv_commonset_fddwbjz)
    void fddwbjz() {
        String strValue = etFddwbjznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = (int) Double.valueOf(strValue).doubleValue();
            byte[] secret = new byte[2];
            if (appflag == 1) {
                if (value < -40 || value > 25) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if (value < -40 || value > 40) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }
            byte[] cmd = null;
            if (1 == BMSDataClass.mMbsProto) {
                int TmpAd = 0;
                if (appflag == 1) {
                    TmpAd = value + 40;
                    TmpAd = (int) ((Rarray[TmpAd] / (Rarray[TmpAd] + 10) - 0.5) * 512);
                } else {
                    TmpAd = value + 40;
                }
                secret[1] = (byte) (TmpAd % 256);
                secret[0] = (byte) 0X01;
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0CB, secret);
                BleDataUtils.paramIndex = 10203;
            } else {
                value = value + 40;
                secret[0] = (byte) (value % 256);
                secret[1] = (byte) (value / 256);
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X16, secret);
                BleDataUtils.paramIndex = 10022;
            }
            showConfirmDialog(cmd);
        }  catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }

    }

    /**
     * Pairs with fddwbjz on register 0x0CB, with 0x00 as the first byte; cmd stays null unless
     * mMbsProto is 1.
     */
    @OnClick(R.id.iv_commonset_fddwbjhfz)
    void fddwbjhfz() {
        String strValue = etFddwbjhfznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk)  , Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = (int) Double.valueOf(strValue).doubleValue();
            byte[] secret = new byte[2];
            if (appflag == 1) {
                if (value < -40 || value > 25) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if (value < -40 || value > 40) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }
            byte[] cmd = null;
            if (1 == BMSDataClass.mMbsProto) {
                int TmpAd=0;
                if (appflag == 1) {
                    TmpAd = value + 40;
                    TmpAd = (int) ((Rarray[TmpAd] / (Rarray[TmpAd] + 10) - 0.5) * 512);
                } else {
                    TmpAd = value + 40;
                }
                secret[1] = (byte) (TmpAd % 256);
                secret[0] = (byte) 0X00;
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0CB, secret);
                BleDataUtils.paramIndex = 10203;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            if (appflag == 1) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            }
        }

    }

    /**
     * Text longer than 5 characters is refused before parsing, so "12345" passes and "-1234.5"
     * does not. The lower bound of -30000 applies only to appflag 0, while the upper bound of
     * 30000 applies whatever the appflag; the int cast drops any fraction.
     */
    @OnClick(R.id.iv_commonset_fdglbjz)
    void fdglbjz() {
        byte[] secret;
        String strValue = etFdglbjznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (strValue.length() > 5) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }
        int intValue;
        try {
            intValue = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if ((0 == appflag && intValue < -30000) || intValue > 30000) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] cmd;
        secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // mMbsProto 1 sends the whole number times 100. Trace for 50: 5000 is sent as 136
            // (5000 - 19 * 256) and 19, to register 0x0C2.
            intValue *= 100;
            secret[0] = (byte) (intValue % 256);
            secret[1] = (byte) (intValue / 256);
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C2, secret);
            BleDataUtils.paramIndex = 10194;
        } else {
            // The other protocol sends the whole number without scaling, little-endian, to
            // register 0x08.
            secret[0] = (byte) (intValue % 256);
            secret[1] = (byte) (intValue / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X08, secret);
            BleDataUtils.paramIndex = 10008;
        }
        showConfirmDialog(cmd);
    }


    /**
     * Only mMbsProto 1 sends anything; under other protocols the click does nothing after
     * validation. The confirm dialog is ShowDialogocDsg2 with its own warning text.
     */
    @OnClick(R.id.iv_commonset_fdshglz)
    void fdshglz() {
        byte[] secret;
        String strValue = etFdshglznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int intValue;
        try {
            intValue = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if ((0 == appflag && intValue < -30000) || intValue > 30000) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
            return;
        }
        secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // appflag 1 packs the value into a single byte with a zero high byte, so 120 becomes
            // {120, 0}. Other appflag values split it with % 256 and / 256, so 300 becomes {44,
            // 1}.
            if (appflag == 1) {
                secret[0] = (byte) intValue;
                secret[1] = (byte) 0x00;
            } else {
                secret[0] = (byte) (intValue % 256);
                secret[1] = (byte) (intValue / 256);
            }

            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C3, secret);
            BleDataUtils.paramIndex = 10195;
            ShowDialogocDsg2(cmd);
        }
    }

    /**
     * Length is capped at 5 characters before parsing. appflag 1 accepts 0 to 31; other values are
     * checked against ±30000, and the lower bound applies only to appflag 0.
     */
    @OnClick(R.id.iv_commonset_cdglbjz)
    void cdglbjz() {
        String strValue = etCdglbjznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (strValue.length() > 5) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }
        double dValue;
        try {
            dValue = Double.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if (appflag == 1) {
            if (dValue > 31 || dValue < 0) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.HBdlpylAlarm), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if ((0 == appflag && dValue < -30000) || dValue > 30000) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        byte[] cmd;
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // appflag 1 sends the number without scaling, and the byte casts drop a fraction, so
            // 12.5 becomes {12, 0}. Other appflag values multiply by 100, so 20 becomes 2000, sent
            // as {0xD0, 0x07}, because 2000 - 7 * 256 = 208.
            if (appflag == 1) {
                secret[0] = (byte) (dValue % 256);
                secret[1] = (byte) (dValue / 256);
            } else {
                dValue *= 100;
                secret[0] = (byte) (dValue % 256);
                secret[1] = (byte) (dValue / 256);
            }
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0BF, secret);
            BleDataUtils.paramIndex = 10191;
        } else {
            // The other protocol sends the unscaled value to register 0x07.
            secret[0] = (byte) (dValue % 256);
            secret[1] = (byte) (dValue / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X07, secret);
            BleDataUtils.paramIndex = 10007;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Sends the entered number as it is to register 0x0B9, with the fraction dropped by the byte
     * casts, so 300 becomes {44, 1}. Only mMbsProto 1 builds a frame; otherwise cmd stays null.
     */
    @OnClick(R.id.iv_commonset_HBcmbhdl)
    void HBcmbhdl() {
        String strValue = et_HBcmbhdl_new.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        double dValue;
        try {
            dValue = Double.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            byte[] secret = new byte[2];
            secret[0] = (byte) (dValue % 256);
            secret[1] = (byte) (dValue / 256);
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0B9, secret);
            BleDataUtils.paramIndex = 10185;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Range 2000 to 4300 after multiplying by 1000. mMbsProto 1 writes register 0x08D and the
     * other protocol writes register 0x17, both low byte first; a parse error shows jhfwbd_v
     * through the catch.
     */
    @OnClick(R.id.iv_commonset_jhkqdy)
    void jhkqdy() {
        String strValue = etJhkqdynew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double fValue = Double.valueOf(strValue) * 1000;
            byte[] secret = new byte[2];
            if (fValue < 2000 || fValue > 4300) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.jhfwbd_v));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.jhfwbd_v)));
                return;
            }
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                secret[0] = (byte) (fValue % 256);
                secret[1] = (byte) (fValue / 256);
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X08D, secret);
                BleDataUtils.paramIndex = 10141;
            } else {

                secret[0] = (byte) (fValue % 256);
                secret[1] = (byte) (fValue / 256);
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X17, secret);
                BleDataUtils.paramIndex = 10023;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.jhfwbd_v));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.jhfwbd_v)));
        }
    }

    /**
     * Accepts 0 to 100. A parse failure or an out-of-range number returns without any message.
     * mMbsProto 1 sends {0x01, value} to register 0x78, so 80 becomes {0x01, 80}; the other
     * protocol sends the value little-endian to register 0x03.
     */
    @OnClick(R.id.iv_commonset_socsz)
    void socsz() {
        String strValue = etSocsznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double fValue;
        try {
            fValue = Double.parseDouble(strValue);
        } catch (NumberFormatException e) {
            return;
        }
        if (fValue < 0 || fValue > 100) {
            return;
        }

        byte[] secret = new byte[2];
        byte[] cmd;
        if (1 == BMSDataClass.mMbsProto) {
            secret[1] = (byte) (fValue % 256);
            secret[0] = (byte) 0X01;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X78, secret);
            BleDataUtils.paramIndex = 10120;
        } else {
            secret[0] = (byte) (fValue % 256);
            secret[1] = (byte) (fValue / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03, secret);
            BleDataUtils.paramIndex = 10003;
        }
        showConfirmDialog(cmd);
    }

    /**
     * The input is multiplied by 10, so 100 becomes 1000, sent as {0xE8, 0x03}. After scaling,
     * mMbsProto 1 accepts 1 to 40000 (0.1 to 4000 as entered) and the other protocol accepts 1 to
     * 6000 (0.1 to 600).
     */
    @OnClick(R.id.iv_commonset_rlsz)
    void rlsz() {
        String strValue = etRlsznew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double dValue = Double.valueOf(strValue);
            byte[] secret = new byte[2];
            dValue *= 10;
            if (1 == BMSDataClass.mMbsProto) {
                if (dValue < 1 || dValue > 40000) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.newrlfwbd)));
                    return;
                }
            } else {
                if (dValue < 1 || dValue > 6000) {
                    Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.rlfwbd)));
                    return;
                }
            }
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                secret[0] = (byte) (dValue % 256);
                secret[1] = (byte) (dValue / 256);
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X76, secret);
                BleDataUtils.paramIndex = 10118;
            } else {

                secret[0] = (byte) (dValue % 256);
                secret[1] = (byte) (dValue / 256);
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X04, secret);
                BleDataUtils.paramIndex = 10004;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            if (1 == BMSDataClass.mMbsProto) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.newrlfwbd)));
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.rlfwbd)));
            }
        }
    }

    /**
     * Under mMbsProto 1 the count goes in byte 1 with 0x01 in byte 0, to register 0x4B;
     * settingBatteryType writes the same register with 0x00 in byte 0. Only value % 256 is kept,
     * so 300 is sent as 44; there is no range check.
     */
    @OnClick(R.id.iv_commonset_packcs)
    void packcs() {
        String strValue = etPackcsnew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] secret = new byte[2];
        byte[] cmd;
        if (1 == BMSDataClass.mMbsProto) {
            secret[1] = (byte) (value % 256);
            secret[0] = (byte) 0X01;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X4B, secret);
            BleDataUtils.paramIndex = 10075;
        } else {
            secret[0] = (byte) (value % 256);
            secret[1] = (byte) (value / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X06, secret);
            BleDataUtils.paramIndex = 10006;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Accepts only zero or negative whole numbers; a positive value shows bxsfs. The value is
     * encoded as 16-bit two's complement, low byte first, so -5 becomes {0xFB, 0xFF}. mMbsProto 1
     * uses register 0x82 and the other protocol 0x19.
     */
    @OnClick(R.id.iv_commonset_slopes)
    void slopes() {
        String strValue = etSlopeNew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int fValue = (int) Double.valueOf(strValue).doubleValue();
            if (fValue > 0) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] secret = new byte[2];
            secret[0] = (byte) (fValue & 0xFF);
            secret[1] = (byte) ((fValue >> 8) & 0xFF);
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X82, secret);
                BleDataUtils.paramIndex = 10130;
            } else {
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X19, secret);
                BleDataUtils.paramIndex = 10025;
            }
            showConfirmDialog(cmd);
        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same 5-character cap and ±30000 check as fdglbjz. The value is encoded with & 0xFF and
     * >> 8, so negatives come out in two's complement: -100 becomes {0x9C, 0xFF}. Only mMbsProto 1
     * sends; the other protocol gets a toast.
     */
    @OnClick(R.id.iv_dlpyl)
    void dlpyl() {
        String strValue = etdlpyl.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            if (strValue.length() > 5) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }

            int intValue = (int) Double.valueOf(strValue).doubleValue();
            if ((0 == appflag && intValue < -30000) || intValue > 30000) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] secret = new byte[2];
            secret[0] = (byte) (intValue & 0xFF);
            secret[1] = (byte) ((intValue >> 8) & 0xFF);
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X83, secret);
                BleDataUtils.paramIndex = 10131;
                showConfirmDialog(cmd);
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.alarm_general1) + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The name is sent as raw bytes without fixed padding; its accepted length depends on
     * protocol, appflag and firmware version. Any exception inside the try is dropped without a
     * message.
     */
    @OnClick(R.id.iv_commonset_btname)
    void btName() {
        String strValue = etBtNameNew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] secret = null;
            if (1 == BMSDataClass.mMbsProto) {
                int intValue = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0XFF;
                // The condition picks the fixed 4-byte form for appflag values other than 0 and 1,
                // and for appflag 1 when the soft version's low byte is below 115. appflag 0, and
                // appflag 1 from version 115 on, use the UTF-8 form with a length cap.
                if (0 != appflag && (1 != appflag || intValue < 115)) {
                    secret = strValue.getBytes();
                    // Length is counted in bytes from getBytes(), which uses UTF-8 on Android, so
                    // a Han character counts as 3 bytes and cannot fit this 4-byte form alone with
                    // other text.
                    if (4 != secret.length) {
                        Toast.makeText(ParamSettingActivity.this, "必须为4个数字或字母", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    secret = strValue.getBytes(StandardCharsets.UTF_8);
                    // Caps are in bytes: 26 for appflag 1 and 28 otherwise. A Han character takes
                    // 3 bytes in UTF-8, so 8 of them (24 bytes) fit the first cap and 9 (27 bytes)
                    // fit the second, which is what the two messages state.
                    if (26 < secret.length && appflag == 1) {
                        Toast.makeText(ParamSettingActivity.this, "修改长度必须不大于8个常用汉字或26个字符", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (28 < secret.length) {
                        Toast.makeText(ParamSettingActivity.this, "修改长度必须不大于9个常用汉字或28个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                System.out.println("stiuk:btname=" + secret);
            } else {
                // The other protocol requires exactly 7 bytes and uses register 0x22.
                secret = strValue.getBytes();
                if (7 != secret.length) {
                    Toast.makeText(ParamSettingActivity.this, "字符长度必须为7", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            byte[] cmd;
            if (1 == BMSDataClass.mMbsProto) {
                cmd = BMSDataClass.CodingSetDataMsgB((short) 0X29, secret);
                BleDataUtils.paramIndex = 10041;
                showConfirmDialog(cmd);
            } else {
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X22, secret);
                BleDataUtils.paramIndex = 10034;
                showConfirmDialog(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Accepts whole numbers from 2 to 10; other values, or any value when mMbsProto is not 1,
     * return without a message. Integer.valueOf rejects "5.0", which shows qcxsrsdz.
     */
    @OnClick(R.id.iv_autosleep_time)
    void autoSleepTimeSet() {
        String strValue = etAutoSleepTimeNew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int intValue;
        try {
            intValue = Integer.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            if (2 <= intValue && intValue <= 10) {
                secret[0] = (byte) (intValue % 256);
                secret[1] = (byte) (intValue / 256);
                byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0XE7, secret);
                BleDataUtils.paramIndex = 10231;
                showConfirmDialog(cmd);
            }
        }
    }

    /**
     * For appflag 1 the text must be exactly "1", "2" or "5", so "01" or "1.0" is refused before
     * parsing. The payload is {0x01, value} to register 0x0C4, the register HBfdgl1bhys_Seting
     * also writes with {0x01, code}.
     */
    @OnClick(R.id.iv_OC_delay_setting)
    void ocDelaySet() {
        String strValue = etOcDelayNew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == appflag) {
            if (strValue.equals("1") || strValue.equals("2") || strValue.equals("5")) {
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int intValue;
        try {
            intValue = Integer.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = 0x01;
            secret[1] = (byte) (intValue % 256);
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0C4, secret);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Truncates to int and sends little-endian to register 0x0CE, under mMbsProto 1 only; 150
     * becomes {0x96, 0x00}.
     */
    @OnClick(R.id.iv_dlbhdl)
    void dlbhdl() {
        String strValue = et_dlbhdl_new.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = (int) Double.valueOf(strValue).doubleValue();
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) (value % 256);
            secret[1] = (byte) (value / 256);
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0CE, secret);
            BleDataUtils.paramIndex = 10206;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Whole numbers 0 to 7; the value fits in byte 0 and the high byte is 0, sent to register
     * 0xFA.
     */
    @OnClick(R.id.iv_ddyjzcddy)
    void ddyjzcddy() {
        String strValue = et_ddyjzcddy_new.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int intValue;
        try {
            intValue = Integer.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if(intValue < 0 || intValue > 7){
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.ddyjzcddyalarm), Toast.LENGTH_SHORT).show();
            return ;
        }
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) (intValue % 256);
            secret[1] = (byte) (intValue / 256);
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0XFA, secret);
            BleDataUtils.paramIndex = 10250;
            showConfirmDialog(cmd);
        }
    }

    /**
     * The same 1/2/5 rule for appflag 1 as ocDelaySet. The payload {0x01, value} goes to register
     * 0x0AE through CodingSetDataMsgB; HB_dtqybhycsjdelaySeting writes that register through
     * CodingSetDataMsg.
     */
    @OnClick(R.id.iv_UV_delay_setting)
    void uvDelaySet() {
        String strValue = etUvDelayNew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == appflag) {
            if (strValue.equals("1") || strValue.equals("2") || strValue.equals("5")) {
            } else {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int intValue;
        try {
            intValue = Integer.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0x01;
            secret[1] = (byte) (intValue % 256);
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0AE, secret);
            BleDataUtils.paramIndex = 10174;
            showConfirmDialog(cmd);
        }
    }

    /**
     * No 1/2/5 rule here. The payload is {0x01, value % 256} to register 0x0AB, which
     * HB_dtgybhycsjdelaySeting also writes with a radio code.
     */
    @OnClick(R.id.iv_Ov_delay_setting)
    void ovDelaySet() {
        String strValue = etovDelayNew.getText().toString();

        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int intValue;
        try {
            intValue = Integer.valueOf(strValue);
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0x01;
            secret[1] = (byte) (intValue % 256);
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0AB, secret);
            BleDataUtils.paramIndex = 10171;
            showConfirmDialog(cmd);
        }
    }


    /**
     * The code goes in byte 0 with a zero byte 1, to register 0x0673 through CodingSetDataMsgB.
     * Once a code is stored this happens whatever the protocol.
     */
    @OnClick(R.id.iv_ble_display_Baudrate)
    void iv_ble_display_Baudrate() {
        if (1 == BMSDataClass.mMbsProto) {
            if (rb_ble_display_Baudrate9600.isChecked()) {
                BleDisplayBaudrate = 0x00;
            } else if (rb_ble_display_Baudrate4800.isChecked()) {
                BleDisplayBaudrate = 0x01;
            } else if (rb_ble_display_Baudrate115200.isChecked()) {
                BleDisplayBaudrate = 0x02;
            } else if (rb_ble_display_Baudrate921600.isChecked()) {
                BleDisplayBaudrate = 0x03;
            }

        }
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (BleDisplayBaudrate == -1) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        secret[1] = 0x00;
        secret[0] = (byte) (BleDisplayBaudrate % 256);
        byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X0673, secret);
        BleDataUtils.paramIndex = 11651;
        showConfirmDialog(cmd);
    }

    /**
     * Codes depend on protocol. mMbsProto 1 uses sy 0, tl 1, tsl 2 and ldr 3, sent as {0x00, code}
     * to register 0x4B; the other protocol uses sy 1, tl 2, tsl 4 and ldr 3, little-endian to
     * register 0x10. With no radio checked, a message event is posted and nothing is sent.
     */
    @OnClick(R.id.iv_battery_setting)
    void settingBatteryType() {
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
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
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        byte[] cmd;
        if (1 == BMSDataClass.mMbsProto) {
            secret[1] = (byte) (batteryType % 256);
            secret[0] = (byte) 0X00;
            cmd = BMSDataClass.CodingSetDataMsgB((short) 0X4B, secret);
            BleDataUtils.paramIndex = 10075;
        } else {
            secret[0] = (byte) (batteryType % 256);
            secret[1] = (byte) (batteryType / 256);
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X10, secret);
            BleDataUtils.paramIndex = 10016;
        }
        showConfirmDialog(cmd);
    }

    /**
     * Sends register 0x042C with an empty payload through CodingSetDataMsg, with no protocol
     * check.
     */
    @OnClick(R.id.tv_yizxhfdk)
    void tv_yizxhfdk() {
        byte[] secret = {};
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X042C, secret);
        BleDataUtils.paramIndex = 11068;
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * Enable sends an empty payload while the disable handler below sends two zero bytes, both to
     * register 0x042D.
     */
    @OnClick(R.id.tv_auHtEN_en)
    void tv_auHtEN_en() {
        byte[] secret = {};
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X042D, secret);
        BleDataUtils.paramIndex = 11069;
        onlyForStatusSettingShowDialog(cmd);
    }

    @OnClick(R.id.tv_auHtEN_disen)
    void tv_auHtEN_disen() {
        byte[] secret = {0x00, 0x00};
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X042D, secret);
        BleDataUtils.paramIndex = 11069;
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * Same pattern as the auHtEN pair, for register 0x042E: an empty payload enables and {0x00,
     * 0x00} disables.
     */
    @OnClick(R.id.tv_maHtEN_en)
    void tv_maHtEN_en() {
        byte[] secret = {};
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X042E, secret);
        BleDataUtils.paramIndex = 11070;
        onlyForStatusSettingShowDialog(cmd);
    }

    @OnClick(R.id.tv_maHtEN_disen)
    void tv_maHtEN_disen() {
        byte[] secret = {0x00, 0x00};
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X042E, secret);
        BleDataUtils.paramIndex = 11070;
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * mMbsProto 1 writes {0x00, 0x00} to register 0x03F5 and cdxh writes {0x01, 0x00} to it. The
     * other protocol writes 2 here and 1 in cdxh, to register 0x0B.
     */
    @OnClick(R.id.tv_cddk_setting)
    void cddk() {
        byte[] secret;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x00;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03F5, secret);
            BleDataUtils.paramIndex = 11013;
        } else {
            secret = new byte[2];
            secret[0] = (byte) 0x02;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X0B, secret);
            BleDataUtils.paramIndex = 10011;
        }
        onlyForStatusSettingShowDialogB(cmd);
    }

    /**
     * Pairs with cddk on the same registers, with 0x01 as the first byte under both protocols.
     */
    @OnClick(R.id.tv_cdxh_setting)
    void cdxh() {
        byte[] secret;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x01;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03F5, secret);
            BleDataUtils.paramIndex = 11013;
        } else {
            secret = new byte[2];
            secret[0] = (byte) 0x01;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X0B, secret);
            BleDataUtils.paramIndex = 10011;
        }
        onlyForStatusSettingShowDialogB(cmd);
    }

    /**
     * mMbsProto 1 writes 0 to register 0x03F4 and fdxh writes 1; the other protocol writes 2 here
     * and 1 in fdxh, to register 0x12.
     */
    @OnClick(R.id.tv_fddk_setting)
    void fddk() {
        byte[] secret;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x00;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03F4, secret);
            BleDataUtils.paramIndex = 11012;
        } else {
            secret = new byte[2];
            secret[0] = (byte) 0x02;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X12, secret);
            BleDataUtils.paramIndex = 10018;
        }
        onlyForStatusSettingShowDialogB(cmd);
    }

    @OnClick(R.id.tv_fdxh_setting)
    void fdxh() {
        byte[] secret;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x01;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03F4, secret);
            BleDataUtils.paramIndex = 11012;
        } else {
            secret = new byte[2];
            secret[0] = (byte) 0x01;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X12, secret);
            BleDataUtils.paramIndex = 10018;
        }
        onlyForStatusSettingShowDialogB(cmd);
    }

    /**
     * mMbsProto 1 sends {0x00, 0x00} to register 0x03FB; the other protocol sends {0x01, 0x00} to
     * register 0x0A.
     */
    @OnClick(R.id.tv_hfcc_setting)
    void hfcc() {
        byte[] secret;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x00;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03FB, secret);
            BleDataUtils.paramIndex = 11019;
        } else {
            secret = new byte[2];
            secret[0] = (byte) 0x01;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X0A, secret);
            BleDataUtils.paramIndex = 10010;
        }
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * mMbsProto 1 sends {0x00, 0x00} to register 0x03FA, the same frame as dengban_restart. The
     * other protocol sends a fixed six-byte array as the whole frame, without CodingSetDataMsg.
     */
    @OnClick(R.id.tv_sbcq_setting)
    void sbcq() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0x00;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03FA, secret);
        } else {
            cmd = new byte[]{0x3A, 0x00, 0x00, 0x00, 0x00, 0x00};
        }
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * Only mMbsProto 1 builds a frame; otherwise cmd stays null and the confirm button just closes
     * the dialog.
     */
    @OnClick(R.id.dengban_restart)
    void dengban_restart() {
        byte[] secret = null;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x00;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X03FA, secret);
        }
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * Sends {0x01, 0x00} to register 0x0640 under mMbsProto 1; under other protocols cmd stays
     * null and confirming writes nothing.
     */
    @OnClick(R.id.IC_restart)
    void IC_restart() {
        byte[] secret = null;
        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret = new byte[2];
            secret[0] = (byte) 0x01;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X0640, secret);
        }
        BleDataUtils.paramIndex = 10001;
        onlyForStatusSettingShowDialog(cmd);
    }

    /**
     * With neither radio checked a toast appears and nothing is sent. The payload is {code, 0x00},
     * to register 0x040A under mMbsProto 1 or 0x1E otherwise; paramIndex is 11034 in both cases.
     */
    @OnClick(R.id.li_autosleep_setting)
    void autoSleepSetting() {
        byte[] secret = new byte[2];
        int set = -1;
        if (rb_autosleep_on.isChecked()) {
            if (1 == BMSDataClass.mMbsProto) {
                set = 0X01;
            } else {
                set = 0X03;
            }
        } else if (rb_autosleep_off.isChecked()) {
            set = 0X00;
        } else {
            set = -1;
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] cmd;
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X040A, secret);
        } else {
            secret[0] = (byte) set;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X1E, secret);
        }
        BleDataUtils.paramIndex = 11034;
        showConfirmDialog(cmd);
    }

    @OnClick(R.id.li_tmp_fault_check)
    void autotem_fau_Setting() {
        byte[] secret = new byte[2];
        int set = -1;
        // Returns with no message unless mMbsProto is 1.
        if (1 != BMSDataClass.mMbsProto) {
            return;
        }
        // on is 0 and off is 1, the inverse of how the buttons read but the same as initData's
        // reading of GetTmpFaultCheck. The value goes to register 0x03F2 with paramIndex 11034,
        // the value autoSleepSetting also uses.
        if (tmp_fault_check_on.isChecked()) {
            set = 0X00;
        } else if (tmp_fault_check_off.isChecked()) {
            set = 0X01;
        } else {
            set = -1;
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        secret[0] = (byte) set;
        secret[1] = (byte) 0x00;
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X03F2, secret);
        BleDataUtils.paramIndex = 11034;
        showConfirmDialogtmp_gzjc(cmd);
    }


    /**
     * Under mMbsProto 1 the payload is {0x00, code} to register 0x96; keySetting writes {0x01,
     * code} to the same register. Under another protocol set stays -1 and the toast appears.
     */
    @OnClick(R.id.li_lamp_board_setting)
    void lampBoardSetting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (rb_lcd.isChecked()) {
                set = 0X00;
            } else if (rb_led5.isChecked()) {
                set = 0X01;
            } else if (rb_led4.isChecked()) {
                set = 0X02;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X00;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X96, secret);
            BleDataUtils.paramIndex = 10150;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {0x01, code} to register 0x3A, so rb_9bp becomes {0x01, 0x15}. The radio check comes
     * first; the send then also needs mMbsProto 1 and protoConfisupport 1, and otherwise shows the
     * not-supported toast.
     */
    @OnClick(R.id.li_protoconfig_setting)
    void protoconfigSetting() {

        byte[] secret = new byte[2];
        BMSDataClass.VersionDataStruct.GetProductName();
        int set = -1;
        if (rb_xn.isChecked()) {
            set = 0X03;
        } else if (rb_sk.isChecked()) {
            set = 0X0B;
        } else if (rb_9cx.isChecked()) {
            set = 0X12;
        } else if (rb_9qs.isChecked()) {
            set = 0X13;
        } else if (rb_9bp.isChecked()) {
            set = 0X15;
        } else if (rb_xngf.isChecked()) {
            set = 0X25;
        } else if (rb_9bxcl.isChecked()) {
            set = 0x19;
        } else if (rb_ydg5.isChecked()) {
            set = 0x17;
        } else {
            set = -1;
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto && (1 == BMSDataClass.VersionDataStruct.protoConfisupport)) {
            secret[0] = (byte) 0X01;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X3A, secret);
            BleDataUtils.paramIndex = 10058;
            showConfirmDialog(cmd);
        } else {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The 200k button is code 6, out of order with its neighbours, as in initData. The payload is
     * {0x00, code} to register 0x3B, under the same mMbsProto and protoConfisupport conditions as
     * protoconfigSetting.
     */
    @OnClick(R.id.li_can_pro_setting)
    void can_pro_setting() {
        byte[] secret = new byte[2];
        int set = -1;
        if (rb_can1000k.isChecked()) {
            set = 0X00;
        } else if (rb_can800k.isChecked()) {
            set = 0X01;
        } else if (rb_can500k.isChecked()) {
            set = 0X02;
        } else if (rb_can250k.isChecked()) {
            set = 0X03;
        } else if (rb_can200k.isChecked()) {
            set = 0X06;
        } else if (rb_can125k.isChecked()) {
            set = 0X04;
        } else if (rb_can100k.isChecked()) {
            set = 0X05;
        } else {
            set = -1;
        }

        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto && (1 == BMSDataClass.VersionDataStruct.protoConfisupport)) {
            secret[0] = (byte) 0X00;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X3B, secret);
            BleDataUtils.paramIndex = 10059;
            showConfirmDialog(cmd);
        } else {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the fixed payload {0x00, 0x01} to register 0x3A, which protoconfigSetting writes with
     * 0x01 in the first byte; no protocol or support check is made.
     */
    @OnClick(R.id.Ceshi)
    void Ceshi() {
        byte[] secret = {0, 0x01};
        byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X3A, secret);
        BleDataUtils.paramIndex = 10058;
        showConfirmDialog(cmd);
    }

    /**
     * Codes 1 to 3 only, sent as {0x00, code} to register 0xC7. Under a protocol other than
     * mMbsProto 1, set stays -1 and a toast appears.
     */
    @OnClick(R.id.li_scd_delay_setting)
    void scdDelaySetting() {
        byte[] secret = new byte[2];
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (scd_delay_100.isChecked()) {
                set = 0X01;
            } else if (scd_delay_200.isChecked()) {
                set = 0X02;
            } else if (scd_delay_400.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X00;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XC7, secret);
            BleDataUtils.paramIndex = 10199;
            showConfirmDialog(cmd);
        }
    }

    /**
     * The payload is {code, 0x00}. Code 2 (clear) goes to register 0x0424 with paramIndex 11060;
     * codes 0 and 1 go to 0x0418 with paramIndex 11048.
     */
    @OnClick(R.id.li_VC_enable_setting)
    void VCEnableSetting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (VC_enable_close.isChecked()) {
                set = 0X00;
            } else if (VC_enable_open.isChecked()) {
                set = 0X01;
            } else if (VC_enable_clear.isChecked()) {
                set = 0X02;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        byte[] cmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0x00;
            if (set == 0x02) {
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X0424, secret);
                BleDataUtils.paramIndex = 11060;
            } else {
                cmd = BMSDataClass.CodingSetDataMsg((short) 0X0418, secret);
                BleDataUtils.paramIndex = 11048;
            }
            showConfirmDialog(cmd);
        }
    }

    /**
     * Codes 0 to 3 go to the same register 0xC7 as scdDelaySetting, in the same {0x00, code}
     * layout.
     */
    @OnClick(R.id.li_HB_scd_delay_setting)
    void HB_scdDelaySetting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HB_scd_delay_128.isChecked()) {
                set = 0X00;
            } else if (HB_scd_delay_256.isChecked()) {
                set = 0X01;
            } else if (HB_scd_delay_320.isChecked()) {
                set = 0X02;
            } else if (HB_scd_delay_512.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X00;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XC7, secret);
            BleDataUtils.paramIndex = 10199;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {0x01, code} to register 0xAB through CodingSetDataMsg; ovDelaySet writes that
     * register with a typed number instead.
     */
    @OnClick(R.id.tv_HB_dtgybhycsj_delay)
    void HB_dtgybhycsjdelaySeting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HB_dtgybhycsj_delay_0_2.isChecked()) {
                set = 0X00;
            } else if (HB_dtgybhycsj_delay_1.isChecked()) {
                set = 0X01;
            } else if (HB_dtgybhycsj_delay_2.isChecked()) {
                set = 0X02;
            } else if (HB_dtgybhycsj_delay_5.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X01;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XAB, secret);
            BleDataUtils.paramIndex = 10171;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {0x01, code} to register 0xAE; uvDelaySet writes the same register with a typed
     * number.
     */
    @OnClick(R.id.tv_HB_dtqybhycsj_delay)
    void HB_dtqybhycsjdelaySeting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HB_dtqybhycsj_delay_0_5.isChecked()) {
                set = 0X00;
            } else if (HB_dtqybhycsj_delay_1.isChecked()) {
                set = 0X01;
            } else if (HB_dtqybhycsj_delay_2.isChecked()) {
                set = 0X02;
            } else if (HB_dtqybhycsj_delay_5.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X01;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XAE, secret);
            BleDataUtils.paramIndex = 10174;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Here the code goes in the first byte: {code, 0x00} to register 0x8E.
     */
    @OnClick(R.id.HB_jhkqyc_Seting)
    void HBjhkqyc_Seting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HBjhkqyc_x.isChecked()) {
                set = 0X00;
            } else if (HBjhkqyc_20.isChecked()) {
                set = 0X01;
            } else if (HBjhkqyc_30.isChecked()) {
                set = 0X02;
            } else if (HBjhkqyc_50.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0X00;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X8E, secret);
            BleDataUtils.paramIndex = 10142;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {0x01, code} to register 0xBA; note that code 0 stands for the 100 button.
     */
    @OnClick(R.id.HB_cdglbhys_Seting)
    void HBcdglbhys_Seting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HBcdglbhys_100.isChecked()) {
                set = 0X00;
            } else if (HBcdglbhys_1.isChecked()) {
                set = 0X01;
            } else if (HBcdglbhys_3.isChecked()) {
                set = 0X02;
            } else if (HBcdglbhys_10.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X01;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XBA, secret);
            BleDataUtils.paramIndex = 10186;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {0x01, code} to register 0xC4, the register ocDelaySet writes with a typed number.
     */
    @OnClick(R.id.HB_fdgl1bhys_Seting)
    void HBfdgl1bhys_Seting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HBfdgl1bhys_500.isChecked()) {
                set = 0X00;
            } else if (HBfdgl1bhys_1.isChecked()) {
                set = 0X01;
            } else if (HBfdgl1bhys_2.isChecked()) {
                set = 0X02;
            } else if (HBfdgl1bhys_5.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X01;
            secret[1] = (byte) set;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XC4, secret);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {code, 0x00} to register 0xFC.
     */
    @OnClick(R.id.HB_fdgl2bhys_Seting)
    void HBfdgl2bhys_Seting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HBfdgl2bhys_50.isChecked()) {
                set = 0X00;
            } else if (HBfdgl2bhys_100.isChecked()) {
                set = 0X01;
            } else if (HBfdgl2bhys_200.isChecked()) {
                set = 0X02;
            } else if (HBfdgl2bhys_500.isChecked()) {
                set = 0X03;
            } else {
                set = -1;
            }
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0X00;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XFC, secret);
            BleDataUtils.paramIndex = 10252;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Reads the radios before the IsUVKill test; nothing is sent before that test, so the order
     * has no effect. Sends {code, 0x00} to register 0xFB.
     */
    @OnClick(R.id.HB_jhjrys_Seting)
    void HBjhjrys_Seting() {
        byte[] secret = new byte[2];
        int set = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (HBjhjrys_0_5.isChecked()) {
                set = 0X00;
            } else if (HBjhjrys_5.isChecked()) {
                set = 0X01;
            } else {
                set = -1;
            }
        }

        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0X00;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0XFB, secret);
            BleDataUtils.paramIndex = 10251;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Under mMbsProto 1 the payload is {0x01, code} to register 0x96, which lampBoardSetting
     * writes with 0x00 first; the other protocol writes {code, 0x00} to register 0x1D. paramIndex
     * is 10029 in both cases.
     */
    @OnClick(R.id.iv_key_setting)
    void keySetting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (rb_auto_lock_key.isChecked()) {
            set = 0X01;
        } else if (rb_auto_reset_key.isChecked()) {
            set = 0X00;
        } else {
            set = -1;
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] cmd;
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) 0X01;
            secret[1] = (byte) set;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X96, secret);
        } else {
            secret[0] = (byte) set;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X1D, secret);
        }
        BleDataUtils.paramIndex = 10029;
        showConfirmDialog(cmd);
    }

    /**
     * Sends {code, 0x00} to register 0x90 under mMbsProto 1; under another protocol the click does
     * nothing and shows no message.
     */
    @OnClick(R.id.Host_and_slave_setting)
    void Host_and_slave_setting() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (rb_slave.isChecked()) {
            set = 0X01;
        } else if (rb_Host.isChecked()) {
            set = 0X00;
        } else {
            set = -1;
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] cmd;
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0x00;
            cmd = BMSDataClass.CodingSetDataMsg((short) 0X90, secret);
            BleDataUtils.paramIndex = 10144;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Sends {code, 0x00} to register 0x416 under mMbsProto 1 only.
     */
    @OnClick(R.id.iv_heatingflag)
    void iv_heatingflag() {
        byte[] secret = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        int set = -1;
        if (rb_heatingflag_open.isChecked()) {
            set = 0X01;
        } else if (rb_heatingflag_close.isChecked()) {
            set = 0X00;
        } else {
            set = -1;
        }
        if (-1 == set) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) set;
            secret[1] = (byte) 0x00;
            byte[] cmd = BMSDataClass.CodingSetDataMsg((short) 0X416, secret);
            BleDataUtils.paramIndex = 11046;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Trims the text, then builds a frame only when its byte length is 4 and it matches the
     * compiled pattern. mMbsProto 1 uses register 0x2F and the other protocol 0x21, both through
     * CodingSetDataMsgB with paramIndex 10033; an exception is dropped without a message.
     */
    @OnClick(R.id.iv_bt_passwd)
    void btPasswd() {
        String strValue = bt_pwd_new.getText().toString().trim();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] secret = null;
            String reg = "";
            Pattern p = Pattern.compile(reg);
            if (1 == BMSDataClass.mMbsProto) {
                secret = strValue.getBytes();
                if (4 != secret.length || !p.matcher(strValue).matches()) {
                    Toast.makeText(ParamSettingActivity.this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X2F, secret);
                BleDataUtils.paramIndex = 10033;
                showConfirmDialog(cmd);
            } else {
                secret = strValue.getBytes();
                if (4 != secret.length || !p.matcher(strValue).matches()) {
                    Toast.makeText(ParamSettingActivity.this, "字符长度必须为4，,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X21, secret);
                BleDataUtils.paramIndex = 10033;
                showConfirmDialog(cmd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The names are swapped relative to the other handlers: cmd holds the two payload bytes {0x00,
     * 0x00} and secret holds the encoded frame for register 0x0400.
     */
    @OnClick(R.id.btn_enter_cuyun_control)
    void li_enter_cy() {
        byte[] cmd = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (1 == BMSDataClass.mMbsProto) {
            cmd[0] = 0x00;
            cmd[1] = 00;
            byte[] secret = BMSDataClass.CodingSetDataMsg((short) 0x0400, cmd);
            BleDataUtils.paramIndex = 11024;
            showConfirmDialog_enter_cuyun(secret);
        }
    }

    /**
     * Sends {0x01, 0x00} to register 0x0672; li_close_displayermod sends {0x00, 0x00} to the same
     * register, and both use the display-mode dialog.
     */
    @OnClick(R.id.btn_switch_mode_ble_control_1)
    void li_switch_displayermod() {
        byte[] cmd = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (1 == BMSDataClass.mMbsProto) {
            cmd[0] = 0x01;
            cmd[1] = 00;
            byte[] secret = BMSDataClass.CodingSetDataMsg((short) 0X0672, cmd);
            BleDataUtils.paramIndex = 11650;
            showConfirmDialog_switch_mode_ble(secret);
        }

    }


    /**
     * The off counterpart of li_switch_displayermod: the same register, with 0x00 as the first
     * byte.
     */
    @OnClick(R.id.btn_switch_mode_ble_control_2)
    void li_close_displayermod() {
        byte[] cmd = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (1 == BMSDataClass.mMbsProto) {
            cmd[0] = 00;
            cmd[1] = 00;
            byte[] secret = BMSDataClass.CodingSetDataMsg((short) 0X0672, cmd);
            BleDataUtils.paramIndex = 11650;
            showConfirmDialog_switch_mode_ble(secret);
        }
    }

    /**
     * Sends the truncated MinVol_equilibrium low byte first: 3300 becomes {0xE4, 0x0C}, since 3300
     * - 12 * 256 = 228. mMbsProto 1 uses register 0x03E9 and the other protocol 0x18, both through
     * CodingSetDataMsgB.
     */
    @OnClick(R.id.li_start_equilibrium)
    void li_start_equilibrium() {
        byte[] cmd = new byte[2];
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (MinVol_equilibrium < 1500) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.equilibrium_alarm1), Toast.LENGTH_SHORT).show();
            return;
        }
        int MinVol = (int) MinVol_equilibrium;
        byte[] secret;
        if (1 == BMSDataClass.mMbsProto) {
            cmd[0] = (byte) (MinVol & 0xFF);
            cmd[1] = (byte) (MinVol >> 8 & 0xFF);
            secret = BMSDataClass.CodingSetDataMsgB((short) 0X03E9, cmd);
            BleDataUtils.paramIndex = 11001;
        } else {
            cmd[0] = (byte) (MinVol & 0xFF);
            cmd[1] = (byte) (MinVol >> 8 & 0xFF);
            secret = BMSDataClass.CodingSetDataMsgB((short) 0X18, cmd);
            BleDataUtils.paramIndex = 10024;
        }
        showConfirmDialog_start_junheng(secret);
    }

    /**
     * The factor is entered as a decimal and multiplied by 100, and must land in 50 to 150, that
     * is 0.5 to 1.5 as typed.
     */
    @OnClick(R.id.iv_soc_gain)
    void btSocGain() {
        String strValue = etSocGainNew.getText().toString();
        if (1 == sharedPreferences.getInt("appflag", 0)) {
            if (BMSDataClass.WarnStruct.IsUVKill()) {
                Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.setblename_warn5), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (StringUtils.isEmpty(strValue)) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        float fValue;
        try {
            fValue = Float.valueOf(strValue) * 100;
        } catch (NumberFormatException e) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if (fValue < 50 || fValue > 150) {
            Toast.makeText(ParamSettingActivity.this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] secret = new byte[2];
        // 100 / 10.0 gives input × 10, which is multiplied by GetRateDoubleCap and truncated.
        // Trace: 1.0 with a capacity of 200 gives 2000, sent as {0xD0, 0x07} to register 0x77. A
        // zero capacity sends {0, 0}.
        double dValue = fValue / 10.0 * BMSDataClass.VolTmpDataStruct.GetRateDoubleCap();
        float capValue = (int) dValue;
        if (1 == BMSDataClass.mMbsProto) {
            secret[0] = (byte) (capValue % 256);
            secret[1] = (byte) (capValue / 256);
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0X77, secret);
            BleDataUtils.paramIndex = 10119;
            showConfirmDialog(cmd);
        }
    }

    /**
     * Inflates popup_hw_cdglz_set, fills its spinner with items through an ArrayAdapter using the
     * platform spinner layouts, and shows a focusable, content-sized window below anchor.
     */
    private void showPopupWindow(View anchor, String[] items) {
        // 加载弹出窗口布局
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_hw_cdglz_set, null);

        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置弹出窗口内容
        Spinner spinner = (Spinner) popupView.findViewById(R.id.spinnerPopup);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // 显示弹出窗口
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Supplies the layout resource that this screen's views and ButterKnife bindings come from.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_param_setting;
    }

    /**
     * Keeps one Toast and replaces its text on later calls, so quick taps update the visible hint
     * instead of queuing new toasts. The Toast is created with the first context passed, here the
     * application context from the title-tap handler.
     */
    static private class ToastUtil {
        private static Toast mToast;

        /**
         * Resolves the string resource through the given context, then delegates to the String
         * overload.
         */
        public static void showToast(Context context, int strId, int duration) {
            showToast(context, context.getString(strId), duration);
        }

        public static void showToast(Context context, String content, int duration) {
            if (null == mToast) {
                mToast = Toast.makeText(context, content, duration);
            } else {
                mToast.setText(content);
            }
            mToast.show();
        }
    }
}
