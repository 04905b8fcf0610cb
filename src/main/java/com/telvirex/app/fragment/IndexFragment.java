/*
 * Shows a live dashboard for a battery pack: state of charge, pack voltage and current, up to 25
 * cell voltages, four temperatures with a rolling chart, and alarm and contact icons. Every value
 * is read from static getters on BMSDataClass; the incoming event only decides what to do. An
 * EventBus message keyed "0x11" calls refreshUI, which runs each section's setter in a fixed
 * order. View creation, and a "ble_connect" message with value "0", call resetUI instead, which
 * restores placeholders and configures the chart. Drawing the cells shares scratch fields (running
 * max, min, sum and count) that setBatteryDetail clears before its per-cell loop and reads after
 * it.
 */
package com.telvirex.app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.DateUtil;
import com.telvirex.app.util.DpOrPxUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each of the 25 cell slots is a group of four views with the same number: a container layout, a
 * bar image, a label and a balancing marker. setBatteryIndexVol maps a slot number to its group,
 * and slots past the reported cell count are hidden on every refresh.
 */
public class IndexFragment extends BaseFragment {
    private static final String TAG = "IndexFragment";
    /**
     * Bar images, one per cell slot. Their height is set in proportion to the cell voltage, and
     * their fill colour marks the highest or lowest cell.
     */
    @BindView(R.id.ivBat1)
    ImageView ivBat1;
    @BindView(R.id.ivBat2)
    ImageView ivBat2;
    @BindView(R.id.ivBat3)
    ImageView ivBat3;
    @BindView(R.id.ivBat4)
    ImageView ivBat4;
    @BindView(R.id.ivBat5)
    ImageView ivBat5;
    @BindView(R.id.ivBat6)
    ImageView ivBat6;
    @BindView(R.id.ivBat7)
    ImageView ivBat7;
    @BindView(R.id.ivBat8)
    ImageView ivBat8;
    @BindView(R.id.ivBat9)
    ImageView ivBat9;
    @BindView(R.id.ivBat10)
    ImageView ivBat10;
    @BindView(R.id.ivBat11)
    ImageView ivBat11;
    @BindView(R.id.ivBat12)
    ImageView ivBat12;
    @BindView(R.id.ivBat13)
    ImageView ivBat13;
    @BindView(R.id.ivBat14)
    ImageView ivBat14;
    @BindView(R.id.ivBat15)
    ImageView ivBat15;
    @BindView(R.id.ivBat16)
    ImageView ivBat16;
    @BindView(R.id.ivBat17)
    ImageView ivBat17;
    @BindView(R.id.ivBat18)
    ImageView ivBat18;
    @BindView(R.id.ivBat19)
    ImageView ivBat19;
    @BindView(R.id.ivBat20)
    ImageView ivBat20;
    @BindView(R.id.ivBat21)
    ImageView ivBat21;
    @BindView(R.id.ivBat22)
    ImageView ivBat22;
    @BindView(R.id.ivBat23)
    ImageView ivBat23;
    @BindView(R.id.ivBat24)
    ImageView ivBat24;
    @BindView(R.id.ivBat25)
    ImageView ivBat25;
    /**
     * Cell slot labels. Only their text colour is changed here: green when the cell has a reading,
     * grey when it reads zero.
     */
    @BindView(R.id.tvBat1)
    TextView tvBat1;
    @BindView(R.id.tvBat2)
    TextView tvBat2;
    @BindView(R.id.tvBat3)
    TextView tvBat3;
    @BindView(R.id.tvBat4)
    TextView tvBat4;
    @BindView(R.id.tvBat5)
    TextView tvBat5;
    @BindView(R.id.tvBat6)
    TextView tvBat6;
    @BindView(R.id.tvBat7)
    TextView tvBat7;
    @BindView(R.id.tvBat8)
    TextView tvBat8;
    @BindView(R.id.tvBat9)
    TextView tvBat9;
    @BindView(R.id.tvBat10)
    TextView tvBat10;
    @BindView(R.id.tvBat11)
    TextView tvBat11;
    @BindView(R.id.tvBat12)
    TextView tvBat12;
    @BindView(R.id.tvBat13)
    TextView tvBat13;
    @BindView(R.id.tvBat14)
    TextView tvBat14;
    @BindView(R.id.tvBat15)
    TextView tvBat15;
    @BindView(R.id.tvBat16)
    TextView tvBat16;
    @BindView(R.id.tvBat17)
    TextView tvBat17;
    @BindView(R.id.tvBat18)
    TextView tvBat18;
    @BindView(R.id.tvBat19)
    TextView tvBat19;
    @BindView(R.id.tvBat20)
    TextView tvBat20;
    @BindView(R.id.tvBat21)
    TextView tvBat21;
    @BindView(R.id.tvBat22)
    TextView tvBat22;
    @BindView(R.id.tvBat23)
    TextView tvBat23;
    @BindView(R.id.tvBat24)
    TextView tvBat24;
    @BindView(R.id.tvBat25)
    TextView tvBat25;

