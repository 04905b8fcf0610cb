/*
 * Writes battery-management readings to a per-session CSV log in the app's external files area,
 * with all state held in shared static fields. initSaveLog must run first: it fixes the folder and
 * the session timestamp, then creates an empty file. Each later saveBMSLog call rebuilds the file
 * name from the current serial number and that timestamp. It prepares a header row when the file
 * does not exist yet, and appends one row of current BMSDataClass values once at least ten
 * successful receives have been counted. The "appflag" preference picks the column layout for both
 * header and row, and getCvsLogFile returns a File for the most recently built path.
 */
package com.telvirex.app.util;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.telvirex.app.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Because every member is static, all callers in the process share one current log file and one
 * size counter.
 */
public class CvsLogUtils {

    public static String TAG = "CvsLogUtils";
    /**
     * Absolute path of the A_TELVIREX folder under the app-specific external files directory. Only
     * initSaveLog assigns it, so it stays null until that method succeeds once.
     */
    public static String filePath;
    public static String mRcvFilePath;  //recv data save path.
    /**
     * Full path of the current log file. initSaveLog and saveBMSLog both overwrite it, and
     * getCvsLogFile reads whichever value was stored last.
     */
    public static String mRcvFileName;       //recv data. file name
    /**
     * Length in bytes of the log file on disk, refreshed after each write in either method; it
     * counts bytes, not rows.
     */
    public static long mRcvFileSize;       //recv file length
    public static int SavelogFlag = 0;
    public final static String rcvLogDir = "/777_telvirex_log";
    /**
     * Timestamp taken once per initSaveLog call and reused by every saveBMSLog call, so all rows
     * of one session share one file name. A call in a later second starts a new file.
     */
    public static String initDate;
    /**
     * Name part of the log path; in the form saveBMSLog builds, it includes a leading slash.
     */
    public static String mShowFileName;

