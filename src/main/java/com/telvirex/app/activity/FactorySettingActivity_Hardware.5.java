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
 * Factory screen for hardware thresholds. Each handler reads one field, checks its range, encodes
 * it and hands the command bytes to showConfirmDialog_new. The accepted range and the encoding
 * depend on appflag and BMSDataClass.mMbsProto.
 */
public class FactorySettingActivity_Hardware extends BaseActivity {
    /**
     * Entries from this screen go to LocalLog under this tag, not under the class name.
     */
    private static String TAG = "ParamSettingActivity";

    @BindView(R.id.et_cddwbjhfz_new)
    EditText etCddwbjhfznew;
    @BindView(R.id.et_cddwbjz_new)
    EditText etCddwbjznew;
    @BindView(R.id.et_cdgwbjhfz_new)
    EditText etCdgwbjhfznew;
    @BindView(R.id.et_cdgwbjz_new)
    EditText etCdgwbjznew;
    @BindView(R.id.et_dcgyhfz_new)
    EditText etDcgyhfznew;
    @BindView(R.id.et_dcqyhfz_new)
    EditText etDcqyhfznew;
    @BindView(R.id.et_fddwbjz_new)
    EditText etFddwbjznew;
    @BindView(R.id.et_fdgwbjhfz_new)
    EditText etFdgwbjhfznew;
    @BindView(R.id.et_fdgwbjz_new)
    EditText etFdgwbjznew;

    /**
     * Read once when the activity is constructed. The preference object is stored in
     * sharedPreferences as a side effect. A missing key gives 0, and a change made later is not
     * seen until the activity is recreated.
     */
    int appflag = (sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()))
            .getInt("appflag", 0);

    @OnClick(R.id.iv_commonset_dccmhfz)
    void iv_commonset_dccmhfz() {
        String temp=etDcgyhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                // The typed value is scaled by 1000, so the accepted input is 1.95 to 4.3. Any
                // digits below the thousandths are dropped by the int casts when the bytes are
                // built.
                double result= Double.valueOf(temp)*1000;
                byte[] data = new byte[2];
                if (result < 1950 || result > 4300) {
                    Toast.makeText(this, getResources().getString(R.string.gyhffwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.gyhffwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyhffwbd_v)));
                } else if (1==BMSDataClass.mMbsProto){
                    // Low byte first. For example, 3.65 gives 3650, so data[0] = 66 (0x42) and
                    // data[1] = 14 (0x0E), since 14 * 256 + 66 = 3650.
                    data[0]=(byte)(int)(result%256);
                    data[1]=(byte)(int)(result/256);
                    //0xAA
                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xAA, data);
                    // paramIndex is set before the dialog opens, because showConfirmDialog_new
                    // receives only the bytes and a label.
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

    @OnClick(R.id.iv_commonset_dcqyhfz)
    void iv_commonset_dcqyhfz() {
        String temp=etDcqyhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                double result= Double.valueOf(temp)*1000;
                byte[] data = new byte[2];
                // The accepted input is 1.05 to 3.45. Encoding is the same as in
                // iv_commonset_dccmhfz: 2.5 gives 2500, sent as 0xC4, 0x09.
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
     * The click target is bound by a numeric view id rather than an R.id constant. The number has
     * to match the id the build assigns to the intended view.
     */
    @OnClick(2131296910)
    void cdgwbjhfz(){
        String temp=etCdgwbjhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            // The cast truncates toward zero, so "45.9" is checked and sent as 45 and "-0.5" as 0.
            // The range test runs on the truncated value.
            int result= (int)Double.valueOf(temp).doubleValue();
            byte[] data = new byte[2];
            // High-temperature limits: 30..89 when appflag is 1, otherwise 34..90. Both keep
            // temperature + 40 inside the indices and the single byte used below.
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
                    // With appflag 1 the temperature is not sent as is. It indexes Rarray at
                    // temperature + 40, so the accepted 30..89 uses indices 70..129, and the sent
                    // value is Rarray[i] / (Rarray[i] + 10) * 512, truncated. Otherwise the
                    // temperature is offset by 40, so 45 becomes 85.
                    result=(int)(Rarray[result + 40]/(Rarray[result + 40] +10)*512);
                }else {
                    result=result+40;
                }
                //0xC8
                data[1]=(byte)(result%256);
                data[0]=0;
                byte[] cmddata=BMSDataClass.CodingSetDataMsgB((short)0xC8,data);
                BleDataUtils.paramIndex = 10200;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.cdgwbjhfz));
            }else {
                // Outside protocol 1 no command bytes are built for this setting, and the dialog
                // receives null.
                showConfirmDialog_new(null,getResources().getString(R.string.cdgwbjhfz));
            }

        }
    }
    @OnClick(2131296911)
    void cdgwbjz(){
        String temp=etCdgwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result= (int)Double.valueOf(temp).doubleValue();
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
                // 1 marks this setting; cdgwbjhfz writes the same command 0xC8 and paramIndex
                // 10200 with 0.
                data[0]=1;
                byte[] cmddata=BMSDataClass.CodingSetDataMsgB((short)0xC8,data);
                BleDataUtils.paramIndex = 10200;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.cdgwbjz));
            }else {
                //0x15
                data[0] = (byte) ((result + 40) % 256);
                data[1] = (byte) ((result + 40) / 256);
                byte[] cmddata = BMSDataClass.CodingSetDataMsg((short) 0x15, data);
                BleDataUtils.paramIndex = 10021;
                showConfirmDialog_new(cmddata,getResources().getString(R.string.cdgwbjz));
            }
        }

    }
    @OnClick(2131296945)
    void fdgwbjhfz(){
        String temp=etFdgwbjhfznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result= (int)Double.valueOf(temp).doubleValue();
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

    @OnClick(2131296946)
    void fdgwbjz(){
        String temp=etFdgwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            int result= (int)Double.valueOf(temp).doubleValue();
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

    @OnClick(2131296907)
    void cddwbjz(){
        String temp=etCddwbjznew.getText().toString();
        if (StringUtils.isEmpty(temp)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
        }else {
            try {
                int result = (int) Double.valueOf(temp).doubleValue();
                byte[] data = new byte[2];
                // Low-temperature limits: -40..25 when appflag is 1, otherwise -40..40. The lower
                // bound -40 keeps the Rarray index at 0 or above.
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
                        // Low-temperature form of the same mapping: the ratio has 0.5 subtracted
                        // before it is scaled by 512. The accepted -40..25 uses indices 0..65.
                        // Without appflag 1, -40..40 is sent as 0..80.
                        result = (int) ((Rarray[result + 40] / (Rarray[result + 40] + 10) - 0.5) * 512);
                    } else {
                        result = result + 40;
                    }
                    //0xC9
                    data[1] = (byte) (result % 256);
                    data[0] = 1;

                    byte[] cmddata = BMSDataClass.CodingSetDataMsgB((short) 0xC9, data);
                    BleDataUtils.paramIndex = 10201;
                    showConfirmDialog_new(cmddata, getResources().getString(R.string.cddwbjz));
                } else {
                    //0x16
                    data[0] = (byte) ((result + 40) % 256);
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
                    // As in the other recovery handlers, no bytes are built outside protocol 1.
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
                    // 1 is the selector on command 0xCB, and paramIndex 10203 goes with it.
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
}
