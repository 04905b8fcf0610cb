/*
 * Connects a ParamSettingActivity_new to its layout. Some views are bound both to an activity
 * field and to a click method, some only to a field, and some only to a click method. Every click
 * goes through a debouncing listener that calls one no-argument method on the activity. Views that
 * received a listener are remembered in the view* fields. unbind uses those fields to remove the
 * listeners and also nulls the activity's bound fields. The layout must already be inflated when
 * the constructor runs, and unbind can run only once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ParamSettingActivity_new_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so that a second unbind throws.
   */
  private ParamSettingActivity_new target;

  /**
   * Each view* field holds a clicked view only so unbind can clear its listener. Views bound
   * solely to fields, such as tv_snmacrq and the iv_ icons, have no entry here.
   */
  private View viewIvBack;

  private View viewCommonSet;

  private View viewQuickSet;

  private View viewHighorderSet;

  private View viewManufacturerMode;

  private View viewProtocolSetup;

  private View viewFactoryModel;

  private View viewParmioSet;

  private View viewElfMode;

  private View viewChgOff;

  private View viewDischgOff;

  private View viewChgOn;

  private View viewDischgOn;

  private View viewEquilibriumOn;

  private View viewDeviceRestart;

  private View viewIncreaseCurrent;

  public ParamSettingActivity_new_ViewBinding(ParamSettingActivity_new target) {
    // Uses the window's decor view as the search root, so binding before the content view is set
    // makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ParamSettingActivity_new_ViewBinding(final ParamSettingActivity_new target,
      View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, one lookup serves both uses.
    // findRequiredView fetches the plain View for the listener, and castView checks its type and
    // casts it for the field. The description names both uses so that a failure message identifies
    // them.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debouncing ignores repeat clicks until clicks are re-enabled on the main thread, so a fast
    // double tap opens the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
    // A display-only view gets a single typed lookup and no listener; a wrong widget type throws
    // here.
    target.tv_snmacrq = Utils.findRequiredViewAsType(source, R.id.tv_snmacrq, "field 'tv_snmacrq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_set, "field 'tv_common_set' and method 'go_CommonSet'");
    target.tv_common_set = Utils.castView(view, R.id.tv_common_set, "field 'tv_common_set'", TextView.class);
    viewCommonSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_CommonSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_set, "field 'tv_quick_set' and method 'gotv_Quick_sett'");
    target.tv_quick_set = Utils.castView(view, R.id.tv_quick_set, "field 'tv_quick_set'", TextView.class);
    viewQuickSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotv_Quick_sett();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_highorder_set, "field 'tv_highorder_set' and method 'go_HighordeSet'");
    target.tv_highorder_set = Utils.castView(view, R.id.tv_highorder_set, "field 'tv_highorder_set'", TextView.class);
    viewHighorderSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_HighordeSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manufacturer_mode, "field 'tv_manufacturer_mode' and method 'go_ManufacturerMode'");
    target.tv_manufacturer_mode = Utils.castView(view, R.id.tv_manufacturer_mode, "field 'tv_manufacturer_mode'", TextView.class);
    viewManufacturerMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_ManufacturerMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_setup, "field 'tv_protocol_setup' and method 'go_ProtocolSet'");
    target.tv_protocol_setup = Utils.castView(view, R.id.tv_protocol_setup, "field 'tv_protocol_setup'", TextView.class);
    viewProtocolSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_ProtocolSet();
      }
    });
    // The four icon fields get no click handler from this binding, so taps on them reach no
    // activity method through it.
    target.iv_common_set = Utils.findRequiredViewAsType(source, R.id.iv_common_set, "field 'iv_common_set'", ImageView.class);
    target.iv_quick_set = Utils.findRequiredViewAsType(source, R.id.iv_quick_set, "field 'iv_quick_set'", ImageView.class);
    target.iv_highorder_set = Utils.findRequiredViewAsType(source, R.id.iv_highorder_set, "field 'iv_highorder_set'", ImageView.class);
    target.iv_protocol_setup = Utils.findRequiredViewAsType(source, R.id.iv_protocol_setup, "field 'iv_protocol_setup'", ImageView.class);
    // From here on the views are click sources only. The activity receives no field for them, and
    // the binding consists of the lookup plus the listener.
    view = Utils.findRequiredView(source, R.id.tv_factory_model, "method 'go_FactorySet'");
    viewFactoryModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_FactorySet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parmio_set, "method 'go_parmio_set'");
    viewParmioSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_parmio_set();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elf_mode, "method 'go_ElfSet'");
    viewElfMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go_ElfSet();
      }
    });
    // Each of these buttons forwards to its own activity method. The description string repeats
    // that method's name only for the error message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.bt_chgoff, "method 'cddk'");
    viewChgOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dischgoff, "method 'fddk'");
    viewDischgOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chgon, "method 'cdxh'");
    viewChgOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dischgon, "method 'fdxh'");
    viewDischgOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_equilibriumon, "method 'li_start_equilibrium'");
    viewEquilibriumOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.li_start_equilibrium();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_device_restart, "method 'sbcq'");
    viewDeviceRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sbcq();
      }
    });
    // Last binding in the constructor. If any earlier required lookup throws, the listeners set
    // before it stay attached, because this object is never returned and unbind can't be called on
    // it.
    view = Utils.findRequiredView(source, R.id.bt_increase_current, "method 'onTvGltsClicked'");
    viewIncreaseCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvGltsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ParamSettingActivity_new target = this.target;
    // Fails fast on a second call instead of dereferencing the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later use of these fields inside the activity throws
    // NullPointerException instead of touching views that no longer belong to a live screen.
    target.ivBack = null;
    target.tv_snmacrq = null;
    target.tv_common_set = null;
    target.tv_quick_set = null;
    target.tv_highorder_set = null;
    target.tv_manufacturer_mode = null;
    target.tv_protocol_setup = null;
    target.iv_common_set = null;
    target.iv_quick_set = null;
    target.iv_highorder_set = null;
    target.iv_protocol_setup = null;

    // Detaching each listener releases the anonymous class that references the activity. Nulling
    // the field then lets this binding drop the view as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCommonSet.setOnClickListener(null);
    viewCommonSet = null;
    viewQuickSet.setOnClickListener(null);
    viewQuickSet = null;
    viewHighorderSet.setOnClickListener(null);
    viewHighorderSet = null;
    viewManufacturerMode.setOnClickListener(null);
    viewManufacturerMode = null;
    viewProtocolSetup.setOnClickListener(null);
    viewProtocolSetup = null;
    viewFactoryModel.setOnClickListener(null);
    viewFactoryModel = null;
    viewParmioSet.setOnClickListener(null);
    viewParmioSet = null;
    viewElfMode.setOnClickListener(null);
    viewElfMode = null;
    viewChgOff.setOnClickListener(null);
    viewChgOff = null;
    viewDischgOff.setOnClickListener(null);
    viewDischgOff = null;
    viewChgOn.setOnClickListener(null);
    viewChgOn = null;
    viewDischgOn.setOnClickListener(null);
    viewDischgOn = null;
    viewEquilibriumOn.setOnClickListener(null);
    viewEquilibriumOn = null;
    viewDeviceRestart.setOnClickListener(null);
    viewDeviceRestart = null;
    viewIncreaseCurrent.setOnClickListener(null);
    viewIncreaseCurrent = null;
  }
}
