/*
 * Binds views of the activity_quick_setting layout to the fields of QuickSettingActivity and
 * routes taps on five views to its handler methods. The constructor looks up every view by ID,
 * casts it to the field's type and attaches debouncing click listeners. It keeps its own
 * references to the clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and listener and may run only once.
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

public class QuickSettingActivity_ViewBinding implements Unbinder {
  private QuickSettingActivity target;

  private View ivBackView;
  private View ivPackcsView;
  private View ivRlszView;
  private View ivBatterySettingView;
  private View ivSocszView;

  public QuickSettingActivity_ViewBinding(QuickSettingActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public QuickSettingActivity_ViewBinding(final QuickSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been released,
    // so quick double taps don't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIvBackClicked();
      }
    });
    target.tv_packcs_now = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tv_packcs_now'", TextView.class);
    target.et_packcs_new = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'et_packcs_new'", EditText.class);
    target.tv_rlsz_now = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tv_rlsz_now'", TextView.class);
    target.et_rlsz_new = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'et_rlsz_new'", EditText.class);
    target.rb_sy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rb_sy'", RadioButton.class);
    target.rb_tl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rb_tl'", RadioButton.class);
    target.rb_tsl = Utils.findRequiredViewAsType(source, R.id.rb_tsl, "field 'rb_tsl'", RadioButton.class);
    target.rb_ldr = Utils.findRequiredViewAsType(source, R.id.rb_ldr, "field 'rb_ldr'", RadioButton.class);
    target.ll_rlsz_now = Utils.findRequiredViewAsType(source, R.id.ll_rlsz_now, "field 'll_rlsz_now'", LinearLayout.class);
    target.tv_socsz_now = Utils.findRequiredViewAsType(source, R.id.tv_socsz_now, "field 'tv_socsz_now'", TextView.class);
    target.et_socsz_new = Utils.findRequiredViewAsType(source, R.id.et_socsz_new, "field 'et_socsz_new'", EditText.class);
    // These four views are only clicked, not stored in activity fields, so the only reference to
    // them is the one kept here.
    view = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
    ivPackcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.packcs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rlsz, "method 'rlsz'");
    ivRlszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rlsz();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_battery_setting, "method 'settingBatteryType'");
    ivBatterySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.settingBatteryType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_socsz, "method 'socsz'");
    ivSocszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.socsz();
      }
    });
  }

  @Override
  public void unbind() {
    QuickSettingActivity target = this.target;
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_packcs_now = null;
    target.et_packcs_new = null;
    target.tv_rlsz_now = null;
    target.et_rlsz_new = null;
    target.rb_sy = null;
    target.rb_tl = null;
    target.rb_tsl = null;
    target.rb_ldr = null;
    target.ll_rlsz_now = null;
    target.tv_socsz_now = null;
    target.et_socsz_new = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPackcsView.setOnClickListener(null);
    ivPackcsView = null;
    ivRlszView.setOnClickListener(null);
    ivRlszView = null;
    ivBatterySettingView.setOnClickListener(null);
    ivBatterySettingView = null;
    ivSocszView.setOnClickListener(null);
    ivSocszView = null;
  }
}
