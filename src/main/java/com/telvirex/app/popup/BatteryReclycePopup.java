/*
 * Centered dialog that fills a recycling summary from the static BMSDataClass state: capacity,
 * pack voltage, energy, recycle count and an estimated value. The values are read once in
 * onCreate, so they reflect the data present when the popup is first built.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.util.BMSDataClass;

import java.util.Locale;

/**
 * Des: 电池回收信息弹窗
 */
public class BatteryReclycePopup extends CenterPopupView {

    /**
     * Called after dismiss when the close icon is tapped; may be null.
     */
    private View.OnClickListener listener;

    public BatteryReclycePopup(Context context) {
        super(context);
    }

    public BatteryReclycePopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_battery_reclyce;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {//接口回调
                    listener.onClick(v);
                }
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {//接口回调
                    listener.onClick(v);
                }
            }
        });
        ((TextView) findViewById(R.id.tvBatRl)).setText(BMSDataClass.VolTmpDataStruct.GetFactCap()+"AH");//充放电容量
        double Cap = BMSDataClass.VolTmpDataStruct.GetFactDoubleCap();
        int CellNum = BMSDataClass.VolTmpDataStruct.GetCellNumInt();//串数
        // The nominal cell voltage comes from the battery type code: 0 gives 3.7 V, 3 gives 2.6 V,
        // and 1 or any unlisted code keeps 3.3 V.
        int BatteryType = BMSDataClass.VersionDataStruct.GetBatteryTypeInt();
        double vol = 3.3;//电池电压
        switch (BatteryType) {
            case 0:
                vol = 3.7;
                break;
            case 1:
                vol = 3.3;
                break;
            case 3:
                vol = 2.6;
                break;
        }

        // Pack voltage is cell voltage times series count, e.g. 3.3 V × 16 = 52.8 V.
        double vol_ALL = vol * CellNum;
        ((TextView) findViewById(R.id.tvBatDy)).setText(String.format(Locale.getDefault(),"%.1f", vol_ALL)+"V");//电池电压
        // Energy in kWh is Ah × V / 1000; with 100 Ah, 3.3 V and 16 cells that is 5.280 kWh.
        double dl =Cap*vol*CellNum/1000;//电量
        ((TextView) findViewById(R.id.tvBatDl)).setText(String.format(Locale.getDefault(), "%.3f", dl)+"kwh");
        ((TextView) findViewById(R.id.tvBatRc)).setText(getContext().getString(R.string.rec_cnt_new,
                BMSDataClass.GetReturn.GetRecycleCnt()));

        // The estimate multiplies the kWh figure by a fixed 300, so 5.28 kWh shows as 1584.0¥.
        double yu=dl*300;//预估金额
        ((TextView) findViewById(R.id.tvBatPgj)).setText(String.format(Locale.getDefault(), "%.1f", yu)+"¥");//预估金额

    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
