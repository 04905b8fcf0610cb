/*
 * Connects GenerateCodeActivity's ivBack view to its onIvBackClicked handler through a debouncing
 * click listener, and removes that listener again in unbind.
 */
package com.telvirex.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class GenerateCodeActivity_ViewBinding implements Unbinder {
  private GenerateCodeActivity target;

  private View ivBackView;

  public GenerateCodeActivity_ViewBinding(GenerateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerateCodeActivity_ViewBinding(final GenerateCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no ivBack, so a missing view fails at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onIvBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GenerateCodeActivity target = this.target;
    // A second unbind throws instead of quietly detaching the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
