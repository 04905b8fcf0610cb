/*
 * Wires the view fields of IndexFragment to views in an inflated layout and later releases them.
 * The constructor takes the fragment and a root View, looks up each resource id under that root
 * with ButterKnife's Utils.findRequiredViewAsType, casts the result to the field's declared widget
 * type and writes it straight into the fragment's field. unbind sets every one of those fields
 * back to null and drops the stored fragment. The order of use is fixed: construct once the layout
 * exists, then call unbind once when the views go away. The only state kept here is the target
 * reference, which also records whether unbind has already run.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.telvirex.R;

/**
 * Links one IndexFragment to one inflated view tree. As an Unbinder it lets the fragment's owner
 * release all bound views through a single unbind call without knowing the field list. Because it
 * assigns target's fields directly, those fields must be visible to this class, which holds here
 * since both classes sit in com.telvirex.app.fragment and the fields are not private.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled in. It is non-null from construction until the first
   * unbind and null afterwards, and that null is how a repeated unbind is detected.
   */
  private IndexFragment target;

  /**
   * Binds every listed field in one pass over source. Each lookup searches source's subtree for
   * the id. If an id is absent, or the view there is not of the requested class, the library
   * throws an IllegalStateException whose message includes the quoted description, and
   * construction stops. Fields before the failing line are then already assigned and those after
   * it are untouched. A layout change that removes or retypes any of these views therefore fails
   * here, at bind time, rather than later inside the fragment.
   */
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    // Stored before the lookups. If a lookup throws, the constructor never returns, so this
    // instance is never handed out and no caller can unbind a partly bound fragment through it.
    this.target = target;

    // The description string only names the field in the error message. When renaming a field,
    // keep the string matching so a failure points at the right member.
    target.tvBatteryType = Utils.findRequiredViewAsType(source, R.id.tvBatteryType, "field 'tvBatteryType'", TextView.class);
    target.tvBatteryChuan = Utils.findRequiredViewAsType(source, R.id.tvBatteryChuan, "field 'tvBatteryChuan'", TextView.class);
    // ivBan1 through ivBan25 are twenty-five ImageViews whose ids carry the same names. Adding a
    // twenty-sixth needs a new field in IndexFragment, a lookup line here and a matching null line
    // in unbind.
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
    // The class passed must match what the layout declares for each id or the cast check fails.
    // lytMinVol is a LinearLayout here, while lytBat1 to lytBat25 further down are
    // RelativeLayouts.
    target.lytMinVol = Utils.findRequiredViewAsType(source, R.id.lytMinVol, "field 'lytMinVol'", LinearLayout.class);
    target.tvBanMin = Utils.findRequiredViewAsType(source, R.id.tvBanMin, "field 'tvBanMin'", TextView.class);
    target.tvRevTimes = Utils.findRequiredViewAsType(source, R.id.tvRevTimes, "field 'tvRevTimes'", TextView.class);
    // Like voltage and batteryStatus below, batteryCap is a TextView without a tv prefix. Its id
    // matches the field name exactly, so a rename must change the field, the id and the
    // description together.
    target.batteryCap = Utils.findRequiredViewAsType(source, R.id.batteryCap, "field 'batteryCap'", TextView.class);
    target.tvCharging = Utils.findRequiredViewAsType(source, R.id.tvCharging, "field 'tvCharging'", TextView.class);
    target.tvBatteryTime = Utils.findRequiredViewAsType(source, R.id.tvBatteryTime, "field 'tvBatteryTime'", TextView.class);
    target.tvCycTimes = Utils.findRequiredViewAsType(source, R.id.tvCycTimes, "field 'tvCycTimes'", TextView.class);
    target.tvFDHL = Utils.findRequiredViewAsType(source, R.id.tvFDHL, "field 'tvFDHL'", TextView.class);
    target.tvCDHL = Utils.findRequiredViewAsType(source, R.id.tvCDHL, "field 'tvCDHL'", TextView.class);
    target.tvYCHL = Utils.findRequiredViewAsType(source, R.id.tvYCHL, "field 'tvYCHL'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.voltage = Utils.findRequiredViewAsType(source, R.id.voltage, "field 'voltage'", TextView.class);
    target.tvMinTemp = Utils.findRequiredViewAsType(source, R.id.tvMinTemp, "field 'tvMinTemp'", TextView.class);
    target.tvMaxTemp = Utils.findRequiredViewAsType(source, R.id.tvMaxTemp, "field 'tvMaxTemp'", TextView.class);
    target.tvVolMin = Utils.findRequiredViewAsType(source, R.id.tvVolMin, "field 'tvVolMin'", TextView.class);
    target.tvVolMax = Utils.findRequiredViewAsType(source, R.id.tvVolMax, "field 'tvVolMax'", TextView.class);
    // From here to tvDcqy the resource ids use underscores (tv_gw, tv_dw and so on) while the
    // field names are camel case. Search the layout by the id, not by the field name.
    target.tvGw = Utils.findRequiredViewAsType(source, R.id.tv_gw, "field 'tvGw'", TextView.class);
    target.tvDw = Utils.findRequiredViewAsType(source, R.id.tv_dw, "field 'tvDw'", TextView.class);
    target.tvMosGw = Utils.findRequiredViewAsType(source, R.id.tv_mos_gw, "field 'tvMosGw'", TextView.class);
    target.tvSbgz = Utils.findRequiredViewAsType(source, R.id.tv_sbgz, "field 'tvSbgz'", TextView.class);
    target.tvDcgy = Utils.findRequiredViewAsType(source, R.id.tv_dcgy, "field 'tvDcgy'", TextView.class);
    target.tvZqy = Utils.findRequiredViewAsType(source, R.id.tv_zqy, "field 'tvZqy'", TextView.class);
    target.tvZgy = Utils.findRequiredViewAsType(source, R.id.tv_zgy, "field 'tvZgy'", TextView.class);
    target.tvCdgl = Utils.findRequiredViewAsType(source, R.id.tv_cdgl, "field 'tvCdgl'", TextView.class);
    target.tvFdgl = Utils.findRequiredViewAsType(source, R.id.tv_fdgl, "field 'tvFdgl'", TextView.class);
    target.tvDcqy = Utils.findRequiredViewAsType(source, R.id.tv_dcqy, "field 'tvDcqy'", TextView.class);
    // From tvMosTemp on, ids and field names are spelled the same again.
    target.tvMosTemp = Utils.findRequiredViewAsType(source, R.id.tvMosTemp, "field 'tvMosTemp'", TextView.class);
    target.tvTemp1 = Utils.findRequiredViewAsType(source, R.id.tvTemp1, "field 'tvTemp1'", TextView.class);
    target.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tvTemp2, "field 'tvTemp2'", TextView.class);
    target.tvTempjhc = Utils.findRequiredViewAsType(source, R.id.tvTempjhc, "field 'tvTempjhc'", TextView.class);
    // mLineChar is bound as an MPAndroidChart LineChart rather than a plain widget. The layout
    // element for this id must therefore be that chart class or a subclass of it.
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.mLineChar, "field 'mLineChar'", LineChart.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.batteryStatus, "field 'batteryStatus'", TextView.class);
    // ivCharging is an ImageView while tvCharging above is a TextView. They are separate views
    // with separate ids and are bound independently.
    target.ivCharging = Utils.findRequiredViewAsType(source, R.id.ivCharging, "field 'ivCharging'", ImageView.class);
    target.tvVolDiff = Utils.findRequiredViewAsType(source, R.id.tvVolDiff, "field 'tvVolDiff'", TextView.class);
    target.tvMaxBlan = Utils.findRequiredViewAsType(source, R.id.tvMaxBlan, "field 'tvMaxBlan'", TextView.class);
    // lytBanVol, lytAverageVol and lytBat are LinearLayouts, unlike the numbered lytBatN
    // RelativeLayouts that follow.
    target.lytBanVol = Utils.findRequiredViewAsType(source, R.id.lytBanVol, "field 'lytBanVol'", LinearLayout.class);
    target.lytAverageVol = Utils.findRequiredViewAsType(source, R.id.lytAverageVol, "field 'lytAverageVol'", LinearLayout.class);
    target.lytBat = Utils.findRequiredViewAsType(source, R.id.lytBat, "field 'lytBat'", LinearLayout.class);
    // Each index from 1 to 25 binds a triple: an ImageView ivBatN, a TextView tvBatN and a
    // RelativeLayout lytBatN. All three are looked up directly under source by their own ids, so
    // the lookup does not depend on lytBatN actually containing the other two in the layout.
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
    // tvVol1 to tvVol25 are twenty-five more TextViews. They are independent of the tvBatN fields
    // above even though they share the same index range.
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
    // progressAnpei and progressVol are the only ProgressBar fields and are looked up the same way
    // as the text views.
    target.progressAnpei = Utils.findRequiredViewAsType(source, R.id.progressAnpei, "field 'progressAnpei'", ProgressBar.class);
    target.progressVol = Utils.findRequiredViewAsType(source, R.id.progressVol, "field 'progressVol'", ProgressBar.class);
    // This is the last lookup. When the constructor returns normally, every field assigned above
    // is non-null.
    target.tvAverageVol = Utils.findRequiredViewAsType(source, R.id.tvAverageVol, "field 'tvAverageVol'", TextView.class);
  }

  /**
   * Releases the bindings made by the constructor. It may be called only once, because a second
   * call throws. The owner must keep track of whether it has already unbound, for example by
   * discarding its Unbinder reference after the call.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is set to null
    // below.
    IndexFragment target = this.target;
    // A null target means unbind already ran. Failing here keeps a double release from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so this binding object no longer holds the fragment, and any
    // later unbind hits the check above.
    this.target = null;

    // Each field set in the constructor is set back to null, in the same order, dropping the
    // fragment's references to those views. After this, any fragment code that reads these fields
    // without a null check throws NullPointerException. The list must stay in step with the
    // constructor: a field bound there but missing here keeps its view reachable from the
    // fragment.
    target.tvBatteryType = null;
    target.tvBatteryChuan = null;
    // The twenty-five ivBan ImageViews, cleared in index order.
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
    // The middle block of layouts and text views is cleared in the constructor's order.
    target.lytMinVol = null;
    target.tvBanMin = null;
    target.tvRevTimes = null;
    target.batteryCap = null;
    target.tvCharging = null;
    target.tvBatteryTime = null;
    target.tvCycTimes = null;
    target.tvFDHL = null;
    target.tvCDHL = null;
    target.tvYCHL = null;
    target.tvCurrent = null;
    target.voltage = null;
    target.tvMinTemp = null;
    target.tvMaxTemp = null;
    target.tvVolMin = null;
    target.tvVolMax = null;
    // Clearing goes by field name, so the underscore ids used when binding tvGw through tvDcqy
    // play no part here.
    target.tvGw = null;
    target.tvDw = null;
    target.tvMosGw = null;
    target.tvSbgz = null;
    target.tvDcgy = null;
    target.tvZqy = null;
    target.tvZgy = null;
    target.tvCdgl = null;
    target.tvFdgl = null;
    target.tvDcqy = null;
    target.tvMosTemp = null;
    target.tvTemp1 = null;
    target.tvTemp2 = null;
    target.tvTempjhc = null;
    // The chart reference is dropped like the widget fields, so fragment code must not update the
    // chart through this field after unbind.
    target.mLineChar = null;
    target.batteryStatus = null;
    target.ivCharging = null;
    target.tvVolDiff = null;
    target.tvMaxBlan = null;
    target.lytBanVol = null;
    target.lytAverageVol = null;
    target.lytBat = null;
    // The ivBatN, tvBatN and lytBatN triples for indexes 1 to 25, mirroring the constructor's
    // grouping.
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
    // tvVol1 to tvVol25, cleared in index order.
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
    // The two ProgressBars.
    target.progressAnpei = null;
    target.progressVol = null;
    // This is the last field cleared. Once this returns, every view field listed here is null and
    // this binding object is spent.
    target.tvAverageVol = null;
  }
}
