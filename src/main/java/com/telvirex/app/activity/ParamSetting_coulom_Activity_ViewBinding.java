/*
 * Binds the views of ParamSetting_coulom_Activity's layout to that activity's fields and routes
 * their clicks to its handler methods, then undoes the binding. The constructor looks up each view
 * by resource id in a root view, casts it to the field's declared type, and stores it straight
 * into the activity, so the activity may only touch these fields after construction finishes and
 * before unbind(). Views that take clicks also get a DebouncingOnClickListener that calls one
 * no-argument method on the activity. Each of those views is kept in a private field here so that
 * unbind() can later detach its listener. unbind() must run at most once, and only after the
 * constructor; a second call throws.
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
 * Implements ButterKnife's Unbinder, so the owning activity gets this object back from its bind
 * call and calls unbind() when its views should be released.
 */
public class ParamSetting_coulom_Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until unbind(), which sets it to null and
   * so uses it as the marker that the bindings are already cleared.
   */
  private ParamSetting_coulom_Activity target;

  /**
   * One field per clickable view, held only so unbind() can reach the view and remove its
   * listener. Many of these views, such as the iv_ ones, are not stored on the activity, so
   * without these fields their listeners, which capture the activity, could not be detached.
   */
  private View tvCddkSettingView;
  private View tvCdxhSettingView;
  private View tvFddkSettingView;
  private View tvFdxhSettingView;
  private View tvHfccSettingView;
  private View tvSbcqSettingView;
  private View tvCoulomCsszTitleView;
  private View ivDcgyzView;
  private View ivDcqyzView;
  private View ivGwbjzView;
  private View ivDwbjzView;
  private View ivFdglbjzView;
  private View ivFdshglzView;
  private View ivCdglbjzView;
  private View ivJhkqdyView;
  private View ivSocszView;
  private View ivRlszView;
  private View ivPackcsView;
  private View ivIstView;
  private View ivCoulomSlopesView;
  private View ivSlopes2View;
  private View ivOffsetView;
  private View ivOffset2View;
  private View ivBtNameView;
  private View ivAutosleepTimeView;
  private View ivOcDelaySetView;
  private View ivBatterySettingView;
  private View ivAutosleepSettingView;
  private View ivBuzzerSettingView;
  private View ivUndervoltageSettingView;
  private View ivLampBoardSettingView;
  private View ivProtoconfiSettingView;
  private View ivScdDelaySettingView;
  private View ivKeySettingView;
  private View ivSocCapCalibrationView;
  private View ivBtPasswdView;
  private View ivBleDisplayBaudrateView;
  /**
   * These two hold LinearLayout-style containers (ids starting li_) rather than icons; they are
   * typed as plain View because they are only used for click wiring.
   */
  private View liSwitchDisplayermodView;
  private View liCloseDisplayermodView;
  private View ivZgyView;
  private View ivZqyView;
  private View ivBhycsjView;
  private View ivZgy2View;
  private View ivZqy2View;
  private View ivKxdcddlView;
  private View ivKxdfddlView;
  private View ivSir250View;
  private View ivSir251View;
  private View ivBeepAlarmView;
  private View ivRelayAlarmView;

  /**
   * Uses the activity window's decor view as the search root, so the activity must already have
   * set its content view; otherwise the first required lookup fails with an IllegalStateException.
   */
  public ParamSetting_coulom_Activity_ViewBinding(ParamSetting_coulom_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the lookups in source, in a fixed order, and fails fast on the first missing or
   * mistyped view, leaving the activity partly bound. The target parameter is final because each
   * anonymous listener below captures it to call the handler.
   */
  public ParamSetting_coulom_Activity_ViewBinding(final ParamSetting_coulom_Activity target,
      View source) {
    this.target = target;

    // A scratch variable reused for each view that is both looked up and given a click listener,
    // so the same instance can go to the activity field, to the private field here, and get its
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent in source or the view is not a RadioButton. These first four radio buttons are
    // the baud rate choices, 4800 through 921600, and are only read by the activity, so they need
    // no listener here.
    target.rb_ble_display_Baudrate4800 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate4800, "field 'rb_ble_display_Baudrate4800'", RadioButton.class);
    target.rb_ble_display_Baudrate9600 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate9600, "field 'rb_ble_display_Baudrate9600'", RadioButton.class);
    target.rb_ble_display_Baudrate115200 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate115200, "field 'rb_ble_display_Baudrate115200'", RadioButton.class);
    target.rb_ble_display_Baudrate921600 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate921600, "field 'rb_ble_display_Baudrate921600'", RadioButton.class);
    // Bound as an ImageView field only; no click listener is attached to ivBack in this class, so
    // any back handling must be wired by the activity itself.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The next radio buttons are bound as plain fields with no listeners; the activity reads their
    // checked state when one of the confirm handlers below runs.
    target.rb_lcd = Utils.findRequiredViewAsType(source, R.id.rb_lcd, "field 'rb_lcd'", RadioButton.class);
    target.rb_led5 = Utils.findRequiredViewAsType(source, R.id.rb_led5, "field 'rb_led5'", RadioButton.class);
    target.rb_led4 = Utils.findRequiredViewAsType(source, R.id.rb_led4, "field 'rb_led4'", RadioButton.class);
    target.rb_xn = Utils.findRequiredViewAsType(source, R.id.rb_xn, "field 'rb_xn'", RadioButton.class);
    target.rb_sk = Utils.findRequiredViewAsType(source, R.id.rb_sk, "field 'rb_sk'", RadioButton.class);
    target.rb_9cx = Utils.findRequiredViewAsType(source, R.id.rb_9cx, "field 'rb_9cx'", RadioButton.class);
    target.rb_9qs = Utils.findRequiredViewAsType(source, R.id.rb_9qs, "field 'rb_9qs'", RadioButton.class);
    target.rb_9bp = Utils.findRequiredViewAsType(source, R.id.rb_9bp, "field 'rb_9bp'", RadioButton.class);
    target.rb_ydg5 = Utils.findRequiredViewAsType(source, R.id.rb_ydg5, "field 'rb_ydg5'", RadioButton.class);
    target.rb_9bxcl = Utils.findRequiredViewAsType(source, R.id.rb_9bxcl, "field 'rb_9bxcl'", RadioButton.class);
    // The scd_delay_ names carry the numbers 100, 200 and 400 as written in the layout ids; this
    // class only binds them and gives those numbers no meaning.
    target.scd_delay_100 = Utils.findRequiredViewAsType(source, R.id.scd_delay_100, "field 'scd_delay_100'", RadioButton.class);
    target.scd_delay_200 = Utils.findRequiredViewAsType(source, R.id.scd_delay_200, "field 'scd_delay_200'", RadioButton.class);
    target.scd_delay_400 = Utils.findRequiredViewAsType(source, R.id.scd_delay_400, "field 'scd_delay_400'", RadioButton.class);
    target.rb_autosleep_on = Utils.findRequiredViewAsType(source, R.id.rb_autosleep_on, "field 'rb_autosleep_on'", RadioButton.class);
    target.rb_autosleep_off = Utils.findRequiredViewAsType(source, R.id.rb_autosleep_off, "field 'rb_autosleep_off'", RadioButton.class);
    target.rb_buzzer_on = Utils.findRequiredViewAsType(source, R.id.rb_buzzer_on, "field 'rb_buzzer_on'", RadioButton.class);
    target.rb_buzzer_off = Utils.findRequiredViewAsType(source, R.id.rb_buzzer_off, "field 'rb_buzzer_off'", RadioButton.class);
    target.rb_undervoltage_on = Utils.findRequiredViewAsType(source, R.id.rb_undervoltage_on, "field 'rb_undervoltage_on'", RadioButton.class);
    target.rb_undervoltage_off = Utils.findRequiredViewAsType(source, R.id.rb_undervoltage_off, "field 'rb_undervoltage_off'", RadioButton.class);
    target.rb_auto_lock_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_lock_key, "field 'rb_auto_lock_key'", RadioButton.class);
    target.rb_auto_reset_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_reset_key, "field 'rb_auto_reset_key'", RadioButton.class);
    // The only RadioGroup in this class; rbSy, rbTl, rbTsl and rbLdr after it are bound
    // separately, so the activity can either ask the group for its checked id or test each button.
    target.rgBatterySetting = Utils.findRequiredViewAsType(source, R.id.rg_battery_setting, "field 'rgBatterySetting'", RadioGroup.class);
    target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
    target.rbTl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rbTl'", RadioButton.class);
    target.rbTsl = Utils.findRequiredViewAsType(source, R.id.rb_tsl, "field 'rbTsl'", RadioButton.class);
    target.rbLdr = Utils.findRequiredViewAsType(source, R.id.rb_ldr, "field 'rbLdr'", RadioButton.class);
    // findRequiredView only checks that the id exists and returns a plain View. The description
    // names both the field and the method so an error message points at the right binding.
    view = Utils.findRequiredView(source, R.id.tv_cddk_setting, "field 'tvCddk' and method 'cddk'");
    // castView checks that the found view is a TextView and throws IllegalStateException if not,
    // naming the field. The same view then serves as the activity field and as the click target.
    target.tvCddk = Utils.castView(view, R.id.tv_cddk_setting, "field 'tvCddk'", TextView.class);
    // Keeps a second reference so unbind() can detach the listener even after the activity's
    // tvCddk field has been set to null.
    tvCddkSettingView = view;
    // DebouncingOnClickListener ignores a click if another debounced click, on this or any other
    // view using it, was handled and the re-enable posted to the main thread has not run yet, so
    // rapid taps fire a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity directly; the View argument p0 is dropped because each handler takes
        // no parameters and knows its view from the binding.
        target.cddk();
      }
    });
    // The next four text views follow the same find, cast, store, listen pattern as tvCddk, each
    // calling its own handler on the activity.
    view = Utils.findRequiredView(source, R.id.tv_cdxh_setting, "field 'tvCdxh' and method 'cdxh'");
    target.tvCdxh = Utils.castView(view, R.id.tv_cdxh_setting, "field 'tvCdxh'", TextView.class);
    tvCdxhSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fddk_setting, "field 'tvFddk' and method 'fddk'");
    target.tvFddk = Utils.castView(view, R.id.tv_fddk_setting, "field 'tvFddk'", TextView.class);
    tvFddkSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fdxh_setting, "field 'tvFdxh' and method 'fdxh'");
    target.tvFdxh = Utils.castView(view, R.id.tv_fdxh_setting, "field 'tvFdxh'", TextView.class);
    tvFdxhSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdxh();
      }
    });
    // If a new text view needs both a field and a click handler, it should copy this four-step
    // block and get a matching pair of listener-removal lines in unbind().
    view = Utils.findRequiredView(source, R.id.tv_hfcc_setting, "field 'tvHfcc' and method 'hfcc'");
    target.tvHfcc = Utils.castView(view, R.id.tv_hfcc_setting, "field 'tvHfcc'", TextView.class);
    tvHfccSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hfcc();
      }
    });
    // The id and handler use sbcq while the activity field is named tvSbcc; the description string
    // quotes tvSbcc, so a missing-view error here will name that field.
    view = Utils.findRequiredView(source, R.id.tv_sbcq_setting, "field 'tvSbcc' and method 'sbcq'");
    target.tvSbcc = Utils.castView(view, R.id.tv_sbcq_setting, "field 'tvSbcc'", TextView.class);
    tvSbcqSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sbcq();
      }
    });
    // These TextViews display the current values, paired by name with the EditText fields bound
    // further down that hold new values; none of them take clicks.
    target.tvDcgyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcgyz_now, "field 'tvDcgyzNow'", TextView.class);
    target.tvDcqyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcqyz_now, "field 'tvDcqyzNow'", TextView.class);
    target.tvGwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_gwbjz_now, "field 'tvGwbjzNow'", TextView.class);
    target.tvDwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_dwbjz_now, "field 'tvDwbjzNow'", TextView.class);
    target.tvFdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdglbjz_now, "field 'tvFdglbjzNow'", TextView.class);
    target.tvFdshglzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdshglz_now, "field 'tvFdshglzNow'", TextView.class);
    target.tvCdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdglbjz_now, "field 'tvCdglbjzNow'", TextView.class);
    target.tvJhkqdyNow = Utils.findRequiredViewAsType(source, R.id.tv_jhkqdy_now, "field 'tvJhkqdyNow'", TextView.class);
    target.tvSocszNow = Utils.findRequiredViewAsType(source, R.id.tv_socsz_now, "field 'tvSocszNow'", TextView.class);
    target.tvRlszNow = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tvRlszNow'", TextView.class);
    target.tvPackcsNow = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tvPackcsNow'", TextView.class);
    target.tvISTNow = Utils.findRequiredViewAsType(source, R.id.tv_ist_now, "field 'tvISTNow'", TextView.class);
    target.tvSlopeNow = Utils.findRequiredViewAsType(source, R.id.tv_coulom_slope_now, "field 'tvSlopeNow'", TextView.class);
    target.tvSlope2Now = Utils.findRequiredViewAsType(source, R.id.tv_slope2_now, "field 'tvSlope2Now'", TextView.class);
    target.tvOffsetNow = Utils.findRequiredViewAsType(source, R.id.tv_offset_now, "field 'tvOffsetNow'", TextView.class);
    target.tvOffset2Now = Utils.findRequiredViewAsType(source, R.id.tv_offset2_now, "field 'tvOffset2Now'", TextView.class);
    // tv_sir250 and tv_sir251 are matched further down by et_sir250 and et_sir251 and by the
    // iv_sir250 and iv_sir251 click targets, which call ivsir250 and ivsir251.
    target.tv_sir250 = Utils.findRequiredViewAsType(source, R.id.tv_sir250, "field 'tv_sir250'", TextView.class);
    target.tv_sir251 = Utils.findRequiredViewAsType(source, R.id.tv_sir251, "field 'tv_sir251'", TextView.class);
    // findRequiredViewAsType checks the EditText type here as well, so swapping the view class in
    // the layout to TextView would fail at bind time, not later when the activity reads the text.
    target.et_sir250 = Utils.findRequiredViewAsType(source, R.id.et_sir250, "field 'et_sir250'", EditText.class);
    target.et_sir251 = Utils.findRequiredViewAsType(source, R.id.et_sir251, "field 'et_sir251'", EditText.class);
    target.tv_beep_alarm_now = Utils.findRequiredViewAsType(source, R.id.tv_beep_alarm_now, "field 'tv_beep_alarm_now'", TextView.class);
    target.tv_relay_alarm_now = Utils.findRequiredViewAsType(source, R.id.tv_relay_alarm_now, "field 'tv_relay_alarm_now'", TextView.class);
    target.et_beep_alarm_new = Utils.findRequiredViewAsType(source, R.id.et_beep_alarm_new, "field 'et_beep_alarm_new'", EditText.class);
    target.et_relay_alarm_new = Utils.findRequiredViewAsType(source, R.id.et_relay_alarm_new, "field 'et_relay_alarm_new'", EditText.class);
    target.tvBtNameNow = Utils.findRequiredViewAsType(source, R.id.tv_bt_name_now, "field 'tvBtNameNow'", TextView.class);
    target.tvAutoSleepTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_autosleep_time_now, "field 'tvAutoSleepTimeNow'", TextView.class);
    target.tvOcDelayNow = Utils.findRequiredViewAsType(source, R.id.tv_oc_delay_now, "field 'tvOcDelayNow'", TextView.class);
    target.tvZgyNow = Utils.findRequiredViewAsType(source, R.id.tv_zgy_now, "field 'tvZgyNow'", TextView.class);
    target.tvZqyNow = Utils.findRequiredViewAsType(source, R.id.tv_zqy_now, "field 'tvZqyNow'", TextView.class);
    target.tv_bhycsj_now = Utils.findRequiredViewAsType(source, R.id.tv_bhycsj_now, "field 'tv_bhycsj_now'", TextView.class);
    target.tvZgy2Now = Utils.findRequiredViewAsType(source, R.id.tv_zgy2_now, "field 'tvZgy2Now'", TextView.class);
    target.tvZqy2Now = Utils.findRequiredViewAsType(source, R.id.tv_zqy2_now, "field 'tvZqy2Now'", TextView.class);
    target.tvKxdcddlNow = Utils.findRequiredViewAsType(source, R.id.tv_kxdcddl_now, "field 'tvKxdcddlNow'", TextView.class);
    target.tvKxdfddlNow = Utils.findRequiredViewAsType(source, R.id.tv_kxdfddl_now, "field 'tvKxdfddlNow'", TextView.class);
    // bt_pwd is looked up by id tv_bt_passwd and bt_pwd_new by et_bt_passwd_new; the field names
    // differ from the id names, so search for both when renaming.
    target.bt_pwd = Utils.findRequiredViewAsType(source, R.id.tv_bt_passwd, "field 'bt_pwd'", TextView.class);
    target.bt_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_bt_passwd_new, "field 'bt_pwd_new'", EditText.class);
    // Input fields, one per current-value TextView above; the click handlers bound below are
    // expected to read these when their confirm view is tapped.
    target.etDcgyznew = Utils.findRequiredViewAsType(source, R.id.et_dcgyz_new, "field 'etDcgyznew'", EditText.class);
    target.etDcqyznew = Utils.findRequiredViewAsType(source, R.id.et_dcqyz_new, "field 'etDcqyznew'", EditText.class);
    target.etGwbjznew = Utils.findRequiredViewAsType(source, R.id.et_gwbjz_new, "field 'etGwbjznew'", EditText.class);
    target.etDwbjznew = Utils.findRequiredViewAsType(source, R.id.et_dwbjz_new, "field 'etDwbjznew'", EditText.class);
    target.etFdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_fdglbjz_new, "field 'etFdglbjznew'", EditText.class);
    target.etFdshglznew = Utils.findRequiredViewAsType(source, R.id.et_fdshglz_new, "field 'etFdshglznew'", EditText.class);
    target.etCdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_cdglbjz_new, "field 'etCdglbjznew'", EditText.class);
    target.etJhkqdynew = Utils.findRequiredViewAsType(source, R.id.et_jhkqdy_new, "field 'etJhkqdynew'", EditText.class);
    target.etSocsznew = Utils.findRequiredViewAsType(source, R.id.et_socsz_new, "field 'etSocsznew'", EditText.class);
    target.etRlsznew = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'etRlsznew'", EditText.class);
    target.etPackcsnew = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'etPackcsnew'", EditText.class);
    target.etISTnew = Utils.findRequiredViewAsType(source, R.id.et_ist_new, "field 'etISTnew'", EditText.class);
    target.etSlopeNew = Utils.findRequiredViewAsType(source, R.id.et_coulom_slope_new, "field 'etSlopeNew'", EditText.class);
    target.etSlope2New = Utils.findRequiredViewAsType(source, R.id.et_slope2_new, "field 'etSlope2New'", EditText.class);
    target.etOffsetNew = Utils.findRequiredViewAsType(source, R.id.et_offset_new, "field 'etOffsetNew'", EditText.class);
    target.etOffset2New = Utils.findRequiredViewAsType(source, R.id.et_offset2_new, "field 'etOffset2New'", EditText.class);
    // The EditText fields from here to etKxdfddlNew follow the same pattern; et_bhycsj_new is
    // assigned between etZgyNew and etZqyNew, out of the order of their TextView counterparts,
    // which does not matter for lookup.
    target.etBtNameNew = Utils.findRequiredViewAsType(source, R.id.et_bt_name_new, "field 'etBtNameNew'", EditText.class);
    target.etAutoSleepTimeNew = Utils.findRequiredViewAsType(source, R.id.et_autosleep_time_new, "field 'etAutoSleepTimeNew'", EditText.class);
    target.etOcDelayNew = Utils.findRequiredViewAsType(source, R.id.et_oc_delay_new, "field 'etOcDelayNew'", EditText.class);
    target.etZgyNew = Utils.findRequiredViewAsType(source, R.id.et_zgy_new, "field 'etZgyNew'", EditText.class);
    target.et_bhycsj_new = Utils.findRequiredViewAsType(source, R.id.et_bhycsj_new, "field 'et_bhycsj_new'", EditText.class);
    target.etZqyNew = Utils.findRequiredViewAsType(source, R.id.et_zqy_new, "field 'etZqyNew'", EditText.class);
    target.etZgy2New = Utils.findRequiredViewAsType(source, R.id.et_zgy2_new, "field 'etZgy2New'", EditText.class);
    target.etZqy2New = Utils.findRequiredViewAsType(source, R.id.et_zqy2_new, "field 'etZqy2New'", EditText.class);
    target.etKxdcddlNew = Utils.findRequiredViewAsType(source, R.id.et_kxdcddl_new, "field 'etKxdcddlNew'", EditText.class);
    target.etKxdfddlNew = Utils.findRequiredViewAsType(source, R.id.et_kxdfddl_new, "field 'etKxdfddlNew'", EditText.class);
    // These two radio buttons are plain fields; the click target for this setting is bound
    // separately below as iv_soc_cap_calibration.
    target.rb_soc_cap_calibration_open = Utils.findRequiredViewAsType(source, R.id.rb_soc_cap_calibration_open, "field 'rb_soc_cap_calibration_open'", RadioButton.class);
    target.rb_soc_cap_calibration_close = Utils.findRequiredViewAsType(source, R.id.rb_soc_cap_calibration_close, "field 'rb_soc_cap_calibration_close'", RadioButton.class);
    // From here on the views are only click targets: the description names just the method and no
    // activity field receives the view, so the private field on the next line is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_coulom_cssz_title, "method 'tv_cssz_title_Click'");
    tvCoulomCsszTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_cssz_title_Click();
      }
    });
    // The id is iv_dcgyz but the handler called is dqgyz; the description string quotes dqgyz,
    // matching the method actually invoked.
    view = Utils.findRequiredView(source, R.id.iv_dcgyz, "method 'dqgyz'");
    ivDcgyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dqgyz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dcqyz, "method 'dqqyz'");
    ivDcqyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dqqyz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gwbjz, "method 'gwbjz'");
    ivGwbjzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gwbjz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dwbjz, "method 'dwbjz'");
    ivDwbjzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dwbjz();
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
    view = Utils.findRequiredView(source, R.id.iv_fdshglz, "method 'fdshglz'");
    ivFdshglzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdshglz();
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
    // The handler name IdleSleepTimeSet is capitalised unlike most others; the string in the
    // description only serves the error message, the call below is what binds to the method.
    view = Utils.findRequiredView(source, R.id.iv_ist, "method 'IdleSleepTimeSet'");
    ivIstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IdleSleepTimeSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coulom_slopes, "method 'slopes'");
    ivCoulomSlopesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slopes();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_slopes2, "method 'slopes2'");
    ivSlopes2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slopes2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_offset, "method 'offset'");
    ivOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offset();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_offset2, "method 'offset2'");
    ivOffset2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offset2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bt_name, "method 'btName'");
    ivBtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_autosleep_time, "method 'autoSleepTimeSet'");
    ivAutosleepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoSleepTimeSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_oc_delay_set, "method 'ocDelaySet'");
    ivOcDelaySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ocDelaySet();
      }
    });
    // The handlers from settingBatteryType to keySetting are paired with the radio button sets
    // bound earlier, such as rgBatterySetting, the autosleep, buzzer, undervoltage, lamp board,
    // scd delay and key buttons.
    view = Utils.findRequiredView(source, R.id.iv_battery_setting, "method 'settingBatteryType'");
    ivBatterySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingBatteryType();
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
    view = Utils.findRequiredView(source, R.id.iv_buzzer_setting, "method 'BuzzerSetting'");
    ivBuzzerSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BuzzerSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undervoltage_setting, "method 'UndervoltageSetting'");
    ivUndervoltageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UndervoltageSetting();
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
    view = Utils.findRequiredView(source, R.id.iv_protoconfi_setting, "method 'protoconfigSetting'");
    ivProtoconfiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protoconfigSetting();
      }
    });
    // Unlike the radio button sets, scdDelaySetting has three options bound above, scd_delay_100,
    // 200 and 400; this line only wires the tap.
    view = Utils.findRequiredView(source, R.id.iv_scd_delay_setting, "method 'scdDelaySetting'");
    ivScdDelaySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scdDelaySetting();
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
    // The activity method shares its name, iv_soc_cap_calibration, with the view id; it reads the
    // open and close radio buttons bound earlier.
    view = Utils.findRequiredView(source, R.id.iv_soc_cap_calibration, "method 'iv_soc_cap_calibration'");
    ivSocCapCalibrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_soc_cap_calibration();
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
    // Paired with the four baud rate radio buttons bound at the start of the constructor.
    view = Utils.findRequiredView(source, R.id.iv_ble_display_Baudrate, "method 'iv_ble_display_Baudrate'");
    ivBleDisplayBaudrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_ble_display_Baudrate();
      }
    });
    // The li_ views are bound as click targets only; they stay typed as View, so any container
    // type in the layout works here.
    view = Utils.findRequiredView(source, R.id.li_switch_displayermod, "method 'li_switch_displayermod'");
    liSwitchDisplayermodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.li_switch_displayermod();
      }
    });
    // Same wiring as li_switch_displayermod, calling li_close_displayermod instead.
    view = Utils.findRequiredView(source, R.id.li_close_displayermod, "method 'li_close_displayermod'");
    liCloseDisplayermodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.li_close_displayermod();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zgy, "method 'zgy'");
    ivZgyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zgy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zqy, "method 'zqy'");
    ivZqyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zqy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bhycsj, "method 'bhycsj'");
    ivBhycsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bhycsj();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zgy2, "method 'zgy2'");
    ivZgy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zgy2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zqy2, "method 'zqy2'");
    ivZqy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zqy2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kxdcddl, "method 'kxdcddl'");
    ivKxdcddlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kxdcddl();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kxdfddl, "method 'kxdfddl'");
    ivKxdfddlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kxdfddl();
      }
    });
    // The click view for sir250 is bound here, after its TextView and EditText were already stored
    // on the activity, so a handler can read both.
    view = Utils.findRequiredView(source, R.id.iv_sir250, "method 'ivsir250'");
    ivSir250View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivsir250();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sir251, "method 'ivsir251'");
    ivSir251View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivsir251();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beep_alarm, "method 'iv_beep_alarm'");
    ivBeepAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_beep_alarm();
      }
    });
    // Last binding in the constructor; a new click target added after it needs a private field at
    // the top and a matching removal pair at the end of unbind().
    view = Utils.findRequiredView(source, R.id.iv_relay_alarm, "method 'iv_relay_alarm'");
    ivRelayAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_relay_alarm();
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener this class set, so the
   * activity can be collected once it is destroyed.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the rest of the method can still use the activity after
    // this.target is cleared on the next lines.
    ParamSetting_coulom_Activity target = this.target;
    // A second call finds target null and throws, so callers must not call unbind() twice, for
    // example from both onDestroy and another teardown path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later line throws, a repeat call still reports
    // that the bindings are already cleared.
    this.target = null;

    // Nulls the activity's view fields in the same order the constructor assigned them; after this
    // the activity must not touch any of these fields.
    target.rb_ble_display_Baudrate4800 = null;
    target.rb_ble_display_Baudrate9600 = null;
    target.rb_ble_display_Baudrate115200 = null;
    target.rb_ble_display_Baudrate921600 = null;
    target.ivBack = null;
    target.rb_lcd = null;
    target.rb_led5 = null;
    target.rb_led4 = null;
    target.rb_xn = null;
    target.rb_sk = null;
    target.rb_9cx = null;
    target.rb_9qs = null;
    target.rb_9bp = null;
    target.rb_ydg5 = null;
    target.rb_9bxcl = null;
    target.scd_delay_100 = null;
    target.scd_delay_200 = null;
    target.scd_delay_400 = null;
    target.rb_autosleep_on = null;
    target.rb_autosleep_off = null;
    target.rb_buzzer_on = null;
    target.rb_buzzer_off = null;
    target.rb_undervoltage_on = null;
    target.rb_undervoltage_off = null;
    target.rb_auto_lock_key = null;
    target.rb_auto_reset_key = null;
    target.rgBatterySetting = null;
    target.rbSy = null;
    target.rbTl = null;
    target.rbTsl = null;
    target.rbLdr = null;
    // Only the activity references to these six text views are cleared here; their listeners are
    // removed later through the private fields, which is why both references are kept.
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
    target.tvFdshglzNow = null;
    target.tvCdglbjzNow = null;
    target.tvJhkqdyNow = null;
    target.tvSocszNow = null;
    target.tvRlszNow = null;
    target.tvPackcsNow = null;
    target.tvISTNow = null;
    target.tvSlopeNow = null;
    target.tvSlope2Now = null;
    target.tvOffsetNow = null;
    target.tvOffset2Now = null;
    target.tv_sir250 = null;
    target.tv_sir251 = null;
    target.et_sir250 = null;
    target.et_sir251 = null;
    target.tv_beep_alarm_now = null;
    target.tv_relay_alarm_now = null;
    target.et_beep_alarm_new = null;
    target.et_relay_alarm_new = null;
    target.tvBtNameNow = null;
    target.tvAutoSleepTimeNow = null;
    target.tvOcDelayNow = null;
    target.tvZgyNow = null;
    target.tvZqyNow = null;
    target.tv_bhycsj_now = null;
    target.tvZgy2Now = null;
    target.tvZqy2Now = null;
    target.tvKxdcddlNow = null;
    target.tvKxdfddlNow = null;
    // bt_pwd and bt_pwd_new are cleared under their field names, not their ids tv_bt_passwd and
    // et_bt_passwd_new.
    target.bt_pwd = null;
    target.bt_pwd_new = null;
    target.etDcgyznew = null;
    target.etDcqyznew = null;
    target.etGwbjznew = null;
    target.etDwbjznew = null;
    target.etFdglbjznew = null;
    target.etFdshglznew = null;
    target.etCdglbjznew = null;
    target.etJhkqdynew = null;
    target.etSocsznew = null;
    target.etRlsznew = null;
    target.etPackcsnew = null;
    target.etISTnew = null;
    target.etSlopeNew = null;
    target.etSlope2New = null;
    target.etOffsetNew = null;
    target.etOffset2New = null;
    target.etBtNameNew = null;
    target.etAutoSleepTimeNew = null;
    target.etOcDelayNew = null;
    target.etZgyNew = null;
    target.et_bhycsj_new = null;
    target.etZqyNew = null;
    target.etZgy2New = null;
    target.etZqy2New = null;
    target.etKxdcddlNew = null;
    target.etKxdfddlNew = null;
    target.rb_soc_cap_calibration_open = null;
    target.rb_soc_cap_calibration_close = null;

    // Each listener is removed before the field is nulled, because the anonymous listener holds
    // the activity; leaving it on a view that outlives the activity would keep the activity
    // reachable.
    tvCddkSettingView.setOnClickListener(null);
    // Nulling the private field drops this binder's own reference to the view; the view itself
    // stays in the layout and is unaffected.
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
    tvCoulomCsszTitleView.setOnClickListener(null);
    tvCoulomCsszTitleView = null;
    ivDcgyzView.setOnClickListener(null);
    ivDcgyzView = null;
    ivDcqyzView.setOnClickListener(null);
    ivDcqyzView = null;
    ivGwbjzView.setOnClickListener(null);
    ivGwbjzView = null;
    ivDwbjzView.setOnClickListener(null);
    ivDwbjzView = null;
    ivFdglbjzView.setOnClickListener(null);
    ivFdglbjzView = null;
    ivFdshglzView.setOnClickListener(null);
    ivFdshglzView = null;
    ivCdglbjzView.setOnClickListener(null);
    ivCdglbjzView = null;
    ivJhkqdyView.setOnClickListener(null);
    ivJhkqdyView = null;
    ivSocszView.setOnClickListener(null);
    ivSocszView = null;
    ivRlszView.setOnClickListener(null);
    ivRlszView = null;
    ivPackcsView.setOnClickListener(null);
    ivPackcsView = null;
    ivIstView.setOnClickListener(null);
    ivIstView = null;
    ivCoulomSlopesView.setOnClickListener(null);
    ivCoulomSlopesView = null;
    ivSlopes2View.setOnClickListener(null);
    ivSlopes2View = null;
    ivOffsetView.setOnClickListener(null);
    ivOffsetView = null;
    ivOffset2View.setOnClickListener(null);
    ivOffset2View = null;
    ivBtNameView.setOnClickListener(null);
    ivBtNameView = null;
    ivAutosleepTimeView.setOnClickListener(null);
    ivAutosleepTimeView = null;
    ivOcDelaySetView.setOnClickListener(null);
    ivOcDelaySetView = null;
    ivBatterySettingView.setOnClickListener(null);
    ivBatterySettingView = null;
    ivAutosleepSettingView.setOnClickListener(null);
    ivAutosleepSettingView = null;
    ivBuzzerSettingView.setOnClickListener(null);
    ivBuzzerSettingView = null;
    ivUndervoltageSettingView.setOnClickListener(null);
    ivUndervoltageSettingView = null;
    ivLampBoardSettingView.setOnClickListener(null);
    ivLampBoardSettingView = null;
    ivProtoconfiSettingView.setOnClickListener(null);
    ivProtoconfiSettingView = null;
    ivScdDelaySettingView.setOnClickListener(null);
    ivScdDelaySettingView = null;
    ivKeySettingView.setOnClickListener(null);
    ivKeySettingView = null;
    ivSocCapCalibrationView.setOnClickListener(null);
    ivSocCapCalibrationView = null;
    ivBtPasswdView.setOnClickListener(null);
    ivBtPasswdView = null;
    ivBleDisplayBaudrateView.setOnClickListener(null);
    ivBleDisplayBaudrateView = null;
    liSwitchDisplayermodView.setOnClickListener(null);
    liSwitchDisplayermodView = null;
    liCloseDisplayermodView.setOnClickListener(null);
    liCloseDisplayermodView = null;
    ivZgyView.setOnClickListener(null);
    ivZgyView = null;
    ivZqyView.setOnClickListener(null);
    ivZqyView = null;
    ivBhycsjView.setOnClickListener(null);
    ivBhycsjView = null;
    ivZgy2View.setOnClickListener(null);
    ivZgy2View = null;
    ivZqy2View.setOnClickListener(null);
    ivZqy2View = null;
    ivKxdcddlView.setOnClickListener(null);
    ivKxdcddlView = null;
    ivKxdfddlView.setOnClickListener(null);
    ivKxdfddlView = null;
    ivSir250View.setOnClickListener(null);
    ivSir250View = null;
    ivSir251View.setOnClickListener(null);
    ivSir251View = null;
    ivBeepAlarmView.setOnClickListener(null);
    ivBeepAlarmView = null;
    // Final pair; the number of removal pairs here must stay equal to the private View fields,
    // since a field left out would keep its listener and the activity reference it captures.
    ivRelayAlarmView.setOnClickListener(null);
    ivRelayAlarmView = null;
  }
}
