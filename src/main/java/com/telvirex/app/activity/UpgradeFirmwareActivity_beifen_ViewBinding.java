/*
 * Uses the same binding scheme as UpgradeFirmwareActivity_ViewBinding, applied to
 * UpgradeFirmwareActivity_beifen with a smaller set of fields. It binds ivBack plus eight text and
 * layout views, and the same two click handlers on ivBack and tv_hexup. Construction binds
 * everything under the root view, and unbind reverses it once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class UpgradeFirmwareActivity_beifen_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes any later unbind throw.
   */
  private UpgradeFirmwareActivity_beifen target;

  private View view7f090217;

  private View view7f0906bf;

  public UpgradeFirmwareActivity_beifen_ViewBinding(UpgradeFirmwareActivity_beifen target) {
    // The decor view is a valid root only once the activity's content view is in place; otherwise
    // the missing ids throw.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeFirmwareActivity_beifen_ViewBinding(final UpgradeFirmwareActivity_beifen target,
      View source) {
    this.target = target;

    View view;
    // ivBack is both stored and given a click listener, so its view is also kept in view7f090217
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090217 = view;
    // Debounced, so clicks arriving before the listener re-enables itself are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tv_gjbbvalue = Utils.findRequiredViewAsType(source, R.id.tv_gjbbvalue, "field 'tv_gjbbvalue'", TextView.class);
    target.tv_snxl_value = Utils.findRequiredViewAsType(source, R.id.tv_snxl_value, "field 'tv_snxl_value'", TextView.class);
    target.tv_cx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tv_cx'", TextView.class);
    target.tv_pp = Utils.findRequiredViewAsType(source, R.id.tv_pp, "field 'tv_pp'", TextView.class);
    target.ll_spinner1 = Utils.findRequiredViewAsType(source, R.id.ll_spinner1, "field 'll_spinner1'", LinearLayout.class);
    target.ll_spinner2 = Utils.findRequiredViewAsType(source, R.id.ll_spinner2, "field 'll_spinner2'", LinearLayout.class);
    target.tv_fwqbb = Utils.findRequiredViewAsType(source, R.id.tv_fwqbb, "field 'tv_fwqbb'", TextView.class);
    // A view that is missing from the layout or is of another type throws here instead of leaving
    // the field null.
    target.ll_fwqversion = Utils.findRequiredViewAsType(source, R.id.ll_fwqversion, "field 'll_fwqversion'", LinearLayout.class);
    // tv_hexup gets a listener but no field, so view7f0906bf is its only reference for unbind.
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
    UpgradeFirmwareActivity_beifen target = this.target;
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
    target.ll_fwqversion = null;

    // Detaching the listeners lets the views stop referencing target through the captured final
    // parameter.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
  }
}
