/*
 * Connects ParamSettingActivity to its layout: the constructor looks up each view by id, stores it
 * in a field of the activity and attaches click listeners that call the activity's handler
 * methods, and unbind later undoes this. Views that have a handler are also kept in this object's
 * own fields, because unbind must reach them again to remove their listeners. Required-view
 * lookups come from ButterKnife's Utils, so a missing id or wrong view type stops construction
 * with an IllegalStateException that names the field or method. The constructor must run once the
 * activity's content view exists, and unbind may be called only once per binding.
 */
package com.telvirex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Implements ButterKnife's Unbinder so the activity can keep one handle and release every
 * reference this class set up with a single unbind call.
 */
public class ParamSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets this to null and checks it first, so it doubles as the
     * "still bound" flag.
     */
    private ParamSettingActivity target;

    /**
     * These fields hold the views that received a click listener, kept so unbind can call
     * setOnClickListener(null) on each of them; views bound only into the activity with no
     * listener are not stored here.
     */
    private View view7f090636;

    private View view7f090641;

    private View view7f090695;

    private View view7f0906a3;

    private View view7f0906c0;

    private View view7f0906ff;

    private View view7f090121;

    private View view7f090660;

    private View view7f09029d;

    private View view7f09029f;

    private View view7f09029c;

    private View view7f09029e;

    private View view7f09028f;

    private View view7f09028e;

    private View view7f0902b2;

    private View view7f0902b1;

    private View view7f09028b;

    private View view7f09028a;

    private View view7f0902ab;

    private View view7f0902aa;

    private View view7f0902b0;

    private View view7f0902b3;

    private View view7f09028d;

    private View view7f090275;

    private View view7f0902ba;

    private View view7f0902e9;

    private View view7f0902da;

    private View view7f0902d1;

    private View view7f0902e2;

    private View view7f0902a5;

    private View view7f090284;

    private View view7f09027d;

    private View view7f0902cd;

    private View view7f0902a4;

    private View view7f0902a1;

    private View view7f0902ee;

    private View view7f0902d0;

    private View view7f090283;

    private View view7f09027e;

    private View view7f090739;

    private View view7f090615;

    private View view7f090614;

    private View view7f0906d0;

    private View view7f0906cf;

    private View view7f090677;

    private View view7f09060a;

    private View view7f09027c;

    private View view7f09054f;

    private View view7f0902bf;

    private View view7f0902d5;

    private View view7f090288;

    private View view7f0902dc;

    private View view7f09027b;

    private View view7f09001c;

    private View view7f090016;

    private View view7f09001b;

    private View view7f090279;

    private View view7f090274;

    private View view7f090276;

    private View view7f090277;

    private View view7f090278;

    private View view7f0902bb;

    private View view7f09027a;

    private View view7f0902b5;

    private View view7f090285;

    private View view7f090332;

    private View view7f090355;

    private View view7f09031a;

    private View view7f090354;

    private View view7f0902e7;


    /**
     * Convenience form for an activity: it searches the activity's whole window, so setContentView
     * must already have run or the first required lookup throws IllegalStateException.
     */
    public ParamSettingActivity_ViewBinding(ParamSettingActivity target) {
        // getDecorView is the root of the window, so ids anywhere in the activity's layout,
        // including ones in the content area, can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all lookups in order against source; if one id is missing or has the wrong type,
     * ButterKnife throws and the constructor stops there, leaving the fields assigned before that
     * point set on the activity.
     */
    public ParamSettingActivity_ViewBinding(final ParamSettingActivity target, View source) {
        // Set before any lookup, so even a binding whose constructor failed part way would report
        // itself as bound if unbind were reached.
        this.target = target;
        // One scratch variable reused for each view that needs both a typed field and a listener;
        // its value is copied to a dedicated field before it is reused.
        View view;

        // The back image is bound as a required ImageView but gets no listener here, so any click
        // handling for it lies outside this class.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);

        // The four radio buttons are stored in the activity only; this class adds no listener, so
        // their checked state is read or changed by the activity itself.
        target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
        target.rbTl = Utils.findRequiredViewAsType(source, R.id.rb_tl, "field 'rbTl'", RadioButton.class);
        target.rbTsl = Utils.findRequiredViewAsType(source, R.id.rb_tsl, "field 'rbTsl'", RadioButton.class);
        target.rbLdr = Utils.findRequiredViewAsType(source, R.id.rb_ldr, "field 'rbLdr'", RadioButton.class);

        // The RadioGroup is looked up separately from its buttons; its field is cleared near the
        // end of unbind alongside the baud-rate buttons.
        target.rgBatterySetting=Utils.findRequiredViewAsType(source, R.id.rg_battery_setting, "field 'rgBatterySetting'", RadioGroup.class);

        // findRequiredView throws IllegalStateException if tv_cddk_setting is absent, and the
        // description string goes into that error so it names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.tv_cddk_setting, "field 'tvCddk' and method 'cddk'");
        // castView checks the found view against TextView and throws if it is another type, using
        // the narrower field-only description in the message.
        target.tvCddk = Utils.castView(view, R.id.tv_cddk_setting, "field 'tvCddk'", TextView.class);
        // Kept so unbind can detach this listener even after the activity field has been cleared.
        view7f090636 = view;
        // The anonymous listener captures the constructor's final target parameter, not
        // this.target, so it keeps the activity reachable until unbind removes the listener; each
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cddk();

            }
        });
        // Same find, cast, store and listen steps as the previous view, here routing clicks on
        // tv_cdxh_setting to cdxh.
        view = Utils.findRequiredView(source, R.id.tv_cdxh_setting, "field 'tvCdxh' and method 'cdxh'");
        target.tvCdxh = Utils.castView(view, R.id.tv_cdxh_setting, "field 'tvCdxh'", TextView.class);
        view7f090641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cdxh();

            }
        });

        // Same pattern for tv_fddk_setting: the TextView goes to tvFddk and clicks call fddk.
        view = Utils.findRequiredView(source, R.id.tv_fddk_setting, "field 'tvFddk' and method 'fddk'");
        target.tvFddk = Utils.castView(view, R.id.tv_fddk_setting, "field 'tvFddk'", TextView.class);
        view7f090695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fddk();

            }
        });
        // Same pattern for tv_fdxh_setting, storing tvFdxh and calling fdxh on click.
        view = Utils.findRequiredView(source, R.id.tv_fdxh_setting, "field 'tvFdxh' and method 'fdxh'");
        target.tvFdxh = Utils.castView(view, R.id.tv_fdxh_setting, "field 'tvFdxh'", TextView.class);
        view7f0906a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fdxh();

            }
        });

        // Same pattern for tv_hfcc_setting, storing tvHfcc and calling hfcc.
        view = Utils.findRequiredView(source, R.id.tv_hfcc_setting, "field 'tvHfcc' and method 'hfcc'");
        target.tvHfcc = Utils.castView(view, R.id.tv_hfcc_setting, "field 'tvHfcc'", TextView.class);
        view7f0906c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.hfcc();

            }
        });
        // The id is tv_sbcq_setting and the handler is sbcq, but the activity field that receives
        // the view is tvSbcc; search by each spelling when tracing this control.
        view = Utils.findRequiredView(source, R.id.tv_sbcq_setting, "field 'tvSbcc' and method 'sbcq'");
        target.tvSbcc = Utils.castView(view, R.id.tv_sbcq_setting, "field 'tvSbcc'", TextView.class);
        view7f0906ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sbcq();

            }
        });
        // Read-only TextViews bound with no listener; they pair with the EditText fields bound
        // further down, which use the same stem ending in "new" instead of "Now".
        target.tvDcgyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcgyz_now, "field 'tvDcgyzNow'", TextView.class);
        target.tvDcqyzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcqyz_now, "field 'tvDcqyzNow'", TextView.class);
        target.tvDcgyhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcgyhfz_now, "field 'tvDcgyhfzNow'", TextView.class);
        target.tvDcqyhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_dcqyhfz_now, "field 'tvDcqyhfzNow'", TextView.class);
        // This field keeps the underscore naming of its id, unlike its camel-case neighbours, so
        // search for tv_HBcmbhdl_now when tracing it.
        target.tv_HBcmbhdl_now = Utils.findRequiredViewAsType(source, R.id.tv_HBcmbhdl_now, "field 'tv_HBcmbhdl_now'", TextView.class);

        // Second group of current-value TextViews; their matching EditTexts are bound in the same
        // order at etCdgwbjznew to etFdgwbjhfznew.
        target.tvCdgwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdgwbjz_now, "field 'tvCdgwbjzNow'", TextView.class);
        target.tvCdgwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdgwbjhfz_now, "field 'tvCdgwbjhfzNow'", TextView.class);
        target.tvFdgwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdgwbjz_now, "field 'tvFdgwbjzNow'", TextView.class);
        target.tvFdgwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdgwbjhfz_now, "field 'tvFdgwbjhfzNow'", TextView.class);

        // Third group of current-value TextViews, mirrored by etCddwbjznew to etFddwbjhfznew
        // below.
        target.tvCddwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cddwbjz_now, "field 'tvCddwbjzNow'", TextView.class);
        target.tvCddwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_cddwbjhfz_now, "field 'tvCddwbjhfzNow'", TextView.class);
        target.tvFddwbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fddwbjz_now, "field 'tvFddwbjzNow'", TextView.class);
        target.tvFddwbjhfzNow = Utils.findRequiredViewAsType(source, R.id.tv_fddwbjhfz_now, "field 'tvFddwbjhfzNow'", TextView.class);

        // Current-value TextViews whose inputs are etFdglbjznew, etFdshglznew and etCdglbjznew,
        // and whose click triggers are the iv_fdglbjz, iv_fdshglz and iv_cdglbjz images bound
        // later.
        target.tvFdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdglbjz_now, "field 'tvFdglbjzNow'", TextView.class);
        target.tvFdshglzNow = Utils.findRequiredViewAsType(source, R.id.tv_fdshglz_now, "field 'tvFdshglzNow'", TextView.class);
        target.tvCdglbjzNow = Utils.findRequiredViewAsType(source, R.id.tv_cdglbjz_now, "field 'tvCdglbjzNow'", TextView.class);

        // A mixed run of current-value TextViews; each has a matching EditText below and an image
        // trigger further on, such as iv_jhkqdy calling jhkqdy.
        target.tvJhkqdyNow = Utils.findRequiredViewAsType(source, R.id.tv_jhkqdy_now, "field 'tvJhkqdyNow'", TextView.class);
        target.tvSocszNow = Utils.findRequiredViewAsType(source, R.id.tv_socsz_now, "field 'tvSocszNow'", TextView.class);
        target.tvRlszNow = Utils.findRequiredViewAsType(source, R.id.tv_rlsz_now, "field 'tvRlszNow'", TextView.class);
        target.tvPackcsNow = Utils.findRequiredViewAsType(source, R.id.tv_packcs_now, "field 'tvPackcsNow'", TextView.class);
        target.tvSlopeNow = Utils.findRequiredViewAsType(source, R.id.tv_slope_now, "field 'tvSlopeNow'", TextView.class);
        // tv_dlpyl is stored under the same name as its id, while its input field is etdlpyl and
        // its trigger image calls dlpyl.
        target.tv_dlpyl = Utils.findRequiredViewAsType(source, R.id.tv_dlpyl, "field 'tv_dlpyl'", TextView.class);
        target.tvBtNameNow = Utils.findRequiredViewAsType(source, R.id.tv_bt_name_now, "field 'tvBtNameNow'", TextView.class);
        target.tvAutoSleepTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_autosleep_time_now, "field 'tvAutoSleepTimeNow'", TextView.class);
        target.tvOcDelayNow = Utils.findRequiredViewAsType(source, R.id.tv_oc_delay_now, "field 'tvOcDelayNow'", TextView.class);
        target.tvUvDelayNow = Utils.findRequiredViewAsType(source, R.id.tv_uv_delay_now, "field 'tvUvDelayNow'", TextView.class);
        // Looked up from tv_ov_delay_now; unbind clears it after tvSocGainNow rather than next to
        // the other delay fields, which does not matter because the null assignments are
        // independent.
        target.tvovDelayNow=Utils.findRequiredViewAsType(source,R.id.tv_ov_delay_now,"field 'tvovDelayNow'",TextView.class);
        target.tvSocGainNow = Utils.findRequiredViewAsType(source, R.id.tv_soc_gain_now, "field 'tvSocGainNow'", TextView.class);

        // Two more current-value TextViews, matched by et_dlbhdl_new and et_ddyjzcddy_new and
        // triggered by iv_dlbhdl and iv_ddyjzcddy.
        target.tv_dlbhdl_now = Utils.findRequiredViewAsType(source, R.id.tv_dlbhdl_now, "field 'tv_dlbhdl_now'", TextView.class);
        target.tv_ddyjzcddy_now = Utils.findRequiredViewAsType(source, R.id.tv_ddyjzcddy_now, "field 'tv_ddyjzcddy_now'", TextView.class);

        // The field bt_pwd is filled from id tv_bt_passwd as a TextView, while the clickable image
        // with id iv_bt_passwd is bound separately and calls btPasswd.
        target.bt_pwd = Utils.findRequiredViewAsType(source, R.id.tv_bt_passwd, "field 'bt_pwd'", TextView.class);
        // The input for a new value is bound from et_bt_passwd_new; this class only stores the
        // EditText and never reads its text.
        target.bt_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_bt_passwd_new, "field 'bt_pwd_new'", EditText.class);
        // EditTexts for entering new values, stored in the same order as the current-value
        // TextViews above; nothing here reads or validates them, so input handling is up to the
        // activity's click handlers.
        target.etDcgyznew = Utils.findRequiredViewAsType(source, R.id.et_dcgyz_new, "field 'etDcgyznew'", EditText.class);
        target.etDcqyznew = Utils.findRequiredViewAsType(source, R.id.et_dcqyz_new, "field 'etDcqyznew'", EditText.class);
        target.etDcgyhfznew = Utils.findRequiredViewAsType(source, R.id.et_dcgyhfz_new, "field 'etDcgyhfznew'", EditText.class);
        target.etDcqyhfznew = Utils.findRequiredViewAsType(source, R.id.et_dcqyhfz_new, "field 'etDcqyhfznew'", EditText.class);

        // Inputs paired with tvCdgwbjzNow through tvFdgwbjhfzNow; the images iv_cdgwbjz to
        // iv_fdgwbjhfz bound later call the matching handler methods.
        target.etCdgwbjznew = Utils.findRequiredViewAsType(source, R.id.et_cdgwbjz_new, "field 'etCdgwbjznew'", EditText.class);
        target.etCdgwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_cdgwbjhfz_new, "field 'etCdgwbjhfznew'", EditText.class);
        target.etFdgwbjznew = Utils.findRequiredViewAsType(source, R.id.et_fdgwbjz_new, "field 'etFdgwbjznew'", EditText.class);
        target.etFdgwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_fdgwbjhfz_new, "field 'etFdgwbjhfznew'", EditText.class);

        // Inputs paired with tvCddwbjzNow through tvFddwbjhfzNow.
        target.etCddwbjznew = Utils.findRequiredViewAsType(source, R.id.et_cddwbjz_new, "field 'etCddwbjznew'", EditText.class);
        target.etCddwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_cddwbjhfz_new, "field 'etCddwbjhfznew'", EditText.class);
        target.etFddwbjznew = Utils.findRequiredViewAsType(source, R.id.et_fddwbjz_new, "field 'etFddwbjznew'", EditText.class);
        target.etFddwbjhfznew = Utils.findRequiredViewAsType(source, R.id.et_fddwbjhfz_new, "field 'etFddwbjhfznew'", EditText.class);

        // Inputs for the three values shown in tvFdglbjzNow, tvFdshglzNow and tvCdglbjzNow,
        // followed by et_HBcmbhdl_new, which pairs with tv_HBcmbhdl_now.
        target.etFdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_fdglbjz_new, "field 'etFdglbjznew'", EditText.class);
        target.etFdshglznew = Utils.findRequiredViewAsType(source, R.id.et_fdshglz_new, "field 'etFdshglznew'", EditText.class);
        target.etCdglbjznew = Utils.findRequiredViewAsType(source, R.id.et_cdglbjz_new, "field 'etCdglbjznew'", EditText.class);
        target.et_HBcmbhdl_new = Utils.findRequiredViewAsType(source, R.id.et_HBcmbhdl_new, "field 'et_HBcmbhdl_new'", EditText.class);

        // Remaining inputs, one per current-value TextView above; the name casing follows the
        // field, for example etSlopeNew with a capital N but etPackcsnew without.
        target.etJhkqdynew = Utils.findRequiredViewAsType(source, R.id.et_jhkqdy_new, "field 'etJhkqdynew'", EditText.class);
        target.etSocsznew = Utils.findRequiredViewAsType(source, R.id.et_socsz_new, "field 'etSocsznew'", EditText.class);
        target.etRlsznew = Utils.findRequiredViewAsType(source, R.id.et_rlsz_new, "field 'etRlsznew'", EditText.class);
        target.etPackcsnew = Utils.findRequiredViewAsType(source, R.id.et_packcs_new, "field 'etPackcsnew'", EditText.class);
        target.etSlopeNew = Utils.findRequiredViewAsType(source, R.id.et_slope_new, "field 'etSlopeNew'", EditText.class);
        // Bound from et_dlpyl into etdlpyl; the spelling differs from the display field tv_dlpyl,
        // so search both names.
        target.etdlpyl=Utils.findRequiredViewAsType(source,R.id.et_dlpyl,"field 'etdlpyl'",EditText.class);
        target.etBtNameNew = Utils.findRequiredViewAsType(source, R.id.et_bt_name_new, "field 'etBtNameNew'", EditText.class);
        target.etAutoSleepTimeNew = Utils.findRequiredViewAsType(source, R.id.et_autosleep_time_new, "field 'etAutoSleepTimeNew'", EditText.class);
        target.etOcDelayNew = Utils.findRequiredViewAsType(source, R.id.et_oc_delay_new, "field 'etOcDelayNew'", EditText.class);
        target.et_dlbhdl_new = Utils.findRequiredViewAsType(source, R.id.et_dlbhdl_new, "field 'et_dlbhdl_new'", EditText.class);
        target.et_ddyjzcddy_new = Utils.findRequiredViewAsType(source, R.id.et_ddyjzcddy_new, "field 'et_ddyjzcddy_new'", EditText.class);
        target.etUvDelayNew = Utils.findRequiredViewAsType(source, R.id.et_uv_delay_new, "field 'etUvDelayNew'", EditText.class);
        // Looked up from et_ov_delay_new; unbind clears it right after etUvDelayNew.
        target.etovDelayNew=Utils.findRequiredViewAsType(source, R.id.et_ov_delay_new, "field 'etovDelayNew'",EditText.class);
        target.etSocGainNew = Utils.findRequiredViewAsType(source, R.id.et_soc_gain_new, "field 'etSocGainNew'", EditText.class);

        // The only control bound as a Button; clicks call Ceshi, whose capital C differs from the
        // lower-case field ceshi.
        view = Utils.findRequiredView(source, R.id.ceshi, "field 'ceshi' and method 'Ceshi'");
        target.ceshi = Utils.castView(view, R.id.ceshi, "field 'ceshi'", Button.class);
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.Ceshi();
            }
        });


        // Three radio buttons with no listener; only the click on iv_lamp_board_setting calls an
        // activity method, lampBoardSetting.
        target.rb_lcd = Utils.findRequiredViewAsType(source, R.id.rb_lcd, "field 'rb_lcd'", RadioButton.class);
        target.rb_led5 = Utils.findRequiredViewAsType(source, R.id.rb_led5, "field 'rb_led5'", RadioButton.class);
        target.rb_led4 = Utils.findRequiredViewAsType(source, R.id.rb_led4, "field 'rb_led4'", RadioButton.class);

        // Seven radio buttons bound here in the order 1000, 800, 500, 250, 125, 100, 200, not
        // sorted by their suffixes; unbind clears them in that same order.
        target.rb_1000 = Utils.findRequiredViewAsType(source, R.id.rb_1000, "field 'rb_1000'", RadioButton.class);
        target.rb_800 = Utils.findRequiredViewAsType(source, R.id.rb_800, "field 'rb_800'", RadioButton.class);
        target.rb_500 = Utils.findRequiredViewAsType(source, R.id.rb_500, "field 'rb_500'", RadioButton.class);
        target.rb_250 = Utils.findRequiredViewAsType(source, R.id.rb_250, "field 'rb_250'", RadioButton.class);
        target.rb_125 = Utils.findRequiredViewAsType(source, R.id.rb_125, "field 'rb_125'", RadioButton.class);
        target.rb_100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb_100'", RadioButton.class);
        target.rb_200 = Utils.findRequiredViewAsType(source, R.id.rb_200, "field 'rb_200'", RadioButton.class);

        // Radio buttons with no listener attached here; unbind clears them together with rb_9e,
        // rb_AE4SE and rb_AE2 bound just below.
        target.rb_xn = Utils.findRequiredViewAsType(source, R.id.rb_xn, "field 'rb_xn'", RadioButton.class);
        target.rb_sk = Utils.findRequiredViewAsType(source, R.id.rb_sk, "field 'rb_sk'", RadioButton.class);
        target.rb_9cx = Utils.findRequiredViewAsType(source, R.id.rb_9cx, "field 'rb_9cx'", RadioButton.class);
        target.rb_9qs = Utils.findRequiredViewAsType(source, R.id.rb_9qs, "field 'rb_9qs'", RadioButton.class);
        target.rb_9bp = Utils.findRequiredViewAsType(source, R.id.rb_9bp, "field 'rb_9bp'", RadioButton.class);
        target.rb_xngf = Utils.findRequiredViewAsType(source, R.id.rb_xngf, "field 'rb_xngf'", RadioButton.class);
        target.rb_9bxcl = Utils.findRequiredViewAsType(source, R.id.rb_9bxcl, "field 'rb_9bxcl'", RadioButton.class);
        target.rb_ydg5 = Utils.findRequiredViewAsType(source, R.id.rb_ydg5, "field 'rb_ydg5'", RadioButton.class);
        target.rb_mm = Utils.findRequiredViewAsType(source, R.id.rb_mm, "field 'rb_mm'", RadioButton.class);

        // Three more radio buttons bound without a listener.
        target.rb_9e = Utils.findRequiredViewAsType(source, R.id.rb_9e, "field 'rb_9e'", RadioButton.class);
        target.rb_AE4SE = Utils.findRequiredViewAsType(source, R.id.rb_AE4SE, "field 'rb_AE4SE'", RadioButton.class);
        target.rb_AE2 = Utils.findRequiredViewAsType(source, R.id.rb_AE2, "field 'rb_AE2'", RadioButton.class);

        // Radio buttons bound in descending suffix order from rb_can1000k to rb_can100k; the
        // iv_can_pro_setting click calls can_pro_setting.
        target.rb_can1000k = Utils.findRequiredViewAsType(source, R.id.rb_can1000k, "field 'rb_can1000k'", RadioButton.class);
        target.rb_can800k = Utils.findRequiredViewAsType(source, R.id.rb_can800k, "field 'rb_can800k'", RadioButton.class);
        target.rb_can500k = Utils.findRequiredViewAsType(source, R.id.rb_can500k, "field 'rb_can500k'", RadioButton.class);
        target.rb_can250k = Utils.findRequiredViewAsType(source, R.id.rb_can250k, "field 'rb_can250k'", RadioButton.class);
        target.rb_can200k = Utils.findRequiredViewAsType(source, R.id.rb_can200k, "field 'rb_can200k'", RadioButton.class);
        target.rb_can125k = Utils.findRequiredViewAsType(source, R.id.rb_can125k, "field 'rb_can125k'", RadioButton.class);
        target.rb_can100k = Utils.findRequiredViewAsType(source, R.id.rb_can100k, "field 'rb_can100k'", RadioButton.class);

        // Three radio buttons without listeners; the click on iv_scd_delay_setting calls
        // scdDelaySetting.
        target.scd_delay_100 = Utils.findRequiredViewAsType(source, R.id.scd_delay_100, "field 'scd_delay_100'", RadioButton.class);
        target.scd_delay_200 = Utils.findRequiredViewAsType(source, R.id.scd_delay_200, "field 'scd_delay_200'", RadioButton.class);
        target.scd_delay_400 = Utils.findRequiredViewAsType(source, R.id.scd_delay_400, "field 'scd_delay_400'", RadioButton.class);


        // Three radio buttons without listeners; the click on iv_VC_enable_setting calls
        // VCEnableSetting.
        target.VC_enable_close = Utils.findRequiredViewAsType(source, R.id.VC_enable_close, "field 'VC_enable_close'", RadioButton.class);
        target.VC_enable_open = Utils.findRequiredViewAsType(source, R.id.VC_enable_open, "field 'VC_enable_open'", RadioButton.class);
        target.VC_enable_clear = Utils.findRequiredViewAsType(source, R.id.VC_enable_clear, "field 'VC_enable_clear'", RadioButton.class);

        // Radio buttons named HB_scd_delay_ with four suffixes; their apply trigger is
        // HB_iv_scd_delay_setting, which calls HB_scdDelaySetting.
        target.HB_scd_delay_128 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_128, "field 'HB_scd_delay_128'", RadioButton.class);
        target.HB_scd_delay_256 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_256, "field 'HB_scd_delay_256'", RadioButton.class);
        target.HB_scd_delay_320 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_320, "field 'HB_scd_delay_320'", RadioButton.class);
        target.HB_scd_delay_512 = Utils.findRequiredViewAsType(source, R.id.HB_scd_delay_512, "field 'HB_scd_delay_512'", RadioButton.class);

        // In these names an underscore stands between digits, as in HB_dtgybhycsj_delay_0_2; they
        // are identifiers chosen by name, not values parsed here; the click on
        // HB_dtgybhycsj_delay_Seting calls HB_dtgybhycsjdelaySeting.
        target.HB_dtgybhycsj_delay_0_2 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_0_2, "field 'HB_dtgybhycsj_delay_0_2'", RadioButton.class);
        target.HB_dtgybhycsj_delay_1 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_1, "field 'HB_dtgybhycsj_delay_1'", RadioButton.class);
        target.HB_dtgybhycsj_delay_2 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_2, "field 'HB_dtgybhycsj_delay_2'", RadioButton.class);
        target.HB_dtgybhycsj_delay_5 = Utils.findRequiredViewAsType(source, R.id.HB_dtgybhycsj_delay_5, "field 'HB_dtgybhycsj_delay_5'", RadioButton.class);

        // Companion set whose trigger HB_dtqybhycsj_delay_Seting calls HB_dtqybhycsjdelaySeting.
        target.HB_dtqybhycsj_delay_0_5 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_0_5, "field 'HB_dtqybhycsj_delay_0_5'", RadioButton.class);
        target.HB_dtqybhycsj_delay_1 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_1, "field 'HB_dtqybhycsj_delay_1'", RadioButton.class);
        target.HB_dtqybhycsj_delay_2 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_2, "field 'HB_dtqybhycsj_delay_2'", RadioButton.class);
        target.HB_dtqybhycsj_delay_5 = Utils.findRequiredViewAsType(source, R.id.HB_dtqybhycsj_delay_5, "field 'HB_dtqybhycsj_delay_5'", RadioButton.class);

        // One of these four ends in x rather than a number; the trigger iv_HBjhkqyc_Seting calls
        // HBjhkqyc_Seting.
        target.HBjhkqyc_x = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_x, "field 'HBjhkqyc_x'", RadioButton.class);
        target.HBjhkqyc_20 = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_20, "field 'HBjhkqyc_20'", RadioButton.class);
        target.HBjhkqyc_30 = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_30, "field 'HBjhkqyc_30'", RadioButton.class);
        target.HBjhkqyc_50 = Utils.findRequiredViewAsType(source, R.id.HBjhkqyc_50, "field 'HBjhkqyc_50'", RadioButton.class);

        // Four radio buttons with the trigger iv_HBcdglbhys_Seting; note the suffix order 100, 1,
        // 3, 10 as bound.
        target.HBcdglbhys_100 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_100, "field 'HBcdglbhys_100'", RadioButton.class);
        target.HBcdglbhys_1 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_1, "field 'HBcdglbhys_1'", RadioButton.class);
        target.HBcdglbhys_3 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_3, "field 'HBcdglbhys_3'", RadioButton.class);
        target.HBcdglbhys_10 = Utils.findRequiredViewAsType(source, R.id.HBcdglbhys_10, "field 'HBcdglbhys_10'", RadioButton.class);

        // The trigger is iv_HBfdgl1bhys_Seting; the first button has suffix 500 and is bound
        // before 1, 2 and 5.
        target.HBfdgl1bhys_500 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_500, "field 'HBfdgl1bhys_500'", RadioButton.class);
        target.HBfdgl1bhys_1 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_1, "field 'HBfdgl1bhys_1'", RadioButton.class);
        target.HBfdgl1bhys_2 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_2, "field 'HBfdgl1bhys_2'", RadioButton.class);
        target.HBfdgl1bhys_5 = Utils.findRequiredViewAsType(source, R.id.HBfdgl1bhys_5, "field 'HBfdgl1bhys_5'", RadioButton.class);

        // The trigger is iv_HBfdgl2bhys_Seting, which calls HBfdgl2bhys_Seting.
        target.HBfdgl2bhys_50 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_50, "field 'HBfdgl2bhys_50'", RadioButton.class);
        target.HBfdgl2bhys_100 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_100, "field 'HBfdgl2bhys_100'", RadioButton.class);
        target.HBfdgl2bhys_200 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_200, "field 'HBfdgl2bhys_200'", RadioButton.class);
        target.HBfdgl2bhys_500 = Utils.findRequiredViewAsType(source, R.id.HBfdgl2bhys_500, "field 'HBfdgl2bhys_500'", RadioButton.class);


        // On and off radio buttons without listeners; the separate iv_autosleep_setting click
        // calls autoSleepSetting.
        target.rb_autosleep_on = Utils.findRequiredViewAsType(source, R.id.rb_autosleep_on, "field 'rb_autosleep_on'", RadioButton.class);
        target.rb_autosleep_off = Utils.findRequiredViewAsType(source, R.id.rb_autosleep_off, "field 'rb_autosleep_off'", RadioButton.class);

        // These two radio buttons carry no rb_ prefix; their apply click is on the view
        // tmp_fault_check_setting, which calls autotem_fau_Setting.
        target.tmp_fault_check_on = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_on, "field 'tmp_fault_check_on'", RadioButton.class);
        target.tmp_fault_check_off = Utils.findRequiredViewAsType(source, R.id.tmp_fault_check_off, "field 'tmp_fault_check_off'", RadioButton.class);

        // Two radio buttons whose apply trigger iv_HBjhjrys_Seting calls HBjhjrys_Seting.
        target.HBjhjrys_0_5 = Utils.findRequiredViewAsType(source, R.id.HBjhjrys_0_5, "field 'HBjhjrys_0_5'", RadioButton.class);
        target.HBjhjrys_5 = Utils.findRequiredViewAsType(source, R.id.HBjhjrys_5, "field 'HBjhjrys_5'", RadioButton.class);

        // Two radio buttons; the iv_key_setting click calls keySetting.
        target.rb_auto_lock_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_lock_key, "field 'rb_auto_lock_key'", RadioButton.class);
        target.rb_auto_reset_key = Utils.findRequiredViewAsType(source, R.id.rb_auto_reset_key, "field 'rb_auto_reset_key'", RadioButton.class);

        // Two radio buttons; the iv_Host_and_slave_setting click calls Host_and_slave_setting.
        target.rb_Host = Utils.findRequiredViewAsType(source, R.id.rb_Host, "field 'rb_Host'", RadioButton.class);
        target.rb_slave = Utils.findRequiredViewAsType(source, R.id.rb_slave, "field 'rb_slave'", RadioButton.class);

        // Two radio buttons whose trigger iv_heatingflag calls the method of the same name.
        target.rb_heatingflag_open = Utils.findRequiredViewAsType(source, R.id.rb_heatingflag_open, "field 'rb_heatingflag_open'", RadioButton.class);
        target.rb_heatingflag_close = Utils.findRequiredViewAsType(source, R.id.rb_heatingflag_close, "field 'rb_heatingflag_close'", RadioButton.class);
        // Four baud-rate radio buttons; the click on iv_ble_display_Baudrate calls the method of
        // the same name; unbind clears these last among the activity fields.
        target.rb_ble_display_Baudrate4800 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate4800, "field 'rb_ble_display_Baudrate4800'", RadioButton.class);
        target.rb_ble_display_Baudrate9600 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate9600, "field 'rb_ble_display_Baudrate9600'", RadioButton.class);
        target.rb_ble_display_Baudrate115200 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate115200, "field 'rb_ble_display_Baudrate115200'", RadioButton.class);
        target.rb_ble_display_Baudrate921600 = Utils.findRequiredViewAsType(source, R.id.rb_ble_display_Baudrate921600, "field 'rb_ble_display_Baudrate921600'", RadioButton.class);
        // From here on, views are stored only in this binding's own fields, not in the activity,
        // because the activity needs only their click handler; the description string therefore
        // names just the method.
        view7f090660 = Utils.findRequiredView(source, R.id.tv_cssz_title, "method 'tv_cssz_titleClick'");
        view7f090660.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_cssz_titleClick();

            }
        });
        // The id is iv_dcgyz but the handler is iv_commonset_dccmz, so a text search on the id
        // alone will not find the handler.
        view7f09029d = Utils.findRequiredView(source, R.id.iv_dcgyz, "method 'iv_commonset_dccmz'");
        view7f09029d.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_commonset_dccmz();

            }
        });
        // The id iv_dcqyz calls iv_commonset_dcqyz, whose name does match the id, unlike the
        // previous one.
        view7f09029f = Utils.findRequiredView(source, R.id.iv_dcqyz, "method 'iv_commonset_dcqyz'");
        view7f09029f.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_commonset_dcqyz();

            }
        });
        // The id iv_dcgyhfz calls iv_commonset_dccmhfz, another case where the handler name does
        // not follow the id.
        view7f09029c = Utils.findRequiredView(source, R.id.iv_dcgyhfz, "method 'iv_commonset_dccmhfz'");
        view7f09029c.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_commonset_dccmhfz();

            }
        });
        // The id iv_dcqyhfz calls iv_commonset_dcqyhfz.
        view7f09029e = Utils.findRequiredView(source, R.id.iv_dcqyhfz, "method 'iv_commonset_dcqyhfz'");
        view7f09029e.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_commonset_dcqyhfz();

            }
        });
        // From here on the handler names drop the iv_ prefix of their ids, so iv_cdgwbjz calls
        // cdgwbjz and iv_cdgwbjhfz calls cdgwbjhfz.
        view7f09028f = Utils.findRequiredView(source, R.id.iv_cdgwbjz, "method 'cdgwbjz'");
        view7f09028f.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cdgwbjz();

            }
        });
        view7f09028e = Utils.findRequiredView(source, R.id.iv_cdgwbjhfz, "method 'cdgwbjhfz'");
        view7f09028e.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cdgwbjhfz();

            }
        });
        // Clicks on iv_fdgwbjz and iv_fdgwbjhfz call fdgwbjz and fdgwbjhfz.
        view7f0902b2 = Utils.findRequiredView(source, R.id.iv_fdgwbjz, "method 'fdgwbjz'");
        view7f0902b2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fdgwbjz();

            }
        });
        view7f0902b1 = Utils.findRequiredView(source, R.id.iv_fdgwbjhfz, "method 'fdgwbjhfz'");
        view7f0902b1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fdgwbjhfz();

            }
        });
        // Clicks on iv_cddwbjz and iv_cddwbjhfz call handlers named after the ids without the
        // prefix.
        view7f09028b = Utils.findRequiredView(source, R.id.iv_cddwbjz, "method 'cddwbjz'");
        view7f09028b.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cddwbjz();

            }
        });
        view7f09028a = Utils.findRequiredView(source, R.id.iv_cddwbjhfz, "method 'cddwbjhfz'");
        view7f09028a.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cddwbjhfz();

            }
        });
        // Same prefix-stripped mapping for iv_fddwbjz and iv_fddwbjhfz.
        view7f0902ab = Utils.findRequiredView(source, R.id.iv_fddwbjz, "method 'fddwbjz'");
        view7f0902ab.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fddwbjz();
            }
        });
        view7f0902aa = Utils.findRequiredView(source, R.id.iv_fddwbjhfz, "method 'fddwbjhfz'");
        view7f0902aa.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fddwbjhfz();
            }
        });
        // Handlers for the three images whose values show in tvFdglbjzNow, tvFdshglzNow and
        // tvCdglbjzNow.
        view7f0902b0 = Utils.findRequiredView(source, R.id.iv_fdglbjz, "method 'fdglbjz'");
        view7f0902b0.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fdglbjz();
            }
        });
        view7f0902b3 = Utils.findRequiredView(source, R.id.iv_fdshglz, "method 'fdshglz'");
        view7f0902b3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.fdshglz();
            }
        });
        view7f09028d = Utils.findRequiredView(source, R.id.iv_cdglbjz, "method 'cdglbjz'");
        view7f09028d.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cdglbjz();
            }
        });
        // The id iv_HBcmbhdl calls HBcmbhdl; its display and input fields use the underscore names
        // tv_HBcmbhdl_now and et_HBcmbhdl_new.
        view7f090275 = Utils.findRequiredView(source, R.id.iv_HBcmbhdl, "method 'HBcmbhdl'");
        view7f090275.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HBcmbhdl();
            }
        });
        // Handlers for the current-value rows bound earlier; each id is iv_ plus the stem of its
        // TextView.
        view7f0902ba = Utils.findRequiredView(source, R.id.iv_jhkqdy, "method 'jhkqdy'");
        view7f0902ba.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.jhkqdy();
            }
        });
        view7f0902e9 = Utils.findRequiredView(source, R.id.iv_socsz, "method 'socsz'");
        view7f0902e9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.socsz();
            }
        });
        view7f0902da = Utils.findRequiredView(source, R.id.iv_rlsz, "method 'rlsz'");
        view7f0902da.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.rlsz();
            }
        });
        view7f0902d1 = Utils.findRequiredView(source, R.id.iv_packcs, "method 'packcs'");
        view7f0902d1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.packcs();
            }
        });
        // The id is plural, iv_slopes, while the handler is slopes and the display field is
        // tvSlopeNow.
        view7f0902e2 = Utils.findRequiredView(source, R.id.iv_slopes, "method 'slopes'");
        view7f0902e2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.slopes();
            }
        });

        // The id iv_dlpyl calls dlpyl.
        view7f0902a5 = Utils.findRequiredView(source, R.id.iv_dlpyl, "method 'dlpyl'");
        view7f0902a5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.dlpyl();
            }
        });
        // The id iv_bt_name calls btName, the camel-case form.
        view7f090284 = Utils.findRequiredView(source, R.id.iv_bt_name, "method 'btName'");
        view7f090284.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btName();
            }
        });
        // The id iv_autosleep_time calls autoSleepTimeSet, not a name derived from the id.
        view7f09027d = Utils.findRequiredView(source, R.id.iv_autosleep_time, "method 'autoSleepTimeSet'");
        view7f09027d.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.autoSleepTimeSet();
            }
        });
        // The id iv_oc_delay_set calls ocDelaySet.
        view7f0902cd = Utils.findRequiredView(source, R.id.iv_oc_delay_set, "method 'ocDelaySet'");
        view7f0902cd.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ocDelaySet();
            }
        });
        // The ids iv_dlbhdl and iv_ddyjzcddy call dlbhdl and ddyjzcddy.
        view7f0902a4 = Utils.findRequiredView(source, R.id.iv_dlbhdl, "method 'dlbhdl'");
        view7f0902a4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.dlbhdl();
            }
        });
        view7f0902a1 = Utils.findRequiredView(source, R.id.iv_ddyjzcddy, "method 'ddyjzcddy'");
        view7f0902a1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ddyjzcddy();
            }
        });
        // The id iv_uv_delay_set calls uvDelaySet.
        view7f0902ee = Utils.findRequiredView(source, R.id.iv_uv_delay_set, "method 'uvDelaySet'");
        view7f0902ee.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.uvDelaySet();
            }
        });
        // This listener is written with @Override and a parameter named view instead of p0; the
        // behaviour is the same as the unannotated listeners around it.
        view7f0902d0=Utils.findRequiredView(source, R.id.iv_ov_delay_set,"method 'ovDelaySet'");
        view7f0902d0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ovDelaySet();
            }
        });
        // The click on iv_ble_display_Baudrate calls the method of the same name; the four
        // baud-rate radio buttons bound above have no listener.
        view7f090283=Utils.findRequiredView(source,R.id.iv_ble_display_Baudrate,"method 'iv_ble_display_Baudrate'");
        view7f090283.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_ble_display_Baudrate();
            }
        });
        // The id iv_battery_setting calls settingBatteryType; rgBatterySetting and the rbSy, rbTl,
        // rbTsl and rbLdr buttons are bound at the start of the constructor.
        view7f09027e=Utils.findRequiredView(source,R.id.iv_battery_setting,"method 'settingBatteryType'");
        view7f09027e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.settingBatteryType();
            }
        });
        // A TextView-style id, tv_yizxhfdk, whose handler has the same name.
        view7f090739 = Utils.findRequiredView(source, R.id.tv_yizxhfdk, "method 'tv_yizxhfdk'");
        view7f090739.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_yizxhfdk();

            }
        });
        // Two ids that differ only in their last part, tv_auHtEN_en and tv_auHtEN_disen, each call
        // the handler of the same name.
        view7f090615 = Utils.findRequiredView(source, R.id.tv_auHtEN_en, "method 'tv_auHtEN_en'");
        view7f090615.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_auHtEN_en();

            }
        });
        view7f090614 = Utils.findRequiredView(source, R.id.tv_auHtEN_disen, "method 'tv_auHtEN_disen'");
        view7f090614.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_auHtEN_disen();

            }
        });
        // A second en and disen pair, tv_maHtEN_en and tv_maHtEN_disen, mapped the same way.
        view7f0906d0 = Utils.findRequiredView(source, R.id.tv_maHtEN_en, "method 'tv_maHtEN_en'");
        view7f0906d0.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_maHtEN_en();

            }
        });
        view7f0906cf = Utils.findRequiredView(source, R.id.tv_maHtEN_disen, "method 'tv_maHtEN_disen'");
        view7f0906cf.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.tv_maHtEN_disen();

            }
        });
        // The id tv_dengban_restart calls dengban_restart, without the tv_ prefix.
        view7f090677 = Utils.findRequiredView(source, R.id.tv_dengban_restart, "method 'dengban_restart'");
        view7f090677.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.dengban_restart();

            }
        });
        // The id tv_IC_restart calls IC_restart.
        view7f09060a = Utils.findRequiredView(source, R.id.tv_IC_restart, "method 'IC_restart'");
        view7f09060a.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.IC_restart();

            }
        });
        // The click is bound from iv_autosleep_setting, a different id from iv_autosleep_time
        // above, and calls autoSleepSetting.
        view7f09027c = Utils.findRequiredView(source, R.id.iv_autosleep_setting, "method 'autoSleepSetting'");
        view7f09027c.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.autoSleepSetting();

            }
        });
        // The clickable view is tmp_fault_check_setting, without the iv_ prefix its neighbours
        // use, and it calls autotem_fau_Setting.
        view7f09054f = Utils.findRequiredView(source, R.id.tmp_fault_check_setting, "method 'autotem_fau_Setting'");
        view7f09054f.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.autotem_fau_Setting();

            }
        });
        // The ids iv_lamp_board_setting and iv_protoconfi_setting call lampBoardSetting and
        // protoconfigSetting; the second handler is spelled config while the id is spelled confi.
        view7f0902bf = Utils.findRequiredView(source, R.id.iv_lamp_board_setting, "method 'lampBoardSetting'");
        view7f0902bf.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.lampBoardSetting();

            }
        });
        view7f0902d5 = Utils.findRequiredView(source, R.id.iv_protoconfi_setting, "method 'protoconfigSetting'");
        view7f0902d5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.protoconfigSetting();
            }
        });
        // The id iv_can_pro_setting calls can_pro_setting.
        view7f090288 = Utils.findRequiredView(source, R.id.iv_can_pro_setting, "method 'can_pro_setting'");
        view7f090288.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.can_pro_setting();
            }
        });
        // The id iv_scd_delay_setting calls scdDelaySetting; the similarly named
        // HB_iv_scd_delay_setting below calls a separate handler.
        view7f0902dc = Utils.findRequiredView(source, R.id.iv_scd_delay_setting, "method 'scdDelaySetting'");
        view7f0902dc.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.scdDelaySetting();
            }
        });
        // The id iv_VC_enable_setting calls VCEnableSetting.
        view7f09027b = Utils.findRequiredView(source, R.id.iv_VC_enable_setting, "method 'VCEnableSetting'");
        view7f09027b.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.VCEnableSetting();
            }
        });
        // These three ids begin with HB_ rather than iv_, and their handlers keep that prefix.
        view7f09001c = Utils.findRequiredView(source, R.id.HB_iv_scd_delay_setting, "method 'HB_scdDelaySetting'");
        view7f09001c.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HB_scdDelaySetting();
            }
        });
        // The handler name joins the words of the id, so HB_dtgybhycsj_delay_Seting calls
        // HB_dtgybhycsjdelaySeting.
        view7f090016 = Utils.findRequiredView(source, R.id.HB_dtgybhycsj_delay_Seting, "method 'HB_dtgybhycsjdelaySeting'");
        view7f090016.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HB_dtgybhycsjdelaySeting();
            }
        });
        view7f09001b = Utils.findRequiredView(source, R.id.HB_dtqybhycsj_delay_Seting, "method 'HB_dtqybhycsjdelaySeting'");
        view7f09001b.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HB_dtqybhycsjdelaySeting();
            }
        });

        // The iv_HB ids from here on call handlers named without the iv_ prefix but keeping the
        // _Seting ending.
        view7f090279 = Utils.findRequiredView(source, R.id.iv_HBjhkqyc_Seting, "method 'HBjhkqyc_Seting'");
        view7f090279.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HBjhkqyc_Seting();
            }
        });
        view7f090274 = Utils.findRequiredView(source, R.id.iv_HBcdglbhys_Seting, "method 'HBcdglbhys_Seting'");
        view7f090274.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HBcdglbhys_Seting();
            }
        });
        view7f090276 = Utils.findRequiredView(source, R.id.iv_HBfdgl1bhys_Seting, "method 'HBfdgl1bhys_Seting'");
        view7f090276.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HBfdgl1bhys_Seting();
            }
        });
        view7f090277 = Utils.findRequiredView(source, R.id.iv_HBfdgl2bhys_Seting, "method 'HBfdgl2bhys_Seting'");
        view7f090277.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HBfdgl2bhys_Seting();
            }
        });
        view7f090278 = Utils.findRequiredView(source, R.id.iv_HBjhjrys_Seting, "method 'HBjhjrys_Seting'");
        view7f090278.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.HBjhjrys_Seting();
            }
        });
        // The ids iv_key_setting, iv_Host_and_slave_setting and iv_heatingflag call keySetting,
        // Host_and_slave_setting and iv_heatingflag.
        view7f0902bb = Utils.findRequiredView(source, R.id.iv_key_setting, "method 'keySetting'");
        view7f0902bb.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.keySetting();
            }
        });
        view7f09027a = Utils.findRequiredView(source, R.id.iv_Host_and_slave_setting, "method 'Host_and_slave_setting'");
        view7f09027a.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.Host_and_slave_setting();
            }
        });
        view7f0902b5 = Utils.findRequiredView(source, R.id.iv_heatingflag, "method 'iv_heatingflag'");
        view7f0902b5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.iv_heatingflag();
            }
        });

        // The id iv_bt_passwd calls btPasswd; the values it works with sit in bt_pwd and
        // bt_pwd_new.
        view7f090285 = Utils.findRequiredView(source, R.id.iv_bt_passwd, "method 'btPasswd'");
        view7f090285.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btPasswd();
            }
        });

        // The li_ ids here each call the handler of the same name and have no activity field; like
        // the other clickable views, they are stored here only so unbind can remove their
        // listeners.
        view7f090332=Utils.findRequiredView(source, R.id.li_enter_cy, "method 'li_enter_cy'");
        view7f090332.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.li_enter_cy();
            }
        });
        view7f090355=Utils.findRequiredView(source, R.id.li_switch_displayermod, "method 'li_switch_displayermod'");
        view7f090355.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.li_switch_displayermod();
            }
        });
        view7f09031a=Utils.findRequiredView(source, R.id.li_close_displayermod, "method 'li_close_displayermod'");
        view7f09031a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.li_close_displayermod();
            }
        });
        view7f090354=Utils.findRequiredView(source, R.id.li_start_equilibrium, "method 'li_start_equilibrium'");
        view7f090354.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.li_start_equilibrium();
            }
        });
        // The last listener: iv_soc_gain calls btSocGain, whose values show in tvSocGainNow and
        // come in through etSocGainNew.
        view7f0902e7=Utils.findRequiredView(source, R.id.iv_soc_gain, "method 'btSocGain'");
        view7f0902e7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btSocGain();
            }
        });
    }

    /**
     * Releases the references set up by the constructor; it must run at most once, since a second
     * call finds target null and throws.
     */
    @Override
    public void unbind() {
        // Copied into a local first so the field can be nulled right away while the fields of the
        // activity are still reachable.
        ParamSettingActivity target = this.target;
        // Calling unbind twice throws here with "Bindings already cleared.", before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before the rest means that if a later line throws, a retry still fails at
        // the check above instead of running again.
        this.target = null;

        // Activity fields are nulled so the activity no longer holds views of the old layout; any
        // activity code that runs after unbind sees null in these fields.
        target.ivBack = null;

        target.rbSy = null;
        target.rbTl = null;
        target.rbTsl = null;
        target.rbLdr = null;

        // The six text fields that also had listeners are cleared here, but their listeners are
        // removed later through this binding's own fields, not through these.
        target.tvCddk = null;
        target.tvCdxh = null;
        target.tvFddk = null;
        target.tvFdxh = null;
        target.tvHfcc = null;
        target.tvSbcc = null;
        target.tvDcgyzNow = null;
        target.tvDcqyzNow = null;
        target.tvDcgyhfzNow = null;
        target.tvDcqyhfzNow = null;
        target.tv_HBcmbhdl_now = null;
        target.tvCdgwbjzNow = null;
        target.tvCdgwbjhfzNow = null;
        target.tvFdgwbjzNow = null;
        target.tvFdgwbjhfzNow = null;
        target.tvCddwbjzNow = null;
        target.tvCddwbjhfzNow = null;
        target.tvFddwbjzNow = null;
        target.tvFddwbjhfzNow = null;
        target.tvFdglbjzNow = null;
        target.tvFdshglzNow = null;
        target.tvCdglbjzNow = null;
        target.tvJhkqdyNow = null;
        target.tvSocszNow = null;
        target.tvRlszNow = null;
        target.tvPackcsNow = null;
        target.tvSlopeNow = null;
        target.tv_dlpyl = null;
        target.tvBtNameNow = null;
        target.tvAutoSleepTimeNow = null;
        target.tvOcDelayNow = null;
        target.tvUvDelayNow = null;
        target.tvSocGainNow = null;
        target.tvovDelayNow=null;

        target.tv_dlbhdl_now = null;
        target.tv_ddyjzcddy_now = null;

        // The password display and input fields are cleared with the other text fields.
        target.bt_pwd = null;
        target.bt_pwd_new = null;

        // The EditText fields are cleared in the same groups in which the constructor bound them.
        target.etDcgyznew = null;
        target.etDcqyznew = null;
        target.etDcgyhfznew = null;
        target.etDcqyhfznew = null;

        target.etCdgwbjznew = null;
        target.etCdgwbjhfznew = null;
        target.etFdgwbjznew = null;
        target.etFdgwbjhfznew = null;

        target.etCddwbjznew = null;
        target.etCddwbjhfznew = null;
        target.etFddwbjznew = null;
        target.etFddwbjhfznew = null;

        target.etFdglbjznew = null;
        target.etFdshglznew = null;
        target.etCdglbjznew = null;
        target.et_HBcmbhdl_new = null;

        target.etJhkqdynew = null;
        target.etSocsznew = null;
        target.etRlsznew = null;
        target.etPackcsnew = null;
        target.etSlopeNew = null;
        target.etdlpyl=null;
        target.etBtNameNew = null;
        target.etAutoSleepTimeNew = null;
        target.etOcDelayNew = null;
        target.et_dlbhdl_new = null;
        target.et_ddyjzcddy_new = null;
        target.etUvDelayNew = null;
        target.etovDelayNew=null;
        target.etSocGainNew = null;
        // Only the field is cleared here; the listener on this Button is removed further down
        // through view7f090121.
        target.ceshi = null;//测试

        // Radio buttons are cleared next; none of them has a listener, so nulling the field is all
        // that is needed.
        target.rb_lcd = null;
        target.rb_led5 = null;
        target.rb_led4 = null;

        target.rb_1000 = null;
        target.rb_800 = null;
        target.rb_500 = null;
        target.rb_250 = null;
        target.rb_125 = null;
        target.rb_100 = null;
        target.rb_200 = null;

        target.rb_xn = null;
        target.rb_sk = null;
        target.rb_9cx = null;
        target.rb_9qs = null;
        target.rb_9bp = null;
        target.rb_xngf = null;
        target.rb_9bxcl = null;
        target.rb_ydg5 = null;
        target.rb_mm = null;
        target.rb_9e = null;
        target.rb_AE4SE = null;
        target.rb_AE2 = null;

        target.rb_can1000k = null;
        target.rb_can800k = null;
        target.rb_can500k = null;
        target.rb_can250k = null;
        target.rb_can200k = null;
        target.rb_can125k = null;
        target.rb_can100k = null;

        target.scd_delay_100 = null;
        target.scd_delay_200 = null;
        target.scd_delay_400 = null;

        target.VC_enable_close = null;
        target.VC_enable_open = null;
        target.VC_enable_clear = null;

        target.HB_scd_delay_128 = null;
        target.HB_scd_delay_256 = null;
        target.HB_scd_delay_320 = null;
        target.HB_scd_delay_512 = null;
        target.HB_dtgybhycsj_delay_0_2 = null;
        target.HB_dtgybhycsj_delay_1 = null;
        target.HB_dtgybhycsj_delay_2 = null;
        target.HB_dtgybhycsj_delay_5 = null;

        target.HB_dtqybhycsj_delay_0_5 = null;
        target.HB_dtqybhycsj_delay_1 = null;
        target.HB_dtqybhycsj_delay_2 = null;
        target.HB_dtqybhycsj_delay_5 = null;

        target.HBjhkqyc_x = null;
        target.HBjhkqyc_20 = null;
        target.HBjhkqyc_30 = null;
        target.HBjhkqyc_50 = null;

        target.HBcdglbhys_100 = null;
        target.HBcdglbhys_1 = null;
        target.HBcdglbhys_3 = null;
        target.HBcdglbhys_10 = null;
        target.HBfdgl1bhys_500 = null;
        target.HBfdgl1bhys_1 = null;
        target.HBfdgl1bhys_2 = null;
        target.HBfdgl1bhys_5 = null;
        target.HBfdgl2bhys_50 = null;
        target.HBfdgl2bhys_100 = null;
        target.HBfdgl2bhys_200 = null;
        target.HBfdgl2bhys_500 = null;

        target.rb_autosleep_on = null;
        target.rb_autosleep_off = null;
        target.tmp_fault_check_on = null;
        target.tmp_fault_check_off = null;

        target.HBjhjrys_0_5 = null;
        target.HBjhjrys_5 = null;

        target.rb_auto_lock_key = null;
        target.rb_auto_reset_key = null;

        target.rb_Host = null;
        target.rb_slave = null;
        target.rb_heatingflag_open = null;
        target.rb_heatingflag_close = null;
        // The RadioGroup is cleared here, well after its buttons, which has no effect because each
        // assignment is independent.
        target.rgBatterySetting=null;
        target.rb_ble_display_Baudrate4800 = null;
        target.rb_ble_display_Baudrate9600 = null;
        target.rb_ble_display_Baudrate115200 = null;
        target.rb_ble_display_Baudrate921600 = null;

        // Each listener set in the constructor is removed in constructor order; this drops the
        // anonymous listeners that hold the activity, and nulling the field drops this binding's
        // own reference to the view.
        view7f090636.setOnClickListener(null);
        view7f090636 = null;
        view7f090641.setOnClickListener(null);
        view7f090641 = null;
        view7f090695.setOnClickListener(null);
        view7f090695 = null;
        view7f0906a3.setOnClickListener(null);
        view7f0906a3 = null;
        view7f0906c0.setOnClickListener(null);
        view7f0906c0 = null;
        view7f0906ff.setOnClickListener(null);
        view7f0906ff = null;
        // The Button's listener is removed here, in the order the constructor set it up, between
        // the text views and the click-only views.
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        // From here on the views are ones the activity never stored, so these fields were the only
        // way back to their listeners.
        view7f090660.setOnClickListener(null);
        view7f090660 = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        view7f0902b2.setOnClickListener(null);
        view7f0902b2 = null;
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;
        view7f09028b.setOnClickListener(null);
        view7f09028b = null;
        view7f09028a.setOnClickListener(null);
        view7f09028a = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f0902aa.setOnClickListener(null);
        view7f0902aa = null;
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f0902b3.setOnClickListener(null);
        view7f0902b3 = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f0902a5.setOnClickListener(null);
        view7f0902a5 = null;
        view7f090284.setOnClickListener(null);
        view7f090284 = null;
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0902a4.setOnClickListener(null);
        view7f0902a4 = null;
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f0902ee.setOnClickListener(null);
        view7f0902ee = null;
        // The three listeners written with @Override are removed the same way as the others.
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
        view7f090283.setOnClickListener(null);
        view7f090283 = null;
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
        view7f090739.setOnClickListener(null);
        view7f090739 = null;
        view7f090615.setOnClickListener(null);
        view7f090615 = null;
        view7f090614.setOnClickListener(null);
        view7f090614 = null;
        view7f0906d0.setOnClickListener(null);
        view7f0906d0 = null;
        view7f0906cf.setOnClickListener(null);
        view7f0906cf = null;
        view7f090677.setOnClickListener(null);
        view7f090677 = null;
        view7f09060a.setOnClickListener(null);
        view7f09060a = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f09054f.setOnClickListener(null);
        view7f09054f = null;
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f0902d5.setOnClickListener(null);
        view7f0902d5 = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f09001c.setOnClickListener(null);
        view7f09001c = null;
        view7f090016.setOnClickListener(null);
        view7f090016 = null;
        view7f09001b.setOnClickListener(null);
        view7f09001b = null;
        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f090274.setOnClickListener(null);
        view7f090274 = null;
        view7f090276.setOnClickListener(null);
        view7f090276 = null;
        view7f090277.setOnClickListener(null);
        view7f090277 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f0902b5.setOnClickListener(null);
        view7f0902b5 = null;
        view7f090285.setOnClickListener(null);
        view7f090285 = null;

        // The four li_ views and the SOC-gain image are released last, matching the end of the
        // constructor.
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090355.setOnClickListener(null);
        view7f090355 = null;
        view7f09031a.setOnClickListener(null);
        view7f09031a = null;
        view7f090354.setOnClickListener(null);
        view7f090354 = null;
        // After this line, this object holds no view or activity reference, and any further unbind
        // call throws at the target check.
        view7f0902e7.setOnClickListener(null);
        view7f0902e7 = null;
    }
}
