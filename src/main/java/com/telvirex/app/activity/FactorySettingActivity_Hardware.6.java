package com.telvirex.app.activity;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Hardware factory settings. The click handlers read a hardware parameter from its
 * input field, check its range, build the command bytes and pass them on for confirmation.
 */
public class FactorySettingActivity_Hardware extends BaseActivity {

    @BindView(R.id.et_HBcmbhdl_new)
    EditText et_HBcmbhdl_new;
    @OnClick(2131296885)
    void HBcmbhdl(){
        String value = et_HBcmbhdl_new.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // No try surrounds this parse, so a non-numeric entry throws NumberFormatException out of
        // the click handler.
        double hbcmbhdl = Double.valueOf(value);
        // Two-byte values go out low byte first. Casting the double to byte drops any fraction.
        byte[] setValue = new byte[2];
        byte[] data = null;
        if (1 == BMSDataClass.mMbsProto) {
            setValue[0] = (byte) (hbcmbhdl % 256);
            setValue[1] = (byte) (hbcmbhdl / 256);
            data = BMSDataClass.CodingSetDataMsgB((short) 0xb9, setValue);
            // paramIndex is a static shared by every setter. Each handler overwrites it together
            // with the command it builds, so it always matches the last command built.
            BleDataUtils.paramIndex = 10185;
        }
        // On any protocol other than 1, data is still null when it reaches the dialog.
        showConfirmDialog(data);
    }

