/*
 * Shows a numeric code entry box and opens the soft keyboard as soon as the popup is created. When
 * the user finishes typing, the code is compared with a fixed local value and no network is
 * involved. A match calls startHexUpdate() on a newly constructed MineFragment_new. A mismatch
 * shows a toast and clears the box so the user can retype.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.activity.SpecialUpdateActivity;
import com.telvirex.app.customview.NumberCaptchaInputView;
import com.telvirex.app.fragment.MineFragment_new;

public class DisplayUpdatePopup extends CenterPopupView {

    private Context context;

    public DisplayUpdatePopup(Context context) {
        super(context);
        this.context = context;
    }

    private NumberCaptchaInputView mCaptchaInputView;
    @Override
    protected void onCreate() {

        super.onCreate();
        // The view is passed to showInput(EditText), so NumberCaptchaInputView must be an EditText
        // subclass for this to compile.
        mCaptchaInputView = (NumberCaptchaInputView) findViewById(R.id.DynamicCodeInputView);
        showInput(mCaptchaInputView);
        mCaptchaInputView.setListener(new NumberCaptchaInputView.OnCaptchaListener() {

            @Override
            public void onCaptchaInputFinish(CharSequence captcha) {
                if(captcha.toString().equals("010101")){
                    Intent intent = new Intent(context, SpecialUpdateActivity.class);
                    // This fragment is a fresh instance created with new, and this code never adds
                    // it to a FragmentManager; startHexUpdate runs on that bare instance.
                    MineFragment_new mineFragment_new = new MineFragment_new();
                    mineFragment_new.startHexUpdate();
                }
                else{
                    Toast.makeText(getContext(), getResources().getString(R.string.mmcw), Toast.LENGTH_LONG).show();
                    // The box is cleared only on a mismatch; on a match it keeps the entered code.
                    mCaptchaInputView.clearCaptcha();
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
     * Focus is requested first because the input method opens for the focused view. SHOW_IMPLICIT
     * lets the system decide whether to show the keyboard.
     */
    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as DynamicCodePopup.
        return R.layout.popup_dynamic_code;
    }

}
