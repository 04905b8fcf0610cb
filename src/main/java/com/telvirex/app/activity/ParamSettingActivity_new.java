/*
 * Runs a settings hub screen for a device reached over Bluetooth. It shows one status line built
 * from a 16-digit ID taken from the phone's ANDROID_ID, the device serial number and today's date,
 * and sends taps either to sub-screens or to direct parameter writes. Most entries first require
 * MyApplication.mBleConnectedState. Protected entries then run an asynchronous Bmob SQL query:
 * either they look up this phone's CjmsMac record for an authorization flag, or they fetch a
 * per-gate policy record from which a four-digit code is derived, kept in SharedPreferences and
 * handed to ParamsCheckPopup_new. Direct actions encode a register and two value bytes with
 * BMSDataClass, set BleDataUtils.paramIndex, and write through BleDataUtils.writeParam once a
 * confirmation dialog is accepted.
 */
package com.telvirex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.bean.ParamsSettingPWTable;
import com.telvirex.app.firmware.CjmsMac;
import com.telvirex.app.popup.ParamsCheckPopup_new;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected through ButterKnife annotations, and the layout comes from getLayoutId. The
 * EventBus subscription exists only between onResume and onStop, so refreshList runs only for
 * events posted while the screen is in the foreground.
 */
public class ParamSettingActivity_new extends BaseActivity {

    /**
     * Shared static formatter that turns a timestamp into a four-digit year, two-digit month and
     * two-digit day joined by dots, in the default locale. It is used from initData and
     * refreshList, and both run on the main thread.
     */
    private static final SimpleDateFormat fileNameSDF = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /**
     * The four icon and label pairs below (protocol, advanced, common, quick) are hidden together
     * in onCreate when the stored appflag equals 1.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_protocol_setup)
    ImageView iv_protocol_setup;
    @BindView(R.id.iv_highorder_set)
    ImageView iv_highorder_set;
    @BindView(R.id.iv_common_set)
    ImageView iv_common_set;
    @BindView(R.id.iv_quick_set)
    ImageView iv_quick_set;
    @BindView(R.id.tv_protocol_setup)
    TextView tv_protocol_setup;
    @BindView(R.id.tv_highorder_set)
    TextView tv_highorder_set;
    @BindView(R.id.tv_common_set)
    TextView tv_common_set;
    @BindView(R.id.tv_quick_set)
    TextView tv_quick_set;
    @BindView(R.id.tv_manufacturer_mode)
    TextView tv_manufacturer_mode;
    /**
     * Shows "ID: <mac>  SN: <sn>  <date label>: <rq>". It is written in full by both initData and
     * refreshList.
     */
    @BindView(R.id.tv_snmacrq)
    TextView tv_snmacrq;

