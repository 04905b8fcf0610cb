/*
 * Lets the user pick a protocol as a brand in spinner1 and a model in spinner2, then sends the
 * matching protocol code through BleDataUtils after a confirmation dialog. onCreate fills the
 * brand list from string resources and preselects the pair matching the protocol type BMSDataClass
 * currently reports. The brand listener rebuilds the model list and applies the pending model
 * index once. protoconfigSetting maps the chosen model text back to a code, encodes it with
 * CodingSetDataMsg and passes the bytes to showConfirmDialog. From onResume to onStop the screen
 * listens on EventBus for key "0x11" to refresh the version labels; the static
 * BleDataUtils.paramIndex is set before sends and reset to 0 on cancel, after writing and in
 * onStop.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GreementSettingActivity extends BaseActivity {
    /**
     * Maps each brand display string to its model display strings; keys are the localized texts,
     * so lookups only work with the same resource strings placed in categoryList.
     */
    private Map<String, List<String>> subCategoryMap = new HashMap<>();
    private List<String> categoryList;
    /**
     * Model position to apply the next time the brand listener builds spinner2's adapter; -1 means
     * none, and the listener sets it back to -1 after one use, so later brand changes start at the
     * first model.
     */
    private int pendingModelIndex = -1;
    public byte valcx, valpp;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_gjbbvalue)
    TextView tv_gjbbvalue;
    @BindView(R.id.tx_yjbb_value)
    TextView tx_yjbb_value;
    /**
     * Localized brand (pp_) and model (cx_) names; besides filling the spinners, the cx_ values
     * are compared with the selected item in protoconfigSetting to recover the protocol code.
     */
    String pp_niu, pp_soco, pp_jiu, pp_yd, pp_jh, pp_yy;
    String cx_niu, cx_soco, cx_ninecx, cx_niugf, cx_ninebp, cx_ninebxc, cx_nineqs, cx_yd, cx_jhae4qs, cx_niuqs, cx_jhae24ld, cx_yy;

    /**
     * Must run before the adapters are created in onCreate, since categoryList is null and
     * subCategoryMap empty until then.
     */
    private void initspinner() {
        pp_niu = getResources().getString(R.string.xn);
        pp_soco = getResources().getString(R.string.sk);
        pp_jiu = getResources().getString(R.string.jh);
        pp_yd = getResources().getString(R.string.yadig5);
        pp_jh = getResources().getString(R.string.jihe);
        pp_yy = getResources().getString(R.string.yy);

        cx_niu = getResources().getString(R.string.xn);
        cx_niugf = getResources().getString(R.string.yd);
        cx_soco = getResources().getString(R.string.sk);
        cx_yd = getResources().getString(R.string.yadig5);
        cx_ninecx = getResources().getString(R.string.ninecx);
        cx_ninebp = getResources().getString(R.string.ninebp);
        cx_ninebxc = getResources().getString(R.string.ninebxcl);
        cx_nineqs = getResources().getString(R.string.nineqs);
        cx_niuqs = getResources().getString(R.string.niuqs);
        cx_jhae4qs = getResources().getString(R.string.AE4SE);
        cx_jhae24ld = getResources().getString(R.string.AE2SIF);
        cx_yy = getResources().getString(R.string.yy);


        // This order fixes the spinner1 positions used in onCreate: 0 = pp_yy, 1 = pp_jiu, 2 =
        // pp_niu, 3 = pp_soco, 4 = pp_yd, 5 = pp_jh; each list below likewise fixes the spinner2
        // positions within its brand.
        categoryList = Arrays.asList(pp_yy, pp_jiu, pp_niu, pp_soco, pp_yd, pp_jh);
        subCategoryMap.put(pp_jiu, Arrays.asList(cx_ninecx, cx_ninebp, cx_ninebxc, cx_nineqs));
        subCategoryMap.put(pp_niu, Arrays.asList(cx_niu, cx_niugf, cx_niuqs));
        subCategoryMap.put(pp_soco, Arrays.asList(cx_soco));
        subCategoryMap.put(pp_yd, Arrays.asList(cx_yd));
        subCategoryMap.put(pp_jh, Arrays.asList(cx_jhae4qs, cx_jhae24ld));
        subCategoryMap.put(pp_yy, Arrays.asList(cx_yy));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Spinner spinner1 = findViewById(R.id.spinner1);
        final Spinner spinner2 = findViewById(R.id.spinner2);
        initspinner();
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, R.layout.item, categoryList);
        spinner1.setAdapter(categoryAdapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedCategory = parent.getItemAtPosition(position).toString();
                // Each of the six brands in categoryList has an entry put in initspinner, so the
                // lookup finds a list for any brand the spinner offers.
                List<String> subCategoryList = subCategoryMap.get(selectedCategory);

                // A fresh adapter starts spinner2 at position 0, so the pending index from
                // onCreate has to be applied after setAdapter.
                ArrayAdapter<String> subCategoryAdapter = new ArrayAdapter<>(GreementSettingActivity.this, R.layout.item, subCategoryList);
                spinner2.setAdapter(subCategoryAdapter);
                if (pendingModelIndex >= 0) {
                    spinner2.setSelection(pendingModelIndex);
                }
                pendingModelIndex = -1;
                spinner2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Maps the current protocol code to a brand and model position, mirroring the code table
        // in protoconfigSetting; e.g. 19 selects brand 1 (pp_jiu) and model 3 of its list,
        // cx_nineqs, which protoconfigSetting sends as 19. An unlisted code selects nothing here.
        switch (BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            case 0:
                spinner1.setSelection(0);
                spinner2.setSelection(0);
                break;
            case 18:
                spinner1.setSelection(1);
                spinner2.setSelection(0);
                break;
            case 3:
                spinner1.setSelection(2);
                spinner2.setSelection(0);
                break;
            case 11:
                spinner1.setSelection(3);
                spinner2.setSelection(0);
                break;
            case 37:
                spinner1.setSelection(2);
                spinner2.setSelection(1);
                break;
            case 19:
                spinner1.setSelection(1);
                spinner2.setSelection(3);
                break;
            case 21:
                spinner1.setSelection(1);
                spinner2.setSelection(1);
                break;
            case 57:
                spinner1.setSelection(2);
                spinner2.setSelection(2);
                break;
            case 25:
                spinner1.setSelection(1);
                spinner2.setSelection(2);
                break;
            case 53:
                spinner1.setSelection(5);
                spinner2.setSelection(0);
                break;
            case 23:
                spinner1.setSelection(4);
                spinner2.setSelection(0);
                break;
            default:
                break;
        }
        // A CAN protocol type of 0x08b overrides the switch and selects pp_jh with its second
        // model, cx_jhae24ld, whose send path writes 0b10001011, the same value.
        if (BMSDataClass.VolTmpDataStruct.GetCanProtoType() == 0x08b) {
            spinner1.setSelection(5);
            spinner2.setSelection(1);
        }
        // spinner2 has no adapter yet, so the chosen model is kept and applied once its list is built.
        pendingModelIndex = spinner2.getSelectedItemPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check keeps a repeated onResume from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(GreementSettingActivity.this)) {
            EventBus.getDefault().register(GreementSettingActivity.this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_settings;
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
        // Fills the version labels from data already held in BMSDataClass before any "0x11" update
        // arrives.
        refreshList();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the shared paramIndex to 0 when the screen stops, whatever value a pending send
        // had set.
        BleDataUtils.paramIndex = 0;
    }

    /**
     * Delivered on the main thread, so refreshList can set the TextViews directly; keys other than
     * "0x11" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    private void refreshList() {
        tx_yjbb_value.setText(BMSDataClass.VersionDataStruct.GetProductName());
        tv_gjbbvalue.setText(BMSDataClass.VersionDataStruct.GetSoftVersion());
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * Bound to bt_sz by the view binding: reads the model text, maps it to a protocol code,
     * encodes it under a message id, then asks for confirmation.
     */
    @OnClick(R.id.bt_sz)
    void protoconfigSetting() {
        Spinner spinner2 = findViewById(R.id.spinner2);
        int protocolType1 = -1;
        String spinnervalue = spinner2.getSelectedItem().toString();
        byte[] data = new byte[2];
        // For empty text the qxzcx toast shows and protocolType1 stays -1, so the warning toast
        // below also shows.
        if (spinnervalue == null || TextUtils.isEmpty(spinnervalue)) {
            Toast.makeText(this, getResources().getString(R.string.qxzcx), Toast.LENGTH_SHORT).show();
        } else {
            // Each model name maps to the code onCreate uses to preselect it; e.g. cx_niugf gives
            // 37, matching case 37, brand 2, model 1.
            if (spinnervalue.equals(cx_yy)) {
                protocolType1 = 0;
            } else if (spinnervalue.equals(cx_niu)) {
                protocolType1 = 3;
            } else if (spinnervalue.equals(cx_soco)) {
                protocolType1 = 11;
            } else if (spinnervalue.equals(cx_ninecx)) {
                protocolType1 = 18;
            } else if (spinnervalue.equals(cx_nineqs)) {
                protocolType1 = 19;
            } else if (spinnervalue.equals(cx_ninebp)) {
                protocolType1 = 21;
            } else if (spinnervalue.equals(cx_niugf)) {
                protocolType1 = 37;
            } else if (spinnervalue.equals(cx_ninebxc)) {
                protocolType1 = 25;
            } else if (spinnervalue.equals(cx_yd)) {
                protocolType1 = 23;
            } else if (spinnervalue.equals(cx_jhae4qs)) {
                protocolType1 = 53;
            } else if (spinnervalue.equals(cx_niuqs)) {
                protocolType1 = 57;
            } else if (spinnervalue.equals(cx_jhae24ld)) {
                // This model uses message id 59 and a fixed second byte instead of a table code,
                // and returns early so the -1 check below never runs for it; mMbsProto and
                // protoConfisupport must both be 1.
                if (1 == BMSDataClass.mMbsProto && 1 == BMSDataClass.VersionDataStruct.protoConfisupport) {
                    data[0] = 0x01;
                    data[1] = (byte) 0b10001011;
                    byte[] tmpBak_final = BMSDataClass.CodingSetDataMsg((short) 59, data);
                    // paramIndex is 10000 plus the message id: 10059 here, 10058 below.
                    BleDataUtils.paramIndex = 10059;
                    showConfirmDialog(tmpBak_final);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

        // -1 means the text matched none of the model names.
        if (-1 == protocolType1) {
            Toast.makeText(this, getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
        } else {
            if (1 == BMSDataClass.mMbsProto && 1 == BMSDataClass.VersionDataStruct.protoConfisupport) {
                data[0] = 0x01;
                // All table codes are below 128, so the byte cast keeps the value; e.g. cx_niuqs
                // sends {0x01, 57} under id 58.
                data[1] = (byte) (protocolType1);
                byte[] tmpBak_final = BMSDataClass.CodingSetDataMsg((short) 58, data);
                BleDataUtils.paramIndex = 10058;
                showConfirmDialog(tmpBak_final);
            } else {
                Toast.makeText(this, getResources().getString(R.string.protocol_type_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the encoded message only when the user confirms; the caller has already set
     * paramIndex.
     */
    private void showConfirmDialog(byte[] data) {
        Byte lock_byte = BMSDataClass.VersionDataStruct.GetSettingLockedType();
        // When the lock type is 0x01 under mMbsProto 1, no dialog appears and nothing is written;
        // paramIndex keeps the caller's value until onStop resets it.
        if (lock_byte == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Blocks the calling thread, the UI thread when reached from the click handler,
                // for 400 ms before the dialog opens; an interrupt only prints the trace and the
                // dialog still opens.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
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
                            // Cancelling drops the index protoconfigSetting set before opening the
                            // dialog.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // A null or empty message skips the write but still closes the dialog.
                            if (!ObjectUtils.isEmpty(data)) {
                                // paramIndex holds SET_PARA_OFFSET only around the writeParam call
                                // and returns to 0 right after; the success toast follows without
                                // this method checking any result.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(data);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(GreementSettingActivity.this.getApplicationContext(), GreementSettingActivity.this.getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }
}
