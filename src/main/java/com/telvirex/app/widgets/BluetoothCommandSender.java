/*
 * Sends a command's bytes and reports the result back through the given callback.
 */
package com.telvirex.app.widgets;

/**
 * 蓝牙命令执行者接口.
 * 由真正负责发送数据的一方实现。
 */
public interface BluetoothCommandSender {
    void sendDataToDevice(byte[] command, BluetoothCallback listener);
}
