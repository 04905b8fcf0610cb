/*
 * Packet capture console. Opening it switches BleDataUtils into capture mode, which is switched
 * off again on back or destroy. Each MessageEvent with key "1" adds a timestamped line from
 * BleDataUtils.capture_packageDataView unless the display is paused. Hex typed by the user is
 * turned into bytes, sent with BleDataUtils.writeParam and stored in the send_history preferences.
 * The whole log can be saved to a text file in the app's external files folder and offered to a
 * share chooser.
 */
package com.telvirex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.CvsLogUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PacketCaptureActivity extends BaseActivity {
    private static final String bleDataShareOutput = "TELVIREX_bleDataShareOutput";// 导出文件夹名
    /**
     * The four static file fields are filled in on each save. The full path is the folder path
     * plus the file name.
     */
    private static String bleDatafilePath = null; // 本地文件目录（完整路径）
    private static String bleDatamShowFileName = null; // 本地文件名
    private static String bleDatammRcvFileName = null; // 本地文件完整路径
    private static String bleDatainitDate = null; // 本地文件名日期

    /**
     * True means incoming packets are not shown. It is static, so its value persists between
     * instances until initView sets it back to false.
     */
    private static boolean stopFlag = true;

    private TextView receivetextView;
    /**
     * The first matching event only clears the text view, so that event's packet is not printed.
     */
    private boolean FirstStart = true;
    public static short data_format = 0;//0:ascii , 1:HEX
    @BindView(R.id.ed_zuabao_send)
    EditText ed_zuabao_send;

    @Override
    public int getLayoutId() {
        return R.layout.activity_packet_capture;
    }

    //初始化组件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this); //onCreate中注册
    }

    /**
     * Runs on the main thread, so it can touch receivetextView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events with key "1" count, and only while the display is not paused.
        if(StringUtils.equals("1",event.getKey())&&!stopFlag){
            refreshText();
        }
    }

    public void refreshText() {
        if (FirstStart) {
            FirstStart = false;
            receivetextView.setText("");
        } else {
            System.out.println("Length:@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@refreshUI");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("");
            String time = format.format(calendar.getTime());
            time = "[" + time + "] " + BleDataUtils.capture_packageDataView;
            SpannableString stringBuilder = new SpannableString(time + "\n");
            ForegroundColorSpan foregroundColorSpans = new ForegroundColorSpan(0xFFD2691E);
            // The colour span covers the timestamped text but not the trailing newline.
            stringBuilder.setSpan(foregroundColorSpans, 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            receivetextView.append(stringBuilder);
            // Scrolls so the last line stays in view. For example, 30 lines of 20 px give 600;
            // with a height of 400 the view scrolls to 200. Nothing scrolls while the text still
            // fits.
            int y = receivetextView.getLineCount() * receivetextView.getLineHeight();
            if (y > receivetextView.getHeight())
                receivetextView.scrollTo(0, y - receivetextView.getHeight());
        }
    }
    private void spinner() {
        Spinner spinner = (Spinner) findViewById(R.id.sp_data_format);
        // 建立数据源
        String[] mItems = {"ascii", "HEX"};
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner, mItems);
        adapter.setDropDownViewResource(R.layout.arrayadapter_data_format);
        // 绑定 Adapter到控件
        spinner.setAdapter(adapter);
        // Starts on ascii. The listener below maps position 0 to 0 and every other position to 1.
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    data_format = 0;
                } else {
                    data_format = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initView() {
        // Puts BleDataUtils into capture mode while this screen is open. Both the back handler and
        // onDestroy reset these two fields to 0 and false.
        BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
        BleDataUtils.capture_packageflag = true;
        receivetextView = (TextView) findViewById(R.id.tv_zuabao_view);
        System.out.println("Length:paramIndex==" + BleDataUtils.paramIndex);
        receivetextView.setMovementMethod(new ScrollingMovementMethod());
        spinner();

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String nonnumberStr = "";
                for (int i = start; i < end; i++) {
                    //判断输入的数据是否是 "0123456789ABCDEFabcdef "内的
                    if (!String.valueOf("0123456789ABCDEFabcdef ").contains(String.valueOf(source.charAt(i)))) {
                        //如果不是的话 return 空字符
                        return nonnumberStr;
                    }
                }
                return null;
            }
        };
        //设置数据输入过滤器
        ed_zuabao_send.setFilters(new InputFilter[]{inputFilter});

        //点击空白区域隐藏InputMethod
        LinearLayout PacketCaptureRootLayout = (LinearLayout) findViewById(R.id.PacketCaptureRootLayout);
        PacketCaptureRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch carry on, so scrolling and the send click still
                // work after the keyboard is hidden.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        //点击发送数据区域隐藏InputMethod
        TextView tv_zuabao_send = (TextView) findViewById(R.id.tv_zuabao_send);
        tv_zuabao_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        //点击接收数据区域隐藏InputMethod
        receivetextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        Button Bt_stopSlide = (Button) findViewById(R.id.Bt_stopSlide);
        Bt_stopSlide.setText(R.string.open_view);
        Bt_stopSlide.setTextColor(Color.WHITE);
        // The display starts live each time the screen opens, even if an earlier instance left it
        // paused.
        stopFlag = false;
    }

    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // The keyboard is hidden only when some view has focus and the service is available.
        if (v != null && inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaves capture mode in the same way as onIvBackClicked, so closing by any route resets
        // BleDataUtils.
        BleDataUtils.paramIndex = 0;
        BleDataUtils.capture_packageflag = false;
        if (EventBus.getDefault().isRegistered(this)) //onDestroy中注销,否则会内存泄露
            EventBus.getDefault().unregister(this);
    }

    //点击返回
    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        // Capture mode is reset before finish; onDestroy repeats this later.
        BleDataUtils.paramIndex = 0;
        BleDataUtils.capture_packageflag = false;
        finish();
    }

    @OnClick(R.id.Bt_historical_data)
    void Bt_historical_data() {
        Intent intent = new Intent(this, SendHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.Bt_opendebug)
    void Bt_opendebug() {
        byte[] msgpacket= new byte[] {};
        BleDataUtils.writeParam(msgpacket);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("");
        String time = format.format(calendar.getTime());
        time = "[" + time + "] "+ "打开调试模式";
        SpannableString stringBuilder = new SpannableString(time + "\n");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF2E8B57);//修改颜色
        stringBuilder.setSpan(foregroundColorSpan, 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置着色范围
        receivetextView.append(stringBuilder);
    }
    @OnClick(R.id.Bt_closedebug)
    void Bt_closedebug() {
        byte[] msgpacket= new byte[] {};
        BleDataUtils.writeParam(msgpacket);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("");
        String time = format.format(calendar.getTime());
        time = "[" + time + "";
        SpannableString stringBuilder = new SpannableString(time + "\n");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF2E8B57);//修改颜色
        stringBuilder.setSpan(foregroundColorSpan, 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置着色范围
        receivetextView.append(stringBuilder);
    }
    @OnClick(R.id.tv_zuabao_send)
    void zuabao_send() {
        String sendbuffer = ed_zuabao_send.getText().toString();
        if(StringUtils.isEmpty(sendbuffer))
        {
            Toast.makeText(this,getResources().getString(R.string.szzbnwk), Toast.LENGTH_SHORT).show();
            return;
        }
        sendbuffer=sendbuffer.replaceAll("","");
        char[] charArray = sendbuffer.toCharArray();
        int charlength=charArray.length;
        // Every byte needs two hex characters; "ABC" has length 3, so it is rejected with the
        // hex16checkout toast.
        if(charlength%2!=0)
        {
            Toast.makeText(this,getResources().getString(R.string.hex16checkout),Toast.LENGTH_SHORT).show();
            return;
        }
        int start = 0;
        byte[] msgpacket = new byte[charlength/2];
        StringBuilder hex = new StringBuilder();
        while (start < charlength) {
            hex.append(charArray[start]);
            hex.append(charArray[start+1]);
            int value = Integer.parseInt(String.valueOf(hex), 16);
            // Each pair becomes one byte. For example, "0A1F" gives {0x0A, 0x1F}, and "FF" parses
            // to 255, which is stored as the signed byte -1.
            msgpacket[start / 2] = (byte) value; // 写入每一个为字节 2个十六进制 一个字节
            start = start + 2; // 自增
            // The builder is emptied so the next pair does not carry over earlier characters.
            hex.delete(0, hex.length());//清空已经拼接的数据
        }
        BleDataUtils.writeParam(msgpacket);
        // the send history that SendHistoryActivity lists
        SharedPreferences history = getSharedPreferences("send_history", MODE_PRIVATE);
        // sendsum is both the count and the next free index. The first send stores line_send_0 and
        // sets sendsum to 1; the next stores line_send_1.
        int sendsum = history.getInt("sendsum", 0);
        history.edit().putString("line_send_" + sendsum, sendbuffer).putInt("sendsum", sendsum + 1).apply();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("");
        String time = format.format(calendar.getTime());
        // The echoed line shows BleDataUtils.SendCapture_packageData, not the typed text.
        time = "[" + time + "] " + BleDataUtils.SendCapture_packageData;
        SpannableString stringBuilder = new SpannableString(time + "\n");
        ForegroundColorSpan foregroundColorSpans = new ForegroundColorSpan(0xFF2E8B57);
        stringBuilder.setSpan(foregroundColorSpans, 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        receivetextView.append(stringBuilder);
    }

    @OnClick(R.id.Bt_stopSlide)
    void tv_stopSlide() {
        Button Bt_stopSlide = (Button) findViewById(R.id.Bt_stopSlide);
        // Flips between paused and live, setting the button's label and colour to match each
        // state.
        if (stopFlag) {
            Bt_stopSlide.setText(R.string.open_view);
            Bt_stopSlide.setTextColor(Color.WHITE);
            stopFlag = false;
        } else {
            Bt_stopSlide.setText(R.string.stop_view);
            Bt_stopSlide.setTextColor(Color.RED);
            stopFlag = true;
        }
    }
    @OnClick(R.id.Bt_SaveAndShare)
    void Bt_SaveAndShare() {
        String state = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is saved and no message appears.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // 创建目录
                bleDatafilePath = this.getExternalFilesDir(bleDataShareOutput).getAbsolutePath();
                File file = new File(bleDatafilePath);
                if (!file.exists()) {
                    file.mkdirs(); // 创建本地文件夹
                }
                System.out.println("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            bleDatainitDate = CvsLogUtils.getDateToString(true);
            // The file name is built from CvsLogUtils' date string. A repeated name means the save
            // below appends to the existing file.
            bleDatamShowFileName = "/bledata" + bleDatainitDate + ".txt";
            bleDatammRcvFileName = bleDatafilePath + bleDatamShowFileName;

            try {
                // 打开指定文件
                FileOutputStream fos = new FileOutputStream(bleDatammRcvFileName, true);
                // The file is written in GBK encoding, not the platform default.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "gbk"));
                writer.append(receivetextView.getText().toString());
                System.out.println("li:Length:" + receivetextView.getText().toString());
                writer.flush();
                writer.close();
                Toast.makeText(this, getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
                File newfile = new File(bleDatammRcvFileName);
                final Intent intent = new Intent(Intent.ACTION_SEND);
                if (newfile.exists()) {
                    // From API 24 on, the file is shared through a FileProvider content URI with a
                    // temporary read grant. The authority string must match a provider the app
                    // declares, or getUriForFile throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(this, "com.telvirex.fileProvider", newfile);
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//大于版本24加,临时添加读权限
                        Log.i(TAG, "onCreate: Log Dir："+"Storage5555" + contentUri);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newfile));
                    }
                    // setFlags replaces earlier flags, so on API 24 and up the read grant added
                    // above is dropped here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");//任意可以分享  任意格式

                    startActivity(Intent.createChooser(intent, getString(R.string.share_ble_data)));//添加分享说明
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
