package com.telvirex.app.activity;
import android.content.SharedPreferences;
import android.widget.EditText;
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
import com.telvirex.app.util.LocalLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for writing two hardware values to the BMS over BLE. Each click handler validates its
 * field, encodes it under a fixed parameter number and asks for confirmation before anything is
 * sent.
 */
public class FactorySettingActivity_Hardware extends BaseActivity {

    private static String TAG = "ParamSettingActivity";
    @BindView(R.id.et_dcgyz_new)
    EditText etDcgyznew;
    @BindView(R.id.et_dcqyz_new)
    EditText etDcqyznew;

    SharedPreferences sharedPreferences;


    /**
     * Confirmation dialog for a prepared write frame. Confirm sends the frame; cancel sends
     * nothing and clears BleDataUtils.paramIndex.
     */
    private void showConfirmDialog(byte[] mycode) {
        // Writes are refused only when the setting-lock type is 0x01 and the protocol is 1. With
        // any other protocol the dialog is shown even if the lock type is 0x01.
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            // Blocks the calling thread for 400 ms before building the dialog. An interrupt only
            // prints the stack trace, and the dialog is still shown.
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setContentText(getResources().getString(R.string.dialog20))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        // Cancel must clear the index the caller set before opening the dialog, so
                        // no pending parameter number is left behind.
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        // A null or empty frame sends nothing and shows no success toast.
                        // paramIndex then keeps whatever value the caller set, because only the
                        // write path resets it.
                        if (!ObjectUtils.isEmpty(mycode)) {
                            // paramIndex is 10000 only while writeParam runs. It drops back to 0
                            // right after the call, before the toast.
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( mycode);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }//参数设置按钮弹窗


    /**
     * Same flow as showConfirmDialog, but the title is supplied by the caller. After a successful
     * write it may also set hwbms_isunkill.
     */
    private void showConfirmDialog_new(byte[] code, String content) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(content).setContentText(getResources().getString(R.string.dialog2))
                    .setContentText(getResources().getString(R.string.dialog20))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();

                            // The flag is set only when the stored "appflag" preference is 1 and
                            // the warning state reports IsUVKill. It is never cleared here.
                            if (sharedPreferences.getInt("appflag", 0) == 1) {
                                if (BMSDataClass.WarnStruct.IsUVKill()) {
                                    BleDataUtils.hwbms_isunkill = true;
                                }
                            }
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }//参数设置按钮弹窗


