/*
 * Connects PermissionApplyActivity to its layout: the constructor finds each required view in the
 * source view, assigns the back image and the five text views to the activity's fields, and
 * attaches click listeners that call onIvBackClicked, connect and connect2. The clicked views are
 * kept in fields so unbind can detach their listeners and then null them along with the activity's
 * view fields.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class PermissionApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PermissionApplyActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View view7f090217;

  private View view7f090103;

  private View view7f090104;

  public PermissionApplyActivity_ViewBinding(PermissionApplyActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionApplyActivity_ViewBinding(final PermissionApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090217 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tv_yun_snxl = Utils.findRequiredViewAsType(source, R.id.tv_yun_snxl, "field 'tv_yun_snxl'", TextView.class);
    target.tv_yun_ljzt = Utils.findRequiredViewAsType(source, R.id.tv_yun_ljzt, "field 'tv_yun_ljzt'", TextView.class);
    target.tv_yun_name = Utils.findRequiredViewAsType(source, R.id.tv_yun_name, "field 'tv_yun_name'", TextView.class);
    target.tv_yun_ssl = Utils.findRequiredViewAsType(source, R.id.tv_yun_ssl, "field 'tv_yun_ssl'", TextView.class);
    target.tv_qxzt = Utils.findRequiredViewAsType(source, R.id.tv_qxzt, "field 'tv_qxzt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_yun_connect, "method 'connect'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yun_connect2, "method 'connect2'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect2();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionApplyActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_yun_snxl = null;
    target.tv_yun_ljzt = null;
    target.tv_yun_name = null;
    target.tv_yun_ssl = null;
    target.tv_qxzt = null;

    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
