/*
 * Connects ElfSettingActivity_Hardware to its layout. It looks up the required views under the
 * given root, assigns ivBack, and sends clicks on the two restart buttons to dengban_restart and
 * IC_restart through debouncing listeners. unbind detaches those listeners, nulls every reference,
 * and may run only once.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class ElfSettingActivity_Hardware_ViewBinding implements Unbinder {
    private ElfSettingActivity_Hardware target;

    private View dengbanRestartView;
    private View icRestartView;

    public ElfSettingActivity_Hardware_ViewBinding(ElfSettingActivity_Hardware target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ElfSettingActivity_Hardware_ViewBinding(ElfSettingActivity_Hardware target, View source) {
        this.target = target;

        // These lookups throw if the id is missing from the layout, and the typed lookup also
        // throws if the view is not an ImageView.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        dengbanRestartView = Utils.findRequiredView(source, R.id.bt_dengban_restart, "method 'dengban_restart'");
        dengbanRestartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.dengban_restart();
            }
        });

        icRestartView = Utils.findRequiredView(source, R.id.bt_IC_restart, "method 'IC_restart'");
        icRestartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.IC_restart();
            }
        });
    }

    @Override
    public void unbind() {
        ElfSettingActivity_Hardware target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        dengbanRestartView.setOnClickListener(null);
        dengbanRestartView = null;
        icRestartView.setOnClickListener(null);
        icRestartView = null;
    }
}
