package com.telvirex.app.util;

import android.content.Context;

import com.telvirex.R;
import com.telvirex.app.BmsDataHolder;
import com.telvirex.app.Crc16Helper;
import com.telvirex.app.MyApplication;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * The BMS protocol: frame builders, CRC checks, decoders and the decoded values the screens show.
 *
 * <h3>Frames</h3>
 * <pre>
 * read request   [SA][0x03][startHi][startLo][countHi][countLo][crcLo][crcHi]
 * read reply     [SA][0x03][2*count][register data, each register little-endian][crcLo][crcHi]
 * write request  [SA][0x11][regHi][regLo][lenHi][lenLo][data, len bytes][crcLo][crcHi]
 *                (data as the callers give it: 16-bit values low byte first; SA = VersionDataStruct.SaNum)
 * write ack      [SA][0x11][0x02][regLo][regHi][crcLo][crcHi]  (any ack is accepted, see DecodingSetCmdMsg)
 * CRC            CRC-16/MODBUS of every byte before it, low byte first; calcCrc16 returns it byte-swapped
 *                so that "high byte of the int first" puts the low byte first.
 * </pre>
 * Old devices (mMbsProto == 0) get the same write frame, with the old command id as register.
 *
 * <h3>Register map (table B numbering; u = unsigned, s = signed, lo/hi = low/high byte)</h3>
 * <pre>
 *   1 lo run state (0 idle, 1 charging, 2 discharging), hi slave address
 *   2..5   serial number, 8 bytes, shown as 16 hex digits ("--" while all zero)
 *   6 u pack voltage 0.01 V      7 s current 0.01 A       8 u SOC %          9 u full capacity 0.1 Ah
 *  10 u remaining run minutes   11 u cycle count         12..13 u32 run time s (low word first)
 *  14 u MCU reset count         15..20 temperatures 0..5 (0 MOS, 1 T1, 2 T2, 3 balance, 4 T3, 5 T4), °C + 40, 0 = no probe
 *  21 u temperature count       22..23 balance bits, cell 1 = bit 0 of 22, cell 17 = bit 0 of 23
 *  24 alarm bits: 0 cell OV, 1 cell UV, 2 pack OV, 3 pack UV, 4 charge OT, 5 charge UT, 6 discharge OT,
 *     7 discharge UT, 8 charge OC, 9 discharge OC, 10 short circuit, 11 MOS OT, 12 UV kill, 13 full, 14 empty, 15 HC
 *  25 state bits: 0 voltage line break, 1 temperature probe fault, 2 current fault, 3 RW fault, 4 hw OV,
 *     5 hw UV, 6 hw OC, 7 device locked, 8 charge contact off, 9 discharge contact off, 10 precharge,
 *     11 heating, 12 charging access, 13 SOC/capacity calibration on
 *  26 settings bits: 0 buzzer, 1 auto sleep, 2 temperature fault check, 3 ycyh, 4 capacity hidden,
 *     5 settings locked, 6 key wake-up, 7 comm wake-up, 8 protocol configuration supported
 *  27 u accumulated charge 0.1 Ah  28 u learned capacity 0.1 Ah  29 lo learn state, hi learn count
 *  30 lo coulomb SOC %, hi voltage-profile SOC %  31 u SOC control  32 s charge request current 0.01 A
 *  33 u error index head  34 u var 1  35 lo power board type, hi RS485 baud code (0 9600 .. 4 115200)
 *  36 u max current A  37 u UV sleep level mV  38 u sleep time s
 *  41..54 BLE name (28 bytes UTF-8, 0-padded)  55..56 password (4 ASCII digits)
 *  57 lo hardware version (major << 4 | minor), hi board bits: 0 double-side MOS, 1 20S O2, 2 firmware update wanted
 *  58 hi RS485 protocol code  59 lo CAN baud code (0 1000K .. 6 200K), hi CAN protocol code
 *  60 u production year  61 lo month, hi day
 *  63 lo register table (0 A, 1 B, 2 C; B sets mMbsProto = 1), hi boot version (major << 4 | minor)
 *  64 lo firmware version number (GetSoftVersionValue), hi firmware major  65 lo build year - 2000, hi month
 *  66 lo build day, hi build number
 *  67..74 product name (16 ASCII, e.g. "YY-BCU14-SGW-20S"; families by the text it holds: BCU14, BCU14-SGW,
 *     BCU12/BCU13, BPU14 = O2, BPU24 = OM, BPU12 = hardware, CM01 = coulomb, NIU, MLR, RLY, 8S400AZC)
 *  75 lo battery type (0 NCM, 1 LFP, 2 LTO, 3 Li-capacitor), hi series cells
 *  80..104 u cell voltages 1..25 mV
 * 118 u rated capacity 0.1 Ah  119 u capacity calibration (percent / 10 x rated Ah)  130 s slope 1  131 s offset 1
 * 132 s slope 2  133 s offset 2  134 u lock time  135 u sir250  136 u sir251  141 u balance start mV
 * 142 balance start difference (mV; lo = code 0..3 on HB boards)  143 u static balance mV  144 lo host/slave mode
 * 150 lo panel type, hi key type  158 / 159 u pack OV / UV second set 0.01 V  160 lo buzzer alarm, hi relay alarm
 * 166 lo low-SOC threshold  169 / 170 u cell OV / recovery mV  171 hi OV delay  172 / 173 u cell UV / recovery mV
 * 174 hi UV delay  178 / 179 u pack OV / recovery 0.01 V  180 hi pack OV delay  181 / 182 u pack UV / recovery 0.01 V
 * 185 u full-charge current 0.01 A  186 hi full-charge delay  191 u charge OC 0.01 A  194 u discharge OC1 0.01 A
 * 195 u discharge OC2 A  196 lo OC2 delay code, hi OC1 delay  199 hi short-circuit delay code
 * 200..203 charge OT, charge UT, discharge OT, discharge UT: lo recovery, hi protection, °C + 40
 * 206 u short-circuit current A  207..210 pack SN (8 ASCII)  219 lo idle-to-charge, hi idle-to-discharge 0.01 A
 * 230 u idle sleep time  231 u auto-sleep time  241..248 serial number (16 ASCII)  250 u ddyjzcddy
 * 251 lo HB balance delay code  252 lo HB OC2 delay code
 * </pre>
 * A register written as [selector, value] reads back with the selector-0 value in lo and the selector-1
 * value in hi. Table A holds B's registers 1..104 and, in 105..111, B's 118, 169, 172, 191, 194, 141, 130;
 * table C holds B's registers 0..104. Registers 63..66 are the version read of every table.
 * The MQTT image in BmsDataHolder is B's blocks 1..4 back to back: registers 1..79, one spare byte,
 * 80..159, 160..240, 240..258 (519 bytes), which MqttBmsManager cuts into the buffers of decodeFrameB1..4.
 */
