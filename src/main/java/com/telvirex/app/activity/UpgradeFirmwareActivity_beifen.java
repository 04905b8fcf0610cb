/*
 * Shows the connected device's software version and serial number, and runs a firmware upgrade
 * from a confirmation dialog. When the stored "appflag" preference is 0, two linked spinners pick
 * a model whose hex id is used to look up a server version and to choose the upgrade image; other
 * modes hide the spinners and look up an upgrade record by serial number instead. The upgrade runs
 * on a worker thread (bootProcess or bootProcess_PIC), which checks network and BLE, enters
 * bootloader mode, finds a hex record, compares versions and finally launches UpdateActivity.
 * Progress is reported by sending step codes to mHandler, which appends text to a progress dialog
 * that firmwareUpdate must have built first. The worker thread and the query callbacks coordinate
 * through the static volatile snMatchTryAgain, and they also share val and
 * BleDataUtils.paramIndex.
 */
package com.telvirex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.CoulomUpdate;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.firmware.TestUpdate;
import com.telvirex.app.fragment.MineFragment;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.util.LocalLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpgradeFirmwareActivity_beifen extends BaseActivity {

    /**
     * Progress codes sent to mHandler through sendEmptyMessage; STEP_CHECK_IS_OPEN takes the value
     * 7, so STEP_7, STEP_8 and STEP_9 carry the values 8, 9 and 10.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_5 = 5;
    public static final int STEP_6 = 6;
    public static final int STEP_CHECK_IS_OPEN = 7;
    public static final int STEP_7 = 8;
    public static final int STEP_8 = 9;
    public static final int STEP_9 = 10;


    /**
     * Error codes repeat the digit of their step (STEP_2 gives 22); STEP_4_EXIT (444) is sent at
     * the end of both boot processes but has no case in mHandler, so it leaves the progress text
     * unchanged.
     */
    public static final int STEP_1_ERROR = 11;
    public static final int STEP_2_ERROR = 22;
    public static final int STEP_4_ERROR = 44;
    public static final int STEP_4_EXIT = 444;
    public static final int STEP_5_ERROR = 55;
    public static final int STEP_6_ERROR = 66;
    public static final int STEP_CHECK_IS_OPEN_ERROR = 77;
    public static final int STEP_7_ERROR = 88;
    public static final int STEP_8_ERROR = 99;


    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Handshake between the worker thread and the lookup callbacks: 0 means waiting, 1 means no
     * record matched this serial pattern so the next pattern is tried, and 2 means a record
     * matched and the hex lookup has started; volatile so the polling loops in bootProcess see
     * writes made by the callbacks.
     */
    public static volatile int snMatchTryAgain = 0;


    /**
     * Both are created in firmwareUpdate; mHandler reads contextText on every message, so
     * firmwareUpdate has to run before the worker thread sends its first step, which is the order
     * startHexUpdate keeps.
     */
    TextView contextText = null;
    SweetAlertDialog firmwareUpdateDialog = null;

    @BindView(R.id.tv_gjbbvalue)
    TextView tv_gjbbvalue;
    @BindView(R.id.tv_snxl_value)
    TextView tv_snxl_value;
    /*** 添加spinner **/
    String pp_niu,pp_soco,pp_jiu,pp_yd;
    String cx_niu,cx_soco,cx_ninecx,cx_nineqs,cx_ninebp,cx_niugf,cx_ninebxc,cx_yd;
    /**
     * Fixed-size list from Arrays.asList; its strings are also the keys of subCategoryMap, so a
     * selected category always finds its entry.
     */
    private List<String> categoryList ;
    private Map<String, List<String>> subCategoryMap = new HashMap<String, List<String>>();
    /**
     * Hex id chosen by onHexUp and read by getUpgradeInfo on the worker thread; it starts at 0 and
     * keeps its previous value when the selected item matches none of the cx_ labels.
     */
    int val ;
    @BindView(R.id.tv_pp)
    TextView tv_pp;
    @BindView(R.id.tv_cx)
    TextView tv_cx;
    @BindView(R.id.ll_fwqversion)
    LinearLayout ll_fwqversion;
    @BindView(R.id.ll_spinner1)
    LinearLayout ll_spinner1;
    @BindView(R.id.ll_spinner2)
    LinearLayout ll_spinner2;
    @BindView(R.id.tv_fwqbb)
    TextView tv_fwqbb;
    /**
     * Field initializers run when the activity is constructed, before onCreate, so they use the
     * application context; onCreate reads appflag again. Mode 0 is manual selection, 2 uses
     * CoulomUpdate, and any other value uses TestUpdate (see getUpgradeInfo).
     */
    SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag = sharedPreferences.getInt("appflag", 0);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appflag = sharedPreferences.getInt("appflag", 0);
        // Only mode 0 builds the spinners; the else branch hides them along with the
        // server-version row.
        if (appflag==0){
            Spinner spinnerCategory = findViewById(R.id.spinner1);
            final Spinner spinnerSubcategory = findViewById(R.id.spinner2);
            // Must run before the adapter is created, because categoryList stays null until
            // initspinner fills it.
            initspinner();
            final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, R.layout.item, categoryList);
            spinnerCategory.setAdapter(categoryAdapter);
            // Choosing a category swaps the second spinner's adapter to that category's list from
            // subCategoryMap and makes it visible.
            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedCategory = parent.getItemAtPosition(position).toString();
                    List<String> subcategories = subCategoryMap.get(selectedCategory);
                    ArrayAdapter<String> subcategoryAdapter = new ArrayAdapter<>(UpgradeFirmwareActivity_beifen.this, R.layout.item, subcategories);
                    spinnerSubcategory.setAdapter(subcategoryAdapter);
                    spinnerSubcategory.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The second spinner starts out on the category adapter; the first spinner's selection
            // callback replaces it with the matching model list.
            spinnerSubcategory.setAdapter(categoryAdapter);
            spinnerSubcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the chosen model to a hex id. Only cx_ninecx (329) and cx_ninebp (204)
                    // have one; for example, picking cx_ninebp queries the version for id 204 and
                    // shows the result in tv_fwqbb, while any other model clears that text.
                    if (appflag==0){
                        Spinner spinner2 = findViewById(R.id.spinner2);
                        String selectedItem = spinner2.getSelectedItem().toString();
                        int hexId = -1;
                        if (selectedItem!=null){
                            if (selectedItem.equals(cx_niu)){
                                hexId= -1;
                            }else if (selectedItem.equals(cx_soco)){
                                hexId= -1;
                            }else if (selectedItem.equals(cx_ninecx)){
                                hexId = 329;
                            }else if (selectedItem.equals(cx_nineqs)){
                                hexId = -1;
                            }else if (selectedItem.equals(cx_ninebp)){
                                hexId = 204;
                            }else if (selectedItem.equals(cx_niugf)){
                                hexId = -1;
                            }else if (selectedItem.equals(cx_ninebxc)){
                                hexId = -1;
                            }else if (selectedItem.equals(cx_yd)){
                                hexId = -1;
                            }

                        }
                        System.out.println("lcy_下拉框"+hexId);
                        if (-1!=hexId){
                            HexUpload.queryVersion(hexId,new HexUpload.OnUrlListener() {
                                @Override
                                public void onSuccess(String url) {
                                    tv_fwqbb.setText(url);
                                }

                                @Override
                                public void onError(BmobException error) {
                                    System.err.println("Error: "+error);
                                }
                            });

                        }else {
                            tv_fwqbb.setText("");
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }else {
            tv_cx.setVisibility(View.GONE);
            tv_pp.setVisibility(View.GONE);
            ll_spinner1.setVisibility(View.GONE);
            ll_spinner2.setVisibility(View.GONE);
            ll_fwqversion.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice, and onResume runs on every return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once stopped, the screen receives no events, so the version and serial stay as last
        // shown until the next "0x11" event after resuming.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Runs on the main thread, so refreshList can write to the views; only the "0x11" key triggers
     * a refresh and any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent spb) {
        String keyStr = spb.getKey();
        if (StringUtils.equals("0x11",keyStr)){
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }

    }
    @Override
    public void initView() {
        // The back icon is also wired through onIvBackClicked; both paths simply call finish.
        ivBack.setOnClickListener(view -> finish());
        refreshList();
    }

    /**
     * Builds the two-level spinner data from string resources. The category order is pp_jiu,
     * pp_niu, pp_soco, pp_yd, so pp_jiu is the first spinner's default and its four models appear
     * first.
     */
    private void initspinner() {
        pp_niu = getResources().getString(R.string.xn);
        pp_soco = getResources().getString(R.string.sk);
        pp_jiu = getResources().getString(R.string.jh);
        pp_yd = getResources().getString(R.string.yadig5);

        cx_niu = getResources().getString(R.string.xn);
        cx_niugf = getResources().getString(R.string.yd);
        cx_soco = getResources().getString(R.string.sk);
        cx_yd = getResources().getString(R.string.yadig5);
        cx_ninecx = getResources().getString(R.string.ninecx);
        cx_ninebp = getResources().getString(R.string.ninebp);
        cx_ninebxc = getResources().getString(R.string.ninebxcl);
        cx_nineqs = getResources().getString(R.string.nineqs);
        categoryList  = Arrays.asList(pp_jiu, pp_niu, pp_soco, pp_yd);


        // Each category key maps to its model labels; the labels must match the ones compared in
        // the selection listener and onHexUp, because the hex id is chosen by string equality.
        subCategoryMap.put(pp_jiu, Arrays.asList(cx_ninecx, cx_ninebp, cx_ninebxc,cx_nineqs));
        subCategoryMap.put(pp_niu, Arrays.asList(cx_niu, cx_niugf));
        subCategoryMap.put(pp_soco, Arrays.asList(cx_soco));
        subCategoryMap.put(pp_yd, Arrays.asList(cx_yd));
    }

    /**
     * <pre>
     *     desc  : 刷新版本界面
     * </pre>
     */
    private void refreshList() {
        tv_gjbbvalue.setText(BMSDataClass.VersionDataStruct.GetSoftVersion());
        tv_snxl_value.setText( BMSDataClass.VersionDataStruct.GetDevSn());

    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_bbgx)
    public void onHexUp(){
        if (appflag==0){
            Spinner spinner2 = findViewById(R.id.spinner2);
            String selectedItem = spinner2.getSelectedItem().toString();
            if (selectedItem!=null){
                if (selectedItem.equals(cx_niu)){
                    val= -1;
                }else if (selectedItem.equals(cx_soco)){
                    val= -1;
                }else if (selectedItem.equals(cx_ninecx)){
                    val = 329;
                }else if (selectedItem.equals(cx_nineqs)){
                    val = -1;
                }else if (selectedItem.equals(cx_ninebp)){
                    val = 204;
                }else if (selectedItem.equals(cx_niugf)){
                    val = -1;
                }else if (selectedItem.equals(cx_ninebxc)){
                    val = -1;
                }else if (selectedItem.equals(cx_yd)){
                    val = -1;
                }
            }
            if (-1==val){
                Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
                return;
            }
            startHexUpdate();


        }

    }


    /**
     * Builds the progress dialog with a plain TextView as its custom view; the cancel button is
     * hidden and outside touches are ignored, so within this code only STEP_9 in mHandler closes
     * it.
     */
    private void firmwareUpdate(){

        int initTag = SweetAlertDialog.PROGRESS_TYPE;        //其它值：NORMAL_TYPE，PROGRESS_TYPE，SUCCESS_TYPE，ERROR_TYPE，WARNING_TYPE
        firmwareUpdateDialog = new SweetAlertDialog(UpgradeFirmwareActivity_beifen.this, initTag).setTitleText(
                getResources().getString(R.string.firmware_upgrade)).showCancelButton(false);

        contextText = new TextView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contextText.setLayoutParams(lp);
        firmwareUpdateDialog.setCustomView(contextText);
        firmwareUpdateDialog.setCanceledOnTouchOutside(false);
        firmwareUpdateDialog.show();

    }

    /**
     * Asks for confirmation first. Confirming closes the warning dialog, opens the progress dialog
     * on the UI thread and then starts a new thread, because both boot processes sleep and poll
     * for many seconds. The second content line is read from InfoActivity_YY.getAcitvity()'s
     * resources.
     */
    public void startHexUpdate() {

        SweetAlertDialog pureaDialog = new MineFragment.SweetAlertDialog2(UpgradeFirmwareActivity_beifen.this, SweetAlertDialog.WARNING_TYPE)        //SUCCESS_TYPE，ERROR_TYPE，WARNING_TYPE

                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText(getResources().getString(R.string.updata_dialog1)+"\n"+
                        InfoActivity_YY.getAcitvity().getResources().getString(R.string.updata_dialog2))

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
                        sDialog.cancel();

                        firmwareUpdate();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The PIC path drives its own bootloader entry and hands the whole
                                // upgrade to UpdateActivity; the other path first looks up a hex
                                // record by serial number.
                                if (BootLoader.isPicBootloader()){
                                    bootProcess_PIC();
                                } else {
                                    bootProcess();
                                }

                            }
                        }).start();

                    }
                });
        pureaDialog.show();

    }

    /**
     * Launches UpdateActivity with the extras "hexUrl" and "isForce" (the string "true" or
     * "false"), posting to InfoActivity_YY's UI thread because callers run on worker or callback
     * threads.
     */
    public void startUpdate(String url,String isforce) {

        String fileUrl = url;
        String isForce = isforce;

        // With no InfoActivity_YY instance nothing is launched; for the "pic" url the flag is
        // cleared so the wait loop in bootProcess_PIC can end instead of polling forever.
        if (InfoActivity_YY.getAcitvity() == null){
            if ("pic".equals(fileUrl)){
                BootLoader.picIsUpdateing = false;
            }
            return;
        }
        InfoActivity_YY.getAcitvity().runOnUiThread(new Runnable() {
            public void run() {
                Intent intent = new Intent(InfoActivity_YY.getAcitvity(), UpdateActivity.class);
                intent.putExtra("hexUrl", fileUrl);
                intent.putExtra("isForce", isForce);
                System.out.println("stiuk:intent=" + intent);
                InfoActivity_YY.getAcitvity().startActivity(intent);
            }
        });

    }

    public void exitBootloaderMode() {

        // Calls roolBackMCU twice with 500 ms pauses, so the caller is blocked for about a second;
        // callers are the worker thread or the hex query callback.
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

        // 上面已回滚，更新param列表
        BleDataUtils.paramIndex = 0;
        System.out.println("Param: exitBoot! paramIndex="+BleDataUtils.paramIndex);
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the activity;
     * the worker thread posts step codes here and each case appends one localized line. Strings
     * come from InfoActivity_YY.getAcitvity(), so that activity has to exist while an upgrade
     * reports progress.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Text accumulates across messages: STEP_1 followed by STEP_2 leaves "\n" +
            // firmware_upgrade1 + "\n" + firmware_upgrade3 in the view.
            String context = contextText.getText().toString();
            switch (msg.what) {
                case STEP_1:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade1);
                    contextText.setText(context);
                    break;
                // Error cases for network, BLE, closed hex, missing hex and same version also show
                // a toast; the other error cases only append text.
                case STEP_1_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade2);
                    contextText.setText(context);
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.net_alarm) , Toast.LENGTH_SHORT).show();
                    break;
                case STEP_2:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade3);
                    contextText.setText(context);
                    break;
                case STEP_2_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade4);
                    contextText.setText(context);
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.ble_alarm) , Toast.LENGTH_SHORT).show();
                    break;
                case STEP_3:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade5);
                    contextText.setText(context);
                    break;
                case STEP_4:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade6);
                    contextText.setText(context);
                    break;
                case STEP_4_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade7);
                    contextText.setText(context);
                    break;
                case STEP_5:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade8);
                    contextText.setText(context);
                    break;
                case STEP_5_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade9);
                    contextText.setText(context);
                    break;
                case STEP_6:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade10);
                    contextText.setText(context);
                    break;
                case STEP_6_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade11);
                    contextText.setText(context);
                    break;
                case STEP_CHECK_IS_OPEN:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade12);
                    contextText.setText(context);
                    break;
                case STEP_CHECK_IS_OPEN_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade13);
                    contextText.setText(context);
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_not_open) , Toast.LENGTH_LONG).show();
                    break;

                case STEP_7:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade14);
                    contextText.setText(context);
                    break;
                case STEP_7_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade15);
                    contextText.setText(context);
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_none), Toast.LENGTH_LONG).show();

                    break;

                case STEP_8:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade16);
                    contextText.setText(context);
                    break;
                case STEP_8_ERROR:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade17);
                    contextText.setText(context);
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_least), Toast.LENGTH_LONG).show();
                    break;
                case STEP_9:
                    context += "\n"+ InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade18);
                    contextText.setText(context);

                    // The only case that closes the progress dialog; it is sent by getHexInfo just
                    // before startUpdate.
                    firmwareUpdateDialog.cancel();
                    break;
            }
        }
    };

    /**
     * Looks up the hex record by id and decides the outcome. No record sends STEP_7_ERROR and
     * leaves bootloader mode; a version equal to the device's sends STEP_8_ERROR and leaves;
     * otherwise STEP_9 is sent and UpdateActivity starts. A force flag of 2 becomes "true"; mode 0
     * passes 1, so it becomes "false".
     */
    private void getHexInfo(final int hexId,final int forceFlag){

        HexUpload.queryHex(hexId,new HexUpload.OnHexUpdateDoneListener() {
            @Override
            public void onHexUpdateDone(HexUpload hexUpload) {

                System.out.println("stiuk:hexId="+ hexId);

                if (hexUpload == null){
                    mHandler.sendEmptyMessage(STEP_7_ERROR);
                    exitBootloaderMode();
                }else {
                    mHandler.sendEmptyMessage(STEP_8);
                    String curSoft = BMSDataClass.VersionDataStruct.GetSoftVersionForUpdate();
                    String hexSoft = hexUpload.getVersion();

                    // Objects.equals treats two null versions as equal, so that case also counts
                    // as already up to date.
                    if (Objects.equals(hexSoft, curSoft)){
                        mHandler.sendEmptyMessage(STEP_8_ERROR);
                        exitBootloaderMode();
                    } else {
                        mHandler.sendEmptyMessage(STEP_9);

                        if (forceFlag==2){
                            startUpdate(hexUpload.getUrl(),"true");
                        } else {
                            startUpdate(hexUpload.getUrl(),"false");
                        }

                        System.out.println("stiuk:url="+ hexUpload.getUrl());
                    }
                }

            }
        });


    }

    /**
     * Starts the record lookup for one serial pattern and reports through snMatchTryAgain. Mode 0
     * ignores sn and uses val, and sets 2 before returning, so the caller's first wait ends at
     * once. A negative val returns with the flag still 0, so the caller waits out its full timeout
     * for each pattern.
     */
    private void getUpgradeInfo(String sn){

        System.out.println("===getUpgradeInfo===" + sn +"=====1");

        // Re-reads the preference into a local that shadows the field, so a mode changed after
        // onCreate takes effect here.
        int appflag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);

        mHandler.sendEmptyMessage(STEP_7);

        if (appflag==0){
            if (val<0){//值为负数 返回
                return;
            }
            BootLoader bootLoader = new BootLoader();
            bootLoader.enterBootLoader();
            snMatchTryAgain = 2;
            getHexInfo(val, 1);
        } else if (appflag==2){
            // Mode 2: a null record sets 1 so bootProcess tries the next, wider pattern; a found
            // record enters bootloader mode, sets 2, and fetches the hex with the record's hid and
            // force flag.
            CoulomUpdate.queryUpdate(sn,"1",new CoulomUpdate.OnCoulomUpdateListener() {

                @Override
                public void onCoulomQueryDone(CoulomUpdate coulomUpdate) {

                    System.out.println("===getUpgradeInfo: in");
                    if (coulomUpdate == null){
                        snMatchTryAgain = 1;
                    } else {

                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;

                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();

                        getHexInfo(coulomUpdate.getHid(), coulomUpdate.getForceUpdate());
                    }

                }
            });
        }else {
            // Any other mode follows the same steps as mode 2, using TestUpdate for the lookup.
            TestUpdate.queryUpdate(sn,"1",new TestUpdate.OnCoulomUpdateListener() {

                @Override
                public void onCoulomQueryDone(TestUpdate coulomUpdate) {

                    System.out.println("===getUpgradeInfo: in");
                    if (coulomUpdate == null){
                        snMatchTryAgain = 1;
                    } else {

                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;

                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();

                        getHexInfo(coulomUpdate.getHid(), coulomUpdate.getForceUpdate());
                    }

                }
            });

        }
    }

    /**
     * Non-PIC path. The network and BLE checks return early without STEP_4_EXIT or leaving
     * bootloader mode; later failures break out of the do-while(false) to the shared cleanup. A
     * cached serial of "--" is replaced by one read from the bootloader's hardware config table.
     */
    private void bootProcess(){


        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        boolean isSuccess = true;


        do {

            if (!NetworkUtils.isConnected()) {
                LocalLog.write(TAG,"network is disconnect!!!!!!!!!!!");
                mHandler.sendEmptyMessage(STEP_1_ERROR);
                return;
            }

            mHandler.sendEmptyMessage(STEP_2);

            if (!MyApplication.mBleConnectedState) {
                LocalLog.write(TAG,"will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                mHandler.sendEmptyMessage(STEP_2_ERROR);
                return;
            }

            BootLoader bootLoader = new BootLoader();

            // Set before the lookups and reset to 0 by exitBootloaderMode.
            BleDataUtils.paramIndex = 30001;
            mHandler.sendEmptyMessage(STEP_3);

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String curSn = BMSDataClass.VersionDataStruct.GetDevSn();

            System.out.println("stiuk:updatesn="+curSn);

            if (!"--".equals(curSn)){

                mHandler.sendEmptyMessage(STEP_6);

                StringBuilder sb = new StringBuilder(curSn);
                int appflag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);
                String shortSn;
                // Builds the wildcard serial for the second lookup. In modes 1 and 2 the first
                // four characters are kept and the rest becomes twelve x's: "0001ABCDEFGH1234"
                // gives "0001xxxxxxxxxxxx". Mode 0 replaces the last four characters: "1234567890"
                // gives "123456xxxx". substring(0,4) needs a serial of at least four characters.
                if ((appflag==2)&&("0003".equals(curSn.substring(0,4)))){
                    shortSn = "0003xxxxxxxxxxxx";
                }else if ((appflag==2)&&("0004".equals(curSn.substring(0,4)))){
                    shortSn = "0004xxxxxxxxxxxx";
                }else if ((appflag==2)&&("0005".equals(curSn.substring(0,4)))){
                    shortSn = "0005xxxxxxxxxxxx";
                }else if ((appflag==2)&&("0007".equals(curSn.substring(0,4)))){
                    shortSn = "0007xxxxxxxxxxxx";
                }else if ((appflag==2)&&("0002".equals(curSn.substring(0,4)))){
                    shortSn = "0002xxxxxxxxxxxx";
                }else if ((appflag==1)&&("0008".equals(curSn.substring(0,4)))){
                   shortSn = "0008xxxxxxxxxxxx";
                }else if ((appflag==1)||(appflag==2)){
                    shortSn = sb.replace(4, curSn.length(), "xxxxxxxxxxxx").toString();

                }else {
                    shortSn = sb.replace(curSn.length() - 4, curSn.length(), "xxxx").toString();
                }
                // Reset before each query so a 1 or 2 left by an earlier attempt does not end the
                // wait early.
                snMatchTryAgain = 0;
                getUpgradeInfo(curSn);

                // Polls every 100 ms for at most 150 rounds, about 15 seconds, and stops as soon
                // as a callback sets 1 or 2.
                int waitCount = 150;
                while (snMatchTryAgain == 0 && waitCount > 0) {
                    try {
                        Thread.sleep(100);
                        waitCount--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // 1 means the exact serial had no record, so the masked serial is tried next, and
                // after that the all-x pattern.
                if (1 == snMatchTryAgain){
                    snMatchTryAgain = 0;
                    getUpgradeInfo(shortSn);

                    waitCount = 150;
                    while (snMatchTryAgain == 0 && waitCount > 0) {
                        try {
                            Thread.sleep(100);
                            waitCount--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (1 == snMatchTryAgain){
                    snMatchTryAgain = 0;
                    getUpgradeInfo("xxxxxxxxxxxxxxxx");

                    waitCount = 150;
                    while (snMatchTryAgain == 0 && waitCount > 0) {
                        try {
                            Thread.sleep(100);
                            waitCount--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Still 0 means the last lookup timed out and 1 means no pattern matched; both
                // report STEP_6_ERROR. This branch does not leave bootloader mode here, because it
                // is entered only when a record matches.
                if ((1 == snMatchTryAgain) || (snMatchTryAgain == 0)){
                    mHandler.sendEmptyMessage(STEP_6_ERROR);
                }

            }else {

                // Bootloader mode is entered before the config table is read; a null table or an
                // unparsable serial sends STEP_5_ERROR and breaks out, and the cleanup below then
                // leaves bootloader mode.
                bootLoader.enterBootLoader();

                mHandler.sendEmptyMessage(STEP_5);

                byte[] cfgDate = bootLoader.readHwCfgTable();
                System.out.println("stiuk:cfgDate="+cfgDate);
                if (cfgDate == null){
                    mHandler.sendEmptyMessage(STEP_5_ERROR);
                    System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
                    isSuccess = false;
                    break;
                }

                String sn = BMSDataClass.paserHwCfgSn(cfgDate);
                System.out.println("stiuk:updatebootsn="+sn);
                if (sn == null){
                    mHandler.sendEmptyMessage(STEP_5_ERROR);
                    System.out.println("===doHexUpdate: paserHwCfgSn faild!===");
                    isSuccess = false;
                    break;
                }

                System.out.println("===doHexUpdate: paserHwCfgSn ok! sn:" + sn);

                mHandler.sendEmptyMessage(STEP_6);

                StringBuilder sb = new StringBuilder(sn);
                // Masks the last four characters, e.g. "ABCD12345678" gives "ABCD1234xxxx"; the
                // serial needs at least four characters.
                String suffSn = sb.replace(sn.length() - 4, sn.length(), "xxxx").toString();
                System.out.println("===doHexUpdate: suffSn: be " + suffSn);

                System.out.println("===getUpgradeInfo: out1");
                System.out.println("===getUpgradeInfo: try1");
                snMatchTryAgain = 0;
                getUpgradeInfo(sn);

                int waitCount = 150;
                while (snMatchTryAgain == 0 && waitCount > 0) {
                    try {
                        Thread.sleep(100);
                        waitCount--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (1 == snMatchTryAgain){
                    System.out.println("===getUpgradeInfo: try2");
                    snMatchTryAgain = 0;
                    getUpgradeInfo(suffSn);

                    waitCount = 150;
                    while (snMatchTryAgain == 0 && waitCount > 0) {
                        try {
                            Thread.sleep(100);
                            waitCount--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (1 == snMatchTryAgain){
                    System.out.println("===getUpgradeInfo: try3");
                    snMatchTryAgain = 0;
                    getUpgradeInfo("xxxxxxxxxxxxxxxx");

                    waitCount = 150;
                    while (snMatchTryAgain == 0 && waitCount > 0) {
                        try {
                            Thread.sleep(100);
                            waitCount--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Unlike the cached-serial branch, this one has already entered bootloader mode,
                // so it leaves it when no pattern matched.
                if ((1 == snMatchTryAgain) || (snMatchTryAgain == 0)){
                    mHandler.sendEmptyMessage(STEP_6_ERROR);
                    exitBootloaderMode();
                }

                System.out.println("===getUpgradeInfo: out2");
                System.out.println("===doHexUpdate: suffSn: af " + suffSn);

            }

        }while (false);

        // Reached after a normal pass or a break; the early returns above skip it.
        mHandler.sendEmptyMessage(STEP_4_EXIT);

        // 异常，先退出bootloader
        if (!isSuccess){
            exitBootloaderMode();
        }

    }


    /**
     * PIC path. After the same network and BLE checks it sends STEP_4, writes a fixed six-byte
     * frame 30 times 40 ms apart (about 1.2 s), then tries enterBootLoader. On success it raises
     * picIsUpdateing and hands the upgrade to UpdateActivity with the url "pic", then polls the
     * flag every second until it is cleared.
     */
    private void bootProcess_PIC(){

        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);


        do {

            if (!NetworkUtils.isConnected()) {
                LocalLog.write(TAG,"network is disconnect!!!!!!!!!!!");
                mHandler.sendEmptyMessage(STEP_1_ERROR);
                return;
            }

            mHandler.sendEmptyMessage(STEP_2);

            if (!MyApplication.mBleConnectedState) {
                LocalLog.write(TAG,"will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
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

            // 转bootloader 模式
            mHandler.sendEmptyMessage(STEP_4);
            for (int i = 0; i< 30; i++){
                try {

                    byte[] tempCmd={':',0,0,1,2,3};

                    BleDataUtils.writeParam(tempCmd);

                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // 当前为BL模式
            if (!bootLoader.enterBootLoader()) {
                mHandler.sendEmptyMessage(STEP_4_ERROR);
                LocalLog.write(TAG,"update failed!, as enterbooloader not suc!!!!!!!!!!!!!!!!!!!!!!!");
                System.out.println("===doHexUpdate: enterBootLoader failed!===");
            } else {
                BootLoader.picIsUpdateing = true;
                startUpdate("pic","true");
            }
            // 等待PIC升级结束
            try {
                // The loop ends only when picIsUpdateing is cleared, either by startUpdate when no
                // InfoActivity_YY exists or by code outside this activity.
                while (true) {
                    Thread.sleep(1000);
                    if (!BootLoader.picIsUpdateing) {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            System.out.println("Param: bootProcess_PIC: paramIndex="+BleDataUtils.paramIndex);

        } while (false);

        mHandler.sendEmptyMessage(STEP_4_EXIT);

        // Unlike bootProcess, this path always leaves bootloader mode at the end, whether or not
        // the upgrade started.
        exitBootloaderMode();


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_firmware;
    }

}
