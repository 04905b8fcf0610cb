/*
 * Bridges a battery management system (BMS) reached over Bluetooth and a remote viewer through an
 * MQTT broker, in one of two roles chosen by MqttMasterFlag. In the device-side role (flag false)
 * it builds topics from the Bluetooth MAC and publishes framed BMS data on data/bms/<MAC> every
 * two seconds. On that side it reads param/bms/<MAC> and either forwards the command to the BMS
 * over Bluetooth, answers with a log upload on log/bms/<MAC>, or starts a firmware update. In the
 * viewer role (flag true) it subscribes to the data and log topics of
 * MqttMasterActivity.Master_Connect_MAC, decodes incoming frames into BMSDataClass and sends
 * update commands on the param topic. Every outgoing frame is a 33-byte header, the data and a
 * 2-byte CRC, and every incoming handler strips those same 33 + 2 bytes. The client, topics,
 * connection flag and role are static, so MQTT_CLIENT_ID and the role flag must be set before
 * getInstance and startRemoteAssist.
 */
package com.telvirex.app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.telvirex.app.activity.MqttMasterActivity;
import com.telvirex.app.activity.UpdateActivity;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.fragment.ServiceFragment_new;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.widgets.BluetoothCallback;
import com.telvirex.app.widgets.BluetoothCommandSender;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

/**
 * 类说明：MQTT蓝牙数据点击远程协助
 */
public class MqttBmsManager {
    private static final String TAG = "MqttBmsManager";

    /**
     * Fallback broker URI, used when SPStaticUtils holds no "mqtt_broker" value; it is read only
     * in the constructor, so a changed preference takes effect only after destroy and a new
     * getInstance.
     */
    private static final String MQTT_BROKER = "tcp://203.0.113.10:1883";
    /**
     * Passed to MqttAndroidClient in the constructor, so it must be assigned before the first
     * getInstance call; with setCleanSession(false) the broker keeps session state under this id
     * between connections.
     */
    public static String MQTT_CLIENT_ID;

    /**
     * Longest wait, in milliseconds, for a Bluetooth reply to a forwarded parameter command in
     * handleParamCommand; when it passes, the thread only logs a timeout and ends.
     */
    private static final long BLUETOOTH_TIMEOUT = 5000;
    // 发布间隔
    private static final long PUBLISH_INTERVAL = 2000;
    /**
     * Pause between attempts in the reconnect loop started by connectionLost; connect results
     * arrive asynchronously, so an attempt can still be pending when the next one is issued.
     */
    private static final long RECONNECT_INTERVAL = 5000;

    /**
     * The three topics are rebuilt from a MAC on every connect as data/bms/<MAC>, log/bms/<MAC>
     * and param/bms/<MAC>; they stay null until the first mqttSlaveConnect or mqttMasterConnect,
     * and messageArrived routes by comparing against them.
     */
    private static String TOPIC_DATA;
    private static String TOPIC_LOGDATA;
    private static String TOPIC_PARAM;

    /**
     * 33 = 2 frame marker + 2 sequence + 8 timestamp + 1 hardware version + 1 message type + 1
     * message set type + 16 device id + 2 data length, the header written by both wrap methods;
     * receivers skip this many bytes and drop the last 2 CRC bytes.
     */
    private static final int HEADLENG = 33; // HEADLENG是消息头长度
    /**
     * Shared by every frame builder, so data, parameter, update and log frames draw numbers from
     * one sequence; each frame takes the current value, and after 65535 is handed out the counter
     * is set back to 0.
     */
    private static AtomicInteger sequenceNum = new AtomicInteger(0);
    // 上一次蓝牙设备MAC（用于判断是否切换设备）
    public static String lastBleDeviceMAC = null;
    // 蓝牙发送接口
    private final BluetoothCommandSender bluetoothSender; // 你的蓝牙发送工具类
    /**
     * Static so the static publishers publishBmsParam and publishBmsUpdate can reach it, but it is
     * created only in the constructor; until getInstance runs it is null and those publishers skip
     * sending.
     */
    private static MqttAndroidClient mqttClient;
    private final MqttConnectOptions connectOptions;
    // MQTT连接状态
    private static boolean MqttConnectStatus;
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * object; destroy sets it back to null.
     */
    private static volatile MqttBmsManager INSTANCE;

    /**
     * Created only in the device-side role; stopRemoteAssist interrupts it and drops the reference
     * so the next start creates a new one.
     */
    private Thread publishThread;

    /**
     * Created by connectionLost when none is alive; nothing interrupts it, and it ends on its own
     * once MqttConnectStatus turns true or remote assist stops.
     */
    private Thread reconnectThread;

    /**
     * Lets getHexInfo show Toasts on the main thread from the HexUpload callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * MqttConnectStatus is set by the connect and disconnect callbacks and by connectionLost, not
     * read from the client, so it can lag behind mqttClient.isConnected(); mqttSlaveConnect
     * corrects it when the client is connected but the flag is false.
     */
    public static boolean isMqttConnectStatus() {
        return MqttConnectStatus;
    }
    private final Context context;

    /**
     * Gates the start and stop methods and both background loops; the loops read it on every pass,
     * so clearing it is how they are told to finish.
     */
    public static boolean isRemoteAssistActive;

