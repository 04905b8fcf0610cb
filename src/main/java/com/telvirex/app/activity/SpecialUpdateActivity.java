/*
 * Screen for starting a firmware update on the connected device from an ID that is either typed in
 * or fixed by one of two buttons. Each tap first checks the Bluetooth connection, then either
 * publishes the ID over MQTT when this app is the MQTT master, or asks for confirmation and runs
 * getHexInfo on a background thread. getHexInfo looks the ID up through HexUpload and compares the
 * returned product class with the one derived from BMSDataClass.VersionDataStruct. On a match it
 * enters the boot loader and opens UpdateActivity with the file URL. Static flags here and in
 * BleDataUtils mark the special update mode and are reset on back and on destroy.
 */
package com.telvirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MqttBmsManager;
import com.telvirex.app.MyApplication;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;

public class SpecialUpdateActivity extends BaseActivity {

    /**
     * Static handle to the live instance; dialogs and resource lookups in this class go through
     * it, so it must be set in onCreate before any click handler runs.
     */
    private static Activity specialUpdateActivity; //获取当前activity
    @BindView(R.id.ed_Startupgrade)
    EditText ed_Startupgrade;

    /**
     * Public static flag, set to true in initView and back to false on back or destroy, so other
     * classes can check whether this screen's update mode is active.
     */
    public static boolean SpecialUpdateFlag = false;

    /**
     * The firmware ID chosen by the last tap; startSpecialHexUpdate's confirm listener reads it
     * later, so the value that counts is the one current when the user confirms.
     */
    private int Int_value;

    public String TV_view = "";

    /**
     * Progress dialog shared between firmwareUpdate, which creates it, and getHexInfo and
     * specialstartUpdate, which cancel it.
     */
    SweetAlertDialog firmwareUpdateDialog = null;
    TextView contextText = null;

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        // Back clears both mode flags and resets paramIndex to 0 before closing, the same reset
        // that onDestroy performs.
        BleDataUtils.Specialflag = false;
        SpecialUpdateFlag = false;
        BleDataUtils.paramIndex = 0;
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        specialUpdateActivity = this;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public void initView() {
        BleDataUtils.Specialflag = true;
        SpecialUpdateFlag = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleDataUtils.Specialflag = false;
        SpecialUpdateFlag = false;
        BleDataUtils.paramIndex = 0;
        // Clears the static handle only if it still points to this instance, so an older instance
        // being destroyed does not wipe out a newer one's reference.
        if (specialUpdateActivity == this) {
            specialUpdateActivity = null;
        }
    }



    /**
     * Builds a progress dialog whose custom view is an empty full-width TextView kept in
     * contextText; showing it is posted to the UI thread.
     */
    private void firmwareUpdate() {
        firmwareUpdateDialog = new SweetAlertDialog(specialUpdateActivity, SweetAlertDialog.PROGRESS_TYPE);
        firmwareUpdateDialog.setTitleText(specialUpdateActivity.getResources().getString(R.string.firmware_upgrade) + "...");
        firmwareUpdateDialog.showCancelButton(false);
        contextText = new TextView(specialUpdateActivity);
        contextText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        firmwareUpdateDialog.setCustomView(contextText);
        firmwareUpdateDialog.setCanceledOnTouchOutside(false);
        SpecialUpdateActivity.this.runOnUiThread(() -> firmwareUpdateDialog.show());
    }

    @OnClick(R.id.tv_Startupgrade)
    void tv_Startupgrade() {

        // Validation order matters: empty input and a lost Bluetooth connection are rejected
        // before the length check, and the MQTT branch is reached only once all three pass.
        String value = ed_Startupgrade.getText().toString();
        if (StringUtils.isEmpty(value)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MyApplication.mBleConnectedState) {//需要判断蓝牙是不是连接状态
            Toast.makeText(this, specialUpdateActivity.getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // Accepts at most five characters, so "12345" continues while "123456" shows the
        // alarm_general0 toast.
        if (5 < value.length()) {
            Toast.makeText(this, specialUpdateActivity.getResources().getString(R.string.alarm_general0), Toast.LENGTH_SHORT).show();
            return;
        }
        Int_value = Integer.parseInt(value);
        // In MQTT master mode the ID is only published and an information dialog is shown; no
        // local confirmation, boot loader or UpdateActivity is involved.
        if (MqttBmsManager.MqttMasterFlag) {
            MqttBmsManager.publishBmsUpdate(Int_value);
            mqttStartSpecialHexUpdatePopop();
        } else {
            startSpecialHexUpdate();
        }
    }

    @OnClick(R.id.tv_uphex_1)
    void tv_uphex_1() {
        if (!MyApplication.mBleConnectedState) {//需要判断蓝牙是不是连接状态
            Toast.makeText(this, specialUpdateActivity.getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Fixed ID 272 goes straight to confirmation, skipping the input checks and the MQTT
        // branch.
        Int_value = 272;
        startSpecialHexUpdate();
    }

    @OnClick(R.id.tv_uphex_2)
    void tv_uphex_2() {
        if (!MyApplication.mBleConnectedState) {//需要判断蓝牙是不是连接状态
            Toast.makeText(this, specialUpdateActivity.getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Same as tv_uphex_1 but with the fixed ID 223.
        Int_value = 223;
        startSpecialHexUpdate();
    }

    /**
     * Plain warning dialog with no listeners; it only reports that the update command was sent.
     */
    private void mqttStartSpecialHexUpdatePopop() {
        SweetAlertDialog2 dialog;
        dialog = new SweetAlertDialog2(specialUpdateActivity, SweetAlertDialog.WARNING_TYPE);
        dialog
                .setTitleText(specialUpdateActivity.getResources().getString(R.string.alarm))
                .setContentText("已发送升级指令，耐心让客户等待升级完成！")
                .showCancelButton(true)
                .show();
    }


    /**
     * Shows a confirm/cancel dialog; only the confirm path starts the update, and cancel simply
     * closes the dialog.
     */
    public void startSpecialHexUpdate() {
        SweetAlertDialog2 dialog;
        dialog = new SweetAlertDialog2(specialUpdateActivity, SweetAlertDialog.WARNING_TYPE);
        dialog
                .setTitleText(specialUpdateActivity.getResources().getString(R.string.alarm))
                .setContentText(specialUpdateActivity.getResources().getString(R.string.updata_dialog1) + "\n" +
                        specialUpdateActivity.getResources().getString(R.string.updata_dialog2))
                .setCancelText(specialUpdateActivity.getResources().getString(R.string.dialog3))
                .setConfirmText(specialUpdateActivity.getResources().getString(R.string.dialog4))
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
                        // Sets the shared BleDataUtils.paramIndex to 30001 before the update
                        // begins; back and destroy set it back to 0.
                        BleDataUtils.paramIndex = 30001;
                        sDialog.cancel();
                        // firmwareUpdate runs before the thread starts so firmwareUpdateDialog is
                        // already assigned when getHexInfo's callback cancels it.
                        firmwareUpdate();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getHexInfo(Int_value);
                            }
                        }).start();
                    }
                })
                .show();
    }

