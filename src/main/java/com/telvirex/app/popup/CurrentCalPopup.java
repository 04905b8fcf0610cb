/*
 * Lets the user enter a measured current and derives a new shunt gain from it. The entered value
 * is divided by the current the device reports, and that ratio scales the gain read from
 * BMSDataClass.VolTmpDataStruct. The result is stored in the static newslope. It is sent over BLE
 * as a two-byte set-parameter message only when the ratio lies from 0.5 to 2.0 and the gain is
 * negative.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

public class CurrentCalPopup extends CenterPopupView {
    private Context context;
    TextView tvSlopeNow;
    /**
     * Last computed gain; it is set on every accepted entry, including entries that are not sent.
     */
    public static double newslope;


    public CurrentCalPopup(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.current_cal_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText edcurcal = findViewById(R.id.ed_curcal);
        // When the reported current is negative, the field starts as "-" with the cursor after it,
        // so the user types only the digits.
        if(BMSDataClass.VolTmpDataStruct.Current < 0){
            edcurcal.setText("-");
            edcurcal.setSelection(1);
        }
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentCalPopup.this.dismiss();
            }
        });
        findViewById(R.id.bt_curcal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String s1 = edcurcal.getText().toString();
                // An empty field or a lone minus sign is rejected before parsing.
                if (StringUtils.isEmpty(s1) || s1.equals("-")) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }
                String s2 = BMSDataClass.VolTmpDataStruct.GetCurrent();
                String s3 = BMSDataClass.VolTmpDataStruct.GetShuntGain();
                Double d1;
                try {
                    d1 = Double.parseDouble(s1);
                } catch (NumberFormatException e) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }
                Double d2 = Double.parseDouble(s2);
                Double slope = Double.parseDouble(s3);
                // Example: an entry of 11 with a reported 10 and a gain of -200 gives a ratio of
                // 1.1 and a newslope of -220. A reported current of 0 makes the ratio infinite or
                // NaN, which fails the range check below.
                newslope = d1 / d2 * slope;
                CurrentCalPopup.this.dismiss();
                    if(0.5<=d1/d2&&d1/d2<=2.0){
                        if(newslope<0){
                            // The rounded gain is split low byte first, so -220 becomes 0x24 then
                            // 0xFF. Only its low 16 bits are kept.
                            int intValue = (int) Math.round(newslope);
                            byte[] s = new byte[2];
                            s[0] = (byte) (intValue & 0xFF);
                            s[1] = (byte) ((intValue >> 8) & 0xFF);

                            byte[] resultMsg;
                            // Protocol 1 uses CodingSetDataMsgB with parameter 130; any other
                            // value uses CodingSetDataMsg with 25. The paramIndex set here holds
                            // only through the 400 ms sleep on the click thread. It is then
                            // replaced for the write and cleared to 0 afterward.
                            if (1 == BMSDataClass.mMbsProto) {
                                resultMsg = BMSDataClass.CodingSetDataMsgB((short) 130, s);//0x82
                                BleDataUtils.paramIndex = 10130;
                            } else {
                                resultMsg = BMSDataClass.CodingSetDataMsg((short) 25, s);//0x19
                                BleDataUtils.paramIndex = 10025;
                            }
                            try {
                                Thread.sleep(400);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(resultMsg);
                            BleDataUtils.paramIndex = 0;
                        }
                    }
            }
        });
    }
}
