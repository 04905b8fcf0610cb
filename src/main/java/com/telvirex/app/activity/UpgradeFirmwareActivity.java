/*
 * Lets the user choose a firmware image for the connected BLE device and then runs the device
 * update. onCreate classifies the device from its serial, product name, BLE name and stored flags,
 * and decides whether to show a free-text model picker. While the user types, the picker maps the
 * text to a category label and a numeric firmware id, and the server version for that id is shown.
 * The scan button resolves the id again, asks for confirmation, opens a progress dialog and starts
 * a worker thread running bootProcess or bootProcess_PIC. The worker posts STEP_* codes to
 * mHandler, which adds lines to the dialog, while getUpgradeInfo and getHexInfo query the server
 * and report back through the static snMatchTryAgain flag. A found image ends in startUpdate
 * launching UpdateActivity; other outcomes send the MCU back out of bootloader mode.
 */
package com.telvirex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.CoulomUpdate;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.firmware.TestUpdate;
import com.telvirex.app.fragment.MineFragment_new;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;
import com.telvirex.app.util.LocalLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@Description: (FirmwareUpgradeActivity)

 */


public class UpgradeFirmwareActivity extends BaseActivity {
    //升级界面
    public static final int STEP_1 = 1;
    /**
     * Progress codes posted to mHandler by the worker thread. Each error code repeats the digits
     * of its step, so STEP_1_ERROR is 11 and STEP_2_ERROR is 22, and the dialog line and any toast
     * are chosen by this number alone.
     */
    public static final int STEP_1_ERROR = 11;
    public static final int STEP_2 = 2;
    public static final int STEP_2_ERROR = 22;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_4_ERROR = 44;
    public static final int STEP_5 = 5;
    public static final int STEP_5_ERROR = 55;
    public static final int STEP_6 = 6;
    public static final int STEP_6_ERROR = 66;
    /**
     * STEP_CHECK_IS_OPEN takes the value 7, which moves STEP_7, STEP_8 and STEP_9 to 8, 9 and 10.
     * Their error codes still repeat the digits of the value, as in 88 and 99. Renumbering any of
     * these changes which case mHandler runs.
     */
    public static final int STEP_CHECK_IS_OPEN = 7;
    public static final int STEP_CHECK_IS_OPEN_ERROR = 77;
    public static final int STEP_7 = 8;
    public static final int STEP_7_ERROR = 88;
    public static final int STEP_8 = 9;
    public static final int STEP_8_ERROR = 99;
    public static final int STEP_9 = 10;
    /**
     * Posted at the end of both boot processes. mHandler has no case for 444, so it falls to the
     * default branch and leaves the dialog text as it is.
     */
    public static final int STEP_4_EXIT = 444;

    /**
     * Handshake between the worker thread and the server callbacks in getUpgradeInfo. 0 means
     * still waiting, 1 means the query found no firmware for the key it was given, and 2 means an
     * image was found and the bootloader entered. It is volatile because it is written from
     * callbacks and polled in bootProcess's wait loops.
     */
    public static volatile int snMatchTryAgain;

    /**
     * Read once in onCreate from the "appflag" preference, with 0 as the default. 0 allows the
     * model picker and the fixed-key queries, 2 sends getUpgradeInfo to CoulomUpdate, and 1 or 2
     * change the wildcard serial built in bootProcess.
     */
    int appflag;
    /**
     * con1 is true when the serial starts with "0009" and con2 when it starts with "000A". Both
     * stay false when the serial has four characters or fewer.
     */
    boolean con1 = false;
    /**
     * Firmware id that onHexUp resolves from the picker text, or 0 when nothing matched. In picker
     * mode getUpgradeInfo passes it to getHexInfo, and any value of 0 or below is reported as no
     * image chosen.
     */
    int val;
    boolean con2 = false;
    /**
     * True when the BLE name begins with "YY-OM". getUpgradeInfo then uses the fixed "om_Upload"
     * query instead of the serial.
     */
    boolean om = false;

    /**
     * True when the device reported a serial longer than four characters. When false, the picker
     * condition and getUpgradeInfo fall back on the last_appflag remembered from an earlier
     * connection.
     */
    boolean comds = true;
    /**
     * Built with the application context during construction, so it can already be read in
     * onCreate. getUpgradeInfo and bootProcess open their own instance through the same call.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Shows the server's version for the firmware id matched in the picker. Its row ll_fwqversion
     * is hidden when the picker is not used.
     */
    @BindView(R.id.tv_fwqbb)
    TextView tv_fwqbb;
    /**
     * Free-text model picker. Its text must equal one of the list entries below, ignoring case,
     * before a category or firmware id is found.
     */
    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextView;

    @BindView(R.id.tv_cxlb)
    TextView tv_cxlb;

    @BindView(R.id.tv_cxlbt)
    TextView tv_cxlbt;
    @BindView(R.id.ll_fwqversion)
    LinearLayout ll_fwqversion;

    @BindView(R.id.ll_spinner2)
    LinearLayout ll_spinner2;
    @BindView(R.id.ll_spinner1)
    LinearLayout ll_spinner1;
    @BindView(R.id.scan_blue)
    TextView scan_blue;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * tv_gjbbvalue, tv_snxl_value and tv_gjsjtime are filled by refreshList from
     * VersionDataStruct.
     */
    @BindView(R.id.tv_gjbbvalue)
    TextView tv_gjbbvalue;

    /**
     * Progress text inside the update dialog. It stays null until firmwareUpdate creates it, and
     * mHandler reads it on every message, so firmwareUpdate must run before the worker thread
     * posts anything.
     */
    TextView contextText = null;
    private List<String> categoryList;
    @BindView(R.id.tv_pp)
    TextView tv_pp;
    @BindView(R.id.tv_cx)
    TextView tv_cx;

    @BindView(R.id.tv_snxl_value)
    TextView tv_snxl_value;
    @BindView(R.id.tv_gjsjtime)
    TextView tv_gjsjtime;
    /**
     * Replaced by a new dialog on each firmwareUpdate call. mHandler cancels the current one when
     * STEP_9 arrives.
     */
    SweetAlertDialog firmwareUpdateDialog = null;
    private Map<String, List<String>> subCategoryMap = new HashMap<String, List<String>>();

