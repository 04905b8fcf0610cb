/*
 * Drives a fragment screen that shows app and device version data, hides or reveals tool entries,
 * shares log files, checks permissions through a Bmob query, and starts popups, screens and
 * firmware updates. A firmware update begins in startHexUpdate: after confirmation, firmwareUpdate
 * builds a progress dialog, then a new thread runs bootProcess or bootProcess_PIC. That thread
 * posts step codes to mHandler, which appends one line of progress text per code to the dialog. It
 * also polls the static snMatchTryAgain while getUpgradeInfo asks the server for firmware by the
 * exact serial, then by wildcard serials. A matching reply enters the bootloader and passes
 * through getHexInfo to startUpdate, which opens UpdateActivity; several failure paths call
 * exitBootloaderMode, which resets BleDataUtils.paramIndex to 0.
 */
package com.telvirex.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MqttBmsManager;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.CloudManagementActivity;
import com.telvirex.app.activity.ContractActivity;
import com.telvirex.app.activity.GenerateCodeActivity;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.ManagementPermissionActivity;
import com.telvirex.app.activity.MqttMasterActivity;
import com.telvirex.app.activity.PacketCaptureActivity;
import com.telvirex.app.activity.PermissionApplyActivity;
import com.telvirex.app.activity.SelectActivity_new;
import com.telvirex.app.activity.UpdateActivity;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.adapter.ServiceOnlineAdapter;
import com.telvirex.app.bean.AdCoTable;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.bean.OnlineSupportTable;
import com.telvirex.app.firmware.CjmsMac;
import com.telvirex.app.firmware.CoulomUpdate;
import com.telvirex.app.firmware.FirmwareUpdate;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.firmware.TestUpdate;
import com.telvirex.app.net.AppUpdate;
import com.telvirex.app.popup.DeviceUnlockPopup;
import com.telvirex.app.popup.DisplayUpdatePopup;
import com.telvirex.app.popup.DynamicCodePopup;
import com.telvirex.app.popup.ServicePopup;
import com.telvirex.app.popup.SpecialUpdatePopup;
import com.telvirex.app.util.AppUtils;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.util.CvsLogUtils;
import com.telvirex.app.util.JsonTools;
import com.telvirex.app.util.LocalLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment_new extends BaseFragment {
    private static String TAG = "MineFragment ";
    /**
     * Holds request parameters keyed by name; initView puts the app version code here as a decimal
     * string.
     */
    Map<String, String> params = new HashMap<>();
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.share_bj)
    LinearLayout share_bj;
    @BindView(R.id.mine_hex_update)
    TextView mine_hex_update;//固件升级
    @BindView(R.id.iv_mine_hex_update)
    ImageView iv_mine_hex_update;//固件升级
    @BindView(R.id.mine_hex_update_bj)
    LinearLayout mine_hex_update_bj;//固件升级框
    @BindView(R.id.li_mine_mqttm)
    LinearLayout li_mine_mqttm;
    @BindView(R.id.iv_mine_mqttm)
    ImageView iv_mine_mqttm;
    @BindView(R.id.tv_mine_mqttm)
    TextView tv_mine_mqttm;

    @BindView(R.id.special_hex_update)
    TextView special_hex_update;//固件升级
    @BindView(R.id.iv_special_hex_update)
    ImageView iv_special_hex_update;//固件升级
    @BindView(R.id.special_hex_update_bj)
    LinearLayout special_hex_update_bj;//固件升级框

    @BindView(R.id.tiaoshizuabao)
    TextView tiaoshizuabao;//poc抓包工具
    @BindView((R.id.iv_tiaoshizuabao))
    ImageView iv_tiaoshizuabao;
    @BindView(R.id.tiaoshizuabao_bj)
    LinearLayout tiaoshizuabao_bj;//poc抓包工具

    @BindView(R.id.mine_sjfx)
    TextView mine_sjfx;//数据分析
    @BindView(R.id.iv_mine_sjfx)
    ImageView iv_mine_sjfx;
    @BindView(R.id.mine_sjfx_bj)
    LinearLayout mine_sjfx_bj;//数据分析

    @BindView(R.id.creat_QRcode)
    TextView creat_QRcode;//二维码生成
    @BindView(R.id.iv_creat_QRcode)
    ImageView iv_creat_QRcode;
    @BindView(R.id.creat_QRcode_bj)
    LinearLayout creat_QRcode_bj;//二维码生成

    @BindView(R.id.mine_mine_lxwm)
    ImageView mine_mine_lxwm;//联系我们
    @BindView(R.id.yszc)
    TextView yszc;//隐私政策
    @BindView(R.id.iv_yszc)
    ImageView iv_yszc;

    @BindView(R.id.mine_qxsq)
    TextView mine_qxsq;//权限申请
    @BindView(R.id.iv_mine_qxsq)
    ImageView iv_mine_qxsq;
    @BindView(R.id.mine_qxsq_bj)
    LinearLayout mine_qxsq_bj;//权限申请

    @BindView(R.id.mine_ygl)
    TextView mine_ygl;//员工管理
    @BindView(R.id.iv_mine_ygl)
    ImageView iv_mine_ygl;
    @BindView(R.id.mine_ygl_bj)
    LinearLayout mine_ygl_bj;//员工管理

    @BindView(R.id.mine_about_us)
    TextView mine_about_us;
    @BindView(R.id.iv_mine_about_us)
    ImageView iv_mine_about_us;

    @BindView(R.id.tv_sqsb)
    TextView tv_sqsb;
    @BindView(R.id.tv_battery_name)
    TextView tvName;
    @BindView(R.id.tv_battery_info)
    TextView tvInfo;

    @BindView(R.id.my_li_tv)
    TextView myLiTv;
    /**
     * Reset to 0 on every onResume.
     */
    private int failTime = 0;
    private int MAX_TIME = 3;
    private String productNum = "";
    private String versionCode = "";
    private boolean botton3 = false;
    /**
     * Both are created by firmwareUpdate(). mHandler reads contextText on every message and
     * cancels firmwareUpdateDialog on STEP_9, so firmwareUpdate() must have run before any step
     * code is posted.
     */
    SweetAlertDialog firmwareUpdateDialog = null;
    TextView contextText = null;
    /**
     * Built when the fragment object is constructed, from the application context, so it can be
     * read even when the fragment is not attached. doHexUpdate reads "appflag" from it; the other
     * methods open their own copy of the same default preferences.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());

    /**
     * Step codes posted to mHandler by the update threads and server callbacks; each code appends
     * one localized line to the progress dialog.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_5 = 5;
    public static final int STEP_6 = 6;
    /**
     * Values jump from 6 to 8 because 7 is taken by STEP_CHECK_IS_OPEN. A successful lookup
     * through getUpgradeInfo and getHexInfo posts 7, then 8, 9 and 10 in that order.
     */
    public static final int STEP_7 = 8;
    public static final int STEP_8 = 9;
    public static final int STEP_9 = 10;

    /**
     * Error codes repeat the digit of the step they belong to, for example step 4 fails with 44
     * and step 6 with 66; 77, 88 and 99 pair with the codes 7, 8 and 9 the same way.
     */
    public static final int STEP_1_ERROR = 11;
    public static final int STEP_2_ERROR = 22;
    public static final int STEP_4_ERROR = 44;
    public static final int STEP_5_ERROR = 55;
    public static final int STEP_6_ERROR = 66;


    public static final int STEP_CHECK_IS_OPEN = 7; //查询是否开发

    public static final int STEP_CHECK_IS_OPEN_ERROR = 77; //没有开发权限
    public static final int STEP_7_ERROR = 88; //没有对应的文件路径
    public static final int STEP_8_ERROR = 99; //已经是新版本
    public static final int STEP_4_EXIT = 444; //退出boot

    public static final int STEP_11 = 11;
    public static final int STEP_12 = 12;

    /**
     * Turns posted step codes into a running text log inside the progress dialog. new Handler()
     * with no argument binds to the Looper of the thread that constructs the fragment, so
     * background threads can post here and the text changes happen on that Looper thread. Codes
     * with no case leave the text as it was. Every string is read through
     * InfoActivity_YY.getAcitvity(), so that activity must still exist when a message arrives.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The current text is read first so each case appends a new line below the earlier
            // steps instead of replacing them.
            String contextefirm = contextText.getText().toString();
            switch (msg.what) {

                case STEP_1:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade1));
                    contextText.setText(contextefirm);

                    break;
                case STEP_2:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade3));
                    contextText.setText(contextefirm);

                    break;
                case STEP_3:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade5));
                    contextText.setText(contextefirm);

                    break;
                case STEP_4:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade6));
                    contextText.setText(contextefirm);

                    break;
                case STEP_5:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade8));
                    contextText.setText(contextefirm);

                    break;
                case STEP_6:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade10));
                    contextText.setText(contextefirm);

                    break;
                case STEP_CHECK_IS_OPEN:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade12));
                    contextText.setText(contextefirm);

                    break;
                case STEP_7:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade14));
                    contextText.setText(contextefirm);

                    break;
                case STEP_8:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade16));
                    contextText.setText(contextefirm);

                    break;
                case STEP_9:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade18));
                    contextText.setText(contextefirm);
                    // STEP_9 is the last normal step: getHexInfo posts it right before startUpdate
                    // opens UpdateActivity, so the progress dialog closes here.
                    firmwareUpdateDialog.cancel();
                    break;
                case STEP_1_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade2));
                    contextText.setText(contextefirm);
                    // Step 1 and step 2 failures mean no network and no BLE link. Besides the log
                    // line, they show a short toast so the user sees the cause after the dialog
                    // text scrolls.
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                    break;
                case STEP_2_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade4));
                    contextText.setText(contextefirm);
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                    break;
                case STEP_4_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade7));
                    contextText.setText(contextefirm);
                    break;
                case STEP_5_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade9));
                    contextText.setText(contextefirm);
                    break;
                case STEP_6_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade11));
                    contextText.setText(contextefirm);
                    break;
                case STEP_CHECK_IS_OPEN_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade13));
                    contextText.setText(contextefirm);
                    // The three lookup failures below use a long toast, since they end the run
                    // without any further dialog step.
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_not_open), Toast.LENGTH_LONG).show();
                    break;
                case STEP_7_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade15));
                    contextText.setText(contextefirm);
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_none), Toast.LENGTH_LONG).show();
                    break;
                case STEP_8_ERROR:
                    contextefirm += ("\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade17));
                    contextText.setText(contextefirm);
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_least), Toast.LENGTH_LONG).show();
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.mine_layout_new;
    }

    @Override
    public void initView() {
        // The version code is turned into a string by concatenating it with the empty string.
        params.put("versionCode", AppUtils.getVersionCode(getActivity()) + "");
        tvAppVersion.setText(AppUtils.getVersionName(getContext()));


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        // Reset on every initView call, so the flag does not carry over when the view is rebuilt.
        botton3 = false;
        //正式版本特殊内容隐藏
        if (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.AdvantexTELVIREX) {
            yszc.setVisibility(View.GONE);
            iv_yszc.setVisibility(View.GONE);
            mine_mine_lxwm.setVisibility(View.GONE);
            tv_sqsb.setVisibility(View.GONE);
            mine_about_us.setVisibility(View.GONE);
            iv_mine_about_us.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, and onResume can run many times
        // between two onStop calls, so registration is checked first.
        if (!EventBus.getDefault().
                isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloaded on every resume so the list shown by onTvSqsbClicked reflects the JSON most
        // recently stored under "start_adCo_list".
        loadAdCoList();
        // Clears the failure counter on each return to the screen.
        failTime = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop, not onPause, keeps refreshInfo running while the fragment is
        // paused but still visible.
        if (EventBus.getDefault().
                isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, which
     * refreshInfo needs because it calls setText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events with the key "0x11" refresh the labels; every other key is ignored here.
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
            refreshInfo();
        }
    }


    /**
     * Copies the device serial and build time from the static BMSDataClass.VersionDataStruct into
     * the two labels. It reads whatever values that struct holds at the time of the event.
     */
    private void refreshInfo() {

        tvName.setText(BMSDataClass.VersionDataStruct.GetDevSn());
        tvInfo.setText(BMSDataClass.VersionDataStruct.GetVerBuildTime());
    }

    private ServiceOnlineAdapter servieAdapter;



    @OnClick(R.id.share)
    public void onShareClicked() {
        // A size of 0 shows the empty-log toast. A non-zero size with a null or missing file falls
        // through the inner check below and does nothing.
        if (LocalLog.getFileSize(LocalLog.logFile) == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.logtext_is_empty), Toast.LENGTH_SHORT).show();
        } else {//分享txt文件
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if (LocalLog.logFile != null && LocalLog.logFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(getContext(), "com.telvirex.fileProvider", LocalLog.logFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Log.i(TAG, "onCreate: Log Dir：Storage5555" + contentUri);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(LocalLog.logFile));
                }
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The wildcard type lets any app that accepts ACTION_SEND appear in the chooser.
                shareIntent.setType("*/*");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_ble_data)));
            }
        }
    }


    @OnClick(R.id.tiaoshizuabao)
    void zuabao() {
        startActivity(new Intent(getActivity(), PacketCaptureActivity.class));
    }

    @OnClick(R.id.creat_QRcode)
    void creatQRcode() {
        startActivity(new Intent(getActivity(), GenerateCodeActivity.class));
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.yszc)
    void privacy() {
        Intent intent = new Intent(getActivity(), ContractActivity.class);
        intent.putExtra("from", "mine");
        startActivity(intent);
    }


    /**
     * ：联系我们
     */
    @OnClick(R.id.mine_mine_lxwm)
    void contactUs() {
        // Only a non-blank link that starts with "http" opens WebActivity. An empty, blank or
        // non-http string from resources does nothing.
        String link = getString(R.string.website);
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(link.trim())) {

        } else if (!link.startsWith("http")) {

        } else {

            WebActivity.startActivity(getActivity(), link);
        }
    }

    /**
     * POC数据诊断
     */
    @OnClick(2131297252)
    void diagnose() {
        // The network is checked before the BLE link. Each failed check writes to LocalLog, shows
        // its toast and returns.
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, " net is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 升级固件
     */
    @OnClick(R.id.mine_hex_update)
    void doHexUpdate() {

        // Refused while MqttBmsManager.MqttMasterFlag is set, before any other check runs.
        if (MqttBmsManager.MqttMasterFlag == true) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.mqttalarm2), Toast.LENGTH_SHORT).show();
            return;
        }

        // "appflag" reads 0 when it was never stored. Only 0, 1 and 2 continue; any other value
        // makes the tap do nothing.
        int appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag == 0 || appflag == 1 || appflag == 2) {
            if (!MyApplication.mBleConnectedState) {
                LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                return;
            }
            //8路不支持固件更新
            if (appflag == 5 || BMSDataClass.VersionDataStruct.is8S400AZC() || BMSDataClass.VersionDataStruct.isMlr() || BMSDataClass.VersionDataStruct.isRly() || BMSDataClass.VersionDataStruct.isBcu14_SGW()) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.cotent_no_comm_wakup_mode), Toast.LENGTH_SHORT).show();
                return;
            }
            // The refusal applies only to serials longer than four characters whose
            // BMSDataClass.mMbsProto is 0. The unknown serial "--" has length 2, so it skips this
            // test and reaches the popup.
            if (BMSDataClass.VersionDataStruct.GetDevSn().length() > 4) {
                boolean mbms = (BMSDataClass.mMbsProto == 0);
                if (mbms) {//无蓝牙时不含MBS的固件不给升级
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.cotent_no_comm_wakup_mode), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // DynamicCodePopup opens with back-press and outside-touch dismissal turned off, so
            // the user must close it through the popup's own controls. The rest of the flow runs
            // from inside the popup.
            DynamicCodePopup dynamicCodePopup = new DynamicCodePopup(getActivity());

            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }

                    })
                    .asCustom(dynamicCodePopup).show();
        }
    }

    /**
     * ；特殊选择升级固件功能
     */
    @OnClick(R.id.special_hex_update)
    void special_hex_updateActivity() {
        // App_Update runs before the BLE and network checks, so it is called even when the popup
        // is then refused.
        AppUpdate appUpdate = new AppUpdate();
        appUpdate.App_Update();
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // BLE is checked before the network here, the reverse of diagnose.
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        SpecialUpdatePopup specialUpdate = new SpecialUpdatePopup(getActivity());

        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                })
                .asCustom(specialUpdate).show();

    }
    @OnClick(R.id.tv_mine_mqttm)
    void tv_mine_mqttm_Activity(){
        // The MQTT master screen needs the network but does not check the BLE link.
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // Refused when remote assist is active and this side is not the MQTT master.
        if (MqttBmsManager.isRemoteAssistActive && !MqttBmsManager.MqttMasterFlag ) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.mqttalarm2), Toast.LENGTH_SHORT).show();
            return;
        }

        // Starts the activity from InfoActivity_YY.getAcitvity() rather than from this fragment's
        // activity.
        startActivity(new Intent(InfoActivity_YY.getAcitvity(), MqttMasterActivity.class));

    }

    /**
     * Runs on the worker thread from startHexUpdate for devices with a PIC bootloader. It checks
     * the network and BLE, writes a burst of fixed frames, enters the bootloader, opens
     * UpdateActivity with the "pic" marker as its hex URL, then blocks until
     * BootLoader.picIsUpdateing is cleared. It ends in exitBootloaderMode whether the update ran
     * or not.
     */
    private void bootProcess_PIC(){
        System.out.println("===doHexUpdate: doHexUpdate start!===");
        // Each progress code is posted before its check, so a failure line appears right under the
        // step it belongs to.
        mHandler.sendEmptyMessage(STEP_1);
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2); //STEP 2
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }
        BootLoader bootloader = new com.telvirex.app.util.BootLoader();


        // Set before any bootloader traffic. exitBootloaderMode puts it back to 0 at the end of
        // the run.
        BleDataUtils.paramIndex = 30001;
        mHandler.sendEmptyMessage(STEP_3); //STEP 3
        try {
            // A 500 ms pause after posting STEP_3, before the first frame is written.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //illegal data test
        mHandler.sendEmptyMessage(STEP_4);
        // Thirty writes of the same six-byte frame, 40 ms apart, keep the link busy for about 1.2
        // s before enterBootLoader is called. An interrupt is printed and the loop goes on.
        for (int ii = 0; ii < 30; ii++) {
            try {
                byte[] feedData = new byte[]{
                        (byte) 0x3A, 0x00,
                        0x00, 0x01, 0x02, 0x03
                };
                BleDataUtils.writeParam(feedData);
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Continues to the update only if enterBootLoader reports success. Otherwise STEP_4_ERROR
        // is posted and the wait loop below still runs.
        boolean bootResult = bootloader.enterBootLoader();
        if (bootResult) {
            // The flag is set before UpdateActivity is started, so the wait loop below does not
            // see false and exit at once. Clearing it is what lets this thread go on.
            BootLoader.picIsUpdateing = true;
            startUpdate("pic","true");
        } else {
            mHandler.sendEmptyMessage(STEP_4_ERROR);
            LocalLog.write(TAG, "update failed!, as enterbooloader not suc!!!!!!!!!!!!!!!!!!!!!!!");
            System.out.println("===doHexUpdate: enterBootLoader failed!===");
        }

        //wait for update finished
        while (true) {
            try {
                // Polls once a second until the flag is cleared. If enterBootLoader failed and the
                // flag was already false, the loop ends after one second. An interrupt also ends
                // the wait.
                Thread.sleep(1000);
                if (!BootLoader.picIsUpdateing) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        System.out.println("Param: bootProcess_PIC: paramIndex=" + BleDataUtils.paramIndex);
        // 444 is STEP_4_EXIT, the end-of-run code.
        mHandler.sendEmptyMessage(444); //update finished
        // Runs after both success and failure, so paramIndex returns to 0 either way.
        exitBootloaderMode();
        return;
    }
    /**
     * Runs on the worker thread from startHexUpdate. If the serial is known, it looks up firmware
     * by that serial with up to three server queries. If the serial reads as "--", it first enters
     * the bootloader and takes the serial from the hardware config table. Each query waits up to
     * 15 s on snMatchTryAgain. Work after a match continues in the getUpgradeInfo callback, not
     * here.
     */
    private void bootProcess() {
        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2); //STEP 2
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }
        BootLoader bootloader = new BootLoader();


        BleDataUtils.paramIndex = 30001;
        mHandler.sendEmptyMessage(STEP_3); //STEP 3
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Set to false only when the hardware config path fails. In that case the bootloader
        // entered below is left through exitBootloaderMode at the end.
        boolean upDateRet = true;
        String updatesn = BMSDataClass.VersionDataStruct.GetDevSn();
        System.out.println("stiuk:updatesn=" + updatesn);
        // "--" marks a serial that has not been read from the device. Any other value goes
        // straight to the server lookups.
        if (!("--".equals(updatesn))) {
            mHandler.sendEmptyMessage(STEP_6);
            String suffSn;
            StringBuilder sb = new StringBuilder(updatesn);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
            int appflag = sharedPreferences.getInt("appflag", 0);
            // Builds the second, wildcard serial from appflag and the first four characters.
            // Example with appflag 2 and serial "0003ABCD12345678": the first case gives
            // "0003xxxxxxxxxxxx". Each prefix case yields the first four characters followed by
            // twelve x, the same form the general appflag 1 or 2 rule builds. With appflag 1 or 2,
            // the serial needs at least four characters, or substring throws
            // StringIndexOutOfBoundsException.
            if (appflag == 2 && ("0003".equals(updatesn.substring(0, 4)))) {
                suffSn = "0003xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0004".equals(updatesn.substring(0, 4)))) {
                suffSn = "0004xxxxxxxxxxxx";
            } else if (appflag == 2 && ("1003".equals(updatesn.substring(0, 4)))) {
                suffSn = "1003xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0005".equals(updatesn.substring(0, 4)))) {
                suffSn = "0005xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0007".equals(updatesn.substring(0, 4)))) {
                suffSn = "0007xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0002".equals(updatesn.substring(0, 4)))) {
                suffSn = "0002xxxxxxxxxxxx";
            } else if (appflag == 1 && ("0008".equals(updatesn.substring(0, 4)))) {
                suffSn = "0008xxxxxxxxxxxx";
            } else if (appflag == 1 || appflag == 2) {
                // Keeps the first four characters and replaces the rest with twelve x. Example:
                // "0010ABCDEF123456" becomes "0010xxxxxxxxxxxx".
                suffSn = sb.replace(4, updatesn.length(), "xxxxxxxxxxxx").toString();
            } else {
                // For appflag 0 or any other value, only the last four characters are masked.
                // Example: "0010ABCDEF123456" becomes "0010ABCDEF12xxxx". A serial shorter than
                // four characters would give a negative start and throw.
                suffSn = sb.replace(updatesn.length() - 4, updatesn.length(), "xxxx").toString();
            }
            // Cleared to 0 right before each query, so the loop below waits only for the reply to
            // this query.
            snMatchTryAgain = 0;
            getUpgradeInfo(updatesn);
            //wait
            int count = 15 * 10;
            // Waits in 100 ms steps, at most 150 of them, about 15 s. It leaves early as soon as a
            // callback stores 1 for no match or 2 for a match.
            while (snMatchTryAgain == 0 && count > 0) {
                try {
                    Thread.sleep(100);//100ms
                    count--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The next, broader query runs only after a definite no-match (1). A timeout leaves 0,
            // which skips the later queries and leads straight to the failure check.
            if (1 == snMatchTryAgain) {
                snMatchTryAgain = 0;
                getUpgradeInfo(suffSn);
                //wait
                count = 15 * 10;
                while (snMatchTryAgain == 0 && count > 0) {
                    try {
                        Thread.sleep(100);//100ms
                        count--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (1 == snMatchTryAgain) {
                snMatchTryAgain = 0;
                // The last attempt uses sixteen x, a serial with every position masked.
                getUpgradeInfo("xxxxxxxxxxxxxxxx");
                //wait
                count = 15 * 10;
                while (snMatchTryAgain == 0 && count > 0) {
                    try {
                        Thread.sleep(100);//100ms
                        count--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A 1 means even the all-x serial found nothing. A 0 means no callback arrived within
            // 15 s. Both end the run as a lookup failure.
            // A reply that has not come by now is given up, so a later one is ignored.
            setMatchIfWaiting(1);
            // On this branch the bootloader is entered only by a matching callback, so a failed
            // lookup posts the error without calling exitBootloaderMode.
            if ((1 == snMatchTryAgain) || (snMatchTryAgain == 0)) {
                mHandler.sendEmptyMessage(STEP_6_ERROR);

            }
        } else {
            // With no usable serial, the bootloader is entered first, because the serial is read
            // from the hardware config table through it.
            bootloader.enterBootLoader();
            mHandler.sendEmptyMessage(STEP_5);

            // A null table, or a table from which no serial can be parsed, ends with STEP_5_ERROR.
            // upDateRet is cleared so the bootloader is left at the end of the method.
            byte[] hwcfg = bootloader.readHwCfgTable();
            System.out.println("stiuk:cfgDate=" + hwcfg);
            if (hwcfg != null) {
                String sn = BMSDataClass.paserHwCfgSn(hwcfg);
                System.out.println("stiuk:updatebootsn=" + sn);
                if (sn != null) {
                    System.out.println("===doHexUpdate: paserHwCfgSn ok! sn:" + sn);
                    mHandler.sendEmptyMessage(STEP_6);
                    String suffSn;
                    StringBuilder sb = new StringBuilder(sn);
                    // Only the last four characters are masked on this branch, with no appflag
                    // prefix rules. Example: "0010ABCDEF123456" becomes "0010ABCDEF12xxxx".
                    suffSn = sb.replace(sn.length()-4, sn.length(), "xxxx").toString();

                    System.out.println("===doHexUpdate: suffSn: be " + suffSn);

                    System.out.println("===getUpgradeInfo: out1");
                    System.out.println("===getUpgradeInfo: try1");
                    snMatchTryAgain = 0;
                    getUpgradeInfo(sn);
                    //wait
                    int count = 15 * 10;
                    while (snMatchTryAgain == 0 && count > 0) {
                        try {
                            Thread.sleep(100);//100ms
                            count--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (1 == snMatchTryAgain) {
                        System.out.println("===getUpgradeInfo: try2");
                        snMatchTryAgain = 0;
                        getUpgradeInfo(suffSn);
                        //wait
                        count = 15 * 10;
                        while (snMatchTryAgain == 0 && count > 0) {
                            try {
                                Thread.sleep(100);//100ms
                                count--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (1 == snMatchTryAgain) {
                        System.out.println("===getUpgradeInfo: try3");
                        snMatchTryAgain = 0;
                        getUpgradeInfo("xxxxxxxxxxxxxxxx");
                        //wait
                        count = 15 * 10;
                        while (snMatchTryAgain == 0 && count > 0) {
                            try {
                                Thread.sleep(100);//100ms
                                count--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A reply that has not come by now is given up, so a later one is ignored.
                    setMatchIfWaiting(1);
                    // Here the bootloader was already entered before the lookups, so a failed
                    // lookup also leaves it. upDateRet stays true, which keeps the exit at the end
                    // from running a second time.
                    if ((1 == snMatchTryAgain) || (snMatchTryAgain == 0)) {
                        mHandler.sendEmptyMessage(STEP_6_ERROR);
                        exitBootloaderMode();
                    }
                    System.out.println("===getUpgradeInfo: out2");
                    System.out.println("===doHexUpdate: suffSn: af " + suffSn);
                } else {
                    upDateRet = false;
                    mHandler.sendEmptyMessage(STEP_5_ERROR);
                    System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
                }
            } else {
                upDateRet = false;
                mHandler.sendEmptyMessage(STEP_5_ERROR);
                System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
            }
        }

        // Posted at the end of every run that gets past the BLE check, whatever the lookup result.
        mHandler.sendEmptyMessage(STEP_4_EXIT); //update finished
        if (!upDateRet) {
            exitBootloaderMode();
        }

    }

    /**
     * Follows the same sequence as bootProcess, with the same three timed lookups and the same
     * hardware config fallback. It also posts STEP_11 after the BLE check. Its appflag 2 prefix
     * list has no "1003" case; such serials fall to the general rule, which gives the same
     * first-four-plus-twelve-x form.
     */
    private void displayBootProcess() {
        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2); //STEP 2
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_11);
        BootLoader bootloader = new BootLoader();


        BleDataUtils.paramIndex = 30001;
        mHandler.sendEmptyMessage(STEP_3); //STEP 3
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared only on the hardware config failure paths, which then leave the bootloader after
        // STEP_4_EXIT.
        boolean upDateRet = true;
        String updatesn = BMSDataClass.VersionDataStruct.GetDevSn();
        System.out.println("stiuk:updatesn=" + updatesn);
        if (!("--".equals(updatesn))) {
            mHandler.sendEmptyMessage(STEP_6);
            String suffSn;
            StringBuilder sb = new StringBuilder(updatesn);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
            int appflag = sharedPreferences.getInt("appflag", 0);
            if (appflag == 2 && ("0003".equals(updatesn.substring(0, 4)))) {
                suffSn = "0003xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0004".equals(updatesn.substring(0, 4)))) {
                suffSn = "0004xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0005".equals(updatesn.substring(0, 4)))) {
                suffSn = "0005xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0007".equals(updatesn.substring(0, 4)))) {
                suffSn = "0007xxxxxxxxxxxx";
            } else if (appflag == 2 && ("0002".equals(updatesn.substring(0, 4)))) {
                suffSn = "0002xxxxxxxxxxxx";
            } else if (appflag == 1 && ("0008".equals(updatesn.substring(0, 4)))) {
                suffSn = "0008xxxxxxxxxxxx";
            } else if (appflag == 1 || appflag == 2) {
                suffSn = sb.replace(4, updatesn.length(), "xxxxxxxxxxxx").toString();
            } else {
                suffSn = sb.replace(updatesn.length() - 4, updatesn.length(), "xxxx").toString();
            }
            // Reset before the first query so the wait loop cannot end on a result left from an
            // earlier run.
            snMatchTryAgain = 0;
            getUpgradeInfo(updatesn);
            //wait
            int count = 15 * 10;
            // Up to 150 polls of 100 ms, about 15 s, per query.
            while (snMatchTryAgain == 0 && count > 0) {
                try {
                    Thread.sleep(100);//100ms
                    count--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only a definite no-match (1) leads to the next, broader query; a timeout skips the
            // rest.
            if (1 == snMatchTryAgain) {
                snMatchTryAgain = 0;
                getUpgradeInfo(suffSn);
                //wait
                count = 15 * 10;
                while (snMatchTryAgain == 0 && count > 0) {
                    try {
                        Thread.sleep(100);//100ms
                        count--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (1 == snMatchTryAgain) {
                snMatchTryAgain = 0;
                getUpgradeInfo("xxxxxxxxxxxxxxxx");
                //wait
                count = 15 * 10;
                while (snMatchTryAgain == 0 && count > 0) {
                    try {
                        Thread.sleep(100);//100ms
                        count--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A reply that has not come by now is given up, so a later one is ignored.
            setMatchIfWaiting(1);
            // No exitBootloaderMode here: on this branch only a matching callback enters the
            // bootloader.
            if ((1 == snMatchTryAgain) || (snMatchTryAgain == 0)) {
                mHandler.sendEmptyMessage(STEP_6_ERROR);

            }
        } else {
            // Entered before the config read, because the serial has to come from the device's
            // hardware config table.
            bootloader.enterBootLoader();
            mHandler.sendEmptyMessage(STEP_5);

            byte[] hwcfg = bootloader.readHwCfgTable();
            System.out.println("stiuk:cfgDate=" + hwcfg);
            if (hwcfg != null) {
                String sn = BMSDataClass.paserHwCfgSn(hwcfg);
                System.out.println("stiuk:updatebootsn=" + sn);
                if (sn != null) {
                    System.out.println("===doHexUpdate: paserHwCfgSn ok! sn:" + sn);
                    mHandler.sendEmptyMessage(STEP_6);
                    String suffSn;
                    StringBuilder sb = new StringBuilder(sn);
                    // Masks only the last four characters of the parsed serial.
                    suffSn = sb.replace(sn.length()-4, sn.length(), "xxxx").toString();

                    System.out.println("===doHexUpdate: suffSn: be " + suffSn);

                    System.out.println("===getUpgradeInfo: out1");
                    System.out.println("===getUpgradeInfo: try1");
                    snMatchTryAgain = 0;
                    getUpgradeInfo(sn);
                    //wait
                    int count = 15 * 10;
                    while (snMatchTryAgain == 0 && count > 0) {
                        try {
                            Thread.sleep(100);//100ms
                            count--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (1 == snMatchTryAgain) {
                        System.out.println("===getUpgradeInfo: try2");
                        snMatchTryAgain = 0;
                        getUpgradeInfo(suffSn);
                        //wait
                        count = 15 * 10;
                        while (snMatchTryAgain == 0 && count > 0) {
                            try {
                                Thread.sleep(100);//100ms
                                count--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (1 == snMatchTryAgain) {
                        System.out.println("===getUpgradeInfo: try3");
                        snMatchTryAgain = 0;
                        getUpgradeInfo("xxxxxxxxxxxxxxxx");
                        //wait
                        count = 15 * 10;
                        while (snMatchTryAgain == 0 && count > 0) {
                            try {
                                Thread.sleep(100);//100ms
                                count--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A reply that has not come by now is given up, so a later one is ignored.
                    setMatchIfWaiting(1);
                    // This branch entered the bootloader before the queries, so it leaves it when
                    // no match is found.
                    if ((1 == snMatchTryAgain) || (snMatchTryAgain == 0)) {
                        mHandler.sendEmptyMessage(STEP_6_ERROR);
                        exitBootloaderMode();
                    }
                    System.out.println("===getUpgradeInfo: out2");
                    System.out.println("===doHexUpdate: suffSn: af " + suffSn);
                } else {
                    upDateRet = false;
                    mHandler.sendEmptyMessage(STEP_5_ERROR);
                    System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
                }
            } else {
                upDateRet = false;
                mHandler.sendEmptyMessage(STEP_5_ERROR);
                System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
            }
        }

        mHandler.sendEmptyMessage(STEP_4_EXIT); //update finished
        if (!upDateRet) {
            // Reached only when the hardware config table or its serial could not be read.
            exitBootloaderMode();
        }
        return;
    }


    /**
     * Calls roolBackMCU twice with a 500 ms pause after each, then sets paramIndex back to 0. The
     * calling thread is blocked for about one second. It is called from the worker threads and
     * from the server reply callbacks.
     */
    public void exitBootloaderMode() {
        BootLoader bootloader = new BootLoader();
        bootloader.roolBackMCU();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        bootloader.roolBackMCU();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Putting paramIndex back to 0 last means it keeps its update value until both roolBackMCU
        // calls have been made.
        BleDataUtils.paramIndex = 0;
        System.out.println("Param: exitBoot! paramIndex=" + BleDataUtils.paramIndex);
    }

    public void startHexUpdate() {
        // The serial is read once, when the dialog is built. The worker thread uses this value
        // even if the device data changes before the user confirms.
        String sn = BMSDataClass.VersionDataStruct.GetDevSn();

        // SweetAlertDialog2 gives the warning text a fixed height of six lines.
        SweetAlertDialog alertDialog = new SweetAlertDialog2(InfoActivity_YY.getAcitvity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.alarm))
                .setContentText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.updata_dialog1) + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.updata_dialog2))
                .setCancelText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog3))
                .setConfirmText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                        // Creates the progress dialog and contextText before the worker thread
                        // starts, which mHandler needs for its first message.
                        firmwareUpdate();
                        // A separate thread is needed because the boot processes sleep and poll,
                        // up to about 15 s per server query, which would block the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // These three prefixes always take bootProcess. Other devices are
                                // checked for a PIC bootloader first. A serial shorter than 4
                                // characters counts as another device.
                                if (sn.startsWith("0003") || sn.startsWith("0008") || sn.startsWith("1003")) {
                                    bootProcess();
                                } else {
                                    // For all other serials, whether the bootloader is PIC decides
                                    // between the two processes.
                                    if (BootLoader.isPicBootloader()) {
                                        bootProcess_PIC();
                                    } else {
                                        bootProcess();
                                    }
                                }


                            }
                        }).start();

                    }
                });
        alertDialog.show();
    }


    /**
     * Sends one firmware lookup for the given serial or wildcard serial. The server table depends
     * on appflag: 0 uses FirmwareUpdate, 2 uses CoulomUpdate, and any other value uses TestUpdate.
     * A null reply stores 1 so the polling thread tries its next serial. A non-null reply claims
     * the match with setMatchIfWaiting(2), enters the bootloader and hands the hex id to
     * getHexInfo. It returns at once; the result arrives only through snMatchTryAgain and the
     * callback.
     */
    private void getUpgradeInfo(String sn) {
        System.out.println("===getUpgradeInfo===" + sn + "=====1");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        int appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag == 0) {
            FirmwareUpdate.queryUpdate(sn, "1", firmwareUpdate -> {
                System.out.println("===getUpgradeInfo: in");
                if (firmwareUpdate == null) {
                    // A null record means no firmware is listed for this serial.
                    snMatchTryAgain = 1;
                } else {
                    System.out.println("stiuk:hexIsOpen=" + firmwareUpdate.getIsOpen());
                    // Set before entering the bootloader, so the polling thread stops waiting
                    // and does not start another lookup; a reply that came too late is dropped.
                    if (!setMatchIfWaiting(2)) {
                        return;
                    }
                    // Only the appflag 0 table has the open check, with its own step codes 7 and
                    // 77.
                    mHandler.sendEmptyMessage(STEP_CHECK_IS_OPEN);
                    // A record that is not open ends the run with exitBootloaderMode before the
                    // hex is queried.
                    if (!firmwareUpdate.getIsOpen()) {
                        mHandler.sendEmptyMessage(STEP_CHECK_IS_OPEN_ERROR);
                        //not open
                        exitBootloaderMode();
                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        BootLoader bootloader = new BootLoader();
                        // The bootloader is entered before the hex record is fetched, so the later
                        // exit and update paths find the device in bootloader mode.
                        bootloader.enterBootLoader();
                        getHexInfo(firmwareUpdate.getHid(), firmwareUpdate.getForceUpdate());
                    }
                }
            });
        }
        else if(appflag == 2){
            CoulomUpdate.queryUpdate(sn, "1", firmwareUpdate -> {
                System.out.println("===getUpgradeInfo: in");
                if (firmwareUpdate == null) {
                    snMatchTryAgain = 1;
                } else {
                    if (!setMatchIfWaiting(2)) {
                        return;
                    }
                    mHandler.sendEmptyMessage(STEP_7);
                    BootLoader bootloader = new BootLoader();
                    bootloader.enterBootLoader();
                    // The CoulomUpdate and TestUpdate paths skip the open check and go straight
                    // from STEP_7 to the hex lookup.
                    getHexInfo(firmwareUpdate.getHid(), firmwareUpdate.getForceUpdate());
                }
            });
        }
        else {
            TestUpdate.queryUpdate(sn, "1", firmwareUpdate -> {
                System.out.println("===getUpgradeInfo: in");
                if (firmwareUpdate == null) {
                    snMatchTryAgain = 1;
                } else {
                    if (!setMatchIfWaiting(2)) {
                        return;
                    }
                    mHandler.sendEmptyMessage(STEP_7);
                    BootLoader bootloader = new BootLoader();
                    bootloader.enterBootLoader();
                    getHexInfo(firmwareUpdate.getHid(), firmwareUpdate.getForceUpdate());
                }
            });

        }
    }

    /**
     * Fetches the hex record for the firmware id found by getUpgradeInfo. A missing record posts
     * STEP_7_ERROR and leaves the bootloader. A record whose version equals the device's current
     * version posts STEP_8_ERROR and leaves it too. Otherwise it posts STEP_9, which closes the
     * dialog, and passes the download URL to startUpdate.
     */
    private void getHexInfo(int hid, int forceUpdate) {
        HexUpload.queryHex(hid, hexUpload -> {
            System.out.println("stiuk:hexId="+hid);
            if (hexUpload == null) {
                mHandler.sendEmptyMessage(STEP_7_ERROR);
                //not hex file
                exitBootloaderMode();
            } else {

                mHandler.sendEmptyMessage(STEP_8);
                // Objects.equals treats two nulls as equal, so a record and device that both lack
                // a version count as already up to date.
                if (Objects.equals(hexUpload.getVersion(), BMSDataClass.VersionDataStruct.GetSoftVersionForUpdate())) {
                    mHandler.sendEmptyMessage(STEP_8_ERROR);
                    //sn have no need update fireware
                    exitBootloaderMode();
                } else {
                    mHandler.sendEmptyMessage(STEP_9);
                    // Only a forceUpdate value of 2 sends "true". Every other value, including 0,
                    // sends "false". The flag travels as a string extra.
                    if (forceUpdate == 2) {
                        startUpdate(hexUpload.getUrl(), "true");
                    } else {
                        startUpdate(hexUpload.getUrl(), "false");
                    }

                    System.out.println("stiuk:url="+hexUpload.getUrl());

                }
            }
        });
    }

    /**
     * Opens UpdateActivity with the hex URL and force flag as string extras. It returns silently
     * when InfoActivity_YY.getAcitvity() is null. The activity start is posted with runOnUiThread
     * because callers include the worker threads and the reply callbacks.
     */
    public void startUpdate(String hexUrl, String isForce) {
        if (InfoActivity_YY.getAcitvity() == null) {
            return;
        }
        InfoActivity_YY.getAcitvity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(InfoActivity_YY.getAcitvity(), UpdateActivity.class);
                intent.putExtra("hexUrl", hexUrl);
                intent.putExtra("isForce", isForce);
                System.out.println("stiuk:intent="+intent);
                InfoActivity_YY.getAcitvity().startActivity(intent);
            }
        });
    }

    /**
     * Static, so every instance of this fragment shares one lookup state. volatile makes the
     * callback's write visible to the polling thread without a lock.
     */
    public static volatile int snMatchTryAgain;  //0:none 1:try 2：macth

    /**
     * Stores result only while the state is still 0, and reports whether it did. The lock makes
     * the check and the store one step between the poller and a reply. Example: the poller times
     * out at 0 and calls this with 1, which returns true. A reply arriving later calls it with 2,
     * finds 1, gets false and returns without entering the bootloader. If the reply came first,
     * the poller's call finds 2 and leaves it.
     */
    private static synchronized boolean setMatchIfWaiting(int result) {
        if (snMatchTryAgain != 0) {
            return false;
        }
        snMatchTryAgain = result;
        return true;
    }

    /**
     * Builds the progress dialog with no cancel button and a blank TextView as its custom view.
     * mHandler appends each step line to that view. The dialog replaces whichever one an earlier
     * run left in the fields.
     */
    private void firmwareUpdate() {
        firmwareUpdateDialog = new SweetAlertDialog(InfoActivity_YY.getAcitvity(), 5)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade))
                .showCancelButton(false);
        contextText = new TextView(InfoActivity_YY.getAcitvity());
        contextText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        firmwareUpdateDialog.setCustomView(contextText);
        // A tap outside the dialog does not close it, so the step log stays up until STEP_9
        // cancels it.
        firmwareUpdateDialog.setCanceledOnTouchOutside(false);
        firmwareUpdateDialog.show();
    }


    /**
     * Tap state for the hidden-menu gesture on the version label, kept across taps.
     */
    long lastClickTime = 0;
    int clickCount = 0;

    @OnClick(R.id.app_version)
    void appVersionClick() {

        // Once the menu has been revealed (mine_ygl visible), taps only reset the counter.
        if (mine_ygl.getVisibility()== View.VISIBLE){
            lastClickTime = 0;
            clickCount = 0;
            return;
        }

        // The first tap after a reset only records its time and counts 1.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount++;
        } else if (System.currentTimeMillis() - lastClickTime <= 1000) {
            lastClickTime = System.currentTimeMillis();
            clickCount++;
            if (clickCount >= 2) {

                // Taps 2 to 4 only count. The fifth tap in a row reveals the tools and resets the
                // state. Example: taps at 0, 0.6, 1.1, 1.9 and 2.5 s have gaps under 1 s, so the
                // fifth one opens the menu.
                if (clickCount >= 2 && clickCount < 5){
                    return;
                }else {
                    lastClickTime = 0;
                    clickCount = 0;
                    mine_hex_update_bj.setVisibility(View.VISIBLE);//固件升级框 显示
                    mine_hex_update.setVisibility(View.VISIBLE);//固件升级显示
                    iv_mine_hex_update.setVisibility(View.VISIBLE);//固件升级显示

                    special_hex_update_bj.setVisibility(View.VISIBLE);//固件升级框 显示
                    special_hex_update.setVisibility(View.VISIBLE);//固件升级显示
                    iv_special_hex_update.setVisibility(View.VISIBLE);//固件升级显示

                    // Makes the hidden tool rows visible. They stay visible until the view is
                    // rebuilt, since nothing here hides them again.
                    share_bj.setVisibility(View.VISIBLE);//日志分享框显示

                    tiaoshizuabao_bj.setVisibility(View.VISIBLE);//poc抓包工具显示
                    mine_sjfx_bj.setVisibility(View.VISIBLE);//数据分析显示
                    creat_QRcode_bj.setVisibility(View.VISIBLE);//二维码生成显示
                    tiaoshizuabao_bj.setVisibility(View.VISIBLE);//poc抓包工具显示

                    iv_share.setVisibility(View.VISIBLE);//日志分享显示
                    iv_yszc.setVisibility(View.VISIBLE);//隐私政策显示
                    share.setVisibility(View.VISIBLE);//日志分享显示
                    iv_tiaoshizuabao.setVisibility(View.VISIBLE);//poc抓包工具显示
                    tiaoshizuabao.setVisibility(View.VISIBLE);//poc抓包工具显示
                    iv_mine_sjfx.setVisibility(View.VISIBLE);//数据分析显示
                    mine_sjfx.setVisibility(View.VISIBLE);//数据分析显示
                    iv_creat_QRcode.setVisibility(View.VISIBLE);//二维码生成显示
                    creat_QRcode.setVisibility(View.VISIBLE);//二维码生成显示
                    iv_mine_ygl.setVisibility(View.VISIBLE);//员工管理显示
                    mine_ygl.setVisibility(View.VISIBLE);//员工管理显示

                    iv_tiaoshizuabao.setVisibility(View.VISIBLE);//抓包工具显示
                    tiaoshizuabao.setVisibility(View.VISIBLE);//抓包工具显示

                    mine_qxsq.setVisibility(View.VISIBLE);//权限申请显示
                    iv_mine_qxsq.setVisibility(View.VISIBLE);//权限申请显示

                    mine_qxsq_bj.setVisibility(View.VISIBLE);
                    iv_mine_mqttm.setVisibility(View.VISIBLE);
                    li_mine_mqttm.setVisibility(View.VISIBLE);
                    tv_mine_mqttm.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // A gap over one second resets the count to 0. That tap is not counted, so the next
            // tap starts a new series at 1.
            lastClickTime = 0;
            clickCount = 0;
        }
    }


    /**
     * Needs the BLE link first and then the network before showing DeviceUnlockPopup.
     */
    @OnClick(R.id.tv_device_unlockk)
    public void onTvdeviceUnlockkClicked() {
        //判断网络 蓝牙
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        DeviceUnlockPopup mppopup = new DeviceUnlockPopup(getActivity());

        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                })
                .asCustom(mppopup).show();
    }

    /**
     * Reuses one static Toast so quick repeated calls update the text on screen instead of
     * stacking toasts.
     */
    static class ToastUtil {
        private static Toast mToast;//防止重复弹出

        public static void showToast(Context context, int stringId, int time) {
            showToast(context, context.getString(stringId), time);
        }

        public static void showToast(Context context, String string, int time) {
            // The Toast is built on the first call with that call's context and duration. Later
            // calls only change the text, so the first duration is kept.
            if (mToast == null) {
                mToast = Toast.makeText(context, string, time);
            } else {
                mToast.setText(string);
            }
            mToast.show();
        }

    }


    /**
     * Filled by loadAdCoList with the stored entries whose language matches the app;
     * onTvSqsbClicked reads it.
     */
    private List<AdCoTable> list = new ArrayList<>();

    /**
     * Reads the JSON stored under "start_adCo_list", parses it into AdCoTable rows and keeps those
     * whose is_english flag equals MyApplication.isEnglish.
     */
    public void loadAdCoList() {
        String adco_json = SPStaticUtils.getString("start_adCo_list");
        if (!TextUtils.isEmpty(adco_json)) {
            List<AdCoTable> table = JsonTools.jsonToList(adco_json, AdCoTable.class);
            // The old list is cleared only when the parse gives at least one row. Empty or
            // unparsable JSON keeps the previous contents.
            if (table != null && table.size() > 0) {
                list.clear();
                for (AdCoTable data : table) {
                    // Rows for the other language are dropped, so a stored list with no matching
                    // rows leaves list empty.
                    if (data.isIs_english() == MyApplication.isEnglish) {
                        list.add(data);
                    }
                }
            }
        }
    }

    private List<OnlineSupportTable> serviceList = new ArrayList<>();

    /**
     * Shows ServicePopup. Its empty view stays visible when list from loadAdCoList is null or
     * empty. Otherwise the empty view is hidden and a ServiceOnlineAdapter is built over
     * serviceList.
     */
    @OnClick(R.id.tv_sqsb)
    public void onTvSqsbClicked() {
        ServicePopup servicePopup = new ServicePopup(getActivity());

        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        // Runs in onShow, after the popup content exists, because findViewById
                        // needs the inflated view.
                        View emptyView = servicePopup.getPopupContentView().findViewById(R.id.tvEmptyView);

                        if (list == null || list.size() == 0) {
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        servieAdapter = new ServiceOnlineAdapter(getActivity(), serviceList);

                    }

                    @Override
                    public void onDismiss() {
                    }

                })
                .asCustom(servicePopup).show();
    }


    @OnClick(R.id.mine_sjfx)
    public void onMine_sjfx() {
        // A received size of exactly 686 or 0 counts as an empty log and only shows the empty-log
        // toast.
        if (CvsLogUtils.mRcvFileSize == 686 || CvsLogUtils.mRcvFileSize == 0) {
            Toast.makeText(Bmob.getApplicationContext(), getResources().getString(R.string.logtext_is_empty), Toast.LENGTH_SHORT).show();
        } else {//分享txt文件
            Intent shareIntent = new Intent();
            File sendFile = CvsLogUtils.getCvsLogFile();
            shareIntent.setAction(Intent.ACTION_SEND);

            if (sendFile != null && sendFile.exists()) {

                // Same Uri choice as onShareClicked: a FileProvider content Uri with read
                // permission from API 24, a plain file Uri before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //对目标应用临时授权该Uri所代表的文件
                    Uri contentUri = FileProvider.getUriForFile(getContext(), "com.telvirex.fileProvider", sendFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Log.i(TAG, "onCreate: Log Dir：Storage3333" + contentUri);
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sendFile));
                }

                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("*/*");//分享类型
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_bms_data)));
            } else {
                Toast.makeText(Bmob.getApplicationContext(), "文件是空", Toast.LENGTH_SHORT).show();
            }

        }


    }


    @OnClick(R.id.mine_ygl)
    public void onMineYgl() {
        // The management screen needs the BLE link but does not check the network.
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getActivity(), CloudManagementActivity.class));
    }

    @OnClick(R.id.mine_qxsq)
    public void onMineQxsq() {
        // The permission lookup is a server query, so the network is required first.
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, " net is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // The device's ANDROID_ID is the key looked up in the CjmsMac table.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        BmobQuery<CjmsMac> mac = new BmobQuery<CjmsMac>();
        mac.setSQL("select * from CjmsMac where AndroidID = ?");
        // The ANDROID_ID is bound to the "?" placeholder as a prepared parameter, not joined into
        // the SQL text.
        mac.setPreparedParams(new Object[]{deviceId});
        mac.doSQLQuery("select * from CjmsMac where AndroidID = ?", new SQLQueryListener<CjmsMac>() {
            @Override
            public void done
                    (BmobQueryResult<CjmsMac> cjmsMacBmobQueryResult, BmobException e) {

                if (e == null) {

                    List<CjmsMac> cjmsMacBmobQueryResultResults = cjmsMacBmobQueryResult.getResults();
                    //有权限或者没有权限
                    if (cjmsMacBmobQueryResultResults != null && (!cjmsMacBmobQueryResultResults.isEmpty())) {//能查到
                        // Only the first returned row is used; any further rows with the same ID
                        // are ignored.
                        if (Boolean.valueOf(cjmsMacBmobQueryResultResults.get(0).getInsider())) {
                            //有权限
                            String agenName = cjmsMacBmobQueryResultResults.get(0).getAgenName();
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // The agent name from the row is saved under "agnname" before
                            // ManagementPermissionActivity opens, so it is stored when that screen
                            // starts.
                            editor.putString("agnname", agenName);
                            editor.apply();
                            startActivity(new Intent(getActivity(), ManagementPermissionActivity.class));
                        } else {
                            //发送申请
                            startActivity(new Intent(getActivity(), PermissionApplyActivity.class));
                        }
                    } else {//查不到
                        //发送申请
                        startActivity(new Intent(getActivity(), PermissionApplyActivity.class));
                    }
                } else {
                    // A query error is handled like a missing record: the user is sent to the
                    // permission request screen.
                    startActivity(new Intent(getActivity(), PermissionApplyActivity.class));

                }
            }
        });
    }


    @OnClick(R.id.mine_qhbb)
    public void onMineQhbb() {
        startActivity(new Intent(getActivity(), SelectActivity_new.class));
    }

    /**
     * Short path with no serial lookup and no version check. It enters the bootloader and opens
     * UpdateActivity without the hexUrl and isForce extras, to flash the app's built-in firmware.
     */
    public void startHexUpdate_ccsz() {

        SweetAlertDialog alertDialog = new SweetAlertDialog2(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText(getResources().getString(R.string.updata_dialog12) + "\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                        firmwareUpdate();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Sets paramIndex, posts STEP_3 and waits 500 ms, the same as the
                                // lookup flows before they touch the bootloader. This path does
                                // not reset paramIndex afterwards.
                                BleDataUtils.paramIndex = 30001;
                                mHandler.sendEmptyMessage(STEP_3); //STEP 3
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                BootLoader bootloader = new BootLoader();
                                bootloader.enterBootLoader();
                                try {
                                    // A 100 ms pause after entering the bootloader before the
                                    // update screen is opened.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Set before UpdateActivity starts, so it is already true when
                                // that screen starts.
                                BleDataUtils.chuchaizy = true;
                                Intent intent = new Intent(InfoActivity_YY.getAcitvity(), UpdateActivity.class);
                                InfoActivity_YY.getAcitvity().startActivity(intent);
                            }
                        }).start();
                    }
                });
        alertDialog.show();

    }

    @OnClick(R.id.tv_cczy)
    public void ontv_cczy() {


        //判断网络 蓝牙
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the BLE link is checked. Unlike the server-backed update paths, startHexUpdate_ccsz
        // makes no serial lookup.
        startHexUpdate_ccsz();
    }

    @OnClick(R.id.displaydebugon)
    void displaydebugon() {
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        SweetAlertDialog alertDialog = new SweetAlertDialog2(InfoActivity_YY.getAcitvity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.alarm))
                .setContentText("会进入显示屏调试模式，该模式不再与保护板通讯，是否进入？")
                .setCancelText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog3))
                .setConfirmText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    // Created once with the listener. data is refilled on each confirm, so a
                    // second confirm on the same dialog sends the same frame.
                    byte data[] = new byte[2];
                    byte cmd[] = null;
                    byte cnt = 3;
                    String sn = BMSDataClass.VersionDataStruct.GetDevSn();

                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                        // The two display debug handlers differ only in this first byte: 1 here, 0
                        // in displaydebugoff. Both send message id 0x672 through
                        // CodingSetDataMsgB.
                        data[0] = 0x01;
                        data[1] = 0x00;
                        cmd = BMSDataClass.CodingSetDataMsgB((short) 0x672, data);
                        // paramIndex holds this value during the write and for the 500 ms after
                        // it, then returns to 0. The sleep runs on the thread that delivers the
                        // dialog click.
                        BleDataUtils.paramIndex = 0x2D82;
                        BleDataUtils.writeParam(cmd);
                        try {
                            Thread.sleep(500);

                        } catch (Exception e) {
                        }
                        BleDataUtils.paramIndex = 0;
                    }
                });
        alertDialog.show();

    }

    @OnClick(R.id.displaydebugoff)
    void displaydebugoff() {
        //判断网络 蓝牙
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        SweetAlertDialog alertDialog = new SweetAlertDialog2(InfoActivity_YY.getAcitvity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.alarm))
                .setContentText("关闭显示屏调试模式，该模式恢复正常与保护板通讯，是否进入？")
                .setCancelText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog3))
                .setConfirmText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    byte data[] = new byte[2];
                    byte cmd[] = null;
                    byte cnt = 3;
                    String sn = BMSDataClass.VersionDataStruct.GetDevSn();

                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.cancel();
                        // Same frame layout as displaydebugon with the first byte set to 0.
                        data[0] = 0x00;
                        data[1] = 0x00;
                        cmd = BMSDataClass.CodingSetDataMsgB((short) 0x672, data);
                        BleDataUtils.paramIndex = 0x2D82;
                        BleDataUtils.writeParam(cmd);
                        try {
                            Thread.sleep(500);

                        } catch (Exception e) {
                        }
                        BleDataUtils.paramIndex = 0;
                    }
                });
        alertDialog.show();
    }

    @OnClick(R.id.displayUpdate)
    void displayUpdate() {

        // Read before the checks. A serial shorter than 4 characters matches no prefix below.
        String sn = BMSDataClass.VersionDataStruct.GetDevSn();
        //判断网络 蓝牙
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean netIsAvailable = NetworkUtils.isConnected();
        if (!netIsAvailable) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only serials starting with "0003", "0008" or "1003" open DisplayUpdatePopup. Any other
        // serial, including the unread "--", gets the toast asking for display debug mode first.
        if (sn.startsWith("0003") || sn.startsWith("0008") || sn.startsWith("1003")) {
            DisplayUpdatePopup mppopup = new DisplayUpdatePopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }

                    })
                    .asCustom(mppopup).show();

        } else {
            Toast.makeText(getContext(), "请显示屏先进入调试模式", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * SweetAlertDialog，内容固定显示6行
     */
    public static class SweetAlertDialog2 extends SweetAlertDialog {

        /**
         * The listener is set in the constructor, so the six-line height is applied each time the
         * dialog is shown. A Dialog holds one OnShowListener, so a listener set later by a caller
         * replaces this one.
         */
        public SweetAlertDialog2(Context context, int alertType) {
            super(context, alertType);
            this.setOnShowListener(dialogInterface -> {
                TextView textView = ((SweetAlertDialog) dialogInterface).findViewById(R.id.content_text);
                // setLines fixes the content area at six lines whatever the length of the text,
                // which keeps every dialog built from this class the same height.
                textView.setLines(6);
            });
        }
    }
}
