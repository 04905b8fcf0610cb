/*
 * ButterKnife binding for OptGuideActivity. The constructor finds ivBack, tvCzsp, tvCzwd and the
 * ViewPager under source, which defaults to the window's decor view, and stores them in the
 * activity's fields. The three clickable views get debounced listeners that forward to the back,
 * video-tab and document-tab handlers, and each of these views is also kept here. unbind nulls the
 * activity's fields, detaches the three listeners, and throws if it is called a second time.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class OptGuideActivity_ViewBinding implements Unbinder {
  private OptGuideActivity target;

  /**
   * Reference kept only so unbind can remove the click listener it set on the back button.
   */
  private View view2131296791;

  private View view2131297707;

  private View view2131297708;

  public OptGuideActivity_ViewBinding(OptGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptGuideActivity_ViewBinding(final OptGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCzsp, "field 'tvCzsp' and method 'onTvCzspClicked'");
    target.tvCzsp = Utils.castView(view, R.id.tvCzsp, "", TextView.class);
    view2131297707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCzspClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCzwd, "field 'tvCzwd' and method 'onTvCzwdClicked'");
    target.tvCzwd = Utils.castView(view, R.id.tvCzwd, "", TextView.class);
    view2131297708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCzwdClicked();
      }
    });
    // The pager has no click handler, so only the activity field is set and no view reference is
    // kept for unbind.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OptGuideActivity target = this.target;
    // Nulling target first makes any repeated unbind fail here instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCzsp = null;
    target.tvCzwd = null;
    target.viewPager = null;

    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
    view2131297708.setOnClickListener(null);
    view2131297708 = null;
  }
}
