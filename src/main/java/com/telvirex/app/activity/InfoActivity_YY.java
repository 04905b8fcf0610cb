/*
 * Runs the main screen for a Bluetooth LE device. The stored "appflag" preference (0 to 5) picks
 * the title, the ViewPager fragments and the bottom tabs, and the header shows product name, MAC,
 * signal strength and send and receive counters. connectBtDevice connects through the shared
 * client in MyApplication, writes the chosen MAC, service and characteristic into static fields
 * there and registers mGattUpdateReceiver. That receiver parses incoming frames, tracks connects
 * and disconnects and posts EventBus messages, which onMessageEvent turns into UI updates. A
 * product change writes a new appflag, finishes this instance and starts a fresh one, so onCreate,
 * initView and setupViewPager rebuild from the preference.
 */
package com.telvirex.app.activity;

import static com.telvirex.app.MyApplication.mBleConnectedState;
import static com.telvirex.app.MyApplication.mBluetoothDeviceMAC;
import static com.telvirex.app.MyApplication.mCharacterUUID;
import static com.telvirex.app.MyApplication.mClient;
import static com.telvirex.app.MyApplication.mServiceUUID;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.snackbar.Snackbar;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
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
import com.telvirex.R;
import com.telvirex.app.MqttBmsManager;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.fragment.MainFragment;
import com.telvirex.app.fragment.MainFragment_bluetoothdisplay;
import com.telvirex.app.fragment.MainFragment_coulom;
import com.telvirex.app.fragment.MainFragment_ecu;
import com.telvirex.app.fragment.MainFragment_niucom;
import com.telvirex.app.fragment.MineFragment_new;
import com.telvirex.app.fragment.ServiceFragment_new;
import com.telvirex.app.interfaces.IWriteParamListener;
import com.telvirex.app.popup.ScanPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BMSDataClass.VersionDataStruct;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.CvsLogUtils;
import com.telvirex.app.util.SpUtil;
import com.telvirex.app.util.ViewPagerAdapter;
import com.telvirex.app.widgets.BluetoothCallback;
import com.telvirex.app.widgets.BluetoothCommandSender;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IWriteParamListener so fragments hand parameter frames to writeParam, which sends
 * them only for the visible page. State that must outlast one instance is static, such as the
 * receiver flag, the product type, mRssi and the command sender, so it survives when a product
 * switch replaces this instance.
 */
