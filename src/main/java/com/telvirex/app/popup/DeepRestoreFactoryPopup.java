/*
 * Shows a centered popup that asks for a password and, if it matches the static
 * FactoryModeActivity.sdhfccPassword, saves a CountAppTimes row on Bmob and then sends the
 * deep-restore command over BLE. The BLE write happens only inside the save callback, so the
 * command goes out only after the cloud record succeeds. The popup reads three statics from
 * FactoryModeActivity (sdhfccPassword, cjId, DeepRestore_CMD), which must be set before it is
 * used.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.activity.FactoryModeActivity;
import com.telvirex.app.bean.CountAppTimes;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

public class DeepRestoreFactoryPopup extends CenterPopupView {

    /**
     * Stored so the toasts shown during input checks can use the application context.
     */
    private Context context;
    public DeepRestoreFactoryPopup(Context context) {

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

        findViewById(R.id.bt_deep_restore_factory).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is read at click time, so each press checks what the field holds right
                // then.
                TextView ed_deep_restore_factory = findViewById(R.id.ed_deep_restore_factory);
                String password = ed_deep_restore_factory.getText().toString();

                // An empty entry stops here and is never compared, so an empty stored password can
                // never be matched.
                if (StringUtils.isEmpty(password)) {
                    Toast.makeText(context.getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // If the static password was never set, equals(null) returns false and the
                    // user gets the wrong-password toast.
                    if (password.equals(FactoryModeActivity.sdhfccPassword)) {


                        CountAppTimes countAppTimes = new CountAppTimes();
                        countAppTimes.setSN(BMSDataClass.VersionDataStruct.GetDevSn());
                        countAppTimes.setcjID(FactoryModeActivity.cjId);
                        // The save is asynchronous, so done() runs later on the callback thread
                        // and may run after the popup has closed.
                        countAppTimes.save(new SaveListener<String>() {
                            @Override
                            public void done(String s, BmobException e) {
                                if(e ==null){
                                    System.out.println("bmob添加数据：成功");
                                    //添加数据成功后发送深度恢复命令
                                    if (!ObjectUtils.isEmpty(FactoryModeActivity.DeepRestore_CMD)) {

                                        // BleDataUtils.paramIndex is shared static state. It is
                                        // set to SET_PARA_OFFSET only for this one write and put
                                        // back to 0 right after, so other callers find it at 0.
                                        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                        BleDataUtils.writeParam(FactoryModeActivity.DeepRestore_CMD);
                                        BleDataUtils.paramIndex = 0;
                                        // The popup is dismissed as soon as the save starts, so
                                        // this callback uses Bmob's application context instead of
                                        // the popup's own context.
                                        Toast.makeText(Bmob.getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    System.out.println("bmob添加数据：失败");
                                    Toast.makeText(Bmob.getApplicationContext(), "深度恢复失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The popup closes without waiting for the save result; success or failure
                        // is reported later only by the callback's toasts.
                        dismiss();

                    } else {
                        // On a wrong password the popup stays open so the user can try again.
                        Toast.makeText(context.getApplicationContext(), "密码错误，请找客服获得厂家超级密码", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.deep_restore_factory_popup;
    }

}