    /**
     * Classifies the connected device, stores the family it belongs to in last_appflag, and, in
     * picker mode, fills the model dropdown and attaches the text watcher. Bound views are used
     * directly after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Stored preference, 0 when never set. The field keeps this value for the activity's
        // lifetime.
        appflag = sharedPreferences.getInt("appflag", 0);
        // Only a serial longer than four characters counts as known. The family is then stored as
        // last_appflag: 2 for prefix "0009", 3 for "000A", 1 when characters 3 to 7 of the product
        // name read "BCU14", otherwise 0. For example, product name "ABCBCU14-1" gives
        // substring(3, 8) = "BCU14" and stores 1.
        if (BMSDataClass.VersionDataStruct.GetDevSn().length() > 4) {
            con1 = BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("0009");
            con2 = BMSDataClass.VersionDataStruct.GetDevSn().substring(0, 4).equals("000A");
            if (con1) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("last_appflag", 2);
                edit.apply();
            } else if (con2) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("last_appflag", 3);
                edit.apply();
            } else if (BMSDataClass.VersionDataStruct.GetProductName().length() > 8) {
                if (BMSDataClass.VersionDataStruct.GetProductName().substring(3, 8).equals("BCU14")) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("last_appflag", 1);
                    edit.apply();

                } else {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("last_appflag", 0);
                    edit.apply();
                }
            }
            // The serial was usable, so later checks trust con1, con2 and the product name over
            // the stored flag.
            comds = true;
        } else {
            // No usable serial, for example "--", so the picker and the server queries rely on the
            // last_appflag stored earlier.
            comds = false;
        }

        // The name must be longer than five characters before its prefix is tested, otherwise om
        // stays false.
        if (BMSDataClass.VersionDataStruct.GetBleName().length() > 5) {
            om = (BMSDataClass.VersionDataStruct.GetBleName().substring(0, 5).equals("YY-OM"));
        }
        // SharedPreferences.apply updates the in-memory values at once, so the family written
        // above is read back here even before it reaches disk.
        int last_appflag = sharedPreferences.getInt("last_appflag", 0);
        System.out.println("lcy" + " last_appflag" + last_appflag);

        // Picker mode. appflag must be 0, and either the serial is known and the device is none of
        // om, "0009" or "000A", or the serial is unknown and the stored family is not 2 or 3. The
        // same test appears in onHexUp and getUpgradeInfo and must stay in step with it. Example:
        // appflag 0 with serial "0009..." sets con1, the first part fails, the second needs !comds
        // and fails, so the picker is hidden.
        if (appflag == 0 && ((!om && !con2 && !con1 && comds) || (!comds && last_appflag != 2 && last_appflag != 3))) {
            // The array is sized from yy_electric even when yy_electric_neutral is copied in. Both
            // hold one entry, so the total fits only while those two lists keep the same length.
            String[] cities = new String[yy_electric.length + niu_electric.length + niu_motorcycle.length + nine_electric.length + nine_motorcycle.length
                    + jh_electric.length + yd_electric.length + sk_electric.length];
            int pos = 0;
            // Neutral app types list the default entry in place of the yy entry. The text watcher
            // and the label for category 8 make the same choice, so all three must agree.
            if (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS) {
                System.arraycopy(yy_electric_neutral, 0, cities, pos, yy_electric_neutral.length);
                pos += yy_electric_neutral.length;

            } else {
                System.arraycopy(yy_electric, 0, cities, pos, yy_electric.length);
                pos += yy_electric.length;
            }
            // Dropdown order follows the copy order: yy or default first, then the remaining
            // category lists.
            System.arraycopy(niu_electric, 0, cities, pos, niu_electric.length);
            pos += niu_electric.length;
            System.arraycopy(niu_motorcycle, 0, cities, pos, niu_motorcycle.length);
            pos += niu_motorcycle.length;
            System.arraycopy(nine_electric, 0, cities, pos, nine_electric.length);
            pos += nine_electric.length;
            System.arraycopy(nine_motorcycle, 0, cities, pos, nine_motorcycle.length);
            pos += nine_motorcycle.length;
            System.arraycopy(jh_electric, 0, cities, pos, jh_electric.length);
            pos += jh_electric.length;
            System.arraycopy(yd_electric, 0, cities, pos, yd_electric.length);
            pos += yd_electric.length;
            System.arraycopy(sk_electric, 0, cities, pos, sk_electric.length);
            // The dropdown uses the item_cx row layout.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_cx, cities);
            autoCompleteTextView.setAdapter(adapter);
            autoCompleteTextView.setThreshold(0);

            // Opening the dropdown on focus and on click shows the whole list before anything is
            // typed.
            autoCompleteTextView.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    autoCompleteTextView.showDropDown();
                }
            });

            autoCompleteTextView.setOnClickListener(v -> {
                autoCompleteTextView.showDropDown();
            });

            // Nothing happens here. Choosing an item replaces the text, and the text watcher below
            // does the lookup.
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });


            autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed so that leading or trailing spaces still match. Empty text returns
                    // early and leaves the label and the server version as they were.
                    String input = s.toString().trim();
                    if (input.isEmpty()) {
                        return;
                    }
                    // First pass finds a display category. The labelled block OUT lets the first
                    // match leave every loop at once, so the order of the lists decides between
                    // duplicates.
                    int flg = 0;
                    OUT:
                    {
                        for (String cx : niu_electric) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 1;
                                break OUT;
                            }
                        }
                        for (String cx : niu_motorcycle) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 2;
                                break OUT;
                            }
                        }
                        for (String cx : nine_electric) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 3;
                                break OUT;
                            }
                        }
                        for (String cx : nine_motorcycle) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 4;
                                break OUT;
                            }
                        }
                        for (String cx : jh_electric) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 5;
                                break OUT;
                            }
                        }
                        for (String cx : yd_electric) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 6;
                                break OUT;
                            }
                        }
                        for (String cx : sk_electric) {
                            if (cx.equalsIgnoreCase(input)) {
                                flg = 7;
                                break OUT;
                            }
                        }
                        // The yy or default entry is checked last, against the list that matches
                        // the app type, exactly as the dropdown was filled.
                        if (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS) {
                            for (String cx : yy_electric_neutral) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 8;
                                    break OUT;
                                }
                            }
                        } else {
                            for (String cx : yy_electric) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 8;
                                    break OUT;
                                }
                            }
                        }
                    }
                    // Category numbers map to fixed labels. Category 8 shows the default label for
                    // neutral app types, and an unmatched text (flg 0) clears the label.
                    switch (flg) {
                        case 8:
                            if (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS) {
                                tv_cxlb.setText("默认固件");
                            } else {
                                tv_cxlb.setText("彦阳YY");
                            }

                            break;
                        case 1:
                            tv_cxlb.setText("小牛电自");
                            break;
                        case 2:
                            tv_cxlb.setText("小牛电摩");
                            break;
                        case 3:
                            tv_cxlb.setText("九号电自");
                            break;
                        case 4:
                            tv_cxlb.setText("九号电摩");
                            break;
                        case 5:
                            tv_cxlb.setText("极核");
                            break;
                        case 6:
                            tv_cxlb.setText("雅迪");
                            break;
                        case 7:
                            tv_cxlb.setText("速珂");
                            break;
                        case 0:
                            tv_cxlb.setText("");
                            break;
                        default:
                            tv_cxlb.setText("");
                            break;
                    }

                    // firmware id lookup starts over, independent of the category above
                    flg = 0;
                    // Selects the firmware family. A product name longer than eight characters
                    // decides through the "BCU14" test. A shorter one uses the stored family 1
                    // when there is no serial. last_appflag here is the value captured in
                    // onCreate, not one read again.
                    if (BMSDataClass.VersionDataStruct.GetProductName().length() > 8
                            ? BMSDataClass.VersionDataStruct.GetProductName().substring(3, 8).equals("BCU14")
                            : !comds && last_appflag == 1) {
                        // BCU14 family ids are 12 to 19, 21, 22, 23 and 25. The yy entry and the
                        // default entry both map to 21.
                        OUT:
                        {

                            for (String cx : hex14xx_12) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 12;
                                    break OUT;
                                }
                            }


                            for (String cx : hex14xx_13) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 13;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_14) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 14;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_15) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 15;
                                    break OUT;
                                }
                            }

                            for (String cx : hex14xx_16) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 16;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_17) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 17;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_18) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 18;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_19) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 19;
                                    break OUT;
                                }
                            }

                            for (String cx : hex14xx_22) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 22;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_23) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 23;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_25) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 25;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_21) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 21;
                                    break OUT;
                                }
                            }
                            for (String cx : hex14xx_21_neutral) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 21;
                                    break OUT;
                                }
                            }
                        }
                    } else {
                        // General family ids are 1 to 11, 20 and 24. Example: "默认固件 Default
                        // General" gives 24 here but 21 in the BCU14 family, so the same text asks
                        // for a different image on each family.
                        OUT:
                        {

                            for (String cx : hexxx_1) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 1;
                                    break OUT;
                                }
                            }

                            for (String cx : hexxx_2) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 2;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_3) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 3;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_4) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 4;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_5) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 5;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_6) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 6;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_7) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 7;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_8) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 8;
                                    break OUT;
                                }
                            }

                            for (String cx : hexxx_9) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 9;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_10) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 10;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_11) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 11;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_20) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 20;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_24) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 24;
                                    break OUT;
                                }
                            }
                            for (String cx : hexxx_24_neutral) {
                                if (cx.equalsIgnoreCase(input)) {
                                    flg = 24;
                                    break OUT;
                                }
                            }
                        }
                    }
                    // Only a matched id is sent to the server, which returns the version string
                    // stored for it.
                    if (flg != 0) {
                        HexUpload.queryVersion(flg, new HexUpload.OnUrlListener() {
                            @Override
                            public void onSuccess(String data) {
                                // Moves the first four characters to the end. For example,
                                // "12345678" becomes "56781234". A string shorter than four
                                // characters is shown unchanged.
                                if (data.length() >= 4) {
                                    String prefix = data.substring(0, 4);
                                    String remaining = data.substring(4);
                                    String value = remaining + prefix;
                                    tv_fwqbb.setText(value);
                                } else {
                                    tv_fwqbb.setText(data);
                                }
                            }

                            @Override
                            public void onError(BmobException e) {
                                // On a failed query, the server version is cleared.
                                System.err.println("Error: " + e);
                                tv_fwqbb.setText("");

                            }
                        });
                    } else {
                        // Unmatched text clears the server version, so a stale value is not left
                        // on screen.
                        tv_fwqbb.setText("");
                    }
                }
            });

        } else {
            // Outside picker mode the picker, its label and title, the scan button and the server
            // version row are all hidden. A view set to GONE takes no clicks, so onHexUp cannot be
            // reached through scan_blue.
            autoCompleteTextView.setVisibility(View.GONE);
            tv_cxlb.setVisibility(View.GONE);
            tv_cxlbt.setVisibility(View.GONE);
            scan_blue.setVisibility(View.GONE);

            ll_fwqversion.setVisibility(View.GONE);
        }
    }


    /**
     * These instance fields are initialised at construction, so they exist before onCreate reads
     * them. They fill the dropdown and the category lookup, and each entry must also appear in a
     * hex list below to yield a firmware id.
     */
    private String[] niu_electric = new String[]{"小牛 G0", "小牛 UMN", "小牛 铅酸"};
    private String[] niu_motorcycle = new String[]{};
    private String[] nine_electric = new String[]{"九号 B110p", "九号 C30", "九号 MMAX2", "九号 NBCL", "九号 铅酸", "九号 E300P"};
    private String[] nine_motorcycle = new String[]{};
    private String[] jh_electric = new String[]{"极核 AE2", "极核 AE4ipro", "极核 铅酸"};
    private String[] yd_electric = new String[]{};
    private String[] sk_electric = new String[]{"速珂 SOCO"};
    private String[] yy_electric = new String[]{"彦阳 YY"};
    private String[] yy_electric_neutral = new String[]{"默认固件 Default General"};


