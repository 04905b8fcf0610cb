/*
 * A dialog that turns a residual capacity in Ah into a whole SOC percent of the rated capacity and
 * writes it through BleDataUtils. The rated capacity comes from register 118, so while that
 * register is 0 every entry is refused. The frame layout depends on BMSDataClass.mMbsProto at the
 * moment of sending.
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

import java.text.DecimalFormat;

/**
 * Sets the residual capacity (剩余容量) of the coulomb meter. No register of its own is known, so
 * the capacity is written as the SOC it stands for: residual Ah / rated Ah × 100, through the SOC
 * preset of SocCalPopup (register 120, or command 3 on the old protocol).
 */
public class setCurCapPopup extends CenterPopupView {
    private Context context;

    public setCurCapPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.set_curcap_popup;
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
        findViewById(R.id.bt_curcap).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ((TextView) findViewById(R.id.ed_curcap)).getText().toString();
                if (StringUtils.isEmpty(text)) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Register 118 holds 0.1 Ah steps, so a raw 1000 reads as 100.0 Ah.
                double rated = BMSDataClass.VolTmpDataStruct.GetRateDoubleCap();
                double value;
                try {
                    value = Double.valueOf(text);
                } catch (NumberFormatException e) {
                    // An unparsable entry becomes -1 and fails the value < 0 test.
                    value = -1;
                }
                // Accepted from 0 up to the rated capacity, e.g. 50 of 100 Ah gives SOC 50.
                if (rated <= 0 || value < 0 || value > rated) {
                    // The toast shows the accepted range, e.g. "0" to "100" for 100.0 Ah, since
                    // the #.# pattern drops a trailing .0.
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.fwxzalarm, "0", new DecimalFormat("#.#").format(rated)), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rounded to the nearest percent: 33.3 of 100 Ah gives 33, and 0.4 of 100 Ah gives
                // 0.
                int soc = (int) Math.round(value / rated * 100);
                byte[] tmpData = new byte[2];
                byte[] sendData;
                // Table B takes [0x01, soc] at register 120; otherwise [soc, 0] goes out with 3 in
                // the register field, since CodingSetDataMsg builds the same frame as
                // CodingSetDataMsgB.
                if (1 == BMSDataClass.mMbsProto) {
                    tmpData[0] = (byte) 0x01;
                    tmpData[1] = (byte) soc;
                    sendData = BMSDataClass.CodingSetDataMsgB((short) 120, tmpData);
                } else {
                    tmpData[0] = (byte) soc;
                    tmpData[1] = (byte) 0;
                    sendData = BMSDataClass.CodingSetDataMsg((short) 3, tmpData);
                }
                dismiss();
                // 10120 is the same 10000-plus-register value ZgyPopup uses, set even when command
                // 3 is sent; it is back to 0 after the write.
                BleDataUtils.paramIndex = 10120;
                // The pause runs inside the click handler after dismiss is called, so the write
                // goes out about 400 ms later.
                try {
                    Thread.sleep(400);//等待400ms再发送
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BleDataUtils.writeParam(sendData);
                BleDataUtils.paramIndex = 0;
                Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
