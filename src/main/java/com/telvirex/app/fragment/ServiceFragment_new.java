/*
 * Service page for a battery management unit reached over BLE. It shows version, protocol and
 * protection values read from the shared BMSDataClass structures, and sends control frames through
 * BleDataUtils.writeParam after the user confirms in a dialog. The stored "appflag" (0, 1 or 2)
 * and BMSDataClass.mMbsProto decide which rows and buttons appear, and each click handler checks
 * MyApplication.mBleConnectedState before it sends anything. EventBus messages drive the page:
 * "ble_connect" sets the connection state and clears values, "0x11" refreshes them, and progress
 * keys add lines to the progress dialogs that one_curpress() and tmp_fault() must have built
 * first. The static half asks the device for its event log, checks the reassembled reply, turns
 * each 8-byte record into a timed text line and appends it to logText for sharing. If the log tag
 * is still pending, it sends the request again after 5 s.
 */
package com.telvirex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.BatteryDetailActivity_new;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.ParamSettingActivity_new;
import com.telvirex.app.adapter.CompanyAdapter;
import com.telvirex.app.adapter.ServiceOnlineAdapter;
import com.telvirex.app.bean.AdCoTable;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.bean.OnlineSupportTable;
import com.telvirex.app.bean.ParamsSettingPWTable;
import com.telvirex.app.popup.IncreaseCurrentPopup;
import com.telvirex.app.popup.ParamsCheckPopup;
import com.telvirex.app.popup.ShareLogPopup_new;
import com.telvirex.app.popup.TmpFault;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.JsonTools;
import com.telvirex.app.util.LocalLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle runs in this order: initView registers the connectivity receiver on the host
 * activity; each onResume registers with EventBus if needed and re-applies the appflag styling
 * through initData; onDestroy unregisters the receiver. Per-instance state is the bound views, the
 * two progress dialogs with their transcript TextViews, the cached appflag and the tap counter.
 * The log-reading fields and methods near the end are static, so every instance shares them.
 */
public class ServiceFragment_new extends BaseFragment
{

    /**
     * Prefix for the LocalLog.write entries made by the click handlers and by the static
     * handleLog.
     */
    private static String TAG = "ServiceFragment_new ";
    @BindView(R.id.rl_xhcs)
    RelativeLayout rl_xhcs;
    @BindView(R.id.rl_scpc)
    RelativeLayout rl_scpc;
    @BindView(R.id.rl_bootbb)
    RelativeLayout rl_bootbb;
    @BindView(R.id.rl_canbaud)
    RelativeLayout rl_canbaud;
    @BindView(R.id.rl_485xx)
    RelativeLayout rl_485xx;
    @BindView(R.id.rl_485baud)
    RelativeLayout rl_485baud;
    @BindView(R.id.rl_485add)
    RelativeLayout rl_485add;
    @BindView(R.id.rl_canxx)
    RelativeLayout rl_canxx;
    @BindView(R.id.rl_dlxl)
    RelativeLayout rl_dlxl;
    @BindView(R.id.rl_dtcm)
    RelativeLayout rl_dtcm;
    @BindView(R.id.rl_dtqy)
    RelativeLayout rl_dtqy;
    @BindView(R.id.rl_ajhx)
    RelativeLayout rl_ajhx;
    @BindView(R.id.rl_dydj)
    RelativeLayout rl_dydj;
    @BindView(R.id.rl_dwgj)
    RelativeLayout rl_dwgj;
    @BindView(R.id.rl_gwgj)
    RelativeLayout rl_gwgj;
    @BindView(R.id.rl_xmsj)
    RelativeLayout rl_xmsj;
    @BindView(R.id.rl_cdgl)
    RelativeLayout rl_cdgl;
    /**
     * The restart button and the four switch buttons below map to sbcq, fdxh, cdxh, fddk and cddk.
     * initData hides all five in appflag 1, and refreshUI picks the four switch buttons'
     * visibility from the device type and protocol.
     */
    @BindView(R.id.bt_device_restart)
    Button bt_device_restart;
    @BindView(R.id.bt_dischgon)
    Button bt_dischgon;
    @BindView(R.id.bt_chgon)
    Button bt_chgon;
    @BindView(R.id.bt_dischgoff)
    Button bt_dischgoff;
    @BindView(R.id.bt_chgoff)
    Button bt_chgoff;


    /**
     * resetUI sets these two header texts to an empty string, while the value fields further down
     * get the R.string.sjnull placeholder instead.
     */
    @BindView(R.id.tv_gjsjtime)
    TextView tv_gjsjtime;
    @BindView(R.id.tv_pyname)
    TextView tv_pyname;

    @BindView(R.id.tv_gjbbvalue)
    TextView tv_gjbbvalue;
    @BindView(R.id.tv_dlxl_value)
    TextView tv_dlxl_value;

    @BindView(R.id.tv_snxl_value)
    TextView tv_snxl_value;
    @BindView(R.id.tv_bootbb_value)
    TextView tv_bootbb_value;
    @BindView(R.id.tx_yjbb_value)
    TextView tx_yjbb_value;
    @BindView(R.id.tv_scpc_value)
    TextView tv_scpc_value;
    @BindView(R.id.tv_485xx_value)
    TextView tv_485xx_value;
    @BindView(R.id.tv_485baudvalue)
    TextView tv_485baudvalue;
    @BindView(R.id.tv_485addvalue)
    TextView tv_485addvalue;
    @BindView(R.id.tv_canxx_value)
    TextView tv_canxx_value;
    @BindView(R.id.tv_canbaud_value)
    TextView tv_canbaud_value;
    @BindView(R.id.tv_dydj_value)
    TextView tv_dydj_value;
    @BindView(R.id.tv_dtcm_value)
    TextView tv_dtcm_value;
    @BindView(R.id.tv_dtqy_value)
    TextView tv_dtqy_value;
    @BindView(R.id.tv_dwgj_value)
    TextView tv_dwgj_value;
    @BindView(R.id.tv_gwgj_value)
    TextView tv_gwgj_value;
    @BindView(R.id.tv_ajhx_value)
    TextView tv_ajhx_value;

    @BindView(R.id.tv_xmsj_value)
    TextView tv_xmsj_value;

    @BindView(R.id.tv_cdgl_value)
    TextView tv_cdgl_value;
    @BindView(R.id.tv_xhcs_value)
    TextView tv_xhcs_value;
    /**
     * In appflag 1 and 2, initData gives rl_ckgd a gray background and ll_csrz2 the larger gray
     * background. In appflag 0, refreshUI turns ll_csrz2 white or gray depending on whether
     * mMbsProto is non-zero.
     */
    @BindView(R.id.rl_ckgd)
    RelativeLayout rl_ckgd;
    @BindView(R.id.ll_csrz2)
    LinearLayout ll_csrz2;
    @BindView(R.id.v_bk)
    View v_bk;
    /**
     * In appflag 2, initData hides this whole container of device-function buttons, instead of
     * hiding the buttons one by one as it does for appflag 1.
     */
    @BindView(R.id.ll_bcufun)
    LinearLayout ll_bcufun;
    /**
     * Shown or hidden by the device-type chain in refreshUI. A confirmed click in its popup opens
     * the progress dialog through one_curpress.
     */
    @BindView(R.id.bt_increase_current)
    Button bt_increase_current;
    @BindView(R.id.bt_equilibriumon)
    Button bt_equilibriumon;

    @BindView(R.id.rl_yjbb)
    RelativeLayout rl_yjbb;
    @BindView(R.id.tv_rzfx)
    TextView tv_rzfx;
    /**
     * Hidden in appflag 1. Its handler does nothing unless the protocol is 1.
     */
    @BindView(R.id.tmp_fault_check_setting)
    Button tmp_fault_check_setting;
    private RequestOptions options = new RequestOptions();

