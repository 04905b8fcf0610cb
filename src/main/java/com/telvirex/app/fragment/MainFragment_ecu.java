/*
 * Shows the ECU's product name, Bluetooth name and firmware version, all read from the static
 * registers that BMSDataClass fills from decoded frames. The page registers itself on EventBus in
 * onResume and stays registered until BaseFragment unregisters it in onDestroy, so messages keep
 * arriving while it is paused. A "ble_connect" message drives the connect toasts and starts the
 * polling. A "0x11" message copies the current values into the three TextViews. resetUI puts back
 * "--" on creation and on a lost connection.
 */
package com.telvirex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page 0 for the ECU (appflag 5): starts the polling on connect, like its siblings, and shows the
 * ECU type, Bluetooth name and ECU software version of each decoded frame.
 */
public class MainFragment_ecu extends BaseFragment {

    /**
     * Found by id in onCreateView rather than bound through ButterKnife; this page registers for
     * events only in onResume, which follows view creation.
     */
    private TextView tvEcuType, tvEcuBtName, tvEcuSoftVersion;
    /**
     * Set by a "1" connect message and cleared by a later "0": a "0" before any connect means
     * still connecting, after one a lost connection.
     */
    private boolean connectedfalg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_ecu;
    }

    @Override
    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates fragment_main_ecu and calls the empty initView before returning,
        // so the TextViews are looked up here instead; resetUI then shows "--" until the first
        // frame.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvEcuType = view.findViewById(R.id.tv_ecu_type);
        tvEcuBtName = view.findViewById(R.id.tv_ecu_btname);
        tvEcuSoftVersion = view.findViewById(R.id.tv_ecu_softversion);
        resetUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps a second onResume from registering the same page twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {
            case "ble_connect":
                // Values other than "1" and "0" leave both the flag and the display unchanged.
                if (StringUtils.equals("1", event.getValue())) {
                    connectedfalg = true;
                    Toast.makeText(getContext(), getString(R.string.connect_success), Toast.LENGTH_LONG).show();
                    BleDataUtils.paramIndex = 70001;
                    BleDataUtils.init();
                } else if (StringUtils.equals("0", event.getValue())) {
                    if (!connectedfalg) {
                        Toast.makeText(getContext(), getString(R.string.Attempt_connection), Toast.LENGTH_LONG).show();//连接中
                    } else {
                        Toast.makeText(getContext(), getString(R.string.connect_fail), Toast.LENGTH_LONG).show();//连接失败
                        connectedfalg = false;
                        resetUI();
                    }
                }
                break;
            case "0x11":
                refreshUI();
                break;
            default:
                break;
        }
    }

    /**
     * The version comes as text, high byte of register 64 then low, so String.valueOf passes it
     * through unchanged; e.g. a register of 0x0312 shows "3.18".
     */
    public void refreshUI() {
        tvEcuType.setText(BMSDataClass.VersionDataStruct.GetEcuPrTypeName());
        tvEcuBtName.setText(BMSDataClass.VersionDataStruct.GetBtname());
        tvEcuSoftVersion.setText(String.valueOf(BMSDataClass.VersionDataStruct.GetEcuSoftVersionValue()));
    }

    public void resetUI() {
        tvEcuType.setText("--");
        tvEcuBtName.setText("--");
        tvEcuSoftVersion.setText("--");
    }
}
