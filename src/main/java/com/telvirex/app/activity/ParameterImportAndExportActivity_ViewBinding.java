/*
 * Connects ParameterImportAndExportActivity to its layout. The constructor finds each required
 * view by id and stores it in the activity's fields. It attaches debouncing click listeners that
 * forward to onIvBackClicked, paramImport, paramExport and paramFiles. The clickable views are
 * also kept in their own fields so unbind can remove those listeners and clear every reference.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ParameterImportAndExportActivity_ViewBinding implements Unbinder {
  private ParameterImportAndExportActivity target;

  private View view2131296791;

  private View view2131296509;

  private View view2131296507;

  private View view2131296508;

  public ParameterImportAndExportActivity_ViewBinding(ParameterImportAndExportActivity target) {
    // Uses the window's decor view as the root, so the views are searched in the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ParameterImportAndExportActivity_ViewBinding(final ParameterImportAndExportActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296791 = view;
    // The debouncing listener ignores a second click that arrives while the first one is still
    // being handled, so paramImport or paramExport do not run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tv_param_export = Utils.findRequiredViewAsType(source, R.id.tv_param_export, "field 'tv_param_export'", TextView.class);
    target.ed_param_files = Utils.findRequiredViewAsType(source, R.id.ed_param_files, "field 'ed_param_files'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_param_import, "field 'bt_param_import' and method 'paramImport'");
    target.bt_param_import = Utils.castView(view, R.id.bt_param_import, "field 'bt_param_import'", Button.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paramImport();
      }
    });
    // bt_param_export and bt_param_files get listeners only and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.bt_param_export, "method 'paramExport'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paramExport();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_param_files, "method 'paramFiles'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paramFiles();
      }
    });
  }

  @Override
  public void unbind() {
    ParameterImportAndExportActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_param_export = null;
    target.ed_param_files = null;
    target.bt_param_import = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
  }
}
