/*
 * Checks an unlock password typed by the user against the device_unlock_pwd stored on Bmob for the
 * connected device's serial number. On submit, it runs a parameterized BQL query on
 * DeviceLockTable, using the SN from BMSDataClass.VersionDataStruct. In the callback it compares
 * the entered text to the stored password; a match calls FactoryModeActivity.deviceUnlockSetting()
 * and closes the popup. A query error, no matching row, empty input and a mismatch each show their
 * own toast and leave the popup open.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.activity.FactoryModeActivity;
import com.telvirex.app.bean.DeviceLockTable;
import com.telvirex.app.util.BMSDataClass;

import java.util.List;

public class DeviceUnlockPopup extends CenterPopupView {

    private Context context;

    public DeviceUnlockPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {

        super.onCreate();
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.device_unlock_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView device_unlock = findViewById(R.id.device_unlock);

                // The input is captured before the query starts, so edits made while the query is
                // running do not affect this check.
                String content = device_unlock.getText().toString();
                String sn = BMSDataClass.VersionDataStruct.GetDevSn();
                BmobQuery<DeviceLockTable> bmobQuery = new BmobQuery<>();
                String sql = "select * from DeviceLockTable where SN = ?";
                bmobQuery.setSQL(sql);
                // The serial number is bound to the ? placeholder, not joined into the SQL text.
                bmobQuery.setPreparedParams(new Object[]{sn});

                bmobQuery.doSQLQuery(sql, new SQLQueryListener<DeviceLockTable>() {

                    @Override
                    public void done(BmobQueryResult<DeviceLockTable> bmobQueryResult, BmobException e) {
                        if (e == null) {
                            List<DeviceLockTable> isdeviceLockTable = bmobQueryResult.getResults();
                            if (isdeviceLockTable != null && isdeviceLockTable.size() > 0) {
                                    // The "0" default is always overwritten, because this branch
                                    // needs at least one row. If several rows share the SN, the
                                    // last row's password wins: with rows "1111" then "2222", only
                                    // "2222" is accepted.
                                    String Pwd = "0";
                                for (DeviceLockTable deviceLockTable : isdeviceLockTable) {
                                    Pwd = deviceLockTable.getDevice_unlock_pwd();
                                }
                                // The empty-input check runs only after a successful query that
                                // returned rows. With no network or no matching row, the user sees
                                // those messages instead, even when the field is empty.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showLong("ID和密码不能为空");
                                } else {
                                    if (content.equals(Pwd)) {
                                        // The unlock is a static call on the activity class, so it
                                        // does not depend on this popup's context.
                                        FactoryModeActivity.deviceUnlockSetting();
                                        ToastUtils.showLong("解锁成功");
                                        dismiss();
                                    } else {
                                        ToastUtils.showLong("密码错误");
                                    }
                                }
                            } else {

                                // No row exists for this serial number.
                                Toast.makeText(getContext(), "id或密码错误", Toast.LENGTH_LONG).show();

                            }

                        } else {

                            // Any BmobException takes this path and is reported as a network
                            // problem, whatever its real cause.
                            Toast.makeText(getContext(), "网络未连接,请关闭此弹窗并重新输入密码", Toast.LENGTH_LONG).show();

                        }

                    }
                });
            }

        });
    }





    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_unlockdevice;
    }
}
