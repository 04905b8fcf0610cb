/*
 * Connects ElfSettingActivity to its layout. It finds each required view under the given root and
 * stores the labels and inputs in the activity's fields. Clicks on the back icon and the four
 * action views go to onIvBackClicked, packcs, rlsz, slopes and bt_deep_factory_reset. The
 * listeners are DebouncingOnClickListener, which drops a click that arrives right after another
 * before it has been handled. unbind releases everything once and throws if called again.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * 懒人设置
 */

public class ElfSettingActivity_ViewBinding implements Unbinder {
    private ElfSettingActivity target;

    private View ivBackView;
    private View ivPackcsView;
    private View ivRlszView;
    private View ivSlopesView;
    private View btDeepFactoryResetView;

    public ElfSettingActivity_ViewBinding(ElfSettingActivity target) {
        // The decor view is the search root, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ElfSettingActivity_ViewBinding(ElfSettingActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a bound field and a click target, so it is looked up once and then
        // cast; castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can remove the listener; the ivBack field itself is cleared through
        // the target.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvBackClicked();
            }
        });

        target.tv_packcs_now = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tv_packcs_now'", TextView.class);//pack串数
        target.et_packcs_new = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'et_packcs_new'", EditText.class);

        target.tv_rlsz_now = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tv_rlsz_now'", TextView.class);//额定容量
        target.et_rlsz_new = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'et_rlsz_new'", EditText.class);

        target.tv_slope_now = Utils.findRequiredViewAsType(source, R.id.tv_slope_now, "field 'tv_slope_now'", TextView.class);
        target.et_slope_new = Utils.findRequiredViewAsType(source, R.id.et_slope_new, "field 'et_slope_new'", EditText.class);


        // The action views are needed only as click targets, so they are fetched as plain View
        // without a type check; a missing id still throws.
        ivPackcsView = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
        ivPackcsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.packcs();
            }
        });

        ivRlszView = Utils.findRequiredView(source, R.id.iv_rlsz, "method 'rlsz'");
        ivRlszView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rlsz();
            }
        });

        ivSlopesView = Utils.findRequiredView(source, R.id.iv_slopes, "method 'slopes'");
        ivSlopesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.slopes();
            }
        });

        btDeepFactoryResetView = Utils.findRequiredView(source, R.id.bt_deep_factory_reset, "method 'bt_deep_factory_reset'");
        btDeepFactoryResetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.bt_deep_factory_reset();
            }
        });

    }

    @Override
    public void unbind() {
        ElfSettingActivity target = this.target;
        // Clearing target first makes a repeat call fail here rather than null out views a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;

        target.tv_packcs_now = null;
        target.et_packcs_new = null;
        target.tv_rlsz_now = null;
        target.et_rlsz_new = null;
        target.tv_slope_now = null;
        target.et_slope_new = null;

        // Removing the listeners stops a later click from calling into a released activity through
        // the captured target reference.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPackcsView.setOnClickListener(null);
        ivPackcsView = null;
        ivRlszView.setOnClickListener(null);
        ivRlszView = null;
        ivSlopesView.setOnClickListener(null);
        ivSlopesView = null;
        btDeepFactoryResetView.setOnClickListener(null);
        btDeepFactoryResetView = null;
    }
}
