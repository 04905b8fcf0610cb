package com.telvirex.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen's base. onCreate sets the layout from getLayoutId(), binds the ButterKnife views
 * and then calls initView(), all before a subclass's own onCreate goes on. Screens register on
 * EventBus themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The log tag of screens that declare none.
     */
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
