/*
 * Binds a MainFragment_coulom instance to the views of a layout that has already been inflated.
 * The constructor finds each view by resource id under a source view, casts it to its declared
 * type and stores it in a field of the fragment. It also attaches debounced click listeners that
 * forward taps to no-argument methods on the fragment. Every view that gets a listener is also
 * kept in this object's own fields, so that unbind() can detach those listeners later. The
 * expected order is one construction after the layout exists, then exactly one unbind(); between
 * the two the fragment's fields point at live views, and afterwards they are null.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;
import com.telvirex.app.popup.ChargingProgess;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object as an opaque handle and
 * release every binding with a single unbind() call.
 */
public class MainFragment_coulom_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind() runs. unbind() treats null here as its sign that
	 * clearing already happened, which is why a second call fails instead of silently doing
	 * nothing.
	 */
	private MainFragment_coulom target;

	/**
	 * Each of these fifteen fields holds a view that received a click listener, whether or not the
	 * fragment also keeps it. They let unbind() call setOnClickListener(null) on every one. Seven
	 * of them (tv_calv2, tv_calv3, tv_prebatcap, li_ysdcrl, li_syrl, rl_lock_en, rl_beep_en) are
	 * reachable from nowhere else.
	 */
	private View viewRlBeepEn;
	private View viewTvPrebatcap;
	private View viewTvDlql;
	private View viewChargingProgress;
	private View viewTvSocSet;
	private View viewTvCalv;
	private View viewTvCurr;
	private View viewTvSjql;
	private View viewTvVol;
	private View viewTvCur;
	private View viewTvCalv2;
	private View viewTvCalv3;
	private View viewLiYsdcrl;
	private View viewLiSyrl;
	private View viewRlLockEn;

	/**
	 * source must contain every listed id in its subtree. Lookups run top to bottom, and the first
	 * missing id or wrong type throws IllegalStateException from ButterKnife's Utils. Fields
	 * assigned before that point stay set and later ones are left untouched. target is final
	 * because each anonymous listener captures this parameter directly, so clicks reach the
	 * fragment through that captured reference rather than through this.target.
	 */
	public MainFragment_coulom_ViewBinding(final MainFragment_coulom target, View source) {
		this.target = target;

		// Scratch variable reused for every binding that needs a listener. The found view is held
		// here just long enough to cast it, store it in the matching view field and attach the
		// listener.
		View view;
		// Field-only binding: findRequiredViewAsType does the lookup and the cast in one step. The
		// quoted description is used only to build the exception message, so it names the
		// fragment's field, for example 'tvCdGw' for id tv_cdgw further down.
		target.tvBatteryPower = Utils.findRequiredViewAsType(source, R.id.tvBatteryPower, "field 'tvBatteryPower'", TextView.class);
		target.txIdleSleepTime = Utils.findRequiredViewAsType(source, R.id.txIdleSleepTime, "field 'txIdleSleepTime'", TextView.class);
		target.tvBatteryStatusResult3 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult3, "field 'tvBatteryStatusResult3'", TextView.class);
		target.tv_residue_cap = Utils.findRequiredViewAsType(source, R.id.tv_residue_cap, "field 'tv_residue_cap'", TextView.class);
		target.tv_colum_temp = Utils.findRequiredViewAsType(source, R.id.tv_colum_temp, "field 'tv_colum_temp'", TextView.class);
		target.tv_colum_temp_title = Utils.findRequiredViewAsType(source, R.id.tv_colum_temp_title, "field 'tv_colum_temp_title'", TextView.class);
		// Bound as a plain View with no cast, so a view of any type under this id is accepted.
		target.v_colum_temp_cutline = Utils.findRequiredView(source, R.id.v_colum_temp_cutline, "field 'v_colum_temp_cutline'");
		target.tvBatteryStatusResult8 = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatusResult8, "field 'tvBatteryStatusResult8'", TextView.class);
		target.tv_charge_state = Utils.findRequiredViewAsType(source, R.id.tv_charge_state, "field 'tv_charge_state'", TextView.class);
		target.tv_battery_status = Utils.findRequiredViewAsType(source, R.id.tv_battery_status, "field 'tv_battery_status'", TextView.class);
		target.tv_charge_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_remain_time, "field 'tv_charge_remain_time'", TextView.class);
		// Combined field-and-listener binding. The view is looked up once with a description
		// naming both the field and the handler, then cast separately so that a type mismatch is
		// reported against the field alone. Taps on tv_vol go to onTvcalvClicked.
		view = Utils.findRequiredView(source, R.id.tv_vol, "field 'tv_vol' and method 'onTvcalvClicked'");
		target.tv_vol = Utils.castView(view, R.id.tv_vol, "field 'tv_vol'", TextView.class);
		viewTvVol = view;
		// Per ButterKnife, DebouncingOnClickListener routes onClick to doClick and drops a further
		// click that arrives before its re-enable runnable has run on the main thread. Its enabled
		// flag is static, so one tap also blocks a near-simultaneous tap on any other debounced
		// view here.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is ignored and the handler takes no arguments, so the handler cannot tell
				// which view fired. Each handler in this class is wired to exactly one view.
				target.onTvcalvClicked();
			}
		});
		// The seek bar gets a field only. Nothing here reacts to sliding; any change listener has
		// to be attached by the fragment after binding.
		target.sb_vol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sb_vol'", SeekBar.class);
		// Same pattern as tv_vol: the view is stored in tv_cur and its taps go to onTvcurClicked.
		view = Utils.findRequiredView(source, R.id.tv_cur, "field 'tv_cur' and method 'onTvcurClicked'");
		target.tv_cur = Utils.castView(view, R.id.tv_cur, "field 'tv_cur'", TextView.class);
		viewTvCur = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvcurClicked();
			}
		});
		// Like sb_vol, sb_cur is a field-only binding, with no listener attached here.
		target.sb_cur = Utils.findRequiredViewAsType(source, R.id.sb_cur, "field 'sb_cur'", SeekBar.class);
		target.tv_bat_cap = Utils.findRequiredViewAsType(source, R.id.tv_bat_cap, "field 'tv_bat_cap'", TextView.class);
		target.tv_bat_type = Utils.findRequiredViewAsType(source, R.id.tv_bat_type, "field 'tv_bat_type'", TextView.class);
		target.tvFDHL = Utils.findRequiredViewAsType(source, R.id.tvFDHL, "field 'tvFDHL'", TextView.class);
		target.tvCDHL = Utils.findRequiredViewAsType(source, R.id.tvCDHL, "field 'tvCDHL'", TextView.class);
		target.tx_max_temp_value = Utils.findRequiredViewAsType(source, R.id.tx_max_temp_value, "field 'tx_max_temp_value'", TextView.class);
		target.tx_min_temp_value = Utils.findRequiredViewAsType(source, R.id.tx_min_temp_value, "field 'tx_min_temp_value'", TextView.class);
		target.tx_max_vol_value = Utils.findRequiredViewAsType(source, R.id.tx_max_vol_value, "field 'tx_max_vol_value'", TextView.class);
		target.tx_min_vol_value = Utils.findRequiredViewAsType(source, R.id.tx_min_vol_value, "field 'tx_min_vol_value'", TextView.class);
		target.tx_accumulated_electricity = Utils.findRequiredViewAsType(source, R.id.tx_accumulated_electricity, "field 'tx_accumulated_electricity'", TextView.class);
		target.tv_vol_diff = Utils.findRequiredViewAsType(source, R.id.tv_vol_diff, "field 'tv_vol_diff'", TextView.class);
		// From here on, field names and id spellings differ (tvCdGw for tv_cdgw, and so on). The
		// id alone decides which view is found, so renaming a field needs no layout change, but
		// renaming an id does.
		target.tvCdGw = Utils.findRequiredViewAsType(source, R.id.tv_cdgw, "field 'tvCdGw'", TextView.class);
		target.tvCdDw = Utils.findRequiredViewAsType(source, R.id.tv_cddw, "field 'tvCdDw'", TextView.class);
		target.tvFdGw = Utils.findRequiredViewAsType(source, R.id.tv_fdgw, "field 'tvFdGw'", TextView.class);
		target.tvFdDw = Utils.findRequiredViewAsType(source, R.id.tv_fddw, "field 'tvFdDw'", TextView.class);
		target.tvDcgy = Utils.findRequiredViewAsType(source, R.id.tv_dcgy, "field 'tvDcgy'", TextView.class);
		target.tvZqy = Utils.findRequiredViewAsType(source, R.id.tv_zqy, "field 'tvZqy'", TextView.class);
		target.tvZgy = Utils.findRequiredViewAsType(source, R.id.tv_zgy, "field 'tvZgy'", TextView.class);
		target.tvCdgl = Utils.findRequiredViewAsType(source, R.id.tv_cdgl, "field 'tvCdgl'", TextView.class);
		target.tvFdgl = Utils.findRequiredViewAsType(source, R.id.tv_fdgl, "field 'tvFdgl'", TextView.class);
		target.tvDcqy = Utils.findRequiredViewAsType(source, R.id.tv_dcqy, "field 'tvDcqy'", TextView.class);
		target.tv_circuit = Utils.findRequiredViewAsType(source, R.id.tv_circuit, "field 'tv_circuit'", TextView.class);
		target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
		// Twenty-five ImageViews, ivBan1 to ivBan25, each under the id of the same name. All 25
		// ids must be present in the layout, because one missing id aborts the constructor and
		// leaves the later bindings unset.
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
		// Twenty-five groups of three views, each numbered n: ImageView ivBatn, TextView tvBatn
		// and RelativeLayout lytBatn. The RelativeLayout cast means the layout must declare
		// lytBatn as a RelativeLayout or a subclass of it. Any other container type there throws
		// during the cast.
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
		// Twenty-five more TextViews, tvVol1 to tvVol25, bound as fields with no listeners.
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
		// Four more field-only TextViews. The shared scratch variable is not used, because none of
		// them needs a listener.
		target.tv_mos_temp = Utils.findRequiredViewAsType(source, R.id.tv_mos_temp, "field 'tv_mos_temp'", TextView.class);
		target.tv_balance_temp = Utils.findRequiredViewAsType(source, R.id.tv_balance_temp, "field 'tv_balance_temp'", TextView.class);
		target.tv_t1_temp = Utils.findRequiredViewAsType(source, R.id.tv_t1_temp, "field 'tv_t1_temp'", TextView.class);
		target.tv_t2_temp = Utils.findRequiredViewAsType(source, R.id.tv_t2_temp, "field 'tv_t2_temp'", TextView.class);
		// The id is chargingprogress and the field is mChargingProgess, so both spellings have to
		// stay exactly as written. castView checks the view against ChargingProgess, so the layout
		// must declare that class (or a subclass) at this id.
		view = Utils.findRequiredView(source, R.id.chargingprogress, "field 'mChargingProgess' and method 'onsoc_setchargingprogressClicked'");
		target.mChargingProgess = Utils.castView(view, R.id.chargingprogress, "field 'mChargingProgess'", ChargingProgess.class);
		viewChargingProgress = view;
		// Tapping this view calls onsoc_setchargingprogressClicked. The separate handler
		// onsoc_setClicked is wired to tv_soc_set just below, so the two entry points stay
		// distinct.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onsoc_setchargingprogressClicked();
			}
		});
		// tv_soc_set gets both a field and a listener; its description string names both so that a
		// lookup failure message identifies the handler as well.
		view = Utils.findRequiredView(source, R.id.tv_soc_set, "field 'tv_soc_set' and method 'onsoc_setClicked'");
		target.tv_soc_set = Utils.castView(view, R.id.tv_soc_set, "field 'tv_soc_set'", TextView.class);
		viewTvSocSet = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onsoc_setClicked();
			}
		});
		// tv_calv goes to onivcalvClicked and tv_curr to onivcurClicked. These differ from
		// onTvcalvClicked and onTvcurClicked, which are used for tv_vol and tv_cur above, so
		// changing one pair does not affect the other.
		view = Utils.findRequiredView(source, R.id.tv_calv, "field 'tv_calv' and method 'onivcalvClicked'");
		target.tv_calv = Utils.castView(view, R.id.tv_calv, "field 'tv_calv'", TextView.class);
		viewTvCalv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onivcalvClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_curr, "field 'tv_curr' and method 'onivcurClicked'");
		target.tv_curr = Utils.castView(view, R.id.tv_curr, "field 'tv_curr'", TextView.class);
		viewTvCurr = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onivcurClicked();
			}
		});
		// The handler has the same name as the field. Java keeps methods and fields in separate
		// namespaces, so target.tv_sjql() calls the method while target.tv_sjql is the TextView.
		view = Utils.findRequiredView(source, R.id.tv_sjql, "field 'tv_sjql' and method 'tv_sjql'");
		target.tv_sjql = Utils.castView(view, R.id.tv_sjql, "field 'tv_sjql'", TextView.class);
		viewTvSjql = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_sjql();
			}
		});
		// Same arrangement as tv_sjql: the field and the method are both named tv_dlql.
		view = Utils.findRequiredView(source, R.id.tv_dlql, "field 'tv_dlql' and method 'tv_dlql'");
		target.tv_dlql = Utils.castView(view, R.id.tv_dlql, "field 'tv_dlql'", TextView.class);
		viewTvDlql = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_dlql();
			}
		});

		// The lock_en and beep_en text and image views are bound as fields only. Taps for them are
		// taken by the rl_lock_en and rl_beep_en containers bound further down.
		target.tv_lock_en = Utils.findRequiredViewAsType(source, R.id.tv_lock_en, "field 'tv_lock_en'", TextView.class);
		target.iv_lock_en = Utils.findRequiredViewAsType(source, R.id.iv_lock_en, "field 'iv_lock_en'", ImageView.class);
		target.tv_beep_en = Utils.findRequiredViewAsType(source, R.id.tv_beep_en, "field 'tv_beep_en'", TextView.class);
		target.iv_beep_en = Utils.findRequiredViewAsType(source, R.id.iv_beep_en, "field 'iv_beep_en'", ImageView.class);
		target.tv_act_cap = Utils.findRequiredViewAsType(source, R.id.tv_act_cap, "field 'tv_act_cap'", TextView.class);

		// Listener-only binding: the description names just the method. This view exists in this
		// object only through viewTvCalv2, and the fragment has no field for it.
		view = Utils.findRequiredView(source, R.id.tv_calv2, "method 'onTvcalvClicked2'");
		viewTvCalv2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvcalvClicked2();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_calv3, "method 'onTvcalvClicked3'");
		viewTvCalv3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvcalvClicked3();
			}
		});
		// tv_prebatcap is also listener-only, forwarding to onTvbatcapClicked. Its id and its
		// handler name differ, so searching by one will not find the other.
		view = Utils.findRequiredView(source, R.id.tv_prebatcap, "method 'onTvbatcapClicked'");
		viewTvPrebatcap = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvbatcapClicked();
			}
		});
		// li_ysdcrl maps to onlytBayyery3Clicked, and li_syrl below maps to onresidue_capClicked.
		// Every handler name is written out literally, so renaming a method in the fragment breaks
		// compilation of this class until the matching call here is changed too.
		view = Utils.findRequiredView(source, R.id.li_ysdcrl, "method 'onlytBayyery3Clicked'");
		viewLiYsdcrl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onlytBayyery3Clicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.li_syrl, "method 'onresidue_capClicked'");
		viewLiSyrl = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onresidue_capClicked();
			}
		});
		// Taps are taken by the whole rl_lock_en and rl_beep_en containers, which call bt_lock_en
		// and Buzzer_Setting. These are the last bindings, so they are attached only if every
		// lookup above succeeded.
		view = Utils.findRequiredView(source, R.id.rl_lock_en, "method 'bt_lock_en'");
		viewRlLockEn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.bt_lock_en();
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_beep_en, "method 'Buzzer_Setting'");
		viewRlBeepEn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Buzzer_Setting();
			}
		});
	}

	/**
	 * Clears in three stages: mark this binder as used, null every fragment field the constructor
	 * assigned, then detach and drop each of the fifteen listener views. After it returns, every
	 * bound field in the fragment is null, so fragment code that runs later sees null rather than
	 * a stale view.
	 */
	@Override
	public void unbind() {
		// Copied into a local variable so the method can keep working on the fragment after the
		// field is set to null below.
		MainFragment_coulom target = this.target;
		// A null target means unbind already ran. Without this check, a second call would reach
		// viewTvVol.setOnClickListener with a null field and fail with a NullPointerException
		// instead of this clearer message.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before any other work, so the binder counts as released from this point on and
		// any further call is rejected at the check above.
		this.target = null;

		// Every field the constructor assigned is nulled here in the same order, so the released
		// views can be garbage-collected even while the fragment object itself lives on. A field
		// added to the constructor needs a matching line here, or the fragment keeps holding that
		// view.
		target.tvBatteryPower = null;
		target.txIdleSleepTime = null;
		target.tvBatteryStatusResult3 = null;
		target.tv_residue_cap = null;
		target.tv_colum_temp = null;
		target.tv_colum_temp_title = null;
		target.v_colum_temp_cutline = null;
		target.tvBatteryStatusResult8 = null;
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
		target.tx_accumulated_electricity = null;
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
		target.tvDcqy = null;
		target.tv_circuit = null;
		target.tv_more = null;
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
		target.tv_mos_temp = null;
		target.tv_balance_temp = null;
		target.tv_t1_temp = null;
		target.tv_t2_temp = null;
		target.mChargingProgess = null;
		target.tv_soc_set = null;
		target.tv_calv = null;
		target.tv_curr = null;
		target.tv_sjql = null;
		target.tv_dlql = null;

		// The lock, beep and tv_act_cap fields, which follow the tv_dlql binding in the
		// constructor, are cleared here in the same relative position.
		target.tv_lock_en = null;
		target.iv_lock_en = null;
		target.tv_beep_en = null;
		target.iv_beep_en = null;
		target.tv_act_cap = null;

		// Listeners are removed because each anonymous listener holds the fragment through its
		// captured target. A listener left in place would keep the fragment reachable from the
		// view, and a late tap would call into a fragment whose fields are now null.
		viewTvVol.setOnClickListener(null);
		viewTvVol = null;
		viewTvCur.setOnClickListener(null);
		viewTvCur = null;
		viewChargingProgress.setOnClickListener(null);
		viewChargingProgress = null;
		viewTvSocSet.setOnClickListener(null);
		viewTvSocSet = null;
		viewTvCalv.setOnClickListener(null);
		viewTvCalv = null;
		viewTvCurr.setOnClickListener(null);
		viewTvCurr = null;
		viewTvSjql.setOnClickListener(null);
		viewTvSjql = null;
		viewTvDlql.setOnClickListener(null);
		viewTvDlql = null;
		viewTvCalv2.setOnClickListener(null);
		viewTvCalv2 = null;
		viewTvCalv3.setOnClickListener(null);
		viewTvCalv3 = null;
		viewTvPrebatcap.setOnClickListener(null);
		viewTvPrebatcap = null;
		viewLiYsdcrl.setOnClickListener(null);
		viewLiYsdcrl = null;
		viewLiSyrl.setOnClickListener(null);
		viewLiSyrl = null;
		viewRlLockEn.setOnClickListener(null);
		viewRlLockEn = null;
		// Last of the fifteen listener views. After this line the binder holds no references and
		// cannot be used again, because target is already null.
		viewRlBeepEn.setOnClickListener(null);
		viewRlBeepEn = null;
	}
}
