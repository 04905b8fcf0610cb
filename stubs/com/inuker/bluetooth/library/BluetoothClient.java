/*
 * Stand-in for BluetoothKit's client (com.inuker.bluetooth.library): a small BLE client that does
 * its work through android.bluetooth. It scans with BluetoothLeScanner, connects with connectGatt
 * and discovers the services (with the options' retries and timeouts), and runs notify, read,
 * write, writeNoRsp and signal-strength reads one GATT request at a time per device. It also sends
 * the broadcasts, to this app's package only:
 *   action.connect_status_changed  extra.mac, extra.status (16 connected, 32 disconnected)
 *   action.character_changed       extra.mac, extra.service.uuid, extra.character.uuid, extra.byte.value
 * Every response is called once, on the main thread: code 0 when done, negative when not.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattDescriptor;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothClient {
    private static final int SUCCESS = 0;
    private static final int FAILED = -1;
    private static final int TIMEOUT = -7;
    private static final int STATUS_CONNECTED = 0x10;
    private static final int STATUS_DISCONNECTED = 0x20;
    /** How long one GATT request may wait for its answer. */
    private static final long REQUEST_TIMEOUT_MS = 5000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int NOTIFY = 0, READ = 1, WRITE = 2, WRITE_NO_RSP = 3, RSSI = 4;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private SearchResponse searchResponse;
    private final Runnable searchEnd = () -> endSearch(true);

    public BluetoothClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager m = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return m != null ? m.getAdapter() : null;
    }

    private void broadcast(Intent intent, String mac) {
        intent.putExtra("extra.mac", mac);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // ---- search ----

    /** Scans for LE devices for the request's time; a search still running is canceled first. */
    public void search(final SearchRequest request, final SearchResponse response) {
        onMain(() -> {
            endSearch(false);
            BluetoothAdapter a = adapter();
            BluetoothLeScanner s = a != null ? a.getBluetoothLeScanner() : null;
            if (s == null) {
                response.onSearchCanceled();
                return;
            }
            scanner = s;
            searchResponse = response;
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    found(this, result);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult r : results) found(this, r);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    onMain(() -> {
                        if (scanCallback == this) endSearch(false);
                    });
                }
            };
            response.onSearchStarted();
            try {
                // The request is read only for its duration, and one LE scan runs, where
                // BluetoothKit runs the request's classic and LE search tasks in turn.
                s.startScan(null, new ScanSettings.Builder().build(), scanCallback);
            } catch (RuntimeException e) {
                endSearch(false);
                return;
            }
            main.postDelayed(searchEnd, request.getDuration());
        });
    }

    /** A scanner hands its results on later, never inside startScan. */
    private void found(final ScanCallback from, final ScanResult r) {
        main.post(() -> {
            if (scanCallback == from) searchResponse.onDeviceFounded(new SearchResult(r.getDevice(), r.getRssi()));
        });
    }

    /** Ends the running search, if any: onSearchStopped when its time is up, else onSearchCanceled. */
    private void endSearch(boolean timeUp) {
        if (scanCallback == null) return;
        main.removeCallbacks(searchEnd);
        try {
            scanner.stopScan(scanCallback);
        } catch (RuntimeException ignored) {
            // the adapter went off: the scan is over anyway
        }
        SearchResponse r = searchResponse;
        scanCallback = null;
        searchResponse = null;
        scanner = null;
        if (timeUp) r.onSearchStopped();
        else r.onSearchCanceled();
    }

    public void stopSearch() {
        onMain(() -> endSearch(false));
    }

    // ---- connections ----

    /** Connects and discovers the services; a device already connected answers with its profile. */
    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        onMain(() -> {
            Connection c = mac != null ? connections.get(mac) : null;
            if (c != null && c.connected) {
                response.onResponse(SUCCESS, c.profile);
                return;
            }
            if (c != null) c.end();
            BluetoothDevice device;
            try {
                device = adapter().getRemoteDevice(mac);
            } catch (RuntimeException e) {
                response.onResponse(FAILED, null);
                return;
            }
            c = new Connection(mac, device, options != null ? options : new BleConnectOptions.Builder().build(), response);
            connections.put(mac, c);
            c.open();
        });
    }

    public void disconnect(final String mac) {
        onMain(() -> {
            Connection c = mac != null ? connections.get(mac) : null;
            if (c != null) c.end();
        });
    }

    /** BluetoothProfile's state of the link: 2 when connected, 0 when not; -1 for no address. */
    public int getConnectStatus(String mac) {
        if (mac == null) return -1;
        Connection c = connections.get(mac);
        return c != null ? c.state : BluetoothProfile.STATE_DISCONNECTED;
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        request(mac, new Request(NOTIFY, service, character, null, response));
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        request(mac, new Request(READ, service, character, null, response));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        request(mac, new Request(WRITE, service, character, value.clone(), response));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        request(mac, new Request(WRITE_NO_RSP, service, character, value.clone(), response));
    }

    public void readRssi(String mac, BleReadRssiResponse response) {
        request(mac, new Request(RSSI, null, null, null, response));
    }

    private void request(final String mac, final Request r) {
        onMain(() -> {
            Connection c = mac != null ? connections.get(mac) : null;
            if (c != null && c.connected) c.enqueue(r);
            else r.answer(FAILED, null);
        });
    }

    /** One GATT request and the response that waits for it. */
    private static final class Request {
        final int kind;
        final UUID service;
        final UUID character;
        final byte[] value;
        final Object response;

        Request(int kind, UUID service, UUID character, byte[] value, Object response) {
            this.kind = kind;
            this.service = service;
            this.character = character;
            this.value = value;
            this.response = response;
        }

        void answer(int code, Object result) {
            if (response == null) return;
            switch (kind) {
                case NOTIFY:
                    ((BleNotifyResponse) response).onResponse(code);
                    break;
                case READ:
                    ((BleReadResponse) response).onResponse(code, (byte[]) result);
                    break;
                case RSSI:
                    ((BleReadRssiResponse) response).onResponse(code, (Integer) result);
                    break;
                default:
                    ((BleWriteResponse) response).onResponse(code);
            }
        }
    }

    /** The link to one device; all its state changes on the main thread. */
    private final class Connection {
        final String mac;
        final BluetoothDevice device;
        final BleConnectOptions options;
        BleConnectResponse response;
        volatile int state = BluetoothProfile.STATE_DISCONNECTED;
        Attempt attempt;
        BluetoothGatt gatt;
        boolean discovering;
        boolean connected;
        BleGattProfile profile;
        int connectTries;
        int discoverTries;
        final Runnable stageTimeout = this::fail;
        final ArrayDeque<Request> queue = new ArrayDeque<>();
        Request current;
        final Runnable requestTimeout = () -> {
            if (current != null) complete(current, TIMEOUT, null);
        };
        final Map<String, BleNotifyResponse> notifiers = new HashMap<>();

        Connection(String mac, BluetoothDevice device, BleConnectOptions options, BleConnectResponse response) {
            this.mac = mac;
            this.device = device;
            this.options = options;
            this.response = response;
        }

        /** One connect attempt, given up after the connect timeout. */
        void open() {
            state = BluetoothProfile.STATE_CONNECTING;
            discovering = false;
            discoverTries = 0;
            Attempt a = new Attempt();
            attempt = a;
            main.postDelayed(stageTimeout, options.getConnectTimeout());
            BluetoothGatt g;
            try {
                g = Build.VERSION.SDK_INT >= 23
                        ? device.connectGatt(context, false, a, BluetoothDevice.TRANSPORT_LE)
                        : device.connectGatt(context, false, a);
            } catch (RuntimeException e) {
                g = null;
            }
            if (attempt != a) return;
            if (gatt == null) gatt = g;
            if (g == null) fail();
        }

        void linkUp(BluetoothGatt g) {
            if (state != BluetoothProfile.STATE_CONNECTING) return;
            gatt = g;
            state = BluetoothProfile.STATE_CONNECTED;
            main.removeCallbacks(stageTimeout);
            discover();
        }

        /** One service discovery, given up after the discovery timeout. */
        void discover() {
            discovering = true;
            Attempt a = attempt;
            main.postDelayed(stageTimeout, options.getServiceDiscoverTimeout());
            boolean started;
            try {
                started = gatt.discoverServices();
            } catch (RuntimeException e) {
                started = false;
            }
            if (!started && attempt == a && discovering) fail();
        }

        void discovered(BluetoothGatt g, int status) {
            if (!discovering) return;
            main.removeCallbacks(stageTimeout);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail();
                return;
            }
            discovering = false;
            List<BleGattService> services = new ArrayList<>();
            for (BluetoothGattService s : g.getServices()) {
                List<BleGattCharacter> characters = new ArrayList<>();
                for (BluetoothGattCharacteristic ch : s.getCharacteristics()) {
                    List<BleGattDescriptor> descriptors = new ArrayList<>();
                    for (BluetoothGattDescriptor d : ch.getDescriptors()) descriptors.add(new BleGattDescriptor(d.getUuid()));
                    characters.add(new BleGattCharacter(ch.getUuid(), descriptors));
                }
                services.add(new BleGattService(s.getUuid(), characters));
            }
            profile = new BleGattProfile(services);
            connected = true;
            broadcast(new Intent("action.connect_status_changed").putExtra("extra.status", STATUS_CONNECTED), mac);
            respond(SUCCESS);
        }

        /** A stage failed or timed out: retry it, else retry the connection, else give up. */
        void fail() {
            main.removeCallbacks(stageTimeout);
            if (discovering && discoverTries < options.getServiceDiscoverRetry()) {
                discoverTries++;
                discover();
                return;
            }
            closeGatt();
            if (connectTries < options.getConnectRetry()) {
                connectTries++;
                open();
                return;
            }
            connections.remove(mac, this);
            respond(FAILED);
        }

        void linkDown() {
            if (connected) end();
            else if (state != BluetoothProfile.STATE_DISCONNECTED) {
                discovering = false;
                fail();
            }
        }

        /** Closes the link for good; a link that was up is reported as disconnected. */
        void end() {
            main.removeCallbacks(stageTimeout);
            boolean wasConnected = connected;
            connected = false;
            closeGatt();
            connections.remove(mac, this);
            Request r = current;
            current = null;
            main.removeCallbacks(requestTimeout);
            if (r != null) r.answer(FAILED, null);
            while ((r = queue.poll()) != null) r.answer(FAILED, null);
            respond(FAILED);
            if (wasConnected) {
                broadcast(new Intent("action.connect_status_changed").putExtra("extra.status", STATUS_DISCONNECTED), mac);
            }
        }

        void closeGatt() {
            attempt = null;
            state = BluetoothProfile.STATE_DISCONNECTED;
            BluetoothGatt g = gatt;
            gatt = null;
            if (g == null) return;
            try {
                g.disconnect();
                g.close();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }

        void respond(int code) {
            BleConnectResponse r = response;
            response = null;
            if (r != null) r.onResponse(code, code == SUCCESS ? profile : null);
        }

        void enqueue(Request r) {
            queue.add(r);
            next();
        }

        void next() {
            if (current != null || queue.isEmpty()) return;
            Request r = queue.poll();
            current = r;
            main.postDelayed(requestTimeout, REQUEST_TIMEOUT_MS);
            boolean started;
            try {
                started = start(r);
            } catch (RuntimeException e) {
                started = false;
            }
            if (!started) complete(r, FAILED, null);
        }

        private boolean start(Request r) {
            if (r.kind == RSSI) return gatt.readRemoteRssi();
            BluetoothGattService s = gatt.getService(r.service);
            BluetoothGattCharacteristic ch = s != null ? s.getCharacteristic(r.character) : null;
            if (ch == null) return false;
            if (r.kind == READ) return gatt.readCharacteristic(ch);
            if (r.kind == NOTIFY) {
                if (!gatt.setCharacteristicNotification(ch, true)) return false;
                BluetoothGattDescriptor d = ch.getDescriptor(CLIENT_CONFIG);
                if (d == null) {
                    complete(r, SUCCESS, null);
                    return true;
                }
                byte[] on = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                if (Build.VERSION.SDK_INT >= 33) return gatt.writeDescriptor(d, on) == BluetoothStatusCodes.SUCCESS;
                d.setValue(on);
                return gatt.writeDescriptor(d);
            }
            int type = r.kind == WRITE ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            if (Build.VERSION.SDK_INT >= 33) return gatt.writeCharacteristic(ch, r.value, type) == BluetoothStatusCodes.SUCCESS;
            ch.setValue(r.value);
            ch.setWriteType(type);
            return gatt.writeCharacteristic(ch);
        }

        /** The answer of the GATT request under way, if it is of this kind (and characteristic). */
        void answered(int kind, UUID character, int status, Object result) {
            Request r = current;
            if (r == null || r.kind != kind && !(kind == WRITE && r.kind == WRITE_NO_RSP)
                    || character != null && !character.equals(r.character)) return;
            complete(r, status == BluetoothGatt.GATT_SUCCESS ? SUCCESS : FAILED, result);
        }

        void complete(Request r, int code, Object result) {
            if (current != r) return;
            current = null;
            main.removeCallbacks(requestTimeout);
            if (r.kind == NOTIFY && code == SUCCESS) {
                notifiers.put(r.service + "/" + r.character, (BleNotifyResponse) r.response);
            }
            r.answer(code, result);
            next();
        }

        void changed(BluetoothGattCharacteristic ch, byte[] value) {
            UUID service = ch.getService() != null ? ch.getService().getUuid() : null;
            broadcast(new Intent("action.character_changed")
                    .putExtra("extra.service.uuid", service)
                    .putExtra("extra.character.uuid", ch.getUuid())
                    .putExtra("extra.byte.value", value), mac);
            BleNotifyResponse n = notifiers.get(service + "/" + ch.getUuid());
            if (n != null) n.onNotify(service, ch.getUuid(), value);
        }

        /** The GATT callbacks of one connect attempt; those of an attempt given up are dropped. */
        private final class Attempt extends BluetoothGattCallback {
            private void run(Runnable r) {
                onMain(() -> {
                    if (attempt == this) r.run();
                });
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                run(() -> {
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) linkUp(g);
                    else if (newState == BluetoothProfile.STATE_DISCONNECTED) linkDown();
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                run(() -> discovered(g, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                run(() -> answered(WRITE, ch.getUuid(), status, null));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
                run(() -> answered(READ, ch.getUuid(), status, value));
            }

            /** Before API 33 only; from 33 on the call above is the one the system makes. */
            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                if (Build.VERSION.SDK_INT >= 33) return;
                byte[] value = ch.getValue();
                run(() -> answered(READ, ch.getUuid(), status, value));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                run(() -> answered(NOTIFY, d.getCharacteristic().getUuid(), status, null));
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                run(() -> answered(RSSI, null, status, rssi));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
                run(() -> changed(ch, value));
            }

            /** Before API 33 only; from 33 on the call above is the one the system makes. */
            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
                if (Build.VERSION.SDK_INT >= 33) return;
                byte[] value = ch.getValue();
                run(() -> changed(ch, value));
            }
        }
    }
}
