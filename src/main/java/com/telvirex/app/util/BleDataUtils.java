/*
 * Holds the shared static state and protocol logic for exchanging frames with the connected device
 * over BLE, or relaying them through MqttBmsManager when it is master. init() starts a polling
 * thread that sends read requests from one of three command tables, chosen by paramSel and indexed
 * by paramIndex. parseData() reassembles incoming packets into mRecFrame and routes each frame by
 * the range paramIndex is in: reads, settings, upgrade, boot, log sharing, parameter import or
 * export, or slave-address discovery. It then decodes through BMSDataClass and moves paramIndex
 * on. Below SET_PARA_OFFSET, paramIndex is a table position; above it, it marks the operation in
 * progress.
 */
package com.telvirex.app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.telvirex.R;
import com.telvirex.app.MqttBmsManager;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.PacketCaptureActivity;
import com.telvirex.app.activity.ParameterImportAndExportActivity;
import com.telvirex.app.bean.CmdParamBean;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.fragment.ServiceFragment_new;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member except write_SGW_HWCongfig is static, so all fields here are one process-wide state
 * that the polling thread, the BLE receive path and UI screens read and write directly.
 */
public class BleDataUtils {
    private static  String TAG = "BleDataUtils";

    /**
     * parseData tests paramIndex against these offsets in a fixed order: import (65001–69999),
     * export (60001–64999), OM upgrade (50001–59999), log sharing (40001–49999), exactly
     * BOOT_PARA_OFFSET, then anything above UPDATE_PARA_OFFSET. For example 30001 is not equal to
     * 30000, so it lands in the upgrade branch.
     */
    public static final int UPDATE_PARA_OFFSET = 20000; // 升级APP
    public static final int SET_PARA_OFFSET = 10000; // 下位机设置参数
    public static final int LOG_PARA_OFFSET = 40000; // 日志分享
    public static final int UPDATEOM_PARA_OFFSET = 50000; // 施肥机升级APP
    public static final int PARAMIO_PARA_OFFSET = 60000; // 参数导出
    public static final int PARAMIOSET_PARA_OFFSET = 65000; // 参数导入
    /**
     * Only the exact value 30000 selects the boot branch in parseData; write_SGW_HWCongfig uses
     * 30001, which is handled by the general upgrade branch instead.
     */
    public static final int BOOT_PARA_OFFSET = 30000;
    /**
     * Above this value the poller sends getSACMD every 200 ms, and parseData treats a 7-byte
     * packet as a slave-address reply for handleSAMsg.
     */
    public static final int SA_PARA_OFFSET = 70000; // 参数导入导出时
    /**
     * Filled together with yjbbh from a 9-byte reply starting 0xFA 0x06 while appflag is 4; bytes
     * 2..4 are joined with dots, so bytes 1, 2, 3 give "1.2.3".
     */
    public static String rjbbh; // 软件版本号
    public static String yjbbh; // 硬件版本号



    /**
     * Request tables, filled only by paramSetting. Each CmdParamBean pairs a prebuilt request
     * frame with an id, start address and register count; the poller sends entry paramIndex of the
     * table picked by paramSel.
     */
    private static List<CmdParamBean> paramA = new ArrayList<>();
    private static List<CmdParamBean> paramB = new ArrayList<>();
    private static List<CmdParamBean> paramC = new ArrayList<>();
    /**
     * Holds only the address-63 length-4 version query. parseData uses its address and length to
     * decode the reply at paramIndex 0, whatever paramSel currently is.
     */
    private static List<CmdParamBean> param0 = new ArrayList<>();

    /**
     * Writers are the polling thread (reset after a long stall), parseData (advance, wrap, mode
     * changes), paramSetting, resetParamIndex, resetParamSel and write_SGW_HWCongfig; readers
     * compare it against the offsets above.
     */
    public static int paramIndex = 0; // 当前正在获取的item的index

    /**
     * Set from DecodingMobusVer when the index-0 reply arrives; both the poller and parseData
     * treat 0 as paramA, 2 as paramC, and any other value as paramB.
     */
    public static int paramSel = 0; // 当前选择的获取数据类型  0A类型1，1->B类型2，2->C类型3

    /**
     * Reset to 0 whenever the active table wraps back to index 0 after its last entry.
     */
    private static int selFish = 0;
    public static List<CmdParamBean> settingParam = new ArrayList<>();
    public static boolean uptest = false;



    public enum APPUPCLASS {
        TELVIREX,NOLOGYYBMS,YOUJUYYBMS,AdvantexTELVIREX
    };
    public static boolean chuchaizy = false;
    public static APPUPCLASS appuptype = APPUPCLASS.TELVIREX;
    /**
     * When true, the next write acknowledgement (function byte 0x11) outside calibration makes
     * parseData send the address-1600 set request from geticdata, restart polling at 0 and clear
     * this flag.
     */
    public static boolean hwbms_isunkill = false;
    public static boolean construction_date = false;
    /// 开始电流标定的流程时获取电流步骤计数器,范围0-5，每完成一步加１
    public static int one_cur_step_cnt = -1;
    public static int shunt_num = -1;
    public static int shunt_Resis = -1;
    public static int rated_current = -1;
    /// 电流标定 成功为true 错误为false
    public static boolean one_cur_step_success = true;

    /// logtimeout
    public static boolean log_timeout = false;

    /// 上一包是否已收到回复
    public static boolean paramRcvFlg = true;

    // --------------------------------------------------------- 一键录入逻辑
    /// 一键录入标识 0:默认状态,1:开始一键录入,2:一键录入进展中,3一键录入成功,-1:一件录入失败,开始跳转检测界面
    public static int oneclickin = 0;
    public static int tmponeclickin = 0;
    public static int tmp_fault_in = 0;
    public static int tmp_fault_button = 0;

    public static int oneclickjd = 0;
    public static int oneclick = -1;
    public static int import_index = 0;
    public static Status import_state = Status.PENDING;
    public static  Status import_success = Status.PENDING;


    public static int setflag = 0;
    public static boolean oneclick_sj = false;
    /**
     * Built by parseData from bytes 3 and 4 of a write acknowledgement, byte 4 being the high
     * byte.
     */
    public static int oneclick_addr = 0;
    public static double oneclick_rap = 0;
    public static double oneclick_ov = 0;
    public static double oneclick_ocdsg = 0;
    public static double oneclick_utchg = 0;
    public static float oneclick_dljz = 0f;

    public static double oneclick_dclx = 0;
    public static double oneclick_xysz = 0;
    public static double oneclick_cssz = 0;
    public static double oneclick_ycyh = 0;


    // --------------------------------------------------------- 一键录入逻辑END


