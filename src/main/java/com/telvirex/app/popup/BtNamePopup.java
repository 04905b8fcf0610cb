/*
 * Dialog for setting the Bluetooth name. It checks the typed text's byte length for the active
 * protocol, encodes a set-parameter message and writes it through BleDataUtils. Closing the dialog
 * with the icon sends nothing.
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

public class BtNamePopup extends CenterPopupView {

    private  static String TAG = "ParamSettingActivity";
    private Context context;
    public BtNamePopup(Context context) {
        super(context);
        this.context = context;

    }
    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BtNamePopup.this.dismiss();

            }
        });


        findViewById(R.id.bt_btname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input is rejected with a toast, and the dialog stays open.
                String  value = ((TextView)findViewById(R.id.ed_btname)).getText().toString();
                if(StringUtils.isEmpty(value)) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }
                byte[] sData;
                // Protocol 1 needs exactly 4 bytes, sent with command 0x29 via CodingSetDataMsgB;
                // any other protocol value needs exactly 7 bytes, sent with 0x22 via
                // CodingSetDataMsg.
                if(1==BMSDataClass.mMbsProto) {
                    // Length is counted in bytes of the default charset, which is UTF-8 on
                    // Android, so one Chinese character counts as 3 bytes; for example, "AB中" is 5
                    // bytes.
                    byte[] btValue = value.getBytes();
                    if(4 == btValue.length) {
                        sData = BMSDataClass.CodingSetDataMsgB((short) 0x29, btValue);
                    }else{
                        Toast.makeText(context.getApplicationContext(), "字符长度必须为4", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    byte[] btValue = value.getBytes();
                    if(7 == btValue.length) {
                        sData = BMSDataClass.CodingSetDataMsg((short)0x22,  btValue);
                    }
                    else{
                        Toast.makeText(context.getApplicationContext(), "字符长度必须为7", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The static paramIndex is set only for this write and reset to 0 right after it,
                // so later writes do not inherit it.
                BleDataUtils.paramIndex = 10041;
                BleDataUtils.writeParam(sData);
                BleDataUtils.paramIndex =0;
                BtNamePopup.this.dismiss();
                Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.btname_popup;
    }
}
