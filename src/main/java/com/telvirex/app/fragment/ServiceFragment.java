package com.telvirex.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.OptGuideActivity;
import com.telvirex.app.activity.WebActivity;
import com.telvirex.app.adapter.CompanyAdapter;
import com.telvirex.app.adapter.ServiceOnlineAdapter;
import com.telvirex.app.bean.AdCoTable;
import com.telvirex.app.bean.AdImageTable;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.bean.OnlineSupportTable;
import com.telvirex.app.bean.ParamsSettingPWTable;
import com.telvirex.app.popup.BatteryReclycePopup;
import com.telvirex.app.popup.BatterySafePopup;
import com.telvirex.app.popup.CompanyPopup;
import com.telvirex.app.popup.FactoryModePopup;
import com.telvirex.app.popup.IncreaseCurrentPopup;
import com.telvirex.app.popup.ParamsCheckPopup;
import com.telvirex.app.popup.ServicePopup;
import com.telvirex.app.popup.SetShutDownPopup;
import com.telvirex.app.popup.ShareLogPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.JsonTools;
import com.telvirex.app.util.LocalLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务
 */
public class ServiceFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in onCreateView; this entry, cjms and glts are hidden by initData when
     * appflag is 1 or 2.
     */
    @BindView(R.id.tv_rzfx)
    TextView rzfx;
    /**
     * Besides being hidden for appflag 1 or 2, cjms also serves as the bound-view check in
     * NetworkStateBroadcastReceiver, because ButterKnife sets it back to null on unbind.
     */
    @BindView(R.id.tv_cjms)
    TextView cjms;
    private static final String TAG = "ServiceFragment ";

    /**
     * ivIcon1 to ivIcon7 show the ad images that procressAdImage places for image_id 0 to 6; each
     * click handler opens the link stored in iconMap under that icon's number.
     */
    @BindView(R.id.ivIcon1)
    ImageView ivIcon1;
    @BindView(R.id.ivIcon2)
    ImageView ivIcon2;
    @BindView(R.id.ivIcon3)
    ImageView ivIcon3;
    @BindView(R.id.ivIcon4)
    ImageView ivIcon4;
    @BindView(R.id.ivIcon5)
    ImageView ivIcon5;
    @BindView(R.id.ivIcon6)
    ImageView ivIcon6;
    @BindView(R.id.ivIcon7)
    ImageView ivIcon7;
    @BindView(R.id.tv_glts)
    TextView glts;

    /**
     * Registered on the host activity in initView and unregistered in onDestroy; both calls go
     * through getActivity(), so they must reach the same host activity.
     */
    private NetworkStateBroadcastReceiver broadcastReceiver;

    /**
     * Maps icon number 1 to 7 to the hyperlink of the ad shown in that icon; a missing or empty
     * entry makes the click show the net_alarm toast instead of opening a page.
     */
    private HashMap<Integer, String> iconMap = new HashMap<>();

    /**
     * Shared Glide options, set to centerCrop once in initView and applied to every ad image load.
     */
    private RequestOptions options = new RequestOptions();

    /**
     * Recreated each time the company popup shows; the search watcher filters through this field,
     * so it always points at the adapter of the most recent popup.
     */
    private CompanyAdapter adapter;

    /**
     * Company entries for the current language, filled from cache by loadAdCoList and from the
     * server by updateAdCoList; the popup search filters into new lists and never edits this one.
     */
    private List<AdCoTable> list = new ArrayList<>();

    private ServiceOnlineAdapter servieAdapter;

    /**
     * Online-support entries for the after-sales popup, filled by loadOnlineList and
     * updateOnlineList.
     */
    private List<OnlineSupportTable> serviceList = new ArrayList<>();

    /**
     * Text view inside the progress dialog built by one_curpress; onMessageEvent appends one line
     * per event to it, and it is null until that dialog has been created.
     */
    TextView one_cur_contextText = null;

    /**
     * Decoded log text built up by handleLog and sent by the share popup; being static it outlives
     * any one fragment instance, and only onTvGzsbClicked clears it.
     */
    public static String logText = "";
    /**
     * Set to true by handleLog once a reply passes both length checks.
     */
    public static boolean logGetsuccuse;
    /**
     * Reset to 0 before each log request in onTvGzsbClicked, together with logdebug, list1 and
     * logText.
     */
    public static Integer flag_RecLog = 0;
    /**
     * Read when the fragment object is constructed, so appflag below holds the stored value from
     * that moment; later changes to the preference are not seen by this instance.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());

    /**
     * Values 1 and 2 hide the cjms, rzfx and glts entries in initData; any other value, including
     * the default 0, leaves them visible.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);
    public static List list1 = new ArrayList();
    public static Integer logdebug = 0;
    /**
     * True until the first company-list query is sent; the query callback sets it back to true on
     * error so the next onResume or connectivity change tries again.
     */
    private boolean firstIntoFlag = true;

    @Override
    public int getLayoutId() {
        return R.layout.service_layout;
    }

    /**
     * Sets up the shared Glide options and registers the connectivity receiver whose unregister is
     * in onDestroy.
     */
    @Override
    public void initView() {
        options.centerCrop();
        broadcastReceiver = new NetworkStateBroadcastReceiver();
        //注册广播
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each resume registers for EventBus messages and reruns initData, which only contacts the
     * server while firstIntoFlag is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when an already registered subscriber registers again, and onResume runs
        // on every return to this screen, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
    }

    /**
     * Handles progress messages for the one_curpress dialog on the main thread: each known key
     * appends one localized line to one_cur_contextText, cursucc also closes the dialog, and
     * unknown keys are ignored. Strings come from the resources of InfoActivity_YY.getAcitvity(),
     * so that activity and the dialog must both exist when these events arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("lock", event.getKey())) {
            String one_messgstr = one_cur_contextText.getText().toString() + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip0);
            one_cur_contextText.setText(one_messgstr);
        } else if (StringUtils.equals("cur1", event.getKey())) {
            String one_messgstr = one_cur_contextText.getText().toString() + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip1);
            one_cur_contextText.setText(one_messgstr);
        } else if (StringUtils.equals("cur2", event.getKey())) {
            String one_messgstr = one_cur_contextText.getText().toString() + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip2);
            one_cur_contextText.setText(one_messgstr);
        } else if (StringUtils.equals("curtime", event.getKey())) {
            String one_messgstr = one_cur_contextText.getText().toString() + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip3);
            one_cur_contextText.setText(one_messgstr);
        } else if (StringUtils.equals("cursucc", event.getKey())) {
            String one_messgstr = one_cur_contextText.getText().toString() + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip4);
            one_cur_contextText.setText(one_messgstr);
            // Only the success key closes the dialog; after curfaill it stays open with the
            // failure line appended.
            one_cur_Dialog.cancel();
        } else if (StringUtils.equals("curfaill", event.getKey())) {
            String one_messgstr = one_cur_contextText.getText().toString() + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur_tip5);
            one_cur_contextText.setText(one_messgstr);
        }
    }

    /**
     * Fills list from the JSON cached under start_adCo_list, keeping only entries whose is_english
     * flag equals MyApplication.isEnglish. An empty cache or an empty parsed list leaves list
     * unchanged, so earlier entries are kept.
     */
    public void loadAdCoList() {
        String json = SPStaticUtils.getString("start_adCo_list");
        if (!TextUtils.isEmpty(json)) {
            List<AdCoTable> _list = JsonTools.jsonToList(json, AdCoTable.class);
            if (_list != null && _list.size() > 0) {
                list.clear();
                for (AdCoTable adCoTable : _list) {
                    if (adCoTable.isIs_english() == MyApplication.isEnglish) {
                        list.add(adCoTable);
                    }
                }
            }
        }
    }

    /**
     * Caches the whole server result, both languages, as JSON, then rebuilds list with only
     * current-language entries. Because the cache holds both languages, loadAdCoList can later
     * pick the other language if MyApplication.isEnglish changes.
     */
    public void updateAdCoList(List<AdCoTable> _list) {
        String json = JsonTools.bean2Json(_list);
        SPStaticUtils.put("start_adCo_list", json);
        list.clear();
        for (AdCoTable adCoTable : _list) {
            if (adCoTable.isIs_english() == MyApplication.isEnglish) {
                list.add(adCoTable);
            }
        }
    }

    /**
     * Fills serviceList from the cached JSON; unlike updateOnlineList it copies every entry
     * without the is_english check. An empty cache or empty parsed list keeps the previous
     * contents.
     */
    public void loadOnlineList() {
        String json = SPStaticUtils.getString("start_online_list");
        if (!TextUtils.isEmpty(json)) {
            List<OnlineSupportTable> _list = JsonTools.jsonToList(json, OnlineSupportTable.class);
            if (_list != null && _list.size() > 0) {
                serviceList.clear();
                for (OnlineSupportTable onlineSupportTable : _list) {
                    serviceList.add(onlineSupportTable);
                }
            }
        }
    }

    /**
     * Caches the full list, both languages, then keeps only current-language entries in
     * serviceList.
     */
    public void updateOnlineList(List<OnlineSupportTable> _list) {
        String json = JsonTools.bean2Json(_list);
        SPStaticUtils.put("start_online_list", json);
        serviceList.clear();
        for (OnlineSupportTable onlineSupportTable : _list) {
            if (onlineSupportTable.isIs_english() == MyApplication.isEnglish) {
                serviceList.add(onlineSupportTable);
            }
        }
    }

    /**
     * Shows cached ad images: each current-language entry goes to procressAdImage, which picks the
     * icon by image_id. Nothing is cleared first, so icons whose image_id is absent keep their
     * earlier image and link.
     */
    public void loadServiceAdList() {
        String json = SPStaticUtils.getString("start_serviceAd_list");
        if (!TextUtils.isEmpty(json)) {
            List<AdImageTable> _list = JsonTools.jsonToList(json, AdImageTable.class);
            if (_list != null && _list.size() > 0) {
                for (AdImageTable adImageTable : _list) {
                    if (adImageTable.isIs_english() == MyApplication.isEnglish) {
                        procressAdImage(adImageTable);
                    }
                }
            }
        }
    }

    /**
     * Caches the server result and shows its current-language images; as in loadServiceAdList,
     * only the icons whose image_id appears in the list are overwritten.
     */
    public void updateServiceAdList(List<AdImageTable> _list) {
        String json = JsonTools.bean2Json(_list);
        SPStaticUtils.put("start_serviceAd_list", json);
        for (AdImageTable adImageTable : _list) {
            if (adImageTable.isIs_english() == MyApplication.isEnglish) {
                procressAdImage(adImageTable);
            }
        }
    }

    /**
     * Hides the appflag-dependent entries, then, only on the first call or after a failed query,
     * shows the cached company list and asks the server for fresh rows.
     */
    private void initData() { //公司列表数据
        if (appflag == 1 || appflag == 2) {
            cjms.setVisibility(View.GONE);
            rzfx.setVisibility(View.GONE);
            glts.setVisibility(View.GONE);
        }
        // The flag is cleared before the query is sent, so resumes or connectivity events that
        // arrive while it runs do not start a second query.
        if (firstIntoFlag) {
            firstIntoFlag = false;
            loadAdCoList();

            // A query with no conditions, so it returns AdCoTable rows of both languages;
            // updateAdCoList does the language filtering.
            BmobQuery<AdCoTable> query = new BmobQuery<>();
            query.findObjects(new FindListener<AdCoTable>() {
                @Override
                public void done(List<AdCoTable> _list, BmobException e) {
                    // Reopens the retry gate on error, so a later initData call repeats the fetch.
                    if (e != null) {
                        firstIntoFlag = true;
                    }
                    // An empty or null result leaves both the cache and list as they were.
                    if (_list != null && _list.size() > 0) {
                        updateAdCoList(_list);
                    }
                }
            });

        }

    }

    /**
     * Loads one ad image into the icon chosen by image_id and records its hyperlink under the
     * 1-based icon number: image_id 0 goes to ivIcon1 and key 1, image_id 6 to ivIcon7 and key 7.
     * Any other image_id falls through the switch and is ignored.
     */
    private void procressAdImage(AdImageTable entity) {
        // Glide.with(this) needs the fragment attached to a context, so a detached fragment
        // returns early and leaves icons and links untouched.
        if (getContext() == null) {
            return;
        }
        switch (entity.getImage_id()) {
            case 0: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon1);
                iconMap.put(1, entity.getHyperlink());
            }
            break;
            case 1: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon2);
                iconMap.put(2, entity.getHyperlink());
            }
            break;
            case 2: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon3);
                iconMap.put(3, entity.getHyperlink());
            }
            break;
            case 3: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon4);
                iconMap.put(4, entity.getHyperlink());
            }
            break;
            case 4: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon5);
                iconMap.put(5, entity.getHyperlink());
            }
            break;
            case 5: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon6);
                iconMap.put(6, entity.getHyperlink());
            }
            break;
            case 6: {
                Glide.with(this).load(entity.getUrl()).apply(options).into(ivIcon7);
                iconMap.put(7, entity.getHyperlink());
            }
            break;
        }
    }

    @OnClick(R.id.tv_czzl)
    public void onTvCzzlClicked() {
        startActivity(new Intent(getActivity(), OptGuideActivity.class));
    }

    /**
     * Opens the parameter check popup, which needs the device password from BMSDataClass and a
     * code from the server. The server query runs first; its result, or a fixed fallback when no
     * rows match, is stored under paramsSettingSuperCode, and the popup is built only inside the
     * callback so it gets the code just stored or, after a network error, the one stored earlier.
     */
    @OnClick(R.id.tv_cszz)
    public void onTvCsszClicked() {
        // Needs a live Bluetooth link because the device password comes from data read over it;
        // without one the ble_alarm toast is shown and nothing is queried.
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Read before the query starts, so the popup compares against the password known at click
        // time, not at callback time.
        String localPwd = BMSDataClass.VersionDataStruct.GetDevPwd();
        //查询参数设置密码并缓存到本地
        BmobQuery<ParamsSettingPWTable> bmobQuery1 = new BmobQuery<>();
        // Only rows whose params_flag equals the string 0 are read; that value goes in as a
        // prepared parameter, not concatenated into the SQL.
        String sql = "select * from ParamsSettingPWTable where params_flag = ?";
        bmobQuery1.setSQL(sql);
        bmobQuery1.setPreparedParams(new Object[]{"0"});
        // The listener runs once, with either a result or an exception, and all popup work happens
        // inside it.
        bmobQuery1.doSQLQuery(sql, new SQLQueryListener<ParamsSettingPWTable>() {
            @Override
            public void done(BmobQueryResult<ParamsSettingPWTable> bmobQueryResult, BmobException e) {
                System.out.println("0531" + e);
                if (e == null) {
                    List<ParamsSettingPWTable> list = bmobQueryResult.getResults();
                    System.out.println("0531" + list);
                    if (list != null && list.size() > 0) {
                        // The loop overwrites code on each row, so with several matching rows the
                        // last one returned wins.
                        String code = "0";
                        for (ParamsSettingPWTable params : list) {
                            code = params.getBoard_password();
                        }

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                        editor.putString("paramsSettingSuperCode", code);
                        editor.apply();
                    } else {
                        // With no matching rows the fallback code is stored, so the popup still
                        // receives a code.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                        editor.putString("paramsSettingSuperCode", "7788");
                        editor.apply();
                    }


                } else {
                    // On a query error nothing is written, so the code stored by an earlier
                    // successful query, or the fallback read below, is used.
                    Toast.makeText(getContext(), "网络未连接,请关闭此弹窗并重新输入密码", Toast.LENGTH_LONG).show();
                }
                // The callback can arrive after the fragment has left its activity; the popup
                // needs that activity to attach to.
                if (getActivity() == null) {
                    return;
                }
                // Same fallback as the empty-result branch, covering a first run where the query
                // failed and nothing was ever stored.
                String codeLocal = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("paramsSettingSuperCode", "7788");
                ParamsCheckPopup popup = new ParamsCheckPopup(getActivity(), localPwd, codeLocal);
                // The popup can only be closed from its own controls: back press and outside touch
                // are both disabled, as in the other popups here except the increase-current one.
                new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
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
                        .asCustom(popup)
                        .show();
            }
        });
    }

    /**
     * Starts reading the device log when the protocol flag allows it, then shows the share popup
     * whose confirm button sends logText as plain text through the system chooser.
     */
    @OnClick(R.id.tv_gzsb)
    public void onTvGzsbClicked() {
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only protocol value 1 requests a log; for any other value the popup still opens and
        // shares whatever logText already holds.
        if (BMSDataClass.mMbsProto == 1) {
            // All log state is cleared before sending so the reply is decoded into an empty
            // logText instead of being appended after an earlier export.
            flag_RecLog = 0;
            logdebug = 0;
            BleDataUtils.logListTemp.clear();
            list1.clear();
            logText = "";
            // The request goes out without waiting; the popup opens at once and the text fills in
            // later through getBleMsgListLog and handleLog.
            sendCmdLOG();
        }

        ShareLogPopup popup = new ShareLogPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        popup.getPopupContentView().findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setAction(Intent.ACTION_SEND);
                                // logText is read when confirm is pressed, not when the popup
                                // opens, so lines decoded while the popup is open are included.
                                intent.putExtra(Intent.EXTRA_TEXT, logText);
                                intent.setType("text/plain");
                                startActivity(Intent.createChooser(intent, getString(R.string.share_bms_data)));
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * Shows the shutdown-time popup; tapping any of its six time fields opens one date-time picker
     * that fills all six, and confirm only closes the popup.
     */
    @OnClick(R.id.tv_aqcd)
    public void onTvAqcdClicked() {
        SetShutDownPopup popup = new SetShutDownPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        TextView tvYear = popup.getPopupContentView().findViewById(R.id.tvYear);
                        TextView tvMonth = popup.getPopupContentView().findViewById(R.id.tvMonth);
                        TextView tvDay = popup.getPopupContentView().findViewById(R.id.tvDay);
                        TextView tvHour = popup.getPopupContentView().findViewById(R.id.tvHour);
                        TextView tvMin = popup.getPopupContentView().findViewById(R.id.tvMin);
                        TextView tvSec = popup.getPopupContentView().findViewById(R.id.tvSec);

                        View.OnClickListener timeListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // startDate is a copy of the current moment, so the picker cannot
                                // go into the past; endDate is 31 December of next year.
                                Calendar nowDate = Calendar.getInstance();
                                Calendar startDate = Calendar.getInstance();
                                Calendar endDate = Calendar.getInstance();
                                startDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH),
                                        nowDate.get(Calendar.HOUR_OF_DAY), nowDate.get(Calendar.MINUTE), nowDate.get(Calendar.SECOND));
                                // Calendar months are zero-based, so 11 is December; the hour,
                                // minute and second of endDate keep the values from getInstance.
                                endDate.set(nowDate.get(Calendar.YEAR) + 1, 11, 31);

                                // The picker opens at the current time, shows all six fields and
                                // labels them from string resources.
                                TimePickerView timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(date);
                                        tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                                        // Adds 1 because Calendar.MONTH is zero-based: a date
                                        // picked in March writes 3.
                                        tvMonth.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                                        tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                                        tvHour.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                                        tvMin.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
                                        tvSec.setText(String.valueOf(calendar.get(Calendar.SECOND)));
                                    }
                                }).setDate(nowDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, true, true, true})
                                        .setLabel(getResources().getString(R.string.set_year), getResources().getString(R.string.set_month), getResources().getString(R.string.set_day),
                                                getResources().getString(R.string.set_hour), getResources().getString(R.string.set_min), getResources().getString(R.string.set_sec))
                                        .build();
                                timePicker.show();
                            }
                        };

                        tvYear.setOnClickListener(timeListener);
                        tvMonth.setOnClickListener(timeListener);
                        tvDay.setOnClickListener(timeListener);
                        tvHour.setOnClickListener(timeListener);
                        tvMin.setOnClickListener(timeListener);
                        tvSec.setOnClickListener(timeListener);

                        popup.getPopupContentView().findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                popup.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * Opens the factory-mode popup; like the parameter popup it first requires a Bluetooth
     * connection, and its entry is hidden when appflag is 1 or 2.
     */
    @OnClick(R.id.tv_cjms)
    public void onTvCjmsClicked() {
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        FactoryModePopup popup = new FactoryModePopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Shows the partner-company popup with the current-language list, a type dropdown and a name
     * search.
     */
    @OnClick(R.id.tv_znfw)
    public void onTvZnfwClicked() {
        CompanyPopup popup = new CompanyPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() { //合作单位
                        ListView listView = popup.getPopupContentView().findViewById(R.id.bt_list_view);
                        View emptyView = popup.getPopupContentView().findViewById(R.id.tvEmptyView);
                        // An empty list shows the empty view and leaves adapter as it was; the
                        // search watcher below also checks for an empty list and then skips
                        // filtering.
                        if (list == null || list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            // A new adapter per showing; it receives list itself, while every
                            // later search passes a separate list, so filtering never changes
                            // list.
                            adapter = new CompanyAdapter(getActivity(), list);
                            listView.setAdapter(adapter);
                        }

                        ImageView ivType = popup.getPopupContentView().findViewById(R.id.ivType);
                        View lytType = popup.getPopupContentView().findViewById(R.id.lytType);
                        View tvType1 = popup.getPopupContentView().findViewById(R.id.tvType1);
                        View tvType2 = popup.getPopupContentView().findViewById(R.id.tvType2);

                        EditText etSearch = popup.getPopupContentView().findViewById(R.id.etSearch);

                        // Toggles the type dropdown; ivType's selected state mirrors whether
                        // lytType is visible.
                        popup.getPopupContentView().findViewById(R.id.lytCpyType).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ivType.isSelected()) {
                                    ivType.setSelected(false);
                                    lytType.setVisibility(View.GONE);
                                } else {
                                    ivType.setSelected(true);
                                    lytType.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // Both type options only close the dropdown and reset the arrow; the
                        // listed companies stay as they are.
                        tvType1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lytType.setVisibility(View.GONE);
                                ivType.setSelected(false);
                            }
                        });

                        tvType2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                lytType.setVisibility(View.GONE);
                                ivType.setSelected(false);
                            }
                        });

                        etSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            // Filters on every edit. Empty text hands the adapter a fresh copy of
                            // the full list; other text keeps companies whose co_name contains it,
                            // matched with String.contains and therefore case-sensitive, so typing
                            // ab against the names Lab and AB keeps only Lab.
                            @Override
                            public void afterTextChanged(Editable editable) {
                                String text = editable.toString();
                                if (TextUtils.isEmpty(text)) {
                                    if (adapter != null) {
                                        adapter.setData(new ArrayList<>(list));
                                    }
                                    return;
                                }

                                // A new list each time, so the adapter never holds list itself
                                // after a search.
                                List<AdCoTable> _list = new ArrayList<>();
                                if (list != null && list.size() > 0) {
                                    for (AdCoTable adCoTable : list) {
                                        if (adCoTable.getCo_name().contains(text)) {
                                            _list.add(adCoTable);
                                        }
                                    }
                                    adapter.setData(_list);
                                }

                            }
                        });

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * Opens the battery safety popup with no extra setup.
     */
    @OnClick(R.id.tv_dcb)
    public void onTvDcbClicked() {
        BatterySafePopup popup = new BatterySafePopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Shows the after-sales popup; the empty view reflects whether serviceList has entries, and a
     * ServiceOnlineAdapter over serviceList is built when it does.
     */
    @OnClick(R.id.tv_sqsb)
    public void onTvSqsbClicked() { //远程售后
        ServicePopup popup = new ServicePopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        View emptyView = popup.getPopupContentView().findViewById(R.id.tvEmptyView);
                        if (serviceList == null || serviceList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            servieAdapter = new ServiceOnlineAdapter(getActivity(), serviceList);
                        }

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(popup)
                .show();
    }

    /**
     * Opens the battery recycling popup with no extra setup.
     */
    @OnClick(R.id.tv_dchs)
    public void onTvDchsClicked() { //电池回收
        BatteryReclycePopup popup = new BatteryReclycePopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is what
        // NetworkStateBroadcastReceiver tests through cjms.
        unbinder.unbind();
    }

    /**
     * Set in onCreateView and used in onDestroyView, so onCreateView must have run before the view
     * is destroyed.
     */
    Unbinder unbinder;

    /**
     * Opens the link for icon 1 in WebActivity; TextUtils.isEmpty covers both a null and an empty
     * entry, meaning no ad link has been loaded for this icon yet, and then the net_alarm toast is
     * shown.
     */
    @OnClick(R.id.ivIcon1)
    public void onIvIcon1Clicked() {
        String url = iconMap.get(1);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Same as onIvIcon1Clicked for icon 2, whose link comes from the ad with image_id 1.
     */
    @OnClick(R.id.ivIcon2)
    public void onIvIcon2Clicked() {
        String url = iconMap.get(2);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Same as onIvIcon1Clicked for icon 3, fed by image_id 2.
     */
    @OnClick(R.id.ivIcon3)
    public void onIvIcon3Clicked() {
        String url = iconMap.get(3);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Same as onIvIcon1Clicked for icon 4, fed by image_id 3.
     */
    @OnClick(R.id.ivIcon4)
    public void onIvIcon4Clicked() {
        String url = iconMap.get(4);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Same as onIvIcon1Clicked for icon 5, fed by image_id 4.
     */
    @OnClick(R.id.ivIcon5)
    public void onIvIcon5Clicked() {
        String url = iconMap.get(5);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Same as onIvIcon1Clicked for icon 6, fed by image_id 5.
     */
    @OnClick(R.id.ivIcon6)
    public void onIvIcon6Clicked() {
        String url = iconMap.get(6);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Same as onIvIcon1Clicked for icon 7, fed by image_id 6.
     */
    @OnClick(R.id.ivIcon7)
    public void onIvIcon7Clicked() {
        String url = iconMap.get(7);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        WebActivity.startActivity(getActivity(), url);
    }

    /**
     * Undoes the receiver registration from initView; the null check covers a destroy before
     * initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Requests the device log: command 1020 with two zero data bytes is encoded by
     * BMSDataClass.CodingSetDataMsgB and written over Bluetooth. The same id 1020 appears in
     * evId2MeanString as the read-log event, so each export also shows up in the exported log.
     */
    public static void sendCmdLOG() {
        Short uID_len = 1020;
        byte temp_data[] = {0x00, 0x00};
        // Set before the write so that handleLog and its retry timer see a pending log read;
        // handleLog sets it to 0 once a reply passes the length checks.
        BleDataUtils.paramIndex = 40001;
        BleDataUtils.writeParam(BMSDataClass.CodingSetDataMsgB(uID_len, temp_data));
    }

    /**
     * Joins the received packets into one byte array and passes it to handleLog. The list must
     * hold at least one byte[]; its first packet is dropped when the first four characters of its
     * string form differ from SAtemp, which removes it from the caller's list too.
     */
    public static void getBleMsgListLog(List list) {
        int total_len = 0;
        // Two upper-case hex digits of BleDataUtils.saAdd followed by 11, the hex form of 17; with
        // saAdd 1 this gives 0111.
        String SAtemp = String.format("%02X", BleDataUtils.saAdd) + String.format("%02X", (byte) 17);
        System.out.println("stiuk:receivebyte=" + ByteUtils.byteToString((byte[]) list.get(0)) + "SAtemp=" + SAtemp);
        if (!ByteUtils.byteToString((byte[]) list.get(0)).substring(0, 4).equals(SAtemp)) {
            list.remove(0);
        }
        System.out.println("stiuk:list=" + list);
        // The first pass only sums lengths so the merged array is allocated once at its exact
        // size; packets of 20, 20 and 12 bytes give 52 bytes.
        for (int i = 0; i < list.size(); i++) {
            total_len += ((byte[]) list.get(i)).length;
        }
        byte[] byte_data = new byte[total_len];
        int startpos = 0;
        // The second pass copies each packet after the previous one in list order, so the list
        // must hold the packets in the order they were sent.
        for (int i = 0; i < list.size(); i++) {
            byte[] child = (byte[]) list.get(i);
            // 合并
            System.arraycopy(child, 0, byte_data, startpos, child.length);
            startpos += child.length;
        }
        handleLog(byte_data);
    }

    /**
     * Decodes a merged log reply. Bytes 2 and 3 give the payload length in 16-bit words, and after
     * the 4-byte header the payload is a run of 8-byte records: a 4-byte time in seconds, a 2-byte
     * event id and a 2-byte value. Each record becomes one line, a summary line with the run time
     * and record count is added, and the lines are reversed and appended to logText. Afterwards a
     * resend is scheduled if a read is still pending.
     */
    private static void handleLog(byte[] byte_data) {
        System.out.println("stiuk:byte_data=" + byte_data);
        if (byte_data != null) {
            // Fewer than 4 bytes cannot hold the header, so nothing is decoded.
            if (byte_data.length < 4) {
                System.out.println("byte_data--------------111---导出事件，回复长度太短");
            } else {
                System.out.println("byte_data--------------222=" + byte_data.length);
                int index = 4;
                // Words to bytes: a stored 16 becomes 32 payload bytes, which is four records.
                short do_len = (short) ((BMSDataClass.byte2shortB(byte_data, 2)) * 2);
                System.out.println("byte_data---010----dataLen" + do_len);
                // The reply must be exactly header plus payload, with the payload a whole number
                // of 8-byte records. A 36-byte reply with a stored 16 passes; with a stored 15 the
                // payload of 30 bytes fails both checks.
                if (((do_len + 4) == byte_data.length) && (do_len % 8 == 0)) {
                    logGetsuccuse = true;
                    System.out.println("byte_data--------------444");
                    //校验成功
                    List<String> list = new ArrayList<>();
                    int index_data = 0;
                    // The length checks make the loop stop exactly at the array end, with no
                    // partial record read.
                    while (index < byte_data.length) {
                        int timedate = BMSDataClass.byte2intB(byte_data, index);
                        index += 4;

                        int leftval = BMSDataClass.byte2shortB(byte_data, index);
                        index += 2;

                        int rightval = BMSDataClass.byte2shortB(byte_data, index);
                        index += 2;

                        // Counts records for the summary line.
                        index_data = index_data + 1;
                        String msgStr = "";
                        //分秒分解日志时间
                        int second = timedate % 60;//余数是秒
                        // Splits seconds into days, hours, minutes and seconds: 90061 gives second
                        // 1, m 1501, hour 25, day 1 and min 1, written as [1 1:1:1]. The parts are
                        // not zero-padded.
                        int m = timedate / 60;
                        int hour = m / 60;
                        int day = hour / 24;
                        int min = m % 60;
                        msgStr = "[" + day + " " + hour % 24 + ":" + min + ":" + second + "]";
                        // The event id and raw value become readable text through evId2MeanString.
                        String strtmp = evId2MeanString(leftval, rightval);
                        msgStr = msgStr + strtmp;
                        String mun_splite = "\r\n";
                        list.add(msgStr + mun_splite);

                    }
                    // Clearing the pending marker stops the retry block below from resending after
                    // a successful read.
                    BleDataUtils.paramIndex = 0;

                    // The summary line uses the run time from BMSDataClass, split the same way as
                    // each record time, followed by the record count.
                    int oriSysRunTime = BMSDataClass.VolTmpDataStruct.GetOriSysRunTim();
                    int m = oriSysRunTime / 60;
                    int hour = m / 60;
                    int day = hour / 24;
                    int min = m % 60;
                    int second = oriSysRunTime % 60;//余数是秒
                    String msgStr = "[" + day + " " + hour % 24 + ":" + min + ":" + second + "]" + "事件总数：" + index_data;
                    String mun_splite = "\r\n";
                    list.add(msgStr + mun_splite);
                    // Reversing puts the summary line first, followed by the records in the
                    // opposite order to how they were received.
                    Collections.reverse(list);

                    // Appends to logText rather than replacing it; only onTvGzsbClicked clears it.
                    for (int i = 0; i < list.size(); i++) {
                        logText = logText + list.get(i);
                    }

                } else {
                    System.out.println("byte_data--------------333—--导出事件，回复长度错误");
                }
            }
        }

        // 仍在等待日志时，2秒后重发读取命令
        if (!BleDataUtils.log_timeout && BleDataUtils.paramIndex == 40001) {
            // log_timeout keeps a second timer from being scheduled while one is waiting, so each
            // 2-second window sends at most one resend.
            BleDataUtils.log_timeout = true;
            // new Handler() takes the calling thread's Looper, so handleLog has to run on a thread
            // that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the timer fires, because a valid reply in the meantime
                    // sets paramIndex to 0 and the resend is then skipped.
                    if (BleDataUtils.paramIndex == 40001) {
                        // The temporary packet list is emptied, as onTvGzsbClicked does before a
                        // request, so the resent request starts with an empty list.
                        BleDataUtils.logListTemp.clear();
                        sendCmdLOG();
                    }
                    // Reopens the guard whether or not a resend happened, so a later failed reply
                    // can schedule another.
                    BleDataUtils.log_timeout = false;
                }
            }, 2000);
        }
    }

    /**
     * Turns one log record into text. var is the event id and picks the case; val is the record's
     * 16-bit value. Many setting cases use the low byte as a selector, where 1 picks the first
     * wording, and the high byte as the value; other cases print val whole, scaled or offset. Ids
     * without a case fall to a generic text with the raw id and value.
     */
    private static String evId2MeanString(int var, int val) {
        // The upper byte of val as a signed byte, so an upper byte of 0x80 or more comes out
        // negative; for val 0x4101 it is 65.
        int _hightval = (byte) (val >> 8);
        // The low byte, also signed; for val 0x4101 it is 1, which picks the first wording in the
        // selector cases.
        byte _lowval = (byte) (val & 0xFF);
        // val as an unsigned 16-bit number, used where the full value must not be read as
        // negative.
        int uval = val & 0xFFFF;
        System.out.println("li:halfVal=" + _hightval + "--" + _lowval + "--" + uval + "--" + val + "--" + var);
        String msgStr = "";
        switch (var) {
            // Setting events up to 1050 append to msgStr; the events from 2001 on assign it, which
            // gives the same text because msgStr starts empty.
            case 0:
                msgStr += "设置sa地址，" + val;
                break;
            case 41:
                // Low and high byte are joined as decimal text, not added: low 1 and high 2 print
                // 12. Case 47 does the same.
                msgStr += "设置设备名称，" + _lowval + _hightval;
                break;
            case 47://设置设备密码
                msgStr += "设置设备密码，" + _lowval + _hightval;
                break;
            case 59:
                msgStr += "设置CAN波特率，";
                // The high byte picks the CAN baud rate text for 0 to 5; any other value leaves
                // only the prefix.
                switch (_hightval) {
                    case 0:
                        msgStr += "1000K";
                        break;
                    case 1:
                        msgStr += "800K";
                        break;
                    case 2:
                        msgStr += "500K";
                        break;
                    case 3:
                        msgStr += "250K";
                        break;
                    case 4:
                        msgStr += "125K";
                        break;
                    case 5:
                        msgStr += "100K";
                        break;
                }
                break;
            case 75: //设置电池类型 / 设置电池串联数
                // Low byte 1 means the high byte is a series count; any other low byte treats the
                // high byte as a battery type index from 0 to 3.
                if (_lowval == 1) {
                    msgStr += "设置电池串数，" + _hightval + "串";
                } else {
                    msgStr += "设置电池类型，";
                    switch (_hightval) {
                        case 0:
                            msgStr += "三元";
                            break;
                        case 1:
                            msgStr += "铁锂";
                            break;
                        case 2:
                            msgStr += "钛酸锂";
                            break;
                        case 3:
                            msgStr += "锂电容";
                            break;
                    }
                }
                break;
            case 118:
                msgStr += "设置额定容量";
                break;
            case 120:
                msgStr += "设置SOC，" + _hightval;
                break;
            case 130:
                msgStr += "设置电流校准斜率1，" + uval;
                break;
            case 131:
                msgStr += "设置电流校准偏移1，" + uval;
                break;
            case 132:
                msgStr += "设置电流校准斜率2，" + uval;
                break;
            case 133:
                msgStr += "设置电流校准偏移2，" + uval;
                break;
            case 141:
                msgStr += "设置均衡开启电压，" + val + "mV";
                break;
            case 142:
                msgStr += "设置均衡开启压差，" + val + "mV";
                break;
            case 143://设置静态均衡电压
                msgStr += "设置静态均衡电压，" + val + "mV";
                break;
            case 150:
                if (_lowval == 1) {
                    msgStr += "设置按键模式，";
                    switch (_hightval) {
                        case 0:
                            msgStr += "自复位按键";
                            break;
                        case 1:
                            msgStr += "自锁按键";
                            break;
                    }
                } else {
                    msgStr += "设置灯板类型，";
                    switch (_hightval) {
                        case 0:
                            msgStr += "，断码液晶";
                            break;
                        case 1:
                            msgStr += "，5 Led灯";
                            break;
                        case 2:
                            msgStr += "，4 Led灯";
                            break;
                    }
                }
                break;
            case 166://设置低SOC预警模式
                if (_lowval == 1) {
                    msgStr += "设置低SOC预警模式，";
                    switch (_hightval) {
                        case 0:
                            msgStr += "soc法判断";
                            break;
                        case 1:
                            msgStr += "电压法判断";
                            break;
                        case 2:
                            msgStr += "soc发和电压法任意判断";
                            break;
                    }
                } else {
                    msgStr += "设置低SOC阈值，" + _hightval;
                }
                break;
            case 167://设置低SOC的单体电压阈值
                msgStr += "设置低SOC的单体电压阈值，" + val + "mV";
                break;
            case 168:
                msgStr += "设置低SOC蜂鸣器模式";
                break;
            case 169:
                msgStr += "设置单体充满保护值，" + val + "mV";
                break;
            case 170:
                msgStr += "设置单体充满恢复值，" + val + "mV";
                break;
            case 171:
                if (_lowval == 1) {
                    msgStr += "设置单体充满保护延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置单体充满恢复延迟时间，" + _hightval + "S";
                }
                break;
            case 172:
                msgStr += "设置单体欠压保护值，" + val + "mV";
                break;
            case 173:
                msgStr += "设置单体欠压保护恢复值，" + val + "mV";
                break;
            case 174:
                if (_lowval == 1) {
                    msgStr += "设置单体欠压保护延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置单体欠压恢复延迟时间，" + _hightval + "S";
                }
                break;
            case 175:
                msgStr += "设置进入储运模式电压阈值，" + val + "mV";
                break;
            case 176:
                // Values in hundredths: val 250 prints 2.5A, and the same divide by 100.0 gives
                // volts in the total-voltage cases, so val 5420 prints 54.2V.
                msgStr += "设置进入储运模式电流阈值，" + val / 100.0 + "A";
                break;
            case 177:
                msgStr += "设置进入储运模式的延迟时间，" + val + "S";
                break;
            case 178:
                msgStr += "设置总充满保护值，" + val / 100.0 + "V";
                break;
            case 179:
                msgStr += "设置总充满恢复值，" + val / 100.0 + "V";
                break;
            case 180:
                if (_lowval == 1) {
                    msgStr += "设置总充满保护延迟时间，" + val + "S";
                } else {
                    msgStr += "设置总充满恢复延迟时间，" + val + "S";
                }
                break;
            case 181:
                msgStr += "设置总欠压保护值，" + val / 100.0 + "V";
                break;
            case 182:
                msgStr += "设置总欠压保护恢复值，" + val / 100.0 + "V";
                break;
            case 183:
                if (_lowval == 1) {
                    msgStr += "设置总欠压保护延迟时间，" + val + "S";
                } else {
                    msgStr += "设置总欠压恢复延迟时间，" + val + "S";
                }
                break;
            case 184://设置充满保护总电压
                msgStr += "设置充满保护总电压，" + val / 100.0 + "V";
                break;
            case 185:
                msgStr += "设置充满保护电流，" + val / 100.0 + "A";
                break;
            case 186:
                if (_lowval == 1) {
                    msgStr += "设置充满保护延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置充满保护次数限制，" + _hightval + "次";
                }
                break;
            case 187:
                msgStr += "设置充满保护恢复总体电压，" + val / 100.0 + "V";
                break;
            case 188:
                msgStr += "设置放空保护电压，" + val + "mV";
                break;
            case 189:
                msgStr += "设置放空保护电流，" + val / 100.0 + "A";
                break;
            case 190:
                if (_lowval == 1) {
                    msgStr += "设置放空保护延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置放空保护次数限制，" + _hightval + "S";
                }
                break;
            case 191://设置充电过流保护值
                msgStr += "设置充电过流保护值，" + val / 100.0 + "A";
                break;
            case 192://充电过流保护延迟时间
                if (_lowval == 1) {
                    msgStr += "设置充电过流保护延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置充电过流自动恢复延迟时间，" + _hightval + "S";
                }
                break;
            case 193:
                if (_lowval == 1) {
                    msgStr += "设置充电过流自动解除次数限制，" + _hightval + "次";
                } else {
                    msgStr += "设置解除充电过流的放电电流值，" + _hightval / 100.0 + "S";
                }
                break;
            case 194:
                msgStr += "设置放电过流1保护值，" + val / 100.0 + "A";
                break;
            case 195:
                // Cases 195 and 206 print val unscaled as a double, so val 120 prints 120.0A.
                msgStr += "设置放电过流2保护值，" + (double) val + "A";
                break;
            case 196://设置放电过流保护延迟时间
                if (_lowval == 1) {
                    msgStr += "设置放电过流1延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置放电过流2延迟时间，";
                    // The delay code in the high byte maps to a fixed table; codes outside 0 to 7
                    // leave only the prefix.
                    switch (_hightval) {
                        case 0:
                            msgStr += "8mS";
                            break;
                        case 1:
                            msgStr += "20mS";
                            break;
                        case 2:
                            msgStr += "40mS";
                            break;
                        case 3:
                            msgStr += "80mS";
                            break;
                        case 4:
                            msgStr += "160mS";
                            break;
                        case 5:
                            msgStr += "320mS";
                            break;
                        case 6:
                            msgStr += "640mS";
                            break;
                        case 7:
                            msgStr += "1280mS";
                            break;
                    }
                }
                break;
            case 197://放电过流自动解除的最大次数
                if (_lowval == 1) {
                    msgStr += "设置放电过流自动解除的最大次数，" + _hightval + "次";
                } else {
                    msgStr += "设置放电过流自动解除的延迟时间，" + _hightval + "S";
                }
                break;
            case 198://放电过流后充电解除电流值
                msgStr += "设置放电过流后充电解除电流值，" + val / 100.0 + "A";
                break;
            case 199://短路保护延迟时间
                msgStr += "设置短路保护延迟时间，";
                switch (_hightval) {
                    case 0:
                        msgStr += "70uS";
                        break;
                    case 1:
                        msgStr += "100uS";
                        break;
                    case 2:
                        msgStr += "200uS";
                        break;
                    case 3:
                        msgStr += "400uS";
                        break;
                }
                break;
            case 200:
                if (_lowval == 1) {
                    // Temperatures carry a 40-degree offset: a high byte of 65 prints 25℃ and 0
                    // prints -40℃. Cases 200 to 204 and 216 apply the same offset to the high
                    // byte.
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯充电高温保护值，" + _hightval + "℃";
                } else {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯充电高温恢复值，" + _hightval + "℃";
                }
                break;
            case 201:
                if (_lowval == 1) {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯充电低温保护值，" + _hightval + "℃";
                } else {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯充电低温恢复值，" + _hightval + "℃";
                }
                break;
            case 202:
                if (_lowval == 1) {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯放电高温保护值，" + _hightval + "℃";
                } else {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯放电高温恢复值，" + _hightval + "℃";
                }
                break;
            case 203:
                if (_lowval == 1) {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯放电低温保护值，" + _hightval + "℃";
                } else {
                    _hightval = _hightval - 40;
                    msgStr += "设置电芯放电低温恢复值，" + _hightval + "℃";
                }
                break;
            case 204:
                if (_lowval == 1) {
                    _hightval = _hightval - 40;
                    msgStr += "设置MOS过温保护值，" + _hightval + "℃";
                } else {
                    _hightval = _hightval - 40;
                    msgStr += "设置MOS过温恢复值，" + _hightval + "℃";
                }
                break;
            case 205:
                if (_lowval == 1) {
                    msgStr += "设置MOS过温保护延迟时间，" + _hightval + "S";
                } else {
                    msgStr += "设置MOS过温恢复延迟时间，" + _hightval + "S";
                }
                break;
            case 206://设置短路保护电流
                msgStr += "设置短路保护电流，" + (double) val + "A";
                break;
            case 214:
                msgStr += "设置单串电压失效最大电压值，" + val + "mV";
                break;
            case 215:
                msgStr += "设置单串电压失效最小电压值，" + val + "mV";
                break;
            case 216:
                if (_lowval == 1) {
                    _hightval = _hightval - 40;
                    msgStr += "设置温度失效最大温度值，" + _hightval + "℃";
                } else {
                    _hightval = _hightval - 40;
                    msgStr += "设置温度失效最小温度值，" + _hightval + "℃";
                }
                break;
            case 217:
                msgStr += "设置充电电流失效最大电流值，" + (val / 100.0) + "A";
                break;
            case 218:
                msgStr += "设置放电电流失效最大电流值，" + (val / 100.0) + "A";
                break;
            case 219:
                if (_lowval == 1) {
                    msgStr += "设置空闲电流上边界，" + (_hightval / 100.0) + "A";
                } else {
                    // The lower boundary is printed negated: a high byte of 50 prints -0.5A.
                    msgStr += "设置空闲电流下边界，" + (-Double.valueOf(_hightval / 100.0)) + "A";
                }
                break;
            case 224://空闲模式切换到放电模式的时间
                // Cases 224 to 226 use the low byte to pick which mode change the high-byte
                // seconds belong to.
                if (1 == _lowval)
                    msgStr += "设置空闲模式切换到放电模式的时间，" + _hightval + "S";
                else
                    msgStr += "设置空闲模式切换到充电模式的时间，" + _hightval + "S";
                break;
            case 225://放电模式切换到空闲模式的时间
                if (1 == _lowval)
                    msgStr += "设置放电模式切换到空闲模式的时间，" + _hightval + "S";
                else
                    msgStr += "设置放电模式切换到充电模式的时间，" + _hightval + "S";
                break;
            case 226://充电模式切换到空闲模式的时间
                if (1 == _lowval)
                    msgStr += "设置充电模式切换到空闲模式的时间，" + _hightval + "S";
                else
                    msgStr += "设置充电模式切换到放电模式的时间，" + _hightval + "S";
                break;
            case 227://电芯温度临时不检查
                msgStr += "设置电芯温度临时不检查，";
                break;
            case 228://手动模式的超时时间
                msgStr += "设置手动模式的超时时间，" + val + "S";
                break;
            case 229://定时唤醒巡检时间
                msgStr += "设置定时唤醒巡检时间，" + val + "S";
                break;
            case 230://空闲进入休眠的等待时间
                msgStr += "设置空闲进入休眠的等待时间，" + val + "S";
                break;
            case 231://空闲下的定时唤醒时间
                msgStr += "设置空闲下的定时唤醒时间，" + val + "S";
                break;
            case 232://灯板自动熄灭的等待时间
                msgStr += "设置灯板自动熄灭的等待时间，" + val + "S";
                break;
            case 233://欠压保护模式下的休眠时间
                msgStr += "设置欠压保护模式下的休眠时间，" + val + "S";
                break;
            case 234://欠压保护模式下的定时唤醒时间
                msgStr += "设置欠压保护模式下的定时唤醒时间，" + val + "S";
                break;
            case 235://温度或电流失效进入休眠时间
                msgStr += "设置温度或电流失效进入休眠时间，" + val + "S";
                break;
            case 236://温度或电流失效下的定时唤醒时间
                msgStr += "设置温度或电流失效下的定时唤醒时间，" + val + "S";
                break;
            case 237://硬件失效重启时间
                if (1 == _lowval) {
                    msgStr += "设置硬件失效重启时间，" + val + "S";
                } else {
                    msgStr += "设置硬件失效重启次数，" + val + "次";
                }
                break;
            case 1001:
                msgStr += "设置静态均衡，" + val + "mV";
                break;
            case 1002:
                msgStr += "设置奇偶均衡，";
                // From 1001 on the whole val is the setting; in the on/off cases 1 picks the first
                // wording and every other value the second.
                if (1 == val) {
                    msgStr += "奇均衡";
                } else {
                    msgStr += "偶均衡";
                }
                break;
            case 1003://设置指定通道均衡
                msgStr += "设置指定通道均衡，" + val + "通道";
                break;
            case 1004:
                if (1 == val) {
                    msgStr += "设置1004, 1";
                } else {
                    msgStr += "设置1004, 0";
                }
                break;
            case 1005://设置蜂鸣器使能
                if (1 == val) {
                    msgStr += "设置蜂鸣器使能";
                } else {
                    msgStr += "设置蜂鸣器去使能";
                }
                break;
            case 1006://设置放电唤醒去使能
                if (1 == val) {
                    msgStr += "设置放电唤醒使能";
                } else {
                    msgStr += "设置放电唤醒去使能";
                }
                break;
            case 1007://设置通讯唤醒去使能
                if (1 == val) {
                    msgStr += "设置通讯唤醒使能";
                } else {
                    msgStr += "设置通讯唤醒去使能";
                }
                break;
            case 1008://设置自复位按键去使能
                if (1 == val) {
                    msgStr += "设置自复位按键高级功能使能";
                } else {
                    msgStr += "设置自复位按键高级功能去使能";
                }
                break;
            case 1009://设置放电灯板自动熄灭使能
                if (1 == val) {
                    msgStr += "设置放电灯板自动熄灭使能";
                } else {
                    msgStr += "设置放电灯板自动熄灭去使能";
                }
                break;
            case 1010:
                if (1 == val) {
                    msgStr += "设置电芯温度临时不检测使能";
                } else {
                    msgStr += "设置电芯温度临时不检测取消";
                }
                break;
            case 1011:
                if (1 == val) {
                    msgStr += "设置手动控制预充吸合";
                } else {
                    msgStr += "设置手动控制预充断开";
                }
                break;
            case 1012:
                if (1 == val) {
                    msgStr += "设置手动控制放电开关吸合";
                } else {
                    msgStr += "设置手动控制放电开关断开";
                }
                break;
            case 1013:
                if (1 == val) {
                    msgStr += "设置手动控制充电开关吸合";
                } else {
                    msgStr += "设置手动控制充电开关断开";
                }
                break;
            case 1014:
                if (1 == val) {
                    msgStr += "设置手动控制运行灯点亮";
                } else {
                    msgStr += "设置手动控制运行灯熄灭";
                }
                break;
            case 1015:
                if (1 == val) {
                    msgStr += "设置手动控制告警灯点亮";
                } else {
                    msgStr += "设置手动控制告警灯熄灭";
                }
                break;
            case 1016:
                if (1 == val) {
                    msgStr += "设置手动控制soc灯全量";
                } else {
                    msgStr += "设置手动控制soc灯全灭";
                }
                break;
            case 1017:
                if (1 == val) {
                    msgStr += "设置手动控制蜂鸣器响";
                } else {
                    msgStr += "设置手动控制蜂鸣器不响";
                }
                break;
            case 1018:
                msgStr += "设置重启设备";
                break;
            case 1019:
                msgStr += "设置重置保护参数";
                break;
            // This is the command id that sendCmdLOG sends.
            case 1020:
                msgStr += "设置读取log";
                break;
            case 1021:
                msgStr += "设置重启次数清0";
                break;
            case 1022:
                msgStr += "设置运行时间清0";
                break;
            case 1023:
                msgStr += "设置循环次数清0";
                break;
            case 1024:
                msgStr += "设置进入休眠或储运模式";
                break;
            case 1025:
                msgStr += "设置电流校准第一步，" + (val / 100.0) + "A";
                break;
            case 1026:
                msgStr += "设置电流校准第二步，" + (val / 100.0) + "A";
                break;
            case 1027:
                if (1 == val) {
                    msgStr += "设置测试所有led灯点亮";
                } else {
                    msgStr += "设置测试所有led灯熄灭";
                }
                break;
            case 1028:
                msgStr += "设置测试最大串数设置";
                break;
            case 1029:
                msgStr += "设置恢复为自动均衡模式";
                break;
            case 1030:
                msgStr += "设置测试beep蜂鸣告警";
                break;
            case 1031:
                msgStr += "设置深度恢复";
                break;
            case 1032:
                msgStr += "设置维修次数加1";
                break;
            case 1033:
                if (1 == val) {
                    msgStr += "设置放电唤醒电流设置，1A";
                } else {
                    msgStr += "设置放电唤醒电流设置，0.5A";
                }
                break;
            case 1034:
                if (1 == val) {
                    msgStr += "设置自动休眠功能使能";
                } else {
                    msgStr += "设置自动休眠功能去使能";
                }
                break;
            case 1035:
                if (1 == val) {
                    msgStr += "设置按键唤醒功能使能";
                } else {
                    msgStr += "设置按键唤醒功能去使能";
                }
                break;
            case 1036:
                if (1 == val) {
                    msgStr += "设置rtc唤醒功能使能";
                } else {
                    msgStr += "设置rtc唤醒功能去使能";
                }
                break;
            case 1037:
                if (1 == val) {
                    msgStr += "设置充电唤醒使能";
                } else {
                    msgStr += "设置充电唤醒去使能";
                }
                break;
            case 1038:
                msgStr += "固件升级请求";
                break;
            case 1039:
                if (1 == val) {
                    msgStr += "设置定制化开关开启使能";
                } else {
                    msgStr += "设置定制化开关开启取使能";
                }
                break;
            case 1040:
                if (1 == val) {
                    msgStr += "设置智能开关控制1使能";
                } else {
                    msgStr += "设置智能开关控制1去使能";
                }
                break;
            case 1041:
                if (1 == val) {
                    msgStr += "设置智能开关控制2使能";
                } else {
                    msgStr += "设置智能开关控制2去使能";
                }
                break;
            case 1042:
                if (1 == val) {
                    msgStr += "设置磁保持放电模式下关闭充电口使能";
                } else {
                    msgStr += "设置磁保持放电模式下关闭充电口去使能";
                }
                break;
            case 1043:
                if (1 == val) {
                    msgStr += "设置磁保持充电模式下关闭放电口使能";
                } else {
                    msgStr += "设置磁保持充电模式下关闭放电口去使能";
                }
                break;
            case 1044:
                msgStr += "导入配置";
                break;
            case 1045:
                msgStr += "导出配置";
                break;
            case 1046:
                if (1 == val) {
                    msgStr += "测试开启加热";
                } else {
                    msgStr += "测试关闭加热";
                }
                break;
            case 1047:
                if (1 == val) {
                    msgStr += "设置进入超级模式";
                } else {
                    msgStr += "设置退出超级模式";
                }
                break;
            case 1048:
                if (1 == val) {
                    msgStr += "设置电压校准使能开启";
                } else {
                    msgStr += "设置电压校准使能关闭";
                }
                break;
            case 1049:
                msgStr += "设置平台电压校准，平台电压" + val + "mv";
                break;
            case 1050:
                msgStr += "设置单串电压校准，第" + val + "串";
                break;
            case 2001:
                // Error and status events: each replaces msgStr with its own text and appends val
                // where it carries a reading.
                msgStr = "硬件设置不存在";
                break;
            case 2002:
                msgStr = "硬件设置check失败";
                break;
            case 2003:
                msgStr = "软件设置不存在";
                break;
            case 2004:
                msgStr = "软件设置check失败";
                break;
            case 2005:
                msgStr = "i2c1访问丢失，" + val;
                break;
            case 2006:
                msgStr = "i2c2访问丢失" + val;
                break;
            case 2007:
                msgStr = "i2c访问恢复";
                break;
            case 2008:
                msgStr = "2008错误";
                break;
            case 2009:
                msgStr = "系统参数初始化失败";
                break;
            case 2010:
                msgStr = "未知原因进入最小运行模式";
                break;
            case 2011:
                msgStr = "xready1错误";
                break;
            case 2012:
                msgStr = "xready2错误";
                break;
            case 2030:
                msgStr = "电压失效，";
                msgStr += (val == 1) ? "低片" : "高片";
                break;
            case 2031:
                msgStr = "电压失效恢复";
                break;
            case 2032:
                msgStr = "电流失效，";
                // Casting the unsigned value back to short restores the sign: 0xFF9C becomes -100
                // and prints -1.0A.
                msgStr += (((short) (0xFFFF & uval)) / 100.0);
                msgStr += "A";
                break;
            case 2033:
                msgStr = "电流失效恢复";
                break;
            case 2034:
                msgStr = "温度失效，";
                // Same 40-degree offset as the setting cases, but on the whole val: val 65 prints
                // 25℃.
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2035:
                msgStr = "温度失效恢复";
                break;
            case 2060:
                msgStr = "硬件检测过压，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2061:
                msgStr = "硬件检测过压恢复，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2062:
                msgStr = "硬件检测欠压，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2063:
                msgStr = "硬件检测欠压恢复，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2070:
                msgStr = "低压进入储运，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2071:
                msgStr = "硬件错误或者电压失效进储运，";
                msgStr += val;
                break;
            case 2080:
                msgStr = "设备启动，";
                // Reset causes 0 to 3 get a name; the default branch prints any other code as a
                // number.
                switch (val) {
                    case 0:
                        msgStr += "硬复位";
                        break;
                    case 1:
                        msgStr += "软复位";
                        break;
                    case 2:
                        msgStr += "看门狗复位";
                        break;
                    case 3:
                        msgStr += "唤醒复位";
                        break;
                    default:
                        msgStr += val;
                }
                break;
            case 2100:
                msgStr = "单体欠压告警，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2101:
                msgStr = "单体欠压告警恢复，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2102:
                msgStr = "单体充满告警，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2103:
                msgStr = "单体充满告警恢复，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2104:
                msgStr = "总体欠压告警，";
                // Total voltage in hundredths of a volt: val 5420 prints 54.2V; cases 2105 to 2107
                // use the same scale.
                msgStr += (val / 100.00);
                msgStr += "V";
                break;
            case 2105:
                msgStr = "总体欠压告警恢复，";
                msgStr += (val / 100.00);
                msgStr += "V";
                break;
            case 2106:
                msgStr = "总体过压告警，";
                msgStr += (val / 100.00);
                msgStr += "V";
                break;
            case 2107:
                msgStr = "总体过压告警恢复，";
                msgStr += (val / 100.00);
                msgStr += "V";
                break;
            case 2108:
                msgStr = "储运模式触发，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2109:
                msgStr = "储运模式解除，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2110:
                msgStr = "放电过流1告警，";
                msgStr += (val / 100.00);
                msgStr += "A";
                break;
            case 2111:
                msgStr = "放电过流2告警，";
                msgStr += val;
                msgStr += "A";
                break;
            case 2112:
                msgStr = "放电过流告警恢复，";
                msgStr += val;
                break;
            case 2113:
                msgStr = "充电过流告警，";
                msgStr += (val / 100.00);
                msgStr += "A";
                break;
            case 2114:
                msgStr = "充电过流告警恢复，";
                msgStr += val;
                break;
            case 2115:
                msgStr = "短路保护触发，";
                msgStr += val;
                msgStr += "A";
                break;
            case 2116:
                msgStr = "短路保护解除";
                break;
            case 2117:
                msgStr = "充电高温告警，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2118:
                msgStr = "充电高温告警恢复，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2119:
                msgStr = "充电低温告警，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2120:
                msgStr = "充电低温告警恢复，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2121:
                msgStr = "放电高温告警，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2122:
                msgStr = "放电高温告警恢复，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2123:
                msgStr = "放电低温告警，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2124:
                msgStr = "放电低温告警恢复，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2125:
                msgStr = "MOS高温告警，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2126:
                msgStr = "MOS高温告警恢复，";
                msgStr += (val - 40);
                msgStr += "℃";
                break;
            case 2127:
                msgStr = "充满保护触发，";
                msgStr += val;
                break;
            case 2128:
                msgStr = "充满保护解除";
                break;
            case 2129:
                msgStr = "放空保护触发，";
                msgStr += val;
                break;
            case 2130:
                msgStr = "放空保护解除";
                break;
            case 2131:
                msgStr = "低电二级告警，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2132:
                msgStr = "低电二级告警恢复，";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2200:
                msgStr = "通讯唤醒触发";
                break;
            case 2201:
                msgStr = "充电唤醒触发";
                break;
            case 2202:
                msgStr = "放电唤醒触发";
                break;
            case 2203:
                msgStr = "按键唤醒触发";
                break;
            case 2204:
                msgStr = "蓝牙唤醒触发";
                break;
            case 2205:
                msgStr = "RTC唤醒触发";
                break;
            case 2206:
                msgStr = "充电误唤醒";
                break;
            case 2210:
                msgStr = "收到CAN关机指令";
                break;
            case 2211:
                msgStr = "BMS执行强制关机";
                break;
            case 2212:
                msgStr = "收到485关机指令";
                break;
            case 2213:
                msgStr = "智莱soc为0自动关机事件";
                break;
            case 2214:
                msgStr = "智莱无负载关机事件";
                break;
            case 2230:
                msgStr = "自锁按键按下事件触发，";
                msgStr += val;
                break;
            case 2231:
                msgStr = "自锁按键弹起事件触发，";
                msgStr += val;
                break;
            case 2232:
                msgStr = "自复位按键按下弹起事件触发，";
                // Press duration in tenths: val 1234 prints 123.4mS.
                msgStr += (val / 10.00);
                msgStr += "mS";
                break;
            case 2233:
                msgStr = "自复位按键长按4-5s事件触发，";
                msgStr += (val / 10.00);
                msgStr += "mS";
                break;
            case 2234:
                msgStr = "自复位按键长按9-10s事件触发，";
                msgStr += (val / 10.00);
                msgStr += "mS";
                break;
            case 2235:
                msgStr = "ACC2弹起触发";
                break;
            case 2236:
                msgStr = "ACC2按下";
                break;
            case 2237:
                msgStr = "ACC3弹起触发";
                break;
            case 2238:
                msgStr = "ACC3按下触发";
                break;
            case 2300:
                msgStr = "自动均衡允许使能，压差";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2301:
                msgStr = "自动均衡完成，压差";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2302:
                msgStr = "自动均衡允许中止，压差";
                msgStr += val;
                msgStr += "mV";
                break;
            case 2303:
                msgStr = "自动开启静态均衡";
                break;
            case 2304:
                msgStr = "静置5天且静态均衡完成自动进入储运模式";
                break;
            case 2305:
                msgStr = "均衡温度太高";
                break;
            case 2306:
                msgStr = "均衡温度降下来了";
                break;
            case 2307:
                msgStr = "均衡开启执行";
                break;
            case 2308:
                msgStr = "均衡完成锁定";
                break;
            case 2309:
                msgStr = "均衡解除锁定";
                break;
            case 2310:
                msgStr = "均衡休息一会";
                break;
            case 2400:
                msgStr = "容量学习触发1，Soc值";
                msgStr += val;
                msgStr += "%";
                break;
            case 2401:
                msgStr = "容量学习触发2，Soc值";
                msgStr += val;
                msgStr += "%";
                break;
            case 2402:
                msgStr = "容量学习开始，Soc值";
                msgStr += val;
                msgStr += "%";
                break;
            case 2403:
                msgStr = "容量学习终止，Soc值";
                msgStr += val;
                msgStr += "%";
                break;
            case 2404:
                msgStr = "容量学习失败";
                break;
            case 2405:
                msgStr = "容量学习成功";
                break;
            case 2406: {
                // The value packs two percentages, upper byte first: val 0x3250 gives Vsoc 50 and
                // Osoc 80.
                int vsoc = val >> 8;
                int osoc = val & 0xFF;
                msgStr = "开路电压校准触发，Vsoc=" + vsoc + "%，Osoc=" + osoc + "%";
            }
            break;
            default:
                // Unknown ids still produce a line with the raw id and value, so every record
                // yields some text.
                msgStr = "event(" + var + "),值" + val;
                break;
        }
        return msgStr;

    }

    /**
     * Created by one_curpress and closed by onMessageEvent on the cursucc key.
     */
    SweetAlertDialog one_cur_Dialog = null;

    /**
     * Builds and shows the progress dialog whose body is a new TextView that onMessageEvent fills
     * line by line. It uses InfoActivity_YY.getAcitvity() as its context, so that activity must be
     * alive; each call replaces both the dialog and text view fields, and later events go to the
     * newest pair.
     */
    public void one_curpress() {
        one_cur_Dialog = new SweetAlertDialog(InfoActivity_YY.getAcitvity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(InfoActivity_YY.getAcitvity().getResources().getString(R.string.one_upcur))
                .showCancelButton(false);
        one_cur_contextText = new TextView(InfoActivity_YY.getAcitvity());
        ViewGroup.LayoutParams param_context = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        one_cur_contextText.setLayoutParams(param_context);
        one_cur_Dialog.setCustomView(one_cur_contextText);
        // Touches outside do not close it; the cursucc event does.
        one_cur_Dialog.setCanceledOnTouchOutside(false);
        one_cur_Dialog.show();
    }

    /**
     * Shows the increase-current popup, the only popup here that back press can close, and starts
     * the progress dialog when its confirm button is pressed.
     */
    @OnClick(R.id.tv_glts)
    public void onTvGltsClicked() {
        IncreaseCurrentPopup popup = new IncreaseCurrentPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(popup)
                .show();
        // The listener is set after show() has been called; confirm opens the progress dialog that
        // the EventBus messages then fill.
        popup.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                one_curpress();

            }
        });
    }


    /**
     * Reacts to connectivity broadcasts by rerunning initData, which only queries the server when
     * the company-list fetch has not yet been sent or has failed.
     */
    public class NetworkStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ButterKnife sets cjms to null on unbind, so this skips initData, which touches the
            // bound views, while the fragment has no view.
            if (cjms != null) {
                initData();
            }
        }
    }
}
