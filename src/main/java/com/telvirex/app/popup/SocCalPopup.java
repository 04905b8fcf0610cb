/*
 * A popup that reads a state-of-charge value typed by the user, packs it into two bytes and writes
 * it as a set-parameter message through BleDataUtils. When BMSDataClass.mMbsProto is 1, the
 * message is built with CodingSetDataMsgB and id 120, a fixed 0x01 in the first byte and the value
 * in the second. Otherwise it uses CodingSetDataMsg with id 3 and the value split low byte first.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

public class SocCalPopup extends CenterPopupView {

    private Context context;

    public SocCalPopup(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SocCalPopup.this.dismiss();
            }
        });

        findViewById(R.id.bt_soccal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] tmpData=new byte[2];
                byte[] soccaldata;
                EditText edSoccal=findViewById(R.id.ed_soccal);
                String edsoccal=edSoccal.getText().toString();

                // Empty input and non-numeric input show the same toast, and nothing is sent in
                // either case.
                if (StringUtils.isEmpty(edsoccal)){
                    Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
                    return;
                }
                double socdata;
                try {
                    socdata = Double.valueOf(edsoccal);
                } catch (NumberFormatException e) {
                    Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1==BMSDataClass.mMbsProto){
                    // `% 256` keeps the fraction and the int cast then truncates it, so 75.6
                    // becomes 75. Values of 256 and above wrap: 300 gives 44.
                    tmpData[1]= (byte) (int) (socdata%256);
                    tmpData[0]= (byte)0x01;
                    soccaldata= BMSDataClass.CodingSetDataMsgB((short) 120, tmpData);
                }else{
                    // Low byte first, then high byte. For 300: 300 % 256 = 44, and 300 / 256 =
                    // 1.17, which narrows to 1, giving bytes [44, 1].
                    tmpData[0]= (byte) (int) (socdata%256);
                    tmpData[1]= (byte) (socdata/256);
                    soccaldata= BMSDataClass.CodingSetDataMsg((short) 3, tmpData);
                }

                SocCalPopup.this.dismiss();

                // paramIndex is 10120 only while the write happens and is reset to 0 afterwards.
                // The 400 ms sleep runs on the thread delivering the click, after the popup has
                // been dismissed.
                BleDataUtils.paramIndex=10120;
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BleDataUtils.writeParam(soccaldata);
                BleDataUtils.paramIndex=0;

            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.soc_cal_popup;
    }
}
