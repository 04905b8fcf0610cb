/*
 * Hosts the app's main screen, a three-page pager under a header and bottom navigation, together
 * with the Bluetooth LE session behind it. A tap on the header's Bluetooth label runs a permission
 * and GPS check, then opens a scan popup whose list, sorted by signal strength, lets the user pick
 * a device; connectBtDevice opens the link, picks a write characteristic and turns on
 * notifications. Incoming bytes arrive as broadcasts to mGattUpdateReceiver and are parsed by
 * BleDataUtils. EventBus messages keyed "0x11" and "ble_connect" refresh the header and reset
 * parser state. Fragments send commands through writeParam, which splits them into 20-byte writes.
 * Connection state, device MAC and UUIDs live in static fields of MyApplication that the rest of
 * the app shares.
 */
package com.telvirex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattDescriptor;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.fragment.MainFragment;
import com.telvirex.app.fragment.MineFragment;
import com.telvirex.app.fragment.ServiceFragment;
import com.telvirex.app.interfaces.IWriteParamListener;
import com.telvirex.app.popup.ScanPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.CvsLogUtils;
import com.telvirex.app.util.SpUtil;
import com.telvirex.app.util.ViewPagerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoActivity extends BaseActivity implements IWriteParamListener {
    private static final String TAG = "InfoActivity " ;
    private final static String BLE = "BLE";
    /**
     * Static references to the live instance, set in onCreate and not cleared in this class, so
     * getContext and getAcitvity return the most recently created InfoActivity, or null before the
     * first onCreate.
     */
    private static Context InfoActivitycontext;
    private static Activity InfoActivity_2;
    @BindView(R.id.btBat)
    ImageView btBat;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.btstate)
    TextView btState;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvBatteryInfo)
    TextView tvBatteryInfo;
    @BindView(R.id.ivProducts)
    TextView ivProducts;
    @BindView(R.id.ivGuideBlue)
    TextView ivGuideBlue;
    @BindView(R.id.ivGuideBat)
    TextView ivGuideBat;
    @BindView(R.id.share_data_tv)
    ImageView share_data_tv;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;


    /**
     * Latest signal strength in dBm, written by the rssi broadcast and by a list pick, and read by
     * updateRssiView. It is static, so it outlives a recreated activity, and it starts at 0, which
     * updateRssiView shows as the weakest icon.
     */
    private static int mRssi;

    /**
     * The scan popup currently or last shown; it is replaced on every showScanDialog call, and
     * scanBtDevice's stop callback sets the title on whichever instance it holds at that moment.
     */
    private ScanPopup mPopup;

    LeDeviceListAdapter mleDeviceListAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    private MenuItem menuItem;
    /**
     * Parallel to the adapter's device list: rssis.get(i) is the signal of device i. The adapter
     * constructor replaces it and addDevice re-sorts it together with the devices, so a list-view
     * position indexes both.
     */
    ArrayList<Integer> rssis;
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList();
    private int REQUEST_ENABLE_BT = 1;

    /**
     * Compared with the elapsed second in updateChargeAndPowerData; a chart sample is added only
     * when the two differ.
     */
    private int lastIndex = 0;
    /**
     * True after BatteryDetailActivity is opened from here; it pauses chart sampling until
     * onResume clears it.
     */
    private boolean isShowingBatteryDetailFlag = false;

    /**
     * Time of the last back press that showed a toast; a second press within 2000 ms of it
     * triggers the action in onKeyDown.
     */
    private long exitTime = 0;
    private static final int REQUEST_PERMISSION_CODE = 10001;
    /**
     * UUID strings matched in connectBtDevice; HEART_RATE_MEASUREMENT and HEART_RATE_MEASUREMENT1
     * hold the same value, and HEART_RATE_MEASUREMENT2 differs only in its first group.
     */
    private static String HEART_RATE_MEASUREMENT = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static String HEART_RATE_MEASUREMENT1 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static String HEART_RATE_MEASUREMENT2 = "0000ffe2-0000-1000-8000-00805f9b34fb";

    public static Context getContext() {
        return InfoActivitycontext;
    }
    public static Activity getAcitvity(){return InfoActivity_2;}

    /**
     * Startup order: store the static references, install the VM policy, keep the screen on, build
     * views and pager, then start the update SDK. When coarse location and storage are both
     * already granted, requestPermission runs at once; with nothing missing it falls through to
     * showScanDialog, so the scan popup, or the GPS warning, opens at launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InfoActivity_2 = this;
        InfoActivitycontext = this;
        // 检测intent Activity暴露，设置在initView()之前执行
        detectExpose();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();

        autoConnectBle();

        initPgyerSDK((MyApplication)MyApplication.getContext());
        PgyerSDKManager.checkSoftwareUpdate(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            requestPermission();
        }
    }

    /**
     * Starts the update SDK with the Application object as its context; the checkSoftwareUpdate
     * call in onCreate runs right after it.
     */
    private static void initPgyerSDK(MyApplication application) {
        new PgyerSDKManager.Init()
                // 设置该页面的上下文context 必须为 Application 的 Context.
                .setContext(application)
                .start();
    }

    /**
     * Runs the same autoConnectBle() hook as onCreate when an existing instance receives a new
     * intent instead of being recreated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        autoConnectBle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from BatteryDetailActivity lands here, so chart sampling in
        // updateChargeAndPowerData resumes.
        isShowingBatteryDetailFlag = false;

        //打开GPS，防止正在检索蓝牙时GPS功能被关闭
        if (isGpsOpen(InfoActivity.this)){
            // If the user returned from location settings with GPS now on, the warning opened by
            // handleGps is no longer needed.
            if (sweetAlertDialog != null) {
                sweetAlertDialog.dismiss();
            }
        }
        // 注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UNREGISTER订阅者
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    /**
     * Sets up header state, bottom navigation and the pager, and stamps
     * BleDataUtils.mBleStartTime, the zero point for the chart x values.
     */
    @Override
    public void initView() {
        // 红点提示
        updateGuideIcon();

        initBtState();
        initIcon();
        BleDataUtils.mBleStartTime = System.currentTimeMillis();

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                menuItem = item;

                // Menu items map to pager pages 0, 1 and 2; an unknown id returns false, so that
                // item is not shown as selected.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(0);
                        return true;
                    case R.id.navigation_monitor:
                        viewPager.setCurrentItem(1);
                        return true;
                    case R.id.navigation_update:
                        viewPager.setCurrentItem(2);
                        return true;
                }
                return false;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // All items go back to their normal icons first, so only the newly selected item
                // shows its selected image.
                initIcon();
                // Relies on the bottom menu items being in the same order as the pager pages.
                menuItem = bottomNavigationView.getMenu().getItem(i);
                // Page 0 shows the full header (signal, battery, share and product buttons) and
                // re-checks the guide dots; the other pages keep only the Bluetooth label and the
                // two text rows and hide the dots.
                if (i == 0) {
                    btState.setVisibility(View.VISIBLE);
                    ivProducts.setVisibility(View.VISIBLE);
                    ivWifi.setVisibility(View.VISIBLE);
                    btBat.setVisibility(View.VISIBLE);
                    share_data_tv.setVisibility(View.VISIBLE);
                    tvProductName.setVisibility(View.VISIBLE);
                    tvBatteryInfo.setVisibility(View.VISIBLE);
                    updateGuideIcon();
                    menuItem.setIcon(R.mipmap.battery_selected);
                }else if (i==1){
                    btState.setVisibility(View.VISIBLE);
                    ivProducts.setVisibility(View.GONE);
                    ivWifi.setVisibility(View.GONE);
                    btBat.setVisibility(View.GONE);
                    share_data_tv.setVisibility(View.GONE);
                    tvProductName.setVisibility(View.VISIBLE);
                    tvBatteryInfo.setVisibility(View.VISIBLE);
                    ivGuideBlue.setVisibility(View.GONE);
                    ivGuideBat.setVisibility(View.GONE);
                    menuItem.setIcon(R.mipmap.service_selected);
                }else if (i==2){
                    btState.setVisibility(View.VISIBLE);
                    ivProducts.setVisibility(View.GONE);
                    ivWifi.setVisibility(View.GONE);
                    btBat.setVisibility(View.GONE);
                    share_data_tv.setVisibility(View.GONE);
                    tvProductName.setVisibility(View.VISIBLE);
                    tvBatteryInfo.setVisibility(View.VISIBLE);
                    ivGuideBlue.setVisibility(View.GONE);
                    ivGuideBat.setVisibility(View.GONE);
                    menuItem.setIcon(R.mipmap.fans_selected);
                }else if (i==3){
                    btState.setVisibility(View.VISIBLE);
                    ivProducts.setVisibility(View.GONE);
                    ivWifi.setVisibility(View.GONE);
                    btBat.setVisibility(View.GONE);
                    share_data_tv.setVisibility(View.GONE);
                    tvProductName.setVisibility(View.VISIBLE);
                    tvBatteryInfo.setVisibility(View.VISIBLE);
                    ivGuideBlue.setVisibility(View.GONE);
                    ivGuideBat.setVisibility(View.GONE);
                    menuItem.setIcon(R.mipmap.mine_selected);
                }

                // Keeps the bottom bar in step when the page changed by swiping rather than by a
                // tap.
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        setupViewPager(viewPager);
    }

    /**
     * 引导页是否成功连接过
     */
    private void updateGuideIcon() {
        // Each dot shows until its preference flag is true: BLUE_FLAG is set by a tap on the
        // Bluetooth label or the product button, BAT_FLAG by opening battery details.
        if (!SpUtil.getInstance().getBoolean("BLUE_FLAG")) {
            ivGuideBlue.setVisibility(View.VISIBLE);
        }else {
            ivGuideBlue.setVisibility(View.GONE);
        }

        if (!SpUtil.getInstance().getBoolean("BAT_FLAG")) {
            ivGuideBat.setVisibility(View.VISIBLE);
        }else {
            ivGuideBat.setVisibility(View.GONE);
        }
    }

    // 自动连接蓝牙
    private void autoConnectBle(boolean need) {
        // Reconnects to the device saved by a list pick in the scan popup, only when its name,
        // address and RSSI were all saved; passing true selects the single-try, 5-second connect
        // options.
        String deviceName = SPStaticUtils.getString("bt_device_name");
        String deviceAddress = SPStaticUtils.getString("bt_device_address");
        String deviceRssis = SPStaticUtils.getString("bt_device_rssis");
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(deviceAddress) && !TextUtils.isEmpty(deviceRssis)) {
            connectBtDevice(deviceAddress, true);
        }
    }

    private void autoConnectBle() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the Bluetooth label after a configuration change so its icon and text match
        // MyApplication.mBleConnectedState.
        initBtState();

    }

    /**
     * Runs on the main thread, so views can be touched. Key "0x11" means new data to show; key
     * "ble_connect" with "1" or "0" is posted by mGattUpdateReceiver after status 16 or 32.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshUI();
            System.out.println("=================InfoActivity BLE_DATA_CHANGE==refreshUI=");
        }else if (StringUtils.equals("ble_connect", event.getKey())){
            // Value "1" follows status 16, treated as connected: parameter selection and protocol
            // state are reset so parsing of the new link starts fresh.
            if(StringUtils.equals("1", event.getValue())){
                BleDataUtils.resetParamSel();
                BMSDataClass.resetMbsProto();

                System.out.println("=================VALUE_BLE_CONNECT_STATE_DISCONNECTED==resetUI=");
            }else if (StringUtils.equals("0", event.getValue())){
                System.out.println("=================VALUE_BLE_CONNECT_STATE_CONNECTED==do something=");
                resetUI();
                BleDataUtils.resetParamSel();
                BMSDataClass.resetMbsProto();
            }
        }
    }

    /**
     * Appends one point each to the shared charge and power chart lists, with x as whole seconds
     * since mBleStartTime. Example: 13,500 ms after the start stamp gives totalSec 3, so (3, soc)
     * and (3, power) are added.
     */
    private void updateChargeAndPowerData(){

        // While the detail screen is open no samples are taken, so the x axis gets a gap instead
        // of a backfill.
        if (isShowingBatteryDetailFlag)
            return;

        int totalSec = (int) ((System.currentTimeMillis() - BleDataUtils.mBleStartTime) / 1000);
        if (totalSec != lastIndex) {
            BleDataUtils.mChargeDataList.add(new Entry(totalSec, (float)BMSDataClass.VolTmpDataStruct.GetSocDoubleValue()));
            BleDataUtils.mPowerDataList.add(new Entry(totalSec, (float)BMSDataClass.GetReturn.GetPowerIntValue()));
        }
    }
    private void refreshUI() {
        // Header shows "productName/SN" on the first row and the software version on the second,
        // then takes a chart sample.
        tvProductName.setText(BMSDataClass.VersionDataStruct.GetProductName() + "/" + BMSDataClass.VersionDataStruct.GetSN());
        tvBatteryInfo.setText(BMSDataClass.VersionDataStruct.GetSoftVersion() );
        updateChargeAndPowerData();
    }
    private void resetUI() {
        tvProductName.setText("");
        tvBatteryInfo.setText("");
        updateConnectionState("disconnected");
        // Uses the current mRssi, which a disconnect does not change, so the signal icon keeps its
        // last reading.
        updateRssiView();
    }

    private void initBtState() {
        // Chooses the label's icon, text and click action from the global connection flag. When
        // connected a tap opens the scan popup directly; when disconnected a tap first goes
        // through the stored permission state. Either tap clears the Bluetooth guide dot for good.
        if (MyApplication.mBleConnectedState == true) {
            if (btState != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.bluetooth_connect);
                // setCompoundDrawables needs explicit bounds; without them the drawable has zero
                // size and does not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btState.setCompoundDrawables(null, drawable, null, null);
                btState.setEnabled(true);
                btState.setClickable(true);
                btState.setText(getString(R.string.bt_state_connect));
                btState.setOnClickListener(v -> {
                    showScanDialog();
                    ivGuideBlue.setVisibility(View.GONE);
                    SpUtil.getInstance().setBoolean("BLUE_FLAG", true);
                });
            }
        } else {
            if (btState != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.bluetooth_outline);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btState.setCompoundDrawables(null, drawable, null, null);
                btState.setEnabled(true);
                btState.setClickable(true);
                btState.setText(getString(R.string.bt_state_disconnect));
                btState.setOnClickListener(v -> {

                    // requestPermissionFlag is "0" before any answer, "1" after a denial, with
                    // rejectPermissionTime in epoch milliseconds, and "2" after all were granted,
                    // as written by onRequestPermissionsResult and the settings dialogs.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                    String timeOflong = sharedPreferences.getString("rejectPermissionTime", "0");
                    String requestPermissionFlag = sharedPreferences.getString("requestPermissionFlag", "0");
                    long currentTimeMillis = new Date().getTime();

                    if (requestPermissionFlag.equals( "0")) {
                        requestPermission();
                    } else if (requestPermissionFlag.equals( "1")) {
                        // After a denial the system request is repeated only once delayTime, two
                        // days, has passed; within that window the scan popup opens anyway.
                        // Example: a denial 30 hours ago gives 108,000,000 ms, below 172,800,000,
                        // so showScanDialog runs.
                        if (currentTimeMillis-Long.parseLong(timeOflong)>delayTime){
                            requestPermission();
                        }else {
                               showScanDialog();
                        }
                    } else if (requestPermissionFlag.equals( "2")) {
                        showScanDialog();
                    }

                    ivGuideBlue.setVisibility(View.GONE);
                    SpUtil.getInstance().setBoolean("BLUE_FLAG", true);
                });
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order here must match the bottom menu and the visibility rules in onPageSelected;
        // writeParam accepts a write only when its fragmentTag equals the current page index.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MainFragment());
        adapter.addFragment(new ServiceFragment());
        adapter.addFragment(new MineFragment());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three fragments alive while switching, so none is torn down and
        // rebuilt.
        viewPager.setOffscreenPageLimit(3);
    }


    private void initIcon() {
        // Resets the three bottom items to their unselected icons; onPageSelected then marks the
        // current one.
        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_normal);
        bottomNavigationView.getMenu().findItem(R.id.navigation_monitor).setIcon(R.mipmap.service_normal);
        bottomNavigationView.getMenu().findItem(R.id.navigation_update).setIcon(R.mipmap.mine_normal);
    }

    private void initBle() {
        //如果GPS不可用则直接返回
        if (!isGpsOpen(InfoActivity.this)) {
            return;
        }

        // 检查设备上是否支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "不支持BLE", Toast.LENGTH_SHORT).show();
            finish();

        }
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported and enabled on the device.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            // The enable request is asynchronous; the popup's onShow polls isEnabled to wait for
            // the user's answer.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }
    /**
     * At most one GPS warning is kept: handleGps dismisses the old one before building a new one,
     * and onResume dismisses it once GPS is back.
     */
    SweetAlertDialog sweetAlertDialog = null;
    private void handleGps(){
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
            sweetAlertDialog = null;
        }

        // The warning offers location settings on confirm; on cancel it also drops the current
        // device link.
        if (!isGpsOpen(InfoActivity.this)){
            sweetAlertDialog = new SweetAlertDialog(InfoActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitle(getResources().getString(R.string.prompt));
            sweetAlertDialog.setContentText(getResources().getString(R.string.dialog12));
            sweetAlertDialog.setConfirmButton(getResources().getString(R.string.to_set), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    openGPS();
                }
            });
            sweetAlertDialog.setCancelButton(getResources().getString(R.string.cancel), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // 断开BT连接
                    MyApplication.mClient.disconnect(MyApplication.mBluetoothDeviceMAC);
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.show();
        }
    }

    /**
     * Checks only the GPS provider; network-based location being on does not count as open.
     */
    private boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }
    /**
     * Opens location settings, falls back to the general settings screen if no activity handles
     * that action, and ignores a failure of the fallback too.
     */
    private void openGPS() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
    private void updateRssiView() {
        if (ivWifi == null) {
            return;
        }
        // Half-open ranges pick the icon: [-75, -70) full, [-81, -75) two bars, [-85, -81) one
        // bar. Example: -78 shows icon_wifi_2. Anything else, including -70 or stronger and the 0
        // default, shows icon_wifi_0.
        if (-75 <= mRssi && mRssi < -70) {
            ivWifi.setImageResource(R.drawable.icon_wifi);
        } else if (-81 <= mRssi && mRssi < -75) {
            ivWifi.setImageResource(R.drawable.icon_wifi_2);
        } else if (-85 <= mRssi && mRssi < -81) {
            ivWifi.setImageResource(R.drawable.icon_wifi_1);
        } else {
            ivWifi.setImageResource(R.drawable.icon_wifi_0);
        }
    }

    /**
     * Receives the link's broadcasts: data bytes, connection status and RSSI. It is registered in
     * connectBtDevice with RECEIVER_NOT_EXPORTED, so only broadcasts sent from inside the app
     * arrive.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("action.character_changed".equalsIgnoreCase(action)) {
                Log.d(BLE, "ble state is data available!!!");
                // requireNonNull throws if the broadcast carries no extras; the bytes go to
                // BleDataUtils.parseData, and any data received also marks the label connected.
                byte[] rxTemp = Objects.requireNonNull(intent.getExtras()).getByteArray("extra.byte.value");
                BleDataUtils.parseData(rxTemp);
                updateConnectionState("connected");
            } else if ("action.connect_status_changed".equalsIgnoreCase(action)) {
                int status = intent.getExtras().getInt("extra.status", 0);
                // Status 16 is handled as connected and 32 as disconnected; other values are
                // ignored. The global flag is set before the event is posted, so subscribers
                // already see the new state.
                if (16 == status) {
                    BluetoothLog.d("============STATUS_CONNECTED==");
                    MyApplication.mBleConnectedState = true;
                    updateConnectionState("connected");
                    EventBus.getDefault().post(new MessageEvent("ble_connect", "1"));
                } else if (32 == status) {
                    BluetoothLog.d("============STATUS_DISCONNECTED==");
                    MyApplication.mBleConnectedState = false;
                    updateConnectionState("disconnected");
                    EventBus.getDefault().post(new MessageEvent("ble_connect", "0"));
                }
            } else if ("action.rssi".equalsIgnoreCase(action)) {
                // A broadcast without the extra yields 0, which updateRssiView shows as the
                // weakest icon.
                mRssi = intent.getExtras().getInt("extra.rssi", 0);
                updateRssiView();
            }
        }
    };

    @Override
    public void writeParam(int fragmentTag, byte[] params) {
        // 1、判断蓝牙是否连接，如果蓝牙未连接，直接返回
        if (false == MyApplication.mBleConnectedState) {
            Log.e(BLE, "fragmentTag : " + fragmentTag + " will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }

        // 2、判断参数设置来自于哪个Fragment
        if (fragmentTag != viewPager.getCurrentItem()) {
            return;
        }

        // 3、写数据到蓝牙硬件
        StringBuilder stringBuilder = new StringBuilder(params.length);
        // Log text example: bytes {0x01, 0xA0} become " Length:2 -> (0x)01 a0 ".
        stringBuilder.append(" Length:" + String.format("%d ", params.length) + "-> (0x)");
        for (byte byteChar : params) {
            stringBuilder.append(String.format("%02x ", byteChar));
        }

        Log.i(TAG, "Want WriteDataToBle:" + stringBuilder.toString() + ",fragmentTag " + fragmentTag);

        if (true == MyApplication.mBleConnectedState)
        {
            // Payloads up to 20 bytes go as one write; 20 is the usable payload of the default ATT
            // MTU of 23.
            if (params.length <= 20) {
                MyApplication.writeCharacteristicNoRsp(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID, params);
            } else {
                // 超过20字节时分包写入
                int writeIndex = 0;
                // Each pass copies the remaining bytes, sends at most 20 of them and advances
                // writeIndex. Example: 45 bytes go as 20 (index 20), 20 (index 40) and 5 (index
                // 45), and the loop ends after the third write.
                while (true) {
                    byte[] tmp = new byte[(params.length - writeIndex)];
                    System.arraycopy(params, writeIndex, tmp, 0, (params.length - writeIndex));
                    byte[] last = null;
                    if (tmp.length <= 20) {
                        last = new byte[tmp.length];
                        System.arraycopy(tmp, 0, last, 0, tmp.length);
                        writeIndex += tmp.length;
                    } else {
                        last = new byte[20];
                        System.arraycopy(params, writeIndex, last, 0, 20);
                        writeIndex += 20;
                    }
                    MyApplication.writeCharacteristicNoRsp(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID, last);
                    try {
                        // The pause paces writes that get no acknowledgement; it blocks the
                        // calling thread, also after the last chunk, so 45 bytes hold it for about
                        // 120 ms.
                        Thread.sleep(40);
                    }catch (Exception e){
                        Log.e(BLE, "sleep exception: " + e.getMessage());
                    }

                    if (writeIndex >= params.length) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms, and exitTime is shared between both branches.
        // Connected: the first press warns, the second disconnects and stays. Disconnected: the
        // first press warns, the second ends the app.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (MyApplication.mBleConnectedState) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.bms_disconnect_alarm), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // 断开BT连接
                    MyApplication.mClient.disconnect(MyApplication.mBluetoothDeviceMAC);

                    // The flag is cleared here without waiting for the status broadcast, so the
                    // next double press takes the exit branch.
                    MyApplication.mBleConnectedState = false;
                }
                return true;
            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_exit_alarm), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    // System.exit(0) ends the whole process after finish, not just this activity.
                    System.exit(0);
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void updateConnectionState(String state) {
        // Redraws the label for "disconnected" or, for any other string, as connected, posted with
        // runOnUiThread so callers on other threads can use it. Unlike initBtState, the tap set
        // here opens the scan popup directly, with no permission check and without clearing the
        // guide dot.
        runOnUiThread(() -> {
            if ("disconnected".equals(state)) {
                if (btState != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.bluetooth_outline);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btState.setCompoundDrawables(null, drawable, null, null);
                    btState.setEnabled(true);
                    btState.setClickable(true);
                    btState.setText(getString(R.string.bt_state_disconnect));
                    btState.setOnClickListener(v -> showScanDialog());
                }
            } else {
                if (btState != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.bluetooth_connect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btState.setCompoundDrawables(null, drawable, null, null);
                    btState.setEnabled(true);
                    btState.setClickable(true);
                    btState.setText(getString(R.string.bt_state_connect));
                    btState.setOnClickListener(v -> {
                        showScanDialog();
                    });
                }
            }
        });
    }

    /**
     * Adds named devices to the popup's list when used as a legacy LE scan callback; the popup's
     * onDismiss stops scans made with it.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device.getName() == null)
                return;

            mleDeviceListAdapter.addDevice(device, rssi);
            mleDeviceListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 扫描蓝牙
     */
    public void showScanDialog() {

        //如果GPS不可用则直接返回
        if (!isGpsOpen(InfoActivity.this)) {
            // Without GPS the warning dialog is shown in place of the popup and nothing is
            // scanned.
            handleGps();
            return;
        }

        initBle();

        // A new popup, and in onShow a new adapter, is created on every call, so the list starts
        // empty each time; back press and outside touches do not close it.
        mPopup = new ScanPopup(this);
        XPopup.Builder builder = new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        // onShow runs once the popup content exists, so the list view can be
                        // looked up here.
                        ListView listBT = (ListView) mPopup.getPopupContentView().findViewById(R.id.bt_list_view);
                        mleDeviceListAdapter = new LeDeviceListAdapter();
                        listBT.setAdapter(mleDeviceListAdapter);

                        // 等待蓝牙打开后开始扫描
                        for (int i = 0; i < 50000000; i++) {
                            if (mBluetoothAdapter.isEnabled()) {
                                scanBtDevice();
                                break;
                            }
                        }

                        listBT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                // position indexes both the adapter's sorted device list and the
                                // rssis list, which addDevice keeps in the same order. The name,
                                // address and RSSI saved here are what autoConnectBle(boolean)
                                // reads later.
                                final BluetoothDevice device = mleDeviceListAdapter.getDevice(position);

                                SPStaticUtils.put("bt_device_name", device.getName());
                                SPStaticUtils.put("bt_device_address", device.getAddress());
                                SPStaticUtils.put("bt_device_rssis", rssis.get(position).toString());
                                mRssi = rssis.get(position);
                                updateRssiView();

                                // A manual pick passes false, which selects three retries with
                                // 3-second timeouts.
                                connectBtDevice(device.getAddress(), false);

                                mPopup.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {
                        // Stops the legacy scan when the popup closes; a client search started by
                        // scanBtDevice is stopped by connectBtDevice or ends after its 30 seconds.
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }
                });
        // 显示popup
        builder.asCustom(mPopup).show();
    }

    @OnClick(R.id.ivProducts)
    public void onIvProductsClicked() {

        // Every stored permission state leads to requestPermission, which decides between the
        // rationale dialog, a settings dialog and the scan popup; the tap also clears the
        // Bluetooth guide dot.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        String timeOflong = sharedPreferences.getString("rejectPermissionTime", "0");
        String requestPermissionFlag = sharedPreferences.getString("requestPermissionFlag", "0");
        long currentTimeMillis = new Date().getTime();
        if (requestPermissionFlag.equals( "0")) {
            requestPermission();
        } else if (requestPermissionFlag.equals( "1")) {
            if (currentTimeMillis-Long.parseLong(timeOflong)>delayTime){
                requestPermission();
            }else {
                requestPermission();
            }
        } else if (requestPermissionFlag.equals( "2")) {
            requestPermission();
        }
        ivGuideBlue.setVisibility(View.GONE);
        SpUtil.getInstance().setBoolean("BLUE_FLAG", true);


    }

    /**
     * 获取位置信息权限
     *
     */
    private void requestPermission() {
        //检查权限
        int permissionFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Collects the permissions not yet granted and picks one route: some missing with no
        // stored answer ("0") shows the rationale dialog; with a stored denial ("1") the settings
        // dialog for location comes first, then the one for storage; otherwise the scan popup.
        // Example: location granted, storage denied, flag "1" leads to dialogAlertStorage.
        int permissionSD = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        List<String> mPermissionList = new ArrayList<>();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        String requestPermissionFlag = preferences.getString("requestPermissionFlag", "0");
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        // With flag "2" this goes straight to the scan popup, even if a permission was revoked
        // later.
        if (mPermissionList.size() > 0 && requestPermissionFlag.equals("0")) {
            dialogAlertrequest();
        } else {
            if (permissionFine != PackageManager.PERMISSION_GRANTED && requestPermissionFlag.equals("1")) {
                // 用户拒绝了GPS定位权限
                dialogAlertLocation();
            } else if (permissionSD != PackageManager.PERMISSION_GRANTED && requestPermissionFlag.equals("1")) {
                // 用户拒绝了SD卡读写权限
                dialogAlertStorage();
            } else {
                // 扫描蓝牙
                showScanDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Integer rejectPermissionTime = 0;
        boolean hasPermission = true;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        SharedPreferences.Editor edit = preferences.edit();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        if (!hasPermission) {
            edit.putString("requestPermissionFlag", "1");
            edit.putString("rejectPermissionTime", new Date().getTime() + "");
            edit.apply();
        } else {
            edit.putString("requestPermissionFlag", "2");
            edit.apply();
        }
        showScanDialog();
    }
    private void dialogAlertrequest(){
        // Rationale dialog shown before the first system request; cancel leaves the flag at "0",
        // so the next tap shows it again.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getResources().getString(R.string.dialog10))
                .setContentText(getResources().getString(R.string.dialog11))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The missing list is rebuilt at click time in case something changed
                        // while the dialog was open; the answer comes back in
                        // onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
                        String[] permissions = new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };

                        List<String> mPermissionList = new ArrayList<>();
                        for (int i = 0; i < permissions.length; i++) {
                            if (ContextCompat.checkSelfPermission(InfoActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionList.add(permissions[i]);
                            }
                        }
                        ActivityCompat.requestPermissions(InfoActivity.this, mPermissionList.toArray(new String[mPermissionList.size()]), REQUEST_PERMISSION_CODE);
                        sDialog.cancel();
                    }
                }).show();
    }
    private void dialogAlertLocation(){
        // Sends the user to this app's system settings page to grant location by hand and keeps
        // the flag at "1"; rejectPermissionTime is left unchanged, so the two-day window still
        // counts from the last system denial.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getResources().getString(R.string.dialog7))
                .setContentText(getResources().getString(R.string.dialog8))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent); // 直接进入手机中的设置界面
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                        SharedPreferences.Editor edit1 = preferences.edit();
                        edit1.putString("requestPermissionFlag", "1");
                        edit1.apply();
                        sDialog.cancel();
                    }
                }).show();
    }
    private void dialogAlertStorage(){
        // Same as dialogAlertLocation but with the storage wording; the flag stays "1" and the
        // denial time is kept.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(getResources().getString(R.string.dialog9))
                .setContentText(getResources().getString(R.string.dialog8))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent); // 直接进入手机中的设置界面
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                        SharedPreferences.Editor edit1 = preferences.edit();
                        edit1.putString("requestPermissionFlag", "1");
                        edit1.apply();
                        sDialog.cancel();
                    }
                }).show();
    }

    /**
     * Two days in milliseconds: 1000*60*60*24 is 86,400,000, which fits in int, and the 2L makes
     * the final product a long of 172,800,000.
     */
    private long delayTime = 1000*60*60*24*2L;

    @OnClick(R.id.btBat)
    public void onBtBatClicked() {

        // Opening battery details needs a live link; the flag set next pauses chart sampling until
        // this screen resumes, and BAT_FLAG hides the battery guide dot for good.
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(this, getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        isShowingBatteryDetailFlag = true;
        startActivity(new Intent(this, BatteryDetailActivity.class));
        ivGuideBat.setVisibility(View.GONE);
        SpUtil.getInstance().setBoolean("BAT_FLAG", true);
    }

    @OnClick(R.id.share_data_tv)
    public void onShareClicked() {
        if (CvsLogUtils.mRcvFileSize == 686L || CvsLogUtils.mRcvFileSize == 0) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logtext_is_empty), Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(CvsLogUtils.getCvsLogFile()));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("*/*");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_bms_data)));
        }
    }

    private void scanBtDevice() {
        // Runs a 30-second BLE search through the app's shared client; each result goes through
        // addDevice's filters into the current adapter, and the popup title changes when the
        // search stops.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(30000).build();
        MyApplication.mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {

                mleDeviceListAdapter.addDevice(device.device, device.rssi);
                mleDeviceListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchStopped() {
                mPopup.setTitle(getString(R.string.scan_finished));
            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    public void connectBtDevice(String MAC,boolean isAutoConnect) {

        // Stops any running search before connecting, since scanning and connecting at once slows
        // the connection on many stacks.
        MyApplication.mClient.stopSearch();

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.connect_status_changed");
        intentFilter.addAction("action.character_changed");
        intentFilter.addAction("action.rssi");
        // The receiver is registered on each connect call; RECEIVER_NOT_EXPORTED limits it to
        // broadcasts from inside the app.
        registerReceiver(mGattUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        BleConnectOptions options = null;
        // Manual connects get three retries with 3-second timeouts for both connecting and service
        // discovery; auto-connects get a single try with 5-second timeouts.
        if (isAutoConnect == false) {
            options = new BleConnectOptions.Builder()
                    .setConnectRetry(3)
                    .setConnectTimeout(3 * 1000)
                    .setServiceDiscoverRetry(3)
                    .setServiceDiscoverTimeout(3 * 1000)
                    .build();
        }
        else
        {
            options = new BleConnectOptions.Builder()
                    .setConnectRetry(0)
                    .setConnectTimeout(5 * 1000)
                    .setServiceDiscoverRetry(0)
                    .setServiceDiscoverTimeout(5 * 1000)
                    .build();
        }
        MyApplication.mClient.connect(MAC, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // Only code 0 is handled; any other code leaves the stored MAC, UUIDs and
                // connection flag unchanged.
                if (code == 0) {
                    for (BleGattService service : data.getServices()) {
                        BluetoothLog.v("=============Service UUID ==" + service.getUUID());

                        List<BleGattCharacter> gattCharacters = service.getCharacters();
                        for (BleGattCharacter character : gattCharacters) {
                            BluetoothLog.v("=============Character UUID=" + character.getUuid().toString());
                            for (BleGattDescriptor descriptor : character.getDescriptors()) {
                                BluetoothLog.v("==============Descriptor UUID ==" + descriptor.toString());
                            }
                            // Within each service a HEART_RATE_MEASUREMENT2 characteristic wins:
                            // it becomes the write target and notifications open on
                            // HEART_RATE_MEASUREMENT1 in the same service. Only if the service
                            // lacks it does the second loop look for HEART_RATE_MEASUREMENT, used
                            // for both writing and notifying. The first match returns, so later
                            // services are not examined.
                            if (character.getUuid().toString().equalsIgnoreCase(HEART_RATE_MEASUREMENT2)) {
                                UUID serviceUuid = service.getUUID();
                                UUID characterUuid = character.getUuid();
                                MyApplication.mBluetoothDeviceMAC = MAC;
                                MyApplication.mServiceUUID = serviceUuid;
                                MyApplication.mCharacterUUID = characterUuid;
                                // Marked connected as soon as the characteristic is found, so
                                // writeParam can send right away without waiting for a status
                                // broadcast.
                                MyApplication.mBleConnectedState = true;
                                System.out.println("08133"+characterUuid);
                                MyApplication.openNotifier(MAC, serviceUuid, UUID.fromString(HEART_RATE_MEASUREMENT1));
                                return;
                            }
                        }
                        for (BleGattCharacter character : gattCharacters) {
                            if (character.getUuid().toString().equalsIgnoreCase(HEART_RATE_MEASUREMENT)) {
                                UUID serviceUuid = service.getUUID();
                                UUID characterUuid = character.getUuid();
                                MyApplication.mBluetoothDeviceMAC = MAC;
                                MyApplication.mServiceUUID = serviceUuid;
                                MyApplication.mCharacterUUID = characterUuid;
                                MyApplication.mBleConnectedState = true;
                                System.out.println("08134"+characterUuid);
                                MyApplication.openNotifier(MAC, serviceUuid, characterUuid);
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 检测intent Activity暴露
     */
    private void detectExpose() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * List adapter for the scan popup: devices live in mLeDevices and their signals in the
     * activity's rssis, both sorted strongest first after every addition.
     */
    private class LeDeviceListAdapter extends BaseAdapter {
        private ArrayList<BluetoothDevice> mLeDevices;
        private LayoutInflater mInflator;

        public LeDeviceListAdapter() {
            super();
            // Creating an adapter resets the activity's rssis list, so a new popup starts with
            // both parallel lists empty.
            rssis = new ArrayList<>();
            mLeDevices = new ArrayList<BluetoothDevice>();
            mInflator = InfoActivity.this.getLayoutInflater();
        }

        /**
         * Returns a LinkedHashMap whose iteration order is by value, largest first; negating
         * compareTo reverses the natural order. Example: {A=-80, B=-60, C=-70} iterates B, C, A.
         * Equal values keep their input order because Collections.sort is stable.
         */
        public <K, V extends Comparable<? super V>> Map<K, V> sortByValueDescending(Map<K, V> map) {
            List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
                @Override
                public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                    return -(o1.getValue().compareTo(o2.getValue()));
                }
            });
            Map<K, V> sortedMap = new LinkedHashMap<>();
            for (Map.Entry<K, V> item : list) {
                sortedMap.put(item.getKey(), item.getValue());
            }
            return sortedMap;
        }

        public void addDevice(BluetoothDevice device, int rssi) {
            // Skips devices with no name, and those whose name starts with a character strictly
            // between '0' and '9', that is the digits 1 to 8.
            if (TextUtils.isEmpty(device.getName()) || device.getName().charAt(0)>'0' && device.getName().charAt(0)<'9') {
                return;
            }
            // Accepts signals from -89 dBm upward, drops a reading of exactly 0, and ignores a
            // device already listed, so its first RSSI is kept.
            if (rssi >= -89 && rssi != 0 && !mLeDevices.contains(device)) {

                mLeDevices.add(device);
                rssis.add(rssi);

                Map<BluetoothDevice, Integer> stringIntegerMap = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and later, builds a device-to-RSSI map from the two parallel
                    // lists; HashMap order is arbitrary, and the sort below restores an order by
                    // value.
                    stringIntegerMap = IntStream.range(0, rssis.size())
                            .collect(HashMap::new, (r, i) -> {
                                        Integer put = r.put(mLeDevices.get(i), rssis.get(i));
                                    },
                                    (left, right) -> {
                                    });
                }
                Map<BluetoothDevice, Integer> sort = sortByValueDescending(stringIntegerMap);

                //不支持直接做集合对换顺序，强制性换一个
                mLeDevices = new ArrayList<>(sort.keySet());
                rssis = new ArrayList<>(sort.values());
            }
        }

        public BluetoothDevice getDevice(int position) {
            return mLeDevices.get(position);
        }

        public void clearDevice() {
            // Empties both parallel lists together so indexes stay paired.
            mLeDevices.clear();
            rssis.clear();
        }

        @Override
        public int getCount() {
            return mLeDevices.size();
        }

        @Override
        public Object getItem(int i) {
            return mLeDevices.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, which changes whenever addDevice re-sorts.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = mInflator.inflate(R.layout.item_ble_device, null);
            TextView tvName = (TextView) view.findViewById(R.id.name);
            TextView tvRssi = (TextView) view.findViewById(R.id.rssi);

            BluetoothDevice device = mLeDevices.get(i);
            String deviceName = device.getName();
            if (deviceName != null && deviceName.length() > 0)
                tvName.setText(deviceName);
            else
                tvName.setText(device.getAddress());

            int power = -69;// 距离估算的参考信号强度
            int rssi = rssis.get(i);
            // Log-distance estimate with path-loss exponent 2 and -69 dBm as the reference
            // strength: distance = 10^((power - rssi) / 20). Example: rssi -79 gives 10^0.5, shown
            // as "3.16m".
            double recDistance = Math.pow(10, (Double.valueOf(power) - rssi) / (10 * 2));
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String cmString = decimalFormat.format(recDistance) + "m";

            tvRssi.setText(getString(R.string.distance) + ": " + cmString);

            return view;
        }
    }
}
