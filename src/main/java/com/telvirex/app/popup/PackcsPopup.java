/*
 * Popup that takes a number, checks it lies between 9 and 25 and sends it to the board as a single
 * setting write. The frame layout depends on BMSDataClass.mMbsProto, and the frame is sent once
 * with no wait for a reply, so the success toast means only that the frame was handed to
 * BleDataUtils.writeParam.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import org.greenrobot.eventbus.EventBus;

public class PackcsPopup extends CenterPopupView  {
    private Context context;
    private static String TAG = "ParamSettingActivity";

    public PackcsPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.packcs_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_packcs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView ed_packcs = findViewById(R.id.ed_packcs);
                String crate_number = ed_packcs.getText().toString();
                // Empty input shows a toast and leaves the popup open.
                if (StringUtils.isEmpty(crate_number)) {
                    Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }
                int packcs = Integer.parseInt(crate_number);
                byte[]param2 = new byte[2];
                // An out-of-range value is reported three ways, by toast, by a local log entry
                // under TAG and by a MessageEvent with code "0x12", and the popup stays open.
                if (packcs < 9 || packcs > 25) {
                    Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.packcsfwbd), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG,getResources().getString(R.string.packcsfwbd));
                    EventBus.getDefault().post(new MessageEvent("0x12",getResources().getString(R.string.packcsfwbd)));
                    return;
                }
                byte[] tempsicount;
                // Protocol 1 sends {1, count} to parameter 75 through CodingSetDataMsgB, e.g. 16
                // gives {1, 16}; otherwise the count goes low byte first to parameter 6 through
                // CodingSetDataMsg, e.g. {16, 0}.
                if (1 == BMSDataClass.mMbsProto) {
                    param2[1] = (byte) (packcs % 256);
                    param2[0] = (byte)1;
                    tempsicount = BMSDataClass.CodingSetDataMsgB((short) 75, param2);
                }
                else
                {
                    param2[0] = (byte) (packcs % 256);
                    param2[1] = (byte) (packcs / 256);
                    tempsicount = BMSDataClass.CodingSetDataMsg((short) 6, param2);
                }

                // paramIndex is 10075 only during the write call, for either protocol, and is
                // reset right after it.
                BleDataUtils.paramIndex = 75+10000;
                BleDataUtils.writeParam(tempsicount);
                BleDataUtils.paramIndex = 0;
                dismiss();
                Toast.makeText(context.getApplicationContext(),getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