    // 版型4 需要先进入boot模式，检查设置模式回复，当断开连接,重置此参数。
    // 0x82 传输模式
    // 0x81 写数据模式
    // 0x80 验证模式
    public static int inBootModeReceivedCmd = -1;
    // 0 启动密钥验证模式
    // 1 启动数据传输模式
    // 2 启动写数据模式
    // 3 Flash写操作成功
    // 4 Flash写操作失败
    // 5 启动检查回退模式
    // 6 已经在回退消息中
    public static boolean inParamSet = false;
    /**
     * Set together with inBootModeReceivedCmd from byte 3 of a complete upgrade-range frame,
     * meaning at least 7 bytes and ending in 0xFD 0xFD.
     */
    public static int inBootModeReceivedResult = -1;
    // 版型4 需要进入日志分享模式，获取运行日志。
    public static boolean inLogSharingReceivedResult = false;
    /**
     * Cleared at the start of every OM-range reply and set only when that reply meets the check
     * for the current step; see the OM branch of parseData.
     */
    public static boolean inOmModeReceivedCmd = false;
    public static boolean inOmModeReceivedResult = false;
    public static long mBleSendCnt = 0; // Ble 包发送计数，用于计算丢包率
    /**
     * Incremented once per non-20-byte packet (and in the appflag 4 and SA paths); intermediate
     * 20-byte chunks are not counted.
     */
    public static long mBleReadCnt = 0;
    public static long sendcnt = 0;
    public static long readcnt = 0;

    /**
     * Receives bytes 2..7 of a 9-byte 0xFA 0x04 reply while appflag is 4.
     */
    public static byte[] blue_name = new byte[6];
    public static boolean bunt_mac = false;
    public static boolean bunt_mac_sm = false;
    public static boolean bunt_mac_hq = false;
    public static boolean sendbin = true;
    public static int positionqh = 101;
    /**
     * Default preferences, read again for "appflag" on each polling pass and each received packet,
     * so a change of that value takes effect without restarting the thread.
     */
    static SharedPreferences sharedPreferences;

    /**
     * Grows by one completed log frame at a time; the whole list is handed to
     * ServiceFragment_new.getBleMsgListLog after each addition.
     */
    public static List logListTemp = new ArrayList();
    public static byte[] byteLogData = null;
    /**
     * Accumulates export frames until their combined length reaches 516 bytes; emptied whenever
     * the joined data, once longer than 3 bytes, does not start with saAdd followed by 0x11.
     */
    public static List paramListTemp = new ArrayList();

    /**
     * Fixed 8-byte request built in the static block; sent repeatedly by the poller above
     * SA_PARA_OFFSET and also used as the last paramB entry.
     */
    private static byte[] getSACMD = new byte[8];   // A模式参数导入导出是需要从机地址
    /**
     * Replaced by handleSAMsg with the address found in a reply, and set back to 1 when appflag is
     * 5; the export branch checks the first byte of collected data against it.
     */
    public static byte saAdd = (byte)0x01; // 参数导入导出时获取的从机地址，默认为0x01

    public static volatile boolean Specialflag = false;  //用于标识用户正在手动抓包，以避免此时下位机参数轮询，两种操作同时进行
    /**
     * While true the poller sends nothing, parseData posts a "1"/"1" event for every received
     * frame, and set replies are not decoded.
     */
    public static volatile boolean capture_packageflag = false;
    /**
     * Overwritten by every write method with the text form of the packet it is about to send.
     */
    public static String SendCapture_packageData;
    /**
     * The last reassembled frame, as raw characters when PacketCaptureActivity.data_format is 0,
     * otherwise as the formatted text.
     */
    public static String capture_packageDataView;
    /**
     * Copy of the last complete upgrade-range frame whose command byte (byte 2) is 0xB7.
     */
    public static byte[] cfgHw;
    public static byte[] importPa;

    public static boolean Prompt_upgrade_popup_done = false; // 升级弹窗提示是否已完成
    public static boolean upgrade_fail_flag = false; // 人为手动升级失败或者未升级完成标志。
    /**
     * Cleared by the poller each time it sends in appflag 4 mode.
     */
    public static boolean upappflg_diy = true;
    public static boolean O2_upgrade_fail_flag=false;
    public static boolean O2_upgrade_confirm=false;
    public static boolean doubleside_upgrade_fail_flag=false; // 双面版主机APP人为手动升级失败或者未升级完成标志
    public static boolean doubleside_upgrade_confirm=false; // 双面版主机APP自动升级完成标志

    public static boolean om_upgrade_fail_flag = false; // 施肥机APP人为手动升级失败或者未升级完成标志
    public static boolean om_upgrade_confirm = false; // 施肥机APP自动升级完成标志

    /**
     * Expected image CRC and length; parseData compares them with the values echoed back at
     * paramIndex 50002.
     */
    public static long omUpsnedcrc = 0;
    public static long omUpsnedlen = 0;
    public static int snebincrn;

    /**
     * Cached "appflag" preference. 4 switches both the poller and parseData to a separate
     * short-frame exchange, 5 makes any packet in SA mode reset saAdd to 1, and 1 combined with a
     * software version of at least 200 lengthens the reply wait.
     */
    static int appflag = 0;
    static {

        // Runs on first use of the class, so MyApplication.getContext() must already be usable,
        // because the preferences are loaded here as well.
        getSACMD[0] =  (byte)0;
        getSACMD[1] =  (byte)3;
        getSACMD[2] =  (byte)0;
        getSACMD[3] =  (byte)0;
        getSACMD[4] =  (byte)0;
        getSACMD[5] =  (byte)1;
        getSACMD[6] =  (byte)0x85;
        getSACMD[7] =  (byte)0xDB;
        // Kept in a static field so the polling thread and parseData can reread "appflag" without
        // looking the preferences up again.
        sharedPreferences =       PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        appflag = sharedPreferences.getInt("appflag",0);

    }

