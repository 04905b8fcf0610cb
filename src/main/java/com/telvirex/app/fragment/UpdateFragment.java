/*
 * Provides a screen of one-tap device commands and a firmware update sent over BLE. Each command
 * button encodes a payload with BMSDataClass and writes it through BleDataUtils, setting
 * BleDataUtils.paramIndex to a code in the 10000 range only for that write. It then posts
 * WAIT_FOR_MSG with the same code to the handler. Replies reach uiRefresh, which checks the CRC,
 * decodes the reply against the code minus 10000, and posts RECEIVED_MSG or RECEIVED_MSG_FAIL;
 * EventBus events carrying the same codes also raise toasts. The update path opens a bundled hex
 * resource twice, sends a six-byte frame 30 times, and then drives BootLoader through enter,
 * clear, send, exit data mode and roll back, in that order.
 */
package com.telvirex.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.interfaces.IRefreshUiListener;
import com.telvirex.app.interfaces.IWriteParamListener;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.util.Hex2Bin;
import com.telvirex.app.util.LocalLog;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click handler for its own buttons and as the IRefreshUiListener that is fed
 * incoming BLE frames.
 */
public class UpdateFragment extends BaseFragment implements View.OnClickListener, IRefreshUiListener {

    private static final String TAG = "UpdateFragment ";
    private BGAProgressBar bnp;
    private View view;
    private EditText rlEt;
    private IWriteParamListener linstenr;
    /**
     * Set by newInstance and handed to each BootLoader, so the most recently created instance is
     * the one BootLoader works with.
     */
    private static UpdateFragment mUpdateFragment;
    public static final byte sw_version = 127;
    /**
     * MyHandler acts on RECEIVED_MSG, UPDATE_FINISHED_MSG and UPDATE_PROCESS_MSG; any other code
     * reaches its default branch.
     */
    public static final int WAIT_FOR_MSG = 3;
    public static final int RECEIVED_MSG = 4;
    public static final int RECEIVED_MSG_FAIL = 5;
    public static final int UPDATE_FINISHED_MSG = 6;
    public static final int UPDATE_PROCESS_MSG = 8;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the fragment; background update threads post to it to touch the progress bar.
     */
    private final MyHandler mHandler = new MyHandler((InfoActivity_YY) getActivity());
    /**
     * A value above 10000 makes uiRefresh treat a frame as a command reply, decoded against this
     * value minus 10000; any other value, including the initial -1, sends frames to the boot-mode
     * branch.
     */
    private int hopeReceivedMsgLength = -1;
    /**
     * Set to true once a reply decodes as a match for the expected command.
     */
    private boolean bRecMatchedMsg = false;
    /**
     * UpdateFirmwareThread sets this back to 0 after it posts its finish message.
     */
    public int mUpdateThreadState = 0;
    /**
     * Holds byte 2 of the last 7-byte boot-mode frame; setParam sets it back to -1 after each
     * write, so only a frame received after that write can set it again.
     */
    int inBootModeReceivedCmd = -1;


