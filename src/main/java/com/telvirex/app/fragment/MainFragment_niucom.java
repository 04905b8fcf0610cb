/*
 * Shows live battery-management data received over Bluetooth LE on one fragment screen, and opens
 * confirmation dialogs and popups from several labels. EventBus MessageEvents drive it. A
 * "ble_connect" event with value "1" or "0" marks the link up or down, and a "0x11" event runs
 * setchargingprogress and refreshUI, which read the static BMSDataClass structures and push them
 * into views bound by ButterKnife. resetUI puts every section back to placeholder text and neutral
 * icons, both in initView and after a known connection is lost. Up to 25 cells are drawn by
 * mapping each index to its own group of views, while fields shared across one refresh pass track
 * the highest and lowest non-zero voltage. Setting writes go through BleDataUtils.writeParam only
 * after a confirmation dialog, with BleDataUtils.paramIndex changed around the write.
 */
package com.telvirex.app.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.popup.BtNamePopup;
import com.telvirex.app.popup.ChargingProgess;
import com.telvirex.app.popup.CurrentCalPopup;
import com.telvirex.app.popup.PackcsPopup;
import com.telvirex.app.popup.PreBatCapPopup;
import com.telvirex.app.popup.ZgyPopup;
import com.telvirex.app.popup.ZqyPopup;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment_niucom extends BaseFragment {

    @BindView(R.id.chargingprogress)
    ChargingProgess mChargingProgess;
    @BindView(R.id.tv_circuit)
    TextView tv_circuit;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.sb_vol)
    SeekBar sb_vol;
    @BindView(R.id.sb_cur)
    SeekBar sb_cur;
    @BindView(R.id.tv_bt_name)
    TextView tvBtName;
    @BindView(R.id.tv_battery_type)
    TextView tvBattreyType;
    @BindView(R.id.tv_vol)
    TextView tv_vol;
    @BindView(R.id.tv_cur)
    TextView tv_cur;
    @BindView(R.id.tv_battery_status)
    TextView tv_battery_status;
    @BindView(R.id.tv_bat_cap)
    TextView tv_bat_cap;
    @BindView(R.id.tv_bat_type)
    TextView tv_bat_type;
    @BindView(R.id.tv_charge_remain_time)
    TextView tv_charge_remain_time;
    @BindView(R.id.tv_charge_state)
    TextView tv_charge_state;
    @BindView(R.id.tv_mos_temp)
    TextView tv_mos_temp;
    @BindView(R.id.tv_t1_temp)
    TextView tv_t1_temp;
    @BindView(R.id.tv_t2_temp)
    TextView tv_t2_temp;
    @BindView(R.id.tv_restart_times)
    TextView tvRestartTimes;
    @BindView(R.id.tv_balance_temp)
    TextView tv_balance_temp;
    @BindView(R.id.tv_battery_name)
    TextView tvName;
    @BindView(R.id.tv_battery_info)
    TextView tvInfo;

    /**
     * Highest and lowest cell voltage and temperature, filled by setMaxMin and put back to dashed
     * placeholders by resetMaxMin.
     */
    @BindView(R.id.tx_min_vol_value)
    TextView tx_min_vol_value;
    @BindView(R.id.tx_max_vol_value)
    TextView tx_max_vol_value;
    @BindView(R.id.tx_min_temp_value)
    TextView tx_min_temp_value;
    @BindView(R.id.tx_max_temp_value)
    TextView tx_max_temp_value;
    /**
     * tvCDHL and tvFDHL carry a switch icon on their right, chosen in setCharge from
     * IsChrgContactOff and IsDisChrgContactOff.
     */
    @BindView(R.id.tvCDHL)
    TextView tvCDHL;
    @BindView(R.id.tvFDHL)
    TextView tvFDHL;
    @BindView(R.id.tv_vol_diff)
    TextView tv_vol_diff;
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
    /**
     * Text taken from GetOverSumVolEnterValue and GetUnderSumVolEnterValue in refreshUI, with
     * "00.0V" as the reset placeholder.
     */
    @BindView(R.id.tv_zgy_value)
    TextView tvZgyValue;
    @BindView(R.id.tv_zqy_value)
    TextView tvZqyValue;
    @BindView(R.id.tv_packcs)
    TextView tvPackcs;
    @BindView(R.id.tvBatteryPower)
    TextView tvBatteryPower;
    @BindView(R.id.tvBatteryStatusResult3)
    TextView tvBatteryStatusResult3;
    @BindView(R.id.tvBatteryStatusResult8)
    TextView tvBatteryStatusResult8;
    @BindView(R.id.tx_accumulated_electricity)
    TextView tx_accumulated_electricity;
    /**
     * The five groups of 25 views that start here form one cell column per index 1 to 25.
     * setBatteryIndexVol and resetBatteryDetail pick the ivBan, tvVol, ivBat, tvBat and lytBat
     * view with the same number through a switch, so the groups must stay the same length and each
     * column needs a case in both switches. ivBan is a marker shown only when
     * GetCellBalanceBoolVal is true for that cell.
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
     * Voltage text under each cell. setBatteryDetail writes it from GetVolValue at the index minus
     * one, and setBatteryIndexVol hides it for indexes beyond the cell count.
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
     * Fill bar inside each cell frame. setBatteryIndexVol sets its height from the cell voltage,
     * and setBatteryDetail recolours it for the highest and lowest cell.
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
     * Label inside each cell: grey for a zero reading and green otherwise.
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
     * Cell frame whose background drawable is grey, green, red or yellow, depending on the reading
     * and on whether the cell is the highest or lowest.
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

    @BindView(R.id.my_li_tv)
    TextView myLiTv;

    /**
     * Views of the highest and lowest non-zero cell found in the current setBatteryDetail pass.
     * lytMax, lytMin, ivMax and ivMin are cleared at the start of that pass and read after its
     * loop to recolour those two cells.
     */
    RelativeLayout lytMax, lytMin;
    TextView tvMax, tvMin;
    ImageView ivMax, ivMin;
    /**
     * Running highest and lowest non-zero cell voltage for one pass. 0 stands for "no value yet",
     * so a reading of exactly 0 never enters the comparison.
     */
    double valueMax;
    double valueMin;
    /**
     * Sum of the non-zero cell voltages added up in setBatteryIndexVol; it is set back to 0 at the
     * start of each setBatteryDetail pass.
     */
    double volAll;

    /**
     * True from a "ble_connect" event with value "1" until the next "0" event. It lets
     * onMessageEvent tell a connection attempt apart from a lost connection.
     */
    private boolean connectedfalg;
    /**
     * The more-info popup while it exists: set in showDialog and cleared in its onDismiss
     * callback. setMoreInfo and resetMoreInfo do nothing while it is null.
     */
    private MoreInfoPopup moreInfoPopup;

    public MainFragment_niucom() {
    }

    /**
     * Maps the state of charge from GetSocDoubleValue to a ten-percent step of the charging ring
     * by dividing by 10 and truncating: 87.5 gives 8 and progress 80, while 100 gives 10 and
     * progress 95. Because the cast truncates toward zero, readings from -9.9 to 9.9 all land on
     * case 0. A quotient outside 0 to 10, such as from 110 or -15, matches no case and leaves the
     * ring as it was.
     */
    public void setchargingprogress() {
        int i = (int) (BMSDataClass.VolTmpDataStruct.GetSocDoubleValue() / 10);
        switch (i) {
            case 10:// 100%
                mChargingProgess.setProgress(95);
                break;
            case 9:// 90% 显示90%扇区
                mChargingProgess.setProgress(90);
                break;
            case 8:// 80% 显示80%扇区
                mChargingProgess.setProgress(80);
                break;
            case 7:// 70% 显示70%扇区
                mChargingProgess.setProgress(70);
                break;
            case 6:// 60% 显示60%扇区
                mChargingProgess.setProgress(60);
                break;
            case 5:// 50% 显示50%扇区
                mChargingProgess.setProgress(50);
                break;
            case 4:// 40% 显示40%扇区
                mChargingProgess.setProgress(40);
                break;
            case 3:// 30%
                mChargingProgess.setProgress(30);
                break;
            case 2:// 20%
                mChargingProgess.setProgress(20);
                break;
            case 1:// 10%
                mChargingProgess.setProgress(10);
                break;
            case 0:// 0%
                mChargingProgess.setProgress(0);
                break;
        }
    }

    /**
     * Empties the ring; onMessageEvent calls it when a known connection drops.
     */
    public void Resetchargingprogress() {
        mChargingProgess.setProgress(0);
    }

    //新建popup类，显示更多信息界面
    class MoreInfoPopup extends CenterPopupView {

        /**
         * Flag rows of the popup, looked up in onCreate and null before it has run. The update and
         * reset methods below touch them only while isShow() is true.
         */
        private TextView tv_uv_kill_flag;
        private TextView tv_mos_flag;
        private TextView tv_full_flag;
        private TextView tv_empty_flag;
        private TextView tv_hc_ot;
        private TextView tv_hc_ut;
        private TextView tv_rw_flag;
        private TextView tv_hc_flag;
        private TextView tv_vol_flag;
        private TextView tv_tmp_flag;
        private TextView tv_cur_flag;
        private TextView tv_lock_flag;
        private TextView tv_pc_flag;

        private TextView mTitle;

        public MoreInfoPopup(Context context) {
            super(context);
        }

        /**
         * Runs when XPopup inflates popup_more_info. It wires the close icon to dismiss and caches
         * the title and flag rows, so every other member that uses those fields depends on it
         * having run first.
         */
        @Override
        protected void onCreate() {
            super.onCreate();

            // showDialog turns off closing by back press and by outside taps, so this icon is how
            // the popup is closed in this class. Closing it fires the onDismiss callback, which
            // clears moreInfoPopup.
            findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            mTitle = findViewById(R.id.scan_title);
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
         * 更多信息更新函数
         */
        public void updateMoreInfo() {
            // Guarded by isShow(), so calls from refreshUI while the popup is off screen do
            // nothing. Each row gets the red status drawable when its WarnStruct flag is set and
            // the green one when the flag is clear.
            if (isShow()) {
                // setCompoundDrawables uses a drawable's bounds as they are, unlike
                // setCompoundDrawablesWithIntrinsicBounds, so each drawable gets bounds equal to
                // its minimum size before use. One instance of each colour is shared by all rows
                // in this call.
                Drawable drawable_open = getResources().getDrawable(R.mipmap.bat_status_red);
                /// 这一步必须要做,否则不会显示.
                drawable_open.setBounds(0, 0, drawable_open.getMinimumWidth(), drawable_open.getMinimumHeight());
                Drawable drawable_close = getResources().getDrawable(R.mipmap.bat_status_green);
                /// 这一步必须要做,否则不会显示.
                drawable_close.setBounds(0, 0, drawable_close.getMinimumWidth(), drawable_close.getMinimumHeight());
                if (!BMSDataClass.WarnStruct.IsUVKill()) {
                    tv_uv_kill_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_uv_kill_flag.setCompoundDrawables(null, null, drawable_open, null);
                }

                if (!BMSDataClass.WarnStruct.IsotMOSAlarm()) {
                    tv_mos_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_mos_flag.setCompoundDrawables(null, null, drawable_open, null);
                }

                if (!BMSDataClass.WarnStruct.IsFull()) {
                    tv_full_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_full_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.IsEmpty()) {
                    tv_empty_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_empty_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.isHwOv()) {
                    tv_hc_ot.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_hc_ot.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.isHwUv()) {
                    tv_hc_ut.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_hc_ut.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.IsRW()) {
                    tv_rw_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_rw_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.IsHC()) {
                    tv_hc_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_hc_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.IsVol()) {
                    tv_vol_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_vol_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.IsTmp()) {
                    tv_tmp_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_tmp_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                if (!BMSDataClass.WarnStruct.IsCur()) {
                    tv_cur_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_cur_flag.setCompoundDrawables(null, null, drawable_open, null);
                }
                // The device-lock row appears in the popup, but IsDeviceLocked is not part of
                // checkMoreState, so a locked device alone leaves the more label's icon normal.
                if (!BMSDataClass.WarnStruct.IsDeviceLocked()) {
                    tv_lock_flag.setCompoundDrawables(null, null, drawable_close, null);
                } else {
                    tv_lock_flag.setCompoundDrawables(null, null, drawable_open, null);
                }

                Drawable drawable_open_modify = getResources().getDrawable(R.drawable.icon_switch_off_modify);
                /// 这一步必须要做,否则不会显示.
                drawable_open_modify.setBounds(0, 0, drawable_open_modify.getMinimumWidth(), drawable_open_modify.getMinimumHeight());

                Drawable drawable_close_modify = getResources().getDrawable(R.drawable.icon_switch_on_modify);
                drawable_close_modify.setBounds(0, 0, drawable_close_modify.getMinimumWidth(), drawable_close_modify.getMinimumHeight());
                // The tv_pc_flag row gets the icon_switch_off_modify drawable whatever the flags
                // are, both here and in resetMoreInfo.
                tv_pc_flag.setCompoundDrawables(null, null, drawable_open_modify, null);
            }
        }

        /**
         * Puts every flag row on the red drawable and the tv_pc_flag row on its switch icon, again
         * only while the popup is on screen. It is reached from resetUI through the fragment's own
         * resetMoreInfo.
         */
        public void resetMoreInfo() {
            if (isShow()) {
                Drawable drawable = getResources().getDrawable(R.mipmap.bat_status_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                tv_uv_kill_flag.setCompoundDrawables(null, null, drawable, null);

                tv_mos_flag.setCompoundDrawables(null, null, drawable, null);

                tv_full_flag.setCompoundDrawables(null, null, drawable, null);

                tv_empty_flag.setCompoundDrawables(null, null, drawable, null);

                tv_hc_ot.setCompoundDrawables(null, null, drawable, null);

                tv_hc_ut.setCompoundDrawables(null, null, drawable, null);

                tv_rw_flag.setCompoundDrawables(null, null, drawable, null);

                tv_hc_flag.setCompoundDrawables(null, null, drawable, null);

                tv_vol_flag.setCompoundDrawables(null, null, drawable, null);

                tv_tmp_flag.setCompoundDrawables(null, null, drawable, null);

                tv_cur_flag.setCompoundDrawables(null, null, drawable, null);

                tv_lock_flag.setCompoundDrawables(null, null, drawable, null);

                Drawable drawable_open_modify = getResources().getDrawable(R.drawable.icon_switch_off_modify);
                /// 这一步必须要做,否则不会显示.
                drawable_open_modify.setBounds(0, 0, drawable_open_modify.getMinimumWidth(), drawable_open_modify.getMinimumHeight());
                tv_pc_flag.setCompoundDrawables(null, null, drawable_open_modify, null);
            }
        }

        /**
         * Writes to the title view cached in onCreate, so it must be called after onCreate; an
         * earlier call finds mTitle null.
         */
        public void setTitle(String title) {
            mTitle.setText(title);
        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        /**
         * Layout that XPopup inflates into the centre container; the ids looked up in onCreate
         * come from it.
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_more_info;
        }
    }

    /**
     * Layout id supplied to BaseFragment for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_niucom;
    }

    /**
     * Starts from the placeholder state before any data event arrives, then makes the more label
     * open the flag popup. resetUI touches the bound views, so binding must be finished by the
     * time this runs.
     */
    @Override
    public void initView() {
        resetUI();
        tv_more.setOnClickListener(v -> {
            showDialog();
        });
    }

    /**
     * Registers for EventBus events on every resume. The isRegistered guard matters because
     * EventBus throws when the same subscriber is registered twice.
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

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view updates below run on the
     * thread Android requires. Keys other than the two handled here fall to default and are
     * ignored, as are "ble_connect" values other than "1" and "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getKey()) {
            case "ble_connect":
                // Marks the link as up, shows the success toast, then sets BleDataUtils.paramIndex
                // to 70001 before calling BleDataUtils.init().
                if (StringUtils.equals("1", event.getValue())) {
                    connectedfalg = true;
                    Toast.makeText(getContext(), getString(R.string.connect_success), Toast.LENGTH_LONG).show();
                    BleDataUtils.paramIndex = 70001;
                    BleDataUtils.init();
                } else if (StringUtils.equals("0", event.getValue())) {
                    // A "0" before any success means the app is still trying. A "0" after a
                    // success means the link was lost: the flag is cleared, and the ring and every
                    // view go back to placeholders. Any later "0" shows the trying toast again,
                    // because the flag is already false.
                    if (connectedfalg == false) {
                        Toast.makeText(getContext(), getString(R.string.Attempt_connection), Toast.LENGTH_LONG).show();//连接中
                    } else {
                        Toast.makeText(getContext(), getString(R.string.connect_fail), Toast.LENGTH_LONG).show();//连接失败
                        connectedfalg = false;
                        Resetchargingprogress();
                        resetUI();
                    }
                }
                break;
            // The event value is not read here. The handler reads the current BMSDataClass state,
            // sets the ring first and then redraws every section.
            case "0x11":
                setchargingprogress();
                refreshUI();
                break;
            default:

                break;
        }

    }

    /**
     * Rebuilds the whole screen from the static BMSDataClass structures on each "0x11" event. Each
     * set method reads its own values, so the sections do not depend on one another. setStatus
     * also recolours the more label, and setMoreInfo reaches the popup only if one exists.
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
        //最大容量
        tvBatteryStatusResult3.setText(BMSDataClass.VolTmpDataStruct.GetFactCap() + "AH");
        //功率
        tvBatteryPower.setText(BMSDataClass.GetReturn.GetPowerValue() + "W");
        //运行时间
        tvBatteryStatusResult8.setText(BMSDataClass.VolTmpDataStruct.GetSysRunTim());
        //积累电量
        tx_accumulated_electricity.setText(BMSDataClass.GetReturn.GetAccumulatedElectricity() + "A");
        //总过压
        tvZgyValue.setText(BMSDataClass.WarnStruct.GetOverSumVolEnterValue());
        //总欠压
        tvZqyValue.setText(BMSDataClass.WarnStruct.GetUnderSumVolEnterValue());
        //串数
        tvPackcs.setText(BMSDataClass.VolTmpDataStruct.GetCellNum());
        //蓝牙名称
        tvBtName.setText(BMSDataClass.VersionDataStruct.GetBleName());
        //电池型号
        tvBattreyType.setText(BMSDataClass.VersionDataStruct.GetBatteryType());
        //重启次数
        tvRestartTimes.setText(BMSDataClass.VolTmpDataStruct.GetMCU_ResetCount());
        //电池名称
        tvName.setText(BMSDataClass.VersionDataStruct.GetDevSn());
        // Shows GetVerBuildTime in tvInfo; resetUI puts "../../.." there instead.
        tvInfo.setText(BMSDataClass.VersionDataStruct.GetVerBuildTime());
    }

    /**
     * Returns each section to placeholder text and neutral icons, writing into the same views that
     * refreshUI fills. It runs in initView and after a lost connection.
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
        // These placeholder strings are display only; nothing in this class reads view text back.
        tvZgyValue.setText("00.0V");
        tvZqyValue.setText("00.0V");
        tvPackcs.setText("00");
        tvBtName.setText("----");
        tvBattreyType.setText("--");
        tvRestartTimes.setText("--");
        tvName.setText("--");
        tvInfo.setText("../../..");
    }

    /**
     * Asks for confirmation before writing a setting command. When GetSettingLockedType is 1 and
     * mMbsProto is 1, it shows the locked toast and opens no dialog; any other combination goes
     * straight to the dialog.
     */
    private void showConfirmDialog(final byte[] cmd) {
        // byteValue() narrows the returned number to a byte before the comparison with 1.
        int locked = BMSDataClass.VersionDataStruct.GetSettingLockedType().byteValue();
        if (locked == 1 && 1 == BMSDataClass.mMbsProto) {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.locked_tip), Toast.LENGTH_SHORT).show();
        } else {
            // Delay 400 milliseconds before showing the dialog
            try {
                // Thread.sleep blocks the calling thread for 400 ms before the dialog is built;
                // from a click handler that is the main thread, which handles no input or drawing
                // during the wait. An interrupt ends the wait early, and only the stack trace is
                // printed.
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getResources().getString(R.string.dialog1))
                    .setContentText(getResources().getString(R.string.dialog2))
                    .setCancelText(getResources().getString(R.string.dialog3))
                    .setConfirmText(getResources().getString(R.string.dialog4))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Cancel closes the dialog and sets BleDataUtils.paramIndex to 0, so a
                            // value a caller set before opening the dialog does not outlive it.
                            sweetAlertDialog.cancel();
                            BleDataUtils.paramIndex = 0;
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // ObjectUtils.isEmpty treats a null or zero-length array as empty.
                            // Such a cmd skips the write and the success toast but still closes
                            // the dialog.
                            if (!ObjectUtils.isEmpty(cmd)) {
                                // paramIndex holds SET_PARA_OFFSET for the duration of writeParam
                                // and is 0 afterwards. The success toast is shown as soon as
                                // writeParam returns.
                                BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                                BleDataUtils.writeParam(cmd);
                                BleDataUtils.paramIndex = 0;
                                Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                            }
                            sDialog.cancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Fills the status block with charge-state text, state-of-charge text and remaining time.
     * Remaining minutes are split into hours and minutes: 135 gives hour 2 and mins 15, shown as
     * "2", the hour string, "15" and the minute string. 45 gives only "45" and the minute string,
     * and 0 or a negative value shows the R.string.time text.
     */
    public void setBatteryStatus(){
        // Only tv_charge_state is null-checked. It is made visible here because resetBatteryStatus
        // hides it with GONE.
        if (tv_charge_state != null){
            tv_charge_state.setVisibility(View.VISIBLE);
            //充放电状态
            tv_charge_state.setText(BMSDataClass.GetReturn.GetCurtStateStr(getContext()));
        }
        //剩余容量
        tv_battery_status.setText(BMSDataClass.VolTmpDataStruct.GetSocValue());

        int remainingTime = BMSDataClass.GetReturn.GetRemainingRunMinsInt();
        if (remainingTime > 0) {
            tv_charge_remain_time.setVisibility(View.VISIBLE);
            //剩余时间
            int hour = remainingTime / 60;
            int mins = remainingTime % 60;
            if (hour > 0) {
                tv_charge_remain_time.setText(hour + getResources().getString(R.string.battery_chage_hour) + mins + getResources().getString(R.string.battery_chage_min));
            } else {
                tv_charge_remain_time.setText(mins + getResources().getString(R.string.battery_chage_min));
            }
        } else {
            tv_charge_remain_time.setText(getResources().getString(R.string.time));
        }
    }
    /**
     * Hides the charge-state text, empties the charge text and restores the time placeholder.
     */
    public void resetBatteryStatus(){
        tv_charge_state.setVisibility(View.GONE);
        tv_battery_status.setText("");
        tv_charge_remain_time.setText(getResources().getString(R.string.time));
    }

    /**
     * Colours the voltage and current text by GetCurtStateInt: 1 gives green, 2 gives red and
     * anything else gives black. It then shows system voltage and current on the two texts and the
     * two seek bars.
     */
    private void setVol() {
        int st = BMSDataClass.GetReturn.GetCurtStateInt();
        switch (st) {
            case 1://充电中
                tv_vol.setTextColor(getResources().getColor(R.color.green_FF58D17A));
                tv_cur.setTextColor(getResources().getColor(R.color.green_FF58D17A));
                break;
            case 2://放电中
                tv_vol.setTextColor(getResources().getColor(R.color.red_FFEE2040));
                tv_cur.setTextColor(getResources().getColor(R.color.red_FFEE2040));
                break;
            default:
                tv_vol.setTextColor(getResources().getColor(R.color.black));
                tv_cur.setTextColor(getResources().getColor(R.color.black));
                break;
        }
        String volStr = BMSDataClass.VolTmpDataStruct.GetSysVol();
        tv_vol.setText(volStr);
        // The bars are made disabled, unfocusable and unclickable on every call, so they act only
        // as gauges. Their progress is the voltage truncated to an int, so 52.8 gives 52, and
        // SeekBar clamps it to its own range.
        sb_vol.setClickable(false);
        sb_vol.setEnabled(false);
        sb_vol.setSelected(false);
        sb_vol.setFocusable(false);
        sb_vol.setProgress((int) BMSDataClass.VolTmpDataStruct.GetSysDoubleVol());

        // GetCurrent is parsed as a double, so text that is not a number makes parseDouble throw
        // NumberFormatException, which nothing here catches. The sign is dropped for display:
        // -12.5 shows as 12.5 and the bar gets 12, so charging and discharging differ only in the
        // text colour set above.
        double abs_current = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetCurrent());
        abs_current = (abs_current <=0) ? Math.abs(abs_current) : abs_current;
        String curStr = String.valueOf(abs_current);

        tv_cur.setText(curStr);
        sb_cur.setClickable(false);
        sb_cur.setEnabled(false);
        sb_cur.setSelected(false);
        sb_cur.setFocusable(false);
        sb_cur.setProgress(Math.abs(((int) abs_current)));
    }

    /**
     * Shows dashes for both values and puts both bars at 0; 000 is an octal literal equal to 0.
     */
    public void resetVol() {
        tv_vol.setText("--.-");
        sb_vol.setClickable(false);
        sb_vol.setEnabled(false);
        sb_vol.setSelected(false);
        sb_vol.setFocusable(false);
        sb_vol.setProgress(000);

        tv_cur.setText("--.-");
        sb_cur.setClickable(false);
        sb_cur.setEnabled(false);
        sb_cur.setSelected(false);
        sb_cur.setFocusable(false);
        sb_cur.setProgress(000);
    }

    /**
     * Fills the capacity text with GetRateCap through the battery_cap format string. The type text
     * is GetBatteryType, then "/", then GetCellNum formatted through battery_type.
     */
    public void setCap(){
        String cap = getString(R.string.battery_cap, BMSDataClass.VolTmpDataStruct.GetRateCap());
        tv_bat_cap.setText(cap);
        tv_bat_type.setText(BMSDataClass.VersionDataStruct.GetBatteryType() + "/" + getString(R.string.battery_type, BMSDataClass.VolTmpDataStruct.GetCellNum()));
    }
    public void resetCap(){
        tv_bat_cap.setText(getString(R.string.battery_cap, "--"));
        tv_bat_type.setText("--/" + getString(R.string.battery_type, "--"));
    }

    /**
     * Sets the switch icon on the right of each label: icon_switch_off when the matching
     * WarnStruct contact-off flag is true, icon_switch_on otherwise. drawable_open holds
     * icon_switch_off and drawable_close holds icon_switch_on.
     */
    public void setCharge(){
        Drawable drawable_open = getResources().getDrawable(R.drawable.icon_switch_off);
        /// 这一步必须要做,否则不会显示.
        drawable_open.setBounds(0, 0, drawable_open.getMinimumWidth(), drawable_open.getMinimumHeight());
        Drawable drawable_close = getResources().getDrawable(R.drawable.icon_switch_on);
        /// 这一步必须要做,否则不会显示.
        drawable_close.setBounds(0, 0, drawable_close.getMinimumWidth(), drawable_close.getMinimumHeight());

        if (BMSDataClass.WarnStruct.IsDisChrgContactOff()) {
            tvFDHL.setCompoundDrawables(null, null, drawable_open, null);
        } else {
            tvFDHL.setCompoundDrawables(null, null, drawable_close, null);
        }

        if (BMSDataClass.WarnStruct.IsChrgContactOff()) {
            tvCDHL.setCompoundDrawables(null, null, drawable_open, null);
        } else {
            tvCDHL.setCompoundDrawables(null, null, drawable_close, null);
        }
    }
    /**
     * Both labels get icon_switch_off as the neutral state, sharing one drawable instance.
     */
    public void resetCharge(){
        Drawable drawable_open = getResources().getDrawable(R.drawable.icon_switch_off);
        /// 这一步必须要做,否则不会显示.
        drawable_open.setBounds(0, 0, drawable_open.getMinimumWidth(), drawable_open.getMinimumHeight());
        tvFDHL.setCompoundDrawables(null, null, drawable_open, null);
        tvCDHL.setCompoundDrawables(null, null, drawable_open, null);
    }

    /**
     * Shows the highest and lowest temperature and voltage, then the spread between the two
     * voltage strings in whole millivolts: 3.5 and 3.25 give 0.25 × 1000 = 250 mV. The int cast
     * truncates, and Double.parseDouble throws NumberFormatException for text that is not a
     * number.
     */
    public void setMaxMin(){
        tx_max_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxTmp() + "℃");
        tx_min_temp_value.setText(BMSDataClass.VolTmpDataStruct.GetMinTmp() + "℃");

        tx_max_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetMaxVol() + "V");

        tx_min_vol_value.setText(BMSDataClass.VolTmpDataStruct.GetMinVol() + "V");

        double vol1 = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetMaxVol());
        double vol2 = Double.parseDouble(BMSDataClass.VolTmpDataStruct.GetMinVol());
        tv_vol_diff.setText(getString(R.string.voltage_diff,
                (int) ((vol1 - vol2) * 1000) + "mV"));
    }
    /**
     * Puts dashed placeholders in the four value texts and "---mV" in the spread text.
     */
    public void resetMaxMin(){
        tx_max_vol_value.setText("--.-V");
        tx_min_vol_value.setText("--.-V");
        tx_min_temp_value.setText("--.-℃");
        tx_max_temp_value.setText("--.-℃");
        tv_vol_diff.setText(getString(R.string.voltage_diff,"---mV"));
    }

    /**
     * Each pair of branches picks an alert or a normal icon for one label and passes it as the
     * second argument of setCompoundDrawables, the top slot, despite the name drawableLeft. A
     * fresh drawable is loaded for each label. IsOTAlarm drives both tvCdGw and tvFdGw, and
     * IsUTAlarm drives both tvCdDw and tvFdDw, so each of those pairs shows the same icon.
     */
    private void setStatus() {
        if (BMSDataClass.WarnStruct.IsOTAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_gw_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvCdGw.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_gw);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvCdGw.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsUTAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dw_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvCdDw.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dw);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvCdDw.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsOTAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_gw_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvFdGw.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_gw);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvFdGw.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsUTAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dw_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvFdDw.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dw);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvFdDw.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsOVAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dcgy_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvDcgy.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dcgy);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvDcgy.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsUVAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dcqy_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvDcqy.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_dcqy);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvDcqy.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsSumUVAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_zqy_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvZqy.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_zqy);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvZqy.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsSumOVAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_zgy_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvZgy.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_zgy);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvZgy.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsChrgOCAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_cdgl_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvCdgl.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_cdgl);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvCdgl.setCompoundDrawables(null, drawableLeft, null, null);
        }

        if (BMSDataClass.WarnStruct.IsDisChrgOCAlarm()) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_fdgl_alert);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvFdgl.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_fdgl);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvFdgl.setCompoundDrawables(null, drawableLeft, null, null);
        }

        // tv_circuit uses mipmap icons and follows WarnStruct.isScd.
        if (BMSDataClass.WarnStruct.isScd()) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_circuit_alarm);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_circuit.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_circuit);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_circuit.setCompoundDrawables(null, drawableLeft, null, null);
        }

        // The more label turns red when checkMoreState finds any of its flags set, pointing the
        // user to the popup, where each flag has its own row.
        if (checkMoreState()) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_more);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_more.setCompoundDrawables(null, drawableLeft, null, null);
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_more_red);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tv_more.setCompoundDrawables(null, drawableLeft, null, null);
        }
    }

    /**
     * Returns true only when all eleven WarnStruct flags in the condition are clear; any one set
     * flag makes it false. IsDeviceLocked has a row in the popup but is not among them.
     */
    public boolean checkMoreState() {
        if (BMSDataClass.WarnStruct.IsUVKill() || BMSDataClass.WarnStruct.IsotMOSAlarm() ||
                BMSDataClass.WarnStruct.IsFull() || BMSDataClass.WarnStruct.IsEmpty() ||
                BMSDataClass.WarnStruct.isHwOv() || BMSDataClass.WarnStruct.isHwUv() ||
                BMSDataClass.WarnStruct.IsRW() ||
                BMSDataClass.WarnStruct.IsHC() ||
                BMSDataClass.WarnStruct.IsVol() || BMSDataClass.WarnStruct.IsTmp() || BMSDataClass.WarnStruct.IsCur()) {
            return false;
        }
        return true;
    }

    /**
     * Sets the icons setStatus shows when no alarm is set. Each loaded drawable is shared by the
     * labels that use it, such as tvCdGw and tvFdGw.
     */
    public void resetStatus(){
        Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_gw);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvCdGw.setCompoundDrawables(null, drawableLeft, null, null);
        tvFdGw.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_dw);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvCdDw.setCompoundDrawables(null, drawableLeft, null, null);
        tvFdDw.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_dcgy);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvDcgy.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_dcqy);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvDcqy.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_zqy);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvZqy.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_zgy);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvZgy.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_cdgl);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvCdgl.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.drawable.icon_fdgl);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvFdgl.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.mipmap.icon_circuit);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tv_circuit.setCompoundDrawables(null, drawableLeft, null, null);

        drawableLeft = getResources().getDrawable(R.mipmap.icon_more);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tv_more.setCompoundDrawables(null, drawableLeft, null, null);
    }

    /**
     * Redraws all 25 cell columns in one pass. The shared max and min fields are cleared first,
     * then setBatteryIndexVol visits indexes 1 to 25 in order and updates them. After the loop,
     * the highest cell's fill and frame turn red and the lowest cell's turn yellow, replacing the
     * green set in the loop.
     */
    private void setBatteryDetail() {
        valueMax = 0;
        valueMin = 0;
        volAll = 0;
        ivMax = null;
        lytMax = null;
        ivMin = null;
        lytMin = null;
        // The visiting order matters: the comparisons use strict > and <, so ties keep the earlier
        // index. For example, readings 3300, 3350, 3350 and 3280 mark cell 2 as highest and cell 4
        // as lowest.
        for (int ipy_Index = 1; ipy_Index <= 25; ipy_Index++) {
            setBatteryIndexVol(ipy_Index);
        }
        // The null checks cover a pass with no non-zero cell, in which no column is highlighted.
        // With a single non-zero cell, the same column is both highest and lowest and ends yellow,
        // because the min colours are applied last.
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

        // The voltage texts are written for all 25 indexes, including hidden ones beyond the cell
        // count; GetVolValue takes the zero-based index.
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
     * Draws one column for a 1-based ipy_Index and updates the shared valueMax, valueMin, volAll
     * and view fields. It relies on setBatteryDetail having cleared those fields before its loop.
     */
    private void setBatteryIndexVol(int ipy_Index) {
        int ipy_childIndex;
        // The defaults are column 1's views, so index 1 uses them, as does any index with no case
        // below.
        ImageView childIv = ivBat1;
        TextView childTv = tvBat1;
        TextView powerTextView = tvVol1;
        RelativeLayout lytBatCurt = lytBat1;
        ImageView childban = ivBan1;

        switch (ipy_Index) {
            case 2:
                childIv = ivBat2;
                childTv = tvBat2;
                powerTextView = tvVol2;
                lytBatCurt = lytBat2;
                childban = ivBan2;
                break;
            case 3:
                childIv = ivBat3;
                childTv = tvBat3;
                powerTextView = tvVol3;
                lytBatCurt = lytBat3;
                childban = ivBan3;
                break;
            case 4:
                childIv = ivBat4;
                childTv = tvBat4;
                powerTextView = tvVol4;
                lytBatCurt = lytBat4;
                childban = ivBan4;
                break;
            case 5:
                childIv = ivBat5;
                childTv = tvBat5;
                powerTextView = tvVol5;
                lytBatCurt = lytBat5;
                childban = ivBan5;
                break;
            case 6:
                childIv = ivBat6;
                childTv = tvBat6;
                powerTextView = tvVol6;
                lytBatCurt = lytBat6;
                childban = ivBan6;
                break;
            case 7:
                childIv = ivBat7;
                childTv = tvBat7;
                powerTextView = tvVol7;
                lytBatCurt = lytBat7;
                childban = ivBan7;
                break;
            case 8:
                childIv = ivBat8;
                childTv = tvBat8;
                powerTextView = tvVol8;
                lytBatCurt = lytBat8;
                childban = ivBan8;
                break;
            case 9:
                childIv = ivBat9;
                childTv = tvBat9;
                powerTextView = tvVol9;
                lytBatCurt = lytBat9;
                childban = ivBan9;
                break;
            case 10:
                childIv = ivBat10;
                childTv = tvBat10;
                powerTextView = tvVol10;
                lytBatCurt = lytBat10;
                childban = ivBan10;
                break;
            case 11:
                childIv = ivBat11;
                childTv = tvBat11;
                powerTextView = tvVol11;
                lytBatCurt = lytBat11;
                childban = ivBan11;
                break;
            case 12:
                childIv = ivBat12;
                childTv = tvBat12;
                powerTextView = tvVol12;
                lytBatCurt = lytBat12;
                childban = ivBan12;
                break;
            case 13:
                childIv = ivBat13;
                childTv = tvBat13;
                powerTextView = tvVol13;
                lytBatCurt = lytBat13;
                childban = ivBan13;
                break;
            case 14:
                childIv = ivBat14;
                childTv = tvBat14;
                powerTextView = tvVol14;
                lytBatCurt = lytBat14;
                childban = ivBan14;
                break;
            case 15:
                childIv = ivBat15;
                childTv = tvBat15;
                powerTextView = tvVol15;
                lytBatCurt = lytBat15;
                childban = ivBan15;
                break;
            case 16:
                childIv = ivBat16;
                childTv = tvBat16;
                powerTextView = tvVol16;
                lytBatCurt = lytBat16;
                childban = ivBan16;
                break;
            case 17:
                childIv = ivBat17;
                childTv = tvBat17;
                powerTextView = tvVol17;
                lytBatCurt = lytBat17;
                childban = ivBan17;
                break;
            case 18:
                childIv = ivBat18;
                childTv = tvBat18;
                powerTextView = tvVol18;
                lytBatCurt = lytBat18;
                childban = ivBan18;
                break;
            case 19:
                childIv = ivBat19;
                childTv = tvBat19;
                powerTextView = tvVol19;
                lytBatCurt = lytBat19;
                childban = ivBan19;
                break;
            case 20:
                childIv = ivBat20;
                childTv = tvBat20;
                powerTextView = tvVol20;
                lytBatCurt = lytBat20;
                childban = ivBan20;
                break;
            case 21:
                childIv = ivBat21;
                childTv = tvBat21;
                powerTextView = tvVol21;
                lytBatCurt = lytBat21;
                childban = ivBan21;
                break;
            case 22:
                childIv = ivBat22;
                childTv = tvBat22;
                powerTextView = tvVol22;
                lytBatCurt = lytBat22;
                childban = ivBan22;
                break;
            case 23:
                childIv = ivBat23;
                childTv = tvBat23;
                powerTextView = tvVol23;
                lytBatCurt = lytBat23;
                childban = ivBan23;
                break;
            case 24:
                childIv = ivBat24;
                childTv = tvBat24;
                powerTextView = tvVol24;
                lytBatCurt = lytBat24;
                childban = ivBan24;
                break;
            case 25:
                childIv = ivBat25;
                childTv = tvBat25;
                powerTextView = tvVol25;
                lytBatCurt = lytBat25;
                childban = ivBan25;
                break;
        }
        // A column whose zero-based index is at or above GetCellNumInt is hidden along with its
        // voltage text and leaves the shared fields untouched. With 16 cells, for example, indexes
        // 17 to 25 are hidden.
        ipy_childIndex = ipy_Index - 1;
        if (ipy_childIndex >= BMSDataClass.VolTmpDataStruct.GetCellNumInt()) {
            lytBatCurt.setVisibility(View.GONE);
            powerTextView.setVisibility(View.GONE);
            return;
        }

        lytBatCurt.setVisibility(View.VISIBLE);
        powerTextView.setVisibility(View.VISIBLE);

        // The balance marker is set before the zero check, so a zero-voltage cell still shows it
        // when its balance flag is set.
        if (BMSDataClass.VolTmpDataStruct.GetCellBalanceBoolVal((short) ipy_childIndex)) {
            childban.setVisibility(View.VISIBLE);
        } else {
            childban.setVisibility(View.GONE);
        }
        double volValue = BMSDataClass.VolTmpDataStruct.GetVolDoubleValue((short) ipy_childIndex);

        // A reading of exactly 0 gets a grey frame and a grey label and stays out of max, min and
        // volAll; its fill is still sized and coloured below.
        if (volValue == 0) {
            lytBatCurt.setBackgroundResource(R.drawable.icon_battery_gray);
            childTv.setTextColor(getResources().getColor(R.color.base_666666));
        } else {
            volAll += volValue;
            // valueMax == 0 and valueMin == 0 mean no non-zero cell has been seen yet in this
            // pass, so the first such cell sets both. Later cells replace them only when strictly
            // higher or strictly lower.
            if (volValue > valueMax || valueMax == 0 ) {
                valueMax = volValue;
                ivMax = childIv;
                tvMax = childTv;
                lytMax = lytBatCurt;
            }
            if (volValue < valueMin || valueMin == 0) {
                valueMin = volValue;
                ivMin = childIv;
                tvMin = childTv;
                lytMin = lytBatCurt;
            }
            lytBatCurt.setBackgroundResource(R.drawable.icon_battery_green);
            childTv.setTextColor(getResources().getColor(R.color.base_046A00));
        }
        // The fill height is the frame's measured height scaled by volValue / 5000, minus one
        // sixteenth of that height. For a frame 160 px tall and a reading of 3300: 160 × 0.66 =
        // 105.6, minus 10 gives 95.6, which truncates to 95 px.
        double max = 5000;
        double proportion = volValue / max;

        ViewGroup.LayoutParams params = childIv.getLayoutParams();
        // getMeasuredHeight is 0 before the frame has been measured, so a refresh before the first
        // layout gives every fill a height of 0.
        params.height = (int) ((lytBatCurt.getMeasuredHeight() * proportion) - lytBatCurt.getMeasuredHeight() * (0.0625));
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the fill spans the frame's full width.
        params.width = -1;
        childIv.setLayoutParams(params);
        // Every fill is painted base_1CC317 here; setBatteryDetail repaints the highest and lowest
        // cells after the loop.
        childIv.setBackgroundColor(getResources().getColor(R.color.base_1CC317));
        childIv.setVisibility(View.VISIBLE);
    }

    /**
     * Returns all 25 columns to an empty look, whatever the cell count: visible grey frames,
     * hidden balance markers, green fill with height 0, "-.---" voltage text and grey labels. The
     * switch repeats the index-to-view mapping of setBatteryIndexVol.
     */
    public void resetBatteryDetail(){
        for (int ipy_Index = 1; ipy_Index <= 25; ipy_Index++) {
            ImageView childIv = ivBat1;
            TextView childTv = tvBat1;
            TextView powerTextView = tvVol1;
            RelativeLayout lytBatCurt = lytBat1;
            ImageView childban = ivBan1;

            switch (ipy_Index) {
                case 2:
                    childIv = ivBat2;
                    childTv = tvBat2;
                    powerTextView = tvVol2;
                    lytBatCurt = lytBat2;
                    childban = ivBan2;
                    break;
                case 3:
                    childIv = ivBat3;
                    childTv = tvBat3;
                    powerTextView = tvVol3;
                    lytBatCurt = lytBat3;
                    childban = ivBan3;
                    break;
                case 4:
                    childIv = ivBat4;
                    childTv = tvBat4;
                    powerTextView = tvVol4;
                    lytBatCurt = lytBat4;
                    childban = ivBan4;
                    break;
                case 5:
                    childIv = ivBat5;
                    childTv = tvBat5;
                    powerTextView = tvVol5;
                    lytBatCurt = lytBat5;
                    childban = ivBan5;
                    break;
                case 6:
                    childIv = ivBat6;
                    childTv = tvBat6;
                    powerTextView = tvVol6;
                    lytBatCurt = lytBat6;
                    childban = ivBan6;
                    break;
                case 7:
                    childIv = ivBat7;
                    childTv = tvBat7;
                    powerTextView = tvVol7;
                    lytBatCurt = lytBat7;
                    childban = ivBan7;
                    break;
                case 8:
                    childIv = ivBat8;
                    childTv = tvBat8;
                    powerTextView = tvVol8;
                    lytBatCurt = lytBat8;
                    childban = ivBan8;
                    break;
                case 9:
                    childIv = ivBat9;
                    childTv = tvBat9;
                    powerTextView = tvVol9;
                    lytBatCurt = lytBat9;
                    childban = ivBan9;
                    break;
                case 10:
                    childIv = ivBat10;
                    childTv = tvBat10;
                    powerTextView = tvVol10;
                    lytBatCurt = lytBat10;
                    childban = ivBan10;
                    break;
                case 11:
                    childIv = ivBat11;
                    childTv = tvBat11;
                    powerTextView = tvVol11;
                    lytBatCurt = lytBat11;
                    childban = ivBan11;
                    break;
                case 12:
                    childIv = ivBat12;
                    childTv = tvBat12;
                    powerTextView = tvVol12;
                    lytBatCurt = lytBat12;
                    childban = ivBan12;
                    break;
                case 13:
                    childIv = ivBat13;
                    childTv = tvBat13;
                    powerTextView = tvVol13;
                    lytBatCurt = lytBat13;
                    childban = ivBan13;
                    break;
                case 14:
                    childIv = ivBat14;
                    childTv = tvBat14;
                    powerTextView = tvVol14;
                    lytBatCurt = lytBat14;
                    childban = ivBan14;
                    break;
                case 15:
                    childIv = ivBat15;
                    childTv = tvBat15;
                    powerTextView = tvVol15;
                    lytBatCurt = lytBat15;
                    childban = ivBan15;
                    break;
                case 16:
                    childIv = ivBat16;
                    childTv = tvBat16;
                    powerTextView = tvVol16;
                    lytBatCurt = lytBat16;
                    childban = ivBan16;
                    break;
                case 17:
                    childIv = ivBat17;
                    childTv = tvBat17;
                    powerTextView = tvVol17;
                    lytBatCurt = lytBat17;
                    childban = ivBan17;
                    break;
                case 18:
                    childIv = ivBat18;
                    childTv = tvBat18;
                    powerTextView = tvVol18;
                    lytBatCurt = lytBat18;
                    childban = ivBan18;
                    break;
                case 19:
                    childIv = ivBat19;
                    childTv = tvBat19;
                    powerTextView = tvVol19;
                    lytBatCurt = lytBat19;
                    childban = ivBan19;
                    break;
                case 20:
                    childIv = ivBat20;
                    childTv = tvBat20;
                    powerTextView = tvVol20;
                    lytBatCurt = lytBat20;
                    childban = ivBan20;
                    break;
                case 21:
                    childIv = ivBat21;
                    childTv = tvBat21;
                    powerTextView = tvVol21;
                    lytBatCurt = lytBat21;
                    childban = ivBan21;
                    break;
                case 22:
                    childIv = ivBat22;
                    childTv = tvBat22;
                    powerTextView = tvVol22;
                    lytBatCurt = lytBat22;
                    childban = ivBan22;
                    break;
                case 23:
                    childIv = ivBat23;
                    childTv = tvBat23;
                    powerTextView = tvVol23;
                    lytBatCurt = lytBat23;
                    childban = ivBan23;
                    break;
                case 24:
                    childIv = ivBat24;
                    childTv = tvBat24;
                    powerTextView = tvVol24;
                    lytBatCurt = lytBat24;
                    childban = ivBan24;
                    break;
                case 25:
                    childIv = ivBat25;
                    childTv = tvBat25;
                    powerTextView = tvVol25;
                    lytBatCurt = lytBat25;
                    childban = ivBan25;
                    break;
            }

            lytBatCurt.setBackgroundResource(R.drawable.icon_battery_gray);
            lytBatCurt.setVisibility(View.VISIBLE);
            childban.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = childIv.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = -1;
            childIv.setBackgroundColor(getResources().getColor(R.color.base_1CC317));
            childIv.setVisibility(View.VISIBLE);
            powerTextView.setVisibility(View.VISIBLE);
            powerTextView.setText("-.---");
            childTv.setTextColor(getResources().getColor(R.color.base_666666));
        }
    }

    /**
     * Formats the first four readings of GetTmpValue, indexes 0 to 3, into the mos_tmp, t1_tmp,
     * t2_tmp and balance_tmp strings, each with "℃" appended.
     */
    public void setDetailTemp() {
        tv_mos_temp.setText(getString(R.string.mos_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 0) + "℃"));
        tv_t1_temp.setText(getString(R.string.t1_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 1)+ "℃"));
        tv_t2_temp.setText(getString(R.string.t2_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 2)+ "℃"));
        tv_balance_temp.setText(getString(R.string.balance_tmp, BMSDataClass.VolTmpDataStruct.GetTmpValue((short) 3)+ "℃"));
    }

    /**
     * Puts "--℃" into the same four format strings.
     */
    public void resetDetailTemp(){
        tv_mos_temp.setText(getString(R.string.mos_tmp, "--℃"));
        tv_t1_temp.setText(getString(R.string.t1_tmp, "--℃"));
        tv_t2_temp.setText(getString(R.string.t2_tmp, "--℃"));
        tv_balance_temp.setText(getString(R.string.balance_tmp, "--℃"));
    }

    /**
     * Forwards to the popup only while moreInfoPopup exists; the popup's own isShow() check then
     * decides whether any row is touched.
     */
    public void setMoreInfo(){
        if(moreInfoPopup != null)
            moreInfoPopup.updateMoreInfo();
    }

    /**
     * Same forwarding as setMoreInfo, for the reset path called from resetUI.
     */
    public void resetMoreInfo(){
        if(moreInfoPopup != null)
            moreInfoPopup.resetMoreInfo();
    }

    /**
     * Builds a new MoreInfoPopup on each tap and shows it centred with a scale-and-fade animation.
     * Back press and outside taps do not close it; its close icon does.
     */
    private void showDialog() {
        moreInfoPopup = new MoreInfoPopup(getContext());
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .autoOpenSoftInput(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new XPopupCallback() {
                    // Fills the rows once the popup reports that it is shown, so they do not wait
                    // for the next "0x11" event.
                    @Override
                    public void onShow() {
                        if (moreInfoPopup != null)
                            moreInfoPopup.updateMoreInfo();
                    }

                    // Clearing the field stops refreshUI and resetUI from forwarding to a popup
                    // that is gone; the next tap builds a new one.
                    @Override
                    public void onDismiss() {
                        moreInfoPopup = null;
                    }
                })
                .asCustom(moreInfoPopup)
                .show();
    }

    /**
     * Same confirm-then-write flow as showConfirmDialog, with a different message text and no
     * locked check, so the dialog always appears after the 400 ms sleep.
     */
    private void onlyForStatusSettingShowDialog(final byte[] cmd) {
        // Delay 400 milliseconds before showing the dialog
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.dialog1))
                .setContentText(getResources().getString(R.string.will_restart_cracking_module))
                .setCancelText(getResources().getString(R.string.dialog3))
                .setConfirmText(getResources().getString(R.string.dialog4))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        BleDataUtils.paramIndex = 0;
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // As in showConfirmDialog, an empty cmd only closes the dialog. Otherwise
                        // paramIndex is SET_PARA_OFFSET during writeParam and 0 after it.
                        if (!ObjectUtils.isEmpty(cmd)) {
                            BleDataUtils.paramIndex = BleDataUtils.SET_PARA_OFFSET;
                            BleDataUtils.writeParam(cmd);
                            BleDataUtils.paramIndex = 0;
                            Toast.makeText(getActivity(), getResources().getString(R.string.szcg), Toast.LENGTH_SHORT).show();
                        }
                        sDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Opens CurrentCalPopup only when MyApplication.mBleConnectedState is true; otherwise it shows
     * the ble_alarm toast and returns. Back press and outside taps do not close the popup, and
     * both callbacks are empty. The handlers below follow the same shape with other popups.
     */
    @OnClick(R.id.tvcur)
    public void onTvcurClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BasePopupView popup = new CurrentCalPopup(getActivity());
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Same connected check and popup settings, opening PreBatCapPopup.
     */
    @OnClick(R.id.tvbatcap)
    public void onTvbatcapClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BasePopupView popup = new PreBatCapPopup(getActivity());
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Same connected check and popup settings, opening ZgyPopup.
     */
    @OnClick(R.id.tv_zgy)
    public void onTvzgyClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BasePopupView popup = new ZgyPopup(getActivity());
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Same connected check and popup settings, opening ZqyPopup.
     */
    @OnClick(R.id.tv_zqy)
    public void onTvzqyClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BasePopupView popup = new ZqyPopup(getActivity());
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Same connected check and popup settings, opening PackcsPopup.
     */
    @OnClick(R.id.tvpackcs)
    public void onTvpackcsClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BasePopupView popup = new PackcsPopup(getActivity());
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * Same connected check and popup settings, opening BtNamePopup.
     */
    @OnClick(R.id.tvbtname)
    public void onTvbtnameClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        BasePopupView popup = new BtNamePopup(getActivity());
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(false)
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
                .asCustom(popup)
                .show();
    }

    /**
     * After the same connected check, builds a command and asks for confirmation through
     * onlyForStatusSettingShowDialog.
     */
    @OnClick(R.id.tvrestart)
    public void onTvrestartClicked() {
        if (!MyApplication.mBleConnectedState) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.ble_alarm), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] cmd;
        // When mMbsProto is 1, the command is encoded by CodingSetDataMsg with id 1018 and two
        // zero data bytes; any other protocol value sends the fixed six-byte array as given.
        if (1 == BMSDataClass.mMbsProto) {
            byte[] data = new byte[2];
            data[0] = data[1] = (byte)0;
            cmd = BMSDataClass.CodingSetDataMsg((short) 1018, data);
        } else {
            cmd = new byte[]{0x3a, 0x00, 0x00, 0x00, 0x00, 0x00};
        }
        // paramIndex is set to 10024 before the dialog opens and keeps that value while the dialog
        // is shown. Cancel sets it to 0, and so does a confirm that writes a non-empty command.
        BleDataUtils.paramIndex = 10024;
        onlyForStatusSettingShowDialog(cmd);
    }
}
