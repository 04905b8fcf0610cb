/*
 * Connects a ParamSettingSGWActivity to its layout. It fills four view fields and sends clicks on
 * the back icon and the iv_socsz icon to onIvBackClicked and socsz through debouncing listeners.
 * Both clicked views are kept so unbind can detach their listeners. unbind then nulls the
 * activity's fields and may run only once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ParamSettingSGWActivity_ViewBinding implements Unbinder {
  private ParamSettingSGWActivity target;

  private View viewIvBack;

  private View viewSocsz;

  public ParamSettingSGWActivity_ViewBinding(ParamSettingSGWActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ParamSettingSGWActivity_ViewBinding(final ParamSettingSGWActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks the type, and the
    // description is used only in failure messages.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
    target.tv_socsz_now = Utils.findRequiredViewAsType(source, R.id.tv_socsz_now, "field 'tv_socsz_now'", TextView.class);
    target.et_socsz_new = Utils.findRequiredViewAsType(source, R.id.et_socsz_new, "field 'et_socsz_new'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_socsz, "field 'iv_socsz' and method 'socsz'");
    target.iv_socsz = Utils.castView(view, R.id.iv_socsz, "field 'iv_socsz'", ImageView.class);
    viewSocsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.socsz();
      }
    });
  }

  @Override
  public void unbind() {
    ParamSettingSGWActivity target = this.target;
    // Throws on a second call instead of touching fields the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_socsz_now = null;
    target.et_socsz_new = null;
    target.iv_socsz = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSocsz.setOnClickListener(null);
    viewSocsz = null;
  }
}
