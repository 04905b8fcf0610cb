/*
 * Binds views from an inflated layout into fields of ServiceFragment_new and routes clicks to its
 * methods through ButterKnife. The constructor looks up each view in the source hierarchy by
 * resource id, casts it and stores it in the fragment. For each clickable view it also keeps the
 * view in a private field here and installs a debouncing listener that calls a no-argument method
 * on the fragment. unbind undoes all of this exactly once: it clears the fragment's fields and
 * then detaches every listener it installed.
 */
package com.telvirex.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvirex.R;

/**
 * Holds the only references needed to undo the binding: the fragment and the twelve views that
 * received click listeners.
 */
public class ServiceFragment_new_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks a binding that has
   * already been released.
   */
  private ServiceFragment_new target;

  /**
   * Each of these click-view fields keeps the exact view whose listener was set, so unbind can
   * detach it even when the fragment has no field for that view.
   */
  private View rzfxClickView;

  private View restartClickView;

  private View equilibriumonClickView;

  private View dischgonClickView;

  private View chgonClickView;

  private View dischgoffClickView;

  private View chgoffClickView;

  private View increaseCurrentClickView;

  private View tmpFaultCheckClickView;

  private View csszClickView;

  private View ckgdClickView;

  private View gjsjClickView;

  /**
   * The source must be the root of a layout that contains every id referenced below. Each lookup
   * is required, so a missing id or a view of the wrong class throws IllegalStateException. The
   * quoted description is used in that error message, and construction stops at the first failure.
   */
  public ServiceFragment_new_ViewBinding(final ServiceFragment_new target, View source) {
    this.target = target;

    // A single scratch variable is reused for every view that needs both a field assignment and a
    // listener, so it always refers to the view handled most recently.
    View view;
    // Plain field bindings find and cast in one step; no listener is attached, and these views
    // need nothing more than being nulled in unbind.
    target.tv_gjsjtime = Utils.findRequiredViewAsType(source, R.id.tv_gjsjtime, "field 'tv_gjsjtime'", TextView.class);
    target.tv_pyname = Utils.findRequiredViewAsType(source, R.id.tv_pyname, "field 'tv_pyname'", TextView.class);
    target.tv_scpc_value = Utils.findRequiredViewAsType(source, R.id.tv_scpc_value, "field 'tv_scpc_value'", TextView.class);
    target.tv_snxl_value = Utils.findRequiredViewAsType(source, R.id.tv_snxl_value, "field 'tv_snxl_value'", TextView.class);
    target.tv_bootbb_value = Utils.findRequiredViewAsType(source, R.id.tv_bootbb_value, "field 'tv_bootbb_value'", TextView.class);
    target.tx_yjbb_value = Utils.findRequiredViewAsType(source, R.id.tx_yjbb_value, "field 'tx_yjbb_value'", TextView.class);
    target.tv_gjbbvalue = Utils.findRequiredViewAsType(source, R.id.tv_gjbbvalue, "field 'tv_gjbbvalue'", TextView.class);
    target.tv_485xx_value = Utils.findRequiredViewAsType(source, R.id.tv_485xx_value, "field 'tv_485xx_value'", TextView.class);
    target.tv_485baudvalue = Utils.findRequiredViewAsType(source, R.id.tv_485baudvalue, "field 'tv_485baudvalue'", TextView.class);
    target.tv_485addvalue = Utils.findRequiredViewAsType(source, R.id.tv_485addvalue, "field 'tv_485addvalue'", TextView.class);
    target.tv_canxx_value = Utils.findRequiredViewAsType(source, R.id.tv_canxx_value, "field 'tv_canxx_value'", TextView.class);
    target.tv_canbaud_value = Utils.findRequiredViewAsType(source, R.id.tv_canbaud_value, "field 'tv_canbaud_value'", TextView.class);
    target.tv_dlxl_value = Utils.findRequiredViewAsType(source, R.id.tv_dlxl_value, "field 'tv_dlxl_value'", TextView.class);
    target.tv_dtcm_value = Utils.findRequiredViewAsType(source, R.id.tv_dtcm_value, "field 'tv_dtcm_value'", TextView.class);
    target.tv_dtqy_value = Utils.findRequiredViewAsType(source, R.id.tv_dtqy_value, "field 'tv_dtqy_value'", TextView.class);
    target.tv_dydj_value = Utils.findRequiredViewAsType(source, R.id.tv_dydj_value, "field 'tv_dydj_value'", TextView.class);
    target.tv_gwgj_value = Utils.findRequiredViewAsType(source, R.id.tv_gwgj_value, "field 'tv_gwgj_value'", TextView.class);
    target.tv_dwgj_value = Utils.findRequiredViewAsType(source, R.id.tv_dwgj_value, "field 'tv_dwgj_value'", TextView.class);
    target.tv_cdgl_value = Utils.findRequiredViewAsType(source, R.id.tv_cdgl_value, "field 'tv_cdgl_value'", TextView.class);
    target.tv_ajhx_value = Utils.findRequiredViewAsType(source, R.id.tv_ajhx_value, "field 'tv_ajhx_value'", TextView.class);
    target.tv_xmsj_value = Utils.findRequiredViewAsType(source, R.id.tv_xmsj_value, "field 'tv_xmsj_value'", TextView.class);
    // When a view is both a field and a click target, it is found once as a plain View and then
    // cast. The same instance therefore becomes the fragment field and the object stored for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tv_rzfx, "field 'tv_rzfx' and method 'onTvGzsbClicked'");
    target.tv_rzfx = Utils.castView(view, R.id.tv_rzfx, "field 'tv_rzfx'", TextView.class);
    rzfxClickView = view;
    // The anonymous listener captures the constructor's final target parameter rather than the
    // field. It keeps a reference to the fragment until it is removed from the view, which is why
    // unbind must clear it explicitly. DebouncingOnClickListener drops a click that arrives while
    // an earlier click from any debounced view is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGzsbClicked();
      }
    });
    target.tv_xhcs_value = Utils.findRequiredViewAsType(source, R.id.tv_xhcs_value, "field 'tv_xhcs_value'", TextView.class);
    // v_bk is bound as a generic View with no cast, so any widget class in the layout satisfies
    // it.
    target.v_bk = Utils.findRequiredView(source, R.id.v_bk, "field 'v_bk'");
    target.ll_bcufun = Utils.findRequiredViewAsType(source, R.id.ll_bcufun, "field 'll_bcufun'", LinearLayout.class);
    target.rl_scpc = Utils.findRequiredViewAsType(source, R.id.rl_scpc, "field 'rl_scpc'", RelativeLayout.class);
    target.rl_xhcs = Utils.findRequiredViewAsType(source, R.id.rl_xhcs, "field 'rl_xhcs'", RelativeLayout.class);
    target.rl_485xx = Utils.findRequiredViewAsType(source, R.id.rl_485xx, "field 'rl_485xx'", RelativeLayout.class);
    target.rl_485baud = Utils.findRequiredViewAsType(source, R.id.rl_485baud, "field 'rl_485baud'", RelativeLayout.class);
    target.rl_485add = Utils.findRequiredViewAsType(source, R.id.rl_485add, "field 'rl_485add'", RelativeLayout.class);
    target.rl_canxx = Utils.findRequiredViewAsType(source, R.id.rl_canxx, "field 'rl_canxx'", RelativeLayout.class);
    target.rl_canbaud = Utils.findRequiredViewAsType(source, R.id.rl_canbaud, "field 'rl_canbaud'", RelativeLayout.class);
    target.rl_dlxl = Utils.findRequiredViewAsType(source, R.id.rl_dlxl, "field 'rl_dlxl'", RelativeLayout.class);
    target.rl_dydj = Utils.findRequiredViewAsType(source, R.id.rl_dydj, "field 'rl_dydj'", RelativeLayout.class);
    target.rl_ajhx = Utils.findRequiredViewAsType(source, R.id.rl_ajhx, "field 'rl_ajhx'", RelativeLayout.class);
    target.rl_xmsj = Utils.findRequiredViewAsType(source, R.id.rl_xmsj, "field 'rl_xmsj'", RelativeLayout.class);
    target.rl_ckgd = Utils.findRequiredViewAsType(source, R.id.rl_ckgd, "field 'rl_ckgd'", RelativeLayout.class);
    target.rl_bootbb = Utils.findRequiredViewAsType(source, R.id.rl_bootbb, "field 'rl_bootbb'", RelativeLayout.class);
    target.rl_yjbb = Utils.findRequiredViewAsType(source, R.id.rl_yjbb, "field 'rl_yjbb'", RelativeLayout.class);
    target.rl_dtcm = Utils.findRequiredViewAsType(source, R.id.rl_dtcm, "field 'rl_dtcm'", RelativeLayout.class);
    target.rl_dtqy = Utils.findRequiredViewAsType(source, R.id.rl_dtqy, "field 'rl_dtqy'", RelativeLayout.class);
    target.rl_gwgj = Utils.findRequiredViewAsType(source, R.id.rl_gwgj, "field 'rl_gwgj'", RelativeLayout.class);
    target.rl_dwgj = Utils.findRequiredViewAsType(source, R.id.rl_dwgj, "field 'rl_dwgj'", RelativeLayout.class);
    target.rl_cdgl = Utils.findRequiredViewAsType(source, R.id.rl_cdgl, "field 'rl_cdgl'", RelativeLayout.class);
    target.ll_csrz2 = Utils.findRequiredViewAsType(source, R.id.ll_csrz2, "field 'll_csrz2'", LinearLayout.class);
    // From here on, every button follows the same three-step pattern: cast into a Button field,
    // remember the view, and forward clicks to the named fragment method.
    view = Utils.findRequiredView(source, R.id.bt_device_restart, "field 'bt_device_restart' and method 'sbcq'");
    target.bt_device_restart = Utils.castView(view, R.id.bt_device_restart, "field 'bt_device_restart'", Button.class);
    restartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sbcq();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_equilibriumon, "field 'bt_equilibriumon' and method 'li_start_equilibrium'");
    target.bt_equilibriumon = Utils.castView(view, R.id.bt_equilibriumon, "field 'bt_equilibriumon'", Button.class);
    equilibriumonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.li_start_equilibrium();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dischgon, "field 'bt_dischgon' and method 'fdxh'");
    target.bt_dischgon = Utils.castView(view, R.id.bt_dischgon, "field 'bt_dischgon'", Button.class);
    dischgonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chgon, "field 'bt_chgon' and method 'cdxh'");
    target.bt_chgon = Utils.castView(view, R.id.bt_chgon, "field 'bt_chgon'", Button.class);
    chgonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cdxh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_dischgoff, "field 'bt_dischgoff' and method 'fddk'");
    target.bt_dischgoff = Utils.castView(view, R.id.bt_dischgoff, "field 'bt_dischgoff'", Button.class);
    dischgoffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chgoff, "field 'bt_chgoff' and method 'cddk'");
    target.bt_chgoff = Utils.castView(view, R.id.bt_chgoff, "field 'bt_chgoff'", Button.class);
    chgoffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cddk();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_increase_current, "field 'bt_increase_current' and method 'onTvGltsClicked'");
    target.bt_increase_current = Utils.castView(view, R.id.bt_increase_current, "field 'bt_increase_current'", Button.class);
    increaseCurrentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGltsClicked();
      }
    });
    // The fragment field is typed as Button even though the id has no bt_ prefix. The layout must
    // therefore hold a Button, or a subclass of it, under this id, or the cast fails.
    view = Utils.findRequiredView(source, R.id.tmp_fault_check_setting, "field 'tmp_fault_check_setting' and method 'autotem_fau_Setting'");
    target.tmp_fault_check_setting = Utils.castView(view, R.id.tmp_fault_check_setting, "field 'tmp_fault_check_setting'", Button.class);
    tmpFaultCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autotem_fau_Setting();
      }
    });
    // The fragment has no field for this view; it is looked up only to attach a click handler. Its
    // reference therefore lives solely in csszClickView.
    view = Utils.findRequiredView(source, R.id.tv_cssz, "method 'onTvCsszClicked'");
    csszClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCsszClicked();
      }
    });
    // This click target is tv_ckgd, a different id from the rl_ckgd container bound earlier as a
    // field. Clicks on rl_ckgd outside the area covered by tv_ckgd reach no handler set here.
    view = Utils.findRequiredView(source, R.id.tv_ckgd, "method 'onBatteryDetailActivity_new'");
    ckgdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatteryDetailActivity_new();
      }
    });
    // rl_gjsj is bound only for its click, while the time text inside it is bound separately
    // through tv_gjsjtime.
    view = Utils.findRequiredView(source, R.id.rl_gjsj, "method 'constructionDate'");
    gjsjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.constructionDate();
      }
    });
  }

  /**
   * Call this once, after which the fragment's bound fields are null. Any fragment code that still
   * touches them will hit a NullPointerException.
   */
  @Override
  public void unbind() {
    ServiceFragment_new target = this.target;
    // A second call finds target already null and throws, so the release cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so a repeat call is rejected even if a later
    // step throws. The local copy is then used to finish the work.
    this.target = null;

    // Only fields assigned in the constructor are cleared here. Views such as tv_cssz, tv_ckgd and
    // rl_gjsj were never stored in the fragment, so there is nothing to null for them.
    target.tv_gjsjtime = null;
    target.tv_pyname = null;
    target.tv_scpc_value = null;
    target.tv_snxl_value = null;
    target.tv_bootbb_value = null;
    target.tx_yjbb_value = null;
    target.tv_gjbbvalue = null;
    target.tv_485xx_value = null;
    target.tv_485baudvalue = null;
    target.tv_485addvalue = null;
    target.tv_canxx_value = null;
    target.tv_canbaud_value = null;
    target.tv_dlxl_value = null;
    target.tv_dtcm_value = null;
    target.tv_dtqy_value = null;
    target.tv_dydj_value = null;
    target.tv_gwgj_value = null;
    target.tv_dwgj_value = null;
    target.tv_cdgl_value = null;
    target.tv_ajhx_value = null;
    target.tv_xmsj_value = null;
    target.tv_rzfx = null;
    target.tv_xhcs_value = null;
    target.v_bk = null;
    target.ll_bcufun = null;
    target.rl_scpc = null;
    target.rl_xhcs = null;
    target.rl_485xx = null;
    target.rl_485baud = null;
    target.rl_485add = null;
    target.rl_canxx = null;
    target.rl_canbaud = null;
    target.rl_dlxl = null;
    target.rl_dydj = null;
    target.rl_ajhx = null;
    target.rl_xmsj = null;
    target.rl_ckgd = null;
    target.rl_bootbb = null;
    target.rl_yjbb = null;
    target.rl_dtcm = null;
    target.rl_dtqy = null;
    target.rl_gwgj = null;
    target.rl_dwgj = null;
    target.rl_cdgl = null;
    target.ll_csrz2 = null;
    target.bt_device_restart = null;
    target.bt_equilibriumon = null;
    target.bt_dischgon = null;
    target.bt_chgon = null;
    target.bt_dischgoff = null;
    target.bt_chgoff = null;
    target.bt_increase_current = null;
    target.tmp_fault_check_setting = null;

    // Removing each listener breaks the view-to-listener-to-fragment chain created by the captured
    // target. Nulling the stored views then drops this binding's own references to them. Every one
    // of these fields was set in the constructor, so none is null on the first call.
    rzfxClickView.setOnClickListener(null);
    rzfxClickView = null;
    restartClickView.setOnClickListener(null);
    restartClickView = null;
    equilibriumonClickView.setOnClickListener(null);
    equilibriumonClickView = null;
    dischgonClickView.setOnClickListener(null);
    dischgonClickView = null;
    chgonClickView.setOnClickListener(null);
    chgonClickView = null;
    dischgoffClickView.setOnClickListener(null);
    dischgoffClickView = null;
    chgoffClickView.setOnClickListener(null);
    chgoffClickView = null;
    increaseCurrentClickView.setOnClickListener(null);
    increaseCurrentClickView = null;
    tmpFaultCheckClickView.setOnClickListener(null);
    tmpFaultCheckClickView = null;
    csszClickView.setOnClickListener(null);
    csszClickView = null;
    ckgdClickView.setOnClickListener(null);
    ckgdClickView = null;
    // This is the last listener to be removed. After it, the binding holds no reference to the
    // fragment or to any view.
    gjsjClickView.setOnClickListener(null);
    gjsjClickView = null;
  }
}