    /**
     * General family firmware lists. The number in each name is the id that the picker and onHexUp
     * assign on a match, so renaming a list without changing the assigned number breaks nothing,
     * but changing the number asks the server for a different image.
     */
    private String[] hexxx_1 = new String[]{"九号 B110p"};
    private String[] hexxx_2 = new String[]{"九号 C30"};
    private String[] hexxx_3 = new String[]{"九号 MMAX2"};
    private String[] hexxx_4 = new String[]{"九号 NBCL"};
    private String[] hexxx_5 = new String[]{"九号 铅酸"};
    private String[] hexxx_6 = new String[]{"小牛 G0"};
    private String[] hexxx_7 = new String[]{"小牛 UMN"};
    private String[] hexxx_8 = new String[]{"小牛 铅酸"};
    private String[] hexxx_9 = new String[]{"极核 AE2", "极核 AE4ipro"};
    private String[] hexxx_10 = new String[]{"极核 铅酸"};
    private String[] hexxx_11 = new String[]{"速珂 SOCO"};
    private String[] hexxx_20 = new String[]{"九号 E300P"};

    /**
     * The yy entry and the default entry share id 24, so the two app types fetch the same image.
     */
    private String[] hexxx_24 = new String[]{"彦阳 YY"};
    private String[] hexxx_24_neutral = new String[]{"默认固件 Default General"};