    /**
     * Selects the role for connecting, receiving and publishing: true subscribes to the data and
     * log topics of Master_Connect_MAC and decodes them, false serves the locally connected
     * Bluetooth BMS. messageArrived reads it on each message, so changing it while connected
     * changes how incoming messages are routed.
     */
    public static boolean MqttMasterFlag = false;
    /**
     * Builds the one MQTT client and its options; keeping only the application context stops the
     * singleton from holding an Activity. The callback set here is the single entry point for all
     * incoming messages and lost connections.
     */
    private MqttBmsManager(Context context, BluetoothCommandSender bluetoothSender) {
        this.context = context.getApplicationContext();
        this.bluetoothSender = bluetoothSender;

        // MemoryPersistence keeps in-flight QoS state in memory only, so it does not survive a
        // process restart.
        mqttClient = new MqttAndroidClient(
                this.context,
                SPStaticUtils.getString("mqtt_broker", MQTT_BROKER),
                MQTT_CLIENT_ID,
                new MemoryPersistence()
        );

        connectOptions = new MqttConnectOptions();
        // Paho's automatic reconnect runs alongside the reconnect loop in connectionLost; if Paho
        // has already reconnected, the loop's connect call ends in the already-connected failure
        // branch, which still sets the flag and subscribes.
        connectOptions.setCleanSession(false);
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(30);
        connectOptions.setAutomaticReconnect(true); // 自动重连（底层重连机制，需配合业务层重连）

        //连接断开后启动重连业务线程（无论是那个场景，只要连接断开了，做业务层的重连循环）
        mqttClient.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                Log.w(TAG, "MQTT连接断开：" + (cause != null ? cause.getMessage() : "未知原因"));
                // Cleared first so the reconnect loop condition below and every publisher that
                // checks the flag see the link as down.
                MqttConnectStatus = false;
                // A loss only starts reconnecting during an active session, and only when no
                // earlier loop is still alive, so repeated losses do not stack threads.
                if (isRemoteAssistActive && (reconnectThread == null || !reconnectThread.isAlive())) {
                    reconnectThread = new Thread(() -> {
                        try {
                            // Calls the role's connect method every RECONNECT_INTERVAL until a
                            // connect callback sets MqttConnectStatus or stopRemoteAssist clears
                            // isRemoteAssistActive; because connect is asynchronous, an extra
                            // attempt may be issued before the success callback lands.
                            while (!MqttConnectStatus && isRemoteAssistActive) {
                                if (MqttMasterFlag) {
                                    mqttMasterConnect();
                                } else {
                                    mqttSlaveConnect();
                                }
                                Thread.sleep(RECONNECT_INTERVAL);
                            }
                        } catch (InterruptedException e) {
                            // Restoring the interrupt flag and leaving the loop ends reconnection
                            // for this loss; a later loss starts a new thread.
                            Thread.currentThread().interrupt();
                            Log.w(TAG, "重连线程被中断");
                        }
                    });
                    reconnectThread.start();
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Viewer role: only the data and log topics are handled, and frames of 36 bytes or
                // less are counted in mqtt_rcv but not decoded, so a decoded frame always carries
                // at least 4 bytes after the header.
                if ( MqttBmsManager.MqttMasterFlag) {
                    if (TOPIC_DATA.equals(topic) && message != null) {

                        if (message.getPayload().length > HEADLENG+3)
                        {
                            handleDataCommand(message.getPayload());
                        }
                        MqttMasterActivity.mqtt_rcv++;
                    }
                    else if (TOPIC_LOGDATA.equals(topic) && message != null)
                    {
                        if (message.getPayload().length > HEADLENG+3)
                        {
                            analysisLog(message.getPayload());
                        }
                        MqttMasterActivity.mqtt_rcv++;
                    }
                }
                else {
                    // Device-side role: only the param topic is read. Data bytes 2 and 3 (payload
                    // indexes 35 and 36) pick the handler: 0x03 0xFC requests a log upload, 0x04
                    // 0x0E starts a firmware update (the bytes publishBmsUpdate writes), and
                    // anything else is forwarded to the BMS as a parameter command.
                    if (TOPIC_PARAM.equals(topic) && message != null)
                    {
                        if (message.getPayload().length > HEADLENG+3)
                        {
                            Log.d(TAG,"mqtt message.getPayload()[HEADLENG+2]="+message.getPayload()[HEADLENG+2] +"message.getPayload()[HEADLENG+3]="+message.getPayload()[HEADLENG+3]);
                            if(message.getPayload()[HEADLENG+2] == 0x03 && message.getPayload()[HEADLENG+3] == (byte)0xfc )
                            {
                                handleLogCommand(message.getPayload());
                            }
                            else if (message.getPayload()[HEADLENG+2] == 0x04 && message.getPayload()[HEADLENG+3] == 0x0e )
                            {
                                handleUpDataCommand(message.getPayload());
                            }
                            else
                            {
                                handleParamCommand(message.getPayload());
                            }
                        }
                        else
                        {
                            // Short frames also go to handleParamCommand, which rejects 35 bytes
                            // or less, so a 36-byte frame is forwarded with a single data byte.
                            handleParamCommand(message.getPayload());
                        }
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Delivery results feed nothing else in this class; the method only logs the sent
                // length.
                try {
                    // 先检查 message 是否为 null
                    MqttMessage message = token.getMessage();
                    if (message == null) {
                        Log.d(TAG, "deliveryComplete: message is null (normal)");
                        return;
                    }
                    // 再检查 payload 是否为 null
                    byte[] payload = message.getPayload();
                    if (payload == null) {
                        Log.d(TAG, "deliveryComplete: payload is null (normal)");
                        return;
                    }
                    // 安全访问 payload
                    Log.d(TAG, "消息发送完成，长度：" + payload.length);
                } catch (Exception e) {
                    // 捕获所有异常，防止崩溃
                    Log.e(TAG, "deliveryComplete error", e);
                }
            }
        });
    }

