/*
 * Fills OptDocFragment's btListView from the root view on construction, and nulls it again on
 * unbind(), which throws if called a second time.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvirex.R;

public class OptDocFragment_ViewBinding implements Unbinder {
  private OptDocFragment target;

  public OptDocFragment_ViewBinding(OptDocFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if bt_list_view is missing or is not a ListView.
    target.btListView = Utils.findRequiredViewAsType(source, R.id.bt_list_view, "field 'btListView'", ListView.class);
  }

  @Override
  public void unbind() {
    OptDocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btListView = null;
  }
}
