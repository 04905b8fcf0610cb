/*
 * Delivers the outcome of a sent command: raw bytes on success, or a text message on error.
 */
package com.telvirex.app.widgets;

/**
 * 蓝牙命令发送回调接口.
 * 定义发送成功和失败后各自的回调。
 */
public interface BluetoothCallback {
    void onSuccess(byte[] data);
    void onError(String error);
}