    /**
     * 按ID查询升级文件，产品类型匹配时进入BootLoader并开始升级
     */
    private void getHexInfo(int chooseID) {
        System.out.println("li:getHexInfo1111");
        // A null upload means the ID was not found; the progress dialog is closed and a toast is
        // shown on the UI thread.
        HexUpload.queryHex(chooseID, upload -> {
            String productclass;
            if (upload != null) {
                // The first true check wins, so order matters. For example, a device where isBcu14
                // and isBcu14_SGW are both true skips the BCU14 branch and becomes "BCU14-SGW",
                // unless isBcu1213 is also true.
                if (BMSDataClass.VersionDataStruct.isOM()) {
                    productclass = "BPU24";
                } else if (BMSDataClass.VersionDataStruct.isO2()) {
                    productclass = "BPU14";
                } else if (BMSDataClass.VersionDataStruct.isHardware()) {
                    productclass = "BPU12";
                } else if (BMSDataClass.VersionDataStruct.isCoulom()) {
                    productclass = "CM01";
                } else if (BMSDataClass.VersionDataStruct.isNiulom()) {
                    productclass = "null";
                } else if (BMSDataClass.VersionDataStruct.isBcu14() && !BMSDataClass.VersionDataStruct.isBcu14_SGW()) {
                    productclass = "BCU14";
                } else if (BMSDataClass.VersionDataStruct.isBcu1213()) {
                    productclass = "BCU12";
                } else if (BMSDataClass.VersionDataStruct.isBcu14_SGW()) {
                    productclass = "BCU14-SGW";
                } else {
                    productclass = "null";
                }

                System.out.println("lcy:productclass   " + productclass);
                // The string "null" skips the comparison, so any found file is accepted; otherwise
                // the upload's product class must be non-null and equal to the device's class.
                if (productclass.equals("null") || (upload.getProductClass() != null && upload.getProductClass().equals(productclass))) {
                    BootLoader bootLoad = new BootLoader();
                    // The boot loader is entered before UpdateActivity is opened, and only on a
                    // product-class match.
                    bootLoad.enterBootLoader();
                    specialstartUpdate(upload.getUrl(), "true");
                } else {
                    SpecialUpdateActivity.this.runOnUiThread(() -> {
                        firmwareUpdateDialog.cancel();
                        Toast.makeText(SpecialUpdateActivity.this, "未找到匹配ID，请检查输入是否正确", Toast.LENGTH_SHORT).show();
                    });
                }

            } else {
                SpecialUpdateActivity.this.runOnUiThread(() -> {
                    firmwareUpdateDialog.cancel();
                    Toast.makeText(SpecialUpdateActivity.this, "未找到匹配ID，请检查输入是否正确", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }


    /**
     * Returns null before the first onCreate and after the current instance is destroyed.
     */
    public static Activity getspecialUpdateAcitvity() {
        return specialUpdateActivity;
    }


    /**
     * Closes the progress dialog and opens UpdateActivity, passing the file URL as "hexUrl" and
     * the string "true" as "isForce".
     */
    private void specialstartUpdate(String url, String isForce) {
        firmwareUpdateDialog.cancel();
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra("hexUrl", url);
        intent.putExtra("isForce", isForce);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_update;
    }

    /**
     * Dialog variant that fixes the content text at four lines each time it is shown, so longer
     * messages such as the two-part update warning keep a fixed height.
     */
    public static class SweetAlertDialog2 extends SweetAlertDialog {

        public SweetAlertDialog2(Context context, int alertType) {
            super(context, alertType);
            setOnShowListener(dialog -> {
                TextView contentTextView = ((SweetAlertDialog) dialog).findViewById(R.id.content_text);
                contentTextView.setLines(4);
            });
        }
    }

}
