/*
 * Shows live battery readings from the Bluetooth link and plots two rolling line charts, state of
 * charge in percent and power in watts, against seconds elapsed since BleDataUtils.mBleStartTime.
 * initView configures both charts on entry lists held in BleDataUtils, then fills the screen once
 * through refreshUI. While the activity is registered on the default EventBus, each event with key
 * "0x11" reruns refreshUI on the main thread. That rewrites the text views and, at most once per
 * elapsed second, appends one point to each chart. Both charts share a sliding X window kept in
 * fields and advanced in 1800-second steps.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电池详情
 */

public class BatteryDetailActivity_new extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_yjky)
    TextView tv_yjky;
    @BindView(R.id.tv_gd_yjky)
    TextView tv_gd_yjky;
    @BindView(R.id.tv_gd_xhcs)
    TextView tv_gd_xhcs;
    @BindView(R.id.tv_gd_xxcs)
    TextView tv_gd_xxcs;
    @BindView(R.id.tv_gd_sjgl)
    TextView tv_gd_sjgl;
    @BindView(R.id.tv_gd_xtyxsj)
    TextView tv_gd_xtyxsj;
    @BindView(R.id.tv_gd_dcjk)
    TextView tv_gd_dcjk;
    @BindView(R.id.tv_scpc_value)
    TextView tv_scpc_value;
    @BindView(R.id.mLineChargeChar)
    LineChart mLineChargeChart;
    @BindView(R.id.mLinePowerChar)
    LineChart mLinePowerChart;
    @BindView(R.id.tvPowerTitle)
    TextView tvPowerTitle;


    /**
     * Current visible X window in seconds since the link start time; both charts begin at 0–1800
     * and move forward one step of X_AXIS_STEP seconds whenever a new point lies past the maximum.
     */
    private int X_AXIS_MIN = 0;
    private int X_AXIS_MAX = 1800;
    private int X_AXIS_STEP = 1800;
    private static final int Y_AXIS_MIN = 0;//Y轴最小刻度
    private static final int Y_AXIS_MAX = 100;//Y轴最大刻度
    private LineDataSet mChargeDataSet=null;
    private LineData mChargeChartData=null;
    private LineDataSet mPowerDataSet=null;
    private LineData mPowerChartData=null;

    /**
     * Elapsed second of the last plotted point; it starts at 0, so a refresh during the first
     * second after the start time adds no point.
     */
    private long lastIndexTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_detail_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps teardown from failing when registration never happened, for example if
        // the activity is destroyed before its first resume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume but only once thanks to the guard; since unregistering happens
        // only in onDestroy, events keep refreshing the screen while it is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {

        ivBack.setOnClickListener(view -> {
                finish();
        });

        // Both charts must exist before refreshUI runs, because refreshUI may append points and
        // call setData on the data objects these methods create.
        initChargeChart();
        initPowerChart();


        refreshUI();
    }

    private void initPowerChart()
    {

        XAxis xAxis =  mLinePowerChart.getXAxis();
        //设置x轴上显示的标签数量
        xAxis.setLabelCount(7,true);
        //设置网格线
        xAxis.setDrawGridLines(true);
        //不避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(false);
        //设置X轴的标签偏转的角度
        xAxis.setLabelRotationAngle(30);
        //设置x轴绘制在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //更改X轴上面的标签显示,需要注意的是，当LabelCount改变时,getFormattedValue会被调用多次
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The X value is seconds since the start time; for example, 90 becomes start +
                // 90000 ms and is shown as that wall time in hours, minutes and seconds, with a
                // leading space from the pattern.
                long timretamp=BleDataUtils.mBleStartTime+(int)value*1000;
                System.out.println("devlog******timeStamp= "+timretamp);
                System.out.println("devlog******FORMAT_H_M_S=  HH:mm:ss");
                return DateUtil.getFormatTimeFromTimestamp(timretamp," HH:mm:ss");
            }
        });
        xAxis.setAxisMinimum(X_AXIS_MIN);
        xAxis.setAxisMaximum(X_AXIS_MAX);

        //获取左侧Y轴
        YAxis leftAxis = mLinePowerChart.getAxisLeft();
        //设置左侧Y轴最小值
        leftAxis.setAxisMinimum(0);
        //设置左侧Y轴最大值
        leftAxis.setAxisMaximum(100);
        //设置左侧Y轴标签的显示数量
        leftAxis.setLabelCount(6,true);
        //设置左侧Y轴标签格式
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return  ((int)value)+"W";
            }
        });

        //禁用右侧Y轴
        YAxis rightAxis = mLinePowerChart.getAxisRight();
        rightAxis.setEnabled(false);

        //禁用图表描述
        Description description = mLinePowerChart.getDescription();
        description.setEnabled(false);
        // x-axis scaling
        mLinePowerChart.setScaleXEnabled(true);
        // y-axis scaling
        mLinePowerChart.setScaleYEnabled(false);

        // 允许拖动
        mLinePowerChart.setDragEnabled(true);

        //设置没有和数据时图表内容为空时显示的字符串
        mLinePowerChart.setNoDataText(getResources().getString(R.string.liner_chat_no_data));

        //创建自定义折线集合对象
        mPowerDataSet = new LineDataSet(BleDataUtils.mPowerDataList,getResources().getString(R.string.gvqx));
        //设置折线的宽度
        mPowerDataSet.setLineWidth(2);
        //设置小圆点的半径
        mPowerDataSet.setCircleRadius(1);
        //设置折线的颜色
        mPowerDataSet.setColor(getResources().getColor(R.color.base_1B9CFF));
        //设置圆点的颜色
        mPowerDataSet.setCircleColor(getResources().getColor(R.color.base_1B9CFF));
        //设置左右Y轴
        mPowerDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置数值字体大小
        mPowerDataSet.setValueTextSize(10);
        //设置折线样式
        mPowerDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置折线是否绘制数值
        mPowerDataSet.setDrawValues(false);

        mPowerChartData = new LineData(mPowerDataSet);
        //设置数据
        mLinePowerChart.setData(mPowerChartData);
        // Notifying the set, then the chart data, recomputes their cached value bounds before
        // invalidate redraws; skipping this can leave the drawn range stale.
        mPowerDataSet.notifyDataSetChanged();
        mPowerChartData.notifyDataChanged();
        mLinePowerChart.invalidate();
    }

    private void initChargeChart()
    {
        XAxis xAxis =  mLineChargeChart.getXAxis();
       //设置x轴上显示的标签数量
        xAxis.setLabelCount(7,true);
        //设置网格线
        xAxis.setDrawGridLines(true);
        //不避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(false);
        //设置X轴的标签偏转的角度
        xAxis.setLabelRotationAngle(30);
        //设置x轴绘制在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //更改X轴上面的标签显示,需要注意的是，当LabelCount改变时,getFormattedValue会被调用多次
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long timretamp=BleDataUtils.mBleStartTime+(int)value*1000;
                return DateUtil.getFormatTimeFromTimestamp(timretamp," HH:mm:ss");
            }
        });
        xAxis.setAxisMinimum(X_AXIS_MIN);
        xAxis.setAxisMaximum(X_AXIS_MAX);

       //获取左侧Y轴
        YAxis leftAxis = mLineChargeChart.getAxisLeft();
        //设置左侧Y轴最小值
        leftAxis.setAxisMinimum(0);
        //设置左侧Y轴最大值
        leftAxis.setAxisMaximum(100);
        //设置左侧Y轴标签的显示数量
        leftAxis.setLabelCount(6,true);
        //设置左侧Y轴标签格式
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Same fixed 0–100 range with six ticks as the power chart, labelled as a
                // percentage for state of charge.
                return  ((int)value)+"%";
            }
        });

        //禁用右侧Y轴
        YAxis rightAxis = mLineChargeChart.getAxisRight();
        rightAxis.setEnabled(false);

        //禁用图表描述
        Description description = mLineChargeChart.getDescription();
        description.setEnabled(false);

        // x-axis scaling
        mLineChargeChart.setScaleXEnabled(true);
        // y-axis scaling
        mLineChargeChart.setScaleYEnabled(false);
        // 允许拖动
        mLineChargeChart.setDragEnabled(true);

        //设置没有和数据时图表内容为空时显示的字符串
        mLineChargeChart.setNoDataText(getResources().getString(R.string.liner_chat_no_data));

        //创建自定义折线集合对象
        mChargeDataSet = new LineDataSet(BleDataUtils.mChargeDataList,getResources().getString(R.string.dlqx));
        //设置折线的宽度
        mChargeDataSet.setLineWidth(2);
        //设置小圆点的半径
        mChargeDataSet.setCircleRadius(1);
        //设置折线的颜色
        mChargeDataSet.setColor(getResources().getColor(R.color.base_EB8C11));
        //设置圆点的颜色
        mChargeDataSet.setCircleColor(getResources().getColor(R.color.base_EB8C11));
        //设置左右Y轴
        mChargeDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置数值字体大小
        mChargeDataSet.setValueTextSize(10);
        //设置折线样式
        mChargeDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置折线是否绘制数值
        mChargeDataSet.setDrawValues(false);
        mChargeChartData = new LineData(mChargeDataSet);
        //设置数据
        mLineChargeChart.setData(mChargeChartData);
        mChargeDataSet.notifyDataSetChanged();
        mChargeChartData.notifyDataChanged();
        mLineChargeChart.invalidate();
    }


    private void updateBatteryChar(int rindex)
    {
        // Moves the window forward by exactly one step per call: a point at 1801 with the window
        // 0–1800 shifts both charts to 1800–3600.
        if(rindex > X_AXIS_MAX)
        {
            XAxis xAxis =  mLineChargeChart.getXAxis();
            X_AXIS_MIN = X_AXIS_MAX;

            X_AXIS_MAX += X_AXIS_STEP;

            xAxis.setAxisMinimum(X_AXIS_MIN);
            xAxis.setAxisMaximum(X_AXIS_MAX);
            // The power chart's axis moves here as well, because the two charts share the X_AXIS
            // fields; once these are advanced, updateBatteryPower no longer sees the same point as
            // out of range.
            mLinePowerChart.getXAxis().setAxisMinimum(X_AXIS_MIN);
            mLinePowerChart.getXAxis().setAxisMaximum(X_AXIS_MAX);
        }
        // The new entry is added straight to the shared list, so notifyDataSetChanged below is
        // what updates the set's stored minimum and maximum.
        BleDataUtils.mChargeDataList.add(new Entry(rindex,(float) BMSDataClass.VolTmpDataStruct.GetSocDoubleValue()));
        //设置数据
        mLineChargeChart.setData(mChargeChartData);
        mChargeDataSet.notifyDataSetChanged();
        mChargeChartData.notifyDataChanged();
        mLineChargeChart.invalidate();

    }

    private void updateBatteryPower(int rindex)
    {
        // Because refreshUI calls updateBatteryChar first, this branch runs only when the point is
        // still past the window after that method has moved it.
        if(rindex > X_AXIS_MAX)
        {
            XAxis xAxis =  mLinePowerChart.getXAxis();
            X_AXIS_MIN = X_AXIS_MAX;

            X_AXIS_MAX += X_AXIS_STEP;

            xAxis.setAxisMinimum(X_AXIS_MIN);
            xAxis.setAxisMaximum(X_AXIS_MAX);
        }

        // Power comes from the voltage/temperature block when isO2() is true, otherwise from the
        // general return block; refreshUI picks the source for the text view the same way.
        if(BMSDataClass.VersionDataStruct.isO2())
            BleDataUtils.mPowerDataList.add(new Entry(rindex, BMSDataClass.VolTmpDataStruct.GetPowerIntValue()));
        else
            BleDataUtils.mPowerDataList.add(new Entry(rindex, BMSDataClass.GetReturn.GetPowerIntValue()));

        //设置数据
        mLinePowerChart.setData(mPowerChartData);
        mPowerDataSet.notifyDataSetChanged();
        mPowerChartData.notifyDataChanged();
        mLinePowerChart.invalidate();

    }

    /**
     * Delivered on the main thread, so the view updates inside refreshUI need no extra thread
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
            refreshUI();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        } else if (StringUtils.equals("ble_connect", messageEvent.getKey())) {
            if (StringUtils.equals("1", messageEvent.getValue())) {
                System.out.println("=================VALUE_BLE_CONNECT_STATE_DISCONNECTED==resetUI=");

            } else if (StringUtils.equals("0", messageEvent.getValue())) {
                System.out.println("=================VALUE_BLE_CONNECT_STATE_CONNECTED==do something=");
            }
        }
    }

    public void refreshUI() {
        int curst = 0;
        curst = BMSDataClass.GetReturn.GetCurtStateInt();
        // States 0 and 2 show the remaining-time label and state 1 the charging-time label; any
        // other value leaves the previous label in place.
        if (curst == 0)
            tv_yjky.setText(getString(R.string.battery_least_time));
        else if (curst == 1)
            tv_yjky.setText(getString(R.string.battery_charge_time));
        else if (curst == 2)
            tv_yjky.setText(getString(R.string.battery_least_time));

        int  remain_time = 0;
        remain_time = BMSDataClass.GetReturn.GetRemainingRunMinsInt();
        // Minutes are split into hours and the rest: 135 gives 2 hours 15 minutes, 45 gives only
        // 45 minutes, and 0 or negative shows "--".
        if(remain_time > 0) {
            int minute = remain_time % 60;
            int hour = remain_time / 60;
            if (hour > 0)
                tv_gd_yjky.setText(hour + getString(R.string.battery_chage_hour) + minute + getString(R.string.battery_chage_min));
            else
                tv_gd_yjky.setText(minute + getString(R.string.battery_chage_min));
        }
        else
        {
            tv_gd_yjky.setText("--");
        }

        tv_gd_xhcs.setText(BMSDataClass.GetReturn.GetRecycleCnt());

        tv_gd_xxcs.setText(BMSDataClass.GetReturn.GetLearnCapSucCnt());

        if(BMSDataClass.VersionDataStruct.isO2())
        {
            tv_gd_sjgl.setText(BMSDataClass.VolTmpDataStruct.GetPowerValue()+"W");
        }
        else
        {
            tv_gd_sjgl.setText(BMSDataClass.GetReturn.GetPowerValue()+"W");
        }


        tv_scpc_value.setText(BMSDataClass.VersionDataStruct.GetProductDate());

        long almostNow = System.currentTimeMillis();
        // Whole seconds elapsed, with fractions dropped: a start at 10:00:00.000 and a current
        // time of 10:00:05.700 give 5.
        int diffTime = (int) ((almostNow - BleDataUtils.mBleStartTime)/1000);
        // Several "0x11" events within the same second therefore plot only one point per chart;
        // the charge update must run before the power update because it advances the shared
        // window.
        if(lastIndexTime != diffTime)
        {
            lastIndexTime = diffTime;
            updateBatteryChar(diffTime);
            updateBatteryPower(diffTime);
        }

        tv_gd_xtyxsj.setText(BMSDataClass.VolTmpDataStruct.GetSysRunTim());
        // Always shows the same fixed resource string; no battery reading is consulted for this
        // field.
        tv_gd_dcjk.setText(R.string.good);




    }



    /**
     * The back icon also gets a lambda in initView that finishes the activity.
     */
    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }
}
