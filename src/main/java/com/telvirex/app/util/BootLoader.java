/*
 * Runs the device side of a firmware update: each step builds a frame with BootloaderMethod, hands
 * it to BleDataUtils.writeParam, then polls the static reply fields
 * BleDataUtils.inBootModeReceivedCmd and inBootModeReceivedResult, which are filled outside this
 * class, until the expected reply command shows up or a timeout passes. Waiting uses Thread.sleep,
 * so every request method blocks its calling thread for up to a few seconds per try. SendHexFile
 * cuts an image into 256-byte blocks and sends each through WriteFlash, reporting percentages to a
 * Handler. dispatchMsg and CheckSumForOneMsg reassemble and verify a framed reply from byte
 * chunks, keeping parser state in fields between calls.
 */
package com.telvirex.app.util;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.telvirex.app.MyApplication;
import com.telvirex.app.fragment.UpdateFragment;

import java.util.Arrays;

public class BootLoader {
    private static final String TAG = "BootLoader";
    private UpdateFragment linstenr;

    public void setLinstenr(UpdateFragment linstenr) {
        this.linstenr = linstenr;
    }

    /**
     * Sends the whole frame through BleDataUtils.writeParam; every request method here passes 3 as
     * DeviceID.
     */
    private void setParam(int DeviceID, byte[] buffer) {
        BleDataUtils.writeParam(buffer);
    }
    /**
     * Sends only buffer[offset .. offset+size-1] as a new array, so WriteFlash can transmit just
     * the filled head of its 600-byte scratch buffer; a null buffer or a size of zero or less
     * sends nothing.
     */
    private void setParam(int DeviceID, byte[] buffer, int offset, int size) {
        if (buffer != null && size > 0) {
          byte[] bss=new byte[size];
            System.arraycopy(buffer, offset, bss, 0, size);
            BleDataUtils.writeParam(bss);
        }
    }
    private boolean eraseEErom()
    {
        return true;
    }