    /**
     * Starts the single polling thread if bleThreadFlag is still 0. Each pass rereads appflag,
     * then acts on a snapshot of paramIndex: mode 4 sends two empty writes 100 ms apart about once
     * a second, SA mode sends getSACMD, other modes above SET_PARA_OFFSET only sleep, and read
     * mode sends the current table entry once the previous one has been answered or has waited
     * long enough.
     */
    public static void init(){

        LocalLog.write(TAG,"");

        if(bleThreadFlag ==0) {

            new Thread(() -> {
                // Set from inside the new thread, after which later init() calls see it as
                // running.
                bleThreadFlag = 1;
                Prompt_upgrade_popup_done = false;
                int lastParamIndex = 0;
                int cnt = 0;
                int sendCnt = 0;
                while (true) {
                    // Sends nothing at all while a manual capture is running or while MQTT relay
                    // mode is active.
                    if (capture_packageflag || Specialflag|| MqttBmsManager.MqttMasterFlag) {
                        continue;
                    }
                    int curIndex; // 本轮使用的参数下标
                    try {
                        appflag = sharedPreferences.getInt("appflag",0);
                        // In mode 4 the device gets empty packets only, about 1.1 s apart per
                        // pair, and table polling is skipped entirely.
                        if(appflag == 4){
                            Thread.sleep(1000);
                            upappflg_diy =false;
                            writeParam(new byte[]{});

                            Thread.sleep(100);
                            writeParam(new byte[]{});
                            continue;
                        }

                        // Takes one snapshot so the range checks and the table lookup use the same
                        // value even if parseData changes paramIndex in between.
                        curIndex = paramIndex;
                        // Checked from the highest range down, so 65001 (import) stops at the
                        // 50000 test and 30001 at the 20000 test; in each case the thread only
                        // sleeps 200 ms.
                        if (curIndex > 70000) {

                            writeParam(getSACMD);
                            Thread.sleep(200);
                            continue;

                        }else if (curIndex > 50000) {
                            Thread.sleep(200);
                            continue;
                        }else if (curIndex > 20000) {
                            Thread.sleep(200);
                            continue;
                        } else if (curIndex > 10000) {
                            // 写数据 状态监听
                            Thread.sleep(200);
                            continue;
                        }
                        // 长时间停留在同一个下标则从头重新获取
                        if (lastParamIndex == curIndex) {
                            cnt++;
                            if(cnt>5000){
                                paramIndex = 0;
                                cnt = 0;
                            }
                        } else {
                            cnt = 0;
                        }
                    } catch (Exception e) {
                        LocalLog.write(TAG, e.getMessage());
                        continue;
                    }
                    // 逐条获取数据
                    if (curIndex < SET_PARA_OFFSET) {
                        try {
                            // After a send sendCnt is 0, so the thread waits on six passes
                            // (sendCnt 0..5), 200 ms each or 1500 ms each for a version-200+
                            // device in appflag 1, before sending the same entry again, for 1.2 s
                            // or 9 s in total.
                            if(paramRcvFlg == false && sendCnt <= 5) {
                                // 未收到回复时先等待, 最多等待5次后重新发送
                                int soft_version = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF;
                                appflag = sharedPreferences.getInt("appflag", 0);
                                if(appflag == 1 && soft_version >= 200){
                                    Thread.sleep(1500);
                                }else{
                                    Thread.sleep(200);
                                }
                                sendCnt++;
                            } else {
                                // If the tables have not been filled by paramSetting yet, or the
                                // index is past the end, get throws and the catch below logs it
                                // and sleeps 200 ms before the next pass.
                                if (paramSel == 0) {
                                    writeParam(paramA.get(curIndex).getParam());
                                } else if (2 == paramSel) {
                                    writeParam(paramC.get(curIndex).getParam());
                                } else {
                                    writeParam(paramB.get(curIndex).getParam());
                                }
                                // Marks the request as outstanding; parseData sets it back to true
                                // when a reply is handled.
                                paramRcvFlg = false;
                                sendCnt = 0;
                            }
                        } catch (Exception e) {
                            LocalLog.write(TAG, e.getMessage());
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                    lastParamIndex = curIndex;
                }
            }).start();
        }

    }

    /**
     * Stays 0 until the polling thread has started; init() checks it to avoid starting another
     * loop.
     */
    public static int bleThreadFlag = 0;

    public static LineData chargeCharData = new LineData();
    public static LineData powerCharData = new LineData();

    public static long mBleStartTime = 0L;

    /**
     * Constructed with 1800 (30 × 60) as its size argument, the same as mPowerDataList.
     */
    public static  LimitedList<Entry> mChargeDataList = new LimitedList<>( 30 * 60);
    public static  LimitedList<Entry> mPowerDataList = new LimitedList<>( 30 * 60);

    /**
     * Sends one command. In MQTT master mode it is published and nothing else happens. Otherwise,
     * if BLE is connected, the packet is counted, logged and written to the service and
     * characteristic UUIDs held by MyApplication. Payloads over 20 bytes go out as consecutive
     * 20-byte pieces, so 45 bytes become 20, 20 and 5. The caller's thread blocks for the pauses
     * between pieces.
     */
    public static void writeParam(byte[] send_dat) {

        // Returns before any counter or capture text is touched, so MQTT traffic is not included
        // in the BLE send statistics.
        if(MqttBmsManager.MqttMasterFlag){
            MqttBmsManager.publishBmsParam(send_dat);
            return;
        }

        // A write while disconnected is dropped after logging and is not counted.
        if(!MyApplication.mBleConnectedState){
            LocalLog.write(TAG," will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }

        ++mBleSendCnt;
        ++sendcnt;
        // Posted for every BLE send attempt, before the packet is formatted and written.
        EventBus.getDefault().post(new MessageEvent( "0x15", "bledatawrite"));
        StringBuilder outputLengh = new StringBuilder(send_dat.length);

        outputLengh.append(" Length:" + String.format(Locale.getDefault(), "", send_dat.length) + "");

        for (byte aSend_dat : send_dat) {
            outputLengh.append(String.format("", aSend_dat));
        }
        
        SendCapture_packageData = outputLengh.toString();

        LocalLog.write(TAG,"paramIndex is:" + paramIndex + ",Want WriteDataToBle:" + outputLengh.toString());
        // Counted even if the MAC is null or the status check below fails and nothing is written.
        BMSDataClass.mSendCmdCnt++;
        if(MyApplication.mBluetoothDeviceMAC!=null) {
            // Writes happen only when MyApplication reports status 2 for the stored device MAC.
            if (2 == MyApplication.getConnectStatus(MyApplication.mBluetoothDeviceMAC)) {
                Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send_dat));
                if (send_dat.length <= 20) {
                    MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID, send_dat);
                } else {
                    // 以20字节分包发送
                    int index = 0;
                    // index marks the next unsent byte. The remainder is copied so its length
                    // shows whether this is the last piece; full pieces are taken straight from
                    // send_dat.
                    do {
                        byte[] send_len = new byte[send_dat.length - index];
                        System.arraycopy(send_dat, index, send_len, 0, send_dat.length - index);
                        byte[] send1;
                        if (send_len.length <= 20) {
                            send1 = new byte[send_len.length];
                            System.arraycopy(send_len, 0, send1, 0, send1.length);
                            index += send1.length;
                        } else {
                            send1 = new byte[20];
                            System.arraycopy(send_dat, index, send1, 0, send1.length);
                            index += send1.length;
                        }
                        Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send1));
                        MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID, send1);

                        try {
                            // The 20 ms pause follows every piece, including the last, so a
                            // 100-byte payload (five pieces) blocks the caller for at least 100
                            // ms.
                            Thread.sleep(20);
                        } catch (Exception e) {
                            LocalLog.write(TAG, "sleep exception: " + e.getMessage());
                        }
                    } while (index < send_dat.length);
                }
            }
        }

    }

    /**
     * Lays out a hardware configuration block in BMSDataClass.congfigList at fixed byte offsets.
     * It takes values from HWTableDataStruct, the current time, the product code and the cell
     * count. A background thread then enters the bootloader, writes the block and rolls the MCU
     * back. paramIndex is set to 30001 while this runs and to 70001 afterwards.
     */
    public void write_SGW_HWCongfig(String prTypeName,byte cellnum) {
        System.out.println("");
        System.out.println("xyz ++ prTypeName " + prTypeName);
        System.out.println("xyz ++ cellnum "+cellnum);

        BMSDataClass.valAddByte(BMSDataClass.congfigList ,(short) 0,(short) 4,
                (long) BMSDataClass.HWTableDataStruct.getValue("magic")); // 00-3 魔术字节
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 4,(short) 4,
                (long) BMSDataClass.HWTableDataStruct.getValue("")); // 00-3 秒数表示的生产日期时间
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 8,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("new1")); // 00-3 版本号1.从1开始
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 9,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("new2")); // 00-3 版本号2.从1开始
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 10,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("prBatch")); // 00-3 生产批次号
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 11,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("testerID")); // 00-3 测试人员ID，预留
        //时间戳
        long backupTimeSecond = System.currentTimeMillis() / 1000;   //备份时间戳
        // 通过位移运算,把备份时间戳的字节顺序反转
        long time = (backupTimeSecond & 0xFF000000) >>> 24
                | (backupTimeSecond & 0x000000FF) <<24
                | (backupTimeSecond & 0x0000FF00) <<8
                | (backupTimeSecond & 0x00FF0000) >>8;
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 12,(short) 4,
                time); // 00-3 测试时间，下位机收集到的当前时刻时间

        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 16,(short) 26,
                (String) BMSDataClass.HWTableDataStruct.getValue("hwTypeName")); // 00-3 产品类别名称
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 42,(short) 36,prTypeName); // 00-3 生产编码
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 78,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("")); // 00-3 预留
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 79,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("testerID")); // 00-3 测试员ID，预留

        // Year, month and day are taken from the device's current calendar, independently of the
        // 4-byte timestamp written above.
        Calendar calendar = Calendar.getInstance();
        // The year is stored as a 2-byte short at offset 80; month and day take one byte each.
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 80,(short) 2,
                (short)calendar.get(Calendar.YEAR));      // 00-1 测试时间年

        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 82,(short) 1,
                (byte) (calendar.get(Calendar.MONTH)+1)); // 00-1 测试时间月（月份要加1）

        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 83,(short) 1,
                (byte) calendar.get(Calendar.DATE));      // 00-1 测试时间日

        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 84,(short) 2,
                (short) BMSDataClass.HWTableDataStruct.getValue("maxCurt")); // 00-1 适用母排的最大通流电流上限
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 87,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("switchSerial"));
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 88,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("")); // 00-1 预留
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 89,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("highBqType")); // 00-1 特高压型号定义
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 90,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("mosTempNum")); // 00-1 PCB电池包内部温度数量
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 91,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("balanceTempNum")); // 00-1 被动均衡温度数量
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 92,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("batTempNum")); // 00-1 PCB电池包外部温度数量
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 93,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("shuntNum")); // 00-1  分流器数量
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 94,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("shuntResis")); // 00-1  分流器电阻
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 95,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("rs485Proto")); // 00-1  485选择
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 96,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("canProto")); // 00-1  Can选择
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 97,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("ttlProto")); // 00-1  TTL协议选择
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 98,(short) 1,
                (byte) BMSDataClass.HWTableDataStruct.getValue("lteProto"));
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 99,(short) 1,(byte) cellnum); // 00-1  串联电池数量
        // The same cell count is stored at both offset 99 and offset 100.
        BMSDataClass.valAddByte(BMSDataClass.congfigList,(short) 100,(short) 1,(byte) cellnum);

        BootLoader loader = new BootLoader();
        // Set before the thread starts so the poller stops sending table reads (30001 is above
        // 20000) and replies reach the upgrade branch of parseData.
        paramIndex = 30001;

        // The fixed 200 ms and 2000 ms pauses separate the bootloader steps. If any step throws,
        // the error is logged and paramIndex stays at 30001.
        new Thread(() -> {
            try {
                loader.enterBootLoader();
                Thread.sleep(200);

                if (loader.writeHwCfg(BMSDataClass.congfigList)) {
                    System.out.println(("Length:writeHwCfg"));
                }
                Thread.sleep(2000);
                loader.roolBackMCU();
                Thread.sleep(2000);
                // Moves into slave-address discovery; once a valid reply arrives, handleSAMsg and
                // paramSetting rebuild the tables and return paramIndex to 0.
                paramIndex = 70001;
            } catch (Exception e) {
                LocalLog.write(TAG, e.getMessage());
            }
        }).start();

    }





    /**
     * Builds the same length-plus-bytes text that writeParam logs, without sending anything or
     * changing any state.
     */
    public static String  print_bytearray( byte[] send_dat ) {
        StringBuilder outputLengh = new StringBuilder(send_dat.length);
        outputLengh.append(" Length:" + String.format(Locale.getDefault(), "", send_dat.length) + "");
        for (byte aSend_dat : send_dat) {
            outputLengh.append(String.format("", aSend_dat));
        }
        return outputLengh.toString();
    }

    // 以20字节分包发送
    public static void writeParam_omupdata(byte[] send_dat) {

        // Same BLE connection check, counters, capture text and 20-byte splitting as writeParam,
        // with a timestamp added to the log line. There is no MQTT routing and no write event. The
        // service and characteristic UUIDs are parsed from string literals on every write.
        if(!MyApplication.mBleConnectedState){
            LocalLog.write(TAG," will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        ++mBleSendCnt;
        ++sendcnt;
        StringBuilder outputLengh = new StringBuilder(send_dat.length);
        outputLengh.append(" Length:" + String.format(Locale.getDefault(), "", send_dat.length) + "");
        for (byte aSend_dat : send_dat) {
            outputLengh.append(String.format("", aSend_dat));
        }
        SendCapture_packageData = outputLengh.toString();
        //时间戳
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat((""), Locale.getDefault());
        String d = format.format(new Date(time));

        LocalLog.write(TAG, d + ":paramIndex is:" + paramIndex + ",Want WriteDataToBle:" + outputLengh.toString());

        BMSDataClass.mSendCmdCnt++;
        if(MyApplication.mBluetoothDeviceMAC!=null) {
            if (2 == MyApplication.getConnectStatus(MyApplication.mBluetoothDeviceMAC)) {
                Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send_dat));

                // Short packets go out whole; longer ones go through the same remainder-and-index
                // loop as writeParam, with 20 ms between pieces.
                if(send_dat.length<=20) {
                    UUID  uuid_com = UUID.fromString("");
                    UUID  uuid_tx  = UUID.fromString("");
                    MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, uuid_com, uuid_tx, send_dat);
                }else{
                    int  i=0;
                    do {
                        byte[] tmp = new byte[send_dat.length - i];
                        System.arraycopy(send_dat, i, tmp, 0, send_dat.length - i);
                        byte[] send1;
                        if (tmp.length <= 20) {
                            send1 = new byte[tmp.length];
                            System.arraycopy(tmp, 0, send1, 0, send1.length);
                            i = i + send1.length;
                        } else {
                            send1 = new byte[20];
                            System.arraycopy(send_dat, i, send1, 0, send1.length);
                            i = i + send1.length;
                        }

                        Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send1));
                        UUID  uuid_com = UUID.fromString("");
                        UUID  uuid_tx  = UUID.fromString("");
                        MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, uuid_com, uuid_tx, send1);

                        try {
                            Thread.sleep(20);
                        } catch (Exception e) {
                            LocalLog.write(TAG, "sleep exception: " + e.getMessage());
                        }
                    }while (i< send_dat.length);
                }

            }
        }


    }




    // 以20字节分包发送
    public static void writeParam_omupdata_20(byte[] send_dat) {

        // Identical to writeParam_omupdata except that the pause between 20-byte pieces is 10 ms,
        // which halves the blocking time for large payloads.
        if(!MyApplication.mBleConnectedState){
            LocalLog.write(TAG," will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        ++mBleSendCnt;
        ++sendcnt;
        StringBuilder outputLengh = new StringBuilder(send_dat.length);
        outputLengh.append(" Length:" + String.format(Locale.getDefault(), "", send_dat.length) + "");
        for (byte aSend_dat : send_dat) {
            outputLengh.append(String.format("", aSend_dat));
        }
        SendCapture_packageData = outputLengh.toString();
        //时间戳
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat((""), Locale.getDefault());
        String d = format.format(new Date(time));

        LocalLog.write(TAG, d + ":paramIndex is:" + paramIndex + ",Want WriteDataToBle:" + outputLengh.toString());

        BMSDataClass.mSendCmdCnt++;
        if(MyApplication.mBluetoothDeviceMAC!=null) {
            if (2 == MyApplication.getConnectStatus(MyApplication.mBluetoothDeviceMAC)) {
                Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send_dat));

                if(send_dat.length<=20) {
                    UUID  uuid_com = UUID.fromString("");
                    UUID  uuid_tx  = UUID.fromString("");
                    MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, uuid_com, uuid_tx, send_dat);
                }else{
                    int  i=0;
                    do {
                        byte[] tmp = new byte[send_dat.length - i];
                        System.arraycopy(send_dat, i, tmp, 0, send_dat.length - i);
                        byte[] send1;
                        if (tmp.length <= 20) {
                            send1 = new byte[tmp.length];
                            System.arraycopy(tmp, 0, send1, 0, send1.length);
                            i = i + send1.length;
                        } else {
                            send1 = new byte[20];
                            System.arraycopy(send_dat, i, send1, 0, send1.length);
                            i = i + send1.length;
                        }

                        Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send1));
                        UUID  uuid_com = UUID.fromString("");
                        UUID  uuid_tx  = UUID.fromString("");
                        MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, uuid_com, uuid_tx, send1);

                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            LocalLog.write(TAG, "sleep exception: " + e.getMessage());
                        }
                    }while (i< send_dat.length);
                }

            }
        }


    }




    /**
     * Like writeParam_omupdata but never splits the data: the whole array goes to
     * writeCharacteristic in one call, whatever its length.
     */
    public static void writeParam_omupdata2(byte[] send_dat) {

        if(!MyApplication.mBleConnectedState){
            LocalLog.write(TAG," will write data , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        ++mBleSendCnt;
        ++sendcnt;
        StringBuilder outputLengh = new StringBuilder(send_dat.length);
        outputLengh.append(" Length:" + String.format(Locale.getDefault(), "", send_dat.length) + "");
        for (byte aSend_dat : send_dat) {
            outputLengh.append(String.format("", aSend_dat));
        }
        SendCapture_packageData = outputLengh.toString();
        //时间戳
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat((""), Locale.getDefault());
        String d = format.format(new Date(time));

        LocalLog.write(TAG, d + ":paramIndex is:" + paramIndex + ",Want WriteDataToBle:" + outputLengh.toString());

        BMSDataClass.mSendCmdCnt++;
        if(MyApplication.mBluetoothDeviceMAC!=null) {
            if (2 == MyApplication.getConnectStatus(MyApplication.mBluetoothDeviceMAC)) {
                Log.d(TAG, "writeParam: content: " + BootLoader.toHexString(send_dat));

                UUID  uuid_com = UUID.fromString("");
                UUID  uuid_tx  = UUID.fromString("");
                MyApplication.writeCharacteristic(MyApplication.mBluetoothDeviceMAC, uuid_com, uuid_tx, send_dat);



            }
        }


    }

    /**
     * Set request for address 1600 with an empty payload, sent when hwbms_isunkill is true.
     */
    private static byte[] geticdata() {
        return BMSDataClass.CodingSetDataMsg((short) 1600, new byte[]{});
    }


    /**
     * A null array is logged as "<tag> = null"; otherwise the length and the hex dump are logged
     * as two separate lines.
     */
    public static void printBytes(String tag, byte[] data) {
        if (data == null) {
            Log.d(TAG, tag + " = null");
            return;
        }

        Log.d(TAG, tag + "" + data.length);
        Log.d(TAG, tag + "" + BootLoader.toHexString(data));
    }
    /**
     * 解析收到的数据
     */
    public static void parseData(byte[] curData) {

        // Called for each received BLE packet. It handles the appflag 4 and slave-address cases
        // first, then joins 20-byte packets into mRecFrame until a shorter one completes the
        // frame. Next it serves capture view, calibration and one-click acknowledgements, and
        // finally routes the frame by paramIndex range. Each branch that consumes the frame sets
        // mRecFrame to null.
        byte[] data = curData;

        // Posts a progress event with the current paramIndex for every packet received in any mode
        // from SET_PARA_OFFSET upward.
        if(paramIndex >= 10000){
            // 如果是写参数 且参数没有获取完成
            EventBus.getDefault().post(new MessageEvent( "0x11", "" + paramIndex));
        }

        Log.d(TAG, "Param: content:" + BootLoader.toHexString(mRecFrame));


        //应用单独写个解析  蓝牙数据通信逻辑
        appflag = sharedPreferences.getInt("appflag",0);
        // Separate exchange for mode 4: a 4-byte packet starting 0xFA shows the connected toast,
        // and 9-byte 0xFA 0x04 or 0xFA 0x06 packets carry the name or the version numbers. Nothing
        // here touches mRecFrame.
        if(appflag == 4){
            if(data.length == 4 && data[0] == (byte)0xFA){
                Toast.makeText(MyApplication.getContext(),MyApplication.getContext().getResources().getString(R.string.connect_success),Toast.LENGTH_SHORT).show();
            }else if(data.length == 9 && data[0] == (byte)0xFA && data[1] == (byte)0x04){
                // data.length - 3 is 6, so bytes 2..7 fill blue_name[0..5].
                for (int i = 0; i < data.length-3; i++) {
                    blue_name[i] = data[i+2];
                }
                //通知mainactivity刷新数据
                EventBus.getDefault().post(new MessageEvent( "0x11", "dataChange"));

            }else if(data.length == 9 && data[0] == (byte)0xFA && data[1] == (byte)0x06){
                rjbbh = data[2] + "." + data[3] + "." + data[4];
                yjbbh = data[5] + "." + data[6] + "." + data[7];

                //通知mainactivity刷新数据
                EventBus.getDefault().post(new MessageEvent( "0x11", "dataChange"));

            }
            ++mBleReadCnt;
            ++readcnt;
            return;

        }

        //应用单独写个解析  参数导出数据通信逻辑

        if(7 == data.length && (paramIndex>SA_PARA_OFFSET)){
            handleSAMsg(data);
            ++mBleReadCnt;
            ++readcnt;
            return;
        }

        // In appflag 5 any packet during SA mode is accepted as confirmation of the default
        // address 1 and builds the tables straight away.
        if(appflag == 5 && (paramIndex>SA_PARA_OFFSET)){
            saAdd = 1;
            ++mBleReadCnt;
            ++readcnt;
            paramSetting();
            return;
        }

        // 20字节的包需要拼接, 直到收齐了
        if( 20 == data.length ) {
            //存储数据
            mRecFrame = DataCalUtil.byteMerger(mRecFrame, data);
            // 日志导出不需要取20的包头和包长度，直接拼接然后查长度。
            if (paramIndex < UPDATEOM_PARA_OFFSET && paramIndex > LOG_PARA_OFFSET) {
                // 日志分享
                inLogSharingReceivedResult = true;
                mR20 = DataCalUtil.byteMerger(mR20, data);
                int Rlen = mR20.length;
                // 第三四字节表示的数量*2+4 等于收到的长度时，一帧收齐
                if (Rlen == (((mR20[2] & 0xff) | ((mR20[3] & 0xff) << 8)) * 2 + 4)) {
                    if (mRecFrame.length > 0) {
                        logListTemp.add(mRecFrame);
                        ServiceFragment_new.getBleMsgListLog(logListTemp);
                    }

                    if(mRecFrame!=null) {
                        Log.d(TAG, "Param: len=" + mRecFrame.length + " content: " + BootLoader.toHexString(mRecFrame));
                    }
                    mRecFrame = null;
                    mR20 = null;
                    return;
                }
            }
            Log.d(TAG, "alexParam: parseData recv one frame! len=" + mRecFrame.length + ",paramIndex="+paramIndex);
            return;
        }

        // Counted once per completed frame rather than per 20-byte piece.
        ++mBleReadCnt;
        ++readcnt;

        mRecFrame = DataCalUtil.byteMerger(mRecFrame, data);

        Log.d(TAG, "Param: parseData recv one frame! len=" + mRecFrame.length + ",paramIndex="+paramIndex);

        StringBuilder outputLengh = new StringBuilder(mRecFrame.length);
        StringBuilder outputLengh1 = new StringBuilder(mRecFrame.length);
        int dataLen = mRecFrame.length;
        outputLengh.append("Length:" + String.format(Locale.getDefault(), "", dataLen) + "");
        // 把数据转成字符和十六进制并保存到StringBuilder里
        for (byte aMRecFrame : mRecFrame) {
            outputLengh1.append((char)aMRecFrame);
            outputLengh.append(String.format("", aMRecFrame));
        }

        if(PacketCaptureActivity.data_format == 0){
            capture_packageDataView = outputLengh1.toString();
        }else{
            capture_packageDataView = outputLengh.toString();
        }
        if(capture_packageflag){
            EventBus.getDefault().post(new MessageEvent("1", "1"));
        }

        /*******************   启动电流标定（标定1）逻辑  ****************************/
        if(one_cur_step_cnt != -1){
            if (mRecFrame.length > 4 && mRecFrame[1] == (byte)0x11 && paramIndex != LOG_PARA_OFFSET + 1) {
                System.out.println("mRecFrame[3]=" + mRecFrame[3] +
                        "mRecFrame[4]=" + mRecFrame[4]);
                if ((mRecFrame[3] == 0x1b) && mRecFrame[4] == 0x04) {
                    //第一步
                    one_cur_step_cnt++;
                    EventBus.getDefault().post(new MessageEvent( "lock", "STEP_UP_CUR_LOCK"));
                } else if ((mRecFrame[3] == (byte)0xc2) && mRecFrame[4] == 0x00) {
                    //第二步
                    one_cur_step_cnt++;

                    EventBus.getDefault().post(new MessageEvent( "cur1", "STEP_UP_CUR1"));
                }else if ((mRecFrame[3] == (byte)0xc3) && mRecFrame[4] == 0x00) {
                    //第三步
                    one_cur_step_cnt++;
                    EventBus.getDefault().post(new MessageEvent( "cur2", "STEP_UP_CUR2"));
                }else if ((mRecFrame[3] == (byte)0xce) && mRecFrame[4] == 0x00) {
                    //第四步
                    one_cur_step_cnt++;
                    EventBus.getDefault().post(new MessageEvent( "scval", "STEP_UP_SCVAL"));
                }else if (((mRecFrame[3] == (byte)0xc4) || mRecFrame[3] == (byte)0xc7 ) && mRecFrame[4] == 0x00) {
                    //第五步
                    one_cur_step_success = true;
                    one_cur_step_cnt++;
                    EventBus.getDefault().post(new MessageEvent( "curtime", "STEP_UP_CURTIME"));
                }
            }
            // The outcome is decided once the count reaches 5. The success flag is used up here,
            // so a later round reports "curfaill" unless its curtime step sets it again.
            if(one_cur_step_cnt == 5){
                if(one_cur_step_success){
                    one_cur_step_success = false;
                    //如果发现电流值足够精确
                    EventBus.getDefault().post(new MessageEvent("cursucc", "curtime"));
                }else{
                    //如果发现电流值值不够精确,再发起一轮校准
                    EventBus.getDefault().post(new MessageEvent("curfaill", "curtime"));
                }
                one_cur_step_cnt = -1;
            }
            System.out.println("one_cur_step_cnt@@"+one_cur_step_cnt);



        }else {
            // 一键录入开始监听写入成功逻辑
            if (mRecFrame.length > 4 && mRecFrame[1] == (byte) 0x11) {
                if (paramIndex != LOG_PARA_OFFSET + 1 && (paramIndex >= SA_PARA_OFFSET || paramIndex < PARAMIO_PARA_OFFSET)) {
                    if (hwbms_isunkill) {
                        // 10000 is neither above SET_PARA_OFFSET nor below it, so the poller sends
                        // nothing while this write is under way; setting 0 afterwards restarts
                        // reading from the version query.
                        paramIndex = SET_PARA_OFFSET;
                        writeParam(geticdata());
                        paramIndex = 0;
                        hwbms_isunkill = false;
                    } else {
                        oneclick_sj = true;
                        oneclick_addr = (mRecFrame[4] << 8) | mRecFrame[3];
                        // The success toast is shown for every accepted acknowledgement unless
                        // tmp_fault_button is 1.
                        if(1 != tmp_fault_button) {
                            Toast.makeText(MyApplication.getContext(), MyApplication.getContext().getResources().getString(R.string.write_success), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
        LocalLog.write(TAG, "paramIndex is:" + paramIndex + ",Rev full Data:" + outputLengh.toString());

        BMSDataClass.mSuccRecCnt++;

        /*** 参数导入, 判断返回消息是否正确 */

        if((paramIndex > PARAMIOSET_PARA_OFFSET) && (paramIndex < SA_PARA_OFFSET))
        {
            if(mRecFrame.length > 3 && mRecFrame[1] == (byte)0x11){
                inParamSet = true;
            }

            mRecFrame = null;
            return;
        }

        /** 参数导出 */
        if((paramIndex > PARAMIO_PARA_OFFSET) && (paramIndex < PARAMIOSET_PARA_OFFSET)){
            if(mRecFrame.length > 0) {
                paramListTemp.add(mRecFrame);
            }


            int allBytesLength = 0;
            for (int i = 0; i < paramListTemp.size(); i++) {
                allBytesLength += ((byte[]) paramListTemp.get(i)).length;
            }
            byte[] allByteData = new byte[allBytesLength];
            int lastLenght = 0;
            for (int i = 0; i < paramListTemp.size(); i++) {
                byte[] oneData = (byte[]) paramListTemp.get(i);
                System.arraycopy(oneData,0,allByteData,lastLenght,oneData.length);
                lastLenght+=oneData.length;
            }

            // Collected data whose first two bytes are not saAdd and 0x11 is treated as unrelated,
            // and the list starts over.
            if((allBytesLength>3) && (allByteData[0]!=(byte)saAdd || allByteData[1]!=(byte)0x11)){
                paramListTemp.clear();
            }

            if( allBytesLength  >= 516 ){ //得到一组完整的参数数据
                StringBuilder output = new StringBuilder(allBytesLength);
                StringBuilder output1 = new StringBuilder(allBytesLength);
                output.append("all_byty_log" + "  Length:" + String.format(Locale.getDefault(), "", allBytesLength) + "");
                for (byte aMRecFrame : allByteData) {
                    output.append(String.format("", aMRecFrame));
                }
                LocalLog.write(TAG, "paramIndex is:" + paramIndex + ",Rev full Data:" + output.toString());

                paramIndex = 0;
                ParameterImportAndExportActivity.exportConfig(allByteData);
            }
        }

        /*** 施肥机OM升级返回处理 */

        if((paramIndex > UPDATEOM_PARA_OFFSET)  && (paramIndex < PARAMIO_PARA_OFFSET)){
            inOmModeReceivedCmd = false;
            sendbin = true;
            // 启动写操作
            if(paramIndex == 50002){
                if(mRecFrame.length == 11){
                    // Both fields are little-endian, so bytes 3..6 of 00 10 00 00 give a length of
                    // 4096; the flag is set only if length and CRC both match what was sent.
                    long s3ze = ((mRecFrame[3]&0xffL) | ((mRecFrame[4]&0xffL)<<8) | ((mRecFrame[5]&0xffL)<<16) | ((mRecFrame[6]&0xffL)<<24));
                    long crc  = ((mRecFrame[7]&0xffL) | ((mRecFrame[8]&0xffL)<<8) | ((mRecFrame[9]&0xffL)<<16) | ((mRecFrame[10]&0xffL)<<24));
                    if(s3ze == omUpsnedlen && crc == omUpsnedcrc){
                        inOmModeReceivedCmd = true;
                    }else{
                        inOmModeReceivedCmd = false;
                        sendbin = false;
                    }
                }else{
                    inOmModeReceivedCmd = false;
                    sendbin = false;
                }
                mRecFrame = null;
                return;
            }
            if(paramIndex == 50003){
                inOmModeReceivedCmd = false;
                mRecFrame = null;
                return;
            }
            if(mRecFrame.length >= 3 && mRecFrame[0] == (byte)0x60 && mRecFrame[2] == 0x01){
                inOmModeReceivedCmd = true;
            }
            mRecFrame = null;
            return;
        }


        /*** 日志分享 */

        if(paramIndex > LOG_PARA_OFFSET && paramIndex < UPDATEOM_PARA_OFFSET ){
            mR20 = DataCalUtil.byteMerger(mR20, data);

            if (data.length > 0) {
                inLogSharingReceivedResult = true;
            }

            if(mRecFrame.length > 0) {
                logListTemp.add(mRecFrame);
                ServiceFragment_new.getBleMsgListLog(logListTemp);
            }

            if(mRecFrame!=null) {
                Log.d(TAG, "Param: len=" + mRecFrame.length + " content: " + BootLoader.toHexString(mRecFrame));
            }
            mRecFrame = null;
            mR20 = null;
            return;
        }

        // Reads byte 3 of the last packet received (data), not of the reassembled frame, as the
        // product number, and stores a version code of "0".
        if(paramIndex ==  BOOT_PARA_OFFSET){
            Log.e(TAG,"30000: "+outputLengh.toString());
            SPStaticUtils.put("productNum",""+(int) data[3]);
            SPStaticUtils.put("versionCode","0");
            mRecFrame = null;
            return;
        }
        //处理非设定和读取参数也就是程序升级时串口回复的数据
        if(paramIndex>UPDATE_PARA_OFFSET){
            if(mRecFrame.length>=3){
                inBootModeReceivedCmd = mRecFrame[2];
            }
            if(mRecFrame.length >= 7 ){
                // 以 0xfd 0xfd 结尾的完整帧
                if((byte) 0xfd == mRecFrame[mRecFrame.length -1 ] && (byte)0xfd == mRecFrame[mRecFrame.length -2]){
                    byte cmd    = mRecFrame[2];
                    byte result = mRecFrame[3];
                    if(cmd == (byte)0xb7){
                        Log.d(TAG, "Param: hwcfg frame: " + BootLoader.toHexString(mRecFrame));
                        cfgHw = new byte[mRecFrame.length];
                        System.arraycopy(mRecFrame, 0, cfgHw, 0 , mRecFrame.length);
                    }
                    inBootModeReceivedCmd     = cmd;
                    inBootModeReceivedResult  = result;
                }
            }
            if(mRecFrame!=null) {
                Log.d(TAG, "Param: len=" + mRecFrame.length + " content: " + BootLoader.toHexString(mRecFrame));
            }
            mRecFrame = null;
            return;
        }

        /*** 校验数据包的校验码是否正确 */
        if( paramIndex >= SET_PARA_OFFSET ) {
            if(!BMSDataClass.checkReceivedStreamCRC(mRecFrame)){
                LocalLog.write(TAG, "received a wrong crc msg.");
                mRecFrame = null;
                return;
            }
        }else{
            if(!BMSDataClass.checkReceivedMsgCRC(mRecFrame)){
                LocalLog.write(TAG, "received a wrong crc msg.");
                mRecFrame = null;
                return;
            }
        }

        // The set id is paramIndex minus SET_PARA_OFFSET, so 10025 decodes as set 25. In capture
        // mode decoding is skipped, but ret stays true and the refresh event is still posted.
        if(paramIndex >= SET_PARA_OFFSET ){

            boolean ret = true;
            //参数设置
            if(!capture_packageflag) {
                ret = BMSDataClass.DecodingSetCmdMsg(paramIndex - SET_PARA_OFFSET, mRecFrame);
            }
            mRecFrame = null;
            if(!ret){
                LocalLog.write(TAG, "decoding set msg fail.");
            }else{
                //设置成功通知刷新
                EventBus.getDefault().post(new MessageEvent( "0x11", "" + paramIndex));
            }
        }else {
            boolean ret  = false;
            // The version reply decides which table to use; any result other than 0, 1 or 2 counts
            // as failure, so paramIndex stays 0 and the poller sends the version query again.
            if( paramIndex == 0 ) {
                int len = param0.get(0).getParamLen();
                int addr= param0.get(0).getAddr();
                int id  = param0.get(0).getId();

                paramSel = BMSDataClass.DecodingMobusVer(addr, len, mRecFrame);

                if( (0 != paramSel) && (1 != paramSel) && (2 != paramSel) ) {
                    ret = false;
                } else {
                    ret = true;
                }
            } else {
                if (paramSel == 0) {
                    int len = paramA.get(paramIndex).getParamLen();
                    int addr = paramA.get(paramIndex).getAddr();
                    ret = BMSDataClass.DecodingMobusFrameA(paramA.get(paramIndex).getId(), addr, len, mRecFrame);
                } else if(2 == paramSel){
                    int len = paramC.get(paramIndex).getParamLen();
                    int addr= paramC.get(paramIndex).getAddr();
                    ret = BMSDataClass.DecodingMobusFrameC(paramC.get(paramIndex).getId(), addr, len, mRecFrame);
                } else {
                    // paramB entry 5 is getSACMD, so a 7-byte reply at that index is an address
                    // reply. paramSetting does nothing outside SA mode, and index 5 is paramB's
                    // last entry, so the table then wraps to 0.
                    if((7==data.length)&&(paramIndex==5)){
                        handleSAMsg(data);
                        ret = true;
                    }else{
                        int len = paramB.get(paramIndex).getParamLen();
                        int addr= paramB.get(paramIndex).getAddr();
                        ret = BMSDataClass.DecodingMobusFrameB(paramB.get(paramIndex).getId(), addr, len, mRecFrame);
                    }
                }
            }

            mRecFrame = null;

            // On success the index moves on, or wraps to 0 after the last entry: paramA has 4
            // entries, paramB 6 and paramC 3. On failure it stays put and the same request is sent
            // again.
            if(!ret){
                LocalLog.write(TAG, "decoding read msg fail.");
            }else{
                //成功收到一个包通知刷新数据
                EventBus.getDefault().post(new MessageEvent( "0x11", "dataChange"));
                if (paramSel == 0) {
                    if (paramIndex+1 == paramA.size()) {
                        paramIndex = 0;
                        selFish = 0;
                    } else {
                        ++paramIndex;
                    }
                }  else if (2 == paramSel) {
                    if (paramIndex+1 == paramC.size()) {
                        paramIndex = 0;
                        selFish = 0;
                    } else {
                        ++paramIndex;
                    }
                } else {
                    if (paramIndex + 1 == paramB.size()) {
                        paramIndex = 0;
                        selFish = 0;
                    } else {
                        ++paramIndex;
                    }
                }
            }

            // Reached for every CRC-valid read reply, so after a failed decode the poller resends
            // the same entry at once instead of waiting out its retry count.
            paramRcvFlg = true;
        }

    }


    /**
     * 用于UPDATE 这种长时间的阻塞操作
     */
    public static void resetParamIndex() {
        // Returns immediately; a separate thread puts paramIndex back to 0 after 5 s, whatever it
        // holds by then.
        new Thread(() -> {
            try {
                Thread.sleep(5000);
                paramIndex = 0;
            }catch (Exception e){
                LocalLog.write(TAG,e.getMessage());
            }
        }).start();
    }



    /**
     * 保证数据交互之前调用，paramIndex 和 paramSel 置0
     */
    public static void resetParamSel() {

        // With both at 0, the next poll sends paramA entry 0, the same version query that starts
        // every table, so the table is chosen again from the reply.
        paramSel = 0;
        paramIndex = 0;
        System.out.println("Param: reset paramIndex=" + paramIndex);
    }



    /**
     * Used by import_state and import_success, both of which start as PENDING.
     */
    public enum Status {SUCCESS, FAIL, PENDING}

    /**
     * Null between frames; packets are appended to it until a frame is complete, and every branch
     * that uses a completed frame sets it back to null.
     */
    public static byte[] mRecFrame = null;
    /**
     * Log-sharing copy of the incoming chunks, used only for the completion length test; it is
     * cleared whenever a log frame is finished.
     */
    public static byte[] mR20 = null;

    //-----------------防抖动---------------------
    private static long firstTime = 0;//第一次按下的时间
    private static long secondTime = 0;//第二次按下的时间


    private static boolean read20 = false;

    private static String timeout;

    /**
     * The address byte is byte 4 when byte 3 is 0, otherwise byte 3, and it is accepted only if it
     * equals byte 0. For example 02 … 00 02 sets saAdd to 2. A mismatch is ignored, so in SA mode
     * the poller keeps sending getSACMD.
     */
    private static void handleSAMsg(byte[] msg){

        System.out.println("" + (int) msg[3]  + "  "  + (int)msg[4]);
        if(msg[3] == 0X00){

            if(msg[0] == msg[4]){
                saAdd = msg[4];
                paramSetting();
            }
        }else{
            if(msg[0] == msg[3]){
                saAdd = msg[3];
                paramSetting();
            }
        }

    }

    /**
     * Acts only in SA mode: it rebuilds all four tables from scratch, then sets paramIndex to 0,
     * which ends address discovery and starts table reads with the version query.
     */
    private static void paramSetting(){
        if(paramIndex > SA_PARA_OFFSET){

            paramA.clear();
            paramB.clear();
            paramC.clear();
            param0.clear();

            // Arguments after the frame are id, start address and register count; each table
            // begins with the same address-63 length-4 query that parseData decodes through
            // param0.
            paramA.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 63, (short) 4),  1, 63, 4));

            paramA.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 1, (short) 47),   1, 1,  47));
            paramA.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 48, (short) 42),  2, 48, 42));
            paramA.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 90, (short) 22),  3, 90, 22));


            // 详细对应看协议文档（硬件手册）

            paramB.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 63, (short) 4),   1, 63, 4));

            paramB.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 1, (short) 79),   1, 1,  79));
            paramB.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 80, (short) 80),  2, 80, 80));
            paramB.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 160, (short) 81), 3, 160,81));
            paramB.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 240, (short) 20), 4, 240,20));
            // Sixth and last paramB entry; it reuses the address request, and parseData handles
            // its 7-byte reply through handleSAMsg.
            paramB.add(new CmdParamBean(getSACMD,5, 0x00, 0x02));

            paramC.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 63, (short) 4),  1, 63, 4));

            paramC.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 0, (short) 54),   1, 0, 54));
            paramC.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 55, (short) 50),  2, 55, 50));


            param0.add(new CmdParamBean(BMSDataClass.CodingGetDataMsg((byte) 1, (short) 63, (short) 4),   1, 63, 4));




            // Polling restarts at the version query only after every table has been filled, so the
            // poller does not read from an empty table.
            paramIndex = 0;
        }
    }


}
