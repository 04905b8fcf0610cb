/*
 * Writes a batch of up to ten device settings to the connected board from a popup with a confirm
 * button. Confirm starts a worker thread that may first unlock settings, then runs each step whose
 * bit is set in BleDataUtils.setflag, in a fixed order, using values held in the
 * BleDataUtils.oneclick_* fields. Each step builds a two-byte frame with BMSDataClass and sends it
 * through writeParam_tree, which resends until readRecv sees a reply with the matching address
 * flagged in BleDataUtils. Progress goes to BleDataUtils.oneclickjd and the outcome to oneclickin
 * (1 done, 2 stopped), with Specialflag raised while the batch runs.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import org.greenrobot.eventbus.EventBus;

public class OneclickWritein extends CenterPopupView {
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener listener;
    private boolean clok_flag;
    Context context;
    EditText shuntnum_new;
    /**
     * Read once, when the popup is constructed, from the app-wide default preferences, so a later
     * change to appflag is not seen by this instance.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag = sharedPreferences.getInt("appflag", 0);

    public OneclickWritein(Context context) {
        super(context);
    }

    public OneclickWritein(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller's listener runs first; then the batch starts on its own thread and the popup
        // closes without waiting for it.
        findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
                setsoftincreasecurr();
            }
        });
    }


    /**
     * The reply flag in BleDataUtils is cleared on every call that finds it set, so a reply whose
     * address differs from addr is dropped and the caller keeps waiting for the next one.
     */
    public boolean omcheckNewRevBoard(int addr) {
        boolean flag = false;
        if (BleDataUtils.oneclick_sj) {
            BleDataUtils.oneclick_sj = false;
            System.out.println("lcyaddr" + addr);
            System.out.println("lcy BleDataUtils.oneclick_addr" + BleDataUtils.oneclick_addr);
            if (addr == BleDataUtils.oneclick_addr) return true;
        }
        return flag;
    }

    /**
     * Polls every 50 ms until a matching reply arrives or waitTimeMS passes; with 1000 the check
     * runs at 0, 50, … 1000 ms, 21 times, so the wait lasts about 1050 ms at most. An interrupt
     * during the sleep ends the wait as a failure.
     */
    private boolean readRecv(int waitTimeMS, int addr) {
        int readTime = 0;
        boolean isReadDt = false;
        while (readTime <= waitTimeMS && !isReadDt) {
            isReadDt = omcheckNewRevBoard(addr);
            if (isReadDt) break;
            else {
                try {
                    Thread.sleep(50);
                    readTime += 50;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return isReadDt;
    }

    /**
     * Sends buf and waits for its reply, resending on timeout; iTimes is the number of sends
     * allowed, so 3 gives at most three attempts and 0 returns false without sending. Returns true
     * as soon as one attempt is answered.
     */
    public boolean writeParam_tree(byte[] buf, int iTimes) {
        boolean needRetry;
        do {
            iTimes--;
            if (iTimes < 0) return false;
            BleDataUtils.writeParam(buf);
            // The reply is matched by the address carried in bytes 2 and 3 of the frame, high byte
            // first.
            int addr = (buf[2] << 8) | buf[3];
            needRetry = !readRecv(1000, addr);
        } while (needRetry);
        needRetry = true;
        return needRetry;
    }


    /**
     * Runs on a new thread because every step sleeps and blocks waiting for replies; dismiss()
     * below runs at once on the calling thread.
     */
    private void setsoftincreasecurr() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Specialflag stays true for the whole batch and is cleared on every exit path
                    // except an interrupt.
                    BleDataUtils.Specialflag = true;
                    clok_flag = false;
                    sleep(800);
                    // checkLock may write an unlock and set clok_flag; from then on every exit,
                    // failed or not, writes the lock back first.
                    checkLock();
                    BleDataUtils.oneclickjd = 1;
                // Steps run in this order of setflag bits: 5, 8, 6, 7, 0, 1, 2, 3, 4, 9;
                // oneclickjd rises from 1 to 11 as steps succeed and to 12 after relocking.
                if (((BleDataUtils.setflag >> 5) & 0x01) != 0) {
                    sleep(800);
                    if (!dclx()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        // A failed step stops the batch; the remaining steps are not run, but
                        // settings unlocked by checkLock are locked again first.
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 2;
                        Thread.sleep(1000);
                        }
                    }
                    if (((BleDataUtils.setflag >> 8) & 0x01) != 0) {
                        sleep(800);
                        if (!cssz()) {
                            if (clok_flag) Lock();
                            BleDataUtils.Specialflag = false;
                            BleDataUtils.oneclickin = 2;
                            return;
                        } else {
                            BleDataUtils.oneclickjd = 3;
                            Thread.sleep(1000);
                            }
                    }
                // The steps for bits 6 and 7 don't stop the batch when they fail; only oneclickjd
                // is left unchanged, and the 1 s pause runs either way.
                if (((BleDataUtils.setflag >> 6) & 0x01) != 0) {
                    sleep(800);
                    if (xysz485()) {
                        BleDataUtils.oneclickjd = 4;
                        }
                    Thread.sleep(1000);
                    }
                if (((BleDataUtils.setflag >> 7) & 0x01) != 0) {
                    sleep(800);
                    if (xyszcan()) {
                        BleDataUtils.oneclickjd = 5;
                        }
                    Thread.sleep(1000);
                    }
                // When bit 0 is set, dljz below also scales its value by the same oneclick_rap
                // written here.
                if (((BleDataUtils.setflag >> 0) & 0x01) != 0) {
                    sleep(800);
                    if (!rlsz()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 6;
                        }
                    }
                if (((BleDataUtils.setflag >> 1) & 0x01) != 0) {
                    sleep(800);
                    if (!dccmz()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 7;
                        }
                    }
                if (((BleDataUtils.setflag >> 2) & 0x01) != 0) {
                    sleep(1000);
                    if (!fdglz()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 8;
                        }
                    }
                if (((BleDataUtils.setflag >> 3) & 0x01) != 0) {
                    sleep(800);
                    if (!cddwbjz()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 9;
                        }
                    }
                if (((BleDataUtils.setflag >> 4) & 0x01) != 0) {
                    sleep(800);
                    if (!dljz()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 10;
                        }
                    }
                if (((BleDataUtils.setflag >> 9) & 0x01) != 0) {
                    sleep(800);
                    if (!ycyh()) {
                        if (clok_flag) Lock();
                        BleDataUtils.Specialflag = false;
                        BleDataUtils.oneclickin = 2;
                        return;
                    } else {
                        BleDataUtils.oneclickjd = 11;
                    }
                    }
                // With no failed step, settings unlocked by checkLock are locked again before the
                // batch reports success through oneclickin = 1.
                if (clok_flag) {
                    sleep(800);
                    Lock();
                    BleDataUtils.oneclickjd = 12;
                }
                    Thread.sleep(1000);
                    BleDataUtils.Specialflag = false;
                    BleDataUtils.oneclickin = 1;
                } catch (InterruptedException e) {
                    // An interrupt ends the thread with an unchecked exception, leaving
                    // Specialflag set and oneclickin unchanged.
                    throw new RuntimeException(e);
                }

            }
        }.start();
        dismiss();
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.confirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_oneclick_writein_new;
    }

    @Override
    protected int getMaxWidth() {
        // Limits the popup to 92% of the window width.
        return (int) (XPopupUtils.getWindowWidth(getContext()) * 0.92f);
    }

    /**
     * Unlocks only when the board reports locked type 1, mMbsProto is 1 and the software version's
     * low byte is above 115 (116 qualifies, 115 does not); oneclick records 0 when the unlock is
     * sent and 1 otherwise.
     */
    void checkLock() {
        byte flag = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        int ver = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xff;

        if((flag == 1)&&(1 == BMSDataClass.mMbsProto)&&(ver > 115))
        {
            BleDataUtils.oneclick = 0;
            byte[] pwd = {0x00,0x00};
            byte[] mbsdata = BMSDataClass.CodingSetDataMsg((short) 1051, pwd);
            // paramIndex holds 10000 plus the parameter number during the write and is reset to 0
            // after it.
            BleDataUtils.paramIndex = 1051+10000;
            writeParam_tree(mbsdata, 3);
            BleDataUtils.paramIndex = 0;
            // clok_flag is set after the unlock write whether or not that write was answered.
            clok_flag = true;
        }else BleDataUtils.oneclick = 1;
    }

    void Lock(){
        // {1, 0} to parameter 1051 pairs with the {0, 0} that checkLock sends, again with up to
        // three attempts.
        byte[] cLock = {0x01, 0x00};
        byte[] mbsdata = BMSDataClass.CodingSetDataMsg((short) 1051, cLock);
        BleDataUtils.paramIndex = 1051+10000;
        writeParam_tree(mbsdata, 3);
        BleDataUtils.paramIndex = 0;
    }

    /**
     * Sends oneclick_rap in tenths, low byte first, to parameter 118; e.g. 100 becomes 1000, sent
     * as 232 and 3 (3 × 256 + 232 = 1000). Outside 0.1 to 4000 it posts an out-of-range
     * MessageEvent and fails.
     */
    boolean rlsz() {
        double rlxx = BleDataUtils.oneclick_rap*10;
        byte[] rlxx_e = new byte[2];
        if (rlxx < 1 || rlxx > 40000) {
            EventBus.getDefault().post(new MessageEvent("0x12",getResources().getString(R.string.newrlfwbd)));
            return false;
        }
        rlxx_e[0] = (byte) (rlxx % 256);
        rlxx_e[1] = (byte) (rlxx / 256);
        byte[] rlxx_mbs = BMSDataClass.CodingSetDataMsgB((short) 118, rlxx_e);
        if (!writeParam_tree(rlxx_mbs,3)) return false;
        BleDataUtils.paramIndex = 0;
        return true;
    }

    /**
     * Sends oneclick_ov in thousandths to parameter 169, only when mMbsProto is 1; e.g. 3.65
     * rounds to 3650, sent as 66 and 14. Values outside 2.0 to 4.35 post a message and fail.
     */
    boolean dccmz() {
        double ov = Math.round(BleDataUtils.oneclick_ov*1000);
        byte[] ov_e = new byte[2];
        if (ov < 2000 || ov > 4350)  {
            EventBus.getDefault().post(new MessageEvent("0x12",getResources().getString(R.string.gyfwbd_v)));
            return false;
        }
        if (1 == BMSDataClass.mMbsProto) {
            ov_e[0] = (byte) (ov % 256);
            ov_e[1] = (byte) (ov / 256);
            byte[] ov_mbs = BMSDataClass.CodingSetDataMsgB((short) 169, ov_e);
            if (!writeParam_tree(ov_mbs,3)) return false;
            BleDataUtils.paramIndex = 0;
            return true;
        }
        return false;
    }

    /**
     * Truncates oneclick_ocdsg to an int, accepts 0 to 600 and sends it times 100, low byte first,
     * to parameter 194 when mMbsProto is 1; e.g. 200 becomes 20000, sent as 32 and 78. Out of
     * range it fails without posting a message.
     */
    boolean fdglz() {
        int fdbh =(int) BleDataUtils.oneclick_ocdsg;
        if((fdbh < 0)||(fdbh>600))
        {
            return false;
        }
        byte[] param = new byte[2];
        int value = fdbh * 100;
        if (1 == BMSDataClass.mMbsProto) {
            param[0] = (byte) (value % 256);
            param[1] = (byte) (value / 256);
            byte[] mbsstr = BMSDataClass.CodingSetDataMsgB((short) 194, param);
            if (!writeParam_tree(mbsstr,3)) return false;
            BleDataUtils.paramIndex = 0;
            return true;
        }
        return false;
    }

    /**
     * Accepts -40 to 40, shifts it by 40 into 0 to 80 and sends it in byte 1, with byte 0 fixed at
     * 1, to parameter 201; e.g. -5 becomes 35. The int cast truncates toward zero, so -5.5 gives
     * 34.5, then 34.
     */
    boolean cddwbjz() {
        double wdbj = BleDataUtils.oneclick_utchg;
        byte[] dwbj_e = new byte[2];
        if ((wdbj < -40) || (wdbj > 40)) {
            EventBus.getDefault().post(new MessageEvent("0x12",getResources().getString(R.string.dwfwbd)));
            return false;
        }
        wdbj = (int) (wdbj + 40);
        dwbj_e[1] = (byte) (wdbj % 256);
        dwbj_e[0] = (byte) 1;
        byte[] dwbj_con = BMSDataClass.CodingSetDataMsgB((short) 201, dwbj_e);
        if (!writeParam_tree(dwbj_con,3)) return false;
        BleDataUtils.paramIndex = 0;
        return true;
    }

    /**
     * oneclick_dljz must be 0.5 to 1.5 (50 to 150 once multiplied by 100); the value sent to
     * parameter 119 is that figure over 10 times the capacity, e.g. 0.5 → 50 → 5 × 100 = 500, sent
     * as 244 and 1.
     */
    boolean dljz() {
        double dlmh = BleDataUtils.oneclick_dljz *100;
        byte[] param = new byte[2];
        if (dlmh < 50 || dlmh > 150 ) return false;
        // The capacity is oneclick_rap when setflag bit 0 is set, otherwise the rated capacity
        // read from BMSDataClass.
        if (((BleDataUtils.setflag >> 0) & 0x01) != 0) {
            dlmh = (int)((dlmh/10)*BleDataUtils.oneclick_rap);
        }else {
            dlmh = (int)((dlmh/10)*BMSDataClass.VolTmpDataStruct.GetRateDoubleCap());
        }
        dlmh = new Double(dlmh).intValue();
        param[0] = (byte) (dlmh % 256);
        param[1] = (byte) (dlmh / 256);
        byte[] dl = BMSDataClass.CodingSetDataMsgB((short) 119, param);
        if (!writeParam_tree(dl,3)) return false;
        BleDataUtils.paramIndex = 0;
        return true;
    }

    /**
     * -1 in oneclick_ycyh means no value; otherwise its low byte goes to parameter 1039 through
     * CodingSetDataMsg, with byte 1 zero.
     */
    boolean ycyh () {
        byte[] param2 = new byte[2];
        byte ycyh =(byte) BleDataUtils.oneclick_ycyh;
        if(ycyh == -1) return false;
        param2[0] = ycyh;
        param2[1] = 0;
        byte[] ycyh_con = BMSDataClass.CodingSetDataMsg((short) 1039,param2);
        if (!writeParam_tree(ycyh_con,3)) return false;
        BleDataUtils.paramIndex = 0;
        return true;
    }

    /**
     * Sends byte 0 = 1 and byte 1 = oneclick_cssz mod 256 to parameter 75, e.g. 16 gives {1, 16};
     * dclx writes the same parameter with byte 0 = 0.
     */
    boolean cssz () {
        int cssz = (int)BleDataUtils.oneclick_cssz;
        byte[] param = {0x01,0x00};
        param[1] = (byte) (cssz % 256);
        param[0] = (byte) (1);
        byte[] cucssz = BMSDataClass.CodingSetDataMsgB((short) 75,param);
        if (!writeParam_tree(cucssz,3)) return false;
        BleDataUtils.paramIndex = 0;
        return true;
    }

    /**
     * Unless mMbsProto is 1, clxh stays -1 and the step fails, so the block below is reached only
     * for protocol 1; it sends {0, oneclick_dclx mod 256} to parameter 75.
     */
    boolean dclx () {
        int clxh = (-1);
        if (1 == BMSDataClass.mMbsProto) {
            clxh = (int) BleDataUtils.oneclick_dclx;
        }
        if (clxh == -1) return false;
        byte[] param = {0x00,0x00};
        if (1 == BMSDataClass.mMbsProto) {
            param[1] = (byte) (clxh % 256);
            param[0] = (byte) 0;
            byte[] chargeinfo = BMSDataClass.CodingSetDataMsgB((short) 75,param);
            if (!writeParam_tree(chargeinfo,3)) return false;
            BleDataUtils.paramIndex = 0;
        }
        return true;
    }

    /**
     * Needs mMbsProto 1 and protoConfisupport 1; it then sends {1, low byte of oneclick_xysz} to
     * parameter 58, and fails otherwise.
     */
    boolean xysz485 (){
        byte[] param2 = new byte[2];
        byte store = (byte) BleDataUtils.oneclick_xysz;
        if (1 == BMSDataClass.mMbsProto && 1 == BMSDataClass.VersionDataStruct.protoConfisupport) {
            param2[0] = (byte)0x01;
            param2[1] = (byte) store;
            byte[] data = BMSDataClass.CodingSetDataMsg((short) 58, param2);
            if (!writeParam_tree(data,3)) return false;
            BleDataUtils.paramIndex = 0;
            return true;
        }
        return false;
    }

    /**
     * Same frame as xysz485 but to parameter 59; both steps send the one oneclick_xysz value.
     */
    boolean xyszcan (){
        byte[] param2 = new byte[2];
        byte store = (byte) BleDataUtils.oneclick_xysz;
        if (1 == BMSDataClass.mMbsProto && 1 == BMSDataClass.VersionDataStruct.protoConfisupport) {
            param2[0] = (byte)0x01;
            param2[1] = (byte) store;
            byte[] data = BMSDataClass.CodingSetDataMsg((short) 59, param2);
            BleDataUtils.paramIndex = 0;
            if (!writeParam_tree(data, 3)) return false;
            return true;
        }
        return false;
    }

}
