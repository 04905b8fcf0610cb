/*
 * Password popup that guards the settings screens: a numeric code field gets focus and the soft
 * keyboard when the popup is created, and once the code is complete it is compared with the two
 * passwords given at construction. A match opens one of three settings activities chosen by the
 * appflag preference and closes the popup; a mismatch shows a toast and keeps it open. Closing
 * with the close icon dismisses the popup and then calls the optional listener.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.FactorySettingActivity_Hardware;
import com.telvirex.app.activity.ParamSetting_coulom_Activity;
import com.telvirex.app.activity.QuickSettingActivity;
import com.telvirex.app.customview.NumberCaptchaInputView;

public class ParamsCheckPopup extends CenterPopupView {
    private NumberCaptchaInputView mCaptchaInputView;
    private View.OnClickListener listener;
    /**
     * boardPw defaults to "0" and superPWD to null unless the three-argument constructor is used;
     * a null superPWD never equals the typed code, so then only boardPw can match.
     */
    private String boardPw = "0";
    private String superPWD;

    public ParamsCheckPopup(Context context) {
        super(context);
    }

    public ParamsCheckPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public ParamsCheckPopup(Context context, String boardPw,String superPWD) {
        super(context);
        this.boardPw = boardPw;
        this.superPWD = superPWD;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_params_check;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCaptchaInputView = (NumberCaptchaInputView) findViewById(R.id.captchaInputView);
        // Focus and the keyboard are requested as soon as the view exists, so the user can type
        // without tapping the field.
        showInput(mCaptchaInputView);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener set through the two-argument constructor is called only here, after
                // the popup is dismissed.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        mCaptchaInputView.setListener(new NumberCaptchaInputView.OnCaptchaListener() {
            @Override
            public void onCaptchaTextSize(CharSequence code, int length) {

            }

            /**
             * 验证码输入完成输入完成后监听
             */
            @Override
            public void onCaptchaInputFinish(CharSequence code) {
                String pw = code.toString();
                // Both passwords are compared as exact strings, so leading zeros and length
                // matter.
                if (pw.equals(superPWD) || pw.equals(boardPw)) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                    // Read at check time, so the current preference value decides: 2 opens
                    // ParamSetting_coulom_Activity, 1 opens FactorySettingActivity_Hardware, and
                    // any other value, including the default 0, opens QuickSettingActivity.
                    int appflag = sharedPreferences.getInt("appflag", 0);
                    Intent intent;
                    if(appflag == 2)
                    {
                        intent = new Intent(getContext(), ParamSetting_coulom_Activity.class);
                    }else if(appflag == 1){
                        intent = new Intent(getContext(), FactorySettingActivity_Hardware.class);
                    }else {intent = new Intent(getContext(), com.telvirex.app.activity.QuickSettingActivity.class);}
                    getContext().startActivity(intent);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.mmcw), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Focus is requested before showSoftInput because the input method shows the keyboard for the
     * focused view; SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
