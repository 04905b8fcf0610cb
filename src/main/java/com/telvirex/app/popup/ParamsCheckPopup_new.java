/*
 * Shows a centered code-entry popup that gates access to one of several settings screens. The
 * static setnum, set before the popup is built, picks the heading text in onCreate and also the
 * activity to open; the input callback reads it again at the moment entry finishes. A match
 * against either stored code starts the chosen activity and dismisses the popup, while a mismatch
 * shows a toast and clears the input so the user can retry.
 */
package com.telvirex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.ElfSettingActivity;
import com.telvirex.app.activity.ElfSettingActivity_Hardware;
import com.telvirex.app.activity.GreementSettingActivity;
import com.telvirex.app.activity.HighorderSettingActivity;
import com.telvirex.app.customview.NumberCaptchaInputView;

public class ParamsCheckPopup_new extends CenterPopupView {
    private View.OnClickListener listener;
    /**
     * Shared by all instances: 0 and 3 lead to HighorderSettingActivity, 1 to
     * GreementSettingActivity, 2 to one of the two Elf setting activities. Because it is static,
     * the input callback sees whatever value it holds when entry finishes, not the value it held
     * when the popup was created.
     */
    public static int setnum=0;
    private NumberCaptchaInputView mCaptchaInputView;
    TextView contextText =null;
    TextView rootViewDefaultTip =null;
    /**
     * These are the codes the input is compared with. The context-only and listener constructors
     * leave boardPw at "0" and superPWD null, and String.equals(null) is false, so with those
     * constructors only "0" matches.
     */
    private String boardPw="0";
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());

    private String superPWD;
    public ParamsCheckPopup_new(Context context) {
        super(context);
    }

    public ParamsCheckPopup_new(Context context,String pw,String spw) {
        super(context);
        this.boardPw=pw;
        this.superPWD=spw;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_params_check_new;
    }

    public ParamsCheckPopup_new(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCaptchaInputView =  findViewById(R.id.captchaInputView);
        contextText = findViewById(R.id.tv_setname);
        rootViewDefaultTip = findViewById(R.id.rootViewDefaultTip);
        // Value 3 is the only one with its own tip string; every other value, including
        // out-of-range ones, gets the common tip.
        if(ParamsCheckPopup_new.setnum==3)
        {
            rootViewDefaultTip.setText(R.string.commonarm2);
        }
        else
        {
            rootViewDefaultTip.setText(R.string.commonarm);
        }

        switch (ParamsCheckPopup_new.setnum) {
            case 0:
                contextText.setText(getResources().getString(R.string.highorder_set));
                break;
            case 1:
                contextText.setText(getResources().getString(R.string.protocol_setup));
                break;
            case 2:
                contextText.setText(getResources().getString(R.string.wizard_mode));
                break;
            case 3:
                contextText.setText(getResources().getString(R.string.highorder_set));
                break;
            // Any value outside 0–3 leaves onCreate here, before the keyboard is requested and
            // before the close button and input listener are set up.
            default:
                return;
        }
        showInput(mCaptchaInputView);

        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // 设置验证结果监听回调
        mCaptchaInputView.setListener(new NumberCaptchaInputView.OnCaptchaListener() {
            @Override
            public void onCaptchaInputFinish(CharSequence captcha) {
                Intent intent;
                String captvlue=captcha.toString();

               // Either code is accepted, and the check is an exact, case-sensitive match on the
               // full entered text.
               if(captvlue.equals(superPWD)|| captvlue.equals(boardPw))
                {

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                    switch (ParamsCheckPopup_new.setnum){
                        case 0:
                            intent = new Intent(getContext(), HighorderSettingActivity.class);//前往新的界面
                            break;
                        case 1:
                            intent = new Intent(getContext(), GreementSettingActivity.class);//前往新的界面
                            break;
                        case 2:
                            // The appflag value from the default preferences picks the variant: 1
                            // opens the hardware screen, and any other value or a missing key
                            // (default 0) opens the software one.
                            int uitpye=sharedPreferences.getInt("appflag", 0);
                            if(uitpye==1) {
                                intent = new Intent(getContext(), ElfSettingActivity_Hardware.class);// 前往新的界面 硬件
                            }
                            else
                            {
                                intent = new Intent(getContext(), ElfSettingActivity.class);//前往新的界面 软件
                            }
                            break;
                        case 3:
                            intent = new Intent(getContext(), HighorderSettingActivity.class);//前往新的界面
                            break;
                        default:
                            return;
                    }
                    getContext().startActivity(intent);
                    dismiss();

                }
                else
               {
                   Toast.makeText(getContext(), getResources().getString(R.string.mmcw) , Toast.LENGTH_LONG).show();//长时间的显示
                   // On a mismatch the input is cleared, so entry restarts from an empty field.
                   mCaptchaInputView.clearCaptcha();

               }
            }
            @Override
            public void onCaptchaTextSize(CharSequence captcha, int size) {

            }
        });


    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    // 显示虚拟键盘
    public void showInput(final EditText et) {
        // Focus comes first because the input method manager shows the keyboard for the focused
        // view. SHOW_IMPLICIT marks the request as not made explicitly by the user.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
