/*
 * Exercises BMSDataClass's Modbus-style framing and decoding under Robolectric. Device replies are
 * built by hand and the results are read back through the class's static getters. pollB sends a
 * version reply first, which sets mMbsProto, and then register blocks 1 and 2 of table B. All of
 * this state lives in static fields shared by every test, and JUnit fixes no test order, so the
 * tests clear or rewrite the values they assert on. The last test sends the same blocks through
 * BmsDataHolder and decodes its byte cuts a second time.
 */
package com.telvirex.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvirex.R;
import com.telvirex.app.BmsDataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BMSDataClassTest {

    /** A device reply to a read of regs.length registers from addr, built from the register map. */
    private static byte[] reply(int[] regs) {
        // Three header bytes (slave 1, function 3, byte count), two per register and two for the
        // CRC; each register goes low byte first, so 5230 (0x146E) is written as 6E 14 and -1270
        // (0xFB0A as 16 bits) as 0A FB.
        byte[] f = new byte[5 + 2 * regs.length];
        f[0] = 1;
        f[1] = 0x03;
        f[2] = (byte) (2 * regs.length);
        for (int i = 0; i < regs.length; i++) {
            f[3 + 2 * i] = (byte) regs[i];
            f[4 + 2 * i] = (byte) (regs[i] >> 8);
        }
        // The CRC is computed with the two trailing bytes still zero and stored high byte first,
        // the same way the hand-built 1038 frame in the write test is finished.
        int crc = BMSDataClass.calcCrc16(f);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    /** Polls version, block 1 and block 2 of table B from a device in the state the test sets. */
    private static void pollB() {
        // The test expects this version reply to select protocol 1, and later expects its version
        // to compare below 134.
        int[] version = {1 | 0x12 << 8, 133 | 1 << 8, 0, 0};
        assertEquals(1, BMSDataClass.DecodingMobusVer(63, 4, reply(version)));
        // Index i holds register i + 1, so b1[74] is register 75.
        int[] b1 = new int[79];                   // registers 1..79
        b1[0] = 2 | 1 << 8;                       // discharging, slave address 1
        // Low-byte-first packing turns 0x0300 into 00 03 and 0x3412 into 12 34, which is how the
        // serial starts with 00031234.
        b1[1] = 0x0300; b1[2] = 0x3412;           // serial 00 03 12 34 ...
        b1[5] = 5230;                             // 52.30 V
        b1[6] = -1270;                            // -12.70 A
        b1[7] = 85;                               // SOC 85 %
        // Temperatures carry an offset of 40: 65 reads back as 25, and the untouched 0 of the next
        // sensor reads as -40.
        b1[14] = 25 + 40;                         // MOS 25 °C
        b1[23] = 1;                               // cell over-voltage alarm
        b1[58] = 0xFF;                            // CAN baud setting not in the table
        b1[74] = 1 | 16 << 8;                     // LFP, 16 cells
        assertTrue(BMSDataClass.DecodingMobusFrameB(1, 1, 79, reply(b1)));
        int[] b2 = new int[80];                   // registers 80..159
        // Cells 1 to 16 get 3300 to 3315, which the getters report as 3.300 and 3.315, the value
        // divided by 1000 with three decimals.
        for (int i = 0; i < 16; i++) b2[i] = 3300 + i;
        assertTrue(BMSDataClass.DecodingMobusFrameB(2, 80, 80, reply(b2)));
    }

    @Test
    public void readRequestIsModbusWithCrcLowByteFirst() {
        // the literal slave-address read of BleDataUtils
        assertArrayEquals(new byte[]{0, 3, 0, 0, 0, 1, (byte) 0x85, (byte) 0xDB},
                BMSDataClass.CodingGetDataMsg((byte) 0, (short) 0, (short) 1));
        // Start and count are written high byte first (0 160 and 0 81), unlike the register values
        // in replies, and checkReceivedMsgCRC accepts the request's own CRC.
        byte[] f = BMSDataClass.CodingGetDataMsg((byte) 1, (short) 160, (short) 81);
        assertArrayEquals(new byte[]{1, 3, 0, (byte) 160, 0, 81}, java.util.Arrays.copyOf(f, 6));
        assertTrue(BMSDataClass.checkReceivedMsgCRC(f));
    }

    @Test
    public void writeFrameCarriesRegisterBigEndianAndMatchesHandBuiltFrame() {
        // 1051 is 0x041B, so the frame carries 04 1B after slave 1 and function 0x11, then 0, 2
        // and the two data bytes.
        byte[] f = BMSDataClass.CodingSetDataMsgB((short) 1051, new byte[]{1, 0});
        // This only works because both bytes of 0x041B are below 0x80, since Java bytes
        // sign-extend when shifted or ORed.
        assertEquals(1051, (f[2] << 8) | f[3]);   // as writeParam_tree reads it
        assertArrayEquals(new byte[]{1, 0x11, 0x04, 0x1B, 0, 2, 1, 0}, java.util.Arrays.copyOf(f, 8));
        assertTrue(BMSDataClass.checkReceivedStreamCRC(f));
        // MqttBmsManager.publishBmsUpdate builds a 1038 frame by hand with calcCrc16, high byte first
        byte[] hand = {1, 0x11, 0x04, 0x0E, 0, 2, 7, 0, 0, 0};
        int crc = BMSDataClass.calcCrc16(hand);
        hand[8] = (byte) ((crc & 0xff00) >> 8);
        hand[9] = (byte) (crc & 0xff);
        // Equal arrays show that CodingSetDataMsgB uses the same CRC in the same high-byte-first
        // order.
        assertArrayEquals(hand, BMSDataClass.CodingSetDataMsgB((short) 1038, new byte[]{7, 0}));
    }

    @Test
    public void polledReplyFeedsTheDashboardGetters() {
        // Resets the serial so that the serial assertion below reads what this poll wrote.
        BMSDataClass.VersionDataStruct.Clear_Sn();
        assertEquals("--", BMSDataClass.VersionDataStruct.GetDevSn());
        pollB();
        assertEquals(1, BMSDataClass.mMbsProto);
        assertEquals(-12.7, Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetCurrent()), 1e-9);
        assertEquals(52.3, Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetSysVol()), 1e-9);
        assertEquals("85", BMSDataClass.VolTmpDataStruct.GetSocValue());
        assertEquals("3.315", BMSDataClass.VolTmpDataStruct.GetMaxVol());
        assertEquals("3.300", BMSDataClass.VolTmpDataStruct.GetMinVol());
        assertEquals("25", BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 0));
        assertEquals("-40", BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1));
        assertEquals(16, BMSDataClass.VolTmpDataStruct.GetCellNumInt());
        // Battery type code 1 is compared with the string resource R.string.tl, which needs
        // Robolectric's application.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tl), BMSDataClass.VersionDataStruct.GetBatteryType());
        assertEquals("00031234", BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 8));
        assertTrue(BMSDataClass.VersionDataStruct.GetisVersion(134, "<"));
        assertTrue(BMSDataClass.WarnStruct.IsOVAlarm());
        assertFalse(BMSDataClass.WarnStruct.IsUVAlarm());
        assertEquals(2, BMSDataClass.GetReturn.GetCurtStateInt());
        // A baud setting missing from the lookup comes back as its raw number, 0xFF = 255.
        assertEquals("255", BMSDataClass.VersionDataStruct.GetCanBaut());
    }

    @Test
    public void tableADeviceIsOldProtocolAndKeepsThresholdsBehindTheCells() {
        assertEquals(0, BMSDataClass.DecodingMobusVer(63, 4, reply(new int[]{0, 100, 0, 0})));
        assertEquals(0, BMSDataClass.mMbsProto);
        // a3[i] is register 90 + i, so a3[15] is register 105.
        int[] a3 = new int[22];                   // registers 90..111; 105 holds B's 118
        a3[15] = 1000;
        assertTrue(BMSDataClass.DecodingMobusFrameA(3, 90, 22, reply(a3)));
        // 1000 reads back as 100.0, one tenth per unit.
        assertEquals("100.0", BMSDataClass.VolTmpDataStruct.GetRateCap());
    }

    @Test
    public void corruptAndForeignFramesAreRefused() {
        byte[] f = reply(new int[]{1, 2, 3, 4});
        // Flips one bit of the first register's high byte, so the CRC no longer matches.
        f[4] ^= 1;
        assertFalse(BMSDataClass.checkReceivedMsgCRC(f));
        // a write acknowledgement that arrives while the version is polled is not a version reply
        byte[] ack = {1, 0x11, 2, 0x1B, 0x04, 0, 0};
        // -1 is the refusal, distinct from the protocol results 0 and 1.
        assertEquals(-1, BMSDataClass.DecodingMobusVer(63, 4, ack));
        // Block 1 is read as 79 registers, so a reply carrying 80 (byte count 160) is refused.
        assertFalse(BMSDataClass.DecodingMobusFrameB(1, 1, 79, reply(new int[80])));
    }

    @Test
    public void writeAcknowledgementIsAcceptedAndPollReplyIsNot() {
        // The acknowledgement echoes 1051 low byte first (1B 04), the reverse of the request's 04
        // 1B; its last two bytes receive the CRC below.
        byte[] ack = {1, 0x11, 2, 0x1B, 0x04, 0, 0};
        int crc = BMSDataClass.calcCrc16(ack);
        ack[5] = (byte) (crc >> 8);
        ack[6] = (byte) crc;
        assertTrue(BMSDataClass.checkReceivedStreamCRC(ack));
        assertTrue(BMSDataClass.DecodingSetCmdMsg(1051, ack));
        assertFalse(BMSDataClass.DecodingSetCmdMsg(1051, reply(new int[]{0})));
    }

    @Test
    public void polledBlocksReachTheMqttMasterThroughBmsDataHolder() {
        BmsDataHolder.clearAllData();
        pollB();
        // Only blocks 1 and 2 have been decoded so far, so the holder has nothing to hand out yet.
        assertEquals(null, BmsDataHolder.takeByteData());   // blocks 3 and 4 still missing
        int[] b3 = new int[81];
        // b3[i] is register 160 + i.
        b3[9] = 3650;                                       // register 169, cell over-voltage
        assertTrue(BMSDataClass.DecodingMobusFrameB(3, 160, 81, reply(b3)));
        assertTrue(BMSDataClass.DecodingMobusFrameB(4, 240, 20, reply(new int[20])));
        byte[] sData = BmsDataHolder.takeByteData();
        // the cuts of MqttBmsManager.handleDataCommand
        byte[] d1 = new byte[163], d2 = new byte[165], d3 = new byte[167], d4 = new byte[43];
        System.arraycopy(sData, 0, d1, 1, 158);
        System.arraycopy(sData, 159, d2, 2, 160);
        System.arraycopy(sData, 319, d3, 2, 162);
        System.arraycopy(sData, 481, d4, 2, 38);
        assertEquals(1, sData[1] & 0xff);                   // the slave address the master takes
        // Clearing here means the serial check below must come from decodeFrameB1, not from the
        // earlier poll.
        BMSDataClass.VersionDataStruct.Clear_Sn();
        BMSDataClass.decodeFrameB1(1, 79, d1);
        BMSDataClass.decodeFrameB2(80, 80, d2);
        BMSDataClass.decodeFrameB3(160, 81, d3);
        BMSDataClass.decodeFrameB4(240, 20, d4);
        assertEquals("-12.70", BMSDataClass.VolTmpDataStruct.GetCurrent());
        assertEquals("3.315", BMSDataClass.VolTmpDataStruct.GetMaxVol());
        // The threshold from register 169 comes back unscaled.
        assertEquals("3650", BMSDataClass.WarnStruct.GetOverVolEnterValue());
        assertEquals("00031234", BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 8));
    }
}
