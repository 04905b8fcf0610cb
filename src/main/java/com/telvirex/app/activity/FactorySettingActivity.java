/*
 * Shows and edits device settings on a factory screen: initData and initSpinner fill labels, radio
 * buttons and two spinners from the static BMSDataClass structures, and an EventBus event keyed
 * "0x11", received between onResume and onStop, re-reads the text values through refreshList. The
 * tap handlers read an input or radio group, check its range and pack a payload. The register
 * number and the encoder (CodingSetDataMsg or CodingSetDataMsgB) depend on BMSDataClass.mMbsProto,
 * and each handler also stores a BleDataUtils.paramIndex. The frame then goes to a confirmation
 * dialog; most dialogs refuse while the device reports lock code 1 on protocol 1, and they call
 * BleDataUtils.writeParam only on confirm. Registers 0x4B and 0x96 each carry two settings, told
 * apart by the first payload byte, and three handlers write 0xC7. A five-tap gesture on the
 * version label reveals controls that write an SGW product configuration on a background thread.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.popup.DeepRestoreFactoryPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BMSDataClass.GetReturn;
import com.telvirex.app.util.BMSDataClass.VersionDataStruct;
import com.telvirex.app.util.BMSDataClass.VolTmpDataStruct;
import com.telvirex.app.util.BMSDataClass.WarnStruct;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FactorySettingActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_commonset_dccmz)
    TextView tv_commonset_dccmz;
    @BindView(R.id.et_commonset_dccmz)
    EditText et_commonset_dccmz;
    @BindView(R.id.cjmsBatteryStatusResult2)
    TextView cjmsBatteryStatusResult2;

    @BindView(R.id.tv_packcs_now)
    TextView tv_packcs_now;
    @BindView(R.id.et_packcs_new)
    EditText et_packcs_new;

    @BindView(R.id.tv_cddwbjz_now)
    TextView tv_cddwbjz_now;
    @BindView(R.id.et_cddwbjz_new)
    EditText et_cddwbjz_new;

    @BindView(R.id.tv_rlsz_now)
    TextView tv_rlsz_now;
    @BindView(R.id.et_rlsz_new)
    EditText et_rlsz_new;

    @BindView(R.id.tv_slope_now)
    TextView tv_slope_now;
    @BindView(R.id.et_slope_new)
    EditText et_slope_new;

    @BindView(R.id.tv_bt_passwd)
    TextView tv_bt_passwd;
    @BindView(R.id.et_bt_passwd_new)
    EditText et_bt_passwd_new;

    @BindView(R.id.tv_saset)
    TextView tv_saset;
    @BindView(R.id.et_saset)
    EditText et_saset;

    @BindView(R.id.tv_staticbal)
    TextView tv_staticbal;
    @BindView(R.id.et_staticbal)
    EditText et_staticbal;

    @BindView(R.id.tv_electricity_calibration)
    TextView tv_electricity_calibration;
    @BindView(R.id.et_electricity_calibration)
    EditText et_electricity_calibration;

    @BindView(R.id.tv_bcu14_dlbhys)
    TextView tv_bcu14_dlbhys;
    @BindView(R.id.et_bcu14_dlbhys)
    EditText et_bcu14_dlbhys;

    @BindView(R.id.tv_o2_dlbhys_now)
    TextView tv_o2_dlbhys_now;
    @BindView(R.id.et_o2_dlbhys_new)
    EditText et_o2_dlbhys_new;

    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;
    @BindView(R.id.et_serial_number)
    EditText et_serial_number;

    @BindView(R.id.tv_packsnset)
    TextView tv_packsnset;
    @BindView(R.id.et_packsnset)
    EditText et_packsnset;


    /**品类选择*/
    @BindView(R.id.ll_spinners_sgw)
    LinearLayout ll_spinners_sgw;

    @BindView(R.id.ll_prname)
    LinearLayout ll_prname;
    @BindView(R.id.now_prname)
    TextView now_prname;

    @BindView(R.id.tv_snset)
    TextView tvSnSet;

    @BindView(R.id.et_snset)
    EditText etSnSet;

    /**
     * Spinner positions 0 to 6 for the CAN baud rate; canBautSetting sends the chosen position,
     * not the text, so reordering these entries changes the values written. Example: picking
     * "250K" stores 3 in valcan and sends [0, 3].
     */
    private String[] starArray = {"1000K", "800K", "500K", "250K", "125K", "100K", "200K"};

    /**
     * Product names offered by the SGW spinner; position 0 makes set_SGW_HWcfg write the first
     * name with 20, and any other position writes the second name with 23. initSpinner matches the
     * device's current product name against these strings to pick the start position.
     */
    private String[] sgwPyArray = {"YY-BCU14-SGW-20S", "YY-BCU14-SGW-23S"};


    @BindView(R.id.rb_tsl)
    RadioButton rb_tsl;
    @BindView(R.id.rb_sy)
    RadioButton rb_sy;
    @BindView(R.id.rb_tl)
    RadioButton rb_tl;
    @BindView(R.id.rb_ldr)
    RadioButton rb_ldr;

    @BindView(R.id.rb_auto_lock_key)
    RadioButton rb_auto_lock_key;
    @BindView(R.id.rb_auto_reset_key)
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rb_auto_ycyh_on)
    RadioButton rb_auto_ycyh_on;

    @BindView(R.id.rb_auto_ycyh_off)
    RadioButton rb_auto_ycyh_off;

    @BindView(R.id.tmp_fault_check_on)
    RadioButton tmp_fault_check_on;
    @BindView(R.id.tmp_fault_check_off)
    RadioButton tmp_fault_check_off;

    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;

    @BindView(R.id.rb_Host)
    RadioButton rb_Host;
    @BindView(R.id.rb_slave)
    RadioButton rb_slave;
    @BindView(R.id.rb_dual)
    RadioButton rb_dual;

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

    @BindView(R.id.unlock)
    RadioButton unlock;
    @BindView(R.id.locked)
    RadioButton locked;

    /**
     * Battery-type code set by settingBatteryType just before it builds the frame; it keeps the
     * last chosen code between taps and is -1 only before the first choice.
     */
    private int batteryType = -1;

    /**
     * The initializer below reads "appflag" once, when the activity object is constructed, from
     * the default SharedPreferences and fills sharedPreferences as a side effect. appflag 1
     * narrows the charge low-temperature range in cddwbjz to -40..25 and switches that value to
     * the resistance-table encoding.
     */
    SharedPreferences sharedPreferences;
    int appflag = (sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext())).getInt("appflag", 0);
    /**
     * Resistance table indexed by temperature + 40, so index 0 stands for -40 and index 65 (value
     * 10.0) for +25. cddwbjz reads only indices 0..65 because its range check stops at 25 when
     * appflag is 1; entry i must stay aligned with degree i - 40.
     */
    double[] Rarray = {289.30, 271.48, 255.217, 240.29, 226.52, 213.761, 201.893, 190.818, 180.452, 170.728, 161.587, 152.979, 144.862, 137.201, 129.963, 123.12,
            116.647, 110.522, 104.725, 99.237, 94.042, 89.123, 84.467, 80.059, 75.886, 71.937, 68.199, 64.662, 61.316, 58.15, 55.155,
            52.321, 49.641, 47.107, 44.709, 42.442, 40.298, 38.27, 36.352, 34.537, 32.371, 31.198, 29.662, 28.208, 26.833, 25.531, 24.299,
            23.133, 22.028, 20.982, 19.893, 19.052, 18.162, 17.318, 16.518, 15.76, 15.04, 14.357, 13.71, 13.095, 12.511, 11.956, 11.429, 10.928, 10.452, 10.0,
            9.569, 9.16, 8.77, 8.399, 8.046, 7.71, 7.389, 7.084, 6.793, 6.516, 6.251, 5.999, 5.758, 5.529, 5.309, 5.1, 4.9, 4.709, 4.526, 4.352, 4.185, 4.026, 3.873,
            3.727, 3.588, 3.454, 3.326, 3.203, 3.086, 2.973, 2.866, 2.762, 2.663, 2.568, 2.477, 2.39, 2.306, 2.226, 2.148, 2.074, 2.003, 1.935, 1.869, 1.806, 1.745,
            1.687, 1.631, 1.577, 1.525, 1.475, 1.427, 1.381, 1.337, 1.294, 1.253, 1.213, 1.175, 1.138, 1.103, 1.065, 1.035, 1.004, 0.973, 0.944, 0.915};


    /**
     * Activity reference for the popup builder in showConfirmDialog_factory_reset, whose code runs
     * inside an anonymous listener where 'this' would be the listener rather than the activity.
     */
    private final Context context = this;
    /**
     * Static slot that showConfirmDialog_factory_reset fills with the confirmed frame before
     * opening DeepRestoreFactoryPopup; being static, it is shared by all instances and kept after
     * this screen closes.
     */
    public static byte[] DeepRestore_CMD;
    /**
     * Static flag printed and set by configLockSetting; it is set true there before the unlock
     * test, and because it is static it stays true for later instances too.
     */
    public static Boolean cjcj=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers here and unregisters in onStop, so refresh events reach the screen only between
     * these callbacks. The isRegistered check keeps a resume that follows a pause without a stop
     * from registering twice, which EventBus rejects with an exception.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Wires the back arrow, then initData fills labels, visibility and radio buttons from the
     * device data, and initSpinner builds both spinners with their start positions.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        initSpinner();
    }


    /**
     * ButterKnife binding for the same back arrow; it also calls finish(), as the listener set in
     * initView does.
     */
    @OnClick({R.id.ivBack})
    public void onIvBackClicked() {
        finish();
    }

    /**
     * Unregisters so EventBus stops delivering refresh events to a stopped activity; paired with
     * the registration in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because refreshList changes views. Only "0x11" events refresh the
     * screen; the "0x12" events this class posts carry range-error text and fall through here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //刷新界面
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }


    /**
     * Adjusts row visibility for the device variant, then copies current values into the labels
     * and checks the radio matching each stored code. The variant branches are tested in the order
     * O2, OM, BCU14, so at most one applies; a device matching none keeps the layout's default
     * visibility.
     */
    private void initData() {
        LinearLayout llPackSn = findViewById(R.id.ll_packsn);

        // O2 hides the rg_scd_delay_setting group, ll_packsn, ll_jtjh and the key-type label and
        // group, and shows the li_o2_dlbhys row that ivo2dlbhys reads.
        if (VersionDataStruct.isO2()) {
            RadioGroup rdGroup = findViewById(R.id.rg_scd_delay_setting);

            rdGroup.setVisibility(View.GONE);


            /** O2 开始*/

            LinearLayout liO2 = findViewById(R.id.li_o2_dlbhys);
            liO2.setVisibility(View.VISIBLE);
            llPackSn.setVisibility(View.GONE);
            LinearLayout ll_jtjh = findViewById(R.id.ll_jtjh);
            ll_jtjh.setVisibility(View.GONE);

            TextView tv_key_setting = findViewById(R.id.tv_key_setting);
            tv_key_setting.setVisibility(View.GONE);

            RadioGroup rg_key_setting = findViewById(R.id.rg_key_setting);
            rg_key_setting.setVisibility(View.GONE);

            /** O2 结束*/
        } else if (VersionDataStruct.isOM()) {
            // OM hides the key-type controls and the delay radio group and shows the same
            // li_o2_dlbhys row as O2, but leaves ll_packsn and ll_jtjh as the layout sets them.
            TextView tv_key_setting = findViewById(R.id.tv_key_setting);
            tv_key_setting.setVisibility(View.GONE);

            RadioGroup rg_key_setting = findViewById(R.id.rg_key_setting);
            rg_key_setting.setVisibility(View.GONE);

            RadioGroup rdGroup = findViewById(R.id.rg_scd_delay_setting);
            rdGroup.setVisibility(View.GONE);
            LinearLayout liO2 = findViewById(R.id.li_o2_dlbhys);
            liO2.setVisibility(View.VISIBLE);

        } else if (VersionDataStruct.isBcu14()) {
            // BCU14 replaces the delay radio group and its tv_dlbhys label with the free-form
            // ll_bcu14_dlbhys field that scdBcu14DelaySetting reads.
            RadioGroup rdGroup = findViewById(R.id.rg_scd_delay_setting);
            rdGroup.setVisibility(View.GONE);

            TextView tv_dlbhys = findViewById(R.id.tv_dlbhys);
            tv_dlbhys.setVisibility(View.GONE);

            LinearLayout ll_bcu14_dlbhys = findViewById(R.id.ll_bcu14_dlbhys);
            ll_bcu14_dlbhys.setVisibility(View.VISIBLE);

        }


        //充放电充满电压
        tv_commonset_dccmz.setText(WarnStruct.GetOverVolEnterValue_V());

        //电池节数
        tv_packcs_now.setText(VolTmpDataStruct.GetCellNum());

        //充电低温保护值
        tv_cddwbjz_now.setText(WarnStruct.GetChargeUnderTmpEnterValue());

        //设置容量
        tv_rlsz_now.setText(VolTmpDataStruct.GetRateCap());

        //电流比例系数
        tv_slope_now.setText(VolTmpDataStruct.GetShuntGain());

        //配对密码
        tv_bt_passwd.setText(VersionDataStruct.GetDevPwd());

        //当前设备地址
        tv_saset.setText(VersionDataStruct.GetSa());

        //静态均衡
        tv_staticbal.setText(VolTmpDataStruct.GetStaticBal_V());

        //pack sn
        tv_packsnset.setText(VersionDataStruct.GetPackNum());

        //电量校准
        tv_electricity_calibration.setText(VolTmpDataStruct.GetElectricityCalibration());

        //BCU14短路保护延时
        tv_bcu14_dlbhys.setText(VersionDataStruct.GetBcu14ScdDelay());

        //短路保护延时
        tv_o2_dlbhys_now.setText(String.valueOf(VersionDataStruct.GetScdDelay()));
        //SN
        tvSnSet.setText(VersionDataStruct.GetSnNum());
        tv_serial_number.setText(VersionDataStruct.Get_serial_number());

        //品类
        now_prname.setText(VersionDataStruct.GetProductName());

        // Codes 0, 1 and 2 check host, slave and dual, the same codes Host_and_slave_setting
        // sends; any other value leaves all three unchecked, and that handler then shows the
        // protocol warning until one is picked.
        byte hostSlaveValue = WarnStruct.GetHost_and_slaveValue();
        switch (hostSlaveValue) {
            case 0:
                rb_Host.setChecked(true);
                break;
            case 1:
                rb_slave.setChecked(true);
                break;
            case 2:
                rb_dual.setChecked(true);
                break;
        }

        // Battery type arrives as a display string and is compared with the localized R.string
        // texts, not with a numeric code; when no text matches, every type radio stays unchecked.
        String batteryType = VersionDataStruct.GetBatteryType();
        if (StringUtils.equals(batteryType, getResources().getString(R.string.sy))) {
            rb_sy.setChecked(true);
        } else if (StringUtils.equals(batteryType, getResources().getString(R.string.tl))) {
            rb_tl.setChecked(true);
        } else if (StringUtils.equals(batteryType, getResources().getString(R.string.ldr))) {
            rb_ldr.setChecked(true);
        } else if (StringUtils.equals(batteryType, getResources().getString(R.string.tsl))) {
            rb_tsl.setChecked(true);
        }


        // Panel codes 0, 1 and 2 check LCD, LED5 and LED4, matching the second payload byte that
        // lampBoardSetting sends.
        byte panelType = VersionDataStruct.GetPanelType();
        switch (panelType) {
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
        // Key type 1 checks the auto-lock radio, matching the 1 that keySetting sends for it.
        if (VersionDataStruct.GetKeyType() == 1) {
            rb_auto_lock_key.setChecked(true);
        } else {
            rb_auto_reset_key.setChecked(true);
        }

        // Code 0 checks only the HB 128 option; codes 1 to 3 check one radio in each of the two
        // delay groups. The codes 1, 2 and 3 for 100, 200 and 400 are the ones scdDelaySetting
        // writes back.
        byte scd_delay = VersionDataStruct.GetScdDelay();

        switch (scd_delay) {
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
        // Lock code 1 checks 'locked'; the confirmation dialogs read the same GetSettingLockedType
        // value to refuse writes.
        byte settingLockedType = VersionDataStruct.GetSettingLockedType();
        switch (settingLockedType) {
            case 0:
                unlock.setChecked(true);
                break;
            case 1:
                locked.setChecked(true);
                break;
        }

        // A value of 1 means the temperature fault check is off, so 1 checks the 'off' radio;
        // autotem_fau_Setting sends 1 for 'off' and 0 for 'on' to keep this mapping.
        if (1 == VersionDataStruct.GetTmpFaultCheck()) {
            tmp_fault_check_off.setChecked(true);
        } else {
            tmp_fault_check_on.setChecked(true);
        }

        // Here the sense is direct: 1 checks 'on' and anything else 'off', matching the codes
        // aycyh_Setting sends.
        if (1 == VersionDataStruct.GetYcyh()) {
            rb_auto_ycyh_on.setChecked(true);
        } else {
            rb_auto_ycyh_off.setChecked(true);
        }

        cjmsBatteryStatusResult2.setText(GetReturn.GetLearnCapSucCnt());
    }


    /**
     * Builds the CAN baud and SGW product spinners from the two string arrays; the listeners copy
     * each selected position into valcan or valSgwPy, which canBautSetting and set_SGW_HWcfg read.
     * setSelection(pos, false) sets the start position without animation.
     */
    private void initSpinner() {
        // 建立数据源
        ArrayAdapter<String> starAdapter = new ArrayAdapter<String>(this, R.layout.item_select, starArray);
        //设置下拉列表的风格
        starAdapter.setDropDownViewResource(R.layout.item_dropdown);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        //设置级联列表的标题
        spinner.setPrompt(getResources().getString(R.string.SelectCANBaut));
        //将适配器和列表绑定起来
        spinner.setAdapter(starAdapter);
        //可以为级联列表设置监听器，这样点击列表项才会有反应
        spinner.setOnItemSelectedListener(new MySelectedListener());
        //设置下拉列表的默认选项为第几个
        byte val = VersionDataStruct.GetCanBautSetting();
        // A stored index outside 0..6 has no entry in starArray, so it falls back to position 0.
        // Example: a stored 4 selects "125K".
        if (val >= 0 && val <= 6) {
            spinner.setSelection(val, false);
        } else {
            spinner.setSelection(0, false);
        }
        ArrayAdapter<String> sgwAdapter = new ArrayAdapter<String>(this, R.layout.item_select, sgwPyArray);
        //设置下拉列表的风格
        sgwAdapter.setDropDownViewResource(R.layout.item_dropdown);
        Spinner spinners_sgw = (Spinner) findViewById(R.id.spinners_sgw);
        //设置级联列表的标题
        spinners_sgw.setPrompt("请选择SGW产品名字");
        //将适配器和列表绑定起来
        spinners_sgw.setAdapter(sgwAdapter);
        //可以为级联列表设置监听器，这样点击列表项才会有反应
        spinners_sgw.setOnItemSelectedListener(new MySelectedListenerSgw());
        //设置下拉列表的默认选项为第几个
        String sgwval = VersionDataStruct.GetProductName();
        // Posted to the view's message queue so it runs after the current setup pass. It scans the
        // adapter items for the device's product name and falls back to position 0 when none
        // matches; for example, an empty name selects the 20S entry.
        spinners_sgw.post(new Runnable() {
            @Override
            public void run() {
                boolean matched = false;
                for (int i = 0; i < spinners_sgw.getCount(); i++) {
                    Object at = spinners_sgw.getItemAtPosition(i);
                    if (at != null && sgwval.equals(at.toString())) {
                        spinners_sgw.setSelection(i, false);
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    spinners_sgw.setSelection(0, false);
                }
            }
        });

    }

    /**
     * Re-reads only the text values that initData shows, so a "0x11" refresh updates labels but
     * not radio buttons, spinners or row visibility.
     */
    private void refreshList() {


        tv_commonset_dccmz.setText(WarnStruct.GetOverVolEnterValue_V());
        cjmsBatteryStatusResult2.setText(GetReturn.GetLearnCapSucCnt());
        tv_packcs_now.setText(VolTmpDataStruct.GetCellNum());
        tv_cddwbjz_now.setText(WarnStruct.GetChargeUnderTmpEnterValue());
        tv_rlsz_now.setText(VolTmpDataStruct.GetRateCap());
        tv_slope_now.setText(VolTmpDataStruct.GetShuntGain());
        tv_bt_passwd.setText(VersionDataStruct.GetDevPwd());
        tv_saset.setText(VersionDataStruct.GetSa());
        tv_staticbal.setText(VolTmpDataStruct.GetStaticBal_V());
        tv_packsnset.setText(VersionDataStruct.GetPackNum());
        tv_electricity_calibration.setText(VolTmpDataStruct.GetElectricityCalibration());
        tv_bcu14_dlbhys.setText(VersionDataStruct.GetBcu14ScdDelay());
        //短路保护延时
        tv_o2_dlbhys_now.setText(String.valueOf(VersionDataStruct.GetScdDelay()));
        tvSnSet.setText(VersionDataStruct.GetSnNum());
        tv_serial_number.setText(VersionDataStruct.Get_serial_number());
        //品类
        now_prname.setText(VersionDataStruct.GetProductName());
    }


    //CAN波特率下标
    public byte valcan;

    /**
     * Stores the CAN spinner position as a byte; it stays within 0..6 because the adapter holds
     * seven entries.
     */
    class MySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int arg2,
                                   long arg3) {
            valcan = (byte) arg2;
            System.out.println("dev  valSgwPy" + valcan);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    //设置品类用
    public byte valSgwPy;

    /**
     * Stores the SGW spinner position; set_SGW_HWcfg treats 0 as the 20S product and every other
     * value as 23S.
     */
    class MySelectedListenerSgw implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int arg2,
                                   long arg3) {
            valSgwPy = (byte) arg2;
            System.out.println("dev  valSgwPy" + valSgwPy);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    /**
     * Sends the cell count. Input is parsed as a double and truncated, so "16.9" becomes 16, and
     * 3..25 is accepted. Protocol 1 sends [1, count] to 0x4B, the register settingBatteryType
     * fills with a leading 0. Other protocols send the count low byte first to 0x06. Example: 16
     * gives [0x01, 0x10] or [0x10, 0x00].
     */
    @OnClick(R.id.tv_packcs)
    void packcs() {

        String packcs = et_packcs_new.getText().toString();
        if (StringUtils.isEmpty(packcs)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }


        try {
            int packcass_int = (int) Double.valueOf(packcs).doubleValue();

            if (packcass_int < 3 || packcass_int > 25) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
                return;
            }

            byte[] packcs_cmd = new byte[2];
            byte[] sendcmd = null;
            if (BMSDataClass.mMbsProto == 1) { //兼容逻辑

                packcs_cmd[1] = (byte) ((int) packcass_int % 256);
                packcs_cmd[0] = (byte) 1;
                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0x4B, packcs_cmd);
                // Here paramIndex is 10000 plus the register number: 0x4B is 75, giving 10075, and
                // 0x06 gives 10006 below.
                BleDataUtils.paramIndex = 10075;
            } else {

                packcs_cmd[0] = (byte) ((int) packcass_int % 256);
                packcs_cmd[1] = (byte) ((int) packcass_int / 256);
                sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x06, packcs_cmd);
                BleDataUtils.paramIndex = 10006;

            }
            showConfirmDialog(sendcmd);

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general11), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Capacity goes out in tenths: input times 10, so 100 gives 1000, sent as [0xE8, 0x03].
     * Protocol 1 accepts 1..40000 tenths (0.1 to 4000) for register 0x76; other protocols accept
     * 1..6000 (up to 600) for 0x04. Out-of-range and parse failures show the protocol's message,
     * log it and post it as a "0x12" event.
     */
    @OnClick(R.id.tv_rlsz)
    void rlsz() {
        String hb_rlsz = et_rlsz_new.getText().toString();
        if (StringUtils.isEmpty(hb_rlsz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double temp = Double.valueOf(hb_rlsz);
            byte[] rlsz_cmd = new byte[2];
            byte[] sendcmd2 = null;
            double sendrl = temp * 10;
            if (BMSDataClass.mMbsProto == 1) {  //兼容逻辑
                if (sendrl < 1 || sendrl > 40000) {
                    Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.newrlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
                    return;
                }
            } else {

                if (sendrl < 1 || sendrl > 6000) {
                    Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
                    return;
                }
            }
            if (BMSDataClass.mMbsProto == 1) {
                // The int casts drop fractional tenths, so 100.05 becomes 1000.5, which still
                // packs as [0xE8, 0x03] (232 and 3).
                rlsz_cmd[0] = (byte) ((int) (sendrl % 256));
                rlsz_cmd[1] = (byte) ((int) (sendrl / 256));
                sendcmd2 = BMSDataClass.CodingSetDataMsgB((short) 0x76, rlsz_cmd);
                BleDataUtils.paramIndex = 10118;
            } else {
                rlsz_cmd[0] = (byte) ((int) (sendrl % 256));
                rlsz_cmd[1] = (byte) ((int) (sendrl / 256));
                sendcmd2 = BMSDataClass.CodingSetDataMsg((short) 0x04, rlsz_cmd);
                BleDataUtils.paramIndex = 10004;
            }
            showConfirmDialog(sendcmd2);

        } catch (Exception e) {
            if (BMSDataClass.mMbsProto == 1) {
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
     * Full-charge voltage is converted from volts to rounded millivolts and accepted from 2000 to
     * 4350. Only protocol 1 builds a frame (register 0xA9, low byte first) and confirms it through
     * showConfirmDialog4200; other protocols only show the gjbbbpp toast. Example: 3.65 gives
     * 3650, sent as [0x42, 0x0E].
     */
    @OnClick(R.id.tv_commonset_dccmz)
    void iv_commonset_dccmz() {
        String dccmz = et_commonset_dccmz.getText().toString();
        if (StringUtils.isEmpty(dccmz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double temp = Double.valueOf(dccmz);
            double sendv = Math.round(temp * 1000);
            byte[] v_high_cmd = new byte[2];
            if (sendv < 2000 || sendv > 4350) {
                Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
                return;
            }
            byte[] sendcmd;
            if (BMSDataClass.mMbsProto == 1) {
                v_high_cmd[0] = (byte) ((int) (sendv % 256));
                v_high_cmd[1] = (byte) ((int) (sendv / 256));
                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0xA9, v_high_cmd);
                BleDataUtils.paramIndex = 10169;

                showConfirmDialog4200(sendcmd);

            } else {
                Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
        }
    }

    /**
     * Current scale factor must be a whole number from -10000 to 0; positive values get the bxsfs
     * toast. It is packed as 16-bit two's complement, low byte first: -1000 is 0xFC18, so [0x18,
     * 0xFC]. Protocol 1 writes register 0x82, other protocols 0x19.
     */
    @OnClick(R.id.tv_slope)
    void slopes() {
        String slopes = et_slope_new.getText().toString();
        if (StringUtils.isEmpty(slopes)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Truncation happens before the sign check, so "0.7" and "-0.5" both become 0 and are
            // accepted.
            int temp = (int) Double.valueOf(slopes).doubleValue();
            if (temp > 0) {
                Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
                return;
            } else if (temp < -10000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] slopesArr = new byte[2];
            slopesArr[0] = (byte) ((int) temp & 0x00FF);
            slopesArr[1] = (byte) (((int) temp >> 8) & 0x00FF);
            byte[] sendcmd;
            if (BMSDataClass.mMbsProto == 1) {
                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0x82, slopesArr);
                BleDataUtils.paramIndex = 10130;
            } else {
                sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x19, slopesArr);
                BleDataUtils.paramIndex = 10025;

            }
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.slope));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.bxsfs), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a hex string such as "0A 1B" into {0x0A, 0x1B}: spaces are removed and each pair of
     * characters is parsed base 16, so "FF" becomes the byte -1. The length is halved with integer
     * division, so a trailing odd character is dropped. An empty string gets a space and returns
     * an empty array; a single character becomes a pair ending in a space, which Integer.parseInt
     * rejects with NumberFormatException.
     */
    public static byte[] Hex16StringToHex16Byte(String hex16String) {
        String message = hex16String.replace(" ", "");
        if (message.length() / 2 == 0) {
            message = message + " ";
        }
        byte[] bytes = new byte[message.length() / 2];

        int secondIndex;
        int firstIndex;
        for (int index = 0; index < bytes.length; ++index) {

            firstIndex = index * 2;
            secondIndex = firstIndex + 2;

            String value = message.substring(firstIndex, secondIndex);
            int byteValueInt = Integer.parseInt(value, 16);
            bytes[index] = (byte) byteValueInt;
        }
        return bytes;
    }

    /**
     * The pairing password is sent as the characters' own bytes, so "1234" goes out as 0x31 0x32
     * 0x33 0x34. Protocol 1 writes register 0x2F and other protocols 0x21, both through
     * CodingSetDataMsgB with paramIndex 10033.
     */
    @OnClick(R.id.bt_passwd)
    void btPasswd() {
        String sendma = et_bt_passwd_new.getText().toString().trim();
        if (StringUtils.isEmpty(sendma)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            byte[] sendcmd2 = null;
            // The pattern allows digits only. Together with the
            // 4-byte check below, it decides what reaches the device.
            Pattern password = Pattern.compile("^[\\d]*$"); // 是否数字
            if (BMSDataClass.mMbsProto == 1) {
                byte[] sendm = sendma.getBytes();
                if ((4 != sendm.length) || !(password.matcher(sendma).matches())) {
                    Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sendcmd2 = BMSDataClass.CodingSetDataMsgB((short) 0x2F, sendm);
                }

            } else {
                byte[] sendm = sendma.getBytes();
                if ((4 != sendm.length) || !(password.matcher(sendma).matches())) {
                    Toast.makeText(this, "字符长度必须为4，,且必须是数字", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    sendcmd2 = BMSDataClass.CodingSetDataMsgB((short) 0x21, sendm);
                }
            }
            BleDataUtils.paramIndex = 10033;
            showConfirmDialog_new(sendcmd2, getResources().getString(R.string.bt_pwd_str));
        } catch (Exception e) {
            Toast.makeText(this, "字符长度必须为4,且必须是数字", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Device address takes a whole number 1..129 on protocol 1 only, so the high byte is always 0,
     * sent as [address, 0] to register 0x00 through showConfirmDialog_sa. On other protocols the
     * tap does nothing and shows no message. Input such as "5.0" makes Integer.valueOf throw,
     * which gives the qcxsrsdz toast.
     */
    @OnClick(R.id.tv_saset)
    void saset() {
        String saset = et_saset.getText().toString().trim();
        if (StringUtils.isEmpty(saset)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            byte[] saArr = new byte[2];
            byte[] sendcmd;
            if (BMSDataClass.mMbsProto == 1) {

                int sendSaInt = Integer.valueOf(saset);
                if (sendSaInt > 0 && sendSaInt <= 129) {
                    saArr[0] = (byte) (sendSaInt % 256);
                    saArr[1] = (byte) (sendSaInt / 256);

                    sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0x00, saArr);
                    BleDataUtils.paramIndex = 10100;
                    showConfirmDialog_sa(sendcmd);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_jtjh)
    void jtjh() {

        byte[] jtjhArr = new byte[2];
        String jtjh = et_staticbal.getText().toString();
        if (StringUtils.isEmpty(jtjh)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            double temp = Double.valueOf(jtjh);
            // Volts to millivolts, rounded. For example, 3.4 V becomes 3400, which goes out as
            // [0x48, 0x0D]. The limit is 1.5..4.5 V.
            int jtjhInt = (int) Math.round(temp * 1000.0D);
            if (jtjhInt < 1500 || jtjhInt > 4500) {
                Toast.makeText(this, getResources().getString(R.string.staticbalancetips), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] sendcmd;
            // Both branches produce the same low-byte-first payload; protocol 1 writes it to
            // 0x03E9 through CodingSetDataMsgB, other protocols to 0x18 through CodingSetDataMsg.
            if (BMSDataClass.mMbsProto == 1) {
                jtjhArr[0] = (byte) (jtjhInt & 0x00FF);
                jtjhArr[1] = (byte) ((jtjhInt >> 8) & 0x00FF);
                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0x03E9, jtjhArr);
                BleDataUtils.paramIndex = 11001;
            } else {

                jtjhArr[1] = (byte) ((jtjhInt >> 8) & 0x00FF);
                jtjhArr[0] = (byte) (jtjhInt & 0x00FF);
                sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x18, jtjhArr);
                BleDataUtils.paramIndex = 10024;
            }
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.static_balance_v));

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pack SN is sent as the string's default-charset bytes and must be exactly 8 bytes, so a
     * multibyte character counts more than once. Only protocol 1 (register 0xCF) is handled; other
     * protocols return without a message.
     */
    @OnClick(R.id.tv_packsnset)
    void packsnset() {
        String packsnset = et_packsnset.getText().toString();
        if (StringUtils.isEmpty(packsnset)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }


        try {
            if (BMSDataClass.mMbsProto == 1) {
                byte[] packsnsetArr = packsnset.getBytes();
                if (8 != packsnsetArr.length) {
                    Toast.makeText(this, "字符长度必须为8", Toast.LENGTH_SHORT).show();
                    return;
                }
                byte[] sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0xCF, packsnsetArr);
                BleDataUtils.paramIndex = 10207;
                showConfirmDialog_new(sendcmd, getResources().getString(R.string.PackSN));

            } else {
                return;
            }

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The charge calibration factor 0.5..1.5 is scaled by 100 and checked against 50..150. It is
     * then computed as f / 10 times GetRateDoubleCap() and truncated. Example: 1.0 with a rated
     * capacity of 100 gives 100 / 10 * 100 = 1000, sent as [0xE8, 0x03] to 0x77. Devices on other
     * protocols return silently after the range check.
     */
    @OnClick(R.id.tv_electricity_calibration)
    void electricitycalibration() {
        String electricity = et_electricity_calibration.getText().toString();
        if (StringUtils.isEmpty(electricity)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            float f = Float.valueOf(electricity);
            f = f * 100;
            if (f < 50 || f > 150) {
                Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
                return;
            }

            byte[] electricityCaliArr = new byte[2];
            double cali = f / 10.0 * VolTmpDataStruct.GetRateDoubleCap();
            float caliValue = (int) cali;
            byte[] sendcmd = null;
            if (BMSDataClass.mMbsProto == 1) {
                electricityCaliArr[0] = (byte) ((int) (caliValue % 256));
                electricityCaliArr[1] = (byte) ((int) (caliValue / 256));
                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0x77, electricityCaliArr);
                BleDataUtils.paramIndex = 10119;
            } else {
                return;
            }
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.dljz));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.qcxsrsdz), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Host, slave and dual go out as 0, 1 and 2 in the first byte of register 0x90, the codes
     * initData reads back. With no radio checked the protocol warning shows; on protocols other
     * than 1 the tap does nothing. This frame uses CodingSetDataMsg, not the B variant.
     */
    @OnClick(R.id.Host_and_slave_setting)
    void Host_and_slave_setting() {
        byte[] cmdHostArr = new byte[2];
        int i = -1;

        if (rb_slave.isChecked()) {
            i = 1;
        } else if (rb_Host.isChecked()) {
            i = 0;
        } else if (rb_dual.isChecked()) {
            i = 2;
        }

        if (-1 == i) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (BMSDataClass.mMbsProto == 1) {
            cmdHostArr[0] = (byte) i;
            cmdHostArr[1] = (byte) 0;

            byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x90, cmdHostArr);
            BleDataUtils.paramIndex = 10144;
            showConfirmDialog(sendcmd);
        }
    }


    /**
     * The same radio maps to a different number per protocol: rb_sy, rb_tl, rb_tsl and rb_ldr give
     * 0, 1, 2 and 3 on protocol 1, but 1, 2, 4 and 3 elsewhere. With nothing checked, the prompt
     * is posted as a "0x12" event, not shown as a toast.
     */
    @OnClick(R.id.settingBatteryType)
    void settingBatteryType() {
        if (BMSDataClass.mMbsProto == 1) {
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
        byte[] sendcmd = null;
        byte[] cmdPowerArr = new byte[2];
        // Protocol 1 packs [0, code] into 0x4B, where packcs uses a leading 1; other protocols
        // send the code low byte first to 0x10. Example: rb_tsl gives [0, 2] or [4, 0].
        if (BMSDataClass.mMbsProto == 1) {
            cmdPowerArr[1] = (byte) (batteryType % 256);
            cmdPowerArr[0] = (byte) 0;
            sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0x4B, cmdPowerArr);
            BleDataUtils.paramIndex = 10075;
        } else {

            cmdPowerArr[0] = (byte) (batteryType % 256);
            cmdPowerArr[1] = (byte) (batteryType / 256);
            sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x10, cmdPowerArr);
            BleDataUtils.paramIndex = 10016;

        }
        showConfirmDialog(sendcmd);
    }


    //lcdPanel;led5Panel;led4Panel;
    @OnClick(R.id.lamp_board_setting)
    void lampBoardSetting() {
        // Panel type is read only on protocol 1; otherwise i stays -1 and the protocol warning
        // shows. LCD, LED5 and LED4 go as the second byte of [0, i] to 0x96, the register
        // keySetting fills with a leading 1.
        byte[] cmdHostArr = new byte[2];
        int i = -1;
        if (BMSDataClass.mMbsProto == 1) {
            if (rb_lcd.isChecked()) {
                i = 0;
            } else if (rb_led5.isChecked()) {
                i = 1;
            } else if (rb_led4.isChecked()) {
                i = 2;
            }
        }

        if (-1 == i) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (BMSDataClass.mMbsProto == 1) {
            cmdHostArr[0] = (byte) 0;
            cmdHostArr[1] = (byte) i;
            byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x96, cmdHostArr);
            BleDataUtils.paramIndex = 10150;
            showConfirmDialog(sendcmd);
        }

    }

    /**
     * Auto-lock sends 1 and auto-reset 0. Protocol 1 packs [1, i] into 0x96; the leading 1 sets it
     * apart from the panel write in lampBoardSetting. Other protocols send [i, 0] to 0x1D. Both
     * use paramIndex 10029 and the key-type dialog.
     */
    @OnClick(R.id.key_setting)
    void keySetting() {
        byte[] cmdHostArr = new byte[2];
        int i = -1;
        if (rb_auto_lock_key.isChecked()) {
            i = 1;
        } else if (rb_auto_reset_key.isChecked()) {
            i = 0;
        }

        if (-1 == i) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] sendcmd = null;

        if (BMSDataClass.mMbsProto == 1) {
            cmdHostArr[0] = (byte) 1;
            cmdHostArr[1] = (byte) i;
            sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x96, cmdHostArr);
        } else {
            cmdHostArr[0] = (byte) i;
            cmdHostArr[1] = (byte) 0;
            sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x1D, cmdHostArr);
        }
        BleDataUtils.paramIndex = 10029;
        showConfirmDialog_ajlx(sendcmd, getResources().getString(R.string.key_type));
    }

    /**
     * On protocol 1 only, the 100, 200 and 400 options map to 1, 2 and 3 and are sent as [0, i] to
     * 0xC7. scdBcu14DelaySetting and ivo2dlbhys write the same register with their own value
     * ranges.
     */
    @OnClick(R.id.scd_delay_setting)
    void scdDelaySetting() {
        byte[] cmdHostArr = new byte[2];
        int i = -1;

        if (BMSDataClass.mMbsProto == 1) {
            if (scd_delay_100.isChecked()) {
                i = 1;
            } else if (scd_delay_200.isChecked()) {
                i = 2;
            } else if (scd_delay_400.isChecked()) {
                i = 3;
            }
        }

        if (-1 == i) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (BMSDataClass.mMbsProto == 1) {
            cmdHostArr[0] = (byte) 0;
            cmdHostArr[1] = (byte) i;
            byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0xC7, cmdHostArr);
            BleDataUtils.paramIndex = 10199;
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.scd_delay));
        }


    }


    /**
     * The delay is converted to steps of 7.81 and accepted from 7.81 to 1983.74, that is 1 to 254
     * steps, then divided by 7.81 and rounded. Example: 100 gives 12.80, rounded to 13, sent as
     * [0, 13] to 0xC7. No protocol check is made here, and the dialog shows the bcu14_bull text.
     */
    @OnClick(R.id.scd_bcu14_delay_setting)
    void scdBcu14DelaySetting() {
        String scd_bcu14_delay = et_bcu14_dlbhys.getText().toString();


        if (StringUtils.isEmpty(scd_bcu14_delay)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double delay = Double.valueOf(scd_bcu14_delay);
            byte[] dlbhbArr = new byte[2];
            if (delay < 7.81 || delay > 1983.74) {
                Toast.makeText(this, getResources().getString(R.string.bcu14dlbhys_alarm), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.bcu14dlbhys_alarm));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.bcu14dlbhys_alarm)));
                return;
            }
            delay = delay / 7.81;

            dlbhbArr[0] = 0;
            // Math.round returns a long; the byte cast keeps its low eight bits, which hold at
            // most 254 for accepted input.
            dlbhbArr[1] = (byte) Math.round(delay);
            byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0xC7, dlbhbArr);
            BleDataUtils.paramIndex = 10199;
            showConfirmDialogDlbhys_new(sendcmd, getResources().getString(R.string.scd_delay));

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.bcu14dlbhys_alarm), Toast.LENGTH_SHORT).show();
            LocalLog.write(TAG, getResources().getString(R.string.bcu14dlbhys_alarm));
            EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.bcu14dlbhys_alarm)));
        }

    }


    /**
     * Writes the configuration lock to 0x41B as [i, 0], with locked as 1 and unlocked as 0. It
     * requires a non-zero protocol and either a software version byte of at least 0x73 or
     * isBcu1213 being false; otherwise the protocol warning shows. Its dialog skips the lock check
     * the other dialogs make, so an unlock can still be sent while the device reports locked.
     */
    @OnClick(R.id.config_locked_setting)
    void configLockSetting() {

        byte cmdLockedArr_value_tmp = VersionDataStruct.GetSoftVersionValue();
        // The mask reads the version byte as unsigned, so 0x80 counts as 128 rather than -128 and
        // passes the 0x73 test.
        int cmdLockedArr_value = cmdLockedArr_value_tmp&0xFF;
        byte[] cmdLockedArr = new byte[2];
        int i = -1;
        System.out.println("stiuk:cjcj="+cjcj);
        if (0 != BMSDataClass.mMbsProto) {
            if (cmdLockedArr_value >= 0x73 || !VersionDataStruct.isBcu1213()) {
                if (locked.isChecked()) {
                    i = 1;
                } else if (unlock.isChecked()) {
                    i = 0;
                }
            }
        }
        if (-1 == i) {
            //当两个版本不符合要求的时候，就屏蔽了。
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

            if(1 == i) {

                cmdLockedArr[0] = (byte) i;
                cmdLockedArr[1] = (byte) 0;

                byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x41B, cmdLockedArr);

                BleDataUtils.paramIndex = 11051;
                onlyForconfigLockedShowDialog(sendcmd);
            }

        // cjcj is set before the unlock test, so when i is 0 the [0, 0] frame always goes to the
        // dialog.
        cjcj=true;
        if(  i == 0){
            if (cjcj){
                cmdLockedArr[0] = (byte) i;
                cmdLockedArr[1] = (byte) 0;

                byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x41B, cmdLockedArr);

                BleDataUtils.paramIndex = 11051;
                onlyForconfigLockedShowDialog(sendcmd);

            }else{
                Toast.makeText(this, getResources().getString(R.string.sendWarningAboutCJCJ), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Only protocol 1 builds the [0, 0] frame for 0x3F6. On other protocols sendcmd stays null:
     * the dialog still opens, but the empty check makes confirming write nothing.
     */
    @OnClick(R.id.reset)
    void reset() {

        byte[] cmdLockedArr = new byte[2];
        byte[] sendcmd = null;
        if (1 == BMSDataClass.mMbsProto) {
            cmdLockedArr[0] = (byte) 0;
            cmdLockedArr[1] = (byte) 0;

            sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x3F6, cmdLockedArr);
            BleDataUtils.paramIndex = 11022;
        }
        showConfirmDialog(sendcmd);

    }

    /**
     * Sends the CAN baud spinner position as [0, position] to 0x3B on protocol 1 only. Example:
     * "500K" is position 2 and goes out as [0, 2].
     */
    @OnClick(R.id.canBautSetting)
    void canBautSetting() {

        byte[] cmdLockedArr = new byte[2];
        if (-1 == valcan) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            cmdLockedArr[0] = (byte) ((int) 0 % 256);
            cmdLockedArr[1] = (byte) ((int) valcan % 256);

            byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x3B, cmdLockedArr);

            BleDataUtils.paramIndex = 10059;
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.canbautsetting));
        }

    }

    /**
     * Charging low-temperature protection is taken in whole degrees, truncated toward zero, so
     * -5.7 becomes -5. The range is -40..25 when appflag is 1 and -40..40 otherwise. The value is
     * offset by 40, so -40 becomes 0. Other protocols send it low byte first to 0x16, for example
     * 0 degrees as [0x28, 0x00]; protocol 1 sends [1, value] to 0xC9.
     */
    @OnClick(R.id.tv_cddwbjz)
    void cddwbjz() {

        String cddwbjz = et_cddwbjz_new.getText().toString();
        if (StringUtils.isEmpty(cddwbjz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double temp = Double.valueOf(cddwbjz);

            int temp2 = (int) temp;

            byte[] cddwbjzArr = new byte[2];

            if (appflag == 1) {
                if (temp2 < -40 || temp2 > 25) {
                    Toast.makeText(this, getResources().getString(R.string.HBqwbjz_alarm), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.HBqwbjz_alarm));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.HBqwbjz_alarm)));
                    return;
                }
            } else {
                if (temp2 < -40 || temp2 > 40) {
                    Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
                    return;
                }
            }

            byte[] sendcmd = null;

            if (BMSDataClass.mMbsProto == 1) {
                int sendcddw = temp2 + 40;
                // With appflag 1 the offset becomes a table index and is replaced by (R / (R + 10)
                // - 0.5) * 512, truncated, with R from Rarray. Example: -40 uses 289.30, giving
                // (0.96659 - 0.5) * 512 = 238; +25 uses 10.0, giving 0.
                if (appflag == 1) {
                    // 按电阻表换算成分压值
                    int ideal_vlt = (int) ((Rarray[sendcddw] / (Rarray[sendcddw] + 10.00) - 0.5) * 512.0);
                    sendcddw = ideal_vlt;
                }
                // Only the low byte is sent; values here stay within 0..238 with the table or
                // 0..80 without it, so nothing is cut off.
                cddwbjzArr[1] = (byte) (sendcddw % 256);
                cddwbjzArr[0] = (byte) 1;

                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0xC9, cddwbjzArr);

                BleDataUtils.paramIndex = 10201;
            } else {
                int sendcddw = temp2 + 40;

                cddwbjzArr[0] = (byte) (sendcddw % 256);
                cddwbjzArr[1] = (byte) (sendcddw / 256);
                sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x16, cddwbjzArr);
                BleDataUtils.paramIndex = 10022;
            }
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.cddwbjz));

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

    /**
     * Protocol 1 builds [0, 0] for 0x407 and confirms it through showConfirmDialog_new; on other
     * protocols the frame is null and confirming writes nothing.
     */
    @OnClick(R.id.bt_deep_factory_reset)
    void bt_deep_factory_reset() {
        byte[] cmdHostArr = new byte[2];
        byte[] sendcmd = null;

        if (BMSDataClass.mMbsProto == 1) {
            cmdHostArr[0] = (byte) 0;
            cmdHostArr[1] = (byte) 0;
            sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x407, cmdHostArr);
            BleDataUtils.paramIndex = 11031;
        }
        showConfirmDialog_new(sendcmd, getResources().getString(R.string.deep_factory_reset));
    }

    /**
     * Sends 0 for 'check on' and 1 for 'check off' to 0x3F2, the codes initData reads from
     * GetTmpFaultCheck. Other protocols return before any message appears.
     */
    @OnClick(R.id.tmp_fau_Setting)
    void autotem_fau_Setting() {
        byte[] cmdHostArr = new byte[2];
        int i = -1;
//自动屏蔽温度故障

        if (BMSDataClass.mMbsProto == 1) {


            if (tmp_fault_check_on.isChecked()) {
                i = 0;
            } else if (tmp_fault_check_off.isChecked()) {
                i = 1;
            }

        } else {
            return;
        }
        if (-1 == i) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        cmdHostArr[0] = (byte) i;
        cmdHostArr[1] = (byte) 0;

        byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x3F2, cmdHostArr);
        BleDataUtils.paramIndex = 11034;
        showConfirmDialogtmp_gzjc(sendcmd);

    }

    /**
     * Sends 1 for on and 0 for off to 0x40F on protocol 1 only; other protocols return silently.
     */
    @OnClick(R.id.auto_ycyh_Setting)
    void aycyh_Setting() {
        byte[] cmdHostArr = new byte[2];
        int i = -1;

        if (BMSDataClass.mMbsProto == 1) {


            if (rb_auto_ycyh_on.isChecked()) {
                i = 1;
            } else if (rb_auto_ycyh_off.isChecked()) {
                i = 0;
            }

        } else {
            return;
        }
        if (-1 == i) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        cmdHostArr[0] = (byte) i;
        cmdHostArr[1] = (byte) 0;

        byte[] sendcmd = BMSDataClass.CodingSetDataMsg((short) 0x40F, cmdHostArr);
        BleDataUtils.paramIndex = 11039;
        showConfirmDialog_new(sendcmd, getResources().getString(R.string.ycyh));
    }


    /**
     * Numeric short-circuit delay for the li_o2_dlbhys row: 0..15 after truncation, sent as [0, n]
     * to 0xC7 through CodingSetDataMsgB. On other protocols the frame is null, so the dialog opens
     * but confirming writes nothing.
     */
    @OnClick(R.id.tv_o2_dlbhys_new)
    void ivo2dlbhys() {
        String o2dlbhys = et_o2_dlbhys_new.getText().toString();
        if (StringUtils.isEmpty(o2dlbhys)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            double temp = Double.valueOf(o2dlbhys);
            int temp2 = (int) temp;
            byte[] hb_o2_Arr = new byte[2];

            if (temp2 < 0 || temp2 > 15) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "0~15" + getResources().getString(R.string.alarm_general2), Toast.LENGTH_SHORT).show();
                return;
            }

            byte[] sendcmd = null;

            if (BMSDataClass.mMbsProto == 1) {
                hb_o2_Arr[0] = (byte) 0;
                hb_o2_Arr[1] = (byte) (temp2 % 256);

                sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0xC7, hb_o2_Arr);
                BleDataUtils.paramIndex = 10199;
            }
            showConfirmDialog(sendcmd);

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "0~15" + getResources().getString(R.string.alarm_general2), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * On protocol 1 the serial number's bytes go to 0xFA, but only when RS485Proto is 3 with
     * exactly 16 bytes or 25 with exactly 14 bytes; other RS485 types are refused with a toast.
     * Other mMbsProto values do nothing.
     */
    @OnClick(R.id.serial_number)
    void serial_number() {
        String serial_number = et_serial_number.getText().toString();
        if (StringUtils.isEmpty(serial_number)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }


        if (BMSDataClass.mMbsProto == 1) {
            byte[] snArr = serial_number.getBytes();
            if (BMSDataClass.VolTmpDataStruct.RS485Proto != 3 && BMSDataClass.VolTmpDataStruct.RS485Proto != 25) {
                Toast.makeText(this, "暂不支持甲厂和乙厂的协议以外的序列号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (16 != snArr.length && BMSDataClass.VolTmpDataStruct.RS485Proto == 3) {
                Toast.makeText(this, "甲厂协议字符长度必须为16", Toast.LENGTH_SHORT).show();
                return;
            }
            if (14 != snArr.length && BMSDataClass.VolTmpDataStruct.RS485Proto == 25) {
                Toast.makeText(this, "乙厂协议字符长度必须为14", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] sendcmd = BMSDataClass.CodingSetDataMsgB((short) 0xFA, snArr);
            BleDataUtils.paramIndex = 10250;
            showConfirmDialog_new(sendcmd, getResources().getString(R.string.serial_number));
        }
    }

    /**
     * Shared confirm step. It refuses with locked_tip when the device reports lock code 1 on
     * protocol 1. The 400 ms sleep runs on the calling thread, which for the click handlers is the
     * UI thread. On confirm, SET_PARA_OFFSET replaces the caller's paramIndex for the writeParam
     * call and 0 is restored afterwards; cancel also clears it. A null or empty frame is skipped,
     * so the dialog can close without sending.
     */
    private void showConfirmDialog(byte[] sendcmd) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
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
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            // The success toast follows writeParam's return; nothing here checks a
                            // reply from the device.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Same flow as showConfirmDialog, but titled with the setting name the caller passes.
     */
    private void showConfirmDialog_new(byte[] sendcmd, String title) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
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
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Same flow as showConfirmDialog_new, with the bcu14_bull text as the body.
     */
    private void showConfirmDialogDlbhys_new(byte[] sendcmd, String title) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(getResources().getString(R.string.bcu14_bull))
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
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Same flow with dialog21 as the body, used by keySetting.
     */
    private void showConfirmDialog_ajlx(byte[] sendcmd, String title) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(getResources().getString(R.string.dialog21))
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
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Same flow titled undcgyz_v with the setuvwarn body, used by the full-charge voltage handler.
     */
    private void showConfirmDialog4200(byte[] sendcmd) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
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
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Same flow, with the setgj_sa text appended to the usual prompt, used by saset.
     */
    private void showConfirmDialog_sa(byte[] sendcmd) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.saset))
                .setContentText(getResources().getString(R.string.dialog2)+"\r\n"+getResources().getString(R.string.setgj_sa)+"\r\n")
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
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Unlike the other dialogs this one makes no lock check, so configLockSetting can send an
     * unlock while the device reports locked. Cancel here leaves paramIndex at 11051.
     */
    private void onlyForconfigLockedShowDialog(byte[] sendcmd) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * The body is tmp_gzjc except on O2 and OM devices, where it is empty; the lock check and
     * write match showConfirmDialog.
     */
    private void showConfirmDialogtmp_gzjc(byte[] sendcmd) {
        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        String _str = "";

        if (!(VersionDataStruct.isO2() || VersionDataStruct.isOM())) {
            _str = getResources().getString(R.string.tmp_gzjc) + "\n";
        }

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(_str)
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
                        if (!ObjectUtils.isEmpty(sendcmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendcmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }


    /**
     * The lock check here ignores the protocol. Confirm writes nothing itself: it stores the frame
     * in the static DeepRestore_CMD and opens DeepRestoreFactoryPopup, which cannot be closed with
     * back or by tapping outside.
     */
    private void showConfirmDialog_factory_reset(byte[] sendcmd) {
        if (VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
                        DeepRestore_CMD = sendcmd;

                        sDialog.cancel();
                        DeepRestoreFactoryPopup deepRestoreFactoryPopup = new DeepRestoreFactoryPopup(context);
                        new XPopup.Builder(context)
                                .autoOpenSoftInput(false).dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .setPopupCallback(new XPopupCallback() {
                                    @Override
                                    public void onShow() {
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                })
                                .asCustom(deepRestoreFactoryPopup).show();

                    }
                })
                .show();


    }


    /*平台的选择！！*/
    private void set_SGW_HWcfg() {
        // Writes the SGW product name and hardware number through a new BleDataUtils instance:
        // valSgwPy 0 sends the 20S name with 20, and any other value the 23S name with 23.
        // showSGW_setHW calls it on a worker thread.
        BleDataUtils bleDataUtils = new BleDataUtils();
        String SGW_PRODUCTNAME;
        byte HWVerNum;

        if (valSgwPy == 0) {
            SGW_PRODUCTNAME = "YY-BCU14-SGW-20S";
            HWVerNum = (byte) 20;
            bleDataUtils.write_SGW_HWCongfig(SGW_PRODUCTNAME, HWVerNum);
        } else {
            SGW_PRODUCTNAME = "YY-BCU14-SGW-23S";
            HWVerNum = (byte) 23;
            bleDataUtils.write_SGW_HWCongfig(SGW_PRODUCTNAME, HWVerNum);
        }
    }

    /**
     * Confirm goes ahead only when isBcu14_SGW is true or the product name is empty; otherwise it
     * shows the sgwwarn1 toast. The write runs on a new thread whose exceptions are dropped, and
     * the sgwwarn2 toast appears at once without waiting for it.
     */
    private void showSGW_setHW() {

        if (VersionDataStruct.GetSettingLockedType() == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.sgwproductstype))
                .setContentText(getResources().getString(R.string.sgwwarn))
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
                        if (!VersionDataStruct.isBcu14_SGW() && VersionDataStruct.GetProductName().length() > 0) {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.sgwwarn1), Toast.LENGTH_SHORT).show();
                        } else {
                            new Thread(() -> {
                                try {
                                    set_SGW_HWcfg();
                                } catch (Exception e) {

                                }
                            }).start();
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.sgwwarn2), Toast.LENGTH_SHORT).show();
                        }

                        sDialog.cancel();
                    }
                })
                .show();
    }


    /*设置产品名称*/
    @OnClick(R.id.sgwpr_set)
    void sgwpr_set() {
        // Without a connection the tap is only logged; no toast is shown.
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        showSGW_setHW();
    }

    /**
     * Time and count of recent taps on the version label, used by appVersionClick.
     */
    long lastClickTime = 0;
    int clickCount = 0;

    /**
     * Reveals ll_spinners_sgw and ll_prname after five taps, each within 1000 ms of the previous
     * one. Tap 1 records the time with count 1, and taps 2 to 4 raise the count and return. Tap 5
     * resets both fields and shows the rows if isBcu14_SGW is true or the product name is empty. A
     * gap over 1000 ms resets both to zero and does not count. Once the rows show, taps only reset
     * the counter.
     */
    @OnClick(R.id.app_version)
    void appVersionClick() {

        /**
         * 如果laoyout 不是隐藏的状态，就返回
         */
        if (ll_spinners_sgw.getVisibility() == View.VISIBLE) {
            lastClickTime = 0;
            clickCount = 0;
            return;
        } else {
            if (lastClickTime == 0) {
                lastClickTime = System.currentTimeMillis();
                clickCount++;
                return;
            } else {
                long now = System.currentTimeMillis();
                if (now - lastClickTime <= 1000) {
                    lastClickTime = System.currentTimeMillis();
                    clickCount++;
                    if (clickCount < 2) {

                        return;
                    } else if (clickCount >= 2 && clickCount < 5) {

                        return;
                    }

                    lastClickTime = 0;
                    clickCount = 0;
                    /**
                     *
                     * 如果为bcu14sgw 和空的情况下，
                     * 展示出框内容
                     */
                    if (VersionDataStruct.isBcu14_SGW() || VersionDataStruct.GetProductName().length() == 0) {
                        ll_spinners_sgw.setVisibility(View.VISIBLE);
                        ll_prname.setVisibility(View.VISIBLE);
                    }
                } else {
                    lastClickTime = 0;
                    clickCount = 0;
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_setting;
    }
}
