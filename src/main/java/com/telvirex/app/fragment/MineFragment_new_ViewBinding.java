/*
 * Connects the views of a MineFragment_new layout to the fragment's fields and sends clicks on
 * twenty views to fragment methods. The constructor looks up each id in the given root view, fills
 * the fragment's fields and attaches a debouncing click listener to each clickable view. It also
 * keeps its own reference to each clicked view, because eight of them have no field on the
 * fragment. unbind() then reverses both steps: it clears the fragment's fields and detaches every
 * listener, after which this binding cannot be used again.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvirex.R;

public class MineFragment_new_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as the sign that bindings
   * are gone, so a second call throws instead of clearing twice.
   */
  private MineFragment_new target;

  /**
   * Each of the twenty ...Click fields holds a view that got a listener in the constructor, so
   * unbind() can detach it even when the fragment keeps no field for that view.
   */
  private View mineHexUpdateClick;

  private View mineAboutUsClick;

  private View tvSqsbClick;

  private View yszcClick;

  private View specialHexUpdateClick;

  private View shareClick;

  private View mineSjfxClick;

  private View creatQRcodeClick;

  private View mineYglClick;

  private View mineQxsqClick;

  private View tiaoshizuabaoClick;

  private View tvMineMqttmClick;

  private View mineDiagnoseInfoClick;

  private View bootycClick;

  private View tvDeviceUnlockClick;

  private View mineTvQhbbClick;

  private View tvCczyClick;

  private View tvDisplayDebugOnClick;

  private View tvDisplayDebugOffClick;

  private View tvDisplayUpdateClick;

  /**
   * target is final because every anonymous listener below captures it. source must contain every
   * id used here with the expected view type; ButterKnife's required lookups throw
   * IllegalStateException otherwise, using the quoted description to name the field or method.
   * Renaming or removing an id in the layout therefore fails at bind time, not on first use.
   */
  public MineFragment_new_ViewBinding(final MineFragment_new target, View source) {
    this.target = target;

    // Reused for each clickable view, so the field assignment, the stored ...Click reference and
    // the listener all refer to the same view instance.
    View view;
    target.myLiTv = Utils.findRequiredViewAsType(source, R.id.my_li_tv, "field 'myLiTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_battery_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_battery_info, "field 'tvInfo'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // Clickable views that the fragment also holds as fields follow four steps: a required lookup,
    // a cast into the fragment field, storage for unbind(), then the listener.
    view = Utils.findRequiredView(source, R.id.mine_hex_update, "field 'mine_hex_update' and method 'doHexUpdate'");
    target.mine_hex_update = Utils.castView(view, R.id.mine_hex_update, "field 'mine_hex_update'", TextView.class);
    mineHexUpdateClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released on the main thread, so a quick double tap runs doHexUpdate() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHexUpdate();
      }
    });
    // Icon views are bound only as fields; no listener is set on them here, so tapping an icon
    // calls no fragment method from this class.
    target.iv_mine_hex_update = Utils.findRequiredViewAsType(source, R.id.iv_mine_hex_update, "field 'iv_mine_hex_update'", ImageView.class);
    target.iv_mine_about_us = Utils.findRequiredViewAsType(source, R.id.iv_mine_about_us, "field 'iv_mine_about_us'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_about_us, "field 'mine_about_us' and method 'contactUs'");
    target.mine_about_us = Utils.castView(view, R.id.mine_about_us, "field 'mine_about_us'", TextView.class);
    mineAboutUsClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactUs();
      }
    });
    target.mine_mine_lxwm = Utils.findRequiredViewAsType(source, R.id.mine_mine_lxwm, "field 'mine_mine_lxwm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sqsb, "field 'tv_sqsb' and method 'onTvSqsbClicked'");
    target.tv_sqsb = Utils.castView(view, R.id.tv_sqsb, "field 'tv_sqsb'", TextView.class);
    tvSqsbClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSqsbClicked();
      }
    });
    target.iv_yszc = Utils.findRequiredViewAsType(source, R.id.iv_yszc, "field 'iv_yszc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'privacy'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", TextView.class);
    yszcClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    // These LinearLayout rows are bound as fields with no listener, unlike the TextViews of the
    // same names.
    target.share_bj = Utils.findRequiredViewAsType(source, R.id.share_bj, "field 'share_bj'", LinearLayout.class);
    target.mine_sjfx_bj = Utils.findRequiredViewAsType(source, R.id.mine_sjfx_bj, "field 'mine_sjfx_bj'", LinearLayout.class);
    target.tiaoshizuabao_bj = Utils.findRequiredViewAsType(source, R.id.tiaoshizuabao_bj, "field 'tiaoshizuabao_bj'", LinearLayout.class);
    target.creat_QRcode_bj = Utils.findRequiredViewAsType(source, R.id.creat_QRcode_bj, "field 'creat_QRcode_bj'", LinearLayout.class);
    target.mine_ygl_bj = Utils.findRequiredViewAsType(source, R.id.mine_ygl_bj, "field 'mine_ygl_bj'", LinearLayout.class);
    target.mine_qxsq_bj = Utils.findRequiredViewAsType(source, R.id.mine_qxsq_bj, "field 'mine_qxsq_bj'", LinearLayout.class);
    target.special_hex_update_bj = Utils.findRequiredViewAsType(source, R.id.special_hex_update_bj, "field 'special_hex_update_bj'", LinearLayout.class);
    target.mine_hex_update_bj = Utils.findRequiredViewAsType(source, R.id.mine_hex_update_bj, "field 'mine_hex_update_bj'", LinearLayout.class);
    // The method name in the description string must match the call in doClick below; it is used
    // only in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.special_hex_update, "field 'special_hex_update' and method 'special_hex_updateActivity'");
    target.special_hex_update = Utils.castView(view, R.id.special_hex_update, "field 'special_hex_update'", TextView.class);
    specialHexUpdateClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.special_hex_updateActivity();
      }
    });
    target.iv_special_hex_update = Utils.findRequiredViewAsType(source, R.id.iv_special_hex_update, "field 'iv_special_hex_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_mine_sjfx = Utils.findRequiredViewAsType(source, R.id.iv_mine_sjfx, "field 'iv_mine_sjfx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_sjfx, "field 'mine_sjfx' and method 'onMine_sjfx'");
    target.mine_sjfx = Utils.castView(view, R.id.mine_sjfx, "field 'mine_sjfx'", TextView.class);
    mineSjfxClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMine_sjfx();
      }
    });
    target.iv_creat_QRcode = Utils.findRequiredViewAsType(source, R.id.iv_creat_QRcode, "field 'iv_creat_QRcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.creat_QRcode, "field 'creat_QRcode' and method 'creatQRcode'");
    target.creat_QRcode = Utils.castView(view, R.id.creat_QRcode, "field 'creat_QRcode'", TextView.class);
    creatQRcodeClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creatQRcode();
      }
    });
    target.iv_mine_ygl = Utils.findRequiredViewAsType(source, R.id.iv_mine_ygl, "field 'iv_mine_ygl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_ygl, "field 'mine_ygl' and method 'onMineYgl'");
    target.mine_ygl = Utils.castView(view, R.id.mine_ygl, "field 'mine_ygl'", TextView.class);
    mineYglClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineYgl();
      }
    });
    target.iv_mine_qxsq = Utils.findRequiredViewAsType(source, R.id.iv_mine_qxsq, "field 'iv_mine_qxsq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_qxsq, "field 'mine_qxsq' and method 'onMineQxsq'");
    target.mine_qxsq = Utils.castView(view, R.id.mine_qxsq, "field 'mine_qxsq'", TextView.class);
    mineQxsqClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineQxsq();
      }
    });
    target.iv_tiaoshizuabao = Utils.findRequiredViewAsType(source, R.id.iv_tiaoshizuabao, "field 'iv_tiaoshizuabao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tiaoshizuabao, "field 'tiaoshizuabao' and method 'zuabao'");
    target.tiaoshizuabao = Utils.castView(view, R.id.tiaoshizuabao, "field 'tiaoshizuabao'", TextView.class);
    tiaoshizuabaoClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuabao();
      }
    });
    target.iv_mine_mqttm = Utils.findRequiredViewAsType(source, R.id.iv_mine_mqttm, "field 'iv_mine_mqttm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_mqttm, "field 'tv_mine_mqttm' and method 'tv_mine_mqttm_Activity'");
    target.tv_mine_mqttm = Utils.castView(view, R.id.tv_mine_mqttm, "field 'tv_mine_mqttm'", TextView.class);
    tvMineMqttmClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_mine_mqttm_Activity();
      }
    });
    target.li_mine_mqttm = Utils.findRequiredViewAsType(source, R.id.li_mine_mqttm, "field 'li_mine_mqttm'", LinearLayout.class);
    // From here on, each view is looked up only to receive a listener. The fragment has no field
    // for it, so the ...Click field is the only reference the binding keeps.
    view = Utils.findRequiredView(source, R.id.mine_diagnose_info, "method 'diagnose'");
    mineDiagnoseInfoClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diagnose();
      }
    });
    view = Utils.findRequiredView(source, R.id.bootyc, "method 'appVersionClick'");
    bootycClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appVersionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_unlock, "method 'onTvdeviceUnlockkClicked'");
    tvDeviceUnlockClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvdeviceUnlockkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_qhbb, "method 'onMineQhbb'");
    mineTvQhbbClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineQhbb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cczy, "method 'ontv_cczy'");
    tvCczyClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_cczy();
      }
    });
    // The debug-on and debug-off views are separate ids with separate handlers, so each one is
    // bound and detached on its own.
    view = Utils.findRequiredView(source, R.id.tv_display_debug_on, "method 'displaydebugon'");
    tvDisplayDebugOnClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displaydebugon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_display_debug_off, "method 'displaydebugoff'");
    tvDisplayDebugOffClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displaydebugoff();
      }
    });
    // Last binding; every view bound above must also be cleared in unbind(), or it keeps a
    // listener that refers to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_display_update, "method 'displayUpdate'");
    tvDisplayUpdateClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayUpdate();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field that the constructor set, in the same order, so the fragment no
    // longer holds views from the layout after unbind.
    target.myLiTv = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvAppVersion = null;
    target.mine_hex_update = null;
    target.iv_mine_hex_update = null;
    target.iv_mine_about_us = null;
    target.mine_about_us = null;
    target.mine_mine_lxwm = null;
    target.tv_sqsb = null;
    target.iv_yszc = null;
    target.yszc = null;
    target.share_bj = null;
    target.mine_sjfx_bj = null;
    target.tiaoshizuabao_bj = null;
    target.creat_QRcode_bj = null;
    target.mine_ygl_bj = null;
    target.mine_qxsq_bj = null;
    target.special_hex_update_bj = null;
    target.mine_hex_update_bj = null;
    target.special_hex_update = null;
    target.iv_special_hex_update = null;
    target.share = null;
    target.iv_share = null;
    target.iv_mine_sjfx = null;
    target.mine_sjfx = null;
    target.iv_creat_QRcode = null;
    target.creat_QRcode = null;
    target.iv_mine_ygl = null;
    target.mine_ygl = null;
    target.iv_mine_qxsq = null;
    target.mine_qxsq = null;
    target.iv_tiaoshizuabao = null;
    target.tiaoshizuabao = null;
    target.iv_mine_mqttm = null;
    target.tv_mine_mqttm = null;
    target.li_mine_mqttm = null;

    // Detaching removes the anonymous listeners, which capture target, so the views no longer
    // reference the fragment. Each stored view reference is then dropped too.
    mineHexUpdateClick.setOnClickListener(null);
    mineHexUpdateClick = null;
    mineAboutUsClick.setOnClickListener(null);
    mineAboutUsClick = null;
    tvSqsbClick.setOnClickListener(null);
    tvSqsbClick = null;
    yszcClick.setOnClickListener(null);
    yszcClick = null;
    specialHexUpdateClick.setOnClickListener(null);
    specialHexUpdateClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    mineSjfxClick.setOnClickListener(null);
    mineSjfxClick = null;
    creatQRcodeClick.setOnClickListener(null);
    creatQRcodeClick = null;
    mineYglClick.setOnClickListener(null);
    mineYglClick = null;
    mineQxsqClick.setOnClickListener(null);
    mineQxsqClick = null;
    tiaoshizuabaoClick.setOnClickListener(null);
    tiaoshizuabaoClick = null;
    tvMineMqttmClick.setOnClickListener(null);
    tvMineMqttmClick = null;
    mineDiagnoseInfoClick.setOnClickListener(null);
    mineDiagnoseInfoClick = null;
    bootycClick.setOnClickListener(null);
    bootycClick = null;
    tvDeviceUnlockClick.setOnClickListener(null);
    tvDeviceUnlockClick = null;
    mineTvQhbbClick.setOnClickListener(null);
    mineTvQhbbClick = null;
    tvCczyClick.setOnClickListener(null);
    tvCczyClick = null;
    tvDisplayDebugOnClick.setOnClickListener(null);
    tvDisplayDebugOnClick = null;
    tvDisplayDebugOffClick.setOnClickListener(null);
    tvDisplayDebugOffClick = null;
    tvDisplayUpdateClick.setOnClickListener(null);
    tvDisplayUpdateClick = null;
  }
}
