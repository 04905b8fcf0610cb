/*
 * Runs remote assistance between two phones through a mosquitto broker on loopback. startBroker
 * picks a free port and writes a config that allows anonymous clients. It starts the broker, waits
 * until it accepts TCP connections, saves its URI as mqtt_broker and binds the Paho MqttService by
 * hand. One test plays the engineer's side: the app follows a MAC while a Paho client publishes
 * frames as the customer, until the dashboard shows them. The other test plays the customer's
 * side: a simulated BLE device answers the app's polling, and a Paho client checks what the app
 * publishes.
 */
package com.telvirex.app.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.telvirex.R;
import com.telvirex.app.MqttBmsManager;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.Screens;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.activity.MqttMasterActivity;
import com.telvirex.app.fragment.MainFragment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Remote assistance over MQTT, through Debian's mosquitto on 127.0.0.1. The app's
 * broker address stays its default; the test points the manager's connect options at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteAssistTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Every screen a test opens is closed after it. */
    private final Screens screens = new Screens();
    private Process broker;
    private String brokerUri;

    @Before
    public void startBroker() throws Exception {
        int port;
        // The ServerSocket is closed straight away so the broker can take the port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\n").getBytes("UTF-8"));
        // Output goes to /dev/null so the broker cannot fill an unread pipe and block.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(new File("/dev/null")).start();
        brokerUri = "tcp://127.0.0.1:" + port;
        SPStaticUtils.put("mqtt_broker", brokerUri);
        // Tries to connect every 50 ms for up to 5 s, and fails early if the broker process has
        // exited.
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                assertTrue("mosquitto did not start", System.currentTimeMillis() < deadline && broker.isAlive());
                Thread.sleep(50);
            }
        }
        // Android binds the app's MQTT service; Robolectric leaves that to the test
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent()));
    }

    @After
    public void stopBroker() throws Exception {
        screens.close();
        // The manager is destroyed before the broker goes away.
        MqttBmsManager.getInstance(app, null).destroy();
        MqttBmsManager.MqttMasterFlag = false;
        MqttBmsManager.MQTT_CLIENT_ID = null;
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        // destroy and then waitFor, so this process is gone before the next test starts its own
        // broker.
        broker.destroy();
        broker.waitFor();
    }


    private interface Check {
        /**
         * Like a boolean supplier, but allowed to throw, because the checks call MQTT methods that
         * throw checked exceptions.
         */
        boolean done() throws Exception;
    }

    /**
     * Returns on success or after 15 s without failing, leaving the caller's assertions to report
     * a timeout; the final idle flushes work posted while the check ran.
     */
    private static void idleUntil(Check check) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!check.done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static UUID uuid(String s) {
        // The Bluetooth base UUID around a 16-bit id: "ffe1" becomes
        // 0000ffe1-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void masterShowsTheCustomersBatteryFromMqtt() throws Exception {
        String mac = "AA:BB:CC:DD:EE:58";
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        host.findViewById(R.id.tv_mine_mqttm).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MqttMasterActivity.class.getName(), intent.getComponent().getClassName());
        MqttMasterActivity master = screens.open(MqttMasterActivity.class, intent);
        ((EditText) master.findViewById(R.id.ed_blemac)).setText(mac);
        // Starts the master's MQTT session for the MAC entered above.
        master.findViewById(R.id.tv_connendblemac).performClick();

        // the customer's phone: a frame header of 33 bytes, blocks 1..4 of table B, 2 closing bytes
        byte[] image = new byte[519];
        image[10] = (byte) (5230 & 0xff);   // register 6, pack voltage 52.30 V
        image[11] = (byte) (5230 >> 8);
        image[14] = 85;                     // register 8, SOC 85 %
        // 33 + 519 + 2 = 554 bytes; the header and the closing bytes stay 0.
        byte[] payload = new byte[33 + image.length + 2];
        System.arraycopy(image, 0, payload, 33, image.length);
        MqttClient customer = new MqttClient(brokerUri, "customer", new MemoryPersistence());
        customer.connect();
        View page = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) page = f.getView();
        }
        final View dashboard = page;
        // Published again on each pass: with QoS 0 and no retain, messages sent before the master
        // subscribes are lost.
        idleUntil(() -> {
            customer.publish("data/bms/" + mac, payload, 0, false);
            return text(dashboard, R.id.tv_vol).equals("52.30");
        });
        customer.disconnect();

        assertEquals("52.30", text(dashboard, R.id.tv_vol));
        assertEquals("85", text(dashboard, R.id.tv_battery_status));
    }

    @Test
    public void customerPublishesTheBmsDataUntilStopped() throws Exception {
        String mac = "AA:BB:CC:DD:EE:07";
        int[] reg = new int[260];
        reg[0] = 1;                    // slave address
        reg[6] = 5230;                 // 52.30 V
        reg[63] = 1 | 0x12 << 8;       // table B
        reg[64] = 133 | 1 << 8;
        BlockingQueue<byte[]> published = new LinkedBlockingQueue<>();
        MqttClient engineer = new MqttClient(brokerUri, "engineer", new MemoryPersistence());
        engineer.connect();
        engineer.subscribe("data/bms/" + mac, (topic, message) -> published.add(message.getPayload()));

        // A fixed ANDROID_ID, from which the client ID asserted below is built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a0e71d3b846");
        BluetoothDevice device = PlayedBms.device(mac);
        InfoActivity_YY host = screens.open(InfoActivity_YY.class, null);
        MyApplication.ActivelydisBleFlg = true;   // as a tap on the device in the scan list does
        host.connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        // Service FFE0 with notify characteristic FFE1 and write characteristic FFE2, added as
        // discoverable so that service discovery after connecting finds them.
        BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("ffe1"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("ffe2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();

        // Starts remote assistance; the app then polls the BMS and publishes what it reads.
        host.findViewById(R.id.iv_yclj).performClick();
        // the BMS answers each read request the polling engine writes, in 20-byte pieces
        final byte[][] answered = new byte[1][];
        idleUntil(() -> {
            byte[] request = shadowOf(gatt).getLatestWrittenBytes();
            if (request != null && request != answered[0] && request.length == 8 && request[1] == 0x03) {
                answered[0] = request;
                byte[] r = PlayedBms.reply(request, reg);
                for (int i = 0; i < r.length; i += 20) {
                    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify,
                            Arrays.copyOfRange(r, i, Math.min(r.length, i + 20)));
                }
            }
            byte[] p = published.peek();
            // The voltage is read back little-endian at 33 + 10; a payload at the head with
            // another value is dropped, one per pass.
            if (p != null && (p[33 + 10] & 0xff | (p[33 + 11] & 0xff) << 8) != 5230) published.poll();   // blocks of an earlier device
            return !published.isEmpty();
        });
        byte[] payload = published.poll();
        // The published payload has the same 554-byte layout the master test sends.
        assertEquals(33 + 519 + 2, payload.length);
        assertEquals(5230, payload[33 + 10] & 0xff | (payload[33 + 11] & 0xff) << 8);
        assertEquals("Android_bms_ID:5f2c9a0e71d3b846", MqttBmsManager.MQTT_CLIENT_ID);

        // stop: the phone leaves the broker
        host.findViewById(R.id.iv_yclj_off).performClick();
        // Waits until the manager reports that the MQTT connection is closed.
        idleUntil(() -> !MqttBmsManager.isMqttConnectStatus());
        engineer.disconnect();
        assertFalse(MqttBmsManager.isRemoteAssistActive);
        assertFalse(MqttBmsManager.isMqttConnectStatus());
    }
}

