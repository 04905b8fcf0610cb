/*
 * Connects CurrentCalPopup's one TextView field to its view and clears it on unbind; a second
 * unbind throws.
 */
package com.telvirex.app.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvirex.R;

public class CurrentCalPopup_ViewBinding implements Unbinder {
  private CurrentCalPopup target;

  public CurrentCalPopup_ViewBinding(CurrentCalPopup target) {
    // The popup is both target and search root, so CurrentCalPopup must itself be a View holding
    // tv_slope_now.
    this(target, target);
  }

  public CurrentCalPopup_ViewBinding(CurrentCalPopup target, View source) {
    this.target = target;

    target.tvSlopeNow = Utils.findRequiredViewAsType(source, R.id.tv_slope_now, "field 'tvSlopeNow'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentCalPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSlopeNow = null;
  }
}
