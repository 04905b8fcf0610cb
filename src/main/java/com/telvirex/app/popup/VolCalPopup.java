/*
 * A popup that calibrates voltage from a value the user measured. The new slope is (entered
 * voltage / system voltage) × current slope, where the system voltage and current slope are read
 * as strings from BMSDataClass.VolTmpDataStruct. The result is rounded and written as two
 * low-byte-first bytes, but only when the ratio lies in [0.5, 2] and the new slope is negative.
 * When mMbsProto is 1, the message uses CodingSetDataMsgB with id 132; otherwise it uses
 * CodingSetDataMsg with id 25.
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

public class VolCalPopup extends CenterPopupView {

    private Context context;
    /**
     * Static, so it keeps the last computed slope even when the range check rejects it and nothing
     * is sent.
     */
    public static double newslope;
    public VolCalPopup(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VolCalPopup.this.dismiss();
            }
        });

        findViewById(R.id.bt_volcal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                byte[] sockdata;

                EditText edvolCal=findViewById(R.id.ed_volcal);
                String edvolcal=edvolCal.getText().toString();

                if (StringUtils.isEmpty(edvolcal)){
                    Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
                    return;
                }

                String sysVol=BMSDataClass.VolTmpDataStruct.GetSysVol(); //系统检测的电压
                String Getlope=BMSDataClass.VolTmpDataStruct.GetShuntGain2();//源码当前Slope的值

                double voldata;
                try {
                    voldata = Double.valueOf(edvolcal);
                } catch (NumberFormatException e) {
                    Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.szzbnwk),Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike the typed value, the system voltage and slope strings are parsed without
                // a catch, so a non-numeric string here throws NumberFormatException out of
                // onClick.
                Double systemdata= Double.parseDouble(sysVol);//实际测量值

                System.out.println(""+voldata);
                System.out.println(""+systemdata);
                Double slope= Double.parseDouble(Getlope);

                System.out.println(""+slope);
                // For example, entered 52.0, system 50.0 and slope -1000 give a ratio of 1.04 and
                // a new slope of -1040.
                newslope=(voldata/systemdata)*slope;


                    // The popup closes before the range check, so a rejected value closes it
                    // silently with no write and no toast.
                    VolCalPopup.this.dismiss();

                // A system voltage of 0 makes the ratio infinite or NaN, and both fail this check,
                // so nothing is sent.
                if((0.5<=voldata/systemdata&&voldata/systemdata<=2)&&newslope<0){

                    int checknum=(int)Math.round(newslope) ;
                    byte[] tmpData=new byte[2];
                    // The rounded slope is stored as 16-bit two's complement, low byte first.
                    // -1040 becomes 0xFBF0, giving bytes [0xF0, 0xFB].
                    tmpData[0]= (byte) ((checknum)&0xFF);
                    tmpData[1]= (byte) ((checknum>>8)&0xFF);

                    if (1==BMSDataClass.mMbsProto) {
                        sockdata= BMSDataClass.CodingSetDataMsgB((short) 132, tmpData);
                    }else{
                        sockdata= BMSDataClass.CodingSetDataMsg((short) 25, tmpData);
                    }


                    BleDataUtils.paramIndex=10025;
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The 10025 set before the 400 ms pause is replaced by SET_PARA_OFFSET for the
                    // write itself, and both are cleared to 0 afterwards.
                    BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                    BleDataUtils.writeParam(sockdata);
                    BleDataUtils.paramIndex=0;
                }


            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.vol_cal_popup;
    }

}
