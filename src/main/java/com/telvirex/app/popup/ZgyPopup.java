/*
 * A dialog that takes a pack voltage in volts, checks it and writes it as one 16-bit register
 * through BleDataUtils. The register, title and range-error text come from the constructor, so a
 * subclass changes only those three and keeps the click logic. The send button checks in order:
 * empty text, then parse and range, then the protocol. Any failure shows a toast and keeps the
 * dialog open; only a passing value is written, after which the dialog closes.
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

/**
 * 总过压设置: sends the total (pack) over-voltage threshold in one write, register 178 in 0.01 V
 * (the same register and range as CommonSettingActivity's zygyz setting). ZqyPopup reuses it for
 * the total under-voltage, register 181.
 */
public class ZgyPopup extends CenterPopupView {

    private Context context;
    private short register;
    private int titleRes;
    private int rangeRes;

    public ZgyPopup(Context context) {
        this(context, (short) 178, R.string.zgy, R.string.zgyfwbd);
    }

    /**
     * Used by subclasses such as ZqyPopup; the public constructor passes register 178 with its own
     * title and range texts.
     */
    protected ZgyPopup(Context context, short register, int titleRes, int rangeRes) {
        super(context);
        this.context = context;
        this.register = register;
        this.titleRes = titleRes;
        this.rangeRes = rangeRes;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.zgy_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_zgy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ((TextView) findViewById(R.id.ed_zgy)).getText().toString();
                if (StringUtils.isEmpty(text)) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                    return;
                }
                double value;
                try {
                    // 0.01 V steps: "51.2" becomes 5120, sent low byte first.
                    value = Math.round(Double.valueOf(text) * 100);
                } catch (NumberFormatException e) {
                    // An unparsable entry becomes -1, which the range check below then rejects
                    // with the range toast.
                    value = -1;
                }
                // 5.00 V to 120.00 V, as in CommonSettingActivity.
                if (value < 500 || value > 12000) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(rangeRes), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The old protocol has no total-voltage register.
                if (1 != BMSDataClass.mMbsProto) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
                byte[] param = new byte[2];
                // value holds a whole double: e.g. 12000 gives 12000 % 256 = 224 as the low byte
                // and 12000 / 256 = 46.875, narrowed to 46, as the high byte.
                param[0] = (byte) (value % 256);
                param[1] = (byte) (value / 256);
                byte[] cmd = BMSDataClass.CodingSetDataMsgB(register, param);
                // paramIndex is 10000 plus the register (10178 here, 10181 for ZqyPopup) only for
                // the duration of writeParam, then back to 0.
                BleDataUtils.paramIndex = 10000 + register;
                BleDataUtils.writeParam(cmd);
                BleDataUtils.paramIndex = 0;
                dismiss();
                Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
