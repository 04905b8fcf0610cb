/*
 * Wires the hardware factory-settings activity to its layout using ButterKnife. The constructor
 * looks up each required view by id under a root view. It stores each view, cast to its type, into
 * a field of the activity. For tappable controls it installs a debounced click listener that calls
 * a no-argument method on the activity, and keeps its own reference to that view. unbind reverses
 * this: it drops the activity, nulls every activity field it filled and detaches every listener it
 * installed. Bind only after the layout exists, and call unbind at most once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Implementing Unbinder gives callers a single handle whose unbind releases every view and
 * listener attached below; the binding holds no other resources.
 */
public class FactorySettingActivity_Hardware_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as the marker that bindings are
     * still live, so it must not be cleared anywhere else.
     */
    private FactorySettingActivity_Hardware target;

    /**
     * Each of these fields holds the same View that received a click listener, so unbind can
     * detach it. They do not read the activity's fields, which unbind nulls before detaching
     * listeners.
     */
    private View tvCddkSettingView;
    private View tvCdxhSettingView;
    private View tvFddkSettingView;
    private View tvFdxhSettingView;
    private View tvHfccSettingView;
    private View tvSbcqSettingView;
    /**
     * Refers to the same Button as target.ceshi, but is kept separately so listener removal in
     * unbind still works after target.ceshi has been set to null.
     */
    private View ceshiView;
    /**
     * The title view gets a handler but no activity field, so this reference is the only way
     * unbind can reach it to remove its listener.
     */
    private View tvCsszTitleView;
    /**
     * The view for R.id.iv_dcgyz is never cast or stored on the activity; only this field tracks
     * it, for listener removal.
     */
    private View ivDcgyzView;
    private View ivDcqyzView;
    private View ivDcgyhfzView;
    private View ivDcqyhfzView;
    private View ivCdgwbjzView;
    private View ivCdgwbjhfzView;
    private View ivFdgwbjzView;
    private View ivFdgwbjhfzView;
    private View ivCddwbjzView;
    private View ivCddwbjhfzView;
    private View ivFddwbjzView;
    private View ivFddwbjhfzView;
    private View ivFdglbjzView;
    private View ivFdgl1bhdyView;
    /**
     * Holds the view for R.id.iv_fdgl_setting, whose handler is fdgl1bhdyspiner rather than a
     * method named after the id.
     */
    private View ivFdglSettingView;
    private View ivCdglSettingView;
    private View ivFdgl2SettingView;
    private View ivFdshglzView;
    private View ivFdgl2bhdyView;
    private View ivCdglbjzView;
    private View ivHBcmbhdlView;
    private View ivJhkqdyView;
    private View ivSocszView;
    private View ivSocGainView;
    private View ivRlszView;
    private View ivPackcsView;
    private View ivSlopesView;
    private View ivDlpylView;
    private View ivBtNameView;
    private View ivAutosleepTimeView;
    private View ivOcDelaySetView;
    private View ivDlbhdlView;
    private View ivDdyjzcddyView;
    private View ivUvDelaySetView;
    private View ivOvDelaySetView;
    /**
     * Tracks R.id.iv_ble_display_Baudrate; the four baud-rate radio buttons bound earlier carry no
     * listeners of their own here.
     */
    private View ivBleDisplayBaudrateView;
    private View ivBatterySettingView;
    private View tvYizxhfdkView;
    private View tvAuHtENEnView;
    private View tvAuHtENDisenView;
    private View tvMaHtENEnView;
    private View tvMaHtENDisenView;
    private View tvDengbanRestartView;
    private View tvICRestartView;
    private View ivAutosleepSettingView;
    /**
     * Unlike its neighbours, this view's id has no iv_ prefix (R.id.tmp_fault_check_setting), and
     * its handler is autotem_fau_Setting.
     */
    private View tmpFaultCheckSettingView;
    private View ivLampBoardSettingView;
    private View ivProtoconfiSettingView;
    private View ivScdDelaySettingView;
    private View ivVCEnableSettingView;
    /**
     * The hb prefix here corresponds to the HB_ prefix on R.id.HB_iv_scd_delay_setting and on the
     * handler HB_scdDelaySetting.
     */
    private View hbIvScdDelaySettingView;
    private View hbDtgybhycsjDelaySetingView;
    private View hbDtqybhycsjDelaySetingView;
    private View ivHBjhkqycSetingView;
    private View ivHBcdglbhysSetingView;
    private View ivHBfdgl1bhysSetingView;
    private View ivHBfdgl2bhysSetingView;
    private View ivHBjhjrysSetingView;
    /**
     * Last listener-only view; unbind detaches it last as well, though the detach order has no
     * effect.
     */
    private View ivBtPasswdView;

    /**
     * Binds against the activity's whole window. getDecorView is the root that holds the content
     * view, so this constructor must run after setContentView. Otherwise the first required lookup
     * throws IllegalStateException.
     */
    public FactorySettingActivity_Hardware_ViewBinding(FactorySettingActivity_Hardware target) {
        // Delegates so that an activity and any other root view share one binding path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because every anonymous listener below captures it. Each click
     * therefore holds a reference to the activity until unbind detaches the listener. If a lookup
     * throws partway, the fields assigned before it stay set on the activity, and no binding
     * object is returned to unbind them.
     */
    public FactorySettingActivity_Hardware_ViewBinding(final FactorySettingActivity_Hardware target, View source) {
        this.target = target;
        // One scratch variable is reused for every click binding: it is the found view, then the
        // cast field value, then the view whose listener is set, before the next lookup overwrites
        // it.
        View view;

        // Bound as an ImageView with no listener installed by this class, so taps on it are not
        // routed through any handler listed here.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not a RadioButton. The quoted description is placed in that message, so
        // it names the field that failed.
        target.rb_lcd = Utils.findRequiredViewAsType(source, R.id.rb_lcd, "field 'rb_lcd'", RadioButton.class);
        target.rb_led5 = Utils.findRequiredViewAsType(source, R.id.rb_led5, "field 'rb_led5'", RadioButton.class);
        target.rb_led4 = Utils.findRequiredViewAsType(source, R.id.rb_led4, "field 'rb_led4'", RadioButton.class);
        // These radio buttons are only looked up. No checked-change listener is attached here, so
        // any reading or setting of their checked state happens in the activity through these
        // fields.
        target.rb_1000 = Utils.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb_1000'", RadioButton.class);
        target.rb_800 = Utils.findRequiredViewAsType(source, R.id.rb_800, "field 'rb_800'", RadioButton.class);
        target.rb_500 = Utils.findRequiredViewAsType(source, R.id.rb_500, "field 'rb_500'", RadioButton.class);
        target.rb_250 = Utils.findRequiredViewAsType(source, R.id.rb_250, "field 'rb_250'", RadioButton.class);
        target.rb_125 = Utils.findRequiredViewAsType(source, R.id.rb_125, "field 'rb_125'", RadioButton.class);
        target.rb_100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb_100'", RadioButton.class);
        target.rb_200 = Utils.findRequiredViewAsType(source, R.id.rb_200, "field 'rb_200'", RadioButton.class);
        // Lookups are independent of each other, so their order affects only which missing view is
        // reported first when several are absent.
        target.rb_xn = Utils.findRequiredViewAsType(source, R.id.rb_xn, "field 'rb_xn'", RadioButton.class);
        target.rb_sk = Utils.findRequiredViewAsType(source, R.id.rb_sk, "field 'rb_sk'", RadioButton.class);
        target.rb_9cx = Utils.findRequiredViewAsType(source, R.id.rb_9cx, "field 'rb_9cx'", RadioButton.class);
        target.rb_9qs = Utils.findRequiredViewAsType(source, R.id.rb_9qs, "field 'rb_9qs'", RadioButton.class);
        target.rb_9bp = Utils.findRequiredViewAsType(source, R.id.rb_9bp, "field 'rb_9bp'", RadioButton.class);
        target.rb_xngf = Utils.findRequiredViewAsType(source, R.id.rb_xngf, "field 'rb_xngf'", RadioButton.class);
        target.rb_9bxcl = Utils.findRequiredViewAsType(source, R.id.rb_9bxcl, "field 'rb_9bxcl'", RadioButton.class);
        target.rb_ydg5 = Utils.findRequiredViewAsType(source, R.id.rb_ydg5, "field 'rb_ydg5'", RadioButton.class);
        target.rb_mm = Utils.findRequiredViewAsType(source, R.id.rb_mm, "field 'rb_mm'", RadioButton.class);
        target.rb_9e = Utils.findRequiredViewAsType(source, R.id.rb_9e, "field 'rb_9e'", RadioButton.class);
        target.rb_AE4SE = Utils.findRequiredViewAsType(source, R.id.rb_AE4SE, "field 'rb_AE4SE'", RadioButton.class);
        target.rb_AE2 = Utils.findRequiredViewAsType(source, R.id.rb_AE2, "field 'rb_AE2'", RadioButton.class);
        // These use ids distinct from rb_1000 through rb_200 above. Every lookup is required, so
        // both sets must be present in the inflated layout for binding to succeed.
        target.rb_can1000k = Utils.findRequiredViewAsType(source, R.id.rb_can1000k, "field 'rb_can1000k'", RadioButton.class);
        target.rb_can800k = Utils.findRequiredViewAsType(source, R.id.rb_can800k, "field 'rb_can800k'", RadioButton.class);
        target.rb_can500k = Utils.findRequiredViewAsType(source, R.id.rb_can500k, "field 'rb_can500k'", RadioButton.class);
        target.rb_can250k = Utils.findRequiredViewAsType(source, R.id.rb_can250k, "field 'rb_can250k'", RadioButton.class);
        target.rb_can200k = Utils.findRequiredViewAsType(source, R.id.rb_can200k, "field 'rb_can200k'", RadioButton.class);
        target.rb_can125k = Utils.findRequiredViewAsType(source, R.id.rb_can125k, "field 'rb_can125k'", RadioButton.class);
        target.rb_can100k = Utils.findRequiredViewAsType(source, R.id.rb_can100k, "field 'rb_can100k'", RadioButton.class);
        // Three scd_delay buttons are bound, separate from the four HB_scd_delay buttons below;
        // each set has its own setting view with its own handler.
        target.scd_delay_100 = Utils.findRequiredViewAsType(source, R.id.scd_delay_100, "field 'scd_delay_100'", RadioButton.class);
        target.scd_delay_200 = Utils.findRequiredViewAsType(source, R.id.scd_delay_200, "field 'scd_delay_200'", RadioButton.class);
        target.scd_delay_400 = Utils.findRequiredViewAsType(source, R.id.scd_delay_400, "field 'scd_delay_400'", RadioButton.class);
        // The VC_enable buttons are read through these fields. The tap on
        // R.id.iv_VC_enable_setting calls VCEnableSetting, which receives no argument naming a
        // button.
        target.VC_enable_close = Utils.findRequiredViewAsType(source, R.id.VC_enable_close, "field 'VC_enable_close'", RadioButton.class);
        target.VC_enable_open = Utils.findRequiredViewAsType(source, R.id.VC_enable_open, "field 'VC_enable_open'", RadioButton.class);
        target.VC_enable_clear = Utils.findRequiredViewAsType(source, R.id.VC_enable_clear, "field 'VC_enable_clear'", RadioButton.class);
        // The numbers in these field names come from the ids as written. Nothing in this class
        // interprets them or attaches values to the buttons.
        target.HB_scd_delay_128 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_128, "field 'HB_scd_delay_128'", RadioButton.class);
        target.HB_scd_delay_256 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_256, "field 'HB_scd_delay_256'", RadioButton.class);
        target.HB_scd_delay_320 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_320, "field 'HB_scd_delay_320'", RadioButton.class);
        target.HB_scd_delay_512 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_512, "field 'HB_scd_delay_512'", RadioButton.class);
        // Underscores stand in for punctuation in id names such as HB_dtgybhycsj_delay_0_2. The
        // field names copy the ids exactly, which keeps the description text in step with the id.
        target.HB_dtgybhycsj_delay_0_2 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_0_2, "field 'HB_dtgybhycsj_delay_0_2'", RadioButton.class);
        target.HB_dtgybhycsj_delay_1 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_1, "field 'HB_dtgybhycsj_delay_1'", RadioButton.class);
        target.HB_dtgybhycsj_delay_2 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_2, "field 'HB_dtgybhycsj_delay_2'", RadioButton.class);
        target.HB_dtgybhycsj_delay_5 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_5, "field 'HB_dtgybhycsj_delay_5'", RadioButton.class);
        target.HB_dtqybhycsj_delay_0_5 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_0_5, "field 'HB_dtqybhycsj_delay_0_5'", RadioButton.class);
        target.HB_dtqybhycsj_delay_1 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_1, "field 'HB_dtqybhycsj_delay_1'", RadioButton.class);
        target.HB_dtqybhycsj_delay_2 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_2, "field 'HB_dtqybhycsj_delay_2'", RadioButton.class);
        target.HB_dtqybhycsj_delay_5 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_5, "field 'HB_dtqybhycsj_delay_5'", RadioButton.class);
        // The _x suffix on HBjhkqyc_x is used as it stands; this binding only casts it to
        // RadioButton like its siblings.
        target.HBjhkqyc_x = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_x, "field 'HBjhkqyc_x'", RadioButton.class);
        target.HBjhkqyc_20 = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_20, "field 'HBjhkqyc_20'", RadioButton.class);
        target.HBjhkqyc_30 = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_30, "field 'HBjhkqyc_30'", RadioButton.class);
        target.HBjhkqyc_50 = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_50, "field 'HBjhkqyc_50'", RadioButton.class);
        target.HBcdglbhys_100 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_100, "field 'HBcdglbhys_100'", RadioButton.class);
        target.HBcdglbhys_1 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_1, "field 'HBcdglbhys_1'", RadioButton.class);
        target.HBcdglbhys_3 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_3, "field 'HBcdglbhys_3'", RadioButton.class);
        target.HBcdglbhys_10 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_10, "field 'HBcdglbhys_10'", RadioButton.class);
        target.HBfdgl1bhys_500 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_500, "field 'HBfdgl1bhys_500'", RadioButton.class);
        target.HBfdgl1bhys_1 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_1, "field 'HBfdgl1bhys_1'", RadioButton.class);
        target.HBfdgl1bhys_2 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_2, "field 'HBfdgl1bhys_2'", RadioButton.class);
        target.HBfdgl1bhys_5 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_5, "field 'HBfdgl1bhys_5'", RadioButton.class);
        target.HBfdgl2bhys_50 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_50, "field 'HBfdgl2bhys_50'", RadioButton.class);
        target.HBfdgl2bhys_100 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_100, "field 'HBfdgl2bhys_100'", RadioButton.class);
        target.HBfdgl2bhys_200 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_200, "field 'HBfdgl2bhys_200'", RadioButton.class);
        target.HBfdgl2bhys_500 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_500, "field 'HBfdgl2bhys_500'", RadioButton.class);
        // On and off buttons come in pairs here, and so do tmp_fault_check, lock/reset key,
        // Host/slave and heatingflag. The binding does not enforce exclusivity between them; that
        // depends on the layout's RadioGroup structure.
        target.rb_autosleep_on = Utils.findRequiredViewAsType(source, R.id.rb_autosleep_on, "field 'rb_autosleep_on'", RadioButton.class);
        target.rb_autosleep_off = Utils.findRequiredViewAsType(source, R.id.rb_autosleep_off, "field 'rb_autosleep_off'", RadioButton.class);
        target.tmp_fault_check_on = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_on, "field 'tmp_fault_check_on'", RadioButton.class);
        target.tmp_fault_check_off = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_off, "field 'tmp_fault_check_off'", RadioButton.class);
        target.HBjhjrys_0_5 = Utils.findRequiredViewAsType(source, R.id.HBjhjrys_0_5, "field 'HBjhjrys_0_5'", RadioButton.class);
        target.HBjhjrys_5 = Utils.findRequiredViewAsType(source, R.id.HBjhjrys_5, "field 'HBjhjrys_5'", RadioButton.class);
        // These two buttons and the following pairs have no matching setting view with a handler
        // in this class. Any action taken on their state must be triggered from elsewhere in the
        // activity.
        target.rb_auto_lock_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_lock_key, "field 'rb_auto_lock_key'", RadioButton.class);
        target.rb_auto_reset_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_reset_key, "field 'rb_auto_reset_key'", RadioButton.class);
        target.rb_Host = Utils.findRequiredViewAsType(source, R.id.rb_Host, "field 'rb_Host'", RadioButton.class);
        target.rb_slave = Utils.findRequiredViewAsType(source, R.id.rb_slave, "field 'rb_slave'", RadioButton.class);
        target.rb_heatingflag_open = Utils.findRequiredViewAsType(source, R.id.rb_heatingflag_open, "field 'rb_heatingflag_open'", RadioButton.class);
        target.rb_heatingflag_close = Utils.findRequiredViewAsType(source, R.id.rb_heatingflag_close, "field 'rb_heatingflag_close'", RadioButton.class);
        // The only view bound as a RadioGroup. Casting checks that R.id.rg_battery_setting really
        // is a RadioGroup, and the field name drops the id's underscores.
        target.rgBatterySetting = Utils.findRequiredViewAsType(source, R.id.rg_battery_setting, "field 'rgBatterySetting'", RadioGroup.class);
        // The four baud-rate buttons are read through these fields. The tap on
        // R.id.iv_ble_display_Baudrate calls iv_ble_display_Baudrate.
        target.rb_ble_display_Baudrate4800 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate4800, "field 'rb_ble_display_Baudrate4800'", RadioButton.class);
        target.rb_ble_display_Baudrate9600 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate9600, "field 'rb_ble_display_Baudrate9600'", RadioButton.class);
        target.rb_ble_display_Baudrate115200 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate115200, "field 'rb_ble_display_Baudrate115200'", RadioButton.class);
        target.rb_ble_display_Baudrate921600 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate921600, "field 'rb_ble_display_Baudrate921600'", RadioButton.class);
        // The field names are camel case while the ids are rb_sy, rb_tl, rb_tsl and rb_ldr. The
        // error text uses the field name, so search for both when tracing a failure.
        target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
        target.rbTl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rbTl'", RadioButton.class);
        target.rbTsl = Utils.findRequiredViewAsType(source, R.id.rb_tsl, "field 'rbTsl'", RadioButton.class);
        target.rbLdr = Utils.findRequiredViewAsType(source, R.id.rb_ldr, "field 'rbLdr'", RadioButton.class);
        // findRequiredView only checks presence, with a description naming both field and method
        // so either use is reported. The separate castView call then fails with the field's own
        // description if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cddk_setting, "field 'tvCddk' and method 'cddk'");
        target.tvCddk = Utils.castView(view, R.id.tv_cddk_setting, "field 'tvCddk'", TextView.class);
        // The uncast view is stored so unbind can clear the listener without relying on
        // target.tvCddk, which it nulls first.
        tvCddkSettingView = view;
        // ButterKnife's DebouncingOnClickListener passes a click to doClick only while its shared
        // enabled flag is set. It clears the flag and posts a re-enable to the view, so a quick
        // second tap, even on another bound view, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is ignored and cddk takes no arguments; each view gets its
                // own listener instance so the handler knows its source by construction.
                target.cddk();
            }
        });
        // Same pattern as the previous binding: the view is stored both as target.tvCdxh and as
        // tvCdxhSettingView, and its clicks go to cdxh on the main thread.
        view = Utils.findRequiredView(source, R.id.tv_cdxh_setting, "field 'tvCdxh' and method 'cdxh'");
        target.tvCdxh = Utils.castView(view, R.id.tv_cdxh_setting, "field 'tvCdxh'", TextView.class);
        tvCdxhSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cdxh();
            }
        });
        // tvFddk follows the same double storage. Its listener calls fddk, which must be
        // accessible from this package because the binding calls it directly.
        view = Utils.findRequiredView(source, R.id.tv_fddk_setting, "field 'tvFddk' and method 'fddk'");
        target.tvFddk = Utils.castView(view, R.id.tv_fddk_setting, "field 'tvFddk'", TextView.class);
        tvFddkSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fddk();
            }
        });
        // The activity's tvFdxh and fdxh members must not be private, since this class assigns and
        // calls them directly from the same package.
        view = Utils.findRequiredView(source, R.id.tv_fdxh_setting, "field 'tvFdxh' and method 'fdxh'");
        target.tvFdxh = Utils.castView(view, R.id.tv_fdxh_setting, "field 'tvFdxh'", TextView.class);
        tvFdxhSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdxh();
            }
        });
        // The binding for R.id.tv_hfcc_setting fills tvHfcc and routes clicks to hfcc.
        view = Utils.findRequiredView(source, R.id.tv_hfcc_setting, "field 'tvHfcc' and method 'hfcc'");
        target.tvHfcc = Utils.castView(view, R.id.tv_hfcc_setting, "field 'tvHfcc'", TextView.class);
        tvHfccSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hfcc();
            }
        });
        // The id is tv_sbcq_setting and the handler is sbcq, but the activity field filled is
        // tvSbcc; unbind clears it under that same name.
        view = Utils.findRequiredView(source, R.id.tv_sbcq_setting, "field 'tvSbcc' and method 'sbcq'");
        target.tvSbcc = Utils.castView(view, R.id.tv_sbcq_setting, "field 'tvSbcc'", TextView.class);
        tvSbcqSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sbcq();
            }
        });
        // Display-only TextViews: no listener, and no cast beyond TextView, so setting their text
        // is left to the activity.
        target.now_fdgl = Utils.findRequiredViewAsType(source, R.id.now_fdgl, "field 'now_fdgl'", TextView.class);
        target.now_fdgl2 = Utils.findRequiredViewAsType(source, R.id.now_fdgl2, "field 'now_fdgl2'", TextView.class);
        target.now_cdgl = Utils.findRequiredViewAsType(source, R.id.now_cdgl, "field 'now_cdgl'", TextView.class);
        // Each tv…Now field here has a matching et…new EditText below and, in most cases, an iv_
        // setting view with a handler, sharing the same middle token.
        target.tvDcgyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcgyz_now, "field 'tvDcgyzNow'", TextView.class);
        target.tvDcqyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcqyz_now, "field 'tvDcqyzNow'", TextView.class);
        target.tvDcgyhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcgyhfz_now, "field 'tvDcgyhfzNow'", TextView.class);
        target.tvDcqyhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcqyhfz_now, "field 'tvDcqyhfzNow'", TextView.class);
        target.tv_HBcmbhdl_now = Utils.findRequiredViewAsType(source, R.id.tv_HBcmbhdl_now, "field 'tv_HBcmbhdl_now'", TextView.class);
        target.tvCdgwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdgwbjz_now, "field 'tvCdgwbjzNow'", TextView.class);
        target.tvCdgwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdgwbjhfz_now, "field 'tvCdgwbjhfzNow'", TextView.class);
        target.tvFdgwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdgwbjz_now, "field 'tvFdgwbjzNow'", TextView.class);
        target.tvFdgwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdgwbjhfz_now, "field 'tvFdgwbjhfzNow'", TextView.class);
        target.tvCddwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cddwbjz_now, "field 'tvCddwbjzNow'", TextView.class);
        target.tvCddwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_cddwbjhfz_now, "field 'tvCddwbjhfzNow'", TextView.class);
        target.tvFddwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fddwbjz_now, "field 'tvFddwbjzNow'", TextView.class);
        target.tvFddwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_fddwbjhfz_now, "field 'tvFddwbjhfzNow'", TextView.class);
        target.tvFdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdglbjz_now, "field 'tvFdglbjzNow'", TextView.class);
        // Snake-case field names such as tv_fdgl1bhdy_now match their ids exactly. The camel-case
        // ones, like tvFdglbjzNow, are renamed from ids like tv_fdglbjz_now.
        target.tv_fdgl1bhdy_now = Utils.findRequiredViewAsType(source, R.id.tv_fdgl1bhdy_now, "field 'tv_fdgl1bhdy_now'", TextView.class);
        target.tvFdshglzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdshglz_now, "field 'tvFdshglzNow'", TextView.class);
        target.tvCdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdglbjz_now, "field 'tvCdglbjzNow'", TextView.class);
        target.tv_fdgl2bhdy_now = Utils.findRequiredViewAsType(source, R.id.tv_fdgl2bhdy_now, "field 'tv_fdgl2bhdy_now'", TextView.class);
        target.tvJhkqdyNow = Utils.findRequiredViewAsType(source, R.id.tv_jhkqdy_now, "field 'tvJhkqdyNow'", TextView.class);
        target.tvSocszNow = Utils.findRequiredViewAsType(source, R.id.tv_socsz_now, "field 'tvSocszNow'", TextView.class);
        target.tvRlszNow = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tvRlszNow'", TextView.class);
        target.tvPackcsNow = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tvPackcsNow'", TextView.class);
        target.tvSlopeNow = Utils.findRequiredViewAsType(source, R.id.tv_slope_now, "field 'tvSlopeNow'", TextView.class);
        // Unlike its neighbours, this field and its id have no _now suffix; the matching input is
        // etdlpyl and the handler is dlpyl.
        target.tv_dlpyl = Utils.findRequiredViewAsType(source, R.id.tv_dlpyl, "field 'tv_dlpyl'", TextView.class);
        target.tvBtNameNow = Utils.findRequiredViewAsType(source, R.id.tv_bt_name_now, "field 'tvBtNameNow'", TextView.class);
        target.tvAutoSleepTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_autosleep_time_now, "field 'tvAutoSleepTimeNow'", TextView.class);
        target.tvOcDelayNow = Utils.findRequiredViewAsType(source, R.id.tv_oc_delay_now, "field 'tvOcDelayNow'", TextView.class);
        target.tvUvDelayNow = Utils.findRequiredViewAsType(source, R.id.tv_uv_delay_now, "field 'tvUvDelayNow'", TextView.class);
        // The field is tvovDelayNow, in this lower-case form, bound from R.id.tv_ov_delay_now;
        // code referring to it must use that exact spelling.
        target.tvovDelayNow = Utils.findRequiredViewAsType(source, R.id.tv_ov_delay_now, "field 'tvovDelayNow'", TextView.class);
        target.tvSocGainNow = Utils.findRequiredViewAsType(source, R.id.tv_soc_gain_now, "field 'tvSocGainNow'", TextView.class);
        target.tv_dlbhdl_now = Utils.findRequiredViewAsType(source, R.id.tv_dlbhdl_now, "field 'tv_dlbhdl_now'", TextView.class);
        target.tv_ddyjzcddy_now = Utils.findRequiredViewAsType(source, R.id.tv_ddyjzcddy_now, "field 'tv_ddyjzcddy_now'", TextView.class);
        // The id is tv_bt_passwd but the field is bt_pwd. It is bound as a TextView, while the
        // next field is the EditText input used alongside the btPasswd handler.
        target.bt_pwd = Utils.findRequiredViewAsType(source, R.id.tv_bt_passwd, "field 'bt_pwd'", TextView.class);
        // Cast to EditText, so the layout must declare R.id.et_bt_passwd_new as an EditText or a
        // subclass; a plain TextView there would fail the cast.
        target.bt_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_bt_passwd_new, "field 'bt_pwd_new'", EditText.class);
        // The inputs are only looked up here. Reading, parsing and checking their text happens in
        // the handlers bound further down, none of which receives the EditText as an argument.
        target.etDcgyznew = Utils.findRequiredViewAsType(source, R.id.et_dcgyz_new, "field 'etDcgyznew'", EditText.class);
        target.etDcqyznew = Utils.findRequiredViewAsType(source, R.id.et_dcqyz_new, "field 'etDcqyznew'", EditText.class);
        target.etDcgyhfznew = Utils.findRequiredViewAsType(source, R.id.et_dcgyhfz_new, "field 'etDcgyhfznew'", EditText.class);
        target.etDcqyhfznew = Utils.findRequiredViewAsType(source, R.id.et_dcqyhfz_new, "field 'etDcqyhfznew'", EditText.class);
        target.etCdgwbjznew = Utils.findRequiredViewAsType(source, R.id.et_cdgwbjz_new, "field 'etCdgwbjznew'", EditText.class);
        target.etCdgwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_cdgwbjhfz_new, "field 'etCdgwbjhfznew'", EditText.class);
        target.etFdgwbjznew = Utils.findRequiredViewAsType(source, R.id.et_fdgwbjz_new, "field 'etFdgwbjznew'", EditText.class);
        target.etFdgwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_fdgwbjhfz_new, "field 'etFdgwbjhfznew'", EditText.class);
        target.etCddwbjznew = Utils.findRequiredViewAsType(source, R.id.et_cddwbjz_new, "field 'etCddwbjznew'", EditText.class);
        target.etCddwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_cddwbjhfz_new, "field 'etCddwbjhfznew'", EditText.class);
        target.etFddwbjznew = Utils.findRequiredViewAsType(source, R.id.et_fddwbjz_new, "field 'etFddwbjznew'", EditText.class);
        target.etFddwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_fddwbjhfz_new, "field 'etFddwbjhfznew'", EditText.class);
        target.etFdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_fdglbjz_new, "field 'etFdglbjznew'", EditText.class);
        // Snake-case names such as et_fdgl1bhdy_new match their ids exactly, while most neighbours
        // are renamed to camel case without underscores.
        target.et_fdgl1bhdy_new = Utils.findRequiredViewAsType(source, R.id.et_fdgl1bhdy_new, "field 'et_fdgl1bhdy_new'", EditText.class);
        target.etFdshglznew = Utils.findRequiredViewAsType(source, R.id.et_fdshglz_new, "field 'etFdshglznew'", EditText.class);
        target.et_fdgl2bhdy_new = Utils.findRequiredViewAsType(source, R.id.et_fdgl2bhdy_new, "field 'et_fdgl2bhdy_new'", EditText.class);
        target.etCdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_cdglbjz_new, "field 'etCdglbjznew'", EditText.class);
        target.et_HBcmbhdl_new = Utils.findRequiredViewAsType(source, R.id.et_HBcmbhdl_new, "field 'et_HBcmbhdl_new'", EditText.class);
        target.etJhkqdynew = Utils.findRequiredViewAsType(source, R.id.et_jhkqdy_new, "field 'etJhkqdynew'", EditText.class);
        target.etSocsznew = Utils.findRequiredViewAsType(source, R.id.et_socsz_new, "field 'etSocsznew'", EditText.class);
        target.etRlsznew = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'etRlsznew'", EditText.class);
        target.etPackcsnew = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'etPackcsnew'", EditText.class);
        target.etSlopeNew = Utils.findRequiredViewAsType(source, R.id.et_slope_new, "field 'etSlopeNew'", EditText.class);
        // The field name etdlpyl is all lower case after et, bound from R.id.et_dlpyl.
        target.etdlpyl = Utils.findRequiredViewAsType(source, R.id.et_dlpyl, "field 'etdlpyl'", EditText.class);
        target.etBtNameNew = Utils.findRequiredViewAsType(source, R.id.et_bt_name_new, "field 'etBtNameNew'", EditText.class);
        target.etAutoSleepTimeNew = Utils.findRequiredViewAsType(source, R.id.et_autosleep_time_new, "field 'etAutoSleepTimeNew'", EditText.class);
        target.etOcDelayNew = Utils.findRequiredViewAsType(source, R.id.et_oc_delay_new, "field 'etOcDelayNew'", EditText.class);
        target.et_dlbhdl_new = Utils.findRequiredViewAsType(source, R.id.et_dlbhdl_new, "field 'et_dlbhdl_new'", EditText.class);
        target.et_ddyjzcddy_new = Utils.findRequiredViewAsType(source, R.id.et_ddyjzcddy_new, "field 'et_ddyjzcddy_new'", EditText.class);
        target.etUvDelayNew = Utils.findRequiredViewAsType(source, R.id.et_uv_delay_new, "field 'etUvDelayNew'", EditText.class);
        // The lower-case ov in etovDelayNew mirrors tvovDelayNow; both are bound from ids spelled
        // ov_delay.
        target.etovDelayNew = Utils.findRequiredViewAsType(source, R.id.et_ov_delay_new, "field 'etovDelayNew'", EditText.class);
        // This is the last plain field lookup. After it, only views that also take click handlers
        // remain.
        target.etSocGainNew = Utils.findRequiredViewAsType(source, R.id.et_soc_gain_new, "field 'etSocGainNew'", EditText.class);
        // The only click binding cast to Button; castView reports field 'ceshi' if R.id.ceshi is
        // not a Button.
        view = Utils.findRequiredView(source, R.id.ceshi, "field 'ceshi' and method 'Ceshi'");
        target.ceshi = Utils.castView(view, R.id.ceshi, "field 'ceshi'", Button.class);
        ceshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls Ceshi, whose capital C differs from the field ceshi. Both names must be
                // kept distinct when renaming.
                target.Ceshi();
            }
        });
        // The description mentions only a method, since no activity field receives this view; a
        // missing id is still fatal.
        view = Utils.findRequiredView(source, R.id.tv_cssz_title, "method 'tv_cssz_titleClick'");
        tvCsszTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cssz_titleClick();
            }
        });
        // The id is iv_dcgyz but the handler is iv_commonset_dccmz. Handler names here do not
        // always follow the id, so check this mapping before renaming either side.
        view = Utils.findRequiredView(source, R.id.iv_dcgyz, "method 'iv_commonset_dccmz'");
        ivDcgyzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_commonset_dccmz();
            }
        });
        // Here the handler name keeps the id's token: iv_dcqyz maps to iv_commonset_dcqyz.
        view = Utils.findRequiredView(source, R.id.iv_dcqyz, "method 'iv_commonset_dcqyz'");
        ivDcqyzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_commonset_dcqyz();
            }
        });
        // As with the first of these four, R.id.iv_dcgyhfz calls a handler spelled with dccm:
        // iv_commonset_dccmhfz.
        view = Utils.findRequiredView(source, R.id.iv_dcgyhfz, "method 'iv_commonset_dccmhfz'");
        ivDcgyhfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_commonset_dccmhfz();
            }
        });
        // R.id.iv_dcqyhfz maps to iv_commonset_dcqyhfz, keeping the id's token like its dcqyz
        // sibling.
        view = Utils.findRequiredView(source, R.id.iv_dcqyhfz, "method 'iv_commonset_dcqyhfz'");
        ivDcqyhfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_commonset_dcqyhfz();
            }
        });
        // From here the handler names equal the id minus the iv_ prefix, such as cdgwbjz for
        // R.id.iv_cdgwbjz, until the spinner entries below.
        view = Utils.findRequiredView(source, R.id.iv_cdgwbjz, "method 'cdgwbjz'");
        ivCdgwbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cdgwbjz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cdgwbjhfz, "method 'cdgwbjhfz'");
        ivCdgwbjhfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cdgwbjhfz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fdgwbjz, "method 'fdgwbjz'");
        ivFdgwbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdgwbjz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fdgwbjhfz, "method 'fdgwbjhfz'");
        ivFdgwbjhfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdgwbjhfz();
            }
        });
        // These views are typed only as View because they are never cast; any clickable widget
        // type with this id would bind.
        view = Utils.findRequiredView(source, R.id.iv_cddwbjz, "method 'cddwbjz'");
        ivCddwbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cddwbjz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cddwbjhfz, "method 'cddwbjhfz'");
        ivCddwbjhfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cddwbjhfz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fddwbjz, "method 'fddwbjz'");
        ivFddwbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fddwbjz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fddwbjhfz, "method 'fddwbjhfz'");
        ivFddwbjhfzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fddwbjhfz();
            }
        });
        // R.id.iv_fdglbjz calls fdglbjz; its display and input are tvFdglbjzNow and etFdglbjznew
        // above.
        view = Utils.findRequiredView(source, R.id.iv_fdglbjz, "method 'fdglbjz'");
        ivFdglbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdglbjz();
            }
        });
        // R.id.iv_fdgl1bhdy calls fdgl1bhdy, while R.id.iv_fdgl_setting, bound next, calls
        // fdgl1bhdyspiner. Two different views therefore drive related handlers.
        view = Utils.findRequiredView(source, R.id.iv_fdgl1bhdy, "method 'fdgl1bhdy'");
        ivFdgl1bhdyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdgl1bhdy();
            }
        });
        // The id says fdgl_setting but the handler is fdgl1bhdyspiner.
        view = Utils.findRequiredView(source, R.id.iv_fdgl_setting, "method 'fdgl1bhdyspiner'");
        ivFdglSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdgl1bhdyspiner();
            }
        });
        // R.id.iv_cdgl_setting calls cdglbhdyspiner, again a handler named differently from its
        // id.
        view = Utils.findRequiredView(source, R.id.iv_cdgl_setting, "method 'cdglbhdyspiner'");
        ivCdglSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cdglbhdyspiner();
            }
        });
        // R.id.iv_fdgl2_setting calls fdgl2bhdyspiner.
        view = Utils.findRequiredView(source, R.id.iv_fdgl2_setting, "method 'fdgl2bhdyspiner'");
        ivFdgl2SettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdgl2bhdyspiner();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fdshglz, "method 'fdshglz'");
        ivFdshglzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fdshglz();
            }
        });
        // Unlike its neighbours, this handler keeps the iv_ prefix: iv_fdgl2bhdy.
        view = Utils.findRequiredView(source, R.id.iv_fdgl2bhdy, "method 'iv_fdgl2bhdy'");
        ivFdgl2bhdyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_fdgl2bhdy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cdglbjz, "method 'cdglbjz'");
        ivCdglbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cdglbjz();
            }
        });
        // The HB-prefixed handler HBcmbhdl pairs with tv_HBcmbhdl_now and et_HBcmbhdl_new bound
        // above.
        view = Utils.findRequiredView(source, R.id.iv_HBcmbhdl, "method 'HBcmbhdl'");
        ivHBcmbhdlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HBcmbhdl();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jhkqdy, "method 'jhkqdy'");
        ivJhkqdyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jhkqdy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_socsz, "method 'socsz'");
        ivSocszView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.socsz();
            }
        });
        // R.id.iv_soc_gain calls btSocGain, not a method named after the id; it pairs with
        // tvSocGainNow and etSocGainNew.
        view = Utils.findRequiredView(source, R.id.iv_soc_gain, "method 'btSocGain'");
        ivSocGainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btSocGain();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rlsz, "method 'rlsz'");
        ivRlszView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlsz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
        ivPackcsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.packcs();
            }
        });
        // The id is iv_slopes, plural, while the display and input fields are tvSlopeNow and
        // etSlopeNew; the handler is slopes.
        view = Utils.findRequiredView(source, R.id.iv_slopes, "method 'slopes'");
        ivSlopesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.slopes();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dlpyl, "method 'dlpyl'");
        ivDlpylView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dlpyl();
            }
        });
        // R.id.iv_bt_name calls btName, paired with tvBtNameNow and etBtNameNew above.
        view = Utils.findRequiredView(source, R.id.iv_bt_name, "method 'btName'");
        ivBtNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btName();
            }
        });
        // R.id.iv_autosleep_time calls autoSleepTimeSet. It is separate from
        // R.id.iv_autosleep_setting further down, which calls autoSleepSetting.
        view = Utils.findRequiredView(source, R.id.iv_autosleep_time, "method 'autoSleepTimeSet'");
        ivAutosleepTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoSleepTimeSet();
            }
        });
        // The three delay handlers, ocDelaySet, uvDelaySet and ovDelaySet, are bound separately,
        // each with its own stored view, though their code is alike.
        view = Utils.findRequiredView(source, R.id.iv_oc_delay_set, "method 'ocDelaySet'");
        ivOcDelaySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ocDelaySet();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dlbhdl, "method 'dlbhdl'");
        ivDlbhdlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dlbhdl();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ddyjzcddy, "method 'ddyjzcddy'");
        ivDdyjzcddyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ddyjzcddy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_uv_delay_set, "method 'uvDelaySet'");
        ivUvDelaySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uvDelaySet();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ov_delay_set, "method 'ovDelaySet'");
        ivOvDelaySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ovDelaySet();
            }
        });
        // The handler keeps the id's own spelling, iv_ble_display_Baudrate, capital B included.
        view = Utils.findRequiredView(source, R.id.iv_ble_display_Baudrate, "method 'iv_ble_display_Baudrate'");
        ivBleDisplayBaudrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_ble_display_Baudrate();
            }
        });
        // R.id.iv_battery_setting calls settingBatteryType; the only RadioGroup bound in this
        // class is rgBatterySetting.
        view = Utils.findRequiredView(source, R.id.iv_battery_setting, "method 'settingBatteryType'");
        ivBatterySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingBatteryType();
            }
        });
        // From here some tv_ ids take handlers without storing a field, such as tv_yizxhfdk, so no
        // TextView cast is checked.
        view = Utils.findRequiredView(source, R.id.tv_yizxhfdk, "method 'tv_yizxhfdk'");
        tvYizxhfdkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_yizxhfdk();
            }
        });
        // The en and disen views are bound as separate listeners that call separate handlers,
        // tv_auHtEN_en and tv_auHtEN_disen, with no shared state in this class.
        view = Utils.findRequiredView(source, R.id.tv_auHtEN_en, "method 'tv_auHtEN_en'");
        tvAuHtENEnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_auHtEN_en();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auHtEN_disen, "method 'tv_auHtEN_disen'");
        tvAuHtENDisenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_auHtEN_disen();
            }
        });
        // The maHtEN pair mirrors the auHtEN pair above: each view has its own handler and its own
        // stored reference.
        view = Utils.findRequiredView(source, R.id.tv_maHtEN_en, "method 'tv_maHtEN_en'");
        tvMaHtENEnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_maHtEN_en();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_maHtEN_disen, "method 'tv_maHtEN_disen'");
        tvMaHtENDisenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_maHtEN_disen();
            }
        });
        // R.id.tv_dengban_restart calls dengban_restart. Because of debouncing, a quick second tap
        // on this or any bound view is dropped.
        view = Utils.findRequiredView(source, R.id.tv_dengban_restart, "method 'dengban_restart'");
        tvDengbanRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dengban_restart();
            }
        });
        // R.id.tv_IC_restart calls IC_restart; the view field is tvICRestartView.
        view = Utils.findRequiredView(source, R.id.tv_IC_restart, "method 'IC_restart'");
        tvICRestartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.IC_restart();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_autosleep_setting, "method 'autoSleepSetting'");
        ivAutosleepSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoSleepSetting();
            }
        });
        // The id tmp_fault_check_setting maps to handler autotem_fau_Setting, and the
        // tmp_fault_check_on/off buttons are bound above.
        view = Utils.findRequiredView(source, R.id.tmp_fault_check_setting, "method 'autotem_fau_Setting'");
        tmpFaultCheckSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autotem_fau_Setting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lamp_board_setting, "method 'lampBoardSetting'");
        ivLampBoardSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lampBoardSetting();
            }
        });
        // The id is spelled protoconfi while the handler is protoconfigSetting.
        view = Utils.findRequiredView(source, R.id.iv_protoconfi_setting, "method 'protoconfigSetting'");
        ivProtoconfiSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.protoconfigSetting();
            }
        });
        // The non-HB scd delay setting. scdDelaySetting and HB_scdDelaySetting are separate
        // handlers with separate button sets.
        view = Utils.findRequiredView(source, R.id.iv_scd_delay_setting, "method 'scdDelaySetting'");
        ivScdDelaySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scdDelaySetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_VC_enable_setting, "method 'VCEnableSetting'");
        ivVCEnableSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.VCEnableSetting();
            }
        });
        // The id HB_iv_scd_delay_setting puts HB before iv_, unlike iv_HBjhkqyc_Seting below; look
        // up ids exactly as spelled.
        view = Utils.findRequiredView(source, R.id.HB_iv_scd_delay_setting, "method 'HB_scdDelaySetting'");
        hbIvScdDelaySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HB_scdDelaySetting();
            }
        });
        // Ids and handlers here use the spelling Seting, so HB_dtgybhycsjdelaySeting must be
        // matched literally when renaming.
        view = Utils.findRequiredView(source, R.id.HB_dtgybhycsj_delay_Seting, "method 'HB_dtgybhycsjdelaySeting'");
        hbDtgybhycsjDelaySetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HB_dtgybhycsjdelaySeting();
            }
        });
        view = Utils.findRequiredView(source, R.id.HB_dtqybhycsj_delay_Seting, "method 'HB_dtqybhycsjdelaySeting'");
        hbDtqybhycsjDelaySetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HB_dtqybhycsjdelaySeting();
            }
        });
        // The HB…_Seting group maps each iv_HB…_Seting id to a handler of the same name without
        // iv_, matching the radio-button sets bound above.
        view = Utils.findRequiredView(source, R.id.iv_HBjhkqyc_Seting, "method 'HBjhkqyc_Seting'");
        ivHBjhkqycSetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HBjhkqyc_Seting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_HBcdglbhys_Seting, "method 'HBcdglbhys_Seting'");
        ivHBcdglbhysSetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HBcdglbhys_Seting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_HBfdgl1bhys_Seting, "method 'HBfdgl1bhys_Seting'");
        ivHBfdgl1bhysSetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HBfdgl1bhys_Seting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_HBfdgl2bhys_Seting, "method 'HBfdgl2bhys_Seting'");
        ivHBfdgl2bhysSetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HBfdgl2bhys_Seting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_HBjhjrys_Seting, "method 'HBjhjrys_Seting'");
        ivHBjhjrysSetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.HBjhjrys_Seting();
            }
        });
        // The final click binding; R.id.iv_bt_passwd calls btPasswd, which works with bt_pwd and
        // bt_pwd_new.
        view = Utils.findRequiredView(source, R.id.iv_bt_passwd, "method 'btPasswd'");
        ivBtPasswdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btPasswd();
            }
        });
    }

    /**
     * Releases everything the constructor attached. Afterwards the activity's bound fields are
     * null and no bound view calls back into it; a second call throws.
     */
    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared at once, and the activity's fields
        // still have to be nulled afterwards.
        FactorySettingActivity_Hardware target = this.target;
        // Guards against a double unbind; the second call fails loudly instead of running
        // setOnClickListener on fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first marks the binding as released before any field work, so a repeated
        // call hits the guard above.
        this.target = null;

        // Once nulled, any activity code that still touches these fields, such as a late callback,
        // gets a NullPointerException.
        target.ivBack = null;
        target.rb_lcd = null;
        target.rb_led5 = null;
        target.rb_led4 = null;
        target.rb_1000 = null;
        target.rb_800 = null;
        target.rb_500 = null;
        target.rb_250 = null;
        target.rb_125 = null;
        target.rb_100 = null;
        target.rb_200 = null;
        target.rb_xn = null;
        target.rb_sk = null;
        target.rb_9cx = null;
        target.rb_9qs = null;
        target.rb_9bp = null;
        target.rb_xngf = null;
        target.rb_9bxcl = null;
        target.rb_ydg5 = null;
        target.rb_mm = null;
        target.rb_9e = null;
        target.rb_AE4SE = null;
        target.rb_AE2 = null;
        target.rb_can1000k = null;
        target.rb_can800k = null;
        target.rb_can500k = null;
        target.rb_can250k = null;
        target.rb_can200k = null;
        target.rb_can125k = null;
        target.rb_can100k = null;
        target.scd_delay_100 = null;
        target.scd_delay_200 = null;
        target.scd_delay_400 = null;
        target.VC_enable_close = null;
        target.VC_enable_open = null;
        target.VC_enable_clear = null;
        target.HB_scd_delay_128 = null;
        target.HB_scd_delay_256 = null;
        target.HB_scd_delay_320 = null;
        target.HB_scd_delay_512 = null;
        target.HB_dtgybhycsj_delay_0_2 = null;
        target.HB_dtgybhycsj_delay_1 = null;
        target.HB_dtgybhycsj_delay_2 = null;
        target.HB_dtgybhycsj_delay_5 = null;
        target.HB_dtqybhycsj_delay_0_5 = null;
        target.HB_dtqybhycsj_delay_1 = null;
        target.HB_dtqybhycsj_delay_2 = null;
        target.HB_dtqybhycsj_delay_5 = null;
        target.HBjhkqyc_x = null;
        target.HBjhkqyc_20 = null;
        target.HBjhkqyc_30 = null;
        target.HBjhkqyc_50 = null;
        target.HBcdglbhys_100 = null;
        target.HBcdglbhys_1 = null;
        target.HBcdglbhys_3 = null;
        target.HBcdglbhys_10 = null;
        target.HBfdgl1bhys_500 = null;
        target.HBfdgl1bhys_1 = null;
        target.HBfdgl1bhys_2 = null;
        target.HBfdgl1bhys_5 = null;
        target.HBfdgl2bhys_50 = null;
        target.HBfdgl2bhys_100 = null;
        target.HBfdgl2bhys_200 = null;
        target.HBfdgl2bhys_500 = null;
        target.rb_autosleep_on = null;
        target.rb_autosleep_off = null;
        target.tmp_fault_check_on = null;
        target.tmp_fault_check_off = null;
        target.HBjhjrys_0_5 = null;
        target.HBjhjrys_5 = null;
        target.rb_auto_lock_key = null;
        target.rb_auto_reset_key = null;
        target.rb_Host = null;
        target.rb_slave = null;
        target.rb_heatingflag_open = null;
        target.rb_heatingflag_close = null;
        target.rgBatterySetting = null;
        target.rb_ble_display_Baudrate4800 = null;
        target.rb_ble_display_Baudrate9600 = null;
        target.rb_ble_display_Baudrate115200 = null;
        target.rb_ble_display_Baudrate921600 = null;
        target.rbSy = null;
        target.rbTl = null;
        target.rbTsl = null;
        target.rbLdr = null;
        // These fields point at views whose listeners are still attached at this point; the
        // listeners are removed below through this class's own references.
        target.tvCddk = null;
        target.tvCdxh = null;
        target.tvFddk = null;
        target.tvFdxh = null;
        target.tvHfcc = null;
        target.tvSbcc = null;
        target.now_fdgl = null;
        target.now_fdgl2 = null;
        target.now_cdgl = null;
        target.tvDcgyzNow = null;
        target.tvDcqyzNow = null;
        target.tvDcgyhfzNow = null;
        target.tvDcqyhfzNow = null;
        target.tv_HBcmbhdl_now = null;
        target.tvCdgwbjzNow = null;
        target.tvCdgwbjhfzNow = null;
        target.tvFdgwbjzNow = null;
        target.tvFdgwbjhfzNow = null;
        target.tvCddwbjzNow = null;
        target.tvCddwbjhfzNow = null;
        target.tvFddwbjzNow = null;
        target.tvFddwbjhfzNow = null;
        target.tvFdglbjzNow = null;
        target.tv_fdgl1bhdy_now = null;
        target.tvFdshglzNow = null;
        target.tvCdglbjzNow = null;
        target.tv_fdgl2bhdy_now = null;
        target.tvJhkqdyNow = null;
        target.tvSocszNow = null;
        target.tvRlszNow = null;
        target.tvPackcsNow = null;
        target.tvSlopeNow = null;
        target.tv_dlpyl = null;
        target.tvBtNameNow = null;
        target.tvAutoSleepTimeNow = null;
        target.tvOcDelayNow = null;
        target.tvUvDelayNow = null;
        target.tvovDelayNow = null;
        target.tvSocGainNow = null;
        target.tv_dlbhdl_now = null;
        target.tv_ddyjzcddy_now = null;
        // Both password fields are cleared here; bt_pwd_new is the EditText, bt_pwd the TextView.
        target.bt_pwd = null;
        target.bt_pwd_new = null;
        target.etDcgyznew = null;
        target.etDcqyznew = null;
        target.etDcgyhfznew = null;
        target.etDcqyhfznew = null;
        target.etCdgwbjznew = null;
        target.etCdgwbjhfznew = null;
        target.etFdgwbjznew = null;
        target.etFdgwbjhfznew = null;
        target.etCddwbjznew = null;
        target.etCddwbjhfznew = null;
        target.etFddwbjznew = null;
        target.etFddwbjhfznew = null;
        target.etFdglbjznew = null;
        target.et_fdgl1bhdy_new = null;
        target.etFdshglznew = null;
        target.et_fdgl2bhdy_new = null;
        target.etCdglbjznew = null;
        target.et_HBcmbhdl_new = null;
        target.etJhkqdynew = null;
        target.etSocsznew = null;
        target.etRlsznew = null;
        target.etPackcsnew = null;
        target.etSlopeNew = null;
        target.etdlpyl = null;
        target.etBtNameNew = null;
        target.etAutoSleepTimeNew = null;
        target.etOcDelayNew = null;
        target.et_dlbhdl_new = null;
        target.et_ddyjzcddy_new = null;
        target.etUvDelayNew = null;
        target.etovDelayNew = null;
        target.etSocGainNew = null;
        // The last activity field; listener-only views have no field on the activity, so none is
        // nulled for them.
        target.ceshi = null;

        // Removing the listener lets the view drop the anonymous listener, which holds the
        // captured activity. Each detach needs its stored view to be non-null, which holds once
        // the constructor has completed.
        tvCddkSettingView.setOnClickListener(null);
        tvCddkSettingView = null;
        tvCdxhSettingView.setOnClickListener(null);
        tvCdxhSettingView = null;
        tvFddkSettingView.setOnClickListener(null);
        tvFddkSettingView = null;
        tvFdxhSettingView.setOnClickListener(null);
        tvFdxhSettingView = null;
        tvHfccSettingView.setOnClickListener(null);
        tvHfccSettingView = null;
        tvSbcqSettingView.setOnClickListener(null);
        tvSbcqSettingView = null;
        // ceshiView is detached through this class's own field because target.ceshi was already
        // set to null above.
        ceshiView.setOnClickListener(null);
        ceshiView = null;
        // This is the only cleanup for the title view, since no activity field refers to it.
        tvCsszTitleView.setOnClickListener(null);
        tvCsszTitleView = null;
        ivDcgyzView.setOnClickListener(null);
        ivDcgyzView = null;
        ivDcqyzView.setOnClickListener(null);
        ivDcqyzView = null;
        ivDcgyhfzView.setOnClickListener(null);
        ivDcgyhfzView = null;
        ivDcqyhfzView.setOnClickListener(null);
        ivDcqyhfzView = null;
        ivCdgwbjzView.setOnClickListener(null);
        ivCdgwbjzView = null;
        ivCdgwbjhfzView.setOnClickListener(null);
        ivCdgwbjhfzView = null;
        ivFdgwbjzView.setOnClickListener(null);
        ivFdgwbjzView = null;
        ivFdgwbjhfzView.setOnClickListener(null);
        ivFdgwbjhfzView = null;
        ivCddwbjzView.setOnClickListener(null);
        ivCddwbjzView = null;
        ivCddwbjhfzView.setOnClickListener(null);
        ivCddwbjhfzView = null;
        ivFddwbjzView.setOnClickListener(null);
        ivFddwbjzView = null;
        ivFddwbjhfzView.setOnClickListener(null);
        ivFddwbjhfzView = null;
        ivFdglbjzView.setOnClickListener(null);
        ivFdglbjzView = null;
        ivFdgl1bhdyView.setOnClickListener(null);
        ivFdgl1bhdyView = null;
        ivFdglSettingView.setOnClickListener(null);
        ivFdglSettingView = null;
        ivCdglSettingView.setOnClickListener(null);
        ivCdglSettingView = null;
        ivFdgl2SettingView.setOnClickListener(null);
        ivFdgl2SettingView = null;
        ivFdshglzView.setOnClickListener(null);
        ivFdshglzView = null;
        ivFdgl2bhdyView.setOnClickListener(null);
        ivFdgl2bhdyView = null;
        ivCdglbjzView.setOnClickListener(null);
        ivCdglbjzView = null;
        ivHBcmbhdlView.setOnClickListener(null);
        ivHBcmbhdlView = null;
        ivJhkqdyView.setOnClickListener(null);
        ivJhkqdyView = null;
        ivSocszView.setOnClickListener(null);
        ivSocszView = null;
        ivSocGainView.setOnClickListener(null);
        ivSocGainView = null;
        ivRlszView.setOnClickListener(null);
        ivRlszView = null;
        ivPackcsView.setOnClickListener(null);
        ivPackcsView = null;
        ivSlopesView.setOnClickListener(null);
        ivSlopesView = null;
        ivDlpylView.setOnClickListener(null);
        ivDlpylView = null;
        ivBtNameView.setOnClickListener(null);
        ivBtNameView = null;
        ivAutosleepTimeView.setOnClickListener(null);
        ivAutosleepTimeView = null;
        ivOcDelaySetView.setOnClickListener(null);
        ivOcDelaySetView = null;
        ivDlbhdlView.setOnClickListener(null);
        ivDlbhdlView = null;
        ivDdyjzcddyView.setOnClickListener(null);
        ivDdyjzcddyView = null;
        ivUvDelaySetView.setOnClickListener(null);
        ivUvDelaySetView = null;
        ivOvDelaySetView.setOnClickListener(null);
        ivOvDelaySetView = null;
        ivBleDisplayBaudrateView.setOnClickListener(null);
        ivBleDisplayBaudrateView = null;
        ivBatterySettingView.setOnClickListener(null);
        ivBatterySettingView = null;
        // From here the tv_-prefixed listener-only views are detached; like the iv_ ones, they
        // were never stored on the activity.
        tvYizxhfdkView.setOnClickListener(null);
        tvYizxhfdkView = null;
        tvAuHtENEnView.setOnClickListener(null);
        tvAuHtENEnView = null;
        tvAuHtENDisenView.setOnClickListener(null);
        tvAuHtENDisenView = null;
        tvMaHtENEnView.setOnClickListener(null);
        tvMaHtENEnView = null;
        tvMaHtENDisenView.setOnClickListener(null);
        tvMaHtENDisenView = null;
        tvDengbanRestartView.setOnClickListener(null);
        tvDengbanRestartView = null;
        tvICRestartView.setOnClickListener(null);
        tvICRestartView = null;
        ivAutosleepSettingView.setOnClickListener(null);
        ivAutosleepSettingView = null;
        tmpFaultCheckSettingView.setOnClickListener(null);
        tmpFaultCheckSettingView = null;
        ivLampBoardSettingView.setOnClickListener(null);
        ivLampBoardSettingView = null;
        ivProtoconfiSettingView.setOnClickListener(null);
        ivProtoconfiSettingView = null;
        ivScdDelaySettingView.setOnClickListener(null);
        ivScdDelaySettingView = null;
        ivVCEnableSettingView.setOnClickListener(null);
        ivVCEnableSettingView = null;
        hbIvScdDelaySettingView.setOnClickListener(null);
        hbIvScdDelaySettingView = null;
        hbDtgybhycsjDelaySetingView.setOnClickListener(null);
        hbDtgybhycsjDelaySetingView = null;
        hbDtqybhycsjDelaySetingView.setOnClickListener(null);
        hbDtqybhycsjDelaySetingView = null;
        ivHBjhkqycSetingView.setOnClickListener(null);
        ivHBjhkqycSetingView = null;
        ivHBcdglbhysSetingView.setOnClickListener(null);
        ivHBcdglbhysSetingView = null;
        ivHBfdgl1bhysSetingView.setOnClickListener(null);
        ivHBfdgl1bhysSetingView = null;
        ivHBfdgl2bhysSetingView.setOnClickListener(null);
        ivHBfdgl2bhysSetingView = null;
        ivHBjhjrysSetingView.setOnClickListener(null);
        ivHBjhjrysSetingView = null;
        // Last detach. After this, the binding holds no views and can be discarded.
        ivBtPasswdView.setOnClickListener(null);
        ivBtPasswdView = null;
    }
}
