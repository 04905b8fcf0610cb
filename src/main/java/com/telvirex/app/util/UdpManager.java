/*
 * Sends text strings as single UDP datagrams to a configurable host and port through a
 * process-wide singleton. sendData queues the work on a two-thread pool, so at most two sends run
 * at once and the rest wait. The worker opens a fresh socket per message, sends the UTF-8 bytes,
 * closes the socket and reports through UdpCallback on that worker thread. The one-argument
 * sendData wraps this with a callback that posts a Toast to the main thread. release shuts the
 * pool down and clears the singleton, so the next getInstance builds a new one.
 */
package com.telvirex.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * UDP Socket 工具类
 */
public class UdpManager {

    private static UdpManager instance;
    private Context context;
    // 线程池
    private final ExecutorService executorService;
    private final Handler mainHandler;

    // 配置参数
    private String serverIp = "192.168.1.100";
    private int serverPort = 8888;
    /**
     * Read timeout in milliseconds; it only bounds the blocking receive in waitForAck, not the
     * send.
     */
    private int timeout = 3000;

    private UdpManager(Context context) {
        // 使用应用程序级别的context，避免内存泄漏
        this.context = context.getApplicationContext();
        this.executorService = Executors.newFixedThreadPool(2);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first caller's context is used; later arguments are ignored while an instance
     * exists.
     */
    public static synchronized UdpManager getInstance(Context context) {
        if (instance == null) {
            instance = new UdpManager(context);
        }
        return instance;
    }

    /**
     * 设置服务器信息
     */
    public void setServerInfo(String ip, int port) {
        // Applies to sends that resolve the address after this call; ip may also be a host name,
        // since it goes through InetAddress.getByName.
        this.serverIp = ip;
        this.serverPort = port;
    }

    /**
     * 回调接口
     */
    public interface UdpCallback {
        void onSuccess();
        void onFailure(String error);
    }

    /**
     * 发送数据（异步）
     */
    public void sendData(String data, UdpCallback callback) {
        // Callbacks run on the pool thread, not the main thread; any exception, such as an unknown
        // host or a receive timeout, becomes onFailure with the exception message, which may be
        // null.
        executorService.execute(() -> {
            try {
                boolean success = sendUdpPacket(data);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure("发送失败");
                    }
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * 便捷方法：通过Toast显示结果
     */
    public void sendData(String data) {
        sendData(data, new UdpCallback() {
            @Override
            public void onSuccess() {
                showToast("发送成功");
            }

            @Override
            public void onFailure(String error) {
                showToast("发送失败: " + error);
            }
        });
    }

    /**
     * 实际发送 UDP 数据包
     */
    private boolean sendUdpPacket(String data) throws Exception {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            byte[] sendData = data.getBytes("UTF-8");
            InetAddress address = InetAddress.getByName(serverIp);
            DatagramPacket packet = new DatagramPacket(
                    sendData,
                    sendData.length,
                    address,
                    serverPort
            );

            socket.send(packet);

            // needAck returns false, so a send reports success as soon as the datagram is handed
            // to the socket, without waiting for a reply.
            if (needAck()) {
                return waitForAck(socket);
            }

            return true;
        } finally {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        }
    }

    private boolean needAck() {
        return false;
    }

    /**
     * Blocks until a datagram arrives or the timeout elapses with SocketTimeoutException; replies
     * over 1024 bytes are cut off, and success needs the decoded text to equal ACK exactly.
     */
    private boolean waitForAck(DatagramSocket socket) throws Exception {
        byte[] buffer = new byte[1024];
        DatagramPacket ackPacket = new DatagramPacket(buffer, buffer.length);
        socket.receive(ackPacket);

        String ackMessage = new String(
                ackPacket.getData(),
                0,
                ackPacket.getLength(),
                "UTF-8"
        );

        return ackMessage.equals("ACK");
    }

    /**
     * 在主线程显示Toast
     */
    private void showToast(String message) {
        mainHandler.post(() -> {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        executorService.shutdown();
        instance = null;
    }
}
