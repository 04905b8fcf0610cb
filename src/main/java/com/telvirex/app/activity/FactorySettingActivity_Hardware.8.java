package com.telvirex.app.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import java.util.regex.Pattern;

/**
 * This is the factory hardware settings screen. Each button turns the checked radio option into a
 * small code, packs it into a two-byte payload for a fixed command, sets BleDataUtils.paramIndex,
 * and then hands the encoded frame to a dialog. Every handler stops with a warning toast when no
 * option is checked.
 */
public class FactorySettingActivity_Hardware extends BaseActivity {

    /**
     * This is written only by MySelectedListenerFdgl2.
     */
    public byte valFdgl2;

    @OnClick(R.id.btn_protoconfig)
    void protoconfigSetting(){
        // -1 marks "nothing checked". Every handler below uses the same sentinel.
        int protoconfigTemp = -1;
        BMSDataClass.VersionDataStruct.GetProductName();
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

        // The selection is checked before protocol support. With nothing chosen, the user sees the
        // selection warning even on a device that could not take the setting.
        if (protoconfigTemp == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The protocol config is sent only when both the active protocol and the device's reported
        // support flag equal 1.
        if (!((1 == BMSDataClass.mMbsProto) && (1 == BMSDataClass.VersionDataStruct.protoConfisupport))) {
            Toast.makeText(this, getResources().getString(R.string.protocol_type_not_supported),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The payload is always two bytes. Each handler decides which byte holds the selected
        // code.
        byte[] data = new byte[2];

        // The first byte is 1 here, while Ceshi sends 0 in the same position with the same command
        // 0x3A.
        data[0] = 1;
        data[1] = (byte)protoconfigTemp;

        byte[] send = BMSDataClass.CodingSetDataMsg((short)0x3A, data);
        // 10058 is 10000 + 0x3A (58). It is stored before the frame is handed to the dialog.
        BleDataUtils.paramIndex = 10058;

        showConfirmDialog(send);
    }

    @OnClick(R.id.btn_Ceshi)
    void Ceshi(){


            byte[] data = new byte[2];

        // This is a fixed frame with no selection. It uses command 0x3A and paramIndex 10058 like
        // protoconfigSetting, but with 0x00 first and 0x01 second.
        data[0] = 0x00;
        data[1] = 0x01;
        byte[] send = BMSDataClass.CodingSetDataMsg((short)0x3A, data);
        BleDataUtils.paramIndex = 10058;

        showConfirmDialog(send);
    }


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
    @BindView(R.id.rb_xngf)
    RadioButton rb_xngf;
    @BindView(R.id.rb_9bxcl)
    RadioButton rb_9bxcl;


    @OnClick(R.id.btn_lamp_board)
    void lampBoardSetting(){

        int type = -1;
        byte[] data = new byte[2];

        // Buttons are only read under protocol 1. Otherwise type stays -1 and the user gets the
        // selection warning, so the send block below is reached only with protocol 1.
        if (1 == BMSDataClass.mMbsProto) {

            if (this.rb_lcd.isChecked()) {
                type = 0;
            } else if (this.rb_led5.isChecked()) {
                type = 1;
            } else if (this.rb_led4.isChecked()) {
                type = 2;
            }
        }

        if (type == -1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (1 == BMSDataClass.mMbsProto) {
            // The selected code goes in the second byte, with 0x00 in the first. 0x96 is 150, so
            // the paramIndex is 10150.
            data[0] = 0x00;
            data[1] = (byte)type;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0x96, data);
            BleDataUtils.paramIndex = 10150;

            showConfirmDialog_new(send, getResources().getString(R.string.lampboard_type));
        }
    }

    @BindView(R.id.rb_lcd)
    RadioButton rb_lcd;
    @BindView(R.id.rb_led5)
    RadioButton rb_led5;
    @BindView(R.id.rb_led4)
    RadioButton rb_led4;


    @OnClick(R.id.scd_delay_bt)
    void scdDelaySetting(){

        int scd_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

            if (this.scd_delay_100.isChecked()) {
                // Codes start at 1, not 0, for this command. The first checked button in the chain
                // wins.
                scd_delay = 1;
            } else if (this.scd_delay_200.isChecked()) {
                scd_delay = 2;
            } else if (this.scd_delay_400.isChecked()) {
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

            // 0xC7 is 199, giving paramIndex 10199.
            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xC7, data);
            BleDataUtils.paramIndex = 10199;

            showConfirmDialog_new(send, getResources().getString(R.string.scd_delay));
        }
    }

    @BindView(R.id.scd_delay_100)
    RadioButton scd_delay_100;
    @BindView(R.id.scd_delay_200)
    RadioButton scd_delay_200;
    @BindView(R.id.scd_delay_400)
    RadioButton scd_delay_400;

    @BindView(R.id.VC_enable_close)
    RadioButton VC_enable_close;
    @BindView(R.id.VC_enable_open)
    RadioButton VC_enable_open;
    @BindView(R.id.VC_enable_clear)
    RadioButton VC_enable_clear;
    @OnClick(R.id.VC_enable_bt)
    void VCEnableSetting(){

        int VCEnable = -1;
        byte[] data = new byte[2];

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
            // Here the code goes in the first byte and the second is zero, the reverse of the lamp
            // board layout.
            data[0] = (byte)VCEnable;
            data[1] = 0x00;
            // Code 2 is not sent as a value of 0x418. It switches to command 0x424 with its own
            // paramIndex, and only 0 or 1 go to 0x418.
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

        // Unlike the other handlers, this one returns without any toast when the protocol is not
        // 1.
        if (1 != BMSDataClass.mMbsProto) {
            return;
        }
        if(this.tmp_fault_check_on.isChecked()) {
            // The inversion is intended by the mapping: the "on" button sends 0 and "off" sends 1.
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
        // 0x3F2 is 1010, while the paramIndex is 11034.
        BleDataUtils.paramIndex = 11034;

        showConfirmDialogtmp_gzjc( send);
    }

    @BindView(R.id.tmp_fault_check_on)
    RadioButton tmp_fault_check_on;
    @BindView(R.id.tmp_fault_check_off)
    RadioButton tmp_fault_check_off;

    @OnClick(R.id.HB_scd_delay_bt)
    void HB_scdDelaySetting(){

        int scd_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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

            // This writes the same command 0xC7 and paramIndex 10199 as scdDelaySetting, but its
            // codes run 0..3 where that handler's run 1..3. Code 0 is only ever sent from here.
            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xC7, data);
            BleDataUtils.paramIndex = 10199;

            showConfirmDialog_new(send, getResources().getString(R.string.scd_delay));
        }
    }

    @BindView(R.id.HB_scd_delay_128)
    RadioButton HB_scd_delay_128;
    @BindView(R.id.HB_scd_delay_256)
    RadioButton HB_scd_delay_256;
    @BindView(R.id.HB_scd_delay_320)
    RadioButton HB_scd_delay_320;
    @BindView(R.id.HB_scd_delay_512)
    RadioButton HB_scd_delay_512;

    @OnClick(R.id.HB_dtgybhycsj_delay_seting)
    void HB_dtgybhycsjdelaySeting(){

        int dtgybhycsj_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // The first byte is fixed at 0x01 and the code goes second. 0xAB is 171, giving
            // paramIndex 10171.
            data[0] = 0x01;
            data[1] = (byte)dtgybhycsj_delay;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xAB, data);
            BleDataUtils.paramIndex = 10171;

            showConfirmDialog_new(send, getResources().getString(R.string.dtgybhycsj_delay));
        }
    }

    @BindView(R.id.HB_dtgybhycsj_delay_0_2)
    RadioButton HB_dtgybhycsj_delay_0_2;
    @BindView(R.id.HB_dtgybhycsj_delay_1)
    RadioButton HB_dtgybhycsj_delay_1;
    @BindView(R.id.HB_dtgybhycsj_delay_2)
    RadioButton HB_dtgybhycsj_delay_2;
    @BindView(R.id.HB_dtgybhycsj_delay_5)
    RadioButton HB_dtgybhycsj_delay_5;

    @OnClick(R.id.HB_dtqybhycsj_delay_seting)
    void HB_dtqybhycsjdelaySeting(){

        int dtqybhycsj_delay = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // The same layout as the previous handler: 0x01 first, code second. 0xAE is 174,
            // giving 10174.
            data[0] = 0x01;
            data[1] = (byte)dtqybhycsj_delay;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xAE, data);
            BleDataUtils.paramIndex = 10174;
            showConfirmDialog_new(send, getResources().getString(R.string.dtqybhycsj_delay));
        }
    }

    @BindView(R.id.HB_dtqybhycsj_delay_0_5)
    RadioButton HB_dtqybhycsj_delay_0_5;
    @BindView(R.id.HB_dtqybhycsj_delay_1)
    RadioButton HB_dtqybhycsj_delay_1;
    @BindView(R.id.HB_dtqybhycsj_delay_2)
    RadioButton HB_dtqybhycsj_delay_2;
    @BindView(R.id.HB_dtqybhycsj_delay_5)
    RadioButton HB_dtqybhycsj_delay_5;

    @OnClick(R.id.HBjhkqyc_bt)
    void HBjhkqyc_Seting(){

        int HBjhkqyc = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // The code goes in the first byte here. 0x8E is 142, giving paramIndex 10142.
            data[0] = (byte)HBjhkqyc;
            data[1] = 0x00;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0x8E, data);
            BleDataUtils.paramIndex = 10142;
            showConfirmDialog_new(send, getResources().getString(R.string.HBjhkqyc));
        }
    }

    @BindView(R.id.HBjhkqyc_x)
    RadioButton HBjhkqyc_x;
    @BindView(R.id.HBjhkqyc_20)
    RadioButton HBjhkqyc_20;
    @BindView(R.id.HBjhkqyc_30)
    RadioButton HBjhkqyc_30;
    @BindView(R.id.HBjhkqyc_50)
    RadioButton HBjhkqyc_50;

    @OnClick(R.id.HBcdglbhys_seting)
    void HBcdglbhys_Seting(){

        int HBcdglbhys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // 0x01 goes first and the code second. 0xBA is 186, giving 10186.
            data[0] = 0x01;
            data[1] = (byte)HBcdglbhys;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xBA, data);
            BleDataUtils.paramIndex = 10186;
            showConfirmDialog_new(send, getResources().getString(R.string.HBcdglbhys));
        }
    }

    @BindView(R.id.HBcdglbhys_100)
    RadioButton HBcdglbhys_100;
    @BindView(R.id.HBcdglbhys_1)
    RadioButton HBcdglbhys_1;
    @BindView(R.id.HBcdglbhys_3)
    RadioButton HBcdglbhys_3;
    @BindView(R.id.HBcdglbhys_10)
    RadioButton HBcdglbhys_10;

    @OnClick(R.id.HBfdgl1bhys_seting)
    void HBfdgl1bhys_Seting(){

        int HBfdgl1bhys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // 0x01 goes first and the code second. 0xC4 is 196, giving 10196.
            data[0] = 0x01;
            data[1] = (byte)HBfdgl1bhys;

            byte[] send = BMSDataClass.CodingSetDataMsg((short)0xC4, data);
            BleDataUtils.paramIndex = 10196;
            showConfirmDialog_new(send, getResources().getString(R.string.HBfdgl1bhys));
        }
    }

    @BindView(R.id.HBfdgl1bhys_500)
    RadioButton HBfdgl1bhys_500;
    @BindView(R.id.HBfdgl1bhys_1)
    RadioButton HBfdgl1bhys_1;
    @BindView(R.id.HBfdgl1bhys_2)
    RadioButton HBfdgl1bhys_2;
    @BindView(R.id.HBfdgl1bhys_5)
    RadioButton HBfdgl1bhys_5;

    @OnClick(R.id.HBfdgl2bhys_seting)
    void HBfdgl2bhys_Seting(){

        int HBfdgl2bhys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // The code goes in the first byte. 0xFC is 252, giving paramIndex 10252.
            data[0] = (byte)HBfdgl2bhys;
            data[1] = 0x00;

            byte[] send = BMSDataClass.CodingSetDataMsg((short) 0xFC, data);
            BleDataUtils.paramIndex = 10252;
            showConfirmDialog_new(send, getResources().getString(R.string.HBfdgl2bhys));
        }
    }

    @BindView(R.id.HBfdgl2bhys_50)
    RadioButton HBfdgl2bhys_50;
    @BindView(R.id.HBfdgl2bhys_100)
    RadioButton HBfdgl2bhys_100;
    @BindView(R.id.HBfdgl2bhys_200)
    RadioButton HBfdgl2bhys_200;
    @BindView(R.id.HBfdgl2bhys_500)
    RadioButton HBfdgl2bhys_500;

    @OnClick(R.id.HBjhjrys_bt)
    void HBjhjrys_Seting(){

        int HBjhjrys = -1;
        byte[] data = new byte[2];

        if (1 == BMSDataClass.mMbsProto) {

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
            // This handler offers only two codes, 0 and 1, in the first byte. 0xFB is 251, giving
            // 10251.
            data[0] = (byte)HBjhjrys;
            data[1] = 0x00;

            byte[] send = BMSDataClass.CodingSetDataMsg((short) 0xFB, data);
            BleDataUtils.paramIndex = 10251;
            showConfirmDialog_new(send, getResources().getString(R.string.HBjhjrys));
        }
    }

    @BindView(R.id.HBjhjrys_0_5)
    RadioButton HBjhjrys_0_5;
    @BindView(R.id.HBjhjrys_5)
    RadioButton HBjhjrys_5;

    @OnClick(R.id.bt_pwd)
    void btPasswd(){

        String strTemp = bt_pwd_new.getText().toString().trim();

        // Input is trimmed first, so whitespace-only input counts as empty and is stopped here.
        if(StringUtils.isEmpty(strTemp)){
            String weekOfnum = this.getResources().getString(R.string.szzbnwk);
            Toast.makeText(this, weekOfnum, Toast.LENGTH_SHORT).show();
            return;
        }

        try{
            // In Java, \d without UNICODE_CHARACTER_CLASS matches only ASCII 0-9. The star means
            // an empty or sign-only string would match, so the length test carries the rest of the
            // rule.
            Pattern p = Pattern.compile("^[-\\+]?[\\d]*$");
            // Protocol 1 sends the four password bytes with command 0x2F, and every other protocol
            // uses 0x21. Both share paramIndex 10033, which is 10000 + 0x21 (33).
            if (1 == BMSDataClass.mMbsProto) {

                byte[] data = strTemp.getBytes();

                // The length test counts bytes from getBytes(), not characters, so a non-ASCII
                // character pushes the count past 4. The pattern allows one leading sign, so
                // "+123" or "-123" also passes as four bytes.
                if((4 == data.length)&&(p.matcher(strTemp).matches())){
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
        // This layout must contain every view bound with @BindView above.
        return R.layout.activity_factory_setting_hardware;
    }

    class MySelectedListenerCdgl implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
            // The spinner position is narrowed to a byte, so positions above 127 wrap negative;
            // for example, 200 becomes -56.
            valCdgl = (byte)arg2;
        }
        /**
         * With nothing selected, the last stored value is kept.
         */
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    class MySelectedListenerFdgl implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
            // The same narrowing applies here. This listener writes valFdgl.
            valFdgl = (byte)arg2;
        }
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    class MySelectedListenerFdgl2 implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
            // This listener writes the public valFdgl2, narrowing the position to a byte.
            valFdgl2 = (byte)arg2;
        }
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * One static Toast is shared. A later call replaces its text and shows it again, instead of
     * queueing a new toast.
     */
    private static class ToastUtil {
        private static Toast mToast;
        public static void showToast(Context context, int rid, int duration) {
            showToast(context, context.getString(rid), duration);
        }
        public static void showToast(Context context, String text, int duration) {
            // The toast is built only once, with the context from the first call. Later calls
            // reuse it whatever context they pass.
            if (mToast == null) {
                mToast = Toast.makeText(context, text, duration);
            } else {
                mToast.setText(text);
            }
            mToast.show();
        }
    }

}
