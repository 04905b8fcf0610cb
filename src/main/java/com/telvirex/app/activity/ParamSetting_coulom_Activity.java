/*
 * Lets a user view and change battery management settings over Bluetooth from one screen. Each row
 * pairs an input field with a label showing the value last read into BMSDataClass's static
 * structures. A row's button parses and range-checks the input and packs it into a small payload.
 * It encodes the payload with BMSDataClass.CodingSetDataMsgB when BMSDataClass.mMbsProto is 1, and
 * usually with CodingSetDataMsg otherwise, then sets BleDataUtils.paramIndex to a number tied to
 * that setting and opens a confirmation dialog. Confirming hands the bytes to
 * BleDataUtils.writeParam, and cancelling resets paramIndex to 0. Between onResume and onStop the
 * screen listens on EventBus, so each MessageEvent keyed "0x11" refreshes the labels, and three
 * quick taps on the title reveal an extra block of settings.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParamSetting_coulom_Activity extends BaseActivity {
    /**
     * Used as the tag for LocalLog.write whenever a range check rejects an input, so the
     * rejected-value messages can be found in the local log.
     */
    private static String TAG = "ParamSettingActivity";
    /**
     * Static, so once the title triple tap sets it, the block li_hind_dzcs is also revealed in
     * every later instance of this screen: initData re-applies it, and tv_cssz_title_Click stops
     * counting taps. Nothing in this class ever sets it back to false.
     */
    private static boolean HintSetViewFlag = false;


    /**
     * Progress dialog built once in initView with a fixed bar colour and no cancel on back press;
     * the confirmation dialogs opened by the setting handlers are separate SweetAlertDialog
     * instances created per click.
     */
    private SweetAlertDialog pDialog;
    public static String slopee;

    /**
     * Holds the System.currentTimeMillis value of the last counted title tap; 0 means no run of
     * taps is in progress.
     */
    private long lastClickTime;// 连续点击标题三次后，显示隐藏参数设置

    /**
     * Number of title taps in the current run; tv_cssz_title_Click resets it to 0 when a gap
     * exceeds 1000 ms or when the run reaches three.
     */
    private int clickCount;
    /**
     * Most settings use an EditText whose name ends in new for the value to send and a TextView
     * whose name ends in Now for the value currently held in BMSDataClass. initData and
     * refreshList fill only the TextViews, so typed input is never overwritten by device updates.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.et_dcgyz_new)
    EditText etDcgyznew;
    @BindView(R.id.tv_dcgyz_now)
    TextView tvDcgyzNow;
    @BindView(R.id.et_dcqyz_new)
    EditText etDcqyznew;
    @BindView(R.id.tv_dcqyz_now)
    TextView tvDcqyzNow;
    @BindView(R.id.et_gwbjz_new)
    EditText etGwbjznew;
    @BindView(R.id.tv_gwbjz_now)
    TextView tvGwbjzNow;
    @BindView(R.id.et_dwbjz_new)
    EditText etDwbjznew;
    @BindView(R.id.tv_dwbjz_now)
    TextView tvDwbjzNow;

    @BindView(R.id.et_fdglbjz_new)
    EditText etFdglbjznew;
    @BindView(R.id.tv_fdglbjz_now)
    TextView tvFdglbjzNow;
    @BindView(R.id.et_fdshglz_new)
    EditText etFdshglznew;
    @BindView(R.id.tv_fdshglz_now)
    TextView tvFdshglzNow;
    @BindView(R.id.et_cdglbjz_new)
    EditText etCdglbjznew;
    @BindView(R.id.tv_cdglbjz_now)
    TextView tvCdglbjzNow;
    @BindView(R.id.et_jhkqdy_new)
    EditText etJhkqdynew;
    @BindView(R.id.tv_jhkqdy_now)
    TextView tvJhkqdyNow;
    @BindView(R.id.et_socsz_new)
    EditText etSocsznew;
    @BindView(R.id.tv_socsz_now)
    TextView tvSocszNow;
    @BindView(R.id.et_rlsz_new)
    EditText etRlsznew;
    @BindView(R.id.tv_rlsz_now)
    TextView tvRlszNow;

    @BindView(R.id.et_packcs_new)
    EditText etPackcsnew;
    @BindView(R.id.tv_packcs_now)
    TextView tvPackcsNow;

    @BindView(R.id.et_ist_new)
    EditText etISTnew;
    @BindView(R.id.tv_ist_now)
    TextView tvISTNow;


    //zgy
    @BindView(R.id.et_zgy_new)
    EditText etZgyNew;
    @BindView(R.id.tv_zgy_now)
    TextView tvZgyNow;
    //zqy
    @BindView(R.id.et_zqy_new)
    EditText etZqyNew;
    @BindView(R.id.tv_zqy_now)
    TextView tvZqyNow;
    //zgy2
    @BindView(R.id.et_zgy2_new)
    EditText etZgy2New;
    @BindView(R.id.tv_zgy2_now)
    TextView tvZgy2Now;
    //zqy2
    @BindView(R.id.et_zqy2_new)
    EditText etZqy2New;
    @BindView(R.id.tv_zqy2_now)
    TextView tvZqy2Now;
    //bhycsj
    @BindView(R.id.et_bhycsj_new)
    EditText et_bhycsj_new;
    @BindView(R.id.tv_bhycsj_now)
    TextView tv_bhycsj_now;

    @BindView(R.id.et_sir250)
    EditText et_sir250;
    @BindView(R.id.tv_sir250)
    TextView tv_sir250;
    @BindView(R.id.et_sir251)
    EditText et_sir251;
    @BindView(R.id.tv_sir251)
    TextView tv_sir251;
    @BindView(R.id.et_beep_alarm_new)
    EditText et_beep_alarm_new;
    @BindView(R.id.tv_beep_alarm_now)
    TextView tv_beep_alarm_now;
    @BindView(R.id.et_relay_alarm_new)
    EditText et_relay_alarm_new;
    @BindView(R.id.tv_relay_alarm_now)
    TextView tv_relay_alarm_now;
    @BindView(R.id.et_kxdcddl_new)
    EditText etKxdcddlNew;
    @BindView(R.id.tv_kxdcddl_now)
    TextView tvKxdcddlNow;
    @BindView(R.id.et_kxdfddl_new)
    EditText etKxdfddlNew;
    @BindView(R.id.tv_kxdfddl_now)
    TextView tvKxdfddlNow;

    //电池类型设置
    private int batteryType = -1;
    /**
     * Selector sent by iv_ble_display_Baudrate: 0 for the 9600 button, 1 for 4800, 2 for 115200
     * and 3 for 921600, with -1 meaning none has been read yet. As a field it keeps its value
     * between clicks instead of starting at -1 each time.
     */
    private int BleDisplayBaudrate = -1;
    /**
     * Battery type buttons; settingBatteryType maps them to different numbers per protocol, and
     * initData preselects one by comparing the device's type string with localized resource
     * strings.
     */
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    @BindView(R.id.rb_ldr)
    RadioButton rbLdr;
    @BindView(R.id.rb_tsl)
    RadioButton rbTsl;
    @BindView(R.id.rg_battery_setting)
    RadioGroup rgBatterySetting;

    @BindView(R.id.et_bt_name_new)
    EditText etBtNameNew;
    @BindView(R.id.tv_bt_name_now)
    TextView tvBtNameNow;
    @BindView(R.id.et_autosleep_time_new)
    EditText etAutoSleepTimeNew;//自动休眠
    @BindView(R.id.tv_autosleep_time_now)
    TextView tvAutoSleepTimeNow;
    @BindView(R.id.et_coulom_slope_new)
    EditText etSlopeNew;//斜率校准
    @BindView(R.id.et_slope2_new)
    EditText etSlope2New;
    @BindView(R.id.tv_coulom_slope_now)
    TextView tvSlopeNow;
    @BindView(R.id.tv_slope2_now)
    TextView tvSlope2Now;
    @BindView(R.id.et_offset_new)
    EditText etOffsetNew;//小电流校准
    @BindView(R.id.et_offset2_new)
    EditText etOffset2New;//小电流校准2
    @BindView(R.id.tv_offset_now)
    TextView tvOffsetNow;
    @BindView(R.id.tv_offset2_now)
    TextView tvOffset2Now;
    @BindView(R.id.et_oc_delay_new)
    EditText etOcDelayNew;
    @BindView(R.id.tv_oc_delay_now)
    TextView tvOcDelayNow;

    @BindView(R.id.tv_cddk_setting)
    TextView tvCddk;
    @BindView(R.id.tv_cdxh_setting)
    TextView tvCdxh;
    @BindView(R.id.tv_fddk_setting)
    TextView tvFddk;
    @BindView(R.id.tv_fdxh_setting)
    TextView tvFdxh;
    @BindView(R.id.tv_hfcc_setting)
    TextView tvHfcc;
    @BindView(R.id.tv_sbcq_setting)
    TextView tvSbcc;

    /**
     * Each on/off pair below is preselected by initData from BMSDataClass and read back by its own
     * setting handler, which refuses to send when neither button of the pair is checked.
     */
    @BindView(R.id.rb_buzzer_on)
    RadioButton rb_buzzer_on;
    @BindView(R.id.rb_buzzer_off)
    RadioButton rb_buzzer_off;
    @BindView(R.id.rb_autosleep_on)
    RadioButton rb_autosleep_on;
    @BindView(R.id.rb_autosleep_off)
    RadioButton rb_autosleep_off;
    @BindView(R.id.rb_undervoltage_on)
    RadioButton rb_undervoltage_on;
    @BindView(R.id.rb_undervoltage_off)
    RadioButton rb_undervoltage_off;


    @BindView(R.id.rb_ble_display_Baudrate9600)
    RadioButton rb_ble_display_Baudrate9600;
    @BindView(R.id.rb_ble_display_Baudrate4800)
    RadioButton rb_ble_display_Baudrate4800;
    @BindView(R.id.rb_ble_display_Baudrate115200)
    RadioButton rb_ble_display_Baudrate115200;
    @BindView(R.id.rb_ble_display_Baudrate921600)
    RadioButton rb_ble_display_Baudrate921600;

    /**
     * Panel buttons rb_lcd, rb_led5 and rb_led4 correspond to the numbers 0, 1 and 2 used both by
     * initData and lampBoardSetting; the rb_xn to rb_9bxcl buttons correspond to the protocol
     * numbers 3, 11, 18, 19, 21, 23 and 25.
     */
    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;
    @BindView(R.id.rb_xn)
    RadioButton rb_xn;
    @BindView(R.id.rb_sk)
    RadioButton rb_sk;
    @BindView(R.id.rb_9cx)
    RadioButton rb_9cx;
    @BindView(R.id.rb_9qs)
    RadioButton rb_9qs;
    @BindView(R.id.rb_9bp)
    RadioButton rb_9bp;
    @BindView(R.id.rb_ydg5)
    RadioButton rb_ydg5;
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;
    /**
     * The three delay buttons stand for the numbers 1, 2 and 3 in both initData and
     * scdDelaySetting.
     */
    @BindView(R.id.scd_delay_100)
    RadioButton scd_delay_100;
    @BindView(R.id.scd_delay_200)
    RadioButton scd_delay_200;
    @BindView(R.id.scd_delay_400)
    RadioButton scd_delay_400;

    @BindView(R.id.rb_auto_reset_key)
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rb_auto_lock_key)
    RadioButton rb_auto_lock_key;
    @BindView(R.id.rb_soc_cap_calibration_open)
    RadioButton rb_soc_cap_calibration_open;
    @BindView(R.id.rb_soc_cap_calibration_close)
    RadioButton rb_soc_cap_calibration_close;


    @BindView(R.id.tv_bt_passwd)//显示当前设备蓝牙密码
            TextView bt_pwd;
    @BindView(R.id.et_bt_passwd_new)
    EditText bt_pwd_new;//设置/修改设备蓝牙密码

    /**
     * Keeps a single Toast instance so the title tap counter replaces the text already on screen
     * instead of queueing a new toast for every tap.
     */
    private static class ToastUtil {

        /**
         * Created on the first showToast call with that call's context and reused for every later
         * call; the only caller passes the application context.
         */
        private static Toast mToast;

        /**
         * Resolves the string resource id against ctx and hands the text to the String overload,
         * so both overloads share the same Toast.
         */
        public static void showToast(Context ctx, int strId, int duration) {
            showToast(ctx, ctx.getString(strId), duration);
        }

        /**
         * Only the first call's duration takes effect, because later calls just change the text
         * and re-show the existing toast.
         */
        public static void showToast(Context ctx, String str, int duration) {
            if (mToast == null) {
                mToast = Toast.makeText(ctx, str, duration);
            } else {
                mToast.setText(str);
            }
            mToast.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coulom_param_setting;
    }

    /**
     * Registration and paramIndex are tied to the visible lifetime, so device updates only refresh
     * the labels while the screen is resumed and not stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, and onResume can run again
        // after onPause without an onStop in between, so the check keeps a second register from
        // being attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // paramIndex is a static shared with BleDataUtils; it is set to SET_PARA_OFFSET on each
        // resume, overwritten by the setting handlers and dialogs afterwards, and returned to 0 in
        // onStop.
        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
    }

    /**
     * Mirrors onResume: unregistering stops refreshes for a screen the user no longer sees, and
     * clearing paramIndex leaves the shared static at 0 for other screens.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BleDataUtils.paramIndex = 0;
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so refreshList can set TextView text
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "0x11" key triggers a refresh; the MessageEvents this class posts itself on
        // validation failures carry an empty key, so they pass through here without effect.
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    /**
     * Wires the back arrow to finish the activity, prepares the progress dialog, then loads the
     * device values into the views through initData.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> finish());
        // SweetAlertDialog.PROGRESS_TYPE gives a spinner-style dialog; setCancelable(false) keeps
        // the back key from dismissing it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.updating));
        pDialog.setCancelable(false);
        // Must run after binding, since initData dereferences the bound radio buttons and
        // TextViews without null checks.
        initData();
    }

    /**
     * Copies the device state from BMSDataClass into both the radio groups and the current-value
     * labels. Unlike refreshList it runs once per initView and also checks radio buttons, so later
     * device updates change the labels but never move the radio selections.
     */
    private void initData() {
        if (HintSetViewFlag) {
            LinearLayout li_hind_dzcs = findViewById(R.id.li_hind_dzcs);
            li_hind_dzcs.setVisibility(View.VISIBLE);
        }
        // Product types 2 and 7 reveal three extra rows, including the one for the soc capacity
        // calibration switch; for any other type those rows keep the visibility the layout gives
        // them.
        if (InfoActivity_YY.Get_product_Type() == 2 || InfoActivity_YY.Get_product_Type() == 7) {
            ((LinearLayout) findViewById(R.id.li_bhycsj)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.li_dsocgjz)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.li_soc_cap_calibration)).setVisibility(View.VISIBLE);
        }
        // Any panel type other than 0, 1 or 2 leaves all three panel buttons unchecked, in which
        // case lampBoardSetting refuses to send until the user picks one.
        switch (BMSDataClass.VersionDataStruct.GetPanelType()) {
            case 0: {
                rb_lcd.setChecked(true);
                break;
            }
            case 1: {
                rb_led5.setChecked(true);
                break;
            }
            case 2: {
                rb_led4.setChecked(true);
                break;
            }
            default:
                break;
        }
        // Only the seven listed protocol numbers preselect a button; any other value leaves the
        // group unchecked, and protoconfigSetting then shows the protocol warning instead of
        // sending.
        switch (BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            case 3: {
                rb_xn.setChecked(true);
                break;
            }
            case 11: {
                rb_sk.setChecked(true);
                break;
            }
            case 18: {
                rb_9cx.setChecked(true);
                break;
            }
            case 19: {
                rb_9qs.setChecked(true);
                break;
            }
            case 21: {
                rb_9bp.setChecked(true);
                break;
            }
            case 23: {
                rb_ydg5.setChecked(true);
                break;
            }
            case 25: {
                rb_9bxcl.setChecked(true);
                break;
            }
            default:
                break;
        }
        // A stored value of 1 checks the on button; every other value, including 0, checks the off
        // button.
        if (1 == BMSDataClass.VersionDataStruct.GetAutoSleepType()) {
            rb_autosleep_on.setChecked(true);
        } else {
            rb_autosleep_off.setChecked(true);
        }
        if (1 == BMSDataClass.VersionDataStruct.GetBuzzerType()) {
            rb_buzzer_on.setChecked(true);
        } else {
            rb_buzzer_off.setChecked(true);
        }
        // The switch shows on only when the stored under-voltage threshold is exactly 3000, the
        // number UndervoltageSetting writes for on. Any other threshold, including one entered
        // through dqqyz, shows off.
        if (3000 == BMSDataClass.WarnStruct.GetUnderVolEnterNumber()) {
            rb_undervoltage_on.setChecked(true);
        } else {
            rb_undervoltage_off.setChecked(true);
        }

        // Values 1, 2 and 3 check the 100, 200 and 400 buttons; any other value leaves all three
        // unchecked.
        switch (BMSDataClass.VersionDataStruct.GetScdDelay()) {
            case 1: {
                scd_delay_100.setChecked(true);
                break;
            }
            case 2: {
                scd_delay_200.setChecked(true);
                break;
            }
            case 3: {
                scd_delay_400.setChecked(true);
            }
            default:
                break;
        }
        // Any nonzero key type counts as lock and 0 as reset, matching the 1 and 0 that keySetting
        // sends.
        if (0 != BMSDataClass.VersionDataStruct.GetKeyType()) {
            rb_auto_lock_key.setChecked(true);
        } else {
            rb_auto_reset_key.setChecked(true);
        }
        if (BMSDataClass.WarnStruct.Issoc_cap_calibration_Flag()) {
            rb_soc_cap_calibration_open.setChecked(true);
        } else {
            rb_soc_cap_calibration_close.setChecked(true);
        }


        // StringUtils.equals accepts null, so a missing battery type string leaves all four
        // buttons unchecked, as does a string that matches none of the app's localized names.
        String bat = BMSDataClass.VersionDataStruct.GetBatteryType();
        if (StringUtils.equals(bat, getResources().getString(R.string.sy))) {
            this.rbSy.setChecked(true);
        } else if (StringUtils.equals(bat, getResources().getString(R.string.tl))) {
            this.rbTl.setChecked(true);
        } else if (StringUtils.equals(bat, getResources().getString(R.string.na))) {
            this.rbLdr.setChecked(true);
        } else if (StringUtils.equals(bat, getResources().getString(R.string.tsl))) {
            this.rbTsl.setChecked(true);
        }
        // These labels are filled from the same getters refreshList reads, so the initial text and
        // the text after a device update come from one source.
        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue());
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue());
        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());
        tvJhkqdyNow.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue());
        tvSocszNow.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        tvRlszNow.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tvPackcsNow.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tvISTNow.setText(BMSDataClass.VersionDataStruct.GetIdleSleepTime());
        tvSlopeNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tvSlope2Now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain2());
        tvOffsetNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());
        tvOffset2Now.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset2());
        tv_sir250.setText(BMSDataClass.WarnStruct.Getsir250Value());
        tv_sir251.setText(BMSDataClass.WarnStruct.Getsir251Value());
        tv_beep_alarm_now.setText(BMSDataClass.WarnStruct.GetBeepAlarmValue());
        tv_relay_alarm_now.setText(BMSDataClass.WarnStruct.GetRelayAlarmValue());
        tvBtNameNow.setText(BMSDataClass.VersionDataStruct.GetBleName());
        tvOcDelayNow.setText(BMSDataClass.VersionDataStruct.GetOcDsg1Delay());
        tvAutoSleepTimeNow.setText(BMSDataClass.VersionDataStruct.GetAutoSleepTime());

        tvZgyNow.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue());
        tvZqyNow.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue());
        tv_bhycsj_now.setText(BMSDataClass.WarnStruct.GetOver_SumVol_DelayValue());
        tvZgy2Now.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue_2());
        tvZqy2Now.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue_2());

        tvKxdcddlNow.setText(BMSDataClass.WarnStruct.GetIdleToChargingCurrent());
        tvKxdfddlNow.setText(BMSDataClass.WarnStruct.GetIdleToDischargingCurrent());
        bt_pwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());


    }

    /**
     * Re-reads every current-value label from BMSDataClass without touching radio buttons or input
     * fields, so text the user is typing survives a device update.
     */
    private void refreshList() {
        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue());
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue());
        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        tvFdshglzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgC2EnterValue());
        tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());
        tvJhkqdyNow.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue());
        tvSocszNow.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        tvRlszNow.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tvPackcsNow.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tvISTNow.setText(BMSDataClass.VersionDataStruct.GetIdleSleepTime());
        tvSlopeNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tvSlope2Now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain2());
        tvOffsetNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());
        tv_sir250.setText(BMSDataClass.WarnStruct.Getsir250Value());
        tv_sir251.setText(BMSDataClass.WarnStruct.Getsir251Value());
        tv_beep_alarm_now.setText(BMSDataClass.WarnStruct.GetBeepAlarmValue());
        tv_relay_alarm_now.setText(BMSDataClass.WarnStruct.GetRelayAlarmValue());
        tvOffset2Now.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset2());
        tvBtNameNow.setText(BMSDataClass.VersionDataStruct.GetBleName());
        tvAutoSleepTimeNow.setText(BMSDataClass.VersionDataStruct.GetAutoSleepTime());
        tvOcDelayNow.setText(BMSDataClass.VersionDataStruct.GetOcDsg1Delay());
        bt_pwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());

        tvZgyNow.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue());
        tvZqyNow.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue());
        tv_bhycsj_now.setText(BMSDataClass.WarnStruct.GetOver_SumVol_DelayValue());
        tvZgy2Now.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue_2());
        tvZqy2Now.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue_2());


        tvKxdcddlNow.setText(BMSDataClass.WarnStruct.GetIdleToChargingCurrent());
        tvKxdfddlNow.setText(BMSDataClass.WarnStruct.GetIdleToDischargingCurrent());

    }

    /**
     * Opens the shared confirmation dialog for a prepared command unless settings are locked. The
     * caller sets paramIndex before calling. Cancel resets paramIndex to 0, and confirm writes cmd
     * if it holds bytes and then resets paramIndex to 0.
     */
    private void showConfirmDialog(final byte[] cmd) {
        // Settings count as locked only when the device reports lock type 1 and the protocol
        // selector is 1; in that case only a toast appears, no dialog opens, and paramIndex keeps
        // the value the handler set.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType()==1&& 1== BMSDataClass.mMbsProto)
        {
            Toast.makeText(this,getResources().getString(R.string.locked_tip),Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Blocks the calling thread, the UI thread when reached from a click, for 400 ms
            // before the dialog is built; an interrupt only prints a stack trace and the dialog
            // still opens.
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ParamSetting_coulom_Activity.this, SweetAlertDialog.WARNING_TYPE);
            // Title, body and button texts come from string resources; showCancelButton(true) is
            // what makes the cancel listener reachable.
            sweetAlertDialog.setTitleText(getResources().getString(R.string.dialog1)).setContentText(getResources().getString(R.string.dialog2)).setCancelText(getResources().getString(R.string.dialog3)).setConfirmText(getResources().getString(R.string.dialog4)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.cancel();
                    // Clearing paramIndex on cancel drops the setting-specific value the handler
                    // stored before opening the dialog.
                    BleDataUtils.paramIndex = 0;
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // ObjectUtils.isEmpty is true for a null or zero-length array, so when a
                    // handler's protocol branch built no command the dialog still opens but
                    // confirming writes nothing and shows no success toast.
                    if (!ObjectUtils.isEmpty(cmd)) {
                        // paramIndex is SET_PARA_OFFSET only for the duration of writeParam and is
                        // 0 once it returns, replacing the setting-specific number chosen by the
                        // handler.
                        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                        BleDataUtils.writeParam(cmd);
                        BleDataUtils.paramIndex = 0;
                        // Shown as soon as writeParam returns; the call's outcome is not inspected
                        // here, and the new value only appears in the labels when a later "0x11"
                        // event triggers refreshList.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    sDialog.cancel();
                }
            }).show();
        }

    }

    /**
     * Same flow and lock check as showConfirmDialog, but the caller supplies the title, so the
     * dialog can name the setting being changed.
     */
    private void showConfirmDialog_new(final byte[] cmd,String str) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType()==1&& 1== BMSDataClass.mMbsProto)
        {
            Toast.makeText(this,getResources().getString(R.string.locked_tip),Toast.LENGTH_SHORT).show();
        }
        else
        {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ParamSetting_coulom_Activity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(str).setContentText(getResources().getString(R.string.dialog2)).setCancelText(getResources().getString(R.string.dialog3)).setConfirmText(getResources().getString(R.string.dialog4)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
            }).show();
        }

    }

    /**
     * Same dialog as showConfirmDialog but without the lock check, so the MOS and status actions
     * that use it open the confirmation even when GetSettingLockedType is 1 under protocol 1.
     */
    private void onlyForStatusSettingShowDialog(final byte[] cmd) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ParamSetting_coulom_Activity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.dialog1)).setContentText(getResources().getString(R.string.dialog2)).setCancelText(getResources().getString(R.string.dialog3)).setConfirmText(getResources().getString(R.string.dialog4)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
                BleDataUtils.paramIndex = 0;
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
        }).show();
    }

    /**
     * Counts quick taps on the screen title to reveal the hidden settings block. Traced from rest:
     * the first tap stores the time and count 1; a second tap within 1000 ms makes count 2 and
     * toasts that one more tap is needed; a third within 1000 ms of the second reveals
     * li_hind_dzcs, sets HintSetViewFlag and clears the counters.
     */
    @OnClick(R.id.tv_cssz_title)
    void tv_cssz_title_Click()
    {

        // Once the block is revealed, taps only keep the counters at zero.
        if(HintSetViewFlag)
        {
            lastClickTime = 0;
            clickCount = 0;
        }
        else
        {
            // A zero timestamp marks the start of a new run, so this tap is counted as the first.
            if (lastClickTime == 0) {
                lastClickTime = System.currentTimeMillis();
                clickCount++;
            } else if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = 0;
                clickCount = 0;
            } else {
                //间隔小于1000ms，连续点击
                lastClickTime = System.currentTimeMillis();
                clickCount++;
                if (clickCount < 2) {
                    return;
                } else if (clickCount == 2) {
                    ToastUtil.showToast(getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.tip1)+(3 - clickCount)+this.getApplicationContext().getResources().getString(R.string.tip3), Toast.LENGTH_SHORT);
                } else {
                    lastClickTime = 0;
                    clickCount = 0;
                    HintSetViewFlag = true;
                    LinearLayout li_hind_dzcs = (LinearLayout) findViewById(R.id.li_hind_dzcs);
                    li_hind_dzcs.setVisibility( View.VISIBLE );

                }


            }


        }



        }


    //电池过压
    @OnClick(R.id.iv_dcgyz)
    void dqgyz() {

        // Sends the value typed in etDcgyznew. A decimal string is accepted, and values outside
        // 2000–4300 are refused with a toast, a local log entry and an EventBus message. Under
        // protocol 1 the command code is 169, otherwise 19; the payload is the same two-byte
        // little-endian value either way.
        String cellDgz = etDcgyznew.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        try {
            value = Double.valueOf(cellDgz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        // The bounds are inclusive; 2000 and 4300 themselves pass.
        if (value < 2000 || value > 4300) {
            Toast.makeText(this, getResources().getString(R.string.gyfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG,getResources().getString(R.string.gyfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gyfwbd)));
            return;
        }
        // Example: 3650 gives a low byte of 3650 % 256 = 66 and a high byte of 3650 / 256 = 14.26,
        // which the byte cast truncates to 14, so the payload is {66, 14}. A fractional input
        // keeps only the integer part in each byte.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 169, array);
        } else {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 19, array);
        }
        BleDataUtils.paramIndex = 10169;//电芯过压判断
        showConfirmDialog(cmdBytes);
    }

    //电池欠压
    @OnClick(R.id.btn_dqqyz)
    void dqqyz() {

        // Mirrors dqgyz for etDcqyznew with inclusive bounds 1000–3500 and codes 172 under
        // protocol 1 or 20 otherwise; UndervoltageSetting writes to the same codes with fixed
        // values of 3000 or 2000.
        String cellQyz = etDcqyznew.getText().toString();
        if (StringUtils.isEmpty(cellQyz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        try {
            value = Double.valueOf(cellQyz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: 2800 passes the range check and becomes {240, 10}, because 2800 % 256 = 240 and
        // 2800 / 256 = 10.9, truncated to 10.
        if (value < 1000 || value > 3500) {
            Toast.makeText(this, getResources().getString(R.string.qyfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG,getResources().getString(R.string.qyfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.qyfwbd)));
            return;
        }
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 172, array);
        } else {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 20, array);
        }
        BleDataUtils.paramIndex = 10172;
        showConfirmDialog(cmdBytes);
    }

    //高温报警
    @OnClick(R.id.iv_gwbjz)
    void gwbjz() {
        // Takes an integer from etGwbjznew in 34–90, adds the offset of 40 and sends it as code
        // 202 under protocol 1 or 21 otherwise.
        String gwbjz = etGwbjznew.getText().toString();
        if (StringUtils.isEmpty(gwbjz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(gwbjz);
        if (value < 34 || value > 90) {
            Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG,getResources().getString(R.string.gwfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.gwfwbd)));
            return;
        }
        //温度按加40的偏移下发
        value = value + 40;
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        // The two protocols order the bytes differently: protocol 1 sends a leading byte of 1 and
        // the offset value second, the other protocol sends the value low byte first. Example: 60
        // becomes 100 after the offset, giving {1, 100} or {100, 0}.
        if (1 == BMSDataClass.mMbsProto) {
            array[1] = (byte) (value % 256);
            array[0] = 1;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 202, array);
        } else {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 21, array);
        }

        BleDataUtils.paramIndex = 10202;
        showConfirmDialog(cmdBytes);
    }


    //低温报警
    @OnClick(R.id.iv_dwbjz)
    void dwbjz() {
        // Takes an integer from etDwbjznew in -40 to 40, adds 40 and sends it as code 203 under
        // protocol 1 or 22 otherwise; after the offset the value lies in 0–80, so it always fits
        // in one byte.
        String dwbjz = etDwbjznew.getText().toString();
        if (StringUtils.isEmpty(dwbjz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = Integer.valueOf(dwbjz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if (value < -40 || value > 40) {
            Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG,getResources().getString(R.string.dwfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.dwfwbd)));
            return;
        }
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        // Example: -20 plus 40 is 20, giving {1, 20} under protocol 1 and {20, 0} under the other
        // protocol.
        if (1 == BMSDataClass.mMbsProto) {
            array[1] = (byte) ((value + 40) % 256);
            array[0] = 1;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 203, array);
        } else {
            array[0] = (byte) ((value + 40) % 256);
            array[1] = (byte) ((value + 40) / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 22, array);
        }
        BleDataUtils.paramIndex = 10203;
        showConfirmDialog(cmdBytes);
    }

    //放电过流报警
    @OnClick(R.id.iv_fdglbjz)
    void fdglbjz() {
        // Sends the integer typed in etFdglbjznew as code 194 under protocol 1 or 8 otherwise;
        // only the protocol 1 branch scales the value and checks its range.
        String fdglbjz = etFdglbjznew.getText().toString();
        if (StringUtils.isEmpty(fdglbjz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(fdglbjz);
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            // Protocol 1 multiplies by 100, and anything that lands above 65535 or below
            // Short.MIN_VALUE is refused, which is why the toast quotes -327 to 655. Example: 100
            // becomes 10000, sent as {16, 39} since 10000 % 256 = 16 and 10000 / 256 = 39.
            int value_a= value*100;
            if (value_a > 65535 || value_a < Short.MIN_VALUE) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-327 - 655", Toast.LENGTH_SHORT).show();
                return;
            }
            array[0] = (byte) (value_a % 256);
            array[1] = (byte) (value_a / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 194, array);
        } else {
            // The other protocol sends the number unscaled, low byte first; 100 becomes {100, 0}.
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 8, array);
        }
        BleDataUtils.paramIndex = 10194;
        showConfirmDialog(cmdBytes);

    }

    //放电过流2报警
    @OnClick(R.id.iv_fdshglz)
    void fdshglz() {
        // Protocol 1 only: the integer from etFdshglznew is sent unscaled as code 195 with no
        // range check, while under any other protocol the method returns without feedback.
        String fdshglz = etFdshglznew.getText().toString();
        if (StringUtils.isEmpty(fdshglz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(fdshglz);
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 195, array);
        } else {
            return;
        }

        BleDataUtils.paramIndex = 10195;
        showConfirmDialog(cmdBytes);

    }

    //充电过流报警
    @OnClick(R.id.iv_cdglbjz)
    void cdglbjz() {
        // Parses a decimal from etCdglbjznew and sends code 191 under protocol 1 or 7 otherwise,
        // with no range check. Protocol 1 scales by 100 first: 50.5 becomes 5050, sent as {186,
        // 19} because 5050 % 256 = 186 and 5050 / 256 = 19.7, truncated to 19.
        String cdglbjz = etCdglbjznew.getText().toString();
        if (StringUtils.isEmpty(cdglbjz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        try {
            value = Double.valueOf(cdglbjz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            double value_a=value*100;
            array[0] = (byte) (value_a % 256);
            array[1] = (byte) (value_a / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 191, array);
        } else {
            // The other protocol sends the typed number unscaled, so 50.5 becomes {50, 0} once
            // each byte cast drops the fraction.
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 7, array);
        }

        BleDataUtils.paramIndex = 10191;
        showConfirmDialog(cmdBytes);
    }

    //均衡开启电压
    @OnClick(R.id.iv_jhkqdy)
    void jhkqdy() {
        // Same checks and encoding as dqgyz, with inclusive bounds 2000–4300 and codes 141 under
        // protocol 1 or 23 otherwise, read from etJhkqdynew.
        String jhkqdy = etJhkqdynew.getText().toString();
        if (StringUtils.isEmpty(jhkqdy)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        try {
            value = Double.valueOf(jhkqdy);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if (value < 2000 || value > 4300) {
            Toast.makeText(this, getResources().getString(R.string.jhfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG,getResources().getString(R.string.jhfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.jhfwbd)));
            return;
        }
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 141, array);
        } else {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 23, array);
        }

        BleDataUtils.paramIndex = 10141;
        showConfirmDialog(cmdBytes);
    }

    //soc设置
    @OnClick(R.id.iv_socsz)
    void socsz() {
        // Sends a value in 0–100 from etSocsznew as code 120 under protocol 1 or 3 otherwise; the
        // dialog title names the setting through showConfirmDialog_new.
        String socsz = etSocsznew.getText().toString();
        if (StringUtils.isEmpty(socsz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double value = Double.valueOf(socsz);
            // An out-of-range value returns without any message, and any exception in the block is
            // swallowed by the empty catch, so bad input simply does nothing.
            if (value < 0 || value > 100) {
                return;
            }
            byte[] array = new byte[2];
            byte[] cmdBytes = null;
            // Example: 80 becomes {1, 80} under protocol 1 and {80, 0} under the other protocol.
            if (1 == BMSDataClass.mMbsProto) {
                array[1] = (byte) (value % 256);
                array[0] = 1;
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 120, array);
            } else {
                array[0] = (byte) (value % 256);
                array[1] = (byte) (value / 256);
                cmdBytes = BMSDataClass.CodingSetDataMsg((short) 3, array);
            }
            BleDataUtils.paramIndex = 10120;
            showConfirmDialog_new(cmdBytes,getResources().getString(R.string.socsz));
        } catch (Exception e) {
        }
    }


    //容量设置
    @OnClick(R.id.iv_rlsz)
    void rlsz() {
        // Sends the capacity typed in etRlsznew as code 118, but only under protocol 1; with any
        // other selector the method ends without a dialog or message.
        String rlsz = etRlsznew.getText().toString();
        if (StringUtils.isEmpty(rlsz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double value = Double.valueOf(rlsz);

            byte[] array = new byte[2];
            byte[] cmdBytes = null;
            value = value * 10;//容量按10倍传输至设备端，设备端除10得实际值
            if (1 == BMSDataClass.mMbsProto) {
                // After the scaling by 10 the allowed range is 1–9999, so inputs from 0.1 to 999.9
                // pass. Example: 100.5 becomes 1005, sent as {237, 3} since 1005 % 256 = 237 and
                // 1005 / 256 = 3.9, truncated to 3.
                if (value < 1 || value > 9999) {
                    Toast.makeText(this,  this.getResources().getString(R.string.fwxzalarm,"1","999.9"), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.fwxzalarm,"1","999.9"));
                    EventBus.getDefault().post(new MessageEvent("",  getResources().getString(R.string.fwxzalarm,"1","999.9")));
                    return;
                } else {
                    if (1 == BMSDataClass.mMbsProto) {
                        array[0] = (byte) (value % 256);
                        array[1] = (byte) (value / 256);
                        cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 118, array);
                    } else {
                        array[0] = (byte) (value % 256);
                        array[1] = (byte) (value / 256);
                        cmdBytes = BMSDataClass.CodingSetDataMsg((short) 4, array);
                    }

                    BleDataUtils.paramIndex = 10118;
                    showConfirmDialog_new(cmdBytes,getResources().getString(R.string.rlsz));
                }


            }
        } catch (Exception e) {
            // Any parse failure or other exception in the block shows the same range message as an
            // out-of-range value.
            Toast.makeText(this,  this.getResources().getString(R.string.fwxzalarm,"1","999.9"), Toast.LENGTH_SHORT).show();
            return;
        }


    }

    //pack串数
    @OnClick(R.id.iv_packcs)
    void packcs() {
        // Sends the integer from etPackcsnew as code 75 under protocol 1, as {1, value};
        // settingBatteryType uses the same code with a leading 0, so the first byte is what tells
        // the two settings apart. The other protocol uses code 6 with the value low byte first.
        String packcs = etPackcsnew.getText().toString();
        if (StringUtils.isEmpty(packcs)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(packcs);
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[1] = (byte) (value % 256);
            array[0] = 1;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 75, array);
        } else {
            array[0] = (byte) (value % 256);
            array[1] = (byte) (value / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 6, array);
        }

        BleDataUtils.paramIndex = 10075;

        showConfirmDialog(cmdBytes);
    }

    //静置睡眠时间设置
    @OnClick(R.id.iv_ist)
    void IdleSleepTimeSet()
    {
        // Protocol 1 only: accepts 10–255 from etISTnew and sends it as code 230 in two bytes, low
        // byte first, with paramIndex set to 12310. Under any other protocol the range toast is
        // shown whatever the value.
        String ist = etISTnew.getText().toString();
        if (StringUtils.isEmpty(ist)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(ist);

        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            if (value < 10 || value > 255) {
                Toast.makeText(this, getResources().getString(R.string.istfwbd), Toast.LENGTH_SHORT).show();
                return;
            } else {
                array[0] = (byte) (value % 256);
                array[1] = (byte) (value / 256);
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 230, array);

                BleDataUtils.paramIndex = 12310;
                showConfirmDialog(cmdBytes);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.istfwbd), Toast.LENGTH_SHORT).show();
        }
    }
    //电流校准斜率
    @OnClick(R.id.iv_slopes)
    void slopes()
    {
        // Sends a negative or zero integer from etSlopeNew; positive values are refused with a
        // toast. The code is 130 under protocol 1 or 25 otherwise, and the dialog title names the
        // setting.
        String slopes = etSlopeNew.getText().toString();
        if (StringUtils.isEmpty(slopes)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The decimal is parsed and then cast to int, which truncates toward zero, so -12.7 is
            // sent as -12.
            int value = (int) Double.valueOf(slopes).doubleValue();
            if (value > 0) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
            } else {
                // The mask and shift produce the 16-bit two's complement form, low byte first.
                // Example: -500 is 0xFE0C, giving {0x0C, 0xFE}.
                byte[] configData = new byte[]{(byte) ((value) & 255), (byte) (((value) >> 8) & 255)};
                byte[] writeData = null;
                if (1 == BMSDataClass.mMbsProto) {
                    writeData = BMSDataClass.CodingSetDataMsgB((short) 130, configData);
                }
                else
                {
                    writeData = BMSDataClass.CodingSetDataMsg((short) 25, configData);
                }
                BleDataUtils.paramIndex = 10130;//电流校准斜率
                showConfirmDialog_new(writeData,getResources().getString(R.string.battery_bms_params_dxxjzl));
            }

        } catch (Exception e) {
            // A parse failure lands here and shows a toast with empty text.
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

    }

    //电流校准斜率2
    @OnClick(R.id.iv_slope2s)
    void slopes2()
    {
        // Like slopes but for etSlope2New with code 132, and only under protocol 1; the other
        // protocol gets the protocol warning toast. Integer.parseInt is used, so an input with a
        // decimal point throws and ends in the catch instead of being truncated.
        String offset2 = etSlope2New.getText().toString();
        if (StringUtils.isEmpty(offset2)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = Integer.parseInt(offset2);
            if (value > 0) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
            } else {
                byte[] configData = new byte[]{(byte) ((value) & 255), (byte) (((value) >> 8) & 255)};
                byte[] writeData = null;
                if (1 == BMSDataClass.mMbsProto) {
                    writeData = BMSDataClass.CodingSetDataMsgB((short) 132, configData);
                }
                else
                {
                    Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                    return;
                }
                BleDataUtils.paramIndex = 10132;//电流校准斜率2
                showConfirmDialog_new(writeData,getResources().getString(R.string.battery_bms_params_dxxjzl2));
            }

        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }

    }
    //小电流校准
    @OnClick(R.id.iv_offset)
    void offset()
    {
        // Sends an integer in -9999 to 9999 from etOffsetNew as code 131, protocol 1 only. A
        // decimal input is truncated toward zero before the range check, and a parse failure shows
        // the same range toast as an out-of-range value.
        String offset1 = etOffsetNew.getText().toString();
        if (StringUtils.isEmpty(offset1)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = (int) Double.valueOf(offset1).doubleValue();
            if (value > 9999 || value < -9999) {
                Toast.makeText(this, this.getResources().getString(R.string.lim9999), Toast.LENGTH_SHORT).show();
            } else {
                // Example: 1234 is 0x04D2, giving {0xD2, 0x04}; -1234 is 0xFB2E, giving {0x2E,
                // 0xFB}.
                byte[] configData = new byte[]{(byte) ((value) & 255), (byte) (((value) >> 8) & 255)};
                byte[] writeData = null;
                if (1 == BMSDataClass.mMbsProto) {
                    writeData = BMSDataClass.CodingSetDataMsgB((short) 131, configData);
                }
                else
                {
                    Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                    return;
                }

                BleDataUtils.paramIndex = 10131;//电流校准补偿
                showConfirmDialog_new(writeData,getResources().getString(R.string.curt_cali_offset));
            }
        } catch (Exception e) {
            Toast.makeText(this, this.getResources().getString(R.string.lim9999), Toast.LENGTH_SHORT).show();
        }
    }

    //小电流校准2
    @OnClick(R.id.iv_offset2s)
    void offset2()
    {
        // Same range and encoding as offset for etOffset2New with code 133, but parsed with
        // Integer.parseInt, so inputs with a decimal point fall into the catch and show the range
        // toast.
        String offset2 = etOffset2New.getText().toString();
        if (StringUtils.isEmpty(offset2)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = Integer.parseInt(offset2);
            if (value > 9999 || value < -9999) {
                Toast.makeText(this, this.getResources().getString(R.string.lim9999), Toast.LENGTH_SHORT).show();
            } else {
                byte[] configData = new byte[]{(byte) ((value) & 255), (byte) (((value) >> 8) & 255)};
                byte[] writeData = null;
                if (1 == BMSDataClass.mMbsProto) {
                    writeData = BMSDataClass.CodingSetDataMsgB((short) 133, configData);
                }
                else
                {
                    Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                    return;
                }

                BleDataUtils.paramIndex = 10133;//电流校准补偿2
                showConfirmDialog_new(writeData,getResources().getString(R.string.curt_cali_offset2));
            }
        } catch (Exception e) {
            Toast.makeText(this, this.getResources().getString(R.string.lim9999), Toast.LENGTH_SHORT).show();
        }
    }

    //蓝牙名称
    @OnClick(R.id.iv_bt_name)
    void btName()
    {
        // Sends the raw bytes of the text typed in etBtNameNew as the payload: code 41 under
        // protocol 1, which needs exactly 4 bytes, or code 34 otherwise, which needs exactly 7.
        // paramIndex is 10041 for both.
        String btName = etBtNameNew.getText().toString();
        if (StringUtils.isEmpty(btName)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] bs = null;
            byte[] cmdBytes = null;
            if (1 == BMSDataClass.mMbsProto) {
                // getBytes uses the platform default charset, UTF-8 on Android, so the check
                // counts bytes rather than characters; a single character outside ASCII takes two
                // to four bytes.
                bs =  btName.getBytes();
                if (4 != bs.length) {
                    Toast.makeText(this, "字符长度必须为4", Toast.LENGTH_SHORT).show();
                    return;
                }
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 41, bs);
            }
            else {
                bs =  btName.getBytes();
                if (7 != bs.length) {
                    Toast.makeText(this, "字符长度必须为7", Toast.LENGTH_SHORT).show();
                    return;
                }
                cmdBytes = BMSDataClass.CodingSetDataMsg((short) 34, bs);
            }
            BleDataUtils.paramIndex = 10041;
            showConfirmDialog_new(cmdBytes,getResources().getString(R.string.bt_name_str));

        }
        catch (Exception e) {
            // Any exception while building the command shows the same length message the protocol
            // branch would show.
            if (1 == BMSDataClass.mMbsProto) {
              Toast.makeText(this, "字符长度必须为4", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(this, "字符长度必须为7", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //自动休眠时间
    @OnClick(R.id.iv_autosleep_time)
    void autoSleepTimeSet()
    {
        // Protocol 1 only: accepts 2–10 from etAutoSleepTimeNew and sends it as code 231, low byte
        // first. An out-of-range value, or any other protocol, ends the method without feedback.
        String autoSleepTime = etAutoSleepTimeNew.getText().toString();
        if (StringUtils.isEmpty(autoSleepTime)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(autoSleepTime);

        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {

            if (value < 2 || value > 10) {
                return;
            } else {
                array[0] = (byte) (value % 256);
                array[1] = (byte) (value / 256);
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 231, array);
                BleDataUtils.paramIndex = 10231;
                showConfirmDialog(cmdBytes);
            }
        }
    }

    //过流延时
    @OnClick(R.id.iv_oc_delay)
    void ocDelaySet()
    {
        // Protocol 1 only: sends the integer from etOcDelayNew as code 196 with a leading byte of
        // 1, with no range check, so only value % 256 reaches the device; 300 is sent as 44.
        String ocDelay = etOcDelayNew.getText().toString();
        if (StringUtils.isEmpty(ocDelay)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(ocDelay);

        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 1;
            array[1] = (byte) (value % 256);
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 196, array);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog(cmdBytes);
        }
    }


    //电池类型
    @OnClick(R.id.btn_battery_type)
    void settingBatteryType() {
        // Maps the checked battery type to a number that differs by protocol: under protocol 1 the
        // order rbSy, rbTl, rbTsl, rbLdr gives 0, 1, 2, 3, under the other protocol it gives 1, 2,
        // 4, 3. With no button checked, an EventBus message asks the user to choose.
        if (1 == BMSDataClass.mMbsProto) {
            // 传入数据协议不同
            if (rbSy.isChecked()) {
                batteryType = 0;
            } else if (rbTl.isChecked()) {
                batteryType = 1;
            } else if (rbTsl.isChecked()) {
                batteryType = 2;
            } else if (rbLdr.isChecked()) {
                batteryType = 3;
            }
            else {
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
            }
            else {
                EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.toast_please_choose_type)));
                return;
            }
        }
        if (batteryType == -1) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        // rbLdr maps to 3 under both protocols, and 3 is refused here with a log entry and an
        // EventBus message, so that choice is never sent.
        if (batteryType == 3) {
            LocalLog.write(TAG,getResources().getString(R.string.bzccjdr));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.bzccjdr)));
            return;
        }
        // Protocol 1 sends code 75 with a leading byte of 0 and the type second, sharing the code
        // with packcs, which leads with 1; the other protocol sends code 16 with the type low byte
        // first.
        if (1 == BMSDataClass.mMbsProto) {
            array[1] = (byte) (batteryType % 256);
            array[0] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 75, array);
        } else {
            array[0] = (byte) (batteryType % 256);
            array[1] = (byte) (batteryType / 256);
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 16, array);
        }
        BleDataUtils.paramIndex = 10075;
        showConfirmDialog(cmdBytes);
    }

    //充电MOS
    @OnClick(R.id.tv_cddk_setting)
    void cddk() {
        // Sends code 1013 with {0, 0} under protocol 1, or code 11 with {2, 0} otherwise; cdxh
        // uses the same codes with a first byte of 1. Goes through onlyForStatusSettingShowDialog,
        // so the lock check does not apply.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1013, array);
        } else {
            array[0] = 2;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 11, array);
        }

        BleDataUtils.paramIndex = 11013;
        onlyForStatusSettingShowDialog(cmdBytes);
    }

    //充电mos开启
    @OnClick(R.id.tv_cdxh_setting)
    void cdxh() {
        // Counterpart of cddk: the same codes with a first byte of 1 under both protocols.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 1;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1013, array);
        } else {
            array[0] = 1;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 11, array);
        }

        BleDataUtils.paramIndex = 11013;
        onlyForStatusSettingShowDialog(cmdBytes);
    }

    /**
     * Sends code 1012 with {0, 0} under protocol 1, or code 18 with {2, 0} otherwise; fdxh uses
     * the same codes with a first byte of 1.
     */
    @OnClick(R.id.tv_fddk_setting)
    void fddk() {
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1012, array);
        }else {
            array[0] = 2;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 18, array);
        }
        BleDataUtils.paramIndex = 11012;
        onlyForStatusSettingShowDialog(cmdBytes);
    }

    /**
     * Counterpart of fddk: the same codes with a first byte of 1 under both protocols.
     */
    @OnClick(R.id.tv_fdxh_setting)
    void fdxh() {
        byte[] array = new byte[2];
        byte[] cmdBytes = null;

        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 1;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1012, array);
        } else {
            array[0] = 1;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 18, array);
        }

        BleDataUtils.paramIndex = 11012;
        onlyForStatusSettingShowDialog(cmdBytes);
    }

    /**
     * Sends code 1019 with {0, 0} under protocol 1, or code 10 with {1, 0} otherwise, through the
     * dialog that skips the lock check.
     */
    @OnClick(R.id.tv_hfcc_setting)
    void hfcc() {
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1019, array);
        } else {
            array[0] = 1;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 10, array);
        }

        BleDataUtils.paramIndex = 11019;
        onlyForStatusSettingShowDialog(cmdBytes);
    }

    /**
     * Sends code 1018 with {0, 0} under protocol 1; the other protocol uses a fixed frame instead,
     * and both go through the dialog that skips the lock check.
     */
    @OnClick(R.id.tv_sbcq_setting)
    void sbcq() {
        byte[] array = new byte[2];
        byte[] cmdBytes = null;

        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1018, array);
        } else {
            // This six-byte array is built inline and passed on as the command as it stands,
            // without either CodingSetDataMsg encoder.
            cmdBytes = new byte[]{(byte) 0x3A, 0, 0, 0, 0, 0};
        }

        BleDataUtils.paramIndex = 11018;
        onlyForStatusSettingShowDialog(cmdBytes);
    }

    //自动休眠开关
    @OnClick(R.id.btn_autosleep_setting)
    void autoSleepSetting()
    {
        // Under protocol 1 the on button sends 0 and the off button sends 1, as code 1034. Under
        // the other protocol on returns without feedback, while off sends {1, 0} as code 30. With
        // neither button checked the protocol warning toast is shown.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        int setting_param = -1;
        if (rb_autosleep_on.isChecked()) {
            if (1 == BMSDataClass.mMbsProto) {
                setting_param = 0;
            } else {
                return;
            }
        } else if (rb_autosleep_off.isChecked()) {
            setting_param = 1;
        }
        if (-1 == setting_param) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            array[0] = (byte) setting_param;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1034, array);
        } else {
            array[0] = (byte) setting_param;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 30, array);
        }

        BleDataUtils.paramIndex = 11034;
        showConfirmDialog(cmdBytes);
    }

    //蜂鸣器开关
    @OnClick(R.id.btn_buzzer_setting)
    void BuzzerSetting()
    {
        // Only protocol 1 sends anything: {1, 0} for on or {0, 0} for off, as code 1005. The other
        // protocol, or neither button checked, shows the protocol warning toast.
        byte[] array_t = new byte[2];
        byte[] cmdBytes = null;
        int setting_param = -1;
        if (rb_buzzer_on.isChecked()) {
            if (1 == BMSDataClass.mMbsProto) {
                setting_param = 1;
            } else {
                setting_param = 3;
            }
        } else if (rb_buzzer_off.isChecked()) {
            setting_param = 0;
        }
        if (-1 == setting_param) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            array_t[0] = (byte) setting_param;
            array_t[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1005, array_t);
            BleDataUtils.paramIndex = 11005;
            showConfirmDialog(cmdBytes);
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
    }
    //欠压保护开关
    @OnClick(R.id.btn_undervoltage_setting)
    void UndervoltageSetting()
    {
        // Writes a fixed cell under-voltage threshold of 3000 for on or 2000 for off, to the same
        // codes dqqyz uses: 172 under protocol 1 or 20 otherwise.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;


        if (1 == BMSDataClass.mMbsProto) {
            if (rb_undervoltage_on.isChecked()) {
                // 0x0BB8 read low byte first is 3000 and 0x07D0 is 2000, the same numbers the
                // other branch builds with masks and shifts.
                array[0] = (byte) 0xB8;
                array[1] = (byte) 0x0B;
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 172, array);
                BleDataUtils.paramIndex = 10172;
            } else if (rb_undervoltage_off.isChecked()) {
                array[0] = (byte) 0xD0;
                array[1] = (byte) 0x07;
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 172, array);
                BleDataUtils.paramIndex = 10172;
            }
        } else {
            if (rb_undervoltage_on.isChecked()) {
                array[0] = (byte)( 3000 & 255);
                array[1] = (byte) ((3000 >> 8) & 255);
                cmdBytes = BMSDataClass.CodingSetDataMsg((short) 20, array);
                BleDataUtils.paramIndex = 10020;
            } else if (rb_undervoltage_off.isChecked()) {
                array[0] = (byte) (2000 & 255);
                array[1] = (byte) ((2000 >> 8) & 255);
                cmdBytes = BMSDataClass.CodingSetDataMsg((short) 20, array);
                BleDataUtils.paramIndex = 10020;
            }
        }
        // With neither button checked cmdBytes stays null, so the dialog still opens but
        // confirming writes nothing.
        showConfirmDialog(cmdBytes);
    }
    //情景标记设置,灯板
    @OnClick(R.id.btn_lamp_board_setting)
    void lampBoardSetting()
    {
        // Protocol 1 only: sends the panel choice 0, 1 or 2 as the second byte of code 150 with a
        // leading 0. keySetting uses code 150 with a leading 1. Any other protocol, or no choice,
        // shows the protocol warning toast.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        int setting_param = -1;

        if (1 == BMSDataClass.mMbsProto) {
            if (rb_lcd.isChecked()) {
                setting_param = 0;
            } else if (rb_led5.isChecked()) {
                setting_param = 1;
            } else if (rb_led4.isChecked()) {
                setting_param = 2;
            }
            else {
                setting_param = -1;
            }
        }
        if (-1 == setting_param) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = (byte) setting_param;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 150, array);
            BleDataUtils.paramIndex = 10150;
            showConfirmDialog(cmdBytes);
        }
        else {
            return;
        }
    }
    //协议配置
    @OnClick(R.id.btn_protoconfig_setting)
    void protoconfigSetting()
    {
        // Protocol 1 only: sends the checked protocol number second after a leading 1, as code 58.
        // No checked button shows the warning toast, and any other protocol returns without
        // feedback.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        int setting_param = -1;
        if (1 == BMSDataClass.mMbsProto) {
            if (rb_xn.isChecked()) {
                setting_param = 3;
            } else if (rb_sk.isChecked()) {
                setting_param = 11;
            } else if (rb_9cx.isChecked()) {
                setting_param = 18;
            } else if (rb_9qs.isChecked()) {
                setting_param = 19;
            } else if (rb_9bp.isChecked()) {
                setting_param = 21;
            } else if (rb_ydg5.isChecked()) {
                setting_param = 23;
            } else if (rb_9bxcl.isChecked()) {
                setting_param = 25;
            } else {
                setting_param = -1;
            }
            if (-1 == setting_param) {
                Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                return;
            }
            if (1 == BMSDataClass.mMbsProto) {
                array[0] = 1;
                array[1] = (byte) setting_param;
                // This branch passes the payload to CodingSetDataMsg, not CodingSetDataMsgB, even
                // though it only runs when the selector is 1.
                cmdBytes = BMSDataClass.CodingSetDataMsg((short) 58, array);
                BleDataUtils.paramIndex = 10058;
                showConfirmDialog(cmdBytes);
            }
        }
    }
    //SCD检测时间
    @OnClick(R.id.btn_scd_delay_setting)
    void scdDelaySetting()
    {
        // Protocol 1 only: sends the delay choice 1, 2 or 3 as the second byte of code 199 after a
        // leading 0; otherwise the protocol warning toast is shown.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        int setting_param = -1;

        if (1 == BMSDataClass.mMbsProto) {
            if (scd_delay_100.isChecked()) {
                setting_param = 1;
            } else if (scd_delay_200.isChecked()) {
                setting_param = 2;
            }  else if (scd_delay_400.isChecked()) {
                setting_param = 3;
            } else {
                setting_param = -1;
            }
        }
        if (-1 == setting_param) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = (byte) setting_param;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 199, array);
            BleDataUtils.paramIndex = 10199;
            showConfirmDialog(cmdBytes);
        }
    }
    //自动型屏锁
    @OnClick(R.id.btn_auto_key_setting)
    void keySetting()
    {
        // Lock sends 1 and reset sends 0. Protocol 1 puts the value second after a leading 1 in
        // code 150, shared with lampBoardSetting, which leads with 0. The other protocol sends
        // code 29 with the value first.
        byte[] array = new byte[2];
        byte[] cmdBytes = null;
        int rb_value = -1;
        if (rb_auto_lock_key.isChecked()) {
            rb_value = 1;
        } else if (rb_auto_reset_key.isChecked()) {
            rb_value = 0;
        }
        if (-1 == rb_value) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 1;
            array[1] = (byte) rb_value;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 150, array);
        } else {
            array[0] = (byte) rb_value;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 29, array);
        }

        BleDataUtils.paramIndex = 10150;
        showConfirmDialog(cmdBytes);
    }
    //容量校准
    @OnClick(R.id.iv_soc_cap_calibration)
    void iv_soc_cap_calibration()
    {
        // Open sends 1 and close sends 0, as the first byte of code 1652 under protocol 1.
        byte[] array_temp = new byte[2];
        byte[] cmdBytes = null;
        int rb_value = -1;
        if (rb_soc_cap_calibration_open.isChecked()) {
            rb_value = 1;
        } else if (rb_soc_cap_calibration_close.isChecked()) {
            rb_value = 0;
        }
        if (-1 == rb_value) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            array_temp[0] = (byte) rb_value;
            array_temp[1] = (byte) 0;
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1652, array_temp);
        }

        // Under any other protocol cmdBytes is still null here, so the dialog opens but confirming
        // writes nothing.
        BleDataUtils.paramIndex = 11652;
        showConfirmDialog(cmdBytes);
    }

    //蓝牙密码
    @OnClick(R.id.iv_bt_passwd)
    void btPasswd()
    {
        // The input is trimmed, then must be four ASCII digits; the digit bytes themselves are the
        // payload, sent as code 47 under protocol 1 or 33 otherwise, with paramIndex 10047 for
        // both.
        String bt_pwd = bt_pwd_new.getText().toString().trim();
        if (StringUtils.isEmpty(bt_pwd)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] bs = null;
        byte[] cmdBytes = null;
        // Java's \d matches only ASCII digits by default, so together with the 4-byte check
        // exactly four characters from 0 to 9 pass; the pattern also matches the empty string,
        // which the earlier check has already refused.
        Pattern pattern = Pattern.compile("^[\\d]*$");
        if (1 == BMSDataClass.mMbsProto) {
            bs =  bt_pwd.getBytes();
            if (4 != bs.length || !pattern.matcher(bt_pwd).matches()) {
                Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
                return;
            }
            cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 47, bs);
        }
        else {
            bs =  bt_pwd.getBytes();
            if (4 != bs.length || !pattern.matcher(bt_pwd).matches()) {
                Toast.makeText(this, "字符长度必须为4，,且必须是数字", Toast.LENGTH_SHORT).show();
                return;
            }
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 33, bs);
        }
        BleDataUtils.paramIndex = 10047;
        showConfirmDialog(cmdBytes);
    }
    //蓝牙显示屏波特率配置
    @OnClick(R.id.btn_ble_display_Baudrate)
    void iv_ble_display_Baudrate()
    {
        // Only protocol 1 reads the radio buttons; the chosen selector is sent as the first byte
        // of code 1651 through CodingSetDataMsgB.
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
        // Under any other protocol a -1 still in the field shows the empty-input toast; a
        // selection stored by an earlier click under protocol 1 would still be sent.
        if (BleDisplayBaudrate == -1) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] array = new byte[2];
        array[1] = 0;
        array[0] = (byte) (BleDisplayBaudrate % 256);
        byte[]  cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 1651, array);
        BleDataUtils.paramIndex = 11651;
        showConfirmDialog(cmdBytes);
    }


    //切换到显示屏
    @OnClick(R.id.li_switch_displayermod)
    void li_switch_displayermod()
    {
        // Protocol 1 only: sends {1, 0} as code 1650 through the mode-switch dialog;
        // li_close_displayermod sends {0, 0} with the same code.
        byte[] array = new byte[2];
        byte[]  cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 1;
            array[1] = 0;
             // The mode-switch commands are passed to CodingSetDataMsg, not CodingSetDataMsgB.
             cmdBytes = BMSDataClass.CodingSetDataMsg((short) 1650, array);
             BleDataUtils.paramIndex = 11650;
            showConfirmDialog_switch_mode_ble(cmdBytes);
        }
    }

    //切换到BMS
    @OnClick(R.id.li_close_displayermod)
    void li_close_displayermod()
    {
        // Counterpart of li_switch_displayermod, sending {0, 0} as code 1650; nothing happens
        // under any other protocol.
        byte[] array = new byte[2];
        byte[]  cmdBytes = null;
        if (1 == BMSDataClass.mMbsProto) {
            array[0] = 0;
            array[1] = 0;
            cmdBytes = BMSDataClass.CodingSetDataMsg((short) 1650, array);
            BleDataUtils.paramIndex = 11650;
            showConfirmDialog_switch_mode_ble(cmdBytes);
        }
    }
    //切换模式是显示对话框
    private void showConfirmDialog_switch_mode_ble(final byte[] cmd) {
        // Same lock check, 400 ms pause and confirm/cancel handling as showConfirmDialog; only the
        // body text differs, using dialog_switch_mode_ble to describe the mode change.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType()==1&& 1== BMSDataClass.mMbsProto)
        {
            Toast.makeText(this,getResources().getString(R.string.locked_tip),Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ParamSetting_coulom_Activity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(getResources().getString(R.string.dialog1)).setContentText(getResources().getString(R.string.dialog_switch_mode_ble)).setCancelText(getResources().getString(R.string.dialog3)).setConfirmText(getResources().getString(R.string.dialog4)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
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
            }).show();
        }

    }


    //总过压报警保护
    @OnClick(R.id.iv_zgy)
    void zgy() {

        // Parses a decimal from etZgyNew, scales it by 100 and accepts 0–12000, so inputs from 0
        // to 120 pass; the result is sent as code 178 under protocol 1. Any exception in the block
        // shows the range toast.
        String cellDgz = etZgyNew.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double value = Double.valueOf(cellDgz);
            // Example: 58.4 becomes 5840, sent as {208, 22} since 5840 % 256 = 208 and 5840 / 256
            // = 22.8, truncated to 22.
            value=value*100;
            byte[] array = new byte[2];
            byte[] cmdBytes = null;

            if (value < 0 || value > 12000) {
                Toast.makeText(this, getResources().getString(R.string.zgyfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.zgyfwbd));
                EventBus.getDefault().post(new MessageEvent("",  getResources().getString(R.string.zgyfwbd)));

                return;
            } else {
                if (1 == BMSDataClass.mMbsProto) {
                    array[0] = (byte) (value % 256);
                    array[1] = (byte) (value / 256);
                    cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 178, array);
                } else {
                    // Under any other protocol only a console line is printed; cmdBytes stays
                    // null, so the dialog still opens but confirming writes nothing.
                    System.out.println("zgy:codingsetdatamsg不为1，不支持旧蓝牙协议");
                }
                BleDataUtils.paramIndex = 10178;
                showConfirmDialog_new(cmdBytes,getResources().getString(R.string.zgy));
            }


        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.zgyfwbd), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    //总欠压报警保护
    @OnClick(R.id.iv_zqy)
    void zqy() {

        // Same scaling, 0–12000 bound and encoding as zgy for etZqyNew, sent as code 181; under
        // any other protocol cmdBytes stays null and confirming writes nothing.
        String cellDgz = etZqyNew.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        try {
            value = Double.valueOf(cellDgz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        value=value*100;
        byte[] array = new byte[2];
        byte[] cmdBytes = null;

        if (value < 0 || value > 12000) {
            Toast.makeText(this, getResources().getString(R.string.zgyfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.zgyfwbd));
            EventBus.getDefault().post(new MessageEvent("",  getResources().getString(R.string.zgyfwbd)));

            return;
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                array[0] = (byte) (value % 256);
                array[1] = (byte) (value / 256);
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 181, array);
            } else {
                System.out.println("zqy:codingsetdatamsg不为1，不支持旧蓝牙协议");
            }
            BleDataUtils.paramIndex = 10181;
            showConfirmDialog_new(cmdBytes,getResources().getString(R.string.zqy));
        }
    }

    //BHYCSJ
    @OnClick(R.id.IV_BHYCSJ)
    void bhycsj() {
        // Protocol 1 sends a value in 1–99 from et_bhycsj_new as the second byte after a leading
        // 1, code 180. The byte cast truncates fractions, so 12.7 is sent as 12. Under any other
        // protocol the dialog opens with a null command.
        String cellDgz = et_bhycsj_new.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        double value;
        try {
            value = Double.valueOf(cellDgz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] array = new byte[2];
        byte[] cmdBytes = null;


        if (value < 1 || value > 99) {


            Toast.makeText(this, getResources().getString(R.string.bhycsjalarm), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                array[0] = 1;
                array[1] = (byte) value;

                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 180, array);
            }
            BleDataUtils.paramIndex = 10180;
            showConfirmDialog(cmdBytes);

        }

    }

    //总过压报警保护2
    @OnClick(R.id.iv_zgy2)
    void zgy2() {

        // Same scaling, 0–12000 bound and encoding as zgy for etZgy2New, sent as code 158, but
        // through showConfirmDialog with the generic title.
        String cellDgz = etZgy2New.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this,getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double value;
        try {
            value = Double.valueOf(cellDgz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        value=value*100;
        byte[] array = new byte[2];
        byte[] cmdBytes = null;

        if (value < 0 || value > 12000) {
            Toast.makeText(this, getResources().getString(R.string.zgyfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.zgyfwbd));
            EventBus.getDefault().post(new MessageEvent("",  getResources().getString(R.string.zgyfwbd)));

            return;
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                array[0] = (byte) (value % 256);
                array[1] = (byte) (value / 256);
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 158, array);
            } else {
                System.out.println("zgy:codingsetdatamsg不为1，不支持旧蓝牙协议");
            }

            BleDataUtils.paramIndex = 10158;
            showConfirmDialog(cmdBytes);
        }


    }

    //总欠压报警保护2
    @OnClick(R.id.iv_zqy2)
    void zqy2() {

        // Like zgy2 for etZqy2New with a lower bound of 0–8500 after scaling, so inputs up to 85
        // pass; sent as code 159. Any exception in the block shows the range toast.
        String cellDgz = etZqy2New.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
       try {
           double value = Double.valueOf(cellDgz);
           value=value*100;
           byte[] array = new byte[2];
           byte[] cmdBytes = null;

           if (value < 0 || value > 8500) {
               Toast.makeText(this, getResources().getString(R.string.zqyfwbd), Toast.LENGTH_SHORT).show();
               LocalLog.write(TAG, getResources().getString(R.string.zqyfwbd));
               EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.zqyfwbd)));
               return;
           } else {
               if (1 == BMSDataClass.mMbsProto) {
                   array[0] = (byte) (value % 256);
                   array[1] = (byte) (value / 256);
                   cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 159, array);
               } else {
                   System.out.println("zqy:codingsetdatamsg不为1，不支持旧蓝牙协议");
               }

               BleDataUtils.paramIndex = 10159;
               showConfirmDialog(cmdBytes);
           }
       }catch (Exception e)
       {
           Toast.makeText(this, getResources().getString(R.string.zqyfwbd), Toast.LENGTH_SHORT).show();
       }
    }

    //空闲到充电电流
    @OnClick(R.id.iv_kxdcddl)
    void kxdcddl() {
        // Parses a float, scales it by 100 and accepts 0–255, so inputs up to 2.55 pass. Protocol
        // 1 sends code 219 with a leading 0; kxdfddl uses the same code with a leading 1.
        String cellDgz = etKxdcddlNew.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        float value;
        try {
            value = Float.valueOf(cellDgz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        value=value*100;
        byte[] array = new byte[2];
        byte[] cmdBytes = null;

        if (value < 0 || value > 255) {
            Toast.makeText(this, getResources().getString(R.string.kxdcddlfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.kxdcddlfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.kxdcddlfwbd)));
            return;
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                // The byte cast truncates any fraction left after scaling; 1.5 becomes 150, which
                // is stored as the byte 0x96.
                array[0] = 0;
                array[1] = (byte) (value);
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 219, array);
            } else {
                System.out.println("kxdcddl:codingsetdatamsg不为1，不支持旧蓝牙协议" + value);
            }

            BleDataUtils.paramIndex = 10219;
            showConfirmDialog(cmdBytes);
        }
    }

    // 空闲到放电电流
    @OnClick(R.id.iv_kxdfddl)
    void kxdfddl() {
        // Same parsing, scaling and 0–255 bound as kxdcddl, with a leading 1 in code 219. Both
        // handlers set paramIndex to 10219, so the leading byte is what distinguishes them.
        String cellDgz = etKxdfddlNew.getText().toString();
        if (StringUtils.isEmpty(cellDgz)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        float value;
        try {
            value = Float.valueOf(cellDgz);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        value=value*100;
        byte[] array = new byte[2];
        byte[] cmdBytes = null;

        if (value < 0 || value > 255) {
            Toast.makeText(this, getResources().getString(R.string.kxdfddlfwbd), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.kxdfddlfwbd));
            EventBus.getDefault().post(new MessageEvent("", getResources().getString(R.string.kxdfddlfwbd)));
            return;
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                array[0] = 1;
                array[1] = (byte) (value);
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 219, array);
            } else {
                System.out.println("kxdfddl:codingsetdatamsg不为1，不支持旧蓝牙协议");
            }

            BleDataUtils.paramIndex = 10219;
            showConfirmDialog(cmdBytes);
        }
    }

    // 250  注意，这里的命令下发参数，是单指对应的命令，非单纯修改的参数。
    @OnClick(R.id.iv_sir250)
    void ivsir250() {
        // Only zero or a negative integer proceeds, and a positive one shows a toast with empty
        // text. The number itself is not sent: under protocol 1 the command is code 135 with an
        // empty payload.
        String sir250_volue_string = et_sir250.getText().toString();
        if (StringUtils.isEmpty(sir250_volue_string)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value;
        try {
            value = Integer.valueOf(sir250_volue_string);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
            return;
        }
        if (value>0)
        {
            Toast.makeText(this, "",   Toast.LENGTH_SHORT).show();
            return;
        }
        else
        {
            // A zero-length payload, so the command carries no parameter bytes.
            byte[] array_temp = new byte[0];
            byte[] cmdBytes = null;
            if (1 == BMSDataClass.mMbsProto)
                {
                        cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 135, array_temp);
                        BleDataUtils.paramIndex = 10135;
                        showConfirmDialog(cmdBytes);
                }

        }

    }

    //SIR 251  注意，这里的命令下发参数，是单指对应的命令，非单纯修改的参数。
    @OnClick(R.id.iv_sir251)
    void ivsir251() {
        // Whatever integer is entered, protocol 1 sends code 136 with an empty payload; under any
        // other protocol nothing happens.
        String sir251_volue_string = et_sir251.getText().toString();
        if (StringUtils.isEmpty(sir251_volue_string)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(sir251_volue_string);
            byte[] array_temp = new byte[0];
            byte[] cmdBytes = null;
            if (1 == BMSDataClass.mMbsProto)
            {
                        cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 136, array_temp);
                        BleDataUtils.paramIndex = 10136;
                        showConfirmDialog(cmdBytes);
            }

    }

    //蜂鸣器告警 //注意，这里的命令下发参数，是单指对应的命令，非单纯修改的参数。
    @OnClick(R.id.iv_beep_alarm)
    void iv_beep_alarm() {
        // Protocol 1 only: sends an integer in 0–100 from et_beep_alarm_new as {0, value}, code
        // 160. iv_relay_alarm shares code 160 and paramIndex 10160 but leads with 1.
        String zhi_string = et_beep_alarm_new.getText().toString();
        if (StringUtils.isEmpty(zhi_string)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(zhi_string);
        if (value<0 || value>100)
        {
            Toast.makeText(this, this.getResources().getString(R.string.fwxzalarm,"0","100"), Toast.LENGTH_SHORT).show();
            return;
        }
        else
        {
            byte[] array_temp = {0,(byte)value};
            byte[] cmdBytes = null;
            if (1 == BMSDataClass.mMbsProto)
            {
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 160, array_temp);
                BleDataUtils.paramIndex = 10160;
                showConfirmDialog(cmdBytes);
            }

        }

    }

    //NA继电器控制 //注意，这里的命令下发参数，是单指对应的命令，非单纯修改的参数。
    @OnClick(R.id.iv_relay_alarm)
    void iv_relay_alarm() {
        // Same range and code 160 as iv_beep_alarm, with a leading byte of 1 instead of 0; 50 is
        // sent as {1, 50}.
        String zhi_string = et_relay_alarm_new.getText().toString();
        if (StringUtils.isEmpty(zhi_string)) {
            Toast.makeText(this, this.getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int value = Integer.valueOf(zhi_string);
        if (value<0 || value>100)
        {
            Toast.makeText(this, this.getResources().getString(R.string.fwxzalarm,"0","100"), Toast.LENGTH_SHORT).show();
            return;
        }
        else
        {
            byte[] array_temp = {1,(byte)value};
            byte[] cmdBytes = null;
            if (1 == BMSDataClass.mMbsProto)
            {
                cmdBytes = BMSDataClass.CodingSetDataMsgB((short) 160, array_temp);
                BleDataUtils.paramIndex = 10160;
                showConfirmDialog(cmdBytes);
            }

        }

    }

}