public class BMSDataClass {

    public static int mMbsProto = 0;
    public static int mSendCmdCnt = 0;
    public static int mSuccRecCnt = 0;
    /** Hardware configuration table image; paserHwCfgSn fills it, write_SGW_HWCongfig writes it back. */
    public static byte[] congfigList = new byte[128];

    private static final short[] REG = new short[260];
    private static final int[] A_EXTRA = {118, 169, 172, 191, 194, 141, 130};

    public static String GetSendCmdCnt() { return String.valueOf(mSendCmdCnt); }

    public static String GetSuccRecCnt() { return String.valueOf(mSuccRecCnt); }

    public static void resetMbsProto() { mMbsProto = 0; Arrays.fill(REG, (short) 0); }

    // ------------------------------------------------------------------ frame builders

    public static byte[] CodingGetDataMsg(byte addrOrUnit, short startReg, short regCount) {
        return withCrc(new byte[]{addrOrUnit, 0x03, (byte) (startReg >> 8), (byte) startReg,
                (byte) (regCount >> 8), (byte) regCount, 0, 0});
    }

    public static byte[] CodingSetDataMsg(short addrOrCmd, byte[] data) { return CodingSetDataMsgB(addrOrCmd, data); }

    public static byte[] CodingSetDataMsgB(short addr, byte[] data) {
        int n = data == null ? 0 : data.length;
        byte[] f = new byte[8 + n];
        f[0] = (byte) parseInt(VersionDataStruct.SaNum, 1);
        f[1] = 0x11;
        f[2] = (byte) (addr >> 8);
        f[3] = (byte) addr;
        f[4] = (byte) (n >> 8);
        f[5] = (byte) n;
        if (n > 0) System.arraycopy(data, 0, f, 6, n);
        return withCrc(f);
    }

    private static byte[] withCrc(byte[] f) {
        int crc = calcCrc16(f);
        f[f.length - 2] = (byte) (crc >> 8);
        f[f.length - 1] = (byte) crc;
        return f;
    }

    public static void valAddByte(byte[] buf, short off, short len, long v) {
        for (int i = 0; i < len && off + i < buf.length; i++) buf[off + i] = (byte) (v >> (8 * i));
    }

    public static void valAddByte(byte[] buf, short off, short len, byte v) { valAddByte(buf, off, len, (long) v); }

    public static void valAddByte(byte[] buf, short off, short len, short v) { valAddByte(buf, off, len, (long) v); }