    /**
     * BCU14 family lists. They hold the same display texts as the general lists but lead to
     * different ids.
     */
    private String[] hex14xx_12 = new String[]{"九号 B110p"};
    private String[] hex14xx_13 = new String[]{"九号 C30"};
    private String[] hex14xx_14 = new String[]{"九号 NBCL"};
    private String[] hex14xx_15 = new String[]{"九号 铅酸"};


    private String[] hex14xx_16 = new String[]{"小牛 UMN"};
    private String[] hex14xx_17 = new String[]{"小牛 铅酸"};
    private String[] hex14xx_18 = new String[]{"极核 铅酸"};
    private String[] hex14xx_19 = new String[]{"速珂 SOCO"};
    private String[] hex14xx_23 = new String[]{"小牛 G0"};

    /**
     * Two entries share one list and therefore one id (22 here, 9 in the general family).
     */
    private String[] hex14xx_22 = new String[]{"极核 AE2", "极核 AE4ipro"};

    private String[] hex14xx_25 = new String[]{"九号 E300P"};


    /**
     * The yy entry and the default entry share id 21 in the BCU14 family.
     */
    private String[] hex14xx_21 = new String[]{"彦阳 YY"};

    private String[] hex14xx_21_neutral = new String[]{"默认固件 Default General"};


    /**
     *@Method: setSpinner(Spinner spinner, List<String> items,AdapterView.OnItemSelectedListener listener)
     *@Description: (设置下拉框选项)

     */
    private void setSpinner(Spinner spinner, List<String> items, AdapterView.OnItemSelectedListener listener) {

        // The same row layout serves the closed spinner and its dropdown. The listener may be
        // null, as CityListener passes.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item, items);
        adapter.setDropDownViewResource(R.layout.item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
    }

    /**
     * Re-registers each time the screen returns. The isRegistered guard is needed because EventBus
     * throws when the same subscriber registers twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered while stopped. Version changes sent in that time reach the labels only with
        // the next "0x11" event after onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so refreshList may set view text. Only events
     * with key "0x11" refresh the labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals("0x11", event.getKey())) {
            refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    @Override
    public void initView() {
        // Back arrow closes the screen. The ButterKnife handler below does the same, so whichever
        // listener is attached last gives the same result.
        ivBack.setOnClickListener(v -> finish());

        refreshList();
    }


    /**
     * Copies the current software version, serial and build code from VersionDataStruct into the
     * three labels.
     */
    private void refreshList() {
        tv_gjbbvalue.setText(BMSDataClass.VersionDataStruct.GetSoftVersion());
        tv_snxl_value.setText(BMSDataClass.VersionDataStruct.GetDevSn());
        tv_gjsjtime.setText(BMSDataClass.VersionDataStruct.GetVerBuildCoding());
    }


    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }


