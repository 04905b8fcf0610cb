/*
 * Drives the main battery dashboard, filling its views from the static snapshots in BMSDataClass.
 * Events arrive on the main thread through EventBus: key "0x11" runs refreshUI, which calls a
 * fixed series of set* methods, and "ble_connect" handles connect and disconnect, where a
 * disconnect runs resetUI to put placeholders back through the matching reset* methods. The stored
 * "appflag" preference chooses the layout and switches many branches between the two kinds of
 * display. Tapping the charge or discharge switch builds a set-parameter message and writes it
 * through BleDataUtils once the user confirms. The firmware prompts lead to a hex lookup through
 * HexUpload or TestUpdate, then to UpdateActivity. All of these steps share the static
 * BleDataUtils.paramIndex and the upgrade flags.
 */
package com.telvirex.app.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.BatteryDetailActivity;
import com.telvirex.app.activity.ParamSettingActivity;
import com.telvirex.app.activity.ParamSettingActivity_new;
import com.telvirex.app.activity.UpdateActivity;
import com.telvirex.app.activity.UpgradeFirmwareActivity;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.firmware.HexUpload;
import com.telvirex.app.firmware.TestUpdate;
import com.telvirex.app.popup.CurrentCalPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.BootLoader;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment
{
    /**
     * Per-cell voltage labels. tvVolN shows cell index N-1 from GetVolValue and is hidden when N
     * is above the reported cell count.
     */
    @BindView(R.id.tvVol25)
    TextView tvVol25;
    @BindView(R.id.tvVol24)
    TextView tvVol24;
    @BindView(R.id.tvVol23)
    TextView tvVol23;
    @BindView(R.id.tvVol22)
    TextView tvVol22;
    @BindView(R.id.tvVol21)
    TextView tvVol21;
    @BindView(R.id.tvVol20)
    TextView tvVol20;
    @BindView(R.id.tvVol19)
    TextView tvVol19;
    @BindView(R.id.tvVol18)
    TextView tvVol18;
    @BindView(R.id.tvVol17)
    TextView tvVol17;
    @BindView(R.id.tvVol16)
    TextView tvVol16;
    @BindView(R.id.tvVol15)
    TextView tvVol15;
    @BindView(R.id.tvVol14)
    TextView tvVol14;
    @BindView(R.id.tvVol13)
    TextView tvVol13;
    @BindView(R.id.tvVol12)
    TextView tvVol12;
    @BindView(R.id.tvVol11)
    TextView tvVol11;
    @BindView(R.id.tvVol10)
    TextView tvVol10;
    @BindView(R.id.tvVol9)
    TextView tvVol9;
    @BindView(R.id.tvVol8)
    TextView tvVol8;
    @BindView(R.id.tvVol7)
    TextView tvVol7;
    @BindView(R.id.tvVol6)
    TextView tvVol6;
    @BindView(R.id.tvVol5)
    TextView tvVol5;
    @BindView(R.id.tvVol4)
    TextView tvVol4;
    @BindView(R.id.tvVol3)
    TextView tvVol3;
    @BindView(R.id.tvVol2)
    TextView tvVol2;
    @BindView(R.id.tvVol1)
    TextView tvVol1;
    /**
     * Shown and hidden together with the cell chart whenever the cell-voltage section is expanded
     * or collapsed.
     */
    @BindView(R.id.tvBanOpen)
    TextView tvBanOpen;
    /**
     * Per-cell captions whose text colour setBatteryIndexVol switches between grey for a zero
     * reading and dark green for a live one.
     */
    @BindView(R.id.tvBat25)
    TextView tvBat25;
    @BindView(R.id.tvBat24)
    TextView tvBat24;
    @BindView(R.id.tvBat23)
    TextView tvBat23;
    @BindView(R.id.tvBat22)
    TextView tvBat22;
    @BindView(R.id.tvBat21)
    TextView tvBat21;
    @BindView(R.id.tvBat20)
    TextView tvBat20;
    @BindView(R.id.tvBat19)
    TextView tvBat19;
    @BindView(R.id.tvBat18)
    TextView tvBat18;
    @BindView(R.id.tvBat17)
    TextView tvBat17;
    @BindView(R.id.tvBat16)
    TextView tvBat16;
    @BindView(R.id.tvBat15)
    TextView tvBat15;
    @BindView(R.id.tvBat14)
    TextView tvBat14;
    @BindView(R.id.tvBat13)
    TextView tvBat13;
    @BindView(R.id.tvBat12)
    TextView tvBat12;
    @BindView(R.id.tvBat11)
    TextView tvBat11;
    @BindView(R.id.tvBat10)
    TextView tvBat10;
    @BindView(R.id.tvBat9)
    TextView tvBat9;
    @BindView(R.id.tvBat8)
    TextView tvBat8;
    @BindView(R.id.tvBat7)
    TextView tvBat7;
    @BindView(R.id.tvBat6)
    TextView tvBat6;
    @BindView(R.id.tvBat5)
    TextView tvBat5;
    @BindView(R.id.tvBat4)
    TextView tvBat4;
    @BindView(R.id.tvBat3)
    TextView tvBat3;
    @BindView(R.id.tvBat2)
    TextView tvBat2;
    @BindView(R.id.tvBat1)
    TextView tvBat1;
    /**
     * Per-cell battery outline. Its background swaps between the gray, green, red and yellow
     * drawables, and its measured height scales the fill bar inside it.
     */
    @BindView(R.id.lytBat25)
    RelativeLayout lytBat25;
    @BindView(R.id.lytBat24)
    RelativeLayout lytBat24;
    @BindView(R.id.lytBat23)
    RelativeLayout lytBat23;
    @BindView(R.id.lytBat22)
    RelativeLayout lytBat22;
    @BindView(R.id.lytBat21)
    RelativeLayout lytBat21;
    @BindView(R.id.lytBat20)
    RelativeLayout lytBat20;
    @BindView(R.id.lytBat19)
    RelativeLayout lytBat19;
    @BindView(R.id.lytBat18)
    RelativeLayout lytBat18;
    @BindView(R.id.lytBat17)
    RelativeLayout lytBat17;
    @BindView(R.id.lytBat16)
    RelativeLayout lytBat16;
    @BindView(R.id.lytBat15)
    RelativeLayout lytBat15;
    @BindView(R.id.lytBat14)
    RelativeLayout lytBat14;
    @BindView(R.id.lytBat13)
    RelativeLayout lytBat13;
    @BindView(R.id.lytBat12)
    RelativeLayout lytBat12;
    @BindView(R.id.lytBat11)
    RelativeLayout lytBat11;
    @BindView(R.id.lytBat10)
    RelativeLayout lytBat10;
    @BindView(R.id.lytBat9)
    RelativeLayout lytBat9;
    @BindView(R.id.lytBat8)
    RelativeLayout lytBat8;
    @BindView(R.id.lytBat7)
    RelativeLayout lytBat7;
    @BindView(R.id.lytBat6)
    RelativeLayout lytBat6;
    @BindView(R.id.lytBat5)
    RelativeLayout lytBat5;
    @BindView(R.id.lytBat4)
    RelativeLayout lytBat4;
    @BindView(R.id.lytBat3)
    RelativeLayout lytBat3;
    @BindView(R.id.lytBat2)
    RelativeLayout lytBat2;
    @BindView(R.id.lytBat1)
    RelativeLayout lytBat1;
    /**
     * ivBanN marks that cell N is balancing. ivBatN is the coloured fill whose height tracks the
     * cell voltage.
     */
    @BindView(R.id.ivBan25)
    ImageView ivBan25;
    @BindView(R.id.ivBat25)
    ImageView ivBat25;
    @BindView(R.id.ivBan24)
    ImageView ivBan24;
    @BindView(R.id.ivBat24)
    ImageView ivBat24;
    @BindView(R.id.ivBan23)
    ImageView ivBan23;
    @BindView(R.id.ivBat23)
    ImageView ivBat23;
    @BindView(R.id.ivBan22)
    ImageView ivBan22;
    @BindView(R.id.ivBat22)
    ImageView ivBat22;
    @BindView(R.id.ivBan21)
    ImageView ivBan21;
    @BindView(R.id.ivBat21)
    ImageView ivBat21;
    @BindView(R.id.ivBan20)
    ImageView ivBan20;
    @BindView(R.id.ivBat20)
    ImageView ivBat20;
    @BindView(R.id.ivBan19)
    ImageView ivBan19;
    @BindView(R.id.ivBat19)
    ImageView ivBat19;
    @BindView(R.id.ivBan18)
    ImageView ivBan18;
    @BindView(R.id.ivBat18)
    ImageView ivBat18;
    @BindView(R.id.ivBan17)
    ImageView ivBan17;
    @BindView(R.id.ivBat17)
    ImageView ivBat17;
    @BindView(R.id.ivBan16)
    ImageView ivBan16;
    @BindView(R.id.ivBat16)
    ImageView ivBat16;
    @BindView(R.id.ivBan15)
    ImageView ivBan15;
    @BindView(R.id.ivBat15)
    ImageView ivBat15;
    @BindView(R.id.ivBan14)
    ImageView ivBan14;
    @BindView(R.id.ivBat14)
    ImageView ivBat14;
    @BindView(R.id.ivBan13)
    ImageView ivBan13;
    @BindView(R.id.ivBat13)
    ImageView ivBat13;
    @BindView(R.id.ivBan12)
    ImageView ivBan12;
    @BindView(R.id.ivBat12)
    ImageView ivBat12;
    @BindView(R.id.ivBan11)
    ImageView ivBan11;
    @BindView(R.id.ivBat11)
    ImageView ivBat11;
    @BindView(R.id.ivBan10)
    ImageView ivBan10;
    @BindView(R.id.ivBat10)
    ImageView ivBat10;
    @BindView(R.id.ivBan9)
    ImageView ivBan9;
    @BindView(R.id.ivBat9)
    ImageView ivBat9;
    @BindView(R.id.ivBan8)
    ImageView ivBan8;
    @BindView(R.id.ivBat8)
    ImageView ivBat8;
    @BindView(R.id.ivBan7)
    ImageView ivBan7;
    @BindView(R.id.ivBat7)
    ImageView ivBat7;
    @BindView(R.id.ivBan6)
    ImageView ivBan6;
    @BindView(R.id.ivBat6)
    ImageView ivBat6;
    @BindView(R.id.ivBan5)
    ImageView ivBan5;
    @BindView(R.id.ivBat5)
    ImageView ivBat5;
    @BindView(R.id.ivBan4)
    ImageView ivBan4;
    @BindView(R.id.ivBat4)
    ImageView ivBat4;
    @BindView(R.id.ivBan3)
    ImageView ivBan3;
    @BindView(R.id.ivBat3)
    ImageView ivBat3;
    @BindView(R.id.ivBan2)
    ImageView ivBan2;
    @BindView(R.id.ivBat2)
    ImageView ivBat2;
    @BindView(R.id.ivBan1)
    ImageView ivBan1;
    @BindView(R.id.ivBat1)
    ImageView ivBat1;
    /**
     * Icon for the IsRW flag. setMoreInfo also changes its label when appflag is not 0.
     */
    @BindView(R.id.tv_eesx)
    TextView tv_eesx;
    /**
     * Opens the detail popup chosen by appflag. Its icon turns red when checkMoreState reports a
     * raised flag.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;
    /**
     * Header of the status section. A click toggles li_dczt_hind and saves the choice, and
     * v_dczt_alarm blinks only while that section is collapsed.
     */
    @BindView(R.id.li_dczt_box)
    LinearLayout li_dczt_box;
    @BindView(R.id.iv_dczt_arrow)
    ImageView iv_dczt_arrow;
    @BindView(R.id.v_dczt_alarm)
    View v_dczt_alarm;
    @BindView(R.id.li_dczt_hind)
    LinearLayout li_dczt_hind;
    /**
     * Header of the cell-voltage section. A click toggles the chart together with its max, min and
     * balance labels and the divider line.
     */
    @BindView(R.id.li_dtdy_box)
    LinearLayout li_dtdy_box;
    @BindView(R.id.iv_dtdy_arrow)
    ImageView iv_dtdy_arrow;
    @BindView(R.id.v_dtdy_line)
    View v_dtdy_line;
    @BindView(R.id.mLineBalanChar)
    ConstraintLayout mLineBalanChar;
    @BindView(R.id.tvBatVolMax)
    TextView tvBatVolMax;
    @BindView(R.id.tvBatVolMin)
    TextView tvBatVolMin;
    /**
     * Show BleDataUtils.mBleSendCnt and mBleReadCnt on each refresh, and are reset to "0" by
     * resetUI.
     */
    @BindView(R.id.send_cnt)
    TextView send_cnt;

    @BindView(R.id.read_cnt)
    TextView read_cnt;
    /**
     * Heating indicator. onResume makes the row visible and refreshUI sets its bottom icon, both
     * only when appflag is 0 and BatteryDetailActivity.HintDetailViewFlag is set.
     */
    @BindView(R.id.tv_main_jrzt)
    TextView tv_main_jrzt;
    @BindView(R.id.li_main_jrzt)
    LinearLayout li_main_jrzt;

    @BindView(R.id.tv_battery_status)
    TextView tv_battery_status;
    @BindView(R.id.tx_min_vol_value)
    TextView tx_min_vol_value;
    @BindView(R.id.tx_max_temp_value)
    TextView tx_max_temp_value;
    @BindView(R.id.tv_bat_cap)
    TextView tv_bat_cap;
    @BindView(R.id.tv_vol_diff)
    TextView tv_vol_diff;
    @BindView(R.id.tv_residue_cap)
    TextView tv_residue_cap;
    @BindView(R.id.tv_charge_state)
    TextView tv_charge_state;
    @BindView(R.id.tv_vol)
    TextView tv_vol;
    @BindView(R.id.tv_cur)
    TextView tv_cur;
    /**
     * Display-only bars. setVol and resetVol disable touch and focus before each progress update,
     * so the user cannot drag them.
     */
    @BindView(R.id.sb_vol)
    SeekBar sb_vol;
    @BindView(R.id.sb_cur)
    SeekBar sb_cur;
    @BindView(R.id.tv_bat_type)
    TextView tv_bat_type;
    @BindView(R.id.tvFDHL)
    TextView tvFDHL;
    @BindView(R.id.tvCDHL)
    TextView tvCDHL;
    @BindView(R.id.tx_max_vol_value)
    TextView tx_max_vol_value;

    @BindView(R.id.tx_min_temp_value)
    TextView tx_min_temp_value;
    @BindView(R.id.tv_charge_remain_time)
    TextView tv_charge_remain_time;
    @BindView(R.id.tv_mos_temp)
    TextView tv_mos_temp;

    @BindView(R.id.tv_balance_temp)
    TextView tv_balance_temp;

    @BindView(R.id.tv_t1_temp)
    TextView tv_t1_temp;

    @BindView(R.id.tv_t2_temp)
    TextView tv_t2_temp;

    @BindView(R.id.tv_t3_temp)
    TextView tv_t3_temp;

    @BindView(R.id.tv_t4_temp)
    TextView tv_t4_temp;
    /**
     * Alarm tiles. setStatus gives each one a normal or an alert top icon, and resetStatus puts
     * every one back to its normal icon.
     */
    @BindView(R.id.tv_cdgw)
    TextView tvCdGw;
    @BindView(R.id.tv_cddw)
    TextView tvCdDw;
    @BindView(R.id.tv_fdgw)
    TextView tvFdGw;
    @BindView(R.id.tv_fddw)
    TextView tvFdDw;
    @BindView(R.id.tv_dcgy)
    TextView tvDcgy;
    @BindView(R.id.tv_dcqy)
    TextView tvDcqy;
    @BindView(R.id.tv_zqy)
    TextView tvZqy;
    @BindView(R.id.tv_zgy)
    TextView tvZgy;
    @BindView(R.id.tv_cdgl)
    TextView tvCdgl;
    @BindView(R.id.tv_fdgl)
    TextView tvFdgl;
    @BindView(R.id.tv_fdgl2)
    TextView tvFdgl2;
    @BindView(R.id.tv_circuit)
    TextView tv_circuit;
    @BindView(R.id.tv_yjsx)
    TextView tv_yjsx;

    /**
     * Outcome marker set by the query callback in start_20SO2_SpecialHexUpdate: 1 when TestUpdate
     * returns null, 2 when it returns an update.
     */
    public static int snMatchTryAgain = 0;

    /**
     * Read once when the fragment is constructed. fdhl, cdhl, resetCap and setMaxMin reload it
     * from the preferences, while the other methods use whatever value it last held. 0 and 1 are
     * the values the branches test.
     */
    int appflag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0);
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    /**
     * Scratch values for one pass of setBatteryDetail. valueMax and valueMin start at 0.0, and 0
     * is treated as "not yet set" in setBatteryIndexVol.
     */
    double valueMax;
    double valueMin;
    double volAll;
    /**
     * Views of the highest and lowest non-zero cell, found during the pass and recoloured at its
     * end. They stay null when no cell reads above zero.
     */
    ImageView ivMax;
    ImageView ivMin;
    RelativeLayout lytMax;
    RelativeLayout lytMin;
    TextView tvMax;
    TextView tvMin;

    /**
     * Progress dialog created by firmwareUpdate and cancelled by getHexInfo, specialstartUpdate or
     * the update-query callback. contextText is its custom content view.
     */
    SweetAlertDialog firmwareUpdateDialog = null;
    TextView contextText = null;
    /**
     * Non-null only between showDialog and that popup's dismissal, so setMoreInfo and
     * resetMoreInfo reach the popup only while it is open.
     */
    private MoreInfoPopup moreInfoPopup;

    /**
     * Set true by a "1" connect event. A "0" event shows the failure toast and resets the UI only
     * when this is true, so a repeated or early disconnect event does nothing.
     */
    private boolean connectedfalg;

    @Override
    public int getLayoutId() {
        // Reads the preference again instead of using the field. A value of 1 selects the hardware
        // layout, and 0 or any other value falls back to fragment_main.
        int appflag = sharedPreferences.getInt("appflag", 0);
        if(appflag == 0){
            return R.layout.fragment_main;
        }else if(appflag == 1){
            return R.layout.fragment_main_hardware;
        }
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {

        // Runs first so every view shows placeholders before any data arrives.
        resetUI();
        // This local captures appflag at init time, so the click handler below keeps using it even
        // if the preference changes later.
        int appflag = sharedPreferences.getInt("appflag", 0);
        // Values other than 0 and 1 open the same popup as 0.
        tv_more.setOnClickListener(v -> {

            if(appflag == 0) {
                showDialog();
            }else if(appflag == 1){
                showDialog_hardware();
            }else{
                showDialog();
            }
        });

        // Key "li_dczt_hind" holds 0 for expanded and 1 for collapsed, and a missing key counts as
        // expanded.
        if (sharedPreferences.getInt("li_dczt_hind", 0) == 0) {
            li_dczt_hind.setVisibility(View.VISIBLE);
            iv_dczt_arrow.setImageResource(R.drawable.icon_up_arrow);
        } else {
            li_dczt_hind.setVisibility(View.GONE);
            iv_dczt_arrow.setImageResource(R.drawable.icon_down_arrow);
        }

        // Flips the section from its current visibility and stores the new state with apply(),
        // which writes asynchronously, so the next initView restores it.
        li_dczt_box.setOnClickListener(v -> {
            if (li_dczt_hind.getVisibility() == View.GONE) {

                li_dczt_hind.setVisibility(View.VISIBLE);
                iv_dczt_arrow.setImageResource(R.drawable.icon_up_arrow);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                        MyApplication.getContext()).edit();
                edit.putInt("li_dczt_hind", 0);
                edit.apply();
            } else {

                li_dczt_hind.setVisibility(View.GONE);
                iv_dczt_arrow.setImageResource(R.drawable.icon_down_arrow);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                        MyApplication.getContext()).edit();
                edit.putInt("li_dczt_hind", 1);
                edit.apply();
            }
        });

        // Same persisted toggle for the cell chart under "li_dtdy_hind". The five views must
        // change together or the labels would float without the chart.
        if (sharedPreferences.getInt("li_dtdy_hind", 0) == 0) {
            mLineBalanChar.setVisibility(View.VISIBLE);
            tvBatVolMax.setVisibility(View.VISIBLE);
            tvBatVolMin.setVisibility(View.VISIBLE);
            tvBanOpen.setVisibility(View.VISIBLE);
            v_dtdy_line.setVisibility(View.VISIBLE);
            iv_dtdy_arrow.setImageResource(R.drawable.icon_up_arrow);
        } else {
            mLineBalanChar.setVisibility(View.GONE);
            tvBatVolMax.setVisibility(View.GONE);
            tvBatVolMin.setVisibility(View.GONE);
            tvBanOpen.setVisibility(View.GONE);
            v_dtdy_line.setVisibility(View.GONE);
            iv_dtdy_arrow.setImageResource(R.drawable.icon_down_arrow);
        }
        // Uses the chart's own visibility as the state, so the four companion views follow
        // whatever the chart shows.
        li_dtdy_box.setOnClickListener(v -> {
            if (mLineBalanChar.getVisibility() == View.GONE) {
                mLineBalanChar.setVisibility(View.VISIBLE);
                tvBatVolMax.setVisibility(View.VISIBLE);
                tvBatVolMin.setVisibility(View.VISIBLE);
                tvBanOpen.setVisibility(View.VISIBLE);
                v_dtdy_line.setVisibility(View.VISIBLE);
                iv_dtdy_arrow.setImageResource(R.drawable.icon_up_arrow);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                        MyApplication.getContext()).edit();
                edit.putInt("li_dtdy_hind", 0);
                edit.apply();
            } else {

                mLineBalanChar.setVisibility(View.GONE);
                tvBatVolMax.setVisibility(View.GONE);
                tvBatVolMin.setVisibility(View.GONE);
                tvBanOpen.setVisibility(View.GONE);
                v_dtdy_line.setVisibility(View.GONE);
                iv_dtdy_arrow.setImageResource(R.drawable.icon_down_arrow);
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                        MyApplication.getContext()).edit();
                edit.putInt("li_dtdy_hind", 1);
                edit.apply();
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();

        // Uses the appflag field, which may differ from a freshly read preference.
        if(BatteryDetailActivity.HintDetailViewFlag){//显示加热状态
            if(appflag == 0) {
                li_main_jrzt.setVisibility(View.VISIBLE);
            }
        }


        // Prompts again after a failed upgrade of this kind, but only while Bluetooth is connected
        // and the version checks still report that an update applies.
        if ((MyApplication.mBleConnectedState && BleDataUtils.O2_upgrade_fail_flag &&BMSDataClass.VersionDataStruct.GetisSN_20SO2() && BMSDataClass.VersionDataStruct.Getisverupdate())){//升级失败后 再次提示升级
            Prompt_O2_upgrade_popup();
        }
        // Same retry for the double-sided case, whose confirm button opens
        // UpgradeFirmwareActivity.
        if ((MyApplication.mBleConnectedState && BleDataUtils.doubleside_upgrade_fail_flag &&BMSDataClass.VersionDataStruct.is_DoubleSide() && BMSDataClass.VersionDataStruct.Getisdoublesideverupdate())){//升级失败后 再次提示升级
            Prompt_doubleside_upgrade_popup();
        }
        if ((MyApplication.mBleConnectedState && BleDataUtils.om_upgrade_fail_flag && BMSDataClass.VersionDataStruct.isOM() )){
            BMSDataClass.VersionDataStruct.Getisomverupdate();
        }

        // EventBus throws if a subscriber is registered twice, and onResume can run many times, so
        // registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * ThreadMode.MAIN delivers on the UI thread, so the handlers can touch views directly. Keys
     * other than "0x11" and "ble_connect" fall to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        System.out.println("mqtt  StringUtils2"+event.getKey());
        switch (event.getKey())
        {
            case "0x11":
                refreshUI();
                break;
            case "ble_connect":
            {
                // StringUtils.equals accepts null, so a missing value matches neither branch and
                // changes nothing.
                if (StringUtils.equals("1", event.getValue()))
                {
                    connectedfalg = true;
                    Toast.makeText(getContext(),getString(R.string.connect_success), Toast.LENGTH_LONG).show();
                    // paramIndex is set to 70001 before BleDataUtils.init(), which reads this
                    // shared index.
                    BleDataUtils.paramIndex = 70001;
                    BleDataUtils.init();

                } else if (StringUtils.equals("0", event.getValue()))
                {
                    // Shows the toast and clears the UI once per connection, because the flag is
                    // cleared here.
                    if(connectedfalg){
                        Toast.makeText(getContext(),getString(R.string.connect_fail), Toast.LENGTH_LONG).show();
                        connectedfalg = false;
                        resetUI();
                    }
                }
            }
              break;
            default:
                break;
        }
    }


    /**
     * Order matters in part: setBatteryDetail recomputes valueMin and publishes it to the settings
     * screens, and setalarm_blink reads the section visibility set up in initView. Every step
     * reads the current BMSDataClass snapshot.
     */
    public void refreshUI() {
        setBatteryStatus();//电池状态
        setCapVisablyStatus();//电池容量可见性
        setCap();//电池容量最大和剩余 和系列数量

        setVol();//电池电压和电流

        setCharge();//设置放电和充电

        setMaxMin();//最大最小电压

        setStatus();

        setBatteryDetail();
        setDetailTemp();

        setMoreInfo();
        setalarm_blink();//告警灯闪烁
        send_cnt.setText(BleDataUtils.mBleSendCnt+"");
        read_cnt.setText(BleDataUtils.mBleReadCnt+"");

        // setCompoundDrawables draws with the bounds already on the Drawable, so each icon gets
        // its intrinsic bounds first or it would not appear.
        if (appflag == 0) {
            if(BatteryDetailActivity.HintDetailViewFlag) {
            Drawable   mosoff = getResources().getDrawable(R.drawable.mos_off);
            mosoff.setBounds(0, 0, mosoff.getMinimumWidth(), mosoff.getMinimumHeight());
            Drawable  moson = getResources().getDrawable(R.drawable.mos_on);
            moson.setBounds(0, 0, moson.getMinimumWidth(), moson.getMinimumHeight());
            //加热状态
            if(BMSDataClass.WarnStruct.IsHeatingFlag()){
                tv_main_jrzt.setCompoundDrawables(null, null, null, moson);
            } else {
                tv_main_jrzt.setCompoundDrawables(null, null, null, mosoff);
            }
            }
            // Upgrade prompts are raised from the refresh path only when appflag is 0.
            firmwarePush();
        }


    }

    /**
     * The shared latch Prompt_upgrade_popup_done lets the first matching prompt show and blocks
     * later ones until something clears it. When both the first and second checks match, only the
     * first prompt opens, because the latch is set before the second test.
     */
    private void firmwarePush(){
        if (!BleDataUtils.Prompt_upgrade_popup_done && BMSDataClass.VersionDataStruct.GetisSN_20SO2() && BMSDataClass.VersionDataStruct.Getisverupdate()){//20系列MOS
            Prompt_O2_upgrade_popup();
            BleDataUtils.Prompt_upgrade_popup_done = true;
        }
        if (!BleDataUtils.Prompt_upgrade_popup_done && BMSDataClass.VersionDataStruct.is_DoubleSide()&& BMSDataClass.VersionDataStruct.Getisdoublesideverupdate()) {//双面MOS
            Prompt_doubleside_upgrade_popup();
            BleDataUtils.Prompt_upgrade_popup_done = true;
        }
        // The last check runs only while the latch is still clear, and shows no popup of its own.
        if ( !BleDataUtils.Prompt_upgrade_popup_done && BMSDataClass.VersionDataStruct.isOM()){
            BMSDataClass.VersionDataStruct.Getisomverupdate();
        }
    }



    /**
     * Needs a live Bluetooth link. Opens CurrentCalPopup as a modal that neither the back key nor
     * an outside touch can close.
     */
    @OnClick(R.id.tvcur)
    public void onTvcurClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        CurrentCalPopup currentCalPopup = new CurrentCalPopup(getActivity());
        new XPopup.Builder(getActivity()).autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(currentCalPopup)
                .show();

    }

    /**
     * Only for appflag 0 with BMSDataClass.mMbsProto equal to 1. Devices where isO2() is true are
     * skipped when GetisVersion(133, "<") holds.
     */
    @OnClick(R.id.tvFDHL)
    void fdhl() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag == 0) {
            if(1 != BMSDataClass.mMbsProto)
            {
                return;
            }
            if(BMSDataClass.VersionDataStruct.isO2()){// 20系列
                if (BMSDataClass.VersionDataStruct.GetisVersion(133, "<")) {//20系列
                    return;
                }
            }

            // data[0] copies the current off state, so it is 1 when IsDisChrgContactOff() is true
            // and 0 otherwise. data[1] is 0.
            byte[] data = new byte[2];
            if (BMSDataClass.WarnStruct.IsDisChrgContactOff()) data[0] = 1;
            else data[0] = 0;
            data[1] = 0;
            // Parameter id 1012 is encoded, and paramIndex is set to 11012 (1012 plus 10000) until
            // the dialog's buttons set it again.
            byte[] set = BMSDataClass.CodingSetDataMsg((short) 1012, data);
            BleDataUtils.paramIndex = 11012;

            onlyForStatusSettingShowDialogMOS(set);


        }
    }

    /**
     * Same checks as fdhl, built for the charge switch.
     */
    @OnClick(R.id.tvCDHL)
    void cdhl() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag == 0) {
            if(1 != BMSDataClass.mMbsProto)
            {
                return;
            }
            if(BMSDataClass.VersionDataStruct.isO2()){// 20系列
                if (BMSDataClass.VersionDataStruct.GetisVersion(133, "<")) {//20系列
                    return;
                }
            }

            byte[] data = new byte[2];
            // data[0] is 1 when IsChrgContactOff() is true, else 0. The message uses id 1013 and
            // paramIndex becomes 11013.
            if (BMSDataClass.WarnStruct.IsChrgContactOff()) data[0] = 1;
            else data[0] = 0;
            data[1] = 0;
            byte[] set = BMSDataClass.CodingSetDataMsg((short) 1013, data);
            BleDataUtils.paramIndex = 11013;

            onlyForStatusSettingShowDialogMOS(set);
        }

    }



    /**
     * Asks for confirmation before writing a prepared set message. Cancel returns paramIndex to 0,
     * and confirm writes the bytes with paramIndex set to SET_PARA_OFFSET, then sets it back to 0.
     */
    private void onlyForStatusSettingShowDialogMOS(byte[] set){
        try {
            // Pauses 400 ms on the calling thread before the dialog is built.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String dialogContent = "";
        // The extra warning line is added only when the device is neither O2 nor OM. Otherwise the
        // content is empty.
        if (!BMSDataClass.VersionDataStruct.isO2() && !BMSDataClass.VersionDataStruct.isOM())
            dialogContent = getResources().getString(R.string.mos_set_pro_new) + "\n";
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(dialogContent)
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        // ObjectUtils.isEmpty is true for null or a zero-length array, so nothing
                        // is written and no success toast appears in those cases, but the dialog
                        // still closes.
                        if(!ObjectUtils.isEmpty(set))
                        {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(set);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getContext(),getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sweetAlertDialog.cancel();
                    }
                })
                .show();

    }


    /**
     * Same confirm, write and reset sequence as onlyForStatusSettingShowDialogMOS, without the
     * content text.
     */
    private void onlyForStatusSettingShowDialogO2(byte[] set){
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        if(!ObjectUtils.isEmpty(set))
                        {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(set);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getContext(),getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sweetAlertDialog.cancel();
                    }
                })
                .show();

    }

    private void setParameter() {}



    /**
     * Shows the state text and SOC. Remaining minutes are split into hours and minutes, so 135
     * gives "2" hours and "15" minutes, 45 shows only "45" minutes, and 0 or less hides the line.
     */
    public void setBatteryStatus() {
        tv_charge_state.setVisibility(View.VISIBLE);
        tv_charge_state.setText(BMSDataClass.GetReturn.GetCurtStateStr(getContext()));
        tv_battery_status.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        int remain_mins = BMSDataClass.GetReturn.GetRemainingRunMinsInt();
        if (remain_mins > 0) {
            tv_charge_remain_time.setVisibility(View.VISIBLE);
            int hours = remain_mins / 60;
            int mins = remain_mins % 60;
            if (hours > 0) {
                tv_charge_remain_time.setText("" + hours + getResources().getString(R.string.battery_chage_hour)
                        + mins + getResources().getString(R.string.battery_chage_min));
            } else {
                tv_charge_remain_time.setText("" + mins + getResources().getString(R.string.battery_chage_min));
            }
        } else {
            tv_charge_remain_time.setVisibility(View.GONE);
        }

    }




    /**
     * Capacity lines are hidden only when mMbsProto is 1 and GetAppCapVisably() is non-zero. Any
     * other protocol shows them whatever the flag says.
     */
    public void setCapVisablyStatus() {
        if((BMSDataClass.VersionDataStruct.GetAppCapVisably() == 0) || (1 != BMSDataClass.mMbsProto)){
            tv_bat_cap.setVisibility(View.VISIBLE);
            tv_residue_cap.setVisibility(View.VISIBLE);
        }else{
            tv_bat_cap.setVisibility(View.GONE);
            tv_residue_cap.setVisibility(View.GONE);
        }

    }
    /**
     * Restores the disconnected look: state and remaining time hidden, SOC shown as "--%".
     */
    public void resetBatteryStatus() {
        tv_charge_state.setVisibility(View.GONE);
        tv_battery_status.setText("--%");
        tv_charge_remain_time.setVisibility(View.GONE);
    }

    public void resetCapVisablyStatus() {
        tv_bat_cap.setVisibility(View.GONE);
        tv_residue_cap.setVisibility(View.GONE);
    }


    /**
     * State 1 paints voltage and current green, 2 paints them red, and any other value paints them
     * black.
     */
    private void setVol(){
        int state = BMSDataClass.GetReturn.GetCurtStateInt();

        switch (state){

            case 1:
                tv_vol.setTextColor(getResources().getColor(R.color.green_FF58D17A));
                tv_cur.setTextColor(getResources().getColor(R.color.green_FF58D17A));
                break;
            case 2:
                tv_vol.setTextColor(getResources().getColor(R.color.red_FFEE2040));
                tv_cur.setTextColor(getResources().getColor(R.color.red_FFEE2040));
                break;
            default:
                tv_vol.setTextColor(getResources().getColor(R.color.black));
                tv_cur.setTextColor(getResources().getColor(R.color.black));
                break;
        }

        String vol = BMSDataClass.VolTmpDataStruct.GetSysVol();
        tv_vol.setText(vol);
        sb_vol.setClickable(false);sb_vol.setEnabled(false);sb_vol.setSelected(false);sb_vol.setFocusable(false);
        sb_vol.setProgress((int) BMSDataClass.VolTmpDataStruct.GetSysDoubleVol());
        // The current arrives as a string. A non-numeric string makes Double.parseDouble throw
        // NumberFormatException out of refreshUI.
        double current = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetCurrent());
        // Negative readings are shown as their magnitude, so "-12.5" becomes "12.5" with progress
        // 12. Zero stays 0.0.
        if (current <= 0)
            current = Math.abs(current);
        String cur = String.valueOf(current);
        tv_cur.setText(cur);
        sb_cur.setClickable(false);sb_cur.setEnabled(false);sb_cur.setSelected(false);sb_cur.setFocusable(false);
        sb_cur.setProgress(Math.abs((int) current));
    }

    public void resetVol(){
        tv_vol.setText("--.-");
        sb_vol.setClickable(false);sb_vol.setEnabled(false);sb_vol.setSelected(false);sb_vol.setFocusable(false);
        sb_vol.setProgress(0);
        tv_cur.setText("--.-");
        sb_cur.setClickable(false);sb_cur.setEnabled(false);sb_cur.setSelected(false);sb_cur.setFocusable(false);
        sb_cur.setProgress(0);
    }

    /**
     * The rated capacity text comes straight from GetRateCap through a format string.
     */
    public void setCap(){
        String bat_cap = getString(R.string.battery_cap,BMSDataClass.VolTmpDataStruct.GetRateCap());
        tv_bat_cap.setText(bat_cap);

        // Remaining capacity is rated times SOC over 100. For example 20 and 75 give 15.0, which
        // "#.##" formats as "15" because it drops zero decimals.
        Double c = Double.valueOf(BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()) *
                BMSDataClass.VolTmpDataStruct.GetSocDoubleValue() / 100;
        String ca =  getString(R.string.battery_recap,new DecimalFormat("#.##").format(c));
        tv_residue_cap.setText(ca);

        // With appflag 1, the low byte of the software version picks the type getter. For example
        // 0x0176 has low byte 118 and uses GetBatteryType, while 0x0175 (117) uses
        // GetHB_BatteryType.
        if (appflag == 1)
        {   //03标准版
            if ((BMSDataClass.VersionDataStruct.GetSoftVersionValue()&0xFF) >= 118) {
                tv_bat_type.setText(BMSDataClass.VersionDataStruct.GetBatteryType()+"/"+getString(R.string.battery_type,BMSDataClass.VolTmpDataStruct.GetCellNum()));
            }else{
                tv_bat_type.setText(BMSDataClass.VersionDataStruct.GetHB_BatteryType()+"/"+getString(R.string.battery_type,BMSDataClass.VolTmpDataStruct.GetCellNum()));
            }
        }else {
            tv_bat_type.setText(BMSDataClass.VersionDataStruct.GetBatteryType()+"/"+getString(R.string.battery_type,BMSDataClass.VolTmpDataStruct.GetCellNum()));
        }
    }


    /**
     * Reloads appflag. The capacity placeholders are written only when it is non-zero, and the
     * type placeholder in every case.
     */
    public void resetCap(){
        appflag = sharedPreferences.getInt("appflag", 0);
        if (appflag != 0){
            tv_bat_cap.setText(getString(R.string.battery_cap,"--"));
            tv_residue_cap.setText(getString(R.string.battery_recap,"--"));
        }

        tv_bat_type.setText("--/"+getString(R.string.battery_type,"--"));
    }

    /**
     * Puts the off icon on the right of the discharge and charge labels when their contact-off
     * flags are set, and the on icon otherwise.
     */
    public void setCharge(){
        Drawable mosoff = getResources().getDrawable(R.drawable.mos_off);
        mosoff.setBounds(0, 0, mosoff.getMinimumWidth(), mosoff.getMinimumHeight());

        Drawable moson = getResources().getDrawable(R.drawable.mos_on);
        moson.setBounds(0, 0, moson.getMinimumWidth(), moson.getMinimumHeight());

        if (BMSDataClass.WarnStruct.IsDisChrgContactOff()) {//放电保护
            tvFDHL.setCompoundDrawables(null,null,mosoff,null);
        } else {
                tvFDHL.setCompoundDrawables(null,null,moson,null);
        }
        if (BMSDataClass.WarnStruct.IsChrgContactOff()) {//充电保护
            tvCDHL.setCompoundDrawables(null,null,mosoff,null);
        } else {
            tvCDHL.setCompoundDrawables(null,null,moson,null);
        }

    }

    /**
     * One bounded off-icon instance is shared by both labels.
     */
    public void resetCharge(){
        Drawable mosoff = getResources().getDrawable(R.drawable.mos_off);
        mosoff.setBounds(0, 0, mosoff.getMinimumWidth(), mosoff.getMinimumHeight());
        tvFDHL.setCompoundDrawables(null,null,mosoff,null);
        tvCDHL.setCompoundDrawables(null,null,mosoff,null);
    }

    /**
     * Temperature first. While the IsTmp fault is raised, an O2 device with GetTmpFaultCheck()
     * equal to 1 shows dashes, and other cases show the lost-probe text.
     */
    public void setMaxMin(){
        appflag = sharedPreferences.getInt("appflag", 0);
        if(BMSDataClass.WarnStruct.IsTmp()){//故障时 显示为--

            if(BMSDataClass.VersionDataStruct.isO2()) {//环境温度故障错误信息

                int TmpFaultCheck =BMSDataClass.VersionDataStruct.GetTmpFaultCheck();
                if(1 == TmpFaultCheck) {
                    tx_max_temp_value.setText("--.-℃");
                    tx_min_temp_value.setText("--.-℃");
                }else {
                    tx_max_temp_value.setText(R.string.tm_lose);
                    tx_min_temp_value.setText(R.string.tm_lose);
                }

            }else {
                tx_max_temp_value.setText(R.string.tm_lose);
                tx_min_temp_value.setText(R.string.tm_lose);
            }

        }else{
            // Without a fault but with the check value 1, an extreme more than 15 degrees away
            // from the MOS reading is replaced by dashes. For example max 45 and MOS 28 differ by
            // 17 and show "--.-℃", while 40 and 28 differ by 12 and show 40.
            int TmpFaultCheck =BMSDataClass.VersionDataStruct.GetTmpFaultCheck();
            if (1 == TmpFaultCheck) {
                int  mos_max_dif = Math.abs(BMSDataClass.VolTmpDataStruct.GetintMaxTmp() - BMSDataClass.VolTmpDataStruct.GetMOSTmpValue());
                if(15 < mos_max_dif){
                    tx_max_temp_value.setText("--.-℃");
                }else{
                    tx_max_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxTmp() + "℃");
                }
                int  mos_min_dif =  Math.abs(BMSDataClass.VolTmpDataStruct.GetintMinTmp() - BMSDataClass.VolTmpDataStruct.GetMOSTmpValue());
                if(15 < mos_min_dif){
                    tx_min_temp_value.setText("--.-℃");
                }else{
                    tx_min_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMinTmp() + "℃");
                }
            } else {
                tx_max_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxTmp() + "℃");
                tx_min_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMinTmp() + "℃");
            }
        }


        // appflag 1 reads the HW voltage getters. Any other value reads the standard max, min and
        // difference.
        if (appflag == 1) {
            tx_max_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetHWMaxVol() + "V");
            tx_min_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetHWMinVol() + "V");
            tv_vol_diff.setText(BMSDataClass.VolTmpDataStruct.GetHWDiffVol2() + "V");
        }else{
            tx_max_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxVol() + "V");
            tx_min_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetMinVol() + "V");
            tv_vol_diff.setText(BMSDataClass.VolTmpDataStruct.GetDiffVol2() + "V");
        }

    }

    /**
     * Keeps the lost-probe text if the temperature fault flag is still set from the last snapshot.
     * Otherwise it shows dashes.
     */
    public void resetMaxMin(){
        tx_max_vol_value.setText("--.-V");
        tx_min_vol_value.setText("--.-V");
        if(BMSDataClass.WarnStruct.IsTmp()) {
            tx_min_temp_value.setText(R.string.tm_lose);
            tx_max_temp_value.setText(R.string.tm_lose);
        }else{
            tx_min_temp_value.setText("--.-℃");
            tx_max_temp_value.setText("--.-℃");
        }
        tv_vol_diff.setText(getString(R.string.voltage_diff,"---V"));
    }


    /**
     * Blinks only while the status section is collapsed. When no flag is raised a running blink is
     * cancelled, and when one is raised a new blink starts if none is running.
     */
    public void setalarm_blink(){
        if (li_dczt_hind.getVisibility() == View.GONE) {

                // appflag 0 checks the full flag list. Any other value checks the shorter list in
                // checkalarm_blink_HB.
                if(appflag == 0){
                    if(checkalarm_blink()){
                        if(colorAnimation.isRunning()){
                            colorAnimation.cancel();
                        }
                    }else{
                        if(!colorAnimation.isRunning()){
                            blink_alarm();
                        }
                    }
                }else{
                        if(checkalarm_blink_HB()){
                            if(colorAnimation.isRunning()){
                                colorAnimation.cancel();
                            }
                        }else{
                            if(!colorAnimation.isRunning()){
                                blink_alarm();
                            }
                        }
                }


        }
    }

    /**
     * Returns true only when none of the listed warning flags is set. A single raised flag returns
     * false and starts the blink.
     */
    public  boolean checkalarm_blink(){
        if (!BMSDataClass.WarnStruct.IsUVKill()&&
                !BMSDataClass.WarnStruct.IsotMOSAlarm()&&
                !BMSDataClass.WarnStruct.IsFull() &&
                !BMSDataClass.WarnStruct.IsEmpty() &&
                !BMSDataClass.WarnStruct.isHwOv()  && !BMSDataClass.WarnStruct.isHwUv() &&!BMSDataClass.WarnStruct.IsRW()&&
                !BMSDataClass.WarnStruct.IsHC() && !BMSDataClass.WarnStruct.IsVol() &&
                !BMSDataClass.WarnStruct.IsTmp() && !BMSDataClass.WarnStruct.IsCur() && !(BMSDataClass.WarnStruct.IsOTAlarm())   && !BMSDataClass.WarnStruct.IsUTAlarm() &&
                !BMSDataClass.WarnStruct.IsOVAlarm() && !BMSDataClass.WarnStruct.IsUVAlarm() &&!BMSDataClass.WarnStruct.IsSumUVAlarm()&&!BMSDataClass.WarnStruct.IsSumOVAlarm()
                && !BMSDataClass.WarnStruct.IsChrgOCAlarm() && !BMSDataClass.WarnStruct.IsDisChrgOCAlarm()  &&!BMSDataClass.WarnStruct.isScd()
        ){
            return true;
        }

        return false;
    }

    /**
     * Shorter list for appflag values other than 0. It includes isHwOc, which checkalarm_blink
     * does not test.
     */
    public  boolean checkalarm_blink_HB(){

        if (
                !BMSDataClass.WarnStruct.IsOTAlarm() &&
                !BMSDataClass.WarnStruct.IsUTAlarm() &&
                !BMSDataClass.WarnStruct.IsOVAlarm() && !BMSDataClass.WarnStruct.IsUVAlarm() &&
                !BMSDataClass.WarnStruct.IsChrgOCAlarm() &&
                !BMSDataClass.WarnStruct.IsDisChrgOCAlarm()
                && !BMSDataClass.WarnStruct.isHwOc()
                && !BMSDataClass.WarnStruct.IsVol() && !BMSDataClass.WarnStruct.IsRW() &&!BMSDataClass.WarnStruct.isScd()
            ){

            return true;
        }

        return false;
    }


    /**
     * Built when the fragment is constructed and reused by every blink, so isRunning() reflects
     * the one shared animation.
     */
    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, 0xFFFF8080);

    /**
     * One start runs 2000 ms from white to the target colour and, with REVERSE and repeat count 1,
     * 2000 ms back, then stops. A later refresh starts it again if an alarm is still raised.
     */
    private void blink_alarm(){
        colorAnimation.setDuration(2000);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.setRepeatCount(1);
        // Each frame builds a new rounded GradientDrawable (radius 50) in the animated colour and
        // sets it as the indicator background.
        colorAnimation.addUpdateListener((animator) -> {
            int color = (int) animator.getAnimatedValue();
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(color);
            gd.setCornerRadius(50f);
            v_dczt_alarm.setBackground(gd);
        });
        colorAnimation.start();
    }

    private void setStatus() {
            // The four temperature tiles use the charge and discharge flags separately only when
            // appflag is 0 and BleDataUtils.paramSel is non-zero. Otherwise the general OT and UT
            // alarms drive both the charge and the discharge tiles.
            if (appflag == 0&&BleDataUtils.paramSel!=0) {
                if (BMSDataClass.WarnStruct.OtChrgFlg()) {//充电过温告警
                    Drawable gw_alert = getResources().getDrawable(R.drawable.icon_gw_alert);
                    gw_alert.setBounds(0, 0, gw_alert.getMinimumWidth(), gw_alert.getMinimumHeight());
                    tvCdGw.setCompoundDrawables(null, gw_alert, null, null);
                } else {
                    Drawable gw = getResources().getDrawable(R.drawable.icon_gw);
                    gw.setBounds(0, 0, gw.getMinimumWidth(), gw.getMinimumHeight());
                    tvCdGw.setCompoundDrawables(null, gw, null, null);
                }

                if (BMSDataClass.WarnStruct.UtChrgFlg()) {//充电低温告警
                    Drawable dw_alert = getResources().getDrawable(R.drawable.icon_dw_alert);
                    dw_alert.setBounds(0, 0, dw_alert.getMinimumWidth(), dw_alert.getMinimumHeight());
                    tvCdDw.setCompoundDrawables(null, dw_alert, null, null);
                } else {
                    Drawable dw = getResources().getDrawable(R.drawable.icon_dw);
                    dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                    tvCdDw.setCompoundDrawables(null, dw, null, null);
                }

                if (BMSDataClass.WarnStruct.OtDsgFlg()) {//放电过温告警
                    Drawable gw_alert = getResources().getDrawable(R.drawable.icon_gw_alert);
                    gw_alert.setBounds(0, 0, gw_alert.getMinimumWidth(), gw_alert.getMinimumHeight());
                    tvFdGw.setCompoundDrawables(null, gw_alert, null, null);
                } else {
                    Drawable gw = getResources().getDrawable(R.drawable.icon_gw);
                    gw.setBounds(0, 0, gw.getMinimumWidth(), gw.getMinimumHeight());
                    tvFdGw.setCompoundDrawables(null, gw, null, null);
                }

                if (BMSDataClass.WarnStruct.UtDsgFlg()) {//放电低温告警
                    Drawable dw_alert = getResources().getDrawable(R.drawable.icon_dw_alert);
                    dw_alert.setBounds(0, 0, dw_alert.getMinimumWidth(), dw_alert.getMinimumHeight());
                    tvFdDw.setCompoundDrawables(null, dw_alert, null, null);
                } else {
                    Drawable dw = getResources().getDrawable(R.drawable.icon_dw);
                    dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                    tvFdDw.setCompoundDrawables(null, dw, null, null);
                }
            }else {
                if (BMSDataClass.WarnStruct.IsOTAlarm()) {//过温告警
                    Drawable gw_alert = getResources().getDrawable(R.drawable.icon_gw_alert);
                    gw_alert.setBounds(0, 0, gw_alert.getMinimumWidth(), gw_alert.getMinimumHeight());
                    tvCdGw.setCompoundDrawables(null, gw_alert, null, null);
                } else {
                    Drawable gw = getResources().getDrawable(R.drawable.icon_gw);
                    gw.setBounds(0, 0, gw.getMinimumWidth(), gw.getMinimumHeight());
                    tvCdGw.setCompoundDrawables(null, gw, null, null);
                }

                if (BMSDataClass.WarnStruct.IsUTAlarm()) {//低温告警
                    Drawable dw_alert = getResources().getDrawable(R.drawable.icon_dw_alert);
                    dw_alert.setBounds(0, 0, dw_alert.getMinimumWidth(), dw_alert.getMinimumHeight());
                    tvCdDw.setCompoundDrawables(null, dw_alert, null, null);
                } else {
                    Drawable dw = getResources().getDrawable(R.drawable.icon_dw);
                    dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                    tvCdDw.setCompoundDrawables(null, dw, null, null);
                }


                if (BMSDataClass.WarnStruct.IsOTAlarm()) {//过温告警
                    Drawable gw_alert = getResources().getDrawable(R.drawable.icon_gw_alert);
                    gw_alert.setBounds(0, 0, gw_alert.getMinimumWidth(), gw_alert.getMinimumHeight());
                    tvFdGw.setCompoundDrawables(null, gw_alert, null, null);
                } else {
                    Drawable gw = getResources().getDrawable(R.drawable.icon_gw);
                    gw.setBounds(0, 0, gw.getMinimumWidth(), gw.getMinimumHeight());
                    tvFdGw.setCompoundDrawables(null, gw, null, null);
                }

                if (BMSDataClass.WarnStruct.IsUTAlarm()) {//低温告警
                    Drawable dw_alert = getResources().getDrawable(R.drawable.icon_dw_alert);
                    dw_alert.setBounds(0, 0, dw_alert.getMinimumWidth(), dw_alert.getMinimumHeight());
                    tvFdDw.setCompoundDrawables(null, dw_alert, null, null);
                } else {
                    Drawable dw = getResources().getDrawable(R.drawable.icon_dw);
                    dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                    tvFdDw.setCompoundDrawables(null, dw, null, null);
                }
            }



            // The tiles below follow their flags in every mode. Each shows the alert icon when its
            // flag is set and the normal icon otherwise.
            if (BMSDataClass.WarnStruct.IsOVAlarm()) {//单体过压
                Drawable dcgy_alert = getResources().getDrawable(R.drawable.icon_dcgy_alert);
                dcgy_alert.setBounds(0, 0, dcgy_alert.getMinimumWidth(), dcgy_alert.getMinimumHeight());
                tvDcgy.setCompoundDrawables(null, dcgy_alert, null, null);
            } else {
                Drawable dcgy = getResources().getDrawable(R.drawable.icon_dcgy);
                dcgy.setBounds(0, 0, dcgy.getMinimumWidth(), dcgy.getMinimumHeight());
                tvDcgy.setCompoundDrawables(null, dcgy, null, null);
            }

            if (BMSDataClass.WarnStruct.IsUVAlarm()) {//单体欠压
                Drawable dcqy_alert = getResources().getDrawable(R.drawable.icon_dcqy_alert);
                dcqy_alert.setBounds(0, 0, dcqy_alert.getMinimumWidth(), dcqy_alert.getMinimumHeight());
                tvDcqy.setCompoundDrawables(null, dcqy_alert, null, null);
            } else {
                Drawable dcqy = getResources().getDrawable(R.drawable.icon_dcqy);
                dcqy.setBounds(0, 0, dcqy.getMinimumWidth(), dcqy.getMinimumHeight());
                tvDcqy.setCompoundDrawables(null, dcqy, null, null);
            }

            if (BMSDataClass.WarnStruct.IsSumUVAlarm()) {//总欠压
                Drawable zqy_alert = getResources().getDrawable(R.drawable.icon_zqy_alert);
                zqy_alert.setBounds(0, 0, zqy_alert.getMinimumWidth(), zqy_alert.getMinimumHeight());
                tvZqy.setCompoundDrawables(null, zqy_alert, null, null);
            } else {
                Drawable zqy = getResources().getDrawable(R.drawable.icon_zqy);
                zqy.setBounds(0, 0, zqy.getMinimumWidth(), zqy.getMinimumHeight());
                tvZqy.setCompoundDrawables(null, zqy, null, null);
            }

            if (BMSDataClass.WarnStruct.IsSumOVAlarm()) {//总过压
                Drawable zgy_alert = getResources().getDrawable(R.drawable.icon_zgy_alert);
                zgy_alert.setBounds(0, 0, zgy_alert.getMinimumWidth(), zgy_alert.getMinimumHeight());
                tvZgy.setCompoundDrawables(null, zgy_alert, null, null);
            } else {
                Drawable zgy = getResources().getDrawable(R.drawable.icon_zgy);
                zgy.setBounds(0, 0, zgy.getMinimumWidth(), zgy.getMinimumHeight());
                tvZgy.setCompoundDrawables(null, zgy, null, null);
            }

            if (BMSDataClass.WarnStruct.IsChrgOCAlarm()) {//充电过流
                Drawable cdgl_alert = getResources().getDrawable(R.drawable.icon_cdgl_alert);
                cdgl_alert.setBounds(0, 0, cdgl_alert.getMinimumWidth(), cdgl_alert.getMinimumHeight());
                tvCdgl.setCompoundDrawables(null, cdgl_alert, null, null);
            } else {
                Drawable cdgl = getResources().getDrawable(R.drawable.icon_cdgl);
                cdgl.setBounds(0, 0, cdgl.getMinimumWidth(), cdgl.getMinimumHeight());
                tvCdgl.setCompoundDrawables(null, cdgl, null, null);
            }

            if (BMSDataClass.WarnStruct.IsDisChrgOCAlarm()) {//放电过流
                Drawable fdgl_alert = getResources().getDrawable(R.drawable.icon_fdgl_alert);
                fdgl_alert.setBounds(0, 0, fdgl_alert.getMinimumWidth(), fdgl_alert.getMinimumHeight());
                tvFdgl.setCompoundDrawables(null, fdgl_alert, null, null);
            } else {
                Drawable fdgl = getResources().getDrawable(R.drawable.icon_fdgl);
                fdgl.setBounds(0, 0, fdgl.getMinimumWidth(), fdgl.getMinimumHeight());
                tvFdgl.setCompoundDrawables(null, fdgl, null, null);
            }

            // The hardware over-current tile reuses the discharge over-current icon pair.
            if (BMSDataClass.WarnStruct.isHwOc()) {//HC 硬件过流  "fdgl2"
                Drawable fdgl_alert = getResources().getDrawable(R.drawable.icon_fdgl_alert);
                fdgl_alert.setBounds(0, 0, fdgl_alert.getMinimumWidth(), fdgl_alert.getMinimumHeight());
                tvFdgl2.setCompoundDrawables(null, fdgl_alert, null, null);
            } else {
                Drawable fdgl = getResources().getDrawable(R.drawable.icon_fdgl);
                fdgl.setBounds(0, 0, fdgl.getMinimumWidth(), fdgl.getMinimumHeight());
                tvFdgl2.setCompoundDrawables(null, fdgl, null, null);
            }

            if (BMSDataClass.WarnStruct.isScd()) {//Scd 短路告警
                Drawable circuit_alert = getResources().getDrawable(R.mipmap.icon_circuit_alarm);
                circuit_alert.setBounds(0, 0, circuit_alert.getMinimumWidth(), circuit_alert.getMinimumHeight());
                tv_circuit.setCompoundDrawables(null, circuit_alert, null, null);
            } else {
                Drawable circuit = getResources().getDrawable(R.mipmap.icon_circuit);
                circuit.setBounds(0, 0, circuit.getMinimumWidth(), circuit.getMinimumHeight());
                tv_circuit.setCompoundDrawables(null, circuit, null, null);
            }

            if (BMSDataClass.WarnStruct.IsVol()) {//断线 第二列
                Drawable icon_lostline_red = getResources().getDrawable(R.mipmap.icon_lostline_red);
                icon_lostline_red.setBounds(0, 0, icon_lostline_red.getMinimumWidth(), icon_lostline_red.getMinimumHeight());
                tv_yjsx.setCompoundDrawables(null, icon_lostline_red, null, null);
            } else {
                Drawable icon_lostline_green = getResources().getDrawable(R.mipmap.icon_lostline_green);
                icon_lostline_green.setBounds(0, 0, icon_lostline_green.getMinimumWidth(), icon_lostline_green.getMinimumHeight());
                tv_yjsx.setCompoundDrawables(null, icon_lostline_green, null, null);
            }



        if (BMSDataClass.WarnStruct.IsRW()) {//RW硬件采集 第二列
            Drawable icon_hardware_alarm = getResources().getDrawable(R.mipmap.icon_hardware_alarm);
            icon_hardware_alarm.setBounds(0, 0, icon_hardware_alarm.getMinimumWidth(), icon_hardware_alarm.getMinimumHeight());
            tv_eesx.setCompoundDrawables(null, icon_hardware_alarm, null, null);
        } else {
            Drawable icon_hardware = getResources().getDrawable(R.mipmap.icon_hardware);
            icon_hardware.setBounds(0, 0, icon_hardware.getMinimumWidth(), icon_hardware.getMinimumHeight());
            tv_eesx.setCompoundDrawables(null, icon_hardware, null, null);
        }

            // The more tile keeps its normal icon when checkMoreState is true and turns red when
            // it reports a raised flag.
            if (checkMoreState()) {//更多 第二列
                Drawable icon_more = getResources().getDrawable(R.mipmap.icon_more);
                icon_more.setBounds(0, 0, icon_more.getMinimumWidth(), icon_more.getMinimumHeight());
                tv_more.setCompoundDrawables(null, icon_more, null, null);
            } else {
                Drawable icon_more_red = getResources().getDrawable(R.mipmap.icon_more_red);
                icon_more_red.setBounds(0, 0, icon_more_red.getMinimumWidth(), icon_more_red.getMinimumHeight());
                tv_more.setCompoundDrawables(null, icon_more_red, null, null);
            }

    }

    /**
     * true means none of the listed flags is set. appflag 0 tests the long list, and any other
     * value tests only IsUVKill, IsHC and isHwOc.
     */
    public  boolean checkMoreState(){
        boolean ret = true;
        if (appflag == 0){
            if ( BMSDataClass.WarnStruct.IsUVKill() || BMSDataClass.WarnStruct.IsotMOSAlarm()
                    || BMSDataClass.WarnStruct.IsFull()||BMSDataClass.WarnStruct.IsEmpty() ||
                    BMSDataClass.WarnStruct.isHwOv() || BMSDataClass.WarnStruct.isHwUv()|| BMSDataClass.WarnStruct.IsRW() ||BMSDataClass.WarnStruct.IsHC() || BMSDataClass.WarnStruct.IsVol() ||
                    BMSDataClass.WarnStruct.IsTmp() || BMSDataClass.WarnStruct.IsCur()
            ){
                ret = false;
            }
        }else{//03标准版
            if (BMSDataClass.WarnStruct.IsUVKill() || BMSDataClass.WarnStruct.IsHC() || BMSDataClass.WarnStruct.isHwOc() ){
                ret = false;
            }
        }
        return ret;
    }



    /**
     * Normal icons for every tile. A bounded Drawable is shared by the charge and discharge tile
     * of the same kind.
     */
    public void resetStatus(){
        Drawable gw = getResources().getDrawable(R.drawable.icon_gw);
        gw.setBounds(0, 0, gw.getMinimumWidth(), gw.getMinimumHeight());
        tvCdGw.setCompoundDrawables(null,gw,null,null);
        Drawable dw = getResources().getDrawable(R.drawable.icon_dw);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        tvCdDw.setCompoundDrawables(null,dw,null,null);
        tvFdGw.setCompoundDrawables(null,gw,null,null);
        tvFdDw.setCompoundDrawables(null,dw,null,null);
        Drawable dcgy = getResources().getDrawable(R.drawable.icon_dcgy);
        dcgy.setBounds(0, 0, dcgy.getMinimumWidth(), dcgy.getMinimumHeight());
        tvDcgy.setCompoundDrawables(null,dcgy,null,null);
        Drawable dcqy = getResources().getDrawable(R.drawable.icon_dcqy);
        dcqy.setBounds(0, 0, dcqy.getMinimumWidth(), dcqy.getMinimumHeight());
        tvDcqy.setCompoundDrawables(null,dcqy,null,null);

        Drawable zqy = getResources().getDrawable(R.drawable.icon_zqy);
        zqy.setBounds(0, 0, zqy.getMinimumWidth(), zqy.getMinimumHeight());
        tvZqy.setCompoundDrawables(null,zqy,null,null);

        Drawable zgy = getResources().getDrawable(R.drawable.icon_zgy);
        zgy.setBounds(0, 0, zgy.getMinimumWidth(), zgy.getMinimumHeight());
        tvZgy.setCompoundDrawables(null,zgy,null,null);

        Drawable cdgl = getResources().getDrawable(R.drawable.icon_cdgl);
        cdgl.setBounds(0, 0, cdgl.getMinimumWidth(), cdgl.getMinimumHeight());
        tvCdgl.setCompoundDrawables(null,cdgl,null,null);

        Drawable fdgl = getResources().getDrawable(R.drawable.icon_fdgl);
        fdgl.setBounds(0, 0, fdgl.getMinimumWidth(), fdgl.getMinimumHeight());
        tvFdgl.setCompoundDrawables(null,fdgl,null,null);
        tvFdgl2.setCompoundDrawables(null,fdgl,null,null);

        Drawable circuit = getResources().getDrawable(R.mipmap.icon_circuit);
        circuit.setBounds(0, 0, circuit.getMinimumWidth(), circuit.getMinimumHeight());
        tv_circuit.setCompoundDrawables(null,circuit,null,null);

        Drawable icon_lostline_green = getResources().getDrawable(R.mipmap.icon_lostline_green);
        icon_lostline_green.setBounds(0, 0, icon_lostline_green.getMinimumWidth(), icon_lostline_green.getMinimumHeight());
        tv_yjsx.setCompoundDrawables(null,icon_lostline_green,null,null);

        Drawable icon_hardware = getResources().getDrawable(R.mipmap.icon_hardware);
        icon_hardware.setBounds(0, 0, icon_hardware.getMinimumWidth(), icon_hardware.getMinimumHeight());
        tv_eesx.setCompoundDrawables(null,icon_hardware,null,null);

        Drawable icon_more = getResources().getDrawable(R.mipmap.icon_more);
        icon_more.setBounds(0, 0, icon_more.getMinimumWidth(), icon_more.getMinimumHeight());
        tv_more.setCompoundDrawables(null,icon_more,null,null);
    }





    /**
     * Clears the trackers, then visits cells 1 to 25 in order. Only non-zero readings count toward
     * volAll and the max and min.
     */
    private void setBatteryDetail() {
        valueMax = 0.0;
        valueMin = 0.0;
        volAll = 0.0;
        ivMax = null;
        lytMax = null;
        ivMin = null;
        lytMin = null;

        setBatteryIndexVol(1);
        setBatteryIndexVol(2);
        setBatteryIndexVol(3);
        setBatteryIndexVol(4);
        setBatteryIndexVol(5);
        setBatteryIndexVol(6);
        setBatteryIndexVol(7);
        setBatteryIndexVol(8);
        setBatteryIndexVol(9);
        setBatteryIndexVol(10);
        setBatteryIndexVol(11);
        setBatteryIndexVol(12);
        setBatteryIndexVol(13);
        setBatteryIndexVol(14);
        setBatteryIndexVol(15);
        setBatteryIndexVol(16);
        setBatteryIndexVol(17);
        setBatteryIndexVol(18);
        setBatteryIndexVol(19);
        setBatteryIndexVol(20);
        setBatteryIndexVol(21);
        setBatteryIndexVol(22);
        setBatteryIndexVol(23);
        setBatteryIndexVol(24);
        setBatteryIndexVol(25);

        // Publishes the lowest non-zero cell voltage to three settings screens through static
        // fields. It stays 0.0 when no cell reads above zero.
        ParamSettingActivity.MinVol_equilibrium = valueMin;//均衡压差
        ServiceFragment_new.MinVol_equilibrium = valueMin;
        ParamSettingActivity_new.MinVol_equilibrium = valueMin;
        System.out.println("logMinVol_equilibrium"+ParamSettingActivity.MinVol_equilibrium);
        // Runs after the loop, so the highest cell's fill and outline override the colours
        // setBatteryIndexVol gave them. If the highest and lowest are the same cell, the min
        // colours win because they are applied last.
        if (ivMax != null) {
            ivMax.setBackgroundColor(getResources().getColor(R.color.max_color));
        }
        if (lytMax != null) {
            lytMax.setBackgroundResource(R.drawable.icon_battery_red);
        }
        if (ivMin != null) {
            ivMin.setBackgroundColor(getResources().getColor(R.color.min_color));
        }
        if (lytMin != null) {
            lytMin.setBackgroundResource(R.drawable.icon_battery_yellow);
        }


        // Texts are written for all 25 labels, including cells that setBatteryIndexVol hid.
        tvVol1.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 0));
        tvVol2.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 1));
        tvVol3.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 2));
        tvVol4.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 3));
        tvVol5.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 4));
        tvVol6.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 5));
        tvVol7.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 6));
        tvVol8.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 7));
        tvVol9.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 8));
        tvVol10.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 9));
        tvVol11.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 10));
        tvVol12.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 11));
        tvVol13.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 12));
        tvVol14.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 13));
        tvVol15.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 14));
        tvVol16.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 15));
        tvVol17.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 16));
        tvVol18.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 17));
        tvVol19.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 18));
        tvVol20.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 19));
        tvVol21.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 20));
        tvVol22.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 21));
        tvVol23.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 22));
        tvVol24.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 23));
        tvVol25.setText(BMSDataClass.VolTmpDataStruct.GetVolValue((short) 24));
    }

    /**
     * 设置第“i”节电池
     * @param i
     */
    private void setBatteryIndexVol(int i) {
        // Defaults to the cell-1 views, so i = 1 and any index outside 2..25 both use the cell-1
        // set.
        ImageView ivBat = ivBat1;
        TextView tvBat = tvBat1;
        ImageView ivBan = ivBan1;
        RelativeLayout lytBat = lytBat1;
        TextView tvVol = tvVol1;
        switch (i) {
            //case1:当i=1的时候直接走下一步了
            case 2:
                ivBat = ivBat2;
                tvBat = tvBat2;
                ivBan = ivBan2;
                lytBat = lytBat2;
                tvVol = tvVol2;
                break;
            case 3:
                ivBat = ivBat3;
                tvBat = tvBat3;
                ivBan = ivBan3;
                lytBat = lytBat3;
                tvVol = tvVol3;
                break;
            case 4:
                ivBat = ivBat4;
                tvBat = tvBat4;
                ivBan = ivBan4;
                lytBat = lytBat4;
                tvVol = tvVol4;
                break;
            case 5:
                ivBat = ivBat5;
                tvBat = tvBat5;
                ivBan = ivBan5;
                lytBat = lytBat5;
                tvVol = tvVol5;
                break;
            case 6:
                ivBat = ivBat6;
                tvBat = tvBat6;
                ivBan = ivBan6;
                lytBat = lytBat6;
                tvVol = tvVol6;
                break;
            case 7:
                ivBat = ivBat7;
                tvBat = tvBat7;
                ivBan = ivBan7;
                lytBat = lytBat7;
                tvVol = tvVol7;
                break;
            case 8:
                ivBat = ivBat8;
                tvBat = tvBat8;
                ivBan = ivBan8;
                lytBat = lytBat8;
                tvVol = tvVol8;
                break;
            case 9:
                ivBat = ivBat9;
                tvBat = tvBat9;
                ivBan = ivBan9;
                lytBat = lytBat9;
                tvVol = tvVol9;
                break;
            case 10:
                ivBat = ivBat10;
                tvBat = tvBat10;
                ivBan = ivBan10;
                lytBat = lytBat10;
                tvVol = tvVol10;
                break;
            case 11:
                ivBat = ivBat11;
                tvBat = tvBat11;
                ivBan = ivBan11;
                lytBat = lytBat11;
                tvVol = tvVol11;
                break;
            case 12:
                ivBat = ivBat12;
                tvBat = tvBat12;
                ivBan = ivBan12;
                lytBat = lytBat12;
                tvVol = tvVol12;
                break;
            case 13:
                ivBat = ivBat13;
                tvBat = tvBat13;
                ivBan = ivBan13;
                lytBat = lytBat13;
                tvVol = tvVol13;
                break;
            case 14:
                ivBat = ivBat14;
                tvBat = tvBat14;
                ivBan = ivBan14;
                lytBat = lytBat14;
                tvVol = tvVol14;
                break;
            case 15:
                ivBat = ivBat15;
                tvBat = tvBat15;
                ivBan = ivBan15;
                lytBat = lytBat15;
                tvVol = tvVol15;
                break;
            case 16:
                ivBat = ivBat16;
                tvBat = tvBat16;
                ivBan = ivBan16;
                lytBat = lytBat16;
                tvVol = tvVol16;
                break;
            case 17:
                ivBat = ivBat17;
                tvBat = tvBat17;
                ivBan = ivBan17;
                lytBat = lytBat17;
                tvVol = tvVol17;
                break;
            case 18:
                ivBat = ivBat18;
                tvBat = tvBat18;
                ivBan = ivBan18;
                lytBat = lytBat18;
                tvVol = tvVol18;
                break;
            case 19:
                ivBat = ivBat19;
                tvBat = tvBat19;
                ivBan = ivBan19;
                lytBat = lytBat19;
                tvVol = tvVol19;
                break;
            case 20:
                ivBat = ivBat20;
                tvBat = tvBat20;
                ivBan = ivBan20;
                lytBat = lytBat20;
                tvVol = tvVol20;
                break;
            case 21:
                ivBat = ivBat21;
                tvBat = tvBat21;
                ivBan = ivBan21;
                lytBat = lytBat21;
                tvVol = tvVol21;
                break;
            case 22:
                ivBat = ivBat22;
                tvBat = tvBat22;
                ivBan = ivBan22;
                lytBat = lytBat22;
                tvVol = tvVol22;
                break;
            case 23:
                ivBat = ivBat23;
                tvBat = tvBat23;
                ivBan = ivBan23;
                lytBat = lytBat23;
                tvVol = tvVol23;
                break;
            case 24:
                ivBat = ivBat24;
                tvBat = tvBat24;
                ivBan = ivBan24;
                lytBat = lytBat24;
                tvVol = tvVol24;
                break;
            case 25:
                ivBat = ivBat25;
                tvBat = tvBat25;
                ivBan = ivBan25;
                lytBat = lytBat25;
                tvVol = tvVol25;
                break;
            default:
                break;
        }
        // Cells at or beyond the reported count are hidden. With 16 cells, indices 17 to 25 give
        // i-1 of 16 or more and disappear.
        if (i - 1 >= BMSDataClass.VolTmpDataStruct.GetCellNumInt()) {
            lytBat.setVisibility(View.GONE);
            tvVol.setVisibility(View.GONE);
        } else {
            lytBat.setVisibility(View.VISIBLE);
            tvVol.setVisibility(View.VISIBLE);
            if (BMSDataClass.VolTmpDataStruct.GetCellBalanceBoolVal((short) (i - 1))) {
                ivBan.setVisibility(View.VISIBLE);
            } else {
                ivBan.setVisibility(View.GONE);
            }
            double value = BMSDataClass.VolTmpDataStruct.GetVolDoubleValue((short) (i - 1));
            // A zero reading greys the cell and leaves it out of volAll, max and min.
            if (value == 0) {
                lytBat.setBackgroundResource(R.drawable.icon_battery_gray);
                tvBat.setTextColor(getResources().getColor(R.color.base_666666));
            } else {
                volAll += value;
                // Strict comparisons keep the first cell on a tie. For readings 3.30, 3.35 and
                // 3.35 the max stays on cell 2. The == 0 test lets the first live cell seed both
                // max and min.
                if (value > valueMax || valueMax == 0) {
                    valueMax = value;
                    ivMax = ivBat;
                    tvMax = tvBat;
                    lytMax = lytBat;
                }
                if (value < valueMin || valueMin == 0) {
                    valueMin = value;
                    ivMin = ivBat;
                    tvMin = tvBat;
                    lytMin = lytBat;
                }
                lytBat.setBackgroundResource(R.drawable.icon_battery_green);
                tvBat.setTextColor(getResources().getColor(R.color.base_046A00));
            }

            // The fill height is the outline height times value/5000, minus 1/16 of that height.
            // With a 160 px outline and a value of 3300 this gives 105.6 - 10 = 95 px. Before
            // layout the measured height is 0, so the fill is 0.
            double voltage_per = (double) value / 5000;
            ViewGroup.LayoutParams layoutParams = ivBat.getLayoutParams();
            layoutParams.height = (int) (lytBat.getMeasuredHeight() * voltage_per - lytBat.getMeasuredHeight() * 0.0625);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            ivBat.setLayoutParams(layoutParams);
            ivBat.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            ivBat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts each of the 25 cells back to grey, visible, not balancing, with a zero-height fill and
     * "-.---" text, whatever the cell count.
     */
    public void resetBatteryDetail() {
        for (int i = 1; i <= 25; i++) {
            ImageView ivBat = ivBat1;
            TextView tvBat = tvBat1;
            ImageView ivBan = ivBan1;
            RelativeLayout lytBat = lytBat1;
            TextView tvVol = tvVol1;
            switch (i) {
                case 2:
                    ivBat = ivBat2;
                    tvBat = tvBat2;
                    ivBan = ivBan2;
                    lytBat = lytBat2;
                    tvVol = tvVol2;
                    break;
                case 3:
                    ivBat = ivBat3;
                    tvBat = tvBat3;
                    ivBan = ivBan3;
                    lytBat = lytBat3;
                    tvVol = tvVol3;
                    break;
                case 4:
                    ivBat = ivBat4;
                    tvBat = tvBat4;
                    ivBan = ivBan4;
                    lytBat = lytBat4;
                    tvVol = tvVol4;
                    break;
                case 5:
                    ivBat = ivBat5;
                    tvBat = tvBat5;
                    ivBan = ivBan5;
                    lytBat = lytBat5;
                    tvVol = tvVol5;
                    break;
                case 6:
                    ivBat = ivBat6;
                    tvBat = tvBat6;
                    ivBan = ivBan6;
                    lytBat = lytBat6;
                    tvVol = tvVol6;
                    break;
                case 7:
                    ivBat = ivBat7;
                    tvBat = tvBat7;
                    ivBan = ivBan7;
                    lytBat = lytBat7;
                    tvVol = tvVol7;
                    break;
                case 8:
                    ivBat = ivBat8;
                    tvBat = tvBat8;
                    ivBan = ivBan8;
                    lytBat = lytBat8;
                    tvVol = tvVol8;
                    break;
                case 9:
                    ivBat = ivBat9;
                    tvBat = tvBat9;
                    ivBan = ivBan9;
                    lytBat = lytBat9;
                    tvVol = tvVol9;
                    break;
                case 10:
                    ivBat = ivBat10;
                    tvBat = tvBat10;
                    ivBan = ivBan10;
                    lytBat = lytBat10;
                    tvVol = tvVol10;
                    break;
                case 11:
                    ivBat = ivBat11;
                    tvBat = tvBat11;
                    ivBan = ivBan11;
                    lytBat = lytBat11;
                    tvVol = tvVol11;
                    break;
                case 12:
                    ivBat = ivBat12;
                    tvBat = tvBat12;
                    ivBan = ivBan12;
                    lytBat = lytBat12;
                    tvVol = tvVol12;
                    break;
                case 13:
                    ivBat = ivBat13;
                    tvBat = tvBat13;
                    ivBan = ivBan13;
                    lytBat = lytBat13;
                    tvVol = tvVol13;
                    break;
                case 14:
                    ivBat = ivBat14;
                    tvBat = tvBat14;
                    ivBan = ivBan14;
                    lytBat = lytBat14;
                    tvVol = tvVol14;
                    break;
                case 15:
                    ivBat = ivBat15;
                    tvBat = tvBat15;
                    ivBan = ivBan15;
                    lytBat = lytBat15;
                    tvVol = tvVol15;
                    break;
                case 16:
                    ivBat = ivBat16;
                    tvBat = tvBat16;
                    ivBan = ivBan16;
                    lytBat = lytBat16;
                    tvVol = tvVol16;
                    break;
                case 17:
                    ivBat = ivBat17;
                    tvBat = tvBat17;
                    ivBan = ivBan17;
                    lytBat = lytBat17;
                    tvVol = tvVol17;
                    break;
                case 18:
                    ivBat = ivBat18;
                    tvBat = tvBat18;
                    ivBan = ivBan18;
                    lytBat = lytBat18;
                    tvVol = tvVol18;
                    break;
                case 19:
                    ivBat = ivBat19;
                    tvBat = tvBat19;
                    ivBan = ivBan19;
                    lytBat = lytBat19;
                    tvVol = tvVol19;
                    break;
                case 20:
                    ivBat = ivBat20;
                    tvBat = tvBat20;
                    ivBan = ivBan20;
                    lytBat = lytBat20;
                    tvVol = tvVol20;
                    break;
                case 21:
                    ivBat = ivBat21;
                    tvBat = tvBat21;
                    ivBan = ivBan21;
                    lytBat = lytBat21;
                    tvVol = tvVol21;
                    break;
                case 22:
                    ivBat = ivBat22;
                    tvBat = tvBat22;
                    ivBan = ivBan22;
                    lytBat = lytBat22;
                    tvVol = tvVol22;
                    break;
                case 23:
                    ivBat = ivBat23;
                    tvBat = tvBat23;
                    ivBan = ivBan23;
                    lytBat = lytBat23;
                    tvVol = tvVol23;
                    break;
                case 24:
                    ivBat = ivBat24;
                    tvBat = tvBat24;
                    ivBan = ivBan24;
                    lytBat = lytBat24;
                    tvVol = tvVol24;
                    break;
                case 25:
                    ivBat = ivBat25;
                    tvBat = tvBat25;
                    ivBan = ivBan25;
                    lytBat = lytBat25;
                    tvVol = tvVol25;
                    break;
                default:
                    break;
            }
            lytBat.setBackgroundResource(R.drawable.icon_battery_gray);
            lytBat.setVisibility(View.VISIBLE);
            ivBan.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = ivBat.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            ivBat.setBackgroundColor(getResources().getColor(R.color.base_1CC317));
            ivBat.setVisibility(View.VISIBLE);
            tvVol.setVisibility(View.VISIBLE);
            tvVol.setText("-.---");
            tvBat.setTextColor(getResources().getColor(R.color.base_666666));
        }
    }

    /**
     * The MOS line uses temperature index 0 and the balance line index 3.
     */
    public void setDetailTemp() {
        tv_mos_temp.setText(getString(R.string.mos_tmp,BMSDataClass.VolTmpDataStruct.GetTmpValue((short)0)+"℃"));
        tv_balance_temp.setText(getString(R.string.balance_tmp,BMSDataClass.VolTmpDataStruct.GetTmpValue((short)3)+"℃"));
        // During a fault only probes whose text is exactly "-40" or "-39" get the lost label, and
        // the other lines keep their last text. appflag 1 checks indices 1, 2 and 3. Other values
        // check 1, 2, 4 and 5 for T1 to T4.
        if(BMSDataClass.WarnStruct.IsTmp()) {//故障时
            if (appflag == 1) {
                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1).equals("-39")) {
                    tv_t1_temp.setText(R.string.tm_t1_lose);
                }

                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2).equals("-39")) {
                    tv_t2_temp.setText(R.string.tm_t2_lose);
                }

                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 3).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 3).equals("-39")) {
                    tv_t3_temp.setText(R.string.tm_t3_lose);
                }
            }else {
                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1).equals("-39")) {
                    tv_t1_temp.setText(R.string.tm_t1_lose);
                }

                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2).equals("-39")) {
                    tv_t2_temp.setText(R.string.tm_t2_lose);
                }

                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 4).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 4).equals("-39")) {
                    tv_t3_temp.setText(R.string.tm_t3_lose);
                }


                if (BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 5).equals("-40") || BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 5).equals("-39")) {
                    tv_t4_temp.setText(R.string.tm_t4_lose);
                }
            }
        } else {//正常时
            if (appflag == 1) {
                // Low byte of the version. 110 or less fills T1 from index 0 only, 111 to 114 use
                // the HW getters for indices 1 to 3, and 115 or more use indices 1, 2, 4 and 5.
                int v = BMSDataClass.VersionDataStruct.GetSoftVersionValue()&0xFF;
                    if(v<=110) {
                        tv_t1_temp.setText(getString(R.string.t1_tmp,
                                BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 0) + "℃"));
                    }else if(v<115){
                        tv_t1_temp.setText(getString(R.string.t1_tmp,
                                BMSDataClass.VolTmpDataStruct.GetTmpValue_HW((short) 1) + "℃"));
                        tv_t2_temp.setText(getString(R.string.t2_tmp,
                                BMSDataClass.VolTmpDataStruct.GetTmpValue_HW((short) 2) + "℃"));
                        tv_t3_temp.setText(getString(R.string.t3_tmp,
                                BMSDataClass.VolTmpDataStruct.GetTmpValue_HW((short) 3) + "℃"));
                    }else {
                        tv_t1_temp.setText(getString(R.string.t1_tmp,
                        BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1) + "℃"));
                        tv_t2_temp.setText(getString(R.string.t2_tmp,
                                BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2) + "℃"));
                        tv_t3_temp.setText(getString(R.string.t3_tmp,
                        BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 4) + "℃"));
                        tv_t4_temp.setText(getString(R.string.t4_tmp,
                                BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 5) + "℃"));
                    }
                } else {
                    tv_t1_temp.setText(getString(R.string.t1_tmp,
                            BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1) + "℃"));
                    tv_t2_temp.setText(getString(R.string.t2_tmp,
                            BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2) + "℃"));
                    tv_t3_temp.setText(getString(R.string.t3_tmp,
                            BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 4) + "℃"));
                    tv_t4_temp.setText(getString(R.string.t4_tmp,
                            BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 5) + "℃"));
                }
        }
    }

    /**
     * Puts dashes on every temperature line. If the fault flag is still set, probes reading
     * exactly "-40" are relabelled as lost; unlike setDetailTemp, "-39" is not matched here.
     */
    public void resetDetailTemp() {
        tv_mos_temp.setText(getString(R.string.mos_tmp,"--℃"));
        tv_balance_temp.setText(getString(R.string.balance_tmp,"--℃"));
        tv_t1_temp.setText(getString(R.string.t1_tmp,"--℃"));
        tv_t2_temp.setText(getString(R.string.t2_tmp,"--℃"));
        tv_t3_temp.setText(getString(R.string.t3_tmp,"--℃"));
        tv_t4_temp.setText(getString(R.string.t4_tmp,"--℃"));
        if(BMSDataClass.WarnStruct.IsTmp()) {
            if(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1).equals("-40")) {
                tv_t1_temp.setText(R.string.tm_t1_lose);
            }

            if(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2).equals("-40")) {
                tv_t2_temp.setText(R.string.tm_t2_lose);
            }

            if(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 4).equals("-40")) {
                tv_t3_temp.setText(R.string.tm_t3_lose);
            }

            if(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 5).equals("-40")) {
                tv_t4_temp.setText(R.string.tm_t4_lose);
            }

        }
    }


    /**
     * Reads appflag from the preferences again. For 0 it only refreshes the open popup.
     */
    public void setMoreInfo(){

        if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0) == 0) {
            if(moreInfoPopup!=null)
            moreInfoPopup.updateMoreInfo();
        }else {

            // Compares the full version value without masking, inclusive at both ends. 150 shows
            // the more tile and hides fdgl2, while 110 or 201 does the opposite and changes the
            // label.
            if(BMSDataClass.VersionDataStruct.GetSoftVersionValue()>=120 && BMSDataClass.VersionDataStruct.GetSoftVersionValue()<=200){//区分09L/20 Easy EasyMini差别
                tv_more.setVisibility(View.VISIBLE);
                tvFdgl2.setVisibility(View.GONE);
                tv_eesx.setText(getResources().getString(R.string.sm));

            }else{
                tv_more.setVisibility(View.GONE);
                tvFdgl2.setVisibility(View.VISIBLE);
                tv_eesx.setText(getResources().getString(R.string.eef));
            }

            if(moreInfoPopupHardware!=null)
                moreInfoPopupHardware.updateMoreInfo();
        }
    }

    /**
     * Does nothing while the matching popup is closed, because each popup field is null outside
     * its show/dismiss window.
     */
    public void resetMoreInfo(){
        if (PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("appflag", 0) == 0) {
            if(moreInfoPopup!=null)
            moreInfoPopup.resetMoreInfo();
        } else {
            if(moreInfoPopupHardware!=null)
            moreInfoPopupHardware.resetMoreInfo();
        }
    }



    private MoreInfoPopupHardware moreInfoPopupHardware;
    /**
     * Creates a new popup on every tap. It fills from live data on show when Bluetooth is
     * connected, and clears the field on dismiss so later refreshes skip it.
     */
    private void showDialog_hardware( ) {
        //展示更多弹窗
        moreInfoPopupHardware = new MoreInfoPopupHardware(getContext());
        new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)//动画效果 扩散+透明度渐变
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        if (MyApplication.mBleConnectedState) {
                            moreInfoPopupHardware.updateMoreInfo();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        moreInfoPopupHardware  = null;
                    }
                }).asCustom(moreInfoPopupHardware)
                .show();
    }
    /**
     * Same flow as showDialog_hardware for the MoreInfoPopup used when appflag is 0.
     */
    private void showDialog( ) {
        //展示更多弹窗
        moreInfoPopup = new MoreInfoPopup(getContext());
        new XPopup.Builder(getContext()).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)//动画效果 扩散+透明度渐变
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        if (MyApplication.mBleConnectedState) {
                            moreInfoPopup.updateMoreInfo();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        moreInfoPopup  = null;
                    }
                }).asCustom(moreInfoPopup)
                .show();
    }


    /**
     * Inner popup for appflag other than 0. XPopup inflates getImplLayoutId() and then calls
     * onCreate, which binds the three flag rows and the close button.
     */
    class MoreInfoPopupHardware extends CenterPopupView {
        private TextView mTitle;
        private TextView tv_txzt_flag, tv_hc_flag,  tv_fdgl2_flag;

        public MoreInfoPopupHardware(Context context) {
            super(context);
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTitle = findViewById(R.id.scan_title);
            tv_txzt_flag = findViewById(R.id.tv_txzt_flag);
            tv_hc_flag = findViewById(R.id.tv_hc_flag);
            tv_fdgl2_flag = findViewById(R.id.tv_fdgl2_flag);
        }

        public void updateMoreInfo(){

            // isShow() guards the rows so a refresh never reaches them before onCreate binds them
            // or after the popup closes.
            if (!isShow()) return;

            Drawable red = getResources().getDrawable(R.mipmap.bat_status_red);
            red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
            Drawable green = getResources().getDrawable(R.mipmap.bat_status_green);
            green.setBounds(0, 0, green.getMinimumWidth(), green.getMinimumHeight());
            // Green means the flag is clear and red means it is raised. The same bounded pair is
            // reused for all three rows.
            if (!BMSDataClass.WarnStruct.IsUVKill()) {
                tv_txzt_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_txzt_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsHC()) {
                tv_hc_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_hc_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.isHwOc()) {//HC 硬件过流  "fdgl2" 细化
                tv_fdgl2_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_fdgl2_flag.setCompoundDrawables(null,null,red,null);
            }

        }
        public void resetMoreInfo(){
            if (!isShow()) return;
                Drawable switchItem =  getResources().getDrawable(R.mipmap.bat_status);
                switchItem.setBounds(0, 0, switchItem.getMinimumWidth(), switchItem.getMinimumHeight());
                Drawable switchX =  getResources().getDrawable(R.drawable.icon_switch);
                switchX.setBounds(0, 0, switchX.getMinimumWidth(), switchX.getMinimumHeight());
        }

        public void setTitle(String title){
            mTitle.setText(title);
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_more_info_hardware;
        }

    }

    /**
     * Inner popup for appflag 0, with thirteen flag rows and a precharge switch row, all bound in
     * onCreate.
     */
    class MoreInfoPopup extends CenterPopupView {
        private TextView mTitle;
        private TextView  tv_cur_flag, tv_vol_flag,tv_uv_kill_flag,tv_mos_flag,tv_full_flag,tv_empty_flag,tv_hc_ot,tv_hc_ut,tv_rw_flag,tv_hc_flag,tv_tmp_flag;
        private TextView tv_pc_flag,tv_lock_flag,tv_heating_flag,tv_fdgl2;

        public MoreInfoPopup(Context context) {
            super(context);
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTitle = findViewById(R.id.scan_title);
            tv_uv_kill_flag = findViewById(R.id.tv_uv_kill_flag);
            tv_mos_flag = findViewById(R.id.tv_mos_flag);
            tv_full_flag = findViewById(R.id.tv_full_flag);
            tv_empty_flag = findViewById(R.id.tv_empty_flag);
            tv_hc_ot = findViewById(R.id.tv_hc_ot);tv_hc_ut = findViewById(R.id.tv_hc_ut);
            tv_rw_flag = findViewById(R.id.tv_rw_flag);tv_hc_flag = findViewById(R.id.tv_hc_flag);
            tv_vol_flag = findViewById(R.id.tv_vol_flag);tv_tmp_flag = findViewById(R.id.tv_tmp_flag);
            tv_cur_flag = findViewById(R.id.tv_cur_flag);tv_lock_flag = findViewById(R.id.tv_lock_flag);
            tv_fdgl2 = findViewById(R.id.tv_fdgl2);tv_pc_flag = findViewById(R.id.tv_pc_flag);
        }

        /**
         * Returns early unless showing, then colours the thirteen flag rows green or red from
         * their WarnStruct flags.
         */
        public void updateMoreInfo(){

            if (!isShow()) return;

            Drawable red = getResources().getDrawable(R.mipmap.bat_status_red);
            red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
            Drawable green = getResources().getDrawable(R.mipmap.bat_status_green);
            green.setBounds(0, 0, green.getMinimumWidth(), green.getMinimumHeight());


            if (!BMSDataClass.WarnStruct.IsUVKill()) {
                tv_uv_kill_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_uv_kill_flag.setCompoundDrawables(null,null,red,null);
            }

            if (!BMSDataClass.WarnStruct.IsotMOSAlarm()) {
                tv_mos_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_mos_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsFull()) {
                tv_full_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_full_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsEmpty()) {
                tv_empty_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_empty_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.isHwOv()) {
                tv_hc_ot.setCompoundDrawables(null,null,green,null);
            } else {
                tv_hc_ot.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.isHwUv()) {
                tv_hc_ut.setCompoundDrawables(null,null,green,null);
            } else {
                tv_hc_ut.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsRW()) {
                tv_rw_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_rw_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsHC()) {
                tv_hc_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_hc_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsVol()) {
                tv_vol_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_vol_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsTmp()) {
                tv_tmp_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_tmp_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsCur()) {
                tv_cur_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_cur_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.IsDeviceLocked()) {//锁机
                tv_lock_flag.setCompoundDrawables(null,null,green,null);
            } else {
                tv_lock_flag.setCompoundDrawables(null,null,red,null);
            }
            if (!BMSDataClass.WarnStruct.isHwOc()) {//HC 硬件过流  "fdgl2"
                tv_fdgl2.setCompoundDrawables(null,null,green,null);
            } else {
                tv_fdgl2.setCompoundDrawables(null,null,red,null);
            }

            // Precharge uses the switch icons instead of the status dots.
            Drawable switchOff =  getResources().getDrawable(R.drawable.icon_switch_off);
            switchOff.setBounds(0, 0, switchOff.getMinimumWidth(), switchOff.getMinimumHeight());
            Drawable switchOn =  getResources().getDrawable(R.drawable.icon_switch_on);
            switchOn.setBounds(0, 0, switchOn.getMinimumWidth(), switchOn.getMinimumHeight());
            if(BMSDataClass.WarnStruct.IsPrecharge_Flag()){//预充
                tv_pc_flag.setCompoundDrawables(null,null,switchOn,null);
            } else {
                tv_pc_flag.setCompoundDrawables(null,null,switchOff,null);
            }


        }
        /**
         * Neutral dot for the thirteen flag rows and the off icon for precharge, used when the
         * link drops while the popup is open.
         */
        public void resetMoreInfo(){
            if (!isShow()) return;
            Drawable switchItem =  getResources().getDrawable(R.mipmap.bat_status);
            switchItem.setBounds(0, 0, switchItem.getMinimumWidth(), switchItem.getMinimumHeight());
            tv_uv_kill_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_mos_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_full_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_empty_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_hc_ot.setCompoundDrawables(null,null,switchItem,null);

            tv_hc_ut.setCompoundDrawables(null,null,switchItem,null);
            tv_rw_flag.setCompoundDrawables(null,null,switchItem,null);

            tv_hc_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_vol_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_tmp_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_cur_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_lock_flag.setCompoundDrawables(null,null,switchItem,null);
            tv_fdgl2.setCompoundDrawables(null,null,switchItem,null);

            Drawable switchOff =  getResources().getDrawable(R.drawable.mos_off);
            switchOff.setBounds(0, 0, switchOff.getMinimumWidth(), switchOff.getMinimumHeight());
            tv_pc_flag.setCompoundDrawables(null,null,switchOff,null);
        }

        public void setTitle(String title){
            mTitle.setText(title);
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_more_info;
        }

    }


    /**
     * Fixes the content text to four lines once the dialog is shown, so the longer upgrade
     * warnings keep the same height.
     */
    private static class SweetAlertDialog2 extends SweetAlertDialog {

        public SweetAlertDialog2(Context context,int alertType) {
            super(context,alertType);
            setOnShowListener((dialog) -> {
                TextView contentTextView = (TextView) ((SweetAlertDialog) dialog).findViewById(R.id.content_text);
                contentTextView.setLines(4);
            });

        }

    }

    //根据版本 升级二代BQ三代BQ20系列SOC02/PLUS
    public void Prompt_upgrade_popup() {
        // Confirm closes this prompt and hands over to startSpecialHexUpdate. Cancel only closes
        // it.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.updata_tieli_tip1))
                .setContentText(getResources().getString(R.string.updata_tieli_tip2))
                .setCancelText(getResources().getString(R.string.updata_tieli_tip3))
                .setConfirmText(getResources().getString(R.string.updata_tieli_tip4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.cancel();
                        //固件升级
                        startSpecialHexUpdate();

                    }
                })
                .show();
    }

    //根据版本 升级二代BQ2
    public void Prompt_O2_upgrade_popup() {
        // Shown by firmwarePush or onResume. Confirm leads to start_20SO2_SpecialHexUpdate.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.updata_tieli_tip1))
                .setContentText(getResources().getString(R.string.updata_tieli_tip5))
                .setCancelText(getResources().getString(R.string.updata_tieli_tip3))
                .setConfirmText(getResources().getString(R.string.updata_tieli_tip4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.cancel();
                        //固件升级
                        start_20SO2_SpecialHexUpdate();

                    }
                })
                .show();
    }


    public void Prompt_doubleside_upgrade_popup() {
        // Confirm opens UpgradeFirmwareActivity through start_OpenHexUpdate instead of a hex
        // lookup in this fragment.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.updata_tieli_tip1))
                .setContentText(getResources().getString(R.string.updata_tieli_tip7))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.qd))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.cancel();
                        //固件升级
                        start_OpenHexUpdate();

                    }
                })
                .show();

    }

    public void Prompt_om104_upgrade_popup() {
        // Confirm leads to start_om_SpecialHexUpdate, which queries a fixed hex id.
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.updata_tieli_tip1))
                .setContentText(getResources().getString(R.string.updata_tieli_tip6))
                .setCancelText(getResources().getString(R.string.updata_tieli_tip3))
                .setConfirmText(getResources().getString(R.string.updata_tieli_tip4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog)
                    {
                        sweetAlertDialog.cancel();
                        //固件升级
                        start_om_SpecialHexUpdate();

                    }
                })
                .show();
    }


    private void firmwareUpdate() {
        // The dialog is assigned here synchronously and shown through ThreadUtils.runOnUiThread.
        // getHexInfo() and specialstartUpdate() cancel this field, so firmwareUpdate() must run
        // before either of them.
        firmwareUpdateDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(getResources().getString(R.string.updata_dialog3))
                .showCancelButton(false);
        // Left empty here and set as the dialog's custom view, so the progress dialog shows only
        // its title until it is cancelled.
        contextText = new TextView(getActivity());
        contextText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firmwareUpdateDialog.setCustomView(contextText);
        firmwareUpdateDialog.setCanceledOnTouchOutside(false);
        ThreadUtils.runOnUiThread(() -> firmwareUpdateDialog.show());
    }

    //二代BQ三代BQ20系列SOC02/PLUS
    private void startSpecialHexUpdate() {
        // Second confirmation before flashing. Confirm sets paramIndex to 30001, opens the
        // progress dialog, then queries hex id 272 (8*34) on a background thread.
        new SweetAlertDialog2(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText(getResources().getString(R.string.updata_dialog1) + "\n" + getResources().getString(R.string.updata_dialog2))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        BleDataUtils.paramIndex = 30001;
                        sweetAlertDialog.cancel();

                        //弹出固件升级ID
                        firmwareUpdate();
                        // The lookup runs on its own thread, and getHexInfo posts UI work back
                        // with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getHexInfo(8*34);
                            }
                        }).start();
                    }
                })
                .show();
    }


    //二代BQ三代BQ20系列SOC02/PLUS
    private void start_20SO2_SpecialHexUpdate() {
        // Confirm sets paramIndex to 30001, shows progress, raises O2_upgrade_confirm and saves
        // last_appflag 2 before querying by the fixed id.
        new SweetAlertDialog2(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText("升级需约5分钟，请手机蓝牙连接尽量靠近电池\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        BleDataUtils.paramIndex = 30001;
                        sweetAlertDialog.cancel();

                        //弹出固件升级ID
                        firmwareUpdate();
                        BleDataUtils.O2_upgrade_confirm = true;

                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("last_appflag", 2);
                        edit.apply();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A null result marks snMatchTryAgain as 1 and closes the progress
                                // dialog on the UI thread. Otherwise it marks 2, enters the
                                // bootloader and looks up the hex id from update.getHid().
                                TestUpdate.queryUpdate("0009xxxxxxxxxxxx", "1", update->{
                                    System.out.println("dbg  凹凸0009xxxxxxxxxxxx");

                                    if (null == update) {//工厂id有问题
                                        snMatchTryAgain = 1;
                                        ThreadUtils.runOnUiThread(() -> firmwareUpdateDialog.cancel());
                                        return;
                                    }
                                    snMatchTryAgain = 2;

                                    BootLoader bootLoader = new BootLoader();
                                    bootLoader.enterBootLoader();//进入bootloader

                                    getHexInfo(update.getHid());//下载出厂ID
                                });
                            }
                        }).start();
                    }
                })
                .show();
    }



    /**
     * Waits 500 ms, then picks the hex id from the protocol fields before any state changes. It
     * saves last_appflag 0 and raises doubleside_upgrade_confirm before the background lookup.
     */
    public void start_doubleside_SpecialHexUpdate() {
        new SweetAlertDialog2(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText("升级需约5分钟，请手机蓝牙连接尽量靠近电池\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        int protonum = getRs485idAndCanid();
                        BleDataUtils.paramIndex = 30001;
                        sweetAlertDialog.cancel();

                        //弹出固件升级ID
                        firmwareUpdate();
                        BleDataUtils.doubleside_upgrade_confirm = true;


                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("last_appflag", 0);
                        edit.apply();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("dbg："+"升级固件ID:" + protonum);
                                getHexInfo(protonum);
                            }
                        }).start();

                    }
                })
                .show();
    }


    /**
     * Hands the whole upgrade to UpgradeFirmwareActivity, with no dialog or paramIndex change
     * here.
     */
    public void start_OpenHexUpdate() {

        startActivity(new Intent(getContext(), UpgradeFirmwareActivity.class));
    }

    /**
     * Starts at 24 and applies the CAN protocol table, then the general protocol table. The second
     * chain runs after the first, so a match there overrides it. For example CAN type 86 with
     * protocol 21 returns 1, and no match in either table returns 24.
     */
    private int getRs485idAndCanid(){
        int hexId = 24;

        if(86 == BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            hexId = 3;
            System.out.println("dbg：升级协议机械师2代86 机械师2代:" + hexId);
        }
        else if (129 == BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            hexId = 6;
            System.out.println("dbg：升级协议小牛NIUGF129 小牛G0:" + hexId);
        } else if (139 == BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            hexId = 9;
            System.out.println("dbg：升级协议极核AE2SIF139 集核Ae2和Ae4ipro系列:" + hexId);
        }else  if (26 == BMSDataClass.VolTmpDataStruct.GetCanProtoType()) {
            hexId = 20;
            System.out.println("dbg：升级协议九号9E26 九号E300P:" + hexId);
        }


        if (21 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 1;
            System.out.println("dbg：升级协议九号BP:21 小牛B110P:" + hexId);
        }else if (18 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 2;
            System.out.println("dbg：升级协议NBCX:18 九号C30:" + hexId);
        }else if (25 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 4;
            System.out.println("dbg：升级协议NBCL:25 九号NBCL:" + hexId);
        }else if (19 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 5;
            System.out.println("dbg：升级协议九号QS:19 九号铅酸:" + hexId);
        }else if (3 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 7;
            System.out.println("dbg：升级协议小牛NIS:3 小牛UMNID:" + hexId);
        }else if (57 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 8;
            System.out.println("dbg：升级协议小牛铅酸:57 小牛UMNID:" + hexId);
        }else if (53 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 10;
            System.out.println("dbg：升级协议极核AE4SE53 极核铅酸:" + hexId);
        }else if (11 == BMSDataClass.VolTmpDataStruct.GetProtoType()) {
            hexId = 11;
            System.out.println("dbg：升级协议SOCO:11 速珂:" + hexId);
        }

        return hexId;
    }


    /**
     * Confirm sets paramIndex to 30001, shows progress, raises om_upgrade_confirm and queries hex
     * id 429 (16*26+13) on a background thread.
     */
    public void start_om_SpecialHexUpdate() {
        new SweetAlertDialog2(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.alarm))
                .setContentText("升级需约5分钟，请手机蓝牙连接尽量靠近电池\n")
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        BleDataUtils.paramIndex = 30001;
                        sweetAlertDialog.cancel();

                        //弹出固件升级ID
                        firmwareUpdate();
                        BleDataUtils.om_upgrade_confirm = true;

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getHexInfo(16*26+13);
                            }
                        }).start();
                    }
                })
                .show();

    }

    /**
     * Closes the progress dialog and opens UpdateActivity with the hex URL and the force flag as
     * string extras.
     */
    private void specialstartUpdate(String hexUrl, String isForce) {
        firmwareUpdateDialog.cancel();
        Intent intent = new Intent(getContext(), UpdateActivity.class);
        intent.putExtra("hexUrl", hexUrl);
        intent.putExtra("isForce", isForce);
        startActivity(intent);
    }

    /**
     * A null result closes the progress dialog and shows a toast on the UI thread. Otherwise it
     * enters the bootloader and starts the update with isForce "true".
     */
    private void getHexInfo(int id) {
        System.out.println("log:getHexInfo1111");
        HexUpload.queryHex(id, upload -> {
            if (null == upload) {//获取到的为null
                ThreadUtils.runOnUiThread(() -> {//主线程弹窗
                    firmwareUpdateDialog.cancel();
                    Toast.makeText(getActivity(), "未找到匹配ID，请检查输入是否正确", Toast.LENGTH_SHORT).show();
                });
            } else {
                BootLoader bootLoader = new BootLoader();
                bootLoader.enterBootLoader();//进入bootloader
                specialstartUpdate(upload.getUrl(), "true");
            }
        });
    }




    /**
     * Called from initView and after a disconnect. It runs every reset* counterpart of refreshUI
     * and zeroes both counters. resetMoreInfo reaches a popup only while one is open.
     */
    public void resetUI() {
        resetBatteryStatus();
        resetCapVisablyStatus();

        resetVol();
        resetCap();
        resetCharge();

        resetMaxMin();
        resetStatus();

        resetBatteryDetail();

        resetDetailTemp();

        resetMoreInfo();

        send_cnt.setText("0");
        read_cnt.setText("0");
    }
}
