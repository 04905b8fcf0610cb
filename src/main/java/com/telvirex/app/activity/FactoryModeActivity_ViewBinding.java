/*
 * Connects a FactoryModeActivity to the views of an already inflated hierarchy and routes their
 * clicks to the activity's handler methods. The constructor looks up each required view by
 * resource id, stores it in the matching activity field or wires a click listener to it, and does
 * both for some views. Each view that receives a listener is also kept in a field of this binding,
 * so that unbind() can detach the listener later. unbind() reverses the work: it clears the
 * activity fields, then removes and forgets every listener, and it may run only once per binding.
 */
package com.telvirex.app.activity;

import android.view.View;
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
 * Holds one activity's bindings from construction until unbind(). Through the Unbinder interface,
 * callers can release the bindings without knowing the activity type.
 */
public class FactoryModeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind() runs; unbind() uses null here to detect a second
   * call and throw.
   */
  private FactoryModeActivity target;

  /**
   * Each view7f… field keeps a view that got a click listener, 31 in all, matching the 31
   * listeners the constructor installs. unbind() needs them to detach listeners, because activity
   * fields are nulled first and most of these views have no activity field at all.
   */
  private View view7f090636;

  private View view7f090641;

  private View view7f090695;

  private View view7f0906a3;

  private View view7f0906c0;

  private View view7f0906ff;

  private View view7f0902d9;

  private View view7f09029d;

  private View view7f09029f;

  private View view7f0902b4;

  private View view7f0902a7;

  private View view7f0902b0;

  private View view7f09028d;

  private View view7f0902ba;

  private View view7f0902e9;

  private View view7f0902da;

  private View view7f0902d1;

  private View view7f0902e2;

  private View view7f0902eb;

  private View view7f0902e5;

  private View view7f0902d2;

  private View view7f0902a9;

  private View view7f090289;

  private View view7f0902db;

  private View view7f090284;

  private View view7f0900f0;

  private View view7f09027e;

  private View view7f0902bf;

  private View view7f0902bb;

  private View view7f0902c1;

  private View view7f0902a2;

  /**
   * Binds against the window's decor view, so lookups search the whole window content; the
   * activity's content view must already be set, or the required lookups below fail.
   */
  public FactoryModeActivity_ViewBinding(FactoryModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order, and the first missing or wrongly typed view throws out of
   * the constructor. The activity is then left with only the fields assigned before that point,
   * and no binding object is returned.
   */
  public FactoryModeActivity_ViewBinding(final FactoryModeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or a listener
    // only; its value is copied into a view7f… field before being overwritten.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source and
    // casts to the given class. The quoted string only names the member in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rb_lcd = Utils.findRequiredViewAsType(source, R.id.rb_lcd, "field 'rb_lcd'", RadioButton.class);
    target.rb_led5 = Utils.findRequiredViewAsType(source, R.id.rb_led5, "field 'rb_led5'", RadioButton.class);
    target.rb_led4 = Utils.findRequiredViewAsType(source, R.id.rb_led4, "field 'rb_led4'", RadioButton.class);
    target.rb_auto_lock_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_lock_key, "field 'rb_auto_lock_key'", RadioButton.class);
    target.rb_auto_reset_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_reset_key, "field 'rb_auto_reset_key'", RadioButton.class);
    // This entry is a RadioGroup, unlike the RadioButton entries around it, so the activity field
    // must be declared with a compatible type or the cast fails.
    target.rgBatterySetting = Utils.findRequiredViewAsType(source, R.id.rg_battery_setting, "field 'rgBatterySetting'", RadioGroup.class);
    target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
    target.rbTl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rbTl'", RadioButton.class);
    target.rbTsl = Utils.findRequiredViewAsType(source, R.id.rb_tsl, "field 'rbTsl'", RadioButton.class);
    target.rbLdr = Utils.findRequiredViewAsType(source, R.id.rb_ldr, "field 'rbLdr'", RadioButton.class);
    target.settingLocked = Utils.findRequiredViewAsType(source, R.id.locked, "field 'settingLocked'", RadioButton.class);
    target.settingUnlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'settingUnlock'", RadioButton.class);
    // Two steps are used instead of findRequiredViewAsType because the same untyped view must also
    // get a listener. The description names both the field and the method so that a failed lookup
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_cddk_setting, "field 'tvCddk' and method 'cddk'");
    // castView checks the type separately so that a mismatch is reported against the field, while
    // the untyped view stays usable for the listener below.
    target.tvCddk = Utils.castView(view, R.id.tv_cddk_setting, "field 'tvCddk'", TextView.class);
    // Kept here as well as in target.tvCddk, because unbind() nulls target.tvCddk before it
    // detaches this listener.
    view7f090636 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. Quick double taps therefore trigger cddk() once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the listener, so the listener
        // keeps a reference to the activity until unbind() removes it.
        target.cddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cdxh_setting, "field 'tvCdxh' and method 'cdxh'");
    target.tvCdxh = Utils.castView(view, R.id.tv_cdxh_setting, "field 'tvCdxh'", TextView.class);
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fddk_setting, "field 'tvFddk' and method 'fddk'");
    target.tvFddk = Utils.castView(view, R.id.tv_fddk_setting, "field 'tvFddk'", TextView.class);
    view7f090695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fdxh_setting, "field 'tvFdxh' and method 'fdxh'");
    target.tvFdxh = Utils.castView(view, R.id.tv_fdxh_setting, "field 'tvFdxh'", TextView.class);
    view7f0906a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hfcc_setting, "field 'tvHfcc' and method 'hfcc'");
    target.tvHfcc = Utils.castView(view, R.id.tv_hfcc_setting, "field 'tvHfcc'", TextView.class);
    view7f0906c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hfcc();
      }
    });
    // The field name tvSbcc and the method name sbcq differ from each other; both are used as
    // declared on the activity, and the strings match them.
    view = Utils.findRequiredView(source, R.id.tv_sbcq_setting, "field 'tvSbcc' and method 'sbcq'");
    target.tvSbcc = Utils.castView(view, R.id.tv_sbcq_setting, "field 'tvSbcc'", TextView.class);
    view7f0906ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sbcq();
      }
    });
    // Plain display views with no listener; none of them is kept in a view7f… field because
    // unbind() only has to null the activity's reference.
    target.tvDcgyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcgyz_now, "field 'tvDcgyzNow'", TextView.class);
    target.tvDcqyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcqyz_now, "field 'tvDcqyzNow'", TextView.class);
    target.tvGwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_gwbjz_now, "field 'tvGwbjzNow'", TextView.class);
    target.tvDwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_dwbjz_now, "field 'tvDwbjzNow'", TextView.class);
    target.tvFdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdglbjz_now, "field 'tvFdglbjzNow'", TextView.class);
    target.tvCdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdglbjz_now, "field 'tvCdglbjzNow'", TextView.class);
    target.tvJhkqdyNow = Utils.findRequiredViewAsType(source, R.id.tv_jhkqdy_now, "field 'tvJhkqdyNow'", TextView.class);
    target.tvSocszNow = Utils.findRequiredViewAsType(source, R.id.tv_socsz_now, "field 'tvSocszNow'", TextView.class);
    target.tvRlszNow = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tvRlszNow'", TextView.class);
    target.tvPackcsNow = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tvPackcsNow'", TextView.class);
    target.tvSlopeNow = Utils.findRequiredViewAsType(source, R.id.tv_slope_now, "field 'tvSlopeNow'", TextView.class);
    target.tvSnSet = Utils.findRequiredViewAsType(source, R.id.tv_snset, "field 'tvSnSet'", TextView.class);
    target.tvPackSnSet = Utils.findRequiredViewAsType(source, R.id.tv_packsnset, "field 'tvPackSnSet'", TextView.class);
    target.tvElectricityCalibration = Utils.findRequiredViewAsType(source, R.id.tv_electricity_calibration, "field 'tvElectricityCalibration'", TextView.class);
    target.tvstaticbal = Utils.findRequiredViewAsType(source, R.id.tv_staticbal, "field 'tvstaticbal'", TextView.class);
    target.tvBtNameNow = Utils.findRequiredViewAsType(source, R.id.tv_bt_name_now, "field 'tvBtNameNow'", TextView.class);
    target.tvDeviceTimeLock = Utils.findRequiredViewAsType(source, R.id.tv_device_lock, "field 'tvDeviceTimeLock'", TextView.class);
    // The reset view is both stored on the activity as ivOneKeyReset and wired to reset(),
    // following the same two-step pattern as the text views above.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivOneKeyReset' and method 'reset'");
    target.ivOneKeyReset = Utils.castView(view, R.id.iv_reset, "field 'ivOneKeyReset'", ImageView.class);
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    // Input fields read by the activity's handlers; binding them here only assigns references and
    // attaches no listener.
    target.etDcgyznew = Utils.findRequiredViewAsType(source, R.id.et_dcgyz_new, "field 'etDcgyznew'", EditText.class);
    target.etDcqyznew = Utils.findRequiredViewAsType(source, R.id.et_dcqyz_new, "field 'etDcqyznew'", EditText.class);
    target.etGwbjznew = Utils.findRequiredViewAsType(source, R.id.et_gwbjz_new, "field 'etGwbjznew'", EditText.class);
    target.etDwbjznew = Utils.findRequiredViewAsType(source, R.id.et_dwbjz_new, "field 'etDwbjznew'", EditText.class);
    target.etFdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_fdglbjz_new, "field 'etFdglbjznew'", EditText.class);
    target.etCdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_cdglbjz_new, "field 'etCdglbjznew'", EditText.class);
    target.etJhkqdynew = Utils.findRequiredViewAsType(source, R.id.et_jhkqdy_new, "field 'etJhkqdynew'", EditText.class);
    target.etSocsznew = Utils.findRequiredViewAsType(source, R.id.et_socsz_new, "field 'etSocsznew'", EditText.class);
    target.etRlsznew = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'etRlsznew'", EditText.class);
    target.etPackcsnew = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'etPackcsnew'", EditText.class);
    target.etSlopeNew = Utils.findRequiredViewAsType(source, R.id.et_slope_new, "field 'etSlopeNew'", EditText.class);
    target.etstaticbal = Utils.findRequiredViewAsType(source, R.id.et_staticbal, "field 'etstaticbal'", EditText.class);
    target.etBtNameNew = Utils.findRequiredViewAsType(source, R.id.et_bt_name_new, "field 'etBtNameNew'", EditText.class);
    target.etSnSet = Utils.findRequiredViewAsType(source, R.id.et_snset, "field 'etSnSet'", EditText.class);
    target.etPackSnSet = Utils.findRequiredViewAsType(source, R.id.et_packsnset, "field 'etPackSnSet'", EditText.class);
    target.etElectricityCalibration = Utils.findRequiredViewAsType(source, R.id.et_electricity_calibration, "field 'etElectricityCalibration'", EditText.class);
    target.deviceLock = Utils.findRequiredViewAsType(source, R.id.et_device_lock, "field 'deviceLock'", EditText.class);
    target.tvSaSet = Utils.findRequiredViewAsType(source, R.id.tv_saset, "field 'tvSaSet'", TextView.class);
    target.etSaSet = Utils.findRequiredViewAsType(source, R.id.et_saset, "field 'etSaSet'", EditText.class);
    // Three result views, numbered 1 to 3, bound as plain TextViews with no listener.
    target.cjmsBatteryStatusResult1 = Utils.findRequiredViewAsType(source, R.id.cjmsBatteryStatusResult1, "field 'cjmsBatteryStatusResult1'", TextView.class);
    target.cjmsBatteryStatusResult2 = Utils.findRequiredViewAsType(source, R.id.cjmsBatteryStatusResult2, "field 'cjmsBatteryStatusResult2'", TextView.class);
    target.cjmsBatteryStatusResult3 = Utils.findRequiredViewAsType(source, R.id.cjmsBatteryStatusResult3, "field 'cjmsBatteryStatusResult3'", TextView.class);
    // Listener-only binding: the activity has no field for this view, so view7f09029d is the only
    // reference to it and the only way unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.iv_dcgyz, "method 'dqgyz'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dqgyz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dcqyz, "method 'dqqyz'");
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dqqyz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gwbjz, "method 'gwbjz'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gwbjz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dwbjz, "method 'dwbjz'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dwbjz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fdglbjz, "method 'fdglbjz'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fdglbjz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cdglbjz, "method 'cdglbjz'");
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cdglbjz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jhkqdy, "method 'jhkqdy'");
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jhkqdy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_socsz, "method 'socsz'");
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.socsz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rlsz, "method 'rlsz'");
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlsz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.packcs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_slopes, "method 'slopes'");
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slopes();
      }
    });
    // The id iv_staticbal is routed to jtjh(), while the text and input views for the same id
    // family are bound to tvstaticbal and etstaticbal above.
    view = Utils.findRequiredView(source, R.id.iv_staticbal, "method 'jtjh'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jtjh();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_snset, "method 'snset'");
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.snset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_packsnset, "method 'packsnset'");
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.packsnset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_electricity_calibration, "method 'electricitycalibration'");
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.electricitycalibration();
      }
    });
    // The id and method names (canbaut, canBautSetting) are spelled as they appear in the
    // resources and on the activity; renaming either side requires changing this lookup to match.
    view = Utils.findRequiredView(source, R.id.iv_canbaut_setting, "method 'canBautSetting'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canBautSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saset, "method 'saset'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bt_name, "method 'btName'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btName();
      }
    });
    // This id has a bt_ prefix instead of iv_, so the view is not assumed to be an ImageView here;
    // findRequiredView imposes no type on listener-only views.
    view = Utils.findRequiredView(source, R.id.bt_deep_factory_reset, "method 'bt_deep_factory_reset'");
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_deep_factory_reset();
      }
    });
    // The handler settingBatteryType() is separate from the RadioGroup bound above; the group only
    // stores the selection, and this click triggers the handler.
    view = Utils.findRequiredView(source, R.id.iv_battery_setting, "method 'settingBatteryType'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingBatteryType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lamp_board_setting, "method 'lampBoardSetting'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lampBoardSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_key_setting, "method 'keySetting'");
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keySetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locking_setting, "method 'configLockSetting'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configLockSetting();
      }
    });
    // Last lookup; once it succeeds, all 31 view7f… fields are non-null, which unbind() relies on
    // when it calls setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.iv_device_lock_set, "method 'deviceLockSetting'");
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceLockSetting();
      }
    });
  }

  /**
   * Meant to be called once, when the activity's views go away, so that neither this binding nor
   * the listeners keep the activity and its views reachable.
   */
  @Override
  public void unbind() {
    // Read into a local first, because the field is cleared on the next lines but the activity is
    // still needed to null its fields.
    FactoryModeActivity target = this.target;
    // A second call lands here, because the first call left target null; calling unbind() twice is
    // treated as a caller error, not as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that if a later step throws, a retry still fails fast here
    // instead of detaching listeners twice.
    this.target = null;

    // Nulls each activity field the constructor assigned, the same set in the same order, so the
    // activity no longer points at views of a hierarchy that is being discarded.
    target.ivBack = null;
    target.rb_lcd = null;
    target.rb_led5 = null;
    target.rb_led4 = null;
    target.rb_auto_lock_key = null;
    target.rb_auto_reset_key = null;
    target.rgBatterySetting = null;
    target.rbSy = null;
    target.rbTl = null;
    target.rbTsl = null;
    target.rbLdr = null;
    target.settingLocked = null;
    target.settingUnlock = null;
    target.tvCddk = null;
    target.tvCdxh = null;
    target.tvFddk = null;
    target.tvFdxh = null;
    target.tvHfcc = null;
    target.tvSbcc = null;
    target.tvDcgyzNow = null;
    target.tvDcqyzNow = null;
    target.tvGwbjzNow = null;
    target.tvDwbjzNow = null;
    target.tvFdglbjzNow = null;
    target.tvCdglbjzNow = null;
    target.tvJhkqdyNow = null;
    target.tvSocszNow = null;
    target.tvRlszNow = null;
    target.tvPackcsNow = null;
    target.tvSlopeNow = null;
    target.tvSnSet = null;
    target.tvPackSnSet = null;
    target.tvElectricityCalibration = null;
    target.tvstaticbal = null;
    target.tvBtNameNow = null;
    target.tvDeviceTimeLock = null;
    target.ivOneKeyReset = null;
    target.etDcgyznew = null;
    target.etDcqyznew = null;
    target.etGwbjznew = null;
    target.etDwbjznew = null;
    target.etFdglbjznew = null;
    target.etCdglbjznew = null;
    target.etJhkqdynew = null;
    target.etSocsznew = null;
    target.etRlsznew = null;
    target.etPackcsnew = null;
    target.etSlopeNew = null;
    target.etstaticbal = null;
    target.etBtNameNew = null;
    target.etSnSet = null;
    target.etPackSnSet = null;
    target.etElectricityCalibration = null;
    target.deviceLock = null;
    target.tvSaSet = null;
    target.etSaSet = null;
    target.cjmsBatteryStatusResult1 = null;
    target.cjmsBatteryStatusResult2 = null;
    target.cjmsBatteryStatusResult3 = null;

    // Each listener is removed before its field is cleared, because the view is only reachable
    // through that field; removing it breaks the listener's hold on the activity in case the view
    // outlives the binding.
    view7f090636.setOnClickListener(null);
    view7f090636 = null;
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
    view7f0906a3.setOnClickListener(null);
    view7f0906a3 = null;
    view7f0906c0.setOnClickListener(null);
    view7f0906c0 = null;
    view7f0906ff.setOnClickListener(null);
    view7f0906ff = null;
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    // The bt_deep_factory_reset view is detached like the others; after this its clicks no longer
    // reach the activity's deep reset handler.
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    // Last pair; when it finishes, this binding holds no references to the activity or its views,
    // and any use of the activity's view fields will find null.
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
  }
}
