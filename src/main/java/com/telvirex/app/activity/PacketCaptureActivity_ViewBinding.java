/*
 * Connects a PacketCaptureActivity to its layout. The constructor looks up one EditText field and
 * seven clickable views in the given view tree. Each click is routed to a matching no-argument
 * method on the activity through a debouncing listener. The clicked views are kept in fields only
 * so that unbind can later detach their listeners. Binding needs the layout already in place, and
 * unbind may run once per instance; a second call throws.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class PacketCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PacketCaptureActivity target;

  private View viewIvBack;

  private View viewHistoricalData;

  private View viewOpenDebug;

  private View viewCloseDebug;

  private View viewZuabaoSend;

  private View viewStopSlide;

  private View viewSaveAndShare;

  public PacketCaptureActivity_ViewBinding(PacketCaptureActivity target) {
    // Searches from the window's decor view, so the content view must already be set or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PacketCaptureActivity_ViewBinding(final PacketCaptureActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // view is not an EditText.
    target.ed_zuabao_send = Utils.findRequiredViewAsType(source, R.id.ed_zuabao_send, "field 'ed_zuabao_send'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onIvBackClicked'");
    viewIvBack = view;
    // The debouncing listener drops further clicks on any debouncing listener until clicks are
    // re-enabled on the main thread, so a quick double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.Bt_historical_data, "method 'Bt_historical_data'");
    viewHistoricalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Bt_historical_data();
      }
    });
    view = Utils.findRequiredView(source, R.id.Bt_opendebug, "method 'Bt_opendebug'");
    viewOpenDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Bt_opendebug();
      }
    });
    view = Utils.findRequiredView(source, R.id.Bt_closedebug, "method 'Bt_closedebug'");
    viewCloseDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Bt_closedebug();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuabao_send, "method 'zuabao_send'");
    viewZuabaoSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zuabao_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.Bt_stopSlide, "method 'tv_stopSlide'");
    viewStopSlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_stopSlide();
      }
    });
    view = Utils.findRequiredView(source, R.id.Bt_SaveAndShare, "method 'Bt_SaveAndShare'");
    viewSaveAndShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Bt_SaveAndShare();
      }
    });
  }

  @Override
  public void unbind() {
    PacketCaptureActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail immediately instead of calling
    // methods on views it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_zuabao_send = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewHistoricalData.setOnClickListener(null);
    viewHistoricalData = null;
    viewOpenDebug.setOnClickListener(null);
    viewOpenDebug = null;
    viewCloseDebug.setOnClickListener(null);
    viewCloseDebug = null;
    viewZuabaoSend.setOnClickListener(null);
    viewZuabaoSend = null;
    viewStopSlide.setOnClickListener(null);
    viewStopSlide = null;
    viewSaveAndShare.setOnClickListener(null);
    viewSaveAndShare = null;
  }
}
