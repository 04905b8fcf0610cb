/*
 * Wires ServiceFragment's views to its click handlers. Seven icon images and three text views are
 * stored in fragment fields and given listeners. Seven further text views only receive listeners
 * and are kept here solely so unbind can detach them. Each lookup uses findRequiredView, so a
 * layout missing any of the seventeen ids fails at bind time with a message built from the
 * description string. unbind may run once; it nulls the ten fragment fields and clears every
 * listener.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value marks the bindings as already released.
   */
  private ServiceFragment target;

  /**
   * Each ClickView field keeps a view whose listener was set, so unbind can remove it even for
   * views with no fragment field.
   */
  private View ivIcon1ClickView;

  private View ivIcon2ClickView;

  private View ivIcon3ClickView;

  private View ivIcon4ClickView;

  private View ivIcon5ClickView;

  private View ivIcon6ClickView;

  private View ivIcon7ClickView;

  private View rzfxClickView;

  private View cjmsClickView;

  private View gltsClickView;

  private View czzlClickView;

  private View csszClickView;

  private View aqcdClickView;

  private View znfwClickView;

  private View dcbClickView;

  private View sqsbClickView;

  private View dchsClickView;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    // A shared holder for each lookup; every view is copied into its ClickView field before the
    // next lookup replaces it.
    View view;
    // castView checks that the found view is an ImageView and fails with the given description if
    // it is not.
    view = Utils.findRequiredView(source, R.id.ivIcon1, "field 'ivIcon1' and method 'onIvIcon1Clicked'");
    target.ivIcon1 = Utils.castView(view, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    ivIcon1ClickView = view;
    // The listener calls the handler through the final constructor parameter, not this.target, so
    // it keeps reaching the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon2, "field 'ivIcon2' and method 'onIvIcon2Clicked'");
    target.ivIcon2 = Utils.castView(view, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
    ivIcon2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon3, "field 'ivIcon3' and method 'onIvIcon3Clicked'");
    target.ivIcon3 = Utils.castView(view, R.id.ivIcon3, "field 'ivIcon3'", ImageView.class);
    ivIcon3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon4, "field 'ivIcon4' and method 'onIvIcon4Clicked'");
    target.ivIcon4 = Utils.castView(view, R.id.ivIcon4, "field 'ivIcon4'", ImageView.class);
    ivIcon4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon5, "field 'ivIcon5' and method 'onIvIcon5Clicked'");
    target.ivIcon5 = Utils.castView(view, R.id.ivIcon5, "field 'ivIcon5'", ImageView.class);
    ivIcon5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon6, "field 'ivIcon6' and method 'onIvIcon6Clicked'");
    target.ivIcon6 = Utils.castView(view, R.id.ivIcon6, "field 'ivIcon6'", ImageView.class);
    ivIcon6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIcon7, "field 'ivIcon7' and method 'onIvIcon7Clicked'");
    target.ivIcon7 = Utils.castView(view, R.id.ivIcon7, "field 'ivIcon7'", ImageView.class);
    ivIcon7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvIcon7Clicked();
      }
    });
    // Clicks on tv_rzfx go to onTvGzsbClicked, whose name does not follow the field name, so that
    // is the method to look for when changing this view's behaviour.
    view = Utils.findRequiredView(source, R.id.tv_rzfx, "field 'rzfx' and method 'onTvGzsbClicked'");
    target.rzfx = Utils.castView(view, R.id.tv_rzfx, "field 'rzfx'", TextView.class);
    rzfxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGzsbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cjms, "field 'cjms' and method 'onTvCjmsClicked'");
    target.cjms = Utils.castView(view, R.id.tv_cjms, "field 'cjms'", TextView.class);
    cjmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCjmsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_glts, "field 'glts' and method 'onTvGltsClicked'");
    target.glts = Utils.castView(view, R.id.tv_glts, "field 'glts'", TextView.class);
    gltsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGltsClicked();
      }
    });
    // From here on the views have no field in the fragment; only the listener is bound, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_czzl, "method 'onTvCzzlClicked'");
    czzlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCzzlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cssz, "method 'onTvCsszClicked'");
    csszClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCsszClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aqcd, "method 'onTvAqcdClicked'");
    aqcdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAqcdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_znfw, "method 'onTvZnfwClicked'");
    znfwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvZnfwClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dcb, "method 'onTvDcbClicked'");
    dcbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDcbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sqsb, "method 'onTvSqsbClicked'");
    sqsbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSqsbClicked();
      }
    });
    // tv_dchs is the last binding; a new view added here also needs its own ClickView field and a
    // matching release in unbind.
    view = Utils.findRequiredView(source, R.id.tv_dchs, "method 'onTvDchsClicked'");
    dchsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDchsClicked();
      }
    });
  }

  /**
   * Releases the bindings in two steps, fragment view fields first and then listeners; after this,
   * clicks on these views no longer reach the fragment.
   */
  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten views with fragment fields are nulled here; the seven listener-only views have
    // nothing to clear on the fragment.
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.ivIcon4 = null;
    target.ivIcon5 = null;
    target.ivIcon6 = null;
    target.ivIcon7 = null;
    target.rzfx = null;
    target.cjms = null;
    target.glts = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captured
    // the fragment; nulling the ClickView field then drops this object's reference to the view.
    ivIcon1ClickView.setOnClickListener(null);
    ivIcon1ClickView = null;
    ivIcon2ClickView.setOnClickListener(null);
    ivIcon2ClickView = null;
    ivIcon3ClickView.setOnClickListener(null);
    ivIcon3ClickView = null;
    ivIcon4ClickView.setOnClickListener(null);
    ivIcon4ClickView = null;
    ivIcon5ClickView.setOnClickListener(null);
    ivIcon5ClickView = null;
    ivIcon6ClickView.setOnClickListener(null);
    ivIcon6ClickView = null;
    ivIcon7ClickView.setOnClickListener(null);
    ivIcon7ClickView = null;
    rzfxClickView.setOnClickListener(null);
    rzfxClickView = null;
    cjmsClickView.setOnClickListener(null);
    cjmsClickView = null;
    gltsClickView.setOnClickListener(null);
    gltsClickView = null;
    czzlClickView.setOnClickListener(null);
    czzlClickView = null;
    csszClickView.setOnClickListener(null);
    csszClickView = null;
    aqcdClickView.setOnClickListener(null);
    aqcdClickView = null;
    znfwClickView.setOnClickListener(null);
    znfwClickView = null;
    dcbClickView.setOnClickListener(null);
    dcbClickView = null;
    sqsbClickView.setOnClickListener(null);
    sqsbClickView = null;
    dchsClickView.setOnClickListener(null);
    dchsClickView = null;
  }
}
