/*
 * Popup that collects a shunt count and, on confirm, pushes a fixed series of discharge-current
 * settings to the battery management system over BLE. The confirm handler picks one of four
 * sequences from the stored app flag, the device serial prefix and the OM check. The chosen
 * sequence runs on a new background thread and writes one parameter every 800 ms. Each write sets
 * BleDataUtils.paramIndex just before BleDataUtils.writeParam and resets it to 0 just after.
 * Specialflag stays true for the whole sequence, and one_cur_step_cnt ends at 5; clok_flag links
 * the opening lock check to the closing re-lock.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

public class IncreaseCurrentPopup extends CenterPopupView {
    private View.OnClickListener listener;
    Context context;
    /**
     * Cleared at the start of each lock-aware sequence and set true by checkLock only when it
     * sends the unlock write; read at the end of that sequence to decide whether Lock must run. It
     * is written and read on the background thread.
     */
    private boolean clok_flag;
    /**
     * Invoked on the UI thread before any sequence is chosen, so it runs even when the shunt input
     * is later rejected.
     */
    private View.OnClickListener confirmClickListener;

    public IncreaseCurrentPopup(Context context) {
        super(context);
    }

    public IncreaseCurrentPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_increase_current_new;
    }

    EditText shuntnum_new;
    /**
     * Field initializers run during construction, so appflag holds the preference value from when
     * the popup was built, not from when confirm is pressed.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());//全局保存
    /**
     * 1 selects the hard sequence; the default 0 when the key is absent leads to the serial and OM
     * checks.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_Close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shuntnum_new = findViewById(R.id.et_shuntnum_new);
        // Prefill only with a positive stored count; otherwise the field keeps the layout's own
        // content.
        if(BleDataUtils.shunt_num > 0){
            shuntnum_new.setText(Integer.toString(BleDataUtils.shunt_num));
        }

        // The extra row is only made visible here, never hidden, so it depends on the layout
        // default for other devices.
        if(BMSDataClass.VersionDataStruct.isO2()){
            LinearLayout li_o2_yjzl = (LinearLayout)findViewById(R.id.li_o2_yjzl);
            li_o2_yjzl.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) confirmClickListener.onClick(v);

                // Priority: appflag 1 always gives type 1; otherwise a "0009" serial gives 2;
                // otherwise an OM device gives 3; anything else stays 0. A "0009" device that is
                // also OM therefore takes case 2, because type is no longer 0 at the OM check.
                int type;
                if (appflag==1) type=1;
                else type=0;
                // The length check keeps substring(0, 4) from throwing; a serial of exactly "0009"
                // (length 4) does not match and stays on type 0.
                if(type==0 && BMSDataClass.VersionDataStruct.GetDevSn().length() > 4) {
                    if (BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("0009")) {
                        type = 2;
                    }
                }
                if(type==0 && BMSDataClass.VersionDataStruct.isOM()) {
                    type = 3;
                }
                switch (type){
                    case 0://soft

                        setsoftincreasecurr();
                        break;
                    case 1://hard
                        sethardincreasecurr();
                        break;
                    case 2://SN 以 0009 开头的设备
                        seto2increasecurr();
                        break;
                    case 3://OM 设备
                        setomincreasecurr();
                        break;
                    default:
                        break;
                }


            }
        });
    }
    /**
     * Validates the shunt count, derives rated_current from it, then starts the write thread.
     * Empty text or a count of 0 or less shows a toast and closes the popup without writing
     * anything.
     */
    private void seto2increasecurr() {
        String output = shuntnum_new.getText().toString();
        if (output.length() <= 0){
            Toast.makeText(InfoActivity_YY.getAcitvity(), getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        if(Integer.parseInt(output)<=0){
            Toast.makeText(InfoActivity_YY.getAcitvity(), getResources().getString(R.string.flqgsbgf),Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        // Stored before the range switch, so a count such as 12 stays in shunt_num even though the
        // switch then rejects it.
        BleDataUtils.shunt_num = Integer.parseInt(output);
        // Counts 2 to 9 map to 10 * count + 10, e.g. 4 gives 50. fdglbh reads this value for
        // "0009" serials, which is why it must be set before the thread starts. Other counts show
        // a toast and return with the popup still open.
        switch (BleDataUtils.shunt_num) {
            case 2:
                BleDataUtils.rated_current = 30;
                break;
            case 3:
                BleDataUtils.rated_current = 40;
                break;
            case 4:
                BleDataUtils.rated_current = 50;
                break;
            case 5:
                BleDataUtils.rated_current = 60;
                break;
            case 6:
                BleDataUtils.rated_current = 70;
                break;
            case 7:
                BleDataUtils.rated_current = 80;
                break;
            case 8:
                BleDataUtils.rated_current = 90;
                break;
            case 9:
                BleDataUtils.rated_current = 100;
                break;
            default:
                Toast.makeText(InfoActivity_YY.getAcitvity(), getResources().getString(R.string.flqgsbgf),Toast.LENGTH_SHORT).show();
                return;
        }
        // Order: clear clok_flag, raise Specialflag, checkLock, over-current protection, discharge
        // limit, balance current, balance threshold, optional re-lock, then mark the step count
        // done and drop Specialflag. An interrupt throws out of run() before Specialflag is
        // cleared.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    clok_flag = false;
                    BleDataUtils.Specialflag = true;
                    Thread.sleep(800);
                    checkLock();
                    Thread.sleep(800);
                    fdglbh();
                    Thread.sleep(800);
                    fdshglz();
                    Thread.sleep(800);
                    o2_dlbhdl();
                    Thread.sleep(800);
                    o2_dlbhys();
                    Thread.sleep(800);
                    if (clok_flag){
                        Lock();
                        Thread.sleep(800);
                    }
                    BleDataUtils.one_cur_step_cnt = 5;
                    BleDataUtils.Specialflag = false;

                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }.start();
        // Runs on the UI thread right after start(), so the popup closes while the writes are
        // still being sent.
        dismiss();
    }

    /**
     * Same lock-aware shape as the O2 sequence, but with OM values derived from GetMaxCurt; the
     * shunt field is not read.
     */
    private void setomincreasecurr() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    BleDataUtils.Specialflag = true;
                    clok_flag = false;
                    Thread.sleep(800);
                    checkLock();
                    Thread.sleep(800);
                    fdglbhom();
                    Thread.sleep(800);
                    fdshglzom();
                    Thread.sleep(800);
                    om_dlbhdl();
                    Thread.sleep(800);
                    o2_dlbhys();
                    Thread.sleep(800);
                    if (clok_flag){
                        Lock();
                        Thread.sleep(800);
                    }
                    BleDataUtils.one_cur_step_cnt = 5;
                    BleDataUtils.Specialflag = false;

                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }.start();
        dismiss();
    }

    /**
     * Default sequence: no balance writes. The discharge-duration write fdcxglsj takes their
     * place.
     */
    private void setsoftincreasecurr() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    BleDataUtils.Specialflag = true;
                    clok_flag = false;
                    Thread.sleep(800);
                    checkLock();
                    Thread.sleep(800);
                    fdglbh();
                    Thread.sleep(800);
                    fdshglz();
                    Thread.sleep(800);
                    fdcxglsj();
                    Thread.sleep(800);
                    if (clok_flag){
                        Lock();
                        Thread.sleep(800);
                    }
                    BleDataUtils.one_cur_step_cnt = 5;
                    BleDataUtils.Specialflag = false;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }.start();
        dismiss();
    }

    /**
     * Skips checkLock and Lock, so clok_flag is left as it was. hardfdglbh sets one_cur_step_cnt
     * to 1. This is the only sequence that also sets one_cur_step_success.
     */
    private void sethardincreasecurr() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    BleDataUtils.Specialflag = true;
                    Thread.sleep(800);
                    hardfdglbh();
                    Thread.sleep(800);
                    hardfdshglz();
                    Thread.sleep(800);
                    BleDataUtils.one_cur_step_cnt = 5;
                    BleDataUtils.one_cur_step_success = true;
                    BleDataUtils.Specialflag = false;
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }.start();
        dismiss();
    }

    public void setOnConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;//将确定点击按钮的处理接口赋值给该变量
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getMaxWidth() {
        // 92% of the window width, truncated, e.g. 1080 px gives 993.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * .92f);
    }

    /**
     * Sets one_cur_step_cnt from the lock state. Only lock type 1 on protocol 1 with a version
     * above 0x73 sends the unlock write and sets clok_flag. Lock type 0 under the same conditions
     * gives 0 for "0009" serials and 1 otherwise. An OM device outside both cases gives 0. Any
     * other device leaves one_cur_step_cnt unchanged.
     */
    void checkLock(){
        byte bLock = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        // Masking keeps the low byte as 0 to 255, so 0x74 (116) passes the "> 0x73" test and 0x73
        // (115) does not.
        int softVersion = (int)(BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF);

        if((1 == bLock) && (1 == BMSDataClass.mMbsProto) && (softVersion > 0x73))
        {
            BleDataUtils.one_cur_step_cnt = 0;
            byte[] inD = BMSDataClass.CodingSetDataMsg((short)1051, new byte[]{0,0});
            // Index follows 10000 + parameter code, here 1051 gives 11051; the same pattern gives
            // 10194 for 0xc2 and 10008 for 0x08 below.
            BleDataUtils.paramIndex = 11051;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
            clok_flag = true;//已解锁，结束后需重新上锁
        }
        else if((0 == bLock) && (1 == BMSDataClass.mMbsProto) && (softVersion > 0x73))
        {
            if(BMSDataClass.VersionDataStruct.GetDevSn().length() > 4){
                if(BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("0009")){
                    BleDataUtils.one_cur_step_cnt = 0;
                }
                else{
                    BleDataUtils.one_cur_step_cnt = 1;
                }
            }
            else{
                BleDataUtils.one_cur_step_cnt = 1;
            }
        }
        else if(BMSDataClass.VersionDataStruct.isOM()){//OM
            BleDataUtils.one_cur_step_cnt = 0;
        }

    }

    void Lock(){
        // Writes {1,0} to parameter 1051, the counterpart of checkLock's {0,0} unlock write.
        byte[] inD = BMSDataClass.CodingSetDataMsg((short)1051, new byte[]{1,0});
        BleDataUtils.paramIndex = 11051;
        BleDataUtils.writeParam(inD);
        BleDataUtils.paramIndex = 0;
    }

    //放电过流保护
    void fdglbh(){
        // Over-current protection. For "0009" serials a rated_current of 30 maps to 60 and 40 to
        // 100; any other value is tripled, e.g. 50 gives 150. Other serials use 1.5 times
        // GetMaxCurt, truncated, e.g. 35 gives 52.
        int output;
        int voltCurt;
        byte[] byarray;
        short codeH;

        if(BMSDataClass.VersionDataStruct.GetDevSn().length() > 4){
            if(BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("0009")){
                if(BleDataUtils.rated_current == 30){
                    voltCurt = 60;
                } else if (BleDataUtils.rated_current == 40){
                    voltCurt = 100;
                }else{
                    voltCurt = (int)BleDataUtils.rated_current * 3;
                }
            }
            else{
                voltCurt = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
                voltCurt = (int)(voltCurt * 1.5);
            }
        }
        else{
            voltCurt = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
            voltCurt = (int)(voltCurt * 1.5);
        }

        byarray = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            // Protocol 1 scales by 100 and sends the low byte first, e.g. 150 gives 15000, bytes
            // 0x98 then 0x3A, under code 0xc2 (index 10194). Results above 65535 lose their high
            // bits in the byte casts.
            output = voltCurt * 100;
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xc2;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10194;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
        else{
            // Other protocols send the unscaled value under code 0x08 through CodingSetDataMsg
            // instead of CodingSetDataMsgB.
            output = voltCurt ;
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0x08;
            byte[] inD = BMSDataClass.CodingSetDataMsg((short) codeH, byarray);
            BleDataUtils.paramIndex = 10008;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    //send OM  过流保护
    void fdglbhom(){
        int output;
        int voltCurt;
        byte[] byarray;
        short codeH;

        // OM over-current is three times GetMaxCurt, e.g. 50 gives 150. It is then encoded exactly
        // as in fdglbh.
        voltCurt = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
        voltCurt = voltCurt * 3;

        byarray = new byte[2];
        if (1 == BMSDataClass.mMbsProto) {
            output = voltCurt * 100;
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xc2;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10194;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
        else{
            output = voltCurt ;
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0x08;
            byte[] inD = BMSDataClass.CodingSetDataMsg((short) codeH, byarray);
            BleDataUtils.paramIndex = 10008;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    /**
     * Hard over-current value comes from the HB over-discharge enter value. Readings below 15 are
     * raised by one, e.g. 14 gives 15. Readings of 15 or more are kept, e.g. 20 stays 20. The
     * value is sent without the ×100 scaling.
     */
    void hardfdglbh(){
        int output;
        BleDataUtils.one_cur_step_cnt = 1;
        byte[] byarray;
        short codeH;

        byarray = new byte[2];
        if(BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterValue_int() >= 15){
            output = BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterValue_int();
        }
        else{
            output = BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterValue_int() + 1;
        }

        if (1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xc2;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10194;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
        else{
            // Non-protocol-1 devices pass null to writeParam instead of an encoded message, and
            // paramIndex is not set first.
            BleDataUtils.writeParam((byte[]) null);
            BleDataUtils.paramIndex = 0;
        }
    }

    //放电时限制值
    void fdshglz(){
        int output;
        // "0009" serials send 0xFFFF (bytes FF FF); every other serial sends 600 (bytes 0x58,
        // 0x02) under code 0xc3. Only protocol 1 writes; other protocols send nothing.
        if(BMSDataClass.VersionDataStruct.GetDevSn().length() > 4) {

            if (BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("0009")) {
                output = 0xFFFF;

            } else {
                output = 600;
            }
        }
        else{
            output = 600;
        }

        System.out.println(" xxxxxxxxxxxxx " + output);
        byte[] byarray;
        short codeH;
        byarray = new byte[2];

        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xc3;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10195;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    //OM 放电时限制值
    void fdshglzom(){
        int output;
        int voltCurt;

        // OM discharge limit looked up from GetMaxCurt, e.g. 60 gives 400 (bytes 0x90, 0x01).
        // Unlisted currents fall to 0, and that 0 is still written on protocol 1.
        voltCurt = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
        switch (voltCurt){
            case 30:
                output = 320;
                break;
            case 40:
                output = 480;
                break;
            case 50:
                output = 640;
                break;
            case 60:
                output = 400;
                break;
            case 80:
                output = 560;
                break;
            case 100:
                output = 720;
                break;
            default:
                output = 0;
                break;
        }
        byte[] byarray;
        short codeH;
        byarray = new byte[2];
        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xc3;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10195;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }

    }

    void hardfdshglz(){
        int output;

        // Fixed value 7, sent as {7, 0} under code 0xc3 (index 10195) on protocol 1 only.
        output = 7;

        byte[] byarray;
        short codeH;
        byarray = new byte[2];

        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xc3;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10195;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    //放电持续过流时间
    void fdcxglsj(){
        int output;

        // Discharge duration uses its own layout: the first byte is fixed at 1 and the second is
        // the low byte of 60, giving {1, 60} under code 0xc4.
        output = 60;

        System.out.println(" xxxxxxxxxxxxx  " + output);
        byte[] byarray;
        short codeH;
        byarray = new byte[2];

        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = 1;
            byarray[1] = (byte) (output % 256);
            codeH = (short) 0xc4;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10196;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    //电流平衡阈值
    void o2_dlbhys(){
        int output;

        // Unlike the other writes this one puts the high byte first, so 6 goes out as {0, 6} under
        // code 0xc7 (index 10199).
        output = 6;

        byte[] byarray;
        short codeH;
        byarray = new byte[2];

        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output / 256);
            byarray[1] = (byte) (output % 256);
            codeH = (short) 0xc7;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10199;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    //电流平衡电流
    void o2_dlbhdl(){
        int output;

        // Fixed balance current 500, sent low byte first as {0xF4, 0x01} under code 0xce (index
        // 10206).
        output = 500;

        byte[] byarray;
        short codeH;
        byarray = new byte[2];

        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xce;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10206;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }

    //O M 电流平衡电流
    void om_dlbhdl(){
        int output;
        int voltCurt;

        // OM balance current looked up from GetMaxCurt, e.g. 50 gives 960. Unlisted currents fall
        // back to 500, the same value o2_dlbhdl sends. The result is encoded low byte first under
        // code 0xce.
        voltCurt = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
        switch (voltCurt){
            case 30:
                output = 480;
                break;
            case 40:
                output = 720;
                break;
            case 50:
                output = 960;
                break;
            case 60:
                output = 600;
                break;
            case 80:
                output = 840;
                break;
            case 100:
                output = 1080;
                break;
            default:
                output = 500;
                break;
        }

        byte[] byarray;
        short codeH;
        byarray = new byte[2];

        if(1 == BMSDataClass.mMbsProto) {
            byarray[0] = (byte) (output % 256);
            byarray[1] = (byte) (output / 256);
            codeH = (short) 0xce;
            byte[] inD = BMSDataClass.CodingSetDataMsgB((short) codeH, byarray);
            BleDataUtils.paramIndex = 10206;
            BleDataUtils.writeParam(inD);
            BleDataUtils.paramIndex = 0;
        }
    }


}
