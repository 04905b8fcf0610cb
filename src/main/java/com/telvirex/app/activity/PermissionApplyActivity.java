/*
 * Shows this device's Android ID and, from the Bmob CjmsMac table, the company, customer name,
 * phone number, agent and authorization status recorded for it, and lets the user submit or
 * refresh that record. onCreate fills the agent spinner from records whose Insider flag is true,
 * while initData and connect2 each look up the row whose AndroidID matches this device and copy
 * its fields into the text views. connect reads those same text views and the spinner selection
 * back, then updates the matching row or saves a new one. Every server call is asynchronous, so
 * views are filled whenever each callback runs, and an agent is selected only if the agent list
 * has already arrived. EventBus delivers events here only between onResume and onStop.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.CjmsMac;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   用户身份验证
 */
public class PermissionApplyActivity extends BaseActivity {

    /**
     * Back button; the listener set in initView and the onIvBackClicked binding both call finish.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Shows this device's Android ID, which connect reads back as the key of the record to submit.
     */
    @BindView(R.id.tv_yun_snxl)
    TextView tv_yun_snxl;
    /**
     * Holds the company name copied from the stored record; connect reads it back as the company
     * field.
     */
    @BindView(R.id.tv_yun_ljzt)
    TextView tv_yun_ljzt;
    /**
     * Holds the customer name copied from the stored record; connect reads it back unchanged.
     */
    @BindView(R.id.tv_yun_name)
    TextView tv_yun_name;
    /**
     * Holds the telephone number from the stored record; connect requires it to be exactly 11
     * characters.
     */
    @BindView(R.id.tv_yun_ssl)
    TextView tv_yun_ssl;
    /**
     * Shows one of three status strings: one each for a true or false authorization flag, and one
     * for no record at all.
     */
    @BindView(R.id.tv_qxzt)
    TextView tv_qxzt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner has no bound field, so it is looked up by id here and again in each callback
        // that needs it.
        Spinner spinnerSales = findViewById(R.id.spinner);
        // 查询代理商名称列表
        BmobQuery<CjmsMac> query = new BmobQuery<>();
        // The SQL is set on the query and also passed to doSQLQuery; the single ? is filled from
        // the prepared params, here the boolean true, so only rows with Insider set come back.
        query.setSQL("select * from CjmsMac where Insider = ?");
        query.setPreparedParams(new Object[]{true});
        query.doSQLQuery("select * from CjmsMac where Insider = ?", new SQLQueryListener<CjmsMac>() {
            @Override
            public void done(BmobQueryResult<CjmsMac> bmobQueryResult, BmobException e) {
                // On an error only a toast is shown and the spinner keeps whatever adapter it
                // already had.
                if (e == null){
                    List<CjmsMac> bqr= bmobQueryResult.getResults();
                    // With no matching rows no adapter is set, which later makes initData and
                    // connect2 skip selecting an agent.
                    if(bqr != null && !bqr.isEmpty()) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < bqr.size(); i++) {
                            // Rows with a null or empty agent name are skipped, so list positions
                            // need not match result positions; three rows named A, empty and B
                            // give the two-item list A, B.
                            if (!TextUtils.isEmpty(bqr.get(i).getAgenName())) {
                                list.add(bqr.get(i).getAgenName());
                            }
                        }
                        // Items are the raw name strings, which setSpinnerByValue later compares
                        // with equals.
                        ArrayAdapter<String> mSpinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.item, list);
                        spinnerSales.setAdapter(mSpinnerAdapter);
                    }
                }else {
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when one subscriber registers twice, so the check stops a repeated
        // onResume without an onStop from registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(v -> finish());
        initData();
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means events posted while the activity is stopped are not delivered
        // to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so it may touch views; the event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshList();
    }

    private void refreshList() {
        // Only the Android ID line is refreshed; the record fields are not queried again.
        String mAndroidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        tv_yun_snxl.setText(mAndroidID);
    }


