/*
 * ButterKnife binding for MqttMasterActivity. The constructors look up views under source, which
 * defaults to the window's decor view. They assign the ed_blemac field and attach debounced click
 * listeners that call onIvBackClicked and connectmqtt. unbind undoes all of this and may run only
 * once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class MqttMasterActivity_ViewBinding implements Unbinder {
  private MqttMasterActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View view2131296791;

  private View view2131297882;

  public MqttMasterActivity_ViewBinding(MqttMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MqttMasterActivity_ViewBinding(final MqttMasterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ed_blemac, "field 'ed_blemac'");
    target.ed_blemac = Utils.castView(view, R.id.ed_blemac, "field 'ed_blemac'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onIvBackClicked'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connendblemac, "method 'connectmqtt'");
    view2131297882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because connectmqtt takes a View parameter.
        target.connectmqtt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MqttMasterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_blemac = null;

    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
  }
}
