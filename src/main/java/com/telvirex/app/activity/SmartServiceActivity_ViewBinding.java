/*
 * Connects eight text views of a SmartServiceActivity layout to one handler, so tapping any of
 * them calls the activity's willDo method. The constructor looks up each view under a root view,
 * installs a click listener on it and keeps the view in a field. unbind must be called once to
 * drop the activity and detach those listeners; a second call throws.
 */
package com.telvirex.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

public class SmartServiceActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; unbind nulls it and uses that null to detect a
     * repeated call.
     */
    private SmartServiceActivity target;

    /**
     * Each view field keeps the looked-up view so unbind can remove its listener; without them the
     * listeners, which capture the activity, would stay attached.
     */
    private View view7f0902d0;
    private View view7f0903c1;
    private View view7f0901fd;
    private View view7f090048;
    private View view7f0900ff;
    private View view7f0902cd;
    private View view7f090102;
    private View view7f0902e2;

    /**
     * Uses the activity window's decor view as the search root, so every id below must be present
     * somewhere in the activity's content.
     */
    public SmartServiceActivity_ViewBinding(SmartServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartServiceActivity_ViewBinding(final SmartServiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming 'willDo' when the id is absent from the
        // source view, instead of returning null and crashing later on setOnClickListener.
        view = Utils.findRequiredView(source, R.id.tv_cldw, "method 'willDo'");
        view7f0902d0 = view;
        // The debouncing listener filters out rapid repeat clicks, so a double tap does not call
        // willDo twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        // The remaining seven views repeat the same pattern and all call the same willDo, so the
        // method cannot tell which view was tapped.
        view = Utils.findRequiredView(source, R.id.tv_lsgj, "method 'willDo'");
        view7f0903c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sytj, "method 'willDo'");
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aqtx, "method 'willDo'");
        view7f090048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dcdl, "method 'willDo'");
        view7f0900ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zntj, "method 'willDo'");
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dcjk, "method 'willDo'");
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sqsb, "method 'willDo'");
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.willDo();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the activity reference captured by the anonymous
        // listener; nulling the field then drops the view itself.
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f090048.setOnClickListener(null);
        view7f090048 = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
    }
}
