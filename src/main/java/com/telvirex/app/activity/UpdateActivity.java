/*
 * Runs a firmware update screen that chooses an update path from device identity and flags,
 * obtains an image (downloaded, cached, zipped or bundled as a raw resource) and sends it over BLE
 * from a worker thread. Hex paths turn the image into binary bytes, compute a checksum into static
 * fields and pass the bytes to writeHexFile, which steps a BootLoader through enter, erase, write,
 * exit and jump. The zip path unpacks a .dat and .bin pair and pushes them as short commands, each
 * acknowledged through a flag in BleDataUtils that is polled here. Workers report through
 * myHandler: values below 100 are progress percentages, 100 opens the success dialog and 101 opens
 * the retry dialog. Transfer progress can also arrive as EventBus events while the activity is
 * registered.
 */
package com.telvirex.app.activity;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.BaseConstant;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.customview.WaveProgressView;
import com.telvirex.app.fragment.MineFragment_new;
import com.telvirex.app.popup.customSweetAlertDialog;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.util.DownloadUtil;
import com.telvirex.app.util.Hex2Bin;
import com.telvirex.app.util.LocalLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateActivity extends BaseActivity {
    private static String TAG = "UpdateActivity";
    private BluetoothGatt bluetoothGatt;
    /**
     * Firmware length rounded up to a multiple of 256 by the update routines. It is static, so it
     * is shared by every instance and outlives the activity.
     */
    public static int hexlength;
    /**
     * Running sums over the firmware image. checkSum holds the final value; checkSum1 and
     * checkSum2 hold the data and padding parts of the signed variant. They are static and keep
     * their values between runs unless reset, which update() does and update_o2_20S does not.
     */
    public static int checkSum, checkSum1, checkSum2;
    @BindView(R.id.wave_progress)
    WaveProgressView waveProgressView;
    @BindView(R.id.text_progress)
    TextView textProgress;

    /**
     * Absolute path of the last .dat entry that unzipFile extracted; update_om reads the firmware
     * init data from it.
     */
    private String daturl;
    /**
     * Absolute path of the last .bin entry that unzipFile extracted; update_om sends its contents
     * as the main image.
     */
    private String binurl;

    /**
     * Starts SplashActivity in a new task and then kills the current process, so all static state
     * (flags, checksums, BLE fields) starts fresh on the next launch.
     */
    public void reStartApp() {
        Intent intent = new Intent(UpdateActivity.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Starts the update again through startHexUpdate_ccsz on a newly constructed MineFragment_new
     * instance, not on a fragment the activity already holds.
     */
    public void reStartUpdate() {
        new MineFragment_new().startHexUpdate_ccsz();
    }

    /**
     * Sets the keep-screen-on window flag before returning the layout, so the display stays lit
     * during a long transfer.
     */
    @Override
    public int getLayoutId() {
        //禁止息屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_update;
    }

    /**
     * Undoes the EventBus registration made in initView. After a stop, "0x10" progress events are
     * no longer shown until initView registers again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches textProgress. Only events keyed "0x10" are
     * handled. The value must parse as an int, or Integer.valueOf throws NumberFormatException.
     * Values of 100 or more leave the text unchanged, and the wave view is never updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("0x10", event.getKey())) {

            int progess_pic = Integer.valueOf(event.getValue());
            if (progess_pic < 100)
                textProgress.setText(progess_pic + "%");
        }
    }


    /**
     * Registers for EventBus first so progress events are not missed, then picks exactly one
     * update path. Each path ends in a worker thread that reports back through myHandler.
     */
    @Override
    public void initView() {
        //订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The serial number returned here is discarded; the same getter is called again in the
        // checks below and in update().
        BMSDataClass.VersionDataStruct.GetDevSn();
        // When chuchaizy is set, no intent data is used: the bootloader is entered and update("")
        // flashes the bundled raw hex resource, so the empty path is never opened.
        if (BleDataUtils.chuchaizy) {
            BootLoader bootLoader_pic = new BootLoader();
            bootLoader_pic.enterBootLoader();
            update("");
            return;
        }
        Intent intent = getIntent();
        if (!ObjectUtils.isEmpty(intent)) {
            LocalLog.write(TAG, "hex url is : " + intent.getStringExtra("hexUrl") + " :: " + "isForce is : " + intent.getStringExtra("isForce"));
            // A BLE name starting with "YY-OM", combined with a serial number that starts with
            // neither "0008" nor "0003", selects the zip-based transfer. Every other device takes
            // the PIC or hex path below.
            if (BMSDataClass.VersionDataStruct.GetBleName().startsWith("YY-OM") && !BMSDataClass.VersionDataStruct.GetDevSn().startsWith("0008")&& !BMSDataClass.VersionDataStruct.GetDevSn().startsWith("0003")) {
                downloadZip(intent.getStringExtra("hexUrl"));
            } else {
                // A PIC bootloader uses firmware bundled in the app, so hexUrl and isForce are
                // ignored on that branch.
                if (BootLoader.isPicBootloader()) {
                    downloadHex_PIC();
                } else
                    downloadHex(intent.getStringExtra("hexUrl"), intent.getStringExtra("isForce"));
            }
        }

    }

    /**
     * Does not download anything. It sets the progress display to 1% and starts update_PIC, which
     * reads a bundled raw resource.
     */
    private void downloadHex_PIC() {
        waveProgressView.setProgressNum(1, 1000);
        textProgress.setText("1%");
        update_PIC();
    }

    /**
     * Worker that reads a hex file from disk, pads its length to a multiple of 256, computes
     * checkSum in one of two encodings and flashes the data through writeHexFile.
     */
    private void update_o2_20S(String hexPath) {
        // 创建一个新的线程来执行文件操作和蓝牙通信
        new Thread(new Runnable() {
            @Override
            public void run() {
                // paramIndex is set before the BLE check, so it changes even when the thread exits
                // early with code 101.
                BleDataUtils.paramIndex = 20001;
                if (!MyApplication.mBleConnectedState) {
                    LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                try {
                    int hexLen = 0;
                    File hexBinFile = new File(hexPath);
                    FileInputStream hexBinInStream = new FileInputStream(hexBinFile);
                    // The same stream object is passed to hexCheck and then to hex2BinByte. A
                    // hexLen of 0 is only logged, and the flow continues.
                    hexLen = Hex2Bin.hexCheck(hexBinInStream);
                    if (hexLen == 0) {
                        //读取bootloadecode映像或HEX校验失败
                        LocalLog.write(TAG, "update_device_firmware: read or check hex error");
                    } else {
                        LocalLog.write(TAG, "update_device_firmware: read hex suc!");
                    }
                    byte[] bin_data = Hex2Bin.hex2BinByte(hexBinInStream, hexLen);

                    /** ---------------------------------------补256的整数倍------------------------------------------**/
                    byte[] writesend_bin_data;

                    // Rounds up to whole 256-byte blocks. For example, hexLen 1000 gives 1000/256
                    // = 3, plus 1 is 4, times 256 is 1024, while 512 stays 512.
                    if ((hexLen % 256) == 0) {
                        hexlength = hexLen;
                    } else {
                        hexlength = (hexLen / 256 + 1) * 256;
                    }

                    SharedPreferences sh_flag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                    int appflag = sh_flag.getInt("appflag", 0);
                    int inttemp;
                    int Textbuffer_index;
                    // Selects the checksum encoding. With appflag 0 and a 20S O2 serial number, or
                    // with any nonzero appflag, the unsigned sum over the padded buffer is used.
                    // With appflag 0 otherwise, the signed sum is used.
                    if (appflag == 0 && BMSDataClass.VersionDataStruct.GetisSN_20SO2()) {

                        inttemp = hexlength;
                        writesend_bin_data = new byte[inttemp];
                        for (inttemp = 0; inttemp < hexLen; inttemp++)
                            writesend_bin_data[inttemp] = bin_data[inttemp];
                        // Pads the tail with -1, which is the byte 0xFF.
                        for (; inttemp < hexlength; inttemp++)
                            writesend_bin_data[inttemp] = -1;
                        /** ----------------------------求hex的校验和---------------------------------------------**/
                        for (Textbuffer_index = 0; Textbuffer_index < hexlength; Textbuffer_index++) {
                            // Each byte is masked with 0xff, so padding counts as 255. For hexLen
                            // 1000 the 24 padding bytes add 24 × 255 = 6120.
                            checkSum = checkSum + (writesend_bin_data[Textbuffer_index] & 0xff);
                        }

                    } else if (appflag == 0) {
                        // Adds the bytes as signed values. Each padding byte is counted as -1, so
                        // checkSum2 ends at -(hexlength - hexLen); for 1000 rounded to 1024 that
                        // is -24.
                        for (Textbuffer_index = 0; Textbuffer_index < hexLen; Textbuffer_index++) {
                            checkSum1 = checkSum1 + bin_data[Textbuffer_index];
                        }
                        for (inttemp = hexLen; inttemp < hexlength; inttemp++) {
                            checkSum2 = checkSum2 - 1;
                        }
                        checkSum = checkSum1 + checkSum2;
                    } else {
                        inttemp = hexlength;
                        writesend_bin_data = new byte[inttemp];
                        for (inttemp = 0; inttemp < hexLen; inttemp++)
                            writesend_bin_data[inttemp] = bin_data[inttemp];
                        for (; inttemp < hexlength; inttemp++)
                            writesend_bin_data[inttemp] = -1;
                        /** ----------------------------求hex的校验和---------------------------------------------**/
                        for (Textbuffer_index = 0; Textbuffer_index < hexlength; Textbuffer_index++) {
                            checkSum = checkSum + (writesend_bin_data[Textbuffer_index] & 0xff);
                        }

                    }


                    // writeHexFile receives the unpadded bin_data. The padded buffer is built only
                    // to compute the checksum.
                    boolean flashSuc = writeHexFile(bin_data);
                    if (!flashSuc) {
                        LocalLog.write(TAG, "update_device_firmware: write hex failed");

                    }

                    // Reached on both success and failure of the flash; writeHexFile has already
                    // posted 100 or 101 to the handler.
                    Thread.sleep(500);

                } catch (Exception e) {
                    LocalLog.write(TAG, "thread ERROR: " + e.getMessage());
                }
            }
        }).start();
    }
    /**
     * Enters the bootloader, sets the display to 1% and starts the update_o2_20S worker for the
     * given file.
     */
    private void load_o2_Hex(String hexPath) {
        BootLoader bootLoader_pic = new BootLoader();
        //进入BootLoader
        bootLoader_pic.enterBootLoader();
        waveProgressView.setProgressNum(1, 1000);
        textProgress.setText("1%");
        update_o2_20S(hexPath);
    }
    /**
     * Hex path for non-PIC devices. It needs a live BLE link, enters the bootloader before any
     * download, and then flashes either a cached file or a freshly downloaded one.
     */
    private void downloadHex(String hexUrl, String isForce) {

        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            myHandler.sendEmptyMessage(101);
            return;
        }
        //进入BootLoader
        BootLoader bootLoader = new BootLoader();
        bootLoader.enterBootLoader();
        waveProgressView.setProgressNum(1, 1000);
        textProgress.setText("1%");
        // The local file name is the last URL segment. For example, ".../fw/a.hex" becomes
        // BASE_HEX_FILE_PATH + "a.hex", so the same URL reuses the cached file.
        String hexPath = BaseConstant.BASE_HEX_FILE_PATH + hexUrl.substring(hexUrl.lastIndexOf("/") + 1);
        LocalLog.write(TAG, "hex will download , hexPath : " + hexPath);
        // A file that already exists is flashed without downloading it again.
        if (DownloadUtil.get().isFileExist(hexPath)) {//文件已存在
            LocalLog.write(TAG, "hex is exist :" + hexPath);
            update(hexPath);
            return;
        }
        DownloadUtil.get().download(BaseConstant.BASE_HEX_FILE_PATH, hexUrl, hexPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LocalLog.write(TAG, "download success!!!");
                // Stores the downloaded file path under the key "hexPath" in the shared static
                // preferences.
                SPStaticUtils.put("hexPath", hexPath);
                update(hexPath);
            }

            @Override
            public void onDownloading(int progress) {
                // Subtracting 1 keeps a completed download at 99, so it never posts 100, which
                // would open the success dialog before flashing has started.
                myHandler.sendEmptyMessage(progress - 1);
                LocalLog.write(TAG, "downloading : " + progress);
            }

            @Override
            public void onDownloadFailed(String fail) {
                LocalLog.write(TAG, "ERROR: download fail!!!" + fail);
                myHandler.sendEmptyMessage(101);
            }
        });
    }

    /**
     * Zip variant of downloadHex. It neither checks the BLE link nor enters the bootloader;
     * update_om does the link check after unzipping.
     */
    private void downloadZip(String hexUrl) {
        waveProgressView.setProgressNum(1, 1000);
        textProgress.setText("1%");
        String hexPath ;
        hexPath = BaseConstant.BASE_ZIP_FILE_PATH + hexUrl.substring(hexUrl.lastIndexOf("/") + 1);

        LocalLog.write(TAG, "hex will download , hexPath : " + hexPath);
        if (DownloadUtil.get().isFileExist_zip(hexPath)) {//文件已存在
            LocalLog.write(TAG, "hex is exist :" + hexPath);
            update_om(hexPath);
            return;
        }
        // Download progress goes through the same minus-1 mapping as downloadHex, and a failure
        // posts 101.
        DownloadUtil.get().download(BaseConstant.BASE_ZIP_FILE_PATH, hexUrl, hexPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                LocalLog.write(TAG, "lcydownload success!!!");
                SPStaticUtils.put("zipPath", hexPath);
                update_om(hexPath);

            }

            @Override
            public void onDownloading(int progress) {
                myHandler.sendEmptyMessage(progress - 1);
                LocalLog.write(TAG, "downloading : " + progress);
            }

            @Override
            public void onDownloadFailed(String fail) {
                LocalLog.write(TAG, "ERROR: download fail!!!" + fail);
                myHandler.sendEmptyMessage(101);
            }
        });

    }

    /**
     * Worker that flashes the PIC firmware bundled as a raw resource. No checksum is computed on
     * this path.
     */
    private void update_PIC() {
        // 创建一个新的线程来执行文件操作和蓝牙通信
        new Thread(new Runnable() {
            @Override
            public void run() {
                BleDataUtils.paramIndex = 20001;
                if (!MyApplication.mBleConnectedState) {
                    LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                try {
                    int hexLen_pic = 0;

                    // The raw resource is opened twice, once to measure it with hexCheck_pic and
                    // once to convert it, because each call consumes its own stream.
                    hexLen_pic = Hex2Bin.hexCheck_pic(getResources().openRawResource(R.raw.yy_bcu02_firmware_25s));
                    if (hexLen_pic == 0) {
                        LocalLog.write(TAG, "update_device_firmware: read or check hex error");
                    } else {
                        LocalLog.write(TAG, "update_device_firmware: read hex suc!");
                    }

                    byte[] bin_data = Hex2Bin.hex2BinByte_pic(getResources().openRawResource(R.raw.yy_bcu02_firmware_25s), hexLen_pic);

                    boolean flashSuc_pic = writeHexFile(bin_data);
                    if (!flashSuc_pic) {
                        LocalLog.write(TAG, "update_device_firmware: write hex failed");

                    }

                } catch (Exception e) {
                    LocalLog.write(TAG, "thread ERROR: " + e.getMessage());
                    myHandler.sendEmptyMessage(101);
                }
                // Runs after the try/catch, so picIsUpdateing is cleared on success, on write
                // failure and after an exception alike; it is skipped only by the early return
                // when BLE is disconnected.
                BootLoader.picIsUpdateing = false;
            }
        }).start();
    }


    /**
     * Extracts every file entry of the zip into destDir. Directories inside the archive are
     * skipped, and each file keeps only its base name, so all files land flat in destDir. Files
     * with the same name overwrite one another, and the last .dat and .bin seen set daturl and
     * binurl.
     */
    public void unzipFile(String zipFilePath, String destDir) throws IOException {
        Log.i(TAG, "开始解压的文件： " + zipFilePath + "\n解压的目标路径：" + destDir);

        File dir = new File(destDir);

        // create output directory if it doesn't exist
        if (!dir.exists()) dir.mkdirs();

        //获得 zip文件的 数据流。
        FileInputStream fis;
        //buffer for read and write data to file
        byte[] buffer = new byte[1048576];
        // fis正在打开文件
        fis = new FileInputStream(zipFilePath);
        // Input is read through one 1 MiB buffer that is reused for every entry; zipInput is
        // closed in the finally block even if an entry fails.
        ZipInputStream zipInput = new ZipInputStream(fis);
        try {
            ZipEntry ze = zipInput.getNextEntry();
            while (ze != null) {
                Log.i(TAG, "解压文件 入口 1： " + ze);
                if (!ze.isDirectory()) {
                    // Everything up to the last '/' is stripped. For example, "fw/app.bin" is
                    // written as destDir/app.bin.
                    String fileName = ze.getName();
                    Log.i(TAG, "解压文件 原来 文件的位置： " + fileName);
                    // 拿到文件夹里面的文件名称。
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    Log.i(TAG, "解压文件 的名字： " + fileName);
                    String outPutFile = destDir + File.separator + fileName;
                    File testFile = new File(outPutFile);
                    // The suffix check is case-sensitive: ".DAT" or ".BIN" entries are extracted
                    // but not recorded.
                    if (fileName.endsWith(".dat")) {
                        daturl = destDir + File.separator + fileName;
                    }
                    if (fileName.endsWith(".bin")) {
                        binurl = destDir + File.separator + fileName;
                    }

                    {
                        // An existing file is not an error here; the FileOutputStream below
                        // truncates it anyway.
                        testFile.createNewFile();


                        // 将读出来的数据写入所创建的文件。
                        //create output file //确定 输出文件(创建目标文件)
                        File file = new File(outPutFile);
                        //打开文件，最终解压的数据要写入这个输出文件
                        FileOutputStream fos = new FileOutputStream(file);
                        // zipInput.read stops at the end of the current entry, so each output file
                        // receives exactly that entry's bytes.
                        try {
                            int len;
                            //read the file content and write it out  //将 输入流中的数据读出来，写入到输出文件
                            while ((len = zipInput.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                        } finally {
                            //close the output stream.
                            fos.close();
                        }
                    }
                }

                ze = zipInput.getNextEntry();
                Log.i(TAG, "解压文件 入口 2： " + ze);
            }
        } finally {
            //close the input stream.
            zipInput.close();
        }
        Log.i(TAG, "解压完成");
    }

    /**
     * Sends the .bin image in 244-byte packets. After each packet it stores in BleDataUtils the
     * length sent so far and the CRC32 of that prefix. Every 12th packet waits up to 3 seconds for
     * an acknowledgement and aborts with false if none comes. Progress is posted in the range 30
     * to about 85.
     */
    public boolean SendZipFile(byte[] writesend_bin_data_pic) {
        byte[] bin_head;
        double lo_process_temp = 0;
        double lo_process_temp1 = 1;
        int mtu = 244;
        int size = 244;
        int nowprogress = 0;
        int progrss50 = 0;
        int index = 0;
        // 遍历数据，按mtu大小分包发送
        for (int offset = 0; offset < writesend_bin_data_pic.length; offset += mtu) {
            /**  数据大小取较小的(毕竟最后无法满一个包) **/
            size = Math.min(size, writesend_bin_data_pic.length - offset);
            // Packets cover [offset, offset+size). For 500 bytes the packets are 244, 244 and 12
            // bytes long, and only the last one is shortened.
            bin_head = Arrays.copyOfRange(writesend_bin_data_pic, offset, offset + size);
            /**  copyOfRange传参数：目标，起始位置，结束位置  **/
            BleDataUtils.writeParam_omupdata2(bin_head);
            // The CRC is recomputed over the whole prefix each time, not just the new packet.
            // After the second packet of 500 bytes it covers bytes 0 to 487.
            long ZIP_CRC = dfu_crc(Arrays.copyOfRange(writesend_bin_data_pic, 0, offset + size));
            BleDataUtils.omUpsnedcrc = ZIP_CRC;
            BleDataUtils.omUpsnedlen = offset + size;
            index++;
            /**每发12包暂时等回应**/
            if ((index % 12 == 0)) {
                // An acknowledgement is only awaited after packets 12, 24, 36 and so on. If the
                // total number of packets is not a multiple of 12, the last packets are never
                // acknowledged here.
                boolean sucflag = omreadRecv(3000);
                if (!sucflag) {
                    System.out.println("lcy");
                    return false;
                }
            }
            // The integer division truncates before the value becomes a double. For 24400 bytes it
            // gives 100 packets, 55/100 = 0.55 per packet, so progress runs from 30 up to 85.
            lo_process_temp1 = writesend_bin_data_pic.length / 244;
            lo_process_temp1 = 55 / lo_process_temp1;

            lo_process_temp = lo_process_temp + lo_process_temp1;
            /** if 是为了防止刷新量太大 **/
            nowprogress = (int) lo_process_temp + 30;
            // A message is posted only when the whole-number percentage rises, which keeps the
            // handler from being flooded with repeated values.
            if (nowprogress >= progrss50 + 1) {

                progrss50 = nowprogress;
                Message msg = new Message();
                msg.what = progrss50;
                myHandler.sendMessage(msg);

            }


            /**  每次发送间隔取决时间   **/
            try {
                // The 10 ms pause between packets paces the writes; an interruption is only logged
                // and sending continues.
                Thread.sleep(10);
            } catch (Exception e) {
                LocalLog.write(TAG, "sleep exception: " + e.getMessage());
            }
        }
        return true;
    }
    /**
     * Does nothing while bluetoothGatt is null. Otherwise it parses both strings with
     * UUID.fromString, which throws IllegalArgumentException if they are malformed, and requests a
     * read of that characteristic on the connected device address.
     */
    private void switchUuid(String serveceUuid, String characterUuid) {
        if (bluetoothGatt == null) return;

        UUID serveceUuid_ = UUID.fromString(serveceUuid);

        UUID characterUuid_ = UUID.fromString(characterUuid);


        MyApplication.readCharacteristic(MyApplication.mBluetoothDeviceMAC, serveceUuid_, characterUuid_);

    }

    /**
     * Turns notifications back on for the app's normal service and characteristic stored in
     * MyApplication. Every update_om failure path after the switch calls it.
     */
    private void setuuid() {
        MyApplication.openNotifier(MyApplication.mBluetoothDeviceMAC, MyApplication.mServiceUUID, MyApplication.mCharacterUUID);
    }

    /**
     * Turns notifications on for the fixed update service and characteristic, so replies to the
     * update commands reach the receive side.
     */
    private void setomupdatauuid() {
        String serveceUuid = "0000fe59-0000-1000-8000-00805f9b34fb";
        String characterUuid_tx = "8EC90001-F315-4F60-9FB8-838830DAEA50";
        UUID serveceUuid_ = UUID.fromString(serveceUuid);

        UUID characterUuid_ = UUID.fromString(characterUuid_tx);
        MyApplication.openNotifier(MyApplication.mBluetoothDeviceMAC, serveceUuid_, characterUuid_);

    }

    /**
     * Worker for the zip path. It unpacks the archive, reads the .dat and .bin files completely,
     * switches notifications to the update characteristic and sends a fixed command sequence. Each
     * command must be acknowledged. On the first failure it restores notifications and posts 101;
     * on success the display steps from 5 to 100.
     */
    private void update_om(String hexPath) {
        // 创建一个新的线程来执行文件操作和蓝牙通信
        new Thread(new Runnable() {
            @Override
            public void run() {
                //解压


                String unzipPath = BaseConstant.BASE_ZIP_FILE_PATH + "/updata/";
                int dat_data_len;
                int bin_data_len;
                boolean sucflag;
                try {
                    // An extraction error ends the worker with 101 before any BLE traffic.
                    unzipFile(hexPath, unzipPath);
                } catch (IOException e) {
                    System.out.println("解压失败" + e);
                    myHandler.sendEmptyMessage(101);
                    return;

                }
                myHandler.sendEmptyMessage(5);

                // Both a .dat and a .bin entry are required; an archive without either one stops
                // with 101.
                if (daturl == null || binurl == null || daturl.isEmpty() || binurl.isEmpty()) {
                    System.out.println("获取文件地址失败");
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(10);



                /*读取dat固件*/
                byte[] dat_data;
                try {
                    File File_dat = new File(daturl);
                    ByteArrayOutputStream bd = new ByteArrayOutputStream();
                    // Reads the whole .dat file into memory. An empty file is only logged here and
                    // rejected later, after the first two commands.
                    FileInputStream hexBinInStream = new FileInputStream(File_dat);
                    byte[] buf = new byte[1024];
                    int n;
                    // 读取文件内容
                    while ((n = hexBinInStream.read(buf)) != -1) {
                        bd.write(buf, 0, n);
                    }
                    hexBinInStream.close();

                    dat_data = bd.toByteArray();
                    if (dat_data.length == 0) {
                        //读取bootloadecode映像或HEX校验失败
                        LocalLog.write(TAG, "update_device_firmware: read or check hex error");
                    } else {
                        LocalLog.write(TAG, "update_device_firmware: read hex suc!");
                    }
                    System.out.println("lcy length:" + dat_data.length + "byte:" + BootLoader.toHexString(dat_data));

                } catch (Exception e) {
                    myHandler.sendEmptyMessage(101);
                    System.out.println(e + "lcy data");
                    return;
                }

                /*读取bin固件*/
                byte[] bin_data;


                try {
                    File File_bin = new File(binurl);

                    ByteArrayOutputStream bd = new ByteArrayOutputStream();
                    FileInputStream hexBinInStream = new FileInputStream(File_bin);
                    byte[] buf = new byte[1024];
                    int n;
                    // 读取文件内容
                    while ((n = hexBinInStream.read(buf)) != -1) {
                        bd.write(buf, 0, n);
                    }
                    hexBinInStream.close();
                    bin_data = bd.toByteArray();

                    if (bin_data.length == 0) {
                        //读取bootloadecode映像或HEX校验失败
                        LocalLog.write(TAG, "update_device_firmware: read or check hex error");
                    } else {
                        LocalLog.write(TAG, "update_device_firmware: read hex suc!");
                    }
                    System.out.println("lcy length:" + bin_data.length + "byte:" + BootLoader.toHexString(bin_data));
                } catch (Exception e) {
                    System.out.println(e + "lcy data");
                    myHandler.sendEmptyMessage(101);
                    return;
                }

                // The link is checked only after both files are read, so a disconnect during
                // download or unzip is caught here.
                if (!MyApplication.mBleConnectedState) {
                    LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                /*壳升级*/

                setomupdatauuid();
                // From here on, every failure path calls setuuid before posting 101, so normal
                // notifications are restored.
                myHandler.sendEmptyMessage(10);
                BleDataUtils.paramIndex = 50001;

                // One 32-byte buffer is reused for all commands. OmSendCmd copies only the first
                // numofBytes, so leftover bytes from an earlier, longer command are never sent.
                byte[] bytes = new byte[32];
                //切换模式
                bytes[0] = (byte) 0x06;
                // Sends command 0x06 0x01 and waits for its acknowledgement before the init data
                // is announced.
                bytes[1] = (byte) 0x01;
                sucflag = OmSendCmd(bytes, 2);
                if (!sucflag) {
                    System.out.println("升级失败1");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(12);
                //请求升级

                bytes[0] = (byte) 0x02;
                // Sends command 0x02 0x00 0x00, which must be acknowledged before the .dat length
                // is sent.
                bytes[1] = (byte) 0x00;
                bytes[2] = (byte) 0x00;
                sucflag = OmSendCmd(bytes, 3);
                if (!sucflag) {
                    System.out.println("升级失败2");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;

                }
                myHandler.sendEmptyMessage(14);
                //发送dat固件
                if (dat_data.length == 0) {
                    System.out.println(".dat文件为空");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(16);
                dat_data_len = dat_data.length;
                // The length is published in BleDataUtils before the length command is sent.
                BleDataUtils.omUpsnedlen = dat_data_len;
                //发送dat固件Len
                bytes[0] = (byte) 0x01;
                bytes[1] = (byte) 0x01;
                // The length goes out little-endian. For example, 300 = 0x0000012C is sent as
                // 0x2C, 0x01, 0x00, 0x00 after the 0x01 0x01 prefix.
                bytes[2] = (byte) (dat_data_len);
                bytes[3] = (byte) (dat_data_len >> 8);
                bytes[4] = (byte) (dat_data_len >> 16);
                bytes[5] = (byte) (dat_data_len >> 24);
                sucflag = OmSendCmd(bytes, 6);
                if (!sucflag) {
                    System.out.println("升级失败3");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;

                }
                // The CRC of the whole .dat is published, and the data is then written in one call
                // with no acknowledgement wait.
                long sendcrc = dfu_crc(dat_data);
                BleDataUtils.omUpsnedcrc = sendcrc;
                OmSendCmd_all(dat_data, dat_data_len);

                myHandler.sendEmptyMessage(19);
                // paramIndex is switched around the 0x03 command and set back to 50001 before
                // 0x04, and the .bin phase repeats the same pattern.
                BleDataUtils.paramIndex = 50002;

                bytes[0] = (byte) 0x03;
                // Single-byte command 0x03, sent after the .dat data and acknowledged like the
                // others.
                sucflag = OmSendCmd(bytes, 1);
                if (!sucflag) {
                    System.out.println("升级失败4");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(20);
                BleDataUtils.paramIndex = 50001;

                bytes[0] = (byte) 0x04;
                // Single-byte command 0x04 closes the .dat phase before the 0x02 0x0c 0x00
                // command.
                sucflag = OmSendCmd(bytes, 1);
                if (!sucflag) {
                    System.out.println("升级失败5");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }

                bytes[0] = (byte) 0x02;
                // Sends command 0x02 0x0c 0x00, which must be acknowledged before switching to the
                // .bin object.
                bytes[1] = (byte) 0x0c;
                bytes[2] = (byte) 0x00;
                sucflag = OmSendCmd(bytes, 3);
                if (!sucflag) {
                    System.out.println("升级失败6.5");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(22);

                //发送bin固件
                //切换模式

                bytes[0] = (byte) 0x06;
                // Sends command 0x06 0x02 to start the .bin phase, mirroring 0x06 0x01 used for
                // the .dat.
                bytes[1] = (byte) 0x02;
                sucflag = OmSendCmd(bytes, 2);
                if (!sucflag) {
                    System.out.println("升级失败7");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(24);
                if (bin_data.length == 0) {
                    System.out.println(".bin文件为空");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(26);
                bin_data_len = bin_data.length;
                //发送bin固件Len
                bytes[0] = (byte) 0x01;
                bytes[1] = (byte) 0x02;
                // Little-endian .bin length, in the same layout as the .dat length but with the
                // 0x01 0x02 prefix.
                bytes[2] = (byte) (bin_data_len);
                bytes[3] = (byte) (bin_data_len >> 8);
                bytes[4] = (byte) (bin_data_len >> 16);
                bytes[5] = (byte) (bin_data_len >> 24);
                sucflag = OmSendCmd(bytes, 6);
                if (!sucflag) {
                    System.out.println("升级失败8");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;

                }
                myHandler.sendEmptyMessage(30);
                BleDataUtils.paramIndex = 50002;

                //发送bin固件crc

                long sendcrc_bin = dfu_crc(bin_data);
                // The full-image CRC is computed here but only published after SendZipFile, which
                // overwrites omUpsnedcrc and omUpsnedlen with prefix values while it sends.
                System.out.println("lcy  sendcrc:" + sendcrc_bin);
                // Sends the packets with periodic acknowledgements; a missing reply ends the
                // worker with 101.
                sucflag = SendZipFile(bin_data);
                if (!sucflag) {
                    System.out.println("升级失败10");
                    setuuid();
                    myHandler.sendEmptyMessage(101);

                    return;
                }
                myHandler.sendEmptyMessage(85);
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    LocalLog.write(TAG, "sleep exception: " + e.getMessage());
                }
                // Resets the published CRC and length to the complete image, replacing the last
                // prefix values left by SendZipFile.
                BleDataUtils.omUpsnedcrc = sendcrc_bin;
                BleDataUtils.omUpsnedlen = bin_data_len;
                BleDataUtils.paramIndex = 50002;
                bytes[0] = (byte) 0x03;
                // Sends command 0x03 through OmSendCmd4, which retries the same way as OmSendCmd
                // and also prints its acknowledgement state.
                sucflag = OmSendCmd4(bytes, 1);
                System.out.println("lcy  111");
                System.out.println("lcy " + " 1paramIndex11" + BleDataUtils.paramIndex);
                if (!sucflag) {
                    System.out.println("升级失败10");

                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(90);
                BleDataUtils.paramIndex = 50001;
                bytes[0] = (byte) 0x04;
                // A final acknowledged 0x04 command. Posting 100 afterwards opens the success
                // dialog that restarts the app.
                sucflag = OmSendCmd(bytes, 1);
                if (!sucflag) {
                    System.out.println("升级失败11");
                    setuuid();
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                myHandler.sendEmptyMessage(100);
            }
        }).start();

    }

    /**
     * Returns the standard CRC-32 of all bytes as an unsigned value in a long, between 0 and 2^32
     * - 1.
     */
    public static long dfu_crc(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return crc32.getValue();
    }

    /**
     * Sends the first numofBytes bytes, waiting up to 5 seconds for a reply after each attempt. It
     * makes at most 3 attempts, so it can block for about 15 seconds before returning false, and
     * it must not run on the main thread.
     */
    private boolean OmSendCmd(byte[] bin_writesend_bin_data, int numofBytes) {
        byte[] bytes = new byte[numofBytes];
        for (int i = 0; i < numofBytes; i++) {
            bytes[i] = bin_writesend_bin_data[i];

        }
        int retry = 3;
        boolean sucflag = false;
        while (retry > 0) {
            BleDataUtils.writeParam_omupdata(bytes);
            sucflag = omreadRecv(5000);
            if (sucflag) {
                return sucflag;
            }
            retry--;
        }
        return sucflag;


    }

    /**
     * Same send-and-retry loop as OmSendCmd, but it also prints the outcome to the console.
     */
    private boolean OmSendCmd4(byte[] bin_writesend_bin_data, int numofBytes) {
        byte[] bytes = new byte[numofBytes];
        System.out.println("lcy cw");
        for (int i = 0; i < numofBytes; i++) {
            bytes[i] = bin_writesend_bin_data[i];

        }
        int retry = 3;
        boolean sucflag = false;
        while (retry > 0) {
            BleDataUtils.writeParam_omupdata(bytes);
            sucflag = omreadRecv(5000);
            if (sucflag) {
                System.out.println("lcy ackflag" + sucflag);
                return sucflag;
            }
            retry--;
        }
        System.out.println("lcy ackflagaa" + sucflag);
        return sucflag;
    }

    /**
     * Sends once with no acknowledgement wait and always returns true.
     */
    private boolean OmSendCmd3(byte[] bin_writesend_bin_data, int numofBytes) {
        byte[] bytes = new byte[numofBytes];
        for (int i = 0; i < numofBytes; i++) {
            bytes[i] = bin_writesend_bin_data[i];

        }

        BleDataUtils.writeParam_omupdata(bytes);


        return true;


    }

    /**
     * Same retry loop as OmSendCmd, but it writes through writeParam_omupdata2, the call
     * SendZipFile uses for data packets.
     */
    private boolean OmSendCmd2(byte[] bin_writesend_bin_data, int numofBytes) {
        byte[] bytes = new byte[numofBytes];
        for (int i = 0; i < numofBytes; i++) {
            bytes[i] = bin_writesend_bin_data[i];

        }
        int retry = 3;
        boolean sucflag = false;
        while (retry > 0) {
            BleDataUtils.writeParam_omupdata2(bytes);
            sucflag = omreadRecv(5000);
            if (sucflag) {
                return sucflag;
            }
            retry--;
        }
        return sucflag;


    }

    /**
     * Writes the first numofBytes bytes in one writeParam_omupdata_20 call without waiting for a
     * reply; the caller gets no result.
     */
    private void OmSendCmd_all(byte[] bin_writesend_bin_data, int numofBytes) {
        byte[] bytes = new byte[numofBytes];
        for (int i = 0; i < numofBytes; i++) {
            bytes[i] = bin_writesend_bin_data[i];

        }
        BleDataUtils.writeParam_omupdata_20(bytes);


    }

    /**
     * 超时时间
     **/
    private boolean omreadRecv(int timeOut) {

        // Polls every 50 ms until nowtime exceeds timeOut, so 5000 allows up to 101 checks. An
        // interruption returns false at once.
        int nowtime = 0;
        while (nowtime <= timeOut) {

            if (omcheckNewRevBoard()) {
                return true;
            } else
                try {
                    Thread.sleep(50);
                    nowtime = nowtime + 50;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
        }
        return false;
    }

    /**
     * 发送升级转发等比较大数据量数据专用，用在超时等待回复
     **/
    public boolean omcheckNewRevBoard() {
        // Reads and clears the BleDataUtils flag, so one received reply satisfies exactly one
        // wait. A reply that arrives before the wait starts is still counted.
        if (BleDataUtils.inOmModeReceivedCmd) {
            BleDataUtils.inOmModeReceivedCmd = false;
            return true;
        } else return false;
    }

    /**
     * Main hex worker. It loads the image from the bundled resource when chuchaizy is set, or from
     * hexPath otherwise, then pads the length, computes checkSum in one of two encodings and
     * flashes the data with writeHexFile. Any exception posts 101.
     */
    private void update(String hexPath) {
        // 创建一个新的线程来执行文件操作和蓝牙通信
        new Thread(new Runnable() {
            @Override
            public void run() {
                BleDataUtils.paramIndex = 20001;
                if (!MyApplication.mBleConnectedState) {
                    LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                    myHandler.sendEmptyMessage(101);
                    return;
                }
                try {
                    int hexLen = 0;
                    byte[] bin_data;
                    byte[] writesend_bin_data;

                    // With chuchaizy the hexPath argument is ignored. The raw resource is opened
                    // twice because hexCheck consumes the first stream.
                    if (BleDataUtils.chuchaizy) {
                        hexLen = Hex2Bin.hexCheck(getResources().openRawResource(R.raw.yy_bcu02_firmware_wofei_25s_20251202_11));
                        if (hexLen == 0) {
                            //读取bootloadecode映像或HEX校验失败
                            LocalLog.write(TAG, "update_device_firmware: read or check hex error");
                        } else {
                            LocalLog.write(TAG, "update_device_firmware: read hex suc!");
                        }

                        bin_data = Hex2Bin.hex2BinByte(getResources().openRawResource(R.raw.yy_bcu02_firmware_wofei_25s_20251202_11), hexLen);
                        /** ---------------------------------------补256的整数倍------------------------------------------**/
                        if ((hexLen % 256) == 0) {
                            hexlength = hexLen;
                        } else {
                            hexlength = (hexLen / 256 + 1) * 256;
                        }
                    } else {
                        File hexBinFile = new File(hexPath);
                        FileInputStream hexBinInStream = new FileInputStream(hexBinFile);
                        hexLen = Hex2Bin.hexCheck(hexBinInStream);
                        // The file is closed and reopened because hexCheck has already read the
                        // first stream to its end, and hex2BinByte needs to read from the start.
                        hexBinInStream.close();
                        if (hexLen == 0) {
                            //读取bootloadecode映像或HEX校验失败
                            LocalLog.write(TAG, "update_device_firmware: read or check hex error");
                        } else {
                            LocalLog.write(TAG, "update_device_firmware: read hex suc!");
                        }
                        hexBinInStream = new FileInputStream(hexBinFile);
                        bin_data = Hex2Bin.hex2BinByte(hexBinInStream, hexLen);
                        hexBinInStream.close();
                        /** ---------------------------------------补256的整数倍------------------------------------------**/
                        if ((hexLen % 256) == 0) {
                            hexlength = hexLen;
                        } else {
                            hexlength = (hexLen / 256 + 1) * 256;
                        }
                    }


                    SharedPreferences sh_flag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                    int appflag = sh_flag.getInt("appflag", 0);
                    int inttemp = 0;
                    int Textbuffer_index = 0;

                    boolean checkSum_ = false;
                    boolean devSnValid = false;
                    // A serial number is treated as valid only if it is longer than 4 characters.
                    // Prefixes "0009" and "000A" select the unsigned encoding when appflag is 0.
                    if (BMSDataClass.VersionDataStruct.GetDevSn().length() > 4) {
                        devSnValid = true;
                        if (BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("0009") || BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("000A"))
                            checkSum_ = true;
                    }
                    checkSum1 = 0;
                    checkSum2 = 0;
                    checkSum = 0;
                    // The sums are reset above so a previous run's static values do not carry
                    // over. last_appflag decides the encoding when the serial number is not valid.
                    int bootLoader_flag = sh_flag.getInt("last_appflag", 0);

                    // The signed sum is used when appflag is 0 and the serial prefix is not 0009
                    // or 000A, or when there is no valid serial number and last_appflag is neither
                    // 2 nor 3. Every other case uses the unsigned padded sum.
                    if ((appflag == 0 && !checkSum_) || (!devSnValid && bootLoader_flag != 0x02 && bootLoader_flag != 0x03)) {
                        for (Textbuffer_index = 0; Textbuffer_index < hexLen; Textbuffer_index++) {
                            checkSum1 = checkSum1 + bin_data[Textbuffer_index];
                        }
                        for (inttemp = hexLen; inttemp < hexlength; inttemp++) {
                            checkSum2 = checkSum2 - 1;
                        }
                        checkSum = checkSum1 + checkSum2;
                    } else {
                        inttemp = hexlength;
                        writesend_bin_data = new byte[inttemp];
                        for (inttemp = 0; inttemp < hexLen; inttemp++)
                            writesend_bin_data[inttemp] = bin_data[inttemp];
                        for (; inttemp < hexlength; inttemp++)
                            writesend_bin_data[inttemp] = -1;
                        /** ----------------------------求hex的校验和---------------------------------------------**/
                        for (Textbuffer_index = 0; Textbuffer_index < hexlength; Textbuffer_index++) {
                            checkSum = checkSum + (writesend_bin_data[Textbuffer_index] & 0xff);
                        }
                    }


                    // The result is only logged here because writeHexFile already posts 101 or 100
                    // itself.
                    boolean flashSuc = writeHexFile(bin_data);
                    if (!flashSuc) {
                        LocalLog.write(TAG, "update_device_firmware: write hex failed");

                    }
                    Thread.sleep(500);

                } catch (Exception e) {
                    LocalLog.write(TAG, "thread ERROR: " + e.getMessage());
                    myHandler.sendEmptyMessage(101);
                }
            }
        }).start();
    }


    /**
     * Flashes bin_data through a new BootLoader in a fixed order: enter the bootloader, erase
     * flash, send the data, exit data mode, jump to the application. It posts progress 0, 10, 15,
     * 95 and 99 along the way and 100 at the end. A failed step posts 101 and returns false. It
     * blocks, so callers run it on worker threads.
     */
    public boolean writeHexFile(byte[] bin_data) {
        //进入BootLoader
        myHandler.sendEmptyMessage(0);
        boolean writeSuc = false;
        BootLoader bootLoader = new BootLoader();
        // Entering the bootloader is tried twice with 200 ms between attempts before giving up.
        writeSuc = bootLoader.enterBootLoader();
        if (writeSuc) {
            LocalLog.write(TAG, "Write_Hex_File: enter bootloader ok");
            System.out.println("writeHexFile: enter bootloader ok");
            myHandler.sendEmptyMessage(10);
        } else {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            writeSuc = bootLoader.enterBootLoader();
            if (writeSuc) {
                LocalLog.write(TAG, "Write_Hex_File: enter bootloader ok");
                System.out.println("writeHexFile: enter bootloader ok");
                myHandler.sendEmptyMessage(10);
            } else {
                LocalLog.write(TAG, "Write_Hex_File: enter bootloader failed");
                System.out.println("writeHexFile: enter bootloader failed");
                myHandler.sendEmptyMessage(101);
                return false;
            }
        }

        // The empty-data check comes after the bootloader is entered but before the flash is
        // erased, so no erase happens without data.
        if (bin_data.length == 0) {
            LocalLog.write(TAG, "Write_Hex_File: write flash failed: data is null");
            myHandler.sendEmptyMessage(101);
            return false;
        }
        //清除Flash
        LocalLog.write(TAG, "Write_Hex_File: start clear flash");
        // Erase must succeed before any write. A failure here returns before SendHexFile is
        // called.
        writeSuc = bootLoader.clearFlash();
        if (writeSuc) {
            LocalLog.write(TAG, "Write_Hex_File: clear flash ok");
            System.out.println("writeHexFile: clear flash ok");
            myHandler.sendEmptyMessage(15);
        } else {
            LocalLog.write(TAG, "Write_Hex_File: clear flash failed");
            System.out.println("writeHexFile: clear flash failed");
            myHandler.sendEmptyMessage(101);
            return false;
        }
        LocalLog.write(TAG, "Write_Hex_File: start write  flash block！！");
        if (bin_data.length == 0) {
            LocalLog.write(TAG, "Write_Hex_File: write flash failed: data is null");
            myHandler.sendEmptyMessage(101);
            return false;

        }
        // myHandler is passed along so SendHexFile can post its own progress messages between 15
        // and 95.
        writeSuc = bootLoader.SendHexFile(bin_data, myHandler);
        if (writeSuc) {
            LocalLog.write(TAG, "Write_Hex_File: write flash ok");
            System.out.println("writeHexFile: write flash ok");
            myHandler.sendEmptyMessage(95);
        } else {
            LocalLog.write(TAG, "Write_Hex_File: write flash failed");
            System.out.println("writeHexFile: write flash failed");
            myHandler.sendEmptyMessage(101);
            return false;
        }
        LocalLog.write(TAG, "Write_Hex_File: start checksum  flash！！");
        // The exit step is logged as the flash checksum stage; failing it posts 101.
        writeSuc = bootLoader.ExitDataMode();
        if (!writeSuc) {
            LocalLog.write(TAG, "Write_Hex_File: ExitDataMode  failed");
            myHandler.sendEmptyMessage(101);
            return false;
        } else {
            LocalLog.write(TAG, "Write_Hex_File: ExitDataMode ok");
            myHandler.sendEmptyMessage(99);
        }
        // The jump result does not change the outcome. If the first call returns false it is
        // called once more, and both branches post 100 and return true.
        if (!bootLoader.roolBackMCU()) {
            bootLoader.roolBackMCU();
            LocalLog.write(TAG, "Write_Hex_File: 升级成功，跳转到APP运行！！");
            myHandler.sendEmptyMessage(100);
        } else {


            LocalLog.write(TAG, "Write_Hex_File: 升级成功，跳转到APP运行！！");
            myHandler.sendEmptyMessage(100);
        }
        return true;
    }



    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity, the main thread, and worker threads can post to it. Values other than 100 and 101
     * are shown as percentages.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 100:
                    new customSweetAlertDialog(UpdateActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getResources().getString(R.string.update_success))
                            .setContentText(getResources().getString(R.string.will_restart))
                            .setConfirmText(getResources().getString(R.string.qd))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    reStartApp();
                                }
                            })
                            .show();
                    break;

                // The failure dialog offers two choices. Both set myHandler to null and finish the
                // activity; only confirm starts a new update attempt.
                case 101:
                    new customSweetAlertDialog(UpdateActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(getResources().getString(R.string.update_retry))
                            .setCancelText(getResources().getString(R.string.dialog3))
                            .setConfirmText(getResources().getString(R.string.dialog4))
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Cancelling also clears chuchaizy, so a later update does not
                                    // take the bundled-firmware path.
                                    sDialog.cancel();
                                    BleDataUtils.chuchaizy = false;
                                    myHandler = null;
                                    finish();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // reStartUpdate runs after finish() has been requested.
                                    myHandler = null;
                                    finish();
                                    reStartUpdate();
                                }
                            })
                            .show();
                    break;

                // Any other value, including 0 and -1 from download progress, goes to the wave
                // view together with 1000 and is shown as text followed by "%".
                default:
                    waveProgressView.setProgressNum(msg.what, 1000);
                    textProgress.setText(msg.what + "%");
                    break;
            }
        }
    };

    //屏蔽部分物理按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes home, back, volume and menu key events, so back does not finish
        // the activity during an update; all other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


}
