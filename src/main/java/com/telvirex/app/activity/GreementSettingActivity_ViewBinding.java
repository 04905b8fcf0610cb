/*
 * Connects GreementSettingActivity to its layout: ivBack is stored in its field and its clicks
 * call onIvBackClicked, the two version TextViews are looked up and cast, and bt_sz clicks call
 * protoconfigSetting. Both click listeners are debouncing. unbind nulls the three view fields and
 * detaches both listeners; ivBackView and btSzView are kept only so unbind can reach the views.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class GreementSettingActivity_ViewBinding implements Unbinder {
  private GreementSettingActivity target;

  private View ivBackView;

  private View btSzView;

  public GreementSettingActivity_ViewBinding(GreementSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GreementSettingActivity_ViewBinding(final GreementSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    // castView throws, naming the field, if the view with id ivBack is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tv_gjbbvalue = Utils.findRequiredViewAsType(source, R.id.tv_gjbbvalue, "field 'tv_gjbbvalue'", TextView.class);
    target.tx_yjbb_value = Utils.findRequiredViewAsType(source, R.id.tx_yjbb_value, "field 'tx_yjbb_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sz, "method 'protoconfigSetting'");
    btSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protoconfigSetting();
      }
    });
  }

  @Override
  public void unbind() {
    GreementSettingActivity target = this.target;
    // A second unbind throws instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_gjbbvalue = null;
    target.tx_yjbb_value = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSzView.setOnClickListener(null);
    btSzView = null;
  }
}
