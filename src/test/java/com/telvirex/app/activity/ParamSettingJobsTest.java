/*
 * Drives the settings screens against a simulated BMS and checks the frames they write. `connect`
 * starts the host and connects it to a shadow device. It then puts a recorder in front of the
 * app's own GATT callback, which logs every write to FFE2 and, when `acking` is set, answers each
 * 0x11 write frame on FFE1. Each test first feeds decoded register replies through `deviceAnswers`
 * and may store cloud authorisation or policy rows with `save`. It then opens screens, taps,
 * types, confirms dialogs and asserts that the expected frames appear in `written`. Statics that
 * outlive a test in this JVM are reset before and after each test.
 */
package com.telvirex.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telvirex.app.PlayedBms.crc;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.PlayedBms;
import com.telvirex.app.firmware.CjmsMac;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings hub ParamSettingActivity_new, its gates and the screens it opens; the hardware-BMS and
 * coulomb-meter settings screens that the Service tab opens (ParamSettingsEntryTest covers the way in).
 */
@RunWith(RobolectricTestRunner.class)
public class ParamSettingJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** Every frame the app wrote to the BMS characteristic FFE2. */
    private final List<byte[]> written = new ArrayList<>();
    /** Whether the device acknowledges each write on FFE1, as the sequences that wait for it need. */
    private boolean acking;
    /**
     * The connection the host opened and its FFE1 characteristic; every simulated notification is
     * sent through `notify`.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    /** The app's own GATT callback, behind the recorder. */
    private BluetoothGattCallback client;
    /** This phone; its digits mod 10 are 1234567890012345, the "ID" that the hub shows. */
    private static final String ANDROID_ID = "1234567890abcdef";

    /**
     * Expands a 16-bit Bluetooth UUID onto the Bluetooth base UUID, so that "ffe2" becomes
     * 0000ffe2-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    private ActivityController<InfoActivity_YY> host;

    /**
     * What a fresh app process starts with, in the statics that live on in this JVM from test to test
     * (the polling thread is started once per process and keeps running).
     */
    private static void freshProcess() {
        MyApplication.mBleConnectedState = false;
        InfoActivity_YY.bleBroadcastReceiverFlag = 0;
        BleDataUtils.Specialflag = false;
        BleDataUtils.one_cur_step_cnt = -1;
        BleDataUtils.paramIndex = 0;
        BleDataUtils.mRecFrame = null;
    }

    @After
    public void disconnect() {
        // Messages queued by the last step run first, so they cannot act on statics that have
        // already been reset or on a host that has been destroyed.
        ShadowLooper.idleMainLooper();
        freshProcess();
        host.pause().stop().destroy();
    }

    /** Connects the host to a BMS (FFE0: notify FFE1, write FFE2) and records what reaches FFE2. */
    @Before
    public void connect() {
        freshProcess();
        // Set before any screen reads it; the hub shows this ID, and the cloud rows are matched
        // against it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        String mac = "AA:BB:CC:DD:EE:02";
        BluetoothDevice device = PlayedBms.device(mac);
        host = Robolectric.buildActivity(InfoActivity_YY.class).setup();
        host.get().connectBtDevice(mac, false);
        ShadowLooper.idleMainLooper();
        // The first GATT opened on the device is the host's connection.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        notify = PlayedBms.offer(gatt);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Three seconds of looper time let the host finish connecting before the connected flag is
        // asserted.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(MyApplication.mBleConnectedState);
        client = shadowOf(gatt).getGattCallback();
        // The recorder replaces the app's callback. Every override forwards to `client`, so the
        // app sees the same events; only writes are also recorded or answered.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                // Cloned because the characteristic's value array is replaced by the next write.
                byte[] f = ch.getValue().clone();
                if (ch.getUuid().equals(uuid("ffe2"))) written.add(f);
                client.onCharacteristicWrite(g, ch, status);
                // An acknowledgement echoes the register with its two bytes swapped. For example,
                // `frame(1051, 1, 0)` has register bytes 0x04 and 0x1B, so the reply is crc of {1,
                // 0x11, 2, 0x1B, 0x04, 0, 0}.
                if (acking && f.length > 4 && f[1] == 0x11) {
                    client.onCharacteristicChanged(g, notify, crc(new byte[]{f[0], 0x11, 2, f[3], f[2], 0, 0}));
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] v, int status) {
                client.onCharacteristicRead(g, ch, v, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                client.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                client.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                client.onConnectionStateChange(g, status, state);
            }
        });
    }

    /** The write frame [SA 1][0x11][reg][len][data][crc] that the BMS expects. */
    private static byte[] frame(int reg, int... data) {
        // Six header bytes, the data, then two trailing bytes that stay zero when handed to `crc`.
        // f[4], the high byte of the length, is always 0. For example, `frame(75, 1, 16)` is 1,
        // 0x11, 0, 75, 0, 2, 1, 16 followed by the two trailing bytes.
        byte[] f = new byte[8 + data.length];
        f[0] = 1;
        f[1] = 0x11;
        f[2] = (byte) (reg >> 8);
        f[3] = (byte) reg;
        f[5] = (byte) data.length;
        for (int i = 0; i < data.length; i++) f[6 + i] = (byte) data[i];
        return crc(f);
    }

    /**
     * The device answers the version and block-1 polls: table B, firmware 133, serial 0003123456789012,
     * protocol configuration supported, Bluetooth password 1357, settings locked or not.
     */
    private static void deviceAnswers(boolean locked) {
        // Each register packs its low byte plus its high byte shifted up 8, giving register values
        // 0x1201 and 0x0185 (133 + 256).
        int[] version = {1 | 0x12 << 8, 133 | 1 << 8, 0, 0};
        assertEquals(1, BMSDataClass.DecodingMobusVer(63, 4, PlayedBms.reply(version, 0, version.length)));
        // Block 1 is decoded from register 1, so `b1[i]` holds register i + 1. Index 62 is
        // therefore register 63, where the version decode above starts.
        int[] b1 = new int[79];
        System.arraycopy(version, 0, b1, 62, 4);          // block 1 holds the version registers too
        b1[0] = 1 << 8;                                   // slave address 1
        b1[1] = 0x0300; b1[2] = 0x3412; b1[3] = 0x7856; b1[4] = 0x1290;
        b1[25] = 1 << 8 | (locked ? 1 << 5 : 0);          // register 26: bit 8 protocol config, bit 5 locked
        // Registers 55 and 56 hold the ASCII digits of the password, low byte first, so they read
        // "1357".
        b1[54] = '1' | '3' << 8; b1[55] = '5' | '7' << 8;
        b1[74] = 1 | 16 << 8;
        assertTrue(BMSDataClass.DecodingMobusFrameB(1, 1, 79, PlayedBms.reply(b1, 0, b1.length)));
    }

    private <T extends Activity> T open(Class<T> screen) {
        // `setup()` runs create, start and resume; the looper then runs work the screen posted
        // before the test touches it.
        T activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A tap, then the looper runs, as after a real tap: ButterKnife's click debouncing is lifted by a
     * message on the main looper, and a tap without it would leave the next tap unheard.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types a code into the check popup (ParamsCheckPopup / _new) on top. */
    private void enterCode(String code) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.captchaInputView)).setText(code);
        // Lets the popup react to the typed code before the test looks at toasts or started
        // screens.
        ShadowLooper.idleMainLooper();
    }

    /** Closes the check popup, as a user does to try again once the cloud has answered. */
    private void closeCodePopup() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The looper runs afterwards so the save's callback is delivered before the next step. The
     * assertion inside it can only fail if that callback runs.
     */
    private static void save(BmobObject row) {
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                assertEquals(null, e);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /**
     * `androidId` is either this phone's ID, another phone's, or the key "0123" that the policy
     * rows in these tests use.
     */
    private static CjmsMac cjmsMac(String androidId, String company, int agentNumber, boolean authorized) {
        CjmsMac row = new CjmsMac();
        row.setAndroidID(androidId);
        row.setCompanyName(company);
        row.setAgentNumber(agentNumber);
        row.setAuthorization(authorized);
        return row;
    }

    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog showing, the failure carries the latest toast, so a refusal that the
        // screen showed as a toast can be read from the failure.
        if (d == null) throw new AssertionError("no dialog; toast: " + ShadowToast.getTextOfLatestToast());
        ((SweetAlertDialog) d).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // One second of looper time lets delayed work scheduled by the confirm run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The screen the app started last, opened as the system would. */
    private <T extends Activity> T follow(Class<T> expected) {
        // Each call takes the next queued intent off the queue. When nothing was started it
        // returns null, which the refusal tests assert.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The device sends a reply on FFE1 in notifications of at most 20 bytes. */
    private void notifyInChunks(byte[] reply) {
        // A 516-byte reply goes out as 26 notifications: 25 of 20 bytes, then one of 16.
        for (int i = 0; i < reply.length; i += 20) {
            client.onCharacteristicChanged(gatt, notify, Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper, as the device answers, until the frame is written; at most the given seconds. */
    private void awaitWritten(byte[] frame, int seconds) throws InterruptedException {
        // The deadline is measured in wall-clock time, with 20 ms sleeps, so work on other threads
        // can progress. On timeout the method simply returns; the caller's later assertion reports
        // what is missing.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!strings(written).contains(Arrays.toString(frame)) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private void assertWritten(byte[] expected) {
        // Searched by content, because arrays compare by identity.
        for (byte[] f : written) if (Arrays.equals(expected, f)) return;
        throw new AssertionError("not written: " + Arrays.toString(expected) + " in " + strings(written));
    }

    @Test
    public void quickSettingsWriteTheCellCount() {
        deviceAnswers(false);
        ParamSettingActivity_new hub = open(ParamSettingActivity_new.class);
        click(hub, R.id.tv_quick_set);
        // The hub asks for confirmation before it starts the quick settings screen.
        confirm();
        QuickSettingActivity quick = follow(QuickSettingActivity.class);
        ((EditText) quick.findViewById(R.id.et_packcs_new)).setText("16");
        click(quick, R.id.iv_packcs);
        confirm();
        // Sixteen cells are written to register 75 as the data bytes 1 and 16.
        assertWritten(frame(75, 1, 16));
        EditText soc = quick.findViewById(R.id.et_socsz_new);
        // The keyboard input holds a letter, yet the frame below carries only 7, so the letter
        // does not reach the value.
        soc.onCreateInputConnection(new EditorInfo()).commitText("7o", 1); // as a keyboard types it
        click(quick, R.id.iv_socsz);
        confirm();
        assertWritten(frame(120, 1, 7));
        soc.setText(".");
        click(quick, R.id.iv_socsz);
        // The latest dialog is the one confirmed earlier, now closed; a lone "." brings up no new
        // confirmation.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commonSettingsWriteTheCellAndTotalOverVoltage() {
        deviceAnswers(false);
        click(open(ParamSettingActivity_new.class), R.id.tv_common_set);
        confirm();
        CommonSettingActivity common = follow(CommonSettingActivity.class);
        ((EditText) common.findViewById(R.id.et_commonset_dccmz)).setText("3.65");
        click(common, R.id.iv_commonset_dccmz);
        confirm();
        // 3.65 V is sent as 3650 = 0x0E42, low byte first: 0x42, 0x0E.
        assertWritten(frame(0xA9, 3650 & 0xFF, 3650 >> 8));
        ((EditText) common.findViewById(R.id.et_commonset_zygyz)).setText("5.02");
        click(common, R.id.iv_commonset_zygyz);
        confirm();
        // The total over-voltage 5.02 is scaled by 100, to 502, where the cell value above is
        // scaled by 1000.
        assertWritten(frame(0xB2, 502 & 0xFF, 502 >> 8));
    }

    @Test
    public void settingsLockedOnTheDeviceRefuseTheWrite() {
        deviceAnswers(true);
        CommonSettingActivity common = open(CommonSettingActivity.class);
        ((EditText) common.findViewById(R.id.et_commonset_dccmz)).setText("3.65");
        click(common, R.id.iv_commonset_dccmz);
        assertEquals(app.getString(R.string.locked_tip), ShadowToast.getTextOfLatestToast());
        // Null because no dialog has been shown in this test at all, so the locked device stopped
        // the write before any confirmation.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void highOrderSettingsOpenWithTheDevicePasswordWriteTheBalanceStartAndRefuseALoneSign() {
        deviceAnswers(false);
        click(open(ParamSettingActivity_new.class), R.id.tv_highorder_set);
        // The password decoded from registers 55 and 56 opens the screen with no cloud row stored.
        enterCode("1357");
        HighorderSettingActivity high = follow(HighorderSettingActivity.class);
        ((EditText) high.findViewById(R.id.et_jhkqdy_new)).setText("3.4");
        click(high, R.id.bt_jhkqdy);
        confirm();
        // 3.4 V goes to register 0x8D as 3400.
        assertWritten(frame(0x8D, 3400 & 0xFF, 3400 >> 8));
        ((EditText) high.findViewById(R.id.et_fdshglz_new)).setText("-");
        click(high, R.id.bt_fdshglz);
        // A lone minus sign is refused with a toast instead of a confirmation.
        assertEquals(app.getString(R.string.qcxsrsdz), ShadowToast.getTextOfLatestToast());
        btPasswordTakesFourDigits(high, R.id.bt_bt_passwd);
    }

    /** The Bluetooth password (register 0x2F) of 4 digits is written; one with a letter is refused. */
    private void btPasswordTakesFourDigits(Activity screen, int set) {
        EditText password = screen.findViewById(R.id.et_bt_passwd_new);
        // Four characters but one of them a letter, so it is refused; the toast text is compared
        // literally.
        password.setText("57a1");
        click(screen, set);
        assertEquals("字符长度必须为4,且必须是数字", ShadowToast.getTextOfLatestToast());
        password.setText("5791");
        click(screen, set);
        confirm();
        // The password's ASCII codes are the data bytes.
        assertWritten(frame(0x2F, '5', '7', '9', '1'));
    }

    @Test
    public void lockedDeviceAsksForTheCodeOfTheCloudPolicy() {
        deviceAnswers(true);
        save(cjmsMac(ANDROID_ID, "x", 0, false));          // this phone is known, not authorised
        save(cjmsMac("0123", "高阶设置密码策略", 1111, false)); // ID digits 0,1, SN digits 2,3, plus 1,1,1,1
        ParamSettingActivity_new hub = open(ParamSettingActivity_new.class);
        click(hub, R.id.tv_highorder_set);
        // The first popup is closed, and the second tap opens it again after the cloud answer has
        // arrived.
        closeCodePopup();
        click(hub, R.id.tv_highorder_set);
        // Only the last digit is off by one, which is enough for the wrong-password toast and no
        // new screen.
        enterCode("2315");
        assertEquals(app.getString(R.string.mmcw), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        enterCode("2314");                                 // 1+1, 2+1, 0+1, 3+1
        follow(HighorderSettingActivity.class);
    }

    @Test
    public void protocolSettingsWriteTheChosenVehicleModel() {
        deviceAnswers(false);
        int[] protocol25 = {25 << 8};                      // register 58, hi: RS485 protocol code
        // The protocol register alone is decoded: one register at 58.
        assertTrue(BMSDataClass.DecodingMobusFrameB(0, 58, 1, PlayedBms.reply(protocol25, 0, 1)));
        click(open(ParamSettingActivity_new.class), R.id.tv_protocol_setup);
        confirm();
        GreementSettingActivity protocol = follow(GreementSettingActivity.class);
        ((Spinner) protocol.findViewById(R.id.spinner1)).setSelection(2);
        ShadowLooper.idleMainLooper();
        ((Spinner) protocol.findViewById(R.id.spinner2)).setSelection(1);
        ShadowLooper.idleMainLooper();
        click(protocol, R.id.bt_sz);
        confirm();
        // The data bytes 1 and 37 differ from the 25 read before, so the write follows the spinner
        // choices.
        assertWritten(frame(58, 1, 37));
    }

    @Test
    public void wizardOpensWithTheWeekdayCodeAndWritesTheCapacity() {
        deviceAnswers(false);
        save(cjmsMac("0123", "精灵模式密码策略", 0, false));
        ParamSettingActivity_new hub = open(ParamSettingActivity_new.class);
        click(hub, R.id.tv_elf_mode);
        closeCodePopup();
        click(hub, R.id.tv_elf_mode);
        // `Calendar` counts Sunday as 1. After subtracting 1, Monday to Saturday become 1 to 6 and
        // Sunday becomes 7.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (week == 0) week = 7;
        // ID digits 1 and 2 and SN digits 0 and 3, each plus the weekday, modulo 10. On a
        // Wednesday (week 3) the code is "4536".
        enterCode("" + (1 + week) % 10 + (2 + week) % 10 + (0 + week) % 10 + (3 + week) % 10);
        ElfSettingActivity elf = follow(ElfSettingActivity.class);
        ((EditText) elf.findViewById(R.id.et_rlsz_new)).setText("100.5");
        click(elf, R.id.iv_rlsz);
        confirm();
        // 100.5 Ah is sent as 1005 = 0x03ED.
        assertWritten(frame(0x76, 1005 & 0xFF, 1005 >> 8));
    }

    @Test
    public void authorisedPhoneUnlocksTheDeviceInFactorySettings() {
        deviceAnswers(true);
        // An authorised row for this phone lets the factory screen open without a code popup.
        save(cjmsMac(ANDROID_ID, "x", 0, true));
        click(open(ParamSettingActivity_new.class), R.id.tv_factory_model);
        FactorySettingActivity factory = follow(FactorySettingActivity.class);
        ((RadioButton) factory.findViewById(R.id.unlock)).setChecked(true);
        click(factory, R.id.iv_locking_setting);
        confirm();
        // Unlock writes 0, 0 to 0x41B (1051); the manufacturer test shows the re-lock writing 1, 0
        // to the same register.
        assertWritten(frame(0x41B, 0, 0));
    }

    @Test
    public void factorySettingsKeepTheKeyTypeOfTheDevice() {
        deviceAnswers(false);
        // The key type reads 0, and the setting writes 1, 0 back to 0x96 (150).
        int[] autoResetKey = {0};                          // register 150, hi: key type
        assertTrue(BMSDataClass.DecodingMobusFrameB(0, 150, 1, PlayedBms.reply(autoResetKey, 0, 1)));
        FactorySettingActivity factory = open(FactorySettingActivity.class);
        click(factory, R.id.iv_key_setting);
        confirm();
        assertWritten(frame(0x96, 1, 0));
    }

    @Test
    public void phoneWithoutAuthorisationRowIsRefused() {
        deviceAnswers(false);
        // Only another phone has a row, so this phone has no authorisation row.
        save(cjmsMac("another phone", "x", 0, true));
        click(open(ParamSettingActivity_new.class), R.id.tv_manufacturer_mode);
        assertEquals(app.getString(R.string.no_juri), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void hardwareBmsSettingsWriteTheCellOverVoltageAndRefuseAnOverflowingCurrentOrALonePoint() {
        // Stored before the device answers and before the screen opens; the coulomb-meter test
        // stores 2 instead.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 1).commit();
        deviceAnswers(false);
        FactorySettingActivity_Hardware hardware = open(FactorySettingActivity_Hardware.class);
        ((EditText) hardware.findViewById(R.id.et_dcgyz_new)).setText("3.6");
        click(hardware, R.id.iv_dcgyz);
        confirm();
        // 3.6 V goes to register 169 as 3600, the same register the common settings write.
        assertWritten(frame(169, 3600 & 0xFF, 3600 >> 8));
        ((EditText) hardware.findViewById(R.id.et_fdglbjz_new)).setText("700");
        click(hardware, R.id.iv_fdglbjz);
        // 700 lies above 655, the upper end that the toast names.
        assertEquals(app.getString(R.string.alarm_general1) + "-327 - 655", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) hardware.findViewById(R.id.et_cdgwbjz_new)).setText(".");
        click(hardware, R.id.iv_cdgwbjz);
        assertEquals(app.getString(R.string.qcxsrsdz), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardwareRestartOfALegacyDeviceResumesPolling() {
        int[] tableA = {0, 100, 0, 0};                     // register 63, lo: table A, the legacy protocol
        // A low byte of 0 in register 63 decodes as table A.
        assertEquals(0, BMSDataClass.DecodingMobusVer(63, 4, PlayedBms.reply(tableA, 0, tableA.length)));
        click(open(ElfSettingActivity_Hardware.class), R.id.bt_dengban_restart);
        confirm();
        // After the restart, polling runs from parameter index 0 again.
        assertEquals(0, BleDataUtils.paramIndex);
    }

    @Test
    public void coulombMeterSettingsWriteTheCellUnderVoltageAndRefuseAnIdleCurrentOverOneByteAnOverflowingCurrentOrAPositiveSlope() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appflag", 2).commit();
        deviceAnswers(false);
        ParamSetting_coulom_Activity coulomb = open(ParamSetting_coulom_Activity.class);
        ((EditText) coulomb.findViewById(R.id.et_dcqyz_new)).setText("2800");
        click(coulomb, R.id.iv_dcqyz);
        confirm();
        // This screen takes millivolts directly, so 2800 is written unscaled: 0xF0, 0x0A.
        assertWritten(frame(172, 2800 & 0xFF, 2800 >> 8));
        // register 219 keeps the idle currents in one byte each, 0.01 A a step
        ((EditText) coulomb.findViewById(R.id.et_kxdcddl_new)).setText("3");
        // 3 A is 300 steps of 0.01 A, more than the 255 that one byte holds.
        click(coulomb, R.id.iv_kxdcddl);
        assertEquals(app.getString(R.string.kxdcddlfwbd), ShadowToast.getTextOfLatestToast());
        ((EditText) coulomb.findViewById(R.id.et_kxdcddl_new)).setText(".");
        click(coulomb, R.id.iv_kxdcddl);
        assertEquals(app.getString(R.string.qcxsrsdz), ShadowToast.getTextOfLatestToast());
        ((EditText) coulomb.findViewById(R.id.et_fdglbjz_new)).setText("700");
        click(coulomb, R.id.iv_fdglbjz);
        assertEquals(app.getString(R.string.alarm_general1) + "-327 - 655", ShadowToast.getTextOfLatestToast());
        ((EditText) coulomb.findViewById(R.id.et_coulom_slope_new)).setText("5");
        click(coulomb, R.id.iv_coulom_slopes);
        // A slope of 5 is refused because the screen accepts only a negative slope.
        assertEquals(app.getString(R.string.bxsfs), ShadowToast.getTextOfLatestToast());
        btPasswordTakesFourDigits(coulomb, R.id.iv_bt_passwd);
    }

    @Test
    public void manufacturerOneClickWriteInUnlocksWritesAndRelocks() throws Exception {
        deviceAnswers(true);
        // Each write is acknowledged, which the one-click sequence waits for before moving on.
        acking = true;
        save(cjmsMac(ANDROID_ID, "x", 0, true));
        click(open(ParamSettingActivity_new.class), R.id.tv_manufacturer_mode);
        ManufacturerModeActivity maker = follow(ManufacturerModeActivity.class);
        ((EditText) maker.findViewById(R.id.et_rlsz_new)).setText("100.5");
        ((EditText) maker.findViewById(R.id.et_commonset_dccmz)).setText("3.65");
        click(maker, R.id.oneclick_writein);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Waits up to 30 s for the re-lock, the last frame of the sequence.
        awaitWritten(frame(1051, 1, 0), 30);
        // unlock, capacity 100.5 Ah, cell over-voltage 3.65 V, re-lock: in this order, each acknowledged
        List<byte[]> expected = Arrays.asList(frame(1051, 0, 0), frame(118, 0xED, 0x03),
                frame(169, 3650 & 0xFF, 3650 >> 8), frame(1051, 1, 0));
        int next = 0;
        // Checks order as a subsequence, so polls or other frames written in between do not break
        // the match.
        for (byte[] f : written) if (next < expected.size() && Arrays.equals(expected.get(next), f)) next++;
        assertEquals(strings(written).toString(), expected.size(), next);
    }

    @Test
    public void manufacturerOneClickWriteInRelocksWhenTheDeviceDoesNotAcknowledge() throws Exception {
        deviceAnswers(true);                               // and acknowledges no write
        click(open(ManufacturerModeActivity.class), R.id.oneclick_writein);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Without any acknowledgement the re-lock must still be written within 20 s.
        awaitWritten(frame(1051, 1, 0), 20);
        assertWritten(frame(1051, 1, 0));
    }

    /**
     * Text forms let a list of frames be searched by contents with `contains`.
     */
    private static List<String> strings(List<byte[]> frames) {
        List<String> out = new ArrayList<>();
        for (byte[] f : frames) out.add(Arrays.toString(f));
        return out;
    }

    @Test
    public void parametersExportToAFileAndImportFromIt() throws Exception {
        // Mounted external storage lets the export write into the app's external files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        deviceAnswers(false);
        save(cjmsMac(ANDROID_ID, "x", 0, true));
        click(open(ParamSettingActivity_new.class), R.id.tv_parmio_set);
        ParameterImportAndExportActivity io = follow(ParameterImportAndExportActivity.class);
        click(io, R.id.bt_param_export);
        // The export button first requests the parameter block at 0x414.
        assertWritten(frame(0x414, 0, 0));
        byte[] block = new byte[516];                      // [SA][0x11][2 bytes] + 512 parameter bytes
        block[0] = 1;
        block[1] = 0x11;
        // Each byte is i * 7 truncated to a byte, so every position holds a known value.
        for (int i = 4; i < block.length; i++) block[i] = (byte) (i * 7);
        notifyInChunks(block);
        File[] files = app.getExternalFilesDir("Param").listFiles();
        // One export yields one file.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("_PARAM.pabin"));
        byte[] saved = new byte[(int) files[0].length()];
        try (FileInputStream in = new FileInputStream(files[0])) {
            // Exactly 512 bytes: the four header bytes of the reply are not saved.
            assertEquals(512, in.read(saved));
        }
        assertArrayEquals(Arrays.copyOfRange(block, 4, 516), saved);

        acking = true;
        // Cleared so the stream below holds only the import's writes.
        written.clear();
        click(io, R.id.bt_param_files);
        // Picks the first listed file, the export just made.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(io, R.id.bt_param_import);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // 512 bytes are sent 16 at a time as 32 frames, numbered 0 to 31; the last frame carries
        // bytes 496 to 511.
        byte[] last = new byte[18];                        // frame i: [i, ~i, bytes 16i..16i+15]
        last[0] = 31;
        last[1] = (byte) ~31;
        System.arraycopy(saved, 496, last, 2, 16);
        // 18 data bytes make a 26-byte frame, longer than 20, so it reaches FFE2 in pieces and is
        // searched in the joined stream.
        byte[] lastFrame = frame(0x415, toInts(last));
        long end = System.currentTimeMillis() + 30000;
        // Brackets are stripped so a frame split over two writes matches the joined text.
        while (!stream().contains(Arrays.toString(lastFrame).replaceAll("[\\[\\]]", ""))
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        byte[] first = new byte[18];
        // Frame 0 carries 0 and ~0, that is 0xFF.
        first[1] = (byte) ~0;
        System.arraycopy(saved, 0, first, 2, 16);
        assertTrue(stream().contains(Arrays.toString(frame(0x415, toInts(first))).replaceAll("[\\[\\]]", "")));
        assertTrue(stream().contains(Arrays.toString(lastFrame).replaceAll("[\\[\\]]", "")));
    }

    /** Everything written, the 20-byte pieces of long frames joined again. */
    private String stream() {
        StringBuilder all = new StringBuilder();
        // Each write is appended with ", " so that consecutive pieces read as one comma-separated
        // sequence.
        for (byte[] f : written) all.append(Arrays.toString(f).replaceAll("[\\[\\]]", "")).append(", ");
        return all.toString();
    }

    private static int[] toInts(byte[] b) {
        int[] out = new int[b.length];
        // The sign is kept, and `frame`'s cast back to byte restores the same byte; for example
        // (byte) ~31 becomes -32 and then 0xE0 again.
        for (int i = 0; i < b.length; i++) out[i] = b[i];
        return out;
    }
}
