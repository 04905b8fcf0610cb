/*
 * Connects a MainFragment to the views in its inflated layout, and later cuts those links again.
 * The constructor looks up each view by resource id under the given root view. It casts the view
 * to the type of the matching fragment field and writes it straight into that field. Three text
 * views also get click listeners that forward to fragment methods. The binder keeps the fragment
 * and those three views, so that unbind() can null every field and remove the listeners. A binder
 * is built once and unbound at most once; a missing or wrongly typed view makes the constructor
 * throw instead of returning a binder.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Implements Unbinder, so the fragment can hold this object and call unbind() when its view is
 * torn down. Every assignment goes straight to a field of target, so each bound field on
 * MainFragment must be visible from this package and must not be private.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the fragment being bound and as the "still bound" flag. It is non-null from
   * construction until the first unbind() and null afterwards.
   */
  private MainFragment target;

  /**
   * These three views carry click listeners. The binder keeps its own references because unbind()
   * nulls the fragment's fields before it removes the listeners, so it cannot reach the views
   * through target at that point.
   */
  private View tvCurView;
  private View tvFdhlView;
  private View tvCdhlView;

  /**
   * Takes source as the root that holds all the ids below, typically the fragment's inflated
   * layout. Binding stops at the first failure. Fields assigned before the failing lookup keep
   * their views, and no binder is returned, so there is nothing to call unbind() on.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    // Set first, so the fragment is recorded before any lookup that might throw. The anonymous
    // listeners further down capture the final parameter rather than this field.
    this.target = target;

    // Finds the view with this id under source and casts it to TextView. If the id is absent or
    // the view has another type, an IllegalStateException is thrown whose message includes the
    // quoted field description.
    target.tv_charge_state = Utils.findRequiredViewAsType(source, R.id.tv_charge_state, "field 'tv_charge_state'", TextView.class);
    target.tv_battery_status = Utils.findRequiredViewAsType(source, R.id.tv_battery_status, "field 'tv_battery_status'", TextView.class);
    target.tv_charge_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_remain_time, "field 'tv_charge_remain_time'", TextView.class);
    target.tv_vol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tv_vol'", TextView.class);
    // Bound as a SeekBar, so the layout element behind sb_vol must be a SeekBar or a subclass of
    // it, or the cast check fails.
    target.sb_vol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sb_vol'", SeekBar.class);
    // Scratch variable reused for all three clickable views. The raw View is needed both for the
    // typed field and for the listener.
    View view;
    // Done in two steps, find then cast, because the untyped view must be kept for the listener.
    // The description names both the field and the handler, so an error message shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_cur, "field 'tv_cur' and method 'onTvcurClicked'");
    // castView checks the type on its own, so a wrong type is reported against the field name
    // alone.
    target.tv_cur = Utils.castView(view, R.id.tv_cur, "field 'tv_cur'", TextView.class);
    // Saved so that unbind() can remove this listener after target.tv_cur has been nulled.
    tvCurView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run a re-enable
    // step posted by the accepted click. A fast double tap therefore calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous class captures target, so this listener keeps the fragment reachable for
        // as long as the view holds it. That is why unbind() detaches it.
        target.onTvcurClicked();
      }
    });
    // Bound without a listener, unlike tv_cur just above, even though the two are paired in the
    // layout.
    target.sb_cur = Utils.findRequiredViewAsType(source, R.id.sb_cur, "field 'sb_cur'", SeekBar.class);
    target.tv_bat_cap = Utils.findRequiredViewAsType(source, R.id.tv_bat_cap, "field 'tv_bat_cap'", TextView.class);
    target.tv_bat_type = Utils.findRequiredViewAsType(source, R.id.tv_bat_type, "field 'tv_bat_type'", TextView.class);
    // Same find-cast-listen pattern as tv_cur. The view is reached through the id tvFDHL, and
    // clicks go to target.fdhl().
    view = Utils.findRequiredView(source, R.id.tvFDHL, "field 'tvFDHL' and method 'fdhl'");
    target.tvFDHL = Utils.castView(view, R.id.tvFDHL, "field 'tvFDHL'", TextView.class);
    tvFdhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on the main thread, which delivers the click, so fdhl() may touch other views bound
        // here.
        target.fdhl();
      }
    });
    // Third and last clickable view. Clicks on the view with id tvCDHL are forwarded to
    // target.cdhl().
    view = Utils.findRequiredView(source, R.id.tvCDHL, "field 'tvCDHL' and method 'cdhl'");
    target.tvCDHL = Utils.castView(view, R.id.tvCDHL, "field 'tvCDHL'", TextView.class);
    tvCdhlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cdhl();
      }
    });
    // From here to the end, every binding is display-only with no listener, so unbind() needs
    // nothing extra for these views beyond nulling their fields.
    target.tx_max_temp_value = Utils.findRequiredViewAsType(source, R.id.tx_max_temp_value, "field 'tx_max_temp_value'", TextView.class);
    target.tx_min_temp_value = Utils.findRequiredViewAsType(source, R.id.tx_min_temp_value, "field 'tx_min_temp_value'", TextView.class);
    target.tx_max_vol_value = Utils.findRequiredViewAsType(source, R.id.tx_max_vol_value, "field 'tx_max_vol_value'", TextView.class);
    target.tx_min_vol_value = Utils.findRequiredViewAsType(source, R.id.tx_min_vol_value, "field 'tx_min_vol_value'", TextView.class);
    target.send_cnt = Utils.findRequiredViewAsType(source, R.id.send_cnt, "field 'send_cnt'", TextView.class);
    target.read_cnt = Utils.findRequiredViewAsType(source, R.id.read_cnt, "field 'read_cnt'", TextView.class);
    target.tv_vol_diff = Utils.findRequiredViewAsType(source, R.id.tv_vol_diff, "field 'tv_vol_diff'", TextView.class);
    // For several fields the Java name differs from the resource id, for example field tvCdGw with
    // id tv_cdgw. Renaming one side needs the matching change here and in the description string.
    target.tvCdGw = Utils.findRequiredViewAsType(source, R.id.tv_cdgw, "field 'tvCdGw'", TextView.class);
    target.tvCdDw = Utils.findRequiredViewAsType(source, R.id.tv_cddw, "field 'tvCdDw'", TextView.class);
    target.tvFdGw = Utils.findRequiredViewAsType(source, R.id.tv_fdgw, "field 'tvFdGw'", TextView.class);
    target.tvFdDw = Utils.findRequiredViewAsType(source, R.id.tv_fddw, "field 'tvFdDw'", TextView.class);
    target.tvDcgy = Utils.findRequiredViewAsType(source, R.id.tv_dcgy, "field 'tvDcgy'", TextView.class);
    target.tvZqy = Utils.findRequiredViewAsType(source, R.id.tv_zqy, "field 'tvZqy'", TextView.class);
    target.tvZgy = Utils.findRequiredViewAsType(source, R.id.tv_zgy, "field 'tvZgy'", TextView.class);
    target.tvCdgl = Utils.findRequiredViewAsType(source, R.id.tv_cdgl, "field 'tvCdgl'", TextView.class);
    target.tvFdgl = Utils.findRequiredViewAsType(source, R.id.tv_fdgl, "field 'tvFdgl'", TextView.class);
    target.tvFdgl2 = Utils.findRequiredViewAsType(source, R.id.tv_fdgl2, "field 'tvFdgl2'", TextView.class);
    target.tvDcqy = Utils.findRequiredViewAsType(source, R.id.tv_dcqy, "field 'tvDcqy'", TextView.class);
    target.tv_circuit = Utils.findRequiredViewAsType(source, R.id.tv_circuit, "field 'tv_circuit'", TextView.class);
    target.tv_yjsx = Utils.findRequiredViewAsType(source, R.id.tv_yjsx, "field 'tv_yjsx'", TextView.class);
    target.tv_eesx = Utils.findRequiredViewAsType(source, R.id.tv_eesx, "field 'tv_eesx'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // The two arrow images and the containers that follow are bound with their concrete widget
    // types (ImageView, LinearLayout, ConstraintLayout). Changing the widget in the layout means
    // changing the class argument here as well.
    target.iv_dczt_arrow = Utils.findRequiredViewAsType(source, R.id.iv_dczt_arrow, "field 'iv_dczt_arrow'", ImageView.class);
    target.iv_dtdy_arrow = Utils.findRequiredViewAsType(source, R.id.iv_dtdy_arrow, "field 'iv_dtdy_arrow'", ImageView.class);
    target.li_dczt_hind = Utils.findRequiredViewAsType(source, R.id.li_dczt_hind, "field 'li_dczt_hind'", LinearLayout.class);
    // Bound as a ConstraintLayout from the androidx library. A layout that uses another
    // ConstraintLayout class would fail the cast check.
    target.mLineBalanChar = Utils.findRequiredViewAsType(source, R.id.mLineBalanChar, "field 'mLineBalanChar'", ConstraintLayout.class);
    target.li_dczt_box = Utils.findRequiredViewAsType(source, R.id.li_dczt_box, "field 'li_dczt_box'", LinearLayout.class);
    target.li_dtdy_box = Utils.findRequiredViewAsType(source, R.id.li_dtdy_box, "field 'li_dtdy_box'", LinearLayout.class);
    // Start of 25 numbered ImageViews, ivBan1 to ivBan25. Each index maps to the id with the same
    // number, and every id must exist in the layout, because all of them are required.
    target.ivBan1 = Utils.findRequiredViewAsType(source, R.id.ivBan1, "field 'ivBan1'", ImageView.class);
    target.ivBan2 = Utils.findRequiredViewAsType(source, R.id.ivBan2, "field 'ivBan2'", ImageView.class);
    target.ivBan3 = Utils.findRequiredViewAsType(source, R.id.ivBan3, "field 'ivBan3'", ImageView.class);
    target.ivBan4 = Utils.findRequiredViewAsType(source, R.id.ivBan4, "field 'ivBan4'", ImageView.class);
    target.ivBan5 = Utils.findRequiredViewAsType(source, R.id.ivBan5, "field 'ivBan5'", ImageView.class);
    target.ivBan6 = Utils.findRequiredViewAsType(source, R.id.ivBan6, "field 'ivBan6'", ImageView.class);
    target.ivBan7 = Utils.findRequiredViewAsType(source, R.id.ivBan7, "field 'ivBan7'", ImageView.class);
    target.ivBan8 = Utils.findRequiredViewAsType(source, R.id.ivBan8, "field 'ivBan8'", ImageView.class);
    target.ivBan9 = Utils.findRequiredViewAsType(source, R.id.ivBan9, "field 'ivBan9'", ImageView.class);
    target.ivBan10 = Utils.findRequiredViewAsType(source, R.id.ivBan10, "field 'ivBan10'", ImageView.class);
    target.ivBan11 = Utils.findRequiredViewAsType(source, R.id.ivBan11, "field 'ivBan11'", ImageView.class);
    target.ivBan12 = Utils.findRequiredViewAsType(source, R.id.ivBan12, "field 'ivBan12'", ImageView.class);
    target.ivBan13 = Utils.findRequiredViewAsType(source, R.id.ivBan13, "field 'ivBan13'", ImageView.class);
    target.ivBan14 = Utils.findRequiredViewAsType(source, R.id.ivBan14, "field 'ivBan14'", ImageView.class);
    target.ivBan15 = Utils.findRequiredViewAsType(source, R.id.ivBan15, "field 'ivBan15'", ImageView.class);
    target.ivBan16 = Utils.findRequiredViewAsType(source, R.id.ivBan16, "field 'ivBan16'", ImageView.class);
    target.ivBan17 = Utils.findRequiredViewAsType(source, R.id.ivBan17, "field 'ivBan17'", ImageView.class);
    target.ivBan18 = Utils.findRequiredViewAsType(source, R.id.ivBan18, "field 'ivBan18'", ImageView.class);
    target.ivBan19 = Utils.findRequiredViewAsType(source, R.id.ivBan19, "field 'ivBan19'", ImageView.class);
    target.ivBan20 = Utils.findRequiredViewAsType(source, R.id.ivBan20, "field 'ivBan20'", ImageView.class);
    target.ivBan21 = Utils.findRequiredViewAsType(source, R.id.ivBan21, "field 'ivBan21'", ImageView.class);
    target.ivBan22 = Utils.findRequiredViewAsType(source, R.id.ivBan22, "field 'ivBan22'", ImageView.class);
    target.ivBan23 = Utils.findRequiredViewAsType(source, R.id.ivBan23, "field 'ivBan23'", ImageView.class);
    target.ivBan24 = Utils.findRequiredViewAsType(source, R.id.ivBan24, "field 'ivBan24'", ImageView.class);
    target.ivBan25 = Utils.findRequiredViewAsType(source, R.id.ivBan25, "field 'ivBan25'", ImageView.class);
    // Start of 25 numbered triples, each made of an ImageView, a TextView and a RelativeLayout
    // that share an index, from 1 to 25. The index in each field name matches the index in its id.
    // Adding a 26th entry would take a new triple here, three new nulls in unbind(), and the new
    // ids in the layout.
    target.ivBat1 = Utils.findRequiredViewAsType(source, R.id.ivBat1, "field 'ivBat1'", ImageView.class);
    target.tvBat1 = Utils.findRequiredViewAsType(source, R.id.tvBat1, "field 'tvBat1'", TextView.class);
    target.lytBat1 = Utils.findRequiredViewAsType(source, R.id.lytBat1, "field 'lytBat1'", RelativeLayout.class);
    target.ivBat2 = Utils.findRequiredViewAsType(source, R.id.ivBat2, "field 'ivBat2'", ImageView.class);
    target.tvBat2 = Utils.findRequiredViewAsType(source, R.id.tvBat2, "field 'tvBat2'", TextView.class);
    target.lytBat2 = Utils.findRequiredViewAsType(source, R.id.lytBat2, "field 'lytBat2'", RelativeLayout.class);
    target.ivBat3 = Utils.findRequiredViewAsType(source, R.id.ivBat3, "field 'ivBat3'", ImageView.class);
    target.tvBat3 = Utils.findRequiredViewAsType(source, R.id.tvBat3, "field 'tvBat3'", TextView.class);
    target.lytBat3 = Utils.findRequiredViewAsType(source, R.id.lytBat3, "field 'lytBat3'", RelativeLayout.class);
    target.ivBat4 = Utils.findRequiredViewAsType(source, R.id.ivBat4, "field 'ivBat4'", ImageView.class);
    target.tvBat4 = Utils.findRequiredViewAsType(source, R.id.tvBat4, "field 'tvBat4'", TextView.class);
    target.lytBat4 = Utils.findRequiredViewAsType(source, R.id.lytBat4, "field 'lytBat4'", RelativeLayout.class);
    target.ivBat5 = Utils.findRequiredViewAsType(source, R.id.ivBat5, "field 'ivBat5'", ImageView.class);
    target.tvBat5 = Utils.findRequiredViewAsType(source, R.id.tvBat5, "field 'tvBat5'", TextView.class);
    target.lytBat5 = Utils.findRequiredViewAsType(source, R.id.lytBat5, "field 'lytBat5'", RelativeLayout.class);
    target.ivBat6 = Utils.findRequiredViewAsType(source, R.id.ivBat6, "field 'ivBat6'", ImageView.class);
    target.tvBat6 = Utils.findRequiredViewAsType(source, R.id.tvBat6, "field 'tvBat6'", TextView.class);
    target.lytBat6 = Utils.findRequiredViewAsType(source, R.id.lytBat6, "field 'lytBat6'", RelativeLayout.class);
    target.ivBat7 = Utils.findRequiredViewAsType(source, R.id.ivBat7, "field 'ivBat7'", ImageView.class);
    target.tvBat7 = Utils.findRequiredViewAsType(source, R.id.tvBat7, "field 'tvBat7'", TextView.class);
    target.lytBat7 = Utils.findRequiredViewAsType(source, R.id.lytBat7, "field 'lytBat7'", RelativeLayout.class);
    target.ivBat8 = Utils.findRequiredViewAsType(source, R.id.ivBat8, "field 'ivBat8'", ImageView.class);
    target.tvBat8 = Utils.findRequiredViewAsType(source, R.id.tvBat8, "field 'tvBat8'", TextView.class);
    target.lytBat8 = Utils.findRequiredViewAsType(source, R.id.lytBat8, "field 'lytBat8'", RelativeLayout.class);
    target.ivBat9 = Utils.findRequiredViewAsType(source, R.id.ivBat9, "field 'ivBat9'", ImageView.class);
    target.tvBat9 = Utils.findRequiredViewAsType(source, R.id.tvBat9, "field 'tvBat9'", TextView.class);
    target.lytBat9 = Utils.findRequiredViewAsType(source, R.id.lytBat9, "field 'lytBat9'", RelativeLayout.class);
    target.ivBat10 = Utils.findRequiredViewAsType(source, R.id.ivBat10, "field 'ivBat10'", ImageView.class);
    target.tvBat10 = Utils.findRequiredViewAsType(source, R.id.tvBat10, "field 'tvBat10'", TextView.class);
    target.lytBat10 = Utils.findRequiredViewAsType(source, R.id.lytBat10, "field 'lytBat10'", RelativeLayout.class);
    target.ivBat11 = Utils.findRequiredViewAsType(source, R.id.ivBat11, "field 'ivBat11'", ImageView.class);
    target.tvBat11 = Utils.findRequiredViewAsType(source, R.id.tvBat11, "field 'tvBat11'", TextView.class);
    target.lytBat11 = Utils.findRequiredViewAsType(source, R.id.lytBat11, "field 'lytBat11'", RelativeLayout.class);
    target.ivBat12 = Utils.findRequiredViewAsType(source, R.id.ivBat12, "field 'ivBat12'", ImageView.class);
    target.tvBat12 = Utils.findRequiredViewAsType(source, R.id.tvBat12, "field 'tvBat12'", TextView.class);
    target.lytBat12 = Utils.findRequiredViewAsType(source, R.id.lytBat12, "field 'lytBat12'", RelativeLayout.class);
    target.ivBat13 = Utils.findRequiredViewAsType(source, R.id.ivBat13, "field 'ivBat13'", ImageView.class);
    target.tvBat13 = Utils.findRequiredViewAsType(source, R.id.tvBat13, "field 'tvBat13'", TextView.class);
    target.lytBat13 = Utils.findRequiredViewAsType(source, R.id.lytBat13, "field 'lytBat13'", RelativeLayout.class);
    target.ivBat14 = Utils.findRequiredViewAsType(source, R.id.ivBat14, "field 'ivBat14'", ImageView.class);
    target.tvBat14 = Utils.findRequiredViewAsType(source, R.id.tvBat14, "field 'tvBat14'", TextView.class);
    target.lytBat14 = Utils.findRequiredViewAsType(source, R.id.lytBat14, "field 'lytBat14'", RelativeLayout.class);
    target.ivBat15 = Utils.findRequiredViewAsType(source, R.id.ivBat15, "field 'ivBat15'", ImageView.class);
    target.tvBat15 = Utils.findRequiredViewAsType(source, R.id.tvBat15, "field 'tvBat15'", TextView.class);
    target.lytBat15 = Utils.findRequiredViewAsType(source, R.id.lytBat15, "field 'lytBat15'", RelativeLayout.class);
    target.ivBat16 = Utils.findRequiredViewAsType(source, R.id.ivBat16, "field 'ivBat16'", ImageView.class);
    target.tvBat16 = Utils.findRequiredViewAsType(source, R.id.tvBat16, "field 'tvBat16'", TextView.class);
    target.lytBat16 = Utils.findRequiredViewAsType(source, R.id.lytBat16, "field 'lytBat16'", RelativeLayout.class);
    target.ivBat17 = Utils.findRequiredViewAsType(source, R.id.ivBat17, "field 'ivBat17'", ImageView.class);
    target.tvBat17 = Utils.findRequiredViewAsType(source, R.id.tvBat17, "field 'tvBat17'", TextView.class);
    target.lytBat17 = Utils.findRequiredViewAsType(source, R.id.lytBat17, "field 'lytBat17'", RelativeLayout.class);
    target.ivBat18 = Utils.findRequiredViewAsType(source, R.id.ivBat18, "field 'ivBat18'", ImageView.class);
    target.tvBat18 = Utils.findRequiredViewAsType(source, R.id.tvBat18, "field 'tvBat18'", TextView.class);
    target.lytBat18 = Utils.findRequiredViewAsType(source, R.id.lytBat18, "field 'lytBat18'", RelativeLayout.class);
    target.ivBat19 = Utils.findRequiredViewAsType(source, R.id.ivBat19, "field 'ivBat19'", ImageView.class);
    target.tvBat19 = Utils.findRequiredViewAsType(source, R.id.tvBat19, "field 'tvBat19'", TextView.class);
    target.lytBat19 = Utils.findRequiredViewAsType(source, R.id.lytBat19, "field 'lytBat19'", RelativeLayout.class);
    target.ivBat20 = Utils.findRequiredViewAsType(source, R.id.ivBat20, "field 'ivBat20'", ImageView.class);
    target.tvBat20 = Utils.findRequiredViewAsType(source, R.id.tvBat20, "field 'tvBat20'", TextView.class);
    target.lytBat20 = Utils.findRequiredViewAsType(source, R.id.lytBat20, "field 'lytBat20'", RelativeLayout.class);
    target.ivBat21 = Utils.findRequiredViewAsType(source, R.id.ivBat21, "field 'ivBat21'", ImageView.class);
    target.tvBat21 = Utils.findRequiredViewAsType(source, R.id.tvBat21, "field 'tvBat21'", TextView.class);
    target.lytBat21 = Utils.findRequiredViewAsType(source, R.id.lytBat21, "field 'lytBat21'", RelativeLayout.class);
    target.ivBat22 = Utils.findRequiredViewAsType(source, R.id.ivBat22, "field 'ivBat22'", ImageView.class);
    target.tvBat22 = Utils.findRequiredViewAsType(source, R.id.tvBat22, "field 'tvBat22'", TextView.class);
    target.lytBat22 = Utils.findRequiredViewAsType(source, R.id.lytBat22, "field 'lytBat22'", RelativeLayout.class);
    target.ivBat23 = Utils.findRequiredViewAsType(source, R.id.ivBat23, "field 'ivBat23'", ImageView.class);
    target.tvBat23 = Utils.findRequiredViewAsType(source, R.id.tvBat23, "field 'tvBat23'", TextView.class);
    target.lytBat23 = Utils.findRequiredViewAsType(source, R.id.lytBat23, "field 'lytBat23'", RelativeLayout.class);
    target.ivBat24 = Utils.findRequiredViewAsType(source, R.id.ivBat24, "field 'ivBat24'", ImageView.class);
    target.tvBat24 = Utils.findRequiredViewAsType(source, R.id.tvBat24, "field 'tvBat24'", TextView.class);
    target.lytBat24 = Utils.findRequiredViewAsType(source, R.id.lytBat24, "field 'lytBat24'", RelativeLayout.class);
    target.ivBat25 = Utils.findRequiredViewAsType(source, R.id.ivBat25, "field 'ivBat25'", ImageView.class);
    target.tvBat25 = Utils.findRequiredViewAsType(source, R.id.tvBat25, "field 'tvBat25'", TextView.class);
    target.lytBat25 = Utils.findRequiredViewAsType(source, R.id.lytBat25, "field 'lytBat25'", RelativeLayout.class);
    // Start of 25 numbered TextViews, tvVol1 to tvVol25, bound one to one with the ids of the same
    // name.
    target.tvVol1 = Utils.findRequiredViewAsType(source, R.id.tvVol1, "field 'tvVol1'", TextView.class);
    target.tvVol2 = Utils.findRequiredViewAsType(source, R.id.tvVol2, "field 'tvVol2'", TextView.class);
    target.tvVol3 = Utils.findRequiredViewAsType(source, R.id.tvVol3, "field 'tvVol3'", TextView.class);
    target.tvVol4 = Utils.findRequiredViewAsType(source, R.id.tvVol4, "field 'tvVol4'", TextView.class);
    target.tvVol5 = Utils.findRequiredViewAsType(source, R.id.tvVol5, "field 'tvVol5'", TextView.class);
    target.tvVol6 = Utils.findRequiredViewAsType(source, R.id.tvVol6, "field 'tvVol6'", TextView.class);
    target.tvVol7 = Utils.findRequiredViewAsType(source, R.id.tvVol7, "field 'tvVol7'", TextView.class);
    target.tvVol8 = Utils.findRequiredViewAsType(source, R.id.tvVol8, "field 'tvVol8'", TextView.class);
    target.tvVol9 = Utils.findRequiredViewAsType(source, R.id.tvVol9, "field 'tvVol9'", TextView.class);
    target.tvVol10 = Utils.findRequiredViewAsType(source, R.id.tvVol10, "field 'tvVol10'", TextView.class);
    target.tvVol11 = Utils.findRequiredViewAsType(source, R.id.tvVol11, "field 'tvVol11'", TextView.class);
    target.tvVol12 = Utils.findRequiredViewAsType(source, R.id.tvVol12, "field 'tvVol12'", TextView.class);
    target.tvVol13 = Utils.findRequiredViewAsType(source, R.id.tvVol13, "field 'tvVol13'", TextView.class);
    target.tvVol14 = Utils.findRequiredViewAsType(source, R.id.tvVol14, "field 'tvVol14'", TextView.class);
    target.tvVol15 = Utils.findRequiredViewAsType(source, R.id.tvVol15, "field 'tvVol15'", TextView.class);
    target.tvVol16 = Utils.findRequiredViewAsType(source, R.id.tvVol16, "field 'tvVol16'", TextView.class);
    target.tvVol17 = Utils.findRequiredViewAsType(source, R.id.tvVol17, "field 'tvVol17'", TextView.class);
    target.tvVol18 = Utils.findRequiredViewAsType(source, R.id.tvVol18, "field 'tvVol18'", TextView.class);
    target.tvVol19 = Utils.findRequiredViewAsType(source, R.id.tvVol19, "field 'tvVol19'", TextView.class);
    target.tvVol20 = Utils.findRequiredViewAsType(source, R.id.tvVol20, "field 'tvVol20'", TextView.class);
    target.tvVol21 = Utils.findRequiredViewAsType(source, R.id.tvVol21, "field 'tvVol21'", TextView.class);
    target.tvVol22 = Utils.findRequiredViewAsType(source, R.id.tvVol22, "field 'tvVol22'", TextView.class);
    target.tvVol23 = Utils.findRequiredViewAsType(source, R.id.tvVol23, "field 'tvVol23'", TextView.class);
    target.tvVol24 = Utils.findRequiredViewAsType(source, R.id.tvVol24, "field 'tvVol24'", TextView.class);
    target.tvVol25 = Utils.findRequiredViewAsType(source, R.id.tvVol25, "field 'tvVol25'", TextView.class);
    // These three single text views follow the numbered groups. They are required like everything
    // else here.
    target.tvBatVolMax = Utils.findRequiredViewAsType(source, R.id.tvBatVolMax, "field 'tvBatVolMax'", TextView.class);
    target.tvBatVolMin = Utils.findRequiredViewAsType(source, R.id.tvBatVolMin, "field 'tvBatVolMin'", TextView.class);
    target.tvBanOpen = Utils.findRequiredViewAsType(source, R.id.tvBanOpen, "field 'tvBanOpen'", TextView.class);
    // Bound as a plain View with no cast, so any widget type is accepted for v_dtdy_line, and the
    // fragment field must be declared as View or a supertype of it.
    target.v_dtdy_line = Utils.findRequiredView(source, R.id.v_dtdy_line, "field 'v_dtdy_line'");
    target.tv_mos_temp = Utils.findRequiredViewAsType(source, R.id.tv_mos_temp, "field 'tv_mos_temp'", TextView.class);
    target.tv_balance_temp = Utils.findRequiredViewAsType(source, R.id.tv_balance_temp, "field 'tv_balance_temp'", TextView.class);
    target.tv_t1_temp = Utils.findRequiredViewAsType(source, R.id.tv_t1_temp, "field 'tv_t1_temp'", TextView.class);
    target.tv_t2_temp = Utils.findRequiredViewAsType(source, R.id.tv_t2_temp, "field 'tv_t2_temp'", TextView.class);
    target.tv_t3_temp = Utils.findRequiredViewAsType(source, R.id.tv_t3_temp, "field 'tv_t3_temp'", TextView.class);
    target.tv_t4_temp = Utils.findRequiredViewAsType(source, R.id.tv_t4_temp, "field 'tv_t4_temp'", TextView.class);
    // A LinearLayout container and a TextView whose names share the suffix jrzt. They are bound
    // separately, so each must have its own id in the layout.
    target.li_main_jrzt = Utils.findRequiredViewAsType(source, R.id.li_main_jrzt, "field 'li_main_jrzt'", LinearLayout.class);
    target.tv_main_jrzt = Utils.findRequiredViewAsType(source, R.id.tv_main_jrzt, "field 'tv_main_jrzt'", TextView.class);
    target.tv_residue_cap = Utils.findRequiredViewAsType(source, R.id.tv_residue_cap, "field 'tv_residue_cap'", TextView.class);
    // Last binding, again an untyped View. Once it succeeds, every field listed in unbind() has
    // been assigned.
    target.v_dczt_alarm = Utils.findRequiredView(source, R.id.v_dczt_alarm, "field 'v_dczt_alarm'");
  }

  /**
   * Call once, when the fragment's view is destroyed. The fragment then drops its view references
   * while it lives on.
   */
  @Override
  public void unbind() {
    // A local copy lets the nulling below go on after the field is cleared.
    MainFragment target = this.target;
    // Guards against a second call. Once target is null the bindings are already gone, and without
    // this check the field writes below would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binder reads as unbound from here on and stops
    // pointing at the fragment.
    this.target = null;

    // Each bound field is set back to null in the same order the constructor assigned it. Code in
    // the fragment that runs after unbind() will see null here, not a detached view.
    target.tv_charge_state = null;
    target.tv_battery_status = null;
    target.tv_charge_remain_time = null;
    target.tv_vol = null;
    target.sb_vol = null;
    target.tv_cur = null;
    target.sb_cur = null;
    target.tv_bat_cap = null;
    target.tv_bat_type = null;
    target.tvFDHL = null;
    target.tvCDHL = null;
    target.tx_max_temp_value = null;
    target.tx_min_temp_value = null;
    target.tx_max_vol_value = null;
    target.tx_min_vol_value = null;
    target.send_cnt = null;
    target.read_cnt = null;
    target.tv_vol_diff = null;
    target.tvCdGw = null;
    target.tvCdDw = null;
    target.tvFdGw = null;
    target.tvFdDw = null;
    target.tvDcgy = null;
    target.tvZqy = null;
    target.tvZgy = null;
    target.tvCdgl = null;
    target.tvFdgl = null;
    target.tvFdgl2 = null;
    target.tvDcqy = null;
    target.tv_circuit = null;
    target.tv_yjsx = null;
    target.tv_eesx = null;
    target.tv_more = null;
    target.iv_dczt_arrow = null;
    target.iv_dtdy_arrow = null;
    target.li_dczt_hind = null;
    target.mLineBalanChar = null;
    target.li_dczt_box = null;
    target.li_dtdy_box = null;
    // The numbered ImageViews are released one by one, 25 in total, to match the 25 lookups in the
    // constructor.
    target.ivBan1 = null;
    target.ivBan2 = null;
    target.ivBan3 = null;
    target.ivBan4 = null;
    target.ivBan5 = null;
    target.ivBan6 = null;
    target.ivBan7 = null;
    target.ivBan8 = null;
    target.ivBan9 = null;
    target.ivBan10 = null;
    target.ivBan11 = null;
    target.ivBan12 = null;
    target.ivBan13 = null;
    target.ivBan14 = null;
    target.ivBan15 = null;
    target.ivBan16 = null;
    target.ivBan17 = null;
    target.ivBan18 = null;
    target.ivBan19 = null;
    target.ivBan20 = null;
    target.ivBan21 = null;
    target.ivBan22 = null;
    target.ivBan23 = null;
    target.ivBan24 = null;
    target.ivBan25 = null;
    // Triples are released with the same index pairing used when binding, 25 triples in all.
    target.ivBat1 = null;
    target.tvBat1 = null;
    target.lytBat1 = null;
    target.ivBat2 = null;
    target.tvBat2 = null;
    target.lytBat2 = null;
    target.ivBat3 = null;
    target.tvBat3 = null;
    target.lytBat3 = null;
    target.ivBat4 = null;
    target.tvBat4 = null;
    target.lytBat4 = null;
    target.ivBat5 = null;
    target.tvBat5 = null;
    target.lytBat5 = null;
    target.ivBat6 = null;
    target.tvBat6 = null;
    target.lytBat6 = null;
    target.ivBat7 = null;
    target.tvBat7 = null;
    target.lytBat7 = null;
    target.ivBat8 = null;
    target.tvBat8 = null;
    target.lytBat8 = null;
    target.ivBat9 = null;
    target.tvBat9 = null;
    target.lytBat9 = null;
    target.ivBat10 = null;
    target.tvBat10 = null;
    target.lytBat10 = null;
    target.ivBat11 = null;
    target.tvBat11 = null;
    target.lytBat11 = null;
    target.ivBat12 = null;
    target.tvBat12 = null;
    target.lytBat12 = null;
    target.ivBat13 = null;
    target.tvBat13 = null;
    target.lytBat13 = null;
    target.ivBat14 = null;
    target.tvBat14 = null;
    target.lytBat14 = null;
    target.ivBat15 = null;
    target.tvBat15 = null;
    target.lytBat15 = null;
    target.ivBat16 = null;
    target.tvBat16 = null;
    target.lytBat16 = null;
    target.ivBat17 = null;
    target.tvBat17 = null;
    target.lytBat17 = null;
    target.ivBat18 = null;
    target.tvBat18 = null;
    target.lytBat18 = null;
    target.ivBat19 = null;
    target.tvBat19 = null;
    target.lytBat19 = null;
    target.ivBat20 = null;
    target.tvBat20 = null;
    target.lytBat20 = null;
    target.ivBat21 = null;
    target.tvBat21 = null;
    target.lytBat21 = null;
    target.ivBat22 = null;
    target.tvBat22 = null;
    target.lytBat22 = null;
    target.ivBat23 = null;
    target.tvBat23 = null;
    target.lytBat23 = null;
    target.ivBat24 = null;
    target.tvBat24 = null;
    target.lytBat24 = null;
    target.ivBat25 = null;
    target.tvBat25 = null;
    target.lytBat25 = null;
    // tvVol1 to tvVol25 are released to match their 25 bindings.
    target.tvVol1 = null;
    target.tvVol2 = null;
    target.tvVol3 = null;
    target.tvVol4 = null;
    target.tvVol5 = null;
    target.tvVol6 = null;
    target.tvVol7 = null;
    target.tvVol8 = null;
    target.tvVol9 = null;
    target.tvVol10 = null;
    target.tvVol11 = null;
    target.tvVol12 = null;
    target.tvVol13 = null;
    target.tvVol14 = null;
    target.tvVol15 = null;
    target.tvVol16 = null;
    target.tvVol17 = null;
    target.tvVol18 = null;
    target.tvVol19 = null;
    target.tvVol20 = null;
    target.tvVol21 = null;
    target.tvVol22 = null;
    target.tvVol23 = null;
    target.tvVol24 = null;
    target.tvVol25 = null;
    target.tvBatVolMax = null;
    target.tvBatVolMin = null;
    target.tvBanOpen = null;
    // This field and v_dczt_alarm below were bound untyped, but they are released like any other
    // field.
    target.v_dtdy_line = null;
    target.tv_mos_temp = null;
    target.tv_balance_temp = null;
    target.tv_t1_temp = null;
    target.tv_t2_temp = null;
    target.tv_t3_temp = null;
    target.tv_t4_temp = null;
    target.li_main_jrzt = null;
    target.tv_main_jrzt = null;
    target.tv_residue_cap = null;
    target.v_dczt_alarm = null;

    // Listeners are removed only after all fields are cleared. Each view is reached through the
    // binder's own reference, since target.tv_cur is already null. Removing the listener drops the
    // captured fragment from the view.
    tvCurView.setOnClickListener(null);
    tvCurView = null;
    // Same detach-then-forget step for the view bound through tvFDHL, so later clicks no longer
    // reach fdhl().
    tvFdhlView.setOnClickListener(null);
    tvFdhlView = null;
    // Last of the three. After this the binder holds no views and no fragment, and any further
    // unbind() call fails the guard at the top.
    tvCdhlView.setOnClickListener(null);
    tvCdhlView = null;
  }
}
