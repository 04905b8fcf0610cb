package com.telvirex.app;

import java.util.Arrays;

/**
 * The latest polled blocks of register table B, which MqttBmsManager publishes for remote assist:
 * the register data of blocks 1..4 back to back, registers 1..79, one spare byte, 80..159, 160..240,
 * 240..258 (519 bytes; the cuts MqttBmsManager.handleDataCommand makes on the other side).
 */
public class BmsDataHolder {
    private static final int[] OFF = {0, 159, 319, 481, 519};
    private static final byte[] data = new byte[519];
    private static int have = 0;

    /** Keeps the register data of a good reply to block id (1..4) of table B. */
    public static synchronized void putFrameB(int id, byte[] frame) {
        if (id < 1 || id > 4) return;
        int n = Math.min(Math.min(frame[2] & 0xFF, frame.length - 3), OFF[id] - OFF[id - 1]);
        System.arraycopy(frame, 3, data, OFF[id - 1], n);
        have |= 1 << (id - 1);
    }

    /** The four blocks once all have come in since the last take, else null. */
    public static synchronized byte[] takeByteData() {
        if (have != 0x0F) return null;
        have = 0;
        return data.clone();
    }

    public static synchronized void clearAllData() {
        have = 0;
        Arrays.fill(data, (byte) 0);
    }
}
