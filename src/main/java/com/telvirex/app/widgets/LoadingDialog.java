package com.telvirex.app.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.telvirex.R;

/**
 * 加载对话框: a spinner with a line of text. The back key cancels it, a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    private final String loadingMsg;

    /** 只提示“正在加载”. */
    public LoadingDialog(Activity activity) {
        this(activity, null);
    }

    /** 使用给定的提示文字. */
    public LoadingDialog(Activity activity, String loadingMsg) {
        super(activity);
        this.loadingMsg = loadingMsg;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (loadingMsg != null) {
            ((TextView) findViewById(R.id.tv_loading_msg)).setText(loadingMsg);
        }
    }
}
