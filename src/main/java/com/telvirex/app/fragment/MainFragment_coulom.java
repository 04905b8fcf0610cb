/*
 * Shows live battery-management data held in the static BMSDataClass structures and sends a few
 * setting writes back over Bluetooth. The fragment registers with EventBus in onResume. A
 * "ble_connect" event tracks the link; when the link is lost, resetUI returns every view to its
 * placeholder. A "0x11" event redraws the charge ring and calls refreshUI, whose set* helpers each
 * read one part of BMSDataClass and paint their own views. Click handlers check
 * MyApplication.mBleConnectedState (and, for most, the lock flag), then either open a calibration
 * popup or encode a set-data message and hand it to BleDataUtils.writeParam, setting
 * BleDataUtils.paramIndex just before the write and clearing it to 0 just after.
 */
package com.telvirex.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.activity.InfoActivity_YY;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.popup.ChargingProgess;
import com.telvirex.app.popup.CurrentCalPopup;
import com.telvirex.app.popup.PreBatCapPopup;
import com.telvirex.app.popup.SocCalPopup;
import com.telvirex.app.popup.VolCalPopup;
import com.telvirex.app.popup.setCurCapPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment_coulom extends BaseFragment {
    /**
     * Turns state of charge into ring progress in steps of ten. The value is divided by 10 and
     * truncated to int, so 57.3 gives 5 and progress 50, 9.9 gives 0 and progress 0, and exactly
     * 100 gives 10 and progress 95. A value of 110 or more, or -10 or less, matches no case and
     * leaves the ring where it was. A small negative such as -5 truncates to 0 and empties the
     * ring.
     */
    public void setchargingprogress() {
        double v = BMSDataClass.VolTmpDataStruct.GetSocDoubleValue();
        int s = (int) (v / 10);
        switch (s) {
            case 0:
                mChargingProgess.setProgress(0);
                break;
            case 1:
                mChargingProgess.setProgress(10);
                break;
            case 2:
                mChargingProgess.setProgress(20);
                break;
            case 3:
                mChargingProgess.setProgress(30);
                break;
            case 4:
                mChargingProgess.setProgress(40);
                break;
            case 5:
                mChargingProgess.setProgress(50);
                break;
            case 6:
                mChargingProgess.setProgress(60);
                break;
            case 7:
                mChargingProgess.setProgress(70);
                break;
            case 8:
                mChargingProgess.setProgress(80);
                break;
            case 9:
                mChargingProgess.setProgress(90);
                break;
            case 10:
                mChargingProgess.setProgress(95);
                break;
        }
    }

    /**
     * Empties the ring. It is called only when an established connection drops, so a stale charge
     * level does not stay on screen after disconnection.
     */
    public void Resetchargingprogress() {
        mChargingProgess.setProgress(0);
    }

    /**
     * Per-pass accumulators filled by setBatteryIndexVol: volAll sums the non-zero cell voltages,
     * and valueMax and valueMin track the extremes. A value of 0 in either extreme means no
     * non-zero cell has been seen yet in the current pass; setBatteryDetail zeroes all three
     * before each pass.
     */
    double volAll, valueMax, valueMin;


    /**
     * References to the views of the highest and lowest cell found in the current pass.
     * setBatteryDetail nulls ivMax, lytMax, ivMin and lytMin before the pass and then uses
     * whichever are non-null to repaint those two cells. tvMax and tvMin are assigned alongside
     * them but are not cleared.
     */
    RelativeLayout lytMax, lytMin;
    ImageView ivMax, ivMin;
    TextView tvMin, tvMax;

    /**
     * Used only as a display gauge: setVol and resetVol disable, unselect and defocus it every
     * time. Its progress is the system voltage truncated to a whole number.
     */
    @BindView(R.id.sb_vol)
    SeekBar sb_vol;

    /**
     * Same display-only gauge for current. Its progress is the magnitude of the current truncated
     * to a whole number, so charge and discharge look the same on it.
     */
    @BindView(R.id.sb_cur)
    SeekBar sb_cur;

    /**
     * Buzzer and lock icons, swapped by setbeep_en and setlock_en to match the buzzer type and
     * lock type read from the device on each refresh.
     */
    @BindView(R.id.iv_beep_en)
    ImageView iv_beep_en;

    @BindView(R.id.iv_lock_en)
    ImageView iv_lock_en;

    /**
     * First of 25 fill bars, one per cell slot. setBatteryIndexVol sets each bar's height from its
     * cell's voltage; resetBatteryDetail sets the height to zero.
     */
    @BindView(R.id.ivBat1)
    ImageView ivBat1;

    @BindView(R.id.ivBat2)
    ImageView ivBat2;

    @BindView(R.id.ivBat3)
    ImageView ivBat3;

    @BindView(R.id.ivBat4)
    ImageView ivBat4;

    @BindView(R.id.ivBat5)
    ImageView ivBat5;

    @BindView(R.id.ivBat6)
    ImageView ivBat6;

    @BindView(R.id.ivBat7)
    ImageView ivBat7;

    @BindView(R.id.ivBat8)
    ImageView ivBat8;

    @BindView(R.id.ivBat9)
    ImageView ivBat9;

    @BindView(R.id.ivBat10)
    ImageView ivBat10;

    @BindView(R.id.ivBat11)
    ImageView ivBat11;

    @BindView(R.id.ivBat12)
    ImageView ivBat12;

    @BindView(R.id.ivBat13)
    ImageView ivBat13;

    @BindView(R.id.ivBat14)
    ImageView ivBat14;

    @BindView(R.id.ivBat15)
    ImageView ivBat15;

    @BindView(R.id.ivBat16)
    ImageView ivBat16;

    @BindView(R.id.ivBat17)
    ImageView ivBat17;

    @BindView(R.id.ivBat18)
    ImageView ivBat18;

    @BindView(R.id.ivBat19)
    ImageView ivBat19;

    @BindView(R.id.ivBat20)
    ImageView ivBat20;

    @BindView(R.id.ivBat21)
    ImageView ivBat21;

    @BindView(R.id.ivBat22)
    ImageView ivBat22;

    @BindView(R.id.ivBat23)
    ImageView ivBat23;

    @BindView(R.id.ivBat24)
    ImageView ivBat24;

    @BindView(R.id.ivBat25)
    ImageView ivBat25;


    /**
     * First of 25 per-cell voltage labels. setBatteryDetail writes all 25 from indices 0 to 24 on
     * every refresh; slots past the reported cell count are hidden, not cleared.
     */
    @BindView(R.id.tvVol1)
    TextView tvVol1;

    @BindView(R.id.tvVol2)
    TextView tvVol2;

    @BindView(R.id.tvVol3)
    TextView tvVol3;

    @BindView(R.id.tvVol4)
    TextView tvVol4;

    @BindView(R.id.tvVol5)
    TextView tvVol5;

    @BindView(R.id.tvVol6)
    TextView tvVol6;

    @BindView(R.id.tvVol7)
    TextView tvVol7;

    @BindView(R.id.tvVol8)
    TextView tvVol8;

    @BindView(R.id.tvVol9)
    TextView tvVol9;

    @BindView(R.id.tvVol10)
    TextView tvVol10;

    @BindView(R.id.tvVol11)
    TextView tvVol11;

    @BindView(R.id.tvVol12)
    TextView tvVol12;

    @BindView(R.id.tvVol13)
    TextView tvVol13;

    @BindView(R.id.tvVol14)
    TextView tvVol14;

    @BindView(R.id.tvVol15)
    TextView tvVol15;

    @BindView(R.id.tvVol16)
    TextView tvVol16;

    @BindView(R.id.tvVol17)
    TextView tvVol17;

    @BindView(R.id.tvVol18)
    TextView tvVol18;

    @BindView(R.id.tvVol19)
    TextView tvVol19;

    @BindView(R.id.tvVol20)
    TextView tvVol20;

    @BindView(R.id.tvVol21)
    TextView tvVol21;

    @BindView(R.id.tvVol22)
    TextView tvVol22;

    @BindView(R.id.tvVol23)
    TextView tvVol23;

    @BindView(R.id.tvVol24)
    TextView tvVol24;

    @BindView(R.id.tvVol25)
    TextView tvVol25;


    /**
     * First of 25 per-cell captions. Their text colour marks a cell as reading a voltage (dark
     * green) or as reading zero or being reset (grey).
     */
    @BindView(R.id.tvBat1)
    TextView tvBat1;

    @BindView(R.id.tvBat2)
    TextView tvBat2;

    @BindView(R.id.tvBat3)
    TextView tvBat3;

    @BindView(R.id.tvBat4)
    TextView tvBat4;

    @BindView(R.id.tvBat5)
    TextView tvBat5;

    @BindView(R.id.tvBat6)
    TextView tvBat6;

    @BindView(R.id.tvBat7)
    TextView tvBat7;

    @BindView(R.id.tvBat8)
    TextView tvBat8;

    @BindView(R.id.tvBat9)
    TextView tvBat9;

    @BindView(R.id.tvBat10)
    TextView tvBat10;

    @BindView(R.id.tvBat11)
    TextView tvBat11;

    @BindView(R.id.tvBat12)
    TextView tvBat12;

    @BindView(R.id.tvBat13)
    TextView tvBat13;

    @BindView(R.id.tvBat14)
    TextView tvBat14;

    @BindView(R.id.tvBat15)
    TextView tvBat15;

    @BindView(R.id.tvBat16)
    TextView tvBat16;

    @BindView(R.id.tvBat17)
    TextView tvBat17;

    @BindView(R.id.tvBat18)
    TextView tvBat18;

    @BindView(R.id.tvBat19)
    TextView tvBat19;

    @BindView(R.id.tvBat20)
    TextView tvBat20;

    @BindView(R.id.tvBat21)
    TextView tvBat21;

    @BindView(R.id.tvBat22)
    TextView tvBat22;

    @BindView(R.id.tvBat23)
    TextView tvBat23;

    @BindView(R.id.tvBat24)
    TextView tvBat24;

    @BindView(R.id.tvBat25)
    TextView tvBat25;


    /**
     * First of 25 balance markers. Each is made visible only when the device reports balancing for
     * that cell, and is hidden on reset.
     */
    @BindView(R.id.ivBan1)
    ImageView ivBan1;

    @BindView(R.id.ivBan2)
    ImageView ivBan2;

    @BindView(R.id.ivBan3)
    ImageView ivBan3;

    @BindView(R.id.ivBan4)
    ImageView ivBan4;

    @BindView(R.id.ivBan5)
    ImageView ivBan5;

    @BindView(R.id.ivBan6)
    ImageView ivBan6;

    @BindView(R.id.ivBan7)
    ImageView ivBan7;

    @BindView(R.id.ivBan8)
    ImageView ivBan8;

    @BindView(R.id.ivBan9)
    ImageView ivBan9;

    @BindView(R.id.ivBan10)
    ImageView ivBan10;

    @BindView(R.id.ivBan11)
    ImageView ivBan11;

    @BindView(R.id.ivBan12)
    ImageView ivBan12;

    @BindView(R.id.ivBan13)
    ImageView ivBan13;

    @BindView(R.id.ivBan14)
    ImageView ivBan14;

    @BindView(R.id.ivBan15)
    ImageView ivBan15;

    @BindView(R.id.ivBan16)
    ImageView ivBan16;

    @BindView(R.id.ivBan17)
    ImageView ivBan17;

    @BindView(R.id.ivBan18)
    ImageView ivBan18;

    @BindView(R.id.ivBan19)
    ImageView ivBan19;

    @BindView(R.id.ivBan20)
    ImageView ivBan20;

    @BindView(R.id.ivBan21)
    ImageView ivBan21;

    @BindView(R.id.ivBan22)
    ImageView ivBan22;

    @BindView(R.id.ivBan23)
    ImageView ivBan23;

    @BindView(R.id.ivBan24)
    ImageView ivBan24;

    @BindView(R.id.ivBan25)
    ImageView ivBan25;


    /**
     * First of 25 cell containers. The background drawable carries the cell's state: grey for zero
     * or reset, green for a normal reading, red for the highest cell and yellow for the lowest.
     * Containers for slots past the cell count are set to GONE.
     */
    @BindView(R.id.lytBat1)
    RelativeLayout lytBat1;

    @BindView(R.id.lytBat2)
    RelativeLayout lytBat2;

    @BindView(R.id.lytBat3)
    RelativeLayout lytBat3;

    @BindView(R.id.lytBat4)
    RelativeLayout lytBat4;

    @BindView(R.id.lytBat5)
    RelativeLayout lytBat5;

    @BindView(R.id.lytBat6)
    RelativeLayout lytBat6;

    @BindView(R.id.lytBat7)
    RelativeLayout lytBat7;

    @BindView(R.id.lytBat8)
    RelativeLayout lytBat8;

    @BindView(R.id.lytBat9)
    RelativeLayout lytBat9;

    @BindView(R.id.lytBat10)
    RelativeLayout lytBat10;

    @BindView(R.id.lytBat11)
    RelativeLayout lytBat11;

    @BindView(R.id.lytBat12)
    RelativeLayout lytBat12;

    @BindView(R.id.lytBat13)
    RelativeLayout lytBat13;

    @BindView(R.id.lytBat14)
    RelativeLayout lytBat14;

    @BindView(R.id.lytBat15)
    RelativeLayout lytBat15;

    @BindView(R.id.lytBat16)
    RelativeLayout lytBat16;

    @BindView(R.id.lytBat17)
    RelativeLayout lytBat17;

    @BindView(R.id.lytBat18)
    RelativeLayout lytBat18;

    @BindView(R.id.lytBat19)
    RelativeLayout lytBat19;

    @BindView(R.id.lytBat20)
    RelativeLayout lytBat20;

    @BindView(R.id.lytBat21)
    RelativeLayout lytBat21;

    @BindView(R.id.lytBat22)
    RelativeLayout lytBat22;

    @BindView(R.id.lytBat23)
    RelativeLayout lytBat23;

    @BindView(R.id.lytBat24)
    RelativeLayout lytBat24;

    @BindView(R.id.lytBat25)
    RelativeLayout lytBat25;

    /**
     * Pack voltage and current readouts. setVol colours both by charge state; tapping tv_cur opens
     * the current calibration popup.
     */
    @BindView(R.id.tv_vol)
    TextView tv_vol;

    @BindView(R.id.tv_cur)
    TextView tv_cur;

    /**
     * Rated-capacity text; tapping it opens the capacity popup under the same connection and lock
     * checks as the other setting handlers.
     */
    @BindView(R.id.tv_bat_cap)
    TextView tv_bat_cap;

    @BindView(R.id.tv_bat_type)
    TextView tv_bat_type;

    /**
     * Alarm tiles for charge and discharge temperature and over-current. setStatus swaps each
     * tile's top icon between its normal and alert drawable; resetStatus restores the normal ones.
     */
    @BindView(R.id.tv_fdgw)
    TextView tvFdGw;

    @BindView(R.id.tv_fddw)
    TextView tvFdDw;

    @BindView(R.id.tv_fdgl)
    TextView tvFdgl;

    @BindView(R.id.tv_cdgw)
    TextView tvCdGw;

    @BindView(R.id.tv_cddw)
    TextView tvCdDw;

    @BindView(R.id.tv_cdgl)
    TextView tvCdgl;

    /**
     * Highest and lowest cell voltage and temperature, filled by setMaxMin as plain strings with a
     * unit suffix.
     */
    @BindView(R.id.tx_max_vol_value)
    TextView tx_max_vol_value;

    @BindView(R.id.tx_min_vol_value)
    TextView tx_min_vol_value;
    @BindView(R.id.tx_max_temp_value)
    TextView tx_max_temp_value;

    @BindView(R.id.tx_min_temp_value)
    TextView tx_min_temp_value;

    /**
     * Cell and pack voltage alarm tiles, handled in setStatus the same way as the temperature
     * tiles.
     */
    @BindView(R.id.tv_dcgy)
    TextView tvDcgy;

    @BindView(R.id.tv_dcqy)
    TextView tvDcqy;

    @BindView(R.id.tv_zgy)
    TextView tvZgy;

    @BindView(R.id.tv_zqy)
    TextView tvZqy;

    /**
     * Short-circuit tile; its top icon follows WarnStruct.isScd.
     */
    @BindView(R.id.tv_circuit)
    TextView tv_circuit;

    @BindView(R.id.tx_accumulated_electricity)
    TextView tx_accumulated_electricity;

    /**
     * Opens the MoreInfoPopup. Its icon turns red whenever checkMoreState finds any of the flags
     * listed in that popup set.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Column-temperature title and divider. resetUI hides them, and refreshUI shows them again
     * only when the product type is 3.
     */
    @BindView(R.id.tv_colum_temp_title)
    TextView tv_colum_temp_title;

    @BindView(R.id.v_colum_temp_cutline)
    View v_colum_temp_cutline;

    /**
     * Setting buttons whose backgrounds setlock_en turns grey while the device is locked. The grey
     * is only visual: each click handler checks the lock flag itself.
     */
    @BindView(R.id.tv_calv)
    TextView tv_calv;

    @BindView(R.id.tv_curr)
    TextView tv_curr;

    @BindView(R.id.tv_soc_set)
    TextView tv_soc_set;

    @BindView(R.id.tv_dlql)
    TextView tv_dlql;

    @BindView(R.id.tv_sjql)
    TextView tv_sjql;

    @BindView(R.id.tv_act_cap)
    TextView tv_act_cap;

    @BindView(R.id.txIdleSleepTime)
    TextView txIdleSleepTime;

    /**
     * Shows a capacity computed from rated capacity and state of charge when the product type is
     * 3, and the device's factual capacity otherwise. A tap is ignored for type 3.
     */
    @BindView(R.id.tv_residue_cap)
    TextView tv_residue_cap;

    @BindView(R.id.tv_lock_en)
    TextView tv_lock_en;
    @BindView(R.id.tv_beep_en)
    TextView tv_beep_en;
    /**
     * Ring driven by setchargingprogress; tapping it opens the SOC calibration popup, like
     * tv_soc_set.
     */
    @BindView(R.id.chargingprogress)
    ChargingProgess mChargingProgess;

    @BindView(R.id.tv_charge_state)
    TextView tv_charge_state;

    @BindView(R.id.tvBatteryStatusResult3)
    TextView tvBatteryStatusResult3;

    @BindView(R.id.tvBatteryStatusResult8)
    TextView tvBatteryStatusResult8;

    @BindView(R.id.tvBatteryPower)
    TextView tvBatteryPower;

    /**
     * MOS, T1, T2 and balance temperature lines, filled by setDetailTemp from temperature indices
     * 0 to 3.
     */
    @BindView(R.id.tv_mos_temp)
    TextView tv_mos_temp;

    @BindView(R.id.tv_colum_temp)
    TextView tv_colum_temp;

    @BindView(R.id.tv_balance_temp)
    TextView tv_balance_temp;

    @BindView(R.id.tv_t2_temp)
    TextView tv_t2_temp;

    @BindView(R.id.tv_t1_temp)
    TextView tv_t1_temp;

    @BindView(R.id.tv_vol_diff)
    TextView tv_vol_diff;

    /**
     * Charge and discharge switch labels. Their right-hand drawable shows whether the device
     * reports the contact as off. A tap stores a Volflag value and then opens VolCalPopup.
     */
    @BindView(R.id.tvCDHL)
    TextView tvCDHL;

    @BindView(R.id.tv_battery_status)
    TextView tv_battery_status;

    @BindView(R.id.tv_charge_remain_time)
    TextView tv_charge_remain_time;

    @BindView(R.id.tvFDHL)
    TextView tvFDHL;


    /**
     * Non-null only from the click that creates the popup in showDialog until that popup's
     * onDismiss. setMoreInfo and resetMoreInfo use the null check to skip the popup when it is not
     * open.
     */
    private MoreInfoPopup moreInfoPopup;

    /**
     * Separates two kinds of "0" connection events: false means no connection has succeeded since
     * the last loss, so "0" is treated as a pending attempt; true means an established link has
     * just dropped.
     */
    private boolean connectedfalg;

    @Override
    public void initView() {
        resetUI();
        tv_more.setOnClickListener(view -> {
            showDialog();
        });
    }


    /**
     * The isRegistered guard is needed because onResume runs on every return to the fragment, and
     * EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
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


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_coulomb;
    }


    /**
     * Delivered on the main thread (ThreadMode.MAIN) whatever thread posted the event, which lets
     * the handler touch views directly. Keys other than the two handled here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {

            case "ble_connect":
                // A value of "1" marks the link as up, shows the success toast and restarts
                // BleDataUtils. paramIndex is set to 70001 before init, so that index is already
                // in place when initialisation starts.
                if (StringUtils.equals("1", event.getValue())) {
                    connectedfalg = true;
                    Toast.makeText(getContext(), getString(R.string.connect_success), Toast.LENGTH_LONG).show();

                    BleDataUtils.paramIndex = 70001;
                    BleDataUtils.init();
                } else if (StringUtils.equals("0", event.getValue())) {
                    if (connectedfalg == false) {
                        Toast.makeText(getContext(), getString(R.string.Attempt_connection), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.connect_fail), Toast.LENGTH_LONG).show();
                        connectedfalg = false;
                        Resetchargingprogress();
                        resetUI();
                    }
                }
                break;
            // The handler ignores the event's value and reads the current BMSDataClass state. The
            // ring is redrawn first, then every section through refreshUI.
            case "0x11":
                setchargingprogress();
                refreshUI();
                break;

        }

    }


    /**
     * Counterpart of resetUI: every section resetUI blanks is repainted here, plus the lock and
     * buzzer indicators, which resetUI leaves alone. Each helper reads BMSDataClass directly; none
     * of them passes values to another.
     */
    public void refreshUI() {
        setBatteryStatus();
        setCap();
        setVol();
        setCharge();
        setMaxMin();
        setStatus();
        setBatteryDetail();
        setDetailTemp();
        setMoreInfo();
        setlock_en();
        setbeep_en();
        tvBatteryPower.setText(BMSDataClass.GetReturn.GetPowerValue() + "W");
        txIdleSleepTime.setText(BMSDataClass.VersionDataStruct.GetIdleSleepTime()+"M");
        tvBatteryStatusResult3.setText(BMSDataClass.VolTmpDataStruct.GetRateCap() + "AH");
        // Only product type 3 reveals the column-temperature views and computes the remaining
        // capacity itself; other types show the device's factual capacity in tv_residue_cap.
        if(InfoActivity_YY.Get_product_Type()==3){
            tv_colum_temp_title.setVisibility(View.VISIBLE);
            v_colum_temp_cutline.setVisibility(View.VISIBLE);
            tv_colum_temp.setVisibility(View.VISIBLE);
            // The reading at temperature index 0 is accepted only if it is above -39 and at most
            // 125. For example, 25 prints "25℃", while -39 or 126 prints the tm_lose string
            // instead.
            if((BMSDataClass.VolTmpDataStruct.GetTmpIntValue((short) 0) <= 125) && (BMSDataClass.VolTmpDataStruct.GetTmpIntValue((short) 0) > -39)) {
                tv_colum_temp.setText(BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 0) + "℃");
            }
            else tv_colum_temp.setText(R.string.tm_lose);
            // Remaining capacity is rated capacity times state of charge divided by 100, formatted
            // with "#.##" (at most two decimals, no trailing zeros). For example, 100 Ah at 45.5
            // gives "45.5", 200 Ah at 50 gives "100", and 60 Ah at 33.333 gives 19.9998, shown as
            // "20".
            String rcap= new DecimalFormat("#.##").format(BMSDataClass.VolTmpDataStruct.GetRateDoubleCap()*BMSDataClass.VolTmpDataStruct.GetSocDoubleValue_Coulom()/100);
            String capString = getString(R.string.battery_recap_coulom, rcap);
            tv_residue_cap.setText(capString);
        }else {
            tv_residue_cap.setText(BMSDataClass.VolTmpDataStruct.GetFactCap() + "AH");
        }
        // Actual capacity always shows the factual value, whatever the product type.
        tv_act_cap.setText(BMSDataClass.VolTmpDataStruct.GetFactCap() + "AH");
        tvBatteryStatusResult8.setText(BMSDataClass.VolTmpDataStruct.GetSysRunTim());
        tx_accumulated_electricity.setText(BMSDataClass.GetReturn.GetAccumulatedElectricity()+"Ah");
    }

    /**
     * A locked type of exactly 1 shows the locked label on a red background and greys the five
     * setting buttons. Any other value shows the unlocked label and turns all of them green.
     */
    public void setlock_en() {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            tv_lock_en.setText(getResources().getString(R.string.locked));
            tv_lock_en.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_red));
            iv_lock_en.setImageResource(R.drawable.icon_locked);
            tv_soc_set.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            tv_calv.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            tv_curr.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            tv_sjql.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
            tv_dlql.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray));
        } else {
            tv_lock_en.setText(getResources().getString(R.string.unlock));
            tv_lock_en.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
            iv_lock_en.setImageResource(R.drawable.icon_unlock);
            tv_soc_set.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
            tv_calv.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
            tv_curr.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
            tv_sjql.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
            tv_dlql.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
        }
    }

    /**
     * Only a buzzer type of exactly 1 shows the buzzer as on (green); every other value shows it
     * as off (red).
     */
    public void setbeep_en() {
        if (1 == BMSDataClass.VersionDataStruct.GetBuzzerType()) {
            tv_beep_en.setText(getResources().getString(R.string.buzzer_on));
            tv_beep_en.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_green));
            iv_beep_en.setImageResource(R.drawable.beep_on);
        } else {
            tv_beep_en.setText(getResources().getString(R.string.buzzer_off));
            tv_beep_en.setBackground(getResources().getDrawable(R.drawable.bg_click_selector_red));
            iv_beep_en.setImageResource(R.drawable.beep_off);
        }
    }

    /**
     * Blanks every section to dashes, hides the column-temperature views and clears the popup's
     * flags. The lock and buzzer indicators and the charge ring are not touched; the ring is reset
     * separately on disconnect.
     */
    public void resetUI() {
        resetBatteryStatus();
        resetVol();
        resetCap();
        resetCharge();
        resetMaxMin();
        resetStatus();
        resetBatteryDetail();
        resetDetailTemp();
        resetMoreInfo();
        tvBatteryPower.setText("---W");
        txIdleSleepTime.setText("-M");
        tvBatteryStatusResult3.setText("---AH");
        tvBatteryStatusResult8.setText("-H-M");
        tx_accumulated_electricity.setText("--Ah");
        tv_residue_cap.setText("--Ah");
        tv_colum_temp.setText("--℃");
        tv_colum_temp_title.setVisibility(View.GONE);
        v_colum_temp_cutline.setVisibility(View.GONE);
        tv_colum_temp.setVisibility(View.GONE);
    }

    /**
     *电池状态
     */
    public void setBatteryStatus() {
        // Makes the state label visible again, since resetBatteryStatus hides it, and fills the
        // state text and state of charge.
        tv_charge_state.setVisibility(View.VISIBLE);
        tv_charge_state.setText(BMSDataClass.GetReturn.GetCurtStateStr(getContext()));
        tv_battery_status.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());
        // Remaining minutes are split into hours and minutes: 135 gives 2 h 15 min, and 59 gives
        // only the minute form. From 60000 minutes upward the hour count reaches 1000 and is
        // clamped to 999 h 99 min. Zero or negative shows the plain time string.
        int remainingRunMins = BMSDataClass.GetReturn.GetRemainingRunMinsInt();
        if (remainingRunMins > 0) {
            tv_charge_remain_time.setVisibility(View.VISIBLE);
            int remainingRunHour = remainingRunMins / 60;//小时
            int remainingRunMin = remainingRunMins % 60;
            if (remainingRunHour > 0) {
                if (remainingRunHour >= 1000) {
                    remainingRunHour = 999;
                    remainingRunMin = 99;
                }
                tv_charge_remain_time.setText(remainingRunHour + getResources().getString(R.string.battery_chage_hour) + remainingRunMin + getResources().getString(R.string.battery_chage_min));
            } else {
                tv_charge_remain_time.setText(remainingRunMin + getResources().getString(R.string.battery_chage_min));
            }
        } else {
            tv_charge_remain_time.setText(getResources().getString(R.string.time));
        }
    }

    /**
     * Hides the state label and clears the state of charge. The remaining time falls back to the
     * same string the live path uses when no minutes remain.
     */
    public void resetBatteryStatus() {
        tv_charge_state.setVisibility(View.GONE);
        tv_battery_status.setText("");
        tv_charge_remain_time.setText(getResources().getString(R.string.time));
    }



    /**
     * Charge state 1 colours voltage and current green, state 2 red, and any other value black.
     */
    private void setVol() {
        int curtState = BMSDataClass.GetReturn.GetCurtStateInt();
        switch (curtState) {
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

        String sysVol = BMSDataClass.VolTmpDataStruct.GetSysVol();
        tv_vol.setText(sysVol);
        sb_vol.setClickable(false);
        sb_vol.setEnabled(false);
        sb_vol.setSelected(false);
        sb_vol.setFocusable(false);//不允许获得焦点
        // The gauge takes an int, so the voltage is truncated; for example, 52.8 sets progress 52.
        int sysDoubleVol = (int) BMSDataClass.VolTmpDataStruct.GetSysDoubleVol();
        sb_vol.setProgress(sysDoubleVol);

        // The current string is parsed as a double (a non-numeric string makes parseDouble throw),
        // and negative values are made positive. For example, "-12.5" displays as 12.5 and sets
        // gauge progress 12.
        String current = BMSDataClass.VolTmpDataStruct.GetCurrent();
        double absCur = Double.parseDouble(current);
        if (absCur <= 0) {
            absCur = Math.abs(absCur);
        }
        // String.valueOf on a double always prints at least one decimal, so 3 is shown as "3.0"
        // and zero as "0.0".
        String cur =String.valueOf(absCur);
        tv_cur.setText(cur);
        sb_cur.setClickable(false);
        sb_cur.setEnabled(false);
        sb_cur.setSelected(false);
        sb_cur.setFocusable(false);//不允许获得焦点
        sb_cur.setProgress(Math.abs((int) absCur));
    }

    /**
     * Sets both readouts to "--.-" and both gauges to zero, keeping them disabled as in setVol.
     */
    public void resetVol() {
        String sysVol = "--.-";
        tv_vol.setText(sysVol);
        sb_vol.setClickable(false);
        sb_vol.setEnabled(false);
        sb_vol.setSelected(false);
        sb_vol.setFocusable(false);//不允许获得焦点
        sb_vol.setProgress(0);

        String cur = "--.-";
        tv_cur.setText(cur);
        sb_cur.setClickable(false);
        sb_cur.setEnabled(false);
        sb_cur.setSelected(false);
        sb_cur.setFocusable(false);//不允许获得焦点
        sb_cur.setProgress(0);
    }

    /**
     * Capacity text comes from the battery_cap string filled with the rated capacity. The type
     * text is the battery type, a slash, and then the battery_type string filled with the cell
     * count.
     */
    public void setCap() {
        String cellNum = BMSDataClass.VolTmpDataStruct.GetCellNum();
        String rateCap = BMSDataClass.VolTmpDataStruct.GetRateCap();
        String capString = getString(R.string.battery_cap, rateCap);
        tv_bat_cap.setText(capString);
        tv_bat_type.setText(BMSDataClass.VersionDataStruct.GetBatteryType() + "/" + getString(R.string.battery_type, cellNum));
    }

    /**
     * Same two texts with "--" in place of every value.
     */
    public void resetCap() {
        String capString = getString(R.string.battery_cap, "--");
        tv_bat_cap.setText(capString);
        tv_bat_type.setText("--/" + getString(R.string.battery_type, "--"));
    }



    /**
     * setCompoundDrawables draws a drawable only within its bounds, so each icon is given its
     * minimum size first; without setBounds it would draw at zero size. Discharge contact state
     * drives tvFDHL and charge contact state drives tvCDHL.
     */
    public void setCharge() {
        Drawable drawableClose = getResources().getDrawable(R.drawable.icon_switch_off);
        drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());
        Drawable drawableOpen = getResources().getDrawable(R.drawable.icon_switch_on);
        drawableOpen.setBounds(0, 0, drawableOpen.getMinimumWidth(), drawableOpen.getMinimumHeight());

        if (BMSDataClass.WarnStruct.IsDisChrgContactOff()) {
            tvFDHL.setCompoundDrawables(null, null, drawableClose, null);
        } else {
            tvFDHL.setCompoundDrawables(null, null, drawableOpen, null);
        }

        if (BMSDataClass.WarnStruct.IsChrgContactOff()) {
            tvCDHL.setCompoundDrawables(null, null, drawableClose, null);
        } else {
            tvCDHL.setCompoundDrawables(null, null, drawableOpen, null);
        }
    }


    /**
     * Shows both contacts with the off icon; one drawable instance is shared by the two labels.
     */
    public void resetCharge() {

        Drawable drawableClose = getResources().getDrawable(R.drawable.icon_switch_off);
        drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());

        tvFDHL.setCompoundDrawables(null, null, drawableClose, null);
        tvCDHL.setCompoundDrawables(null, null, drawableClose, null);
    }


    /**
     * Values are shown as the strings returned by BMSDataClass with a unit appended.
     */
    public void setMaxMin() {
        tx_max_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxTmp() + "℃");
        tx_min_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMinTmp() + "℃");
        tx_max_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxVol() + "V");
        tx_min_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetMinVol() + "V");
        // The spread in millivolts is (max - min) × 1000, truncated toward zero. For example,
        // 3.412 V and 3.398 V give 14 mV. The voltage strings must parse as doubles.
        double v = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetMaxVol());
        double v1 = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetMinVol());
        int divide = (int) ((v - v1) * 1000);
        tv_vol_diff.setText(getString(R.string.voltage_diff, divide + "mV"));
    }

    /**
     * Placeholders for the four extremes and a "---mV" spread.
     */
    public void resetMaxMin() {
        tx_max_vol_value.setText("--.-V");
        tx_min_vol_value.setText("--.-V");
        tx_min_temp_value.setText("--.-℃");
        tx_max_temp_value.setText("--.-℃");
        tv_vol_diff.setText(getString(R.string.voltage_diff, "---mV"));
    }

    /**
     * Each tile gets a freshly loaded drawable, either the alert or the normal one, as its top
     * icon. The charge and discharge high-temperature tiles both follow IsOTAlarm, and both
     * low-temperature tiles follow IsUTAlarm.
     */
    private void setStatus() {
        if (BMSDataClass.WarnStruct.IsOTAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gw_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCdGw.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCdGw.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsUTAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dw_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCdDw.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCdDw.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsOTAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gw_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFdGw.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFdGw.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsUTAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dw_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFdDw.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFdDw.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsOVAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dcgy_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDcgy.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dcgy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDcgy.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsUVAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dcqy_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDcqy.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dcqy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDcqy.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsSumUVAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zqy_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZqy.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zqy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZqy.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsSumOVAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zgy_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZgy.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zgy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvZgy.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsChrgOCAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_cdgl_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCdgl.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_cdgl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCdgl.setCompoundDrawables(null, drawable, null, null);
        }

        if (BMSDataClass.WarnStruct.IsDisChrgOCAlarm()) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_fdgl_alert);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFdgl.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_fdgl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFdgl.setCompoundDrawables(null, drawable, null, null);
        }

        // The short-circuit icons come from mipmap resources, unlike the drawable-folder icons
        // above.
        if (BMSDataClass.WarnStruct.isScd()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_circuit_alarm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_circuit.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_circuit);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_circuit.setCompoundDrawables(null, drawable, null, null);
        }


        // The "more" icon stays normal only when checkMoreState finds every popup flag clear; any
        // single set flag turns it red.
        if (checkMoreState()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_more.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_more_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_more.setCompoundDrawables(null, drawable, null, null);
        }

    }

    /**
     * Returns true only when all eleven flags are clear. These are the flags MoreInfoPopup shows,
     * except the device-lock flag, which is not included here.
     */
    public boolean checkMoreState() {
        return !BMSDataClass.WarnStruct.IsUVKill()
                && !BMSDataClass.WarnStruct.IsotMOSAlarm()
                && !BMSDataClass.WarnStruct.IsFull()
                && !BMSDataClass.WarnStruct.IsEmpty()
                && !BMSDataClass.WarnStruct.isHwOv()
                && !BMSDataClass.WarnStruct.isHwUv()
                && !BMSDataClass.WarnStruct.IsRW()
                && !BMSDataClass.WarnStruct.IsHC()
                && !BMSDataClass.WarnStruct.IsVol()
                && !BMSDataClass.WarnStruct.IsTmp()
                && !BMSDataClass.WarnStruct.IsCur();
    }

    /**
     * Restores every tile to its normal icon. The temperature drawables are shared between the
     * charge and discharge tiles, since both are given the same instance.
     */
    public void resetStatus() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_gw);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCdGw.setCompoundDrawables(null, drawable, null, null);
        tvFdGw.setCompoundDrawables(null, drawable, null, null);

        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_dw);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tvCdDw.setCompoundDrawables(null, drawable1, null, null);
        tvFdDw.setCompoundDrawables(null, drawable1, null, null);


        Drawable drawable2 = getResources().getDrawable(R.drawable.icon_dcgy);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tvDcgy.setCompoundDrawables(null, drawable2, null, null);


        Drawable drawable3 = getResources().getDrawable(R.drawable.icon_dcqy);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        tvDcqy.setCompoundDrawables(null, drawable3, null, null);


        Drawable drawable4 = getResources().getDrawable(R.drawable.icon_zqy);
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        tvZqy.setCompoundDrawables(null, drawable4, null, null);


        Drawable drawable5 = getResources().getDrawable(R.drawable.icon_zgy);
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
        tvZgy.setCompoundDrawables(null, drawable5, null, null);

        Drawable drawable6 = getResources().getDrawable(R.drawable.icon_cdgl);
        drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
        tvCdgl.setCompoundDrawables(null, drawable6, null, null);

        Drawable drawable7 = getResources().getDrawable(R.drawable.icon_fdgl);
        drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
        tvFdgl.setCompoundDrawables(null, drawable7, null, null);

        Drawable drawable8 = getResources().getDrawable(R.mipmap.icon_circuit);
        drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
        tv_circuit.setCompoundDrawables(null, drawable8, null, null);

        Drawable drawable9 = getResources().getDrawable(R.mipmap.icon_more);
        drawable9.setBounds(0, 0, drawable9.getMinimumWidth(), drawable9.getMinimumHeight());
        tv_more.setCompoundDrawables(null, drawable9, null, null);
    }

    /**
     * Clears the per-pass accumulators before the loop so extremes from the previous refresh
     * cannot carry over. It then visits slots 1 to 25; cells past the reported count are hidden
     * inside setBatteryIndexVol.
     */
    private void setBatteryDetail() {
        volAll = 0;
        valueMax = 0;
        valueMin = 0;
        ivMax = null;
        lytMax = null;
        ivMin = null;
        lytMin = null;

        for (int i = 1; i <= 25; i++) {
            setBatteryIndexVol(i);
        }


        // The highlight runs after the loop because the loop paints every non-zero cell green.
        // Minimum is applied after maximum, so when only one cell reads non-zero it is both, and
        // ends yellow with the minimum bar colour. If every cell reads zero, nothing is
        // highlighted.
        if (ivMax != null) {
            ivMax.setBackgroundColor(getResources().getColor(R.color.base_FF3B30));
        }

        if (lytMax != null) {
            lytMax.setBackgroundResource(R.drawable.icon_battery_red);
        }


        if (ivMin != null) {
            ivMin.setBackgroundColor(getResources().getColor(R.color.base_f58e05));
        }
        if (lytMin != null) {
            lytMin.setBackgroundResource(R.drawable.icon_battery_yellow);
        }


        // All 25 voltage labels are written whatever the cell count; labels for hidden slots
        // receive text but stay invisible.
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
     * The locals default to slot 1's views, so an index outside 1 to 25 would act on slot 1. The
     * switch only chooses which five views belong to the given slot.
     */
    private void setBatteryIndexVol(int index) {
        ImageView iv = ivBat1;
        TextView tvbat = tvBat1;
        RelativeLayout lytBat = lytBat1;
        TextView tvVol = tvVol1;
        ImageView ivBan = ivBan1;
        switch (index) {
            case 1:
                lytBat = lytBat1;
                tvVol = tvVol1;
                iv = ivBat1;
                tvbat = tvBat1;
                ivBan = ivBan1;
                break;
            case 2:
                lytBat = lytBat2;
                tvVol = tvVol2;
                iv = ivBat2;
                tvbat = tvBat2;
                ivBan = ivBan2;
                break;
            case 3:
                lytBat = lytBat3;
                tvVol = tvVol3;
                iv = ivBat3;
                tvbat = tvBat3;
                ivBan = ivBan3;
                break;
            case 4:
                lytBat = lytBat4;
                tvVol = tvVol4;
                iv = ivBat4;
                tvbat = tvBat4;
                ivBan = ivBan4;
                break;
            case 5:
                lytBat = lytBat5;
                tvVol = tvVol5;
                iv = ivBat5;
                tvbat = tvBat5;
                ivBan = ivBan5;
                break;
            case 6:
                lytBat = lytBat6;
                tvVol = tvVol6;
                iv = ivBat6;
                tvbat = tvBat6;
                ivBan = ivBan6;
                break;
            case 7:
                lytBat = lytBat7;
                tvVol = tvVol7;
                iv = ivBat7;
                tvbat = tvBat7;
                ivBan = ivBan7;
                break;
            case 8:
                lytBat = lytBat8;
                tvVol = tvVol8;
                iv = ivBat8;
                tvbat = tvBat8;
                ivBan = ivBan8;
                break;
            case 9:
                lytBat = lytBat9;
                tvVol = tvVol9;
                iv = ivBat9;
                tvbat = tvBat9;
                ivBan = ivBan9;
                break;
            case 10:
                lytBat = lytBat10;
                tvVol = tvVol10;
                iv = ivBat10;
                tvbat = tvBat10;
                ivBan = ivBan10;
                break;
            case 11:
                lytBat = lytBat11;
                tvVol = tvVol11;
                iv = ivBat11;
                tvbat = tvBat11;
                ivBan = ivBan11;
                break;
            case 12:
                lytBat = lytBat12;
                tvVol = tvVol12;
                iv = ivBat12;
                tvbat = tvBat12;
                ivBan = ivBan12;
                break;
            case 13:
                lytBat = lytBat13;
                tvVol = tvVol13;
                iv = ivBat13;
                tvbat = tvBat13;
                ivBan = ivBan13;
                break;
            case 14:
                lytBat = lytBat14;
                tvVol = tvVol14;
                iv = ivBat14;
                tvbat = tvBat14;
                ivBan = ivBan14;
                break;
            case 15:
                lytBat = lytBat15;
                tvVol = tvVol15;
                iv = ivBat15;
                tvbat = tvBat15;
                ivBan = ivBan15;
                break;
            case 16:
                lytBat = lytBat16;
                tvVol = tvVol16;
                iv = ivBat16;
                tvbat = tvBat16;
                ivBan = ivBan16;
                break;
            case 17:
                lytBat = lytBat17;
                tvVol = tvVol17;
                iv = ivBat17;
                tvbat = tvBat17;
                ivBan = ivBan17;
                break;
            case 18:
                lytBat = lytBat18;
                tvVol = tvVol18;
                iv = ivBat18;
                tvbat = tvBat18;
                ivBan = ivBan18;
                break;
            case 19:
                lytBat = lytBat19;
                tvVol = tvVol19;
                iv = ivBat19;
                tvbat = tvBat19;
                ivBan = ivBan19;
                break;
            case 20:
                lytBat = lytBat20;
                tvVol = tvVol20;
                iv = ivBat20;
                tvbat = tvBat20;
                ivBan = ivBan20;
                break;
            case 21:
                lytBat = lytBat21;
                tvVol = tvVol21;
                iv = ivBat21;
                tvbat = tvBat21;
                ivBan = ivBan21;
                break;
            case 22:
                lytBat = lytBat22;
                tvVol = tvVol22;
                iv = ivBat22;
                tvbat = tvBat22;
                ivBan = ivBan22;
                break;
            case 23:
                lytBat = lytBat23;
                tvVol = tvVol23;
                iv = ivBat23;
                tvbat = tvBat23;
                ivBan = ivBan23;
                break;
            case 24:
                lytBat = lytBat24;
                iv = ivBat24;
                tvbat = tvBat24;
                tvVol = tvVol24;
                ivBan = ivBan24;
                break;
            case 25:
                lytBat = lytBat25;
                iv = ivBat25;
                tvbat = tvBat25;
                tvVol = tvVol25;
                ivBan = ivBan25;
                break;
        }

        // The slot index is 1-based and the cell index 0-based. With 16 cells, slots 17 to 25 have
        // index - 1 ≥ 16 and are hidden. Only the container and voltage label are hidden; the
        // balance marker is left as it was.
        if (index - 1 >= BMSDataClass.VolTmpDataStruct.GetCellNumInt()) {
            lytBat.setVisibility(View.GONE);
            tvVol.setVisibility(View.GONE);
        } else {
            lytBat.setVisibility(View.VISIBLE);
            tvVol.setVisibility(View.VISIBLE);
            short indexs = (short) (index - 1);
            // The same zero-based index is used for the balance flag, the voltage and, later, the
            // fill height.
            boolean cellBalanceBoolVal = BMSDataClass.VolTmpDataStruct.GetCellBalanceBoolVal(indexs);
            if (cellBalanceBoolVal) {
                ivBan.setVisibility(View.VISIBLE);
            } else {
                ivBan.setVisibility(View.GONE);
            }

            // A cell reading exactly zero is painted grey and left out of volAll and the max/min
            // search.
            double v = BMSDataClass.VolTmpDataStruct.GetVolDoubleValue(indexs);
            if (v == 0) {
                lytBat.setBackgroundResource(R.drawable.icon_battery_gray);
                tvbat.setTextColor(getResources().getColor(R.color.base_666666));
            } else {
                volAll += v;
                // Because valueMax and valueMin start at 0, the first non-zero cell seeds both.
                // The comparisons are strict, so when cells tie, the earlier slot keeps the
                // highlight.
                if (v > valueMax || valueMax == 0) {
                    valueMax = v;
                    ivMax = iv;
                    tvMax = tvbat;
                    lytMax = lytBat;
                }

                if (v < valueMin || valueMin == 0) {
                    valueMin = v;
                    ivMin = iv;
                    tvMin = tvbat;
                    lytMin = lytBat;
                }

                lytBat.setBackgroundResource(R.drawable.icon_battery_green);
                tvbat.setTextColor(getResources().getColor(R.color.base_046A00));
            }

            // Fill height is (v / 5000) × H minus one sixteenth of H, where H is the container's
            // measured height. For example, v = 3300 and H = 160 gives 105.6 - 10 = 95.6,
            // truncated to 95 pixels. Before the container's first measure pass its measured
            // height is 0, so the bar is given 0.
            double scale = v / 5000;

            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.height = (int) (scale * lytBat.getMeasuredHeight() - lytBat.getMeasuredHeight() * 0.0625);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(params);
            iv.setBackgroundColor(getResources().getColor(R.color.base_1CC317));
            iv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Unlike setBatteryDetail, all 25 slots are made visible and grey with "-.---" text, a hidden
     * balance marker and a zero-height bar, because the cell count is unknown without data.
     */
    public void resetBatteryDetail() {

        for (int index = 1; index <= 25; index++) {
            ImageView iv = ivBat1;
            ImageView ivBan = ivBan1;
            TextView tvbat = tvBat1;
            RelativeLayout lytBat = lytBat1;
            TextView tvVol = tvVol1;
            switch (index) {
                case 1:
                    lytBat = lytBat1;
                    iv = ivBat1;
                    ivBan = ivBan1;
                    tvbat = tvBat1;
                    tvVol = tvVol1;
                    break;
                case 2:
                    lytBat = lytBat2;
                    iv = ivBat2;
                    ivBan = ivBan2;
                    tvbat = tvBat2;
                    tvVol = tvVol2;
                    break;
                case 3:
                    lytBat = lytBat3;
                    iv = ivBat3;
                    ivBan = ivBan3;
                    tvbat = tvBat3;
                    tvVol = tvVol3;
                    break;
                case 4:
                    lytBat = lytBat4;
                    iv = ivBat4;
                    ivBan = ivBan4;
                    tvbat = tvBat4;
                    tvVol = tvVol4;
                    break;
                case 5:
                    lytBat = lytBat5;
                    iv = ivBat5;
                    ivBan = ivBan5;
                    tvbat = tvBat5;
                    tvVol = tvVol5;
                    break;
                case 6:
                    lytBat = lytBat6;
                    iv = ivBat6;
                    ivBan = ivBan6;
                    tvbat = tvBat6;
                    tvVol = tvVol6;
                    break;
                case 7:
                    lytBat = lytBat7;
                    iv = ivBat7;
                    ivBan = ivBan7;
                    tvbat = tvBat7;
                    tvVol = tvVol7;
                    break;
                case 8:
                    lytBat = lytBat8;
                    iv = ivBat8;
                    ivBan = ivBan8;
                    tvbat = tvBat8;
                    tvVol = tvVol8;
                    break;
                case 9:
                    lytBat = lytBat9;
                    iv = ivBat9;
                    ivBan = ivBan9;
                    tvbat = tvBat9;
                    tvVol = tvVol9;
                    break;
                case 10:
                    lytBat = lytBat10;
                    iv = ivBat10;
                    ivBan = ivBan10;
                    tvbat = tvBat10;
                    tvVol = tvVol10;
                    break;
                case 11:
                    lytBat = lytBat11;
                    iv = ivBat11;
                    ivBan = ivBan11;
                    tvbat = tvBat11;
                    tvVol = tvVol11;
                    break;
                case 12:
                    lytBat = lytBat12;
                    iv = ivBat12;
                    ivBan = ivBan12;
                    tvbat = tvBat12;
                    tvVol = tvVol12;
                    break;
                case 13:
                    lytBat = lytBat13;
                    iv = ivBat13;
                    ivBan = ivBan13;
                    tvbat = tvBat13;
                    tvVol = tvVol13;
                    break;
                case 14:
                    lytBat = lytBat14;
                    iv = ivBat14;
                    ivBan = ivBan14;
                    tvbat = tvBat14;
                    tvVol = tvVol14;
                    break;
                case 15:
                    lytBat = lytBat15;
                    iv = ivBat15;
                    ivBan = ivBan15;
                    tvbat = tvBat15;
                    tvVol = tvVol15;
                    break;
                case 16:
                    lytBat = lytBat16;
                    iv = ivBat16;
                    ivBan = ivBan16;
                    tvbat = tvBat16;
                    tvVol = tvVol16;
                    break;
                case 17:
                    lytBat = lytBat17;
                    iv = ivBat17;
                    ivBan = ivBan17;
                    tvbat = tvBat17;
                    tvVol = tvVol17;
                    break;
                case 18:
                    lytBat = lytBat18;
                    iv = ivBat18;
                    ivBan = ivBan18;
                    tvbat = tvBat18;
                    tvVol = tvVol18;
                    break;
                case 19:
                    lytBat = lytBat19;
                    iv = ivBat19;
                    ivBan = ivBan19;
                    tvbat = tvBat19;
                    tvVol = tvVol19;
                    break;
                case 20:
                    lytBat = lytBat20;
                    iv = ivBat20;
                    ivBan = ivBan20;
                    tvbat = tvBat20;
                    tvVol = tvVol20;
                    break;
                case 21:
                    lytBat = lytBat21;
                    iv = ivBat21;
                    ivBan = ivBan21;
                    tvbat = tvBat21;
                    tvVol = tvVol21;
                    break;
                case 22:
                    lytBat = lytBat22;
                    iv = ivBat22;
                    ivBan = ivBan22;
                    tvbat = tvBat22;
                    tvVol = tvVol22;
                    break;
                case 23:
                    lytBat = lytBat23;
                    iv = ivBat23;
                    ivBan = ivBan23;
                    tvbat = tvBat23;
                    tvVol = tvVol23;
                    break;
                case 24:
                    lytBat = lytBat24;
                    iv = ivBat24;
                    ivBan = ivBan24;
                    tvbat = tvBat24;
                    tvVol = tvVol24;
                    break;
                case 25:
                    lytBat = lytBat25;
                    iv = ivBat25;
                    ivBan = ivBan25;
                    tvbat = tvBat25;
                    tvVol = tvVol25;
                    break;
            }

            lytBat.setBackgroundResource(R.drawable.icon_battery_gray);
            lytBat.setVisibility(View.VISIBLE);
            ivBan.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.height = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            iv.setBackgroundColor(getResources().getColor(R.color.base_1CC317));
            iv.setVisibility(View.VISIBLE);
            tvVol.setVisibility(View.VISIBLE);
            tvVol.setText("-.---");
            tvbat.setTextColor(getResources().getColor(R.color.base_666666));

        }

    }


    /**
     * Temperature indices 0 to 3 are shown as MOS, T1, T2 and balance. Index 0 is also the reading
     * refreshUI shows as column temperature for product type 3.
     */
    public void setDetailTemp() {
        tv_mos_temp.setText(getString(R.string.mos_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 0) + "℃"));
        tv_t1_temp.setText(getString(R.string.t1_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1) + "℃"));
        tv_t2_temp.setText(getString(R.string.t2_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2) + "℃"));
        tv_balance_temp.setText(getString(R.string.balance_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 3) + "℃"));
    }


    public void resetDetailTemp() {
        tv_mos_temp.setText(getString(R.string.mos_tmp, "--℃"));
        tv_t1_temp.setText(getString(R.string.t1_tmp, "--℃"));
        tv_t2_temp.setText(getString(R.string.t2_tmp, "--℃"));
        tv_balance_temp.setText(getString(R.string.balance_tmp, "--℃"));
    }

    /**
     * Forwards a refresh to the popup only while it exists; inside the popup, updateMoreInfo also
     * checks that it is showing.
     */
    public void setMoreInfo() {
        if (moreInfoPopup != null) {
            moreInfoPopup.updateMoreInfo();
        }
    }

    /**
     * Forwards a reset to the popup only while it exists, so a disconnect also blanks an open
     * flags popup.
     */
    public void resetMoreInfo() {
        if (moreInfoPopup != null) {
            moreInfoPopup.resetMoreInfo();
        }
    }

    /**
     * Each tap builds a new popup and stores it in moreInfoPopup, so refreshUI and resetUI reach
     * it while it is open. Back and outside touches are disabled, leaving the close icon as the
     * only way out. onShow fills it immediately rather than waiting for the next data event, and
     * onDismiss drops the reference so later refreshes skip it.
     */
    private void showDialog() {
        moreInfoPopup = new MoreInfoPopup(getContext());
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        if (moreInfoPopup != null) {
                            moreInfoPopup.updateMoreInfo();
                        }

                    }

                    @Override
                    public void onDismiss() {
                        moreInfoPopup = null;
                    }


                }).asCustom(moreInfoPopup).show();

    }

    /**
     * Centered popup listing status flags as labels with a red or green right-hand icon. It is an
     * inner class, and its views are looked up in onCreate, so updateMoreInfo and resetMoreInfo
     * only work after the popup has been created and shown.
     */
    class MoreInfoPopup extends CenterPopupView {

        private TextView mTitle;

        public MoreInfoPopup(Context context) {
            super(context);
        }

        private TextView tv_vol_flag;
        private TextView tv_uv_kill_flag;
        private TextView tv_mos_flag;
        private TextView tv_full_flag;
        private TextView tv_empty_flag;
        private TextView tv_hc_ot;
        private TextView tv_hc_ut;
        private TextView tv_rw_flag;
        private TextView tv_hc_flag;
        private TextView tv_tmp_flag;
        private TextView tv_cur_flag;
        private TextView tv_pc_flag;
        private TextView tv_lock_flag;

        /**
         * Looks up the close icon and every flag label. The close icon dismisses the popup, which
         * triggers the onDismiss callback set in showDialog.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mTitle = (TextView) findViewById(R.id.scan_title);
            tv_uv_kill_flag = findViewById(R.id.tv_uv_kill_flag);
            tv_mos_flag = findViewById(R.id.tv_mos_flag);
            tv_full_flag = findViewById(R.id.tv_full_flag);
            tv_empty_flag = findViewById(R.id.tv_empty_flag);
            tv_hc_ot = findViewById(R.id.tv_hc_ot);
            tv_hc_ut = findViewById(R.id.tv_hc_ut);
            tv_rw_flag = findViewById(R.id.tv_rw_flag);
            tv_hc_flag = findViewById(R.id.tv_hc_flag);
            tv_vol_flag = findViewById(R.id.tv_vol_flag);
            tv_tmp_flag = findViewById(R.id.tv_tmp_flag);
            tv_cur_flag = findViewById(R.id.tv_cur_flag);
            tv_lock_flag = findViewById(R.id.tv_lock_flag);
            tv_pc_flag = findViewById(R.id.tv_pc_flag);


        }

        /**
         * The isShow guard skips all work unless the popup reports it is showing. One red and one
         * green drawable are loaded once and reused for every label: red when the flag is set,
         * green when clear.
         */
        public void updateMoreInfo() {

            if (isShow()) {
                Drawable drawableRed = getResources().getDrawable(R.mipmap.bat_status_red);
                drawableRed.setBounds(0, 0, drawableRed.getMinimumWidth(), drawableRed.getMinimumHeight());
                Drawable drawableGreen = getResources().getDrawable(R.mipmap.bat_status_green);
                drawableGreen.setBounds(0, 0, drawableGreen.getMinimumWidth(), drawableGreen.getMinimumHeight());

                if ((BMSDataClass.WarnStruct.IsUVKill())) {
                    tv_uv_kill_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_uv_kill_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if ((BMSDataClass.WarnStruct.IsotMOSAlarm())) {
                    tv_mos_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_mos_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }


                if ((BMSDataClass.WarnStruct.IsFull())) {
                    tv_full_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_full_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if ((BMSDataClass.WarnStruct.IsEmpty())) {
                    tv_empty_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_empty_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if ((BMSDataClass.WarnStruct.isHwOv())) {
                    tv_hc_ot.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_hc_ot.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if ((BMSDataClass.WarnStruct.isHwUv())) {
                    tv_hc_ut.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_hc_ut.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if ((BMSDataClass.WarnStruct.IsRW())) {
                    tv_rw_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_rw_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if ((BMSDataClass.WarnStruct.IsHC())) {
                    tv_hc_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_hc_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }
                if ((BMSDataClass.WarnStruct.IsVol())) {
                    tv_vol_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_vol_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }
                if ((BMSDataClass.WarnStruct.IsTmp())) {
                    tv_tmp_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_tmp_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }
                if ((BMSDataClass.WarnStruct.IsCur())) {
                    tv_cur_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_cur_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }

                if (BMSDataClass.WarnStruct.IsDeviceLocked()) {
                    tv_lock_flag.setCompoundDrawables(null, null, drawableRed, null);
                } else {
                    tv_lock_flag.setCompoundDrawables(null, null, drawableGreen, null);
                }



                // The PC label always receives the off icon, whatever the device data.
                Drawable drawableClose = getResources().getDrawable(R.drawable.icon_switch_off_modify);
                drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());

                Drawable drawableOpen = getResources().getDrawable(R.drawable.icon_switch_on_modify);
                drawableOpen.setBounds(0, 0, drawableOpen.getMinimumWidth(), drawableOpen.getMinimumHeight());
                tv_pc_flag.setCompoundDrawables(null, null, drawableClose, null);
            }
        }


        /**
         * On disconnect every flag label turns red and the PC label gets the off icon. As in
         * updateMoreInfo, nothing happens unless the popup is showing.
         */
        public void resetMoreInfo() {

            if (isShow()) {
                Drawable drawableRed = getResources().getDrawable(R.mipmap.bat_status_red);
                drawableRed.setBounds(0, 0, drawableRed.getMinimumWidth(), drawableRed.getMinimumHeight());
                tv_uv_kill_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_mos_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_full_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_empty_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_hc_ot.setCompoundDrawables(null, null, drawableRed, null);
                tv_hc_ut.setCompoundDrawables(null, null, drawableRed, null);
                tv_rw_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_hc_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_vol_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_tmp_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_cur_flag.setCompoundDrawables(null, null, drawableRed, null);
                tv_lock_flag.setCompoundDrawables(null, null, drawableRed, null);
                Drawable drawableClose = getResources().getDrawable(R.drawable.icon_switch_off_modify);
                drawableClose.setBounds(0, 0, drawableClose.getMinimumWidth(), drawableClose.getMinimumHeight());
                tv_pc_flag.setCompoundDrawables(null, null, drawableClose, null);
            }
        }

        /**
         * Depends on onCreate having run, because mTitle is only assigned there.
         */
        public void setTitle(String title) {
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
     * Handlers below share one gate: with no Bluetooth connection they show the ble_alarm toast;
     * when the lock type is 1 they show locked_alarm; otherwise they open their popup, which
     * closes on an outside touch but not on back. The empty callbacks only satisfy XPopupCallback.
     */
    @OnClick({R.id.iv_cur})
    public void onivcurClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            CurrentCalPopup currentCalPopup = new CurrentCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(currentCalPopup).show();
        }
    }

    /**
     * Tapping the current readout opens the same current calibration popup as the icon, under the
     * same connection and lock checks.
     */
    @OnClick({R.id.tv_cur})
    public void onTvcurClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            CurrentCalPopup currentCalPopup = new CurrentCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(currentCalPopup).show();
        }
    }

    /**
     * Opens the SOC calibration popup; the charge ring below opens the same popup.
     */
    @OnClick({R.id.tv_soc_set})
    public void onsoc_setClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            SocCalPopup socCalPopup = new SocCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(socCalPopup).show();
        }
    }

    /**
     * Same SOC calibration popup and checks as tv_soc_set.
     */
    @OnClick({R.id.chargingprogress})
    public void onsoc_setchargingprogressClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            SocCalPopup socCalPopup = new SocCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(socCalPopup).show();
        }
    }

    /**
     * Opens the voltage calibration popup under the usual connection and lock checks.
     */
    @OnClick({R.id.iv_calv})
    public void onivcalvClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            VolCalPopup volCalPopup = new VolCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(volCalPopup).show();
        }
    }

    /**
     * Same voltage calibration popup as the icon above.
     */
    @OnClick({R.id.tv_calv})
    public void onTvcalvClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            VolCalPopup volCalPopup = new VolCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(volCalPopup).show();
        }
    }

    /**
     * Stores Volflag 2 in the default shared preferences before any check, so the value is written
     * even when the popup is not opened. There is no lock check here, and this popup does not
     * close on an outside touch.
     */
    @OnClick({R.id.tvCDHL})
    public void onTvcalvClicked2() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        editor.putInt("Volflag",2);
        editor.apply();
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else {
            VolCalPopup volCalPopup = new VolCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(volCalPopup).show();
        }
    }

    /**
     * Same as the charge-switch handler but stores Volflag 3; apply writes the preference
     * asynchronously.
     */
    @OnClick({R.id.tvFDHL})
    public void onTvcalvClicked3() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        editor.putInt("Volflag",3);
        editor.apply();
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else {
            VolCalPopup volCalPopup = new VolCalPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(volCalPopup).show();
        }
    }

    /**
     * Opens the capacity popup under the usual connection and lock checks.
     */
    @OnClick({R.id.tv_bat_cap})
    public void onTvbatcapClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            PreBatCapPopup preBatteyCapPopup = new PreBatCapPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(preBatteyCapPopup).show();
        }
    }

    /**
     * A second view that opens the same capacity popup.
     */
    @OnClick({R.id.lytBayyery3})
    public void onlytBayyery3Clicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            PreBatCapPopup preBatteyCapPopup = new PreBatCapPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(preBatteyCapPopup).show();
        }
    }

    /**
     * For product type 3, the tap is ignored before any check, matching the computed value
     * refreshUI shows there. Other types open setCurCapPopup under the usual checks.
     */
    @OnClick({R.id.tv_residue_cap})
    public void onresidue_capClicked() {
        if(InfoActivity_YY.Get_product_Type()==3){
            return;
        }
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
        } else if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
        } else {
            setCurCapPopup setCurCapPopup = new setCurCapPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(false).dismissOnBackPressed(false).dismissOnTouchOutside(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }


                    }).asCustom(setCurCapPopup).show();
        }
    }

    /**
     * Bound to the tv_hwql view. It writes a two-byte zero payload to register 1023 after the
     * connection and lock checks, which here return early instead of using else branches.
     */
    @OnClick({R.id.tv_hwql})
    void tv_sjql() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // cmd is encoded only when mMbsProto is 1; for any other protocol it stays null and is
        // still passed to writeParam.
        byte[] cmd = null;
        byte[] data = new byte[2];
        data[0] = 0;
        data[1] = 0;
        if (1 == BMSDataClass.mMbsProto) {
            cmd = BMSDataClass.CodingSetDataMsg((short) 1023, data);
        }
        // Like every write in this fragment, paramIndex is set to 10000 plus the register number
        // just before the write and reset to 0 right after. The 400 ms sleep blocks the click
        // thread before the write.
        BleDataUtils.paramIndex = 11023;
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BleDataUtils.writeParam(cmd);
        BleDataUtils.paramIndex = 0;
    }

    @OnClick({R.id.tv_dlql})
    void tv_dlql() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.locked_alarm), Toast.LENGTH_SHORT).show();
            return;
        }

        // The value sent is the shunt offset minus the current times 1000, rounded to the nearest
        // integer. For example, current "1.250" and offset "30" give 30 - 1250 = -1220. Both
        // strings must parse as numbers.
        String cursc = BMSDataClass.VolTmpDataStruct.GetCurrent();
        String cursc2 = BMSDataClass.VolTmpDataStruct.GetShuntOffset();
        Double cur1 = Double.parseDouble(cursc);
        double cur2 = Double.parseDouble(cursc2);
        Double onlycur = cur1 * 1000;
        int onlycurb = (int) Math.round(cur2 - onlycur);
        // The value is packed little-endian into 16 bits, so -1220 (0xFB3C) becomes 0x3C then
        // 0xFB. Bits above 16 are dropped.
        byte[] data = new byte[2];
        data[0] = (byte) (onlycurb & 0xFF);
        data[1] = (byte) ((onlycurb >> 8) & 0xFF);
        if (1 == BMSDataClass.mMbsProto) {
            // Unlike the tv_hwql handler, encoding, index setting and writing all happen only
            // under protocol 1; otherwise the tap does nothing after the checks.
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 131, data);
            BleDataUtils.paramIndex = 10131;
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BleDataUtils.writeParam(cmd);
            BleDataUtils.paramIndex = 0;
        }
    }


    /*
      设置 加锁/解锁
     */
    @OnClick({R.id.lytLock})
    void bt_lock_en() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Toggles the current state: lock type 1 sends 0 and any other value sends 1, both as a
        // little-endian 16-bit value to register 1051. Only the connection is checked, because
        // this handler is how the lock is removed.
        byte[] data = new byte[2];
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            data[0] = 0;
            data[1] = 0;
        } else {
            data[0] = 1;
            data[1] = 0;
        }
        if (1 == BMSDataClass.mMbsProto) {
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 1051, data);
            BleDataUtils.paramIndex = 11051;
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BleDataUtils.writeParam(cmd);
            BleDataUtils.paramIndex = 0;
        }
    }

    @OnClick({R.id.lytBeep})
    void Buzzer_Setting() {
        // buzzer_setting starts at -1, which stands for "no value can be sent".
        byte[] data = new byte[2];
        /*状态变量*/
        int buzzer_setting = -1;
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        // Buzzer on (type 1) targets 0 under protocol 1 and stays -1 otherwise, which gives the
        // protocol warning toast below. Buzzer off always targets 1, but the write block below
        // still runs only under protocol 1, so under other protocols that tap sends nothing and
        // shows no toast.
        if (BMSDataClass.VersionDataStruct.GetBuzzerType() == 1) {
            if (1 == BMSDataClass.mMbsProto) {
                buzzer_setting = 0;
            } else {
                buzzer_setting = -1;
            }
        } else {
            buzzer_setting = 1;
        }

        if (-1 == buzzer_setting) {
            Toast.makeText(getContext(), getResources().getString(R.string.sendWarningAboutProtocol), Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == BMSDataClass.mMbsProto) {
            data[0] = (byte) buzzer_setting;
            data[1] = 0;
            byte[] cmd = BMSDataClass.CodingSetDataMsgB((short) 1005, data);
            // Turning the buzzer off goes through a confirmation dialog with paramIndex already
            // set, while turning it on writes immediately with the usual sleep and reset.
            if (1 == BMSDataClass.VersionDataStruct.GetBuzzerType()) {
                BleDataUtils.paramIndex = 11005;
                show_set_beep_log(cmd);
            } else {
                BleDataUtils.paramIndex = 11005;
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BleDataUtils.writeParam(cmd);
                BleDataUtils.paramIndex = 0;
            }
        }
    }

    /**
     * Asks for confirmation before the buzzer-off write. The caller has already set paramIndex to
     * 11005, so both buttons must clear it: cancel resets it to 0 directly, and confirm sets it
     * again around the write.
     */
    private void show_set_beep_log(final byte[] cmd) {
        SweetAlertDialog sweetAlertDialog1 = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.dialogbeep))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // On confirm, the 400 ms pause runs before the write, and an empty command
                        // array skips the write; the dialog is closed either way.
                        try {
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!ObjectUtils.isEmpty(cmd)) {
                            BleDataUtils.paramIndex = 11005;
                            BleDataUtils.writeParam(cmd);
                            BleDataUtils.paramIndex = 0;
                        }
                        sweetAlertDialog.cancel();
                    }
                });
        sweetAlertDialog1.show();
    }


    /**
     * Shows a locked_tip toast when locked; otherwise pauses 400 ms and asks for confirmation. The
     * dialog and toasts use the context returned by Bmob.getApplicationContext instead of the
     * fragment's context.
     */
    private void showDialog_cleardata(final byte[] cmd) {
        if (BMSDataClass.VersionDataStruct.GetSettingLockedType() == 1) {
            Toast.makeText(Bmob.getApplicationContext(), getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {

            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SweetAlertDialog sweetAlertDialog1 = new SweetAlertDialog(Bmob.getApplicationContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialogcleardata))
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
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // Writes with BleDataUtils.SET_PARA_OFFSET as paramIndex, resets
                                // it to 0 and shows the success toast only when the command array
                                // is non-empty; the dialog closes in both cases.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(Bmob.getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sweetAlertDialog.cancel();
                        }
                    });
            sweetAlertDialog1.show();

        }
    }


}
