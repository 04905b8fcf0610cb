/*
 * Lets a user read and change battery-management parameters on a device connected over Bluetooth,
 * and keeps device-lock passwords in a Bmob cloud table. On resume the screen subscribes to
 * EventBus, fills its views from the static getters of BMSDataClass, and refreshes the displayed
 * values on every "0x11" event. Click handlers parse one input, check its range where one is
 * defined, and pack it into a two-byte payload or a fixed command. BMSDataClass.mMbsProto decides
 * whether CodingSetDataMsgB or CodingSetDataMsg builds the frame and which register number is
 * used. The frame then goes through a confirmation dialog, which calls BleDataUtils.writeParam
 * with BleDataUtils.paramIndex switched around the write. The device's lock flag, its firmware
 * version byte and the static cjcj flag decide which commands may be sent.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.bean.DeviceLockTable;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.popup.DeepRestoreFactoryPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.security.SecureRandom;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Per-screen state lives in instance fields. Cross-screen state (cjId, cjcj, DeepRestore_CMD)
 * lives in static fields, so it outlives any one instance of this activity and is shared with the
 * static deviceUnlockSetting.
 */
public class FactoryModeActivity extends BaseActivity {

    /**
     * Tag passed to LocalLog.write whenever an out-of-range value is rejected.
     */
    private static String TAG = "ParamSettingActivity";