    /**
     * Stores the info string as an argument and records the new instance in the static field that
     * BootLoader receives.
     */
    public static UpdateFragment newInstance(String info) {
        Bundle args = new Bundle();
        UpdateFragment fragment = new UpdateFragment();
        args.putString("info", info);
        fragment.setArguments(args);
        mUpdateFragment = fragment;
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        InfoActivity_YY activity = (InfoActivity_YY) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.update_layout, null);
        initTv();
        // The host activity must be an InfoActivity_YY, because it is cast here and used as the
        // write listener; any other host throws ClassCastException.
        setLinstenr((InfoActivity_YY) getActivity());
        // Guarded because onStart also registers, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;

    }


    private void initTv() {
        view.findViewById(R.id.button_chrg_con).setOnClickListener(this);
        view.findViewById(R.id.button_chrg_discon).setOnClickListener(this);
        view.findViewById(R.id.button_dischrg_con).setOnClickListener(this);
        view.findViewById(R.id.button_dischrg_discon).setOnClickListener(this);
        view.findViewById(R.id.button_mcu_reset).setOnClickListener(this);
        view.findViewById(R.id.button_to_default_para).setOnClickListener(this);
        view.findViewById(R.id.button_static_balance).setOnClickListener(this);
        view.findViewById(R.id.button_update).setOnClickListener(this);
        view.findViewById(R.id.button_show).setOnClickListener(this);
        // Starts at 0; from then on only MyHandler changes it, through UPDATE_PROCESS_MSG and
        // UPDATE_FINISHED_MSG.
        bnp = view.findViewById(R.id.number_progress_bar);
        bnp.setProgress(0);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because this fragment inflates its own layout in onCreateView.
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Most buttons follow one pattern: encode a command with a two-byte payload, write it while
     * paramIndex holds that command's code, reset the index, then post WAIT_FOR_MSG with the code.
     */
    @Override
    public void onClick(View view) {
        InfoActivity_YY activity = (InfoActivity_YY) getActivity();
        byte[] discharge = new byte[2];
        Message msg = new Message();
        switch (view.getId()) {
            case R.id.button_chrg_con:
                // The two charge buttons both encode command 11 (0x0B) and differ only in the
                // first payload byte, 0x01 or 0x02.
                discharge[0] = 0x01;
                discharge[1] = 0x00;
                byte[]  bt = BMSDataClass.CodingSetDataMsg((short) 11, discharge);
                // The code is 10000 plus the command number: command 11 gives 10011, 0x12 (18)
                // gives 10018, and 0x0a (10) gives 10010, which is the same arithmetic uiRefresh
                // reverses.
                BleDataUtils.paramIndex = 10011;
                BleDataUtils.writeParam(bt);
                BleDataUtils.resetParamIndex();
                msg.arg1 = 10011;
                msg.what = WAIT_FOR_MSG;
                // WAIT_FOR_MSG has no case in MyHandler, so this post does nothing visible; the
                // toast below is the user's only feedback.
                mHandler.sendMessage(msg);
                Toast.makeText(activity, getResources().getString(R.string.toast_opt_restart), Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_chrg_discon:
                discharge[0] = 0x02;
                discharge[1] = 0x00;
                bt = BMSDataClass.CodingSetDataMsg((short) 0x0B, discharge);
                BleDataUtils.paramIndex = 10011;
                BleDataUtils.writeParam(bt);
                BleDataUtils.resetParamIndex();
                msg.arg1 = 10011;
                msg.what = WAIT_FOR_MSG;
                mHandler.sendMessage(msg);
                Toast.makeText(activity, getResources().getString(R.string.toast_opt_restart), Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_dischrg_con:
                discharge[0] = 0x01;
                discharge[1] = 0x00;
                bt = BMSDataClass.CodingSetDataMsg((short) 0x12, discharge);
                BleDataUtils.paramIndex = 10018;
                BleDataUtils.writeParam(bt);
                BleDataUtils.resetParamIndex();
                msg.arg1 = 10018;
                msg.what = WAIT_FOR_MSG;
                mHandler.sendMessage(msg);
                Toast.makeText(activity, getResources().getString(R.string.toast_opt_restart), Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_dischrg_discon:
                discharge[0] = 0x02;
                discharge[1] = 0x00;
                bt = BMSDataClass.CodingSetDataMsg((short) 0x12, discharge);
                BleDataUtils.paramIndex = 10018;
                BleDataUtils.writeParam(bt);
                BleDataUtils.resetParamIndex();
                msg.arg1 = 10018;
                msg.what = WAIT_FOR_MSG;
                mHandler.sendMessage(msg);
                Toast.makeText(activity, getResources().getString(R.string.toast_opt_restart), Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_mcu_reset:

                // Sent as a raw six-byte frame rather than through CodingSetDataMsg, and no wait
                // message is posted for it.
                byte[] rst = new byte[6];
                rst[0] = 58;
                rst[1] = 0x00;
                rst[2] = 0x00;
                rst[3] = 0x00;
                rst[4] = 0x00;
                rst[5] = 0x00;
                BleDataUtils.paramIndex = 10018;
                BleDataUtils.writeParam(rst);
                BleDataUtils.resetParamIndex();
                break;
            case R.id.button_show:
                // Opens a fixed web page with ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no installed app handles the intent.
                Intent viewlayout = new Intent();
                viewlayout.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.product-site.example");
                viewlayout.setData(content_url);
                viewlayout.setAction(Intent.ACTION_VIEW);
                startActivity(viewlayout);
                break;
            // Unlike the other command buttons, this one shows no toast right away, and feedback
            // depends on a reply arriving.
            case R.id.button_to_default_para:
                discharge[0] = 0x01;
                discharge[1] = 0x00;
                bt = BMSDataClass.CodingSetDataMsg((short) 0x0a, discharge);
                BleDataUtils.paramIndex = 10010;
                BleDataUtils.writeParam(bt);
                BleDataUtils.resetParamIndex();

                msg.arg1 = 10010;
                msg.what = WAIT_FOR_MSG;
                mHandler.sendMessage(msg);
                break;
            case R.id.button_update:
                // Starts the update on a new thread so the BLE writes and sleeps do not block the
                // UI.
                update();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean enterRefresh(int which) {
        // Always returns false, so this fragment never claims the refresh step that precedes
        // uiRefresh.
        return false;
    }

    @Override
    public boolean uiRefresh(int which, byte[] currByte) {

        InfoActivity_YY activity = (InfoActivity_YY) getActivity();
        if (hopeReceivedMsgLength > 10000) { //received msg,need respond
            // The CRC is checked first so that a corrupt frame is neither decoded nor reported as
            // a failed reply.
            if (BMSDataClass.checkReceivedStreamCRC(currByte) == false) {
                Log.e(TAG, "received a wrong crc msg");
                return false;
            }
            // For example, with the expected value 10011, the frame is decoded as a reply to
            // command 11.
            if (BMSDataClass.DecodingSetCmdMsg(hopeReceivedMsgLength - 10000, currByte) == true) {
                bRecMatchedMsg = true;
                Message msg = new Message();
                msg.what = RECEIVED_MSG;
                // arg1 carries the full code so that the handler can pick the matching toast.
                msg.arg1 = hopeReceivedMsgLength;
                mHandler.sendMessage(msg);
                return true;
            } else {
                Message msg = new Message();
                msg.what = RECEIVED_MSG_FAIL;
                msg.arg1 = hopeReceivedMsgLength;
                mHandler.sendMessage(msg);
                Log.i(TAG, " sendMessage = RECEIVED_MSG_FAIL");
            }
        } else { // boot mode,judge boot mode received cmd
            // Only frames of exactly 7 bytes count as boot-mode replies, and only byte 2 is kept
            // from them.
            if (currByte.length == 7) {
                inBootModeReceivedCmd = currByte[2];
                return true;
            } else {
                return false;
            }
        }
        // Reached after a decoded mismatch, so a rejected reply still returns false after the
        // failure message is posted.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are delivered only while the fragment is
        // started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; Integer.valueOf throws NumberFormatException if the event
     * value is not a number, and codes other than the three listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageEvent(MessageEvent event) {
        if (!ObjectUtils.isEmpty(event)) {
            String receiveValue = event.getValue();
            int msgIndex = Integer.valueOf(receiveValue);
            switch (msgIndex) {
                case 10010:
                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_bms_init), Toast.LENGTH_SHORT).show();
                    break;
                case 10011:
                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_charge_setted), Toast.LENGTH_SHORT).show();
                    break;
                case 10018:
                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_uncharge_setted), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    public void setLinstenr(IWriteParamListener linstenr) {
        this.linstenr = linstenr;
    }

    /**
     * Does nothing when there is no listener or no payload; otherwise any exception from the write
     * is printed and swallowed, and the boot-mode reply byte is cleared.
     */
    public void setParam(int opt_type, byte[] pParam) {
        if (linstenr != null && pParam != null) {
            try {
                linstenr.writeParam(opt_type, pParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            inBootModeReceivedCmd = -1;
        }
    }

    /**
     * Returns true only when hopeCmd equals BleDataUtils.inBootModeReceivedCmd.
     */
    public boolean checkNewRevBoard(byte hopeCmd) {

        Log.i(TAG, " hopeCmd:" + hopeCmd + ",inBootModeReceivedCmd:" + BleDataUtils.inBootModeReceivedCmd);
        if (hopeCmd == BleDataUtils.inBootModeReceivedCmd)
            return true;
        else
            return false;
    }

    /**
     * Runs the update off the UI thread and reports the result to the handler as
     * UPDATE_FINISHED_MSG.
     */
    public class UpdateFirmwareThread extends Thread {
        int firmtype;

        UpdateFirmwareThread(int type) {
            super();
            firmtype = type;
        }

        /**
         * Posts a progress value to the handler, which applies it to the bar on the handler's
         * thread.
         */
        public void setBarProcess(int value) {
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = UPDATE_PROCESS_MSG;
                msg.arg1 = value;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void run() {
            super.run();
            // Blocks this thread for the whole update, including the 30 frame writes and every
            // bootloader step.
            boolean ret = update_device_firmware(firmtype);
            Message msg = new Message();
            msg.what = UPDATE_FINISHED_MSG;
            if (ret == true) {
                // arg1 is 1 on success and 0 on failure, but MyHandler resets the bar to 0 in both
                // cases.
                msg.arg1 = 1;
            } else {
                msg.arg1 = 0;
            }
            mHandler.sendMessage(msg);
            mUpdateThreadState = 0;
        }


        public boolean update_device_firmware(int max6675_type) {
            int block_count;
            byte[] writebuf = new byte[6];
            byte[] allBinData = null;
            InfoActivity_YY activity = (InfoActivity_YY) getActivity();
            // Stops before opening any resource if BLE is not connected.
            if (!MyApplication.mBleConnectedState) {
                Log.e(TAG, "update_device_firmware: device not connect");
                return false;
            }

            InputStream input;
            if (max6675_type == 25)
                input = getResources().openRawResource(R.raw.yy_bcu02_firmware_25s);
            else
                input = getResources().openRawResource(R.raw.yy_bcu02_firmware_25s);

            // hexCheck reads through the stream, so the resource is opened again below before
            // conversion; a count of 0 aborts the update.
            block_count = Hex2Bin.hexCheck(input);
            if (block_count == 0) {
                Log.e(TAG, "update_device_firmware: read or check hex error");
                return false;
            } else {
                Log.e(TAG, "update_device_firmware: read hex suc!");
            }

            if (max6675_type == 25)
                input = getResources().openRawResource(R.raw.yy_bcu02_firmware_25s);
            else
                input = getResources().openRawResource(R.raw.yy_bcu02_firmware_25s);
            allBinData = Hex2Bin.hex2BinByte(input, block_count);
            // The frame is sent 30 times, 40 ms apart, about 1.2 seconds in all, with operation
            // type 3 through setParam.
            writebuf[0] = (byte) 0x3A;
            writebuf[1] = 0x00;
            writebuf[2] = 0x00;
            writebuf[3] = 0x01;
            writebuf[4] = 0x02;
            writebuf[5] = 0x03;
            for (int i = 0; i < 30; i++) {
                try {
                    Log.i(TAG, "update_device_firmware: " + i + " " + Arrays.toString(writebuf));
                    setParam(3, writebuf);
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt during the repeated frame writes aborts the update and reports
                    // failure.
                    return false;
                }
            }
            Log.i(TAG, "allBinData length:" + allBinData.length);

            if (Write_Hex_File(allBinData) == true)
                return true;
            else
                return false;
        }


        /**
         * The steps must run in this order, and the first failing step ends the update: progress
         * goes to 1 before clearing, 10 after clearing, 99 after exiting data mode and 100 at the
         * end.
         */
        public boolean Write_Hex_File(byte allBinData[]) {
            // BootLoader receives the handler and UPDATE_PROCESS_MSG, so it can post progress with
            // the same message code.
            BootLoader bootloader = new BootLoader(mUpdateFragment, mHandler, UPDATE_PROCESS_MSG);

            if (false == bootloader.enterBootLoader()) {
                Log.i(TAG, "Write_Hex_File: enter bootloader failed");
                return false;
            } else
                Log.i(TAG, "Write_Hex_File: enter bootloader ok");

            Log.i(TAG, "Write_Hex_File: start clear flash");
            setBarProcess(1);
            if (false == bootloader.clearFlash()) {
                Log.e(TAG, "Write_Hex_File: clear flash failed");
                // A failed clear or send resets the bar to 0, while a failed exit or roll back
                // leaves the bar at its last value.
                setBarProcess(0);
                return false;
            } else {
                Log.i(TAG, "Write_Hex_File: clear flash ok");
                setBarProcess(10);
            }

            Log.i(TAG, "Write_Hex_File: start write  flash block！！");
            if (false == bootloader.SendHexFile(allBinData, mHandler)) {
                Log.e(TAG, "Write_Hex_File: write flash failed");
                setBarProcess(0);
                return false;
            } else
                Log.i(TAG, "Write_Hex_File: write flash ok");

            Log.i(TAG, "Write_Hex_File: start checksum  flash！！");
            if (false == bootloader.ExitDataMode()) {
                Log.e(TAG, "Write_Hex_File: ExitDataMode  failed");
                return false;
            } else
                Log.i(TAG, "Write_Hex_File: ExitDataMode ok");
            setBarProcess(99);
            if (false == bootloader.roolBackMCU()) {
                Log.e(TAG, "Write_Hex_File: 退出BootLoader失败！！");
                return false;
            } else
                Log.i(TAG, "Write_Hex_File: 升级成功，跳转到APP运行！！");

            setBarProcess(100);
            return true;
        }
    }

    /**
     * Runs the same bootloader sequence as Write_Hex_File without posting progress, then sleeps 10
     * seconds on the calling thread before setting paramIndex back to 0.
     */
    public boolean writeHexFile(byte[] allBinData) {
        BootLoader bootloader = new BootLoader(mUpdateFragment, mHandler, UPDATE_PROCESS_MSG);
        if (false == bootloader.enterBootLoader()) {
            Log.i(TAG, "Write_Hex_File: enter bootloader failed");
            return false;
        } else
            Log.i(TAG, "Write_Hex_File: enter bootloader ok");
        Log.i(TAG, "Write_Hex_File: start clear flash");
        if (false == bootloader.clearFlash()) {
            Log.e(TAG, "Write_Hex_File: clear flash failed");
            return false;
        } else {
            Log.i(TAG, "Write_Hex_File: clear flash ok");
        }
        Log.i(TAG, "Write_Hex_File: start write  flash block！！");
        if (false == bootloader.SendHexFile(allBinData, mHandler)) {
            Log.e(TAG, "Write_Hex_File: write flash failed");
            return false;
        } else
            Log.i(TAG, "Write_Hex_File: write flash ok");
        Log.i(TAG, "Write_Hex_File: start checksum  flash！！");
        if (false == bootloader.ExitDataMode()) {
            Log.e(TAG, "Write_Hex_File: ExitDataMode  failed");
            return false;
        } else
            Log.i(TAG, "Write_Hex_File: ExitDataMode ok");
        if (false == bootloader.roolBackMCU()) {
            Log.e(TAG, "Write_Hex_File: 退出BootLoader失败！！");
            return false;
        } else
            Log.i(TAG, "Write_Hex_File: 升级成功，跳转到APP运行！！");
        try {
            Thread.sleep(10000);
            BleDataUtils.paramIndex = 0;
        } catch (Exception e) {
            // If the sleep is interrupted, paramIndex is left unchanged, the message is logged
            // locally, and the method still returns true.
            LocalLog.write(TAG, e.getMessage());
        }
        return true;
    }


    /**
     * Keeps paramIndex at 20001 from the start of the update until writeHexFile sets it back to 0.
     */
    private void update() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BleDataUtils.paramIndex = 20001;
                if (MyApplication.mBleConnectedState != true) {
                    Log.e(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
                    return;
                }

                byte[] writebuf = new byte[6];
                byte[] allBinData = null;

                String longSv = BMSDataClass.VersionDataStruct.GetSoftVersion();
                String bmsType = BMSDataClass.VersionDataStruct.GetProductName();
                // The version string with its dots removed is parsed as a number, so "1.2.3"
                // becomes 123; the result is only logged, and a non-numeric part throws
                // NumberFormatException.
                int versionCode = Integer.valueOf(longSv.replace(".", ""));
                Log.e("BLE_Update", "versionCode is:" + (versionCode));
                Log.e("BLE_Update", "productName is:" + (bmsType));
                InputStream input;

                input = getResources().openRawResource(R.raw.yy_bcu02_firmware_25s);
                // A count of 0 is logged here, but the update still goes on to conversion.
                int block_count = Hex2Bin.hexCheck(input);
                if (block_count == 0) {
                    Log.e(TAG, "update_device_firmware: read or check hex error");
                } else {
                    Log.e(TAG, "update_device_firmware: read hex suc!");
                }
                input = getResources().openRawResource(R.raw.yy_bcu02_firmware_25s);

                allBinData = Hex2Bin.hex2BinByte(input, block_count);
                writebuf[0] = (byte) 0x3A;
                writebuf[1] = 0x00;
                writebuf[2] = 0x00;
                writebuf[3] = 0x01;
                writebuf[4] = 0x02;
                writebuf[5] = 0x03;
                // Each frame is written straight to BleDataUtils rather than through setParam, so
                // the boot-mode reply byte is not cleared; an interrupt is printed and the loop
                // continues.
                for (int i = 0; i < 30; i++) {
                    try {
                        BleDataUtils.writeParam(writebuf);
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The result is not checked; the bar is not updated on this path because
                // writeHexFile posts no progress.
                writeHexFile(allBinData);
            }
        }).start();
    }

    /**
     * Applies update progress and reply toasts on the thread of the handler's looper.
     */
    private class MyHandler extends Handler {
        //弱引用 防止內存泄露
        private final WeakReference<InfoActivity_YY> mActivity;

        public MyHandler(InfoActivity_YY activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Looks up the host through the fragment each time a message arrives, instead of
            // reading the stored reference.
            InfoActivity_YY activity  = (InfoActivity_YY) getActivity();
            switch (msg.what) {
                case RECEIVED_MSG:
                    if (activity != null) {
                        Log.i(TAG, "Recevied RECEIVED_MSG ,UI Refresh");
                        switch (msg.arg1) {
                            case 10010:
                                Toast.makeText(activity, getResources().getString(R.string.toast_bms_init), Toast.LENGTH_SHORT).show();
                                break;
                            case 10011:
                                Toast.makeText(activity, getResources().getString(R.string.toast_charge_setted), Toast.LENGTH_SHORT).show();
                                break;
                            case 10018:
                                Toast.makeText(activity, getResources().getString(R.string.toast_uncharge_setted), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case UPDATE_FINISHED_MSG:
                    // Resets the bar whether the update succeeded or failed.
                    bnp.setProgress(0);
                    break;
                case UPDATE_PROCESS_MSG:
                    bnp.setProgress(msg.arg1);
                    // Only the final value of 100 shows the completion toast.
                    if (msg.arg1 == 100) {
                        Toast.makeText(activity, getResources().getString(R.string.toast_update_finish), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