    private void initData() {
        // The ID is shown before the network check, so it appears even offline.
        String mAndroidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        tv_yun_snxl.setText(mAndroidID);
        // When offline, the status and record views keep their current text and no query is sent.
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, " net is disconnect!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        //查询用户权限状态
        BmobQuery<CjmsMac> query = new BmobQuery<>();
        // Looks up rows keyed by this device's Android ID; when several match, only the first is
        // used.
        query.setSQL("select * from CjmsMac where AndroidID = ?");
        query.setPreparedParams(new Object[]{mAndroidID});
        query.doSQLQuery("select * from CjmsMac where AndroidID = ?", new SQLQueryListener<CjmsMac>() {
            @Override
            public void done(BmobQueryResult<CjmsMac> bmobQueryResult, BmobException e) {
                if (e == null){
                    List<CjmsMac> bqr= bmobQueryResult.getResults();
                    if (bqr != null && !bqr.isEmpty()) {
                        // The first match's fields overwrite the text views whose contents connect
                        // later submits.
                        tv_yun_ljzt.setText(bqr.get(0).getCompanyName());
                        tv_yun_name.setText(bqr.get(0).getCustomerName());
                        tv_yun_ssl.setText(bqr.get(0).getTelephoneNumber());
                        if (bqr.get(0).getAuthorization()) {
                            tv_qxzt.setText(getString(R.string.qxysq));
                        } else {
                            tv_qxzt.setText(getString(R.string.qxshz));
                        }
                        // An agent is selected only if the Insider query in onCreate has already
                        // set a non-empty adapter; otherwise the spinner keeps its current
                        // position.
                        Spinner spinner = findViewById(R.id.spinner);
                        if (spinner.getAdapter() != null) {
                            int ageCount = spinner.getAdapter().getCount();
                            if (ageCount > 0) {
                                setSpinnerByValue(spinner, bqr.get(0).getAgenName());
                            }
                        }
                    } else {
                        // No row for this device shows the third status string, and the record
                        // fields keep their earlier text.
                        tv_qxzt.setText(getString(R.string.qxwsq));
                    }
                }else {
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Selects the first adapter item whose string equals value; with no match or a null value the
     * selection is left unchanged. The adapter must be an ArrayAdapter of strings; with items A, B
     * and C, the value B selects position 1.
     */
    public static void setSpinnerByValue(Spinner spinner, String value) {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>)spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(value)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    @OnClick(R.id.bt_yun_connect)
    public void connect() {
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, " net is disconnect!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Nothing is written until the user confirms this dialog; cancelling just closes it.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getString(R.string.qxsqdd))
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
                        long timeMill = System.currentTimeMillis();
                        Date date = new Date(timeMill);
                        // The pattern puts spaces around the dashes between year, month and day;
                        // the formatted text is stored as the apply time.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy - MM - dd HH:mm:ss");
                        String applytime = format.format(date); //申请信息时间
                        // Each submitted field is the current text of a view, so what is sent is
                        // whatever initData or connect2 last displayed.
                        String mAndroidID = tv_yun_snxl.getText().toString();
                        String mComputerName =  tv_yun_ljzt.getText().toString();
                        String mCustomerName = tv_yun_name.getText().toString();
                        String mPhone = tv_yun_ssl.getText().toString();
                        Spinner spinner = findViewById(R.id.spinner);
                        Object selectedAgent = spinner.getSelectedItem();
                        // With no spinner item selected, as when the agent list never loaded, the
                        // agent is submitted as an empty string.
                        String mAgentName = selectedAgent == null ? "" : selectedAgent.toString();
                        // All four text fields must be non-empty; the agent name may be empty.
                        if (!TextUtils.isEmpty(mAndroidID) && !TextUtils.isEmpty(mComputerName) && !TextUtils.isEmpty(mCustomerName) && !TextUtils.isEmpty(mPhone)) {
                            // Only the length is checked, so 10 or 12 characters are rejected
                            // while any 11 characters pass; returning here leaves the dialog open.
                            if (mPhone.length() != 11) {
                                Toast.makeText(getApplicationContext(), getString(R.string.qsrzqsjh), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //查询用户权限状态
                            BmobQuery<CjmsMac> query = new BmobQuery<>();
                            // The row is queried again at confirm time, so the choice between
                            // update and insert follows the server's state at that moment.
                            query.setSQL("select * from CjmsMac where AndroidID = ?");
                            query.setPreparedParams(new Object[]{mAndroidID});
                            query.doSQLQuery("select * from CjmsMac where AndroidID = ?", new SQLQueryListener<CjmsMac>() {
                                @Override
                                public void done(BmobQueryResult<CjmsMac> bmobQueryResult, BmobException e) {
                                    if (e == null) {
                                        List<CjmsMac> bqr= bmobQueryResult.getResults();
                                        if (bqr != null && !bqr.isEmpty()) {
                                            // The objectId of the first match addresses the
                                            // update.
                                            String mIndex = bqr.get(0).getObjectId();
                                            // Authorization and Insider are copied from the stored
                                            // row onto the new object, so the update writes back
                                            // their stored values.
                                            Boolean mAuthorization = bqr.get(0).getAuthorization();
                                            Boolean mInsider = bqr.get(0).getInsider();
                                            // AndroidID is not set on this object; the row is
                                            // addressed by objectId instead.
                                            CjmsMac person = new CjmsMac();
                                            person.setCompanyName(mComputerName);
                                            person.setTelephoneNumber(mPhone);
                                            person.setCustomerName(mCustomerName);
                                            person.setApplyTime(applytime);
                                            person.setAgenName(mAgentName);
                                            person.setAuthorization(mAuthorization);
                                            person.setInsider(mInsider);
                                            // The result is reported only by a toast; the text
                                            // views are not refreshed afterwards.
                                            person.update(mIndex, new UpdateListener() {
                                                @Override
                                                public void done(BmobException e) {
                                                    if (e == null) {
                                                        Toast.makeText(getApplicationContext(), getString(R.string.qxsqcg), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), getString(R.string.qxsqsb), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        } else {
                                            //添加使用权限申请信息
                                            CjmsMac person = new CjmsMac();
                                            // No row exists for this device, so a new one is saved
                                            // that carries the Android ID; Authorization and
                                            // Insider are left unset here.
                                            person.setCompanyName(mComputerName);
                                            person.setAndroidID(mAndroidID);
                                            person.setTelephoneNumber(mPhone);
                                            person.setCustomerName(mCustomerName);
                                            person.setApplyTime(applytime);
                                            person.setAgenName(mAgentName);
                                            person.save(new SaveListener<String>() {
                                                @Override
                                                public void done(String objectId, BmobException e) {
                                                    if (e == null) {
                                                        Toast.makeText(getApplicationContext(), getString(R.string.qxsqcg), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), getString(R.string.qxsqsb), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // A failed lookup shows a toast of its own and writes
                                        // nothing.
                                        Toast.makeText(getApplicationContext(), getString(R.string.qxwlgj), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            // Returning here also leaves the dialog open for the user to correct
                            // the fields.
                            Toast.makeText(getApplicationContext(), getString(R.string.qtxxx), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached right after the query is sent, so the dialog closes before the
                        // server answers.
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * 刷新权限
     */
    @OnClick(R.id.bt_yun_connect2)
    public void connect2() {
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, " net is disconnect!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // The ID is read from the system again rather than from the text view.
        String mAndroidID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        //查询用户权限状态
        BmobQuery<CjmsMac> query = new BmobQuery<>();
        query.setSQL("select * from CjmsMac where AndroidID = ?");
        query.setPreparedParams(new Object[]{mAndroidID});
        query.doSQLQuery("select * from CjmsMac where AndroidID = ?", new SQLQueryListener<CjmsMac>() {
            @Override
            public void done(BmobQueryResult<CjmsMac> bmobQueryResult, BmobException e) {
                if (e == null){
                    List<CjmsMac> bqr= bmobQueryResult.getResults();
                    if(bqr != null && !bqr.isEmpty()) {
                        tv_yun_ljzt.setText(bqr.get(0).getCompanyName());
                        tv_yun_name.setText(bqr.get(0).getCustomerName());
                        tv_yun_ssl.setText(bqr.get(0).getTelephoneNumber());
                        // Same field copy as initData, but each outcome also shows its status
                        // string as a toast.
                        if(bqr.get(0).getAuthorization()){
                            tv_qxzt.setText(getString(R.string.qxysq));
                            Toast.makeText(getApplicationContext(), getString(R.string.qxysq), Toast.LENGTH_SHORT).show();
                        }else{
                            tv_qxzt.setText(getString(R.string.qxshz));
                            Toast.makeText(getApplicationContext(),getString(R.string.qxshz), Toast.LENGTH_SHORT).show();
                        }
                        Spinner spinner = findViewById(R.id.spinner);
                        if (spinner.getAdapter() != null) {
                            int ageCount = spinner.getAdapter().getCount();
                            if (ageCount > 0) {
                                setSpinnerByValue(spinner, bqr.get(0).getAgenName());
                            }
                        }
                    }else{
                        tv_qxzt.setText(getString(R.string.qxwsq));
                        Toast.makeText(getApplicationContext(), getString(R.string.qxwsq), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showConfirmDialog(final byte[] cmd) {
        // Returns with a toast when the locked type and mMbsProto are both 1; any other
        // combination goes on to the dialog.
        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType()) == 1 && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {
                // Blocks the calling thread for 400 ms before the dialog is built.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //-向BMS写入设置值-----------------------------------------------------------------------------------------------
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // Cancelling resets paramIndex to 0 without writing anything.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            /** 向蓝牙低功耗模块写入设置所有参变量的数据**************/
                            if (!ObjectUtils.isEmpty(cmd)) {
                                /** 设置状态为传输设置数据过程中*********************/
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                // paramIndex is set to SET_PARA_OFFSET just before this write and
                                // back to 0 right after it; a null or empty cmd skips the write
                                // and the success toast but still closes the dialog.
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();

        }
    }
}
