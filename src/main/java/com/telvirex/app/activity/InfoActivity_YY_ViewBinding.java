/*
 * Butter Knife view binding for InfoActivity_YY. The constructor finds each required view by ID in
 * a root view, casts it, and stores it in a field of the activity. For five of those views it also
 * attaches a debouncing click listener that calls a handler method on the activity. unbind()
 * reverses this: it clears every bound field and detaches those listeners. Bindings can be cleared
 * only once, because a second unbind() throws.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvirex.R;

public class InfoActivity_YY_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, and that null is how a repeated unbind()
     * is detected.
     */
    private InfoActivity_YY target;

    /**
     * This field and the four after it keep the clickable views so unbind() can detach their
     * listeners without looking the views up again.
     */
    private View btBatClickView;

    private View scanCodeClickView;

    private View shareDataClickView;

    private View ivAppselectClickView;

    private View ivProductsClickView;

    public InfoActivity_YY_ViewBinding(InfoActivity_YY target) {
        // With no explicit root, the window's decor view is searched, so every ID below must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public InfoActivity_YY_ViewBinding(final InfoActivity_YY target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has a different type; the
        // quoted description names the field in that error.
        target.btState = Utils.findRequiredViewAsType(source, R.id.btstate, "field 'btState'", TextView.class);
        target.tvLanyaStatus= Utils.findRequiredViewAsType(source, R.id.tvLanyaStatus, "field 'tvLanyaStatus'", TextView.class);
        // The view is found and cast in two steps because the same View is stored in a field, kept
        // for unbind(), and given a click listener.
        View ivProductsView = Utils.findRequiredView(source, R.id.ivProducts, "field 'ivProducts' and method 'onIvProductsClicked'");
        target.ivProducts = Utils.castView(ivProductsView, R.id.ivProducts, "field 'ivProducts'", TextView.class);
        ivProductsClickView = ivProductsView;
        // The debouncing listener filters rapid repeated taps, so a double tap does not call
        // onIvProductsClicked twice.
        ivProductsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvProductsClicked();
            }
        });

        target.set_lock= Utils.findRequiredViewAsType(source, R.id.set_lock, "field 'set_lock'", ImageView.class);
        target.iv_sned_up= Utils.findRequiredViewAsType(source, R.id.iv_sned_up, "field 'iv_sned_up'", ImageView.class);
        target.iv_read_down= Utils.findRequiredViewAsType(source, R.id.iv_read_down, "field 'iv_read_down'", ImageView.class);
        target.ivlanya= Utils.findRequiredViewAsType(source, R.id.ivlanya, "field 'ivlanya'", ImageView.class);

        // Same find, cast and wire sequence as ivProducts, routing taps on btBat to
        // onBtBatClicked.
        View btBatView = Utils.findRequiredView(source, R.id.btBat, "field 'btBat' and method 'onBtBatClicked'");
        target.btBat = Utils.castView(btBatView, R.id.btBat, "field 'btBat'", ImageView.class);
        btBatClickView = btBatView;
        btBatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtBatClicked();
            }
        });


        // Field scan_code, ID scan_code, handler onscancodeClicked; the names must match the
        // activity exactly.
        View scanView = Utils.findRequiredView(source, R.id.scan_code, "field 'scan_code' and method 'onscancodeClicked'");
        target.scan_code = Utils.castView(scanView, R.id.scan_code, "field 'scan_code'", ImageView.class);
        scanCodeClickView = scanView;
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onscancodeClicked();
            }
        });

        // share_data_tv is cast to ImageView despite its name, so the layout view with this ID
        // must be an ImageView.
        View shareView = Utils.findRequiredView(source, R.id.share_data_tv, "field 'share_data_tv' and method 'onShareClicked'");
        target.share_data_tv = Utils.castView(shareView, R.id.share_data_tv, "field 'share_data_tv'", ImageView.class);
        shareDataClickView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });

        target.ivGuideBlue = Utils.findRequiredViewAsType(source, R.id.ivGuideBlue, "field 'ivGuideBlue'", TextView.class);
        // Taps on ivAppselect go to onspinnerClicked.
        View ivAppselectView = Utils.findRequiredView(source, R.id.ivAppselect, "field 'ivAppselect' and method 'onspinnerClicked'");
        target.ivAppselect = Utils.castView(ivAppselectView, R.id.ivAppselect, "field 'ivAppselect'", TextView.class);
        ivAppselectClickView = ivAppselectView;
        ivAppselectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onspinnerClicked();
            }
        });



        target.ivGuideBat = Utils.findRequiredViewAsType(source, R.id.ivGuideBat, "field 'ivGuideBat'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tv_Blemac = Utils.findRequiredViewAsType(source, R.id.tv_Blemac, "field 'tv_Blemac'", TextView.class);
        target.tvBatteryInfo = Utils.findRequiredViewAsType(source, R.id.tvBatteryInfo, "field 'tvBatteryInfo'", TextView.class);
        target.send_cnt = Utils.findRequiredViewAsType(source, R.id.send_cnt, "field 'send_cnt'", TextView.class);
        target.read_cnt = Utils.findRequiredViewAsType(source, R.id.read_cnt, "field 'read_cnt'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // Several fields are bound to IDs with other names (viewPager from vp, btnStart from
        // iv_yclj, btnStop from iv_yclj_off), so renaming a layout ID means updating the matching
        // line here.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // btnStart and btnStop only get field bindings here; this class attaches no click
        // listeners to them.
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.iv_yclj, "field 'btnStart'", ImageView.class);
        target.btnStop = Utils.findRequiredViewAsType(source, R.id.iv_yclj_off, "field 'btnStop'", ImageView.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.tv_mqtt_rcv=Utils.findRequiredViewAsType(source, R.id.tv_mqtt_rcv, "field 'tv_mqtt_rcv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else, so a
        // second call fails fast with IllegalStateException.
        InfoActivity_YY target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding references to its views after
        // unbinding.
        target.btState = null;
        target.tvLanyaStatus = null;
        target.ivProducts = null;
        target.set_lock=null;
        target.iv_sned_up=null;
        target.iv_read_down=null;
        target.ivlanya=null;
        target.btBat = null;
        target.scan_code = null;
        target.share_data_tv = null;
        target.ivGuideBlue = null;
        target.ivAppselect = null;
        target.ivGuideBat = null;
        target.tvProductName = null;
        target.tv_Blemac = null;
        target.tvBatteryInfo = null;
        target.send_cnt = null;
        target.read_cnt = null;
        target.ivBack = null;
        target.viewPager = null;
        target.btnStart = null;
        target.btnStop = null;
        target.bottomNavigationView = null;
        target.tv_mqtt_rcv=null;

        // Only the five views that got listeners in the constructor are detached here, and each
        // stored view is then dropped.
        ivProductsClickView.setOnClickListener(null);
        ivProductsClickView = null;

        btBatClickView.setOnClickListener(null);
        btBatClickView = null;
        scanCodeClickView.setOnClickListener(null);
        scanCodeClickView = null;
        shareDataClickView.setOnClickListener(null);
        shareDataClickView = null;
        ivAppselectClickView.setOnClickListener(null);
        ivAppselectClickView = null;
    }
}
