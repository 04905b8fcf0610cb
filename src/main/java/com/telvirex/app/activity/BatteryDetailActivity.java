/*
 * Shows live battery-management readings for a BLE-connected pack. refreshUI copies values from
 * the static BMSDataClass getters into text rows and adds at most one point per second to a charge
 * chart and a power chart; their entry lists live in BleDataUtils, and their x values count
 * seconds from BleDataUtils.mBleStartTime. EventBus delivers "0x11" messages on the main thread
 * from onResume until onDestroy, and each one triggers a refresh. The stored "appflag" preference,
 * read when the activity is built, picks which sections onCreate hides. A static flag, set by
 * three quick title taps, reveals extra rows when appflag is 0.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.CvsLogUtils;
import com.telvirex.app.util.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Charge curve: y is the state-of-charge value from GetSocDoubleValue on a fixed 0 to 100
     * percent axis, and x is seconds since the BLE connection started.
     */
    @BindView(R.id.mLineChargeChar)
    LineChart mLineChargeChart;

    /**
     * Power curve: y is GetPowerIntValue on the same fixed 0 to 100 axis, labelled in W, so
     * readings above 100 are drawn past the axis maximum.
     */
    @BindView(R.id.mLinePowerChar)
    LineChart mLinePowerChart;

    @BindView(R.id.tvUserTime)
    TextView tvUserTime;
    @BindView(R.id.tvBatteryHour)
    TextView tvBatteryHour;
    @BindView(R.id.tvBatteryPower)
    TextView tvBatteryPower;

    @BindView(R.id.tvBatteryStatusResult1)
    TextView tvBatteryStatusResult1;
    @BindView(R.id.tvBatteryStatusResult2)
    TextView tvBatteryStatusResult2;
    @BindView(R.id.tvBatteryStatusResult3)
    TextView tvBatteryStatusResult3;
    @BindView(R.id.tvBatteryStatusResult4)
    TextView tvBatteryStatusResult4;
    @BindView(R.id.tvBatteryStatusResult5)
    TextView tvBatteryStatusResult5;
    @BindView(R.id.tvBatteryStatusResult6)
    TextView tvBatteryStatusResult6;
    @BindView(R.id.tvBatteryStatusResult7)
    TextView tvBatteryStatusResult7;
    @BindView(R.id.tvBatteryStatusResult8)
    TextView tvBatteryStatusResult8;
    @BindView(R.id.tvBatteryStatusResult9)
    TextView tvBatteryStatusResult9;

    /**
     * Each of these rows is filled by refreshUI on every "0x11" event, and onCreate hides many of
     * their parent rows when appflag is 1 or 2.
     */
    @BindView(R.id.tvCpxh)
    TextView tvCpxh;
    @BindView(R.id.tvScrq)
    TextView tvScrq;
    @BindView(R.id.tvTxdz)
    TextView tvTxdz;
    @BindView(R.id.tvYjbb)
    TextView tvYjbb;
    @BindView(R.id.tvBootbb)
    TextView tvBootbb;
    @BindView(R.id.tvRjbb)
    TextView tvRjbb;
    @BindView(R.id.tvBtl)
    TextView tvBtl;
    @BindView(R.id.tvCanbtl)
    TextView tvCanbtl;
    @BindView(R.id.tvTxhx)
    TextView tvTxhx;
    @BindView(R.id.tvAjhx)
    TextView tvAjhx;
    @BindView(R.id.tvDtqy)
    TextView tvDtqy;
    @BindView(R.id.tvDtgy)
    TextView tvDtgy;
    @BindView(R.id.tvCdgl)
    TextView tvCdgl;
    @BindView(R.id.tvFdgl)
    TextView tvFdgl;
    @BindView(R.id.tvDwgj)
    TextView tvDwgj;
    @BindView(R.id.tvGwgj)
    TextView tvGwgj;
    @BindView(R.id.tvGdydj)
    TextView tvGdydj;
    @BindView(R.id.tvXmsj)
    TextView tvXmsj;
    @BindView(R.id.tvJzxl)
    TextView tvJzxl;
    @BindView(R.id.tvDlbh)
    TextView tvDlbh;
    @BindView(R.id.tvsn)
    TextView tvsn;

    @BindView(R.id.tvconfiglocking)
    TextView tvconfiglocking;

    @BindView(R.id.tvprotoconfi)
    TextView tvprotoconfi;

    @BindView(R.id.tvcdjrflag)
    TextView tvcdjrflag;


    @BindView(R.id.ivBatteryAlert)
    ImageView ivBatteryAlert;
    @BindView(R.id.tvBatteryError)
    TextView tvBatteryError;


    @BindView(R.id.tv_jrzt)
    TextView tv_jrzt;

    @BindView(R.id.tvPowerTitle)
    TextView tvPowerTitle;

    /**
     * These three rows are made visible only in the appflag == 2 branch of onCreate, but refreshUI
     * fills them in every mode.
     */
    @BindView(R.id.dyjzxl)
    TextView dyjzxl;

    @BindView(R.id.dlpy)
    TextView dlpy;

    @BindView(R.id.dypy)
    TextView dypy;


    @BindView(R.id.tv485proto)
    TextView tv485proto;
    @BindView(R.id.tvcanproto)
    TextView tvcanproto;

    @BindView(R.id.share_data_tv)
    TextView tvShareData;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * The data sets wrap the shared BleDataUtils entry lists, so update methods only append to
     * those lists and then tell the set and chart to recompute.
     */
    private LineDataSet mChargeDataSet = null;

    private LineData mChargeChartData = null;
    private LineDataSet mPowerDataSet = null;

    private LineData mPowerChartData = null;
    /**
     * Last second index that produced chart points. It starts at 0, so a refresh in the first
     * second after mBleStartTime adds no point.
     */
    private long lastIndexTime;

    /**
     * The application context is used because a field initializer runs before the activity has a
     * base context attached.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());

    /**
     * Read once per activity instance, so a changed preference only takes effect the next time the
     * screen opens. Value 0 keeps the full layout, 1 and 2 hide sections in onCreate, and only 0
     * lets the hidden rows be revealed.
     */
    int appflag = sharedPreferences.getInt("appflag",0);


    private static final int Y_AXIS_MIN = 0;
    private static final int Y_AXIS_MAX = 100;
    /**
     * The x-axis window is shared by both charts and starts at 0 to 1800 seconds.
     * updateBatteryChar moves it forward by X_AXIS_STEP each time a point passes X_AXIS_MAX.
     */
    private int X_AXIS_MIN = 0;
    private int X_AXIS_MAX = 30 * 60;
    private int X_AXIS_STEP = 30 * 60;

    /**
     * Static, so once the rows are revealed it stays set for the rest of the process, and every
     * later instance re-shows them in initView.
     */
    public static boolean HintDetailViewFlag;

    /**
     * Tap counter and last tap time for the title gesture. A lastClickTime of 0 means no sequence
     * is in progress.
     */
    int clickCount;
    long lastClickTime;

    // Three quick taps on the title reveal the hidden detail rows
    @OnClick(R.id.tvTitle)
    void tv_dcxx_titleClick() {

        // Once revealed, taps only clear the counters, so the toast never appears again.
        if (HintDetailViewFlag) {
            lastClickTime = 0;
            clickCount = 0;
            return;
        }

        // First tap: it only starts the sequence, leaving clickCount at 1.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount++;
        } else {

            // Each tap must come within 1000 ms of the previous one. The timestamp moves forward,
            // so the limit is per gap, not for the whole sequence.
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                lastClickTime = System.currentTimeMillis();

                clickCount++;
                if (clickCount < 2) return;
                // Second tap: the toast text puts 3 - 2 = 1, the taps still needed, between two
                // string resources.
                if (clickCount == 2) {
                    ToastUtil.showToast(getApplicationContext(),
                            getApplicationContext().getResources().getString(R.string.tip1) + (3 - clickCount) + getApplicationContext().getResources().getString(R.string.tip3),
                            Toast.LENGTH_SHORT);
                } else {
                    // Third tap: clears the counters, sets the static flag and reveals the rows.
                    // In modes 1 and 2 only the flag is set.
                    lastClickTime = 0;
                    clickCount = 0;
                    HintDetailViewFlag = true;
                    if(appflag==0){
                        LinearLayout jrztLinear = findViewById(R.id.li_jrzt);
                        jrztLinear.setVisibility(View.VISIBLE);
                        LinearLayout cdjrLinear = findViewById(R.id.li_cdjr);
                        cdjrLinear.setVisibility(View.VISIBLE);
                        RelativeLayout lytBayyery5 = findViewById(R.id.lytBayyery5);
                        lytBayyery5.setVisibility(View.VISIBLE);
                        RelativeLayout lytBayyery2 = findViewById(R.id.lytBayyery2);
                        lytBayyery2.setVisibility(View.VISIBLE);
                    }

                }


            } else {
                // A gap over one second drops the sequence. This tap does not count, so the next
                // tap starts a new sequence at 1.
                lastClickTime = 0;
                clickCount = 0;
            }
        }
    }

    /**
     * Reuses a single static Toast, so quick calls replace its text instead of queuing separate
     * toasts.
     */
    private static class ToastUtil {

        private static Toast mToast;

        public static void showToast(Context context, final int resId, int duration) {
            // Resolves the string resource, then delegates to the text overload.
            showToast(context, context.getString(resId), duration);
        }

        public static void showToast(Context context, final String text, int duration) {
            if (mToast == null)
                mToast = Toast.makeText(context, text, duration);
            else
                mToast.setText(text);

            mToast.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById lookups below need the content view to be set by the time
        // super.onCreate returns, or they get null.
        super.onCreate(savedInstanceState);

        initPhotoError();

        // Mode 1 retitles the BMS section and hides the battery summary, the curve section and a
        // fixed set of parameter rows.
        if(appflag==1){
            TextView titleTextView = findViewById(R.id.tvBmsTitle);
            titleTextView.setText(R.string.yjBMScs);
            ConstraintLayout conBat = findViewById(R.id.con_bat);
            conBat.setVisibility(View.GONE);
            ConstraintLayout ConCurve = findViewById(R.id.Con_curve);
            ConCurve.setVisibility(View.GONE);
            LinearLayout LiCpxh = findViewById(R.id.li_cpxh);
            LiCpxh.setVisibility(View.GONE);
            LinearLayout LiTxdz = findViewById(R.id.li_txdz);
            LiTxdz.setVisibility(View.GONE);
            LinearLayout LiYjbb = findViewById(R.id.li_485btl);
            LiYjbb.setVisibility(View.GONE);
            LinearLayout LiLiyjbb = findViewById(R.id.li_yjbb);
            LiLiyjbb.setVisibility(View.GONE);
            LinearLayout LiLixypz = findViewById(R.id.li_xypz);
            LiLixypz.setVisibility(View.GONE);
            LinearLayout LiBoot = findViewById(R.id.li_boot);
            LiBoot.setVisibility(View.GONE);
            LinearLayout LiLi485xy = findViewById(R.id.li_485xy);
            LiLi485xy.setVisibility(View.GONE);
            LinearLayout LiLicanxy = findViewById(R.id.li_canxy);
            LiLicanxy.setVisibility(View.GONE);
           LinearLayout LiLicanbtl= findViewById(R.id.li_canbtl);
            LiLicanbtl.setVisibility(View.GONE);
           LinearLayout LiLiajhx= findViewById(R.id.li_ajhx);
            LiLiajhx.setVisibility(View.GONE);
            LinearLayout LiLicdgl= findViewById(R.id.li_cdgl);
            LiLicdgl.setVisibility(View.GONE);
            LinearLayout LiLifdgl= findViewById(R.id.li_fdgl);
            LiLifdgl.setVisibility(View.GONE);
            LinearLayout LiLipzsd= findViewById(R.id.li_pzsd);
            LiLipzsd.setVisibility(View.GONE);
            LinearLayout LixmsjLiLi= findViewById(R.id.li_xmsj);
            LixmsjLiLi.setVisibility(View.GONE);
            LinearLayout LitxhxLixm= findViewById(R.id.li_txhx);
            LitxhxLixm.setVisibility(View.GONE);
            LinearLayout LidydjLi= findViewById(R.id.li_dydj);
            LidydjLi.setVisibility(View.GONE);

        }else if(appflag==2){
            TextView titleTextView = findViewById(R.id.tvBmsTitle);
            titleTextView.setText(R.string.kljcs);
            ConstraintLayout conBat = findViewById(R.id.con_bat);
            conBat.setVisibility(View.GONE);
            ConstraintLayout ConCurve = findViewById(R.id.Con_curve);
            ConCurve.setVisibility(View.GONE);
            LinearLayout LiCpxh = findViewById(R.id.li_cpxh);
            LiCpxh.setVisibility(View.GONE);
            LinearLayout LiTxdz = findViewById(R.id.li_txdz);
            LiTxdz.setVisibility(View.GONE);
            LinearLayout LiYjbb = findViewById(R.id.li_485btl);
            LiYjbb.setVisibility(View.GONE);
            LinearLayout LiLiyjbb = findViewById(R.id.li_yjbb);
            LiLiyjbb.setVisibility(View.GONE);
            LinearLayout LiLixypz = findViewById(R.id.li_xypz);
            LiLixypz.setVisibility(View.GONE);
            LinearLayout LiBoot = findViewById(R.id.li_boot);
            LiBoot.setVisibility(View.GONE);
            LinearLayout LiLi485xy = findViewById(R.id.li_485xy);
            LiLi485xy.setVisibility(View.GONE);
            LinearLayout LiLicanxy = findViewById(R.id.li_canxy);
            LiLicanxy.setVisibility(View.GONE);
            LinearLayout LiLicanbtl= findViewById(R.id.li_canbtl);
            LiLicanbtl.setVisibility(View.GONE);
            LinearLayout LiLiajhx= findViewById(R.id.li_ajhx);
            LiLiajhx.setVisibility(View.GONE);
            LinearLayout LidtqyLi= findViewById(R.id.li_dtqy);
            LidtqyLi.setVisibility(View.GONE);
            LinearLayout LIDTGYLL= findViewById(R.id.li_dtgy);
            LIDTGYLL.setVisibility(View.GONE);
            LinearLayout LiLicdgl= findViewById(R.id.li_cdgl);
            LiLicdgl.setVisibility(View.GONE);
            LinearLayout LiLifdgl= findViewById(R.id.li_fdgl);
            LiLifdgl.setVisibility(View.GONE);
            LinearLayout LiidydjSd= findViewById(R.id.li_dydj);
            LiidydjSd.setVisibility(View.GONE);
            LinearLayout LiLipzsd= findViewById(R.id.li_pzsd);
            LiLipzsd.setVisibility(View.GONE);
            LinearLayout LixmsjLiLi= findViewById(R.id.li_xmsj);
            LixmsjLiLi.setVisibility(View.GONE);
            LinearLayout LitxhxLixm= findViewById(R.id.li_txhx);
            LitxhxLixm.setVisibility(View.GONE);
            LinearLayout LidwgjLi= findViewById(R.id.li_dwgj);
            LidwgjLi.setVisibility(View.GONE);
            LinearLayout LigwgjLi= findViewById(R.id.li_gwgj);
            LigwgjLi.setVisibility(View.GONE);
            LinearLayout LidlbhLi= findViewById(R.id.li_dlbh);
            LidlbhLi.setVisibility(View.GONE);

            LinearLayout LidlpyLi= findViewById(R.id.li_dlpy);
            LidlpyLi.setVisibility(View.VISIBLE);

            LinearLayout LidyjzxlLi= findViewById(R.id.li_dyjzxl);
            LidyjzxlLi.setVisibility(View.VISIBLE);

            LinearLayout LidypyLi= findViewById(R.id.li_dypy);
            LidypyLi.setVisibility(View.VISIBLE);
        }



    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_detail;
    }

    @Override
    public void initView() {

        ivBack.setOnClickListener(v -> finish());

        // Both charts are set up here and their data sets created; refreshUI's chart updates need
        // these sets to exist.
        initChargeChart();
        initPowerChart();
        initShare();

        // Restores the rows revealed by an earlier title gesture, since the layout is inflated
        // with them in their default state.
        if (appflag == 0) {
            if (HintDetailViewFlag) {
                LinearLayout jrztLinear = findViewById(R.id.li_jrzt);
                jrztLinear.setVisibility(View.VISIBLE);
                LinearLayout cdjrLinear = findViewById(R.id.li_cdjr);
                cdjrLinear.setVisibility(View.VISIBLE);
                RelativeLayout lytBayyery5 = findViewById(R.id.lytBayyery5);
                lytBayyery5.setVisibility(View.VISIBLE);
                RelativeLayout lytBayyery2 = findViewById(R.id.lytBayyery2);
                lytBayyery2.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Registration lasts from onResume to onDestroy, so events keep arriving while the
        // activity is paused.
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The isRegistered check keeps repeated onResume calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // MAIN thread mode delivers this on the UI thread, so refreshUI can touch views directly.
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshUI();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");

        } else if (StringUtils.equals("ble_connect", event.getKey())) {


            // Connection-state values "1" and "0" are only logged. No view changes here.
            String connectState = event.getValue();
            if (StringUtils.equals("1", connectState)) {
                System.out.println("=================VALUE_BLE_CONNECT_STATE_DISCONNECTED==resetUI=");

            } else if (StringUtils.equals("0", connectState)) {
                System.out.println("=================VALUE_BLE_CONNECT_STATE_CONNECTED==do something=");

            }
        }

    }


    private void initShare() {
        tvShareData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing is refused when the received log size is either of these two values, and
                // a toast is shown instead.
                if (CvsLogUtils.mRcvFileSize == 686 || CvsLogUtils.mRcvFileSize == 0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.permission_is_not_apply), Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(CvsLogUtils.getCvsLogFile()));//附带文件
                // NEW_TASK is set on the send intent, and the chooser wraps it under the
                // share_bms_data title.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("*/*");//分享发送的数据类型
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_bms_data)));
            }
        });
    }

    private void initPhotoError() {
        // Installs a VM policy built from a fresh builder, replacing the process-wide policy.
        // detectFileUriExposure is called only after build(), so the installed policy does not
        // include it.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public void refreshUI() {

        // State 0, 1 and 2 pick the label. Any other value leaves the previous label text in
        // place.
        int iCurStatus = BMSDataClass.GetReturn.GetCurtStateInt();
        if (iCurStatus == 0) {
            tvUserTime.setText(getString(R.string.battery_running_state_idle));

        } else if (iCurStatus == 1) {
            tvUserTime.setText(getString(R.string.battery_charge_time));

        } else if (iCurStatus == 2) {
            tvUserTime.setText(getString(R.string.battery_least_time));
        }

        // The value is split by 60 into hours and minutes: 135 gives remainH 2 and remainM 15,
        // shown as 2 with the hour string, then 15 with the minute string. 45 gives only 45 with
        // the minute string.
        int remainSec = BMSDataClass.GetReturn.GetRemainingRunMinsInt();

        //计算电池剩余时间
        if(remainSec > 0)
        {
            int remainH = remainSec / 60;
            int remainM = remainSec % 60;

            if (remainH > 0) {
                tvBatteryHour.setText(remainH + getString(R.string.battery_chage_hour) + remainM + getString(R.string.battery_chage_min));
            } else {
                tvBatteryHour.setText(remainM + getString(R.string.battery_chage_min));
            }
        }
        else
        {
            // At zero or below, no time is shown; the row shows the dcdl string followed by the
            // SOC value instead.
            tvBatteryHour.setText(getString(R.string.dcdl)+BMSDataClass.VolTmpDataStruct.GetSocValue());
        }

        //计算电池实时功率
        tvBatteryPower.setText(BMSDataClass.GetReturn.GetPowerValue() + "W");

        // seconds since the BLE connection was made; one chart point per second
        int timeOfSec = (int) ((System.currentTimeMillis() - BleDataUtils.mBleStartTime) / 1000);
        // refreshUI can run several times a second, and this check keeps it to one point per chart
        // per whole second. Charge is appended before power because the charge update also moves
        // the shared axis window.
        if (timeOfSec != lastIndexTime) {
            lastIndexTime = timeOfSec;
            updateBatteryChar(timeOfSec);
            updateBatteryPower(timeOfSec);
        }
        tvBatteryStatusResult2.setText(BMSDataClass.GetReturn.GetRecycleCnt());
        tvBatteryStatusResult3.setText(BMSDataClass.VolTmpDataStruct.GetFactCap() + "AH");
        tvBatteryStatusResult4.setText(BMSDataClass.GetReturn.GetCurtStateStr(BatteryDetailActivity.this));
        tvBatteryStatusResult5.setText(BMSDataClass.GetReturn.GetLearnCapSucCnt());
        tvBatteryStatusResult6.setText(BMSDataClass.VolTmpDataStruct.GetRateCap() + "AH");
        tvBatteryStatusResult7.setText(BMSDataClass.VolTmpDataStruct.GetSysVol() + "V");
        tvBatteryStatusResult8.setText(BMSDataClass.VolTmpDataStruct.GetSysRunTim());
        tvBatteryStatusResult9.setText(BMSDataClass.VolTmpDataStruct.GetAverageTmpValue());

        tvCpxh.setText(BMSDataClass.VersionDataStruct.GetProductName());

        tvScrq.setText(BMSDataClass.VersionDataStruct.GetProductDate());

        // Formats saAdd as two hex digits and parses them back, so the row shows the address in
        // decimal: 0x1F becomes "1F", then 31.
        String saValue = String.format("%02X", BleDataUtils.saAdd);
        int address = Integer.parseInt(saValue, 16);
        tvTxdz.setText(address + "");
        tvYjbb.setText(BMSDataClass.VersionDataStruct.GetHardVersion());
        tvBootbb.setText(BMSDataClass.VersionDataStruct.GetBootVersion());
        tvsn.setText(BMSDataClass.VersionDataStruct.GetSnNum());
        tvBtl.setText(BMSDataClass.VolTmpDataStruct.GetRS485Baut());
        tvCanbtl.setText(BMSDataClass.VersionDataStruct.GetCanBaut());
        tvTxhx.setText(BMSDataClass.VolTmpDataStruct.GetCommWakeup());
        tvcdjrflag.setText(BMSDataClass.WarnStruct.IsCharging_access_Flag());
        tvAjhx.setText(BMSDataClass.VolTmpDataStruct.GetManuWakeup());
        tvDtqy.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue() + "mV");
        tvDtgy.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue() + "mV");
        tvCdgl.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue() + "A");
        tvFdgl.setText(BMSDataClass.WarnStruct.GetOverDisChrgCEnterValue() + "A");
        tvDwgj.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue() + "℃");
        tvGwgj.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue() + "℃");
        tvGdydj.setText(BMSDataClass.VolTmpDataStruct.GetUvSleepWarn() + "mV");
        tvXmsj.setText(BMSDataClass.VolTmpDataStruct.GetAutoSleepMode());
        tvJzxl.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());

        tvconfiglocking.setText(BMSDataClass.VersionDataStruct.GetConfigLockedType());
        String  getProtoConfig = BMSDataClass.VersionDataStruct.GetProtoConfig();
        tvprotoconfi.setText(getProtoConfig);

        tv485proto.setText(BMSDataClass.VolTmpDataStruct.GetRS485Proto());
        tvcanproto.setText(BMSDataClass.VolTmpDataStruct.GetCanProto());


        dlpy.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset());
        dyjzxl.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain2());
        dypy.setText(BMSDataClass.VolTmpDataStruct.GetShuntOffset2());

        // The names are crossed: nav_on holds mos_off and nav_up holds mos_on. setBounds is needed
        // because setCompoundDrawables draws with the bounds already set on each drawable.
        Drawable nav_on= getResources().getDrawable(R.drawable.mos_off) ;
        nav_on.setBounds(0, 0,nav_on.getMinimumWidth(), nav_on.getMinimumHeight());

        Drawable nav_up = getResources().getDrawable(R.drawable.mos_on);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        // Heating flag true shows the mos_on image at the right of the row, false shows mos_off.
        if (BMSDataClass.WarnStruct.IsHeatingFlag()) {
            tv_jrzt.setCompoundDrawables(null, null, nav_up, null);
        }else {
            tv_jrzt.setCompoundDrawables(null, null, nav_on, null);
        }


    }


    private void initChargeChart() {
        XAxis xAxis = mLineChargeChart.getXAxis();
        // Seven labels forced at even spacing across the 1800-second window, rotated 30 degrees to
        // fit the H:M:S text.
        xAxis.setLabelCount(7, true);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelRotationAngle(30f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Turns an x value in seconds back into clock time: value 90 gives mBleStartTime + 90000
        // ms, shown as the wall time 1.5 minutes after connecting.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //BleDataUtils.mBleStartTime 连接成功的时间值
                String timestamp = DateUtil.getFormatTimeFromTimestamp(BleDataUtils.mBleStartTime + (int) value * 1000, DateUtil.FORMAT_H_M_S);
                return timestamp;
            }
        });
        // Reads the shared window fields, so a chart rebuilt after a window move starts on the
        // current window, not on 0 to 1800.
        xAxis.setAxisMinimum(X_AXIS_MIN);
        xAxis.setAxisMaximum(X_AXIS_MAX);

        YAxis leftAxis = mLineChargeChart.getAxisLeft();
        leftAxis.setAxisMinimum(Y_AXIS_MIN);
        leftAxis.setAxisMaximum(Y_AXIS_MAX);
        leftAxis.setLabelCount(6, true);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int currValue = (int) value;
                return currValue + "%";
            }
        });
        mLineChargeChart.getAxisRight().setEnabled(false);
        mLineChargeChart.getDescription().setEnabled(false);
        // Only horizontal zoom and drag are allowed, so the fixed 0 to 100 y range stays as it is.
        mLineChargeChart.setScaleXEnabled(true);
        mLineChargeChart.setScaleYEnabled(false);
        mLineChargeChart.setDragEnabled(true);
        mLineChargeChart.setNoDataText(getResources().getString(R.string.liner_chat_no_data));
        // The list is owned by BleDataUtils rather than this activity, so points from earlier
        // visits show again when the screen reopens.
        mChargeDataSet = new LineDataSet(BleDataUtils.mChargeDataList, getResources().getString(R.string.dlqx));
        mChargeDataSet.setLineWidth(2f);
        mChargeDataSet.setCircleRadius(1f);
        mChargeDataSet.setColor(getResources().getColor(R.color.base_EB8C11));
        mChargeDataSet.setCircleColor(getResources().getColor(R.color.base_EB8C11));
        mChargeDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mChargeDataSet.setValueTextSize(10f);
        mChargeDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mChargeDataSet.setDrawValues(false);
        mChargeChartData = new LineData(mChargeDataSet);
        mLineChargeChart.setData(mChargeChartData);

        mChargeDataSet.notifyDataSetChanged();
        mChargeChartData.notifyDataChanged();
        mLineChargeChart.invalidate();
    }

    private void updateBatteryChar(int timeX) {
        // Moves the window forward once per call: at timeX 1801 with max 1800, the window becomes
        // 1800 to 3600. The power chart's axis is set here too, so both charts show the same
        // range.
        if (timeX > X_AXIS_MAX) {
            XAxis xAxis = mLineChargeChart.getXAxis();
            X_AXIS_MIN = X_AXIS_MAX;
            X_AXIS_MAX += X_AXIS_STEP;
            xAxis.setAxisMinimum(X_AXIS_MIN);
            xAxis.setAxisMaximum(X_AXIS_MAX);
            mLinePowerChart.getXAxis().setAxisMinimum(X_AXIS_MIN);
            mLinePowerChart.getXAxis().setAxisMaximum(X_AXIS_MAX);
        }
        // Appends to the shared list the data set wraps. notifyDataSetChanged then recomputes the
        // set's bounds, and invalidate redraws.
        BleDataUtils.mChargeDataList.add(new Entry(timeX, (float) BMSDataClass.VolTmpDataStruct.GetSocDoubleValue()));
        mLineChargeChart.setData(mChargeChartData);
        mChargeDataSet.notifyDataSetChanged();
        mChargeChartData.notifyDataChanged();
        mLineChargeChart.invalidate();
    }


    private void initPowerChart() {
        XAxis xAxis = mLinePowerChart.getXAxis();
        xAxis.setLabelCount(7, true);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelRotationAngle(30f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Same seconds-to-clock conversion as the charge chart, plus console logging of the
        // timestamp and the format on every label draw.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //BleDataUtils.mBleStartTime 连接成功的时间值
                long l = BleDataUtils.mBleStartTime + (int) value * 1000;
                System.out.println("devuser******timeStamp= " + l);
                System.out.println("devuser******FORMAT_H_M_S=  " + DateUtil.FORMAT_H_M_S);
                return DateUtil.getFormatTimeFromTimestamp(l, DateUtil.FORMAT_H_M_S);
            }
        });
        xAxis.setAxisMinimum(X_AXIS_MIN);
        xAxis.setAxisMaximum(X_AXIS_MAX);

        YAxis leftAxis = mLinePowerChart.getAxisLeft();
        leftAxis.setAxisMinimum(Y_AXIS_MIN);
        leftAxis.setAxisMaximum(Y_AXIS_MAX);
        leftAxis.setLabelCount(6, true);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int currValue = (int) value;
                return currValue + "W";
            }
        });
        mLinePowerChart.getAxisRight().setEnabled(false);
        mLinePowerChart.getDescription().setEnabled(false);
        mLinePowerChart.setScaleXEnabled(true);
        mLinePowerChart.setScaleYEnabled(false);
        mLinePowerChart.setDragEnabled(true);
        mLinePowerChart.setNoDataText(getResources().getString(R.string.liner_chat_no_data));
        // Backed by BleDataUtils.mPowerDataList, which also keeps its points across visits to the
        // screen.
        mPowerDataSet = new LineDataSet(BleDataUtils.mPowerDataList, getResources().getString(R.string.gvqx));
        mPowerDataSet.setLineWidth(2f);
        mPowerDataSet.setCircleRadius(1f);
        mPowerDataSet.setColor(getResources().getColor(R.color.base_1B9CFF));
        mPowerDataSet.setCircleColor(getResources().getColor(R.color.base_1B9CFF));
        mPowerDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mPowerDataSet.setValueTextSize(10f);
        mPowerDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        mPowerDataSet.setDrawValues(false);
        mPowerChartData = new LineData(mPowerDataSet);
        mLinePowerChart.setData(mPowerChartData);

        mPowerDataSet.notifyDataSetChanged();
        mPowerChartData.notifyDataChanged();
        mLinePowerChart.invalidate();
    }

    private void updateBatteryPower(int timeX) {
        // This normally finds the window already moved by updateBatteryChar for the same timeX, so
        // it only fires if timeX is still past the new maximum. For example, a jump from 1800 to
        // 4000 leaves the charge axis at 1800 to 3600 and moves this axis to 3600 to 5400.
        if (timeX > X_AXIS_MAX) {
            XAxis xAxis = mLinePowerChart.getXAxis();
            X_AXIS_MIN = X_AXIS_MAX;
            X_AXIS_MAX += X_AXIS_STEP;
            xAxis.setAxisMinimum(X_AXIS_MIN);
            xAxis.setAxisMaximum(X_AXIS_MAX);
        }
        // GetPowerIntValue is cast to float as the y value. Points are not clamped to the 0 to 100
        // axis.
        BleDataUtils.mPowerDataList.add(new Entry(timeX, (float) BMSDataClass.GetReturn.GetPowerIntValue()));
        mLinePowerChart.setData(mPowerChartData);
        mPowerDataSet.notifyDataSetChanged();
        mPowerChartData.notifyDataChanged();
        mLinePowerChart.invalidate();
    }
}
