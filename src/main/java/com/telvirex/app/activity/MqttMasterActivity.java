/*
 * Screen where the user types an identifier for a remote session. connectmqtt checks it, drops any
 * BLE link, and writes the new session state into static fields on MyApplication and
 * MqttBmsManager. It then calls startRemoteAssist and starts a watchdog thread. Every 10 s the
 * watchdog compares mqtt_rcv with the value it saw last time; if mqtt_rcv has not grown, it zeroes
 * both counters and posts a "timeout" MessageEvent on the default EventBus. The lifecycle
 * overrides only call super, so the session and the watchdog outlive this screen.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.telvirex.R;
import com.telvirex.app.MqttBmsManager;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MqttMasterActivity extends BaseActivity{
    @BindView(R.id.ed_blemac)
    EditText ed_blemac;

    /**
     * Exact length the typed text must have. A 17-character entry passes; 16 or 18 characters get
     * the ycts_tip toast and nothing else happens.
     */
    final private long MQTT_ID_LONGTH=17L;

    /**
     * Public and static, so it keeps the last typed text after the activity closes. It is assigned
     * before any check, so it also keeps input that was rejected.
     */
    public static String Master_Connect_MAC;

    /**
     * Counter read by the watchdog thread. It is public so other code can raise it. The watchdog
     * sets it back to 0 on every timeout.
     */
    public static long mqtt_rcv =0;
    /**
     * The watchdog's copy of mqtt_rcv from its previous check. It is only ever compared with, and
     * reset alongside, mqtt_rcv.
     */
    private static long last_rcv=0;
    /**
     * Makes sure only one watchdog thread runs. It is set once and not cleared here, so later
     * presses start a thread that returns at once.
     */
    private static boolean cntThreadFlg = false;
    //点击返回
    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mqtt_master;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_connendblemac)
    void connectmqtt(View view) {
        // Read before the network and length checks, so Master_Connect_MAC changes even when the
        // press is rejected.
        Master_Connect_MAC = ed_blemac.getText().toString();
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, getResources().getString(R.string.toast_connect_netword), Toast.LENGTH_SHORT).show();
            return;
        }
        if (Master_Connect_MAC.length() != MQTT_ID_LONGTH) {
            Toast.makeText(this, getResources().getString(R.string.ycts_tip), Toast.LENGTH_SHORT).show();
            return;
        }
        // Pressing again with the id that is already active returns early, so remote assist is not
        // restarted and no second watchdog is spawned. The prefix here must stay identical to the
        // one used when the id is built below.
        if(MqttBmsManager.MQTT_CLIENT_ID !=null&&MqttBmsManager.MQTT_CLIENT_ID.equals("Android_Master_"+Master_Connect_MAC)) return;
        //断开BLE连接
        if(MyApplication.mBleConnectedState){
            // The BLE link is closed and its flag cleared before the remote session is set up, so
            // the two are never both marked connected.
            MyApplication.mClient.disconnect(MyApplication.mBluetoothDeviceMAC);
            MyApplication.mBleConnectedState=false;
        }
        // The device MAC field now holds the typed id in parentheses; for example "AB" would
        // become "(AB)".
        MyApplication.mBluetoothDeviceMAC = "(" +Master_Connect_MAC+")";
        MqttBmsManager.MqttMasterFlag=true;
        MqttBmsManager.MQTT_CLIENT_ID = "Android_Master_" + Master_Connect_MAC;
        // MqttMasterFlag and MQTT_CLIENT_ID are both assigned before getInstance and
        // startRemoteAssist run.
        MqttBmsManager.getInstance(getApplicationContext(), InfoActivity_YY.bluetoothSender).startRemoteAssist();
        Toast.makeText(this, "远程辅助已启动", Toast.LENGTH_SHORT).show();

        //启动一个线程，用做检测计时
        new Thread(() -> {
            {
                try {
                    // Returns right away if an earlier press already started the watchdog.
                    if(cntThreadFlg)return;
                    cntThreadFlg=true;
                    while (true) {
                        // Trace: mqtt_rcv goes from 3 to 5 between checks, so last_rcv becomes 5.
                        // If mqtt_rcv is still 5 at the next check, both are zeroed and a timeout
                        // is posted. If nothing arrived before the first check, both are 0 and a
                        // timeout is posted at once.
                        if (MqttMasterActivity.last_rcv < MqttMasterActivity.mqtt_rcv) {
                            MqttMasterActivity.last_rcv = MqttMasterActivity.mqtt_rcv;
                        } else {
                            MqttMasterActivity.last_rcv =0;
                            MqttMasterActivity.mqtt_rcv=0;
                            EventBus.getDefault().post(new MessageEvent("", "timeout"));//发送超时信号
                        }
                        Log.w(TAG, ""+MqttMasterActivity.last_rcv);
                        // Period of the check; a session counts as timed out after one full 10 s
                        // interval with no growth in mqtt_rcv.
                        Thread.sleep(10000);//10s
                    }
                } catch (InterruptedException e) {
                    // The loop only ends by interruption; the interrupt status is restored before
                    // the thread exits.
                    Thread.currentThread().interrupt();
                    Log.w(TAG, "");
                }
            }
        }).start();
    }
}
