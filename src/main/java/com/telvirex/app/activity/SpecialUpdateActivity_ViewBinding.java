/*
 * Binds SpecialUpdateActivity's input field and its four clickable views: it sets ed_Startupgrade
 * and routes each click to its own activity method. unbind clears that field, detaches each
 * listener and throws if called a second time.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class SpecialUpdateActivity_ViewBinding implements Unbinder {
    private SpecialUpdateActivity target;

    private View view7f090076;
    private View view7f0903a2;
    private View view7f09050b;
    private View view7f09050c;

    /**
     * Uses the activity window's decor view as the search root for all ids below.
     */
    public SpecialUpdateActivity_ViewBinding(SpecialUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpecialUpdateActivity_ViewBinding(final SpecialUpdateActivity target, View source) {
        this.target = target;

        View view;
        // Assigns the EditText straight into the activity's field; the lookup fails with an
        // exception if the id is missing or the view is not an EditText.
        target.ed_Startupgrade = Utils.findRequiredViewAsType(source, R.id.ed_Startupgrade, "field 'ed_Startupgrade'", EditText.class);
        // Unlike the smart-service binding, each view here calls a different handler: back,
        // typed-ID upgrade and the two fixed-ID upgrades.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onIvBackClicked'");
        view7f090076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Startupgrade, "method 'tv_Startupgrade'");
        view7f0903a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_Startupgrade();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uphex_1, "method 'tv_uphex_1'");
        view7f09050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_uphex_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_uphex_2, "method 'tv_uphex_2'");
        view7f09050c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_uphex_2();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be nulled first, which makes a repeated call
        // throw, while the activity's field is still cleared below.
        SpecialUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's EditText reference means any later use of ed_Startupgrade, such
        // as a tv_Startupgrade click, would hit a null field.
        target.ed_Startupgrade = null;

        // Detaching each listener drops the activity reference captured by the anonymous listener
        // before the view field is released.
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
        view7f0903a2.setOnClickListener(null);
        view7f0903a2 = null;
        view7f09050b.setOnClickListener(null);
        view7f09050b = null;
        view7f09050c.setOnClickListener(null);
        view7f09050c = null;
    }
}