    public static void valAddByte(byte[] buf, short off, short len, String v) {
        byte[] b = v == null ? new byte[0] : v.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < len && off + i < buf.length; i++) buf[off + i] = i < b.length ? b[i] : 0;
    }

    // ------------------------------------------------------------------ checks

    /** CRC-16/MODBUS over all bytes but the last two (the CRC slot), low byte in bits 8..15. */
    public static int calcCrc16(byte[] frame) {
        int crc = Crc16Helper.calculateModbusCrc16(Arrays.copyOf(frame, Math.max(0, frame.length - 2))) & 0xFFFF;
        return ((crc & 0xFF) << 8) | (crc >> 8);
    }

    public static boolean checkReceivedMsgCRC(byte[] frame) {
        if (frame == null || frame.length < 4) return false;
        int n = frame.length;
        return calcCrc16(frame) == (((frame[n - 2] & 0xFF) << 8) | (frame[n - 1] & 0xFF));
    }

    public static boolean checkReceivedStreamCRC(byte[] frame) { return checkReceivedMsgCRC(frame); }

    public static int byte2shortB(byte[] data, int index) {
        return (data[index] & 0xFF) | (data[index + 1] & 0xFF) << 8;
    }

    public static int byte2intB(byte[] data, int index) {
        return byte2shortB(data, index) | byte2shortB(data, index + 2) << 16;
    }

    // ------------------------------------------------------------------ decoders

    private static boolean isReply(int len, byte[] f) {
        return f != null && len > 0 && f.length >= 5 + 2 * len && f[1] == 0x03 && (f[2] & 0xFF) == 2 * len;
    }

    /** Stores len registers from frame offset off; table 0 = A, 1 = B, 2 = C. */
    private static void store(int table, int addr, int len, byte[] f, int off) {
        for (int i = 0; i < len && off + 2 * i + 1 < f.length; i++) {
            int r = addr + i;
            if (table == 0 && r > 104) r = r - 105 < A_EXTRA.length ? A_EXTRA[r - 105] : -1;
            if (r >= 0 && r < REG.length) REG[r] = (short) ((f[off + 2 * i] & 0xFF) | (f[off + 2 * i + 1] & 0xFF) << 8);
        }
        derive();
    }

    private static boolean decode(int table, int addr, int len, byte[] f) {
        if (!isReply(len, f)) return false;
        VersionDataStruct.SaNum = String.valueOf(f[0] & 0xFF);
        store(table, addr, len, f, 3);
        return true;
    }

    /** Reply to the version read (registers 63..66): returns the register table 0/1/2, or -1. */
    public static int DecodingMobusVer(int addr, int len, byte[] frame) {
        if (!decode(1, addr, len, frame)) return -1;
        int table = lo(63);
        if (table > 2) return -1;
        VersionDataStruct.selParam = table;
        mMbsProto = table == 1 ? 1 : 0;
        return table;
    }

    public static boolean DecodingMobusFrameA(int id, int addr, int len, byte[] frame) { return decode(0, addr, len, frame); }

    public static boolean DecodingMobusFrameB(int id, int addr, int len, byte[] frame) {
        if (!decode(1, addr, len, frame)) return false;
        BmsDataHolder.putFrameB(id, frame);
        return true;
    }

    public static boolean DecodingMobusFrameC(int id, int addr, int len, byte[] frame) { return decode(2, addr, len, frame); }

    // MQTT images cut by MqttBmsManager.handleDataCommand: no CRC, data at offset 1 (B1) or 2 (B2..B4).
    public static void decodeFrameB1(int addr, int len, byte[] frame) { store(1, addr, len, frame, 1); }

    public static void decodeFrameB2(int addr, int len, byte[] frame) { store(1, addr, len, frame, 2); }

    public static void decodeFrameB3(int addr, int len, byte[] frame) { store(1, addr, len, frame, 2); }

    public static void decodeFrameB4(int addr, int len, byte[] frame) { store(1, addr, len, frame, 2); }

    /**
     * A write is acknowledged by any 0x11 frame: the ids the callers pass are often not the register
     * written (a dialog resets paramIndex right after writing), so the echoed register is not compared.
     */
    public static boolean DecodingSetCmdMsg(int id, byte[] frame) {
        return frame != null && frame.length >= 7 && frame[1] == 0x11;
    }

    /** Serial number (8 bytes at table offset 101) of a table read by BootLoader.readHwCfgTable. */
    public static String paserHwCfgSn(byte[] hwCfg) {
        if (hwCfg == null || hwCfg.length < 4 + 109) return null;
        System.arraycopy(hwCfg, 4, congfigList, 0, Math.min(congfigList.length, hwCfg.length - 4));
        return hex(congfigList, 101, 8);
    }

    // ------------------------------------------------------------------ register access

    private static int u(int r) { return REG[r] & 0xFFFF; }

    private static int s(int r) { return REG[r]; }

    private static int lo(int r) { return REG[r] & 0xFF; }

    private static int hi(int r) { return (REG[r] >> 8) & 0xFF; }

    private static boolean bit(int r, int b) { return (u(r) >> b & 1) != 0; }

    private static String str(int r, int bytes) {
        byte[] b = new byte[bytes];
        int n = 0;
        while (n < bytes && (b[n] = (byte) (n % 2 == 0 ? lo(r + n / 2) : hi(r + n / 2))) != 0) n++;
        return new String(b, 0, n, StandardCharsets.UTF_8).trim();
    }

    private static String hex(byte[] b, int off, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + n; i++) sb.append(String.format(Locale.US, "%02X", b[i]));
        return sb.toString();
    }

    private static String f(double v, int decimals) { return String.format(Locale.US, "%." + decimals + "f", v); }

    private static String t(int raw) { return String.valueOf(raw - 40); }

    private static String ver(int v) { return (v >> 4) + "." + (v & 0x0F); }

    private static int parseInt(String s, int def) {
        try { return Integer.parseInt(s); } catch (Exception e) { return def; }
    }

    private static String text(int id) { return MyApplication.getContext().getString(id); }

    private static void derive() {
        VolTmpDataStruct.Current = s(7) / 100.0;
        VolTmpDataStruct.RS485Proto = hi(58);
        VolTmpDataStruct.Max_Battnum = Math.max(VolTmpDataStruct.Max_Battnum, hi(75));
        VersionDataStruct.protoConfisupport = bit(26, 8) ? 1 : 0;
        VersionDataStruct.autoSleepType = bit(26, 1) ? 1 : 0;
        boolean update = (hi(57) & 4) != 0;
        VersionDataStruct.isdoubleside = (hi(57) & 1) != 0;
        VersionDataStruct.isSN_20SO2 = (hi(57) & 2) != 0;
        VersionDataStruct.isom = VersionDataStruct.GetProductName().contains("BPU24")
                || VersionDataStruct.GetBleName().startsWith("YY-OM");
        VersionDataStruct.isverupdate = update;
        VersionDataStruct.isdoublesideverupdate = update && VersionDataStruct.isdoubleside;
        VersionDataStruct.isomverupdate = update && VersionDataStruct.isom;
    }

    // ------------------------------------------------------------------ decoded values

    public static class VersionDataStruct {
        public static int autoSleepType, protoConfisupport, selParam;
        public static boolean isdoubleside, isdoublesideverupdate, isom, isomverupdate, isSN_20SO2, isverupdate;
        public static String SaNum = "1";

        public static void Clear_AppCapVisably() { REG[26] &= ~(1 << 4); }

        public static void Clear_Prname() { Arrays.fill(REG, 67, 75, (short) 0); }

        public static void Clear_Sn() { Arrays.fill(REG, 2, 6, (short) 0); }

        public static void Clear_Softver() { REG[64] = 0; }

        public static String Get_serial_number() { return str(241, 16); }

        public static int GetAppCapVisably() { return bit(26, 4) ? 1 : 0; }

        public static String GetAutoSleepTime() { return String.valueOf(u(231)); }

        public static int GetAutoSleepType() { return autoSleepType; }

        public static String GetBatteryType() {
            int[] ids = {R.string.sy, R.string.tl, R.string.tsl, R.string.ldr};
            return GetBatteryTypeInt() < ids.length ? text(ids[GetBatteryTypeInt()]) : "";
        }

        public static int GetBatteryTypeInt() { return lo(75); }

        public static String GetBcu14ScdDelay() { return String.valueOf(GetScdDelay()); }

        public static String GetBleName() { return str(41, 28); }

        public static String GetBootVersion() { return ver(hi(63)); }

        public static String GetBtname() { return GetBleName(); }

        public static int GetBuzzerType() { return bit(26, 0) ? 1 : 0; }

        public static String GetCanBaut() {
            String[] b = {"1000K", "800K", "500K", "250K", "125K", "100K", "200K"};
            int v = GetCanBautSetting() & 0xFF;
            return v < b.length ? b[v] : String.valueOf(v);
        }

        public static byte GetCanBautSetting() { return (byte) lo(59); }

        public static String GetConfigLockedType() { return String.valueOf(GetSettingLockedType()); }

        public static String GetDeviceLockTime() { return String.valueOf(u(134)); }

        public static String GetDevPwd() { return str(55, 4); }

        public static String GetDevSn() {
            byte[] b = new byte[8];
            for (int i = 0; i < 8; i++) b[i] = (byte) (i % 2 == 0 ? lo(2 + i / 2) : hi(2 + i / 2));
            return Arrays.equals(b, new byte[8]) ? "--" : hex(b, 0, 8);
        }

        public static String GetEcuPrTypeName() { return GetProductName(); }

        public static String GetEcuSoftVersionValue() { return GetSoftVersion(); }

        public static String GetHardVersion() { return ver(lo(57)); }

        public static String GetHB_BatteryType() { return GetBatteryType(); }

        public static int GetHBOvDelay() { return hi(171); }

        public static int GetHBUvDelay() { return hi(174); }

        public static String GetIdleSleepTime() { return String.valueOf(u(230)); }

        public static boolean Getisdoublesideverupdate() { return isdoublesideverupdate; }

        public static boolean Getisomverupdate() { return isomverupdate; }

        public static boolean GetisSN_20SO2() { return isSN_20SO2; }

        /** Compares the firmware version number with version by op: "<", "<=", ">", ">=", "!=" or "==". */
        public static boolean GetisVersion(int version, String op) {
            int v = GetSoftVersionValue() & 0xFF;
            switch (op) {
                case "<": return v < version;
                case "<=": return v <= version;
                case ">": return v > version;
                case ">=": return v >= version;
                case "!=": return v != version;
                default: return v == version;
            }
        }

        public static boolean Getisverupdate() { return isverupdate; }

        public static byte GetKeyType() { return (byte) hi(150); }

        public static String GetOcDsg1Delay() { return String.valueOf(hi(196)); }

        public static String GetOvDelay() { return String.valueOf(hi(171)); }

        public static String GetPackNum() { return str(207, 8); }

        public static byte GetPanelType() { return (byte) lo(150); }

        public static String GetPowerBoardType() { return String.valueOf(lo(35)); }

        public static String GetProductDate() {
            return String.format(Locale.US, "%d-%02d-%02d", u(60), lo(61), hi(61));
        }

        public static String GetProductName() { return str(67, 16); }

        public static String GetProtoConfig() { return String.valueOf(protoConfisupport); }

        public static String GetSa() { return SaNum; }

        public static Byte GetSettingLockedType() { return (byte) (bit(26, 5) ? 1 : 0); }

        public static String GetSN() { return GetDevSn(); }

        public static String GetSnNum() { return GetDevSn(); }

        public static String GetSoftVersion() { return hi(64) + "." + lo(64); }

        public static String GetSoftVersionForUpdate() { return GetSoftVersion(); }

        public static byte GetSoftVersionValue() { return (byte) lo(64); }

        public static int GetTmpFaultCheck() { return bit(26, 2) ? 1 : 0; }

        public static String GetUvDelay() { return String.valueOf(hi(174)); }

        public static String GetVerBuildCoding() { return String.valueOf(hi(66)); }

        public static String GetVerBuildTime() {
            return String.format(Locale.US, "20%02d-%02d-%02d", lo(65), hi(65), lo(66));
        }

        public static int GetYcyh() { return bit(26, 3) ? 1 : 0; }

        private static boolean name(String part) { return GetProductName().contains(part); }

        public static boolean is8S400AZC() { return name("8S400AZC"); }

        public static boolean is_DoubleSide() { return isdoubleside; }

        public static boolean isBcu1213() { return name("BCU12") || name("BCU13"); }

        public static boolean isBcu14() { return GetProductName().length() >= 8 && GetProductName().substring(3, 8).equals("BCU14"); }

        public static boolean isBcu14_SGW() { return name("BCU14-SGW"); }

        public static boolean isCoulom() { return name("CM01"); }

        public static boolean isHardware() { return name("BPU12"); }

        public static boolean isMlr() { return name("MLR"); }

        public static boolean isNiulom() { return name("NIU"); }

        public static boolean isO2() { return name("BPU14"); }

        public static boolean isOM() { return isom; }

        public static boolean isRly() { return name("RLY"); }

        public static byte GetScdDelay() { return (byte) hi(199); }
    }

    public static class VolTmpDataStruct {
        public static double Current;
        public static int Max_Battnum;
        public static int RS485Proto;

        public static String GetAutoSleepMode() { return String.valueOf(u(38)); }

        public static String GetAverageTmpValue() {
            int sum = 0, n = 0;
            for (int i = 0; i < 6; i++) if (u(15 + i) != 0) { sum += u(15 + i) - 40; n++; }
            return String.valueOf(n == 0 ? 0 : sum / n);
        }

        public static String GetCanProto() { return String.valueOf(GetCanProtoType()); }

        public static int GetCanProtoType() { return hi(59); }

        public static boolean GetCellBalanceBoolVal(short cellIndex) {
            return cellIndex >= 0 && cellIndex < 32 && bit(22 + cellIndex / 16, cellIndex % 16);
        }

        public static String GetCellNum() { return String.valueOf(GetCellNumInt()); }

        public static int GetCellNumInt() { return hi(75); }

        public static String GetCommWakeup() { return bit(26, 7) ? "1" : "0"; }

        public static String GetCurrent() { return f(s(7) / 100.0, 2); }

        /** Highest and lowest cell voltage in mV over the cells that report one: {max, min}. */
        private static int[] maxMin() {
            int max = 0, min = 0;
            for (int i = 0; i < 25; i++) {
                int v = u(80 + i);
                if (v == 0) continue;
                if (max == 0 || v > max) max = v;
                if (min == 0 || v < min) min = v;
            }
            return new int[]{max, min};
        }

        public static String GetDiffVol() { return String.valueOf(maxMin()[0] - maxMin()[1]); }

        public static String GetDiffVol2() { return f((maxMin()[0] - maxMin()[1]) / 1000.0, 3); }

        public static String GetElectricityCalibration() {
            double rated = GetRateDoubleCap();
            return rated == 0 ? "0" : String.valueOf(Math.round(u(119) * 10 / rated));
        }

        public static String GetFactCap() { return f(GetFactDoubleCap(), 1); }

        public static String GetFactCapVar1() { return String.valueOf(u(34)); }

        public static double GetFactDoubleCap() { return u(9) / 10.0; }

        public static String GetHWDiffVol2() { return GetDiffVol2(); }

        public static String GetHWMaxVol() { return GetMaxVol(); }

        public static String GetHWMinVol() { return GetMinVol(); }

        /** Highest (max true) or lowest temperature °C over the probes that report one, 0 if none. */
        private static int tmp(boolean max) {
            Integer r = null;
            for (int i = 0; i < 6; i++) {
                int v = u(15 + i);
                if (v != 0 && (r == null || (max ? v - 40 > r : v - 40 < r))) r = v - 40;
            }
            return r == null ? 0 : r;
        }

        public static int GetintMaxTmp() { return tmp(true); }

        public static int GetintMinTmp() { return tmp(false); }

        public static String GetManuWakeup() { return bit(26, 6) ? "1" : "0"; }

        public static int GetMaxCurt() { return u(36); }

        public static String GetMaxTmp() { return String.valueOf(tmp(true)); }

        public static String GetMaxVol() { return f(maxMin()[0] / 1000.0, 3); }

        public static String GetMCU_ResetCount() { return String.valueOf(u(14)); }

        public static String GetMinTmp() { return String.valueOf(tmp(false)); }

        public static String GetMinVol() { return f(maxMin()[1] / 1000.0, 3); }

        public static int GetMOSTmpValue() { return GetTmpIntValue((short) 0); }

        public static int GetOriSysRunTim() { return u(12) | u(13) << 16; }

        public static int GetPowerIntValue() { return GetReturn.GetPowerIntValue(); }

        public static String GetPowerValue() { return GetReturn.GetPowerValue(); }

        public static int GetProtoType() { return hi(58); }

        public static String GetRateCap() { return f(GetRateDoubleCap(), 1); }

        public static double GetRateDoubleCap() { return u(118) / 10.0; }

        public static String GetRS485Baut() {
            int[] b = {9600, 19200, 38400, 57600, 115200};
            return hi(35) < b.length ? String.valueOf(b[hi(35)]) : String.valueOf(hi(35));
        }

        public static String GetRS485Proto() { return String.valueOf(GetProtoType()); }

        public static String GetShuntGain() { return String.valueOf(s(130)); }

        public static String GetShuntGain2() { return String.valueOf(s(132)); }

        public static String GetShuntOffset() { return String.valueOf(s(131)); }

        public static String GetShuntOffset2() { return String.valueOf(s(133)); }

        public static double GetSocDoubleValue() { return u(8); }

        public static double GetSocDoubleValue_Coulom() { return lo(30); }

        public static String GetSocValue() { return String.valueOf(u(8)); }

        public static String GetStaticBal() { return String.valueOf(u(143)); }

        public static String GetStaticBal_V() { return f(u(143) / 1000.0, 3); }

        public static double GetSysDoubleVol() { return u(6) / 100.0; }

        public static String GetSysRunTim() {
            long sec = GetOriSysRunTim() & 0xFFFFFFFFL;
            return String.format(Locale.US, "%d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
        }

        public static String GetSysVol() { return f(GetSysDoubleVol(), 2); }

        public static int GetTmpIntValue(short index) { return index >= 0 && index < 6 ? u(15 + index) - 40 : -40; }

        public static String GetTmpNum() { return String.valueOf(u(21)); }

        public static String GetTmpValue(short index) { return String.valueOf(GetTmpIntValue(index)); }

        public static String GetTmpValue_HW(short index) { return GetTmpValue(index); }

        public static String GetUvSleepWarn() { return String.valueOf(u(37)); }

        public static String GetUvSleepWarn_V() { return f(u(37) / 1000.0, 3); }

        public static double GetVolDoubleValue(short cellIndex) { return cellIndex >= 0 && cellIndex < 25 ? u(80 + cellIndex) : 0; }

        public static String GetVolValue(short cellIndex) { return f(GetVolDoubleValue(cellIndex) / 1000.0, 3); }
    }

    public static class WarnStruct {
        public static String GetBeepAlarmValue() { return String.valueOf(lo(160)); }

        public static String GetChargeOverTmpEnterValue() { return t(hi(200)); }

        public static String GetChargeOverTmpExitValue() { return t(lo(200)); }

        public static String GetChargeUnderTmpEnterValue() { return t(hi(201)); }

        public static String GetChargeUnderTmpExitValue() { return t(lo(201)); }

        public static String GetDischargeOverTmpEnterValue() { return t(hi(202)); }

        public static String GetDischargeOverTmpExitValue() { return t(lo(202)); }

        public static String GetDischargeUnderTmpEnterValue() { return t(hi(203)); }

        public static String GetDischargeUnderTmpExitValue() { return t(lo(203)); }

        public static String GetEnBalceDetaVol() { return String.valueOf(u(142)); }

        public static String GetEnBalceVolValue() { return String.valueOf(u(141)); }

        public static String GetEnBalceVolValue_V() { return f(u(141) / 1000.0, 3); }

        public static String GetErrorIndexHead() { return String.valueOf(u(33)); }

        public static String GetFullCurtValue() { return f(u(185) / 100.0, 2); }

        public static int GetHBBalanceDelayValue() { return lo(251); }

        public static int GetHBDisChar1DelayValue() { return hi(196); }

        public static int GetHBDisChar2DelayValue() { return lo(252); }

        public static int GetHBEnBalceDiffVolEnterValue() { return lo(142); }

        public static int GetHBFullDelayValue() { return hi(186); }

        public static int GetHBOverChrgCEnterIntValue() { return u(191) / 100; }

        public static String GetHBOverChrgCEnterValue() { return String.valueOf(GetHBOverChrgCEnterIntValue()); }

        public static int GetHBOverDisChrgC2EnterIntValue() { return u(195); }

        public static String GetHBOverDisChrgC2EnterValue() { return String.valueOf(u(195)); }

        public static int GetHBOverDisChrgCEnterintValue() { return u(194) / 100; }

        public static String GetHBOverDisChrgCEnterValue() { return String.valueOf(GetHBOverDisChrgCEnterintValue()); }

        public static int GetHBOverDisChrgCEnterValue_int() { return GetHBOverDisChrgCEnterintValue(); }

        public static byte GetHost_and_slaveValue() { return (byte) lo(144); }

        public static String GetIdleToChargingCurrent() { return f(lo(219) / 100.0, 2); }

        public static String GetIdleToDischargingCurrent() { return f(hi(219) / 100.0, 2); }

        public static String GetLVI() { return String.valueOf(lo(166)); }

        public static String GetOver_SumVol_DelayValue() { return String.valueOf(hi(180)); }

        public static String GetOverChrgCEnterValue() { return f(u(191) / 100.0, 2); }

        public static String GetOverDisChrgC2EnterValue() { return String.valueOf(u(195)); }

        public static String GetOverDisChrgCEnterValue() { return f(u(194) / 100.0, 2); }

        public static String GetOverSumVolEnterValue() { return f(u(178) / 100.0, 2); }

        public static String GetOverSumVolEnterValue_2() { return f(u(158) / 100.0, 2); }

        public static String GetOverSumVolExitValue() { return f(u(179) / 100.0, 2); }

        public static String GetOverVolEnterValue() { return String.valueOf(u(169)); }

        public static String GetOverVolEnterValue_V() { return f(u(169) / 1000.0, 3); }

        public static String GetOverVolExitValue_V() { return f(u(170) / 1000.0, 3); }

        public static String GetRelayAlarmValue() { return String.valueOf(hi(160)); }

        public static String GetscCurt() { return String.valueOf(u(206)); }

        public static String Getsir250Value() { return String.valueOf(u(135)); }

        public static String Getsir251Value() { return String.valueOf(u(136)); }

        public static String GetUnderSumVolEnterValue() { return f(u(181) / 100.0, 2); }

        public static String GetUnderSumVolEnterValue_2() { return f(u(159) / 100.0, 2); }

        public static String GetUnderSumVolExitValue() { return f(u(182) / 100.0, 2); }

        public static int GetUnderVolEnterNumber() { return u(172); }

        public static String GetUnderVolEnterValue() { return String.valueOf(u(172)); }

        public static String GetUnderVolEnterValue_V() { return f(u(172) / 1000.0, 3); }

        public static String GetUnderVolExitValue_V() { return f(u(173) / 1000.0, 3); }

        public static String IsCharging_access_Flag() { return bit(25, 12) ? "1" : "0"; }

        public static boolean IsChrgContactOff() { return bit(25, 8); }

        public static boolean IsChrgOCAlarm() { return bit(24, 8); }

        public static boolean IsCur() { return bit(25, 2); }

        public static boolean IsDeviceLocked() { return bit(25, 7); }

        public static boolean IsDisChrgContactOff() { return bit(25, 9); }

        public static boolean IsDisChrgOCAlarm() { return bit(24, 9); }

        public static boolean IsEmpty() { return bit(24, 14); }

        public static boolean IsFull() { return bit(24, 13); }

        public static boolean IsHC() { return bit(24, 15); }

        public static boolean IsHeatingFlag() { return bit(25, 11); }

        public static boolean isHwOc() { return bit(25, 6); }

        public static boolean isHwOv() { return bit(25, 4); }

        public static boolean isHwUv() { return bit(25, 5); }

        public static boolean IsOTAlarm() { return OtChrgFlg() || OtDsgFlg(); }

        public static boolean IsotMOSAlarm() { return bit(24, 11); }

        public static boolean IsOVAlarm() { return bit(24, 0); }

        public static boolean IsPrecharge_Flag() { return bit(25, 10); }

        public static boolean IsRW() { return bit(25, 3); }

        public static boolean isScd() { return bit(24, 10); }

        public static boolean Issoc_cap_calibration_Flag() { return bit(25, 13); }

        public static boolean IsSumOVAlarm() { return bit(24, 2); }

        public static boolean IsSumUVAlarm() { return bit(24, 3); }

        public static boolean IsTmp() { return bit(25, 1); }

        public static boolean IsUTAlarm() { return UtChrgFlg() || UtDsgFlg(); }

        public static boolean IsUVAlarm() { return bit(24, 1); }

        public static boolean IsUVKill() { return bit(24, 12); }

        public static boolean IsVol() { return bit(25, 0); }

        public static boolean OtChrgFlg() { return bit(24, 4); }

        public static boolean OtDsgFlg() { return bit(24, 6); }

        public static boolean UtChrgFlg() { return bit(24, 5); }

        public static boolean UtDsgFlg() { return bit(24, 7); }
    }

    public static class GetReturn {
        public static String GetAccumulatedElectricity() { return f(u(27) / 10.0, 1); }

        public static String GetCoulombSOC() { return String.valueOf(lo(30)); }

        public static String GetCurtState() { return String.valueOf(GetCurtStateInt()); }

        public static int GetCurtStateInt() { return lo(1); }

        public static String GetCurtStateStr(Context context) {
            int s = GetCurtStateInt();
            return context.getString(s == 1 ? R.string.bms_state_charging
                    : s == 2 ? R.string.bms_state_discharging : R.string.battery_running_state_idle);
        }

        public static String GetLearnCapState() { return String.valueOf(lo(29)); }

        public static String GetLearnCapSucCnt() { return String.valueOf(hi(29)); }

        public static String GetLearnedCap() { return f(u(28) / 10.0, 1); }

        public static int GetPowerIntValue() { return (int) Math.round(u(6) / 100.0 * s(7) / 100.0); }

        public static String GetPowerValue() { return String.valueOf(GetPowerIntValue()); }

        public static String GetRecycleCnt() { return String.valueOf(u(11)); }

        public static String GetRemainingRunMins() { return String.valueOf(GetRemainingRunMinsInt()); }

        public static int GetRemainingRunMinsInt() { return u(10); }

        public static String GetReqChrgCurt() { return f(s(32) / 100.0, 2); }

        public static String GetsocControl() { return String.valueOf(u(31)); }

        public static String GetvoltProfileSoc() { return String.valueOf(hi(30)); }
    }

    /** The hardware configuration table (congfigList): offsets as BleDataUtils.write_SGW_HWCongfig writes them. */
    public static class HWTableDataStruct {
        private static final String[] KEYS = {"magic", "new1", "new2", "prBatch", "testerID", "hwTypeName", "maxCurt",
                "switchSerial", "highBqType", "mosTempNum", "balanceTempNum", "batTempNum", "shuntNum", "shuntResis",
                "rs485Proto", "canProto", "ttlProto", "lteProto"};
        private static final int[] OFF = {0, 8, 9, 10, 11, 16, 84, 87, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98};

        /** Long for the 4-byte magic, Short for maxCurt, String for hwTypeName, Byte otherwise; null for other keys. */
        public static Object getValue(String key) {
            int i = Arrays.asList(KEYS).indexOf(key);
            if (i < 0) return null;
            byte[] b = congfigList;
            int o = OFF[i];
            if (i == 0) return (long) byte2intB(b, o) & 0xFFFFFFFFL;
            if (i == 6) return (short) byte2shortB(b, o);
            if (i == 5) {
                int n = 0;
                while (n < 26 && b[o + n] != 0) n++;
                return new String(b, o, n, StandardCharsets.US_ASCII);
            }
            return b[o];
        }
    }
}
