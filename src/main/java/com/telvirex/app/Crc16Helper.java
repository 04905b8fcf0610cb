package com.telvirex.app;

import java.nio.ByteOrder;

/** CRC-16/MODBUS and the byte-order helpers of the MQTT frames (MqttBmsManager). */
public class Crc16Helper {

    /** CRC-16/MODBUS (init 0xFFFF, reflected polynomial 0xA001) of all bytes of data. */
    public static short calculateModbusCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return (short) crc;
    }

    public static boolean isLittleEndian() {
        return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
    }

    public static void reverseBytes(byte[] b) {
        for (int i = 0, j = b.length - 1; i < j; i++, j--) {
            byte t = b[i];
            b[i] = b[j];
            b[j] = t;
        }
    }
}