    private SweetAlertDialog pDialog;
    private List<AdCoTable> list = new ArrayList<>();
    private HashMap<Integer, String> iconMap = new HashMap<>();
    private List<OnlineSupportTable> serviceList = new ArrayList<>();
    private NetworkStateBroadcastReceiver broadcastReceiver;
    private ServiceOnlineAdapter servieAdapter;
    private CompanyAdapter adapter;
    /**
     * Set to true by a "ble_connect" event with value "1" and to false by value "0". The click
     * handlers test MyApplication.mBleConnectedState instead of this field.
     */
    private boolean connectedfalg;
    /**
     * Created by one_curpress. A "cursucc" event cancels it after appending the success line.
     */
    SweetAlertDialog one_cur_Dialog = null;
    /**
     * Created by tmp_fault. onMessageEvent cancels it when BleDataUtils.tmponeclickin becomes 1 or
     * 2.
     */
    SweetAlertDialog tmp_fault_Dialog = null;
    private boolean cjms = false;
    /**
     * The progress transcript inside one_cur_Dialog. It is null until one_curpress runs, and each
     * progress key handled in onMessageEvent appends one line to it.
     */
    TextView one_cur_contextText = null;
    /**
     * The progress transcript inside tmp_fault_Dialog. It is null until tmp_fault runs.
     */
    TextView tmp_fault_contextText = null;
    /**
     * Assigned as a side effect of the appflag initializer on the next line, so it is non-null
     * from construction on. refreshUI and several click handlers re-read appflag through it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Read once at construction, with 0 when the key is absent. initData and onTvCsszClicked use
     * this cached value. refreshUI, onBatteryDetailActivity_new and onTvGzsbClicked re-read the
     * preference first and overwrite it.
     */
    int appflag = (sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext())).getInt("appflag", 0);

    private boolean firstIntoFlag = true;//第一次进入此手机

    // 连续点击计时与计数
    long t = 0L;
    int c = 0;

    @Override
    public int getLayoutId()
    {
        // The layout that the bound views above must exist in.
        return R.layout.service_layout_new;
    }

    @Override
    public void initView()
    {
        // Configures the Glide request options to crop images to the center.
        options.centerCrop();

        // The receiver reacts to connectivity-change broadcasts by re-applying initData. It is
        // registered on the host activity, so onDestroy must unregister it from that same
        // activity.
        broadcastReceiver = new NetworkStateBroadcastReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        //注册
        getActivity().registerReceiver(broadcastReceiver, filter);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume runs on every return to the page, and EventBus throws when one subscriber is
        // registered twice, so the call is guarded.
        if (!EventBus.getDefault().isRegistered((this)))
        {
            EventBus.getDefault().register(this);
        }
        // Re-applies the appflag styling each time the page is resumed. Live values come only from
        // refreshUI on a "0x11" event.
        initData();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }


    /**
     * ThreadMode.MAIN delivers events on the UI thread, which this handler needs because every
     * branch touches views or dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent)
    {
        switch (messageEvent.getKey())
        {
            case "ble_connect":
                // Only the exact strings "1" and "0" change state. Any other value leaves
                // connectedfalg and the displayed values as they are.
                if (StringUtils.equals("1", messageEvent.getValue()))
                {
                    connectedfalg = true;
                }
                else if (StringUtils.equals("0", messageEvent.getValue()))
                {
                    connectedfalg = false;
                    // On disconnect, every value field goes back to the placeholder so stale
                    // readings are not left on screen.
                    resetUI();
                }

                break;
            case "0x11":
                // A "0x11" event means the shared BMSDataClass structures hold new data, so
                // refreshUI copies them into the views.
                refreshUI();
                break;
        }

        {
            // This chain runs after the switch for every event. The "lock", "cur1", "cur2",
            // "scval", "curtime", "cursucc" and "curfaill" keys expect one_curpress() to have
            // created one_cur_contextText beforehand.
            if (StringUtils.equals("lock", messageEvent.getKey()))
            {
                String curnowtxt = "";
                // Each progress key reads the current transcript, adds a newline and one localized
                // tip, and writes it back, so the dialog shows a growing list of steps. The tip
                // strings are resolved through InfoActivity_YY.getAcitvity() rather than this
                // fragment.
                curnowtxt = one_cur_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip0);
                one_cur_contextText.setText(curnowtxt);
            }
            else if (StringUtils.equals("cur1", messageEvent.getKey()))
            {
                String curnowtxt = "";
                curnowtxt = one_cur_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip1);
                one_cur_contextText.setText(curnowtxt);
            }
            else if (StringUtils.equals("cur2", messageEvent.getKey()))
            {
                String curnowtxt = "";
                curnowtxt = one_cur_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip2);
                one_cur_contextText.setText(curnowtxt);
            }
            else if (StringUtils.equals("scval", messageEvent.getKey()))
            {
                String curnowtxt = "";
                curnowtxt = one_cur_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip6);
                one_cur_contextText.setText(curnowtxt);
            }
            else if (StringUtils.equals("curtime", messageEvent.getKey()))
            {
                String curnowtxt = "";
                curnowtxt = one_cur_contextText.getText().toString();

                boolean isO1 = false;
                // isO1 becomes true when the device serial number is longer than four characters
                // and starts with a fixed four-character prefix. For example, a serial of exactly
                // four characters skips the prefix test and falls through to isOM().
                if (BMSDataClass.VersionDataStruct.GetDevSn().length() > 4)
                {
                    String snCh = BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4);
                    isO1 = (snCh.equals("0009")) ? true : false;
                }
                if (!isO1)
                {
                    if (BMSDataClass.VersionDataStruct.isOM())
                    {
                        isO1 = true;
                    }
                }
                // The "curtime" step shows tip3 for ordinary devices and tip7 for those matched
                // above.
                if (!isO1)
                {
                    curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip3);
                }
                else
                {
                    curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip7);
                }

                one_cur_contextText.setText(curnowtxt);
            }
            else if (StringUtils.equals("cursucc", messageEvent.getKey()))
            {
                String curnowtxt = "";
                curnowtxt = one_cur_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip4);
                one_cur_contextText.setText(curnowtxt);
                // Success is the only progress key that closes the dialog. Failure below appends
                // its line and leaves the dialog open.
                one_cur_Dialog.cancel();
            }
            else if (StringUtils.equals("curfaill", messageEvent.getKey()))
            {
                String curnowtxt = "";
                curnowtxt = one_cur_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip5);
                one_cur_contextText.setText(curnowtxt);
            }

            // These flag checks do not depend on the event key, so any event, even "0x11", can act
            // on them. They expect tmp_fault() to have created tmp_fault_contextText and
            // tmp_fault_Dialog. Each flag is reset to 0 after use, so one raised flag is handled
            // once.
            if (BleDataUtils.tmp_fault_in == 1)
            {
                String curnowtxt = "";
                curnowtxt = tmp_fault_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip8);
                tmp_fault_contextText.setText(curnowtxt);
                BleDataUtils.tmp_fault_in = 0;
            }
            // A value of 1 closes the dialog with no extra line. Because this branch resets the
            // flag to 0 first, a 1 never reaches the test for 2 below.
            if (BleDataUtils.tmponeclickin == 1)
            {
                BleDataUtils.tmponeclickin = 0;
                tmp_fault_Dialog.cancel();
            }

            // A value of 2 adds the tip9 line and then closes the dialog.
            if (BleDataUtils.tmponeclickin == 2)
            {
                String curnowtxt = "";
                curnowtxt = tmp_fault_contextText.getText().toString();

                curnowtxt += "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip9);
                tmp_fault_contextText.setText(curnowtxt);
                BleDataUtils.tmponeclickin = 0;
                tmp_fault_Dialog.cancel();
            }
        }


    }

    /**
     * Registered in initView for connectivity changes. A broadcast that arrives before the views
     * are bound is ignored, because rl_xhcs is still null then.
     */
    public class NetworkStateBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (rl_xhcs != null)
            {
                initData();
            }
        }
    }

    /**
     * Fills this.list from the cached JSON under "start_adCo_list", keeping only the entries for
     * the current language.
     */
    public void loadAdCoList()
    {
        String json = SPStaticUtils.getString("start_adCo_list");
        if (!TextUtils.isEmpty(json))
        {
            List<AdCoTable> adCoList = JsonTools.jsonToList(json, AdCoTable.class);
            // A missing cache, an empty string, or a parse that yields no entries leaves the
            // existing list untouched rather than clearing it.
            if (adCoList != null && adCoList.size() > 0)
            {
                this.list.clear();
                for (AdCoTable table : adCoList)
                {
                    // An entry is kept only when its isIs_english flag equals
                    // MyApplication.isEnglish. With both languages in the cache, for example, only
                    // one language's rows end up in the list.
                    if (table.isIs_english() == MyApplication.isEnglish)
                    {
                        this.list.add(table);
                    }
                }
            }
        }
    }

    /**
     * Saves the full, unfiltered list first and then filters the in-memory copy. A later
     * loadAdCoList can therefore filter the saved list again for whichever language is current
     * then.
     */
    public void updateAdCoList(List<AdCoTable> list)
    {
        SPStaticUtils.put("start_adCo_list", JsonTools.bean2Json(list));
        this.list.clear();
        for (AdCoTable table : list)
        {
            if (table.isIs_english() == MyApplication.isEnglish)
            {
                this.list.add(table);
            }
        }
    }

    /**
     * Applies the fixed styling for the reduced modes. appflag 0 is left to the layout defaults
     * and to refreshUI, which styles that mode from live data.
     */
    private void initData()
    {
        // appflag 1 grays most rows but marks rl_scpc cyan. It hides the divider v_bk, the restart
        // and balancing buttons, the four charge/discharge switch buttons and the
        // temperature-fault button, so this mode cannot send any of those commands.
        if (appflag == 1)
        {
            rl_xhcs.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_scpc.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
            rl_bootbb.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_yjbb.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_485xx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_485baud.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_485add.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_canxx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_canbaud.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_dydj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_cdgl.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_ajhx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_xmsj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_ckgd.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            ll_csrz2.setBackgroundResource(R.drawable.bg_circle_gray_14_nowit);
            v_bk.setVisibility(View.GONE);
            bt_device_restart.setVisibility(View.GONE);
            bt_equilibriumon.setVisibility(View.GONE);
            bt_dischgon.setVisibility(View.GONE);
            bt_chgon.setVisibility(View.GONE);
            bt_dischgoff.setVisibility(View.GONE);
            bt_chgoff.setVisibility(View.GONE);
            tmp_fault_check_setting.setVisibility(View.GONE);
        }
        else if (appflag == 2)
        {
            rl_xhcs.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_bootbb.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_yjbb.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_485xx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_485baud.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_485add.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_canxx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_canbaud.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_dtcm.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_dtqy.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_dydj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_gwgj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_dwgj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_cdgl.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_ajhx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_xmsj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            rl_ckgd.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
            ll_csrz2.setBackgroundResource(R.drawable.bg_circle_gray_14_nowit);
            v_bk.setVisibility(View.GONE);
            ll_bcufun.setVisibility(View.GONE);
        }
    }


    /**
     * Called on a "ble_connect" event with value "0". It puts the placeholder into every value
     * field but leaves backgrounds and button visibility as the last refreshUI set them.
     */
    public void resetUI()
    {
        tv_gjsjtime.setText("");
        tv_pyname.setText("");
        tv_scpc_value.setText(R.string.sjnull);
        tv_snxl_value.setText(R.string.sjnull);
        tv_bootbb_value.setText(R.string.sjnull);
        tx_yjbb_value.setText(R.string.sjnull);
        tv_gjbbvalue.setText(R.string.sjnull);
        tv_485xx_value.setText(R.string.sjnull);
        tv_485baudvalue.setText(R.string.sjnull);
        tv_485addvalue.setText(R.string.sjnull);
        tv_canxx_value.setText(R.string.sjnull);
        tv_canbaud_value.setText(R.string.sjnull);
        tv_dlxl_value.setText(R.string.sjnull);
        tv_dtcm_value.setText(R.string.sjnull);
        tv_dtqy_value.setText(R.string.sjnull);
        tv_dydj_value.setText(R.string.sjnull);
        tv_gwgj_value.setText(R.string.sjnull);
        tv_dwgj_value.setText(R.string.sjnull);
        tv_cdgl_value.setText(R.string.sjnull);
        tv_ajhx_value.setText(R.string.sjnull);
        tv_xmsj_value.setText(R.string.sjnull);
        tv_xhcs_value.setText(R.string.sjnull);
    }

    /**
     * Copies the current BMSDataClass values into the views. It re-reads appflag first, so a mode
     * change saved elsewhere takes effect on the next "0x11" event.
     */
    public void refreshUI()
    {
        appflag = sharedPreferences.getInt("appflag", 0);

        // appflag 0 shows the full set. The basic fields are filled for every protocol, and the
        // extended fields only when mMbsProto is non-zero.
        if (appflag == 0)
        {
            tv_xhcs_value.setText(BMSDataClass.GetReturn.GetRecycleCnt());
            tv_dtcm_value.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V() + "V");
            tv_dtqy_value.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V() + "V");
            tv_gwgj_value.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue() + "℃");
            tv_dwgj_value.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue() + "℃");
            tv_snxl_value.setText(BMSDataClass.VersionDataStruct.GetDevSn());
            tv_gjbbvalue.setText(BMSDataClass.VersionDataStruct.GetSoftVersion());
            tv_dlxl_value.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
            tv_pyname.setText(BMSDataClass.VersionDataStruct.GetProductName());
            tv_bootbb_value.setText(BMSDataClass.VersionDataStruct.GetBootVersion());
            tx_yjbb_value.setText(BMSDataClass.VersionDataStruct.GetHardVersion());
            // The extended rows (date, RS485, CAN, sleep and charge-current values) are filled and
            // marked cyan. In the else branch they show the placeholder on gray, which keeps the
            // text and the background in step for each row.
            if (BMSDataClass.mMbsProto != 0)
            {
                tv_gjsjtime.setText(BMSDataClass.VersionDataStruct.GetVerBuildCoding());
                tv_scpc_value.setText(BMSDataClass.VersionDataStruct.GetProductDate());
                tv_485xx_value.setText(BMSDataClass.VolTmpDataStruct.GetRS485Proto());
                tv_485baudvalue.setText(BMSDataClass.VolTmpDataStruct.GetRS485Baut());
                // Formats BleDataUtils.saAdd as two hex digits and parses them back as base 16, so
                // the address is shown in decimal. For example, 0x0A becomes "0A" and then 10.
                tv_485addvalue.setText("" + Integer.parseInt(String.format("%02X", BleDataUtils.saAdd), 16));
                tv_canxx_value.setText(BMSDataClass.VolTmpDataStruct.GetCanProto());
                tv_canbaud_value.setText(BMSDataClass.VersionDataStruct.GetCanBaut());
                tv_dydj_value.setText(BMSDataClass.VolTmpDataStruct.GetUvSleepWarn_V() + "V");
                tv_ajhx_value.setText(BMSDataClass.VolTmpDataStruct.GetManuWakeup());
                tv_xmsj_value.setText(BMSDataClass.VolTmpDataStruct.GetAutoSleepMode() + "S");
                tv_cdgl_value.setText(BMSDataClass.WarnStruct.GetOverChrgCEnterValue() + "A");

                // The serial number uses size 12 here and size 10 in the else branch.
                tv_snxl_value.setTextSize(12);
                rl_scpc.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_485xx.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_485baud.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_485add.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_canxx.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_canbaud.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_dydj.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_ajhx.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_xmsj.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                rl_cdgl.setBackgroundResource(R.drawable.bg_circle_cyan_10_nowit);
                ll_csrz2.setBackgroundResource(R.drawable.bg_circle_white_14_nowit);
            }
            else
            {
                tv_snxl_value.setTextSize(10);
                tv_gjsjtime.setText("");
                tv_scpc_value.setText(R.string.sjnull);
                rl_scpc.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_485xx_value.setText(R.string.sjnull);
                rl_485xx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_485baudvalue.setText(R.string.sjnull);
                rl_485baud.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_485addvalue.setText(R.string.sjnull);
                rl_485add.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_canxx_value.setText(R.string.sjnull);
                rl_canxx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_canbaud_value.setText(R.string.sjnull);
                rl_canbaud.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_dydj_value.setText(R.string.sjnull);
                rl_dydj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_ajhx_value.setText(R.string.sjnull);
                rl_ajhx.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_xmsj_value.setText(R.string.sjnull);
                rl_xmsj.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                rl_cdgl.setBackgroundResource(R.drawable.bg_circle_gray_10_nowit);
                tv_cdgl_value.setText(R.string.sjnull);
                ll_csrz2.setBackgroundResource(R.drawable.bg_circle_gray_14_nowit);
            }

            // The button set comes from the first match in this chain. The device types tested
            // first get the four switch buttons without the increase-current button. An older O2
            // build, which GetisVersion(133, "<") selects, gets only increase-current. Protocol 0
            // gets none of them, and every other device gets all five.
            if (BMSDataClass.VersionDataStruct.is8S400AZC() || BMSDataClass.VersionDataStruct.isMlr() || BMSDataClass.VersionDataStruct.isRly())
            {
                bt_increase_current.setVisibility(View.GONE);
                bt_dischgon.setVisibility(View.VISIBLE);
                bt_chgon.setVisibility(View.VISIBLE);
                bt_dischgoff.setVisibility(View.VISIBLE);
                bt_chgoff.setVisibility(View.VISIBLE);
            }
            else if (BMSDataClass.VersionDataStruct.isO2() && BMSDataClass.VersionDataStruct.GetisVersion(133, "<"))
            {
                bt_dischgon.setVisibility(View.GONE);
                bt_chgon.setVisibility(View.GONE);
                bt_dischgoff.setVisibility(View.GONE);
                bt_chgoff.setVisibility(View.GONE);
                bt_increase_current.setVisibility(View.VISIBLE);
            }
            else if (BMSDataClass.mMbsProto == 0)
            {
                bt_dischgon.setVisibility(View.GONE);
                bt_chgon.setVisibility(View.GONE);
                bt_dischgoff.setVisibility(View.GONE);
                bt_chgoff.setVisibility(View.GONE);
                bt_increase_current.setVisibility(View.GONE);
            }
            else
            {
                bt_dischgon.setVisibility(View.VISIBLE);
                bt_chgon.setVisibility(View.VISIBLE);
                bt_dischgoff.setVisibility(View.VISIBLE);
                bt_chgoff.setVisibility(View.VISIBLE);
                bt_increase_current.setVisibility(View.VISIBLE);
            }
        }
        else if (appflag == 1)
        {
            tv_gjsjtime.setText(BMSDataClass.VersionDataStruct.GetVerBuildCoding());
            tv_scpc_value.setText(BMSDataClass.VersionDataStruct.GetProductDate());
            tv_snxl_value.setText(BMSDataClass.VersionDataStruct.GetDevSn());
            tv_gjbbvalue.setText(BMSDataClass.VersionDataStruct.GetSoftVersion());
            tv_dlxl_value.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
            tv_dtcm_value.setText(BMSDataClass.WarnStruct.GetOverVolEnterValue_V() + "V");
            tv_dtqy_value.setText(BMSDataClass.WarnStruct.GetUnderVolEnterValue_V() + "V");
            tv_gwgj_value.setText(BMSDataClass.WarnStruct.GetDischargeOverTmpEnterValue() + "℃");
            tv_dwgj_value.setText(BMSDataClass.WarnStruct.GetDischargeUnderTmpEnterValue() + "℃");
        }
        else if (appflag == 2)
        {
            tv_gjsjtime.setText(BMSDataClass.VersionDataStruct.GetVerBuildCoding());
            tv_scpc_value.setText(BMSDataClass.VersionDataStruct.GetProductDate());
            tv_snxl_value.setText(BMSDataClass.VersionDataStruct.GetDevSn());
            tv_gjbbvalue.setText(BMSDataClass.VersionDataStruct.GetSoftVersion());
            tv_dlxl_value.setText(BMSDataClass.VolTmpDataStruct.GetShuntGain());
        }
    }

    /**
     * Pairs with the registerReceiver call in initView. The null check covers a fragment that was
     * destroyed before initView ran.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (broadcastReceiver != null)
        {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 电池详情
     */
    @OnClick(2131297864)
    public void onBatteryDetailActivity_new()
    {

        // Bound through a raw resource id in its annotation. Only appflag 0 opens the battery
        // detail screen, and the other modes ignore the click without any message.
        appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag == 0)
        {
            if (!MyApplication.mBleConnectedState)
            {
                LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                return;
            }
            else
            {
                Intent intent = new Intent(getContext(), BatteryDetailActivity_new.class);
                getContext().startActivity(intent);
            }
        }

    }

    /**
     * Starts an event-log read and opens the share popup. Only appflag 0 with a live BLE link gets
     * past the checks below.
     */
    @OnClick(2131298044)
    public void onTvGzsbClicked()
    {
        appflag = sharedPreferences.getInt("appflag", 0); // 第二个参数是默认值，如果不存在该键值对则返回默认值

        if (appflag == 0)
        {
            if (!MyApplication.mBleConnectedState)
            {
                LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                return;
            }

            // With protocol 0 nothing is requested and no popup appears.
            if (BMSDataClass.mMbsProto == 0)
            {
                return;
            }
            else if (1 == BMSDataClass.mMbsProto)
            {
                BleDataUtils.paramIndex = 40001;
                flag_RecLog = 0;
                logdebug = 0;
                BleDataUtils.logListTemp.clear();
                list1.clear();
                logText = "";
                logGetsuccuse = false;
                sendCmdLOG();
            }
            {
                ShareLogPopup_new popup = new ShareLogPopup_new(getActivity());

                new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .setPopupCallback(new XPopupCallback()
                        {
                            @Override
                            public void onShow()
                            {

                                popup.getPopupContentView().findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener()
                                {

                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The shared text is logText as it is when Confirm is
                                        // pressed. If handleLog has not yet parsed a valid reply,
                                        // the share carries whatever has been appended so far,
                                        // which may be nothing.
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, logText);

                                        shareIntent.setType("text/plain");
                                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_bms_data)));
                                    }
                                });
                            }

                            @Override
                            public void onDismiss()
                            {
                            }
                        }).asCustom(popup).show();
            }
        }

    }

    /**
     * Fetches the parameter-access code from a remote table, stores it in the default preferences,
     * then opens ParamsCheckPopup with both the device password and that code. Every outcome of
     * the query ends at the same popup.
     */
    private void enter_factorhard_coulom()
    {
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // The device password is read before the asynchronous query starts, so the popup receives
        // the value from the time of the click.
        String drivePw = BMSDataClass.VersionDataStruct.GetDevPwd();

        {

            BmobQuery<ParamsSettingPWTable> bmobQuery = new BmobQuery<ParamsSettingPWTable>();
            bmobQuery.setSQL("select * from ParamsSettingPWTable where params_flag = ?");
            bmobQuery.setPreparedParams(new Object[]{"0"});
            // Runs a prepared SQL query for rows whose params_flag is "0". The listener's done()
            // receives either results or a BmobException.
            bmobQuery.doSQLQuery("select * from ParamsSettingPWTable where params_flag = ?", new SQLQueryListener<ParamsSettingPWTable>()
            {
                @Override
                public void done(BmobQueryResult<ParamsSettingPWTable> bmobQueryResult, BmobException e)
                {
                    //此句代表请求结束
                    System.out.println("0531" + e);
                    if (e == null)
                    {
                        List<ParamsSettingPWTable> paramsSettingPWTableLists = bmobQueryResult.getResults();
                        System.out.println("0531" + paramsSettingPWTableLists);
                        if (paramsSettingPWTableLists != null && paramsSettingPWTableLists.size() > 0)
                        {
                            String board_psw = "0";
                            // When several rows match, each pass overwrites board_psw, so the last
                            // row's password is the one saved.
                            for (ParamsSettingPWTable ParamsSettingPWTables : paramsSettingPWTableLists)
                            {
                                board_psw = ParamsSettingPWTables.getBoard_password();
                            }
                            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                            SharedPreferences.Editor editor = defaultPreferences.edit();
                            editor.putString("paramsSettingSuperCode", board_psw);
                            editor.apply();
                        }
                        else
                        {
                            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                            SharedPreferences.Editor editor = defaultPreferences.edit();
                            editor.putString("paramsSettingSuperCode", "7788");
                            editor.apply();
                        }

                    }
                    else
                    {
                        // The query failed: the same fallback is stored and a long toast reports
                        // the network failure.
                        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                        SharedPreferences.Editor editor = defaultPreferences.edit();
                        editor.putString("paramsSettingSuperCode", "7788");
                        editor.apply();
                        Toast.makeText(ServiceFragment_new.this.getContext(), "网络未连接,请关闭此弹窗并重新输入密码", Toast.LENGTH_LONG).show();
                    }
                    // When the fragment is detached by the time the callback runs, no popup is
                    // built, but the preference has already been updated.
                    if (getActivity() == null)
                    {
                        return;
                    }
                    // The popup is built once the query has stored its result, so it compares
                    // against the code just fetched.
                    SharedPreferences defaultMMKV = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());

                    // The default here equals the fallback written above. Because apply() updates
                    // the in-memory preferences at once, this read sees the value just stored.
                    String superCode = defaultMMKV.getString("paramsSettingSuperCode", "7788");


                    // The popup is given the device password and the stored code; it is created
                    // only after the code has been stored.
                    ParamsCheckPopup popup = new ParamsCheckPopup(getActivity(), drivePw, superCode);

                    new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                            .setPopupCallback(new XPopupCallback()
                            {
                                @Override
                                public void onShow()
                                {
                                }

                                @Override
                                public void onDismiss()
                                {
                                }
                            }).asCustom(popup).show();
                }
            });

        }


    }

    /**
     * The BLE check applies to every mode. appflag 0 opens the parameter screen directly, while
     * appflag 1 and any other value go through the code-check popup in enter_factorhard_coulom.
     */
    @OnClick(R.id.tv_cssz)
    public void onTvCsszClicked()
    {
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        if (appflag == 0)
        {
            startActivity(new Intent(getContext(), ParamSettingActivity_new.class));
        }
        else if (appflag == 1)
        {
            enter_factorhard_coulom();
        }
        else
        {
            enter_factorhard_coulom();
        }
    }


    /**
     * Five taps on the row, each within 1 s of the previous one, flip
     * BleDataUtils.construction_date. Tap 1 starts the timer with c = 1, taps 2 to 4 only raise c
     * and return, and tap 5 (c = 5) flips the flag and resets t and c.
     */
    @OnClick(R.id.rl_dlxl)
    void constructionDate()
    {

        if (t == 0)
        {
            t = System.currentTimeMillis();
            c++;
        }
        else if (System.currentTimeMillis() - t <= 1000)
        {//点击间隔达到要求：1s 内点击
            t = System.currentTimeMillis();
            c++;
            if (c < 2) return;

            if (c >= 2 && c < 5)
            {
                return;
            }

            // The flip is a plain toggle, so a second run of five quick taps restores the previous
            // value.
            BleDataUtils.construction_date = !BleDataUtils.construction_date;

            t = 0;
            c = 0;
        }
        else
        {
            //设定间隔之外再次点击，应重置，形成新的点击事件
            t = 0;
            c = 0;
        }

    }


    /**
     * 开启静态均衡
     */
    @OnClick(R.id.bt_equilibriumon)
    void li_start_equilibrium()
    {
        // Static balancing request. It builds a two-byte little-endian value from
        // MinVol_equilibrium and hands the encoded frame to the confirmation dialog.
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // The initial contents are placeholders. Both protocol branches overwrite both bytes
        // before encoding.
        byte[] dats = {(byte) 0x02, (byte) 0x00};
        int MaxCur = 0;

        // Readings below 1500 are refused with a toast, and nothing is encoded or sent.
        if (MinVol_equilibrium < 1500)
        {
            Toast.makeText(getContext(), getResources().getString(R.string.equilibrium_alarm1), Toast.LENGTH_SHORT).show();
            return;
        }
        else
        {
            // The cast drops the fraction, for example 3300.7 becomes 3300.
            MaxCur = (int) (MinVol_equilibrium);
        }

        byte[] data = null;


        // Little-endian split: 3300 is 0x0CE4, so dats becomes {0xE4, 0x0C}. Protocol 1 encodes it
        // under id 1001 with paramIndex 11001, and the other protocol under id 0x0018 with
        // paramIndex 10024. Both branches use CodingSetDataMsgB.
        if (1 == BMSDataClass.mMbsProto)
        {
            dats[0] = (byte) (MaxCur & 0xFF);
            dats[1] = (byte) ((MaxCur >> 8) & 0xFF);
            data = BMSDataClass.CodingSetDataMsgB((short) 1001, dats);//静态均衡
            BleDataUtils.paramIndex = 11001;
        }
        else
        {
            dats[0] = (byte) (MaxCur & 0xFF);
            dats[1] = (byte) ((MaxCur >> 8) & 0xFF);
            data = BMSDataClass.CodingSetDataMsgB((short) 0x0018, dats);//静态均衡
            BleDataUtils.paramIndex = 10024;
        }

        // The dialog checks the lock state and performs the actual write only when the user
        // confirms.
        showConfirmDialog_start_junheng(data);
    }

    /**
     * 设备重启
     */
    @OnClick(R.id.bt_device_restart)
    void sbcq()
    {
        // Device restart. The encoded frame is only sent after the user confirms in
        // onlyForStatusSettingShowDialogsbcq.
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] data = null;
        // Protocol 1 encodes id 1018 with a zero value, an id that the event-log table labels as a
        // device restart. Other protocols send the literal six-byte frame unchanged.
        if (1 == BMSDataClass.mMbsProto)
        {
            byte CurCtrl_Mosfet[] = new byte[2];
            CurCtrl_Mosfet[0] = 0x00;
            CurCtrl_Mosfet[1] = 0x00;
            data = BMSDataClass.CodingSetDataMsg((short) 1018, CurCtrl_Mosfet);//设备重启
        }
        else
        {
            data = new byte[]{0x3A, 0x00, 0x00, 0x00, 0x00, 0x00};
        }

        // This paramIndex is temporary. The dialog replaces it with SET_PARA_OFFSET for the write
        // on confirm, or with 0 on cancel.
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialogsbcq(data);
    }


    /**
     * 电芯体温接触不良参数设置
     */
    @OnClick(R.id.tmp_fault_check_setting)
    void autotem_fau_Setting()
    {
        // Opens the TmpFault settings popup. Its confirm button opens the progress dialog that
        // onMessageEvent updates from the BleDataUtils.tmp_fault_in and tmponeclickin flags.
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only protocol 1 supports this popup. Other protocols return without any message.
        if (BMSDataClass.mMbsProto != 1)
        {
            return;
        }

        TmpFault popup = new TmpFault(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback()
                {
                    @Override
                    public void onShow()
                    {
                    }

                    @Override
                    public void onDismiss()
                    {
                    }
                }).asCustom(popup).show();
        // The listener is attached after show(). Confirm calls tmp_fault(), which creates the
        // dialog and transcript that the flag checks in onMessageEvent write to, so it must run
        // before those flags are raised.
        popup.setOnConfirmClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tmp_fault();
            }
        });
    }


    /**
     * 大电流管理
     */
    @OnClick(R.id.bt_increase_current)
    public void onTvGltsClicked()
    {
        // Increase-current entry point. It needs a live BLE link, then shows IncreaseCurrentPopup.
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        IncreaseCurrentPopup popup = new IncreaseCurrentPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback()
                {
                    @Override
                    public void onShow()
                    {
                    }

                    @Override
                    public void onDismiss()
                    {
                    }
                }).asCustom(popup).show();
        // Confirm only opens the progress dialog through one_curpress. Progress lines then arrive
        // as the "lock", "cur1", "cur2", "scval", "curtime", "cursucc" and "curfaill" EventBus
        // keys.
        popup.setOnConfirmClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                one_curpress();
            }
        });
    }


    /**
     * Discharge switch off. Protocol 1 sends id 1012 with value {0, 0}; the event-log table labels
     * id 1012 with any value other than 1 as the manual discharge switch being opened. Other
     * protocols send id 0x0012 with {0x02, 0x00}. Each branch sets its own paramIndex before the
     * dialog.
     */
    @OnClick(R.id.bt_dischgoff)
    void fddk()
    {
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        byte CurCtrl_Mosfet[] = new byte[2];

        byte[] data = null;

        if (1 == BMSDataClass.mMbsProto)
        {
            CurCtrl_Mosfet[0] = 0;
            CurCtrl_Mosfet[1] = 0;
            data = BMSDataClass.CodingSetDataMsg((short) 1012, CurCtrl_Mosfet);//放电断开
            BleDataUtils.paramIndex = 11012;
        }
        else
        {
            CurCtrl_Mosfet[0] = 0x02;
            CurCtrl_Mosfet[1] = 0x00;
            data = BMSDataClass.CodingSetDataMsg((short) 0x0012, CurCtrl_Mosfet);//放电断开
            BleDataUtils.paramIndex = 10018;
        }

        onlyForStatusSettingShowDialog_new(data, getResources().getString(R.string.fddk));

    }

    /**
     * Charge switch off, built like fddk. Protocol 1 sends id 1013 with {0, 0}; other protocols
     * send id 0x000B with {0x02, 0x00}. The paramIndex values are 11013 and 10011.
     */
    @OnClick(R.id.bt_chgoff)
    void cddk()
    {
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        byte CurCtrl_Mosfet[] = new byte[2];

        byte[] data = null;

        if (1 == BMSDataClass.mMbsProto)
        {
            CurCtrl_Mosfet[0] = 0;
            CurCtrl_Mosfet[1] = 0;
            data = BMSDataClass.CodingSetDataMsg((short) 1013, CurCtrl_Mosfet);//充电断开
            BleDataUtils.paramIndex = 11013;
        }
        else
        {
            CurCtrl_Mosfet[0] = 0x02;
            CurCtrl_Mosfet[1] = 0x00;
            data = BMSDataClass.CodingSetDataMsg((short) 0x000B, CurCtrl_Mosfet);//充电断开
            BleDataUtils.paramIndex = 10011;

        }


        onlyForStatusSettingShowDialog_new(data, getResources().getString(R.string.cddk));
    }

    /**
     * Discharge switch on. It uses the same ids as fddk, with value 1 in the low byte for both
     * protocols. Value 1 on id 1012 is what the event-log table labels as the switch being closed.
     */
    @OnClick(R.id.bt_dischgon)
    void fdxh()
    {
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        byte CurCtrl_Mosfet[] = new byte[2];

        byte[] data = null;


        if (1 == BMSDataClass.mMbsProto)
        {
            CurCtrl_Mosfet[0] = 1;
            CurCtrl_Mosfet[1] = 0;
            data = BMSDataClass.CodingSetDataMsg((short) 1012, CurCtrl_Mosfet);//放电吸合
            BleDataUtils.paramIndex = 11012;
        }
        else
        {

            CurCtrl_Mosfet[0] = 0x01;
            CurCtrl_Mosfet[1] = 0x00;
            data = BMSDataClass.CodingSetDataMsg((short) 0x0012, CurCtrl_Mosfet);//放电吸合
            BleDataUtils.paramIndex = 10018;

        }

        onlyForStatusSettingShowDialog_new(data, getResources().getString(R.string.fdxh));

    }

    /**
     * Charge switch on. It uses the same ids as cddk, with value 1 in the low byte for both
     * protocols.
     */
    @OnClick(R.id.bt_chgon)
    void cdxh()
    {
        if (!MyApplication.mBleConnectedState)
        {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        byte CurCtrl_Mosfet[] = new byte[2];

        byte[] data = null;


        if (1 == BMSDataClass.mMbsProto)
        {
            CurCtrl_Mosfet[0] = 1;
            CurCtrl_Mosfet[1] = 0;
            data = BMSDataClass.CodingSetDataMsg((short) 1013, CurCtrl_Mosfet);//充电吸合
            BleDataUtils.paramIndex = 11013;
        }
        else
        {
            CurCtrl_Mosfet[0] = 0x01;
            CurCtrl_Mosfet[1] = 0x00;
            data = BMSDataClass.CodingSetDataMsg((short) 0x000B, CurCtrl_Mosfet);//充电吸合
            BleDataUtils.paramIndex = 10011;

        }

        onlyForStatusSettingShowDialog_new(data, getResources().getString(R.string.cdxh));

    }


    /**
     * Builds and shows the increase-current progress dialog. It must run on the UI thread before
     * any progress key arrives, because onMessageEvent appends to one_cur_contextText without
     * checking it.
     */
    public void one_curpress()
    {
        one_cur_Dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        one_cur_Dialog.setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur))
                .showCancelButton(false);
        one_cur_contextText = new TextView(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the transcript spans the dialog's width
        // and grows in height with each line.
        one_cur_contextText.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        one_cur_Dialog.setCustomView(one_cur_contextText);
        // Touching outside does not close the dialog and no cancel button is shown, so only the
        // "cursucc" event closes it.
        one_cur_Dialog.setCanceledOnTouchOutside(false);
        one_cur_Dialog.show();
    }


    /**
     * Builds and shows the temperature-fault progress dialog, with the same layout and close rules
     * as one_curpress. The flag checks in onMessageEvent append to it and close it.
     */
    public void tmp_fault()
    {
        tmp_fault_Dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        tmp_fault_Dialog.setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.wdyh)).showCancelButton(false);
        tmp_fault_contextText = new TextView(getContext());
        tmp_fault_contextText.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        tmp_fault_Dialog.setCustomView(tmp_fault_contextText);
        tmp_fault_Dialog.setCanceledOnTouchOutside(false);
        tmp_fault_Dialog.show();
    }


    /**
     * Confirmation for the increase-current sequence. On confirm it opens the progress dialog and
     * runs four parameter writes on a background thread, 800 ms apart.
     */
    private void onlyForStatusSettingShowDialog_dis()
    {

        try
        {
            // Pauses the calling thread for 400 ms before building the dialog, as every
            // confirmation dialog in this class does.
            Thread.sleep(400);

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.one_upcur))
                .setContentText(getResources().getString(R.string.upcur_tip))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {

                        sweetAlertDialog.cancel();
                        // Cancelling clears paramIndex so that no command stays tagged as pending.
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        // The progress dialog is shown before the thread starts, so the transcript
                        // exists when the steps begin reporting.
                        one_curpress();
                        Thread t = new Thread()
                        {
                            @Override
                            public void run()
                            {
                                super.run();
                                try
                                {
                                    // BleDataUtils.Specialflag stays true for the whole run of
                                    // about 4 s (five 800 ms sleeps). The writes run in a fixed
                                    // order: unlock check, overcurrent-1 value, overcurrent-2
                                    // value, overcurrent-1 delay.
                                    BleDataUtils.Specialflag = true;
                                    Thread.sleep(800);
                                    checkLock();
                                    Thread.sleep(800);
                                    fdglbh();
                                    Thread.sleep(800);
                                    fdshglz();
                                    Thread.sleep(800);
                                    fdcxglsj();
                                    Thread.sleep(800);
                                    // Step count 5 marks the sequence as finished. The step is set
                                    // after the final sleep, so the last write has had 800 ms to
                                    // complete.
                                    BleDataUtils.one_cur_step_cnt = 5;
                                    BleDataUtils.Specialflag = false;
                                }
                                catch (InterruptedException e)
                                {
                                    // run() cannot throw checked exceptions, so an interrupt is
                                    // rethrown unchecked and ends the thread.
                                    throw new RuntimeException(e);
                                }
                            }
                        };
                        t.start();
                        sweetAlertDialog.cancel();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Same dialog and the same timed four-step write sequence as
     * onlyForStatusSettingShowDialog_dis.
     */
    private void onlyForStatusSettingShowDialog_o2()
    {

        try
        {
            Thread.sleep(400);

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.one_upcur))
                .setContentText(getResources().getString(R.string.upcur_tip))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {

                        sweetAlertDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        one_curpress();
                        Thread t = new Thread()
                        {
                            @Override
                            public void run()
                            {
                                super.run();
                                try
                                {
                                    BleDataUtils.Specialflag = true;
                                    Thread.sleep(800);
                                    checkLock();
                                    Thread.sleep(800);
                                    fdglbh();
                                    Thread.sleep(800);
                                    fdshglz();
                                    Thread.sleep(800);
                                    fdcxglsj();
                                    Thread.sleep(800);
                                    BleDataUtils.one_cur_step_cnt = 5;
                                    BleDataUtils.Specialflag = false;
                                }
                                catch (InterruptedException e)
                                {
                                    throw new RuntimeException(e);
                                }
                            }
                        };
                        t.start();
                        sweetAlertDialog.cancel();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Prepares the increase-current sequence. When the device reports it is locked, it sends an
     * unlock write and sets the step count to 0; when it is unlocked, it sets the step count to 1.
     * Both cases require protocol 1 and a software version whose low byte is above 115. Otherwise
     * nothing is sent and one_cur_step_cnt is left as it was.
     */
    void checkLock()
    {
        // 已锁定时先发送解除锁定命令
        if ((byte) (BMSDataClass.VersionDataStruct.GetSettingLockedType() & 0XFF) == 1 && 1 == BMSDataClass.mMbsProto && (BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF) > 115)
        {
            // Sends id 1051 with value {0, 0}, which the event-log table labels as locking turned
            // off.
            BleDataUtils.one_cur_step_cnt = 0;
            byte[] dats = {0, 0};
            byte data[] = BMSDataClass.CodingSetDataMsg((short) 1051, dats);
            // paramIndex carries 11051 only for the duration of writeParam and is cleared straight
            // after.
            BleDataUtils.paramIndex = 11051;

            BleDataUtils.writeParam(data);
            BleDataUtils.paramIndex = 0;
        }
        else if ((byte) (BMSDataClass.VersionDataStruct.GetSettingLockedType() & 0XFF) == 0 && 1 == BMSDataClass.mMbsProto &&(BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF) > 115)
        {
            // Already unlocked, so the first step is skipped by setting the counter to 1.
            BleDataUtils.one_cur_step_cnt = 1;
        }
    }

    
    /*
    * 将放电过流1保护值设置为最大电流的1.5倍
    * */
    void fdglbh()
    {
        byte[] data = null;
        byte[] TmpBuff;
        // temp is 1.5 times the maximum current, with the fraction dropped; for example 101 gives
        // 151.5, which becomes 151.
        int MaxCur = BMSDataClass.VolTmpDataStruct.GetMaxCurt();
        int temp = (int) (1.5 * MaxCur);
        System.out.println("xxxxxxxxxxxxx " + MaxCur + ", temp = " + temp);
        // Protocol 1 sends hundredths: 150 becomes 15000, sent as low byte 15000 % 256 = 152 and
        // high byte 58, and event 194 in the log divides by 100 to show 150.0 A. Two bytes hold 0
        // to 65535, which means temp up to 655 on this branch.
        if (1 == BMSDataClass.mMbsProto)
        {
            MaxCur = temp * 100;
            TmpBuff = new byte[2];
            TmpBuff[0] = (byte) (MaxCur % 256);
            TmpBuff[1] = (byte) (MaxCur / 256);
            data = BMSDataClass.CodingSetDataMsgB((short) 194, TmpBuff);
            BleDataUtils.paramIndex = 10194;
        }
        else
        {
            // Other protocols send temp itself in two bytes under id 0x0008, through
            // CodingSetDataMsg rather than the B encoder.
            TmpBuff = new byte[2];
            TmpBuff[0] = (byte) (temp % 256);
            TmpBuff[1] = (byte) (temp / 256);
            data = BMSDataClass.CodingSetDataMsg((short) 0x0008, TmpBuff);
            BleDataUtils.paramIndex = 10008;
        }


        // As in checkLock, paramIndex is only set while writeParam runs and is reset to 0 straight
        // after.
        BleDataUtils.writeParam(data);
        BleDataUtils.paramIndex = 0;
    }

    /*
     * 设置放电过流2保护值为600A
     * */
    void fdshglz()
    {
        // Protocol 1 only. The bytes {88, 2} form 88 + 2 × 256 = 600 in little-endian order. Event
        // 195 in the log prints this raw value with an A unit.
        System.out.println(" xxxxxxxxxxxxx " + 600);
        byte MaxCur[] = new byte[2];
        byte[] data = null;

        if (1 == BMSDataClass.mMbsProto)
        {
            MaxCur[0] = (byte) (88);
            MaxCur[1] = (byte) (2);
            data = BMSDataClass.CodingSetDataMsgB((short) 195, MaxCur);

            BleDataUtils.paramIndex = 10195;
            BleDataUtils.writeParam(data);
            BleDataUtils.paramIndex = 0;
        }
    }

    /*
     * 设置放电过流1延迟时间为60S
     * */
    void fdcxglsj()
    {
        // Protocol 1 only. The bytes are {1, 60}. In event-log decoding for id 196, a low byte of
        // 1 selects the overcurrent-1 delay, and the high byte is printed as seconds, 60 S here.
        System.out.println(" xxxxxxxxxxxxx  " + 60);
        byte CurCtrl_Mosfet[] = new byte[2];
        byte[] data = null;

        if (1 == BMSDataClass.mMbsProto)
        {
            CurCtrl_Mosfet[0] = 1;
            CurCtrl_Mosfet[1] = (byte) (60);
            data = BMSDataClass.CodingSetDataMsgB((short) 196, CurCtrl_Mosfet);

            BleDataUtils.paramIndex = 10196;
            BleDataUtils.writeParam(data);
            BleDataUtils.paramIndex = 0;
        }
    }

    /**
     * Restart confirmation. On confirm it writes the frame prepared by sbcq; on cancel it sends
     * nothing.
     */
    private void onlyForStatusSettingShowDialogsbcq(byte[] data)
    {

        try
        {
            Thread.sleep(400);

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.conn_mcu_reset_name))
                .setContentText(getResources().getString(R.string.sbcqarm))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {

                        sweetAlertDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        // ObjectUtils.isEmpty is true for a null or zero-length array. In that
                        // case nothing is written, but the dialog still closes.
                        if (!ObjectUtils.isEmpty(data))
                        {
                            // paramIndex carries SET_PARA_OFFSET only during the write. The
                            // success toast appears as soon as writeParam returns; no device reply
                            // is awaited here.
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(data);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }

                        sweetAlertDialog.cancel();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Shared confirmation for the four switch commands. tilestr becomes the dialog title, and
     * confirm writes data exactly as the restart dialog does.
     */
    private void onlyForStatusSettingShowDialog_new(byte[] data, String tilestr)
    {

        try
        {
            Thread.sleep(400);

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        String strGuide = "";

        // The guidance line is added only for devices that are neither O2 nor OM. For those two
        // types the dialog body is empty.
        if (!BMSDataClass.VersionDataStruct.isO2() && !BMSDataClass.VersionDataStruct.isOM())
        {
            strGuide = getResources().getString(R.string.mos_set_pro_new) + "\n";

        }

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText(tilestr)
                .setContentText(strGuide)
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {

                        sweetAlertDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        if (!ObjectUtils.isEmpty(data))
                        {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(data);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }

                        sweetAlertDialog.cancel();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * 静置开启均衡
     */
    private void showConfirmDialog_start_junheng(byte[] data)
    {//均衡静置开启

        // Locked protocol-1 devices get only a toast and nothing is sent. In that case paramIndex
        // keeps the value the caller set (11001 or 10024). Other devices get the 400 ms pause and
        // then a confirmation like the ones above.
        if ((byte) (BMSDataClass.VersionDataStruct.GetSettingLockedType() & 0XFF) == 1 && 1 == BMSDataClass.mMbsProto)
        {
            Toast.makeText(getContext(), getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        }
        else
        {

            try
            {
                Thread.sleep(400);

            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText(getResources().getString(R.string.index_jhkq))
                    .setContentText(getResources().getString(R.string.dialog_start_jh))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog)
                        {

                            sweetAlertDialog.cancel();
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog)
                        {
                            if (!ObjectUtils.isEmpty(data))
                            {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(data);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }

                            sweetAlertDialog.cancel();
                        }
                    });
            sweetAlertDialog.show();
        }


    }
    /**
     * Static log-read state shared by the share handler and the static parser. onTvGzsbClicked
     * resets both counters to 0 before each request.
     */
    public static Integer flag_RecLog = 0;//帧数
    public static Integer logdebug = 0;//帧数
    /**
     * handleLog appends to this text and never replaces it; only onTvGzsbClicked clears it.
     */
    public static String logText = "";
    public static List list1 = new ArrayList<>();
    /**
     * The balancing threshold that li_start_equilibrium checks against 1500 and encodes as its
     * two-byte value.
     */
    public static double MinVol_equilibrium;
    /**
     * Set to true by handleLog when a reply passes the length check, and reset to false before
     * each request.
     */
    public static boolean logGetsuccuse;

    /**
     * Reads the receive flag and clears it when set, so each received result is counted once.
     */
    public static boolean logShareRevBoardAndResult()
    {
        {
            if (!BleDataUtils.inLogSharingReceivedResult) return false;
        }
        BleDataUtils.inLogSharingReceivedResult = false;
        return true;
    }

    /**
     * Polls every 50 ms until a result is consumed or the elapsed count exceeds the timeout. With
     * 3000 the checks run at 0, 50 and so on up to 3000, which is 61 polls and about 3 s. An
     * interrupt returns false.
     */
    private static boolean readRecvAndResult(int mRecvResultTimeout)
    {
        int mSysTimetmp = 0;
        boolean ret = false;
        while (mSysTimetmp <= mRecvResultTimeout)
        {
            if (logShareRevBoardAndResult())
            {
                return true;
            }
            try
            {
                Thread.sleep(50);
                mSysTimetmp += 50;
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
                return false;
            }
        }
        return ret;
    }

    /**
     * Writes the buffer and waits up to 3 s for a result, repeating on timeout. With retryCnt 3
     * there are at most three writes before it returns false; with retryCnt 0 or less it returns
     * false without writing at all.
     */
    public static boolean writeParam_tree(byte[] buffer, int retryCnt)
    {
        boolean isRetry = true;
        while (isRetry)
        {
            retryCnt--;
            if (retryCnt < 0)
            {
                return false;
            }
            BleDataUtils.writeParam(buffer);
            isRetry = !readRecvAndResult(3000);
            if (!isRetry)
            {
                return true;
            }
        }
        return true;
    }
    /**
     * Requests the event log from offset 0. Clearing the two frame buffers first keeps frames from
     * an earlier reply out of the new one.
     */
    public static void sendCmdLOG()
    {
        // 清空接收帧缓存
        BleDataUtils.mRecFrame = null;
        BleDataUtils.mR20 = null;
        byte[] buffer;
        byte[] args = new byte[2];
        // The offset goes out low byte first, so 0 becomes {0, 0} under id 1020, which the
        // event-log table labels as the log-read request.
        int offset = 0;
        args[0] = (byte) (offset & 0xFF);
        args[1] = (byte) ((offset >> 8) & 0xFF);
        // Tag 40001 marks the log read as pending. handleLog clears it after a valid parse, and
        // its resend timer acts only while the tag is still set.
        BleDataUtils.paramIndex = 40001;
        buffer = BMSDataClass.CodingSetDataMsgB((short) 1020, args);
        BleDataUtils.writeParam(buffer);

    }

    /**
     * Joins the received frames, in list order, into one byte array and parses it. The list must
     * hold at least one byte[] element, because the first one is read unconditionally.
     */
    public static void getBleMsgListLog(List list)
    {
        String SAtemp = "";

        // The expected prefix is the device address as two hex digits followed by "11". For
        // example, address 0x01 gives "0111".
        SAtemp = String.format("%02X", BleDataUtils.saAdd) + "11";
        System.out.println("stiuk:receivebyte=" + ByteUtils.byteToString((byte[]) list.get(0)) + "SAtemp=" + SAtemp);
        //sa不对,丢弃首帧
        if (!ByteUtils.byteToString((byte[]) list.get(0)).substring(0, 4).equals(SAtemp))
        {
            // A first frame whose string form does not start with that prefix is dropped, and mR20
            // is cleared with it.
            list.remove(0);
            BleDataUtils.mR20 = null;
        }
        int total = 0;
        System.out.println("Length:  list" + list);
        System.out.println("stiuk:list=" + list);

        // The first pass sums the frame lengths so the second pass can copy every frame into one
        // array of exactly that size.
        for (int i = 0; i < list.size(); i++)
        {
            total += ((byte[]) list.get(i)).length;
        }
        byte[] bytes = new byte[total];
        int offset = 0;
        for (int i = 0; i < list.size(); i++)
        {
            byte[] byteArray = (byte[]) list.get(i);
            System.arraycopy(byteArray, 0, bytes, offset, byteArray.length);
            offset += byteArray.length;
        }
        {

            // The joined bytes are kept in BleDataUtils.byteLogData before parsing, so they are
            // stored even when the parse rejects them.
            BleDataUtils.byteLogData = bytes;
            {

                handleLog(bytes);
            }
        }

    }

    /**
     * Parses one complete log reply and appends the decoded lines to logText. It then schedules a
     * resend when the request still looks pending.
     */
    public static void handleLog(byte[] byte_data)
    {

        System.out.println("stiuk:byte_data=" + byte_data);

        StringBuilder strTemp = new StringBuilder(byte_data.length);
        StringBuilder str = new StringBuilder(byte_data.length);

        int dataLength = byte_data.length;
        // A hex dump of the whole reply goes to LocalLog before any validation, so rejected
        // replies are still recorded.
        strTemp.append(("Length:" + String.format(Locale.getDefault(), "%d ", dataLength) + "<- (0x)"));

        for (byte datum : byte_data)
        {
            // 返回16进制表述:
            strTemp = strTemp.append(String.format("%02x ", datum));
        }
        LocalLog.write(TAG, "lcy  日志分享数据:" + "," + "Rev full Data:" + strTemp.toString());

        if (byte_data != null)
        {
            // Replies shorter than the four-byte header are rejected. The resend check at the end
            // still runs for them.
            if (byte_data.length < 4)
            {
                System.out.println("lcy length: byte_data--------------111---导出事件，回复长度太短");
            }
            else
            {
                short dataSize = 0;
                int dataIndex = 4;

                System.out.println("lcy length: byte_data--------------222=" + byte_data.length);
                // Bytes 2 and 3 hold a count of 16-bit words, so doubling it gives the payload
                // size in bytes.
                dataSize = (short) (BMSDataClass.byte2shortB(byte_data, 2));
                dataSize = (short) (dataSize * 2);

                System.out.println("lcy length: dataLen---010----dataLen" + dataSize);
                System.out.println("lcy length: byte_data---010----byte_data" + byte_data.length);
                // The reply is accepted only when the header plus payload equals the total length
                // and the payload is a whole number of 8-byte records. For example, 3 records make
                // a 24-byte payload, a count field of 12 and a total of 28 bytes.
                if ((dataSize + 4 == byte_data.length) && (dataSize % 8 == 0))
                {
                    logGetsuccuse = true;
                    List list = new ArrayList<>();
                    int eventIndex = 0;
                    while (dataIndex < byte_data.length)
                    {
                        // Each record is a 4-byte time in seconds, then a 2-byte event id and a
                        // 2-byte value.
                        int eventTime = BMSDataClass.byte2intB(byte_data, dataIndex);
                        int eventId = BMSDataClass.byte2shortB(byte_data, dataIndex + 4);
                        int eventVal = BMSDataClass.byte2shortB(byte_data, dataIndex + 6);
                        eventIndex++;
                        // Seconds become days, hours, minutes and seconds. For example, 90061
                        // gives 1501 minutes, 25 hours and 1 day, which prints as "[1 1:1:1]".
                        int time_min = eventTime / 60;
                        int time_hour = time_min / 60;
                        int time_day = time_hour / 24;
                        time_min = time_min % 60;
                        int time_s = eventTime % 60;
                        String eventTimestr = "[" + time_day + " " + (time_hour % 24) + ":" +
                                time_min + ":" + time_s + "]";
                        String eventstr = evId2MeanString(eventId, eventVal);
                        eventTimestr = eventTimestr + eventstr;
                        eventTimestr = eventTimestr + "\r\n";
                        list.add(eventTimestr);
                        dataIndex += 8;
                    }
                    // Clearing paramIndex after a valid parse means the resend timer below does
                    // not fire.
                    BleDataUtils.paramIndex = 0;
                    // A summary line is added last. It uses the device's current run time in the
                    // same time format, followed by the number of records parsed.
                    int SysRunTim = BMSDataClass.VolTmpDataStruct.GetOriSysRunTim();
                    int time_min = SysRunTim / 60;
                    int time_hour = time_min / 60;
                    int time_day = time_hour / 24;
                    time_min = time_min % 60;
                    int time_s = SysRunTim % 60;
                    String eventTimestr = "[" + time_day + " " + (time_hour % 24) + ":" +
                            time_min + ":" + time_s + "]";
                    eventTimestr = eventTimestr + "事件总数：" + eventIndex;
                    eventTimestr += "\r\n";
                    list.add(eventTimestr);
                    // Reversing puts the summary line first and the records in reverse order of
                    // their position in the reply.
                    Collections.reverse(list);//java排列反转
                    for (Object arg_logevent : list)
                    {
                        // Appending rather than replacing means several valid replies received
                        // before the next request add up in logText.
                        logText += arg_logevent;
                    }
                }
                else
                {
                    System.out.println("lcy length: byte_data--------------333—--导出事件，回复长度错误");

                }
            }

        }

        // At most one resend is scheduled at a time, guarded by log_timeout. The no-argument
        // Handler binds to the calling thread's Looper, so this method must run on a thread that
        // has one.
        if (!BleDataUtils.log_timeout && BleDataUtils.paramIndex == 40001) {

            BleDataUtils.log_timeout = true;
            // 创建Handler对象
            Handler handler = new Handler();
            // 创建Runnable对象
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The tag is checked again after 5 s. If the request is still pending, the
                    // partial frames are dropped and the request is sent again.
                    if(BleDataUtils.paramIndex == 40001)
                    {
                        BleDataUtils.logListTemp.clear();
                        sendCmdLOG();
                    }

                    // log_timeout is cleared whether or not a resend happened, so a later reply
                    // can schedule another timer.
                    BleDataUtils.log_timeout = false;
                }
            };

            // 5秒后执行Runnable
            handler.postDelayed(runnable, 5000);

        }

    }

    /**
     * Turns one log record into a label plus a scaled value. The id chooses the label, and the
     * value is either used whole or split into its high and low bytes.
     */
    private static String evId2MeanString(int eventId, int eventVal)
    {
        // The high and low bytes are cast to signed bytes, so 128 to 255 appear as negative
        // numbers. unsignedEventVal keeps the full 0 to 65535 range.
        byte highHalfByteVal = (byte) (int) ((eventVal >> 8) & 0xFF);
        byte lowHalfByteVal = (byte) (int) (eventVal & 0xFF);
        int unsignedEventVal = eventVal & 0xFFFF;
        System.out.println("li:halfVal=" + highHalfByteVal + "--" + lowHalfByteVal + "--" + unsignedEventVal + "--" + eventVal + "--" + eventId);
        String eventstr = "";
        switch (eventId)
        {
            case 0: eventstr = "设置sa地址，" + eventVal;
                break;
            case 2070: eventstr = "低压进入储运，" + eventVal + "mV";
                break;
            case 2071: eventstr = "硬件错误或者电压失效进储运，" + eventVal;
                break;
            // The low byte and then the high byte are concatenated as decimal text. For example,
            // low 65 and high 66 print as "6566".
            case 41: eventstr = "设置设备名称，" + lowHalfByteVal + highHalfByteVal;
                break;
            case 47: eventstr = "设置设备密码，" + lowHalfByteVal + highHalfByteVal;
                break;
            case 59:
                // The CAN rate comes from the high byte: 0 to 5 map to 1000K, 800K, 500K, 250K,
                // 125K and 100K. Any other value prints the label with no rate.
                switch (highHalfByteVal)
                {
                    case 0:
                        eventstr = "设置CAN波特率，" + "1000K";
                        break;
                    case 1:
                        eventstr = "设置CAN波特率，" + "800K";
                        break;
                    case 2:
                        eventstr = "设置CAN波特率，" + "500K";
                        break;
                    case 3:
                        eventstr = "设置CAN波特率，" + "250K";
                        break;
                    case 4:
                        eventstr = "设置CAN波特率，" + "125K";
                        break;
                    case 5:
                        eventstr = "设置CAN波特率，" + "100K";
                        break;
                    default:
                        eventstr = "设置CAN波特率，";
                }
                break;
            case 75:
                // In many setting events the low byte selects between two meanings. Here, 1 means
                // the high byte is a cell count, and anything else makes it a battery-type code
                // from 0 to 3.
                if (1 == lowHalfByteVal)
                {
                    eventstr = "设置电池串数，" + highHalfByteVal + "串";
                }
                else
                {
                    switch (highHalfByteVal)
                    {
                        case 0:
                            eventstr = "设置电池类型，" + "三元";
                            break;
                        case 1:
                            eventstr = "设置电池类型，" + "铁锂";
                            break;
                        case 2:
                            eventstr = "设置电池类型，" + "钛酸锂";
                            break;
                        case 3:
                            eventstr = "设置电池类型，" + "锂电容";
                            break;
                        default:
                            eventstr = "设置电池类型，";
                    }
                }
                break;
            case 118: eventstr = "设置额定容量";
                break;
            case 120: eventstr = "设置SOC，" + highHalfByteVal;
                break;
            case 2080:
                // The startup event switches on the whole value, not on a byte. Values 0 to 3 are
                // the four reset causes, and any other value is printed as a number.
                switch (eventVal)
                {
                    case 0:
                        eventstr = "设备启动，" + "硬复位";
                        break;
                    case 1:
                        eventstr = "设备启动，" +"软复位";
                        break;
                    case 2:
                        eventstr = "设备启动，" + "看门狗复位";
                        break;
                    case 3:
                        eventstr = "设备启动，" + "唤醒复位";
                        break;
                    default:
                        eventstr = "设备启动，" + eventVal;
                }
                break;
            case 2001: eventstr = "硬件设置不存在";
                break;
            case 2002: eventstr = "硬件设置check失败";
                break;
            case 2003: eventstr = "软件设置不存在";
                break;
            case 2004: eventstr = "软件设置check失败";
                break;
            case 2005: eventstr = "i2c1访问丢失，" + eventVal;
                break;
            case 2006: eventstr = "i2c2访问丢失" + eventVal;
                break;
            case 2007: eventstr = "i2c访问恢复";
                break;
            case 2008: eventstr = "2008错误";
                break;
            case 2009: eventstr = "系统参数初始化失败";
                break;
            case 2010: eventstr = "未知原因进入最小运行模式";
                break;
            case 2011: eventstr = "xready1错误";
                break;
            case 2012: eventstr = "xready2错误";
                break;
            case 2030: eventstr = "电压失效，" + (1 == eventVal ? "低片" : "高片");
                break;
            case 2031: eventstr = "电压失效恢复";
                break;
            // The value is read back as a signed 16-bit number before dividing by 100. For
            // example, 0xFF38 gives -200, which prints as -2.0 A.
            case 2032: eventstr = "电流失效，" + (short) (0xFFFF & unsignedEventVal) / 100.0 + "A";
                break;
            case 2033: eventstr = "电流失效恢复";
                break;
            // Temperatures are stored with an offset of 40, so a stored 65 prints as 25 ℃.
            case 2034: eventstr = "温度失效，" + (eventVal - 40) + "℃";
                break;
            case 2035: eventstr = "温度失效恢复";
                break;
            case 2060: eventstr = "硬件检测过压，" + eventVal + "mV";
                break;
            case 2061: eventstr = "硬件检测过压恢复，" + eventVal + "mV";
                break;
            case 2062: eventstr = "硬件检测欠压，" + eventVal + "mV";
                break;
            case 2063: eventstr = "硬件检测欠压恢复，" + eventVal + "mV";
                break;
            case 130: eventstr = "设置电流校准斜率1，" + unsignedEventVal;
                break;
            case 131: eventstr = "设置电流校准偏移1，" + unsignedEventVal;
                break;
            case 132: eventstr = "设置电流校准斜率2，" + unsignedEventVal;
                break;
            case 133: eventstr = "设置电流校准偏移2，" + unsignedEventVal;
                break;
            case 141: eventstr = "设置均衡开启电压，" + eventVal + "mV";
                break;
            case 142: eventstr = "设置均衡开启压差，" + eventVal + "mV";
                break;
            case 143: eventstr = "设置静态均衡电压，" + eventVal + "mV";
                break;
            // Low byte 1 makes the high byte a key-mode code (0 or 1). Any other low byte makes it
            // a light-board type code from 0 to 2.
            case 150:
                if (1 == lowHalfByteVal)
                {
                    switch (highHalfByteVal)
                    {
                        case 0:
                            eventstr = "设置按键模式，" + "自复位按键";
                            break;
                        case 1:
                            eventstr = "设置按键模式，" + "自锁按键";
                            break;
                        default:
                            eventstr = "设置按键模式，";
                    }
                }
                else
                {
                    switch (highHalfByteVal)
                    {
                        case 0:
                            eventstr = "设置灯板类型，" + "，断码液晶";
                            break;
                        case 1:
                            eventstr = "设置灯板类型，" + "，5 Led灯";
                            break;
                        case 2:
                            eventstr = "设置灯板类型，" + "，4 Led灯";
                            break;
                        default:
                            eventstr = "设置灯板类型，";
                    }
                }
                break;
            // Low byte 1 makes the high byte a warning-mode code from 0 to 2. Any other low byte
            // prints the high byte as the SOC threshold.
            case 166:
                if (1 == lowHalfByteVal)
                {
                    switch (highHalfByteVal)
                    {
                        case 0:
                            eventstr = "设置低SOC预警模式，" + "soc法判断";
                            break;
                        case 1:
                            eventstr = "设置低SOC预警模式，" + "电压法判断";
                            break;
                        case 2:
                            eventstr = "设置低SOC预警模式，" + "soc发和电压法任意判断";
                            break;
                        default:
                            eventstr = "设置低SOC预警模式，";
                    }
                }
                else
                {
                    eventstr = "设置低SOC阈值，" + highHalfByteVal;
                }
                break;
            case 167: eventstr = "设置低SOC的单体电压阈值，" + eventVal + "mV";
                break;
            case 168: eventstr = "设置低SOC蜂鸣器模式";
                break;
            case 169: eventstr = "设置单体充满保护值，" + eventVal + "mV";
                break;
            case 170: eventstr = "设置单体充满恢复值，" + eventVal + "mV";
                break;
            case 171: eventstr = (1 == lowHalfByteVal ? "设置单体充满保护延迟时间，" : "设置单体充满恢复延迟时间，") + highHalfByteVal + "S";
                break;
            case 172: eventstr = "设置单体欠压保护值，" + eventVal + "mV";
                break;
            case 173: eventstr = "设置单体欠压保护恢复值，" + eventVal + "mV";
                break;
            case 174: eventstr = (1 == lowHalfByteVal ? "设置单体欠压保护延迟时间，" : "设置单体欠压恢复延迟时间，") + highHalfByteVal + "S";
                break;
            case 175: eventstr = "设置进入储运模式电压阈值，" + eventVal + "mV";
                break;
            // Values stored in hundredths are divided by 100.0. For example, 1250 prints as 12.5
            // A.
            case 176: eventstr = "设置进入储运模式电流阈值，" + (eventVal / 100.0) + "A";
                break;
            case 177: eventstr = "设置进入储运模式的延迟时间，" + eventVal + "S";
                break;
            case 178: eventstr = "设置总充满保护值，" + (eventVal / 100.0) + "V";
                break;
            case 179: eventstr = "设置总充满恢复值，" + (eventVal / 100.0) + "V";
                break;
            case 180: eventstr = (1 == lowHalfByteVal ? "设置总充满保护延迟时间，" : "设置总充满恢复延迟时间，") + eventVal + "S";
                break;
            case 181: eventstr = "设置总欠压保护值，" + (eventVal / 100.0) + "V";
                break;
            case 182: eventstr = "设置总欠压保护恢复值，" + (eventVal / 100.0) + "V";
                break;
            case 183: eventstr = (1 == lowHalfByteVal ? "设置总欠压保护延迟时间，" : "设置总欠压恢复延迟时间，") + eventVal + "S";
                break;
            case 184: eventstr = "设置充满保护总电压，" + (eventVal / 100.0) + "V";
                break;
            case 185: eventstr = "设置充满保护电流，" + (eventVal / 100.0) + "A";
                break;
            case 186: eventstr = (1 == lowHalfByteVal ? "设置充满保护延迟时间，" + highHalfByteVal + "S" : "设置充满保护次数限制，" + highHalfByteVal + "次");
                break;
            case 187: eventstr = "设置充满保护恢复总体电压，" + (eventVal / 100.0) + "V";
                break;
            case 188: eventstr = "设置放空保护电压，" + eventVal + "mV";
                break;
            case 189: eventstr = "设置放空保护电流，" + (eventVal / 100.0) + "A";
                break;
            case 190: eventstr = (1 == lowHalfByteVal ? "设置放空保护延迟时间，" : "设置放空保护次数限制，") + highHalfByteVal + "S";
                break;
            case 191: eventstr = "设置充电过流保护值，" + (eventVal / 100.0) + "A";
                break;
            case 192: eventstr = (1 == lowHalfByteVal ? "设置充电过流保护延迟时间，" : "设置充电过流自动恢复延迟时间，") + highHalfByteVal + "S";
                break;
            case 193: eventstr = (1 == lowHalfByteVal ? "设置充电过流自动解除次数限制，" + highHalfByteVal + "次" : "设置解除充电过流的放电电流值，" + (highHalfByteVal / 100.0) + "S");
                break;
            // Id 194 is divided by 100 and id 195 is printed raw. This matches what fdglbh and
            // fdshglz send for these two ids.
            case 194: eventstr = "设置放电过流1保护值，" + (eventVal / 100.0) + "A";
                break;
            case 195: eventstr = "设置放电过流2保护值，" + (double) eventVal + "A";
                break;
            // Low byte 1 prints the overcurrent-1 delay from the high byte in seconds. Otherwise
            // the high byte is a code from 0 to 7 for the overcurrent-2 delay, running from 8 mS
            // and doubling each step up to 1280 mS.
            case 196:
                if (1 == lowHalfByteVal)
                {
                    eventstr = "设置放电过流1延迟时间，" + highHalfByteVal + "S";
                }
                else
                {
                    switch (highHalfByteVal)
                    {
                        case 0:
                            eventstr = "设置放电过流2延迟时间，" + "8mS";
                            break;
                        case 1:
                            eventstr = "设置放电过流2延迟时间，" + "20mS";
                            break;
                        case 2:
                            eventstr = "设置放电过流2延迟时间，" + "40mS";
                            break;
                        case 3:
                            eventstr = "设置放电过流2延迟时间，" + "80mS";
                            break;
                        case 4:
                            eventstr = "设置放电过流2延迟时间，" + "160mS";
                            break;
                        case 5:
                            eventstr = "设置放电过流2延迟时间，" + "320mS";
                            break;
                        case 6:
                            eventstr = "设置放电过流2延迟时间，" + "640mS";
                            break;
                        case 7:
                            eventstr = "设置放电过流2延迟时间，" + "1280mS";
                            break;
                        default:
                            eventstr = "设置放电过流2延迟时间，";
                    }
                }
                break;
            case 197: eventstr = (1 == lowHalfByteVal ? "设置放电过流自动解除的最大次数，" + highHalfByteVal + "次" : "设置放电过流自动解除的延迟时间，" + highHalfByteVal + "S");
                break;
            case 198: eventstr = "设置放电过流后充电解除电流值，" + (eventVal / 100.0) + "A";
                break;
            // The short-circuit delay is a code from 0 to 3 in the high byte. Other codes print
            // the label alone.
            case 199:
                switch (highHalfByteVal)
                {
                    case 0:
                        eventstr = "设置短路保护延迟时间，" + "70uS";
                        break;
                    case 1:
                        eventstr = "设置短路保护延迟时间，" + "100uS";
                        break;
                    case 2:
                        eventstr = "设置短路保护延迟时间，" + "200uS";
                        break;
                    case 3:
                        eventstr = "设置短路保护延迟时间，" + "400uS";
                        break;
                    default:
                        eventstr = "设置短路保护延迟时间，";
                }
                break;
            // In ids 200 to 204 the low byte chooses protection or recovery, and the high byte
            // minus 40 is the temperature. Because the high byte is signed, stored bytes above 127
            // come out far below zero.
            case 200: eventstr = (1 == lowHalfByteVal ? "设置电芯充电高温保护值，" : "设置电芯充电高温恢复值，") + (highHalfByteVal - 40) + "℃";
                break;
            case 201: eventstr = (1 == lowHalfByteVal ? "设置电芯充电低温保护值，" : "设置电芯充电低温恢复值，") + (highHalfByteVal - 40) + "℃";
                break;
            case 202: eventstr = (1 == lowHalfByteVal ? "设置电芯放电高温保护值，" : "设置电芯放电高温恢复值，") + (highHalfByteVal - 40) + "℃";
                break;
            case 203: eventstr = (1 == lowHalfByteVal ? "设置电芯放电低温保护值，" : "设置电芯放电低温恢复值，") + (highHalfByteVal - 40) + "℃";
                break;
            case 204: eventstr = (1 == lowHalfByteVal ? "设置MOS过温保护值，" : "设置MOS过温恢复值，") + (highHalfByteVal - 40) + "℃";
                break;
            case 205: eventstr = (1 == lowHalfByteVal ? "设置MOS过温保护延迟时间，" : "设置MOS过温恢复延迟时间，") + highHalfByteVal + "S";
                break;
            case 206: eventstr = "设置短路保护电流，" + (double) eventVal + "A";
                break;
            case 214: eventstr = "设置单串电压失效最大电压值，" + eventVal + "mV";
                break;
            case 215: eventstr = "设置单串电压失效最小电压值，" + eventVal + "mV";
                break;
            case 216: eventstr = (1 == lowHalfByteVal ? "设置温度失效最大温度值，" : "设置温度失效最小温度值，") + (highHalfByteVal - 40) + "℃";
                break;
            case 217: eventstr = "设置充电电流失效最大电流值，" + (eventVal / 100.0) + "A";
                break;
            case 218: eventstr = "设置放电电流失效最大电流值，" + (eventVal / 100.0) + "A";
                break;
            // Low byte 1 prints the high byte / 100 as the upper idle-current bound. Any other low
            // byte prints it negated as the lower bound.
            case 219: eventstr = ("设置空闲电流" + (1 == lowHalfByteVal ? "上边界，" + (highHalfByteVal / 100.0) + "A" : "下边界，" + -(Double.valueOf(highHalfByteVal / 100.0)) + "A"));
                break;
            case 224: eventstr = (1 == lowHalfByteVal ? "设置空闲模式切换到放电模式的时间，" : "设置空闲模式切换到充电模式的时间，") + highHalfByteVal + "S";
                break;
            case 225: eventstr = (1 == lowHalfByteVal ? "设置放电模式切换到空闲模式的时间，" : "设置放电模式切换到充电模式的时间，") + highHalfByteVal + "S";
                break;
            case 226: eventstr = (1 == lowHalfByteVal ? "设置充电模式切换到空闲模式的时间，" : "设置充电模式切换到放电模式的时间，") + highHalfByteVal + "S";
                break;
            case 227: eventstr = "设置电芯温度临时不检查，";
                break;
            case 228: eventstr = "设置手动模式的超时时间，" + eventVal + "S";
                break;
            case 229: eventstr = "设置定时唤醒巡检时间，" + eventVal + "S";
                break;
            case 230: eventstr = "设置空闲进入休眠的等待时间，" + eventVal + "S";
                break;
            case 231: eventstr = "设置空闲下的定时唤醒时间，" + eventVal + "S";
                break;
            case 232: eventstr = "设置灯板自动熄灭的等待时间，" + eventVal + "S";
                break;
            case 233: eventstr = "设置欠压保护模式下的休眠时间，" + eventVal + "S";
                break;
            case 234: eventstr = "设置欠压保护模式下的定时唤醒时间，" + eventVal + "S";
                break;
            case 235: eventstr = "设置温度或电流失效进入休眠时间，" + eventVal + "S";
                break;
            case 236: eventstr = "设置温度或电流失效下的定时唤醒时间，" + eventVal + "S";
                break;
            case 237: eventstr = (1 == lowHalfByteVal ? "设置硬件失效重启时间，" + eventVal + "S" : "设置硬件失效重启次数，" + eventVal + "次");
                break;
            // For ids 1001 to 1057, most on/off commands print the "enable" or "on" wording only
            // when the whole value equals 1. Every other value prints the opposite wording.
            case 1001: eventstr = "设置静态均衡，" + eventVal + "mV";
                break;
            case 1002: eventstr = "设置奇偶均衡，" + (1 == eventVal ? "奇均衡":"偶均衡");
                break;
            case 1003: eventstr = "设置指定通道均衡，" + (eventVal) + "通道";
                break;
            case 1004: eventstr = (1 == eventVal ? "设置1004, 1" : "设置1004, 0");
                break;
            case 1005: eventstr = (1 == eventVal ? "设置蜂鸣器使能" : "设置蜂鸣器去使能");
                break;
            case 1006: eventstr = (1 == eventVal ? "设置放电唤醒使能" : "设置放电唤醒去使能");
                break;
            case 1007: eventstr = (1 == eventVal ? "设置通讯唤醒使能" : "设置通讯唤醒去使能");
                break;
            case 1008: eventstr = (1 == eventVal ? "设置自复位按键高级功能使能" : "设置自复位按键高级功能去使能");
                break;
            case 1009: eventstr = (1 == eventVal ? "设置放电灯板自动熄灭使能" : "设置放电灯板自动熄灭去使能");
                break;
            case 1010: eventstr = (1 == eventVal ? "设置电芯温度临时不检测使能" : "设置电芯温度临时不检测取消");
                break;
            case 1011: eventstr = (1 == eventVal ? "设置手动控制预充吸合" : "设置手动控制预充断开");
                break;
            case 1012: eventstr = (1 == eventVal ? "设置手动控制放电开关吸合" : "设置手动控制放电开关断开");
                break;
            case 1013: eventstr = (1 == eventVal ? "设置手动控制充电开关吸合" : "设置手动控制充电开关断开");
                break;
            case 1014: eventstr = (1 == eventVal ? "设置手动控制运行灯点亮" : "设置手动控制运行灯熄灭");
                break;
            case 1015: eventstr = (1 == eventVal ? "设置手动控制告警灯点亮" : "设置手动控制告警灯熄灭");
                break;
            case 1016: eventstr = (1 == eventVal ? "设置手动控制soc灯全量" : "设置手动控制soc灯全灭");
                break;
            case 1017: eventstr = (1 == eventVal ? "设置手动控制蜂鸣器响" : "设置手动控制蜂鸣器不响");
                break;
            case 1018: eventstr = "设置重启设备";
                break;
            case 1019: eventstr = "设置重置保护参数";
                break;
            case 1020: eventstr = "设置读取log";
                break;
            case 1021: eventstr = "设置重启次数清0";
                break;
            case 1022: eventstr = "设置运行时间清0";
                break;
            case 1023: eventstr = "设置循环次数清0";
                break;
            case 1024: eventstr = "设置进入休眠或储运模式";
                break;
            case 1025: eventstr = "设置电流校准第一步，" + (eventVal / 100.0) + "A";
                break;
            case 1026: eventstr = "设置电流校准第二步，" + (eventVal / 100.0) + "A";
                break;
            case 1027: eventstr = (1 == eventVal ? "设置测试所有led灯点亮" : "设置测试所有led灯熄灭");
                break;
            case 1028: eventstr = "设置测试最大串数设置";
                break;
            case 1029: eventstr = "设置恢复为自动均衡模式";
                break;
            case 1030: eventstr = "设置测试beep蜂鸣告警";
                break;
            case 1031: eventstr = "设置深度恢复";
                break;
            case 1032: eventstr = "设置维修次数加1";
                break;
            case 1033: eventstr = (1 == eventVal ? "设置放电唤醒电流设置，" + "1A" : "设置放电唤醒电流设置，" + "0.5A");
                break;
            case 1034: eventstr = (1 == eventVal ? "设置自动休眠功能使能" : "设置自动休眠功能去使能");
                break;
            case 1035: eventstr = (1 == eventVal ? "设置按键唤醒功能使能" : "设置按键唤醒功能去使能");
                break;
            case 1036: eventstr = (1 == eventVal ? "设置rtc唤醒功能使能" : "设置rtc唤醒功能去使能");
                break;
            case 1037: eventstr = (1 == eventVal ? "设置充电唤醒使能" : "设置充电唤醒去使能");
                break;
            case 1038: eventstr = "固件升级请求";
                break;
            case 1039: eventstr = (1 == eventVal ? "设置定制化开关开启使能" : "设置定制化开关开启取使能");
                break;
            case 1040: eventstr = (1 == eventVal ? "设置智能开关控制1使能" : "设置智能开关控制1去使能");
                break;
            case 1041: eventstr = (1 == eventVal ? "设置智能开关控制2使能" : "设置智能开关控制2去使能");
                break;
            case 1042: eventstr = (1 == eventVal ? "设置磁保持放电模式下关闭充电口使能" : "设置磁保持放电模式下关闭充电口去使能");
                break;
            case 1043: eventstr = (1 == eventVal ? "设置磁保持充电模式下关闭放电口使能" : "设置磁保持充电模式下关闭放电口去使能");
                break;
            case 1044: eventstr = "导入配置";
                break;
            case 1045: eventstr = "导出配置";
                break;
            case 1046: eventstr = (1 == eventVal ? "测试开启加热" : "测试关闭加热");
                break;
            case 1047: eventstr = (1 == eventVal ? "设置进入超级模式" : "设置退出超级模式");
                break;
            case 1048: eventstr = (1 == eventVal ? "设置电压校准使能开启" : "设置电压校准使能关闭");
                break;
            case 1049: eventstr = "设置平台电压校准，平台电压" + eventVal + "mv";
                break;
            case 1050: eventstr = "设置单串电压校准，第" + eventVal + "串";
                break;
            case 1051: eventstr = (1 == eventVal ? "设置锁定配置开启" : "设置锁定配置关闭");
                break;
            case 1052: eventstr = (1 == eventVal ? "设置取消短路保护" : "设置开启短路保护");
                break;
            case 1053: eventstr = "设置ACC2按键模式" + eventVal;
                break;
            case 1054: eventstr = (1 == eventVal ? "设置测试LED灯:全亮" : "设置测试LED灯:全灭");
                break;
            case 1055: eventstr = (1 == eventVal ? "设置测试DO1:吸合" : "设置测试DO1:断开");
                break;
            case 1056: eventstr = (1 == eventVal ? "设置测试DO2:吸合" : "设置测试DO2:断开");
                break;
            case 1057: eventstr = "设置退出测试模式";
                break;
            case 2085: eventstr = "单体失效，第" + eventVal + "串";
                break;
            case 2100: eventstr = "单体欠压告警，" + eventVal + "mV";
                break;
            case 2101: eventstr = "单体欠压告警恢复，" + eventVal + "mV";
                break;
            case 2102: eventstr = "单体充满告警，" + eventVal + "mV";
                break;
            case 2103: eventstr = "单体充满告警恢复，" + eventVal + "mV";
                break;
            case 2104: eventstr = "总体欠压告警，" + (eventVal / 100.0) + "V";
                break;
            case 2105: eventstr = "总体欠压告警恢复，" + (eventVal / 100.0) + "V";
                break;
            case 2106: eventstr = "总体过压告警，" + (eventVal / 100.0) + "V";
                break;
            case 2107: eventstr = "总体过压告警恢复，" + (eventVal / 100.0) + "V";
                break;
            case 2108: eventstr = "储运模式触发，" + eventVal + "mV";
                break;
            case 2109: eventstr = "储运模式解除，" + eventVal + "mV";
                break;
            // Id 2110 is in hundredths while id 2111 is printed raw, the same pairing as the 194
            // and 195 settings.
            case 2110: eventstr = "放电过流1告警，" + (eventVal / 100.0) + "A";
                break;
            case 2111: eventstr = "放电过流2告警，" + eventVal + "A";
                break;
            case 2112: eventstr = "放电过流告警恢复，" + eventVal;
                break;
            case 2113: eventstr = "充电过流告警，" + (eventVal / 100.0) + "A";
                break;
            case 2114: eventstr = "充电过流告警恢复，" + eventVal;
                break;
            case 2115: eventstr = "短路保护触发，" + eventVal + "A";
                break;
            case 2116: eventstr = "短路保护解除";
                break;
            // Ids 2117 to 2126 use the whole value minus 40 as the temperature.
            case 2117: eventstr = "充电高温告警，" + (eventVal - 40) + "℃";
                break;
            case 2118: eventstr = "充电高温告警恢复，" + (eventVal - 40) + "℃";
                break;
            case 2119: eventstr = "充电低温告警，" + (eventVal - 40) + "℃";
                break;
            case 2120: eventstr = "充电低温告警恢复，" + (eventVal - 40) + "℃";
                break;
            case 2121: eventstr = "放电高温告警，" + (eventVal - 40) + "℃";
                break;
            case 2122: eventstr = "放电高温告警恢复，" + (eventVal - 40) + "℃";
                break;
            case 2123: eventstr = "放电低温告警，" + (eventVal - 40) + "℃";
                break;
            case 2124: eventstr = "放电低温告警恢复，" + (eventVal - 40) + "℃";
                break;
            case 2125: eventstr = "MOS高温告警，" + (eventVal - 40) + "℃";
                break;
            case 2126: eventstr = "MOS高温告警恢复，" + (eventVal - 40) + "℃";
                break;
            case 2127: eventstr = "充满保护触发，" + eventVal;
                break;
            case 2128: eventstr = "充满保护解除";
                break;
            case 2129: eventstr = "放空保护触发，" + eventVal;
                break;
            case 2130: eventstr = "放空保护解除";
                break;
            case 2131: eventstr = "低电二级告警，" + eventVal + "mV";
                break;
            case 2132: eventstr = "低电二级告警恢复，" + eventVal + "mV";
                break;
            case 2146: eventstr = "充电保护后放电电流解除，" + (eventVal / 100.0) + "A";
                break;
            case 2200: eventstr = "通讯唤醒触发";
                break;
            case 2201: eventstr = "充电唤醒触发";
                break;
            case 2202: eventstr = "放电唤醒触发";
                break;
            case 2203: eventstr = "按键唤醒触发";
                break;
            case 2204: eventstr = "蓝牙唤醒触发";
                break;
            case 2205: eventstr = "RTC唤醒触发";
                break;
            case 2206: eventstr = "充电误唤醒";
                break;
            case 2210: eventstr = "收到CAN关机指令";
                break;
            case 2211: eventstr = "BMS执行强制关机";
                break;
            case 2212: eventstr = "收到485关机指令";
                break;
            case 2213: eventstr = "示例客户soc为0自动关机事件";
                break;
            case 2214: eventstr = "示例客户无负载关机事件";
                break;
            case 2230: eventstr = "自锁按键按下事件触发，" + eventVal;
                break;
            case 2231: eventstr = "自锁按键弹起事件触发，" + eventVal;
                break;
            // Key timings are in tenths of a millisecond: a stored 1234 prints as 123.4 mS.
            case 2232: eventstr = "自复位按键按下弹起事件触发，" + ((double) eventVal / 10) + "mS";
                break;
            case 2233: eventstr = "自复位按键长按4-5s事件触发，" + ((double) eventVal / 10) + "mS";
                break;
            case 2234: eventstr = "自复位按键长按9-10s事件触发，" + ((double) eventVal / 10) + "mS";
                break;
            case 2235: eventstr = "ACC2弹起触发";
                break;
            case 2236: eventstr = "ACC2按下";
                break;
            case 2237: eventstr = "ACC3弹起触发";
                break;
            case 2238: eventstr = "ACC3按下触发";
                break;
            case 2300: eventstr = "自动均衡允许使能，压差" + eventVal + "mV";
                break;
            case 2301: eventstr = "自动均衡完成，压差" + eventVal + "mV";
                break;
            case 2302: eventstr = "自动均衡允许中止，压差" + eventVal + "mV";
                break;
            case 2303: eventstr = "自动开启静态均衡";
                break;
            case 2304: eventstr = "静置5天且静态均衡完成自动进入储运模式";
                break;
            case 2305: eventstr = "均衡温度太高";
                break;
            case 2306: eventstr = "均衡温度降下来了";
                break;
            case 2307: eventstr = "均衡开启执行";
                break;
            case 2308: eventstr = "均衡完成锁定";
                break;
            case 2309: eventstr = "均衡解除锁定";
                break;
            case 2310: eventstr = "均衡休息一会";
                break;
            case 2400: eventstr = "容量学习触发1，Soc值" + eventVal + "%";
                break;
            case 2401: eventstr = "容量学习触发2，Soc值" + eventVal + "%";
                break;
            case 2402: eventstr = "容量学习开始，Soc值" + eventVal + "%";
                break;
            case 2403: eventstr = "容量学习终止，Soc值" + eventVal + "%";
                break;
            case 2404: eventstr = "容量学习失败";
                break;
            case 2405: eventstr = "容量学习成功";
                break;
            // The value holds two percentages: the high 8 bits and the low 8 bits. For example,
            // 0x3C32 prints as Vsoc=60% and Osoc=50%.
            case 2406: eventstr = "开路电压校准触发，Vsoc=" + (eventVal >> 8) + "%，Osoc=" + (eventVal & 0xFF) + "%";
                break;
            case 2408: eventstr = "触发充电3600时SOC校准到100%，充电时长" + eventVal + "分钟";
                break;
            case 2500: eventstr = "ZZPCS未在线" + eventVal;
                break;
            case 2501: eventstr = "ZZPCS上线" + eventVal;
                break;
            case 2502: eventstr = "ZZPCS充电功率" + eventVal;
                break;
            case 2503: eventstr = "ZZPCS充电功率0" + eventVal;
                break;
            case 2504: eventstr = "ZZPCS电池端故障码，" + eventVal;
                break;
            case 2505: eventstr = "ZZPCS逆变端故障码，" + eventVal;
                break;
            case 2506: eventstr = "ZZPCS电网端故障码，" + eventVal;
                break;
            case 2507: eventstr = "ZZPCS系统故障码，" + eventVal;
                break;
            case 2508: eventstr = "ZZPCS光伏故障码，" + eventVal;
                break;
            case 2509: eventstr = "发ZZPCS开机命令，" + eventVal;
                break;
            case 2510: eventstr = "发ZZPCS充电命令，" + eventVal;
                break;
            case 2511: eventstr = "给ZZPCS恢复上电，" + eventVal;
                break;

            // Unknown ids still produce a line showing the raw id and value, so no record is
            // dropped from the log text.
            default:
                eventstr = "event(" + eventId + "),值" + eventVal;
        }
        return eventstr;
    }
}