    /**
     * The arguments are used only by the first call after start or after destroy; later calls
     * return the existing instance and ignore a different context or sender.
     */
    public static MqttBmsManager getInstance(Context context, BluetoothCommandSender bluetoothSender) {
        if (INSTANCE == null) {
            synchronized (MqttBmsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MqttBmsManager(context, bluetoothSender);
                }
            }
        }
        return INSTANCE;
    }

    // 1. 远程协助开启方法（绑定完整业务逻辑）
    public void startRemoteAssist() {

        // A second start while active is ignored, so at most one publish loop runs per session.
        if (isRemoteAssistActive) return;

        // 先检查蓝牙连接状态，若未连接则直接返回（不开启远程协助）
        if (!MqttMasterFlag && !MyApplication.mBleConnectedState) {
            return;
        }
        // Only the device-side role needs Bluetooth to start; the viewer role starts without it.
        // The flag is set before connecting so the publish loop created below sees an active
        // session.
        isRemoteAssistActive = true;

        // 仅初始化时执行一次MQTT连接
        if (MqttMasterFlag) {
            mqttMasterConnect();
        }
        else {
            mqttSlaveConnect();
        }

        
        if (!MqttMasterFlag) {
            if (publishThread == null || !publishThread.isAlive()) {
                // Each pass publishes the newest BMS data, which is skipped while disconnected or
                // with no data, then compares the current Bluetooth MAC with lastBleDeviceMAC and
                // reconnects on a change, moving the topics to the new MAC. An exception from one
                // pass, such as a null current MAC, is logged and the loop goes on.
                publishThread = new Thread(() -> {
                    while (isRemoteAssistActive) {
                        try {
                            publishBmsData();
                            Thread.sleep(PUBLISH_INTERVAL); // 按设定时间间隔发布
                            // 检查蓝牙设备是否切换
                            if (!MyApplication.mBluetoothDeviceMAC.equals(lastBleDeviceMAC)) {
                                mqttSlaveConnect();
                            }
                        } catch (InterruptedException e) {
                            // The interrupt comes from stopRemoteAssist, which has already cleared
                            // isRemoteAssistActive, so the while check ends the loop right after
                            // this.
                            Thread.currentThread().interrupt();
                            Log.w(TAG, "发布线程被中断");
                        } catch (Exception e) {
                            Log.e(TAG, "发布线程异常：" + e.getMessage(), e);
                        }
                    }
                }, "MqttPublishThread");
                publishThread.start(); // 启动发布线程
            }
        }

    }

    // 2. 远程协助关闭方法（精准停止所有任务，释放资源）
    public void stopRemoteAssist() {
        // Clearing the flag before the interrupt is what lets the publish loop exit instead of
        // looping back; the reconnect loop is not interrupted and stops after its current sleep.
        if (!isRemoteAssistActive) return;
        isRemoteAssistActive = false;

        // 中断发布线程（立即响应，无需等待发布间隔）
        if (publishThread != null) {
            publishThread.interrupt();
            publishThread = null;
        }

        // MqttConnectStatus turns false only when the disconnect callback reports success.
        disconnect(); // 断开MQTT连接（资源释放）
        // 清理BMS临时数据，避免下次开启时使用旧数据
        BmsDataHolder.clearAllData();
    }

        // 5. 资源销毁（页面退出时调用，防止内存泄漏）
        public void destroy() {
        // unregisterResources releases the service binding held by MqttAndroidClient, and clearing
        // INSTANCE makes the next getInstance build a new client with the then-current broker
        // preference and client id.
        stopRemoteAssist(); // 停止所有任务
        if (mqttClient != null) {
            mqttClient.unregisterResources(); // 解绑服务并注销广播接收器
        }
        INSTANCE = null; // 释放单例引用
    }

    /**
     * Subscribes at QoS 0 and only logs the outcome; nothing here retries a subscription.
     */
    private void subscribeTopic(String topic, String topicDesc) {
        try {
            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "订阅" + topicDesc + "主题[" + topic + "]成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    String errMsg = exception != null ? exception.getMessage() : "";
                    Log.e(TAG, "订阅" + topicDesc + "主题[" + topic + "]失败：" + errMsg);

                }
            });
        } catch (MqttException e) {
            Log.e(TAG, "订阅" + topicDesc + "主题[" + topic + "]异常：" + e.getMessage(), e);
        }
    }

    // 取消旧主题订阅
    private void unsubscribeOldTopics() {
        // Runs only while the flag reads connected; only the param topic is dropped because it is
        // the one subscription the device-side role makes.
        if (mqttClient == null || !MqttConnectStatus) return;

        try {
            // 取消上一次的参数主题订阅
            if (TOPIC_PARAM != null) {
                mqttClient.unsubscribe(TOPIC_PARAM);
                Log.d(TAG, "取消旧订阅：" + TOPIC_PARAM);
            }

        } catch (MqttException e) {
            Log.e(TAG, "取消旧主题订阅失败", e);
        }
    }

    /**
     * Drops the param and log subscriptions under the same connected check as
     * unsubscribeOldTopics.
     */
    private void unsubscribeOldTopicsMaster() {
        if (mqttClient == null || !MqttConnectStatus) return;

        try {
            // 取消上一次的参数主题订阅
            if (TOPIC_PARAM != null) {
                mqttClient.unsubscribe(TOPIC_PARAM);
                Log.d(TAG, "取消旧订阅：" + TOPIC_PARAM);
            }

            // 取消上一次的日志主题订阅
            if (TOPIC_LOGDATA != null) {
                mqttClient.unsubscribe(TOPIC_LOGDATA);
                Log.d(TAG, "取消旧订阅：" + TOPIC_LOGDATA);
            }
        } catch (MqttException e) {
            Log.e(TAG, "取消旧主题订阅失败", e);
        }
    }

    /**
     * Connects for the device-side role, keyed on the Bluetooth MAC in MyApplication. Without a
     * connected device it disconnects any live client and returns; with a live client and an
     * unchanged MAC it only corrects the flag. Otherwise it drops the old param subscription,
     * rebuilds the topics and connects, subscribing to the param topic on success or on the
     * already-connected failure, the path taken when the MAC changes on a live link.
     */
    public void mqttSlaveConnect() {
        Log.d(TAG, "MQTT connect() 触发，" +
                "lastBleDeviceMAC = " + lastBleDeviceMAC + "，当前MAC = " + MyApplication.mBluetoothDeviceMAC);
        // 1. 前置检查：蓝牙未连接或无MAC地址 → 不连接MQTT
        if (!MyApplication.mBleConnectedState
                || MyApplication.mBluetoothDeviceMAC == null
                || MyApplication.mBluetoothDeviceMAC.isEmpty()) {
            Log.w(TAG, "蓝牙未连接或无MAC地址，跳过MQTT连接");
            // 若已连接但无连接条件，主动断开避免错误连接
            if (mqttClient != null && mqttClient.isConnected()) {
                disconnect();
            }
            return;
        }

        // 2. 核心判断：若客户端已连接 + 蓝牙设备未切换 → 直接返回，不重复连接
        if (mqttClient != null && mqttClient.isConnected()) {
            if (MyApplication.mBluetoothDeviceMAC.equals(lastBleDeviceMAC)) {
                // 辅助优化：检查MqttConnectStatus是否与实际连接状态一致（防止状态不同步）
                if (!MqttConnectStatus) {
                    Log.d(TAG, "客户端已连接但状态为false，修复状态");
                    MqttConnectStatus = true;
                }
                Log.d(TAG, "设备未切换且MQTT已连接，无需重新连接");
                return; // 直接返回，不执行任何连接相关逻辑
            }
        }

        // 3. 取消旧主题订阅
        unsubscribeOldTopics();

        // 4. 设备已切换：取消旧主题 → 更新当前设备信息
        lastBleDeviceMAC = MyApplication.mBluetoothDeviceMAC; // 记住当前新MAC
        // Topics are rebuilt only after unsubscribing, because unsubscribeOldTopics reads the old
        // TOPIC_PARAM; in the reverse order the new topic would be dropped and the old one kept.
        TOPIC_DATA = "data/bms/" + MyApplication.mBluetoothDeviceMAC;
        TOPIC_PARAM = "param/bms/" + MyApplication.mBluetoothDeviceMAC; // 新主题
        TOPIC_LOGDATA = "log/bms/" + MyApplication.mBluetoothDeviceMAC;

        // 6. 执行MQTT连接
        try {
            mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "MQTT连接成功");
                    MqttConnectStatus = true;
                    subscribeTopic(TOPIC_PARAM, "参数"); // 订阅新主题
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    String errMsg = exception != null ? exception.getMessage() : "";
                    Log.e(TAG, "MQTT连接失败：" + errMsg);
                    // REASON_CODE_CLIENT_CONNECTED means the client was still connected, as when
                    // the MAC changes on a live link, so it is treated as success and the new
                    // param topic is subscribed.
                    if (exception instanceof MqttException
                            && ((MqttException) exception).getReasonCode() == MqttException.REASON_CODE_CLIENT_CONNECTED) {
                        Log.w(TAG, "客户端已连接，更新状态");
                        MqttConnectStatus = true;
                        subscribeTopic(TOPIC_PARAM, "参数");
                    } else {
                        MqttConnectStatus = false; // 其他错误标记为未连接
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "MQTT连接异常：" + e.getMessage(), e);
            MqttConnectStatus = false;
        }

    }

    /**
     * Viewer-role connect: it always rebuilds the topics from Master_Connect_MAC and calls
     * connect, with no Bluetooth or already-connected check, then subscribes to the data and log
     * topics on success or on the already-connected failure.
     */
    public void mqttMasterConnect() {

        TOPIC_DATA = "data/bms/" + MqttMasterActivity.Master_Connect_MAC;
        TOPIC_PARAM = "param/bms/" + MqttMasterActivity.Master_Connect_MAC; // 新主题
        TOPIC_LOGDATA = "log/bms/" + MqttMasterActivity.Master_Connect_MAC;

        try {
            mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "MQTT连接成功");
                    MqttConnectStatus = true;
                    subscribeTopic(TOPIC_DATA, "数据");
                    subscribeTopic(TOPIC_LOGDATA, "日志");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    String errMsg = exception != null ? exception.getMessage() : "";
                    Log.e(TAG, "MQTT连接失败：" + errMsg);
                    if (exception instanceof MqttException
                            && ((MqttException) exception).getReasonCode() == MqttException.REASON_CODE_CLIENT_CONNECTED) {
                        Log.w(TAG, "客户端已连接，更新状态");
                        MqttConnectStatus = true;
                        subscribeTopic(TOPIC_DATA, "数据");
                        subscribeTopic(TOPIC_LOGDATA, "日志");
                    } else {
                        MqttConnectStatus = false;
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "MQTT连接异常：" + e.getMessage(), e);
            MqttConnectStatus = false;
        }
    }

    /**
     * Only the param topic is unsubscribed explicitly before the disconnect; after a failed
     * disconnect MqttConnectStatus keeps its previous value.
     */
    private void disconnect() {
        if (mqttClient == null) {
            Log.d(TAG, "MQTT disconnect mqttClient == null");
            return;
        }
        try {
            // 取消参数主题订阅
            mqttClient.unsubscribe(TOPIC_PARAM);
            mqttClient.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG, "MQTT断开成功");
                    MqttConnectStatus = false;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    String errMsg = exception != null ? exception.getMessage() : "";
                    Log.e(TAG, "MQTT断开失败：" + errMsg);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "MQTT断开异常：" + e.getMessage(), e);
        }
    }

    // 5. 发送BMS数据到MQTT服务器
    private void publishBmsData() {
        // Called by the publish loop; nothing is sent while the flag is false or Bluetooth is
        // down, and a null from BmsDataHolder.takeByteData skips this pass. Frames use message
        // type 0x03 with QoS 0 and no retain, so a frame the broker never gets is not resent.
        if (mqttClient != null && MqttConnectStatus) {
            // 检查蓝牙是否已经连接
            if(!MyApplication.mBleConnectedState) {
                return;
            }
            // 获取最新的BMS数据
            byte[] byteData = BmsDataHolder.takeByteData();
            if (byteData == null) {
                Log.e(TAG, "MQTT发布失败，没有蓝牙数据,等待数据获取完毕");
                return;
            }
            // 封装成二进制输出流数据
            byte[] binaryData = wrapBmsDataToBytes(byteData,(byte)0x03);
            // An empty array is how both wrap methods report a failure.
            if (binaryData.length == 0) return;

            MqttMessage message = new MqttMessage();
            message.setPayload(binaryData);
            message.setQos(0);
            message.setRetained(false);

            try {
                mqttClient.publish(TOPIC_DATA, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG,"发布" + TOPIC_DATA + "主题成功");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        String errMsg = exception != null ? exception.getMessage() : "";
                        Log.e(TAG, "发布" + TOPIC_DATA + "主题失败：" + errMsg);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "发布" + TOPIC_DATA +"主题异常：" + e.getMessage(), e);
            }
        }
    }

    /**
     * Sends a parameter frame on TOPIC_PARAM with the same framing and QoS as publishBmsData; it
     * relies on TOPIC_PARAM having been set by an earlier connect.
     */
    public static void publishBmsParam(byte[] paramData) {
        if (mqttClient != null && MqttConnectStatus) {
            // 检查参数数据是否存在
            if(paramData == null) {
                Log.e(TAG, "MQTT发布失败，没有paramData数据");
                return;
            }
            // 封装成二进制输出流数据
            byte[] binaryData = wrapBmsDataToBytes(paramData,(byte)0x03);
            if (binaryData.length == 0) return;

            MqttMessage message = new MqttMessage();
            message.setPayload(binaryData);
            message.setQos(0);
            message.setRetained(false);

            try {
                mqttClient.publish(TOPIC_PARAM, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG,"发布" + TOPIC_PARAM + "主题成功");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        String errMsg = exception != null ? exception.getMessage() : "";
                        Log.e(TAG, "发布" + TOPIC_PARAM + "主题失败：" + errMsg);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "发布" + TOPIC_PARAM +"主题异常：" + e.getMessage(), e);
            }
        }
    }

    // 5. 发送BMS日志数据到MQTT服务器
    private void publishLogData() {
        // Checks the client's own connection state instead of MqttConnectStatus, and uses
        // wrapLogDataToBytes, which fixes the message type at 0x04.
        if (!mqttClient.isConnected()) return;

        // 获取最新的BMS数据
        byte[] byteData = BmsDataHolder.takeByteData();
        if (byteData ==null) return;

        // 封装成二进制输出流数据
        byte[] binaryData = wrapLogDataToBytes(byteData);
        if (binaryData.length == 0) return;

        MqttMessage message = new MqttMessage();
        message.setPayload(binaryData);
        message.setQos(0);
        message.setRetained(false);

        try {
            mqttClient.publish(TOPIC_LOGDATA, message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d(TAG,"发布" + TOPIC_LOGDATA + "主题成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    String errMsg = exception != null ? exception.getMessage() : "";
                    Log.e(TAG, "发布" + TOPIC_LOGDATA + "主题失败：" + errMsg);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "发布" + TOPIC_LOGDATA +"主题异常：" + e.getMessage(), e);
        }
    }

    /**
     * Builds one frame: the 33-byte header, the data, then a Modbus CRC-16 over both. ByteBuffer
     * writes big-endian, and each multi-byte field is reversed when Crc16Helper.isLittleEndian()
     * is true. Example: 10 data bytes give 33 + 10 + 2 = 45 bytes, exactly the minimum
     * handleUpDataCommand accepts. Any exception returns an empty array.
     */
    private static byte[] wrapBmsDataToBytes(byte[] byteData, byte argtmsgtype) {
        try {
            ByteArrayOutputStream frameStream = new ByteArrayOutputStream();

            // 帧头，索引：0-1，共2字节
            frameStream.write('M');
            frameStream.write('Q');

            // 序列号，索引：2-3，共2字节
            int seq = sequenceNum.getAndIncrement();
            // getAndIncrement hands out 65535 and the counter is then reset, so the next frame
            // gets 0; (short) 65535 is written as the bytes FF FF.
            if (seq >= 65535) {
                sequenceNum.set(0);
            }

            byte[] seqBytes = ByteBuffer.allocate(2)
                    .putShort((short) seq)
                    .array();

            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(seqBytes);
            }
            frameStream.write(seqBytes);

            // 时间戳，索引：4-11，共8字节
            long timestamp = System.currentTimeMillis(); // 毫秒级时间戳
            // Milliseconds since the epoch as a signed 64-bit value, under the same byte-order
            // rule as the sequence number.
            byte[] tsBytes = ByteBuffer.allocate(8)
                    .putLong(timestamp)
                    .array();

            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(tsBytes);
            }
            frameStream.write(tsBytes);

            // 硬件版本，索引：12，共1字节
            frameStream.write('\1');
            // 消息类型，索引：13，共1字节
            frameStream.write(argtmsgtype);
            // 消息集类型，索引：14，共1字节
            frameStream.write('\3');

            // 设备ID，索引：15-30，共16字节
            String deviceId = "dev001"; // 设备ID应来源于设备信息
            // %-16s left-justifies to 16 characters and the spaces become '0', so "dev001" becomes
            // "dev0010000000000"; an id longer than 16 characters is not cut and would push the
            // header past HEADLENG.
            String paddedId = String.format("%-16s", deviceId).replace(' ', '0'); // 如果设备ID不足16字节，使用'0'填充
            byte[] deviceIdBytes = paddedId.getBytes(StandardCharsets.US_ASCII);
            frameStream.write(deviceIdBytes);

            // 数据集合长度，索引：31-32，共2字节
            short dataLen = (short) byteData.length;
            // The cast keeps only the low 16 bits of the length, so read as unsigned the field can
            // hold lengths up to 65535.
            byte[] dataLenBytes = ByteBuffer.allocate(2)
                    .putShort(dataLen)
                    .array();

            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(dataLenBytes);
            }
            frameStream.write(dataLenBytes);

            // 组装除校验码外的数据部分
            byte[] frameWithoutChecksum = frameStream.toByteArray();

            ByteArrayOutputStream completeFrameStream = new ByteArrayOutputStream();
            completeFrameStream.write(frameWithoutChecksum);
            completeFrameStream.write(byteData);
            byte[] completeFrame = completeFrameStream.toByteArray();

            // 计算整个数据部分的校验码（仅覆盖除校验码外的数据），位于帧末尾，共2字节
            short crc = Crc16Helper.calculateModbusCrc16(completeFrame);
            // The CRC covers byte 0 through the last data byte; receivers in this class drop these
            // 2 trailing bytes when they cut out the data.
            byte[] crcBytes = ByteBuffer.allocate(2)
                    .putShort(crc)
                    .array();

            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(crcBytes);
            }

            // 组装最终帧数据（含完整数据部分和校验码）
            ByteArrayOutputStream finalFrameStream = new ByteArrayOutputStream();
            finalFrameStream.write(completeFrame);
            finalFrameStream.write(crcBytes);

            return finalFrameStream.toByteArray();

        } catch (Exception e) {
            Log.e(TAG, "封装BMS数据失败：" + e.getMessage(), e);
            return new byte[0]; // 返回空数组表示封装失败
        }

    }
    /**
     * Same layout and byte-order rules as wrapBmsDataToBytes, with the message type fixed at 0x04
     * and its own failure log; it takes from the shared sequenceNum too.
     */
    private byte[] wrapLogDataToBytes(byte[] byteData) {
        try {
            ByteArrayOutputStream frameStream = new ByteArrayOutputStream();

            // 帧头，索引：0-1，共2字节
            frameStream.write('M');
            frameStream.write('Q');

            // 序列号，索引：2-3，共2字节
            int seq = sequenceNum.getAndIncrement();
            if (seq >= 65535) {
                sequenceNum.set(0);
            }

            byte[] seqBytes = ByteBuffer.allocate(2)
                    .putShort((short) seq)
                    .array();
            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(seqBytes);
            }
            frameStream.write(seqBytes);

            // 时间戳，索引：4-11，共8字节
            long timestamp = System.currentTimeMillis(); // 毫秒级时间戳

            byte[] tsBytes = ByteBuffer.allocate(8)
                    .putLong(timestamp)
                    .array();
            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(tsBytes);
            }
            frameStream.write(tsBytes);

            // 硬件版本，索引：12，共1字节
            frameStream.write('\1');
            // 消息类型，索引：13，共1字节
            frameStream.write('\4');
            // 消息集类型，索引：14，共1字节
            frameStream.write('\3');

            // 设备ID，索引：15-30，共16字节
            String deviceId = "dev001"; // 设备ID应来源于设备信息
            String paddedId = String.format("%-16s", deviceId).replace(' ', '0'); // 如果设备ID不足16字节，使用'0'填充
            byte[] deviceIdBytes = paddedId.getBytes(StandardCharsets.US_ASCII);
            frameStream.write(deviceIdBytes);

            // 数据集合长度，索引：31-32，共2字节
            short dataLen = (short) byteData.length;

            byte[] dataLenBytes = ByteBuffer.allocate(2)
                    .putShort(dataLen)
                    .array();
            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(dataLenBytes);
            }
            frameStream.write(dataLenBytes);

            // 组装除校验码外的数据部分
            byte[] frameWithoutChecksum = frameStream.toByteArray();

            ByteArrayOutputStream completeFrameStream = new ByteArrayOutputStream();
            completeFrameStream.write(frameWithoutChecksum);
            completeFrameStream.write(byteData);
            byte[] completeFrame = completeFrameStream.toByteArray();

            // 进行crc校验，计算整个数据部分的校验码（仅覆盖除校验码外的数据），位于帧末尾，共2字节
            short crc = Crc16Helper.calculateModbusCrc16(completeFrame);
            byte[] crcBytes = ByteBuffer.allocate(2)
                    .putShort(crc)
                    .array();
            if (Crc16Helper.isLittleEndian()) {
                Crc16Helper.reverseBytes(crcBytes);
            }

            // 组装最终帧数据（含完整数据部分和校验码）
            ByteArrayOutputStream finalFrameStream = new ByteArrayOutputStream();
            finalFrameStream.write(completeFrame);
            finalFrameStream.write(crcBytes);

            return finalFrameStream.toByteArray();

        } catch (Exception e) {
            Log.e(TAG, "封装日志数据失败：" + e.getMessage(), e);
            return new byte[0]; // 返回空数组表示封装失败
        }


    }
    /**
     * 将蓝牙原始数据封装为二进制格式（当前直接返回空数组）
     */
    private byte[] wrapBluetoothDataToBytes(String bluetoothData) {return new byte[0];}


    // 打印字节数组的长度和十六进制内容，避免看到一串加号
    private void printBytes(String name, byte[] data) {
        // Each byte becomes two upper-case hex digits and a space, so {0x4D, 0x51} logs as "4D 51"
        // after trim; a null array logs the name followed by null.
        if (data == null) {
            Log.d(TAG, name + " null");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b));
        }
        Log.d(TAG, name + " 长度=" + data.length + " 内容=" + sb.toString().trim());
    }




    // 处理mqtt参数设置命令的线程方法
    private void handleParamCommand(byte[] payload) {
        // Runs each command on its own thread so the MQTT callback is not held during the
        // Bluetooth round trip; two commands arriving together are not queued behind each other.
        // The bytes between the header and the CRC go to the BMS as they are, for example 43 - 33
        // - 2 = 8 bytes from a 43-byte frame. The reply is only logged, not published back.
        new Thread(() -> {
            CountDownLatch latch = new CountDownLatch(1); // 等待返回的计数器
            final boolean[] isSuccess = {false};
            //MQTT接收到设置命令后，再次输出
            printBytes("mqtt接收到的设置命令(原始):", payload);
            if(payload!=null)
            {
                if(payload.length>HEADLENG+2) //至少写上内容
                {
                    int nLength = payload.length-HEADLENG -2;//去掉头去掉尾就是命令了
                    byte[] sData = new byte[nLength];
                    System.arraycopy(payload, HEADLENG, sData, 0, nLength);

                    //MQTT接收到设置命令后，再次输出
                    printBytes("mqtt接收到的设置命令(去头33+去尾2):", sData);
                    // Without a Bluetooth link the command is dropped after the payload has been
                    // logged.
                    if (!MyApplication.mBleConnectedState) return;
                    // 发送命令并等待回复（蓝牙发送逻辑全部放在子线程）
                    bluetoothSender.sendDataToDevice(sData, new BluetoothCallback() {
                        @Override
                        public void onSuccess(byte[] responseData) {
                            Log.d(TAG, "蓝牙指令发送成功，收到回复");
                            isSuccess[0] = true; // 标记发送成功
                            latch.countDown(); // 计数器减1，快速继续下一条
                        }

                        @Override
                        public void onError(String errorMsg) {
                            Log.e(TAG, "蓝牙指令发送失败：" + errorMsg);
                            // 失败/超时也减1计数器
                            latch.countDown();
                        }
                    });

                    // 等待回复（无论成功/失败/超时，都会在回调中countDown）
                    try {
                        // Both callbacks count down, so the wait ends at the first reply or error;
                        // if neither arrives within BLUETOOTH_TIMEOUT only a timeout is logged.
                        boolean await = latch.await(BLUETOOTH_TIMEOUT, TimeUnit.MILLISECONDS);
                        if (!await) {
                            Log.e(TAG, "蓝牙指令超时（5秒）");

                        }
                    } catch (InterruptedException e) {
                        Log.e(TAG, "等待蓝牙回复被中断：" + e.getMessage());
                        Thread.currentThread().interrupt(); // 恢复中断状态
                    }
                }
                else {
                    Log.w(TAG, "接收到的设置命令数组长度不足，需至少" + (HEADLENG+2) + "字节，实际：" + payload.length);
                }
            }
            else
            {
                Log.w(TAG, "接收到的设置命令数组为null");
            }
        }).start();
    }

    /**
     * Starts a log read from the BMS only when Bluetooth is up and mMbsProto is 1; for 0 or any
     * other value it does nothing. logGetsuccuse is cleared before sendCmdLOG because
     * handleLogCommand polls it, and a true left from an earlier read would end that wait at once.
     */
    private void getLogData()
    {
        if(!MyApplication.mBleConnectedState) return;
        if(BMSDataClass.mMbsProto==0) return;

        if(1==BMSDataClass.mMbsProto) {
            BleDataUtils.paramIndex = 40001;
            BleDataUtils.logListTemp.clear();
            ServiceFragment_new.logText = "";
            ServiceFragment_new.logGetsuccuse = false;
            ServiceFragment_new.sendCmdLOG();
        }
    }
    /**
     * Rebuilds four BMS frames from one data block at fixed offsets: bytes 0..157 go to data1 from
     * index 1, 159..318 to data2, 319..480 to data3 and 481..518 to data4, each from index 2. Byte
     * 158 is skipped, and at least 519 data bytes (a 554-byte frame) are needed; a shorter block
     * makes System.arraycopy throw inside messageArrived.
     */
    private void handleDataCommand(byte[] payload) {

        printBytes("mqtt接收到的数据(原始):", payload);

        // 定义字节数组并初始化
        byte[] data1 = new byte[163];
        byte[] data2 = new byte[165];
        byte[] data3 = new byte[167];
        byte[] data4 = new byte[43];

        if (payload != null) {

            if(payload.length>HEADLENG+2) //至少写上内容
            {
                int nLength = payload.length-HEADLENG -2;//去掉头去掉尾就是命令了
                byte[] sData = new byte[nLength];
                System.arraycopy(payload, HEADLENG, sData, 0, nLength);

                //MQTT接收到数据后，再次输出
                printBytes("mqtt接收到的数据(去头33+去尾2):", sData);
                System.arraycopy(sData, 0, data1, 1, 158);
                printBytes("mqtt接收到的Data1:", data1);
                System.arraycopy(sData, 159, data2, 2, 160);
                printBytes("mqtt接收到的Data2:", data2);
                System.arraycopy(sData, 319, data3, 2, 162);
                printBytes("mqtt接收到的Data3:", data3);
                System.arraycopy(sData, 481, data4, 2, 38);
                printBytes("mqtt接收到的Data4:", data4);
                // 计算和赋值
                BMSDataClass.mMbsProto = 1;
                BMSDataClass.VersionDataStruct.selParam = 1;//MQTT不用连蓝牙默认是1
                BleDataUtils.paramSel = 1;

                // Setting this true also satisfies every mBleConnectedState check in this class,
                // including the ones in startRemoteAssist and getLogData.
                MyApplication.mBleConnectedState = true;
                // The BMS address is data byte 1 taken as unsigned; publishBmsUpdate parses it
                // back into byte 0 of the update command.
                BMSDataClass.VersionDataStruct.SaNum = String.valueOf(sData[1] & 0xff);

                BMSDataClass.decodeFrameB1(1,79,data1);
                BMSDataClass.decodeFrameB2(80,80,data2);
                BMSDataClass.decodeFrameB3(160,81,data3);
                BMSDataClass.decodeFrameB4(240,20,data4);

                // Subscribers are notified through EventBus with "0x11" and "dataChange" only
                // after all four decoders have run.
                EventBus.getDefault().post(new MessageEvent("0x11", "dataChange"));
            }
            else {
                Log.w(TAG, "接收到的数据数组长度不足，需至少" + (HEADLENG+2) + "字节，实际：" + payload.length);
            }
        }
        else
        {
            Log.w(TAG, "接收到的设置命令数组为null");
        }
    }

    /**
     * Strips header and CRC from a log frame and passes the rest straight to
     * ServiceFragment_new.handleLog, on the thread that delivered the message.
     */
    private void analysisLog(byte[] payload){

        printBytes("mqtt接收到的数据(原始):", payload);

        if (payload != null) {

            if(payload.length>HEADLENG+2) //至少写上内容
            {
                int nLength = payload.length-HEADLENG -2;//去掉头去掉尾就是命令了
                byte[] sData = new byte[nLength];
                System.arraycopy(payload, HEADLENG, sData, 0, nLength);

                //MQTT接收到日志数据后，再次输出
                printBytes("mqtt接收到的数据(去头33+去尾2):", sData);

                ServiceFragment_new.handleLog(sData);
            }
            else {
                Log.w(TAG, "接收到的数据数组长度不足，需至少" + (HEADLENG+2) + "字节，实际：" + payload.length);
            }
        }
        else
        {
            Log.w(TAG, "接收到的设置命令数组为null");
        }
    }

    /**
     * Builds a 10-byte update command and sends it framed on TOPIC_PARAM; the device side matches
     * bytes 2 and 3 (0x04 0x0E) and routes it to handleUpDataCommand. Ids above 10000 are refused
     * before anything is built, and a non-numeric SaNum throws NumberFormatException before the
     * connection is checked.
     */
    public static void publishBmsUpdate(int upDataID) {
        byte[] byteData = new byte[10];

        if(upDataID >10000)
        {
            Log.e(TAG, "MQTT发布失败，没有UpdateID输入异常");
            return;
        }
        //地址
        byteData[0] = (byte)Integer.parseInt(BMSDataClass.VersionDataStruct.SaNum);
        //命令
        byteData[1] = 0x11;
        byteData[2] = 0x04;
        byteData[3] = 0x0e;
        //长度
        byteData[4] = 0;
        byteData[5] = 2;
        //数据
        Log.d(TAG, "MQTT UpdateID="+upDataID);
        // The id is stored low byte first: 1234 (0x04D2) gives byteData[6] = 0xD2 and byteData[7]
        // = 0x04, which handleUpDataCommand reads back as 0xD2 | 0x04 << 8 = 1234.
        byteData[6] =  (byte)(upDataID & 0xff);
        byteData[7] =  (byte)((upDataID & 0xff00) >> 8);
        // calcCrc16 gets the whole array while bytes 8 and 9 are still 0; the result is stored
        // high byte first.
        int crc16 = BMSDataClass.calcCrc16(byteData);
        //crc
        byteData[8] = (byte)((crc16&0xff00)>>8);
        byteData[9] = (byte)(crc16&0xff);
        // 检查MQTT是否已经连接
        if (mqttClient != null && MqttConnectStatus) {

            // 封装成二进制输出流数据
            byte[] binaryData = wrapBmsDataToBytes(byteData, (byte)0x03);
            if (binaryData.length == 0) return;

            MqttMessage message = new MqttMessage();
            message.setPayload(binaryData);
            message.setQos(0);
            message.setRetained(false);

            try {
                mqttClient.publish(TOPIC_PARAM, message, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d(TAG,"发布" + TOPIC_PARAM + "主题成功");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        String errMsg = exception != null ? exception.getMessage() : "";
                        Log.e(TAG, "发布" + TOPIC_PARAM + "主题失败：" + errMsg);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "发布" + TOPIC_PARAM +"主题异常：" + e.getMessage(), e);
            }
        }
    }
    // 处理mqtt日志命令的线程方法
    private void handleLogCommand(byte[] payload) {
        // Handles a log request on its own thread: after a 1 s pause it starts the Bluetooth log
        // read, then polls ServiceFragment_new.logGetsuccuse every 500 ms for up to 30 s. On
        // success it publishes BleDataUtils.byteLogData to TOPIC_LOGDATA and clears the flag so
        // the next request waits for fresh data. The command bytes are only logged.
        new Thread(() -> {
            CountDownLatch latch = new CountDownLatch(1); // 等待返回的计数器
            final boolean[] isSuccess = {false};
            //MQTT接收到设置命令后，再次输出
            printBytes("mqtt接收到的设置命令(原始):", payload);
            if(payload!=null)
            {
                if(payload.length>HEADLENG+2) //至少写上内容
                {
                    int nLength = payload.length-HEADLENG -2;//去掉头去掉尾就是命令了
                    byte[] sData = new byte[nLength];
                    System.arraycopy(payload, HEADLENG, sData, 0, nLength);

                    //MQTT接收到设置命令后，再次输出
                    printBytes("mqtt接收到的设置命令(去头33+去尾2):", sData);

                    BleDataUtils.paramIndex = 40001;

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        latch.countDown();
                        return;
                    }
                    // When getLogData sends nothing, because Bluetooth is down or mMbsProto is not
                    // 1, the loop below runs to the 30 s timeout unless logGetsuccuse is already
                    // true.
                    getLogData();
                    // 步骤4：等待日志接收完成（最多30秒，避免无限等待）
                    Log.d(TAG, "已发送获取日志命令，等待日志接收完成...");
                    long startTime = System.currentTimeMillis();
                    final long TIMEOUT = 30000; // 30秒
                    final long POLL_INTERVAL = 500; // 每500ms检查一次日志状态
                    boolean logReceived = false;

                    while (true) {

                        // Timeout is tested before the flag, so a flag set after 30 s is not
                        // picked up.
                        if (System.currentTimeMillis() - startTime > TIMEOUT) {
                            Log.e(TAG, "mqtt等待日志接收超时（30秒）");
                            break;
                        }

                        if (Thread.currentThread().isInterrupted()) {
                            Log.e(TAG, "mqtt等待日志接收线程被中断");
                            break;
                        }

                        // 日志接收完成：logGetsuccuse为true
                        if (ServiceFragment_new.logGetsuccuse) {
                            logReceived = true;
                            Log.d(TAG, "日志接收完成，准备发布到MQTT");
                            break;
                        }
                        // 未完成则短暂休眠，避免CPU空转
                        try {
                            Thread.sleep(POLL_INTERVAL);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            Log.e(TAG, "mqtt等待日志时休眠被中断", e);
                            break;
                        }
                    }

                    // 步骤5：日志接收成功则发布到MQTT，否则记录超时
                    if (logReceived) {
                        isSuccess[0] = publishLogToMqtt();
                        ServiceFragment_new.logGetsuccuse = false;
                    } else {
                        Log.e(TAG, "日志接收失败/超时，不发布到MQTT");
                        isSuccess[0] = false;
                    }

                    // 标记命令处理完成，允许后续命令发送
                    latch.countDown();
                    Log.d(TAG, "mqtt日志指令处理完成，发布结果：" + (isSuccess[0] ? "成功" : "失败"));
                }
                else {
                    Log.w(TAG, "接收到的设置命令数组长度不足，需至少" + (HEADLENG+2) + "字节，实际：" + payload.length);
                    latch.countDown();
                }
            }
            else
            {
                Log.w(TAG, "接收到的设置命令数组为null");
                latch.countDown();
            }
        }).start();
    }

    /**
     * Publishes the log buffer at QoS 1 on TOPIC_LOGDATA, framed by wrapBmsDataToBytes with type
     * 0x04, the same layout wrapLogDataToBytes builds. true means the message was handed to the
     * client, not that the broker received it; any exception, including one from a null client,
     * returns false.
     */
    private boolean publishLogToMqtt() {
        try {
            // 1. 校验日志数据
            byte[] logData = BleDataUtils.byteLogData;
            if (logData == null || logData.length == 0) {
                Log.e(TAG, "MQTT日志数据为空，无法发布");
                return false;
            }

            // 2. 校验MQTT连接状态
            if (!mqttClient.isConnected()) {
                Log.e(TAG, "MQTT未连接，无法发布日志");
                return false;
            }

            byte[] binaryData = wrapBmsDataToBytes(logData,(byte)0x04);
            if (binaryData.length == 0) {
                Log.e(TAG, "MQTT日志数据封装失败");
                return false;
            }

            // 4. 发布日志到MQTT（使用已有的TOPIC_LOGDATA）
            MqttMessage mqttMessage = new MqttMessage(binaryData);
            mqttMessage.setQos(1); // 服务质量：至少一次
            mqttClient.publish(TOPIC_LOGDATA, mqttMessage);

            Log.d(TAG, "MQTT日志数据发布成功，长度：" + logData.length);
            return true;

        } catch (Exception e) {
            Log.e(TAG, "发布日志到MQTT失败", e);
            return false;
        }
    }

    /**
     * Needs at least HEADLENG + 12 = 45 bytes, a 10-byte command like the one publishBmsUpdate
     * builds, and reads the id low byte first from data bytes 6 and 7. Without Bluetooth it stops
     * after logging; otherwise it sets paramIndex to 30001, waits 1 s and calls StartUpData.
     */
    private void handleUpDataCommand( byte[] payload)
    {
        new Thread(() -> {
        CountDownLatch latch = new CountDownLatch(1); // 等待返回的计数器

        printBytes("mqtt接收到的设置命令(原始):", payload);
        if(payload!=null) {
            if (payload.length >= HEADLENG + 12) //至少写上内容
            {
                int nLength = payload.length - HEADLENG - 2;//去掉头去掉尾就是命令了
                byte[] sData = new byte[nLength];
                System.arraycopy(payload, HEADLENG, sData, 0, nLength);
                int upDataId = ((sData[6] & 0xff) | (((sData[7] & 0xFF) << 8)));
                Log.w(TAG, "mqtt接收到的命令1:" + sData[6]);
                Log.w(TAG, "mqtt接收到的命令2:" + sData[7]);
                Log.w(TAG, "mqtt接收到的设置命令:" + upDataId);
                if (!MyApplication.mBleConnectedState) return;
                BleDataUtils.paramIndex = 30001;//升级开始
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    latch.countDown();
                    return;
                }
                StartUpData(upDataId);
                Log.d(TAG, "mqtt准备固件升级...");
            }
            else {
                Log.w(TAG, "接收到的设置命令数组长度不足，需至少" + (HEADLENG + 12) + "字节，实际：" + payload.length);
                latch.countDown();
            }
        }
        else
        {
            Log.w(TAG, "接收到的设置命令数组为null");
            latch.countDown();
        }
        }).start();
    }

    /**
     * Repeats the Bluetooth check after the caller's 1 s pause, then runs the package lookup on a
     * further thread.
     */
    private void StartUpData(int upDataID)
    {
        if (!MyApplication.mBleConnectedState) {
            Log.d(TAG, "mqtt准备固件升级，蓝牙未连接...");
            return;
        }
        BleDataUtils.paramIndex = 30001;//升级开始
        new Thread(new Runnable() {
            @Override
            public void run() {
                getHexInfo(upDataID);
            }
        }).start();
    }
    /**
     * Looks up the firmware package for the id and decides whether to start it. The product class
     * comes from the first VersionDataStruct check that matches; with no match, or with isNiulom,
     * it stays "null" and any package is accepted. A missing package or a class mismatch shows a
     * Toast and resets paramIndex to 0.
     */
    private void getHexInfo(int id){
        //网络返回的结果需要在主线程操作
        HexUpload.queryHex(id, new HexUpload.CallBack() {
            @Override
            public void callBack(final HexUpload upload) {
                if(upload!=null) {
                    String productclass = "null";
                    if (BMSDataClass.VersionDataStruct.isOM()) {
                        productclass = "BPU24";
                    } else if (BMSDataClass.VersionDataStruct.isO2()) {
                        productclass = "BPU14";
                    } else if (BMSDataClass.VersionDataStruct.isHardware()) {
                        productclass = "BPU12";
                    } else if (BMSDataClass.VersionDataStruct.isCoulom()) {
                        productclass = "CM01";
                    } else if (BMSDataClass.VersionDataStruct.isNiulom()) {
                        productclass = "null";
                    } else if (BMSDataClass.VersionDataStruct.isBcu14() && !BMSDataClass.VersionDataStruct.isBcu14_SGW()) {
                        // Reached only when isBcu14_SGW is false, which leaves SGW units to the
                        // BCU14-SGW branch below.
                        productclass = "BCU14";
                    } else if (BMSDataClass.VersionDataStruct.isBcu1213()) {
                        productclass = "BCU12";
                    } else if (BMSDataClass.VersionDataStruct.isBcu14_SGW()) {
                        productclass = "BCU14-SGW";
                    }

                    System.out.println("lcy:productclass   " + productclass);

                    // 已识别的产品类型与升级包产品类型不符时，不升级
                    if (!productclass.equals("null") && (upload.getProductClass() == null || !upload.getProductClass().equals(productclass))) {
                        // Example: with productclass "BPU14", a package that reports "BPU24" or no
                        // class at all is refused here.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyApplication.getContext(), "mqtt未找到匹配ID，请检查输入是否正确", Toast.LENGTH_SHORT).show();
                            }
                        });

                        BleDataUtils.paramIndex = 0;
                    } else {
                        BootLoader bl = new BootLoader();
                        // The BMS is put into boot loader mode before UpdateActivity is launched
                        // with the package URL and a forced-update flag.
                        bl.enterBootLoader();
                        specialstartUpdate(upload.getUrl(), "true");
                    }
                }
                else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyApplication.getContext(), "未找到匹配ID，请检查输入是否正确", Toast.LENGTH_SHORT).show();
                        }
                    });
                    BleDataUtils.paramIndex = 0;
                }
            }
        });
    }
    /**
     * Starts UpdateActivity from the application context through ActivityUtils, passing the URL
     * under "hexUrl" and the flag string under "isForce".
     */
    private void specialstartUpdate(String url,String isForceUpdate){
        Intent intent = new Intent(MyApplication.getContext(), UpdateActivity.class);
        intent.putExtra("hexUrl", url);
        intent.putExtra("isForce", isForceUpdate);
        ActivityUtils.startActivity(intent);

    }
}
