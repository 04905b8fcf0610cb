/*
 * Connects the paged permission activity to its layout. It finds the back image, two autocomplete
 * fields and the setting view, assigns them to the activity's fields, and routes clicks on the
 * back image and the setting view to the matching handler methods. unbind clears those fields and
 * listeners and may run only once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ManagementPermissionActivity_pagingquery_ViewBinding implements Unbinder {
  private ManagementPermissionActivity_pagingquery target;

  private View backView;

  private View settingView;

  public ManagementPermissionActivity_pagingquery_ViewBinding(ManagementPermissionActivity_pagingquery target) {
    // Uses the activity's window decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ManagementPermissionActivity_pagingquery_ViewBinding(final ManagementPermissionActivity_pagingquery target,
      View source) {
    this.target = target;

    View view;
    // A missing view is reported with this description, naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'backImageView' and method 'onBackImageViewClicked'");
    target.backImageView = Utils.castView(view, R.id.ivBack, "field 'backImageView'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so each tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackImageViewClicked();
      }
    });
    target.companyNameEditText = Utils.findRequiredViewAsType(source, R.id.compayname, "field 'companyNameEditText'", AutoCompleteTextView.class);
    target.telephoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.telayname, "field 'telephoneNumberEditText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSettingTextViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingTextViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ManagementPermissionActivity_pagingquery target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.companyNameEditText = null;
    target.telephoneNumberEditText = null;

    // Removes the click listeners so the released views no longer call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
