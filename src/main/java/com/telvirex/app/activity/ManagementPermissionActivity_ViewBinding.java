/*
 * Butter Knife binding for ManagementPermissionActivity. It fills the back button and the two
 * search fields, and it forwards debounced clicks on the back button and on tv_setting to the
 * activity. unbind() clears those fields and detaches both listeners, and it throws if called a
 * second time.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ManagementPermissionActivity_ViewBinding implements Unbinder {
    private ManagementPermissionActivity target;

    private View ivBackClickView;

    private View settingClickView;

    public ManagementPermissionActivity_ViewBinding(ManagementPermissionActivity target) {
        // The window's decor view is used as the root in which the required IDs are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public ManagementPermissionActivity_ViewBinding(final ManagementPermissionActivity target, View source) {
        this.target = target;

        // A missing ivBack view, or one that is not an ImageView, makes binding throw an error
        // naming the field and its handler.
        View ivBackView = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(ivBackView, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });

        target.compayname = Utils.findRequiredViewAsType(source, R.id.compayname, "field 'compayname'", AutoCompleteTextView.class);
        target.telayname = Utils.findRequiredViewAsType(source, R.id.telayname, "field 'telayname'", AutoCompleteTextView.class);

        // tv_setting is never stored in an activity field; it is kept only in settingClickView so
        // unbind() can remove its listener.
        View tvSettingView = Utils.findRequiredView(source, R.id.tv_setting, "method 'bottel'");
        settingClickView = tvSettingView;
        tvSettingView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.bottel();
        }
        });



    }

    @Override
    public void unbind() {
        ManagementPermissionActivity target = this.target;
        // Nulling target first makes any later unbind() fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.compayname=null;
        target.telayname=null;

        // Both listeners set in the constructor are removed here, so the detached views no longer
        // call into the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;

        settingClickView.setOnClickListener(null);
        settingClickView = null;



    }
}
