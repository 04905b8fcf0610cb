/*
 * Connects InfoActivity's view fields to views in a layout hierarchy and routes three view clicks
 * to activity methods. The two-argument constructor looks up each view by id under the source view
 * and casts it to the field's type. For the three clickable views it also keeps the view
 * privately, so that unbind can later remove their listeners. unbind reverses the work once: it
 * nulls the activity's fields and detaches the listeners.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvirex.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Held only so unbind can remove this view's click listener after the activity's own field is
   * nulled.
   */
  private View ivProductsView;

  private View btBatView;

  private View shareDataTvView;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // The decor view is the search root here, so the activity's content must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.btState = Utils.findRequiredViewAsType(source, R.id.btstate, "field 'btState'", TextView.class);
    // The description string goes into the error message if the id is missing; this view doubles
    // as field and click source.
    view = Utils.findRequiredView(source, R.id.ivProducts, "field 'ivProducts' and method 'onIvProductsClicked'");
    target.ivProducts = Utils.castView(view, R.id.ivProducts, "field 'ivProducts'", TextView.class);
    ivProductsView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvProductsClicked();
      }
    });
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btBat, "field 'btBat' and method 'onBtBatClicked'");
    target.btBat = Utils.castView(view, R.id.btBat, "field 'btBat'", ImageView.class);
    btBatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtBatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_data_tv, "field 'share_data_tv' and method 'onShareClicked'");
    // castView checks the found view against ImageView and throws if the layout holds another type
    // under this id.
    target.share_data_tv = Utils.castView(view, R.id.share_data_tv, "field 'share_data_tv'", ImageView.class);
    shareDataTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    target.ivGuideBlue = Utils.findRequiredViewAsType(source, R.id.ivGuideBlue, "field 'ivGuideBlue'", TextView.class);
    target.ivGuideBat = Utils.findRequiredViewAsType(source, R.id.ivGuideBat, "field 'ivGuideBat'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvBatteryInfo = Utils.findRequiredViewAsType(source, R.id.tvBatteryInfo, "field 'tvBatteryInfo'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // The target is cleared below, so a second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btState = null;
    target.ivProducts = null;
    target.ivWifi = null;
    target.btBat = null;
    target.share_data_tv = null;
    target.ivGuideBlue = null;
    target.ivGuideBat = null;
    target.tvProductName = null;
    target.tvBatteryInfo = null;
    target.viewPager = null;
    target.bottomNavigationView = null;

    // These detach calls go through the retained views, because the activity's fields pointing at
    // them were nulled just above.
    ivProductsView.setOnClickListener(null);
    ivProductsView = null;
    btBatView.setOnClickListener(null);
    btBatView = null;
    shareDataTvView.setOnClickListener(null);
    shareDataTvView = null;
  }
}
