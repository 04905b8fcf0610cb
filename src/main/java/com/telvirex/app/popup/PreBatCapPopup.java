/*
 * Shows a popup where the user enters a capacity value. On confirm, the value is validated,
 * encoded as a two-byte little-endian integer in tenths, wrapped in a set-data message for
 * whichever protocol BMSDataClass.mMbsProto selects, and written over BLE. Each failed check shows
 * a toast and keeps the popup open, while success dismisses it and shows a confirmation toast.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

public class PreBatCapPopup  extends CenterPopupView {
    private static String TAG = "ParamSettingActivity";
    private  Context context =null;

    public PreBatCapPopup(Context context) {
        super(context);
        this.context=context;

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pre_batcap_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_rlsz).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = findViewById(R.id.ed_rlsz_now);
                String ed_rlsz_now=tv.getText().toString();
                if(StringUtils.isEmpty(ed_rlsz_now))
                {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }




                // Only empty text is rejected above. Text that is not a number is
                // rejected here.
                double tempvalue;
                try {
                    tempvalue = Double.valueOf(ed_rlsz_now);
                } catch (NumberFormatException e) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.fwxzalarm,"1","999.9"), Toast.LENGTH_SHORT).show();
                    return;
                }

                byte cmdbyte[]=new byte[2];
                byte send_data[]=null;
                // The value is scaled by 10 so one decimal place survives as an integer, which
                // makes the accepted 1–9999 after scaling equal to input 0.1–999.9. Example: 123.4
                // becomes 1234.
                tempvalue=tempvalue*10;

                if(tempvalue<1 ||tempvalue>9999)
                {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.fwxzalarm,"1","999.9"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Protocol 1 uses the B message builder with code 118, and any other value uses
                // the other builder with code 0x04. The payload bytes are the same in both.
                if(1==BMSDataClass.mMbsProto)
                {
                    // The low byte goes first: 1234 % 256 = 210 goes in cmdbyte[0], and 1234 / 256
                    // = 4.8, narrowed to 4, goes in cmdbyte[1]. Digits past the first decimal stay
                    // as a fraction and are dropped by the byte cast.
                    cmdbyte[0]= (byte)(tempvalue%256);//小端在前
                    cmdbyte[1]= (byte)(tempvalue/256);
                    send_data= BMSDataClass.CodingSetDataMsgB((short)118,cmdbyte);
                }
                else
                {
                    cmdbyte[0]= (byte)(tempvalue%256);//小端在前
                    cmdbyte[1]= (byte)(tempvalue/256);
                    send_data= BMSDataClass.CodingSetDataMsg((short)0x04,cmdbyte);
                }
                // paramIndex holds this value for the duration of the write and is reset to 0
                // right after it.
                BleDataUtils.paramIndex=10118;//预设容里

                try {
                    // onClick runs on the main thread, so this pause holds the UI for 400 ms
                    // before the write.
                    Thread.sleep(400);//等待400ms再发送
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BleDataUtils.writeParam(send_data);
                BleDataUtils.paramIndex=0;
                dismiss();
                Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
            }
        });





    }
}