    /**
     * Static value read by li_start_equilibrium. Values under 1500 are refused; otherwise the
     * value is truncated to int and sent as two little-endian bytes. No code in this class writes
     * it.
     */
    public static double MinVol_equilibrium;
    /**
     * Authorization flag from the last CjmsMac lookup by ANDROID_ID. Each such lookup overwrites
     * it before acting on it, so it is never read from an earlier query.
     */
    private boolean cjms=false;
    /**
     * Raw ANDROID_ID string. It is the key passed to every "AndroidID = ?" query and the source of
     * mac.
     */
    private String cjmsmac;
    /**
     * Decimal-digit form of cjmsmac. It is set only when ANDROID_ID has exactly 16 characters and
     * otherwise stays null, which makes every code derivation below skip its calculation.
     */
    private String mac;
    /**
     * Holds the device serial. It is replaced by its decimal-digit form only when the serial has
     * exactly 16 characters; otherwise it keeps the raw value, and the 16-length checks in the
     * derivations then reject it.
     */
    private String sn;
    private String rq;
    /**
     * Progress dialog set up once in initView with a green bar, the "updating" title and cancel
     * disabled.
     */
    private SweetAlertDialog pDialog;
    /**
     * Default preferences, read when the instance is created. The "appflag" value here selects the
     * reduced menu and the hardware factory screen.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so binding must already be done when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // A missing key counts as 0, which keeps all four entries visible; only the exact value 1
        // hides them.
        int appflag = sharedPreferences.getInt("appflag",0);
        if (appflag==1)
        {
            tv_protocol_setup.setVisibility(View.GONE);
            tv_highorder_set.setVisibility(View.GONE);
            tv_common_set.setVisibility(View.GONE);
            tv_quick_set.setVisibility(View.GONE);
            iv_protocol_setup.setVisibility(View.GONE);
            iv_highorder_set.setVisibility(View.GONE);
            iv_common_set.setVisibility(View.GONE);
            iv_quick_set.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Registration happens on every resume, and the matching unregister is in onStop.
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, and onResume can run again
        // without onStop in between, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // Back is handled both by this lambda and by onIvBackClicked; either one just finishes the
        // activity.
        ivBack.setOnClickListener(c->finish());
        pDialog = new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.updating));
        pDialog.setCancelable(false);
        pDialog.setCancelable(false);
        // Fills the status line once at startup; later updates come only through onMessageEvent.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parameter_setting;
    }

    @Override
    public void onStop() {
        // After this, events posted while the screen is stopped are not delivered, and onResume
        // does not refresh the line itself.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any MessageEvent, whatever its content, triggers a full recompute of the status line on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshList();
    }

    /**
     * Builds mac and sn from their sources and writes the combined line into tv_snmacrq.
     * refreshList repeats exactly the same steps.
     */
    private void initData() {
        // 获取日期格式字符串
        String dateLabel =  getResources().getString(R.string.date_now);
        // Read fresh on each call, so cjmsmac always holds the current ANDROID_ID before any query
        // uses it.
        cjmsmac= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (cjmsmac!=null&&cjmsmac.length()==16)
        {
            StringBuilder builder1 = new StringBuilder();
            // 遍历每个字符并取模10
            for (char c : cjmsmac.toCharArray())
            {
                // Character.getNumericValue maps '0'-'9' to 0-9 and letters to 10-35. Taking % 10
                // gives one decimal digit per character. For example, the hex characters "3fa0"
                // become 3, 15%10=5, 10%10=0 and 0, giving "3500". A 16-character ID therefore
                // always yields 16 digits.
                int module = Character.getNumericValue(c) % 10;
                builder1.append(module);
            }

            mac = builder1.toString();
        }
        // The serial is re-read from the device data on every call, so the digit conversion is
        // never applied twice to an already converted value.
        sn=BMSDataClass.VersionDataStruct.GetDevSn();
        if (sn!=null&&sn.length() == 16)
        {
            StringBuilder builder2= new StringBuilder();

            // 遍历每个字符并取模10
            for (char c : sn.toCharArray())
            {
                int module2 = Character.getNumericValue(c) % 10;
                builder2.append(module2);
            }

            // Same per-character mod-10 mapping as for the ID. Both mac and sn must come out at 16
            // digits, because the code derivations index into them with positions 0-15.
            sn = builder2.toString();
        }
        // 获取当前时间的毫秒值
        long timeUs = System.currentTimeMillis();

        // 根据指定格式将时间戳转换为日期字符串
        rq = fileNameSDF.format(new Date(timeUs));
        // If mac or sn is still null here, string concatenation prints the word null in its place.
        tv_snmacrq.setText("ID: "+mac+"  SN: "+sn+"  "+dateLabel+": "+rq);
    }
    /**
     * Recomputes the same status line as initData. It runs on each EventBus message so a serial
     * that reaches BMSDataClass later shows up without reopening the screen.
     */
    private void refreshList() {
        // 获取日期格式字符串
        String dateLabel =  getResources().getString(R.string.date_now);
        cjmsmac= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (cjmsmac!=null&&cjmsmac.length()==16)
        {
            StringBuilder builder1 = new StringBuilder();
            // 遍历每个字符并取模10
            for (char c : cjmsmac.toCharArray())
            {
                int module = Character.getNumericValue(c) % 10;
                builder1.append(module);
            }

            mac = builder1.toString();
        }
        // Overwrites the converted value from the previous run with the raw serial before
        // converting it again.
        sn=BMSDataClass.VersionDataStruct.GetDevSn();
        if (sn!=null&&sn.length() == 16)
        {
            StringBuilder builder2= new StringBuilder();

            // 遍历每个字符并取模10
            for (char c : sn.toCharArray())
            {
                int module2 = Character.getNumericValue(c) % 10;
                builder2.append(module2);
            }

            sn = builder2.toString();
        }
        // 获取当前时间的毫秒值
        long timeUs = System.currentTimeMillis();

        // 根据指定格式将时间戳转换为日期字符串
        rq = fileNameSDF.format(new Date(timeUs));
        // rq is refreshed as well, so the date advances if the screen stays open across midnight
        // and an event arrives.
        tv_snmacrq.setText("ID: "+mac+"  SN: "+sn+"  "+dateLabel+": "+rq);
    }
    /**
     * Finds the interface named wlan0 and formats its hardware address as colon-separated
     * uppercase hex. It returns an empty string when there is no such interface, when its address
     * is null, or when enumeration throws.
     */
    public static String getMacAbove7() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    // Only the wlan0 interface is considered; the first match ends the loop either
                    // way.
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte gives two hex digits plus a colon. For example, bytes 0x0A and
                    // 0xFF give "0A:FF:", and the substring on the next line cuts the trailing
                    // colon to leave "0A:FF".
                    res1.append(String.format("%02X:", b));
                }
                // An empty address array would make this substring(0, -1) throw; the exception is
                // caught below and the method falls through to the empty result.
                return res1.substring(0, res1.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
   public static String getMacBelow6(Context context) {
            // Reads the address that WifiManager reports for the current connection. The result is
            // passed through as is, including null.
            WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            return info.getMacAddress();
        }
    /**
     * Picks a MAC lookup by API level: WifiManager below Android 6.0, the sysfs file for 6.x, and
     * NetworkInterface from 7.0 up. All-zero text is the starting value and the replacement for an
     * empty result.
     */
    public static String getDeviceMac(Context context) {
        String mac = "00:00:00:00:00:00";
        //6.0以下直接拿
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The below-6.0 result is returned unchanged, even if it is null.
            mac = getMacBelow6(context);
        }//6.0-7.0 遍历文件拿
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The 6.x branch returns whatever getMac6To7 produces, including its own fixed
            // fallback.
            mac = getMac6To7();
        } else {//7.0以上 遍历NetworkInterface拿
            mac = getMacAbove7();
            // getMacAbove7 signals failure with an empty string, and that is turned back into the
            // all-zero form here.
            if (TextUtils.isEmpty(mac)) {
                mac = "00:00:00:00:00:00";
            }
        }
        return mac;
    }

    /**
     * 6.0-7.0设备获取mac地址，通过读文件
     */
    public static String getMac6To7() {
        // Kept outside the try so the finally block can destroy the child process whether reading
        // succeeds or throws.
        java.lang.Process process = null;
        try {
            // Spawns a shell command and reads only the first line of its output.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = br.readLine();
            // If the command prints nothing, readLine returns null and trim throws. The exception
            // is caught and control reaches the fixed fallback below.
            return line.trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs on both the success and failure paths, so no child process is left running.
                process.destroy();
            }
        }
        // Returned only when starting the command or reading its output threw.
        return "02:00:00:00:00:00";
    }
    /**
     * Holds a single static lookup that also scans for wlan0, with a different result on failure
     * than getMacAbove7.
     */
    public static class MacAddressHelper{
        public static String getMacAddress()
        {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                for (NetworkInterface networkInterface : interfaces) {
                    // Interfaces other than wlan0 are skipped. A wlan0 entry with a null address
                    // also falls through, and the loop keeps scanning.
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();

                        if (macBytes != null) {
                            StringBuilder macAddress = new StringBuilder();

                            for (byte mac : macBytes) {
                                macAddress.append(String.format("%02X:", mac));
                            }

                            // Remove the last colon character
                            if (macAddress.length() > 0) {
                                // The length check avoids deleteCharAt(-1) when the address array
                                // is empty; in that case an empty string is returned.
                                macAddress.deleteCharAt(macAddress.length() - 1);
                            }

                            return macAddress.toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fixed text returned when no wlan0 address was found or the enumeration threw.
            return "5F:00:5A:B2:A5:00";
        }
    }

    /**
     * Bound to the same back icon as the lambda set in initView.
     */
    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * @des：快捷设置
     */
    @OnClick(R.id.tv_quick_set)
    public void gotv_Quick_sett() {
        // With no Bluetooth link, the tap is logged, a toast is shown and nothing else happens.
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Two-button warning dialog. Cancel only closes it; confirm opens QuickSettingActivity and
        // then closes it.
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.enter_quick_set))
                .setContentText(getResources().getString(R.string.commonarm))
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
                        // The intent is built from the application context but started from this
                        // activity, so the new screen joins this task.
                        Intent myIntent = new Intent(MyApplication.getContext(), QuickSettingActivity.class);
                        startActivity(myIntent);
                        sDialog.cancel();
                    }
                }).show();
    }
     /**
      * Same pattern as quick settings: a Bluetooth check, a warning dialog, then
      * CommonSettingActivity on confirm.
      */
     @OnClick(R.id.tv_common_set)
    public void go_CommonSet() {
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.commonarm))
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
                        Intent myIntent = new Intent(MyApplication.getContext(), CommonSettingActivity.class);
                        startActivity(myIntent);
                        sDialog.cancel();
                    }
                }).show();
    }

    /**
     * Advanced-settings gate for a phone that is not authorized. It fetches a policy record by
     * CompanyName, derives a four-digit code from the mac and sn digits plus the record's
     * AgentNumber, and stores it as "mimastr". Whatever the query outcome, it then opens
     * ParamsCheckPopup_new with the stored code, as long as setnum is still 0.
     */
    public void enter_HighordeSet() {
        //打开弹窗页
        Boolean isDark = false;
        // Four positions (0-15), one per code digit: the first two index into mac and the last two
        // into sn.
        byte[] pwdpos = new byte[4];
        BmobQuery<CjmsMac> query9 = new BmobQuery<>();
        String sql9 = "select * from CjmsMac where CompanyName = ?";
        query9.setSQL(sql9);
        // Fixed policy label that selects the CjmsMac record holding this gate's position string
        // and AgentNumber.
        String companyName = "高阶设置密码策略";
        query9.setPreparedParams(new Object[]{companyName});
        query9.doSQLQuery(sql9, new SQLQueryListener<CjmsMac>() {

            @Override
            public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                if (e == null) {
                    List<CjmsMac> list = result.getResults();
                    if (list != null && list.size() > 0) {
                        CjmsMac ss = list.get(0);
                        // The record's AndroidID field is read as a string of hex digits giving
                        // the positions.
                        String md = ss.getAndroidID();
                        System.out.println("lcya  mimawz" + md);
                        // With more than four characters, only the first four are used. A string
                        // of exactly four characters takes the else branch, which reaches the same
                        // result.
                        if (md.length() > 4) {
                            for (int i = 0; i < 4; i++) {
                                // Character.digit gives 0-15 for a hex character and -1 for
                                // anything else. Invalid characters are mapped to 15, so every
                                // position stays within a 16-digit string. For example, "2a0z"
                                // gives positions 2, 10, 0, 15.
                                int charIndex = Character.digit(md.charAt(i), 16);
                                if (charIndex == -1) {
                                    charIndex = 15;// 0xF
                                }
                                pwdpos[i] = (byte) charIndex;

                            }
                        } else {
                            // Short strings first default all four positions to 15; the loop below
                            // then overwrites as many as there are characters. For example, "7"
                            // gives 7, 15, 15, 15.
                            for (int i = 0; i < 4; i++) {
                                pwdpos[i] = 15;
                            }
                            for (int i = 0; i < md.length(); i++) {
                                int charIndex = Character.digit(md.charAt(i), 16);
                                if (charIndex == -1) {
                                    charIndex = 15;// 0xF
                                }
                                pwdpos[i] = (byte) charIndex;
                            }
                        }
                        int code = ss.getAgentNumber();
                        // Only the last four decimal digits are kept. For example, 51234 becomes
                        // 1234, which supplies 1, 2, 3 and 4 to digit1 through digit4.
                        code = code % 10000;
                        // The derivation runs only when both digit strings are exactly 16 long.
                        // Otherwise the code stored by an earlier run, if any, is left in place.
                        if (mac != null && sn != null && mac.length() == 16 && !mac.isEmpty() && sn.length() == 16 && !sn.isEmpty()) {
                            char ch1 = mac.charAt(pwdpos[0]);
                            char ch2 = mac.charAt(pwdpos[1]);
                            char ch3 = sn.charAt(pwdpos[2]);
                            char ch4 = sn.charAt(pwdpos[3]);
                            // Each code digit is the selected ID or serial digit plus one
                            // AgentNumber digit, mod 10. For example, a mac digit of 8 plus a
                            // thousands digit of 5 gives 13, stored as '3'. The cast to char
                            // followed by % 10 + '0' makes it an ASCII digit.
                            char digit1 = (char) (Character.getNumericValue(ch1) + code / 1000 % 10);
                            digit1 = (char) (digit1 % 10 + '0');
                            char digit2 = (char) (Character.getNumericValue(ch2) + code / 100 % 10);
                            digit2 = (char) (digit2 % 10 + '0');
                            char digit3 = (char) (Character.getNumericValue(ch3) + code / 10 % 10);
                            digit3 = (char) (digit3 % 10 + '0');
                            char digit4 = (char) (Character.getNumericValue(ch4) + code % 10);
                            digit4 = (char) (digit4 % 10 + '0');
                            // Joined in order: mac at position 0, mac at position 1, sn at
                            // position 2, sn at position 3.
                            String str = new String(new char[]{digit1, digit2, digit3, digit4});
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                            edit.putString("mimastr", str);
                            // apply writes asynchronously, but the in-memory preferences are
                            // updated at once, so the read a few lines below already sees the new
                            // value.
                            edit.apply();
                            System.out.println("lcya  mima");
                        }
                    } else {
                        System.out.println("mdd   lcy");
                    }
                } else {
                    System.out.println("cw   lcy");
                }
                // Another gate tapped while this query was pending has taken the popup over.
                if (ParamsCheckPopup_new.setnum != 0) {
                    return;
                }
                // The stored value is read back rather than the local one, so a failed query or a
                // skipped derivation reuses the last derived code. The six-character default is
                // used only when nothing was ever stored.
                String str = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("mimastr", "FFFFFF");
                System.out.println("lcymima");
                // Receives the derived code and a fixed second code; how the two are checked is
                // decided inside ParamsCheckPopup_new.
                ParamsCheckPopup_new parameterCheckPopup = new ParamsCheckPopup_new(ParamSettingActivity_new.this, str, "5840");
                // With isDark false, the soft keyboard is not opened automatically, and back
                // presses and outside touches do not dismiss the popup.
                new XPopup.Builder(ParamSettingActivity_new.this)
                        .autoOpenSoftInput(isDark)
                        .dismissOnBackPressed(isDark)
                        .dismissOnTouchOutside(isDark)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asCustom(parameterCheckPopup)
                        .show();
            }
        });
    }

    /**
     * Used when the phone is authorized: a warning dialog whose confirm button opens
     * HighorderSettingActivity with no code prompt.
     */
    public void open_HighordeSet() {
        //打开弹窗页
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.enter_highorder_set))
                .setContentText(getResources().getString(R.string.commonarm))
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
                        Intent myIntent = new Intent(MyApplication.getContext(), HighorderSettingActivity.class);
                        startActivity(myIntent);
                        sDialog.cancel();
                    }
                }).show();
    }

    /**
     * @des：高阶设置
     */
    @OnClick(R.id.tv_highorder_set)
    public void go_HighordeSet() {
        //打开弹窗页
        Boolean isDark = false;
        // Unlike quick and common settings, this check only shows a toast and writes no log entry.
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // The three-part condition below uses the same checks as go_ProtocolSet and checkLock: a
        // lock type of 1, the Modbus protocol flag, and a software version above 115.
        byte paramsLockType = BMSDataClass.VersionDataStruct.GetSettingLockedType();//获取参数锁状态
        int tmp = BMSDataClass.VersionDataStruct.GetSoftVersionValue();
        // Only the low byte of the version value is compared. For example, 0x0174 gives 0x74 =
        // 116, which passes the > 115 test.
        int tmpSoftVersion = tmp & 0xFF;
        //参数已锁定且为modbus协议时,先查询本机是否已授权
        if ((paramsLockType == 1) && (1 == BMSDataClass.mMbsProto) && (tmpSoftVersion > 115)) {
            // Marks the advanced gate as the owner of the popup before the authorization query
            // starts. enter_HighordeSet later checks that it is still 0.
            ParamsCheckPopup_new.setnum = 0;
            BmobQuery<CjmsMac> query0 = new BmobQuery<>();
            String sql0 = "select * from CjmsMac where AndroidID = ?";
            query0.setSQL(sql0);
            // The raw ANDROID_ID is the key, not the derived mac digits.
            query0.setPreparedParams(new Object[]{cjmsmac});
            query0.doSQLQuery(sql0, new SQLQueryListener<CjmsMac>() {
                @Override
                public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                    if(e==null){
                        List<CjmsMac> list = result.getResults();
                        if(list!=null&&list.size()>0){
                            CjmsMac ss = list.get(0);
                            // The authorization flag decides the path: true skips the code popup
                            // and goes through open_HighordeSet.
                            cjms=ss.getAuthorization();
                            if (cjms)
                            {
                                open_HighordeSet();
                            }else {
                                enter_HighordeSet();
                            }
                        }else {
                            // No record for this phone, or a failed query, leads to the
                            // code-protected path rather than a refusal.
                            enter_HighordeSet();
                        }
                    }else{
                        enter_HighordeSet();
                    }
                }
            });

        } else {
            // Tag for the unlocked path. The callback below opens its popup only while setnum is
            // still 3.
            ParamsCheckPopup_new.setnum = 3;
            // The device-side password is read before the query and passed to the popup as the
            // first code.
            String str = BMSDataClass.VersionDataStruct.GetDevPwd();
            BmobQuery<ParamsSettingPWTable> query11 = new BmobQuery<>();
            String sql11 = "select * from ParamsSettingPWTable where params_flag = ?";
            query11.setSQL(sql11);
            // Selects ParamsSettingPWTable rows whose params_flag is "0".
            String temps = "0";
            query11.setPreparedParams(new Object[]{temps});

            query11.doSQLQuery(sql11, new SQLQueryListener<ParamsSettingPWTable>() {

                @Override
                public void done(BmobQueryResult<ParamsSettingPWTable> result, BmobException e) {
                    System.out.println("0531" + e);
                    if (e == null) {
                        List<ParamsSettingPWTable> list = result.getResults();
                        System.out.println("0531" + list);
                        if (list != null && list.size() > 0) {
                            String str2 = "0";
                            // With several matching rows, the board_password of the last one in
                            // the result list is the one kept.
                            for (ParamsSettingPWTable ss : list) {
                                str2 = ss.getBoard_password();
                            }

                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                            edit.putString("paramsSettingSuperCode", str2);
                            edit.apply();
                        } else {
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                            // An empty result stores a fixed fallback value under the same key, so
                            // the popup always gets a second code.
                            edit.putString("paramsSettingSuperCode", "7788");
                            edit.apply();
                        }
                    } else {
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                        edit.putString("paramsSettingSuperCode", "7788");
                        edit.apply();
                        // On a query failure the fallback is stored and the user is told to close
                        // this popup and enter the password again.
                        Toast.makeText(MyApplication.getContext(), "网络未连接,请关闭此弹窗并重新输入密码", Toast.LENGTH_LONG).show();
                    }
                    // Another gate tapped while this query was pending has taken the popup over.
                    if (ParamsCheckPopup_new.setnum != 3) {
                        return;
                    }
                    String superCode = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("paramsSettingSuperCode", "7788");
                    // Unlike the other gates, this popup gets the device password plus the cloud
                    // or fallback code.
                    ParamsCheckPopup_new highorderSetPopup = new ParamsCheckPopup_new(ParamSettingActivity_new.this, str, superCode);
                    new XPopup.Builder(ParamSettingActivity_new.this)
                            .autoOpenSoftInput(isDark)
                            .dismissOnBackPressed(isDark)
                            .dismissOnTouchOutside(isDark)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                }
                            })
                            .asCustom(highorderSetPopup)
                            .show();
                }
            });
        }
    }

    //协议设置不加密
    public void open_Protocol_Set() {
        //打开弹窗页
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.enter_protocol_setup))
                .setContentText(getResources().getString(R.string.commonarm))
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
                        // Opens the protocol screen from a confirm dialog; reached only when the
                        // protocol gate is not locked.
                        Intent myIntent = new Intent(MyApplication.getContext(), GreementSettingActivity.class);
                        startActivity(myIntent);
                        sDialog.cancel();
                    }
                }).show();
    }
    //协议设置
    @OnClick(R.id.tv_protocol_setup)
    public void go_ProtocolSet() {
        Boolean isDark = false;
        // With no Bluetooth link, the tap only shows a toast.
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        byte paramsLockType = BMSDataClass.VersionDataStruct.GetSettingLockedType();//获取参数锁状态
        int tmp = BMSDataClass.VersionDataStruct.GetSoftVersionValue();
        int tmpSoftVersion = tmp & 0xFF;
        // When the condition fails, the protocol screen opens after a plain confirmation with no
        // code prompt.
        if ((paramsLockType == 1) && (1 == BMSDataClass.mMbsProto) && (tmpSoftVersion > 115)) {//只有在modbus下,才会有密码保护
            //进入弹窗页
            ParamsCheckPopup_new.setnum = 1;
            // Same position scheme as the advanced gate, but with a different policy record and a
            // weekday offset in place of AgentNumber.
            byte[] pwdpos = new byte[4];
            BmobQuery<CjmsMac> query9 = new BmobQuery<>();
            String sql9 = "select * from CjmsMac where CompanyName = ?";
            query9.setSQL(sql9);
            // Fixed policy label that selects the CjmsMac record holding the protocol gate's
            // positions.
            String companyName = "协议设置密码策略";
            query9.setPreparedParams(new Object[]{companyName});
            query9.doSQLQuery(sql9, new SQLQueryListener<CjmsMac>() {

                @Override
                public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                    if (e == null) {
                        List<CjmsMac> list = result.getResults();
                        if (list != null && list.size() > 0) {
                            CjmsMac ss = list.get(0);
                            String md = ss.getAndroidID();
                            if (md.length() > 4) {
                                for (int i = 0; i < 4; i++) {
                                    int charIndex = Character.digit(md.charAt(i), 16);
                                    if (charIndex == -1) {
                                        charIndex = 15;// 0xF
                                    }
                                    pwdpos[i] = (byte) charIndex;

                                }
                            } else {
                                for (int i = 0; i < 4; i++) {
                                    pwdpos[i] = 15;
                                }
                                for (int i = 0; i < md.length(); i++) {
                                    int charIndex = Character.digit(md.charAt(i), 16);
                                    if (charIndex == -1) {
                                        charIndex = 15;// 0xF
                                    }
                                    pwdpos[i] = (byte) charIndex;
                                }
                            }
                            Calendar calendar = Calendar.getInstance();
                            // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1
                            // gives Monday as 1. Sunday's 0 is moved to 7, making the range
                            // Monday=1 through Sunday=7.
                            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                            if (week == 0) week = 7;
                            if (mac != null && sn != null && mac.length() == 16 && !mac.isEmpty() && sn.length() == 16 && !sn.isEmpty()) {
                                char ch1 = mac.charAt(pwdpos[0]);
                                char ch2 = mac.charAt(pwdpos[1]);
                                char ch3 = sn.charAt(pwdpos[2]);
                                char ch4 = sn.charAt(pwdpos[3]);
                                // All four digits get the same weekday offset, mod 10. For
                                // example, a mac digit of 8 on a Friday (5) gives 13, stored as
                                // '3'. The code therefore changes each day of the week.
                                char digit1 = (char) (Character.getNumericValue(ch1) + week);
                                digit1 = (char) (digit1 % 10 + '0');
                                char digit2 = (char) (Character.getNumericValue(ch2) + week);
                                digit2 = (char) (digit2 % 10 + '0');
                                char digit3 = (char) (Character.getNumericValue(ch3) + week);
                                digit3 = (char) (digit3 % 10 + '0');
                                char digit4 = (char) (Character.getNumericValue(ch4) + week);
                                digit4 = (char) (digit4 % 10 + '0');
                                String str = new String(new char[]{digit1, digit2, digit3, digit4});
                                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                                // Stored under its own key so it never overwrites the advanced or
                                // elf codes.
                                edit.putString("mimastrpro", str);
                                edit.apply();
                                System.out.println("lcya  mima");
                            }
                        } else {
                            System.out.println("mdd   lcy");
                        }
                    } else {
                        System.out.println("cw   lcy");
                    }
                    // Another gate tapped while this query was pending has taken the popup over.
                    if (ParamsCheckPopup_new.setnum != 1) {
                        return;
                    }
                    // As in the other gates, the stored value is read back, so a failed or skipped
                    // derivation reuses the previously saved code.
                    String str = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("mimastrpro", "FFFFFF");
                    System.out.println("lcymima");
                    ParamsCheckPopup_new parameterCheckPopup = new ParamsCheckPopup_new(ParamSettingActivity_new.this, str, "5840");
                    new XPopup.Builder(ParamSettingActivity_new.this)
                            .autoOpenSoftInput(isDark)
                            .dismissOnBackPressed(isDark)
                            .dismissOnTouchOutside(isDark)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {
                                }
                            })
                            .asCustom(parameterCheckPopup)
                            .show();
                }
            });
        } else {
            //直接进入页面
            open_Protocol_Set();
        }
    }

    /**
     * @des：出厂设置
     */
    @OnClick(R.id.tv_factory_set)
    public void go_FactorySet() {
        // Even the hardware factory screen requires a Bluetooth link.
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // With appflag 1, the hardware factory screen opens directly with no cloud check. Any
        // other value needs an authorized CjmsMac record.
        int appflag = sharedPreferences.getInt("appflag",0);
        if (appflag == 1)
        {
            Intent myIntent = new Intent(MyApplication.getContext(), FactorySettingActivity_Hardware.class);
            startActivity(myIntent);
        } else {
            BmobQuery<CjmsMac> query = new BmobQuery<>();
            String sql1 = "select * from CjmsMac where AndroidID = ?";
            query.setSQL(sql1);
            query.setPreparedParams(new Object[]{cjmsmac});
            query.doSQLQuery(sql1, new SQLQueryListener<CjmsMac>() {
                @Override
                public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                    if(e==null){
                        List<CjmsMac> list = result.getResults();
                        if(list!=null&&list.size()>0){
                            CjmsMac ss = list.get(0);
                            // Only an authorized record opens FactorySettingActivity. A missing
                            // record shows the no-permission toast, and a query error shows the
                            // network toast.
                            cjms=ss.getAuthorization();
                            if (cjms)
                            {
                                Intent myIntent = new Intent(MyApplication.getContext(), FactorySettingActivity.class);
                                startActivity(myIntent);
                            }else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_juri), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_juri), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * @des：厂家模式
     */
    @OnClick(R.id.tv_manufacturer_mode)
    public void go_ManufacturerMode() {
        // Same authorization lookup as the factory entry, with no appflag shortcut.
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BmobQuery<CjmsMac> query = new BmobQuery<>();
        String sql1 = "select * from CjmsMac where AndroidID = ?";
        query.setSQL(sql1);
        query.setPreparedParams(new Object[]{cjmsmac});
        query.doSQLQuery(sql1, new SQLQueryListener<CjmsMac>() {
            @Override
            public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                if(e==null){
                    List<CjmsMac> list = result.getResults();
                    if(list!=null&&list.size()>0){
                        CjmsMac ss = list.get(0);
                        cjms=ss.getAuthorization();
                        if (cjms)
                        {
                            // Started from the query callback, which Bmob delivers back on the
                            // main thread since the callback also shows toasts.
                            Intent myIntent = new Intent(MyApplication.getContext(), ManufacturerModeActivity.class);
                            startActivity(myIntent);
                        }else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_juri), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_juri), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
     /**
      * Parameter import and export, behind the same Bluetooth check and CjmsMac authorization
      * lookup as manufacturer mode.
      */
     @OnClick(R.id.tv_parmio_set)
    public void go_parmio_set() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BmobQuery<CjmsMac> query = new BmobQuery<>();
        String sql1 = "select * from CjmsMac where AndroidID = ?";
        query.setSQL(sql1);
        query.setPreparedParams(new Object[]{cjmsmac});
        query.doSQLQuery(sql1, new SQLQueryListener<CjmsMac>() {
            @Override
            public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                if(e==null){
                    List<CjmsMac> list = result.getResults();
                    if(list!=null&&list.size()>0){
                        CjmsMac ss = list.get(0);
                        cjms=ss.getAuthorization();
                        if (cjms)
                        {
                            Intent myIntent = new Intent(MyApplication.getContext(), ParameterImportAndExportActivity.class);
                            startActivity(myIntent);
                        }else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_juri), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_juri), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @des：精灵模式
     */
    @OnClick(R.id.tv_elf_set)
    public void go_ElfSet() {
        Boolean isDark = false;
        // The elf gate has no lock or version condition, so it always goes through the code popup
        // once Bluetooth is connected.
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Tag 2 belongs to the elf gate and is checked again in the callback before its popup
        // opens.
        ParamsCheckPopup_new.setnum = 2;
        byte[] pwdpos = new byte[4];
        BmobQuery<CjmsMac> query9 = new BmobQuery<>();
        String sql9 = "select * from CjmsMac where CompanyName = ?";
        query9.setSQL(sql9);
        // Fixed policy label that selects this gate's position record; the derivation matches the
        // protocol gate's weekday scheme.
        String companyName = "精灵模式密码策略";
        query9.setPreparedParams(new Object[]{companyName});
        query9.doSQLQuery(sql9, new SQLQueryListener<CjmsMac>() {

            @Override
            public void done(BmobQueryResult<CjmsMac> result, BmobException e) {
                if (e == null) {
                    List<CjmsMac> list = result.getResults();
                    if (list != null && list.size() > 0) {
                        CjmsMac ss = list.get(0);
                        String md = ss.getAndroidID();
                        if (md.length() > 4) {
                            for (int i = 0; i < 4; i++) {
                                int charIndex = Character.digit(md.charAt(i), 16);
                                if (charIndex == -1) {
                                    charIndex = 15;// 0xF
                                }
                                pwdpos[i] = (byte) charIndex;

                            }
                        } else {
                            for (int i = 0; i < 4; i++) {
                                pwdpos[i] = 15;
                            }
                            for (int i = 0; i < md.length(); i++) {
                                int charIndex = Character.digit(md.charAt(i), 16);
                                if (charIndex == -1) {
                                    charIndex = 15;// 0xF
                                }
                                pwdpos[i] = (byte) charIndex;
                            }
                        }
                        Calendar calendar = Calendar.getInstance();
                        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if (week == 0) week = 7;
                        if (mac != null && sn != null && mac.length() == 16 && !mac.isEmpty() && sn.length() == 16 && !sn.isEmpty()) {
                            char ch1 = mac.charAt(pwdpos[0]);
                            char ch2 = mac.charAt(pwdpos[1]);
                            char ch3 = sn.charAt(pwdpos[2]);
                            char ch4 = sn.charAt(pwdpos[3]);
                            char digit1 = (char) (Character.getNumericValue(ch1) + week);
                            digit1 = (char) (digit1 % 10 + '0');
                            char digit2 = (char) (Character.getNumericValue(ch2) + week);
                            digit2 = (char) (digit2 % 10 + '0');
                            char digit3 = (char) (Character.getNumericValue(ch3) + week);
                            digit3 = (char) (digit3 % 10 + '0');
                            char digit4 = (char) (Character.getNumericValue(ch4) + week);
                            digit4 = (char) (digit4 % 10 + '0');
                            String str = new String(new char[]{digit1, digit2, digit3, digit4});
                            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                            // Stored under "mimastrelf", separate from the other gates' codes.
                            edit.putString("mimastrelf", str);
                            edit.apply();
                            System.out.println("lcya  mima");
                        }
                    } else {
                        System.out.println("mdd   lcy");
                    }
                } else {
                    System.out.println("cw   lcy");
                }
                // Another gate tapped while this query was pending has taken the popup over.
                if (ParamsCheckPopup_new.setnum != 2) {
                    return;
                }
                // Reads back the last stored elf code; the six-character default applies only if
                // none was ever saved.
                String str = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("mimastrelf", "FFFFFF");
                System.out.println("lcymima");
                ParamsCheckPopup_new parameterCheckPopup = new ParamsCheckPopup_new(ParamSettingActivity_new.this, str, "5840");
                new XPopup.Builder(ParamSettingActivity_new.this)
                        .autoOpenSoftInput(isDark)
                        .dismissOnBackPressed(isDark)
                        .dismissOnTouchOutside(isDark)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asCustom(parameterCheckPopup)
                        .show();
            }
        });
    }

    /**
     * Builds a two-byte write for the register chosen by protocol, with value 0. It sets
     * paramIndex to 10000 plus the register number (1013 gives 11013, 11 gives 10011) before the
     * confirm dialog.
     */
    @OnClick(R.id.bt_cddk)
    void cddk() {
        byte[] tmp = new byte[2];
        byte[] senddata = null;
        // mMbsProto equal to 1 selects the Modbus register numbering; any other value uses the
        // other numbering.
        if (1 == BMSDataClass.mMbsProto) {
            tmp[0] = 0;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 1013, tmp);
            BleDataUtils.paramIndex = 11013;
        } else {
            // The non-Modbus form of this action sends 2 where the Modbus form sends 0 to the same
            // logical switch.
            tmp[0] = 2;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 11, tmp);
            BleDataUtils.paramIndex = 10011;
        }
        // Nothing is sent until the user confirms. Cancel resets paramIndex to 0.
        onlyForStatusSettingShowDialogB(senddata);
    }

    /**
     * Same shape as cddk but for register 1012 (Modbus) or 18 (non-Modbus), again with paramIndex
     * set to 10000 plus the register.
     */
    @OnClick(R.id.bt_fddk)
    void fddk() {
        byte[] tmp = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            tmp[0] = 0;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 1012, tmp);
            BleDataUtils.paramIndex = 11012;
        } else {
            tmp[0] = 2;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 18, tmp);
            BleDataUtils.paramIndex = 10018;
        }
        onlyForStatusSettingShowDialogB(senddata);
    }

    /**
     * Writes value 1 to the same registers as cddk, 1013 or 11, in both protocols.
     */
    @OnClick(R.id.bt_CDXH)
    void cdxh() {
        byte[] tmp = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            tmp[0] = 1;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 1013, tmp);
            BleDataUtils.paramIndex = 11013;
        } else {
            tmp[0] = 1;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 11, tmp);
            BleDataUtils.paramIndex = 10011;
        }

        onlyForStatusSettingShowDialogB(senddata);
    }

    /**
     * Writes value 1 to the same registers as fddk, 1012 or 18.
     */
    @OnClick(R.id.bt_fdxh)
    void fdxh() {
        byte[] tmp = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            tmp[0] = 1;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 1012, tmp);
            BleDataUtils.paramIndex = 11012;
        } else {
            tmp[0] = 1;
            tmp[1] = 0;
            senddata = BMSDataClass.CodingSetDataMsg((short) 18, tmp);
            BleDataUtils.paramIndex = 10018;
        }

        onlyForStatusSettingShowDialogB(senddata);
    }

    @OnClick(R.id.bt_start_equilibrium)
    void li_start_equilibrium() {
        byte[] tmp = new byte[2];
        byte[] senddata = null;
        // The check runs before any encoding, so a value under 1500, including the default 0, only
        // shows a toast.
        if (MinVol_equilibrium < 1500) {
            Toast.makeText(this, getResources().getString(R.string.equilibrium_alarm1), Toast.LENGTH_SHORT).show();
            return;
        }
        // The double is truncated toward zero and split little-endian. For example, 3300 = 0x0CE4
        // gives tmp[0] = 0xE4 and tmp[1] = 0x0C.
        int MinVol = (int) (MinVol_equilibrium);
        if (1 == BMSDataClass.mMbsProto) {
            tmp[0] = (byte) (MinVol & 0xFF);
            tmp[1] = (byte) ((MinVol >> 8) & 0xFF);
            // This write is encoded with CodingSetDataMsgB; the switch actions above use
            // CodingSetDataMsg.
            senddata = BMSDataClass.CodingSetDataMsgB((short) 1001, tmp);
            BleDataUtils.paramIndex = 11001;
        } else {
            tmp[0] = (byte) (MinVol & 0xFF);
            tmp[1] = (byte) ((MinVol >> 8) & 0xFF);
            senddata = BMSDataClass.CodingSetDataMsgB((short) 24, tmp);
            BleDataUtils.paramIndex = 10024;
        }
        // That dialog refuses the write itself when parameters are locked under Modbus.
        showConfirmDialog_start_junheng(senddata);
    }

    @OnClick(R.id.bt_sbcq)
    void sbcq() {
        byte[] tmp = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            tmp[0] = 0;
            tmp[1] = 0;
            // Modbus uses the standard encoder on register 1018 with value 0.
            senddata = BMSDataClass.CodingSetDataMsg((short) 1018, tmp);
        } else {
            // The non-Modbus form is a fixed six-byte frame built here rather than by the encoder.
            senddata = new byte[]{0x3A, 0x00, 0x00, 0x00, 0x00, 0x00};
        }
        // The same index is set in both protocol branches.
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialog(senddata);
    }

    @OnClick(R.id.tv_GLTS)
    public void onTvGltsClicked() {
        // Starts the one-click sequence that unlocks and then rewrites three protection registers.
        onlyForStatusSettingShowDialog_dis();
    }

    /**
     * Progress dialog and its text view for the one-click sequence. They are created fresh by each
     * one_curpress call, and this class never dismisses the dialog.
     */
    SweetAlertDialog one_cur_Dialog = null;
    TextView one_cur_contextText = null;

    public void one_curpress() {
        // The title string comes from InfoActivity_YY's resources, while the dialog belongs to
        // this activity.
        one_cur_Dialog = new SweetAlertDialog(this,
                SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur))
                .showCancelButton(false);
        one_cur_contextText = new TextView(this);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        one_cur_contextText.setLayoutParams(textLayoutParams);
        // An empty TextView is attached as the custom view; this class never sets its text.
        one_cur_Dialog.setCustomView(one_cur_contextText);
        // Together with the hidden cancel button, this leaves the user no way to dismiss the
        // progress dialog from it.
        one_cur_Dialog.setCanceledOnTouchOutside(false);
        one_cur_Dialog.show();
    }

    /**
     * @des：高阶设置--》一键提升-》开启弹窗
     */
    private void onlyForStatusSettingShowDialog_dis() {
        try {
            // Delays showing the dialog by 400 ms and blocks the calling thread, which for a click
            // is the main thread.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.upcur_tip))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Cancel clears any parameter index left by an earlier step.
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The progress dialog is shown first, then the write sequence starts on
                        // its own thread.
                        one_curpress();
                        // Runs the four steps in order with 800 ms gaps, so each write has time to
                        // go out before the next one starts.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Specialflag stays true for the whole sequence and is cleared
                                    // only after the last step, so other code can tell these
                                    // writes apart.
                                    BleDataUtils.Specialflag=true;
                                    Thread.sleep(800);
                                    checkLock();
                                    Thread.sleep(800);
                                    fdglbh();
                                    Thread.sleep(800);
                                    fdshglz();
                                    Thread.sleep(800);
                                    fdcxglsj();
                                    Thread.sleep(800);
                                    // Sets the step counter to 5 after all four steps. checkLock
                                    // sets it to 0 or 1 at the start.
                                    BleDataUtils.one_cur_step_cnt=5;
                                    BleDataUtils.Specialflag = false;

                                } catch (InterruptedException e) {
                                    // An interrupt stops the thread with Specialflag still true
                                    // and the counter at whatever checkLock left it.
                                    throw new RuntimeException(e);
                                }
                            }
                        }.start();
                        sDialog.cancel();
                    }
                }).show();
    }

    /**
     * Sends an unlock write (register 1051, value 0) only when the parameters are locked under
     * Modbus with a software version above 115. It sets one_cur_step_cnt to 0 after an unlock, 1
     * when already unlocked, and leaves it unchanged otherwise.
     */
    void checkLock()  //解锁
    {
        byte paramsLockType = BMSDataClass.VersionDataStruct.GetSettingLockedType();//获取参数锁状态
        int tmp = BMSDataClass.VersionDataStruct.GetSoftVersionValue();
        int tmpSoftVersion = tmp & 0xFF;
        if ((paramsLockType == 1) && (1 == BMSDataClass.mMbsProto) && (tmpSoftVersion > 115)) {//如果为已锁定状态  --》解锁
            BleDataUtils.one_cur_step_cnt = 0;
            byte[] senddataTmp = new byte[2];   //buf[2]
            senddataTmp[0] = 0; //buf[3]--0x00:解锁   0x0101:上锁
            senddataTmp[1] = 0; //buf[4]
            byte[] senddata = BMSDataClass.CodingSetDataMsg((short) 1051, senddataTmp);
            // paramIndex is set only for the length of the write call and reset right after, as in
            // the other one-click steps.
            BleDataUtils.paramIndex = 11051;
            BleDataUtils.writeParam(senddata);
            BleDataUtils.paramIndex = 0;
        } else if ((paramsLockType == 0) && (1 == BMSDataClass.mMbsProto) && (tmpSoftVersion > 115)) {//未上锁情况
            BleDataUtils.one_cur_step_cnt=1;
        }
    }
    void fdglbh() {
        // The raw value comes from the live voltage and temperature data, and its unit is defined
        // by BMSDataClass.
        int maxcurt = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
        // Scales to 1.5 times and truncates. For example, 101 gives 151.5, which becomes 151.
        int tmp = (int) (maxcurt * 1.5);
        System.out.println("xxxxxxxxxxxxx "+maxcurt+", temp = "+tmp);
        byte[] value = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            // Modbus wants the value times 100. For example, 150 becomes 15000, which is 58*256 +
            // 152, so value[0] = 152 and value[1] = 58. Values above 65535 would not fit in these
            // two bytes.
            tmp = tmp*100;
            value[0] = (byte) ((tmp % 256));
            value[1] = (byte) ((tmp / 256));
            senddata = BMSDataClass.CodingSetDataMsgB((short) 194, value);
            BleDataUtils.paramIndex = 10194;
        }
        else{
            value[0] = (byte) ((tmp % 256));
            value[1] = (byte) ((tmp / 256));
            // The non-Modbus form sends the scaled value without the times-100 step, on register 8
            // with the standard encoder.
            senddata = BMSDataClass.CodingSetDataMsg((short) 8, value);
            BleDataUtils.paramIndex = 10008;
        }
        BleDataUtils.writeParam(senddata);
        BleDataUtils.paramIndex = 0;
    }
    /**
     * Writes register 195 only under Modbus. In the other protocol nothing is sent and paramIndex
     * is not touched.
     */
    void fdshglz() {
        int tmp = 600;
        System.out.println(" xxxxxxxxxxxxx "+tmp);
        byte[] value = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            // Little-endian 0x0258, which equals the 600 logged just above.
            value[0] = (byte) (0x58);
            value[1] = (byte) 0x02;
            senddata = BMSDataClass.CodingSetDataMsgB((short) 195, value);
            BleDataUtils.paramIndex = 10195;
            BleDataUtils.writeParam(senddata);
            BleDataUtils.paramIndex = 0;
        }
    }
    /**
     * Writes register 196 only under Modbus, with a unit byte followed by the count 60.
     */
    void fdcxglsj() {
        int tmp = 60;
        System.out.println(" xxxxxxxxxxxxx  "+tmp);
        byte[] value = new byte[2];
        byte[] senddata = null;
        if (1 == BMSDataClass.mMbsProto) {
            // The first byte is a unit code, and the second byte carries the count rather than a
            // high-order byte.
            value[0] = (byte) (0x01);//秒为单位
            value[1] = (byte) tmp;
            senddata = BMSDataClass.CodingSetDataMsgB((short) 196, value);
            BleDataUtils.paramIndex = 10196;
            BleDataUtils.writeParam(senddata);
            BleDataUtils.paramIndex = 0;
        }
    }


    /**
     * Confirm dialog shared by sbcq. It sends senddata unchanged on confirm, skipping an empty or
     * null array, and shows a success toast right after the write call returns.
     */
    private void onlyForStatusSettingShowDialog(byte[] senddata) {
        try {
            // The same 400 ms pause as the other dialog helpers, taken on the clicking thread
            // before the dialog appears.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (!ObjectUtils.isEmpty(senddata)) {
                            // The index set by the caller is replaced with SET_PARA_OFFSET for the
                            // write and cleared after it. The caller's value is therefore only in
                            // effect between the tap and the user's choice.
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(senddata);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                }).show();
    }

    /**
     * Same as onlyForStatusSettingShowDialog except for the message text. It serves the four
     * charge and discharge switch buttons.
     */
    private void onlyForStatusSettingShowDialogB(byte[] senddata) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.mos_set_pro) + "\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // ObjectUtils.isEmpty treats both null and a zero-length array as empty,
                        // so nothing is written and no toast appears in those cases.
                        if (!ObjectUtils.isEmpty(senddata)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(senddata);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                }).show();
    }
    /**
     * Blocks the balancing write when parameters are locked under Modbus. Unlike the gates, this
     * check ignores the software version, so versions of 115 and below are blocked too.
     */
    private void showConfirmDialog_start_junheng(byte[] senddata) {
        byte paramsLockType = BMSDataClass.VersionDataStruct.GetSettingLockedType();//获取参数锁状态
        if ((paramsLockType == 1) && (1 == BMSDataClass.mMbsProto)) {
            // When blocked, paramIndex keeps the value li_start_equilibrium set, because no dialog
            // runs to reset it.
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(ParamSettingActivity_new.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_start_jh))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            if (!ObjectUtils.isEmpty(senddata)) {
                                // The same write sequence as the other confirm dialogs: offset
                                // index, write, reset to 0, success toast.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(senddata);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    }).show();
        }
    }
}
