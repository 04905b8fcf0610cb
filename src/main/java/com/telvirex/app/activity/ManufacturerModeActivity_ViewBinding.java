/*
 * Connects the manufacturer-mode screen's layout to ManufacturerModeActivity, putting views into
 * the activity's fields and sending taps on its setting buttons to the activity's handler methods.
 * The constructor looks up each required view under one root view and assigns the text, edit and
 * radio-button views directly to the activity's fields. For each tappable view it also keeps a
 * private reference and installs a debounced click listener that calls one activity method. unbind
 * undoes all of this once: it clears the activity's view fields and detaches every listener, so
 * the views stop holding the activity. The binding must be built after the activity's content view
 * exists, because every lookup is required.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object and call unbind when
 * its views go away, typically in onDestroy.
 */
public class ManufacturerModeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ManufacturerModeActivity target;

  /**
   * Each private View field below holds a tappable view whose listener was installed in the
   * constructor. These fields exist only so unbind can detach those listeners; most of these views
   * are not exposed on the activity.
   */
  private View ivBackView;

  private View ivPackcsView;

  private View ivFdglbjzView;

  private View ivProtoconfiSettingView;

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

  private View ivLockingSettingView;

  private View ivResetView;

  private View ivCanbautSettingView;

  private View ivCddwbjzView;

  private View btDeepFactoryResetView;

  private View tmpFaultCheckSettingView;

  private View ivYcyhSettingView;

  private View ivO2DlbhysView;

  private View ivSerialNumberView;

  /**
   * The last listener-bearing view; the order of these fields matches the order of listener setup
   * and teardown, which helps when adding an entry to all three places.
   */
  private View oneclickWriteinView;

  /**
   * Convenience constructor that uses the window's decor view as the search root, so every id in
   * the whole window can be found. It must run after setContentView, or the required lookups below
   * throw.
   */
  public ManufacturerModeActivity_ViewBinding(ManufacturerModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups and listener setup in one pass. target is final because each anonymous
   * listener captures it and calls back into it.
   */
  public ManufacturerModeActivity_ViewBinding(final ManufacturerModeActivity target, View source) {
    // Stored so unbind can reach the activity's fields later and tell whether it has already run.
    this.target = target;

    // Reused scratch reference for every view that needs a click listener; each one is copied into
    // its own field before the variable is overwritten.
    View view;
    // The description string is used only in the exception message if the id is missing under
    // source. Butter Knife throws an IllegalStateException in that case instead of returning null,
    // so a layout change that drops this id fails at bind time rather than later with a
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    // The back view is the only one both stored on the activity and given a click handler. It is
    // found once and cast once. castView throws if the layout's view is not an ImageView, which
    // catches a type mismatch between layout and field early.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept separately from target.ivBack because unbind clears the activity's field before it
    // detaches the listener, and still needs the view to do so.
    ivBackView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread pass. A second tap on any bound button in the same
    // frame is therefore dropped, which stops a rapid double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the main thread with the argument ignored; the handler decides what to read from
        // the screen's fields, such as the edit texts bound below.
        target.onIvBackClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the checked cast. From here to the
    // radio-button block, each display TextView is paired with an EditText for a new value, and
    // both must exist in the layout.
    target.tv_commonset_dccmz = Utils.findRequiredViewAsType(source, R.id.tv_commonset_dccmz, "field 'tv_commonset_dccmz'", TextView.class);
    target.et_commonset_dccmz = Utils.findRequiredViewAsType(source, R.id.et_commonset_dccmz, "field 'et_commonset_dccmz'", EditText.class);
    target.now_xysz = Utils.findRequiredViewAsType(source, R.id.now_xysz, "field 'now_xysz'", TextView.class);
    target.now_dclx = Utils.findRequiredViewAsType(source, R.id.now_dclx, "field 'now_dclx'", TextView.class);
    target.now_ycyh = Utils.findRequiredViewAsType(source, R.id.now_ycyh, "field 'now_ycyh'", TextView.class);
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
    target.et_electricity_calibration = Utils.findRequiredViewAsType(source, R.id.et_electricity_calibration, "field 'et_electricity_calibration'", EditText.class);
    target.et_o2_dlbhys_new = Utils.findRequiredViewAsType(source, R.id.et_o2_dlbhys_new, "field 'et_o2_dlbhys_new'", EditText.class);
    // Radio buttons are bound only as fields, with no listener. Their checked state is read by the
    // activity when the matching setting button is tapped, so a selection alone sends nothing.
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
    target.rb_auto_lock_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_lock_key, "field 'rb_auto_lock_key'", RadioButton.class);
    target.rb_auto_reset_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_reset_key, "field 'rb_auto_reset_key'", RadioButton.class);
    // Two separate groups of delay radio buttons exist, this one and the HB_ group further down.
    // Each button is its own field, so adding an option means adding a layout id, an activity
    // field, a line here and a line in unbind.
    target.scd_delay_100 = Utils.findRequiredViewAsType(source, R.id.scd_delay_100, "field 'scd_delay_100'", RadioButton.class);
    target.scd_delay_200 = Utils.findRequiredViewAsType(source, R.id.scd_delay_200, "field 'scd_delay_200'", RadioButton.class);
    target.scd_delay_400 = Utils.findRequiredViewAsType(source, R.id.scd_delay_400, "field 'scd_delay_400'", RadioButton.class);
    target.locked = Utils.findRequiredViewAsType(source, R.id.locked, "field 'locked'", RadioButton.class);
    target.unlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'unlock'", RadioButton.class);
    target.HB_scd_delay_128 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_128, "field 'HB_scd_delay_128'", RadioButton.class);
    target.HB_scd_delay_256 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_256, "field 'HB_scd_delay_256'", RadioButton.class);
    target.HB_scd_delay_320 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_320, "field 'HB_scd_delay_320'", RadioButton.class);
    target.HB_scd_delay_512 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_512, "field 'HB_scd_delay_512'", RadioButton.class);
    // A TextView bound with no paired EditText and no click handler; it is cleared in unbind like
    // the others.
    target.cjmsBatteryStatusResult2 = Utils.findRequiredViewAsType(source, R.id.cjmsBatteryStatusResult2, "field 'cjmsBatteryStatusResult2'", TextView.class);
    target.tmp_fault_check_on = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_on, "field 'tmp_fault_check_on'", RadioButton.class);
    target.tmp_fault_check_off = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_off, "field 'tmp_fault_check_off'", RadioButton.class);
    target.rb_auto_ycyh_on = Utils.findRequiredViewAsType(source, R.id.rb_auto_ycyh_on, "field 'rb_auto_ycyh_on'", RadioButton.class);
    target.rb_auto_ycyh_off = Utils.findRequiredViewAsType(source, R.id.rb_auto_ycyh_off, "field 'rb_auto_ycyh_off'", RadioButton.class);
    // The field name differs from the layout id, et_snset. The error message names the field, so a
    // failure here reports etSnSet even though the id is what is missing.
    target.etSnSet = Utils.findRequiredViewAsType(source, R.id.et_snset, "field 'etSnSet'", EditText.class);
    target.tvSnSet = Utils.findRequiredViewAsType(source, R.id.tv_snset, "field 'tvSnSet'", TextView.class);
    target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
    target.et_serial_number = Utils.findRequiredViewAsType(source, R.id.et_serial_number, "field 'et_serial_number'", EditText.class);
    target.tv_fdglbjz_now = Utils.findRequiredViewAsType(source, R.id.tv_fdglbjz_now, "field 'tv_fdglbjz_now'", TextView.class);
    target.et_fdglbjz_new = Utils.findRequiredViewAsType(source, R.id.et_fdglbjz_new, "field 'et_fdglbjz_new'", EditText.class);
    target.rb_xn = Utils.findRequiredViewAsType(source, R.id.rb_xn, "field 'rb_xn'", RadioButton.class);
    target.rb_sk = Utils.findRequiredViewAsType(source, R.id.rb_sk, "field 'rb_sk'", RadioButton.class);
    target.rb_9cx = Utils.findRequiredViewAsType(source, R.id.rb_9cx, "field 'rb_9cx'", RadioButton.class);
    target.rb_9qs = Utils.findRequiredViewAsType(source, R.id.rb_9qs, "field 'rb_9qs'", RadioButton.class);
    target.rb_9bp = Utils.findRequiredViewAsType(source, R.id.rb_9bp, "field 'rb_9bp'", RadioButton.class);
    target.rb_xngf = Utils.findRequiredViewAsType(source, R.id.rb_xngf, "field 'rb_xngf'", RadioButton.class);
    target.rb_9bxcl = Utils.findRequiredViewAsType(source, R.id.rb_9bxcl, "field 'rb_9bxcl'", RadioButton.class);
    target.rb_ydg5 = Utils.findRequiredViewAsType(source, R.id.rb_ydg5, "field 'rb_ydg5'", RadioButton.class);
    target.rb_AE4SE = Utils.findRequiredViewAsType(source, R.id.rb_AE4SE, "field 'rb_AE4SE'", RadioButton.class);
    target.rb_AE2 = Utils.findRequiredViewAsType(source, R.id.rb_AE2, "field 'rb_AE2'", RadioButton.class);
    target.rb_niu_qs = Utils.findRequiredViewAsType(source, R.id.rb_niu_qs, "field 'rb_niu_qs'", RadioButton.class);
    // From here on, each view is found only for its click handler and is not stored on the
    // activity. The message string names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
    // Every click-only view must be stored this way. If it is skipped, unbind cannot detach that
    // view's listener, and the listener keeps a reference to the activity.
    ivPackcsView = view;
    // Like every listener here, this one holds target, so each tap forwards to the activity as
    // long as the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packcs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fdglbjz, "method 'fdglbjz'");
    ivFdglbjzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdglbjz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_protoconfi_setting, "method 'protoconfigSetting'");
    ivProtoconfiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protoconfigSetting();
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
    // The id and the handler name do not match. Searching by either one alone will miss this
    // pairing; it is the only place that links R.id.iv_staticbal to jtjh.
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
    view = Utils.findRequiredView(source, R.id.iv_Host_and_slave_setting, "method 'Host_and_slave_setting'");
    ivHostAndSlaveSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Host_and_slave_setting();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_locking_setting, "method 'configLockSetting'");
    ivLockingSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configLockSetting();
      }
    });
    // A tap calls reset on the activity. The debounce above is the only guard here against repeat
    // taps in one frame, and any confirmation step would have to live in the handler.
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
    // Bound the same way as the image buttons even though its id has a bt_ prefix; the binding
    // only cares that the id exists and accepts a click listener.
    view = Utils.findRequiredView(source, R.id.bt_deep_factory_reset, "method 'bt_deep_factory_reset'");
    btDeepFactoryResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_deep_factory_reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tmp_fault_check_setting, "method 'autotem_fau_Setting'");
    tmpFaultCheckSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autotem_fau_Setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ycyh_setting, "method 'aycyh_Setting'");
    ivYcyhSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aycyh_Setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_o2_dlbhys, "method 'ivo2dlbhys'");
    ivO2DlbhysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivo2dlbhys();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_serial_number, "method 'serial_number'");
    ivSerialNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serial_number();
      }
    });
    // Another pairing where the id and the handler name do not match: taps on
    // R.id.oneclick_writein go to onTvGltsClicked.
    view = Utils.findRequiredView(source, R.id.oneclick_writein, "method 'onTvGltsClicked'");
    oneclickWriteinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The last listener set up. If the method of this name is renamed or removed on the
        // activity, this line stops compiling, because it calls the method directly.
        target.onTvGltsClicked();
      }
    });
  }

  /**
   * Clears every reference taken by the constructor. It may be called only once; the activity is
   * unusable for view access afterwards, since its bound fields become null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields are still reachable
    // through this copy.
    ManufacturerModeActivity target = this.target;
    // A second call finds target already null and throws rather than failing later with a
    // NullPointerException on a cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so even if a later step threw, a repeat call would
    // still be rejected.
    this.target = null;

    // The activity's view fields are set to null so that code running after unbind sees null
    // instead of detached views. Every field assigned in the constructor appears here, and a new
    // binding needs a matching line.
    target.ivBack = null;
    target.tv_commonset_dccmz = null;
    target.et_commonset_dccmz = null;
    target.now_xysz = null;
    target.now_dclx = null;
    target.now_ycyh = null;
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
    target.et_electricity_calibration = null;
    target.et_o2_dlbhys_new = null;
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
    target.etSnSet = null;
    target.tvSnSet = null;
    target.tv_serial_number = null;
    target.et_serial_number = null;
    target.tv_fdglbjz_now = null;
    target.et_fdglbjz_new = null;
    target.rb_xn = null;
    target.rb_sk = null;
    target.rb_9cx = null;
    target.rb_9qs = null;
    target.rb_9bp = null;
    target.rb_xngf = null;
    target.rb_9bxcl = null;
    target.rb_ydg5 = null;
    target.rb_AE4SE = null;
    target.rb_AE2 = null;
    target.rb_niu_qs = null;

    // Detaching each listener removes the view's only path to the activity through the anonymous
    // listener. Without this, a view kept alive elsewhere would also keep the activity alive.
    ivBackView.setOnClickListener(null);
    // After detaching, the private reference is dropped too, so this binding object no longer
    // holds any view.
    ivBackView = null;
    ivPackcsView.setOnClickListener(null);
    ivPackcsView = null;
    ivFdglbjzView.setOnClickListener(null);
    ivFdglbjzView = null;
    ivProtoconfiSettingView.setOnClickListener(null);
    ivProtoconfiSettingView = null;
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
    ivLockingSettingView.setOnClickListener(null);
    ivLockingSettingView = null;
    ivResetView.setOnClickListener(null);
    ivResetView = null;
    ivCanbautSettingView.setOnClickListener(null);
    ivCanbautSettingView = null;
    ivCddwbjzView.setOnClickListener(null);
    ivCddwbjzView = null;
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
    // The last pair mirrors the last listener installed. Each private view field is detached and
    // cleared in the same order it was set up, with ivBack first.
    oneclickWriteinView.setOnClickListener(null);
    oneclickWriteinView = null;
  }
}
