/*
 * Connects the battery detail screen's layout to the activity's fields and one click handler, and
 * later undoes that connection. The constructor looks up each view by id under a root view, casts
 * it to the declared type and stores it in the matching activity field. It also wraps a debouncing
 * listener around one title view so taps reach the activity's handler. unbind may run only once
 * after construction; it nulls every field it filled and detaches the listener, so the activity
 * stops holding views once its screen is gone.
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

/**
 * Implements ButterKnife's Unbinder so the owner can release these bindings through that interface
 * without knowing the concrete class.
 */
public class BatteryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared and
   * makes a second unbind fail.
   */
  private BatteryDetailActivity target;

  /**
   * Kept so unbind can remove the click listener attached below, since the activity has no field
   * for this view.
   */
  private View tvDcxxTitleView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree; the content view must already be set when this runs, or the required lookups fail.
   */
  public BatteryDetailActivity_ViewBinding(BatteryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with a message that includes the quoted field or method
   * description, when the id is missing from the tree or the view has another type. A layout
   * change that drops or retypes any of these ids therefore stops construction instead of leaving
   * a null field behind.
   */
  public BatteryDetailActivity_ViewBinding(final BatteryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tvUserTime, "field 'tvUserTime'", TextView.class);
    target.tvShareData = Utils.findRequiredViewAsType(source, R.id.share_data_tv, "field 'tvShareData'", TextView.class);
    target.tvBatteryError = Utils.findRequiredViewAsType(source, R.id.tvBatteryError, "field 'tvBatteryError'", TextView.class);
    target.ivBatteryAlert = Utils.findRequiredViewAsType(source, R.id.ivBatteryAlert, "field 'ivBatteryAlert'", ImageView.class);
    target.tvBatteryHour = Utils.findRequiredViewAsType(source, R.id.tvBatteryHour, "field 'tvBatteryHour'", TextView.class);
    target.tvBatteryPower = Utils.findRequiredViewAsType(source, R.id.tvBatteryPower, "field 'tvBatteryPower'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The layout ids of both charts differ from their field names (the id lacks the final t), so a
    // rename on either side must keep this pairing matched.
    target.mLineChargeChart = Utils.findRequiredViewAsType(source, R.id.mLineChargeChar, "field 'mLineChargeChart'", LineChart.class);
    target.tvPowerTitle = Utils.findRequiredViewAsType(source, R.id.tvPowerTitle, "field 'tvPowerTitle'", TextView.class);
    target.mLinePowerChart = Utils.findRequiredViewAsType(source, R.id.mLinePowerChar, "field 'mLinePowerChart'", LineChart.class);
    target.tvBatteryStatusResult1 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult1, "field 'tvBatteryStatusResult1'", TextView.class);
    target.tvBatteryStatusResult2 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult2, "field 'tvBatteryStatusResult2'", TextView.class);
    target.tvBatteryStatusResult3 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult3, "field 'tvBatteryStatusResult3'", TextView.class);
    target.tvBatteryStatusResult4 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult4, "field 'tvBatteryStatusResult4'", TextView.class);
    target.tvBatteryStatusResult5 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult5, "field 'tvBatteryStatusResult5'", TextView.class);
    target.tvBatteryStatusResult6 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult6, "field 'tvBatteryStatusResult6'", TextView.class);
    target.tvBatteryStatusResult7 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult7, "field 'tvBatteryStatusResult7'", TextView.class);
    target.tvBatteryStatusResult8 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult8, "field 'tvBatteryStatusResult8'", TextView.class);
    target.tvBatteryStatusResult9 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult9, "field 'tvBatteryStatusResult9'", TextView.class);
    target.tvsn = Utils.findRequiredViewAsType(source, R.id.tvsn, "field 'tvsn'", TextView.class);
    target.tvCpxh = Utils.findRequiredViewAsType(source, R.id.tvCpxh, "field 'tvCpxh'", TextView.class);
    target.tvScrq = Utils.findRequiredViewAsType(source, R.id.tvScrq, "field 'tvScrq'", TextView.class);
    target.tvTxdz = Utils.findRequiredViewAsType(source, R.id.tvTxdz, "field 'tvTxdz'", TextView.class);
    target.tvRjbb = Utils.findRequiredViewAsType(source, R.id.tvRjbb, "field 'tvRjbb'", TextView.class);
    target.tvYjbb = Utils.findRequiredViewAsType(source, R.id.tvYjbb, "field 'tvYjbb'", TextView.class);
    target.tvBootbb = Utils.findRequiredViewAsType(source, R.id.tvBootbb, "field 'tvBootbb'", TextView.class);
    target.tvBtl = Utils.findRequiredViewAsType(source, R.id.tvBtl, "field 'tvBtl'", TextView.class);
    target.tvCanbtl = Utils.findRequiredViewAsType(source, R.id.tvCanbtl, "field 'tvCanbtl'", TextView.class);
    target.tvTxhx = Utils.findRequiredViewAsType(source, R.id.tvTxhx, "field 'tvTxhx'", TextView.class);
    target.tvcdjrflag = Utils.findRequiredViewAsType(source, R.id.tvcdjrflag, "field 'tvcdjrflag'", TextView.class);
    target.tvAjhx = Utils.findRequiredViewAsType(source, R.id.tvAjhx, "field 'tvAjhx'", TextView.class);
    target.tvDtqy = Utils.findRequiredViewAsType(source, R.id.tvDtqy, "field 'tvDtqy'", TextView.class);
    target.tvDtgy = Utils.findRequiredViewAsType(source, R.id.tvDtgy, "field 'tvDtgy'", TextView.class);
    target.tvCdgl = Utils.findRequiredViewAsType(source, R.id.tvCdgl, "field 'tvCdgl'", TextView.class);
    target.tvFdgl = Utils.findRequiredViewAsType(source, R.id.tvFdgl, "field 'tvFdgl'", TextView.class);
    target.tvDwgj = Utils.findRequiredViewAsType(source, R.id.tvDwgj, "field 'tvDwgj'", TextView.class);
    target.tvGwgj = Utils.findRequiredViewAsType(source, R.id.tvGwgj, "field 'tvGwgj'", TextView.class);
    target.tvDlbh = Utils.findRequiredViewAsType(source, R.id.tvDlbh, "field 'tvDlbh'", TextView.class);
    target.tvGdydj = Utils.findRequiredViewAsType(source, R.id.tvGdydj, "field 'tvGdydj'", TextView.class);
    target.tvXmsj = Utils.findRequiredViewAsType(source, R.id.tvXmsj, "field 'tvXmsj'", TextView.class);
    target.tvJzxl = Utils.findRequiredViewAsType(source, R.id.tvJzxl, "field 'tvJzxl'", TextView.class);
    target.tvconfiglocking = Utils.findRequiredViewAsType(source, R.id.tvconfiglocking, "field 'tvconfiglocking'", TextView.class);
    target.tv485proto = Utils.findRequiredViewAsType(source, R.id.tv485proto, "field 'tv485proto'", TextView.class);
    target.tvcanproto = Utils.findRequiredViewAsType(source, R.id.tvcanproto, "field 'tvcanproto'", TextView.class);
    target.tvprotoconfi = Utils.findRequiredViewAsType(source, R.id.tvprotoconfi, "field 'tvprotoconfi'", TextView.class);
    target.dlpy = Utils.findRequiredViewAsType(source, R.id.dlpy, "field 'dlpy'", TextView.class);
    target.dyjzxl = Utils.findRequiredViewAsType(source, R.id.dyjzxl, "field 'dyjzxl'", TextView.class);
    target.dypy = Utils.findRequiredViewAsType(source, R.id.dypy, "field 'dypy'", TextView.class);
    target.tv_jrzt = Utils.findRequiredViewAsType(source, R.id.tv_jrzt, "field 'tv_jrzt'", TextView.class);
    // Uses the untyped lookup because this view only needs a click handler, not a typed field.
    view = Utils.findRequiredView(source, R.id.tv_dcxx_title, "method 'tv_dcxx_titleClick'");
    tvDcxxTitleView = view;
    // ButterKnife's debouncing listener drops further clicks until the current dispatch has
    // finished, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dcxx_titleClick();
      }
    });
  }

  @Override
  public void unbind() {
    BatteryDetailActivity target = this.target;
    // A second call, or a call after the target was cleared, throws instead of quietly touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so this binding also drops its own reference to the
    // activity.
    this.target = null;

    // Resets every field the constructor set; any field added there must also be cleared here, or
    // the activity keeps that view alive after unbinding.
    target.ivBack = null;
    target.tvUserTime = null;
    target.tvShareData = null;
    target.tvBatteryError = null;
    target.ivBatteryAlert = null;
    target.tvBatteryHour = null;
    target.tvBatteryPower = null;
    target.tvTitle = null;
    target.mLineChargeChart = null;
    target.tvPowerTitle = null;
    target.mLinePowerChart = null;
    target.tvBatteryStatusResult1 = null;
    target.tvBatteryStatusResult2 = null;
    target.tvBatteryStatusResult3 = null;
    target.tvBatteryStatusResult4 = null;
    target.tvBatteryStatusResult5 = null;
    target.tvBatteryStatusResult6 = null;
    target.tvBatteryStatusResult7 = null;
    target.tvBatteryStatusResult8 = null;
    target.tvBatteryStatusResult9 = null;
    target.tvsn = null;
    target.tvCpxh = null;
    target.tvScrq = null;
    target.tvTxdz = null;
    target.tvRjbb = null;
    target.tvYjbb = null;
    target.tvBootbb = null;
    target.tvBtl = null;
    target.tvCanbtl = null;
    target.tvTxhx = null;
    target.tvcdjrflag = null;
    target.tvAjhx = null;
    target.tvDtqy = null;
    target.tvDtgy = null;
    target.tvCdgl = null;
    target.tvFdgl = null;
    target.tvDwgj = null;
    target.tvGwgj = null;
    target.tvDlbh = null;
    target.tvGdydj = null;
    target.tvXmsj = null;
    target.tvJzxl = null;
    target.tvconfiglocking = null;
    target.tv485proto = null;
    target.tvcanproto = null;
    target.tvprotoconfi = null;
    target.dlpy = null;
    target.dyjzxl = null;
    target.dypy = null;
    target.tv_jrzt = null;

    // Removing the listener breaks the path from the view through the anonymous listener back to
    // the activity.
    tvDcxxTitleView.setOnClickListener(null);
    tvDcxxTitleView = null;
  }
}
