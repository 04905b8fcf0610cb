/*
 * Binds the back button of SendHistoryActivity to onIvBackClicked, and removes that listener on
 * unbind.
 */
package com.telvirex.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class SendHistoryActivity_ViewBinding implements Unbinder {
  private SendHistoryActivity target;

  private View ivBackView;

  public SendHistoryActivity_ViewBinding(SendHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendHistoryActivity_ViewBinding(final SendHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onIvBackClicked'");
    ivBackView = view;
    // Debounced listener, so rapid repeated taps do not call onIvBackClicked more than once at a
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendHistoryActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
