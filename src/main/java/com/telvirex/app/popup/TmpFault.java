/*
 * A confirmation popup whose confirm button runs a background command sequence over BLE and
 * dismisses immediately. The sequence may first send command 1051 with two zero bytes (checkLock).
 * It then sends command 1010 (tmp_fault), and if the first 1051 was sent, it sends 1051 again with
 * an empty payload (Lock) on both the success and the failure path. Every send goes through
 * writeParam_tree, which retries and waits for a reply reported in the static
 * BleDataUtils.oneclick_sj and oneclick_addr fields. The outcome is published only through static
 * BleDataUtils fields: tmponeclickin is 1 on success or 2 on failure, and tmp_fault_in is 1 on
 * success.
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
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

public class TmpFault extends CenterPopupView {


    private View.OnClickListener confirmClickListener;
    private View.OnClickListener listener;
    EditText shuntnum_new;
    Context context;
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag=sharedPreferences.getInt("appflag", 0);
    /**
     * Set to true by checkLock when it sent the first 1051. It tells the background sequence to
     * send the closing 1051.
     */
    private boolean clok_flag;

    public TmpFault(Context context) {
        super(context);

    }

    public TmpFault(Context context, View.OnClickListener listener) {
        super(context);
        this.listener=listener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.bt_Close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TmpFault.this.dismiss();
            }
        });

        findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external confirm listener runs before the sequence starts.
                if(confirmClickListener!=null){

                    confirmClickListener.onClick(v);

                }
                settmpfault();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tmp_fault;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }



    public void setOnConfirmClickListener(View.OnClickListener confirmCli) {
        confirmClickListener = confirmCli;
    }

    @Override
    protected int getMaxWidth() {
        // 92% of the window width; for example, 1080 px gives 993.6, truncated to 993.
        return (int) (XPopupUtils.getWindowWidth(getContext())  * 0.92f);
    }

    /**
     * The reply flag is consumed whenever it is set, even when the address does not match, so a
     * reply for another index is dropped. The method returns true only for a flagged reply whose
     * address equals `index`.
     */
    public boolean omcheckNewRevBoard(int index) {

        if (BleDataUtils.oneclick_sj != false) {
            BleDataUtils.oneclick_sj = false;
            System.out.println(""+index);
            System.out.println("lcy BleDataUtils.oneclick_addr"+BleDataUtils.oneclick_addr);
            if (index == BleDataUtils.oneclick_addr) {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls every 50 ms while waitTime <= timeout. With 1000 this checks 21 times (at 0, 50 … 1000
     * ms). An interrupt returns false at once.
     */
    private boolean readRecv(int timeout, int index) {
        int waitTime = 0;
        while (waitTime <= timeout) {
            if (omcheckNewRevBoard(index)) {
                return true;
            }
            try {
                Thread.sleep(50);
                waitTime += 50;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The expected reply index is built from bytes 2 and 3 of the encoded message. The
     * pre-decrement means retry 3 allows 3 sends (2, 1, 0 remaining) and fails on the fourth pass;
     * each send waits about 1 s for a reply.
     */
    public boolean writeParam_tree(byte[] data, int retry) {
        boolean sendcess = false;
        int sendindex = -1;
        sendindex = data[2] << 8 | data[3];//返回正确的下标组号
        do {
            //如果重试次数等于0，则认为写入失败
            if (--retry < 0) {
                return false;
            }
            //发送指令
            BleDataUtils.writeParam(data);
            //读取是否回复
            sendcess = readRecv(1000, sendindex);
        } while (!sendcess);
        return sendcess;
    }




    /**
     * The sequence runs on a new thread so its sleeps and polling stay off the caller's thread.
     * The popup is dismissed right after the thread starts, not when the sequence finishes.
     * Specialflag and tmp_fault_button stay raised for the whole sequence and are lowered on both
     * exit paths.
     */
    private void settmpfault(){
        new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            BleDataUtils.Specialflag=true;
                            BleDataUtils.tmp_fault_button=1;
                            clok_flag=false;
                            Thread.sleep(800);

                            checkLock();
                            Thread.sleep(800);
                            if (!tmp_fault()){
                                // Even after a failed 1010, the closing 1051 is still sent if the
                                // first one was.
                                if (clok_flag) Lock();
                                BleDataUtils.Specialflag=false;
                                BleDataUtils.tmponeclickin=2;
                                BleDataUtils.tmp_fault_button=0;
                                return;
                            }
                            BleDataUtils.tmp_fault_in=1;
                            if(clok_flag){
                                Thread.sleep(800);
                                Lock();
                               }
                            Thread.sleep(1000);
                            BleDataUtils.Specialflag=false;
                            BleDataUtils.tmponeclickin=1;
                            BleDataUtils.tmp_fault_button=0;
                        } catch (InterruptedException e) {
                            // An interrupt during any pause ends the thread with an exception, and
                            // the static flags are left as they were.
                            throw new RuntimeException(e);
                        }
                    }
                }.start();
                TmpFault.this.dismiss();
    }


    /**
     * The first 1051 is sent only when the locked type is 1, the protocol is 1 and the low byte of
     * the software version is above 115. oneclick records which branch ran: 0 when sent, 1 when
     * skipped. clok_flag becomes true even if that write gets no reply.
     */
    void checkLock(){
            byte lockedtype= BMSDataClass.VersionDataStruct.GetSettingLockedType();
            int versionlo= BMSDataClass.VersionDataStruct.GetSoftVersionValue()&0xff;
            if (lockedtype==1&&1==BMSDataClass.mMbsProto&&versionlo>115) {
                BleDataUtils.oneclick=0;
                byte[] okdata=new byte[2];
                okdata[0]=0;okdata[1]=0;
                byte[] dataBytes = BMSDataClass.CodingSetDataMsg((short) 1051, okdata);
                BleDataUtils.paramIndex=10000+1051;
                writeParam_tree(dataBytes, 3);
                BleDataUtils.paramIndex=0;
                clok_flag=true;
            }else{
                BleDataUtils.oneclick=1;
            }
    }

    void Lock(){
            byte[] okdata=new byte[0];
            byte[] dataBytes = BMSDataClass.CodingSetDataMsg((short) 1051, okdata);
            BleDataUtils.paramIndex=10000+1051;
            writeParam_tree(dataBytes, 3);
            BleDataUtils.paramIndex=0;
    }


    /**
     * Returns false as soon as all three attempts of 1010 go unanswered. In that case paramIndex
     * still holds 11010 when the method returns.
     */
    boolean tmp_fault(){

            boolean sendcs;
            int tmpint=1010;
            byte[] tmpData=new byte[0];
            byte[] dataBytes= BMSDataClass.CodingSetDataMsg((short) tmpint, tmpData);
            BleDataUtils.paramIndex=10000+tmpint;

                sendcs=writeParam_tree(dataBytes,3);
                if (!sendcs){
                    return false;
                }
                BleDataUtils.paramIndex=0;


        return true;
    }


}
