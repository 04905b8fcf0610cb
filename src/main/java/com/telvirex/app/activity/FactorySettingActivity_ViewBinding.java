/*
 * Connects the layout of FactorySettingActivity to that activity. The constructor looks up each
 * widget by resource id, stores typed references in the activity's fields, and attaches click
 * listeners that forward taps on setting icons and buttons to matching no-argument activity
 * methods. Views that only need a listener are kept in this object's own fields rather than the
 * activity's, so that unbind can detach them later. The constructor must run after the activity's
 * content is in place, and unbind may run only once. It nulls every activity field the constructor
 * set and removes every listener it added.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Implements the library's Unbinder contract, so whoever creates this object in the activity's
 * lifecycle can release all view references with one unbind call, without knowing which widgets
 * exist.
 */
public class FactorySettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and unbind uses a
     * null value here to detect a second call.
     */
    private FactorySettingActivity target;

    /**
     * Each view that gets a click listener is remembered in one of these fields, whether or not
     * the activity also holds it. Without them, unbind could not reach the listener-only views to
     * detach their listeners, because the activity has no field for them. When you add a click
     * handler in the constructor, add a field here and a matching clear in unbind.
     */
    private View ivBackView;
    private View ivPackcsView;
    private View ivRlszView;
    private View ivCommonsetDccmzView;
    private View ivSlopesView;
    private View ivBtPasswdView;
    private View ivSasetView;
    private View ivStaticbalView;
    private View ivPacksnsetView;
    private View ivElectricityCalibrationView;
    private View ivHostAndSlaveSettingView;
    private View ivBatterySettingView;
    private View ivLampBoardSettingView;
    private View ivKeySettingView;
    private View ivScdDelaySettingView;
    private View ivBcu14DlbhysView;
    private View ivLockingSettingView;
    private View ivResetView;
    private View ivCanbautSettingView;
    private View ivCddwbjzView;
    private View btDeepFactoryResetView;
    private View tmpFaultCheckSettingView;
    private View ivYcyhSettingView;
    private View ivO2DlbhysView;
    private View ivSerialNumberView;
    private View ivSgwpySettingView;
    private View tvFactoryModeView;

    /**
     * Binds against the window's decor view, so ids are searched across the whole window. The
     * activity's content must already be set when this runs. Otherwise the first required lookup
     * finds nothing and throws, and no field or listener is set up.
     */
    public FactorySettingActivity_ViewBinding(FactorySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs the bindings strictly in source order. If any id is absent from the source tree, or has
     * an unexpected widget type, an IllegalStateException is thrown at that point. Fields and
     * listeners bound earlier stay assigned, later ones stay null, and the caller gets no binding
     * object to unbind.
     */
    public FactorySettingActivity_ViewBinding(final FactorySettingActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup that needs a listener. After each step the view is
        // copied into its dedicated field, so reuse loses nothing.
        View view;
        // The description names both the field and the method, so a missing ivBack id produces an
        // error message that points at both the field and the click method.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
        // The back icon is the only view here that is both stored in the activity and given a
        // click listener. castView throws with the field name if the layout element is not an
        // ImageView.
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind removes the listener. The debouncing base class drops further
        // clicks until the main thread re-enables clicking, so a fast double tap calls
        // onIvBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        // Field-only bindings: each call finds the view by id and casts it to the declared type in
        // one step. The view must be that class or a subclass, or the call throws an exception
        // naming the field. No listener is attached to any of these.
        target.tv_commonset_dccmz = Utils.findRequiredViewAsType(source, R.id.tv_commonset_dccmz, "field 'tv_commonset_dccmz'", TextView.class);
        target.et_commonset_dccmz = Utils.findRequiredViewAsType(source, R.id.et_commonset_dccmz, "field 'et_commonset_dccmz'", EditText.class);
        target.tv_cddwbjz_now = Utils.findRequiredViewAsType(source, R.id.tv_cddwbjz_now, "field 'tv_cddwbjz_now'", TextView.class);
        target.et_cddwbjz_new = Utils.findRequiredViewAsType(source, R.id.et_cddwbjz_new, "field 'et_cddwbjz_new'", EditText.class);
        target.tv_packcs_now = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tv_packcs_now'", TextView.class);
        target.et_packcs_new = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'et_packcs_new'", EditText.class);
        target.tv_rlsz_now = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tv_rlsz_now'", TextView.class);
        target.et_rlsz_new = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'et_rlsz_new'", EditText.class);
        target.tv_slope_now = Utils.findRequiredViewAsType(source, R.id.tv_slope_now, "field 'tv_slope_now'", TextView.class);
        target.et_slope_new = Utils.findRequiredViewAsType(source, R.id.et_slope_new, "field 'et_slope_new'", EditText.class);
        target.tv_bt_passwd = Utils.findRequiredViewAsType(source, R.id.tv_bt_passwd, "field 'tv_bt_passwd'", TextView.class);
        target.tv_o2_dlbhys_now = Utils.findRequiredViewAsType(source, R.id.tv_o2_dlbhys_now, "field 'tv_o2_dlbhys_now'", TextView.class);
        target.et_bt_passwd_new = Utils.findRequiredViewAsType(source, R.id.et_bt_passwd_new, "field 'et_bt_passwd_new'", EditText.class);
        target.tv_saset = Utils.findRequiredViewAsType(source, R.id.tv_saset, "field 'tv_saset'", TextView.class);
        target.et_saset = Utils.findRequiredViewAsType(source, R.id.et_saset, "field 'et_saset'", EditText.class);
        target.tv_staticbal = Utils.findRequiredViewAsType(source, R.id.tv_staticbal, "field 'tv_staticbal'", TextView.class);
        target.et_staticbal = Utils.findRequiredViewAsType(source, R.id.et_staticbal, "field 'et_staticbal'", EditText.class);
        target.tv_packsnset = Utils.findRequiredViewAsType(source, R.id.tv_packsnset, "field 'tv_packsnset'", TextView.class);
        target.et_packsnset = Utils.findRequiredViewAsType(source, R.id.et_packsnset, "field 'et_packsnset'", EditText.class);
        target.tv_electricity_calibration = Utils.findRequiredViewAsType(source, R.id.tv_electricity_calibration, "field 'tv_electricity_calibration'", TextView.class);
        target.et_bcu14_dlbhys = Utils.findRequiredViewAsType(source, R.id.et_bcu14_dlbhys, "field 'et_bcu14_dlbhys'", EditText.class);
        target.tv_bcu14_dlbhys = Utils.findRequiredViewAsType(source, R.id.tv_bcu14_dlbhys, "field 'tv_bcu14_dlbhys'", TextView.class);
        target.et_electricity_calibration = Utils.findRequiredViewAsType(source, R.id.et_electricity_calibration, "field 'et_electricity_calibration'", EditText.class);
        target.et_o2_dlbhys_new = Utils.findRequiredViewAsType(source, R.id.et_o2_dlbhys_new, "field 'et_o2_dlbhys_new'", EditText.class);
        // Radio buttons are only bound, never given listeners here. Any selection change reaches
        // the activity only through its own code, for example by reading isChecked or registering
        // listeners itself.
        target.rb_Host = Utils.findRequiredViewAsType(source, R.id.rb_Host, "field 'rb_Host'", RadioButton.class);
        target.rb_slave = Utils.findRequiredViewAsType(source, R.id.rb_slave, "field 'rb_slave'", RadioButton.class);
        target.rb_dual = Utils.findRequiredViewAsType(source, R.id.rb_dual, "field 'rb_dual'", RadioButton.class);
        target.rb_sy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rb_sy'", RadioButton.class);
        target.rb_tl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rb_tl'", RadioButton.class);
        target.rb_tsl = Utils.findRequiredViewAsType(source, R.id.rb_tsl, "field 'rb_tsl'", RadioButton.class);
        target.rb_ldr = Utils.findRequiredViewAsType(source, R.id.rb_ldr, "field 'rb_ldr'", RadioButton.class);
        target.rb_lcd = Utils.findRequiredViewAsType(source, R.id.rb_lcd, "field 'rb_lcd'", RadioButton.class);
        target.rb_led5 = Utils.findRequiredViewAsType(source, R.id.rb_led5, "field 'rb_led5'", RadioButton.class);
        target.rb_led4 = Utils.findRequiredViewAsType(source, R.id.rb_led4, "field 'rb_led4'", RadioButton.class);

        // The key, delay, lock, fault-check and auto option radio buttons below follow the same
        // field-only pattern. Only the activity's own code gives them behaviour.
        target.rb_auto_lock_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_lock_key, "field 'rb_auto_lock_key'", RadioButton.class);
        target.rb_auto_reset_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_reset_key, "field 'rb_auto_reset_key'", RadioButton.class);

        target.scd_delay_100 = Utils.findRequiredViewAsType(source, R.id.scd_delay_100, "field 'scd_delay_100'", RadioButton.class);
        target.scd_delay_200 = Utils.findRequiredViewAsType(source, R.id.scd_delay_200, "field 'scd_delay_200'", RadioButton.class);
        target.scd_delay_400 = Utils.findRequiredViewAsType(source, R.id.scd_delay_400, "field 'scd_delay_400'", RadioButton.class);

        target.locked = Utils.findRequiredViewAsType(source, R.id.locked, "field 'locked'", RadioButton.class);
        target.unlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'unlock'", RadioButton.class);

        target.HB_scd_delay_128 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_128, "field 'HB_scd_delay_128'", RadioButton.class);
        target.HB_scd_delay_256 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_256, "field 'HB_scd_delay_256'", RadioButton.class);
        target.HB_scd_delay_320 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_320, "field 'HB_scd_delay_320'", RadioButton.class);
        target.HB_scd_delay_512 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_512, "field 'HB_scd_delay_512'", RadioButton.class);

        // A single status text view, bound the same way. Its content is written entirely by the
        // activity.
        target.cjmsBatteryStatusResult2 = Utils.findRequiredViewAsType(source, R.id.cjmsBatteryStatusResult2, "field 'cjmsBatteryStatusResult2'", TextView.class);

        target.tmp_fault_check_on = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_on, "field 'tmp_fault_check_on'", RadioButton.class);
        target.tmp_fault_check_off = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_off, "field 'tmp_fault_check_off'", RadioButton.class);

        target.rb_auto_ycyh_on= Utils.findRequiredViewAsType(source, R.id.rb_auto_ycyh_on, "field 'rb_auto_ycyh_on'", RadioButton.class);
        target.rb_auto_ycyh_off = Utils.findRequiredViewAsType(source, R.id.rb_auto_ycyh_off, "field 'rb_auto_ycyh_off'", RadioButton.class);






        // The field name here differs from the resource id et_snset. The description string uses
        // the field name, so a lookup failure reports etSnSet, and renaming either side means
        // updating this line to match.
        target.etSnSet = Utils.findRequiredViewAsType(source, R.id.et_snset, "field 'etSnSet'", EditText.class);
        target.tvSnSet = Utils.findRequiredViewAsType(source, R.id.tv_snset, "field 'tvSnSet'", TextView.class);

        target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
        target.now_prname = Utils.findRequiredViewAsType(source, R.id.now_prname, "field 'now_prname'", TextView.class);
        target.et_serial_number = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'et_serial_number'", EditText.class);
        // These two containers are typed as LinearLayout. Changing the layout element to another
        // ViewGroup type makes binding throw instead of assigning the field.
        target.ll_prname =Utils.findRequiredViewAsType(source, R.id.ll_prname, "field 'll_prname'", LinearLayout.class);
        target.ll_spinners_sgw = Utils.findRequiredViewAsType(source, R.id.ll_spinners_sgw, "field 'll_spinners_sgw'", LinearLayout.class);

        // From here on, views only get click handlers. findRequiredView skips the cast, the
        // description mentions just the method, and the view is kept in this object's field
        // instead of in the activity.
        view = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
        ivPackcsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.packcs();
            }
        });
        // Same pattern as above: id, stored view, then a debounced listener that calls one
        // activity method with no arguments. The clicked view passed to doClick is ignored.
        view = Utils.findRequiredView(source, R.id.iv_rlsz, "method 'rlsz'");
        ivRlszView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlsz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_commonset_dccmz, "method 'iv_commonset_dccmz'");
        ivCommonsetDccmzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_commonset_dccmz();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_slopes, "method 'slopes'");
        ivSlopesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.slopes();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bt_passwd, "method 'btPasswd'");
        ivBtPasswdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btPasswd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_saset, "method 'saset'");
        ivSasetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saset();
            }
        });
        // The id iv_staticbal is wired to a handler named jtjh, so the id and method names do not
        // line up. A change to either must be made here, in both the lookup and the description
        // string.
        view = Utils.findRequiredView(source, R.id.iv_staticbal, "method 'jtjh'");
        ivStaticbalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jtjh();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_packsnset, "method 'packsnset'");
        ivPacksnsetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.packsnset();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_electricity_calibration, "method 'electricitycalibration'");
        ivElectricityCalibrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.electricitycalibration();
            }
        });
        // The handler name keeps the id's mixed casing. It is a plain method call, so renaming the
        // activity method requires editing this line and the description string together.
        view = Utils.findRequiredView(source, R.id.iv_Host_and_slave_setting, "method 'Host_and_slave_setting'");
        ivHostAndSlaveSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Host_and_slave_setting();
            }
        });
        // The id iv_battery_setting triggers settingBatteryType. The pairing is fixed only here,
        // not by any naming rule.
        view = Utils.findRequiredView(source, R.id.iv_battery_setting, "method 'settingBatteryType'");
        ivBatterySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingBatteryType();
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
        view = Utils.findRequiredView(source, R.id.iv_key_setting, "method 'keySetting'");
        ivKeySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.keySetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scd_delay_setting, "method 'scdDelaySetting'");
        ivScdDelaySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scdDelaySetting();
            }
        });
        // The id iv_bcu14_dlbhys calls scdBcu14DelaySetting, a method name unrelated to the id's
        // own wording.
        view = Utils.findRequiredView(source, R.id.iv_bcu14_dlbhys, "method 'scdBcu14DelaySetting'");
        ivBcu14DlbhysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scdBcu14DelaySetting();
            }
        });
        // The id iv_locking_setting dispatches to configLockSetting.
        view = Utils.findRequiredView(source, R.id.iv_locking_setting, "method 'configLockSetting'");
        ivLockingSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.configLockSetting();
            }
        });
        // The reset icon calls reset. It is separate from the deep factory reset button bound
        // further down, which has its own id and handler.
        view = Utils.findRequiredView(source, R.id.iv_reset, "method 'reset'");
        ivResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_canbaut_setting, "method 'canBautSetting'");
        ivCanbautSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.canBautSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cddwbjz, "method 'cddwbjz'");
        ivCddwbjzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cddwbjz();
            }
        });
        // Unlike the others, this id names a button rather than an icon. It gets the same
        // debounced listener, so a quick double tap still reaches bt_deep_factory_reset only once.
        view = Utils.findRequiredView(source, R.id.bt_deep_factory_reset, "method 'bt_deep_factory_reset'");
        btDeepFactoryResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt_deep_factory_reset();
            }
        });

        // The id tmp_fault_check_setting is wired to autotem_fau_Setting, another case where only
        // this line ties the id to the method.
        view = Utils.findRequiredView(source, R.id.tmp_fault_check_setting, "method 'autotem_fau_Setting'");
        tmpFaultCheckSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autotem_fau_Setting();
            }
        });


        // The id iv_ycyh_setting calls aycyh_Setting.
        view = Utils.findRequiredView(source, R.id.iv_ycyh_setting, "method 'aycyh_Setting'");
        ivYcyhSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aycyh_Setting();
            }
        });

        // The id iv_o2_dlbhys calls ivo2dlbhys.
        view = Utils.findRequiredView(source, R.id.iv_o2_dlbhys, "method 'ivo2dlbhys'");
        ivO2DlbhysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivo2dlbhys();
            }
        });

        // The id iv_serial_number calls serial_number. The serial number text and edit fields used
        // with it were bound earlier as field-only views.
        view = Utils.findRequiredView(source, R.id.iv_serial_number, "method 'serial_number'");
        ivSerialNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serial_number();
            }
        });


        // The id iv_sgwpy_setting dispatches to sgwpr_set, and the spelling differs between id and
        // method.
        view = Utils.findRequiredView(source, R.id.iv_sgwpy_setting, "method 'sgwpr_set'");
        ivSgwpySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sgwpr_set();
            }
        });

        // The text view with id tv_factory_mode is handled by appVersionClick, so the method name
        // does not reflect the id.
        view = Utils.findRequiredView(source, R.id.tv_factory_mode, "method 'appVersionClick'");//进入工厂模式按钮
        tvFactoryModeView = view;
        // This is the last listener the constructor sets. If any lookup above throws, this one is
        // never attached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.appVersionClick();
            }
        });
    }

    /**
     * Releases every reference the constructor created. After it returns, the activity's bound
     * fields are null, and each listener-bearing view no longer holds the anonymous listener that
     * captured the activity.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, because the rest of the
        // method still needs it while the instance field already reads null.
        FactorySettingActivity target = this.target;
        // A second call finds target null and throws at once. This keeps unbind from running twice
        // and from calling setOnClickListener on view fields it has already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first drops this object's own reference to the activity, even though the
        // field and listener cleanup below still follows.
        this.target = null;

        // Every activity field assigned in the constructor is nulled here. Any activity code that
        // runs after unbind and touches these fields will see null, so such code must check for it
        // or run only before unbind.
        target.ivBack = null;
        target.tv_commonset_dccmz = null;
        target.et_commonset_dccmz = null;
        target.tv_cddwbjz_now = null;
        target.et_cddwbjz_new = null;
        target.tv_packcs_now = null;
        target.et_packcs_new = null;
        target.tv_rlsz_now = null;
        target.et_rlsz_new = null;
        target.tv_slope_now = null;
        target.et_slope_new = null;
        target.tv_bt_passwd = null;
        target.tv_o2_dlbhys_now = null;
        target.et_bt_passwd_new = null;
        target.tv_saset = null;
        target.et_saset = null;
        target.tv_staticbal = null;
        target.et_staticbal = null;
        target.tv_packsnset = null;
        target.et_packsnset = null;
        target.tv_electricity_calibration = null;
        target.et_bcu14_dlbhys = null;
        target.tv_bcu14_dlbhys = null;
        target.et_electricity_calibration = null;
        target.et_o2_dlbhys_new = null;
        // The radio buttons are cleared just like the text fields. They never had listeners here,
        // so nothing more is needed for them.
        target.rb_Host = null;
        target.rb_slave = null;
        target.rb_dual = null;
        target.rb_sy = null;
        target.rb_tl = null;
        target.rb_tsl = null;
        target.rb_ldr = null;
        target.rb_lcd = null;
        target.rb_led5 = null;
        target.rb_led4 = null;
        target.rb_auto_lock_key = null;
        target.rb_auto_reset_key = null;
        target.scd_delay_100 = null;
        target.scd_delay_200 = null;
        target.scd_delay_400 = null;
        target.locked = null;
        target.unlock = null;
        target.HB_scd_delay_128 = null;
        target.HB_scd_delay_256 = null;
        target.HB_scd_delay_320 = null;
        target.HB_scd_delay_512 = null;
        target.cjmsBatteryStatusResult2 = null;
        target.tmp_fault_check_on = null;
        target.tmp_fault_check_off = null;
        target.rb_auto_ycyh_on = null;
        target.rb_auto_ycyh_off = null;
        // Includes etSnSet and tvSnSet, whose names differ from their ids. A field added to the
        // constructor but left out of this list stays pointing at its view after unbind.
        target.etSnSet = null;
        target.tvSnSet = null;
        target.tv_serial_number = null;
        target.now_prname = null;
        target.et_serial_number = null;
        target.ll_prname = null;
        target.ll_spinners_sgw = null;
        // Listeners are detached view by view before each stored view field is dropped. Removing
        // the listener matters because the anonymous listener holds the final target, and the view
        // could otherwise keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPackcsView.setOnClickListener(null);
        ivPackcsView = null;
        ivRlszView.setOnClickListener(null);
        ivRlszView = null;
        ivCommonsetDccmzView.setOnClickListener(null);
        ivCommonsetDccmzView = null;
        ivSlopesView.setOnClickListener(null);
        ivSlopesView = null;
        ivBtPasswdView.setOnClickListener(null);
        ivBtPasswdView = null;
        ivSasetView.setOnClickListener(null);
        ivSasetView = null;
        ivStaticbalView.setOnClickListener(null);
        ivStaticbalView = null;
        ivPacksnsetView.setOnClickListener(null);
        ivPacksnsetView = null;
        ivElectricityCalibrationView.setOnClickListener(null);
        ivElectricityCalibrationView = null;
        ivHostAndSlaveSettingView.setOnClickListener(null);
        ivHostAndSlaveSettingView = null;
        ivBatterySettingView.setOnClickListener(null);
        ivBatterySettingView = null;
        ivLampBoardSettingView.setOnClickListener(null);
        ivLampBoardSettingView = null;
        ivKeySettingView.setOnClickListener(null);
        ivKeySettingView = null;
        ivScdDelaySettingView.setOnClickListener(null);
        ivScdDelaySettingView = null;
        ivBcu14DlbhysView.setOnClickListener(null);
        ivBcu14DlbhysView = null;
        ivLockingSettingView.setOnClickListener(null);
        ivLockingSettingView = null;
        ivResetView.setOnClickListener(null);
        ivResetView = null;
        ivCanbautSettingView.setOnClickListener(null);
        ivCanbautSettingView = null;
        ivCddwbjzView.setOnClickListener(null);
        ivCddwbjzView = null;
        // The deep factory reset button's listener is cleared like the icons. After unbind,
        // tapping any of these views no longer calls into the activity.
        btDeepFactoryResetView.setOnClickListener(null);
        btDeepFactoryResetView = null;
        tmpFaultCheckSettingView.setOnClickListener(null);
        tmpFaultCheckSettingView = null;
        ivYcyhSettingView.setOnClickListener(null);
        ivYcyhSettingView = null;
        ivO2DlbhysView.setOnClickListener(null);
        ivO2DlbhysView = null;
        ivSerialNumberView.setOnClickListener(null);
        ivSerialNumberView = null;
        ivSgwpySettingView.setOnClickListener(null);
        ivSgwpySettingView = null;
        // This is the last cleanup step and mirrors the last listener set in the constructor. Each
        // view listed in the fields section has exactly one detach-and-null pair here.
        tvFactoryModeView.setOnClickListener(null);
        tvFactoryModeView = null;
    }
}
