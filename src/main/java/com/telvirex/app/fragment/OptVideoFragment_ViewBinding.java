/*
 * Connects OptVideoFragment's three view fields to views in the inflated layout and routes taps on
 * the play container to onIvPlayClicked; unbind undoes this and may run only once.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class OptVideoFragment_ViewBinding implements Unbinder {
  private OptVideoFragment target;

  private View ivPlayClickView;

  public OptVideoFragment_ViewBinding(final OptVideoFragment target, View source) {
    this.target = target;

    View view;
    target.ivTopVideo = Utils.findRequiredViewAsType(source, R.id.ivTopVideo, "field 'ivTopVideo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The play view is looked up once, used for both the field and the listener, and kept in
    // ivPlayClickView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onIvPlayClicked'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", RelativeLayout.class);
    ivPlayClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPlayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OptVideoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopVideo = null;
    target.recyclerView = null;
    target.ivPlay = null;

    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
  }
}
