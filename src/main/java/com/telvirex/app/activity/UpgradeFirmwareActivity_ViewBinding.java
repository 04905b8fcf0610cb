/*
 * Connects an UpgradeFirmwareActivity to the views of its layout and later disconnects it. Either
 * constructor finds every required view id under a root view, casts it and stores it in a field of
 * the activity. It also attaches debounced click listeners that call onIvBackClicked and onHexUp.
 * The two view fields keep the clicked views so unbind can remove their listeners. unbind then
 * clears those fields and every bound activity field, and it can be called only once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class UpgradeFirmwareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is how unbind detects a second
   * call.
   */
  private UpgradeFirmwareActivity target;

  private View view7f090217;

  private View view7f0906bf;

  public UpgradeFirmwareActivity_ViewBinding(UpgradeFirmwareActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeFirmwareActivity_ViewBinding(final UpgradeFirmwareActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception thrown when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090217 = view;
    // A debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls onIvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // Each of these lookups throws if the id is missing or the view is not of the given class, so
    // no field is left null.
    target.tv_gjbbvalue = Utils.findRequiredViewAsType(source, R.id.tv_gjbbvalue, "field 'tv_gjbbvalue'", TextView.class);
    target.tv_snxl_value = Utils.findRequiredViewAsType(source, R.id.tv_snxl_value, "field 'tv_snxl_value'", TextView.class);
    target.tv_cx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tv_cx'", TextView.class);
    target.tv_pp = Utils.findRequiredViewAsType(source, R.id.tv_pp, "field 'tv_pp'", TextView.class);
    target.ll_spinner1 = Utils.findRequiredViewAsType(source, R.id.ll_spinner1, "field 'll_spinner1'", LinearLayout.class);
    target.ll_spinner2 = Utils.findRequiredViewAsType(source, R.id.ll_spinner2, "field 'll_spinner2'", LinearLayout.class);
    target.tv_fwqbb = Utils.findRequiredViewAsType(source, R.id.tv_fwqbb, "field 'tv_fwqbb'", TextView.class);
    target.tv_cxlb = Utils.findRequiredViewAsType(source, R.id.tv_cxlb, "field 'tv_cxlb'", TextView.class);
    target.tv_cxlbt = Utils.findRequiredViewAsType(source, R.id.tv_cxlbt, "field 'tv_cxlbt'", TextView.class);
    target.scan_blue = Utils.findRequiredViewAsType(source, R.id.scan_blue, "field 'scan_blue'", TextView.class);
    target.tv_gjsjtime = Utils.findRequiredViewAsType(source, R.id.tv_gjsjtime, "field 'tv_gjsjtime'", TextView.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.ll_fwqversion = Utils.findRequiredViewAsType(source, R.id.ll_fwqversion, "field 'll_fwqversion'", LinearLayout.class);
    // tv_hexup has no activity field; it is looked up only so it can hold its click listener.
    view = Utils.findRequiredView(source, R.id.tv_hexup, "method 'onHexUp'");
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHexUp();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeFirmwareActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_gjbbvalue = null;
    target.tv_snxl_value = null;
    target.tv_cx = null;
    target.tv_pp = null;
    target.ll_spinner1 = null;
    target.ll_spinner2 = null;
    target.tv_fwqbb = null;
    target.tv_cxlb = null;
    target.tv_cxlbt = null;
    target.scan_blue = null;
    target.tv_gjsjtime = null;
    target.autoCompleteTextView = null;
    target.ll_fwqversion = null;

    // Removing the listeners drops the views' hold on target, which the anonymous listeners
    // capture through the final parameter.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
  }
}