    /**
     * Code chosen in settingBatteryType. It starts at -1 and, being a field, keeps the last chosen
     * code between clicks.
     */
    private int batteryType = -1;
    /**
     * Labels for the CAN baud spinner. canBautSetting sends the spinner position (0–6), not the
     * label text, so the order of this array is the encoding.
     */
    private String[] starArray = new String[]{"1000K", "800K", "500K", "250K", "125K", "100K", "200K"};
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_dcgyz_now)
    TextView tvDcgyzNow;
    @BindView(R.id.et_dcgyz_new)
    EditText etDcgyznew;
    @BindView(R.id.tv_dwbjz_now)
    TextView tvDwbjzNow;
    @BindView(R.id.et_dwbjz_new)
    EditText etDwbjznew;
    @BindView(R.id.tv_cdglbjz_now)
    TextView tvCdglbjzNow;
    @BindView(R.id.et_cdglbjz_new)
    EditText etCdglbjznew;
    @BindView(R.id.tv_jhkqdy_now)
    TextView tvJhkqdyNow;
    @BindView(R.id.et_jhkqdy_new)
    EditText etJhkqdynew;
    @BindView(R.id.tv_socsz_now)
    TextView tvSocszNow;
    @BindView(R.id.et_socsz_new)
    EditText etSocsznew;
    @BindView(R.id.tv_rlsz_now)
    TextView tvRlszNow;
    @BindView(R.id.et_rlsz_new)
    EditText etRlsznew;
    @BindView(R.id.tv_packcs_now)
    TextView tvPackcsNow;
    @BindView(R.id.et_packcs_new)
    EditText etPackcsnew;
    @BindView(R.id.tv_slope_now)
    TextView tvSlopeNow;
    @BindView(R.id.et_slope_new)
    EditText etSlopeNew;
    @BindView(R.id.et_gwbjz_new)
    EditText etGwbjznew;
    @BindView(R.id.tv_gwbjz_now)
    TextView tvGwbjzNow;
    @BindView(R.id.tv_fdglbjz_now)
    TextView tvFdglbjzNow;
    @BindView(R.id.et_fdglbjz_new)
    EditText etFdglbjznew;
    @BindView(R.id.tv_bt_name_now)
    TextView tvBtNameNow;
    @BindView(R.id.et_bt_name_new)
    EditText etBtNameNew;
    @BindView(R.id.et_dcqyz_new)
    EditText etDcqyznew;
    @BindView(R.id.tv_dcqyz_now)
    TextView tvDcqyzNow;
    @BindView(R.id.tv_snset)
    TextView tvSnSet;
    @BindView(R.id.tv_sbcq_setting)
    TextView tvSbcc;
    @BindView(R.id.tv_packsnset)
    TextView tvPackSnSet;
    @BindView(R.id.et_packsnset)
    EditText etPackSnSet;
    @BindView(R.id.et_saset)
    EditText etSaSet;
    @BindView(R.id.tv_saset)
    TextView tvSaSet;
    /**
     * Spinner position last reported by MySelectedListener, cast to byte. canBautSetting sends it
     * as the second payload byte.
     */
    public byte valcan;
    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    @BindView(R.id.rb_tsl)
    RadioButton rbTsl;
    @BindView(R.id.rb_ldr)
    RadioButton rbLdr;
    @BindView(R.id.locked)
    RadioButton settingLocked;
    @BindView(R.id.unlock)
    RadioButton settingUnlock;
    @BindView(R.id.cjmsBatteryStatusResult1)
    TextView cjmsBatteryStatusResult1;
    @BindView(R.id.cjmsBatteryStatusResult2)
    TextView cjmsBatteryStatusResult2;
    @BindView(R.id.cjmsBatteryStatusResult3)
    TextView cjmsBatteryStatusResult3;
    @BindView(R.id.et_electricity_calibration)
    EditText etElectricityCalibration;
    @BindView(R.id.tv_electricity_calibration)
    TextView tvElectricityCalibration;
    @BindView(R.id.et_staticbal)
    EditText etstaticbal;
    @BindView(R.id.tv_staticbal)
    TextView tvstaticbal;
    @BindView(R.id.tv_device_lock)
    TextView tvDeviceTimeLock;
    @BindView(R.id.et_device_lock)
    EditText deviceLock;
    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rb_auto_lock_key)
    RadioButton rb_auto_lock_key;
    @BindView(R.id.rb_auto_reset_key)
    RadioButton rb_auto_reset_key;
    @BindView(R.id.rg_battery_setting)
    RadioGroup rgBatterySetting;
    @BindView(R.id.iv_reset)
    ImageView ivOneKeyReset;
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
    @BindView(R.id.et_snset)
    EditText etSnSet;
    /**
     * Progress dialog set up in initView with a green bar, the updating title, and no way for the
     * user to cancel it.
     */
    private SweetAlertDialog pDialog;
    /**
     * Activity reference kept for the anonymous dialog and popup listeners, where this would refer
     * to the listener object.
     */
    private final Context context = this;
    /**
     * Static key for looking up and tagging DeviceLockTable rows in deviceLockSetting. It is read
     * once per click into a final copy, so the cloud callback uses the value from the time of the
     * click.
     */
    public static String cjId;
    public static String sdhfccPassword;
    /**
     * Gates unlocking in configLockSetting: while false, choosing unlock shows a warning toast
     * instead of a confirmation dialog.
     */
    public static Boolean cjcj = false;
    /**
     * Assigned only in the confirm listener of showConfirmDialog_factory_reset, just before the
     * password popup opens.
     */
    public static byte[] DeepRestore_CMD = null; //彻底恢复出厂设置命令，在弹窗确定前预存命令内容


    @Override
    public void onResume() {
        super.onResume();
        // The check is needed because EventBus throws when the same subscriber registers twice,
        // and onResume runs every time the screen comes back to the front.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // paramIndex stays at SET_PARA_OFFSET while this screen is visible and goes back to 0 in
        // onStop. Click handlers overwrite it with their own per-command values.
        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop stops refreshList from running against a screen that is no
        // longer visible.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        BleDataUtils.paramIndex = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_mode;
    }

    /**
     * Runs on the main thread (ThreadMode.MAIN), so it may touch views. Only key "0x11" triggers a
     * refresh; the "0x12" messages this class posts for rejected inputs are not acted on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String key = messageEvent.getKey();
        /*收到数据变化后刷新显示*/
        if (StringUtils.equals("0x11", key)) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    /**
     * Wires the back button, prepares the progress dialog, then calls initData to fill radio
     * buttons and texts, and initSpinner to preselect the stored CAN baud index.
     */
    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built once per view setup and kept in pDialog; the confirmation dialogs below are
        // separate SweetAlertDialog instances created on each click.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.updating));
        pDialog.setCancelable(false);
        initData();
        initSpinner();

    }

    /**
     * Binds starArray to the spinner and preselects the index the device reports.
     */
    private void initSpinner() {
        //适配器
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, R.layout.item_select, starArray);
        //设置样式
        arr_adapter.setDropDownViewResource(R.layout.item_dropdown);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setPrompt(getResources().getString(R.string.SelectCANBaut));
        //加载适配器
        spinner.setAdapter(arr_adapter);

        // The stored byte is used directly as a spinner position. Only 0–6 match one of the seven
        // labels, so any other value, including a negative byte, selects position 0. Example: a
        // stored 3 selects "250K".
        byte canBautValue = BMSDataClass.VersionDataStruct.GetCanBautSetting();
        if (canBautValue >= 0 && canBautValue <= 6) {
            spinner.setSelection(canBautValue);
        } else {
            spinner.setSelection(0);
        }
        // The listener is attached after the initial selection. From then on each selection
        // updates valcan.
        spinner.setOnItemSelectedListener(new MySelectedListener());
    }

    /**
     * Copies the device state held in BMSDataClass into the radio buttons and the current-value
     * texts. Unlike refreshList it also sets the radio buttons and the learned-capacity results,
     * so those change only when the views are set up again.
     */
    private void initData() {
        byte Panel_Type = BMSDataClass.VersionDataStruct.GetPanelType();
        // Panel types 0, 1 and 2 map to LCD, LED5 and LED4, the same codes lampBoardSetting sends.
        // Any other value leaves all three unchecked.
        switch (Panel_Type) {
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
        // Any nonzero key type counts as auto-lock. keySetting sends 1 for auto-lock and 0 for
        // auto-reset, so the display and the command agree for those two values.
        byte Key_Type = BMSDataClass.VersionDataStruct.GetKeyType();
        if (Key_Type != 0) {
            rb_auto_lock_key.setChecked(true);
        } else {
            rb_auto_reset_key.setChecked(true);
        }

        // This local String shadows the int field batteryType, which is left untouched here. The
        // device's type arrives as a localized string and is compared with the same string
        // resources; a value matching none of them leaves all four buttons unchecked.
        String batteryType = BMSDataClass.VersionDataStruct.GetBatteryType();

        if (StringUtils.equals(batteryType, getResources().getString(R.string.sy))) {

            rbSy.setChecked(true);

        } else if (StringUtils.equals(batteryType, getResources().getString(R.string.tl))) {

            rbTl.setChecked(true);

        } else if (StringUtils.equals(batteryType, getResources().getString(R.string.ldr))) {

            rbLdr.setChecked(true);

        } else if (StringUtils.equals(batteryType, getResources().getString(R.string.tsl))) {

            rbTsl.setChecked(true);

        }

        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue());//直流过压警值
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue());//直流欠压警值
        tvGwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());//过温警值
        tvDwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());//低温警值
        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());//放电过载警值
        tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());//充电过载警值
        tvJhkqdyNow.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue());//均衡开启电压
        tvSocszNow.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());//SOC初值
        tvRlszNow.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());//容量设置值
        tvPackcsNow.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());//串数设置值
        tvSlopeNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());//分流器增益
        tvstaticbal.setText(BMSDataClass.VolTmpDataStruct.GetStaticBal());//静态均衡
        tvSnSet.setText(BMSDataClass.VersionDataStruct.GetSnNum());//SN号
        tvPackSnSet.setText(BMSDataClass.VersionDataStruct.GetPackNum());//电池包SN号
        tvElectricityCalibration.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());//电量校准
        tvSaSet.setText(BMSDataClass.VersionDataStruct.GetSa());

        // 0 means unlocked and 1 means locked. A value of 1 also makes showConfirmDialog refuse to
        // open. Other values leave both buttons unchecked.
        byte SettingLockedType = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        switch (SettingLockedType) {
            case 0:
                settingUnlock.setChecked(true);
                break;
            case 1:
                settingLocked.setChecked(true);
                break;
        }
        // Factory capacity gets an "AH" suffix appended. The learned-capacity count and value are
        // shown exactly as BMSDataClass.GetReturn returns them.
        cjmsBatteryStatusResult1.setText(BMSDataClass.VolTmpDataStruct.GetFactCap() + "AH");
        cjmsBatteryStatusResult2.setText(BMSDataClass.GetReturn.GetLearnCapSucCnt());
        cjmsBatteryStatusResult3.setText(BMSDataClass.GetReturn.GetLearnedCap());
        tvDeviceTimeLock.setText(BMSDataClass.VersionDataStruct.GetDeviceLockTime());
    }


    /**
     * Called from onMessageEvent for each "0x11" event. It rewrites only the current-value texts
     * and leaves the radio buttons, the spinner and the learned-capacity results as initData set
     * them.
     */
    private void refreshList() {
        tvDcgyzNow.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue());//直流过压警值
        tvDcqyzNow.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue());//直流欠压警值
        tvGwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue());//过温警值
        tvDwbjzNow.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue());//低温警值
        tvFdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue());//放电过载警值
        tvCdglbjzNow.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue());//充电过载警值
        tvJhkqdyNow.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue());//均衡开启电压
        tvSocszNow.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());//SOC初值
        tvRlszNow.setText(BMSDataClass.VolTmpDataStruct.GetRateCap());//容量设置值
        tvPackcsNow.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());//串数设置值
        tvSlopeNow.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());//分流器增益
        tvstaticbal.setText(BMSDataClass.VolTmpDataStruct.GetStaticBal());
        tvSnSet.setText(BMSDataClass.VersionDataStruct.GetSnNum());//SN号
        tvPackSnSet.setText(BMSDataClass.VersionDataStruct.GetPackNum());//电池包SN号
        tvElectricityCalibration.setText(BMSDataClass.VolTmpDataStruct.GetElectricityCalibration());//电量校准
        tvSaSet.setText(BMSDataClass.VersionDataStruct.GetSa());
        tvDeviceTimeLock.setText(BMSDataClass.VersionDataStruct.GetDeviceLockTime());
    }


    /**
     * First stage of a two-stage confirmation for the deep factory reset; the second stage is
     * DeepRestoreFactoryPopup. Nothing is written to the device here. On confirm the frame is
     * stored in DeepRestore_CMD, and the popup is built with only a context, so that static field
     * is the only place this method leaves the frame.
     */
    private void showConfirmDialog_factory_reset(byte[] sendData) {
        byte SettingLockedType = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        // While the device reports locked settings, only a toast appears and no dialog opens.
        if (SettingLockedType == 0x01) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Pauses the calling thread for 400 ms before the dialog appears. The same pause
                // comes before each confirmation dialog in this class.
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
                            // Stored before this dialog closes, so the frame is already in place
                            // when the popup is shown.
                            DeepRestore_CMD = sendData;
                            sDialog.cancel();

                            // The popup cannot be dismissed with the back key or a touch outside,
                            // and it does not open the soft keyboard. Its show and dismiss
                            // callbacks are empty.
                            DeepRestoreFactoryPopup passwordPopup = new DeepRestoreFactoryPopup(context);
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
                                    .asCustom(passwordPopup)
                                    .show();
                        }
                    })
                    .show();
        }

    }


    /**
     * Shared path for parameter writes: it refuses with a toast while settings are locked, and
     * otherwise writes the frame only when the user confirms. A null or empty frame, such as a
     * command with no encoding for the current protocol, still shows the dialog, but confirm then
     * only closes it, with no write and no toast.
     */
    private void showConfirmDialog(byte[] sendData) {
        byte SettingLockedType = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        if (SettingLockedType == 0x01) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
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

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            if (!ObjectUtils.isEmpty(sendData)) {
                                // paramIndex is forced to SET_PARA_OFFSET for the synchronous
                                // writeParam call and cleared to 0 after it. The per-command value
                                // the click handler stored is therefore replaced at this point.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(sendData);
                                BleDataUtils.paramIndex = 0;
                                // The success toast follows directly after writeParam returns.
                                // Nothing here waits for a reply from the device.
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }

    }

    /**
     * Same dialog and write as showConfirmDialog, but without the locked-settings check. This lets
     * configLockSetting send a lock or unlock frame even while the device reports itself locked.
     */
    private void onlyForconfigLockedShowDialog(byte[] sendData) {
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
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (!ObjectUtils.isEmpty(sendData)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(sendData);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();

    }

    /**
     * Records the chosen spinner position in valcan. Nothing is sent until canBautSetting is
     * clicked.
     */
    class MySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Positions 0–6 fit in a byte unchanged.
            valcan = (byte) position;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * Sends the setting shown by GetOverVolEnterValue. The number is taken as entered, must lie in
     * 2000–4300, and goes out as two little-endian bytes. Example: 3650 gives 3650 % 256 = 66 in
     * byte 0, and 3650 / 256 ≈ 14.26, truncated to 14, in byte 1.
     */
    @OnClick(R.id.et_dcgyz_new)
    void dqgyz() {
        String dcgyz = etDcgyznew.getText().toString();
        if (StringUtils.isEmpty(dcgyz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            double dcgyzValue = Double.valueOf(dcgyz);
            byte[] data = new byte[2];
            // A rejected value is reported three ways: a toast, a LocalLog entry, and a "0x12"
            // EventBus message with the same text.
            if (dcgyzValue < 2000 || dcgyzValue > 4300) {
                Toast.makeText(this, getResources().getString(R.string.gyfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd)));
            } else {
                byte[] setDcgyz = null;

                // Both branches build identical payload bytes. mMbsProto 1 uses CodingSetDataMsgB
                // with register 169; other values use CodingSetDataMsg with register 19.
                // paramIndex records 10000 plus the register.
                if (BMSDataClass.mMbsProto == 1) {
                    data[0] = (byte) ((dcgyzValue % 256));
                    data[1] = (byte) ((dcgyzValue / 256));
                    setDcgyz = BMSDataClass.CodingSetDataMsgB((short) 169, data);
                    BleDataUtils.paramIndex = 10169;
                } else {
                    data[0] = (byte) ((dcgyzValue % 256));
                    data[1] = (byte) ((dcgyzValue / 256));
                    setDcgyz = BMSDataClass.CodingSetDataMsg((short) 19, data);
                    BleDataUtils.paramIndex = 10019;
                }
                showConfirmDialog(setDcgyz);
            }


        }

    }

    /**
     * Same flow as dqgyz for the setting shown by GetUnderVolEnterValue, with range 1000–3500 and
     * registers 172 or 20. Example: 2800 is sent as 240 and 10.
     */
    @OnClick(R.id.et_dcqyz_new)
    void dqqyz() {
        String dcqyz = etDcqyznew.getText().toString();
        if (StringUtils.isEmpty(dcqyz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            double dcqyzValue = Double.valueOf(dcqyz);
            byte[] data = new byte[2];
            if (dcqyzValue < 1000 || dcqyzValue > 3500) {
                Toast.makeText(this, getResources().getString(R.string.qyfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd)));
            } else {
                byte[] setDcqyz = null;

                if (BMSDataClass.mMbsProto == 1) {
                    data[0] = (byte) ((dcqyzValue % 256));
                    data[1] = (byte) ((dcqyzValue / 256));
                    setDcqyz = BMSDataClass.CodingSetDataMsgB((short) 172, data);
                    BleDataUtils.paramIndex = 10172;
                } else {
                    data[0] = (byte) ((dcqyzValue % 256));
                    data[1] = (byte) ((dcqyzValue / 256));
                    setDcqyz = BMSDataClass.CodingSetDataMsg((short) 20, data);
                    BleDataUtils.paramIndex = 10020;
                }
                showConfirmDialog(setDcqyz);

            }


        }
    }

    /**
     * Integer.valueOf accepts whole numbers only. The 34–90 range is checked on the entered value,
     * before the offset below is added.
     */
    @OnClick(R.id.et_gwbjz_new)
    void gwbjz() {
        String gwbjz = etGwbjznew.getText().toString();
        if (StringUtils.isEmpty(gwbjz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            int gwValue = Integer.valueOf(gwbjz);
            byte[] data = new byte[2];
            if (gwValue < 34 || gwValue > 90) {
                Toast.makeText(this, getResources().getString(R.string.gwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gwfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gwfwbd)));
            } else {

                // Adding 40 maps 34–90 to 74–130, which is non-negative and fits one byte.
                // Example: 60 is sent as 100.
                gwValue += 40;

                byte[] setGwbjz = null;

                // Protocol 1 puts the offset value alone in byte 1 and fixes byte 0 at 1. The
                // other branch puts the value in byte 0 and 0 in byte 1.
                if (BMSDataClass.mMbsProto == 1) {
                    data[1] = (byte) (gwValue % 256);
                    data[0] = (byte) 1;
                    setGwbjz = BMSDataClass.CodingSetDataMsgB((short) 202, data);
                    BleDataUtils.paramIndex = 10202;
                } else {
                    data[0] = (byte) ((gwValue % 256));
                    data[1] = (byte) ((gwValue / 256));
                    setGwbjz = BMSDataClass.CodingSetDataMsg((short) 21, data);
                    BleDataUtils.paramIndex = 10021;
                }
                showConfirmDialog(setGwbjz);
            }


        }
    }

    /**
     * Sends the setting shown by GetDischargeUnderTmpEnterValue, using the same +40 offset as
     * gwbjz. The range -40–40 therefore goes out as 0–80; example: -10 is sent as 30.
     */
    @OnClick(R.id.et_dwbjz_new)
    void dwbjz() {
        String dwbjz = etDwbjznew.getText().toString();
        if (StringUtils.isEmpty(dwbjz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            int dwValue = Integer.valueOf(dwbjz);
            byte[] data = new byte[2];
            if (dwValue < -40 || dwValue > 40) {
                Toast.makeText(this, getResources().getString(R.string.dwfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.dwfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.dwfwbd)));
            } else {

                dwValue += 40;

                byte[] setDwbjz = null;

                // Protocol 1 uses register 203 with the value in byte 1 and byte 0 fixed at 1, the
                // same layout gwbjz uses for register 202.
                if (BMSDataClass.mMbsProto == 1) {
                    data[1] = (byte) (dwValue % 256);
                    data[0] = (byte) 1;
                    setDwbjz = BMSDataClass.CodingSetDataMsgB((short) 203, data);
                    BleDataUtils.paramIndex = 10203;
                } else {
                    data[0] = (byte) ((dwValue % 256));
                    data[1] = (byte) ((dwValue / 256));
                    setDwbjz = BMSDataClass.CodingSetDataMsg((short) 22, data);
                    BleDataUtils.paramIndex = 10022;
                }
                showConfirmDialog(setDwbjz);

            }


        }
    }

    /**
     * Sends the setting shown by GetOverDisChrgCEnterValue. Protocol 0 sends the whole number
     * unscaled with no range check; example: 50 is sent as {50, 0}.
     */
    @OnClick(R.id.et_fdglbjz_new)
    void fdglbjz() {
        String fdglbjz = etFdglbjznew.getText().toString();
        if (StringUtils.isEmpty(fdglbjz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            int fdglValue = Integer.valueOf(fdglbjz);
            byte[] data = new byte[2];

            {

                byte[] setFdglbjz = null;

                if (BMSDataClass.mMbsProto == 1) {
                    // Protocol 1 scales by 100 and rejects any product above 65535 or below
                    // Short.MIN_VALUE (-32768), which is the -327 to 655 span quoted in the toast.
                    // Example: 50 gives 5000, sent as 136 and 19.
                    if (fdglValue * 100 > 65535 || fdglValue * 100 < Short.MIN_VALUE) {
                        Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-327 - 655", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    data[0] = (byte) ((fdglValue * 100) % 256);
                    data[1] = (byte) ((fdglValue * 100) / 256);

                    setFdglbjz = BMSDataClass.CodingSetDataMsgB((short) 194, data);
                    BleDataUtils.paramIndex = 10194;
                } else {
                    data[0] = (byte) ((fdglValue % 256));
                    data[1] = (byte) ((fdglValue / 256));
                    setFdglbjz = BMSDataClass.CodingSetDataMsg((short) 8, data);
                    BleDataUtils.paramIndex = 10008;
                }
                showConfirmDialog(setFdglbjz);

            }


        }
    }

    /**
     * Accepts decimals. Protocol 1 sends value × 100, so 1.5 becomes 150, sent as bytes 150 and 0.
     * Protocol 0 sends the value unscaled, so 1.5 is truncated to 1 in byte 0.
     */
    @OnClick(R.id.et_cdglbjz_new)
    void cdglbjz() {
        String cdglbjz = etCdglbjznew.getText().toString();
        if (StringUtils.isEmpty(cdglbjz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            double cdglValue = Double.valueOf(cdglbjz);
            byte[] data = new byte[2];

            {

                byte[] setCdglbjz = null;

                if (BMSDataClass.mMbsProto == 1) {
                    data[0] = (byte) ((cdglValue * 100) % 256);
                    data[1] = (byte) ((cdglValue * 100) / 256);

                    setCdglbjz = BMSDataClass.CodingSetDataMsgB((short) 191, data);
                    BleDataUtils.paramIndex = 10191;
                } else {
                    data[0] = (byte) ((cdglValue % 256));
                    data[1] = (byte) ((cdglValue / 256));
                    setCdglbjz = BMSDataClass.CodingSetDataMsg((short) 7, data);
                    BleDataUtils.paramIndex = 10007;
                }
                showConfirmDialog(setCdglbjz);

            }


        }
    }

    /**
     * Same checks and byte layout as dqgyz, range 2000–4300, for the setting shown by
     * GetEnBalceVolValue, using registers 141 or 23. Example: 3400 is sent as 72 and 13.
     */
    @OnClick(R.id.et_jhkqdy_new)
    void jhkqdy() {
        String jhkqdy = etJhkqdynew.getText().toString();
        if (StringUtils.isEmpty(jhkqdy)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            double jhkqdyValue = Double.valueOf(jhkqdy);
            byte[] data = new byte[2];
            if (jhkqdyValue < 2000 || jhkqdyValue > 4300) {
                Toast.makeText(this, getResources().getString(R.string.jhfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.jhfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.jhfwbd)));
            } else {

                byte[] setJhkqdy = null;

                if (BMSDataClass.mMbsProto == 1) {
                    data[0] = (byte) ((jhkqdyValue % 256));
                    data[1] = (byte) ((jhkqdyValue / 256));
                    setJhkqdy = BMSDataClass.CodingSetDataMsgB((short) 141, data);
                    BleDataUtils.paramIndex = 10141;
                } else {
                    data[0] = (byte) ((jhkqdyValue % 256));
                    data[1] = (byte) ((jhkqdyValue / 256));
                    setJhkqdy = BMSDataClass.CodingSetDataMsg((short) 23, data);
                    BleDataUtils.paramIndex = 10023;
                }
                showConfirmDialog(setJhkqdy);
            }


        }
    }

    @OnClick(R.id.et_socsz_new)
    void socsz() {
        String socsz = etSocsznew.getText().toString();
        if (StringUtils.isEmpty(socsz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            // This handler catches NumberFormatException and returns silently on text that is not
            // a number.
            double socszValue;
            try {
                socszValue = Double.valueOf(socsz);
            } catch (NumberFormatException e) {
                return;
            }
            byte[] data = new byte[2];
            // Values outside 0–100 are dropped with no toast, log entry or event.
            if (socszValue < 0 || socszValue > 100) {

            } else {
                byte[] setSocsz = null;

                if (BMSDataClass.mMbsProto == 1) {
                    // Protocol 1 sends {1, value} to register 120; protocol 0 sends {value, 0} to
                    // register 3. Decimals are truncated by the byte cast, so 55.7 goes out as 55.
                    data[1] = (byte) ((socszValue % 256));
                    data[0] = (byte) 1;
                    setSocsz = BMSDataClass.CodingSetDataMsgB((short) 120, data);
                    BleDataUtils.paramIndex = 10120;
                } else {
                    data[0] = (byte) ((socszValue % 256));
                    data[1] = (byte) ((socszValue / 256));
                    setSocsz = BMSDataClass.CodingSetDataMsg((short) 3, data);
                    BleDataUtils.paramIndex = 10003;
                }
                showConfirmDialog(setSocsz);
            }


        }
    }

    /**
     * Capacity is sent in tenths: the 1–6000 check on value × 10 allows 0.1–600. Example: 100
     * becomes 1000, sent as 232 and 3, since 1000 / 256 ≈ 3.9 is truncated.
     */
    @OnClick(R.id.et_rlsz_new)
    void rlsz() {
        String rlsz = etRlsznew.getText().toString();
        if (StringUtils.isEmpty(rlsz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            double rlszValue = Double.valueOf(rlsz);
            byte[] data = new byte[2];
            if (rlszValue * 10 < 1 || rlszValue * 10 > 6000) {
                Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.rlfwbd));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
            } else {
                byte[] setRlsz = null;

                if (BMSDataClass.mMbsProto == 1) {
                    data[0] = (byte) (((rlszValue * 10) % 256));
                    data[1] = (byte) (((rlszValue * 10) / 256));
                    setRlsz = BMSDataClass.CodingSetDataMsgB((short) 118, data);
                    BleDataUtils.paramIndex = 10118;
                } else {
                    data[0] = (byte) (((rlszValue * 10) % 256));
                    data[1] = (byte) (((rlszValue * 10) / 256));
                    setRlsz = BMSDataClass.CodingSetDataMsg((short) 4, data);
                    BleDataUtils.paramIndex = 10004;
                }
                showConfirmDialog(setRlsz);
            }


        }
    }

    /**
     * Truncates the entry to an int with no range check. Example: 16 is sent as {1, 16} to
     * register 75 under protocol 1, and as {16, 0} to register 6 otherwise.
     */
    @OnClick(R.id.et_packcs_new)
    void packcs() {
        String packcs = etPackcsnew.getText().toString();
        if (StringUtils.isEmpty(packcs)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            double packcsValue = Double.valueOf(packcs);

            int packcs1 = (int) packcsValue;
            byte[] data = new byte[2];
            {

                byte[] setPackcs = null;

                // Register 75 is also written by settingBatteryType, which puts 0 in byte 0 where
                // this handler puts 1.
                if (BMSDataClass.mMbsProto == 1) {
                    data[1] = (byte) ((packcs1 % 256));
                    data[0] = (byte) 1;
                    setPackcs = BMSDataClass.CodingSetDataMsgB((short) 75, data);
                    BleDataUtils.paramIndex = 10075;
                } else {
                    data[0] = (byte) ((packcs1 % 256));
                    data[1] = (byte) ((packcs1 / 256));
                    setPackcs = BMSDataClass.CodingSetDataMsg((short) 6, data);
                    BleDataUtils.paramIndex = 10006;
                }
                showConfirmDialog(setPackcs);
            }


        }

    }

    /**
     * Sends the setting shown by GetShuntGain. Only zero or negative values are accepted; a
     * positive one shows a fixed toast and returns.
     */
    @OnClick(R.id.et_slope_new)
    void slopes() {
        {
            byte[] data = new byte[2];
            byte[] setSlopes = null;
            String slopeing = etSlopeNew.getText().toString();
            if (StringUtils.isEmpty(slopeing)) {
                Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            } else {
                double slopeings = Double.valueOf(slopeing);

                // Fractional input is truncated toward zero first, so -0.5 becomes 0 and is
                // accepted.
                int slp = (int) (slopeings);

                if (slp > 0) {
                    Toast.makeText(this, "\u5fc5\u987b\u662f\u8d1f\u6570", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Splits the int into its low and high two's-complement bytes. Example: -5 is sent
                // as 0xFB, 0xFF.
                data[0] = (byte) (slp & 0xFF);
                data[1] = (byte) ((slp >> 8) & 0xFF);

                if (BMSDataClass.mMbsProto == 1) {
                    setSlopes = BMSDataClass.CodingSetDataMsgB((short) 130, data);
                    BleDataUtils.paramIndex = 10130;
                } else {
                    setSlopes = BMSDataClass.CodingSetDataMsg((short) 25, data);
                    BleDataUtils.paramIndex = 10025;
                }
                showConfirmDialog(setSlopes);
            }
        }

    }

    /**
     * Range is 1500–4500. Both branches build the same bytes with masks and shifts. Example: 3400
     * is sent as 72 and 13, to register 1001 through the B encoder (paramIndex 11001) or to
     * register 24.
     */
    @OnClick(R.id.et_staticbal)
    void jtjh() {
        String staticbal = etstaticbal.getText().toString();
        if (StringUtils.isEmpty(staticbal)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            int staticbalValue = Integer.valueOf(staticbal);
            byte[] data = new byte[2];
            if (staticbalValue < 1500 || staticbalValue > 4500) {
                Toast.makeText(this, getResources().getString(R.string.staticbalancetips), Toast.LENGTH_SHORT).show();
            } else {

                byte[] setStaticbal = null;

                if (BMSDataClass.mMbsProto == 1) {

                    data[0] = (byte) (staticbalValue & 0xFF);
                    data[1] = (byte) ((staticbalValue >> 8) & 0xFF);
                    setStaticbal = BMSDataClass.CodingSetDataMsgB((short) 1001, data);
                    BleDataUtils.paramIndex = 11001;
                } else {
                    data[1] = (byte) ((staticbalValue >> 8) & 0xFF);
                    data[0] = (byte) (staticbalValue & 0xFF);
                    setStaticbal = BMSDataClass.CodingSetDataMsg((short) 24, data);
                    BleDataUtils.paramIndex = 10024;
                }
                showConfirmDialog(setStaticbal);
            }


        }
    }

    /**
     * Trims the text, parses it with Hex16StringToHex16Byte, and sends the resulting bytes,
     * whatever their count, as the payload for register 2. Only protocol 1 has this command; under
     * any other protocol the click does nothing.
     */
    @OnClick(R.id.et_snset)
    void snset() {
        String snset = etSnSet.getText().toString().trim();
        if (StringUtils.isEmpty(snset)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setsn = null;
            if (BMSDataClass.mMbsProto == 1) {
                setsn = BMSDataClass.CodingSetDataMsgB((short) 2, Hex16StringToHex16Byte(snset));
                BleDataUtils.paramIndex = 10002;
                showConfirmDialog(setsn);
            }
        }
    }


    @OnClick(R.id.et_packsnset)
    void packsnset() {
        String snset = etPackSnSet.getText().toString();
        if (StringUtils.isEmpty(snset)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setsn = null;
            if (BMSDataClass.mMbsProto == 1) {
                // String.getBytes uses the platform default charset, so a character encoded as
                // several bytes counts several times toward the required 8.
                byte[] bytes = snset.getBytes();
                if (bytes.length != 8) {
                    // A length other than 8 shows a fixed toast and nothing is sent. Under
                    // protocols other than 1 the click does nothing.
                    Toast.makeText(this, "\u5b57\u7b26\u957f\u5ea6\u5fc5\u987b\u4e3a8", Toast.LENGTH_SHORT).show();
                    return;
                }
                setsn = BMSDataClass.CodingSetDataMsgB((short) 207, bytes);
                BleDataUtils.paramIndex = 10207;
                showConfirmDialog(setsn);
            }
        }
    }

    @OnClick(R.id.et_electricity_calibration)
    void electricitycalibration() {
        String setelectricitycalibration = etElectricityCalibration.getText().toString();
        if (StringUtils.isEmpty(setelectricitycalibration)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setelectricity = null;
            // The input is a factor; multiplied by 100 it must lie in 50–150, meaning 0.5–1.5.
            float electricitycalibration = Float.valueOf(setelectricitycalibration) * 100;
            if (electricitycalibration < 50 || electricitycalibration > 150) {
                Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();

            } else {
                byte[] data = new byte[2];
                // Payload = factor × 100 / 10 × rated capacity from GetRateDoubleCap, truncated to
                // an int. Example: 1.0 with capacity 100 gives 100 / 10 × 100 = 1000, sent as 232
                // and 3 to register 119.
                Double setElectricity = (electricitycalibration / 10.0 * BMSDataClass.VolTmpDataStruct.GetRateDoubleCap());

                float setElectricitys = new Double(setElectricity).intValue();

                // Only protocol 1 builds and sends this command; for any other protocol no dialog
                // appears.
                if (BMSDataClass.mMbsProto == 1) {
                    data[0] = (byte) (setElectricitys % 256);
                    data[1] = (byte) (setElectricitys / 256);
                    setelectricity = BMSDataClass.CodingSetDataMsgB((short) 119, data);
                    BleDataUtils.paramIndex = 10119;
                    showConfirmDialog(setelectricity);
                }

            }
        }
    }

    /**
     * Removes spaces and turns each pair of hex digits into one byte, keeping the low 8 bits, so
     * "FF" becomes -1. Example: "0A 1B" becomes "0A1B" and then {0x0A, 0x1B}.
     */
    public static byte[] Hex16StringToHex16Byte(String hexstring) {
        hexstring = hexstring.replace(" ", "");
        // With three or more characters an odd trailing digit is ignored ("ABC" gives {0xAB}).
        // Shorter strings get a space appended, so empty input gives an empty array.
        // Integer.parseInt throws NumberFormatException on any pair that is not hex.
        if ((hexstring.length() / 2) == 0) hexstring += " ";
        byte[] tmp = new byte[hexstring.length() / 2];
        for (int i = 0; i < tmp.length; i++)
            tmp[i] = (byte) Integer.parseInt(hexstring.substring(i * 2, i * 2 + 2), 16);
        return tmp;
    }

    /**
     * Sends the spinner position held in valcan as byte 1, with byte 0 = 0, to register 59 through
     * CodingSetDataMsg. Example: choosing "250K" (position 3) sends {0, 3}. Only protocol 1 has
     * this command.
     */
    @OnClick(R.id.canBautSetting)
    void canBautSetting() {

        byte[] data = new byte[2];
        if (-1 == valcan) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setCanBaut = null;
            if (BMSDataClass.mMbsProto == 1) {

                data[0] = 0x00;
                data[1] = (byte) (valcan % 256);
                setCanBaut = BMSDataClass.CodingSetDataMsg((short) 59, data);
                BleDataUtils.paramIndex = 10059;
                showConfirmDialog(setCanBaut);
            }
        }
    }

    /**
     * Protocol 1 only: parses an integer and sends it little-endian to register 0 through the B
     * encoder, recording paramIndex 10100. Example: 300 is sent as 44 and 1.
     */
    @OnClick(R.id.et_saset)
    void saset() {
        String saset = etSaSet.getText().toString().trim();
        if (StringUtils.isEmpty(saset)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setsn = null;
            byte[] data = new byte[2];
            if (BMSDataClass.mMbsProto == 1) {


                int set = Integer.valueOf(saset);

                data[0] = (byte) (set % 256);
                data[1] = (byte) (set / 256);

                setsn = BMSDataClass.CodingSetDataMsgB((short) 0, data);
                BleDataUtils.paramIndex = 10100;
                showConfirmDialog(setsn);
            }
        }
    }

    /**
     * Protocol 1 builds a {0, 0} command for register 1022. Under other protocols the frame stays
     * null and the dialog still opens, but its confirm sends nothing.
     */
    @OnClick(R.id.iv_reset)
    void reset() {
        byte[] setCBmsReset = null;
        byte[] data = new byte[2];
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x00;
            data[1] = 0x00;
            setCBmsReset = BMSDataClass.CodingSetDataMsg((short) 1022, data);
            BleDataUtils.paramIndex = 11022;
        }

        showConfirmDialog(setCBmsReset);
    }

    /**
     * Same pattern as reset, with register 1031, but it goes through the two-stage confirmation in
     * showConfirmDialog_factory_reset.
     */
    @OnClick(R.id.bt_deep_factory_reset)
    void bt_deep_factory_reset() {
        byte[] setCBmsReset = null;
        byte[] data = new byte[2];
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x00;
            data[1] = 0x00;
            setCBmsReset = BMSDataClass.CodingSetDataMsg((short) 1031, data);
            BleDataUtils.paramIndex = 11031;
        }
        showConfirmDialog_factory_reset(setCBmsReset);
    }

    @OnClick(R.id.set)
    void settingBatteryType() {
        // The two protocols number the types differently: protocol 1 uses 0, 1, 2, 3 for rbSy,
        // rbTl, rbTsl, rbLdr, and protocol 0 uses 1, 2, 4, 3. With no button checked, a "0x12"
        // event is posted and nothing is sent.
        if (1 == BMSDataClass.mMbsProto) {
            if (rbSy.isChecked()) {
                batteryType = 0;
            } else if (rbTl.isChecked()) {
                batteryType = 1;
            } else if (rbTsl.isChecked()) {
                batteryType = 2;
            } else if (rbLdr.isChecked()) {
                batteryType = 3;
            }else {
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.toast_please_choose_type)));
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
            }else {
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.toast_please_choose_type)));
                return;
            }
        }
        if (batteryType == -1) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] data = new byte[2];
            // rbLdr maps to 3 under both protocols. That choice is refused with a LocalLog entry
            // and a "0x12" event instead of being sent.
            if (batteryType == 3) {
                LocalLog.write(TAG, getResources().getString(R.string.bzccjdr));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.bzccjdr)));
            } else {
                byte[] setBatteryType = null;
                // Protocol 1 sends {0, code} to register 75; protocol 0 sends {code, 0} to
                // register 16.
                if (BMSDataClass.mMbsProto == 1) {
                    data[1] = (byte) (batteryType % 256);
                    data[0] = 0;
                    setBatteryType = BMSDataClass.CodingSetDataMsgB((short) 75, data);
                    BleDataUtils.paramIndex = 10075;
                } else {
                    data[0] = (byte) ((batteryType % 256));
                    data[1] = (byte) ((batteryType / 256));
                    setBatteryType = BMSDataClass.CodingSetDataMsg((short) 16, data);
                    BleDataUtils.paramIndex = 10016;
                }

                showConfirmDialog(setBatteryType);

            }

        }
    }

    /**
     * Protocol 1 sends register 1013 with byte 0 = 0; protocol 0 sends register 11 with byte 0 =
     * 2. cdxh uses the same registers with byte 0 = 1 under both protocols.
     */
    @OnClick(R.id.cddk)
    void cddk() {
        byte[] data = new byte[2];
        byte[] setCmcc = null;
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x00;
            data[1] = 0x00;
            setCmcc = BMSDataClass.CodingSetDataMsg((short) 1013, data);
            BleDataUtils.paramIndex = 11013;
        } else {
            data[0] = 0x02;
            data[1] = 0x00;
            setCmcc = BMSDataClass.CodingSetDataMsg((short) 11, data);
            BleDataUtils.paramIndex = 10011;
        }
        showConfirmDialog(setCmcc);
    }

    /**
     * Same registers as cddk; only byte 0 differs, being 1 here.
     */
    @OnClick(R.id.cdxh)
    void cdxh() {

        byte[] data = new byte[2];
        byte[] setOmcc = null;
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x01;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 1013, data);
            BleDataUtils.paramIndex = 11013;
        } else {
            data[0] = (byte) 0x01;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 11, data);
            BleDataUtils.paramIndex = 10011;
        }
        showConfirmDialog(setOmcc);
    }

    /**
     * Same scheme as cddk with registers 1012 or 18: byte 0 is 0 under protocol 1 and 2 under
     * protocol 0. fdxh sends 1 instead.
     */
    @OnClick(R.id.fddk)
    void fddk() {
        byte[] data = new byte[2];
        byte[] setOmcc = null;
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x00;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 1012, data);
            BleDataUtils.paramIndex = 11012;
        } else {
            data[0] = 0x02;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 18, data);
            BleDataUtils.paramIndex = 10018;
        }
        showConfirmDialog(setOmcc);
    }

    /**
     * Same registers as fddk, with byte 0 = 1 under both protocols.
     */
    @OnClick(R.id.fdxh)
    void fdxh() {
        byte[] data = new byte[2];
        byte[] setOmcc = null;
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x01;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 1012, data);
            BleDataUtils.paramIndex = 11012;
        } else {
            data[0] = 0x01;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 18, data);
            BleDataUtils.paramIndex = 10018;
        }
        showConfirmDialog(setOmcc);
    }

    /**
     * Protocol 1 sends {0, 0} to register 1019; protocol 0 sends {1, 0} to register 10.
     */
    @OnClick(R.id.hfcc)
    void hfcc() {

        byte[] data = new byte[2];
        byte[] setOmcc = null;
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x00;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 1019, data);
            BleDataUtils.paramIndex = 11019;
        } else {
            data[0] = 0x01;
            data[1] = 0x00;
            setOmcc = BMSDataClass.CodingSetDataMsg((short) 10, data);
            BleDataUtils.paramIndex = 10010;
        }
        showConfirmDialog(setOmcc);
    }

    /**
     * Protocol 1 encodes {0, 0} for register 1018. Under protocol 0 a fixed six-byte frame is
     * passed to the dialog as-is, without CodingSetDataMsg, and paramIndex is set to 10024, the
     * same value jtjh uses for protocol 0.
     */
    @OnClick(R.id.sbcq)
    void sbcq() {
        byte[] setCaliframt = null;
        byte[] data = new byte[2];
        if (BMSDataClass.mMbsProto == 1) {
            data[0] = 0x00;
            data[1] = 0x00;
            setCaliframt = BMSDataClass.CodingSetDataMsg((short) 1018, data);
            BleDataUtils.paramIndex = 11018;
        } else {

            setCaliframt = new byte[]{(byte) 0x3A, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
            BleDataUtils.paramIndex = 10024;
        }
        showConfirmDialog(setCaliframt);
    }



    /**
     * The panel type is read only under protocol 1. Under other protocols index stays -1 and the
     * empty-value toast appears.
     */
    @OnClick(R.id.set_lamp_board)
    void lampBoardSetting() {

        byte[] data = new byte[2];
        int index = -1;
        if (BMSDataClass.mMbsProto == 1) {
            if (rb_lcd.isChecked()) {
                index = 0;
            } else if (rb_led5.isChecked()) {
                index = 1;
            } else if (rb_led4.isChecked()) {
                index = 2;
            }
        }
        if (-1 == index) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setLampBoard = null;
            if (BMSDataClass.mMbsProto == 1) {
                // Register 150 is shared with keySetting. Here byte 0 is 0 and byte 1 carries the
                // panel code (LCD 0, LED5 1, LED4 2), the same codes initData reads back.
                data[0] = 0x00;
                data[1] = (byte) index;
                setLampBoard = BMSDataClass.CodingSetDataMsg((short) 150, data);
                BleDataUtils.paramIndex = 10150;
            }
            showConfirmDialog(setLampBoard);
        }
    }

    /**
     * Auto-lock sends 1 and auto-reset sends 0. Protocol 1 sends {1, code} to register 150, and
     * protocol 0 sends {code, 0} to register 29.
     */
    @OnClick(R.id.set_key_type)
    void keySetting() {
        byte[] data = new byte[2];
        int index = -1;
        if (rb_auto_lock_key.isChecked()) {
            index = 1;
        } else if (rb_auto_reset_key.isChecked()) {
            index = 0;
        }

        if (-1 == index) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        } else {
            byte[] setKeyType = null;
            if (BMSDataClass.mMbsProto == 1) {
                data[0] = 0x01;
                data[1] = (byte) index;
                setKeyType = BMSDataClass.CodingSetDataMsg((short) 150, data);
                BleDataUtils.paramIndex = 10150;
            } else {
                data[0] = (byte) index;
                data[1] = 0x00;
                setKeyType = BMSDataClass.CodingSetDataMsg((short) 29, data);
                BleDataUtils.paramIndex = 10029;
            }
            showConfirmDialog(setKeyType);
        }
    }

    @OnClick(R.id.set_locked)
    void configLockSetting() {
        byte[] data = new byte[2];

        // Only the low byte of the software version is compared against 0x73 below.
        int version = BMSDataClass.VersionDataStruct.GetSoftVersionValue();
        version = version & 0xff;

        int index = -1;
        System.out.println("stiuk:cjcj=" + cjcj);
        // The command is refused, with a protocol warning, under protocol 0 or on an isBcu1213
        // device below version 0x73. Otherwise the checked radio button picks 1 (lock) or 0
        // (unlock).
        if (0 == BMSDataClass.mMbsProto || (version < 0x73 && BMSDataClass.VersionDataStruct.isBcu1213())) {
            index = -1;
        } else if (settingLocked.isChecked()) {
            index = 1;
        } else if (settingUnlock.isChecked()) {
            index = 0;
        }

        if (-1 == index)
        {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        else {
            byte[] setLockedType = null;
            if (index == 1) {
                // The frame is built only above version 0x73. At exactly 0x73, or on a device
                // below it that is not isBcu1213, setLockedType stays null and the dialog's
                // confirm sends nothing.
                if (1 == BMSDataClass.mMbsProto && version > 0x73) {
                    data[0] = (byte) index;
                    data[1] = 0x00;
                    setLockedType = BMSDataClass.CodingSetDataMsg((short) 1051, data);
                    BleDataUtils.paramIndex = 11051;
                }
                // Uses the dialog without the lock check, so the command still reaches the user
                // while the device reports locked settings.
                onlyForconfigLockedShowDialog(setLockedType);
            }

            if (index == 0) {
                // Unlocking also requires the static cjcj flag; without it only a warning toast
                // appears.
                if (cjcj) {
                    if (1 == BMSDataClass.mMbsProto && version > 0x73) {
                        data[0] = (byte) index;
                        data[1] = 0x00;
                        setLockedType = BMSDataClass.CodingSetDataMsg((short) 1051, data);
                        BleDataUtils.paramIndex = 11051;
                    }
                    onlyForconfigLockedShowDialog(setLockedType);
                } else
                    Toast.makeText(this, getResources().getString(R.string.sendWarningAboutCJCJ), Toast.LENGTH_SHORT).show();

            }

        }

    }

    /**
     * Static, so other screens can call it without an instance. It sends {0, 0} to register 134
     * with no dialog and no lock check, and only under protocol 1 above version 0x73; otherwise it
     * returns without sending.
     */
    public static void deviceUnlockSetting() {
        byte[] setLockedType = null;
        int index = -1;
        byte[] data = new byte[2];

        int version = BMSDataClass.VersionDataStruct.GetSoftVersionValue();
        version = version & 0xff;

        if (1 == BMSDataClass.mMbsProto && version > 0x73) {
            index = 0;
        }

        if (-1 == index) {

            return;
        } else {
            if (1 == BMSDataClass.mMbsProto && version > 0x73) {
                data[0] = (byte) index;
                data[1] = 0x00;
                setLockedType = BMSDataClass.CodingSetDataMsg((short) 134, data);
                BleDataUtils.paramIndex = 10134;
            }
            // Pauses the calling thread for 400 ms, then writes with the same paramIndex switching
            // that showConfirmDialog uses around writeParam.
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
            BleDataUtils.writeParam(setLockedType);
            BleDataUtils.paramIndex = 0;
        }

    }

    /**
     * Sends the entered number to register 134 through the confirmation dialog. Then, without
     * waiting for the user's answer, it makes a new unlock password and stores it in
     * DeviceLockTable under cjId.
     */
    @OnClick(R.id.device_lock_setting)
    void deviceLockSetting() {
        byte[] setLockedType = null;

        byte[] data = new byte[2];

        int version = BMSDataClass.VersionDataStruct.GetSoftVersionValue();
        version = version & 0xff;

        String deviceLockText = deviceLock.getText().toString();
        if (StringUtils.isEmpty(deviceLockText)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        // Integer.valueOf accepts whole numbers only. The value is split little-endian by masks,
        // so 500 is sent as 0xF4, 0x01.
        int set = Integer.valueOf(deviceLockText);
        // Under protocol 0 or at version 0x73 or below the frame stays null, so the dialog's
        // confirm writes nothing, while the cloud update below still runs.
        if (1 == BMSDataClass.mMbsProto && version > 0x73) {
            data[0] = (byte) (set & 0xFF);
            data[1] = (byte) ((set >> 8) & 0xFF);
            setLockedType = BMSDataClass.CodingSetDataMsg((short) 134, data);
            BleDataUtils.paramIndex = 10134;
        }
        showConfirmDialog(setLockedType);

        // 解锁密码取 1..1000000 的随机数
        String devicePwd = "" + (new SecureRandom().nextInt(1000000) + 1);
        // SN and cjId are copied into locals so the asynchronous callback uses the values from the
        // time of the click.
        String SNtemp = BMSDataClass.VersionDataStruct.GetDevSn();
        final String cjIdTemp = cjId;
        BmobQuery<DeviceLockTable> bmobQuery = new BmobQuery<>();
        // The cjId is bound to the ? placeholder through setPreparedParams, not pasted into the
        // query text.
        String bql = "select * from DeviceLockTable where cjId = ?";
        bmobQuery.setSQL(bql);
        bmobQuery.setPreparedParams(new Object[]{cjIdTemp});
        bmobQuery.doSQLQuery(bql, new SQLQueryListener<DeviceLockTable>() {

            @Override
            public void done(BmobQueryResult<DeviceLockTable> bmobQueryResult, BmobException e) {
                // A null exception means the query succeeded. Any error only shows a fixed long
                // toast, and no row is written.
                if (e == null) {
                    List<DeviceLockTable> list = bmobQueryResult.getResults();
                    if (list != null && list.size() > 0) {
                        String id = "0";
                        // When several rows share the cjId, the loop keeps the objectId of the
                        // last one, so only that row gets the new password.
                        for (DeviceLockTable gameScore : list) {
                            id = gameScore.getObjectId();
                        }
                        // "0" marks that no objectId was found; an update is attempted only when
                        // the loop replaced it.
                        if (!id.equals("0")) {
                            updateDevicePwd(devicePwd, id);
                        }
                    } else {
                        // No matching row, so a new one is created with the device SN, the
                        // password and the cjId.
                        setDeviceSAAndPwd(SNtemp, devicePwd, cjIdTemp);
                    }
                } else {

                    ToastUtils.showLong("\u7f51\u7edc\u672a\u8fde\u63a5");
                }
            }
        });

    }

    /**
     * Creates a DeviceLockTable row with SN, password and cjId. The result passed to the save
     * callback is ignored.
     */
    private void setDeviceSAAndPwd(String sn, String pwd, String cjIdTemp) {
        DeviceLockTable deviceLockTable = new DeviceLockTable();
        deviceLockTable.setSN(sn);
        deviceLockTable.setDevice_unlock_pwd(pwd);
        deviceLockTable.setCjId(cjIdTemp);
        deviceLockTable.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {

            }
        });
    }

    /**
     * Sets only the password on a fresh object and updates the row whose objectId is id. The
     * update result is ignored.
     */
    private void updateDevicePwd(String pwd, String id) {
        DeviceLockTable p2 = new DeviceLockTable();
        p2.setDevice_unlock_pwd(pwd);
        p2.update(id, new UpdateListener() {
            @Override
            public void done(BmobException e) {

            }
        });
    }

    @OnClick(R.id.btName)
    void btName() {

    }

}