    /**
     * Voltage readouts for the slots. They are filled in order from cell index 0 to 24 after the
     * per-cell pass, and reset to a dashed placeholder.
     */
    @BindView(R.id.tvVol1)
    TextView tvVol1;
    @BindView(R.id.tvVol2)
    TextView tvVol2;
    @BindView(R.id.tvVol3)
    TextView tvVol3;
    @BindView(R.id.tvVol4)
    TextView tvVol4;
    @BindView(R.id.tvVol5)
    TextView tvVol5;
    @BindView(R.id.tvVol6)
    TextView tvVol6;
    @BindView(R.id.tvVol7)
    TextView tvVol7;
    @BindView(R.id.tvVol8)
    TextView tvVol8;
    @BindView(R.id.tvVol9)
    TextView tvVol9;
    @BindView(R.id.tvVol10)
    TextView tvVol10;
    @BindView(R.id.tvVol11)
    TextView tvVol11;
    @BindView(R.id.tvVol12)
    TextView tvVol12;
    @BindView(R.id.tvVol13)
    TextView tvVol13;
    @BindView(R.id.tvVol14)
    TextView tvVol14;
    @BindView(R.id.tvVol15)
    TextView tvVol15;
    @BindView(R.id.tvVol16)
    TextView tvVol16;
    @BindView(R.id.tvVol17)
    TextView tvVol17;
    @BindView(R.id.tvVol18)
    TextView tvVol18;
    @BindView(R.id.tvVol19)
    TextView tvVol19;
    @BindView(R.id.tvVol20)
    TextView tvVol20;
    @BindView(R.id.tvVol21)
    TextView tvVol21;
    @BindView(R.id.tvVol22)
    TextView tvVol22;
    @BindView(R.id.tvVol23)
    TextView tvVol23;
    @BindView(R.id.tvVol24)
    TextView tvVol24;
    @BindView(R.id.tvVol25)
    TextView tvVol25;
    @BindView(R.id.batteryStatus)
    TextView batteryStatus;
    @BindView(R.id.batteryCap)
    TextView batteryCap;
    @BindView(R.id.ivCharging)
    ImageView ivCharging;
    @BindView(R.id.voltage)
    TextView voltage;
    @BindView(R.id.progressVol)
    ProgressBar progressVol;
    @BindView(R.id.progressAnpei)
    ProgressBar progressAnpei;
    @BindView(R.id.tvCycTimes)
    TextView tvCycTimes;
    @BindView(R.id.tvRevTimes)
    TextView tvRevTimes;
    @BindView(R.id.tvVolMax)
    TextView tvVolMax;
    @BindView(R.id.tvVolMin)
    TextView tvVolMin;
    @BindView(R.id.tvMosTemp)
    TextView tvMosTemp;
    @BindView(R.id.tvTemp1)
    TextView tvTemp1;
    @BindView(R.id.tvTemp2)
    TextView tvTemp2;
    @BindView(R.id.tvTempjhc)
    TextView tvTempjhc;
    @BindView(R.id.tvVolDiff)
    TextView tvVolDiff;
    @BindView(R.id.tvMaxBlan)
    TextView tvMaxBlan;
    @BindView(R.id.mLineChar)
    LineChart mLineChar;
    @BindView(R.id.tv_gw)
    TextView tvGw;
    @BindView(R.id.tv_dw)
    TextView tvDw;
    @BindView(R.id.tv_mos_gw)
    TextView tvMosGw;
    @BindView(R.id.tv_sbgz)
    TextView tvSbgz;
    @BindView(R.id.tv_dcgy)
    TextView tvDcgy;
    @BindView(R.id.tv_dcqy)
    TextView tvDcqy;
    @BindView(R.id.tv_zqy)
    TextView tvZqy;
    @BindView(R.id.tv_zgy)
    TextView tvZgy;
    @BindView(R.id.tv_cdgl)
    TextView tvCdgl;
    @BindView(R.id.tv_fdgl)
    TextView tvFdgl;
    @BindView(R.id.tvBatteryType)
    TextView tvBatteryType;
    @BindView(R.id.tvBatteryChuan)
    TextView tvBatteryChuan;
    @BindView(R.id.tvBatteryTime)
    TextView tvBatteryTime;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvMaxTemp)
    TextView tvMaxTemp;
    @BindView(R.id.tvMinTemp)
    TextView tvMinTemp;
    @BindView(R.id.tvCharging)
    TextView tvCharging;
    @BindView(R.id.tvFDHL)
    TextView tvFDHL;
    @BindView(R.id.tvCDHL)
    TextView tvCDHL;
    @BindView(R.id.tvYCHL)
    TextView tvYCHL;
    /**
     * Slot containers. The background shows state (grey for zero, green for a reading, red for the
     * highest cell, yellow for the lowest), and visibility hides slots beyond the cell count.
     */
    @BindView(R.id.lytBat1)
    RelativeLayout lytBat1;
    @BindView(R.id.lytBat2)
    RelativeLayout lytBat2;
    @BindView(R.id.lytBat3)
    RelativeLayout lytBat3;
    @BindView(R.id.lytBat4)
    RelativeLayout lytBat4;
    @BindView(R.id.lytBat5)
    RelativeLayout lytBat5;
    @BindView(R.id.lytBat6)
    RelativeLayout lytBat6;
    @BindView(R.id.lytBat7)
    RelativeLayout lytBat7;
    @BindView(R.id.lytBat8)
    RelativeLayout lytBat8;
    @BindView(R.id.lytBat9)
    RelativeLayout lytBat9;
    @BindView(R.id.lytBat10)
    RelativeLayout lytBat10;
    @BindView(R.id.lytBat11)
    RelativeLayout lytBat11;
    @BindView(R.id.lytBat12)
    RelativeLayout lytBat12;
    @BindView(R.id.lytBat13)
    RelativeLayout lytBat13;
    @BindView(R.id.lytBat14)
    RelativeLayout lytBat14;
    @BindView(R.id.lytBat15)
    RelativeLayout lytBat15;
    @BindView(R.id.lytBat16)
    RelativeLayout lytBat16;
    @BindView(R.id.lytBat17)
    RelativeLayout lytBat17;
    @BindView(R.id.lytBat18)
    RelativeLayout lytBat18;
    @BindView(R.id.lytBat19)
    RelativeLayout lytBat19;
    @BindView(R.id.lytBat20)
    RelativeLayout lytBat20;
    @BindView(R.id.lytBat21)
    RelativeLayout lytBat21;
    @BindView(R.id.lytBat22)
    RelativeLayout lytBat22;
    @BindView(R.id.lytBat23)
    RelativeLayout lytBat23;
    @BindView(R.id.lytBat24)
    RelativeLayout lytBat24;
    @BindView(R.id.lytBat25)
    RelativeLayout lytBat25;
    @BindView(R.id.tvBanMin)
    TextView tvBanMin;
    /**
     * Balancing markers, shown only for cells whose balance flag is set in the latest data.
     */
    @BindView(R.id.ivBan1)
    ImageView ivBan1;
    @BindView(R.id.ivBan2)
    ImageView ivBan2;
    @BindView(R.id.ivBan3)
    ImageView ivBan3;
    @BindView(R.id.ivBan4)
    ImageView ivBan4;
    @BindView(R.id.ivBan5)
    ImageView ivBan5;
    @BindView(R.id.ivBan6)
    ImageView ivBan6;
    @BindView(R.id.ivBan7)
    ImageView ivBan7;
    @BindView(R.id.ivBan8)
    ImageView ivBan8;
    @BindView(R.id.ivBan9)
    ImageView ivBan9;
    @BindView(R.id.ivBan10)
    ImageView ivBan10;
    @BindView(R.id.ivBan11)
    ImageView ivBan11;
    @BindView(R.id.ivBan12)
    ImageView ivBan12;
    @BindView(R.id.ivBan13)
    ImageView ivBan13;
    @BindView(R.id.ivBan14)
    ImageView ivBan14;
    @BindView(R.id.ivBan15)
    ImageView ivBan15;
    @BindView(R.id.ivBan16)
    ImageView ivBan16;
    @BindView(R.id.ivBan17)
    ImageView ivBan17;
    @BindView(R.id.ivBan18)
    ImageView ivBan18;
    @BindView(R.id.ivBan19)
    ImageView ivBan19;
    @BindView(R.id.ivBan20)
    ImageView ivBan20;
    @BindView(R.id.ivBan21)
    ImageView ivBan21;
    @BindView(R.id.ivBan22)
    ImageView ivBan22;
    @BindView(R.id.ivBan23)
    ImageView ivBan23;
    @BindView(R.id.ivBan24)
    ImageView ivBan24;
    @BindView(R.id.ivBan25)
    ImageView ivBan25;
    /**
     * Handle returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroyView releases
     * the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tvAverageVol)
    TextView tvAverageVol;
    @BindView(R.id.lytAverageVol)
    LinearLayout lytAverageVol;
    /**
     * Views of the current lowest and highest cell, picked during setBatteryIndexVol. After the
     * pass, only the image and layout of each are recoloured.
     */
    TextView tvMin;
    TextView tvMax;
    ImageView ivMax;
    ImageView ivMin;
    RelativeLayout lytMax;
    RelativeLayout lytMin;
    @BindView(R.id.lytMinVol)
    LinearLayout lytMinVol;
    @BindView(R.id.lytBanVol)
    LinearLayout lytBanVol;
    @BindView(R.id.lytBat)
    LinearLayout lytBat;
    private View view;
    /**
     * Wall-clock time of view creation in milliseconds. Chart x values are whole seconds since
     * this moment, and the axis formatter adds them back to print clock time.
     */
    private long startTime;
    /**
     * Pixel height of a full-scale cell bar. It is computed once from 125 dp on first use and
     * reused after that.
     */
    private int viewHeight = 0;
    /**
     * Second index of the last chart sample. Because it starts at 0, no point is added during the
     * first second after view creation.
     */
    private int lastIndex = 0;
    /**
     * Scratch values for one setBatteryDetail pass: the extreme cell voltages and the sum of
     * non-zero ones, with their count.
     */
    double valueMax, valueMin, volAll;
    int volCnt;

    /**
     * Inflates without a parent and binds the views before initView, because resetUI writes to
     * bound views at once. startTime is recorded here, so the chart's time axis counts from view
     * creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_new, null);
        startTime = System.currentTimeMillis();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Returns 0 because onCreateView inflates its own layout and does not use a layout id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Subscribes on every resume. The isRegistered check matters because EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unsubscribes here, so events arriving while the fragment is stopped are not delivered and no
     * refresh runs against a hidden or torn-down view.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the handlers can change views directly. Key "0x11" refreshes
     * every section from BMSDataClass. Key "ble_connect" with value "0" resets to placeholders,
     * while value "1" only logs. Any other key or value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshUI();
            System.out.println("=================IndexFrag BLE_DATA_CHANGE==refreshUI=");
        } else if (StringUtils.equals("ble_connect", event.getKey())) {
            if (StringUtils.equals("1", event.getValue())) {
                System.out.println("=================VALUE_BLE_CONNECT_STATE_DISCONNECTED==resetUI=");
            } else if (StringUtils.equals("0", event.getValue())) {
                System.out.println("=================VALUE_BLE_CONNECT_STATE_CONNECTED==do something=");
                resetUI();
            }
        }
    }

    /**
     * The order matters. setBatteryType sets the current gauge's maximum before setVol sets its
     * progress, so the progress is measured against this update's range. setDetailTemp also
     * appends the chart samples.
     */
    private void refreshUI() {
        setBatteryType();
        setVol();
        setCharge();
        setMaxMin();
        setBtName();
        setStatus();
        setDetailTemp();
        setBatteryDetail();

    }


    /**
     * Shows the discharge and charge contact states as an off or on icon at the right end of their
     * labels. Bounds are set by hand because setCompoundDrawables draws each drawable at its own
     * bounds.
     */
    private void setCharge() {
        if (BMSDataClass.WarnStruct.IsDisChrgContactOff()) {
            Drawable d = getResources().getDrawable(R.drawable.mos_off);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvFDHL.setCompoundDrawables(null, null, d, null);
        } else {
            Drawable d = getResources().getDrawable(R.drawable.mos_on);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvFDHL.setCompoundDrawables(null, null, d, null);
        }

        if (BMSDataClass.WarnStruct.IsChrgContactOff()) {
            Drawable d = getResources().getDrawable(R.drawable.mos_off);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvCDHL.setCompoundDrawables(null, null, d, null);
        } else {
            Drawable d = getResources().getDrawable(R.drawable.mos_on);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvCDHL.setCompoundDrawables(null, null, d, null);
        }
        // This label always gets the switch-off icon, whatever the data says.
        Drawable d = getResources().getDrawable(R.drawable.icon_switch_off);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvYCHL.setCompoundDrawables(null, null, d, null);


    }


    /**
     * Fills the header: battery type, cell count, state text, state of charge, remaining time and
     * rated capacity. It also sets the current gauge range that setVol relies on.
     */
    private void setBatteryType() {
        tvBatteryType.setText(BMSDataClass.VersionDataStruct.GetBatteryType());
        tvBatteryChuan.setText(getString(R.string.battery_type, BMSDataClass.VolTmpDataStruct.GetCellNum()));

        tvCharging.setVisibility(View.VISIBLE);
        tvCharging.setText(BMSDataClass.GetReturn.GetCurtStateStr(getContext()));
        batteryStatus.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());


        // Remaining time is shown as hours and minutes. For example, 135 gives h=2 and m=15, so
        // the text is "2" plus the hour string, then "15" plus the minute string. With zero or
        // fewer minutes the field is hidden.
        int minutes = BMSDataClass.GetReturn.GetRemainingRunMinsInt();
        if (minutes > 0) {
            tvBatteryTime.setVisibility(View.VISIBLE);
            int h = minutes / 60;
            int m = minutes % 60;
            if (h > 0) {
                tvBatteryTime.setText(h + getResources().getString(R.string.battery_chage_hour) + m + getResources().getString(R.string.battery_chage_min));
            } else {
                tvBatteryTime.setText(m + getResources().getString(R.string.battery_chage_min));
            }
        } else {
            tvBatteryTime.setVisibility(View.GONE);
        }
        // While charging, pick the charging icon by state of charge
        if (BMSDataClass.GetReturn.GetCurtStateInt() == 1) {
            double SocDoubleValue = BMSDataClass.VolTmpDataStruct.GetSocDoubleValue();
            // The first threshold the state of charge reaches picks the icon. For example, 67.5
            // fails the 90, 80 and 70 tests and loads the 60 icon. A negative value matches none
            // of the branches, so the previous image stays.
            if (SocDoubleValue >= 90) {
                Glide.with(getActivity()).load(R.drawable.icon_charging90).into(ivCharging);
            } else if (SocDoubleValue >= 80) {
                Glide.with(getActivity()).load(R.drawable.icon_charging80).into(ivCharging);
            } else if (SocDoubleValue >= 70) {

                Glide.with(getActivity()).load(R.drawable.icon_charging70).into(ivCharging);
            } else if (SocDoubleValue >= 60) {

                Glide.with(getActivity()).load(R.drawable.icon_charging60).into(ivCharging);
            } else if (SocDoubleValue >= 50) {

                Glide.with(getActivity()).load(R.drawable.icon_charging50).into(ivCharging);
            } else if (SocDoubleValue >= 40) {

                Glide.with(getActivity()).load(R.drawable.icon_charging40).into(ivCharging);
            } else if (SocDoubleValue >= 30) {

                Glide.with(getActivity()).load(R.drawable.icon_charging30).into(ivCharging);
            } else if (SocDoubleValue >= 20) {

                Glide.with(getActivity()).load(R.drawable.icon_charging20).into(ivCharging);
            } else if (SocDoubleValue >= 10) {
                Glide.with(getActivity()).load(R.drawable.icon_charging10).into(ivCharging);
            } else if (SocDoubleValue >= 0) {
                Glide.with(getActivity()).load(R.drawable.icon_charging0).into(ivCharging);
            }

        } else {
            // Outside state 1 the background changes, and an image that Glide loaded during an
            // earlier charging update is removed from the foreground.
            ivCharging.setImageDrawable(null);
            ivCharging.setBackgroundResource(R.drawable.icon_bg_battery2);
        }


        // The rated capacity string is inserted into the formatted capacity label.
        String strCAP = getString(R.string.battery_cap, BMSDataClass.VolTmpDataStruct.GetRateCap());
        batteryCap.setText(strCAP);

        // Current gauge range: three times the rated capacity, kept between 10 and 350
        double dValue = BMSDataClass.VolTmpDataStruct.GetRateDoubleCap() * 3;
        if (dValue < 10) {
            dValue = 10;
        }
        if (dValue > 350) {
            dValue = 350;
        }
        // Worked values: a rated capacity of 100 gives 300. A capacity of 2 gives 6, which is
        // raised to 10. A capacity of 200 gives 600, which is capped at 350. The cast drops any
        // fraction.
        progressAnpei.setMax((int) dValue);
    }

    /**
     * Shows pack voltage, cycle count and current. The sign of the current picks the colour:
     * negative is green, zero or positive is red. The gauge uses the magnitude against the maximum
     * set in setBatteryType.
     */
    private void setVol() {
        String vol = BMSDataClass.VolTmpDataStruct.GetSysVol();

        voltage.setText(vol);
        // The progress bar takes an int, so the voltage is truncated. For example, 52.9 shows as
        // 52.
        progressVol.setProgress((int) BMSDataClass.VolTmpDataStruct.GetSysDoubleVol());
        tvCycTimes.setText(getString(R.string.rec_cnt_new, BMSDataClass.GetReturn.GetRecycleCnt()));


        String currentStr = BMSDataClass.VolTmpDataStruct.GetCurrent();
        // The current arrives as text and is parsed here. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException.
        double curCurrent = Double.parseDouble(currentStr);
        if (curCurrent < 0) {
            progressAnpei.setProgressDrawable(getResources().getDrawable(R.drawable.inan_progressbar_bg));
            tvCurrent.setTextColor(getResources().getColor(R.color.base_1CC317));
        } else {
            tvCurrent.setTextColor(getResources().getColor(R.color.base_FF3B30));
            progressAnpei.setProgressDrawable(getResources().getDrawable(R.drawable.inan_progressbar_bg_red));
        }
        tvCurrent.setText(currentStr);
        // The value is truncated before taking its absolute value. For example, -12.7 becomes -12,
        // then 12.
        progressAnpei.setProgress(Math.abs((int) curCurrent));

    }

    @Override
    public void initView() {
        resetUI();
    }

    /**
     * Shows the highest and lowest cell voltage, their spread, the balance threshold and the
     * temperature extremes. Voltages are printed exactly as the getters return them, plus a unit.
     */
    private void setMaxMin() {
        double maxDouble = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetMaxVol());
        double minDouble = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetMinVol());
        DecimalFormat df = new DecimalFormat("0.000");


        tvVolMax.setText(BMSDataClass.VolTmpDataStruct.GetMaxVol() + "V");
        tvVolMin.setText(BMSDataClass.VolTmpDataStruct.GetMinVol() + "V");
        // The spread is converted from volts to millivolts and truncated toward zero. For example,
        // 3.345 and 3.300 give about 45 mV, and any fraction of a millivolt is dropped.
        tvVolDiff.setText((int) ((maxDouble - minDouble) * 1000) + "mV");
        tvMaxBlan.setText(BMSDataClass.WarnStruct.GetEnBalceVolValue() + "mV");
        tvMinTemp.setText(BMSDataClass.VolTmpDataStruct.GetMinTmp() + "℃");
        tvMaxTemp.setText(BMSDataClass.VolTmpDataStruct.GetMaxTmp() + "℃");

    }

    /**
     * Shows the count of successfully received frames that BMSDataClass reports.
     */
    private void setBtName() {
        tvRevTimes.setText(getString(R.string.receive_cnt_new, BMSDataClass.GetSuccRecCnt()));
    }

    /**
     * Each alarm flag picks either the alert icon or the normal icon, drawn above its label.
     * Because every branch sets an icon, a cleared alarm returns to the normal image on the next
     * refresh.
     */
    private void setStatus() {
        if (BMSDataClass.WarnStruct.IsOTAlarm()) {
            //高温
            Drawable d = getResources().getDrawable(R.drawable.icon_gw_alert);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvGw.setCompoundDrawables(null, d, null, null);
        } else {
            Drawable d = getResources().getDrawable(R.drawable.icon_gw);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvGw.setCompoundDrawables(null, d, null, null);
        }
        //低温
        if (BMSDataClass.WarnStruct.IsUTAlarm()) {
            Drawable d = getResources().getDrawable(R.drawable.icon_dw_alert);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvDw.setCompoundDrawables(null, d, null, null);
        } else {
            //低温
            Drawable d = getResources().getDrawable(R.drawable.icon_dw);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvDw.setCompoundDrawables(null, d, null, null);
        }
        if (BMSDataClass.WarnStruct.IsotMOSAlarm()) {
            //High temperature of MOS tubes
            Drawable d = getResources().getDrawable(R.drawable.icon_mos_gw_alert);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvMosGw.setCompoundDrawables(null, d, null, null);
        } else {
            //High temperature of MOS tubes
            Drawable d = getResources().getDrawable(R.drawable.icon_mos_gw);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvMosGw.setCompoundDrawables(null, d, null, null);
        }
        // This label always gets its normal icon; no flag is checked for it.
        Drawable d = getResources().getDrawable(R.drawable.icon_sbgz);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvSbgz.setCompoundDrawables(null, d, null, null);
        //OV
        if (BMSDataClass.WarnStruct.IsOVAlarm()) {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_dcgy_alert);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvDcgy.setCompoundDrawables(null, d1, null, null);
        } else {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_dcgy);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvDcgy.setCompoundDrawables(null, d1, null, null);
        }
        //UV
        if (BMSDataClass.WarnStruct.IsUVAlarm()) {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_dcqy_alert);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvDcqy.setCompoundDrawables(null, d1, null, null);
        } else {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_dcqy);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvDcqy.setCompoundDrawables(null, d1, null, null);
        }
        //Total undervoltage
        if (BMSDataClass.WarnStruct.IsSumUVAlarm()) {
            // Total undervoltage

            Drawable d1 = getResources().getDrawable(R.drawable.icon_zqy_alert);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvZqy.setCompoundDrawables(null, d1, null, null);
        } else {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_zqy);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvZqy.setCompoundDrawables(null, d1, null, null);
        }
        //Total overvoltage

        if (BMSDataClass.WarnStruct.IsSumOVAlarm()) {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_zgy_alert);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvZgy.setCompoundDrawables(null, d1, null, null);
        } else {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_zgy);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvZgy.setCompoundDrawables(null, d1, null, null);
        }

        //Charging overcurrent
        if (BMSDataClass.WarnStruct.IsChrgOCAlarm()) {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_cdgl_alert);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvCdgl.setCompoundDrawables(null, d1, null, null);
        } else {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_cdgl);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvCdgl.setCompoundDrawables(null, d1, null, null);
        }
        //Overcurrent discharge
        if (BMSDataClass.WarnStruct.IsDisChrgOCAlarm()) {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_fdgl_alert);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvFdgl.setCompoundDrawables(null, d1, null, null);
        } else {
            Drawable d1 = getResources().getDrawable(R.drawable.icon_fdgl);
            d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
            tvFdgl.setCompoundDrawables(null, d1, null, null);
        }

    }

    /**
     * Puts dashed placeholders in the temperature and millivolt fields, then configures the
     * chart's axes, formatters and gestures. resetUI calls it, so it runs again on each reconnect;
     * the chart data itself is not touched here.
     */
    private void initData() {
        tvMosTemp.setText("--℃");
        tvTemp1.setText("--℃");
        tvTemp2.setText("--℃");
        tvTempjhc.setText("--℃");
        tvVolDiff.setText("--mV");
        tvMaxBlan.setText("--mV");
        XAxis xAxis = mLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Turns an x value (whole seconds since startTime) back into clock time. For example, 90
        // gives startTime + 90000 ms, formatted as hours, minutes and seconds.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long time = startTime + (int) value * 1000;
                return DateUtil.getFormatTimeFromTimestamp(time, " HH:mm:ss");
            }
        });
        // The left axis shows temperatures as whole degrees. The fraction is cut off, not rounded.
        mLineChar.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "℃";
            }
        });

        // Only horizontal zoom and drag are allowed, so the user can scroll back in time while the
        // temperature scale stays fixed.
        mLineChar.getAxisRight().setEnabled(false);
        mLineChar.getDescription().setEnabled(false);
        mLineChar.setScaleXEnabled(true);
        mLineChar.setScaleYEnabled(false);
        mLineChar.setDragEnabled(true);
        mLineChar.setScaleEnabled(true);
        mLineChar.setNoDataText(getResources().getString(R.string.liner_chat_no_data));
        mLineChar.invalidate();

    }

    /**
     * Appends one point (x = second index, y = temperature) to series i. The chart data is created
     * on first use, and the view then scrolls to the newest point.
     */
    private void addntry(int i, int index, int value) {
        LineData data = mLineChar.getData();
        if (data == null) {
            data = new LineData();
            mLineChar.setData(data);
        }
        // Series are looked up by position. Missing lower-numbered series are created empty
        // first, so position i always holds series i.
        ILineDataSet mDataSet = data.getDataSetByIndex(i);
        if (mDataSet == null) {
            // Fills in any missing lower series, so position i always holds series i. For example,
            // if the first reading comes only from sensor 1, set 0 is created empty first and then
            // set 1.
            while (data.getDataSetCount() <= i) {
                data.addDataSet(createSet(data.getDataSetCount()));
            }
        }

        data.addEntry(new Entry(index, value), i);
        data.notifyDataChanged();
        mLineChar.notifyDataSetChanged();
        // Limits the visible x span to 6 units, which is about six seconds of samples, and then
        // scrolls so the latest x value is in view.
        mLineChar.setVisibleXRangeMaximum(6);
        mLineChar.moveViewToX(data.getXMax());
    }

    /**
     * Sensor 0 is shown on the MOS label, sensors 1 and 2 on the two battery labels, and sensor 3
     * on the last label. The chart is then updated from the same sensors.
     */
    private void setDetailTemp() {
        tvMosTemp.setText(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 0) + "℃");
        tvTemp1.setText(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1) + "℃");
        tvTemp2.setText(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2) + "℃");
        tvTempjhc.setText(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 3) + "℃");
        updateLinerChatView();

    }

    private void updateLinerChatView() {
        // The cast applies to the millisecond difference, and division by 1000 follows. For
        // example, 12500 ms gives index 12.
        int index = (int) (System.currentTimeMillis() - startTime) / 1000;
        // Several data frames within the same whole second produce only one chart sample.
        if (index == lastIndex) {
            return;
        }
        lastIndex = index;
        int mos = BMSDataClass.VolTmpDataStruct.GetTmpIntValue((short) 0);
        // A temperature of zero or below is not plotted for that second, so the series shows a gap
        // there.
        if (mos > 0) {
            addntry(0, index, mos);
        }
        int b1 = BMSDataClass.VolTmpDataStruct.GetTmpIntValue((short) 1);
        if (b1 > 0) {
            addntry(1, index, b1);
        }
        int b2 = BMSDataClass.VolTmpDataStruct.GetTmpIntValue((short) 2);
        if (b2 > 0) {
            addntry(2, index, b2);
        }
        int jhc = BMSDataClass.VolTmpDataStruct.GetTmpIntValue((short) 3);
        if (jhc > 0) {
            addntry(3, index, jhc);
        }
    }

    /**
     * Builds the series for one sensor position, giving it a title and colour. Values are hidden,
     * and the series is tied to the left axis so it uses the degree formatter.
     */
    private LineDataSet createSet(int index) {
        String title = getResources().getString(R.string.mos_tube);
        int color = getResources().getColor(R.color.base_1A7B76);
        // Any index other than 0 to 3 keeps the defaults set above, which are the same title and
        // colour as sensor 0.
        switch (index) {
            case 0:
                title = getResources().getString(R.string.mos_tube);
                color = getResources().getColor(R.color.base_1A7B76);
                break;
            case 1:
                title = getResources().getString(R.string.battery_temperature1);
                color = getResources().getColor(R.color.base_7db1ff);
                break;
            case 2:
                title = getResources().getString(R.string.battery_temperature2);
                color = getResources().getColor(R.color.base_f94d51);
                break;
            case 3:
                title = getResources().getString(R.string.jhc);
                color = getResources().getColor(R.color.base_f68f06);
                break;
        }
        // The series is created with no entries. Points are added later through LineData.addEntry.
        LineDataSet set = new LineDataSet(null, title);
        set.setLineWidth(2.0f);
        set.setCircleRadius(1.0f);
        set.setColor(color);
        set.setCircleColor(color);
        // Cubic Bezier mode smooths the line between one-second samples.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Returns all 25 slots to an empty look: grey container, hidden bar, grey label and dashed
     * voltage. Slot visibility is left for setBatteryIndexVol to decide.
     */
    private void resetVolData() {

        lytBat1.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat2.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat3.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat4.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat5.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat6.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat7.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat8.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat9.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat10.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat11.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat12.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat13.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat14.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat15.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat16.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat17.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat18.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat19.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat20.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat21.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat22.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat23.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat24.setBackgroundResource(R.drawable.icon_battery_gray);
        lytBat25.setBackgroundResource(R.drawable.icon_battery_gray);
        ivBat1.setVisibility(View.GONE);
        ivBat2.setVisibility(View.GONE);
        ivBat3.setVisibility(View.GONE);
        ivBat4.setVisibility(View.GONE);
        ivBat5.setVisibility(View.GONE);
        ivBat6.setVisibility(View.GONE);
        ivBat7.setVisibility(View.GONE);
        ivBat8.setVisibility(View.GONE);
        ivBat9.setVisibility(View.GONE);
        ivBat10.setVisibility(View.GONE);
        ivBat11.setVisibility(View.GONE);
        ivBat12.setVisibility(View.GONE);
        ivBat13.setVisibility(View.GONE);
        ivBat14.setVisibility(View.GONE);
        ivBat15.setVisibility(View.GONE);
        ivBat16.setVisibility(View.GONE);
        ivBat17.setVisibility(View.GONE);
        ivBat18.setVisibility(View.GONE);
        ivBat19.setVisibility(View.GONE);
        ivBat20.setVisibility(View.GONE);
        ivBat21.setVisibility(View.GONE);
        ivBat22.setVisibility(View.GONE);
        ivBat23.setVisibility(View.GONE);
        ivBat24.setVisibility(View.GONE);
        ivBat25.setVisibility(View.GONE);

        tvBat1.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat2.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat3.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat4.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat5.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat6.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat7.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat8.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat9.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat10.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat11.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat12.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat13.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat14.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat15.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat16.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat17.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat18.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat19.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat20.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat21.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat22.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat23.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat24.setTextColor(getResources().getColor(R.color.base_666666));
        tvBat25.setTextColor(getResources().getColor(R.color.base_666666));

        tvVol1.setText("-.---");
        tvVol2.setText("-.---");
        tvVol3.setText("-.---");
        tvVol4.setText("-.---");
        tvVol5.setText("-.---");
        tvVol6.setText("-.---");
        tvVol7.setText("-.---");
        tvVol8.setText("-.---");
        tvVol9.setText("-.---");
        tvVol10.setText("-.---");
        tvVol11.setText("-.---");
        tvVol12.setText("-.---");
        tvVol13.setText("-.---");
        tvVol14.setText("-.---");
        tvVol15.setText("-.---");
        tvVol16.setText("-.---");
        tvVol17.setText("-.---");
        tvVol18.setText("-.---");
        tvVol19.setText("-.---");
        tvVol20.setText("-.---");
        tvVol21.setText("-.---");
        tvVol22.setText("-.---");
        tvVol23.setText("-.---");
        tvVol24.setText("-.---");
        tvVol25.setText("-.---");

    }

    /**
     * Recomputes the whole cell panel. The scratch fields are cleared, each slot is drawn, then
     * the average, highest and lowest cells are marked and the voltage readouts are set.
     */
    private void setBatteryDetail() {

        // Zero here also works as "nothing found yet", which setBatteryIndexVol uses to seed the
        // max and min from the first non-zero cell.
        valueMax = 0;
        valueMin = 0;
        volAll = 0;
        volCnt = 0;
        ivMax = null;
        lytMax = null;
        ivMin = null;
        lytMin = null;
        // Slots are numbered from 1, while BMSDataClass cell indexes start at 0.
        for (int i = 1; i <= 25; i++) {
            setBatteryIndexVol(i);
        }
        // The average covers only non-zero cells: 3300, 3310 and 0 give 3305. With no non-zero
        // cell the placeholder is shown.
        if (volCnt > 0) {
            int average = (int) (volAll / volCnt);
            tvAverageVol.setText(average + "mV");
        } else {
            tvAverageVol.setText("--mV");
        }
        // This recolouring has to come after the loop. The loop paints every bar with the normal
        // fill, and only after it finishes are the final highest and lowest cells known. Both stay
        // null when all cells read zero.
        if (ivMax != null) {
            ivMax.setBackgroundColor(getResources().getColor(R.color.base_FF3B30));
        }
        if (lytMax != null) {
            lytMax.setBackgroundResource(R.drawable.icon_battery_red);
        }
        if (ivMin != null) {
            ivMin.setBackgroundColor(getResources().getColor(R.color.base_f58e05));
        }
        if (lytMin != null) {
            lytMin.setBackgroundResource(R.drawable.icon_battery_yellow);
        }
        // All 25 readouts are set, including those in slots hidden for exceeding the cell count.
        tvVol1.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 0));
        tvVol2.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 1));
        tvVol3.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 2));
        tvVol4.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 3));
        tvVol5.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 4));
        tvVol6.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 5));
        tvVol7.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 6));
        tvVol8.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 7));
        tvVol9.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 8));
        tvVol10.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 9));
        tvVol11.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 10));
        tvVol12.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 11));
        tvVol13.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 12));
        tvVol14.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 13));
        tvVol15.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 14));
        tvVol16.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 15));
        tvVol17.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 16));
        tvVol18.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 17));
        tvVol19.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 18));
        tvVol20.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 19));
        tvVol21.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 20));
        tvVol22.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 21));
        tvVol23.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 22));
        tvVol24.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 23));
        tvVol25.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 24));
        // Shows the balance threshold value in millivolts next to the balancing markers.
        tvBanMin.setText(BMSDataClass.WarnStruct.GetEnBalceDetaVol() + "mV");
    }

    /**
     * Draws one slot and feeds the running max, min, sum and count. A slot past the cell count is
     * hidden. A zero reading turns the slot grey. Any other reading turns it green and may become
     * the new highest or lowest.
     */
    private void setBatteryIndexVol(int index) {
        ImageView ivBat = ivBat1;
        ImageView ivBan = ivBan1;
        TextView tvBat = tvBat1;
        RelativeLayout lyt = lytBat1;
        // Picks the views of the given slot. A number outside 1 to 25 would keep the slot 1
        // defaults set above.
        switch (index) {
            case 1:
                ivBat = ivBat1;
                tvBat = tvBat1;
                ivBan = ivBan1;
                lyt = lytBat1;
                break;
            case 2:
                ivBat = ivBat2;
                tvBat = tvBat2;
                ivBan = ivBan2;
                lyt = lytBat2;
                break;
            case 3:
                ivBat = ivBat3;
                tvBat = tvBat3;
                ivBan = ivBan3;
                lyt = lytBat3;
                break;
            case 4:
                ivBat = ivBat4;
                tvBat = tvBat4;
                ivBan = ivBan4;
                lyt = lytBat4;
                break;
            case 5:
                ivBat = ivBat5;
                tvBat = tvBat5;
                ivBan = ivBan5;
                lyt = lytBat5;
                break;
            case 6:
                ivBat = ivBat6;
                tvBat = tvBat6;
                ivBan = ivBan6;
                lyt = lytBat6;
                break;
            case 7:
                ivBat = ivBat7;
                tvBat = tvBat7;
                ivBan = ivBan7;
                lyt = lytBat7;
                break;
            case 8:
                ivBat = ivBat8;
                tvBat = tvBat8;
                ivBan = ivBan8;
                lyt = lytBat8;
                break;
            case 9:
                ivBat = ivBat9;
                tvBat = tvBat9;
                ivBan = ivBan9;
                lyt = lytBat9;
                break;
            case 10:
                ivBat = ivBat10;
                tvBat = tvBat10;
                ivBan = ivBan10;
                lyt = lytBat10;
                break;
            case 11:
                ivBat = ivBat11;
                tvBat = tvBat11;
                ivBan = ivBan11;
                lyt = lytBat11;
                break;
            case 12:
                ivBat = ivBat12;
                tvBat = tvBat12;
                ivBan = ivBan12;
                lyt = lytBat12;
                break;
            case 13:
                ivBat = ivBat13;
                tvBat = tvBat13;
                ivBan = ivBan13;
                lyt = lytBat13;
                break;
            case 14:
                ivBat = ivBat14;
                tvBat = tvBat14;
                ivBan = ivBan14;
                lyt = lytBat14;
                break;
            case 15:
                ivBat = ivBat15;
                tvBat = tvBat15;
                ivBan = ivBan15;
                lyt = lytBat15;
                break;
            case 16:
                ivBat = ivBat16;
                tvBat = tvBat16;
                ivBan = ivBan16;
                lyt = lytBat16;
                break;
            case 17:
                ivBat = ivBat17;
                tvBat = tvBat17;
                ivBan = ivBan17;
                lyt = lytBat17;
                break;
            case 18:
                ivBat = ivBat18;
                tvBat = tvBat18;
                ivBan = ivBan18;
                lyt = lytBat18;
                break;
            case 19:
                ivBat = ivBat19;
                tvBat = tvBat19;
                ivBan = ivBan19;
                lyt = lytBat19;
                break;
            case 20:
                ivBat = ivBat20;
                tvBat = tvBat20;
                ivBan = ivBan20;
                lyt = lytBat20;
                break;
            case 21:
                ivBat = ivBat21;
                tvBat = tvBat21;
                ivBan = ivBan21;
                lyt = lytBat21;
                break;
            case 22:
                ivBat = ivBat22;
                tvBat = tvBat22;
                ivBan = ivBan22;
                lyt = lytBat22;
                break;
            case 23:
                ivBat = ivBat23;
                tvBat = tvBat23;
                ivBan = ivBan23;
                lyt = lytBat23;
                break;
            case 24:
                ivBat = ivBat24;
                tvBat = tvBat24;
                ivBan = ivBan24;
                lyt = lytBat24;
                break;
            case 25:
                ivBat = ivBat25;
                tvBat = tvBat25;
                ivBan = ivBan25;
                lyt = lytBat25;
                break;
        }
        // Slots past the reported cell count are hidden and skipped, so they count toward neither
        // the extremes nor the average.
        if (index > BMSDataClass.VolTmpDataStruct.GetCellNumInt()) {
            lyt.setVisibility(View.GONE);
            return;
        }
        lyt.setVisibility(View.VISIBLE);
        // Converts the slot number to a 0-based cell index, so slot 1 reads cell 0.
        short i = (short) (index - 1);
        if (BMSDataClass.VolTmpDataStruct.GetCellBalanceBoolVal(i)) {
            ivBan.setVisibility(View.VISIBLE);
        } else {
            ivBan.setVisibility(View.GONE);
        }
        double vol = BMSDataClass.VolTmpDataStruct.GetVolDoubleValue(i);

        // A zero reading is left out of the sum and the extremes but still gets a bar of zero
        // height below.
        if (vol == 0) {
            lyt.setBackgroundResource(R.drawable.icon_battery_gray);
            tvBat.setTextColor(getResources().getColor(R.color.base_666666));
        } else {
            volAll = volAll + vol;
            volCnt++;
            // Strict comparisons keep the earlier cell on a tie. For example, the readings 3300,
            // 3310, 3310 and 3290 make cell 2 the highest and cell 4 the lowest.
            if (vol > valueMax || valueMax == 0) {
                valueMax = vol;
                ivMax = ivBat;
                tvMax = tvBat;
                lytMax = lyt;
            }
            if (vol < valueMin || valueMin == 0) {
                valueMin = vol;
                ivMin = ivBat;
                tvMin = tvBat;
                lytMin = lyt;
            }
            lyt.setBackgroundResource(R.drawable.icon_battery_green);
            tvBat.setTextColor(getResources().getColor(R.color.base_046A00));

        }
        // Bar height relative to a full scale of 5000
        double h = vol / 5000.0;

        // The bar height scales with the voltage. For example, 3300 gives 0.66, and if 125 dp
        // equals 250 px the bar is 165 px tall.
        if (viewHeight == 0) {
            viewHeight = DpOrPxUtils.dip2px(getActivity(), 125f);
        }
        ViewGroup.LayoutParams params = ivBat.getLayoutParams();
        params.height = (int) (viewHeight * h);
        // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the bar fills its slot's width.
        params.width = -1;
        ivBat.setLayoutParams(params);
        // Every bar gets the normal fill here. setBatteryDetail repaints the highest and lowest
        // bars after all slots are drawn.
        ivBat.setBackgroundColor(getResources().getColor(R.color.base_1CC317));
        ivBat.setVisibility(View.VISIBLE);
    }

    /**
     * Puts placeholders in the header and extreme fields, restores the normal alarm icons, sets up
     * the chart and empties the cell slots. It is used at creation and on reconnect.
     */
    private void resetUI() {
        batteryStatus.setText("--");
        String strCAP = getString(R.string.battery_cap, "--");
        batteryCap.setText(strCAP);

        voltage.setText("--.-");
        tvCurrent.setText("--.-");
        tvCycTimes.setText(getString(R.string.rec_cnt_new, "0"));
        tvVolMax.setText("-.--V");
        tvVolMin.setText("-.--V");
        tvMinTemp.setText("--℃");
        tvMaxTemp.setText("--℃");
        resetStatus();
        initData();
        resetVolData();
    }

    /**
     * Sets every alarm label to its normal icon. Bounds are set for the same reason as in
     * setStatus.
     */
    private void resetStatus() {
        //高温
        Drawable d = getResources().getDrawable(R.drawable.icon_gw);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        tvGw.setCompoundDrawables(null, d, null, null);
        //低温
        Drawable d2 = getResources().getDrawable(R.drawable.icon_dw);
        d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
        tvDw.setCompoundDrawables(null, d2, null, null);
        //High temperature of MOS tubes
        Drawable d3 = getResources().getDrawable(R.drawable.icon_mos_gw);
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
        tvMosGw.setCompoundDrawables(null, d3, null, null);
        Drawable d4 = getResources().getDrawable(R.drawable.icon_sbgz);
        d4.setBounds(0, 0, d4.getMinimumWidth(), d4.getMinimumHeight());
        tvSbgz.setCompoundDrawables(null, d4, null, null);

        Drawable d5 = getResources().getDrawable(R.drawable.icon_dcgy);
        d5.setBounds(0, 0, d5.getMinimumWidth(), d5.getMinimumHeight());
        tvDcgy.setCompoundDrawables(null, d5, null, null);

        Drawable d6 = getResources().getDrawable(R.drawable.icon_dcqy);
        d6.setBounds(0, 0, d6.getMinimumWidth(), d6.getMinimumHeight());
        tvDcqy.setCompoundDrawables(null, d6, null, null);

        Drawable d7 = getResources().getDrawable(R.drawable.icon_zqy);
        d7.setBounds(0, 0, d7.getMinimumWidth(), d7.getMinimumHeight());
        tvZqy.setCompoundDrawables(null, d7, null, null);
        Drawable d72 = getResources().getDrawable(R.drawable.icon_zgy);
        d72.setBounds(0, 0, d72.getMinimumWidth(), d72.getMinimumHeight());
        tvZgy.setCompoundDrawables(null, d72, null, null);

        Drawable d8 = getResources().getDrawable(R.drawable.icon_cdgl);
        d8.setBounds(0, 0, d8.getMinimumWidth(), d8.getMinimumHeight());
        tvCdgl.setCompoundDrawables(null, d8, null, null);

        Drawable d9 = getResources().getDrawable(R.drawable.icon_fdgl);
        d9.setBounds(0, 0, d9.getMinimumWidth(), d9.getMinimumHeight());
        tvFdgl.setCompoundDrawables(null, d9, null, null);
    }

    /**
     * Releases the ButterKnife bindings when the view is destroyed. The EventBus subscription has
     * already been removed in onStop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