public class InfoActivity_YY extends BaseActivity implements IWriteParamListener {
    /**
     * Characteristic UUIDs matched in connectBtDevice. A characteristic equal to
     * HEART_RATE_MEASUREMENT2 or YVXUAN_UUIDW becomes the write target, and notifications then
     * open on HEART_RATE_MEASUREMENT1 or YVXUAN_UUIDN respectively. If a service has neither, a
     * characteristic equal to HEART_RATE_MEASUREMENT is used for both writing and notifying.
     */
    private static String HEART_RATE_MEASUREMENT ="0000ffe1-0000-1000-8000-00805f9b34fb";
    private static String HEART_RATE_MEASUREMENT1 = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static String HEART_RATE_MEASUREMENT2 = "0000ffe2-0000-1000-8000-00805f9b34fb";
    private static String YVXUAN_UUIDN ="0000fee1-0000-1000-8000-00805f9b34fb";
    private static String YVXUAN_UUIDS="0000fee9-0000-1000-8000-00805f9b34fb";
    private static String YVXUAN_UUIDW="d44bc439-abfd-45a2-b575-925416129600";
    private final static int REQUEST_PERMISSION_CODE = 10001;
    /**
     * Request code handed to ScanUtil.startScan; onActivityResult treats only this code as a scan
     * result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1234;
    /**
     * Default preferences of the application context. Key "appflag" selects the product: products
     * 1 to 5 set their own titles in onCreate, 0 and 1 share MainFragment, and 2, 3, 4 and 5 each
     * have their own main fragment. Other keys read here are "spinnerflag",
     * "requestPermissionFlag" and "rejectPermissionTime".
     */
    SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Read once at construction and then reread from preferences in most methods. A spinner
     * choice, onResume or a serial match in onMessageEvent can rewrite the stored value before
     * restarting the activity. setOmSleepType uses this field as it stands, without rereading.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);
    /**
     * Set in onMessageEvent from the first four characters of the device serial: "0003" gives 3,
     * "0002" gives 2 and "0007" gives 7. Any other prefix, or a serial shorter than four
     * characters, gives -1. Read through Get_product_Type.
     */
    public static int  product_Type= -1; //产品类型 -1:无法识别
    ImageView blesignal=null;
    /**
     * 1 while mGattUpdateReceiver is registered, 0 otherwise. connectBtDevice registers the
     * receiver and sets the flag only from 0. onDestroy unregisters it and clears the flag only
     * when no link is up.
     */
    public static int bleBroadcastReceiverFlag;//蓝牙接收广播标记
    private BluetoothAdapter mBluetoothAdapter;
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList<>();
    private int REQUEST_ENABLE_BT = 1;
    TextView one_cur_contextText = null;
    private boolean disconnectionflag = true;
    private boolean connectionflag = true;
    private boolean connectedfalg;
    private boolean send_flagup=false;
    private boolean rend_flagdown=false;
    /**
     * Whole-second index of the last chart point, so updateChargeAndPowerData adds at most one
     * charge entry and one power entry per second.
     */
    private int lastIndex = 0;
    SweetAlertDialog sweetAlertDialog = null;
    int position_up;//发送箭头闪烁
    int position_down;//返回箭头闪烁
    private static final int REQUEST_LOCATION_PERMISSION = 1001;
    private static final int REQUEST_STORAGE_PERMISSION = 1002;
    private static final int REQUEST_BLUETOOTH_PERMISSION = 1003;
    private static final int REQUEST_BLUETOOTH_ADMIN_PERMISSION = 1004;
    private static final int REQUEST_BLUETOOTH_SCAN = 1005;
    private static  final int REQUEST_BLUETOOTH_CONNECT = 1006;
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 2000;
    private final static String TAG = "InfoActivity ";
    /**
     * RSSI values parallel to the adapter's device list: entry i belongs to device i. A new
     * LeDeviceListAdapter replaces it with an empty list, and each accepted device replaces it
     * with a re-sorted copy. The tap handler in showScanDialog must therefore read it at the same
     * position it passes to getDevice.
     */
    ArrayList<Integer> rssis;
    private SweetAlertDialog pDialog;
    private static boolean STORAGEflag;
    /**
     * True after a user-initiated disconnect, false after any received frame or connect status.
     * refreshUI passes it to refreshConnectionState to pick the Bluetooth icon.
     */
    private boolean disConnectionstatus;
    private MenuItem menuItem;
    /**
     * Set when BatteryDetailActivity is opened from btBat and cleared in onResume. While it is
     * set, updateChargeAndPowerData records no chart points.
     */
    private boolean isShowingBatteryDetailFlag = false;
    /**
     * Minimum wait before asking again for permissions after a refusal, used by the btState click
     * handler: 48 × 3,600 × 1,000 = 172,800,000 ms.
     */
    private long delayTime = 172800000;//48小时
    /**
     * Static handles to the most recently created instance, written at the start of onCreate. Each
     * new instance started by a product switch overwrites them. getContext and getAcitvity return
     * them, and they are null before the first onCreate.
     */
    private static  Activity InfoActivity_YY_2;
    private static  Context InfoActivitycontext;
    /**
     * Set to 1 by onCreate, so the first onResume only registers EventBus and closes the GPS
     * prompt. onResume resets it to 0, so later resumes also check BleDataUtils.positionqh for a
     * product switch.
     */
    private  int oncreat=0;
    /**
     * Set by the scan-code click before its permission check, so onRequestPermissionsResult opens
     * the QR scanner instead of the device list. requestPermission clears it.
     */
    private static boolean Scan_codeFlag;
    /**
     * Time of the last back press that showed a toast. onKeyDown acts only on a second press
     * within 2,000 ms of it.
     */
    private long exitTime = 0;
    /**
     * Created in onCreate and handed to MqttBmsManager.getInstance, so remote-assist commands
     * reach the device through BleDataUtils.writeParam. Because it is static, each new instance's
     * sender replaces the previous one.
     */
    public static BluetoothCommandSender bluetoothSender;
    /**
     * Three-second countdowns that set the send and receive arrows back to the idle image.
     * setsendup and setreaddown restart them, so an arrow stays lit only while frames keep coming
     * less than 3 s apart.
     */
    private CountDownTimer sendtimeout;
    private CountDownTimer readtimeout;

    /**
     * Returns the latest instance as a Context, for code that holds no reference to this activity.
     */
    public static Context getContext() {
        return InfoActivitycontext;
    }
    public static Activity getAcitvity(){
        return InfoActivity_YY_2;
    }
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAppselect)
    TextView ivAppselect;
    /**
     * Not bound by ButterKnife. onCreate looks it up, and updateRssiView returns early while it is
     * still null.
     */
    ImageView ivWifi;
    @BindView(R.id.ivProducts)
    TextView ivProducts;
    @BindView(R.id.btstate)
    TextView btState;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tv_mqtt_rcv)
    TextView tv_mqtt_rcv;
    @BindView(R.id.tv_Blemac)
    TextView tv_Blemac;

    @BindView(R.id.ivGuideBat)
    TextView ivGuideBat;
    @BindView(R.id.ivGuideBlue)
    TextView ivGuideBlue;
    @BindView(R.id.tvLanyaStatus)
    TextView tvLanyaStatus;
    @BindView(R.id.ivlanya)
    ImageView ivlanya;
    @BindView(R.id.btBat)
    ImageView btBat;
    @BindView(R.id.share_data_tv)
    ImageView share_data_tv;
    @BindView(R.id.set_lock)
    ImageView set_lock;

    @BindView(R.id.scan_code)
    ImageView scan_code;
    @BindView(R.id.iv_yclj)
    ImageView btnStart;
    @BindView(R.id.iv_yclj_off)
    ImageView btnStop;

    @BindView(R.id.send_cnt)
    TextView send_cnt;
    @BindView(R.id.read_cnt)
    TextView read_cnt;
    @BindView(R.id.tvBatteryInfo)
    TextView tvBatteryInfo;

    @BindView(R.id.iv_sned_up)
    ImageView iv_sned_up;
    @BindView(R.id.iv_read_down)
    ImageView iv_read_down;

    /**
     * Formats each byte as two uppercase hex digits plus a space, then trims the trailing space;
     * for example {0x0A, (byte) 0xFF} gives "0A FF". A null array gives the text "null". Used only
     * for log output.
     */
    private String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X ", b));
        }
        return builder.toString().trim();
    }

    /**
     * Sets up the window, timers, title, remote-assist buttons and the command sender. The static
     * instance handles are written first, so getContext and getAcitvity return this instance from
     * here on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        InfoActivity_YY_2=InfoActivity_YY.this;
        InfoActivitycontext=InfoActivity_YY.this;
        oncreat=1;
        detectExpose();
        // 设置窗口标志
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts both countdowns at once, so the arrow icons fall back to the idle image 3 s after
        // launch if no frame is sent or read.
        inittimeoutTimer();
        ivWifi=findViewById(R.id.ivWifi);
        // Titles for products 1 to 5; product 0 keeps the layout's own title. Products 4 and 5
        // also hide btBat, the entry to BatteryDetailActivity.
        appflag = sharedPreferences.getInt("appflag", 0);
        if(appflag==1){
            TextView tvseltext = findViewById(R.id.tvTitle);
            tvseltext.setText(R.string.HardwareBMS_title);
        }else if(appflag==2){
            TextView tvseltext = findViewById(R.id.tvTitle);
            tvseltext.setText(R.string.YYcoulomb_title);
        }else if(appflag==3){
            TextView tvseltext = findViewById(R.id.tvTitle);
            tvseltext.setText(R.string.YYElcom_title);
        }else if(appflag==4){
            TextView tvseltext = findViewById(R.id.tvTitle);
            tvseltext.setTextSize(15);
            tvseltext.setText(R.string.YYBluetoothdisplay_title);
            btBat.setVisibility(View.GONE);

        }else if(appflag==5){
            TextView tvseltext = findViewById(R.id.tvTitle);
            tvseltext.setTextSize(15);
            tvseltext.setText(R.string.YYecu_title);
            btBat.setVisibility(View.GONE);

        }

        // Auto-connects to the saved address at most once per process. Clearing first_into keeps
        // instances started by a product switch from connecting again, and the call is skipped
        // while a link already exists.
        if(!mBleConnectedState&& MyApplication.first_into==true){
            MyApplication.first_into=false;
            autoConnectBle(true);
        }

        // 启动定时器
        mHandler.postDelayed(refreshRunnable, 3000);
        Spinner spinner = findViewById(R.id.spinner);
        spinner.setOnTouchListener((v, event) -> {
            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // 取 Spinner 私有的 mPopup，是 ListPopupWindow 时监听其关闭
                Object popupWindow = popup.get(spinner);
                if (popupWindow instanceof ListPopupWindow) {
                    ((ListPopupWindow) popupWindow).setOnDismissListener(()->
                    {
                        ImageView iv_slopes = findViewById(R.id.iv_slopes);
                        iv_slopes.setImageResource(R.drawable.triangle_picture_white);
                    });
                }
            }
            catch (Exception e) {
                ImageView iv_slopes;
                iv_slopes = findViewById(R.id.iv_slopes);
                iv_slopes.setImageResource(R.drawable.triangle_picture_white);
                e.printStackTrace();
            }
            return false;
        });



        // Switches the arrow beside the spinner to the second triangle image when the finger
        // lifts. Returning false lets the Spinner still handle the touch and open its dropdown;
        // the handlers in spinner() set the arrow back.
        spinner.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ImageView iv_slopes = findViewById(R.id.iv_slopes);
                iv_slopes.setImageResource(R.drawable.triangle_picture_white2);
            }
            return false;
        });
         /*设置命令发送器*/
        bluetoothSender = new BluetoothCommandSender() {
            @Override
            public void sendDataToDevice(byte[] command, BluetoothCallback callback) {
                Log.d(TAG,"转发Param指令到蓝牙：" + bytesToString(command));
                // 创建新线程来处理阻塞的蓝牙操作
                new Thread(() -> {
                    try {

                        BleDataUtils.paramIndex=10001;
                        Thread.sleep( 500); // 休眠 500 毫秒

                        BleDataUtils.writeParam(command);
                        // 在 writeParam 完成后将 BleDataUtils.paramIndex 设置回 0
                        BleDataUtils.paramIndex = 0;
                        byte[] success = new byte[] {1, 0};
                        callback.onSuccess(success);
                    } catch (InterruptedException e) {
                        // 处理中断异常
                        Thread.currentThread().interrupt(); // 重新设置中断状态
                        Log.e(TAG, "模拟蓝牙回复中断：" + e.getMessage());
                    }
                }).start(); // 启动新线程
            }
        };

        btnStart = (ImageView) findViewById(R.id.iv_yclj);
        btnStop = (ImageView) findViewById(R.id.iv_yclj_off);
        // Starts remote assist. It shows a toast and does nothing else while
        // MqttBmsManager.MqttMasterFlag is set, while the network is down, or while no BLE link
        // with a known MAC exists. Otherwise it sets the client ID and starts the MqttBmsManager
        // singleton with bluetoothSender.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MqttBmsManager.MqttMasterFlag) {
                    Toast.makeText(InfoActivitycontext, getResources().getString(R.string.mqttalarm1), Toast.LENGTH_SHORT).show();
                }else {
                    if (!NetworkUtils.isConnected()) {
                        Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.toast_connect_netword), Toast.LENGTH_SHORT).show();
                    } else {
                        if (mBleConnectedState && mBluetoothDeviceMAC != null)
                        {
                            // The client ID defaults to "Android_bms_" plus the device MAC. When
                            // the Android ID is longer than 7 characters, "Android_bms_ID:" plus
                            // that ID replaces it, so the same phone keeps one client ID whichever
                            // device it is linked to.
                            MqttBmsManager.MQTT_CLIENT_ID = "Android_bms_"+mBluetoothDeviceMAC;
                            String deviceId = Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            if (deviceId.length()>7) {
                                MqttBmsManager.MQTT_CLIENT_ID = "Android_bms_ID:"+deviceId;

                            }

                            MqttBmsManager myMqTTer = MqttBmsManager.getInstance(getApplicationContext(), bluetoothSender);
                            myMqTTer.startRemoteAssist();

                            Snackbar.make(view, "远程辅助已启动", Snackbar.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.firmware_upgrade3), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Stops remote assist under the same checks and client-ID rule as btnStart, then calls
        // stopRemoteAssist on the singleton.
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MqttBmsManager.MqttMasterFlag) {
                    Toast.makeText(InfoActivitycontext, getResources().getString(R.string.mqttalarm1), Toast.LENGTH_SHORT).show();
                }else {
                    if (!NetworkUtils.isConnected()) {
                        Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.toast_connect_netword), Toast.LENGTH_SHORT).show();
                    } else {
                        if (mBleConnectedState && mBluetoothDeviceMAC != null)
                        {
                            MqttBmsManager.MQTT_CLIENT_ID = "Android_bms_"+mBluetoothDeviceMAC;
                            String deviceId = Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            if (deviceId.length()>7) {
                                MqttBmsManager.MQTT_CLIENT_ID = "Android_bms_ID:"+deviceId;

                            }

                            MqttBmsManager myMqTTer = MqttBmsManager.getInstance(getApplicationContext(), bluetoothSender);
                            myMqTTer.stopRemoteAssist();

                            Snackbar.make(view, "远程辅助已停止", Snackbar.LENGTH_SHORT).show();

                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.firmware_upgrade3), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }
    /**
     * Builds the two 3,000 ms countdowns. The 1,000 ms ticks do nothing; only onFinish matters.
     * onDestroy cancels and nulls them.
     */
    private void inittimeoutTimer() {
        // 初始化倒计时器
        sendtimeout = new CountDownTimer(3000, 1000) {  //总时长3秒
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // 超时处理
                sendhandleTimeout();
            }
        };
        sendtimeout.start();
        readtimeout = new CountDownTimer(3000, 1000) {  //总时长3秒
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // 超时处理
                readhandleTimeout();
            }
        };
        readtimeout.start();
    }
    /**
     * Cancel followed by start restarts the full 3 s window from now. The null check covers calls
     * after onDestroy has cleared the timer.
     */
    protected  void readresetCountdown() {
        if (readtimeout != null) {
            readtimeout.cancel();
            readtimeout.start();

        }
    }
    protected void sendresetCountdown() {
        if (sendtimeout != null) {
            sendtimeout.cancel();
            sendtimeout.start();

        }
    }
    /**
     * Idle images shown when no frame was sent, or in the method below read, within the last 3 s.
     */
    protected void sendhandleTimeout() {
        iv_sned_up.setImageResource(R.drawable.xinhao_0);
    }
    protected void readhandleTimeout() {
        iv_read_down.setImageResource(R.drawable.xinhao_0);
    }
    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Hides the selection hint and stores "spinnerflag" = 1 in the default preferences.
     */
    @OnClick(R.id.spinner)
    public void onspinnerClicked() {

        ivAppselect.setVisibility(View.GONE);
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putInt("spinnerflag", 1).apply();

    }

    //spinner：下拉设置产品切换
    public void spinner(){
        // Builds the product spinner. Position i of values corresponds to appflag i, so both the
        // preselection and the selection handler compare positions and flags directly. select_text
        // is read but not placed in the list.
        String select_text = getResources().getString(R.string.select_text);
        String telvirex_title = getResources().getString(R.string.telvirex_title);
        String HardwareBMS_title= getResources().getString(R.string.HardwareBMS_title);
        String YYcoulomb_title= getResources().getString(R.string.YYcoulomb_title);
        String YYElcom_title= getResources().getString(R.string.YYElcom_title);
        String YYBluetoothdisplay_title= getResources().getString(R.string.YYBluetoothdisplay_title);
        String YYecu_title= getResources().getString(R.string.YYecu_title);

        Spinner spinner = findViewById(R.id.spinner);
        String[] values = {
                telvirex_title, HardwareBMS_title,YYcoulomb_title,YYElcom_title,YYBluetoothdisplay_title,YYecu_title
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.my_spinner, values);
        adapter.setDropDownViewResource(R.layout.my_spinner_tv);
        spinner.setAdapter(adapter);

        // Preselects the stored product. A Spinner reports its initial selection through
        // onItemSelected, so each branch of the listener also checks that the position differs
        // from appflag. Choosing the current product only resets the arrow icon.
        appflag = sharedPreferences.getInt("appflag", 0);
        if(appflag==0) {
            spinner.setSelection(0);//设置默认值
        }else if(appflag==1){
            spinner.setSelection(1);//设置默认值
        }else if(appflag==2){
            spinner.setSelection(2);//设置默认值
        }else if(appflag==3){
            spinner.setSelection(3);//设置默认值
        }else if(appflag==4){
            spinner.setSelection(4);//设置默认值
        }else if(appflag==5){
            spinner.setSelection(5);//设置默认值
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Product switch: drop the link and set ActivelydisBleFlg, so the disconnect
                // broadcast takes the user-initiated branch instead of reconnecting. Then store
                // the new appflag, finish, and start a fresh instance that builds its layout from
                // that value. The other five branches do the same for positions 1 to 5.
                if(position==0 && appflag!=0){
                    if(mBleConnectedState){
                        mClient.disconnect(mBluetoothDeviceMAC);
                    }
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                    // apply updates the in-memory preferences at once and the disk later, so the
                    // new instance started two lines down already reads the new appflag.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 0);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);
                }else if(position==1 && appflag!=1){
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 1);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);
                }else if(position==2 && appflag!=2){
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 2);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);
                }else if(position==3 && appflag!=3){
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 3);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);
                }else if(position==4 && appflag!=4){
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 4);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);
                }else if(position==5 && appflag!=5){
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 5);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);
                }
                // Runs after every selection, including the current product, so the arrow returns
                // to the closed image once the dropdown has been used.
                ImageView iv_slopes;
                iv_slopes = findViewById(R.id.iv_slopes);
                iv_slopes.setImageResource(R.drawable.triangle_picture_white);
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                ImageView iv_slopes;
                iv_slopes = findViewById(R.id.iv_slopes);
                iv_slopes.setImageResource(R.drawable.triangle_picture_white);
            }
        });

    }
    /**
     * Registers for EventBus on each resume, guarded against double registration, and closes the
     * GPS prompt once location is on. Every resume except the first after onCreate also applies a
     * product switch requested through BleDataUtils.positionqh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(oncreat==1){
            oncreat=0;
            isShowingBatteryDetailFlag = false;
            if(isGpsOpen(this))//定位已打开
            {
                if(sweetAlertDialog!=null){//关闭弹框
                    sweetAlertDialog.dismiss();
                }
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }else{

            appflag = sharedPreferences.getInt("appflag", 0);
            // positionqh holds a product index set outside this class. When it names a product
            // other than the current appflag, the activity switches the same way the spinner does
            // and sets positionqh to 101. That value matches no branch, so each request is applied
            // once. A value outside 0 to 5 leaves the product unchanged.
            if(BleDataUtils.positionqh==0 && appflag!=0){
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                BleDataUtils.positionqh=101;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("appflag", 0);
                editor.apply(); // 使用 apply() 方法异步提交数据
                finish();
                Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                startActivity(intent);
            }else if(BleDataUtils.positionqh==1 && appflag!=1){
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                BleDataUtils.positionqh=101;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("appflag", 1);
                editor.apply(); // 使用 apply() 方法异步提交数据
                finish();
                Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                startActivity(intent);
            }else if(BleDataUtils.positionqh==2 && appflag!=2){
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                BleDataUtils.positionqh=101;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("appflag", 2);
                editor.apply(); // 使用 apply() 方法异步提交数据
                finish();
                Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                startActivity(intent);

            }else if(BleDataUtils.positionqh==3 && appflag!=3){
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                BleDataUtils.positionqh=101;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("appflag", 3);
                editor.apply(); // 使用 apply() 方法异步提交数据
                finish();
                Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                startActivity(intent);

            }else if(BleDataUtils.positionqh==4 && appflag!=4){
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                BleDataUtils.positionqh=101;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("appflag", 4);
                editor.apply(); // 使用 apply() 方法异步提交数据
                finish();
                Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                startActivity(intent);
            }else if(BleDataUtils.positionqh==5 && appflag!=5){
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                BleDataUtils.positionqh=101;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("appflag", 5);
                editor.apply(); // 使用 apply() 方法异步提交数据
                finish();
                Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                startActivity(intent);

            }
            // These steps run whether or not a switch was started, since finish() does not end
            // this method.
            ImageView iv_slopes;
            iv_slopes = findViewById(R.id.iv_slopes);
            iv_slopes.setImageResource(R.drawable.triangle_picture_white);
            isShowingBatteryDetailFlag = false;
            if(isGpsOpen(this))//定位已打开
            {
                if(sweetAlertDialog!=null){//关闭弹框
                    sweetAlertDialog.dismiss();
                }
            }
            // onResume runs on every return to the screen, so registration is checked first;
            // EventBus rejects a second registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }
    /**
     * Releases what this instance owns: both timers, the EventBus subscription and the 3 s
     * sleep-type loop. While a link is up the BLE receiver stays registered, as the comment below
     * explains.
     */
    @Override
        protected void onDestroy() {
        super.onDestroy();
        // Nulling the timers makes readresetCountdown and sendresetCountdown skip them if an event
        // still arrives.
        if (sendtimeout != null) {
            sendtimeout.cancel();
            sendtimeout = null;
        }
        if (readtimeout != null) {
            readtimeout.cancel();
            readtimeout = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeCallbacks(refreshRunnable);
        // A host closed while connected (a rotation) leaves the receiver to go on with the link.
        if (bleBroadcastReceiverFlag == 1 && !mBleConnectedState) {
            try {
                unregisterReceiver(mGattUpdateReceiver);
                // Clearing the flag lets the next connectBtDevice call, from whichever instance
                // makes it, register the receiver again.
                bleBroadcastReceiverFlag = 0;
            } catch (IllegalArgumentException e) {
                // another instance registered it
            }
        }
    }

    /**
     * Builds the tabs and pages for the stored product. Products 3, 4 and 5 hide the monitor tab
     * and get two pages; products 0, 1 and 2 get three.
     */
    @Override
    public void initView() {


        appflag = sharedPreferences.getInt("appflag", 0);
        updateGuideIcon();
        initBtState();
        if(appflag == 3||appflag == 4 || appflag ==5){
            initIcon_niucom();
        }else{
            initIcon();
        }

        // Start time for the chart. updateChargeAndPowerData uses the seconds elapsed since this
        // moment as the x value of each entry.
        BleDataUtils.mBleStartTime = System.currentTimeMillis();

        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Maps tab taps to pages. For appflag 3, home opens page 0 and mine opens page 1. For
        // every other product, home, monitor and mine open pages 0, 1 and 2. The tapped item is
        // kept in menuItem for onPageSelected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                menuItem = item;
                if(appflag == 3){
                    switch (item.getItemId()) {
                        case R.id.navigation_home://电池
                            viewPager.setCurrentItem(0);
                            return true;
                        case R.id.navigation_update: //我的
                            viewPager.setCurrentItem(1);
                            return true;
                    }
                }else{
                    switch (item.getItemId()) {
                        case R.id.navigation_home://电池
                            viewPager.setCurrentItem(0);
                            return true;
                        case R.id.navigation_monitor://服务
                            viewPager.setCurrentItem(1);
                            return true;
                        case R.id.navigation_update: //我的
                            viewPager.setCurrentItem(2);
                            return true;
                    }
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reread so swipes follow the stored product. Page 0 shows the product picker, QR
                // button and guide icon and marks the home tab. Later pages hide those controls
                // and set the home icon back to its normal image.
                appflag = sharedPreferences.getInt("appflag", 0);
                if(appflag == 3 || appflag == 4 || appflag ==5){
                    initIcon_niucom();
                    // Page 1 of these products is the mine page, as the monitor tab is hidden.
                    menuItem = bottomNavigationView.getMenu().findItem(position == 0 ? R.id.navigation_home : R.id.navigation_update);
                    if (position == 0) {
                        ivProducts.setVisibility(View.VISIBLE);
                        scan_code.setVisibility(View.VISIBLE);
                        tvProductName.setVisibility(View.VISIBLE);
                        updateGuideIcon();
                        menuItem.setIcon(R.mipmap.battery_selected);
                    } else if (position == 1) {
                        ivProducts.setVisibility(View.GONE);
                        tvProductName.setVisibility(View.VISIBLE);
                        ivGuideBlue.setVisibility(View.GONE);
                        ivAppselect.setVisibility(View.GONE);
                        scan_code.setVisibility(View.GONE);
                        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_normal);
                        menuItem.setIcon(R.mipmap.fans_selected);
                    }
                }else {//其它产品
                    initIcon();
                    // Menu order equals page order for products that have a service page, so the
                    // item at the page index is the matching tab.
                    menuItem = bottomNavigationView.getMenu().getItem(position);

                    if (position == 0) {
                        ivProducts.setVisibility(View.VISIBLE);
                        scan_code.setVisibility(View.VISIBLE);
                        tvProductName.setVisibility(View.VISIBLE);
                        updateGuideIcon();
                        menuItem.setIcon(R.mipmap.battery_selected);
                    } else if (position == 1) {
                        ivProducts.setVisibility(View.GONE);
                        tvProductName.setVisibility(View.VISIBLE);
                        ivGuideBlue.setVisibility(View.GONE);
                        ivAppselect.setVisibility(View.GONE);
                        scan_code.setVisibility(View.GONE);
                        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_normal);
                        menuItem.setIcon(R.mipmap.service_selected);

                    } else if (position == 2) {
                        ivProducts.setVisibility(View.GONE);
                        tvProductName.setVisibility(View.VISIBLE);
                        ivGuideBlue.setVisibility(View.GONE);
                        ivAppselect.setVisibility(View.GONE);
                        scan_code.setVisibility(View.GONE);
                        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_normal);
                        menuItem.setIcon(R.mipmap.fans_selected);
                    } else if (position == 3) {
                        ivProducts.setVisibility(View.GONE);
                        tvProductName.setVisibility(View.VISIBLE);
                        ivGuideBlue.setVisibility(View.GONE);
                        ivAppselect.setVisibility(View.GONE);
                        scan_code.setVisibility(View.GONE);
                        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_normal);
                        menuItem.setIcon(R.mipmap.mine_selected);
                    }
                }
                // Checking the item keeps the bottom bar in step when the user swipes instead of
                // tapping.
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setupViewPager(viewPager);

        ivBack.setOnClickListener(view -> {
            finish();
        });

    }
    /**
     * Shows the Bluetooth guide icon until "BLUE_FLAG" is stored as true, which the btState and
     * ivProducts clicks do.
     */
    private void updateGuideIcon() {
        appflag = sharedPreferences.getInt("appflag", 0);
        int spinnerflag=sharedPreferences.getInt("spinnerflag", 0);

        if (!SpUtil.getInstance().getBoolean("BLUE_FLAG")) {
            ivGuideBlue.setVisibility(View.VISIBLE);
        } else {
            ivGuideBlue.setVisibility(View.GONE);

        }
    }
    /**
     * Returns true only when every needed permission is held: on Android 12 and later fine
     * location plus four Bluetooth permissions, below that fine location only. Otherwise it shows
     * a dialog whose confirm button requests the missing ones, and returns false at once without
     * waiting. The answer arrives in onRequestPermissionsResult, which on a grant opens the scan
     * dialog unless Scan_codeFlag is set.
     */
    private boolean Get_Permission() {

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check if all required permissions are granted
               String[] permissions = {
                       Manifest.permission.ACCESS_FINE_LOCATION,
                       Manifest.permission.BLUETOOTH_SCAN,
                       Manifest.permission.BLUETOOTH,
                       Manifest.permission.BLUETOOTH_CONNECT,
                       Manifest.permission.BLUETOOTH_ADMIN,
               };

               List<String> permissionsToRequest = new ArrayList<>();
               for (String permission : permissions) {
                   if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                       permissionsToRequest.add(permission);
                   }
               }

               // Only permissions not yet granted are in this list, so an empty list means there
               // is nothing to ask for.
               if (!permissionsToRequest.isEmpty()) {
                   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                   alertDialogBuilder.setTitle(getResources().getString(R.string.permission_request_title));
                   alertDialogBuilder.setMessage(getResources().getString(R.string.permission_request));
                   alertDialogBuilder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           // 动态申请权限
                           ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                       }
                   });
                   alertDialogBuilder.create().show();

                   return false;
               } else {

                   return true;
               }

            } else {

               // Check if location permission is granted
               String[] permissions = {
                     Manifest.permission.ACCESS_FINE_LOCATION
               };

               List<String> permissionsToRequest = new ArrayList<>();
               for (String permission : permissions) {
                   if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                       permissionsToRequest.add(permission);
                   }
               }

               if (!permissionsToRequest.isEmpty()) {
                   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                   alertDialogBuilder.setTitle(getResources().getString(R.string.permission_request_title));
                   alertDialogBuilder.setMessage(getResources().getString(R.string.permission_request));
                   alertDialogBuilder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           // 动态申请权限
                           ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                       }
                   });
                   alertDialogBuilder.create().show();

                   return false;
               } else {

                   return  true  ;
               }

           }

    }

    /**
     * Connects to the address saved by the last scan-list tap or QR scan. The saved name and RSSI
     * are read but not used here. An empty address stops it; missing permissions stop it after
     * showing only the permission dialog.
     */
    private void autoConnectBle(boolean reconnect){
        String deviceName = SPStaticUtils.getString("bt_device_name");//搜索到的蓝牙设备名
        String deviceAddress = SPStaticUtils.getString("bt_device_address");//搜索到的蓝牙设备mac
        String deviceRssi = SPStaticUtils.getString("bt_device_rssis");//搜索到的蓝牙设备rssi
        System.out.println("lideviceAddress****    "+deviceAddress);
        if(!TextUtils.isEmpty(deviceAddress)){//mac地址为空时不连接
            if (Get_Permission()){
                connectBtDevice(deviceAddress,reconnect);
            }
        }

    }
    /**
     * Reapplies the btState icon, text and click handler after a configuration change that this
     * activity handles itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initBtState();
    }

    public static int Get_product_Type() {
        return product_Type;
    }
    /**
     * Shows the running send count, lights the up arrow and restarts its 3 s timer; called for
     * each "0x15" event.
     */
    private void setsendup(){
        send_cnt.setText("" + BleDataUtils.mBleSendCnt);
        iv_sned_up.setImageResource(R.drawable.jiantou_up01);
        sendresetCountdown();
    }
    /**
     * Same for received data, using mBleReadCnt and the down arrow; called for each "0x11" event.
     */
    private void setreaddown(){

        read_cnt.setText("" + BleDataUtils.mBleReadCnt);
        iv_read_down.setImageResource(R.drawable.jiantou_down01);
        readresetCountdown();
    }
    /**
     * Runs on the main thread for each EventBus message. "0x15" updates the send counter. "0x11"
     * updates signal, product type, header and read counter, and may switch product. "ble_connect"
     * with "1" or "0" handles connect and disconnect. "0x16" shows the MQTT receive text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (StringUtils.equals("0x15", messageEvent.getKey())) {
            setsendup();
        } else if (StringUtils.equals("0x11", messageEvent.getKey())) {
            updateRssiView();
            // A serial shorter than four characters would make substring(0, 4) throw, so it gives
            // product type -1 before any prefix is taken.
            if (VersionDataStruct.GetDevSn().length()<4){
                product_Type= -1;
            }else {
                //产品类型 -1:无法识别
                if (VersionDataStruct.GetDevSn().substring(0, 4).equals("0003")) {
                    product_Type = 3;
                } else if (VersionDataStruct.GetDevSn().substring(0, 4).equals("0002")) {
                    product_Type = 2;
                } else if (VersionDataStruct.GetDevSn().substring(0, 4).equals("0007")) {
                    product_Type = 7;
                } else {
                    product_Type = -1;
                }
                // 按序列号前缀切换产品类型，类型变化时重启页面
                if ((VersionDataStruct.GetDevSn().substring(0, 4).equals("5911") || VersionDataStruct.GetDevSn().substring(0, 4).equals("0009")|| VersionDataStruct.GetDevSn().substring(0, 4).equals("000A") ||
                        ((VersionDataStruct.GetBleName().length() > 5) && (VersionDataStruct.isOM()) && !(VersionDataStruct.GetDevSn().substring(0, 4).equals("0008") || VersionDataStruct.GetDevSn().substring(0, 4).equals("0003"))))
                        && appflag!=0) {
                    // Switches to the product that matches the serial. The branches are tested in
                    // order, and each also requires that appflag differ from its target. Product 0
                    // matches "5911", "0009", "000A", or an OM device with a BLE name longer than
                    // 5 characters and a prefix other than "0008" and "0003". Product 1 matches
                    // "0001", "5948" and "0008". Product 2 matches "0002", "0003", "1003", "0004",
                    // "0005" and "0007". Product 3 matches "594D". An OM device with serial
                    // "0008…" therefore skips the first branch and lands on 1. No branch selects 4
                    // or 5.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 0);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);

                } else if ((VersionDataStruct.GetDevSn().substring(0, 4).equals("0001") || VersionDataStruct.GetDevSn().substring(0, 4).equals("5948") || VersionDataStruct.GetDevSn().substring(0, 4).equals("0008"))
                        && appflag!=1) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 1);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);

                } else if ((VersionDataStruct.GetDevSn().substring(0, 4).equals("0002") || VersionDataStruct.GetDevSn().substring(0, 4).equals("0003") ||
                        VersionDataStruct.GetDevSn().substring(0, 4).equals("1003")||
                        VersionDataStruct.GetDevSn().substring(0, 4).equals("0004") || VersionDataStruct.GetDevSn().substring(0, 4).equals("0005") ||VersionDataStruct.GetDevSn().substring(0, 4).equals("0007"))
                        && appflag!=2) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 2);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);

                } else if (VersionDataStruct.GetDevSn().substring(0, 4).equals("594D") && appflag!=3) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("appflag", 3);
                    editor.apply(); // 使用 apply() 方法异步提交数据
                    finish();
                    Intent intent = new Intent(InfoActivity_YY_2, InfoActivity_YY.class);
                    startActivity(intent);

                }
            }
            // Runs for every received frame, even after a switch has started: it refreshes the
            // header, lights the read arrow and appends to the CSV log.
            refreshUI();
            setreaddown();
            CvsLogUtils.saveBMSLog();
        } else if (StringUtils.equals("ble_connect", messageEvent.getKey())) {
            //屏幕展示连接或不连接页面
            if (StringUtils.equals("1", messageEvent.getValue())) {

                // Connected: refresh the header, reset the parameter list and protocol, zero the
                // counters and start a new log. Cached serial, name, version and capability data
                // are cleared only while ActivelydisBleFlg is still set.
                refreshUI();
                BleDataUtils.resetParamSel();//复位参数设置列表
                BMSDataClass.resetMbsProto();
                if (MyApplication.ActivelydisBleFlg) {
                    clear_SN();
                    clear_Prname();
                    clear_Softver();
                    clear_AppCapVisably();
                }
                BleDataUtils.mBleSendCnt = 0;
                BleDataUtils.mBleReadCnt = 0;
                CvsLogUtils.initSaveLog();
            } else if (StringUtils.equals("0", messageEvent.getValue())) {
                // Disconnected: clearing mBluetoothDeviceMAC also prevents the receiver's
                // automatic reconnect, which needs a MAC, and makes later header refreshes show no
                // address.
                BleDataUtils.mBleSendCnt = 0;
                BleDataUtils.mBleReadCnt = 0;
                mBluetoothDeviceMAC = null;
                resetUI();
                clear_SN();
                clear_Prname();
                clear_AppCapVisably();
                BleDataUtils.resetParamSel();//复位参数设置列表
                BMSDataClass.resetMbsProto();
            }
        }
        // A separate if, so the MQTT receive text is handled whatever happened above. It shows
        // only while MqttBmsManager.MqttMasterFlag is set.
        if (StringUtils.equals("0x16", messageEvent.getKey())) {
            if(MqttBmsManager.MqttMasterFlag){
                tv_mqtt_rcv.setVisibility(View.VISIBLE);
                String text ="RCV："+ MqttMasterActivity.mqtt_rcv;
                tv_mqtt_rcv.setText(text);
            }
        }
    }

    /**
     * Adds one charge point (GetSocDoubleValue) and one power point per elapsed second. For
     * example, 12,400 ms after mBleStartTime the index is 12; another frame at 12,900 ms also
     * gives 12 and adds nothing. Nothing is recorded while the battery detail screen is open.
     */
    private void updateChargeAndPowerData() {
        if (!isShowingBatteryDetailFlag){
            int index = (int) ((System.currentTimeMillis() - BleDataUtils.mBleStartTime) / 1_000);
            if (index != lastIndex) {
                lastIndex = index;
                BleDataUtils.mChargeDataList.add(new Entry(index, (float) BMSDataClass.VolTmpDataStruct.GetSocDoubleValue()));
                BleDataUtils.mPowerDataList.add(new Entry(index, BMSDataClass.GetReturn.GetPowerIntValue()));
            }
        }
    }

    /**
     * Rewrites the connected header from the cached version data on each connect and each received
     * frame. Product 5 shows ECU type, Bluetooth name and ECU version. The others show product
     * name, serial and software version, each part separated by "/".
     */
    private void refreshUI() {
        appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag == 5) {
            tvProductName.setText(VersionDataStruct.GetEcuPrTypeName() + "/"
                    + VersionDataStruct.GetBtname()+"/"+ VersionDataStruct.GetEcuSoftVersionValue());
        }else{
            tvProductName.setText(VersionDataStruct.GetProductName() + "/"
                    + VersionDataStruct.GetSN() + "/"
                    + VersionDataStruct.GetSoftVersion());
        }


        if(MqttBmsManager.MqttMasterFlag){
            tv_mqtt_rcv.setVisibility(View.VISIBLE);
            String text ="RCV："+ MqttMasterActivity.mqtt_rcv;
            tv_mqtt_rcv.setText(text);
        }
        tv_Blemac.setText(mBluetoothDeviceMAC);

        ivProducts.setText(R.string.scanning_device_q);
        tvLanyaStatus.setText(R.string.bt_state_connect);

        // The lock icon needs all three of these: locked type 1, protocol 1, and a low byte of the
        // software version above 115. A version value 0x0174 has low byte 0x74 = 116 and passes;
        // 0x0173 gives 115 and hides the icon.
        byte temptype = VersionDataStruct.GetSettingLockedType();
        int SoftVersion_Lock = VersionDataStruct.GetSoftVersionValue() & 0xFF;
        if (temptype!=1 || 1 != BMSDataClass.mMbsProto  || SoftVersion_Lock<=115) {
            set_lock.setVisibility(View.GONE);
        }else{
            set_lock.setVisibility(View.VISIBLE);

        }

        // Chart data is sampled here, so it advances only as frames arrive.
        updateChargeAndPowerData();
        refreshConnectionState(disConnectionstatus);
        ivlanya.setImageResource(R.drawable.lanya_01);
        Log.d(TAG, "mqtt isMqttConnectStatus ="+ "" + MqttBmsManager.isMqttConnectStatus());

        // Only one of the start and stop remote-assist buttons is visible, chosen by the live MQTT
        // connection state.
        if(MqttBmsManager.isMqttConnectStatus()) {
            btnStart.setVisibility(View.GONE);
            btnStop.setVisibility(View.VISIBLE);
        }else{
            btnStart.setVisibility(View.VISIBLE);
            btnStop.setVisibility(View.GONE);
        }
    }
    private void clear_SN(){
        VersionDataStruct.Clear_Sn();
    }
    private void clear_Prname(){
        VersionDataStruct.Clear_Prname();
    }
    private void clear_Softver(){
        VersionDataStruct.Clear_Softver();
    }
    private void clear_AppCapVisably(){
        VersionDataStruct.Clear_AppCapVisably();
    }
    /**
     * Puts the header into its disconnected look. updateConnectionState also replaces the btState
     * click handler with one that calls requestPermission.
     */
    private void  resetUI(){
        tvProductName.setText("");
        tv_Blemac.setText("");
        ivProducts.setText(R.string.scanning_device);
        ivlanya.setImageResource(R.drawable.lanya_01_gray);
        ivWifi.setImageResource(R.drawable.xinhao_0);
        send_cnt.setText("0");
        read_cnt.setText("0");
        updateConnectionState("disconnected");
        tvLanyaStatus.setText(R.string.bt_state_disconnect);
        iv_read_down.setImageResource(R.drawable.xinhao_0);
        iv_sned_up.setImageResource(R.drawable.xinhao_0);
        set_lock.setVisibility(View.GONE);
    }
    /**
     * Sets btState from mBleConnectedState as it is at the moment of the call. The connected
     * handler calls requestPermission directly; the disconnected handler limits repeat requests
     * after a refusal. Both hide the Bluetooth guide and store "BLUE_FLAG".
     */
    private void initBtState() {
        System.out.println("initBtState1111111111111111111");
        if (mBleConnectedState) {
            if (btState != null) {
                System.out.println("initBtState2222222222222222");
                Drawable icon =
                        getResources().getDrawable(R.drawable.bluetooth_connect);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                btState.setCompoundDrawables(null, icon, null, null);
                btState.setEnabled(true);
                btState.setClickable(true);
                btState.setText(getString(R.string.bt_state_connect));
                btState.setOnClickListener(view -> {
                    requestPermission();
                    ivGuideBlue.setVisibility(View.GONE);
                    SpUtil.getInstance().setBoolean("BLUE_FLAG", true);
                });
            }
        } else {
            if (btState != null) {
                System.out.println("initBtState3333333333333333");
                Drawable icon =
                        getResources().getDrawable(R.drawable.bluetooth_outline);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                btState.setCompoundDrawables(null, icon, null, null);
                btState.setEnabled(true);
                btState.setClickable(true);
                btState.setText(getString(R.string.bt_state_disconnect));
                btState.setOnClickListener(view -> {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                    String rejectPermissionTimeStr = sharedPreferences.getString("rejectPermissionTime", "0");
                    String requestPermissionFlag = sharedPreferences.getString("requestPermissionFlag", "0");
                    long currentTime = new Date().getTime();
                    // requestPermissionFlag holds "0" when never asked, "1" after a refusal and
                    // "2" after a grant, as written by onRequestPermissionsResult. After a
                    // refusal, the request repeats only once delayTime (48 h) has passed since
                    // rejectPermissionTime. After a grant, the scan opens through requestPermission.
                    if (requestPermissionFlag.equals("0")) {
                        requestPermission();
                    } else if (requestPermissionFlag.equals("1")) {//拒绝过权限，超过间隔后再次申请
                        // Stored as the millisecond time of the refusal. With a refusal at time T,
                        // a tap at T + 47 h does nothing, while a tap at T + 49 h exceeds
                        // delayTime and asks again.
                        long rejectPermissionTime = Long.parseLong(rejectPermissionTimeStr);
                        if ((currentTime - rejectPermissionTime) > delayTime) {
                            requestPermission();
                        }
                    } else {
                        requestPermission();
                    }
                    ivGuideBlue.setVisibility(View.GONE);
                    SpUtil.getInstance().setBoolean("BLUE_FLAG", true);
                });


            }
        }
    }


    /**
     * Page order: the product's main fragment, then ServiceFragment_new for products 0, 1 and 2,
     * then MineFragment_new. Products 3, 4 and 5 get two pages, the others three. An appflag
     * outside 0 to 5 adds no main fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        appflag = sharedPreferences.getInt("appflag", 0);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if(appflag ==0 ||appflag ==1){
            adapter.addFragment(new MainFragment());
        }else if(appflag ==2){
            adapter.addFragment(new MainFragment_coulom());
        }else if(appflag ==3){
            adapter.addFragment(new MainFragment_niucom());
        }else if(appflag ==4){
            adapter.addFragment(new MainFragment_bluetoothdisplay());
        }else if(appflag ==5){
            adapter.addFragment(new MainFragment_ecu());
        }
        if(!(appflag == 3 || appflag == 4 || appflag ==5)){//这几类产品没有服务页
            adapter.addFragment(new ServiceFragment_new());
        }
        adapter.addFragment(new MineFragment_new());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page alive while switching, since no product has more than
        // three pages.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Resets the three tab icons so that home shows as selected.
     */
    private void initIcon() {
        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_selected);
        bottomNavigationView.getMenu().findItem(R.id.navigation_monitor).setIcon(R.mipmap.service_normal);
        bottomNavigationView.getMenu().findItem(R.id.navigation_update).setIcon(R.mipmap.mine_normal);
    }
    /**
     * Hides the monitor tab so the bar matches the two pages of products 3, 4 and 5.
     */
    private void initIcon_niucom() {
        bottomNavigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.mipmap.battery_selected);
        bottomNavigationView.getMenu().findItem(R.id.navigation_monitor).setVisible(false);

        bottomNavigationView.getMenu().findItem(R.id.navigation_update).setIcon(R.mipmap.mine_normal);
    }
    /**
     * Does nothing but show a toast while MqttBmsManager.MqttMasterFlag is set. Scan_codeFlag is
     * set before the permission check, so a grant opens the QR scanner rather than the device
     * list.
     */
    @OnClick(R.id.scan_code)
    public void onscancodeClicked() {
        if (MqttBmsManager.MqttMasterFlag) {
            Toast.makeText(this, getResources().getString(R.string.mqttalarm1), Toast.LENGTH_SHORT).show();
        } else {
                Scan_codeFlag=true;
                requestPermission_scancode();

        }

    }
    /**
     * Handles only a successful return that carries data for REQUEST_CODE_SCAN_ONE.
     * BleDataUtils.bunt_mac decides what the scanned text is for: a MAC to send to the linked
     * device, or the address to connect to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // Receive the analysis results returned by the Scan Kit.
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj != null) {
                obj.getOriginalValue();
                // bunt_mac is cleared before parsing, so each request uses one scan even if that
                // scan fails. The separators ":" and "-" are removed, and each pair of hex digits
                // becomes one byte.
                if (BleDataUtils.bunt_mac) {
                  try {
                      String macAddress = obj.getOriginalValue();
                      BleDataUtils.bunt_mac=false;
                      if (macAddress!=null && !macAddress.isEmpty()){
                          macAddress = macAddress.replace(":","");
                          macAddress = macAddress.replace("-","");
                          // The length is halved, so an odd trailing digit is dropped;
                          // "AABBCCDDEEFF" gives six bytes.
                          byte[] macBytes = new byte[macAddress.length() / 2];

                          for (int i = 0; i < macBytes.length; i++) {
                              int index = i * 2;
                              int byteValue = Integer.parseInt(macAddress.substring(index, index + 2), 16);
                              macBytes[i] = (byte) byteValue;
                          }

                          // Create the command array

                          byte[] command = new byte[10];
                          // Frame layout: 0xFA, 0x01, 0x06, the MAC bytes at indexes 3 to 8, then
                          // 0xAA. "AA:BB:CC:DD:EE:FF" gives FA 01 06 AA BB CC DD EE FF AA. Fewer
                          // than six bytes leaves the rest as zero. More than six bytes, or a
                          // non-hex pair, throws and goes to the catch below.
                          command[0] = (byte) 0xFA;
                          command[1] = (byte) 0x01;
                          command[2] = (byte) 0x06;
                          // Copy MAC address bytes to the command array
                          for (int i = 0; i < macBytes.length; i++) {
                              command[i + 3] = macBytes[i];
                          }
                          command[9] = (byte) 0xAA;

                          BleDataUtils.writeParam(command);
                          BleDataUtils.bunt_mac_hq=true;
                          Toast.makeText(this,getApplicationContext().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();

                      }else {
                          Toast.makeText(this,getApplicationContext().getResources().getString(R.string.qcxsmewm), Toast.LENGTH_SHORT).show();
                      }

                  }
                  catch (Throwable e) {
                      // Any failure while parsing or writing shows the qsmewm prompt, and the scan
                      // is not used.
                      Toast.makeText(this,getApplicationContext().getResources().getString(R.string.qsmewm), Toast.LENGTH_SHORT).show();
                  }
                }else {

                // Marks the coming disconnect as user-initiated, saves the text as the address for
                // autoConnectBle, and connects with reconnect false. No format check is made on
                // the scanned text here.
                MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                SPStaticUtils.put("bt_device_address", obj.getOriginalValue());
                System.out.println("lcy  mac "+obj.getOriginalValue());
                connectBtDevice(obj.getOriginalValue(),false);
                }
            }
        }
    }


    /**
     * Returns early while GPS location is off. Without BLE support it shows a toast and calls
     * finish. When the adapter is missing or off, it asks the system to enable Bluetooth; if the
     * showScanDialog popup is open, its state receiver then starts the scan on STATE_ON.
     */
    private void initBle() {
        // Use this check to determine whether BLE is supported on the device.
        if (!isGpsOpen(this))return;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "不支持BLE", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Initializes a Bluetooth adapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported and enabled on the device.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }
    /**
     * Shows the location prompt only while GPS is off, replacing any earlier prompt. Confirm opens
     * location settings; cancel disconnects the current device and closes the prompt.
     */
    private void handleGps() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
            sweetAlertDialog = null;
        }

        if (!isGpsOpen(InfoActivity_YY.this)) {
            sweetAlertDialog = new SweetAlertDialog(InfoActivity_YY.this, SweetAlertDialog.WARNING_TYPE);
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
                    mClient.disconnect(mBluetoothDeviceMAC);
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.show();
        }
    }
    /**
     * 判断GPS定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    private boolean isGpsOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; location from the network alone is treated as off.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }

        return false;
    }

    /**
     * 打开定位设置页面，失败时打开系统设置
     */
    private void openGPS() {
        Intent GPSIntent = new Intent();
        GPSIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        GPSIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts the location settings screen in a new task. If no such screen exists it tries the
        // general settings screen, and a failure there is ignored.
        try {
            startActivity(GPSIntent);
        } catch (ActivityNotFoundException ex) {
            GPSIntent.setAction("android.settings.SETTINGS");
            try {
                startActivity(GPSIntent);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Last known signal strength in dBm, taken from the chosen scan entry or from an "action.rssi"
     * broadcast. It is static, so a new instance starts with the previous value.
     */
    private static int mRssi;
    /**
     * Maps mRssi to four bar images: -75 and above gives 3 bars, -81 to -76 gives 2, -85 to -82
     * gives 1, and anything lower gives 0. For example, -80 shows xinhao_2 and -83 shows xinhao_1.
     */
    private void updateRssiView() {
        if (ivWifi == null) {
            System.out.println("lcy wifinull");
            return;
        }
        if (mRssi >= -75) {
            ivWifi.setImageResource(R.drawable.xinhao_3);
        } else if(-81 <= mRssi &&mRssi< -75) {
            ivWifi.setImageResource(R.drawable.xinhao_2);
        }else if(-85 <= mRssi &&mRssi<-81){
            ivWifi.setImageResource(R.drawable.xinhao_1);
        }else{
            ivWifi.setImageResource(R.drawable.xinhao_0);
        }
    }

    // 创建一个 Handler 对象
    private Handler mHandler = new Handler();

    // 创建一个 Runnable 对象，用于定时调用 setOmSleepType()
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 3 s, from onCreate until onDestroy removes it, so the
            // sleep-type write repeats while its conditions hold.
            setOmSleepType();
             // 延迟 3000 毫秒后再次执行
            mHandler.postDelayed(this, 3000);
        }
    };

    /**
     * Sends parameter 0x040A with two zero bytes only for product 0, on an OM device with the
     * old-version flag set and auto-sleep type 1. Through the 3 s loop it repeats until
     * GetAutoSleepType reports another value or a user-initiated disconnect resets the flags.
     */
    private void setOmSleepType(){
             byte[] param = new byte[2];
                if ((0 == appflag)  &&
                        (VersionDataStruct.isOM() && VersionDataStruct.Getisomverupdate()) &&
                        (1 == VersionDataStruct.GetAutoSleepType())) {
                        param[0] = 0x00;
                       param[1] = 0x00;
                        BleDataUtils.writeParam(BMSDataClass.CodingSetDataMsg((short)0x040A, param));
        }

    }
    /**
     * Drops the frame when no link is up or when fragmentTag is not the current page, so only the
     * visible fragment can write. Runs on the caller's thread, including the 40 ms pauses.
     */
    @Override
    public void writeParam(int fragmentTag, byte[] param) {
        if (!mBleConnectedState) {
            Log.e(BLE, "fragmentTag : " + fragmentTag +" will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }

        if(fragmentTag != viewPager.getCurrentItem()){
            return;
        }

        StringBuilder paramBuffer = new StringBuilder(param.length);
        String var ="";
        var=String.format("%d ", param.length);
        for (byte b : param) {
            var=String.format("%02x ", b);
        }

        if(MyApplication.mBleConnectedState){
            // A frame of up to 20 bytes goes out as one write without response. Longer frames are
            // cut into 20-byte pieces with 40 ms between them. A 45-byte frame goes out as 20, 20
            // and 5 bytes, with dataIndex moving 0, 20, 40, 45.
            if(param.length <= 20) {
                MyApplication.writeCharacteristicNoRsp(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID, param);
            } else {
                int dataIndex = 0;
                do {
                    byte[] slice = new byte[param.length - dataIndex];
                    System.arraycopy(param, dataIndex, slice, 0, param.length - dataIndex);
                    byte[] part;
                    if (slice.length <= 20) {
                        byte[] remainingData = new byte[slice.length];
                        System.arraycopy(slice, 0, remainingData, 0, slice.length);
                        dataIndex += slice.length;
                        part = remainingData;
                    } else {
                        byte[] partialData = new byte[20];
                        System.arraycopy(param, dataIndex, partialData, 0, partialData.length);
                        dataIndex += partialData.length;
                        part = partialData;
                    }
                    MyApplication.writeCharacteristicNoRsp(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID, part);
                    try {
                        Thread.sleep(40); // 延迟 40 毫秒
                    } catch (Exception e) {
                        Log.e(BLE, "sleep exception: " + e.getMessage());
                    }
                } while (dataIndex < param.length);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if(keycode == KeyEvent.KEYCODE_BACK&& event.getAction()==KeyEvent.ACTION_DOWN) {
            if(mBleConnectedState) {
                // With a link up, the first back press shows a product-specific warning. A second
                // press within 2 s disconnects, marked as user-initiated, and stays on the screen.
                if((System.currentTimeMillis()-exitTime)>2000){
                    appflag = sharedPreferences.getInt("appflag", 0);
                    if(appflag ==0 || appflag ==1){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.bms_disconnect_alarm), Toast.LENGTH_SHORT).show();
                    }else if(appflag ==2){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.bms_disconnect_alarm_coulonmb), Toast.LENGTH_SHORT).show();
                    }else if(appflag ==3){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.bms_disconnect_alarm_gps), Toast.LENGTH_SHORT).show();
                    }   else if(appflag ==4){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.bms_disconnect_alarm_blue), Toast.LENGTH_SHORT).show();
                    } else if(appflag ==5){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.bms_disconnect_alarm_ecu), Toast.LENGTH_SHORT).show();
                    }
                    exitTime=System.currentTimeMillis();
                }
                else{
                    mClient.disconnect(mBluetoothDeviceMAC);
                    mBleConnectedState = false;
                    MyApplication.ActivelydisBleFlg=true;//设置主动断开标志
                }
                return true;
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_exit_alarm), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // With no link, a second press within 2 s finishes the activity and ends the
                    // process.
                    finish();
                    System.exit(0);
                }
                return true;
            }
        }
        return super.onKeyDown(keycode, event);
    }
    /**
     * Posts to the UI thread, so any thread may call it. Sets the btState icon and text and, in
     * both states, replaces the click handler with a plain requestPermission call.
     */
    private void updateConnectionState(String state) {
        runOnUiThread(() -> {
            System.out.println("updateConnectionState");
            if ("disconnected".equals(state)) {
                System.out.println("updateConnectionState111");
                if (btState != null) {
                    System.out.println("updateConnectionState222");
                    Drawable icon =
                            getResources().getDrawable(R.drawable.bluetooth_outline);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    btState.setCompoundDrawables(null, icon, null, null);
                    btState.setEnabled(true);
                    btState.setClickable(true);
                    btState.setText(getString(R.string.bt_state_disconnect));
                    btState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            requestPermission();
                        }
                    });


                }
            } else {
                if (btState != null) {
                    System.out.println("updateConnectionState333");
                    Drawable icon =
                            getResources().getDrawable(R.drawable.bluetooth_connect);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    btState.setCompoundDrawables(null, icon, null, null);
                    btState.setEnabled(true);
                    btState.setClickable(true);
                    btState.setText(getString(R.string.bt_state_connect));
                    btState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPermission();
                        }
                    });
                }
            }
        });
    }
    /**
     * Same icon and text update as updateConnectionState, but it keeps the current click handler.
     * btState is looked up again first.
     */
    private void refreshConnectionState(boolean disConnected) {
        btState = findViewById(R.id.btstate);
        runOnUiThread(() -> {
            if (disConnected) {
                if (btState != null) {
                    System.out.println("refreshConnectionState111");
                    Drawable icon =
                            getResources().getDrawable(R.drawable.bluetooth_outline);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    btState.setCompoundDrawables(null, icon, null, null);
                    btState.setEnabled(true);
                    btState.setClickable(true);
                    btState.setText(getString(R.string.bt_state_disconnect));
                }
            } else {
                if (btState != null) {
                    System.out.println("refreshConnectionState222");
                    Drawable icon =
                            getResources().getDrawable(R.drawable.bluetooth_connect);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    btState.setCompoundDrawables(null, icon, null, null);
                    btState.setEnabled(true);
                    btState.setClickable(true);
                    btState.setText(getString(R.string.bt_state_connect));
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_info_new;
    }

    /**
     * Stops any running search on the shared client, when the client exists.
     */
    private void stopBtScan() {
        if (MyApplication.mClient != null) {
            MyApplication.mClient.stopSearch();
        }
    }

    /**
     * Popup shown by showScanDialog; scanBtDevice sets its title when a search stops.
     */
    private ScanPopup mPopup;
    /**
     * Shows the device-list popup; with GPS off it shows only the location prompt. Each showing
     * creates a fresh LeDeviceListAdapter, which also empties rssis, and registers a receiver so
     * the scan starts once Bluetooth turns on. onDismiss removes that receiver.
     */
    public void showScanDialog() {
        if(!isGpsOpen(this))
        {
            handleGps();
            return;
        }
        initBle();
        //这里new的时候把context传入
        mPopup = new ScanPopup(this);
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(true)
                .offsetY(100)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new XPopupCallback() {
                    private BroadcastReceiver bluetoothStateReceiver;

                    @Override
                    public void onShow() {
                        final ListView btListView = mPopup.getPopupContentView().findViewById(R.id.bt_list_view);
                        mleDeviceListAdapter = new LeDeviceListAdapter();
                        btListView.setAdapter(mleDeviceListAdapter);

                        // 注册广播接收器，监听蓝牙状态变化
                        bluetoothStateReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                String action = intent.getAction();
                                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                                    if (state == BluetoothAdapter.STATE_ON) {
                                        // 等待蓝牙开启后执行扫描
                                        scanBtDevice();
                                    }
                                }
                            }
                        };

                        // 注册广播接收器，监听蓝牙状态变化
                        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                        registerReceiver(bluetoothStateReceiver, filter);

                        // When Bluetooth is already on, the scan starts at once; otherwise the
                        // state receiver starts it on STATE_ON.
                        if (mBluetoothAdapter.isEnabled()) {
                            // 蓝牙已经打开，执行扫描
                            scanBtDevice();
                        }
                        /*
                        // 触摸事件防抖
                        */
                        btListView.setOnTouchListener(new View.OnTouchListener() {
                            // A touch counts as a tap only when the finger moves less than 10 px
                            // on both axes between down and up, so scrolling does not pick a
                            // device. Returning false leaves scrolling to the ListView.
                            private int downX, downY;

                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        downX = (int) motionEvent.getX();
                                        downY = (int) motionEvent.getY();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        int upX = (int) motionEvent.getX();
                                        int upY = (int) motionEvent.getY();
                                        int xDiff = Math.abs(upX - downX);
                                        int yDiff = Math.abs(upY - downY);

                                        if (xDiff < 10 && yDiff < 10) {
                                            int position = btListView.pointToPosition(upX, upY);
                                            if (position != ListView.INVALID_POSITION) {
                                                BluetoothDevice device = mleDeviceListAdapter.getDevice(position);
                                                if (device != null) {
                                                    // Saves name, address and RSSI for autoConnectBle
                                                    // and shows the chosen RSSI before connecting. It
                                                    // then drops any current link as user-initiated and
                                                    // connects to the chosen device.
                                                    SPStaticUtils.put("bt_device_name", device.getName());
                                                    SPStaticUtils.put("bt_device_address", device.getAddress());
                                                    SPStaticUtils.put("bt_device_rssis", rssis.get(position).toString());

                                                    mRssi = rssis.get(position);
                                                    updateRssiView(); // 蓝牙连接前先更新信号图标
                                                    if (mBleConnectedState) {
                                                        mClient.disconnect(mBluetoothDeviceMAC);
                                                    }
                                                    mBleConnectedState = false;
                                                    MyApplication.ActivelydisBleFlg = true;
                                                    connectBtDevice(device.getAddress(), false);
                                                    System.out.println("bt_device_address=====" + device.getAddress());

                                                    mPopup.dismiss();
                                                }
                                            }
                                        }
                                        break;
                                }
                                return false;
                            }
                        });

                    }

                    // Stops both the client search and any adapter LE scan, and unregisters the
                    // Bluetooth state receiver added in onShow.
                    @Override
                    public void onDismiss() {
                        stopBtScan();
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                        if (bluetoothStateReceiver != null) {
                            unregisterReceiver(bluetoothStateReceiver);
                        }
                    }
                }).asCustom(mPopup).show();

    }
    /**
     * Stops a running search and waits 200 ms on the UI thread before the permission check and
     * scan list.
     */
    @OnClick(R.id.ivProducts)
    public void onIvProductsClicked() {
        if (MqttBmsManager.MqttMasterFlag) {
            Toast.makeText(this, getResources().getString(R.string.mqttalarm1), Toast.LENGTH_SHORT).show();
        } else {
            if (mClient != null) {
                try {
                    mClient.stopSearch();
                    Thread.sleep(200); // 延迟200毫秒
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestPermission();
            ivGuideBlue.setVisibility(View.GONE);
            SpUtil.getInstance().setBoolean("BLUE_FLAG", true);
        }
    }
    /**
     * 动态申请定位及蓝牙权限，已授权时打开扫描弹窗
     */
	private void requestPermission(){
        // Clearing Scan_codeFlag makes a later grant open the device list. On Android 12 and later
        // fine location plus four Bluetooth permissions are needed, below that fine location only.
        // When all are held, the scan list opens at once.
        Scan_codeFlag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check if all required permissions are granted
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADMIN,
            };

            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
            System.out.println("lcy1111 : "+permissionsToRequest.isEmpty());
            if (!permissionsToRequest.isEmpty()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.permission_request_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.permission_request));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 动态申请权限
                        ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                    }
                });
                alertDialogBuilder.create().show();

            } else {
        showScanDialog();
            }

    } else {

        // Check if location permission is granted
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (!permissionsToRequest.isEmpty()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.permission_request_title));
            alertDialogBuilder.setMessage(getResources().getString(R.string.permission_request));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 动态申请权限
                    ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                }
            });
            alertDialogBuilder.create().show();
        } else {

            showScanDialog();
            }
        }

    }
    /**
     * 动态申请扫码所需权限，已授权时进入扫码页面
     */
    private void requestPermission_scancode() {
        // Same pattern for the QR scanner. On Android 12 and later initBle runs first, and the
        // camera is added to the location and Bluetooth permissions. Below that, fine location,
        // camera and external storage read are needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            initBle();
            // Check if all required permissions are granted

            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.CAMERA
            };

            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : permissions) {
                System.out.println("permissions========"+ permission);
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("permissions=========false===");
                    permissionsToRequest.add(permission);
                }
            }

            if (!permissionsToRequest.isEmpty()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.permission_request_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.permission_request2));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 动态申请权限
                        ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                    }
                });
                alertDialogBuilder.create().show();


            } else {

                enter_scan_code_page();

            }

        } else {

            // Check if location, camera and storage permissions are granted
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }

            if (!permissionsToRequest.isEmpty()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.permission_request_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.permission_request2));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 动态申请权限
                        ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                    }
                });
                alertDialogBuilder.create().show();


            } else {

               enter_scan_code_page();

            }

        }

    }

    /**
     * Starts a 30 s BLE search whose results are ignored, then opens the scanner for QR and
     * DataMatrix codes. The result returns to onActivityResult under REQUEST_CODE_SCAN_ONE.
     */
    private void enter_scan_code_page(){
        scanQR_broadcast();
        ScanUtil.startScan(this,REQUEST_CODE_SCAN_ONE,new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE,HmsScan.DATAMATRIX_SCAN_TYPE).create());//普通二维码
    }
    /**
     * The request code is not checked, so every permission request of this activity ends here. An
     * empty result leaves allPermissionsGranted true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean allPermissionsGranted = true;
        for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                System.out.println("PERMISSION_GRANTED**false");
                allPermissionsGranted = false;
            }
        }
        // When bunt_mac_sm is set, clearing it is the only effect of this result.
        if(BleDataUtils.bunt_mac_sm){
            BleDataUtils.bunt_mac_sm =false;
        }else {
            // A refusal stores flag "1" with the current time for the 48 h limit. A full grant
            // opens the QR scanner when Scan_codeFlag is set; otherwise it stores flag "2" and
            // opens the device list.
            if (!allPermissionsGranted) {
                editor.putString("requestPermissionFlag", "1");//拒绝
                editor.putString("rejectPermissionTime", ""+new Date().getTime());//拒绝当前时间
                editor.apply();
            } else if(allPermissionsGranted && Scan_codeFlag){
                enter_scan_code_page();
            }
            else {
                editor.putString("requestPermissionFlag", "2");//同意
                editor.apply();
                showScanDialog();
            }
        }
    }
    /**
     * Confirm requests only those of storage write and coarse location that are still missing,
     * under REQUEST_PERMISSION_CODE.
     */
    private void dialogAlertrequest() {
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
                        String[] permissions = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION

                        };
                        List<String> permissionList = new ArrayList<>();
                        int length = permissions.length;
                        for (int i = 0; i < length; i++) {
                            String permission = permissions[i];
                            if (ContextCompat.checkSelfPermission(InfoActivity_YY.this, permission) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(permission);
                            }
                        }
                        ActivityCompat.requestPermissions(InfoActivity_YY.this, permissionList.toArray(new String[permissionList.size()]),
                                REQUEST_PERMISSION_CODE);
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Confirm opens this app's system settings page and stores flag "1"; rejectPermissionTime is
     * left unchanged.
     */
    private void dialogAlertLocation() {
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
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent); // 打开设置页面

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("requestPermissionFlag", "1");//拒绝
                        editor.apply();
                        sDialog.cancel();
                    }
                })
                .show();
    }
    /**
     * Same as dialogAlertLocation, with the storage title.
     */
    private void dialogAlertStorage() {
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
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent); // 打开设置页面
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("requestPermissionFlag", "1");//拒绝
                        editor.apply();
                        sDialog.cancel();
                    }
                })
                .show();
    }
    /**
     * Opens battery detail only while a link is up. The flag pauses chart sampling until onResume
     * clears it. The battery guide is hidden and "BAT_FLAG" is stored.
     */
    @OnClick(R.id.btBat)
    public void onBtBatClicked() {
        if (!mBleConnectedState) {
            Toast.makeText(this, getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        isShowingBatteryDetailFlag = true;
        startActivity(new Intent(this, BatteryDetailActivity.class));
        ivGuideBat.setVisibility(View.GONE);
        SpUtil.getInstance().setBoolean("BAT_FLAG", true);
    }
    /**
     * Four LE search rounds of 5 s each. Each found device goes to the adapter, which filters it,
     * and the list redraws. The popup title changes when the search stops.
     */
    private void scanBtDevice() {
        //前台扫描
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000, 4)      // 扫BLE设备4次，每次5s
                .build();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                mleDeviceListAdapter.addDevice(device.device,device.rssi);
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
    /**
     * A 30 s LE search with empty callbacks, started just before the QR scanner opens.
     */
    private void scanQR_broadcast() {
        //前台扫描
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(30000    )                      // 扫BLE设备30s
                .build();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }
    // Device scan callback.
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        // Callback for adapter LE scans; devices with no name are skipped before they reach
        // addDevice.
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            if(device.getName() == null){
                return;
            }
            mleDeviceListAdapter.addDevice(device, rssi);
            mleDeviceListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * List of nearby devices for the scan popup, sorted by RSSI from strongest to weakest. Devices
     * are kept in mLeDevices and their RSSI in the activity's rssis, at the same positions.
     */
    private class LeDeviceListAdapter extends BaseAdapter {
        private ArrayList<BluetoothDevice> mLeDevices;
        private LayoutInflater mInflator;
        /**
         * MACs already seen by this adapter. A MAC is recorded on its first sighting, before the
         * name filter, so each device is considered once, with its first RSSI.
         */
        private Set<String> macSet = new HashSet<>();
        /**
         * Replaces the activity's rssis with an empty list, so the popup starts with both lists
         * empty and aligned.
         */
        public LeDeviceListAdapter() {
            rssis = new ArrayList<Integer>();
            mLeDevices = new ArrayList<BluetoothDevice>();
            mInflator = InfoActivity_YY.this.getLayoutInflater();
        }
        /**
         * Returns a LinkedHashMap that iterates by value, highest first; the comparator negates
         * compareTo to reverse the natural order. For {A: -70, B: -60} the result iterates B then
         * A. Collections.sort is stable, so equal values keep the input map's order.
         */
        public <K, V extends Comparable<? super V>> Map<K, V> sortByValueDescending(Map<K, V> map) {
            List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
                @Override
                public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                    return (-o1.getValue().compareTo(o2.getValue()));
                }
            });

            Map<K, V> sortedMap = new LinkedHashMap<>();
            for (Map.Entry<K, V> entry : list) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }

            return sortedMap;
        }
        /**
         * Accepts a device only if its estimated distance is at most 15 m, it has a name, its MAC
         * is new, and its name has one of the listed prefixes.
         */
        public void addDevice(BluetoothDevice device, int rssi) {
            appflag = sharedPreferences.getInt("appflag", 0);
            double dBm = (double)rssi; // 信号强度，单位为dBm
            double pathLossExponent = 2.0; // 信号传播路径损耗指数
            // Distance = 10^((-69 - rssi) / 20), so -69 dBm gives 1 m. RSSI -89 gives 10 m, -92
            // gives about 14.1 m and is kept, and -93 gives about 15.8 m and is dropped.
            double distance = Math.pow(10, (-69 - dBm) / (10 * pathLossExponent));
            // 判断距离是否小于等于15米
            if (distance > 15 ) {
                return; // 如果距离大于15米，直接返回，不做处理
            }
            if(TextUtils.isEmpty(device.getName())){//名称为空的设备（如beacon）在截取前缀时会越界
                return;
            }
                String macAddress = device.getAddress();
                if (macSet.contains(macAddress)) {
                    return; // 已经存在，不进行后续处理
                }
                macSet.add(macAddress);

                // Names need at least three characters and must start with PRE, HLK, BT, YY, B40,
                // ECU, SGW or SGV.
                if ((device.getName().length() >= 3) && (
                        "PRE".equals(device.getName().substring(0, 3))
                                || "HLK".equals(device.getName().substring(0, 3))
                                || "BT".equals(device.getName().substring(0, 2))
                                || "YY".equals(device.getName().substring(0, 2))
                                || "B40".equals(device.getName().substring(0, 3))
                                || "ECU".equals(device.getName().substring(0, 3))
                                || "SGW".equals(device.getName().substring(0, 3))
                                || "SGV".equals(device.getName().substring(0, 3))
                ) ) {
                    if (!mLeDevices.contains(device)) {
                        mLeDevices.add(device);
                            rssis.add(rssi);
                            // 按信号强度从强到弱重新排序设备列表
                            Map<BluetoothDevice, Integer> deviceRssiMap;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                deviceRssiMap = IntStream.range(0, rssis.size())
                                        .collect(HashMap::new, this::putDeviceRssi, (map1, map2) -> {});
                            } else {
                                deviceRssiMap = null;
                            }
                            // Rebuilds both lists from a device-to-RSSI map sorted strongest
                            // first. Both come from the same map, so device i and RSSI i stay
                            // together, which getDevice and the popup's tap handler depend on.
                            deviceRssiMap = sortByValueDescending(deviceRssiMap);
                            mLeDevices = new ArrayList<>(deviceRssiMap.keySet());
                            rssis = new ArrayList<>(deviceRssiMap.values());
                        }
                }
        }

        /**
         * Collector step for the IntStream in addDevice: maps the device at index to its RSSI.
         */
        private void putDeviceRssi(HashMap<BluetoothDevice, Integer> hashMap, int index) {
            hashMap.put(mLeDevices.get(index), rssis.get(index));
        }

        public BluetoothDevice getDevice(int position) {
            return mLeDevices.get(position);
        }


        public void clearDevice() {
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
            return i;
        }

        /**
         * Shows the name, or the address when the name is empty, plus the MAC and the estimated
         * distance to two decimals. For example, RSSI -75 gives 10^(6/20) ≈ 1.995, shown as
         * "2.00m".
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = mInflator.inflate(R.layout.item_ble_device,null);
            TextView tvName = itemView.findViewById(R.id.name);
            TextView tvRssi = itemView.findViewById(R.id.rssi);
            TextView tv_mac = itemView.findViewById(R.id.tv_mac);

            BluetoothDevice device = mLeDevices.get(i);
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                tvName.setText(device.getAddress());
            } else {
                tvName.setText(device.getName());
            }
            tv_mac.setText(device.getAddress());

            double dBm = (double) rssis.get(i); // 信号强度，单位为dBm
            double pathLossExponent = 2.0; // 信号传播路径损耗指数
            double distance = Math.pow(10, (-69 - dBm) / (10 * pathLossExponent));

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String formattedDistance = decimalFormat.format(distance);

            tvRssi.setText(getString(R.string.distance) + ": " + formattedDistance + "m"); // 显示距离

            return itemView;
        }
    }

    /**
     * Created anew in each popup onShow; scanBtDevice and mLeScanCallback add to whichever adapter
     * is current.
     */
    LeDeviceListAdapter mleDeviceListAdapter;

    /**
     * Shares the CSV log through a chooser. A received size of 0 or 0x02AE is treated as an empty
     * log and shows only a toast.
     */
    @OnClick(R.id.share_data_tv)
    public void onShareClicked() {
        if(CvsLogUtils.mRcvFileSize == 0x02AE || CvsLogUtils.mRcvFileSize == 0x00) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logtext_is_empty), Toast.LENGTH_SHORT).show();
        } else {
            File requestFile = CvsLogUtils.getCvsLogFile();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            if (requestFile != null && requestFile.exists()) {
                // On Android 7 and later the file goes out as a FileProvider content URI, with
                // read permission granted to the receiving app; earlier versions pass a plain file
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(this, "com.telvirex.fileProvider", requestFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Log.i(TAG, "onCreate: Log Dir：Storage3333" + contentUri);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(requestFile));
                }
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("*/*");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_bms_data)));
            }
        }
    }
    /**
     * Installs a VM policy built from a fresh builder, replacing the process-wide policy.
     */
    private void detectExpose() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Connects to bt_MAC. It first stops any search and drops an existing link, then registers
     * mGattUpdateReceiver if no instance holds it. Both option sets are the same: 3 connect
     * retries, a 3 s connect timeout, 3 service-discovery retries and a 3 s discovery timeout.
     */
    public  void connectBtDevice(String bt_MAC,boolean reconnect){
        mClient.stopSearch();//停止搜索
        if(mBleConnectedState){//直接连接其他蓝牙前先断开之前的连接
                mClient.disconnect(mBluetoothDeviceMAC);
                mBleConnectedState = false;
        }
        // bleBroadcastReceiverFlag is static, so the receiver is registered once at a time, by
        // whichever instance connects first. That instance unregisters it at onDestroy when
        // disconnected, so one created later by a product switch registers its own.
        if(bleBroadcastReceiverFlag==0 ){
            bleBroadcastReceiverFlag=1;
            final IntentFilter intent = new IntentFilter();
            intent.addAction("action.connect_status_changed");
            intent.addAction("action.character_changed");
            intent.addAction("action.rssi");
            registerReceiver(mGattUpdateReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        }

        BleConnectOptions options = null;
        if(!reconnect) {
            options = new BleConnectOptions.Builder()
                    .setConnectRetry(3)   // 连接如果失败重试3次
                    .setConnectTimeout(3000)   // 连接超时3s
                    .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                    .setServiceDiscoverTimeout(3000)  // 发现服务超时3s
                    .build();
        } else {
            options = new BleConnectOptions.Builder()
                    .setConnectRetry(3)   // 连接如果失败重试3次
                    .setConnectTimeout(3000)   // 连接超时3s
                    .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                    .setServiceDiscoverTimeout(3000)  // 发现服务超时3s
                    .build();
        }

        mClient.connect(bt_MAC, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // A failed connect acts only during an automatic reconnect. It then sets
                // ActivelydisBleFlg and posts "ble_connect" "0", so the UI shows disconnected and
                // the MAC is cleared. A failed user-started connect changes nothing here.
                if (code != 0) {
                        if(MyApplication.reconnectionBleFlg==true){
                            MyApplication.ActivelydisBleFlg=true;
                            EventBus.getDefault().post(new MessageEvent("ble_connect", "0"));
                        }
                    System.out.println("=============Service UUID ==false");

                    return;
                }
                //查找可用的服务与特征
                for(BleGattService service :data.getServices()){
                    // Services are searched in the order reported. Within each service, the first
                    // loop looks for a write characteristic from the paired UUIDs. Only if none is
                    // found does the second loop try HEART_RATE_MEASUREMENT, used for both writing
                    // and notifications.
                    BluetoothLog.v("=============Service UUID ==" + service.getUUID());
                    List<BleGattCharacter> list = service.getCharacters();
                    for(BleGattCharacter bleCharacteristic : list){
                        BluetoothLog.v("=============Character UUID="+bleCharacteristic.getUuid().toString());
                        for(BleGattDescriptor bleDescriptor : bleCharacteristic.getDescriptors()){
                            BluetoothLog.v("==============Descriptor UUID =="+bleDescriptor.toString());
                        }
                        // On a match, the MAC, service and characteristic go into the shared
                        // MyApplication fields that every write uses. The link is marked up,
                        // notifications open on the paired characteristic, and the search ends.
                        if(bleCharacteristic.getUuid().toString().equalsIgnoreCase(HEART_RATE_MEASUREMENT2)) {
                            UUID service_UUID=service.getUUID();
                            UUID character_UUID=bleCharacteristic.getUuid();
                            mBluetoothDeviceMAC=bt_MAC;
                            mServiceUUID=service_UUID;
                            mCharacterUUID=character_UUID;
                            mBleConnectedState = true;
                            System.out.println("08133"+character_UUID);
                            MyApplication.openNotifier(bt_MAC,service_UUID,UUID.fromString(HEART_RATE_MEASUREMENT1));
                            return;

                        }else if(bleCharacteristic.getUuid().toString().equalsIgnoreCase(YVXUAN_UUIDW)){
                            UUID service_UUID=service.getUUID();
                            UUID character_UUID=bleCharacteristic.getUuid();
                            mBluetoothDeviceMAC=bt_MAC;
                            mServiceUUID=service_UUID;
                            mCharacterUUID=character_UUID;
                            mBleConnectedState = true;
                            System.out.println("08133"+character_UUID);
                            MyApplication.openNotifier(bt_MAC,service_UUID,UUID.fromString(YVXUAN_UUIDN));
                            return;
                        }
                    }
                    System.out.println("li12321");
                    for(BleGattCharacter bleCharacteristic : list){
                        if(bleCharacteristic.getUuid().toString().equalsIgnoreCase(HEART_RATE_MEASUREMENT)){
                            UUID service_UUID=service.getUUID();
                            UUID character_UUID=bleCharacteristic.getUuid();
                            mBluetoothDeviceMAC=bt_MAC;
                            mServiceUUID=service_UUID;
                            mCharacterUUID=character_UUID;
                            mBleConnectedState = true;
                            System.out.println("08134"+ character_UUID);
                            MyApplication.openNotifier(bt_MAC,service_UUID,character_UUID);
                            return;
                        }
                    }
                }
            }
        });

    }
    /**
     * Log tag for link-level messages in writeParam and the receiver.
     */
    private final static String BLE="BLE";
    /**
     * Handles the broadcasts registered in connectBtDevice: "action.character_changed" carries
     * data, "action.connect_status_changed" reports connects and disconnects, and "action.rssi"
     * reports signal strength.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            try {
                // Each incoming byte array goes to BleDataUtils.parseData; any data received also
                // marks the link as live.
                if ("action.character_changed".equalsIgnoreCase(action)) {
                    Log.d(BLE, "ble state is data available!!!");
                    //接收返回来的数据
                    byte[] value = intent.getExtras().getByteArray("extra.byte.value");
                    BleDataUtils.parseData(value);
                    disConnectionstatus=false;
                }
                else if ("action.connect_status_changed".equalsIgnoreCase(action)) {
                    int status = intent.getExtras().getInt("extra.status", 0);
                    // Connected: clears the reconnect flag and posts "ble_connect" "1" only while
                    // ActivelydisBleFlg is set. It then clears ActivelydisBleFlg, so a later drop
                    // takes the automatic-reconnect branch.
                    if (16 == status) {//已连接
                        BluetoothLog.d("============STATUS_CONNECTED==");
                        MyApplication.reconnectionBleFlg=false;
                        disConnectionstatus=false;
                        mBleConnectedState = true;

                        if(MyApplication.ActivelydisBleFlg){
                            EventBus.getDefault().post(new MessageEvent("ble_connect", "1"));
                        }
                        MyApplication.ActivelydisBleFlg=false;

                    } else if (32 == status) {//已断开
                        BluetoothLog.d("============STATUS_DISCONNECTED==");
                        // User-initiated disconnect: marks the link down and resets the upgrade,
                        // battery-count and version flags, so the next device starts from
                        // defaults. "ble_connect" "0" is posted unless an automatic reconnect is
                        // in progress.
                        if(MyApplication.ActivelydisBleFlg){
                            mBleConnectedState=false;
                            BleDataUtils.Prompt_upgrade_popup_done=false; //提示升级弹窗完成标志
                            BMSDataClass.VolTmpDataStruct.Max_Battnum=0;
                            BleDataUtils.upgrade_fail_flag=false;//BMS升级失败标志


                            disConnectionstatus=true;
                            BMSDataClass.VersionDataStruct.isSN_20SO2=false;//20SO2
                            BMSDataClass.VersionDataStruct.isverupdate=false;//老软件升级标志
                            BMSDataClass.VersionDataStruct.isdoubleside=false;//双面软件
                            BMSDataClass.VersionDataStruct.isdoublesideverupdate=false;//双面老软件升级标志
                            BMSDataClass.VersionDataStruct.isom=false;//OM
                            BMSDataClass.VersionDataStruct.isomverupdate=false;//老版本om
                            BleDataUtils.O2_upgrade_confirm=false; //O2升级提醒弹窗完成标志
                            BleDataUtils.O2_upgrade_fail_flag=false;//O2升级失败标志
                            BleDataUtils.doubleside_upgrade_fail_flag=false;//双面升级失败标志
                            BleDataUtils.doubleside_upgrade_confirm=false;//双面升级提醒弹窗完成标志
                            BleDataUtils.om_upgrade_confirm=false;//om升级提醒弹窗完成标志
                            BleDataUtils.om_upgrade_fail_flag=false;//om升级失败标志
                            BMSDataClass.VersionDataStruct.autoSleepType=0;//om睡眠模式复位


                            if(MyApplication.reconnectionBleFlg==false){
                                EventBus.getDefault().post(new MessageEvent("ble_connect", "0"));
                            }

                        }else{
                            // 非主动断开时自动重连
                            if (mBluetoothDeviceMAC != null) {
                                // Unexpected drop with a known MAC: one reconnect with reconnect =
                                // true. reconnectionBleFlg blocks further attempts until a
                                // connected status clears it.
                                if (MyApplication.reconnectionBleFlg == false) {
                                    MyApplication.reconnectionBleFlg = true;
                                    connectBtDevice(mBluetoothDeviceMAC, true);
                                }
                            }
                        }
                    }
                }
                else if("action.rssi".equalsIgnoreCase(action)){
                    // Stores the reported RSSI in mRssi and redraws the signal icon.
                    int status = intent.getExtras().getInt("extra.rssi", 0);
                    System.out.println("rssi======"+status);
                    mRssi=status;
                    updateRssiView();
                }
            }catch (Exception e){
                // Any exception, such as one from an intent without extras, is printed and that
                // broadcast is dropped.
                System.out.println("lcy error "+e);
            }
        }};

}
