/*
 * Lets a user write configuration values to a battery management board and shows the values the
 * board last reported. Click handlers read an input field or radio choice, check its range, pack
 * it into a two-byte payload or raw string bytes, build a frame with BMSDataClass.CodingSetDataMsg
 * or CodingSetDataMsgB, and pass it to a confirm dialog that calls BleDataUtils.writeParam only on
 * confirmation. Handlers branch on BMSDataClass.mMbsProto, which selects different codes, byte
 * layouts and allowed ranges when it is 1. BleDataUtils.paramIndex is shared static state:
 * handlers set it before a dialog opens, and the dialog's confirm switches it to SET_PARA_OFFSET
 * around the write, then zeroes it. EventBus events keyed "0x11" refresh the shown values, while
 * the one-click write fills BleDataUtils statics and a setflag bitmask and reports progress
 * through onMessageEvent into the dialog built by one_curpress.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.popup.DeepRestoreFactoryPopup;
import com.telvirex.app.popup.OneclickWritein;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManufacturerModeActivity extends BaseActivity {
    /**
     * Views bound through ButterKnife from the layout named by getLayoutId. The et_ inputs hold
     * the new value a handler reads. The matching tv_ views show the value BMSDataClass currently
     * reports, written by initData and again by refreshList. They are dereferenced without null
     * checks, so binding must be complete before initView runs.
     */
    @BindView(R.id.et_cddwbjz_new)
    EditText et_cddwbjz_new;
    @BindView(R.id.et_rlsz_new)
    EditText et_rlsz_new;
    @BindView(R.id.et_slope_new)
    EditText et_slope_new;
    @BindView(R.id.et_packcs_new)
    EditText et_packcs_new;
    @BindView(R.id.et_commonset_dccmz)
    EditText et_commonset_dccmz;
    @BindView(R.id.et_bt_passwd_new)
    EditText et_bt_passwd_new;
    @BindView(R.id.et_saset)
    EditText et_saset;
    @BindView(R.id.et_staticbal)
    EditText et_staticbal;
    @BindView(R.id.et_fdglbjz_new)
    EditText et_fdglbjz_new;
    @BindView(R.id.et_packsnset)
    EditText et_packsnset;
    @BindView(R.id.et_electricity_calibration)
    EditText et_electricity_calibration;
    @BindView(R.id.et_snset)
    EditText etSnSet;
    @BindView(R.id.et_o2_dlbhys_new)
    EditText et_o2_dlbhys_new;
    /**
     * Host/slave/dual choice. initData checks rb_Host, rb_slave or rb_dual for values 0, 1 and 2
     * from GetHost_and_slaveValue, and Host_and_slave_setting sends the same codes back. Any other
     * reported value leaves all three unchecked.
     */
    @BindView(R.id.rb_Host)
    RadioButton rb_Host;
    @BindView(R.id.tv_cddwbjz_now)
    TextView tv_cddwbjz_now;
    @BindView(R.id.tv_rlsz_now)
    TextView tv_rlsz_now;
    @BindView(R.id.tv_slope_now)
    TextView tv_slope_now;
    @BindView(R.id.tv_packcs_now)
    TextView tv_packcs_now;
    @BindView(R.id.tv_bt_passwd)
    TextView tv_bt_passwd;
    @BindView(R.id.tv_saset)
    TextView tv_saset;
    @BindView(R.id.tv_staticbal)
    TextView tv_staticbal;
    @BindView(R.id.tv_packsnset)
    TextView tv_packsnset;
    @BindView(R.id.tv_electricity_calibration)
    TextView tv_electricity_calibration;
    @BindView(R.id.tv_commonset_dccmz)
    TextView tv_commonset_dccmz;
    @BindView(R.id.tv_o2_dlbhys_now)
    TextView tv_o2_dlbhys_now;
    @BindView(R.id.tv_snset)
    TextView tvSnSet;
    @BindView(R.id.now_dclx)
    TextView now_dclx;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rb_slave)
    RadioButton rb_slave;
    @BindView(R.id.rb_dual)
    RadioButton rb_dual;
    /**
     * Panel choice. Codes 0, 1 and 2 map to rb_lcd, rb_led5 and rb_led4, both when initData reads
     * GetPanelType and when lampBoardSetting sends the choice.
     */
    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;
    /**
     * Key mode. initData checks rb_auto_lock_key for any nonzero GetKeyType and rb_auto_reset_key
     * for 0. keySetting sends 1 and 0 for the same two buttons.
     */
    @BindView(R.id.rb_auto_reset_key)
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rb_auto_lock_key)
    RadioButton rb_auto_lock_key;
    /**
     * Two delay groups share one reported value. For GetScdDelay 1, initData checks both
     * scd_delay_100 and HB_scd_delay_256, and for 0 it checks only HB_scd_delay_128.
     * scdDelaySetting reads only the scd_delay_ buttons, sending 1, 2 or 3.
     */
    @BindView(R.id.scd_delay_100)
    RadioButton scd_delay_100;
    @BindView(R.id.scd_delay_200)
    RadioButton scd_delay_200;
    @BindView(R.id.scd_delay_400)
    RadioButton scd_delay_400;
    @BindView(R.id.HB_scd_delay_128)
    RadioButton HB_scd_delay_128;
    @BindView(R.id.HB_scd_delay_256)
    RadioButton HB_scd_delay_256;
    @BindView(R.id.HB_scd_delay_320)
    RadioButton HB_scd_delay_320;
    @BindView(R.id.HB_scd_delay_512)
    RadioButton HB_scd_delay_512;
    /**
     * Setting-lock choice, read from GetSettingLockedType as 0 for unlock and 1 for locked, and
     * sent by configLockSetting. A reported 1 on protocol 1 makes the regular confirm dialogs show
     * locked_tip instead of opening.
     */
    @BindView(R.id.unlock)
    RadioButton unlock;
    @BindView(R.id.locked)
    RadioButton locked;
    /**
     * Battery type radios. The code sent depends on the protocol: with mMbsProto 1, rb_sy, rb_tl,
     * rb_tsl and rb_ldr give 0, 1, 2 and 3; otherwise they give 1, 2, 4 and 3. The one-click write
     * uses the 0 to 3 mapping whatever the protocol.
     */
    @BindView(R.id.rb_sy)
    RadioButton rb_sy;
    @BindView(R.id.rb_tl)
    RadioButton rb_tl;
    @BindView(R.id.rb_tsl)
    RadioButton rb_tsl;
    @BindView(R.id.rb_ldr)
    RadioButton rb_ldr;
    /**
     * Protocol radios. protoconfigSetting and the one-click write use the codes rb_xn 3, rb_sk 11,
     * rb_9cx 18, rb_9qs 19, rb_9bp 21, rb_ydg5 23, rb_9bxcl 25, rb_xngf 37, rb_AE4SE 53 and
     * rb_niu_qs 57. rb_AE2 goes through a separate frame carrying 0x8B.
     */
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
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;
    @BindView(R.id.rb_ydg5)
    RadioButton rb_ydg5;
    @BindView(R.id.rb_xngf)
    RadioButton rb_xngf;
    @BindView(R.id.rb_AE2)
    RadioButton rb_AE2;
    @BindView(R.id.rb_AE4SE)
    RadioButton rb_AE4SE;
    @BindView(R.id.rb_niu_qs)
    RadioButton rb_niu_qs;
    /**
     * Shows the protocol name. It reads "--" when GetProtoType matches none of the known codes,
     * and is overwritten with R.string.AE2SIF whenever GetCanProtoType is 139.
     */
    @BindView(R.id.now_xysz)
    TextView now_xysz;
    @BindView(R.id.et_serial_number)
    EditText et_serial_number;
    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;
    @BindView(R.id.tv_fdglbjz_now)
    TextView tv_fdglbjz_now;
    /**
     * Temperature fault check. A reported 1 checks tmp_fault_check_off, and any other value checks
     * tmp_fault_check_on. autotem_fau_Setting sends 0 for on and 1 for off, which matches that
     * reading.
     */
    @BindView(R.id.tmp_fault_check_on)
    RadioButton tmp_fault_check_on;
    @BindView(R.id.tmp_fault_check_off)
    RadioButton tmp_fault_check_off;
    @BindView(R.id.now_ycyh)
    TextView now_ycyh;
    /**
     * Auto-sleep switch, read from GetYcyh as 1 for on and anything else for off. aycyh_Setting
     * sends 1 or 0, and the one-click write records the same value under setflag bit 0x200.
     */
    @BindView(R.id.rb_auto_ycyh_on)
    RadioButton rb_auto_ycyh_on;
    @BindView(R.id.rb_auto_ycyh_off)
    RadioButton rb_auto_ycyh_off;
    /**
     * Shows GetLearnCapSucCnt. initData fills it and refreshList rewrites it on each "0x11" event.
     */
    @BindView(R.id.cjmsBatteryStatusResult2)
    TextView cjmsBatteryStatusResult2;

    /**
     * Code chosen by the last settingBatteryType call. It stays -1 until that handler has matched
     * a radio button.
     */
    private int batteryType = -1;
    /**
     * Static slot that the factory-reset confirm fills with its frame just before
     * DeepRestoreFactoryPopup is created. That popup receives only the context. Being static, the
     * value outlives this activity instance.
     */
    public static byte[] DeepRestore_CMD;
    //NTC热敏电阻阻值表(kΩ)，下标为温度(℃)+40
    double[] Rarray = {289.30, 271.48, 255.217, 240.29, 226.52, 213.761, 201.893, 190.818, 180.452, 170.728, 161.587, 152.979,
            144.862, 137.201, 129.963, 123.12, 116.647, 110.522, 104.725, 99.237, 94.042, 89.123, 84.467, 80.059, 75.886, 71.937,
            68.199, 64.662, 61.316, 58.15, 55.155, 52.321, 49.641, 47.107, 44.709, 42.442, 40.298, 38.27, 36.352, 34.537, 32.371,
            31.198, 29.662, 28.208, 26.833, 25.531, 24.299, 23.133, 22.028, 20.982, 19.893, 19.052, 18.162, 17.318, 16.518, 15.76,
            15.04, 14.357, 13.71, 13.095, 12.511, 11.956, 11.429, 10.928, 10.452, 10.00, 9.569, 9.160, 8.770, 8.399, 8.046, 7.710, 7.389,
            7.084, 6.793, 6.516, 6.251, 5.999, 5.758, 5.529, 5.309, 5.100, 4.900, 4.709, 4.526, 4.352, 4.185, 4.026, 3.873, 3.727, 3.588,
            3.454, 3.326, 3.203, 3.086, 2.973, 2.866, 2.762, 2.663, 2.568, 2.477, 2.390, 2.306, 2.226, 2.148, 2.074, 2.003, 1.935, 1.869, 1.806,
            1.745, 1.687, 1.631, 1.577, 1.525, 1.475, 1.427, 1.381, 1.337, 1.294, 1.253, 1.213, 1.175, 1.138, 1.103, 1.065, 1.035,
            1.004, 0.973, 0.944, 0.915};
    /**
     * Spinner labels for CAN baud rate. The selected position, not the label, is what
     * canBautSetting sends. For example, "250K" sits at index 3, so 3 goes into the payload.
     */
    private String[] starArray = {"1000K", "800K", "500K", "250K", "125K", "100K", "200K"}; //定义数据
    /**
     * Spinner position stored by MySelectedListener as a byte. It is 0 as a field default until
     * the listener runs, and the seven positions 0..6 all fit in a byte.
     */
    public byte valcan;
    /**
     * Initialised with the application context during field initialisation, which runs before
     * onCreate, so no activity context is needed yet.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Read once when the instance is constructed, so a later change to the "appflag" preference is
     * not seen by this screen. A value of 1 switches cddwbjz to the narrower -40..25 range and the
     * thermistor conversion.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);
    /**
     * Static flag that configLockSetting prints and sets. As a static, it keeps its value across
     * instances of this activity.
     */
    public static Boolean cjcj = false;

    /**
     * Progress text inside the one-click dialog. It stays null until one_curpress runs, and
     * onMessageEvent uses that null to skip progress updates.
     */
    TextView one_cur_contextText = null;
    /**
     * Dialog built by one_curpress. onMessageEvent cancels it when BleDataUtils.oneclickin reports
     * 1 or 2, so it must exist before either status arrives.
     */
    SweetAlertDialog one_cur_Dialog = null;
    /**
     * The activity itself, held so that code inside anonymous listeners, where this is the
     * listener, can still pass the activity to XPopup and DeepRestoreFactoryPopup.
     */
    private final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers for EventBus on each resume. The isRegistered guard matters because EventBus
     * rejects a second registration of the same subscriber, and onResume runs again after every
     * onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * initData dereferences the bound views and BMSDataClass state, so the views must already be
     * bound. initSpinner then selects the spinner entry from the stored CAN baud setting.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(v -> finish());
        initData();
        initSpinner();
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manufacturer_mode;
    }

    /**
     * Unregisters on stop, so no events are delivered while the screen is hidden. After it
     * resumes, the shown values stay as they were until the next "0x11" event calls refreshList.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread for every MessageEvent, including the "0x12" warnings this activity
     * posts itself. Those warnings are not "0x11", so for them only the one-click status checks
     * below run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
        // oneclickin and oneclickjd are BleDataUtils statics. Each is reset to 0 once handled, so
        // one status is consumed by one event and is not reported twice.
        if (BleDataUtils.oneclickin == 1) {
            BleDataUtils.oneclickin = 0;
            one_cur_Dialog.cancel();
            Toast.makeText(ManufacturerModeActivity.this, "设置成功，等待数据刷新，核对数据，超过2S没刷新，请重新设置", Toast.LENGTH_SHORT).show();
        }
        if (BleDataUtils.oneclickin == 2) {
            BleDataUtils.oneclickin = 0;
            one_cur_Dialog.cancel();
            Toast.makeText(ManufacturerModeActivity.this, "设置失败，请重新设置", Toast.LENGTH_SHORT).show();
        }
        // Every event, whatever its key, reaches this point. Until one_curpress() has created
        // one_cur_contextText there is no progress text to update.
        if (one_cur_contextText == null) {
            return;
        }
        String curstring = one_cur_contextText.getText().toString();
        // Each known step code appends one line to the dialog text and clears the code, so lines
        // accumulate in arrival order. Codes 4 and 5 both append the protocol line. Example:
        // oneclickjd 6 appends the capacity line and becomes 0. Codes outside 2..11 leave the text
        // and the code unchanged.
        switch (BleDataUtils.oneclickjd) {
            case 2:
                curstring += "\n电池类型设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 3:
                curstring += "\n串数设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 4:
                curstring += "\n协议设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 5:
                curstring += "\n协议设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 6:
                curstring += "\n容量设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 7:
                curstring += "\n单串充满值设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 8:
                curstring += "\n放电过流值设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 9:
                curstring += "\n充电低温报警值设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 10:
                curstring += "\n电量校准设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            case 11:
                curstring += "\n压差优化设置成功";
                one_cur_contextText.setText(curstring);
                BleDataUtils.oneclickjd = 0;
                break;
            default:
                break;
        }
    }

    /**
     * @Dec:  初始化数据
     */
    private void initData() {
        // Device variants change the layout. isO2 hides the delay radio group, the pack SN and
        // static balance rows, and the key and lock settings, and shows the li_o2_dlbhys row. isOM
        // hides only the key and lock settings.
        if (BMSDataClass.VersionDataStruct.isO2()) {
            RadioGroup rg_scd_delay_setting = findViewById(R.id.rg_scd_delay_setting);
            rg_scd_delay_setting.setVisibility(View.GONE);
            LinearLayout li_o2_dlbhys = findViewById(R.id.li_o2_dlbhys);
            li_o2_dlbhys.setVisibility(View.VISIBLE);
            LinearLayout ll_packsn = findViewById(R.id.ll_packsn);
            ll_packsn.setVisibility(View.GONE);
            LinearLayout ll_jtjh = findViewById(R.id.ll_jtjh);
            ll_jtjh.setVisibility(View.GONE);
            TextView tv_key_setting = findViewById(R.id.tv_key_setting);
            tv_key_setting.setVisibility(View.GONE);
            RadioGroup rg_key_setting = findViewById(R.id.rg_key_setting);
            rg_key_setting.setVisibility(View.GONE);
            RadioGroup config_lock = findViewById(R.id.config_lock);
            config_lock.setVisibility(View.GONE);
            TextView tv_config_lock = findViewById(R.id.tv_config_lock);
            tv_config_lock.setVisibility(View.GONE);
        } else if (BMSDataClass.VersionDataStruct.isOM()) {
            TextView tv_key_setting = findViewById(R.id.tv_key_setting);
            tv_key_setting.setVisibility(View.GONE);
            RadioGroup rg_key_setting = findViewById(R.id.rg_key_setting);
            rg_key_setting.setVisibility(View.GONE);
            RadioGroup config_lock = findViewById(R.id.config_lock);
            config_lock.setVisibility(View.GONE);
            TextView tv_config_lock = findViewById(R.id.tv_config_lock);
            tv_config_lock.setVisibility(View.GONE);
        }
        // Text values come straight from BMSDataClass getters, already formatted as strings. This
        // block is repeated in refreshList, so a new field needs adding in both places to stay
        // current.
        tv_commonset_dccmz.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());//单串充满
        tv_packcs_now.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tv_cddwbjz_now.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tv_rlsz_now.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tv_slope_now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tv_bt_passwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());
        tv_saset.setText(BMSDataClass.VersionDataStruct.GetSa());
        tv_staticbal.setText(BMSDataClass.VolTmpDataStruct.GetStaticBal_V());
        tv_packsnset.setText(BMSDataClass.VersionDataStruct.GetPackNum());
        tv_electricity_calibration.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());
        // Shows the raw GetScdDelay number, which the radio switch below also uses as a code from
        // 0 to 3.
        tv_o2_dlbhys_now.setText(String.valueOf(BMSDataClass.VersionDataStruct.GetScdDelay()));
        tvSnSet.setText(BMSDataClass.VersionDataStruct.GetSnNum());
        tv_serial_number.setText(BMSDataClass.VersionDataStruct.Get_serial_number());

        byte LineNum = BMSDataClass.WarnStruct.GetHost_and_slaveValue();
        switch (LineNum) {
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

        // Compares the reported battery type string with localised resource strings. A radio is
        // checked only when the text matches one of the four exactly, so any other string leaves
        // none checked.
        String nowBatt = BMSDataClass.VersionDataStruct.GetBatteryType();
        now_dclx.setText(nowBatt);
        if (StringUtils.equals(nowBatt, getResources().getString(R.string.sy))) {
            rb_sy.setChecked(true);
        } else if (StringUtils.equals(nowBatt, getResources().getString(R.string.tl))) {
            rb_tl.setChecked(true);
        } else if (StringUtils.equals(nowBatt, getResources().getString(R.string.ldr))) {
            rb_ldr.setChecked(true);
        } else if (StringUtils.equals(nowBatt, getResources().getString(R.string.tsl))) {
            rb_tsl.setChecked(true);
        }

        byte PanelNum = BMSDataClass.VersionDataStruct.GetPanelType();
        switch (PanelNum) {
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

        if (BMSDataClass.VersionDataStruct.GetKeyType() != 0) {
            rb_auto_lock_key.setChecked(true);
        } else {
            rb_auto_reset_key.setChecked(true);
        }

        // Values outside 0..3 leave both delay groups unchecked.
        byte ScdDelayType = BMSDataClass.VersionDataStruct.GetScdDelay();
        switch (ScdDelayType) {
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
            default:
                break;
        }
        byte SettingLockedType = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        switch (SettingLockedType) {
            case 0:
                unlock.setChecked(true);
                break;
            case 1:
                locked.setChecked(true);
                break;
            default:
                break;
        }

        // Any value other than 1 is treated as check on.
        int TmpFaultCheck = BMSDataClass.VersionDataStruct.GetTmpFaultCheck();
        if (1 == TmpFaultCheck) {
            tmp_fault_check_off.setChecked(true);
        } else {
            tmp_fault_check_on.setChecked(true);
        }
        //休眠开关选择
        int ycyh = BMSDataClass.VersionDataStruct.GetYcyh();
        if (1 == ycyh) {
            now_ycyh.setText(getResources().getString(R.string.autosleep_on));
            rb_auto_ycyh_on.setChecked(true);
        } else {
            now_ycyh.setText(getResources().getString(R.string.autosleep_off));
            rb_auto_ycyh_off.setChecked(true);
        }
        cjmsBatteryStatusResult2.setText(BMSDataClass.GetReturn.GetLearnCapSucCnt());
        //放电过流值显示
        tv_fdglbjz_now.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        // Matches the protocol codes used by protoconfigSetting and checks the same radio. Codes
        // 37 and 23 both show R.string.yd but check different buttons, rb_xngf and rb_ydg5.
        int ProtoType = BMSDataClass.VolTmpDataStruct.GetProtoType();
        switch (ProtoType) {
            case 19:
                now_xysz.setText(getResources().getString(R.string.nineqs));
                rb_9qs.setChecked(true);
                break;
            case 18:
                now_xysz.setText(getResources().getString(R.string.ninecx));
                rb_9cx.setChecked(true);
                break;
            case 57:
                now_xysz.setText(getResources().getString(R.string.niuqs));
                rb_niu_qs.setChecked(true);
                break;
            case 37:
                now_xysz.setText(getResources().getString(R.string.yd));
                rb_xngf.setChecked(true);
                break;
            case 3:
                now_xysz.setText(getResources().getString(R.string.xn));
                rb_xn.setChecked(true);
                break;
            case 11: {
                now_xysz.setText(getResources().getString(R.string.sk));
                rb_sk.setChecked(true);
                break;
            }
            case 21: {
                now_xysz.setText(getResources().getString(R.string.ninebp));
                rb_9bp.setChecked(true);
                break;
            }
            case 25: {
                now_xysz.setText(getResources().getString(R.string.ninebxcl));
                rb_9bxcl.setChecked(true);
                break;
            }
            case 23: {
                now_xysz.setText(getResources().getString(R.string.yd));
                rb_ydg5.setChecked(true);
                break;
            }
            case 53: {
                now_xysz.setText(getResources().getString(R.string.AE4SE));
                rb_AE4SE.setChecked(true);
                break;
            }
            default:

                now_xysz.setText("--");
                break;
        }
        // 139 is 0x8B, the byte protoconfigSetting sends for rb_AE2. This check runs after the
        // switch, so it overrides whatever name the switch wrote.
        if (139 == BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            now_xysz.setText(getResources().getString(R.string.AE2SIF));
            rb_AE2.setChecked(true);
        }
    }

    /**
     * Fills the CAN baud spinner from starArray and preselects the index reported by
     * GetCanBautSetting. The listener is attached after setSelection.
     */
    private void initSpinner() {
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.item_select, starArray);
        //设置样式
        aa.setDropDownViewResource(R.layout.item_dropdown);
        final Spinner sp = findViewById(R.id.spinner);
        sp.setPrompt(getResources().getString(R.string.SelectCANBaut));
//绑定 Adapter到控件
        sp.setAdapter(aa);
        byte sp_num = BMSDataClass.VersionDataStruct.GetCanBautSetting();
        // Only indexes 0..6 exist in starArray. Any other reported value, including a negative
        // byte, falls back to index 0, the "1000K" entry.
        if (sp_num >= 0 && sp_num <= 6) sp.setSelection(sp_num);
        else sp.setSelection(0);//默认值0
        sp.setOnItemSelectedListener(new MySelectedListener());
    }

    /**
     * Stores the spinner position in valcan for canBautSetting to send later. Nothing is written
     * to the device on selection.
     */
    class MySelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            valcan = (byte) position;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            //什么都不做
        }
    }

    /**
     * Refreshes only text views from BMSDataClass and leaves every radio button alone. Choices the
     * user is making are therefore not reset when a "0x11" event arrives, unlike in initData.
     */
    private void refreshList() {
        tv_commonset_dccmz.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V());
        cjmsBatteryStatusResult2.setText(BMSDataClass.GetReturn.GetLearnCapSucCnt());
        tv_packcs_now.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        tv_cddwbjz_now.setText(BMSDataClass.WarnStruct.GetChargeUnderTmpEnterValue());
        tv_rlsz_now.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());
        tv_slope_now.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        tv_bt_passwd.setText(BMSDataClass.VersionDataStruct.GetDevPwd());
        tv_saset.setText(BMSDataClass.VersionDataStruct.GetSa());
        tv_staticbal.setText(BMSDataClass.VolTmpDataStruct.GetStaticBal_V());
        tv_packsnset.setText(BMSDataClass.VersionDataStruct.GetPackNum());
        tv_electricity_calibration.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());

        String nowBatt = BMSDataClass.VersionDataStruct.GetBatteryType();
        now_dclx.setText(nowBatt);
        tv_o2_dlbhys_now.setText(String.valueOf(BMSDataClass.VersionDataStruct.GetScdDelay()));
        tvSnSet.setText(BMSDataClass.VersionDataStruct.GetSnNum());
        tv_serial_number.setText(BMSDataClass.VersionDataStruct.Get_serial_number());
        //放电过流值显示
        tv_fdglbjz_now.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());
        // Same code-to-name mapping as initData, without checking radio buttons.
        int ProtoType = BMSDataClass.VolTmpDataStruct.GetProtoType();
        switch (ProtoType) {
            case 19:
                now_xysz.setText(getResources().getString(R.string.nineqs));
                break;
            case 18:
                now_xysz.setText(getResources().getString(R.string.ninecx));
                break;
            case 37:
                now_xysz.setText(getResources().getString(R.string.yd));
                break;
            case 3:
                now_xysz.setText(getResources().getString(R.string.xn));
                break;
            case 57:
                now_xysz.setText(getResources().getString(R.string.niuqs));
                break;
            case 11: {
                now_xysz.setText(getResources().getString(R.string.sk));
                break;
            }
            case 21: {
                now_xysz.setText(getResources().getString(R.string.ninebp));
                break;
            }
            case 25: {
                now_xysz.setText(getResources().getString(R.string.ninebxcl));
                break;
            }
            case 23: {
                now_xysz.setText(getResources().getString(R.string.yd));
                break;
            }
            case 53: {
                now_xysz.setText(getResources().getString(R.string.AE4SE));
                break;
            }
            default:
                now_xysz.setText("--");
                break;
        }
        if (139 == BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            now_xysz.setText(getResources().getString(R.string.AE2SIF));
        }
        int ycyh = BMSDataClass.VersionDataStruct.GetYcyh();
        if (1 == ycyh) {
            now_ycyh.setText(getResources().getString(R.string.autosleep_on));
        } else {
            now_ycyh.setText(getResources().getString(R.string.autosleep_off));
        }
    }

    /**
     * @Dec:  配置模式--------常规设置
     */
    @OnClick(2131296977)
    void packcs() {
        // Cell-count setter. The entry is parsed as a double and truncated toward zero, then must
        // be 3..25. With mMbsProto 1 it is sent with code 75 as {1, count}. settingBatteryType
        // uses code 75 with first byte 0, so that byte separates the two writes. Otherwise it is
        // sent with code 6, low byte first: "16" gives {16, 0}. paramIndex is 10000 plus the code,
        // 10075 or 10006.
        String slaveNum = et_packcs_new.getText().toString();
        if (StringUtils.isEmpty(slaveNum)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            int value = (int) Double.valueOf(slaveNum).doubleValue();
            if (value < 3 || value > 25) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] CMD = null;
            byte[] temp = new byte[2];
            if (1 == BMSDataClass.mMbsProto) {
                temp[1] = ((byte) (value % 256));
                temp[0] = ((byte) (1));
                CMD = BMSDataClass.CodingSetDataMsgB((short) 75, temp);
                BleDataUtils.paramIndex = 10075;
            } else {
                temp[0] = ((byte) (value % 256));
                temp[1] = ((byte) (value / 256));
                CMD = BMSDataClass.CodingSetDataMsg((short) 6, temp);
                BleDataUtils.paramIndex = 10006;
            }
            showConfirmDialog(CMD);
        } catch (Exception e) {
            // NumberFormatException from non-numeric text lands here.
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:      配置模式--------放电过流保护
     */
    @OnClick(2131296944)
    void fdglbjz() {
        // Discharge overcurrent setter. Entries longer than five characters are rejected before
        // parsing, so "600.00" fails even though its value is in range.
        String slaveNum = et_fdglbjz_new.getText().toString();
        if (StringUtils.isEmpty(slaveNum)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        if (slaveNum.length() > 5) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int value = (int) Double.valueOf(slaveNum).doubleValue();
            // The range is 0..600.
            if ((value < 0) || (value > 600)) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "0 - 600", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] CMD = null;
            byte[] temp = new byte[2];
            // Protocol 1 scales by 100 before splitting low byte first. For example, 600 becomes
            // 60000, which is 0xEA60, sent as {0x60, 0xEA}. Without protocol 1 the raw value is
            // sent, so 150 gives {150, 0}.
            if (1 == BMSDataClass.mMbsProto) {
                value = value * 100;
                temp[0] = ((byte) (value % 256));
                temp[1] = ((byte) (value / 256));

                CMD = BMSDataClass.CodingSetDataMsgB((short) 194, temp);
                BleDataUtils.paramIndex = 10194;
            } else {
                temp[0] = ((byte) (value % 256));
                temp[1] = ((byte) (value / 256));

                CMD = BMSDataClass.CodingSetDataMsg((short) 8, temp);
                BleDataUtils.paramIndex = 10008;
            }
            showConfirmDialog_new(CMD, getResources().getString(R.string.fdglbjz));
        } catch (Exception e) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:    协议选择设置
     */
    @OnClick(2131296981)
    void protoconfigSetting() {
        // Protocol setter. The first checked radio in this order wins. AE2 takes its own path and
        // returns early, while other radios map to a code and are sent with code 58 as {1, code}.
        // For example, rb_9qs gives {1, 19}. Both paths need mMbsProto 1 and protoConfisupport 1;
        // otherwise protocol_type_not_supported is shown.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (rb_xn.isChecked()) {
            value = 3;
        } else if (rb_sk.isChecked()) {
            value = 11;
        } else if (rb_9cx.isChecked()) {
            value = 18;
        } else if (rb_9qs.isChecked()) {
            value = 19;
        } else if (rb_9bp.isChecked()) {
            value = 21;
        } else if (rb_xngf.isChecked()) {
            value = 37;
        } else if (rb_9bxcl.isChecked()) {
            value = 25;
        } else if (rb_ydg5.isChecked()) {
            value = 23;
        } else if (rb_AE4SE.isChecked()) {
            value = 53;
        } else if (rb_niu_qs.isChecked()) {
            value = 57;
        } else if (rb_AE2.isChecked()) {
            // AE2 is sent with code 59 as {1, 0x8B}. canBautSetting also uses code 59, but with
            // first byte 0, so the first byte tells the two apart.
            if ((1 == BMSDataClass.mMbsProto) && (1 == BMSDataClass.VersionDataStruct.protoConfisupport)) {
                temp[0] = ((byte) (1));
                temp[1] = ((byte) (0x8B));
                CMD = BMSDataClass.CodingSetDataMsg((short) 59, temp);
                BleDataUtils.paramIndex = 10059;
                showConfirmDialog_new(CMD, getResources().getString(R.string.protocolsetting));
            } else {
                Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if ((1 == BMSDataClass.mMbsProto) && (1 == BMSDataClass.VersionDataStruct.protoConfisupport)) {
                temp[0] = ((byte) (1));
                temp[1] = ((byte) (value));

                CMD = BMSDataClass.CodingSetDataMsg((short) 58, temp);
                BleDataUtils.paramIndex = 10058;
                showConfirmDialog_new(CMD, getResources().getString(R.string.protocolsetting));
            } else {
                Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * @Dec:      容量设置
     */
    @OnClick(2131296986)
    void rlsz() {
        // Capacity setter. The entry is multiplied by 10 before the range check, so protocol 1
        // accepts 0.1..4000 and other protocols 0.1..600. Each rejection shows a toast, writes
        // LocalLog and posts a "0x12" event carrying the message.
        String rlsz = et_rlsz_new.getText().toString();
        if (StringUtils.isEmpty(rlsz)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double outdata = Double.valueOf(rlsz).doubleValue();
            byte[] CMD = null;
            byte[] temp = new byte[2];
            outdata = outdata * 10;
            if (1 == BMSDataClass.mMbsProto) {
                if (outdata < 1 || outdata > 40000) {
                    Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
                    return;
                }
            } else {
                if (outdata < 1 || outdata > 6000) {
                    Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
                    return;
                }
            }

            // outdata is a double, so % and / produce fractions that the byte cast truncates. For
            // example, "123.4" becomes 1234, and 1234 % 256 is 210 and 1234 / 256 is 4.8, so the
            // payload is {0xD2, 0x04}. The largest value, 40000, is 0x9C40 and still fits two
            // bytes.
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (outdata % 256));
                temp[1] = ((byte) (outdata / 256));

                CMD = BMSDataClass.CodingSetDataMsgB((short) 118, temp);
                BleDataUtils.paramIndex = 10118;
            } else {
                temp[0] = ((byte) (outdata % 256));
                temp[1] = ((byte) (outdata / 256));

                CMD = BMSDataClass.CodingSetDataMsg((short) 4, temp);
                BleDataUtils.paramIndex = 10004;
            }
            showConfirmDialog(CMD);
        } catch (Exception e) {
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
     * @Dec: 单串充满值设置
     */
    @OnClick(R.id.iv_commonset_dccmz)
    void iv_commonset_dccmz() {
        // Full-charge value setter. It is available only with mMbsProto 1; other protocols get the
        // gjbbbpp toast. The entry in volts is scaled by 1000 and rounded, which removes binary
        // fraction error before the range check and byte split.
        String dccmz = et_commonset_dccmz.getText().toString();
        if (StringUtils.isEmpty(dccmz)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double outdata = Double.valueOf(dccmz).doubleValue();

            outdata = Math.round(outdata * 1000);
            byte[] temp = new byte[2];
            // 2000..4350 after scaling means 2.0..4.35 as typed. For example, "4.2" becomes 4200,
            // which is 0x1068, sent low byte first as {0x68, 0x10} with code 169 through
            // showConfirmDialog4200.
            if (outdata < 2000 || outdata > 4350) {
                Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
                return;
            }
            byte[] CMD = null;
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (outdata % 256));
                temp[1] = ((byte) (outdata / 256));

                CMD = BMSDataClass.CodingSetDataMsgB((short) 169, temp);
                BleDataUtils.paramIndex = 10169;

                showConfirmDialog4200(CMD);
            } else {
                Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
        }
    }


    /**
     * @Dec:      配置模式--------关键设置 参数
     */

    @OnClick(2131296994)
    void slopes() {
        // Slope setter. It accepts only values from -10000 to 0 after truncation toward zero; any
        // positive value shows bxsfs.
        String slope = et_slope_new.getText().toString();
        if (StringUtils.isEmpty(slope)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            int value = (int) Double.valueOf(slope).doubleValue();
            if (value > 0) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
                return;
            }
            if (value < -10000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] CMD = null;
            byte[] temp = new byte[2];

            // Masks the two's-complement int into two bytes, low byte first. For example, -100 is
            // 0xFFFFFF9C, so the payload is {0x9C, 0xFF}. Protocol 1 uses code 130 with
            // CodingSetDataMsgB, and other protocols use code 25 with CodingSetDataMsg.
            temp[0] = (byte) (value & 0xFF);
            temp[1] = (byte) ((value >> 8) & 0xFF);
            if (1 == BMSDataClass.mMbsProto) {
                CMD = BMSDataClass.CodingSetDataMsgB((short) 130, temp);
                BleDataUtils.paramIndex = 10130;
            } else {
                CMD = BMSDataClass.CodingSetDataMsg((short) 25, temp);
                BleDataUtils.paramIndex = 10025;
            }
            showConfirmDialog_new(CMD, getResources().getString(R.string.slope));
        } catch (Exception e) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:      配置模式--------关键设置 密码
     */
    @OnClick(2131296901)
    void btPasswd() {
        // Password setter. Both protocol branches send the bytes through CodingSetDataMsgB, with
        // code 47 for protocol 1 and 33 otherwise. For example, "1234" becomes the four bytes
        // 0x31..0x34. Java's \d matches only ASCII digits by default, so the 4-byte length check
        // and the pattern together limit input to four ASCII digits.
        String btpasswd_new = et_bt_passwd_new.getText().toString().trim();
        if (StringUtils.isEmpty(btpasswd_new)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Pattern pattern = Pattern.compile("^[\\d]*$");
            byte[] CMD = null;
            if (1 == BMSDataClass.mMbsProto) {
                byte[] array = btpasswd_new.getBytes();
                // The four characters are sent as raw bytes, not as a number. The pattern allows
                // digits only. Leading and trailing blanks were trimmed before the check.
                if ((4 == array.length) && (pattern.matcher(btpasswd_new).matches())) {
                    CMD = BMSDataClass.CodingSetDataMsgB((short) 47, array);
                } else {
                    Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                byte[] array = btpasswd_new.getBytes();
                if ((4 == array.length) && (pattern.matcher(btpasswd_new).matches())) {
                    CMD = BMSDataClass.CodingSetDataMsgB((short) 33, array);
                } else {
                    Toast.makeText(this, "字符长度必须为4，,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            BleDataUtils.paramIndex = 10033;
            showConfirmDialog_new(CMD, getResources().getString(R.string.bt_pwd_str));
        } catch (Exception e) {
            Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:      配置模式--------关键设置 从机地址
     */
    @OnClick(2131296987)
    void saset() {
        // Slave address setter. It acts only when mMbsProto is 1; other protocols return without a
        // message. Integer.valueOf rejects decimal text such as "1.5", which reaches the catch and
        // its qcxsrsdz toast.
        String sa = et_saset.getText().toString().trim();
        if (StringUtils.isEmpty(sa)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            byte[] CMD = null;
            byte[] temp = new byte[2];
            if (1 == BMSDataClass.mMbsProto) {
                int outdata = Integer.valueOf(sa);
                // Accepts 1..129. For example, "5" is sent with code 0 as {5, 0}, and
                // showConfirmDialog_sa adds the setgj_sa warning to the dialog text.
                if ((outdata > 0) && (outdata <= 129)) {
                    temp[0] = (byte) (outdata % 256);
                    temp[1] = (byte) (outdata / 256);
                    CMD = BMSDataClass.CodingSetDataMsgB((short) 0, temp);
                    BleDataUtils.paramIndex = 10100;

                    showConfirmDialog_sa(CMD);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:      配置模式--------关键设置 静态均衡
     */
    @OnClick(2131297003)
    void jtjh() {
        // Static balance setter. The entry in volts is multiplied by 1000 and truncated, not
        // rounded, then must be 1500..4500. For example, "3.6" becomes 3600, which is 0x0E10, sent
        // as {0x10, 0x0E}. Protocol 1 uses code 1001 with CodingSetDataMsgB, and other protocols
        // use code 24.
        String jtjh = et_staticbal.getText().toString();
        if (StringUtils.isEmpty(jtjh)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            int value = (int) (Double.valueOf(jtjh).doubleValue() * 1000);
            byte[] CMD = null;
            byte[] temp = new byte[2];
            if ((value < 1500) || (value > 4500)) {
                Toast.makeText(this, getResources().getString(R.string.staticbalancetips), Toast.LENGTH_SHORT).show();
                return;
            }
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (value & 0xFF));
                temp[1] = ((byte) ((value >> 8) & 0xFF));
                CMD = BMSDataClass.CodingSetDataMsgB((short) 1001, temp);
                BleDataUtils.paramIndex = 11001;
            } else {
                temp[1] = ((byte) ((value >> 8) & 0xFF));
                temp[0] = ((byte) (value & 0xFF));
                CMD = BMSDataClass.CodingSetDataMsg((short) 24, temp);
                BleDataUtils.paramIndex = 10024;
            }
            showConfirmDialog_new(CMD, getResources().getString(R.string.static_balance_v));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:      配置模式--------池组SN设置
     */
    @OnClick(2131296978)
    void packsnset() {
        // Pack SN setter, used only with mMbsProto 1. getBytes uses the platform default charset,
        // so the length check counts bytes, and a non-ASCII character can make an 8-character
        // entry fail.
        String packsn = et_packsnset.getText().toString();
        if (StringUtils.isEmpty(packsn)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if (1 == BMSDataClass.mMbsProto) {
                byte[] array = packsn.getBytes();
                if ((8 == array.length)) {
                    byte[] CMD = null;
                    CMD = BMSDataClass.CodingSetDataMsgB((short) 207, array);
                    BleDataUtils.paramIndex = 10207;
                    showConfirmDialog_new(CMD, getResources().getString(R.string.PackSN));
                } else {
                    Toast.makeText(this, "字符长度必须为8", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Dec:      配置模式--------电量校准
     */
    @OnClick(2131296937)
    void electricitycalibration() {
        // Electricity calibration. The factor is typed as 0.5..1.5 and checked as 50..150 after
        // scaling by 100. It is then multiplied by the rated capacity: outdata / 10 times
        // GetRateDoubleCap. For example, 1.0 becomes 100, and with a capacity of 20.0 the result
        // is 200, sent as {200, 0} with code 119. Other protocols return silently.
        String electricitycalibration = et_electricity_calibration.getText().toString();
        if (StringUtils.isEmpty(electricitycalibration)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            float outdata = Float.valueOf(electricitycalibration).floatValue();

            outdata = (float) outdata * 100;
            if (outdata < 50 || outdata > 150) {
                Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] CMD = null;
            byte[] temp = new byte[2];
            double zhuangtai = (outdata / 10.0)
                    * BMSDataClass.VolTmpDataStruct.GetRateDoubleCap();
            Double zhuangtai_new = new Double(zhuangtai);
            outdata = zhuangtai_new.intValue();
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = (byte) (outdata % 256);
                temp[1] = (byte) (outdata / 256);

                CMD = BMSDataClass.CodingSetDataMsgB((short) 119, temp);
                BleDataUtils.paramIndex = 10119;
            } else {
                return;
            }
            showConfirmDialog_new(CMD, getResources().getString(R.string.dljz));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(2131296890)
    void Host_and_slave_setting() {
        // Sends 0, 1 or 2 with code 144 as {value, 0}. A choice is sent only with mMbsProto 1;
        // other protocols leave the click without effect, and no radio checked shows the
        // sendWarningAboutProtocol toast.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (rb_slave.isChecked()) {
            value = 1;//从机
        } else if (rb_Host.isChecked()) {
            value = 0;//主机
        } else if (rb_dual.isChecked()) {
            value = 2;//双联机
        }
        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (value));
                temp[1] = ((byte) (0));
                CMD = BMSDataClass.CodingSetDataMsg((short) 144, temp);
                BleDataUtils.paramIndex = 10144;
                showConfirmDialog(CMD);
            }
        }
    }

    /**
     * @Dec:      配置模式--BMS工作设置
     */
    @OnClick(2131296894)
    void settingBatteryType() {
        // Battery type setter. No radio checked posts a "0x12" event instead of showing a toast.
        // For example, rb_tsl on protocol 1 gives 2, sent with code 75 as {0, 2}, and on other
        // protocols gives 4, sent with code 16 as {4, 0}.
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
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] CMD = null;
            byte[] temp = new byte[2];
            if (1 == BMSDataClass.mMbsProto) {
                temp[1] = ((byte) (batteryType % 256));
                temp[0] = ((byte) (0));

                CMD = BMSDataClass.CodingSetDataMsgB((short) 75, temp);
                BleDataUtils.paramIndex = 10075;
            } else {
                temp[0] = ((byte) (batteryType % 256));
                temp[1] = ((byte) (batteryType / 256));

                CMD = BMSDataClass.CodingSetDataMsg((short) 16, temp);
                BleDataUtils.paramIndex = 10016;
            }
            showConfirmDialog(CMD);

        }
    }

    /**
     * @Dec:      配置模式--BMS工作设置
     */
    @OnClick(2131296959)
    void lampBoardSetting() {
        // Panel setter, used only with mMbsProto 1; other protocols keep value -1 and get the
        // warning toast. The panel code is sent with code 150 as {0, value}. keySetting also uses
        // code 150, but with first byte 1.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (1 == BMSDataClass.mMbsProto) {
            if (rb_lcd.isChecked()) {
                value = 0;//lcd
            } else if (rb_led5.isChecked()) {
                value = 1;//led5
            } else if (rb_led4.isChecked()) {
                value = 2;//led4
            }
        } else {
            value = -1;
        }

        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (0));
                temp[1] = ((byte) (value));

                CMD = BMSDataClass.CodingSetDataMsg((short) 150, temp);
                BleDataUtils.paramIndex = 10150;

                showConfirmDialog(CMD);
            }
        }
    }

    /**
     * @Dec:      配置模式--关键设置
     */
    @OnClick(2131296955)
    void keySetting() {
        // Key mode setter. Protocol 1 sends with code 150 as {1, value}, sharing that code with
        // lampBoardSetting but with a different first byte. Other protocols send with code 29 as
        // {value, 0}.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (rb_auto_lock_key.isChecked()) {
            value = 1;//带锁停车
        } else if (rb_auto_reset_key.isChecked()) {
            value = 0;//自动恢复
        }

        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (1));
                temp[1] = ((byte) (value));

                CMD = BMSDataClass.CodingSetDataMsg((short) 150, temp);
            } else {
                temp[0] = ((byte) (value));
                temp[1] = ((byte) (0));

                CMD = BMSDataClass.CodingSetDataMsg((short) 29, temp);
            }
            BleDataUtils.paramIndex = 10029;
            showConfirmDialog_new(CMD, getResources().getString(R.string.key_type));
        }
    }

    /**
     * @Dec:      配置模式--关键设置
     */
    @OnClick(2131296988)
    void scdDelaySetting() {
        // Short-circuit delay setter. It reads only the scd_delay_ group and sends 1..3 with code
        // 199 as {0, value}, only with mMbsProto 1. ivo2dlbhys writes code 199 with a 0..15 value
        // through CodingSetDataMsgB.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (1 == BMSDataClass.mMbsProto) {
            if (scd_delay_100.isChecked()) {
                value = 1;//100ms
            } else if (scd_delay_200.isChecked()) {
                value = 2;//200ms
            } else if (scd_delay_400.isChecked()) {
                value = 3;//400ms
            }
        } else {
            value = -1;
        }

        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (0));
                temp[1] = ((byte) (value));
                CMD = BMSDataClass.CodingSetDataMsg((short) 199, temp);
                BleDataUtils.paramIndex = 10199;

                showConfirmDialog_new(CMD, getResources().getString(R.string.scd_delay));
            }
        }
    }

    /**
     * @Dec:      配置模式--配置锁定功能
     */
    @OnClick(2131296961)
    void configLockSetting() {
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;
        // Only the low byte of the software version is compared. Lock settings need protocol 1 and
        // a version byte above 0x73; otherwise the warning toast is shown.
        int versionNumber = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF;
        System.out.println("stiuk:cjcj=" + cjcj);

        if ((1 == BMSDataClass.mMbsProto) && (versionNumber > 0x73)) {
            if (locked.isChecked()) {
                value = 1;//锁定
            } else if (unlock.isChecked()) {
                value = 0;//解锁
            }
        } else {
            value = -1;
        }

        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == value) {
                if ((1 == BMSDataClass.mMbsProto) && (versionNumber > 0x73)) {
                    temp[0] = ((byte) (value));
                    temp[1] = ((byte) (0));
                    CMD = BMSDataClass.CodingSetDataMsg((short) 1051, temp);
                    BleDataUtils.paramIndex = 11051;
                }
                // This dialog omits the locked check that the other dialogs make, so the lock
                // frame, code 1051 with {value, 0}, can still be confirmed while the board reports
                // locked.
                onlyForconfigLockedShowDialog(CMD);
            }
            cjcj = true;
            if (value == 0) {
                if (cjcj) {
                    if ((1 == BMSDataClass.mMbsProto) && (versionNumber > 0x73)) {
                        temp[0] = ((byte) (value));
                        temp[1] = ((byte) (0));
                        CMD = BMSDataClass.CodingSetDataMsg((short) 1051, temp);
                        BleDataUtils.paramIndex = 11051;
                    }
                    onlyForconfigLockedShowDialog(CMD);
                } else {
                    Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutCJCJ), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * @Dec:      配置模式 --- 恢复出厂设置
     */
    @OnClick(2131296985)
    void reset() {
        // Factory reset, sent with code 1022 as {0, 0}. On other protocols CMD stays null; the
        // dialog still opens, but its confirm writes nothing because ObjectUtils.isEmpty treats
        // null as empty.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            temp[0] = ((byte) (0));
            temp[1] = ((byte) (0));
            CMD = BMSDataClass.CodingSetDataMsg((short) 1022, temp);
            BleDataUtils.paramIndex = 11022;
        }
        showConfirmDialog(CMD);
    }

    /**
     * @Dec:      配置模式 -----CAN波特率
     */
    @OnClick(2131296905)
    void canBautSetting() {
        // Sends the spinner index with code 59 as {0, index}. For example, "250K" at index 3 gives
        // {0, 3}. Sending requires mMbsProto 1.
        byte[] CMD = null;
        byte[] temp = new byte[2];

        if (-1 == valcan) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (0));
                temp[1] = ((byte) (valcan % 256));

                CMD = BMSDataClass.CodingSetDataMsg((short) 59, temp);
                BleDataUtils.paramIndex = 10059;

                showConfirmDialog_new(CMD, getResources().getString(R.string.canbautsetting));
            }
        }
    }

    /**
     * @dec: 充电低温报警值
     */
    @OnClick(2131296907)
    void cddwbjz() {
        // Low-temperature charge alarm. When appflag is 1 the allowed range is -40..25, otherwise
        // -40..40. Parsing truncates toward zero, so "-5.7" becomes -5.
        String cddwbjz = et_cddwbjz_new.getText().toString();
        if (StringUtils.isEmpty(cddwbjz)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            int value = (int) Double.valueOf(cddwbjz).doubleValue();
            byte[] CMD = null;
            byte[] temp = new byte[2];
            if (appflag == 1) {//充电低温报警值
                if (value < -40 || value > 25) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else if (value < -40 || value > 40) {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                return;
            }
            if (1 == BMSDataClass.mMbsProto) {
                // Protocol 1 with appflag 1 converts the temperature through the Rarray table at
                // index value + 40, as a divider ratio against 10, centred on 0.5 and scaled by
                // 512. At 25 the index is 65, the entry is 10.00, and the result is 0. At 0 the
                // entry is 32.371, giving 135; at -40 it gives 238. The -40..25 limit keeps every
                // entry at or above 10, so the result stays 0..238.
                if (appflag == 1) {//按NTC阻值表换算成分压采样值
                    int index = value + 40;
                    value = (int) ((Rarray[index] / (Rarray[index] + 10.0) - 0.5) * 512.0);
                } else {
                    value = value + 40;
                }
                // Protocol 1 sends with code 201 as {1, value}. Other protocols send value + 40
                // low byte first with code 22, so -10 gives {30, 0}.
                temp[1] = ((byte) (value % 256));
                temp[0] = ((byte) (1));

                CMD = BMSDataClass.CodingSetDataMsgB((short) 201, temp);
                BleDataUtils.paramIndex = 10201;
            } else {
                value = value + 40;
                temp[0] = ((byte) (value % 256));
                temp[1] = ((byte) (value / 256));

                CMD = BMSDataClass.CodingSetDataMsg((short) 22, temp);
                BleDataUtils.paramIndex = 10022;
            }
            showConfirmDialog_new(CMD, getResources().getString(R.string.cddwbjz));
        } catch (Exception e) {
            if (appflag == 1) { //充电低温报警值
                Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
            } else {//充电低温报警值
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
            }
        }
    }

    /*温度故障检测设置*/
    @OnClick(2131297615)
    void autotem_fau_Setting() {
        // Temperature fault check, used only with mMbsProto 1. It sends 0 for on or 1 for off with
        // code 1010 as {value, 0}, matching how initData reads the reported value.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (1 != BMSDataClass.mMbsProto) {
            return;
        }
        if (tmp_fault_check_on.isChecked()) {
            value = 0;
        } else if (tmp_fault_check_off.isChecked()) {
            value = 1;
        }
        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        temp[0] = (byte) value;
        temp[1] = (byte) 0;
        CMD = BMSDataClass.CodingSetDataMsg((short) 1010, temp);
        BleDataUtils.paramIndex = 11034;
        showConfirmDialogtmp_gzjc(CMD);
    }

    /*自动休眠设置*/
    @OnClick(2131297009)
    void aycyh_Setting() {
        // Auto-sleep, used only with mMbsProto 1. It sends 1 for on or 0 for off with code 1039 as
        // {value, 0}.
        byte[] CMD = null;
        byte[] temp = new byte[2];
        int value = -1;

        if (1 != BMSDataClass.mMbsProto) {
            return;
        }
        if (rb_auto_ycyh_on.isChecked()) {
            value = 1;
        } else if (rb_auto_ycyh_off.isChecked()) {
            value = 0;
        }
        if (-1 == value) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        temp[0] = (byte) value;
        temp[1] = (byte) 0;
        CMD = BMSDataClass.CodingSetDataMsg((short) 1039, temp);
        BleDataUtils.paramIndex = 11039;
        showConfirmDialog_new(CMD, getResources().getString(R.string.ycyh));
    }

    /**
     * 低功耗版本短路保护延时设置
     */
    @OnClick(2131296972)
    void ivo2dlbhys() {
        // Delay setting for the isO2 layout. It accepts 0..15 and, with protocol 1, sends {0,
        // value} with code 199 through CodingSetDataMsgB. On other protocols CMD stays null, so
        // the dialog confirm writes nothing.
        String slaveNum = et_o2_dlbhys_new.getText().toString();
        if (StringUtils.isEmpty(slaveNum)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            int value = (int) Double.valueOf(slaveNum).doubleValue();
            byte[] CMD = null;
            byte[] temp = new byte[2];
            if (value < 0 || value > 15) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "0~15" + getResources().getString(R.string.alarm_general2), Toast.LENGTH_SHORT).show();
                return;
            }
            if (1 == BMSDataClass.mMbsProto) {
                temp[0] = ((byte) (0));
                temp[1] = ((byte) (value % 256));
                CMD = BMSDataClass.CodingSetDataMsgB((short) 199, temp);
                BleDataUtils.paramIndex = 10199;
            }
            showConfirmDialog(CMD);
        } catch (Exception e) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.alarm_general1) + "0~15" + getResources().getString(R.string.alarm_general2), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(2131296989)
    void serial_number() {
        // Serial number setter, with no try block. It requires protocol 1 and RS485Proto 3 or 25.
        // Code 3 needs exactly 16 bytes and code 25 exactly 14, counted after getBytes in the
        // default charset. It is sent as raw bytes with code 250.
        String serial = et_serial_number.getText().toString();
        if (StringUtils.isEmpty(serial)) {
            Toast.makeText(ManufacturerModeActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] CMD = null;
        if (1 == BMSDataClass.mMbsProto) {
            byte[] array = serial.getBytes();
            if (3 != BMSDataClass.VolTmpDataStruct.RS485Proto && 25 != BMSDataClass.VolTmpDataStruct.RS485Proto) {
                Toast.makeText(this, "暂不支持小牛和九号的协议以外的序列号", Toast.LENGTH_SHORT).show();
                return;
            }
            if ((16 != array.length) && (3 == BMSDataClass.VolTmpDataStruct.RS485Proto)) {
                Toast.makeText(this, "小牛协议字符长度必须为16", Toast.LENGTH_SHORT).show();
                return;
            }
            if ((14 != array.length) && (25 == BMSDataClass.VolTmpDataStruct.RS485Proto)) {
                Toast.makeText(this, "九号协议字符长度必须为14", Toast.LENGTH_SHORT).show();
                return;
            }

            CMD = BMSDataClass.CodingSetDataMsgB((short) 250, array);
            BleDataUtils.paramIndex = 10250;
            showConfirmDialog_new(CMD, getResources().getString(R.string.serial_number));
        }
    }


    //16进制字符串变成字节流
    public static byte[] Hex16StringToHex16Byte(String hex16String) {
        // Removes spaces, then parses each pair of characters as base-16. For example, "01 A2 ff"
        // becomes "01A2ff", giving {0x01, 0xA2, 0xFF}. A non-hex pair throws NumberFormatException
        // to the caller.
        String string = hex16String.replace(" ", "");
        if (string.length() / 2 == 0) {
            string = string + " ";
        }
        // Integer division by 2 means a trailing unpaired character in an input of three or more
        // characters is not parsed.
        int len = string.length() / 2;
        byte[] hex16Byte = new byte[len];
        for (int i = 0; i < len; i++) {
            hex16Byte[i] = (byte) Integer.parseInt(string.substring(2 * i, 2 * i + 2), 16);
        }
        return hex16Byte;
    }

    /**
     * Builds the one-click progress dialog with a TextView that onMessageEvent appends to. Touch
     * outside does not dismiss it, and there is no cancel button, so it closes through
     * onMessageEvent on oneclickin 1 or 2. It is invoked from the OneclickWritein confirm
     * listener.
     */
    public void one_curpress() {
        one_cur_Dialog = new SweetAlertDialog(this, 5)
                .setTitleText(getResources().getString(R.string.oneclick_writein))
                .showCancelButton(false);

        one_cur_contextText = new TextView(this);
        one_cur_contextText.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        one_cur_Dialog.setCustomView(one_cur_contextText);
        one_cur_Dialog.setCanceledOnTouchOutside(false);
        one_cur_Dialog.show();
    }


    //一键写入
    @OnClick(R.id.tv_glts)
    public void onTvGltsClicked() {
        // One-click write. A BLE check comes first, then the previous selections are cleared. Each
        // non-empty field is validated in the units typed, without the scaling the single setters
        // apply, and stored in a BleDataUtils static with one setflag bit. The first invalid field
        // returns with a toast, leaving setflag with the bits set so far until the next call
        // clears it.
        if (false == MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(this, getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-numeric entry throws out of this block. The catch clears setflag and shows the
        // qcxsrsdz toast; no popup appears.
        try {
            BleDataUtils.setflag = 0;
            BleDataUtils.oneclick_xysz = 0;
            BleDataUtils.oneclick_dclx = 0;

            BleDataUtils.oneclick_dljz = 0;
            BleDataUtils.oneclick_utchg = 0;
            BleDataUtils.oneclick_ocdsg = 0;
            BleDataUtils.oneclick_ov = 0;

            BleDataUtils.oneclick_rap = 0;
            String rlsz = et_rlsz_new.getText().toString();
            if (StringUtils.isEmpty(rlsz)) {
                // ORing 0 leaves setflag unchanged, so an empty field simply contributes no bit.
                // Bits are 0x1 capacity, 0x2 full-charge, 0x4 overcurrent, 0x8 low temperature,
                // 0x10 calibration, 0x20 battery type, 0x40 protocol, 0x80 AE2, 0x100 cell count
                // and 0x200 sleep.
                BleDataUtils.setflag |= 0x0000;
            } else {
                double outdata = Double.valueOf(rlsz).doubleValue();
                if (outdata < 0.1 || outdata > 4000.0) {
                    Toast.makeText(this, "容量设置" + getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    return;
                }
                BleDataUtils.oneclick_rap = outdata;
                BleDataUtils.setflag |= 0x0001;
            }

            String vcc = et_commonset_dccmz.getText().toString();

            if (StringUtils.isEmpty(vcc)) {
                BleDataUtils.setflag |= 0x0000;
            } else {
                double outdata = Double.valueOf(vcc).doubleValue();
                if (outdata < 2.0 || outdata > 4.35) {
                    Toast.makeText(this, "单串充满值" + getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, "单串充满值" + getResources().getString(R.string.gyfwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
                    return;
                }
                BleDataUtils.oneclick_ov = outdata;
                BleDataUtils.setflag |= 0x0002;
            }

            String ocdsg = et_fdglbjz_new.getText().toString();

            if (StringUtils.isEmpty(ocdsg)) {
                BleDataUtils.setflag |= 0x0000;
            } else {
                double value = Double.valueOf(ocdsg).doubleValue();
                if (value < 0 || value > 600) {
                    Toast.makeText(this, "放电过流保护1" + getResources().getString(R.string.alarm_general1) + "0 - 600", Toast.LENGTH_SHORT).show();
                    return;
                }
                BleDataUtils.oneclick_ocdsg = value;
                BleDataUtils.setflag |= 0x0004;
            }


            String UTCHGC = et_cddwbjz_new.getText().toString();
            if (StringUtils.isEmpty(UTCHGC)) {
                BleDataUtils.setflag |= 0x0000;
            } else {
                double value = Double.valueOf(UTCHGC).doubleValue();
                // Checked against -40..40 whatever appflag is, unlike cddwbjz, which narrows the
                // range to -40..25 when appflag is 1.
                if (value < -40 || value > 40) {
                    Toast.makeText(this, "充电低温报警值" + getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, "充电低温报警值" + getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", "充电低温报警值" + getResources().getString(R.string.dwfwbd)));
                    return;
                }
                BleDataUtils.oneclick_utchg = value;
                BleDataUtils.setflag |= 0x0008;
            }


            String dzjzcd = et_electricity_calibration.getText().toString();
            if (StringUtils.isEmpty(dzjzcd)) {
                BleDataUtils.setflag |= 0x0000;
            } else {
                float value = Float.valueOf(dzjzcd).floatValue();

                if (value < 0.50 || value > 1.50) {
                    Toast.makeText(this, "电量校准" + getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
                    return;
                }
                BleDataUtils.oneclick_dljz = value;
                BleDataUtils.setflag |= 0x0010;
            }

            if (rb_sy.isChecked()) {
                BleDataUtils.oneclick_dclx = 0;
                BleDataUtils.setflag |= 0x0020;
            } else if (rb_tl.isChecked()) {
                BleDataUtils.oneclick_dclx = 1;
                BleDataUtils.setflag |= 0x0020;
            } else if (rb_tsl.isChecked()) {
                BleDataUtils.oneclick_dclx = 2;
                BleDataUtils.setflag |= 0x0020;
            } else if (rb_ldr.isChecked()) {
                BleDataUtils.oneclick_dclx = 3;
                BleDataUtils.setflag |= 0x0020;
            } else {
                BleDataUtils.setflag |= 0x0000;
            }


            if (rb_xn.isChecked()) {
                BleDataUtils.oneclick_xysz = 3;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_sk.isChecked()) {
                BleDataUtils.oneclick_xysz = 11;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_9cx.isChecked()) {
                BleDataUtils.oneclick_xysz = 18;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_9qs.isChecked()) {
                BleDataUtils.oneclick_xysz = 19;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_9bp.isChecked()) {
                BleDataUtils.oneclick_xysz = 21;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_xngf.isChecked()) {
                BleDataUtils.oneclick_xysz = 37;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_9bxcl.isChecked()) {
                BleDataUtils.oneclick_xysz = 25;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_ydg5.isChecked()) {
                BleDataUtils.oneclick_xysz = 23;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_AE4SE.isChecked()) {
                BleDataUtils.oneclick_xysz = 53;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_niu_qs.isChecked()) {
                BleDataUtils.oneclick_xysz = 57;
                BleDataUtils.setflag |= 0x0040;
            } else if (rb_AE2.isChecked()) {
                // -117 is the signed byte form of 0x8B, that is 139 - 256, the same value
                // protoconfigSetting sends for AE2. It uses bit 0x80 instead of the 0x40 shared by
                // the other protocols.
                BleDataUtils.oneclick_xysz = -117;
                BleDataUtils.setflag |= 0x0080;
            } else {
                BleDataUtils.setflag |= 0x0000;
                BleDataUtils.setflag |= 0x0000;
            }


            String slaveNum = et_packcs_new.getText().toString();
            if (StringUtils.isEmpty(slaveNum)) {
                BleDataUtils.setflag |= 0x0000;
            } else {
                double value = Double.valueOf(slaveNum).doubleValue();
                int value_new = (int) value;
                if (value_new < 3 || value_new > 25) {
                    Toast.makeText(this, "串数" + getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
                    return;
                }
                BleDataUtils.setflag |= 0x0100;
                BleDataUtils.oneclick_cssz = value;
            }
            //休眠开关选择

            if (rb_auto_ycyh_on.isChecked()) {
                BleDataUtils.oneclick_ycyh = 1;
                BleDataUtils.setflag |= 0x0200;
            } else if (rb_auto_ycyh_off.isChecked()) {
                BleDataUtils.oneclick_ycyh = 0;
                BleDataUtils.setflag |= 0x0200;
            } else {
                BleDataUtils.setflag |= 0x0000;
            }


            // Example: capacity and cell count entered, rb_sy and sleep-on checked gives 0x1 |
            // 0x20 | 0x100 | 0x200 = 0x321. The popup opens only when at least one bit is set, and
            // its confirm opens the progress dialog through one_curpress.
            if (BleDataUtils.setflag != 0) {
                OneclickWritein popup = new OneclickWritein(this);
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asCustom(popup)
                        .show();
                popup.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        one_curpress();
                    }
                });
            }
        } catch (Exception e) {
            BleDataUtils.setflag = 0;
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared confirm flow. On protocol 1 with the board reporting locked, only locked_tip is shown
     * and no dialog opens. Otherwise the calling thread sleeps 400 ms before the dialog is built.
     */
    private void showConfirmDialog(final byte[] cmd) {
        if ((1 == BMSDataClass.VersionDataStruct.GetSettingLockedType()) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Cancel clears the code the handler put in paramIndex, so it does not
                            // carry over to the next request.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // An empty or null frame skips the write but still closes the dialog.
                            // The szcg toast appears as soon as writeParam returns.
                            if (!ObjectUtils.isEmpty(cmd)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    });
            sweetAlertDialog.show();
        }
    }

    /**
     * Same flow as showConfirmDialog, with the caller's text as the title in place of
     * R.string.dialog1.
     */
    private void showConfirmDialog_new(final byte[] cmd, String tital) {
        if ((1 == BMSDataClass.VersionDataStruct.GetSettingLockedType()) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(tital)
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
                    });
            sweetAlertDialog.show();
        }
    }

    /**
     * Same flow as showConfirmDialog, with the undcgyz_v title and setuvwarn text. Only
     * iv_commonset_dccmz uses it.
     */
    private void showConfirmDialog4200(final byte[] cmd) {
        if ((1 == BMSDataClass.VersionDataStruct.GetSettingLockedType()) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.undcgyz_v))
                    .setContentText(getResources().getString(R.string.setuvwarn))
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
                    });
            sweetAlertDialog.show();
        }
    }

    /**
     * Same flow as showConfirmDialog, with the saset title and the setgj_sa warning appended to
     * the dialog2 text, each line ended with CRLF.
     */
    private void showConfirmDialog_sa(final byte[] cmd) {
        if ((1 == BMSDataClass.VersionDataStruct.GetSettingLockedType()) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.saset))
                    .setContentText(getResources().getString(R.string.dialog2) + "\r\n" + getResources().getString(R.string.setgj_sa) + "\r\n")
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
                    });
            sweetAlertDialog.show();
        }
    }

    //仅针对配置锁定增加的执行弹窗
    private void onlyForconfigLockedShowDialog(final byte[] cmd) {
        // No lock or protocol check here, so a locked board can still receive the lock frame. The
        // write path on confirm matches the other dialogs.
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.config_lock))
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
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
                });
        sweetAlertDialog.show();
    }

    /**
     * Same flow as showConfirmDialog, with the tmp_gzjc message as content. Only
     * autotem_fau_Setting uses it.
     */
    private void showConfirmDialogtmp_gzjc(final byte[] cmd) {
        if ((1 == BMSDataClass.VersionDataStruct.GetSettingLockedType()) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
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
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    });
            sweetAlertDialog.show();
        }
    }

    /**
     * @Dec:      深度恢复出厂设置
     */
    @OnClick(R.id.bt_deep_factory_reset)
    void bt_deep_factory_reset() {
        // Deep factory reset, sent with code 1031 as {0, 0} on protocol 1. On other protocols it
        // goes to the dialog as null, so confirming writes nothing.
        byte[] CMD = null;
        byte[] temp = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {
            temp[0] = ((byte) (0));
            temp[1] = ((byte) (0));
            CMD = BMSDataClass.CodingSetDataMsg((short) 1031, temp);
            BleDataUtils.paramIndex = 11031;
        }
        showConfirmDialog_new(CMD, getResources().getString(R.string.deep_factory_reset));
    }

    private void showConfirmDialog_factory_reset(final byte[] cmd) {
        // Unlike the other dialogs, this locked check does not depend on mMbsProto.
        if (1 == BMSDataClass.VersionDataStruct.GetSettingLockedType()) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ManufacturerModeActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_factory_reset))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirm does not write here. It stores the frame in the static
                            // DeepRestore_CMD, closes this dialog and opens
                            // DeepRestoreFactoryPopup, which back press and outside touches cannot
                            // dismiss. The context field is used because this inside the listener
                            // refers to the listener.
                            DeepRestore_CMD = cmd;
                            sDialog.cancel();
                            DeepRestoreFactoryPopup popup = new DeepRestoreFactoryPopup(context);
                            new XPopup.Builder(context)
                                    .autoOpenSoftInput(false)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .setPopupCallback(new XPopupCallback() {
                                        @Override
                                        public void onShow() {

                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    })
                                    .asCustom(popup)
                                    .show();

                        }
                    });
            sweetAlertDialog.show();
        }
    }
}