    /**
     * Same lock check and write path as showConfirmDialog_new, with fixed title and content texts.
     */
    private void ShowDialogocDsg2(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.fdshglz))
                    .setContentText(getResources().getString(R.string.ocDsg2_bull))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();

                            if (sharedPreferences.getInt("appflag", 0) == 1) {
                                if (BMSDataClass.WarnStruct.IsUVKill()) {
                                    BleDataUtils.hwbms_isunkill = true;
                                }
                            }
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }


    /**
     * Same lock check and write path as showConfirmDialog, with its own warning text.
     */
    private void showConfirmDialogtmp_gzjc(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.tmp_gzjc) + "\n")
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Same lock check and write path as showConfirmDialog, with its own warning text.
     */
    private void showConfirmDialog_switch_mode_ble(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_switch_mode_ble))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Same lock check and write path as showConfirmDialog, with its own warning text.
     */
    private void showConfirmDialog_enter_cuyun(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_enter_cy))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }


    /**
     * Same lock check and write path as showConfirmDialog, with its own warning text.
     */
    private void showConfirmDialog_start_junheng(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog_start_jh))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Used for parameter 169. After the write it applies the same appflag / IsUVKill rule as
     * showConfirmDialog_new.
     */
    private void showConfirmDialog4200(byte[] code) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 0x01 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(this, getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.undcgyz_v))
                    .setContentText(getResources().getString(R.string.setuvwarn))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(sDialog -> {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    })
                    .setConfirmClickListener(sDialog -> {
                        if (!ObjectUtils.isEmpty(code)) {
                            BleDataUtils.paramIndex = 10000;
                            BleDataUtils.writeParam( code);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();

                            if (sharedPreferences.getInt("appflag", 0) == 1) {
                                if (BMSDataClass.WarnStruct.IsUVKill()) {
                                    BleDataUtils.hwbms_isunkill = true;
                                }
                            }
                        }
                        sDialog.cancel();
                    })
                    .show();
        }
    }

    /**
     * Unlike the dialogs above, this one skips the setting-lock check, so it opens whatever the
     * lock type is.
     */
    private void onlyForStatusSettingShowDialog(byte[] code) {
        try {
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
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                })
                .setConfirmClickListener(sDialog -> {
                    if (!ObjectUtils.isEmpty(code)) {
                        BleDataUtils.paramIndex = 10000;
                        BleDataUtils.writeParam( code);
                        BleDataUtils.paramIndex = 0;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    sDialog.cancel();
                })
                .show();
    }


    /**
     * Skips the setting-lock check. The caller supplies the title.
     */
    private void onlyZtszShowDialog(byte[] code, String msg) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(msg)
                .setContentText(getResources().getString(R.string.dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                })
                .setConfirmClickListener(sDialog -> {
                    if (!ObjectUtils.isEmpty(code)) {
                        BleDataUtils.paramIndex = 10000;
                        BleDataUtils.writeParam( code);
                        BleDataUtils.paramIndex = 0;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    sDialog.cancel();
                })
                .show();
    }


    /**
     * Skips the setting-lock check.
     */
    private void onlyForStatusSettingShowDialogB(byte[] code) {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.mos_set_pro) + "\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(sDialog -> {
                    sDialog.cancel();
                    BleDataUtils.paramIndex = 0;
                })
                .setConfirmClickListener(sDialog -> {
                    if (!ObjectUtils.isEmpty(code)) {
                        BleDataUtils.paramIndex = 10000;
                        BleDataUtils.writeParam( code);
                        BleDataUtils.paramIndex = 0;
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                    }
                    sDialog.cancel();
                })
                .show();
    }

    /**
     * Reads the first field, scales it by 1000, checks it against 2000..4350, and writes it as
     * parameter 169.
     */
    @OnClick(R.id.iv_commonset_dccmz)
    void iv_commonset_dccmz() {


        String dcgyz = etDcgyznew.getText().toString();
        // Empty input stops here with a toast and leaves paramIndex untouched.
        if (StringUtils.isEmpty(dcgyz) ) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        } else {


            try {
                // Input that Double.valueOf cannot parse throws and lands in the catch below, so
                // it gets the same out-of-range message.
                double  dRet  =   Double.valueOf(dcgyz) * 1000;


                byte[] data = new byte[2];
                // The range is checked on the scaled value, so the accepted input is 2.0 to 4.35.
                // The bounds themselves are allowed.
                if (dRet < 2000 || dRet > 4350) {
                    Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
                    return;
                }

                // The range check runs before the protocol check, so an out-of-range value reports
                // the range error on any protocol.
                if (1 != BMSDataClass.mMbsProto) {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
                // low byte first
                data[0] = (byte) ((int) (dRet % 256));
                data[1] = (byte) ((int) (dRet / 256));
                // Example: 3.65 becomes 3650, giving data {66, 14} because 14 * 256 + 66 = 3650.
                // The fractional part is dropped by the int casts. The 4350 cap keeps the high
                // byte at 16 or below.
                byte[] mycodes = BMSDataClass.CodingSetDataMsgB((short) 169, data);
                // The index is set before the dialog opens. It is cleared by cancel or by a
                // confirmed write.
                BleDataUtils.paramIndex = 169 + 10000;
                showConfirmDialog4200(mycodes);
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.gyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.gyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.gyfwbd_v)));
            }
        }

    }

    /**
     * Same flow as iv_commonset_dccmz for the second field: range 1000..3500 after scaling,
     * parameter 172.
     */
    @OnClick(R.id.iv_commonset_dcqyz)
    void iv_commonset_dcqyz() {

        String dcgyz = etDcqyznew.getText().toString();
        if (StringUtils.isEmpty(dcgyz)) {
            Toast.makeText(this, getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        } else {
            try {

                double dRet = Double.valueOf(dcgyz) * 1000;
                byte[] data = new byte[2];
                // The accepted input is 1.0 to 3.5. At 3500 the high byte is 13, since 3500 / 256
                // is about 13.67.
                if (dRet < 1000 || dRet > 3500) {
                    Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                    LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                    EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd_v)));
                    return;
                }

                if (1 != BMSDataClass.mMbsProto) {
                    Toast.makeText(this, getResources().getString(R.string.gjbbbpp), Toast.LENGTH_SHORT).show();
                    return;
                }
                // low byte first
                data[0] = (byte) ((int) (dRet % 256));
                data[1] = (byte) ((int) (dRet / 256));
                // Example: 2.8 becomes 2800, giving data {240, 10} because 10 * 256 + 240 = 2800.
                byte[] mycodes = BMSDataClass.CodingSetDataMsgB((short) 172, data);
                // The parameter number plus 10000 marks this write as pending until the dialog is
                // closed.
                BleDataUtils.paramIndex = 172 + 10000;
                // This goes through showConfirmDialog_new, not showConfirmDialog4200, so the title
                // comes from this call. Both dialogs apply the appflag / IsUVKill rule after
                // writing.
                showConfirmDialog_new(mycodes, getResources().getString(R.string.undcqyz_v));
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.qyfwbd_v), Toast.LENGTH_SHORT).show();
                LocalLog.write(TAG, getResources().getString(R.string.qyfwbd_v));
                EventBus.getDefault().post(new MessageEvent("0x12", getResources().getString(R.string.qyfwbd_v)));
            }
        }
    }




}
