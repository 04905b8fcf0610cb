/*
 * Lists nearby Bluetooth LE devices in up to fifteen fixed rows and sends the MAC of a chosen row
 * to the connected device as a 10-byte frame through BleDataUtils.writeParam. The data path is
 * this: scan_blue_on clears the parallel slot arrays, the search callback fills the slots in the
 * order devices are found and redraws the rows, and each row button later reads the MAC back from
 * the text its row shows. The fragment also opens the HMS QR scanner once permissions are granted,
 * and shows connection status and device details from EventBus events delivered on the main thread
 * after onResume registers it. It can also send the connected device's MAC over UDP to a host
 * taken from shared preferences. The row buttons, the search button and the QR-scan button first
 * check MyApplication.mBleConnectedState, and state shared with other code lives in static fields
 * of BleDataUtils and MyApplication.
 */
package com.telvirex.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.UdpManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment_bluetoothdisplay extends BaseFragment {


    /**
     * Request code that onActivityResult compares against before it reads a scan result from the
     * returned Intent.
     */
    private static final int REQUEST_CODE_SCAN = 200;

    private static final int CAMERA_REQ_CODE = 100;
    /**
     * Static, so its value is shared by every instance of this fragment; enter_scan_code_page sets
     * it to true just before it opens the scanner.
     */
    private static boolean Scan_codeFlag = false;


    /**
     * Fifteen rows of three views each (name, MAC, connect button). Row N shows slot N-1 of
     * bluenamepx and bluemacpx, and its button is handled by lj_bluebutN, which reads the MAC back
     * from this row's MAC view.
     */
    @BindView(R.id.bluename1)
    TextView bluename1;
    @BindView(R.id.bluemac1)
    TextView bluemac1;
    @BindView(R.id.bluebut1)
    TextView bluebut1;

    @BindView(R.id.bluename2)
    TextView bluename2;
    @BindView(R.id.bluemac2)
    TextView bluemac2;
    @BindView(R.id.bluebut2)
    TextView bluebut2;

    @BindView(R.id.bluename3)
    TextView bluename3;
    @BindView(R.id.bluemac3)
    TextView bluemac3;
    @BindView(R.id.bluebut3)
    TextView bluebut3;

    @BindView(R.id.bluename4)
    TextView bluename4;
    @BindView(R.id.bluemac4)
    TextView bluemac4;
    @BindView(R.id.bluebut4)
    TextView bluebut4;

    @BindView(R.id.bluename5)
    TextView bluename5;
    @BindView(R.id.bluemac5)
    TextView bluemac5;
    @BindView(R.id.bluebut5)
    TextView bluebut5;

    @BindView(R.id.bluename6)
    TextView bluename6;
    @BindView(R.id.bluemac6)
    TextView bluemac6;
    @BindView(R.id.bluebut6)
    TextView bluebut6;

    @BindView(R.id.bluename7)
    TextView bluename7;
    @BindView(R.id.bluemac7)
    TextView bluemac7;
    @BindView(R.id.bluebut7)
    TextView bluebut7;

    @BindView(R.id.bluename8)
    TextView bluename8;
    @BindView(R.id.bluemac8)
    TextView bluemac8;
    @BindView(R.id.bluebut8)
    TextView bluebut8;

    @BindView(R.id.bluename9)
    TextView bluename9;
    @BindView(R.id.bluemac9)
    TextView bluemac9;
    @BindView(R.id.bluebut9)
    TextView bluebut9;

    @BindView(R.id.bluename10)
    TextView bluename10;
    @BindView(R.id.bluemac10)
    TextView bluemac10;
    @BindView(R.id.bluebut10)
    TextView bluebut10;

    @BindView(R.id.bluename11)
    TextView bluename11;
    @BindView(R.id.bluemac11)
    TextView bluemac11;
    @BindView(R.id.bluebut11)
    TextView bluebut11;

    @BindView(R.id.bluename12)
    TextView bluename12;
    @BindView(R.id.bluemac12)
    TextView bluemac12;
    @BindView(R.id.bluebut12)
    TextView bluebut12;

    @BindView(R.id.bluename13)
    TextView bluename13;
    @BindView(R.id.bluemac13)
    TextView bluemac13;
    @BindView(R.id.bluebut13)
    TextView bluebut13;
    @BindView(R.id.bluename14)
    TextView bluename14;
    @BindView(R.id.bluemac14)
    TextView bluemac14;
    @BindView(R.id.bluebut14)
    TextView bluebut14;

    @BindView(R.id.bluename15)
    TextView bluename15;
    @BindView(R.id.bluemac15)
    TextView bluemac15;
    @BindView(R.id.bluebut15)
    TextView bluebut15;

    /**
     * Tapping this image runs printBleMacQr, which sends the connected device's MAC over UDP.
     */
    @BindView(R.id.qrscan)
    ImageView qrscan;


    /**
     * Filled by the "0x11" case of onMessageEvent from values held in BleDataUtils.
     */
    @BindView(R.id.tv_blue_battery)
    TextView tv_blue_battery;
    @BindView(R.id.tv_blue_softvesion)
    TextView tv_blue_softvesion;
    @BindView(R.id.tv_blue_hwvesion)
    TextView tv_blue_hwvesion;

    /**
     * Set by a "1" ble_connect event and cleared by a later "0". It lets a "0" tell a connection
     * attempt that never succeeded apart from the loss of a connection that was made.
     */
    private boolean connectedfalg;


    /**
     * Request code passed with the permission list from both permission dialogs in startScan.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 2000;
    int error;
    int[] bluename = {R.id.bluename1,R.id.bluename2,R.id.bluename3,R.id.bluename4,R.id.bluename5,R.id.bluename6,R.id.bluename7,R.id.bluename8,R.id.bluename9,R.id.bluename10,R.id.bluename11,R.id.bluename12,R.id.bluename13,R.id.bluename14,R.id.bluename15};
    int[] bluemac = {R.id.bluemac1,R.id.bluemac2,R.id.bluemac3,R.id.bluemac4,R.id.bluemac5,R.id.bluemac6,R.id.bluemac7,R.id.bluemac8,R.id.bluemac9,R.id.bluemac10,R.id.bluemac11,R.id.bluemac12,R.id.bluemac13,R.id.bluemac14,R.id.bluemac15};


    /**
     * Number of filled slots in the scan arrays and the index the next accepted device is written
     * to. It runs from 0 to 15 and is reset to 0 each time scan_blue_on starts a search.
     */
    int scannum;
    private static final int REQUEST_CODE_SCAN_ONE = 1234;
    /**
     * Parallel slot arrays: index i holds the MAC, name and signal strength of the (i+1)-th device
     * accepted in the current search. Null entries mean the slot is unused.
     */
    String[] bluemacpx = new String[15];
    String[] bluenamepx = new String[15];
    /**
     * Holds the rssi of each accepted device, index-aligned with bluemacpx. It is reset to 0
     * before each search.
     */
    int[] bluejl = new int[15];

    String[] bluemacpx1 = new String[50];
    String[] bluenamepx1 = new String[50];
    int[] bluejl1 = new int[50];

    String[] myList = new String[15];


    /**
     * Both are assigned in initView, so printBleMacQr and logSendSuccess depend on initView having
     * run first.
     */
    private SharedPreferences prefs;
    private UdpManager udpManager;
    private static final int CAMERAPERMISSIONREQUEST_CODE = 1001;
    private boolean isSearching = false;

    public boolean buntidap4 = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_bluetoothdisplay;
    }

    @Override
    public void initView() {
        // Gets the shared UdpManager instance and the default shared preferences that the UDP send
        // path reads and writes.
        udpManager = UdpManager.getInstance(getContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the guard lets onResume run
        // repeatedly without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    private static class Entry {
        Integer address;
        Object data1;
        Object data2;
        Integer getAddress() {
            return address;
        }
        Entry(Integer address , Object data1,Object data2) {
            this.address = address;
            this.data1 = data1;
            this.data2 = data2;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, which is why this handler updates views
     * and shows Toasts directly. Keys other than the two cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {
            // Copies the device details that BleDataUtils holds into the three info text views.
            case "0x11":
                StringBuilder mac = new StringBuilder();
                for (byte b : BleDataUtils.blue_name) {
                    mac.append(String.format("", b));
                }
                if (mac.length() > 0) {
                    mac.setLength(mac.length() - 1);
                }
                tv_blue_battery.setText(mac.toString());
                tv_blue_softvesion.setText(BleDataUtils.rjbbh.toString());
                tv_blue_hwvesion.setText(BleDataUtils.yjbbh);
                break;

            // The event value is a string flag: "1" means connected and "0" means not connected.
            // Any other value changes nothing.
            case "ble_connect":
                if (StringUtils.equals("1", event.getValue())) {
                    connectedfalg = true;
                    Toast.makeText(getContext(), getString(R.string.connect_success), Toast.LENGTH_LONG).show();
                    // Both lines run on every "1" event, including a repeated "1" while already
                    // connected, so the parameter index is reset and init is called each time.
                    BleDataUtils.paramIndex = 70001;
                    BleDataUtils.init();
                } else if (StringUtils.equals("0", event.getValue())) {
                    if (!connectedfalg) {
                        Toast.makeText(getContext(), getString(R.string.Attempt_connection), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.connect_fail), Toast.LENGTH_LONG).show();
                        connectedfalg = false;
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns false as soon as one element equals str, and true when none does or when the array
     * is empty. equals is called on the element, so a null element throws NullPointerException.
     */
    public static boolean isNotInArray(String str, String[] arr) {
        for(String s: arr) {
            if(s.equals(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The constant is on the left of each equals call, so a null name or address gives false
     * instead of throwing.
     */
    private boolean isTargetDevice(SearchResult device) {
        String deviceName = device.getName();
        String macAddress = device.getAddress();
        return "MyDevice".equals(deviceName) || "".equals(macAddress);
    }

    /**
     * Starts a 10-second BLE search through the shared MyApplication.mClient, with callbacks that
     * take no action.
     */
    private void scanQR_broadcast() {
        SearchRequest mrequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(10000)
                .build();
        MyApplication.mClient.search(mrequest, new SearchResponse() {

            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
            }
            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }

        });
    }

    /**
     * Handles the QR-scan button. When not connected it shows a warning and stops. Otherwise it
     * opens the scanner only if every needed permission is already granted; if not, it shows a
     * dialog that asks for the missing ones.
     */
    @OnClick(R.id.qrscancbut)
    void  startScan() {

        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // These flags are set before the permission check, so they stay set even when the scanner
        // is not opened because permissions are still missing.
        BleDataUtils.bunt_mac_sm=true;
        BleDataUtils.bunt_mac_hq=true;

        // From Android 12 (API 31) Bluetooth scanning and connecting need the runtime
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions, so that branch checks a longer list
        // than older releases, which check location, camera and storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.CAMERA
            };
            // Collects only the permissions not yet granted, so the system request asks for the
            // missing ones alone. For example, with only CAMERA missing, the list holds just
            // CAMERA.
            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : permissions) {
                String CAMERA_PERMISSION = permission;
                System.out.println("permissions========"+CAMERA_PERMISSION);
                if (ContextCompat.checkSelfPermission(requireActivity(), CAMERA_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("permissions=========false===");
                    permissionsToRequest.add(permission);
                }
            }
            // The dialog has only a positive button, and that button sends the request. Nothing in
            // this class opens the scanner after the user answers, so the user taps the button
            // again once access is granted.
            if (!permissionsToRequest.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(getResources().getString(R.string.permission_request_title));
                builder.setMessage(getResources().getString(R.string.permission_request2));
                builder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request goes through the activity, so the grant result is delivered
                        // to the activity's callback with REQUEST_MULTIPLE_PERMISSIONS.
                        ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                    }
                });
                AlertDialog dialog = builder.create();

                dialog.show();
            } else {
                // Opens the scanner directly when the list of missing permissions is empty.
                enter_scan_code_page();
            }

        } else {
            // On releases before API 31 the Bluetooth permissions are granted at install time, so
            // only location, camera and external-storage read are checked at runtime.
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : permissions) {
                String CAMERA_PERMISSION = permission;
                if (ContextCompat.checkSelfPermission(requireActivity(), CAMERA_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
            if (!permissionsToRequest.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setTitle(getResources().getString(R.string.permission_request_title));
                builder.setMessage(getResources().getString(R.string.permission_request));
                builder.setPositiveButton(getResources().getString(R.string.qd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest.toArray(new String[0]), REQUEST_MULTIPLE_PERMISSIONS);
                    }
                });
                AlertDialog dialog = builder.create();

                dialog.show();
            } else {
                enter_scan_code_page();
            }

        }
    }


    /**
     * Reads a finished QR scan and shows its raw text in scan_blue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan or a result with no Intent ends here, so the extraction below never
        // runs on a null Intent.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN) {
            // The scanner stores its HmsScan result under the "SCAN_RESULT" extra.
            // getOriginalValue gives the decoded text as it was encoded.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                String scanResult = obj.getOriginalValue();
                scan_blue.setText(obj.getOriginalValue());
            }
        }
    }
    /**
     * Opens the HMS scanning screen limited to QR codes. The flags are set after the launch call,
     * and launching does not block until scanning finishes.
     */
    private void enter_scan_code_page() {
        Scan_codeFlag = true;
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                .create();
        // Launched from the hosting activity with REQUEST_CODE_SCAN_ONE as the request code for
        // the result.
        ScanUtil.startScan(requireActivity(), REQUEST_CODE_SCAN_ONE, options);

        BleDataUtils.bunt_mac=true;
        BleDataUtils.bunt_mac_hq=true;
    }



    /**
     * Shows the raw text of the last QR code that onActivityResult received.
     */
    @BindView(R.id.scan_blue)
    TextView scan_blue;
    /**
     * Runs a 5-second BLE search and fills up to fifteen rows with devices that pass the name
     * filter and are not duplicates. It needs an active connection and does nothing beyond a
     * warning without one.
     */
    @OnClick(R.id.blue_scan)
    public void    scan_blue_on() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000)
                .build();
        // Clears the slot arrays and the counter before the search. The rows themselves are
        // redrawn only when a device is accepted or the search ends, so rows from the previous
        // search stay visible until then.
        error =0;
        scannum=0;
        for(int i=0; i<bluejl.length; i++){
            bluejl[i]=0;
        }
        for(int i=0; i<bluenamepx .length; i++){
            bluenamepx[i]=null;
        }
        for(int i=0; i<bluemacpx .length; i++){
            bluemacpx[i]=null;
        }
        // Two short Toasts shown back to back before the search starts.
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_qwksdj), Toast.LENGTH_SHORT).show();
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_zzsmdc), Toast.LENGTH_SHORT).show();
        isSearching = true;
        // Runs through the shared client, so search callbacks go to the anonymous SearchResponse
        // below.
        MyApplication.mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }
            @Override
            public void onDeviceFounded(SearchResult searchResult) {
                // Name filter: at least 3 characters are needed before the 2- and 3-character
                // prefix tests so that substring cannot go past the end. The first character must
                // also fall outside '1' to '8', because the test is <= '0' or >= '9'.
                if (searchResult.getName().length() >= 3 && ("".equals(searchResult.getName().substring(0, 2))||"YY".equals(searchResult.getName().substring(0, 2))||"".equals(searchResult.getName().substring(0, 3)))&&(searchResult.getName().charAt(0) <= '0' || searchResult.getName().charAt(0) >= '9')) {
                    Integer flag = 0;
                    // flag ends at 0 only for a device whose address and name pass these checks,
                    // while free slots remain and whose address is not already in a slot. Every
                    // other path sets it to 1, and 1 means the device is dropped.
                    if( searchResult.getAddress()!= null && searchResult.getAddress() != "NULL" && searchResult.getAddress() != "" && searchResult.getName()!= null && searchResult.getName()!= "NULL" && searchResult.getName()!= "") {
                        // Duplicate check against the stored MACs. The same device is reported
                        // many times during one search, so without it a single device would fill
                        // several rows. Once all fifteen slots are full, every later device is
                        // dropped.
                        if ( scannum<15){
                            for (int i = 0; i < bluemacpx.length; i++) {
                                if (searchResult.getAddress() != null && searchResult.getAddress().equals(bluemacpx[i])) {
                                    flag = 1;
                                    break;
                                }
                            }
                        }else
                            flag = 1;
                    }else
                        flag = 1;
                    // Accepts the device into slot scannum only when all three conditions hold.
                    // Example: the first device goes into slot 0 and scannum becomes 1; a second
                    // report with the same MAC sets flag to 1 and is skipped.
                    if (flag == 0&& searchResult.rssi<15 && scannum<15) {
                        bluemacpx[scannum] = searchResult.getAddress();
                        bluenamepx[scannum] = searchResult.getName();
                        bluejl[scannum] = searchResult.rssi;
                        // Redraws all fifteen rows from the arrays, not just the new slot, so
                        // every row always matches the slot arrays after each accepted device.
                        bluename1.setText(bluenamepx[0]);
                        bluename2.setText(bluenamepx[1]);
                        bluename3.setText(bluenamepx[2]);
                        bluename4.setText(bluenamepx[3]);
                        bluename5.setText(bluenamepx[4]);
                        bluename6.setText(bluenamepx[5]);
                        bluename7.setText(bluenamepx[6]);
                        bluename8.setText(bluenamepx[7]);
                        bluename9.setText(bluenamepx[8]);
                        bluename10.setText(bluenamepx[9]);
                       bluename11.setText(bluenamepx[10]);
                       bluename12.setText(bluenamepx[11]);
                       bluename13.setText(bluenamepx[12]);
                       bluename14.setText(bluenamepx[13]);
                       bluename15.setText(bluenamepx[14]);

                        bluemac1.setText(bluemacpx[0]);
                        bluemac2.setText(bluemacpx[1]);
                        bluemac3.setText(bluemacpx[2]);
                        bluemac4.setText(bluemacpx[3]);
                        bluemac5.setText(bluemacpx[4]);
                        bluemac6.setText(bluemacpx[5]);
                        bluemac7.setText(bluemacpx[6]);
                        bluemac8.setText(bluemacpx[7]);
                        bluemac9.setText(bluemacpx[8]);
                        bluemac10.setText(bluemacpx[9]);
                        bluemac11.setText(bluemacpx[10]);
                        bluemac12.setText(bluemacpx[11]);
                        bluemac13.setText(bluemacpx[12]);
                        bluemac14.setText(bluemacpx[13]);
                        bluemac15.setText(bluemacpx[14]);

                        // Advanced only after a device is stored, so slots fill in discovery order
                        // with no gaps.
                        scannum++;
                    }
                }
            }
            // When the 5-second search ends, redraws every row from the slot arrays. Rows with no
            // device in this search get the null slot values set at the start.
            @Override
            public void onSearchStopped() {
                System.out.println("");
                bluename1.setText(bluenamepx[0]);
                bluename2.setText(bluenamepx[1]);
                bluename3.setText(bluenamepx[2]);
                bluename4.setText(bluenamepx[3]);
                bluename5.setText(bluenamepx[4]);
                bluename6.setText(bluenamepx[5]);
                bluename7.setText(bluenamepx[6]);
                bluename8.setText(bluenamepx[7]);
                bluename9.setText(bluenamepx[8]);
                bluename10.setText(bluenamepx[9]);
                bluename11.setText(bluenamepx[10]);
                bluename12.setText(bluenamepx[11]);
                bluename13.setText(bluenamepx[12]);
                bluename14.setText(bluenamepx[13]);
                bluename15.setText(bluenamepx[14]);

                bluemac1.setText(bluemacpx[0]);
                bluemac2.setText(bluemacpx[1]);
                bluemac3.setText(bluemacpx[2]);
                bluemac4.setText(bluemacpx[3]);
                bluemac5.setText(bluemacpx[4]);
                bluemac6.setText(bluemacpx[5]);
                bluemac7.setText(bluemacpx[6]);
                bluemac8.setText(bluemacpx[7]);
                bluemac9.setText(bluemacpx[8]);
                bluemac10.setText(bluemacpx[9]);
                bluemac11.setText(bluemacpx[10]);
                bluemac12.setText(bluemacpx[11]);
                bluemac13.setText(bluemacpx[12]);
                bluemac14.setText(bluemacpx[13]);
                bluemac15.setText(bluemacpx[14]);

            }
            // A cancelled search redraws the rows the same way as a finished one, so both endings
            // leave the list matching the slot arrays.
            @Override
            public void onSearchCanceled() {
                System.out.println("");
                bluename1.setText(bluenamepx[0]);
                bluename2.setText(bluenamepx[1]);
                bluename3.setText(bluenamepx[2]);
                bluename4.setText(bluenamepx[3]);
                bluename5.setText(bluenamepx[4]);
                bluename6.setText(bluenamepx[5]);
                bluename7.setText(bluenamepx[6]);
                bluename8.setText(bluenamepx[7]);
                bluename9.setText(bluenamepx[8]);
                bluename10.setText(bluenamepx[9]);
                bluename11.setText(bluenamepx[10]);
                bluename12.setText(bluenamepx[11]);
                bluename13.setText(bluenamepx[12]);
                bluename14.setText(bluenamepx[13]);
                bluename15.setText(bluenamepx[14]);

                bluemac1.setText(bluemacpx[0]);
                bluemac2.setText(bluemacpx[1]);
                bluemac3.setText(bluemacpx[2]);
                bluemac4.setText(bluemacpx[3]);
                bluemac5.setText(bluemacpx[4]);
                bluemac6.setText(bluemacpx[5]);
                bluemac7.setText(bluemacpx[6]);
                bluemac8.setText(bluemacpx[7]);
                bluemac9.setText(bluemacpx[8]);
                bluemac10.setText(bluemacpx[9]);
                bluemac11.setText(bluemacpx[10]);
                bluemac12.setText(bluemacpx[11]);
                bluemac13.setText(bluemacpx[12]);
                bluemac14.setText(bluemacpx[13]);
                bluemac15.setText(bluemacpx[14]);
            }
        });

    }
    /**
     * Row 1 connect button. With a connection and a non-empty MAC in row 1, it turns the MAC text
     * into bytes, places them in a 10-byte frame and writes it with BleDataUtils.writeParam. Rows
     * 2 to 15 repeat this steps with their own MAC view.
     */
    @OnClick(R.id.bluebut1)
    public void    lj_bluebut1() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();

        // The MAC is read from the row's text view and not from bluemacpx, so whatever the row
        // shows is what gets sent.
        String macText1 = bluemac1.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes ':' and '-' separators. For example, "A1:B2:C3:D4:E5:F6" becomes "A1B2C3D4E5F6",
        // which is 12 hex digits.
        String mac = macText1.replace(":", "").replace("-", "");
        // Each pair of hex digits becomes one byte: 12 digits give 6 bytes, such as 0xA1 and 0xB2.
        // An odd digit count drops the last digit, and a character that is not hex makes parseInt
        // throw NumberFormatException.
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        // Frame layout: three fixed lead bytes at indexes 0 to 2, the MAC bytes from index 3 and a
        // fixed end byte at index 9. A 6-byte MAC fills indexes 3 to 8 exactly.
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        // The copy offset is 3, so up to 7 bytes fit (a seventh is overwritten by the end byte at
        // index 9), and 8 or more bytes throw ArrayIndexOutOfBoundsException before anything is
        // written.
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        // The frame is written first and only then is bunt_mac_hq set. If parsing fails above,
        // neither happens.
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 2: builds the same frame as lj_bluebut1 from the MAC shown in bluemac2.
     */
    @OnClick(R.id.bluebut2)
    public void    lj_bluebut2() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();

        String macText1 = bluemac2.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 3: builds the same frame as lj_bluebut1 from the MAC shown in bluemac3.
     */
    @OnClick(R.id.bluebut3)
    public void    lj_bluebut3() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac3.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 4: builds the same frame as lj_bluebut1 from the MAC shown in bluemac4.
     */
    @OnClick(R.id.bluebut4)
    public void    lj_bluebut4() {

        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();

        String macText1 = bluemac4.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 5: builds the same frame as lj_bluebut1 from the MAC shown in bluemac5.
     */
    @OnClick(R.id.bluebut5)
    public void     lj_bluebut5() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac5.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 6: builds the same frame as lj_bluebut1 from the MAC shown in bluemac6.
     */
    @OnClick(R.id.bluebut6)
    public void     lj_bluebut6() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac6.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 7: builds the same frame as lj_bluebut1 from the MAC shown in bluemac7.
     */
    @OnClick(R.id.bluebut7)
    public void      lj_bluebut7() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac7.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 8: builds the same frame as lj_bluebut1 from the MAC shown in bluemac8.
     */
    @OnClick(R.id.bluebut8)
    public void      lj_bluebut8() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac8.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 9: builds the same frame as lj_bluebut1 from the MAC shown in bluemac9.
     */
    @OnClick(R.id.bluebut9)
    public void       lj_bluebut9() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac9.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 10: builds the same frame as lj_bluebut1 from the MAC shown in bluemac10.
     */
    @OnClick(R.id.bluebut10)
    public void       lj_bluebut10() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac10.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 11: builds the same frame as lj_bluebut1 from the MAC shown in bluemac11.
     */
    @OnClick(R.id.bluebut11)
    public void      lj_bluebut11() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac11.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 12: builds the same frame as lj_bluebut1 from the MAC shown in bluemac12.
     */
    @OnClick(R.id.bluebut12)
    public void       lj_bluebut12() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac12.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 13: builds the same frame as lj_bluebut1 from bluemac13, then makes a second writeParam
     * call with a zero-length array before setting the flag.
     */
    @OnClick(R.id.bluebut13)
    public void       lj_bluebut13() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac13.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);

        // A second writeParam call with a zero-length array, made after the MAC frame and before
        // bunt_mac_hq is set.
        byte[] data2 = new byte[]{};
        BleDataUtils.writeParam(data2);

        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 14: builds the same frame as lj_bluebut1 from bluemac14 and, like row 13, makes a second
     * writeParam call with a zero-length array.
     */
    @OnClick(R.id.bluebut14)
    public void      lj_bluebut14() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac14.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);


        // The same zero-length write as in row 13, in the same order: after the frame and before
        // the flag.
        byte[] data2 = new byte[]{};
        BleDataUtils.writeParam(data2);

        BleDataUtils.bunt_mac_hq=true;
    }
    /**
     * Row 15: builds the same frame as lj_bluebut1 from the MAC shown in bluemac15, with a single
     * write.
     */
    @OnClick(R.id.bluebut15)
    public void       lj_bluebut15() {
        if (MyApplication.mBleConnectedState==false){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_lj), Toast.LENGTH_SHORT).show();
        String macText1 = bluemac15.getText().toString();
        if (macText1 == null || macText1.isEmpty()){
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_kmac), Toast.LENGTH_SHORT).show();
            return;
        }
        String mac = macText1.replace(":", "").replace("-", "");
        byte[] macBytes = new byte[mac.length() / 2];
        for (int i = 0; i < macBytes.length; i++) {
            int index = i * 2;
            int value = Integer.parseInt(mac.substring(index, index + 2), 16);
            macBytes[i] = (byte) value;
        }
        byte[] data1 = new byte[10];
        data1[0] = (byte) 0xFA;
        data1[1] = (byte) 0x01;
        data1[2] = (byte) 0x06;
        for (int i = 0; i < macBytes.length; i++) {
            data1[i + 3] = (byte) macBytes[i];
        }
        data1[9] = (byte) 0xAA;
        BleDataUtils.writeParam(data1);
        BleDataUtils.bunt_mac_hq=true;
    }

    /**
     * Writes the payload to the debug log under the "PRINT" tag.
     */
    private void printQrCode(String qrData) {
        Log.d("PRINT", "" + qrData);
    }

    /**
     * Text field that must hold at least 10 characters before printBleMacQr sends anything.
     */
    @BindView(R.id.et_ip_new)
    EditText et_ip_new;

    /**
     * Sends the connected device's MAC, held in MyApplication.mBluetoothDeviceMAC, over UDP. The
     * host and port come from shared preferences, and the typed text is used only as the fallback
     * host.
     */
    @OnClick(R.id.qrscan)
    public void printBleMacQr() {
        String ip_new = et_ip_new.getText().toString();
        // Entries that are empty or shorter than 10 characters stop here with an empty Toast. For
        // example, a 9-character entry is rejected and a 12-character one goes on.
        if (StringUtils.isEmpty(ip_new) || ip_new.length() < 10) {
            Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            return;
        }
        // A saved "server_ip" takes precedence over what was typed, and the typed text is used
        // only when no value has been saved. The port falls back to 8888 when "server_port" is
        // absent.
        String savedIp = prefs.getString("server_ip", ip_new);
        int savedPort = prefs.getInt("server_port", 8888);
        // The target must be set on the shared UdpManager before sendToPc runs, because the send
        // uses the manager's current server info.
        udpManager.setServerInfo(savedIp, savedPort);


        // Read from the application-wide field, not from any row, so this sends the MAC of the
        // device the app is connected to.
        String bleMac = MyApplication.mBluetoothDeviceMAC;

        printQrCode(bleMac);

        sendToPc(bleMac);

        Toast.makeText(getActivity(), "" + bleMac, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the payload with createPrintMessage and sends it asynchronously. The callbacks come
     * back later and report the result with a Toast.
     */
    private void sendToPc(String qrData) {
        String sendData = createPrintMessage(qrData);
        udpManager.sendData(sendData, new UdpManager.UdpCallback() {
            @Override
            public void onSuccess() {
                // Toasts and the preference write are posted to the UI thread through ThreadUtils,
                // so the callback can arrive on any thread.
                ThreadUtils.runOnUiThread(() -> {
                    Toast.makeText(getActivity(), "数据已发送到上位机", Toast.LENGTH_SHORT).show();
                    logSendSuccess(qrData);
                });
            }

            @Override
            public void onFailure(String message) {
                ThreadUtils.runOnUiThread(() -> {
                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                    // On failure the message is shown, and retrySend runs only when shouldRetry
                    // returns true.
                    if (shouldRetry()) {
                        retrySend(qrData);
                    }
                });
            }
        });
    }

    /**
     * Returns the payload unchanged, so what is sent equals the MAC string passed in.
     */
    private String createPrintMessage(String qrData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return qrData;
    }

    /**
     * Records the last payload sent and the time it was sent, in milliseconds since the epoch.
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private void logSendSuccess(String qrData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_sent_data", qrData);
        editor.putLong("last_sent_time", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns false for every failure, so the failure path in sendToPc only shows the message.
     */
    private boolean shouldRetry() {
        return false;
    }

    private void retrySend(String qrData) {
    }

}