    @OnClick(R.id.scan_blue)
    public void onHexUp() {

        // BLE must be connected before anything else. Otherwise a toast is shown and no dialog or
        // thread is started.
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, " will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // Reads the same picker view by id. Unlike the text watcher, this text is not trimmed, so
        // a trailing space makes every comparison fail.
        String input = ((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView)).getText().toString();
        int last_appflag = sharedPreferences.getInt("last_appflag", 0);
        // Reset so that a previous match does not carry over when the current text matches
        // nothing.
        val = 0;
        // Same picker-mode test as onCreate. last_appflag is read again from preferences here.
        if (appflag == 0 && ((comds && !om && !con2 && !con1) || (!comds && last_appflag != 2 && last_appflag != 3))) {

            // An empty picker shows a "choose model" toast and stops.
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(getApplicationContext(), getString(R.string.qsrcx), Toast.LENGTH_SHORT).show();
                return;
            }


            // A long product name picks the family through VersionDataStruct.isBcu14(). The text
            // watcher uses the substring test instead, so the server version shown matches the id
            // sent here only while both tests agree.
            if (BMSDataClass.VersionDataStruct.GetProductName().length() > 8) {
                if (BMSDataClass.VersionDataStruct.isBcu14()) {


                    OUT:
                    {

                        for (String cx : hex14xx_12) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 12;
                                break OUT;
                            }
                        }

                        for (String cx : hex14xx_13) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 13;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_14) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 14;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_15) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 15;
                                break OUT;
                            }
                        }


                        for (String cx : hex14xx_16) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 16;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_17) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 17;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_18) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 18;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_19) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 19;
                                break OUT;
                            }
                        }

                        for (String cx : hex14xx_22) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 22;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_23) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 23;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_25) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 25;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_21) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 21;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_21_neutral) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 21;
                                break OUT;
                            }
                        }
                    }
                } else {
                    // General family. STEP_1 to STEP_6 are used here only for their values 1 to 6,
                    // which equal the ids of hexxx_1 to hexxx_6.
                    OUT:
                    {

                        for (String cx : hexxx_1) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_1;
                                break OUT;
                            }
                        }

                        for (String cx : hexxx_2) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_2;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_3) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_3;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_4) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_4;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_5) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_5;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_6) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_6;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_7) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 7;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_8) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 8;
                                break OUT;
                            }
                        }

                        for (String cx : hexxx_9) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 9;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_10) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 10;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_11) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 11;
                                break OUT;
                            }
                        }

                        for (String cx : hexxx_20) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 20;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_24) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 24;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_24_neutral) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 24;
                                break OUT;
                            }
                        }
                    }
                }
            } else {
                // A short product name falls back to the stored family. Stored family 1 with no
                // serial selects the BCU14 ids, and anything else selects the general ids.
                if (!comds && last_appflag == 1) {
                    OUT:
                    {

                        for (String cx : hex14xx_12) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 12;
                                break OUT;
                            }
                        }

                        for (String cx : hex14xx_13) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 13;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_14) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 14;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_15) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 15;
                                break OUT;
                            }
                        }


                        for (String cx : hex14xx_16) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 16;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_17) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 17;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_18) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 18;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_19) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 19;
                                break OUT;
                            }
                        }

                        for (String cx : hex14xx_22) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 22;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_23) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 23;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_25) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 25;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_21) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 21;
                                break OUT;
                            }
                        }
                        for (String cx : hex14xx_21_neutral) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 21;
                                break OUT;
                            }
                        }
                    }
                } else {
                    OUT:
                    {

                        for (String cx : hexxx_1) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_1;
                                break OUT;
                            }
                        }

                        for (String cx : hexxx_2) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_2;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_3) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_3;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_4) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_4;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_5) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_5;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_6) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = STEP_6;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_7) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 7;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_8) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 8;
                                break OUT;
                            }
                        }

                        for (String cx : hexxx_9) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 9;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_10) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 10;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_11) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 11;
                                break OUT;
                            }
                        }

                        for (String cx : hexxx_20) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 20;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_24) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 24;
                                break OUT;
                            }
                        }
                        for (String cx : hexxx_24_neutral) {
                            if (cx.equalsIgnoreCase(input)) {
                                val = 24;
                                break OUT;
                            }
                        }
                    }
                }
            }
            // With no match, val stays 0 and nothing happens: no toast, no dialog.
            if (val != 0)
                startHexUpdate();
        } else {
            // Outside picker mode no id is chosen here. The worker's server lookup keys on the
            // serial or a fixed key instead.
            startHexUpdate();
        }


    }


    /**
     * Builds and shows the progress dialog that mHandler writes into. Cancel clears openbootup, so
     * a later startUpdate exits bootloader mode instead of launching UpdateActivity. The worker
     * thread itself keeps running.
     */
    private void firmwareUpdate() {

        firmwareUpdateDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getResources().getString(R.string.firmware_upgrade))
                .setCancelText(getResources().getString(R.string.cancel))
                .setCustomView(contextText)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        openbootup = false;
                        System.out.println("lcy+++openbootup" + openbootup);
                        sDialog.cancel();
                    }
                });

        // A fresh TextView replaces the earlier custom view. It must exist before the worker's
        // first STEP message, and startHexUpdate ensures this by calling firmwareUpdate before
        // starting the thread.
        contextText = new TextView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        contextText.setLayoutParams(layoutParams);

        firmwareUpdateDialog.setCustomView(contextText);
        // Touches outside the dialog do not close it, so only the cancel button ends the dialog
        // early and clears openbootup.
        firmwareUpdateDialog.setCanceledOnTouchOutside(false);
        firmwareUpdateDialog.show();

    }

    /**
     * True from confirmation until the user cancels the progress dialog. startUpdate reads it on
     * the worker or callback thread to decide whether to launch UpdateActivity.
     */
    boolean openbootup;


    /**
     * Asks the user to confirm before anything is sent to the device. Cancelling simply closes the
     * warning and changes no state.
     */
    public void startHexUpdate() {
        new MineFragment_new.SweetAlertDialog2(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText(getResources().getString(R.string.updata_dialog12) + "\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Order matters here: openbootup is set first, then the dialog and its
                        // text view are created, and only then is the worker started. Reversing
                        // the last two would let mHandler find contextText null.
                        openbootup = true;

                        firmwareUpdate();
                        // Both boot processes sleep and poll for seconds, so they run off the UI
                        // thread and report only through mHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The bootloader type picks the path: PIC devices get the direct
                                // bootloader sequence, and others go through the server lookup
                                // first.
                                if (BootLoader.isPicBootloader()) {
                                    bootProcess_PIC();
                                } else {
                                    bootProcess();
                                }
                            }
                        }).start();

                    }
                }).show();


    }


    /**
     *@Method: startUpdate(final String url, final String isForce)
     *@Description: (开启升级程序  url:固件地址  isForce:是否强制升级)

     */
    public void startUpdate(final String url, final String isForce) {
        // Launching needs a live InfoActivity_YY, and the user must not have cancelled the
        // progress dialog. The intent is started from that activity's UI thread because callers
        // run on the worker thread or in query callbacks. The extras carry the image URL, or "pic"
        // for the PIC path, and the force flag as the string "true" or "false".
        if (InfoActivity_YY.getAcitvity() != null && openbootup) {
            InfoActivity_YY.getAcitvity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(InfoActivity_YY.getAcitvity(), UpdateActivity.class);
                    i.putExtra("hexUrl", url);
                    i.putExtra("isForce", isForce);
                    System.out.println("stiuk:intent=" + i);
                    InfoActivity_YY.getAcitvity().startActivity(i);
                }
            });
        } else {
            // Cancelled, or no InfoActivity_YY: the MCU is told to leave bootloader mode instead.
            exitBootloaderMode_new();
        }
    }


    /**
     *@Method: exitBootloaderMode_new()
     *@Description: (使MCU 退出bootloader 模式)

     */
    public void exitBootloaderMode_new() {
        // Sends the roll-back command twice, 20 ms apart, blocking the calling thread. It then
        // resets BleDataUtils.paramIndex to 0, undoing the 30001 set at the start of the boot
        // processes.
        BootLoader bootLoader = new BootLoader();
        bootLoader.roolBackMCU_new();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        bootLoader.roolBackMCU_new();
        BleDataUtils.paramIndex = 0;
        System.out.println("Param: exitBoot! paramIndex=" + BleDataUtils.paramIndex);
    }

    /**
     * Same exit as exitBootloaderMode_new but through roolBackMCU, with a 500 ms pause after each
     * send. The calling thread is blocked for about one second.
     */
    public void exitBootloaderMode() {
        BootLoader bootLoader = new BootLoader();
        bootLoader.roolBackMCU();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        bootLoader.roolBackMCU();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BleDataUtils.paramIndex = 0;
        System.out.println("Param: exitBoot! paramIndex=" + BleDataUtils.paramIndex);
    }

    /**
     *@Method: getHexInfo(int hexId, final int forceFlag)
     *@Description: (获取新固件信息)

     */
    private void getHexInfo(int hexId, final int forceFlag) {
        // Queries the image for hexId. A missing image reports STEP_7_ERROR and exits the
        // bootloader. Otherwise STEP_8 is shown and the versions are compared.
        HexUpload.queryHex(hexId, hex -> {
            System.out.println("lcy stiuk:hexId=" + hexId);
            if (hex == null) {
                mHandler.sendEmptyMessage(STEP_7_ERROR);
                exitBootloaderMode_new();
                return;
            } else {
                mHandler.sendEmptyMessage(STEP_8);
            }
            // An image whose version equals the device's current version is not installed.
            // STEP_8_ERROR reports it and the bootloader is exited. Objects.equals also treats two
            // nulls as equal.
            if (Objects.equals(hex.getVersion(), BMSDataClass.VersionDataStruct.GetSoftVersionForUpdate())) {
                mHandler.sendEmptyMessage(STEP_8_ERROR);
                exitBootloaderMode_new();
                return;
            } else {
                // STEP_9 makes mHandler close the progress dialog before UpdateActivity takes
                // over.
                mHandler.sendEmptyMessage(STEP_9);

                // Only a forceFlag of 2 marks the update as forced. The picker path always passes
                // 1, so its updates are never forced.
                if (forceFlag == 2) {
                    startUpdate(hex.getUrl(), "true");
                } else {
                    startUpdate(hex.getUrl(), "false");
                }
                System.out.println("lcy stiuk:url=" + hex.getUrl());
            }
        });
    }

    /**
     *@Method: getUpgradeInfo(String sn)
     *@Description: (获取最新版本固件信息)

     */
    private void getUpgradeInfo(final String sn) {

        // Chooses the server query that finds an image for the device and, on success, enters the
        // bootloader and hands over to getHexInfo. The local appflag shadows the field and is read
        // again from preferences.
        System.out.println("===getUpgradeInfo===" + sn + "=====1");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        int appflag = sharedPreferences.getInt("appflag", 0);
        // Sent on every attempt, so the "querying" line can appear up to three times while
        // bootProcess retries.
        mHandler.sendEmptyMessage(STEP_7);
        int last_appflag = sharedPreferences.getInt("last_appflag", 0);
        // Picker mode ignores sn and uses the chosen val. snMatchTryAgain is set to 2 before
        // returning, so bootProcess makes no further attempts.
        if (appflag == 0 && ((!om && !con2 && !con1 && comds) || (!comds && last_appflag != 2 && last_appflag != 3))) {
            System.out.println("lcy" + "  rjb");

            // With no chosen id, an error is reported and the bootloader exited. snMatchTryAgain
            // stays 0, so bootProcess waits out its full 15 seconds and then reports STEP_6_ERROR.
            if (val <= 0) {
                mHandler.sendEmptyMessage(STEP_CHECK_IS_OPEN_ERROR);
                exitBootloaderMode();
                return;
            } else {
                snMatchTryAgain = 2;
                BootLoader bootLoader = new BootLoader();
                bootLoader.enterBootLoader();
                getHexInfo(val, 1);
            }
        } else if (appflag == 0 && (om)) {

            // The "YY-OM" device uses a fixed key instead of sn. bootProcess's retries with other
            // keys therefore repeat this same query.
            TestUpdate.queryUpdate("om_Upload", "1", new TestUpdate.OnUpgradeListener() {
                @Override
                public void onSuccess(TestUpdate testUpdate) {
                    System.out.println("lcy" + "  om_Upload");

                    // A null result sets 1, which lets bootProcess move on to its next key.
                    if (testUpdate == null) {
                        snMatchTryAgain = 1; //认证产品找不到对应版本固件


                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;
                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();
                        getHexInfo(testUpdate.getHid(), testUpdate.getForceUpdate());

                    }

                }

            });
        } else if (appflag == 0 && (!comds && last_appflag == 2)) {

            // No serial, with family 2 stored from an earlier "0009" device: a fixed wildcard key
            // is queried whatever sn says.
            TestUpdate.queryUpdate("0009xxxxxxxxxxxx", "1", new TestUpdate.OnUpgradeListener() {
                @Override
                public void onSuccess(TestUpdate testUpdate) {
                    System.out.println("lcy" + "  凹凸0009xxxxxxxxxxxx");

                    if (testUpdate == null) {
                        snMatchTryAgain = 1; //认证产品找不到对应版本固件
                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;
                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();
                        getHexInfo(testUpdate.getHid(), testUpdate.getForceUpdate());

                    }
                }

            });
        } else if (appflag == 0 && (!comds && last_appflag == 3)) {

            // No serial, with family 3 stored from an earlier "000A" device: a fixed wildcard key
            // is queried the same way.
            TestUpdate.queryUpdate("000Axxxxxxxxxxxx", "1", new TestUpdate.OnUpgradeListener() {
                @Override
                public void onSuccess(TestUpdate testUpdate) {
                    System.out.println("lcy" + "  凹凸000Axxxxxxxxxxxx");

                    if (testUpdate == null) {
                        snMatchTryAgain = 1; //认证产品找不到对应版本固件
                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;
                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();
                        getHexInfo(testUpdate.getHid(), testUpdate.getForceUpdate());

                    }
                }

            });
        } else if (appflag == 2) {

            // appflag 2 queries CoulomUpdate with the given key, which bootProcess varies from
            // exact serial to wildcard.
            CoulomUpdate.queryUpdate(sn, "1", new CoulomUpdate.OnUpgradeListener() {
                @Override
                public void onSuccess(CoulomUpdate coulomUpdate) {
                    System.out.println("===getUpgradeInfo: in");
                    System.out.println("lcy" + "  yjb");

                    if (coulomUpdate == null) {
                        snMatchTryAgain = 1; //认证产品找不到对应版本固件

                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;
                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();
                        getHexInfo(coulomUpdate.getHid(), coulomUpdate.getForceUpdate());

                    }

                }
            });
        } else {
            // Every remaining case queries TestUpdate with the given key. This covers appflag 1
            // and appflag 0 devices outside the branches above, such as an "0009" serial that was
            // reported directly (con1 true, comds true). Only onSuccess is handled: if no callback
            // arrives, snMatchTryAgain stays 0 and bootProcess's wait ends by its time limit.
            TestUpdate.queryUpdate(sn, "1", new TestUpdate.OnUpgradeListener() {
                @Override
                public void onSuccess(TestUpdate testUpdate) {
                    System.out.println("===getUpgradeInfo: in");
                    System.out.println("lcy" + "  sn" + sn);

                    if (testUpdate == null) {
                        snMatchTryAgain = 1; //认证产品找不到对应版本固件

                    } else {
                        mHandler.sendEmptyMessage(STEP_7);
                        snMatchTryAgain = 2;
                        BootLoader bootLoader = new BootLoader();
                        bootLoader.enterBootLoader();
                        getHexInfo(testUpdate.getHid(), testUpdate.getForceUpdate());

                    }

                }

            });
        }

    }


    /**
     *@Method: bootProcess()
     *@Description: (MCU升级流程，在新线程中执行)

     */
    private void bootProcess() {
        // General update sequence on the worker thread. It checks the network and BLE, then finds
        // an image through getUpgradeInfo, trying the exact serial, a wildcard serial and a full
        // wildcard in turn. Each check posts its step before testing, and a failed check posts the
        // error code and stops.
        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2);
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }
        BootLoader bootLoader = new BootLoader();
        // Set to 30001 for the duration of the update. Both exit methods put it back to 0.
        BleDataUtils.paramIndex = 30001;
        mHandler.sendEmptyMessage(STEP_3);

        {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        {
            String sn = BMSDataClass.VersionDataStruct.GetDevSn();
            System.out.println("stiuk:updatesn=" + sn);
            // "--" or a serial of four characters or fewer counts as no serial and goes straight
            // to the full wildcard.
            if (!"--".equals(sn) && sn.length() > 4) {
                mHandler.sendEmptyMessage(STEP_6);
                StringBuilder s = new StringBuilder(sn);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                int appflag = sharedPreferences.getInt("appflag", 0);
                int last_appflag = sharedPreferences.getInt("last_appflag", 0);

                // wildcard serial used when the exact serial has no firmware
                String maskSn;
                // Wildcard key for the second attempt. Certain prefixes get a fixed mask for their
                // appflag, for example appflag 2 with serial "0003..." gives "0003xxxxxxxxxxxx".
                // For appflag 0, the stored families 2 and 3 also pick their masks when there is
                // no serial.
                if (appflag == 2 && "0003".equals(sn.substring(0, 4))) {
                    maskSn = "0003xxxxxxxxxxxx";
                } else if (appflag == 2 && "0004".equals(sn.substring(0, 4))) {
                    maskSn = "0004xxxxxxxxxxxx";
                } else if (appflag == 2 && "0005".equals(sn.substring(0, 4))) {
                    maskSn = "0005xxxxxxxxxxxx";
                } else if (appflag == 2 && "0007".equals(sn.substring(0, 4))) {
                    maskSn = "0007xxxxxxxxxxxx";
                } else if (appflag == 2 && "0002".equals(sn.substring(0, 4))) {
                    maskSn = "0002xxxxxxxxxxxx";
                } else if (appflag == 1 && "0008".equals(sn.substring(0, 4))) {
                    maskSn = "0008xxxxxxxxxxxx";
                } else if (appflag == 0 && (("0009".equals(sn.substring(0, 4)) || (!comds && last_appflag == 2)))) {
                    maskSn = "0009xxxxxxxxxxxx";
                } else if (appflag == 0 && (("000A".equals(sn.substring(0, 4)) || (!comds && last_appflag == 3)))) {
                    maskSn = "000Axxxxxxxxxxxx";
                } else {
                    // Otherwise appflag 1 or 2 keeps the first four characters and pads to 16, so
                    // "1234567890ABCDEF" becomes "1234xxxxxxxxxxxx". Any other appflag masks only
                    // the last four characters, giving "1234567890ABxxxx".
                    if (appflag == 1 || appflag == 2) {
                        maskSn = s.replace(4, sn.length(), "xxxxxxxxxxxx").toString();

                    } else {
                        maskSn = s.replace(sn.length() - 4, sn.length(), "xxxx").toString();
                    }


                }

                // Each attempt waits until a callback changes snMatchTryAgain, polling every 100
                // ms for up to 150 rounds, which is about 15 seconds.
                snMatchTryAgain = 0;
                getUpgradeInfo(sn);
                int ig = 150;
                while (true) {
                    if (snMatchTryAgain != 0) break;
                    if (ig <= 0) break;
                    try {
                        Thread.sleep(100);
                        ig--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The wildcard serial is tried only when the exact serial was answered with "not
                // found" (1). A timeout (still 0) ends the search.
                if (1 == snMatchTryAgain) {
                    snMatchTryAgain = 0;
                    getUpgradeInfo(maskSn);
                    ig = 150;
                    while (true) {
                        if (snMatchTryAgain != 0) break;
                        if (ig <= 0) break;
                        try {
                            Thread.sleep(100);
                            ig--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Last attempt with the key that matches any serial, again only after a "not
                // found" answer.
                if (1 == snMatchTryAgain) {
                    snMatchTryAgain = 0;
                    getUpgradeInfo("xxxxxxxxxxxxxxxx");
                    ig = 150;
                    while (true) {
                        if (snMatchTryAgain != 0) break;
                        if (ig <= 0) break;
                        try {
                            Thread.sleep(100);
                            ig--;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Still 0 after the waits means no answer arrived, and 1 means nothing was found.
                // Either is reported as STEP_6_ERROR. A value of 2 means getHexInfo has taken
                // over.
                if (1 == snMatchTryAgain || 0 == snMatchTryAgain) {
                    mHandler.sendEmptyMessage(STEP_6_ERROR);
                }

            } else {
                // Without a serial, only the full wildcard key is tried, with the same 15-second
                // wait.
                snMatchTryAgain = 0;
                getUpgradeInfo("xxxxxxxxxxxxxxxx");

                int ig = 150;
                while (true) {
                    if (snMatchTryAgain != 0) break;
                    if (ig <= 0) break;
                    try {
                        Thread.sleep(100);
                        ig--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if ((1 == snMatchTryAgain) || (0 == snMatchTryAgain)) {
                    mHandler.sendEmptyMessage(STEP_6_ERROR);

                    // A failed search here also sends the MCU out of bootloader mode with the
                    // slower exit.
                    exitBootloaderMode();
                }
            }
        }

        // Marks the end of the sequence. mHandler shows nothing for it.
        mHandler.sendEmptyMessage(STEP_4_EXIT);


    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen, containing the picker and the version labels.
        return R.layout.activity_upgrade_firmware_search;
    }

    /**
     *@Method: bootProcess_PIC()
     *@Description: (PIC MCU升级流程，在新线程中执行)

     */
    private void bootProcess_PIC() {
        // PIC update sequence on the worker thread. It runs the same network and BLE checks, then
        // enters the bootloader directly without a server lookup and waits until the PIC update
        // finishes.
        System.out.println("===doHexUpdate: doHexUpdate start!===");
        mHandler.sendEmptyMessage(STEP_1);
        if (!NetworkUtils.isConnected()) {
            LocalLog.write(TAG, "network is disconnect!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_1_ERROR);
            return;
        }
        mHandler.sendEmptyMessage(STEP_2);
        if (!MyApplication.mBleConnectedState) {
            LocalLog.write(TAG, "will update , but ble has disconnect!!!!!!!!!!!!!!!!!!!!!!!");
            mHandler.sendEmptyMessage(STEP_2_ERROR);
            return;
        }
        BootLoader bootLoader = new BootLoader();
        BleDataUtils.paramIndex = 30001;
        mHandler.sendEmptyMessage(STEP_3);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mHandler.sendEmptyMessage(STEP_4);
        // Writes the same six-byte parameter frame 30 times, 40 ms apart, about 1.2 seconds in
        // all, before asking the device to enter the bootloader.
        for (int i = 0; i < 30; i++) {
            try {
                BleDataUtils.writeParam(new byte[]{58, 0, 0, 1, 2, 3});
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // On success the PIC update flag is raised, and startUpdate receives "pic" as the URL with
        // the force flag set. On failure STEP_4_ERROR is shown and the flag is left as it was.
        boolean enterOk = bootLoader.enterBootLoader();
        if (enterOk) {
            BootLoader.picIsUpdateing = true;
            startUpdate("pic", "true");//-----------------------------------进入升级程序---------------------------------------
        } else {
            mHandler.sendEmptyMessage(STEP_4_ERROR);
            LocalLog.write(TAG, "update failed!, as enterbooloader not suc!!!!!!!!!!!!!!!!!!!!!!!");
            System.out.println("===doHexUpdate: enterBootLoader failed!===");
        }

        // Polls once a second until BootLoader.picIsUpdateing reads false. An interrupt ends the
        // wait at once. If the flag is already false, the loop ends after its first sleep.
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }

            if (!BootLoader.picIsUpdateing) {
                break;
            }
        }
        System.out.println("Param: bootProcess_PIC: paramIndex=" + BleDataUtils.paramIndex);
        mHandler.sendEmptyMessage(STEP_4_EXIT);

        // The bootloader is always exited once the wait ends, whether the entry worked or not.
        exitBootloaderMode();

    }

    /**
     * Lookup maps for the cascading spinners: xlMap gives the second-level items for a first-level
     * choice, and cxMap gives the third-level items for a second-level choice.
     */
    private Map<String, List<String>> xlMap = new HashMap<>();
    private Map<String, List<String>> cxMap = new HashMap<>();
    Spinner spinnerxl;
    Spinner spinnercx;
    Spinner spinnerpp;
    String[] mString = new String[3];
    String pp_niu, pp_jiu, pp_yd, pp_soco;

    String cx_niu, cx_niugf, cx_nineqs, cx_ninecx, cx_ninebp, cx_ninebxc;
    String cx_yd, cx_soco;

    /**
     *@Description: (省份监听器)

     */
    class ProvinceListener implements AdapterView.OnItemSelectedListener {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {

            // The first-level choice refills spinnerxl from xlMap and clears spinnercx, so no
            // third-level list from an earlier choice remains visible.
            String provice = (String) parent.getItemAtPosition(position);
            List<String> city = xlMap.get(provice);
            setSpinner(spinnerxl, city, new CityListener());
            spinnercx.setAdapter(null);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     *@Description: (市级监听器)

     */
    class CityListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The second-level choice fills spinnercx from cxMap with no listener, so the last
            // level triggers nothing.
            String city = (String) parent.getItemAtPosition(position);
            List<String> district = cxMap.get(city);
            setSpinner(spinnercx, district, null);


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * Looper. handleMessage therefore runs on the UI thread and may touch the dialog while the
     * worker thread posts codes.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message appends one line to the text already shown, building a running log of
            // the update.
            String oldMsg = contextText.getText().toString();
            switch (msg.what) {

                case STEP_1:
                    // Strings are read through InfoActivity_YY's resources, so that activity must
                    // exist while an update runs, the same condition startUpdate checks.
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade1));
                    break;

                case STEP_1_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade2));
                    // Errors that stop the sequence also show a toast, as the network and BLE
                    // failures do.
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.net_alarm), Toast.LENGTH_SHORT).show();
                    break;

                case STEP_2:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade3));
                    break;

                case STEP_2_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade4));
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
                    break;

                case STEP_3:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade5));
                    break;

                case STEP_4:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade6));
                    break;

                case STEP_4_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade7));
                    break;

                case STEP_5:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade8));
                    break;

                case STEP_5_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade9));
                    break;

                case STEP_6:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade10));
                    break;

                case STEP_6_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade11));
                    break;

                case STEP_CHECK_IS_OPEN:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade12));
                    break;

                case STEP_CHECK_IS_OPEN_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade13));
                    // Outcomes of the server lookup use long toasts.
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_not_open), Toast.LENGTH_LONG).show();
                    break;

                case STEP_7:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade14));
                    break;

                case STEP_7_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade15));
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_none), Toast.LENGTH_LONG).show();
                    break;

                case STEP_8:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade16));
                    break;

                case STEP_8_ERROR:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade17));
                    Toast.makeText(getApplicationContext(), InfoActivity_YY.getAcitvity().getResources().getString(R.string.hex_is_least), Toast.LENGTH_LONG).show();
                    break;

                case STEP_9:
                    contextText.setText(oldMsg + "\n" + InfoActivity_YY.getAcitvity().getResources().getString(R.string.firmware_upgrade18));
                {
                    // After the final line the progress dialog is closed, leaving the screen free
                    // for UpdateActivity, which startUpdate launches next.
                    firmwareUpdateDialog.cancel();

                }
                break;

                default:
                    break;
            }
        }
    };
}
