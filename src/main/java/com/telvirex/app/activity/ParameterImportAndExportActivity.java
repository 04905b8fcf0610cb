/*
 * Imports and exports a 512-byte parameter block between the phone and a Bluetooth device, using
 * files with a .pabin extension in the app's external "Param" folder. Export sends a 0x414
 * request, and exportConfig saves a 516-byte buffer by dropping its first 4 bytes and writing a
 * timestamped file. Import reads the file chosen in the file dialog and confirms it in a popup. A
 * worker thread then sends the block as 32 acknowledged frames. That thread and onMessageEvent
 * share only the static status fields in BleDataUtils. The thread sets a status, and the
 * main-thread handler prints it into the progress dialog and resets it to PENDING.
 */
package com.telvirex.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.popup.ParamImport;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.LocalLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParameterImportAndExportActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_param_export)
    TextView tv_param_export;
    @BindView(R.id.ed_param_files)
    EditText ed_param_files;
    @BindView(R.id.bt_param_import)
    Button bt_param_import;

    /**
     * Stays null until param_Import runs, so onMessageEvent drops every event that arrives before
     * the first import is confirmed.
     */
    TextView param_Import_contextText = null;
    SweetAlertDialog param_Import_Dialog = null;

    /**
     * Uses the application context, so it is ready during construction, before onCreate.
     */
    SharedPreferences sharedPreferences = PreferenceManager.
            getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Read once when the activity is built; paramExport reads it again on each click, so a later
     * change to "appflag" still takes effect.
     */
    int appflag = sharedPreferences.getInt("appflag", 0);
    @Override
    public int getLayoutId() {
        return R.layout.activity_parameter_io;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard keeps repeated onResume calls from registering twice, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        // onStop also resets paramIndex, so leaving the screen by any route ends with it at 0.
        BleDataUtils.paramIndex=0;
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        BleDataUtils.paramIndex=0;
        // Unregistering here means status events reach this screen only between onResume and
        // onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }

        if (param_Import_contextText == null) {
            return;
        }
        String str = param_Import_contextText.getText().toString();
        // Reports the outcome of frame import_index. Resetting the status to PENDING means each
        // frame result is appended once, and later events add nothing for it.
        switch (BleDataUtils.import_state){
            case FAIL:
                str += "\n" + "第" + BleDataUtils.import_index + "帧设置" + "超时";
                param_Import_contextText.setText(str);
                BleDataUtils.import_state = BleDataUtils.Status.PENDING;
                break;
            case SUCCESS:
                str += "\n" + "第" + BleDataUtils.import_index + "帧设置" + "成功";
                param_Import_contextText.setText(str);
                BleDataUtils.import_state = BleDataUtils.Status.PENDING;
                break;
        }
        // Runs after the frame check and appends to the same string, so one event can show both
        // the last frame's result and the overall result.
        switch (BleDataUtils.import_success){
            case FAIL:
                str += "\n" + "参数导入失败";
                param_Import_contextText.setText(str);
                BleDataUtils.import_success = BleDataUtils.Status.PENDING;
                // Closes the progress dialog that param_Import opened. The import_index reset
                // afterwards makes the next import count from frame 0.
                param_Import_Dialog.cancel();
                Toast.makeText(InfoActivity_YY.getContext(), "参数导入失败" + "在第" + BleDataUtils.import_index + "帧传输超时", Toast.LENGTH_SHORT).show();
                BleDataUtils.import_index = 0;
                break;
            case SUCCESS:
                str += "\n" + "参数导入成功";
                param_Import_contextText.setText(str);
                BleDataUtils.import_success = BleDataUtils.Status.PENDING;
                param_Import_Dialog.cancel();
                BleDataUtils.import_index = 0;
                Toast.makeText(InfoActivity_YY.getContext(), "参数导入成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Set by exportConfig to the absolute path of the Param folder.
     */
    public static String filePath;

    @OnClick(R.id.bt_param_export)
    void paramExport(){

        // Export runs only when the stored appflag is 0; any other value makes the click do
        // nothing.
        if ((appflag = sharedPreferences.getInt("appflag", 0)) == 0)
        {

            if (!MyApplication.mBleConnectedState) {
                LocalLog.write(TAG," will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!" );
                Toast.makeText(this,getResources().getString(R.string.ble_alarm),Toast.LENGTH_SHORT).show();
                return;
            }
            // Only protocol 1 sends the request. Protocol 0 and any other value leave the button
            // without effect.
            if (BMSDataClass.mMbsProto == 0) {
            } else if (1== BMSDataClass.mMbsProto) {
                BleDataUtils.paramListTemp.clear();
                // Clears paramListTemp and sets paramIndex to 60001 before the request goes out.
                // onStop and onIvBackClicked set paramIndex back to 0.
                BleDataUtils.paramIndex=60001;
                sendCmdParam();

            }
        }
    }
    /**
     * Builds a 0x414 command with a two-byte zero payload through CodingSetDataMsgB and writes it
     * with BleDataUtils.writeParam. It only sends the request; it does not wait for a reply or
     * write a file.
     */
    public static void sendCmdParam() {
        short conmd = 0x414;
        byte[] data = new byte[2];
        data[0] = 0x00;
        data[1] = 0x00;
        byte[] blecmd = BMSDataClass.CodingSetDataMsgB(conmd, data);
        BleDataUtils.writeParam(blecmd);

    }
    /**
     * Does nothing when external storage is not mounted. Otherwise it ensures the Param folder
     * exists and accepts only a 516-byte buffer. Any other length, or null, gives a toast instead
     * of a file.
     */
    public static void exportConfig(byte[] data) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //检测是否存在SD卡
            //获取应用外部存储下的Param目录字符串
            filePath = MyApplication.getContext().getExternalFilesDir("Param").getAbsolutePath();
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (data != null && data.length == 512 + 4) {
                try {
                    File folder = new File(filePath);
                    if (!folder.exists()) {
                        boolean created = folder.mkdirs();
                        if (!created) {
                            // 目录创建失败时的处理
                            Toast.makeText(InfoActivity_YY.getContext(), "创建目录失败: " + folder.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            System.out.println("dbg创建目录失败: " + folder.getAbsolutePath());
                            return;
                        }
                    }
                    // 生成文件名
                    Date currentTime = new Date();
                    // The name is the product name, a 14-digit local timestamp down to seconds,
                    // and "_PARAM.pabin". Files exported in the same second share a name, and
                    // FileOutputStream overwrites the earlier one.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String dateString = formatter.format(currentTime);
                    String fileName = BMSDataClass.VersionDataStruct.GetProductName()+"_"+dateString + "_PARAM.pabin";
                    File file = new File(folder, fileName);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // 写入文件
                    byte[] config = new byte[512];
                    // The first 4 bytes are skipped, so bytes 4 to 515 of the buffer become the
                    // 512 bytes of the file.
                    System.arraycopy(data, 4, config, 0, config.length);
                    fileOutputStream.write(config);
                    fileOutputStream.close();
                    Toast.makeText(InfoActivity_YY.getContext(), "导出配置成功，保存路径：" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    System.out.println("dbg 导出配置成功，保存路径：" + file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(InfoActivity_YY.getContext(), "导出配置失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    System.out.println("dbg 导出配置失败：" + e.getMessage());
                }
            }
            else {
                Toast.makeText(InfoActivity_YY.getContext(), "导出配置超时或数据长度不正确", Toast.LENGTH_SHORT).show();
                System.out.println("dbg 导出配置超时或数据长度不正确");
            }
        }
    }
    /**
     * Lists the Param folder in a dialog, and the chosen file's absolute path goes into
     * ed_param_files, where paramImport reads it.
     */
    @OnClick(R.id.bt_param_files)
    void paramFiles() {
        // 创建文件选择对话框

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("📁 选择参数文件");

        File directory = MyApplication.getContext().getExternalFilesDir("Param");

        File[] configFiles = directory.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // Lower-casing makes ".PABIN" or ".Pabin" match as well.
                return name.toLowerCase().endsWith(".pabin");  // 只需要检查.pabin扩展名
            }
        });

// 调试信息
        Log.d("FileDebug", "目录: " + directory.getAbsolutePath());
        Log.d("FileDebug", "找到文件数量: " + (configFiles != null ? configFiles.length : "null"));

        if (configFiles != null) {
            for (File file : configFiles) {
                Log.d("FileDebug", "文件: " + file.getName());
            }
        }
        // A null list (folder unreadable or missing) and an empty list both lead to the "not
        // found" toast.
        if (configFiles != null && configFiles.length > 0) {
            // 准备显示的文件名数组

            final String[] fileNames = new String[configFiles.length];
            for (int i = 0; i < configFiles.length; i++) {
                fileNames[i] = "📄 " + configFiles[i].getName() +
                        "\n   📊 大小: " + formatFileSize(configFiles[i].length())+ "\n\n";
            }

            // 设置列表项
            builder.setItems(fileNames, new DialogInterface.OnClickListener() {
                // which indexes configFiles directly, because fileNames was built in the same
                // order.
                public void onClick(DialogInterface dialog, int which) {
                    // which 是选中项的索引
                    String selectedFilePath = configFiles[which].getAbsolutePath();
                    ed_param_files.setText(selectedFilePath);
                    System.out.println("选择配置导入文件：" + selectedFilePath);
                    Toast.makeText(ParameterImportAndExportActivity.this,
                            " 已选择: " + configFiles[which].getName(),
                            Toast.LENGTH_SHORT).show();
                }
            });

            // 添加取消按钮
            builder.setNegativeButton("取消", null);

            // 显示对话框
            builder.create().show();

        } else {
            Toast.makeText(this, "❌ 未找到.pabin文件", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 格式化文件大小显示
     */
    private String formatFileSize(long bytes) {
        // For example, 512 gives "512 B", 1536 gives "1.5 KB" and 3145728 gives "3.0 MB". The
        // decimal mark follows the default locale.
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return String.format("%.1f KB", bytes / 1024.0);
        } else {
            return String.format("%.1f MB", bytes / (1024.0 * 1024));
        }
    }
    /**
     * Opens a progress dialog with no cancel button that cannot be closed by touching outside it.
     * The new TextView becomes the target of onMessageEvent, so this must run before
     * importConfiguration starts reporting.
     */
    public void param_Import() {
        param_Import_Dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("配置导入")
                .showCancelButton(false);
        param_Import_contextText = new TextView(this);
        param_Import_contextText.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,               // 宽度（匹配父容器）
                FrameLayout.LayoutParams.WRAP_CONTENT));             // 高度（自适应内容）
        param_Import_Dialog.setCustomView(param_Import_contextText);
        param_Import_Dialog.setCanceledOnTouchOutside(false);
        param_Import_Dialog.show();
    }
    /**
     * Loads the whole file named in ed_param_files into BleDataUtils.importPa and asks for
     * confirmation in a ParamImport popup. The length is not checked here; importConfiguration
     * rejects anything but 512 bytes.
     */
    @OnClick(R.id.bt_param_import)
    void paramImport() {
        String mFilePath = ed_param_files.getText().toString();
        File mFile = new File(mFilePath);
        try {
            FileInputStream fis = new FileInputStream(mFile);
            //字节数组大小为文件的大小
            int size = (int) mFile.length();

            byte[] buffer = new byte[size];
            int ret = fis.read(buffer);
            fis.close();
            if (ret == 0) {
                Toast.makeText(this, "文件为空", Toast.LENGTH_LONG).show();
                return;
            } else {
                // importPa holds a separate copy, so the confirm listener sends exactly what was
                // read.
                BleDataUtils.importPa = new byte[size];
                System.arraycopy(buffer, 0, BleDataUtils.importPa, 0, BleDataUtils.importPa.length);
                bt_param_import.setEnabled(false);

                ParamImport mParamImport = new ParamImport(ParameterImportAndExportActivity.this);
                new XPopup.Builder(ParameterImportAndExportActivity.this)
                        .autoOpenSoftInput(false)//设置是否开启弹窗后自动弹出软键盘，默认为false
                        .dismissOnBackPressed(true)//设置是否可以通过返回键关闭，默认为true
                        .dismissOnTouchOutside(false)//设置是否可以通过点击外部关闭，默认为true
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        }).asCustom(mParamImport)
                        .show();
                // Confirming opens the progress dialog first and then starts the worker thread, so
                // the dialog exists before any status can be reported.
                mParamImport.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        param_Import();

                        importConfiguration(BleDataUtils.importPa);
                        System.out.println("dbg 导入数据");

                    }

                });
            }
        } catch (Exception e) {
            LocalLog.write(TAG,"thread ERROR: " + e.getMessage() );
        }
        // Runs right after the popup is shown or the read fails, so the button is enabled again
        // while the import may still be running.
        bt_param_import.setEnabled(true);


    }
    /**
     * Polls checkNewRevBoard every 20 ms. With timeout 800 it checks at 0, 20, … 800 ms, which is
     * 41 checks, and gives up after about 820 ms. An interrupt ends it early with false.
     */
    private boolean readRecv(int timeout)
    {
        int total_used_ms = 0;
        while( total_used_ms <= timeout)
        {
            if( checkNewRevBoard() ) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            total_used_ms +=20;
            Log.i(TAG,"readRecv ,total_used_ms:"+total_used_ms);
        }
        return false;
    }

    /**
     * Sends p and waits for an acknowledgement, resending up to writeCount times in all. It
     * returns true at the first acknowledged attempt.
     */
    public boolean writeParam_tree(final byte[] p, int writeCount )
    {
        boolean result_flag=false;
        // Pre-decrement makes writeCount 12 run exactly 12 attempts (11 down to 0); 0 or a
        // negative count sends nothing and returns false.
        while ( --writeCount >= 0 )
        {
            BleDataUtils.writeParam(p);
            if(readRecv(800))
            {
                result_flag = true;break;
            }
        }
        return result_flag;
    }


    /**
     * Reading the flag also clears it, so each acknowledgement from BleDataUtils counts for one
     * frame only.
     */
    public boolean checkNewRevBoard() {
        if( BleDataUtils.inParamSet ) {
            BleDataUtils.inParamSet = false;
            return true;
        }
        return false;
    }
    /**
     * Runs on a worker thread because readRecv blocks. Input other than 512 bytes is reported as a
     * failed import.
     */
    public void importConfiguration(byte[] data) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (data.length != 512) {
                        System.out.println("dbg 配置文件格式错误");
                        BleDataUtils.import_success = BleDataUtils.Status.FAIL;

                        return;
                    }
                    // paramIndex is set to 65001 for the duration of the transfer. The 200 ms
                    // pause comes before the first frame, and an interrupt only shortens it.
                    BleDataUtils.paramIndex = 65001;
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    byte[] frames = new byte[18];
                    System.out.println("dbg 配置下发操作");
                    boolean success = true;
                    // 32 frames of 16 data bytes cover the full 512-byte block.
                    for (int i = 0; i < 32; i++) {
                        frames[0] = (byte) i;
                        // Byte 0 is the frame number and byte 1 its bitwise complement; for frame
                        // 3 they are 0x03 and 0xFC.
                        frames[1] = (byte) (~i & 0xFF);
                        // Frame i carries bytes i*16 to i*16+15; frame 3 carries bytes 48 to 63.
                        System.arraycopy(data, i * 16, frames, 2, 16);
                        byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 0x415, frames);
                        BleDataUtils.import_index = i;
                        // At 12 attempts of about 820 ms each, one frame can take roughly 10
                        // seconds before it is reported as a timeout, and the first failed frame
                        // stops the whole import.
                        if (!writeParam_tree(cmd, 12)) {
                            success = false;
                            BleDataUtils.import_state = BleDataUtils.Status.FAIL;
                            System.out.println("dbg 配置下发传输：第" + i + "帧" + "超时");
                            break;
                        }
                        BleDataUtils.import_state = BleDataUtils.Status.SUCCESS;
                        System.out.println("dbg 配置下发传输：第" + i + "帧" + "成功");
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // import_success is what makes onMessageEvent close the dialog and show the
                    // final toast.
                    if (success) {
                        BleDataUtils.import_success = BleDataUtils.Status.SUCCESS;
                        System.out.println("dbg 配置下发完成");
                    } else {
                        BleDataUtils.import_success = BleDataUtils.Status.FAIL;

                        System.out.println("dbg 配置下发失败");

                    }
                    // Reached after the frame loop, whether it succeeded or not; the early length
                    // return and the exception path do not reach it.
                    BleDataUtils.paramIndex = 0;
                } catch (Exception e) {
                    BleDataUtils.import_success = BleDataUtils.Status.FAIL;
                    System.out.println("dbg Error" + e);
                }
            }
        };
        thread.start();
        // Runs on the calling thread as soon as the worker starts; it does not wait for the
        // transfer.
        SnackbarUtils.dismiss();
    }
}
