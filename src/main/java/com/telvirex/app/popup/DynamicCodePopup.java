/*
 * Lets the user into UpgradeFirmwareActivity only with the current code from Bmob's DynamicCode
 * table. The query starts in onCreate and runs asynchronously; its callback stores the code in
 * superPWD. The input listener, attached right after the query starts, compares the finished entry
 * with that field. Until the callback has filled superPWD it is null, so every entry is rejected,
 * and it stays null if the query fails or returns no rows.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.activity.UpgradeFirmwareActivity;
import com.telvirex.app.bean.DynamicCode;
import com.telvirex.app.customview.NumberCaptchaInputView;

import java.util.List;

public class DynamicCodePopup extends CenterPopupView {

    private Context context;
    public DynamicCodePopup(Context context) {
        super(context);
        this.context = context;
    }

    private NumberCaptchaInputView mCaptchaInputView;
    /**
     * This field is shared by the query callback, which writes it, and the input listener, which
     * reads it; its value is null until the query succeeds.
     */
    String superPWD;

    @Override
    protected void onCreate() {

        super.onCreate();
        BmobQuery<DynamicCode> query = new BmobQuery<>();
        String sql = "select * from DynamicCode where flag = ?";
        query.setSQL(sql);
        // Only rows whose flag equals the string "0" are loaded.
        query.setPreparedParams(new Object[]{"0"});

        query.doSQLQuery(sql, new SQLQueryListener<DynamicCode>() {

            @Override
            public void done(BmobQueryResult<DynamicCode> bmobQueryResult, BmobException e) {


                if (e == null) {
                    List<DynamicCode> isdynamicCodeTable = bmobQueryResult.getResults();

                    if (isdynamicCodeTable != null && isdynamicCodeTable.size() > 0) {
                        // If several rows match, the loop leaves the last row's code in the field.
                        String dynamicCodePwd = "0";
                        for (DynamicCode dynamicCode : isdynamicCodeTable) {
                            dynamicCodePwd = dynamicCode.getcode();
                        }
                        superPWD = dynamicCodePwd;

                    } else {

                        // An empty result shows the same network message as a query error, and
                        // superPWD stays null.
                        Toast.makeText(getContext(), "网络未连接,请关闭此弹窗并重新输入密码", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "网络未连接,请关闭此弹窗并重新输入密码", Toast.LENGTH_LONG).show();
                }

            }
        });


        mCaptchaInputView = (NumberCaptchaInputView) findViewById(R.id.DynamicCodeInputView);
        // The keyboard opens at once, while the code query may still be pending.
        showInput(mCaptchaInputView);
        mCaptchaInputView.setListener(new NumberCaptchaInputView.OnCaptchaListener() {

            @Override
            public void onCaptchaInputFinish(CharSequence captcha) {

                // equals(null) returns false, so a code typed before the query finishes counts as
                // wrong.
                if (captcha.toString().equals(superPWD)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.mmzq), Toast.LENGTH_LONG).show();
                    // The popup closes only after a correct code, once the upgrade activity has
                    // been started.
                    ActivityUtils.startActivity(new Intent(context, UpgradeFirmwareActivity.class));
                    dismiss();

                } else {
                    // Unlike DisplayUpdatePopup, a wrong code is not cleared here, so the user
                    // must delete it before retyping.
                    Toast.makeText(getContext(), getResources().getString(R.string.mmcw), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onCaptchaTextSize(CharSequence captcha, int num) {

            }

        });

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Asks for focus first because the input method opens for the focused view.
     */
    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dynamic_code;
    }

}
