package com.telvirex.app.activity;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/*
 * Handlers for the hardware settings screen: reading the input fields and radio buttons,
 * validating them, building the command bytes and showing a confirmation dialog.
 */
public class FactorySettingActivity_Hardware extends BaseActivity {

    @BindView(R.id.rb_sy)
    RadioButton rbSy;
    @BindView(R.id.rb_tl)
    RadioButton rbTl;
    @BindView(R.id.rb_tsl)
    RadioButton rbTsl;
    @BindView(R.id.rb_ldr)
    RadioButton rbLdr;
    @BindView(R.id.et_oc_delay_new)
    EditText etOcDelayNew;
    @BindView(R.id.et_uv_delay_new)
    EditText etUvDelayNew;
    @BindView(R.id.et_autosleep_time_new)
    EditText etAutoSleepTimeNew;
    @BindView(R.id.et_slope_new)
    EditText etSlopeNew;
    @BindView(R.id.et_dlpyl)
    EditText etdlpyl;
    @BindView(R.id.et_ddyjzcddy_new)
    EditText et_ddyjzcddy_new;
    @BindView(R.id.et_ov_delay_new)
    EditText etovDelayNew;
    @BindView(R.id.rb_autosleep_on)
    RadioButton rb_autosleep_on;
    @BindView(R.id.rb_autosleep_off)
    RadioButton rb_autosleep_off;
    private int batteryType = -1;
    private int BleDisplayBaudrate = -1;
    @BindView(R.id.rb_ble_display_Baudrate115200)
    RadioButton rb_ble_display_Baudrate115200;
    @BindView(R.id.rb_ble_display_Baudrate921600)
    RadioButton rb_ble_display_Baudrate921600;
    @BindView(R.id.rb_ble_display_Baudrate9600)
    RadioButton rb_ble_display_Baudrate9600;
    @BindView(R.id.rb_ble_display_Baudrate4800)
    RadioButton rb_ble_display_Baudrate4800;
    int appflag = (sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()))
            .getInt("appflag", 0);
    /**
     * 电池类型设置
     */
    @OnClick(R.id.tv_sett_bt_type)
    void settingBatteryType() {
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
        if (appflag == 1 && (!delayOc.equals("1") && !delayOc.equals("2") && !delayOc.equals("5"))) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.gzzns125), Toast.LENGTH_SHORT).show();
            return;
        }
        int delay_Oc = Integer.valueOf(delayOc);
        byte[] sendTemp;
        byte[] data = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = 0x01;
            data[1] = (byte) (delay_Oc % 256);
            sendTemp = BMSDataClass.CodingSetDataMsgB((short) 0xc4, data);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog_new(sendTemp,getResources().getString(R.string.oc_delay_str));
        }
    }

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


    @BindView(R.id.et_dlbhdl_new)
    EditText et_dlbhdl_new;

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
            if (slopesb > 0) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                return;
            } else if (slopesb < -10000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] data = new byte[2];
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
            data[0] = (byte) (slopesb & 0xFF);
            data[1] = (byte) (slopesb >> 8 & 0xFF);
            byte[] sendTemp;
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

    @OnClick(2131296932)
    void dlbhdl() {
        String dlbhdl = et_dlbhdl_new.getText().toString();
        if (StringUtils.isEmpty(dlbhdl)) {
            Toast.makeText(FactorySettingActivity_Hardware.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        int dlbhdl_int = 0;
        Double a = Double.valueOf(dlbhdl);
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

    @BindView(R.id.et_bt_name_new)
    EditText etBtNameNew;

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
                int softVersion = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 255;
                boolean flga = false;
                // devices whose serial number starts with "0009" accept a longer UTF-8 name
                String devSn = BMSDataClass.VersionDataStruct.GetDevSn();
                if (appflag == 0)
                    if (devSn.length() > 4)
                        if (devSn.substring(0, 4).equals("0009")) {
                            flga = true;
                        }
                if (!flga && !(appflag == 1 && softVersion >= 0x73))
                {// only a 4-character name is accepted
                    data=btname.getBytes();
                    if(4 != data.length){
                        Toast.makeText(FactorySettingActivity_Hardware.this, "必须为4个数字或字母", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {// longer UTF-8 name, length limited in bytes
                    System.out.println("dev +softVersion"+softVersion);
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

    @OnClick(R.id.tv_yizxhfdk)
    void tv_yizxhfdk() {
        byte[] data = new byte[]{};
        byte[] sendTemp;
        sendTemp = BMSDataClass.CodingSetDataMsg((short) 0x42c, data);
        BleDataUtils.paramIndex = 11068;
        onlyForStatusSettingShowDialog(sendTemp);
    }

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


}
