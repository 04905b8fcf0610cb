/*
 * Binds the views of a battery detail layout into the fields of a BatteryDetailActivity_new
 * instance and links its back image to onIvBackClicked. The two-argument constructor does every
 * lookup against a given root view, while the one-argument form uses the activity's window decor
 * view as that root. unbind reverses the work by nulling each bound field and detaching the click
 * listener, and it may run only once per binding.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telvirex.R;

public class BatteryDetailActivity_new_ViewBinding implements Unbinder {
  private BatteryDetailActivity_new target;

  private View ivBackView;

  public BatteryDetailActivity_new_ViewBinding(BatteryDetailActivity_new target) {
    // The decor view is searched as the root, so the activity's content layout must already be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryDetailActivity_new_ViewBinding(final BatteryDetailActivity_new target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The view is kept here so unbind can detach its listener after the target fields have been
    // cleared.
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls onIvBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tv_yjky = Utils.findRequiredViewAsType(source, R.id.tv_yjky, "field 'tv_yjky'", TextView.class);
    target.tv_gd_yjky = Utils.findRequiredViewAsType(source, R.id.tv_gd_yjky, "field 'tv_gd_yjky'", TextView.class);
    target.tv_gd_sjgl = Utils.findRequiredViewAsType(source, R.id.tv_gd_sjgl, "field 'tv_gd_sjgl'", TextView.class);
    target.tv_gd_dcjk = Utils.findRequiredViewAsType(source, R.id.tv_gd_dcjk, "field 'tv_gd_dcjk'", TextView.class);
    target.tv_gd_xtyxsj = Utils.findRequiredViewAsType(source, R.id.tv_gd_xtyxsj, "field 'tv_gd_xtyxsj'", TextView.class);
    target.mLineChargeChart = Utils.findRequiredViewAsType(source, R.id.mLineChargeChar, "field 'mLineChargeChart'", LineChart.class);
    target.tvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tvPowerTitle, "field 'tvPowerTitle'", TextView.class);
    target.mLinePowerChart = Utils.findRequiredViewAsType(source, R.id.mLinePowerChar, "field 'mLinePowerChart'", LineChart.class);
    target.tv_gd_xhcs = Utils.findRequiredViewAsType(source, R.id.tv_gd_xhcs, "field 'tv_gd_xhcs'", TextView.class);
    target.tv_gd_xxcs = Utils.findRequiredViewAsType(source, R.id.tv_gd_xxcs, "field 'tv_gd_xxcs'", TextView.class);
    target.tv_scpc_value = Utils.findRequiredViewAsType(source, R.id.tv_scpc_value, "field 'tv_scpc_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BatteryDetailActivity_new target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_yjky = null;
    target.tv_gd_yjky = null;
    target.tv_gd_sjgl = null;
    target.tv_gd_dcjk = null;
    target.tv_gd_xtyxsj = null;
    target.mLineChargeChart = null;
    target.tvPowerTitle = null;
    target.mLinePowerChart = null;
    target.tv_gd_xhcs = null;
    target.tv_gd_xxcs = null;
    target.tv_scpc_value = null;

    // Removing the listener drops the anonymous class's reference to the activity held by this
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
