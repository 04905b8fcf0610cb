/*
 * Shows two numeric fields. On calculate, it checks that both are filled and that the first is not
 * zero, rebuilds a 16-entry voltage table, divides the second value by the first, and closes the
 * popup. Both failed checks show the same empty-value toast and keep the popup open.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;

public class Hw_glz_Popup extends CenterPopupView {

    /**
     * Index 0 holds 0. Each index i from 1 to 15 holds 3.5 + 1.75·i; for example, i = 1 gives 5.25
     * and i = 15 gives 29.75.
     */
    double[] arry_volt = new double[16];

    private Context context;
    public Hw_glz_Popup(Context context) {
        super(context);
        this.context =context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        EditText ed_cnt = findViewById(R.id.ed_cnt);
        EditText ed_zz = findViewById(R.id.ed_zz);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.bt_curcal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String cnt = ed_cnt.getText().toString();
                String zz = ed_zz.getText().toString();

                if (StringUtils.isEmpty(cnt) || StringUtils.isEmpty(zz)) {
                    Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                } else {
                    // parseInt throws NumberFormatException for text that is not an integer or
                    // does not fit in an int, and this code does not catch it.
                    int cnt_int = Integer.parseInt(cnt);
                    int zz_int = Integer.parseInt(zz);

                    // The table is recomputed on every click, so it always holds the same fixed
                    // values.
                    arry_volt[0] = 0.00f;
                    for (int i = 1; i < 16; i++) {
                        arry_volt[i] = 3.5f + (float) i * 1.75;
                    }

                    // A zero count would make the integer division below throw
                    // ArithmeticException, so it is rejected with the empty-value message.
                    if (cnt_int == 0) {
                        Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int volt;
                    // Integer division drops the fraction: 10 / 3 gives 3, and -7 / 2 gives -3.
                    volt = zz_int / cnt_int;

                    dismiss();

                }
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_hw_cdglz_set;
    }
}