    /**
     * Formats the current time with the pattern yyyy-MM-dd HH:mm:ss in the default time zone; the
     * mode argument does not change the result. A new SimpleDateFormat is built on every call, so
     * no formatter instance is shared between callers.
     */
    public static String getDateToString(boolean mode) {
        long time = System.currentTimeMillis();
        final Date d = new Date(time);
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    public static void initSaveLog() {

        // When external storage is not mounted, nothing is set up, and filePath, initDate and
        // mRcvFileName keep their previous values.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) // 如果SD卡已加载
        {

            try {
                // Any exception here is caught and only printed, including one from a null
                // directory result, and filePath then keeps its previous value.
                filePath = MyApplication.getContext().getExternalFilesDir("A_TELVIREX").getAbsolutePath();
                Log.i(TAG, "onCreate: Log Dir：Storage000" + filePath);
                File destDir = new File(filePath);
                // mkdirs also creates missing parent folders; its boolean result is not checked.
                if (!destDir.exists()) destDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Taken once here; saveBMSLog reuses this value for the name, while each row it writes
            // gets its own fresh timestamp.
            initDate = getDateToString(true);

            // The name is the serial number, a space, the timestamp and ".csv". For example, SN
            // "A1" gives "A1 " followed by the formatted time and ".csv".
            mShowFileName = BMSDataClass.VersionDataStruct.GetSN() + " " + initDate + ".csv";
            // Here the name is joined to filePath as is. saveBMSLog later rebuilds the path with
            // "/" before the name and stores that form in mRcvFileName.
            mRcvFileName = filePath + mShowFileName;

            File file = new File(mRcvFileName);
            try {
                // Opening without the append flag creates the file or truncates an existing one.
                // Writing an empty string then leaves it at zero bytes, so the size read below is
                // 0.
                try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mRcvFileName),
                        "gbk"))) {
                    bw.write("");
                }

                // Asks the media scanner to index the path so other apps can see the file; the
                // null mime types and null callback mean the result is not observed.
                MediaScannerConnection.scanFile(MyApplication.getContext(), new String[]{mRcvFileName}, null, null);

            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i(TAG, "onCreate: Log Dir：Storage111" + mShowFileName);
            Log.i(TAG, "onCreate: Log Dir：Storage222" + mRcvFileName);

            // The size is updated only if a regular file exists at the path; if creation failed,
            // the previous size stays.
            if (file.exists() && file.isFile()) {
                mRcvFileSize = file.length();
            }
        }
    }


    /**
     * Builds at most one header row and one data row in memory, then appends them in a single
     * write. A new file therefore gets its header only together with its first data row, and calls
     * made before ten successful receives write nothing at all.
     */
    public static void saveBMSLog() {
        String csvCellStr = "";

        // Rebuilt on every call from the current serial number, so the target file changes
        // whenever GetSN returns a different value. A null filePath or initDate becomes the text
        // "null" inside the path.
        mShowFileName = "/"+BMSDataClass.VersionDataStruct.GetSN() + " " + initDate + ".csv";
        mRcvFileName = filePath + mShowFileName;

        // The header is prepared only when the file is missing, so appending to an existing log
        // never repeats it.
        boolean isExist = new File(mRcvFileName).exists();//判断文件是否存在
        if (!isExist) {
            /*title header*/
            int product = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);
            // When appflag is unset it reads as 0, which falls to the last and widest layout.
            // Layout 1 has 56 columns: 20 status fields, 25 cell voltages, 2 temperatures, 2 cell
            // alarms and 7 link counters. Every header branch must match its data branch below
            // column for column, and each row ends with a trailing comma.
            if (product == 1) {
                csvCellStr += "时间标识" + ",";
                csvCellStr += "SN号" + ",";
                csvCellStr += "软件版本" + ",";
                csvCellStr += "电池类型" + ",";
                csvCellStr += "电池个数" + ",";
                csvCellStr += "额定容量" + ",";
                csvCellStr += "运行模式" + ",";
                csvCellStr += "充电请求状态" + ",";
                csvCellStr += "系统运行时间" + ",";
                csvCellStr += "总电压" + ",";
                csvCellStr += "电流" + ",";
                csvCellStr += "SOC值" + ",";
                csvCellStr += "充电状态" + ",";
                csvCellStr += "放电状态" + ",";
                csvCellStr += "最大温度" + ",";
                csvCellStr += "最小温度" + ",";
                csvCellStr += "最大单电压" + ",";
                csvCellStr += "最小单电压" + ",";
                csvCellStr += "电压差" + ",";
                csvCellStr += "重启次数" + ",";
                csvCellStr += "Cell#1" + ",";
                csvCellStr += "Cell#2" + ",";
                csvCellStr += "Cell#3" + ",";
                csvCellStr += "Cell#4" + ",";
                csvCellStr += "Cell#5" + ",";
                csvCellStr += "Cell#6" + ",";
                csvCellStr += "Cell#7" + ",";
                csvCellStr += "Cell#8" + ",";
                csvCellStr += "Cell#9" + ",";
                csvCellStr += "Cell#10" + ",";
                csvCellStr += "Cell#11" + ",";
                csvCellStr += "Cell#12" + ",";
                csvCellStr += "Cell#13" + ",";
                csvCellStr += "Cell#14" + ",";
                csvCellStr += "Cell#15" + ",";
                csvCellStr += "Cell#16" + ",";
                csvCellStr += "Cell#17" + ",";
                csvCellStr += "Cell#18" + ",";
                csvCellStr += "Cell#19" + ",";
                csvCellStr += "Cell#20" + ",";
                csvCellStr += "Cell#21" + ",";
                csvCellStr += "Cell#22" + ",";
                csvCellStr += "Cell#23" + ",";
                csvCellStr += "Cell#24" + ",";
                csvCellStr += "Cell#25" + ",";
                csvCellStr += "Tmp#1(功率板)" + ",";
                csvCellStr += "Tmp#2(NTC2)" + ",";
                csvCellStr += "单体过压" + ",";
                csvCellStr += "单体欠压" + ",";
                csvCellStr += "Send Count" + ",";
                csvCellStr += "Receive Count" + ",";
                csvCellStr += "Err Count" + ",";
                csvCellStr += "Invalid Flag" + ",";
                csvCellStr += "Reset Times" + ",";
                csvCellStr += "Board Type" + ",";
                csvCellStr += "Var 1" + ",";
            } else if (product == 2) {
                // Layout 2 has 22 columns. It has no battery type, cell or temperature data, but
                // adds the charge and discharge overcurrent alarms.
                csvCellStr += "时间标识" + ",";
                csvCellStr += "SN号" + ",";
                csvCellStr += "软件版本" + ",";
                csvCellStr += "额定容量" + ",";
                csvCellStr += "运行模式" + ",";
                csvCellStr += "充电请求状态" + ",";
                csvCellStr += "系统运行时间" + ",";
                csvCellStr += "总电压" + ",";
                csvCellStr += "电流" + ",";
                csvCellStr += "SOC值" + ",";
                csvCellStr += "充电状态" + ",";
                csvCellStr += "放电状态" + ",";
                csvCellStr += "重启次数" + ",";
                csvCellStr += "充电过流" + ",";
                csvCellStr += "放电过流" + ",";
                csvCellStr += "Send Count" + ",";
                csvCellStr += "Receive Count" + ",";
                csvCellStr += "Err Count" + ",";
                csvCellStr += "Invalid Flag" + ",";
                csvCellStr += "Reset Times" + ",";
                csvCellStr += "Board Type" + ",";
                csvCellStr += "Var 1" + ",";
            }else if (product == 3) {
                // Layout 3 has 15 columns and, unlike the others, has no current, Err Count or
                // Board Type column.
                csvCellStr += "时间标识" + ",";
                csvCellStr += "SN号" + ",";
                csvCellStr += "软件版本" + ",";
                csvCellStr += "额定容量" + ",";
                csvCellStr += "运行模式" + ",";
                csvCellStr += "充电请求状态" + ",";
                csvCellStr += "系统运行时间" + ",";
                csvCellStr += "总电压" + ",";
                csvCellStr += "SOC值" + ",";
                csvCellStr += "重启次数" + ",";
                csvCellStr += "Send Count" + ",";
                csvCellStr += "Receive Count" + ",";
                csvCellStr += "Invalid Flag" + ",";
                csvCellStr += "Reset Times" + ",";
                csvCellStr += "Var 1" + ",";
            } else {
                // Any appflag value other than 1, 2 or 3 selects this 77-column layout. It adds
                // the temperature count, 4 temperatures, hardware and boot versions, all eight
                // alarms, and the learning and SOC fields.
                csvCellStr += "时间标识" + ",";
                csvCellStr += "SN号" + ",";
                csvCellStr += "软件版本" + ",";
                csvCellStr += "电池类型" + ",";
                csvCellStr += "电池个数" + ",";
                csvCellStr += "温度个数" + ",";
                csvCellStr += "额定容量" + ",";
                csvCellStr += "运行模式" + ",";
                csvCellStr += "充电请求状态" + ",";
                csvCellStr += "系统运行时间" + ",";
                csvCellStr += "总电压" + ",";
                csvCellStr += "电流" + ",";
                csvCellStr += "SOC值" + ",";
                csvCellStr += "充电状态" + ",";
                csvCellStr += "放电状态" + ",";
                csvCellStr += "最大温度" + ",";
                csvCellStr += "最小温度" + ",";
                csvCellStr += "最大单电压" + ",";
                csvCellStr += "最小单电压" + ",";
                csvCellStr += "电压差" + ",";
                csvCellStr += "重启次数" + ",";
                csvCellStr += "Cell#1" + ",";
                csvCellStr += "Cell#2" + ",";
                csvCellStr += "Cell#3" + ",";
                csvCellStr += "Cell#4" + ",";
                csvCellStr += "Cell#5" + ",";
                csvCellStr += "Cell#6" + ",";
                csvCellStr += "Cell#7" + ",";
                csvCellStr += "Cell#8" + ",";
                csvCellStr += "Cell#9" + ",";
                csvCellStr += "Cell#10" + ",";
                csvCellStr += "Cell#11" + ",";
                csvCellStr += "Cell#12" + ",";
                csvCellStr += "Cell#13" + ",";
                csvCellStr += "Cell#14" + ",";
                csvCellStr += "Cell#15" + ",";
                csvCellStr += "Cell#16" + ",";
                csvCellStr += "Cell#17" + ",";
                csvCellStr += "Cell#18" + ",";
                csvCellStr += "Cell#19" + ",";
                csvCellStr += "Cell#20" + ",";
                csvCellStr += "Cell#21" + ",";
                csvCellStr += "Cell#22" + ",";
                csvCellStr += "Cell#23" + ",";
                csvCellStr += "Cell#24" + ",";
                csvCellStr += "Cell#25" + ",";
                csvCellStr += "Tmp#1(功率板)" + ",";
                csvCellStr += "Tmp#2(NTC2)" + ",";
                csvCellStr += "Tmp#3(NTC3)" + ",";
                csvCellStr += "Tmp#4(均衡处)" + ",";
                csvCellStr += "硬件版本" + ",";
                csvCellStr += "Boot版本" + ",";
                csvCellStr += "单体过压" + ",";
                csvCellStr += "单体欠压" + ",";
                csvCellStr += "总电压过压" + ",";
                csvCellStr += "总电压欠压" + ",";
                csvCellStr += "高温" + ",";
                csvCellStr += "低温" + ",";
                csvCellStr += "充电过流" + ",";
                csvCellStr += "放电过流" + ",";
                csvCellStr += "循环次数" + ",";
                csvCellStr += "学习状态" + ",";
                csvCellStr += "学习次数" + ",";
                csvCellStr += "剩余时间" + ",";
                csvCellStr += "CombSOC" + ",";
                csvCellStr += "VolSOC" + ",";
                csvCellStr += "SCtr" + ",";
                csvCellStr += "Send Count" + ",";
                csvCellStr += "Receive Count" + ",";
                csvCellStr += "Err Count" + ",";
                csvCellStr += "Invalid Flag" + ",";
                csvCellStr += "Reset Times" + ",";
                csvCellStr += "Board Type" + ",";
                csvCellStr += "LearnState" + ",";
                csvCellStr += "Learn Times" + ",";
                csvCellStr += "Var 1" + ",";
                csvCellStr += "Cycle Times" + ",";
            }
        }

        // A row is written only once the successful-receive counter, which is read as a string,
        // reaches 10: "9" skips the write and "10" performs it. A non-numeric value makes parseInt
        // throw NumberFormatException, which this method does not catch.
        if (Integer.parseInt(BMSDataClass.GetSuccRecCnt()) >= 10) {
            // The preference is read a second time; it must give the same value as in the header
            // branch for the columns to line up.
            int product = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);
            String date = getDateToString(true);
            // The newline goes before the row. On a new file it ends the header line, and the file
            // never ends with a newline.
            csvCellStr += "\n";     /*new line of this file*/
            if (product == 1) {
                /*new line of this file*/

                csvCellStr += date + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSN() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSoftVersion() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetBatteryType() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetCellNum() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetRateCap() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetCurtState() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetReqChrgCurt() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysRunTim() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetCurrent() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSocValue() + ",";
                // Charge and discharge state columns hold the negation of the contact-off flags,
                // so true means the contact is not off.
                csvCellStr += !BMSDataClass.WarnStruct.IsChrgContactOff() + ",";
                csvCellStr += !BMSDataClass.WarnStruct.IsDisChrgContactOff() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMaxTmp() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMinTmp() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMaxVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMinVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetDiffVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                // Always logs 25 cell voltages regardless of GetCellNum, matching the 25 Cell#
                // headers; each index is passed as a short.
                for (int i = 0; i < 25; i++) {
                    csvCellStr += BMSDataClass.VolTmpDataStruct.GetVolValue((short)i) + ",";
                }
                // Only the first 2 temperatures are logged, matching the Tmp#1 and Tmp#2 headers
                // of this layout.
                for (int i = 0; i < 2; i++) {
                    csvCellStr += BMSDataClass.VolTmpDataStruct.GetTmpValue((short)i) + ",";
                }
                csvCellStr += BMSDataClass.WarnStruct.IsOVAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsUVAlarm() + ",";
                csvCellStr += BMSDataClass.GetSendCmdCnt() + ",";
                csvCellStr += BMSDataClass.GetSuccRecCnt() + ",";
                // The Err Count column is filled with a literal "--", so the following
                // GetErrorIndexHead value lands under Invalid Flag.
                csvCellStr += "--" + ",";
                csvCellStr += BMSDataClass.WarnStruct.GetErrorIndexHead() + ",";
                // The MCU reset count is written a second time here, under Reset Times, after its
                // earlier place under the restart-count header.
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetPowerBoardType() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetFactCapVar1() + ",";

            } else if (product == 2) {
                /*new line of this file*/
                csvCellStr += date + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSN() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSoftVersion() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetRateCap() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetCurtState() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetReqChrgCurt() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysRunTim() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetCurrent() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSocValue() + ",";
                csvCellStr += !BMSDataClass.WarnStruct.IsChrgContactOff() + ",";
                csvCellStr += !BMSDataClass.WarnStruct.IsDisChrgContactOff() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsChrgOCAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsDisChrgOCAlarm() + ",";
                csvCellStr += BMSDataClass.GetSendCmdCnt() + ",";
                csvCellStr += BMSDataClass.GetSuccRecCnt() + ",";
                csvCellStr += "--" + ",";
                csvCellStr += BMSDataClass.WarnStruct.GetErrorIndexHead() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetPowerBoardType() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetFactCapVar1() + ",";
            } else if (product == 3) {
                /*new line of this file*/
                csvCellStr += date + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSN() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSoftVersion() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetRateCap() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetCurtState() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetReqChrgCurt() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysRunTim() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSocValue() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                csvCellStr += BMSDataClass.GetSendCmdCnt() + ",";
                csvCellStr += BMSDataClass.GetSuccRecCnt() + ",";
                // This layout has no Err Count column, so GetErrorIndexHead follows the receive
                // count directly under Invalid Flag.
                csvCellStr += BMSDataClass.WarnStruct.GetErrorIndexHead() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetFactCapVar1() + ",";
            } else {
                /*new line of this file*/

                csvCellStr += date + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSN() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetSoftVersion() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetBatteryType() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetCellNum() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetTmpNum() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetRateCap() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetCurtState() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetReqChrgCurt() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysRunTim() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSysVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetCurrent() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetSocValue() + ",";
                csvCellStr += !BMSDataClass.WarnStruct.IsChrgContactOff() + ",";
                csvCellStr += !BMSDataClass.WarnStruct.IsDisChrgContactOff() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMaxTmp() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMinTmp() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMaxVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMinVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetDiffVol() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                // Uses the same fixed 25 cells as layout 1, followed by 4 temperatures for Tmp#1
                // through Tmp#4.
                for (int i = 0; i < 25; i++) {
                    csvCellStr += BMSDataClass.VolTmpDataStruct.GetVolValue((short)i) + ",";
                }
                for (int i = 0; i < 4; i++) {
                    csvCellStr += BMSDataClass.VolTmpDataStruct.GetTmpValue((short)i) + ",";
                }

                csvCellStr += BMSDataClass.VersionDataStruct.GetHardVersion() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetBootVersion() + ",";

                csvCellStr += BMSDataClass.WarnStruct.IsOVAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsUVAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsSumOVAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsSumUVAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsOTAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsUTAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsChrgOCAlarm() + ",";
                csvCellStr += BMSDataClass.WarnStruct.IsDisChrgOCAlarm() + ",";
                // Cycle count, learn state and learn count each appear twice in this layout. They
                // come first under the Chinese headers and again near the end under LearnState,
                // Learn Times and Cycle Times.
                csvCellStr += BMSDataClass.GetReturn.GetRecycleCnt() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetLearnCapState() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetLearnCapSucCnt() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetRemainingRunMins() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetCoulombSOC() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetvoltProfileSoc() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetsocControl() + ",";
                csvCellStr += BMSDataClass.GetSendCmdCnt() + ",";
                csvCellStr += BMSDataClass.GetSuccRecCnt() + ",";
                csvCellStr += "--" + ",";
                csvCellStr += BMSDataClass.WarnStruct.GetErrorIndexHead() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount() + ",";
                csvCellStr += BMSDataClass.VersionDataStruct.GetPowerBoardType() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetLearnCapState() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetLearnCapSucCnt() + ",";
                csvCellStr += BMSDataClass.VolTmpDataStruct.GetFactCapVar1() + ",";
                csvCellStr += BMSDataClass.GetReturn.GetRecycleCnt() + ",";
            }

            try {
                // Opened in append mode with the GBK charset, so the Chinese header text is stored
                // as GBK bytes. Try-with-resources closes the stream even if the write throws.
                try (BufferedWriter bw_w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mRcvFileName, true),
                        "gbk"))) {
                    bw_w.write(csvCellStr);
                }

                // Rescanned after each append so the media store sees the updated file.
                MediaScannerConnection.scanFile(MyApplication.getContext(), new String[]{mRcvFileName}, null, null);

            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i(TAG, "saveBMSLog1" + mShowFileName);

            // The size is refreshed only when a row was written, and only if a regular file exists
            // at the path.
            File file = new File(mRcvFileName);
            if (file.exists() && file.isFile()) {
                mRcvFileSize = file.length();
            }
        }
        else
            Log.i(TAG, "saveBMSLog2" + mShowFileName);

    }

    /**
     * Returns a File for the latest path stored by initSaveLog or saveBMSLog, or null while that
     * path is null or empty. The file itself may not exist yet, because saveBMSLog creates it only
     * when it writes its first row.
     */
    public static File getCvsLogFile() {
        if (!TextUtils.isEmpty(mRcvFileName)) {
            return new File(mRcvFileName);
        } else {
            return null;
        }
    }

}
