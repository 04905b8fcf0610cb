/*
 * Shows one device value and lets the user write a new one. The current value comes from
 * BMSDataClass.VolTmpDataStruct.GetSocValue() and is refreshed whenever an EventBus MessageEvent
 * with key "0x11" arrives between onResume and onStop. socsz validates the typed entry and encodes
 * it into a command frame whose layout depends on BMSDataClass.mMbsProto. It stores a parameter
 * index in the static BleDataUtils.paramIndex and passes the frame to a confirmation dialog; only
 * that dialog's confirm button calls BleDataUtils.writeParam. The dialog buttons reset the shared
 * paramIndex to 0 after use.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParamSettingSGWActivity extends BaseActivity {

    /**
     * Back icon; bound both here and as the click source for onIvBackClicked.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Shows the value currently read from BMSDataClass.
     */
    @BindView(R.id.tv_socsz_now)
    TextView tv_socsz_now;
    /**
     * User input for the new value, parsed as a double by socsz.
     */
    @BindView(R.id.et_socsz_new)
    EditText et_socsz_new;

    /**
     * Icon whose click runs socsz.
     */
    @BindView(R.id.iv_socsz)
    ImageView iv_socsz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard matters because onResume runs each time the screen returns to the foreground,
        // and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // Tapping the back icon closes the screen; onIvBackClicked, reached through the binding,
        // also just calls finish.
        ivBack.setOnClickListener(view -> finish());

        // Fills the current value right away rather than leaving the field empty until the first
        // "0x11" event.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so no events are delivered while the screen is
        // stopped. The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the TextView can be updated directly. Events with any key other
     * than "0x11" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
            refreshList();
        }
    }

    private void initData() {
        // Same call as refreshList, so the initial and refreshed values are read the same way.
        tv_socsz_now.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
    }


    private void refreshList() {
        tv_socsz_now.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }


    @OnClick(R.id.iv_socsz)
    void socsz() {
        // SOC值
        // 设置值范围为 0 -- 100
        byte[] btSendCmd;
        String ed;
        // Reads the raw text typed into et_socsz_new.
        ed = et_socsz_new.getText().toString();
        // An empty entry shows a toast and sends nothing.
        if (StringUtils.isEmpty(ed)) {
            Toast.makeText(ParamSettingSGWActivity.this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        double param;
        // Text that does not parse as a number returns silently, with no toast and no dialog.
        try {
            param = Double.parseDouble(ed);
        } catch (NumberFormatException e) {
            return;
        }
        // Two-byte payload. Its byte order and contents depend on the protocol branch below, and
        // values outside 0 to 100 return silently before any encoding.
        byte[] data = new byte[2];
        // 取整 / 或 ％，取余
        if (param < 0 || param > 100) {
            return;
        }
        // Under protocol 1 the frame uses code 0x78, with data[0] fixed to 1 and the value in
        // data[1]; entering 75 gives {1, 75}. Otherwise the frame uses code 0x03 with the value
        // low byte first; 75 gives {75, 0}. Because param is at most 100, param / 256 is below 1
        // and casts to 0. A fraction such as 50.5 is truncated to 50 by the byte cast.
        if (1 == BMSDataClass.mMbsProto) {
            data[1] = (byte) (param % 256);
            data[0] = (byte) ((byte) 1);
            btSendCmd = BMSDataClass.CodingSetDataMsgB((short) 0x78, data);
            // paramIndex is set before the dialog opens, and either dialog button later resets it
            // to 0.
            BleDataUtils.paramIndex = 10120;
        } else {
            data[0] = (byte) (param % 256); // param低字节发送
            data[1] = (byte) (param / 256); // param高字节发送
            btSendCmd = BMSDataClass.CodingSetDataMsg((short) 0x03, data);
            BleDataUtils.paramIndex = 10003;
        }
        // Nothing is sent here; the frame is written only if the user confirms in the dialog.
        showConfirmDialog_new(btSendCmd, getResources().getString(R.string.socsz));
    }

    /**
     * When the device reports its settings locked (byte 0x01) under protocol 1, this shows a toast
     * and opens no dialog. Otherwise it sleeps 400 ms on the calling thread and then shows a
     * confirm dialog with a generic title from resources.
     */
    private void showConfirmDialog(byte[] cma) {
        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType().byteValue() == (byte) 0x01) && (1 == BMSDataClass.mMbsProto))  // 在特定的协议下才判定锁定
        {
            Toast.makeText(ParamSettingSGWActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(ParamSettingSGWActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            // Cancelling clears the index set by the caller, so the pending
                            // parameter is dropped.
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // A null or empty frame skips the write but still closes the dialog. A
                            // non-empty frame is written with paramIndex switched to
                            // SET_PARA_OFFSET during writeParam and reset to 0 right after. The
                            // success toast appears as soon as writeParam returns.
                            if (!ObjectUtils.isEmpty(cma)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cma);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    }).show();
        }
    }

    /**
     * Same lock check, delay and write sequence as showConfirmDialog, but the dialog title is the
     * text passed in; socsz passes its setting's label.
     */
    private void showConfirmDialog_new(byte[] cma, String ed_txet) {

        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType().byteValue() == (byte) 0x01) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(ParamSettingSGWActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(ParamSettingSGWActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(ed_txet)
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (!ObjectUtils.isEmpty(cma)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cma);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    }).show();
        }
    }

    /**
     * Same flow as showConfirmDialog. The dialog text is a fixed Chinese warning that the value
     * must match the actual cell specification and that setting it too high is risky. It
     * recommends 4.2 V for ternary cells and 3.7 V for iron-lithium cells.
     */
    private void showConfirmDialog4200(byte[] cma) {
        if ((BMSDataClass.VersionDataStruct.GetSettingLockedType().byteValue() == (byte) 0x01) && (1 == BMSDataClass.mMbsProto)) {
            Toast.makeText(ParamSettingSGWActivity.this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(ParamSettingSGWActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("警告！")
                    .setContentText("请根据实际电芯规格设置，设置过高会有风险！\n常规三元电芯推荐4.2V，铁锂电芯推荐3.7V")
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (!ObjectUtils.isEmpty(cma)) {
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cma);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    }).show();
        }
    }

    /**
     * The layout must contain every id that ParamSettingSGWActivity_ViewBinding requires, or
     * binding throws when the screen opens.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_paramsgw_setting;
    }


}
