/*
 * A popup that asks for a numeric code and, if it equals the static AppUpdate.password, opens
 * SpecialUpdateActivity and closes. On creation it calls AppUpdate.App_Update, focuses the code
 * input and raises the soft keyboard. The code is checked only when the input view reports
 * completion. A mismatch shows an error toast and clears the input so the user can try again
 * without reopening.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.activity.SpecialUpdateActivity;
import com.telvirex.app.customview.NumberCaptchaInputView;
import com.telvirex.app.net.AppUpdate;

public class SpecialUpdatePopup extends CenterPopupView {

    private Context context;
    private  NumberCaptchaInputView mCaptchaInputView;

    public SpecialUpdatePopup(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void onCreate() {
        super.onCreate();

        // App_Update runs on every creation of the popup. The password is read later, when input
        // finishes, not here.
        new AppUpdate().App_Update();

        mCaptchaInputView =  findViewById(R.id.DynamicCodeInputView);
        showInput(mCaptchaInputView);

        mCaptchaInputView.setListener(new NumberCaptchaInputView.OnCaptchaListener() {
            @Override
            public void onCaptchaTextSize(CharSequence text, int step) {

            }

            @Override
            public void onCaptchaInputFinish(CharSequence text) {
                String qt=text.toString();
                // The entered text is the receiver and the password is the argument, so a null
                // password never matches and throws nothing.
                if(qt.equals(AppUpdate.password)){
                    // The success toast and the dismiss follow the activity start, so the popup
                    // closes only after a correct code.
                    ActivityUtils.startActivity(new Intent(context, SpecialUpdateActivity.class));
                    Toast.makeText(getContext(),getResources().getString(R.string.mmzq),Toast.LENGTH_LONG).show();
                    SpecialUpdatePopup.this.dismiss();
                }else{
                    Toast.makeText(getContext(),getResources().getString(R.string.mmcw),Toast.LENGTH_LONG).show();
                    //清空文本
                    mCaptchaInputView.clearCaptcha();

                }
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialUpdatePopup.this.dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dynamic_code;
    }

    /**
     * Focus is requested first because the input method shows its keyboard for the focused view.
     * SHOW_IMPLICIT only asks for the keyboard, so the system may decline.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }



}
