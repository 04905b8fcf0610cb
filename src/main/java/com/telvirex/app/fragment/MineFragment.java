/*
 * Runs the "mine" screen. It shows the app version and the device serial and build time, shares
 * the local log file and opens other screens. It also holds hidden developer entries that appear
 * after five quick taps on the version row. The firmware upgrade path runs in this order:
 * startHexUpdate confirms, firmwareUpdate opens a progress dialog, and a worker thread runs
 * bootProcess_PIC or bootProcess. Those steps post step codes to mHandler, which appends a line of
 * text to the dialog for each one. bootProcess asks the server for firmware by serial through
 * getUpgradeInfo, whose callbacks share the static snMatchTryAgain with the waiting thread. A
 * match leads on to getHexInfo and startUpdate, which opens UpdateActivity.
 */
package com.telvirex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.ContractActivity;
import com.telvirex.app.activity.GenerateCodeActivity;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.PacketCaptureActivity;
import com.telvirex.app.activity.UpdateActivity;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.CoulomUpdate;
import com.telvirex.app.firmware.FirmwareUpdate;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.firmware.TestUpdate;
import com.telvirex.app.net.AppUpdate;
import com.telvirex.app.popup.DeviceUnlockPopup;
import com.telvirex.app.popup.DynamicCodePopup;
import com.telvirex.app.popup.SpecialUpdatePopup;
import com.telvirex.app.util.AppUtils;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.util.LocalLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    /**
     * Message codes posted to mHandler. Each progress step has a matching error code. STEP_7 to
     * STEP_9 use 8, 9 and 10 because 7 belongs to STEP_CHECK_IS_OPEN, and all values must stay
     * distinct for the switch in mHandler to compile.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_1_ERROR = 11;
    public static final int STEP_2 = 2;
    public static final int STEP_2_ERROR = 22;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_4_ERROR = 44;
    public static final int STEP_4_EXIT = 444;
    public static final int STEP_5 = 5;
    public static final int STEP_5_ERROR = 55;
    public static final int STEP_6 = 6;
    public static final int STEP_6_ERROR = 66;
    /**
     * STEP_7 is 8 and its error is 88. The literal 88 is not used elsewhere; the code goes through
     * these constants.
     */
    public static final int STEP_7 = 8;
    public static final int STEP_7_ERROR = 88;
    public static final int STEP_8 = 9;
    public static final int STEP_8_ERROR = 99;
    public static final int STEP_9 = 10;
    /**
     * Posted by the appFlag 0 query callback before it checks whether the matched firmware is open
     * for upgrade.
     */
    public static final int STEP_CHECK_IS_OPEN = 7;
    public static final int STEP_CHECK_IS_OPEN_ERROR = 77;

    @BindView(R.id.tv_battery_name)
    TextView tvName;
    @BindView(R.id.tv_battery_info)
    TextView tvInfo;
    @BindView(R.id.mine_hex_update)
    TextView mine_hex_update;
    @BindView(R.id.device_unlock_divider)
    ImageView device_unlock_divider;
    @BindView(R.id.tv_device_unlock)
    TextView tv_device_unlock;
    @BindView(R.id.special_hex_update)
    TextView special_hex_update;
    @BindView(R.id.special_mine_hex_update_divider)
    ImageView special_mine_hex_update_divider;
    @BindView(R.id.mine_hex_update_divider)
    ImageView mine_hex_update_divider;
    @BindView(R.id.tiaoshizuabao)
    TextView tiaoshizuabao;
    @BindView(R.id.iv_tiaoshizuabao)
    ImageView iv_tiaoshizuabao;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.my_li_tv)
    TextView myLiTv;
    /**
     * Holds the app version code as a decimal string, filled in by initView.
     */
    Map<String, String> params = new HashMap<String, String>();


    /**
     * Tag used for both LocalLog and Log output.
     */
    private static String TAG = "MineFragment ";
    private int failTime = 0;
    private int MAX_TIME = 3;
    private String productNum = "";
    private String versionCode = "";

    @Override
    public void initView() {
        // The + "" turns the numeric version code into the String that the map needs.
        params.put("versionCode", AppUtils.getVersionCode(getActivity()) + "");
        tvAppVersion.setText(AppUtils.getVersionName(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times per lifetime, and EventBus throws if the same subscriber
        // registers twice. The check keeps repeat resumes harmless. onStop undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        failTime=0;

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refreshInfo may touch the
     * TextViews directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events whose key is the string "0x11" refresh the header. Every other key is
        // ignored.
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshInfo();
        }
    }
    /**
     * Copies the serial and build time from the static BMSDataClass.VersionDataStruct into the
     * header. Whatever that struct holds at the time is shown.
     */
    private void refreshInfo() {
        tvName.setText(BMSDataClass.VersionDataStruct.GetDevSn());
        tvInfo.setText(BMSDataClass.VersionDataStruct.GetVerBuildTime());
    }

    /**
     * Share the log file
     */
    @OnClick(R.id.fl_share)
    public void onShareClicked() {

        // A zero size means there is nothing to share, so the user gets a toast and no chooser
        // opens.
        long result = LocalLog.getFileSize(LocalLog.logFile);
        if (result == 0) {
            Toast.makeText(getActivity(), getResources().getString(R.string.logtext_is_empty), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The share sheet opens only when the log file reference is set and the file exists.
            // Otherwise the tap does nothing, with no message.
            if (LocalLog.logFile != null && LocalLog.logFile.exists()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uriForFile = FileProvider.getUriForFile(getContext(), "com.telvirex.fileProvider", LocalLog.logFile);
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Log.i(TAG, "onCreate: Log Dir：Storage5555" + uriForFile);
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(LocalLog.logFile));
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A wildcard MIME type lets any app that accepts a stream appear in the chooser.
                intent.setType("*/*");//文件类型
                startActivity(Intent.createChooser(intent, getString(R.string.share_ble_data)));
            }
        }
    }

    /**
     * Opens the packet capture screen. Its entry is only visible after the hidden unlock in
     * appVersionClick.
     */
    @OnClick(R.id.tiaoshizuabao)
    void zuabao() {
        startActivity(new Intent(getActivity(), PacketCaptureActivity.class));

    }

    @OnClick(R.id.fl_qrcode)
    void creatQRcode() {
        startActivity(new Intent(getActivity(), GenerateCodeActivity.class));
    }

    /**
     * The "from" extra set to "mine" tells ContractActivity which screen opened it.
     */
    @OnClick(R.id.fl_user_instruction)
    void privacy() {
        Intent i = new Intent(getActivity(), ContractActivity.class);
        i.putExtra("from", "mine");
        startActivity(i);
    }

    @OnClick(R.id.fl_contact)
    void contactUs() {
        // The contact page opens only when the website string resource is non-empty, not just
        // spaces, and starts with "http". Any other value makes the tap do nothing.
        String website = getString(R.string.website);
        if (!TextUtils.isEmpty(website)) {
            if (!TextUtils.isEmpty(website.trim())) {
                if (website.startsWith("http")) {
                    WebActivity.startActivity(getActivity(), website);
                }
            }
        }
    }

    @OnClick(R.id.fl_Diagnose)
    void diagnose() {
        // Network is checked before BLE. The first failing check logs, shows a toast and ends the
        // handler.
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, " net is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!MyApplication.mBleConnectedState) {
                LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @OnClick(R.id.mine_hex_update)
    void doHexUpdate() {
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // The popup can't be closed with back or an outside touch, so the user must leave it
        // through its own controls. The show and dismiss callbacks are empty.
        DynamicCodePopup dynamicCodePopup = new DynamicCodePopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(false)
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

    @OnClick(R.id.special_hex_update)
    void special_hex_updateActivity() {
        // AppUpdate.App_Update() runs before the BLE and network checks, so it runs even when
        // those checks then stop the popup from showing.
        AppUpdate appUpdate = new AppUpdate();
        appUpdate.App_Update();

        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        SpecialUpdatePopup specialUpdatePopup = new SpecialUpdatePopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                })
                .asCustom(specialUpdatePopup).show();

    }

    /**
     * Runs on the worker thread started by startHexUpdate and blocks it with sleeps. Each stage is
     * posted to mHandler before it runs, so the dialog shows what is being tried. Network and BLE
     * are checked before paramIndex is touched, so the early returns leave nothing to undo.
     */
    private void bootProcess_PIC() {
        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2);
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }

        BootLoader bootLoader = new BootLoader();

        // paramIndex keeps this value for the whole bootloader exchange. exitBootloaderMode sets
        // it back to 0 at the end.
        BleDataUtils.paramIndex = 30001;

        //First, enter boot loader mode
        mHandler.sendEmptyMessage(STEP_3);
        try {
            // Waits 500 ms after STEP_3 before sending anything to the device.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mHandler.sendEmptyMessage(STEP_4);

        // Sends the same six-byte command 30 times, 40 ms apart, about 1.2 s in total, before
        // asking BootLoader to enter the bootloader.
        for (int i = 0; i < 30; i++) {
            try {
                byte[] cmd = new byte[]{0x3A, 0x00, 0x00, 0x01, 0x02, 0x03};
                BleDataUtils.writeParam(cmd);
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // On success the flag is raised and UpdateActivity is opened with the literal "pic" as its
        // hexUrl and isForce set to "true". On failure only STEP_4_ERROR is posted and the flag is
        // left as it was.
        if (bootLoader.enterBootLoader()) {
            BootLoader.picIsUpdateing = true;
            startUpdate("pic", "true");
        } else {
            mHandler.sendEmptyMessage(STEP_4_ERROR);
            LocalLog.write(TAG, "update failed!, as enterbooloader not suc!!!!!!!!!!!!!!!!!!!!!!!");
            System.out.println("===doHexUpdate: enterBootLoader failed!===");
        }


        // Polls once a second until BootLoader.picIsUpdateing is false. Nothing in this class
        // clears it, so the wait lasts until another component does or the thread is interrupted.
        // An interrupt ends the wait at once.
        while (true) {
            try {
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
        // mHandler ignores STEP_4_EXIT, so this adds no text. The real clean-up is the
        // exitBootloaderMode call that follows.
        mHandler.sendEmptyMessage(STEP_4_EXIT);
        exitBootloaderMode();//Upgrade finish, go out bootloader mode
    }

    /**
     * Used for non-PIC bootloaders and also run on the worker thread. It chooses the serial to
     * query in one of two ways: from the version data, or, when that reads "--", from the hardware
     * configuration table after entering the bootloader.
     */
    private void bootProcess() {
        /* The APP upgrade      */

        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2);
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }

        BootLoader bootLoader = new BootLoader();

        BleDataUtils.paramIndex = 30001;

        mHandler.sendEmptyMessage(STEP_3);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Set to false only when the hardware table or its serial can't be read. Only that case
        // exits the bootloader at the end of this method.
        boolean updateOrNot = true;

        String devSn = BMSDataClass.VersionDataStruct.GetDevSn();
        System.out.println("devtag:updatesn=" + devSn);
        // Any serial other than "--" is used as it is, without entering the bootloader first.
        if (!"--".equals(devSn)) {
            // The literal 6 is STEP_6, meaning the serial lookup has started.
            this.mHandler.sendEmptyMessage(6);
            StringBuilder sb = new StringBuilder(devSn);
            // The fallback serial depends on the stored "appflag" preference, which defaults to 0.
            // The serial must have at least 4 characters, or the substring and replace calls below
            // throw.
            int appFlag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);
            // Wildcard serial used when the exact serial has no match
            String suffSn;
            // For appFlag 2 and these prefixes, the fallback is the 4-digit prefix plus twelve x
            // characters. For example, "0003ABCD12345678" becomes "0003xxxxxxxxxxxx".
            if (appFlag == 2 && "0003".equals(devSn.substring(0, 4))) {
                suffSn = "0003xxxxxxxxxxxx";
            } else if (appFlag == 2 && "0004".equals(devSn.substring(0, 4))) {
                suffSn = "0004xxxxxxxxxxxx";
            } else if (appFlag == 2 && "0005".equals(devSn.substring(0, 4))) {
                suffSn = "0005xxxxxxxxxxxx";
            } else if (appFlag == 2 && "0007".equals(devSn.substring(0, 4))) {
                suffSn = "0007xxxxxxxxxxxx";
            } else if (appFlag == 2 && "0002".equals(devSn.substring(0, 4))) {
                suffSn = "0002xxxxxxxxxxxx";
            } else if (appFlag == 1 && "0008".equals(devSn.substring(0, 4))) {
                suffSn = "0008xxxxxxxxxxxx";
            } else if (appFlag == 1 || appFlag == 2) {
                suffSn = sb.replace(4, devSn.length(), "xxxxxxxxxxxx").toString();
            } else {
                // For any other appFlag, only the last 4 characters are masked. For example,
                // "0001ABCD12345678" becomes "0001ABCD1234xxxx".
                suffSn = sb.replace(devSn.length() - 4, devSn.length(), "xxxx").toString();
            }

            int tryCount = 0;
            // Clears the shared result before the first query, so a 1 or 2 left over from an
            // earlier run can't end the wait at once.
            snMatchTryAgain = tryCount;

            getUpgradeInfo(devSn);

            tryCount = 150; //15s
            // snMatchTryAgain is shared with the query callbacks: 0 means no reply yet, 1 means
            // the server returned no match, 2 means a callback has taken over the reply. The loop waits up to 150 ×
            // 100 ms = 15 s and ends early as soon as a callback changes it.
            while (tryCount > 0 && snMatchTryAgain == 0) {
                // An interrupt skips the countdown and does not end the loop, because sleep clears
                // the interrupt status when it throws.
                try {
                    Thread.sleep(100);
                    tryCount--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The wider serial is tried only after an explicit "no match" (1). A timeout leaves 0,
            // which skips both retries. The worst case is three 15 s waits, 45 s in total.
            if (1 == snMatchTryAgain) {
                snMatchTryAgain = 0;
                getUpgradeInfo(suffSn);
                tryCount = 150; //15s
                while (tryCount > 0 && snMatchTryAgain == 0) {
                    try {
                        Thread.sleep(100);
                        tryCount--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The last try uses sixteen x characters, the widest pattern, and runs only if the
            // wildcard serial also got no match.
            if (1 == snMatchTryAgain) {
                snMatchTryAgain = 0;
                getUpgradeInfo("xxxxxxxxxxxxxxxx");
                tryCount = 150; //15s
                while (tryCount > 0 && snMatchTryAgain == 0) {
                    try {
                        Thread.sleep(100);
                        tryCount--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Both 0 (no reply within 15 s) and 1 (no match for the exact, the wildcard or the
            // all-x serial) report that no firmware was found. 2 means a callback has already
            // taken over the reply.
            // A reply that has not come by now is given up, so a later one is ignored.
            setMatchIfWaiting(1);
            if (1 == snMatchTryAgain || snMatchTryAgain == 0) {
                // The literal 66 is STEP_6_ERROR.
                this.mHandler.sendEmptyMessage(66);//No matching firmware found
            }

        } else {
            // Here the bootloader must be entered first, because the serial comes from the
            // hardware configuration table. The literal 5 posted next is STEP_5.
            bootLoader.enterBootLoader();
            this.mHandler.sendEmptyMessage(5);

            //Query hardware configuration table
            byte[] cfgDate = bootLoader.readHwCfgTable();
            System.out.println("devtag:cfgDate=" + cfgDate);
            // A null table or a null parsed serial both post 55 (STEP_5_ERROR) and clear
            // updateOrNot, so the bootloader is left at the end.
            if (cfgDate != null) {
                String hwSn = BMSDataClass.paserHwCfgSn(cfgDate);
                System.out.println("devtag:updatebootsn=" + hwSn);
                if (hwSn != null) {
                    System.out.println("===doHexUpdate: paserHwCfgSn ok! sn:" + hwSn);
                    this.mHandler.sendEmptyMessage(6);
                    StringBuilder sb = new StringBuilder(hwSn);
                    // This serial always gets its last 4 characters masked, whatever appFlag is.
                    // For example, "0001ABCD12345678" becomes "0001ABCD1234xxxx". It needs at
                    // least 4 characters.
                    String suffSn = sb.replace(hwSn.length() - 4, hwSn.length(), "xxxx").toString();
                    System.out.println("===doHexUpdate: suffSn: be " + suffSn);

                    System.out.println("===getUpgradeInfo: out1");
                    int tryCount = 0;
                    // Clears the shared result before the first query, as in the other branch.
                    snMatchTryAgain = tryCount;

                    System.out.println("===getUpgradeInfo: try1");
                    getUpgradeInfo(hwSn);
                    tryCount = 150; //15s
                    while (tryCount > 0 && snMatchTryAgain == 0) {
                        try {
                            Thread.sleep(100);
                            tryCount--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same retry chain as the other branch: hardware serial, then masked serial,
                    // then all x, each tried only after an explicit no-match.
                    if (1 == snMatchTryAgain) {
                        System.out.println("===getUpgradeInfo: try2");
                        snMatchTryAgain = 0;
                        getUpgradeInfo(suffSn);
                        tryCount = 150; //15s
                        while (tryCount > 0 && snMatchTryAgain == 0) {
                            try {
                                Thread.sleep(100);
                                tryCount--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (1 == snMatchTryAgain) {
                        System.out.println("===getUpgradeInfo: try3");
                        snMatchTryAgain = 0;
                        getUpgradeInfo("xxxxxxxxxxxxxxxx");
                        tryCount = 150; //15s
                        while (tryCount > 0 && snMatchTryAgain == 0) {
                            try {
                                Thread.sleep(100);
                                tryCount--;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A reply that has not come by now is given up, so a later one is ignored.
                    setMatchIfWaiting(1);
                    // This branch entered the bootloader itself, so a failed lookup must also
                    // leave it here. updateOrNot stays true, so the exit at the end does not run a
                    // second time.
                    if (1 == snMatchTryAgain || snMatchTryAgain == 0) {
                        this.mHandler.sendEmptyMessage(66);//No matching firmware found
                        exitBootloaderMode();//Out bootloader mode
                    }
                    System.out.println("===getUpgradeInfo: out2");
                    System.out.println("===doHexUpdate: suffSn: af " + suffSn);

                } else {
                    this.mHandler.sendEmptyMessage(55);
                    updateOrNot = false;
                    System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
                }
            } else {
                this.mHandler.sendEmptyMessage(55);
                updateOrNot = false;
                System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
            }
        }


        // STEP_4_EXIT adds no text. The bootloader exit below runs only when the hardware serial
        // could not be read.
        mHandler.sendEmptyMessage(STEP_4_EXIT);
        if (updateOrNot == false) {
            exitBootloaderMode();//Out bootloader mode
        }
    }

    /**
     * Exiting the upgrade mode
     */
    public void exitBootloaderMode() {
        // Sends roolBackMCU twice, 500 ms apart, which blocks the calling thread for about 1 s. It
        // then resets paramIndex to 0, ending the value set when the upgrade began.
        BootLoader bootLoader = new BootLoader();

        bootLoader.roolBackMCU();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        bootLoader.roolBackMCU();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BleDataUtils.paramIndex = 0;
        System.out.println("Param: exitBoot! paramIndex=" + BleDataUtils.paramIndex);
    }

    public void startHexUpdate() {
        // All dialog text and context come from InfoActivity_YY.getAcitvity(), not from this
        // fragment's activity. SweetAlertDialog2 fixes the message area at 4 lines.
        SweetAlertDialog2 sweetAlertDieg = new SweetAlertDialog2(InfoActivity_YY.getAcitvity(), SweetAlertDialog.WARNING_TYPE);
        final String exceptionContext = InfoActivity_YY.getAcitvity().getResources().getString(R.string.updata_dialog1) + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.updata_dialog2);
        sweetAlertDieg.setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.alarm))
                .setContentText(exceptionContext)
                .setCancelText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog3))
                .setConfirmText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.dialog4))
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
                        // firmwareUpdate must run before the thread starts. mHandler reads
                        // contextText on every message, so a step posted while it is still null
                        // would throw.
                        sDialog.cancel();


                        firmwareUpdate();

                        // The boot processes sleep for seconds and wait up to 45 s. On the main
                        // thread they would freeze the UI and keep mHandler from showing any
                        // progress.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // isPicBootloader chooses the path: PIC devices skip the server
                                // query and go straight to UpdateActivity with "pic".
                                if (BootLoader.isPicBootloader()) {
                                    bootProcess_PIC();
                                } else {
                                    //Enter the upgrade process
                                    bootProcess();
                                }
                            }
                        }).start();

                    }
                })
                .show();
    }

    /**
     * Picks the server query by the "appflag" preference: 0 uses FirmwareUpdate, 2 uses
     * CoulomUpdate and any other value uses TestUpdate. Each gets the serial and the string "1".
     * The answer comes back through a callback that updates snMatchTryAgain, and bootProcess waits
     * on that value.
     */
    private void getUpgradeInfo(String sn) {
        System.out.println("===getUpgradeInfo===" + sn + "=====1");
        int appFlag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);
        if (appFlag == 0) {
            FirmwareUpdate.queryUpdate(sn, "1", update -> {
                System.out.println("===getUpgradeInfo: in");
                if (update == null) {
                    // A null reply means no firmware for this serial. Setting 1 ends the caller's
                    // wait and makes it try the next, wider serial.
                    snMatchTryAgain = 1;
                } else {
                    System.out.println("devtag:hexIsOpen=" + update.getIsOpen());
                    // Claims the reply only while the worker is still waiting. If the worker has
                    // already given up and set 1, or another reply has claimed it, this callback
                    // does nothing.
                    if (!setMatchIfWaiting(2)) {
                        return;
                    }
                    mHandler.sendEmptyMessage(STEP_CHECK_IS_OPEN);
                    // Only the appFlag 0 query checks isOpen. Firmware that isn't open posts the
                    // error, shows a toast and leaves the bootloader.
                    if (!update.getIsOpen()) {
                        mHandler.sendEmptyMessage(STEP_CHECK_IS_OPEN_ERROR);
                        exitBootloaderMode();
                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;
                        BootLoader bootLoader = new BootLoader();
                        // Enters the bootloader before fetching the hex, because the update that
                        // follows runs in bootloader mode.
                        bootLoader.enterBootLoader();

                        getHexInfo(update.getHid(), update.getForceUpdate());
                    }
                }
            });
        } else if (appFlag == 2) {
            CoulomUpdate.queryUpdate(sn, "1", update -> {
                System.out.println("===getUpgradeInfo: in");
                if (update == null) {
                    snMatchTryAgain = 1;
                } else {
                    // Same claim as in the appFlag 0 callback. These two queries skip the isOpen
                    // check and go straight to fetching the hex.
                    if (!setMatchIfWaiting(2)) {
                        return;
                    }
                    mHandler.sendEmptyMessage(STEP_7);
                    BootLoader bootLoader = new BootLoader();
                    bootLoader.enterBootLoader();

                    getHexInfo(update.getHid(), update.getForceUpdate());
                }
            });
        } else {
            TestUpdate.queryUpdate(sn, "1", update -> {
                System.out.println("===getUpgradeInfo: in");
                if (update == null) {
                    snMatchTryAgain = 1;
                } else {
                    if (!setMatchIfWaiting(2)) {
                        return;
                    }
                    mHandler.sendEmptyMessage(STEP_7);
                    BootLoader bootLoader = new BootLoader();
                    bootLoader.enterBootLoader();

                    getHexInfo(update.getHid(), update.getForceUpdate());
                }
            });
        }
    }


    /**
     * Get the HEX file for the upgrade
     *
     * @param hid           hex file id
     * @param isForceUpdate 2 means forced update
     */
    private void getHexInfo(int hid, int isForceUpdate) {


        // Fetches the hex record by id. Every outcome ends in either exitBootloaderMode or
        // startUpdate, so the device is not left in the bootloader waiting on nothing.
        HexUpload.queryHex(hid, upload -> {
            System.out.println("devtag:hexId=" + hid);
            if (upload == null) {
                mHandler.sendEmptyMessage(STEP_7_ERROR);
                exitBootloaderMode();
            } else {
                mHandler.sendEmptyMessage(STEP_8);
                // When the server version equals the running one, the update is dropped as
                // unnecessary. Objects.equals also treats two nulls as equal.
                if (Objects.equals(upload.getVersion(), BMSDataClass.VersionDataStruct.GetSoftVersionForUpdate())) {
                    mHandler.sendEmptyMessage(STEP_8_ERROR);
                    exitBootloaderMode();
                } else {
                    // STEP_9 also cancels the progress dialog, so UpdateActivity opens without it
                    // on top.
                    mHandler.sendEmptyMessage(STEP_9);
                    // Only 2 means a forced update. For example, isForceUpdate 1 passes "false".
                    if (isForceUpdate == 2) {
                        startUpdate(upload.getUrl(), "true");
                    } else {
                        startUpdate(upload.getUrl(), "false");
                    }
                    System.out.println("devtag:url=" + upload.getUrl());

                }
            }
        });
    }


    /**
     * Created with the no-argument constructor, so it handles messages on the Looper of the thread
     * that builds the fragment. Worker threads and network callbacks use it to get dialog updates
     * onto that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The current text is read before the switch, so contextText must be set even for
            // codes that add nothing. Every listed code except STEP_4_EXIT appends one newline and
            // one line of text, so the dialog builds up a running log.
            String mText = contextText.getText().toString();
            switch (msg.what) {
                case STEP_1:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade1);
                    contextText.setText(mText);
                    break;
                case STEP_1_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade2);
                    contextText.setText(mText);
                    // The network and BLE failures also show the same toasts as the direct click
                    // checks, on top of the dialog line.
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                    break;
                case STEP_2:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade3);
                    contextText.setText(mText);
                    break;
                case STEP_2_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade4);
                    contextText.setText(mText);
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                    break;
                case STEP_3:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade5);
                    contextText.setText(mText);
                    break;
                case STEP_4:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade6);
                    contextText.setText(mText);
                    break;
                case STEP_4_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade7);
                    contextText.setText(mText);
                    break;
                case STEP_4_EXIT:
                    break;
                case STEP_5:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade8);
                    contextText.setText(mText);
                    break;
                case STEP_5_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade9);
                    contextText.setText(mText);
                    break;
                case STEP_6:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade10);
                    contextText.setText(mText);
                    break;
                case STEP_6_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade11);
                    contextText.setText(mText);
                    break;
                case STEP_CHECK_IS_OPEN:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade12);
                    contextText.setText(mText);
                    break;
                case STEP_CHECK_IS_OPEN_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade13);
                    contextText.setText(mText);
                    // Failures that come from the server side use LENGTH_LONG toasts, unlike the
                    // local network and BLE toasts.
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_not_open), Toast.LENGTH_LONG).show();
                    break;
                case STEP_7:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade14);
                    contextText.setText(mText);
                    break;
                case STEP_8:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade16);
                    contextText.setText(mText);
                    break;
                case STEP_9:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade18);
                    contextText.setText(mText);
                    // Closes the progress dialog, since UpdateActivity takes over from here.
                    firmwareUpdateDialog.cancel();
                    break;
                case STEP_7_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade15);
                    contextText.setText(mText);
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_none), Toast.LENGTH_LONG).show();
                    break;
                case STEP_8_ERROR:
                    mText = mText + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade17);
                    contextText.setText(mText);
                    Toast.makeText(InfoActivity_YY.getAcitvity(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_least), Toast.LENGTH_LONG).show();
                    break;
                // Unknown codes are ignored and leave the text as it was.
                default:
                    break;
            }
        }
    };

    /**
     * 发起升级
     */
    public void startUpdate(String url, String isForce) {
        // Without a live InfoActivity_YY the request is dropped, with no message.
        if (InfoActivity_YY.getAcitvity() == null) {
            return;
        }
        // Callers run on the worker thread or in query callbacks, so the activity start is moved
        // onto the UI thread. The URL and the force flag go through as string extras "hexUrl" and
        // "isForce".
        InfoActivity_YY.getAcitvity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(InfoActivity_YY.getAcitvity(), UpdateActivity.class);
                intent.putExtra("hexUrl", url);
                intent.putExtra("isForce", isForce);
                System.out.println("devtag:intent="+intent);
                InfoActivity_YY.getAcitvity().startActivity(intent);
            }
        });
    }

    /**
     * Set by firmwareUpdate. mHandler appends to contextText and cancels the dialog at STEP_9.
     */
    SweetAlertDialog firmwareUpdateDialog = null;
    TextView contextText = null;

    private void firmwareUpdate() {
        // A progress dialog with no cancel button that an outside touch can't close, so it stays
        // up until STEP_9 cancels it.
        firmwareUpdateDialog = new SweetAlertDialog(InfoActivity_YY.getAcitvity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade))
                .showCancelButton(false);

        // The full-width TextView becomes the dialog body that mHandler keeps appending to.
        contextText = new TextView(InfoActivity_YY.getAcitvity());
        FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contextText.setLayoutParams(pm);
        firmwareUpdateDialog.setCustomView(contextText);
        firmwareUpdateDialog.setCanceledOnTouchOutside(false);
        firmwareUpdateDialog.show();
    }

    /**
     * Static and volatile so that the worker's busy-wait loops see writes made by query callbacks
     * on other threads. The shared value belongs to the class, not to one fragment instance.
     */
    public static volatile int snMatchTryAgain;

    /**
     * Compare-and-set under the class lock: only the first caller that finds 0 writes its result
     * and gets true. For example, if the worker times out and stores 1 first, a late callback's
     * setMatchIfWaiting(2) returns false. If the callback stores 2 first, the worker's call leaves
     * 2 in place and no error is posted.
     */
    private static synchronized boolean setMatchIfWaiting(int result) {
        if (snMatchTryAgain != 0) {
            return false;
        }
        snMatchTryAgain = result;
        return true;
    }


    /**
     * Sets the message TextView to exactly 4 lines each time the dialog is shown, so the two-part
     * warning text fits.
     */
    public static class SweetAlertDialog2 extends SweetAlertDialog {
        public SweetAlertDialog2(Context context, int alertType) {
            super(context, alertType);
            setOnShowListener(dialog -> {
                TextView contentText = (TextView) ((SweetAlertDialog) dialog).findViewById(R.id.content_text);
                contentText.setLines(4);
            });
        }
    }

    /**
     * Tap-counter state for appVersionClick. Holds the time of the last tap and the count of taps
     * so far.
     */
    long lastClickTime = 0;
    int clickCount = 0;

    @OnClick(R.id.fl_app_version)
    void appVersionClick() {
        // Once the hidden entries are visible, further taps only reset the counter.
        if (mine_hex_update_divider.getVisibility() == View.VISIBLE) {
            lastClickTime = 0;
            clickCount = 0;
            return;
        }
        // The first tap starts the sequence. Each later tap counts only if it comes within 1000 ms
        // of the one before.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount += 1;
        } else {
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                lastClickTime = System.currentTimeMillis();
                clickCount += 1;
                if (clickCount < 2) {
                    return;
                }
                // For 2 to 4 taps, shows how many are left. For example, the second tap shows 5 -
                // 2 = 3. The fifth tap reveals the hidden entries and resets the counter.
                if (clickCount >= 2 && clickCount < 5) {
                    ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.tip1) + (5 - clickCount) + getActivity().getResources().getString(R.string.tip2), Toast.LENGTH_SHORT);
                } else {
                    lastClickTime = 0;
                    clickCount = 0;
                    mine_hex_update_divider.setVisibility(View.VISIBLE);
                    mine_hex_update.setVisibility(View.VISIBLE);
                    // The special update entry is revealed only when "appflag" is 0.
                    if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0) == 0) {
                        special_hex_update.setVisibility(View.VISIBLE);
                        special_mine_hex_update_divider.setVisibility(View.VISIBLE);
                    }
                    device_unlock_divider.setVisibility(View.VISIBLE);
                    tiaoshizuabao.setVisibility(View.VISIBLE);
                    iv_tiaoshizuabao.setVisibility(View.VISIBLE);

                }
            } else {
                // A gap over 1000 ms resets the count, and that tap itself is not counted. The
                // next tap starts a new sequence.
                lastClickTime = 0;
                clickCount = 0;
            }
        }
    }


    static class ToastUtil {

        /**
         * One shared Toast built on the application context, so quick repeat calls replace the
         * text instead of stacking toasts. The duration given on the first call stays for later
         * calls, because they only change the text.
         */
        private static Toast mToast;

        /**
         * 显示吐司方法
         */
        public static void showToast(Context context, int content, int time) {

            // Looks up the string resource and passes it to the String overload.
            showToast(context, context.getString(content), time);

        }

        /**
         * 显示吐司方法
         */
        public static void showToast(Context context, String content, int time) {

            if (mToast == null) {

                mToast = Toast
                        .makeText(context.getApplicationContext(), content, time);

            } else {

                mToast.setText(content);

            }

            mToast.show();

        }

    }

    @OnClick(R.id.tv_device_unlock)
    public void onTvdeviceUnlockkClicked() {
        // Same order as doHexUpdate: BLE first, then network. Each failure logs, shows a toast and
        // stops before the popup.
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown with back and outside-touch dismissal turned off, like the other upgrade popups.
        // The callbacks are empty.
        DeviceUnlockPopup deviceUnlockPopup = new DeviceUnlockPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                })
                .asCustom(deviceUnlockPopup).show();

    }
}
