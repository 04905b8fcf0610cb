/*
 * Connects SelectActivity's annotated view fields to the views of an inflated layout, and clears
 * them again. The constructor looks up each resource id under the source view and assigns the
 * result to the matching field of the target. unbind() sets every field back to null and drops the
 * target reference, so it can run only once per binding object. The activity reads these fields in
 * onCreate and onResume, so binding must happen before that code runs.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvirex.R;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's content can be
   * found.
   */
  public SelectActivity_ViewBinding(SelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectActivity_ViewBinding(SelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.li_TELVIREX = Utils.findRequiredViewAsType(source, R.id.li_TELVIREX, "field 'li_TELVIREX'", LinearLayout.class);
    target.li_HardwareBMS = Utils.findRequiredViewAsType(source, R.id.li_HardwareBMS, "field 'li_HardwareBMS'", LinearLayout.class);
    target.li_Coulom = Utils.findRequiredViewAsType(source, R.id.li_Coulom, "field 'li_Coulom'", LinearLayout.class);
    target.li_Niucom = Utils.findRequiredViewAsType(source, R.id.li_Niucom, "field 'li_Niucom'", LinearLayout.class);
    target.li_Bluedisp = Utils.findRequiredViewAsType(source, R.id.li_Bluedisp, "field 'li_Bluedisp'", LinearLayout.class);
    target.li_ecu = Utils.findRequiredViewAsType(source, R.id.li_ecu, "field 'li_ecu'", LinearLayout.class);
    target.TELVIREX = Utils.findRequiredViewAsType(source, R.id.TELVIREX, "field 'TELVIREX'", ImageView.class);
    target.HardwareBMS = Utils.findRequiredViewAsType(source, R.id.HardwareBMS, "field 'HardwareBMS'", ImageView.class);
    target.Coulom = Utils.findRequiredViewAsType(source, R.id.Coulom, "field 'Coulom'", ImageView.class);
    target.Niucom = Utils.findRequiredViewAsType(source, R.id.Niucom, "field 'Niucom'", ImageView.class);
    target.Bluedisp = Utils.findRequiredViewAsType(source, R.id.Bluedisp, "field 'Bluedisp'", ImageView.class);
    target.iv_ecu = Utils.findRequiredViewAsType(source, R.id.iv_ecu, "field 'iv_ecu'", ImageView.class);
    target.select_model = Utils.findRequiredViewAsType(source, R.id.tv_select_model, "field 'select_model'", TextView.class);
    target.count_times = Utils.findRequiredViewAsType(source, R.id.count_times, "field 'count_times'", TextView.class);
    target.day_times = Utils.findRequiredViewAsType(source, R.id.day_times, "field 'day_times'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.imageView_ad0 = Utils.findRequiredViewAsType(source, R.id.imageView_ad0, "field 'imageView_ad0'", ImageView.class);
    target.imageView_ad1 = Utils.findRequiredViewAsType(source, R.id.imageView_ad1, "field 'imageView_ad1'", ImageView.class);
    target.imageView_ad2 = Utils.findRequiredViewAsType(source, R.id.imageView_ad2, "field 'imageView_ad2'", ImageView.class);
    target.imageView_ad3 = Utils.findRequiredViewAsType(source, R.id.imageView_ad3, "field 'imageView_ad3'", ImageView.class);
    target.imageView_ad4 = Utils.findRequiredViewAsType(source, R.id.imageView_ad4, "field 'imageView_ad4'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, because the target was
    // already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any later callback that touches
    // them, such as the counter refresh or a Glide load, would need the views bound again.
    target.li_TELVIREX = null;
    target.li_HardwareBMS = null;
    target.li_Coulom = null;
    target.li_Niucom = null;
    target.li_Bluedisp = null;
    target.li_ecu = null;
    target.TELVIREX = null;
    target.HardwareBMS = null;
    target.Coulom = null;
    target.Niucom = null;
    target.Bluedisp = null;
    target.iv_ecu = null;
    target.select_model = null;
    target.count_times = null;
    target.day_times = null;
    target.tv_count_down = null;
    target.imageView_ad0 = null;
    target.imageView_ad1 = null;
    target.imageView_ad2 = null;
    target.imageView_ad3 = null;
    target.imageView_ad4 = null;
  }
}