    @BindView(R.id.et_fdglbjz_new)
    EditText etFdglbjznew;
    @OnClick(R.id.bt_fdglbjz_new)
    void fdglbjz(){
        String value = etFdglbjznew.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        if(value.length()>5){
            Toast.makeText(this,getResources().getString(R.string.alarm_general0),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int fdglbjzset = (int) Double.valueOf(value).doubleValue();
            // && binds tighter than ||, so the -30000 lower limit is checked only when appflag is
            // 0, while the 30000 upper limit is checked for every appflag.
            if ((appflag == 0) && (fdglbjzset < -30000) || fdglbjzset > 30000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            if (1 == BMSDataClass.mMbsProto) {
                // The value is scaled by 100 before splitting. For example, 12 becomes 1200 and is
                // sent as {0xB0, 0x04}.
                int set_val_temp = fdglbjzset * 100;
                setValue[0] = (byte) (set_val_temp % 256);
                setValue[1] = (byte) (set_val_temp / 256);
                data = BMSDataClass.CodingSetDataMsgB((short) 0xC2, setValue);
                BleDataUtils.paramIndex = 10194;
            }else {
                // The other protocol sends the unscaled value. The (byte) cast keeps the low 8
                // bits, which matches % 256 for non-negative input.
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

    @BindView(R.id.et_cdglbjz_new)
    EditText etCdglbjznew;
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

        // A non-numeric entry is caught below and dropped without a message.
        try {
            double cdglbjz = Double.valueOf(value);
            // With appflag 1 the value must lie in 0..31 and is sent unscaled.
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
                        // The casts drop fractions, so 12.5 is sent as {0x0C, 0x00}.
                        setValue[0] = (byte) (cdglbjz % 256);
                        setValue[1] = (byte) (cdglbjz / 256);
                    } else {
                        // The value is scaled by 100 and then truncated by the casts. For example,
                        // 12.34 becomes 1234 and is sent as {0xD2, 0x04}.
                        double set_val_temp = cdglbjz * 100;
                        setValue[0] = (byte) (set_val_temp % 256);
                        setValue[1] = (byte) (set_val_temp / 256);
                    }

                    data = BMSDataClass.CodingSetDataMsgB((short) 0xBF, setValue);
                    BleDataUtils.paramIndex = 10191;
                }else {
                    setValue[0] = (byte) (cdglbjz % 256);
                    setValue[1] = (byte) (cdglbjz / 256);
                    data = BMSDataClass.CodingSetDataMsg((short) 0x07, setValue);
                    BleDataUtils.paramIndex = 10007;
                }
                showConfirmDialog_new(data,getResources().getString(R.string.cdglbjz));
            }
        }catch (Exception e){
        }

    }

    @BindView(R.id.et_fdgl1bhdy_new)
    EditText et_fdgl1bhdy_new;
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
                // This uses the same command 0xC2 and paramIndex 10194 as fdglbjz on protocol 1,
                // but the value goes out unscaled.
                data = BMSDataClass.CodingSetDataMsgB((short) 0xC2, setValue);
                BleDataUtils.paramIndex = 10194;
            }
            showConfirmDialog_new(data,getResources().getString(R.string.fdgl1bhdy));
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.bt_fdgl1bhdy_sp)
    void fdgl1bhdyspiner(){
        byte[] setValue = new byte[2];
        byte[] data = null;
        // -1 is taken as no selection. For selections in 0..127 the high byte is 0.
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
            // This uses the same command 0xBF and paramIndex 10191 as cdglbjz on protocol 1.
            data = BMSDataClass.CodingSetDataMsgB((short) 0xbf, setValue);
            BleDataUtils.paramIndex = 10191;
        }
        showConfirmDialog_new(data,getResources().getString(R.string.cdgl));
    }

    @BindView(R.id.et_fdgl2bhdy_new)
    EditText et_fdgl2bhdy_new;
    @OnClick(R.id.bt_fdgl2bhdy_new)
    void iv_fdgl2bhdy(){
        String value = et_fdgl2bhdy_new.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // With appflag 1 only these exact strings pass, so "40.0" or " 40" is rejected even though
        // it would parse to 40.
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
            // The accepted values map to indices 0..7 in the order listed. For example, "100"
            // becomes 4 and is sent as {0x04, 0x00}.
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
                // This is reached only when appflag is not 1, since appflag 1 has already filtered
                // the input to the listed values.
                bohuo_fdssglz = -1;
            }


            byte[] setValue = new byte[2];
            byte[] data = null;
            if (1 == BMSDataClass.mMbsProto) {
                // For any other appflag, setValue stays {0, 0} and the mapped index is not sent.
                if(appflag == 1){
                    setValue[0] = (byte)bohuo_fdssglz;
                    setValue[1] = (byte)(0);
                }
                data = BMSDataClass.CodingSetDataMsgB((short) 0xc3, setValue);
                BleDataUtils.paramIndex = 10195;
                // The dialog is shown only on protocol 1. On any other protocol the click sends
                // nothing.
                showConfirmDialog_new(data,getResources().getString(R.string.fdgl2bhdy));
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.HBfdssglzAlarm), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bt_fdgl2bhdy_sp)
    void fdgl2bhdyspiner(){
        byte[] setValue = new byte[2];
        byte[] data = new byte[0];
        if(-1== valFdgl2){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            // The selection is sent as a single byte with a zero high byte, the same layout as the
            // appflag 1 path of iv_fdgl2bhdy.
            setValue[0] = (byte) (valFdgl2);
            setValue[1] = (byte) (0);
            data = BMSDataClass.CodingSetDataMsgB((short) 0xc3, setValue);
            BleDataUtils.paramIndex = 10195;
            showConfirmDialog_new(data,getResources().getString(R.string.fdgl2));
        }

    }

    @BindView(R.id.et_jhkqdy_new)
    EditText etJhkqdynew;
    @OnClick(R.id.bt_jhkqdy_new)
    void jhkqdy(){
        String value = etJhkqdynew.getText().toString();
        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The value is entered in volts and scaled to thousandths, so the allowed 2000..4300
            // means 2.0..4.3. For example, 3.6 becomes 3600 and is sent as {0x10, 0x0E}.
            double jhkqdy = Double.valueOf(value) * 1000;
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            if (jhkqdy < 2000 || jhkqdy > 4300) {
                Toast.makeText(this, getResources().getString(R.string.jhfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG,getResources().getString(R.string.jhfwbd_v));
                // A range error is reported three ways: a toast, the local log, and an EventBus
                // MessageEvent tagged "0x12". The catch repeats all three for unparsable input.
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

    @BindView(R.id.et_fddwbjhfz_new)
    EditText etFddwbjhfznew;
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
                    fddwbjhfz = fddwbjhfz + 40;
                    // The temperature is offset by 40, so -40 becomes index 0 and 25 becomes index
                    // 65, and Rarray needs at least 66 entries. The entry R is turned into 512 *
                    // (R / (10 + R) - 0.5). An index error lands in the catch below and shows the
                    // range message.
                    fddwbjhfz = (int) (512 * (double) (Rarray[fddwbjhfz] / (10 + Rarray[fddwbjhfz]) - (double) 0.5));
                } else {
                    // Without appflag 1 the temperature is sent with a +40 offset, so -40..40
                    // becomes 0..80. For example, -10 is sent as 30.
                    fddwbjhfz = fddwbjhfz + 40;
                }
                setValue[0] = 0;
                // Only the low byte is sent, in the second slot, with the first slot fixed at 0. A
                // negative result goes out as its two's-complement low byte, e.g. -100 is sent as
                // 0x9C.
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

    @BindView(R.id.et_fdshglz_new)
    EditText etFdshglznew;
    @OnClick(R.id.bt_fdshglz_new)
    void fdshglz(){
        String value = etFdshglznew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-numeric entry is dropped without a message, and nothing is sent on protocols other
        // than 1.
        try {
            int fdshglz = (int) Double.valueOf(value).doubleValue();

            // && binds tighter than ||, so the -30000 limit applies only when appflag is 0 and the
            // 30000 limit applies always.
            if ((appflag == 0) && (fdshglz < -30000) || fdshglz > 30000) {
                Toast.makeText(this, getResources().getString(R.string.alarm_general1) + "-30000 - 30000", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
            if (1 == BMSDataClass.mMbsProto) {
                if (appflag == 1) {
                    // With appflag 1 only the low 8 bits go out, and the high byte is fixed at 0.
                    setValue[0] = (byte) (fdshglz);
                    setValue[1] = (byte) (0);
                } else {
                    setValue[0] = (byte) (fdshglz % 256);
                    setValue[1] = (byte) (fdshglz / 256);
                }

                // This uses the same command 0xC3 and paramIndex 10195 as iv_fdgl2bhdy, but
                // confirms through ShowDialogocDsg2.
                data = BMSDataClass.CodingSetDataMsgB((short) 0xC3, setValue);
                BleDataUtils.paramIndex = 10195;
                ShowDialogocDsg2(data);
            }

        } catch (Exception e) {
        }
    }




    @BindView(R.id.et_socsz_new)
    EditText etSocsznew;
    @OnClick(R.id.bt_socsz_new)
    void socsz(){
        String value = etSocsznew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        // No try surrounds this parse, so a non-numeric entry throws NumberFormatException out of
        // the handler.
        double socsz = Double.parseDouble(value);
        byte[] setValue = new byte[2];
        byte[] data = new byte[0];
        // Values outside 0..100 are dropped without any message.
        if (!(socsz < 0)) {
            if (!(socsz > 100)) {
                if (1 == BMSDataClass.mMbsProto) {
                    // Protocol 1 sends a leading 1 and then the percent in one byte. Fractions are
                    // cut, so 55.7 is sent as {0x01, 0x37}.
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


    @BindView(R.id.et_packcs_new)
    EditText etPackcsnew;
    @OnClick(R.id.bt_packcs_new)
    void packcs(){
        String value = etPackcsnew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int packcs = (int) Double.valueOf(value).doubleValue();
            // The count must be 3..25, so on protocol 1 it always fits the single byte that
            // follows the leading 1.
            if(packcs < 3 || packcs > 25){
                Toast.makeText(this,getResources().getString(R.string.alarm_general11),Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] setValue = new byte[2];
            byte[] data = new byte[0];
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

    @BindView(R.id.et_rlsz_new)
    EditText etRlsznew;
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
            // Capacity is sent in tenths. For example, 100.5 becomes 1005 and is sent as {0xED,
            // 0x03}.
            sr = sr * 10;
            int rlsz_bit = 0;
            if (1 == BMSDataClass.mMbsProto) {
                // Protocol 1 allows 1..40000 tenths, i.e. 0.1..4000. 40000 still fits two bytes as
                // unsigned and is sent as {0x40, 0x9C}.
                if (sr < 1 || sr > 40000) {
                    Toast.makeText(this, getResources().getString(R.string.newrlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.newrlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.newrlfwbd)));
                    return;
                }
            } else {
                // Other protocols allow 1..6000 tenths, i.e. 0.1..600.
                if (sr < 1 || sr > 6000) {
                    Toast.makeText(this, getResources().getString(R.string.rlfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.rlfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.rlfwbd)));
                    return;
                }
            }
            if (1 == BMSDataClass.mMbsProto) {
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

    @BindView(R.id.et_soc_gain_new)
    EditText etSocGainNew;
    @OnClick(R.id.bt_soc_gain_new)
    void btSocGain(){
        String value = etSocGainNew.getText().toString();

        if(StringUtils.isEmpty(value)){
            Toast.makeText(this,getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The gain is entered as a ratio and kept in hundredths, so only 0.5..1.5 is accepted.
            float dl = Float.valueOf(value)*100;
            if ((dl < 50) || (dl > 150)) {
                Toast.makeText(this, getResources().getString(R.string.electricity_calibration_bd), Toast.LENGTH_SHORT).show();
                return;
            } else {
                byte[] setValue = new byte[2];
                byte[] data = new byte[0];

                // The command carries dl / 10 times GetRateDoubleCap(), truncated to an int. For
                // example, gain 1.0 with a rate of 50 gives 500, which is sent as {0xF4, 0x01}.
                Double dd = new Double(dl / 10.0 * BMSDataClass.VolTmpDataStruct.GetRateDoubleCap());
                int INT_VAL = dd.intValue();
                float intVal = INT_VAL;

                // Only protocol 1 sends anything. On other protocols the click does nothing.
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





    private static String TAG = "ParamSettingActivity";
    /**
     * The handlers refuse to send while one of these spinner values holds -1.
     */
    public byte valCdgl;
    public byte valFdgl;
    public byte valFdgl2;
    /**
     * appflag is read once from the default shared preferences when the activity is constructed,
     * and defaults to 0 when the key is missing. A later change to the preference is not seen by
     * this instance.
     */
    int appflag = (sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()))
            .getInt("appflag", 0);



}