    /**
     * Read once when the instance is built, so appflag keeps the stored value (0 if none) for the
     * life of this object; it selects the frame layout in ExitDataMode and the reply check in
     * roolBackMCU.
     */
    SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    int appflag=sharedPreferences.getInt("appflag",0);
    /**
     * Returns true when the last received command byte equals hopeCmd and then resets it to 0xFF,
     * so one reply satisfies one wait and a stale reply cannot be matched again by the next
     * request.
     */
    public boolean checkNewRevBoard(byte hopeCmd)
    {
        LocalLog.write(TAG," hopeCmd:"+hopeCmd +",inBootModeReceivedCmd:"+BleDataUtils.inBootModeReceivedCmd);
        if(hopeCmd == (BleDataUtils.inBootModeReceivedCmd)){
            BleDataUtils.inBootModeReceivedCmd = (byte) 0xff;
            return true;
        }else{
            return false;
        }
    }
    /**
     * Same as checkNewRevBoard but also requires the received result byte; both fields are reset
     * to 0xFF only on a full match.
     */
    public boolean checkNewRevBoardAndResult(byte hopeCmd,byte hopeResult)
    {
        if(hopeCmd == (BleDataUtils.inBootModeReceivedCmd) && hopeResult==BleDataUtils.inBootModeReceivedResult){
            BleDataUtils.inBootModeReceivedCmd = (byte) 0xff;
            BleDataUtils.inBootModeReceivedResult = (byte) 0xff;
            return true;
        }else{
            return false;
        }
    }
    /**
     * Polls every 50 ms while the elapsed count stays at or below timeoutMs; with 1000 that is 21
     * checks at 0, 50, ... 1000 ms and about 1.05 s of sleeping before false. An interrupt ends
     * the wait with false at once.
     */
    private boolean readRecv(int timeoutMs, byte hopeCmd)
    {// 轮询等待期望的应答命令
        int total_used_ms = 0;
        while (total_used_ms <= timeoutMs) {
            if (checkNewRevBoard(hopeCmd)) {
                return true;
            }
            try {
                Thread.sleep(50);
                total_used_ms += 50;
                Log.i(TAG, "readRecv ,total_used_ms:" + total_used_ms);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    /**
     * Same polling as readRecv, matching command and result together.
     */
    private boolean readRecvAndResult(int timeoutMs, byte hopeCmd,byte hopeResult)
    {// 轮询等待期望的应答命令和结果
        int total_used_ms = 0;
        while (total_used_ms <= timeoutMs) {
            if (checkNewRevBoardAndResult(hopeCmd,hopeResult)) {
                return true;
            }
            try {
                Thread.sleep(50);
                total_used_ms += 50;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    /**
     * Sends the 7-byte A0 frame up to three times (tryTimes 3 counts down through 2, 1, 0) and
     * waits about 1 s each time for a B0 reply; true as soon as one arrives.
     */
    public boolean enterBootLoader()   {
        int tryTimes = 3;
        byte[] buffer;

        buffer = BootloaderMethod.setCommandPack((byte) 0xA0, (byte) 0x00);
        Log.i(TAG, "enterBootLoader: "+ Arrays.toString(buffer));

        boolean ackflag = false;
        byte cmd = (byte) 0xB0;
        while (--tryTimes >= 0) {
            setParam(3, buffer);
            ackflag = readRecv(1000, cmd);
            Log.i(TAG, "enterBootLoader,ackflag:1111" + ackflag);

            if (ackflag) {
                break;
            }
        }
        if (!ackflag) {
            return false;
        }
        Log.i(TAG, "enterBootLoader,ackflag:" + ackflag);

        if (ackflag) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Validates a raw reply frame and returns it with escaping removed. It needs FE FE (-2, -2) at
     * the start, B7 (-73) as command and FD FD (-3, -3) at the end, otherwise null.
     */
    public byte[] checkHwCfg(byte[] HwCfg) {
        byte[] result = null; // 设置返回值
        if (null == HwCfg) { // 判断输入是否为空
            return null;
        } else {
            int lenth = HwCfg.length;
            if (lenth < 6) { // 长度判断（最小长度） 包头2个Byte + cmd标识1个Byte + 校验1个Byte + 包尾2个Byte
                return null;
            } else {
                if ((-2 != HwCfg[0] || -2 != HwCfg[1]) // 包头判断
                        || (-73 != HwCfg[2]) // 判断命令标识
                        || (-3 != HwCfg[lenth - 2] || -3 != HwCfg[lenth - 1])) { // 包尾判断
                    return result;
                } else {
                    byte checkSum = HwCfg[lenth - 3]; // 校验值
                    byte tempData = (byte) 0x00; // 缓存上一个数据
                    int sum = 0x00; // 计算校验
                    int bytesSum = 0x00; // 计算总长度
                    // Sum and count cover indexes 2 to lenth-4. The checksum itself sits at
                    // lenth-3.
                    for (int i = 2; i < lenth - 3; i++) { // 校验判断的时候从包头后开始到校验值前结束
                        bytesSum++; // 长度增加 "1"
                        sum += HwCfg[i]; // 计算校验值
                        if ((-2 == HwCfg[i] || -3 == HwCfg[i])) { // 判断 "-2" 、 "-3"
                            bytesSum--; // 有 "-2" 或 "-3" 去除再叠加
                        }
                    }
                    // The low byte of the signed sum is compared; a sum of 0xFE or 0xFD would
                    // collide with frame markers, so 0 stands in its place. Example: FE FE B7 01
                    // FE A5 02 cs FD FD sums -73+1-2-91+2 = -163, and -163 & 0xff = 0x5D.
                    sum = sum & 0x00ff; // 取最后一个字节
                    if (0xFE == sum || 0xFD == sum) { // 校验值替换
                        sum = 0x0000;
                    }
                    Log.d(TAG, "checkHwCfg: calcSum=" + sum + ", checkSum=" + checkSum);
                    if ((byte) sum != checkSum) { // 校验判断
                        return null;
                    } else {
                        // bytesSum is the number of covered bytes minus the count of FE and FD
                        // among them, and the copy drops each byte that follows an FE or FD (the
                        // A5 escape). For the example above, five covered bytes minus one FE give
                        // 4, so the result is the 6 bytes FE FE B7 01 FE 02, without checksum or
                        // trailer.
                        result = new byte[bytesSum + 2]; // 创建剔除 "-2" 、 "-3" 的缓存
                        int num = 0x02;
                        result[0] = HwCfg[0];
                        result[1] = HwCfg[1];
                        for (int i = 2; i < lenth - 3; i++) { // 校验判断的时候从包头后开始到校验值前结束
                            if ((-2 != tempData) && (-3 != tempData)) {
                                result[num++] = HwCfg[i];
                            }
                            tempData = HwCfg[i];
                        }
                        return result;
                    }
                }
            }
        }
    }
    /**
     * Asks for the hardware configuration table with up to three A7 sends, each waiting up to
     * about 3 s for B7; a reply whose BleDataUtils.cfgHw fails checkHwCfg counts as a failed try
     * and triggers a resend. Returns the unescaped frame or null.
     */
    public byte[] readHwCfgTable() {
        int tryTimes = 3;
        byte cmd = (byte) 0xB7;
        boolean ackflag = false;
        byte[] buffer;
        buffer = BootloaderMethod.setCommandPack((byte) 0xA7, (byte) 0x00);
        Log.i(TAG, "enterBootLoader: " + Arrays.toString(buffer));
        while (--tryTimes >= 0) {
            setParam(3, buffer);
            ackflag = readRecv(3000, cmd);
            if (ackflag) {
                Log.d(TAG, "readHwCfgTable: cfgHw:" + toHexString(BleDataUtils.cfgHw)); // 打印数据
                byte[] byteHwCfg = checkHwCfg(BleDataUtils.cfgHw);
                if (null != byteHwCfg) {
                    return byteHwCfg;
                }
            }
        }
        return null;
    }
    /**
     * Same retry scheme as enterBootLoader with A1 sent and B1 expected, waiting about 3 s per
     * try.
     */
    public boolean clearFlash() {
        int tryTimes = 3;
        byte cmd = (byte) 0xB1;
        boolean ackflag = false;
        byte[] buffer;
        buffer = BootloaderMethod.setCommandPack((byte) 0xA1, (byte) 0x00);
        while (--tryTimes >= 0) {
            setParam(3, buffer);
            ackflag = readRecv(3000, cmd);
            if (ackflag) {
                break;
            }
        }
        if (!ackflag) {
            return false;
        }
        Log.i(TAG, "clearFlash: ackflag" + ackflag);
        if (ackflag) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Sends txBuffer once as an A8 frame, escaped by setCommandPackData, and waits about 1 s for
     * B8; there is no retry.
     */
    public boolean writeHwCfg(byte[] txBuffer)
    {
        byte[] hopeByte = BootloaderMethod.setCommandPackData((byte)0xa8, (byte)0x00, txBuffer);
        byte hopeReceiveCmd8 = (byte)0xb8;
        byte hopeReceiveCmd0 = (byte)0x00;
        boolean updateStatus = false;
        // Waits up to about 200 ms for a 0x00 reply and ignores the outcome; if one is pending it
        // is consumed, since checkNewRevBoard resets the field on a match.
        readRecv(200,hopeReceiveCmd0);
        setParam(3, hopeByte);
        updateStatus = readRecv(1000,hopeReceiveCmd8);
        if (updateStatus) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Picks the A4 frame: the 12-byte form carrying UpdateActivity.hexlength and checkSum when
     * appflag is nonzero, or when appflag is 0 and the version data reports GetisSN_20SO2; the
     * 7-byte form otherwise. Then up to three tries of about 1 s each for B4.
     */
    public boolean ExitDataMode()   {
        int tryTimes = 3;
        byte[] buffer;
        if((appflag==0)&&(BMSDataClass.VersionDataStruct.GetisSN_20SO2()))
            buffer= BootloaderMethod.setCommandPack1((byte) 0xA4, (byte) 0x00);
        else if(appflag==0)
            buffer = BootloaderMethod.setCommandPack((byte) 0xA4, (byte) 0x00);
        else
            buffer= BootloaderMethod.setCommandPack1((byte) 0xA4, (byte) 0x00);
        boolean ackflag = false;
        byte cmd = (byte) 0xB4;
        while (--tryTimes >= 0) {
            setParam(3, buffer);
            ackflag = readRecv(1000, cmd);

            if (ackflag) {
                break;
            }
        }
        if (ackflag) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Sends A5 up to three times. With appflag 0 or 1 each try waits about 3 s for B5 and returns
     * true on the spot; with any other appflag it waits about 1 s for B5 whose result byte is 1.
     */
    public boolean roolBackMCU()   {
        int tryTimes = 3;
        byte cmd = (byte) 0xB5;
        byte[] buffer;
        buffer = BootloaderMethod.setCommandPack((byte) 0xA5, (byte) 0x00);
        boolean ackflag=false;

        while (--tryTimes >= 0) {
            setParam(3, buffer);
            if (appflag==0||appflag==1)
            {
                ackflag = readRecv(3000, cmd);
                if (ackflag) {
                    return true;
                }
            }
            else {
                ackflag = readRecvAndResult(1000, cmd,(byte)1);
            }
            if (ackflag) {
                break;
            }
        }
        if (!ackflag) {
            return false;
        }
        Log.i(TAG, "退出BootLoader: ackflag" + ackflag);
        if (ackflag) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Sends the A5 frame once without waiting for any reply.
     */
    public void roolBackMCU_new()   {
        byte[] buffer;
        buffer = BootloaderMethod.setCommandPack((byte) 0xA5, (byte) 0x00);
        setParam(3, buffer);
    }
    /**
     * Returns false, so the PIC branches in WriteFlash and SendHexFile are not taken and their
     * else branches apply.
     */
    public static boolean isPicBootloader() {
        return false;
    }
    public static boolean picIsUpdateing = false;// pic是否正在升级
    static final int mfragmentTag = 0x03;
    Handler mHandler;
    int mMsgWhat;
    /**
     * Posts a Message with what set to the msgWhat given to the constructor and arg1 set to value;
     * does nothing after the no-argument constructor, which leaves mHandler null.
     */
    public void setBarProcess(int value) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = mMsgWhat;
            msg.arg1 = value;
            mHandler.sendMessage(msg);
        }
    }
    public BootLoader() {
    }
    public BootLoader(UpdateFragment linstenr, Handler handler, int msgWhat) {
        setLinstenr(linstenr);
        this.mHandler = handler;
        this.mMsgWhat = msgWhat;
    }
    /**
     * Parser state for dispatchMsg kept between calls: dealflag 1 means inside a frame, lastbyte
     * is the previous byte seen, recpos the next write index in dest.
     */
    int dealflag = 0;
    byte lastbyte = 0;
    int recpos = 0;
    /**
     * Feeds a chunk of received bytes to a frame parser whose state survives across calls, so a
     * frame split over several chunks is still assembled. Two consecutive FE bytes start a frame;
     * bytes are then copied until two consecutive FD, the first of which has already been stored,
     * so dest ends FD FD and recpos is its length. Returns true only when the checksum passes and
     * dest[2] equals checkMath; dest must be big enough for the longest frame.
     */
    public boolean dispatchMsg(byte[] re, byte[] dest, byte checkMath) {
        byte temp;
        for (int i = 0; i < re.length; i++) {
            Log.e(TAG, "dispatchMsg: " + i + ", " + dealflag);
            temp = re[i];
            if (dealflag == 0) {
                if ((temp == (byte) 0xFE) && (lastbyte == temp)) {
                    dealflag = 1;
                    dest[0] = (byte) 0xFE;
                    dest[1] = (byte) 0xFE;
                    recpos = 2;
                }
            } else {
                if ((temp == (byte) 0xFD) && (lastbyte == temp)) {
                    dealflag = 0;
                    dest[recpos++] = (byte) 0xFD;
                    if (CheckSumForOneMsg(dest, recpos)) {
                        if (dest[2] == checkMath) {

                            return true;
                        } else {
                            Log.e(TAG, "dispatchMsg: cmd check failed!");
                            return false;
                        }
                    } else {
                        Log.e(TAG, "dispatchMsg: CheckSumForOneMsg failed!");
                        return false;
                    }
                } else {
                    dest[recpos] = temp;
                    recpos += 1;
                }
            }
            lastbyte = temp;
        }
        return false;
    }
    /**
     * Adds bytes 2 to len-4 in byte arithmetic and compares with the checksum at len-3, a sum of
     * FD being stored as 0. Example: FE FE B3 00 B3 FD FD has len 7, and the sum over indexes 2
     * and 3 is B3, matching index 4.
     */
    boolean CheckSumForOneMsg(byte[] dataBuffer, int len) {
        boolean ret = false;
        byte sum = (byte) 0x00;
        byte sumcali = sum;
        int startPos = 2;
        int endPos = len - 3;
        for (int i = startPos; i < endPos; i++) {
            sum += dataBuffer[i];
        }
        if (sum == (byte) 0xFD) {
            sumcali = (byte) 0x00;
        } else {
            sumcali = sum;
        }
        if (sumcali == dataBuffer[endPos]) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }
    public static final char[] HEXDIGITS = "0123456789abcdef".toCharArray();
    /**
     * Prints each byte as two lowercase hex digits, comma separated, for logs: {0x0A, 0xFF} gives
     * [0a,ff]. The final comma is cut off by substring; null gives [].
     */
    public static String toHexString(byte[] digest) {
        if (null == digest) {
            return "[]";
        } else {
            StringBuilder buffer = new StringBuilder(3 * digest.length);
            buffer.append("[");
            for (byte element : digest) {
                buffer.append(HEXDIGITS[(element & 255) >> 4]).append(HEXDIGITS[element & 15]).append(',');
            }
            String result = buffer.substring(0, buffer.length() - 1);
            return result + "]";
        }
    }
    /**
     * Wraps one block in an A3 frame and sends it with up to three tries of about 5 s each. Each
     * FE or FD in the payload is followed by an A5 escape byte, so a 270-byte block can grow to
     * 540 bytes plus 3 header, 1 checksum and 2 trailer bytes, which fits the 600-byte buffer.
     */
    private boolean WriteFlash(byte[] atpByte) {
        byte[] buffer = new byte[600];
        buffer[0] = (byte) 0xFE;
        buffer[1] = (byte) 0xFE;
        buffer[2] = (byte) 0xA3;
        int changepos = 3;
        int size = 0;
        byte cmd;
        for (size = 0; size < atpByte.length; size++) {
            buffer[changepos] = atpByte[size];
            if ((atpByte[size] == (byte) 0xFE) || (atpByte[size] == (byte) 0xFD)) {
                buffer[changepos + 1] = (byte) 0xA5;
                changepos++;
            }
            changepos++;
        }
        // The checksum covers the command and the escaped payload, indexes 2 to changepos-1; on
        // the non-PIC path either marker value becomes 0 so it cannot be taken for a frame edge.
        buffer[changepos] = BootloaderMethod.CalcSumCali(buffer, 2, changepos - 1);

        if (isPicBootloader()) {
            if (buffer[changepos] == (byte) 0xFD) {
                buffer[changepos] = (byte) 0x00;
            }
        } else {
            if ((buffer[changepos] == (byte) 0xFD) || (buffer[changepos] == (byte) 0xFE)) {
                buffer[changepos] = (byte) 0x00;
            }
        }

        buffer[changepos + 1] = (byte) 0xFD;
        buffer[changepos + 2] = (byte) 0xFD;

        int tryTimes = 3;
        boolean ackflag = false;
        cmd = (byte) 0xB3;
        while (--tryTimes >= 0) {
            // Only the filled changepos+3 bytes are sent: header, payload, checksum and FD FD.
            setParam(3, buffer, 0, changepos + 3);
            Log.i(TAG, "WriteFlash have done one msg,wait for answer! tryTimes " + tryTimes);
            ackflag = readRecv(5000, cmd);
            if (ackflag) {
                break;
            }
        }
        if (!ackflag) {
            return false;
        }
        Log.i("BootLoader", "WriteFlash have done one msg,ackflag:" + ackflag);

        if (ackflag) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Sends src in 256-byte blocks; maxblock rounds up, e.g. 600 bytes give (600+255)/256 = 3.
     * Each block goes into a 270-byte buffer pre-filled with 0xFF, data at indexes 2 to 257, and
     * the whole buffer, including its 12 trailing 0xFF bytes, is passed to WriteFlash. Any failed
     * block stops the upload with false.
     */
    public boolean SendHexFile(byte[] src,  Handler mHandler) {
        // 2字节块号/地址 + 256字节数据，其余填充0xff
        byte[] buffer = new byte[270];
        int maxblock = (src.length + 255) / 256;
        int offset = 0;
        int blocks = 0;
        int lastper=0;
        while (offset < src.length) {

            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = (byte) 0xff;
            }
            if ((offset + 256) < src.length) {
                System.arraycopy(src, offset, buffer, 2, 256);
            } else {
                System.arraycopy(src, offset, buffer, 2, src.length - offset);
            }
            // Blocks that are all 0xFF are skipped but offset still advances; since blocks counts
            // only sent blocks, the non-PIC block number in bytes 0 and 1 (low, high) is the count
            // of blocks sent before this one.
            if (CheckDataValid(buffer, 258)) {
                if (isPicBootloader()) {
                    buffer[0] = (byte) (offset % 256);
                    buffer[1] = (byte) (offset / 256);
                } else {
                    buffer[0] = (byte) (blocks % 256);
                    buffer[1] = (byte) (blocks / 256);
                }
                boolean ret = WriteFlash(buffer);
                blocks++;
                if (!ret) {
                    return false;
                }
                // Progress runs from 15 towards 95: with maxblock 4, after the first block per =
                // 15 + 80/4 = 35. An empty message whose what is the percentage goes to the
                // passed-in handler only when per has risen by at least 1.
                int per = 15 + blocks * 80 / maxblock;
                if (lastper + 1 <= per) {
                    lastper = per;
                    mHandler.sendEmptyMessage(per);
                }
            }
            offset += 256;
        }
        return true;
    }
    /**
     * True as soon as any byte from index 2 to len-1 differs from 0xFF; SendHexFile passes 258 so
     * only the copied data area is checked.
     */
    private boolean CheckDataValid(byte[] datain, int len) {
        for (int i = 2; i < len; i++) {
            if (datain[i] != (byte) 0xff) {
                return true;
            }
        }
        return false;
    }
}
