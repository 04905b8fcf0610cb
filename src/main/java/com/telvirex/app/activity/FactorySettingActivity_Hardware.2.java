package com.telvirex.app.activity;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.blankj.utilcode.util.StringUtils;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.MessageEvent;
import com.telvirex.app.util.BMSDataClass;
import com.telvirex.app.util.BleDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出厂设置 硬件设置
 */
public class FactorySettingActivity_Hardware extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Field initializers run before onCreate, when the activity has no context yet, so the
     * application context is used. The flag is read once per instance, so a changed preference
     * only applies to a newly created screen.
     */
    int appflag=(sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext())).getInt("appflag",0);

    private SweetAlertDialog pDialog;

    /**
     * MySelectedListener
     * CDGL--->充电过流
     * FDGL--->放电过流1
     * FDGL2--->放电过流2
     */

    private String[] starArrayfdgl2 = {"0 级别","1  级别","2  级别",
            "3  级别","4  级别","5  级别","6  级别","7 级别 "};

    /**
     * Stores the chosen spinner position directly as the discharge overcurrent 2 level code, e.g.
     * position 3 gives 3.
     */
    class MySelectedListenerFdgl2 implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Positions are small list indexes, so the byte cast never truncates.
            valFdgl2 = (byte) pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * Same as the listener above, but for the charge overcurrent spinner; position equals the
     * stored code.
     */
    class MySelectedListenerCdgl implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            valCdgl = (byte) pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }

    /**
     * Same scheme for the discharge overcurrent 1 spinner.
     */
    class MySelectedListenerFdgl implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            valFdgl = (byte) pos;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    }
   /**
    * Row visibility is reapplied on every resume, and it is idempotent. appflag 1 and 2 each trim
    * the hardware settings page to their own set of rows; any other value leaves the layout as
    * inflated.
    */
   @Override
   public void onResume() {
       super.onResume();

       // For appflag 1, generic rows are hidden and the HB-prefixed delay rows are explicitly made
       // visible.
       if (appflag==1)
       {
           LinearLayout li_fddwbjz=findViewById(R.id.li_fddwbjz);

           LinearLayout li_Ov_delay=findViewById(R.id.li_Ov_delay);
           li_Ov_delay.setVisibility(View.GONE);

           LinearLayout li_packcs=findViewById(R.id.li_packcs);
           li_packcs.setVisibility(View.GONE);

           // Only the low 8 bits are kept, read as unsigned 0–255, so a raw 0x96 compares as 150
           // rather than -106.
           int softVersion = BMSDataClass.VersionDataStruct.GetSoftVersionValue() & 0xFF;
           // Firmware at version 110 or below gets the Bluetooth password row hidden; 111 and
           // above keep it.
           if (softVersion<=110)
           {
               LinearLayout li_xyname=findViewById(R.id.li_bt_passwd);
               li_xyname.setVisibility(View.GONE);
           }

           LinearLayout li_start_equilibrium=findViewById(R.id.li_start_equilibrium);
           li_start_equilibrium.setVisibility(View.GONE);


           LinearLayout li_autosleep_time=findViewById(R.id.li_autosleep_time);
           li_autosleep_time.setVisibility(View.GONE);


           LinearLayout rg_battery_setting=findViewById(R.id.rg_battery_setting);
           rg_battery_setting.setVisibility(View.GONE);

           //电流不平衡电流
           LinearLayout li_dlbhdl=findViewById(R.id.li_dlbhdl);
           li_dlbhdl.setVisibility(View.GONE);

           TextView dclx=findViewById(R.id.tv_dclx);
           dclx.setVisibility(View.GONE);

           RadioButton tsl=findViewById(R.id.rb_tsl);
           tsl.setVisibility(View.GONE);

           LinearLayout rg_battery_setting2=findViewById(R.id.rg_battery_setting);
           rg_battery_setting2.setVisibility(View.GONE);

           TextView dblx=findViewById(R.id.tv_dblx);
           dblx.setVisibility(View.GONE);

           LinearLayout rg_lamp_board_setting=findViewById(R.id.rg_lamp_board_setting);
           rg_lamp_board_setting.setVisibility(View.GONE);

           TextView zdxmlx=findViewById(R.id.tv_zdxmlx);
           zdxmlx.setVisibility(View.GONE);

           LinearLayout rg_autosleep_setting=findViewById(R.id.rg_autosleep_setting);
           rg_autosleep_setting.setVisibility(View.GONE);

           TextView tmp_fault_check=findViewById(R.id.tmp_fault_check);
           tmp_fault_check.setVisibility(View.GONE);

           LinearLayout rg_tmp_fault_check=findViewById(R.id.rg_tmp_fault_check);
           rg_tmp_fault_check.setVisibility(View.GONE);

           TextView tv_xysz=findViewById(R.id.tv_xysz);
           tv_xysz.setVisibility(View.GONE);

           LinearLayout li_xyname2=findViewById(R.id.li_xyname);
           li_xyname2.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting_can=findViewById(R.id.rg_protoconfi_setting_can);
           rg_protoconfi_setting_can.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting=findViewById(R.id.rg_protoconfi_setting);
           rg_protoconfi_setting.setVisibility(View.GONE);

           /**
            * 充电过流延时 充电取消延时
            */
           LinearLayout li_rgztsz1 = (LinearLayout) findViewById(R.id.li_rgztsz1);
           li_rgztsz1.setVisibility(View.GONE);
           LinearLayout li_rgztsz2 = (LinearLayout) findViewById(R.id.li_rgztsz2);
           li_rgztsz2.setVisibility(View.GONE);

           //霍尔传感器 霍尔传感器故障
           TextView tv_hfcc=findViewById(R.id.tv_hfcc_setting);
           tv_hfcc.setVisibility(View.GONE);
           TextView tv_sbcq=findViewById(R.id.tv_sbcq_setting);
           tv_sbcq.setVisibility(View.GONE);

           //VC启动电压
           TextView VC_enable=findViewById(R.id.VC_enable);
           VC_enable.setVisibility(View.GONE);
           LinearLayout rg_VC_enable_setting=findViewById(R.id.rg_VC_enable_setting);
           rg_VC_enable_setting.setVisibility(View.GONE);

           //修改电池的个数和串数
           ImageView iv_battery_setting=findViewById(R.id.iv_battery_setting);
           iv_battery_setting.setVisibility(View.GONE);

           //风扇控制温度设置
           LinearLayout  li_fdcxglsj =(LinearLayout) findViewById(R.id.li_fdcxglsj);
           li_fdcxglsj.setVisibility(View.GONE);

           //电芯欠压延迟时间
           LinearLayout  li_dtqybhycsj =(LinearLayout) findViewById(R.id.li_dtqybhycsj);
           li_dtqybhycsj.setVisibility(View.GONE);

           //电芯压差警戒差电压
           LinearLayout  li_ddyjzcddy =(LinearLayout) findViewById(R.id.li_ddyjzcddy);
           // Set visible explicitly so this row shows for appflag 1 whatever its layout default
           // is.
           li_ddyjzcddy.setVisibility(View.VISIBLE);

           //电流不平衡延时
           TextView  tv_dlbhys =(TextView) findViewById(R.id.tv_dlbhys);
           // The label stays visible while the generic delay row is hidden, so it heads the HB
           // delay row shown next.
           tv_dlbhys.setVisibility(View.VISIBLE);
           LinearLayout rg_scd_delay_setting=findViewById(R.id.rg_scd_delay_setting);
           rg_scd_delay_setting.setVisibility(View.GONE);
           LinearLayout  HB_rg_scd_delay_setting =(LinearLayout) findViewById(R.id.HB_rg_scd_delay_setting);
           HB_rg_scd_delay_setting.setVisibility(View.VISIBLE);

           /**
            * 充电过流保护延时
            */

          TextView  HBcdglbhys =(TextView) findViewById(R.id.tv_HBcdglbhys);
           HBcdglbhys.setVisibility(View.VISIBLE);
           LinearLayout HBcdglbhys_setting=findViewById(R.id.HBcdglbhys_setting);
           HBcdglbhys_setting.setVisibility(View.VISIBLE);


           /**
            *放电过流1
            * */
           TextView  HBfdgl1bhys =(TextView) findViewById(R.id.tv_HBfdgl1bhys);
           HBfdgl1bhys.setVisibility(View.VISIBLE);
           LinearLayout HBfdgl1bhys_setting=findViewById(R.id.HBfdgl1bhys_setting);
           HBfdgl1bhys_setting.setVisibility(View.VISIBLE);

          /**
           *放电过流2
           * */
          TextView  HBfdgl2bhys =(TextView) findViewById(R.id.tv_HBfdgl2bhys);
          HBfdgl2bhys.setVisibility(View.VISIBLE);
          LinearLayout HBfdgl2bhys_setting=findViewById(R.id.HBfdgl2bhys_setting);
          HBfdgl2bhys_setting.setVisibility(View.VISIBLE);

         /**
          *静置进入延时
          * */
         TextView  HBjhjrys =(TextView) findViewById(R.id.tv_HBjhjrys);
         HBjhjrys.setVisibility(View.VISIBLE);
         LinearLayout HBjhjrys_setting=findViewById(R.id.HBjhjrys_setting);
         HBjhjrys_setting.setVisibility(View.VISIBLE);


          /**
           *电芯欠压延迟
           * */
         TextView  dtqybhycsj =(TextView) findViewById(R.id.tv_dtqybhycsj);
         dtqybhycsj.setVisibility(View.VISIBLE);
         LinearLayout HB_rg_dtqybhycsj_delay_setting=findViewById(R.id.HB_rg_dtqybhycsj_delay_setting);
         HB_rg_dtqybhycsj_delay_setting.setVisibility(View.VISIBLE);


          /**
           *并联模式 主从机
           * */
         TextView  Host_and_slave =(TextView) findViewById(R.id.tv_Host_and_slave);
         Host_and_slave.setVisibility(View.GONE);
         LinearLayout rg_Host_and_slave_setting = findViewById(R.id.rg_Host_and_slave_setting);
         rg_Host_and_slave_setting.setVisibility(View.GONE);


           TextView  heatingflag =(TextView) findViewById(R.id.tv_heatingflag);
           heatingflag.setVisibility(View.GONE);
           LinearLayout rg_heatingflag = findViewById(R.id.rg_heatingflag);
           rg_heatingflag.setVisibility(View.GONE);

           /**
            * 静置进入开启延迟时间
            */
           TextView  HBjhkqyc =(TextView) findViewById(R.id.tv_HBjhkqyc);
           HBjhkqyc.setVisibility(View.VISIBLE);
           LinearLayout HBjhkqyc_setting=findViewById(R.id.HBjhkqyc_setting);
           HBjhkqyc_setting.setVisibility(View.VISIBLE);
       }
       // For appflag 2, only rows are hidden, none are forced visible, so anything not listed
       // keeps its layout default.
       if (appflag==2)
       {
           LinearLayout li_fddwbjz=findViewById(R.id.li_fddwbjz);
           li_fddwbjz.setVisibility(View.GONE);

           LinearLayout li_dcgyz=findViewById(R.id.li_dcgyz);
           li_dcgyz.setVisibility(View.GONE);

           LinearLayout li_Ov_delay=findViewById(R.id.li_Ov_delay);
           li_Ov_delay.setVisibility(View.GONE);

           LinearLayout li_dcqyz=findViewById(R.id.li_dcqyz);
           li_dcqyz.setVisibility(View.GONE);

           LinearLayout li_dcgyhfz=findViewById(R.id.li_dcgyhfz);
           li_dcgyhfz.setVisibility(View.GONE);

           LinearLayout li_dcqyhfz=findViewById(R.id.li_dcqyhfz);
           li_dcqyhfz.setVisibility(View.GONE);

           LinearLayout li_packcs=findViewById(R.id.li_packcs);
           li_packcs.setVisibility(View.GONE);

           LinearLayout li_jhkqdy=findViewById(R.id.li_jhkqdy);
           li_jhkqdy.setVisibility(View.GONE);

           // Unlike appflag 1, the password row is hidden here regardless of firmware version.
           LinearLayout li_xyname=findViewById(R.id.li_bt_passwd);
           li_xyname.setVisibility(View.GONE);

           LinearLayout li_autosleep_time=findViewById(R.id.li_autosleep_time);
           li_autosleep_time.setVisibility(View.GONE);

           LinearLayout li_soc_gain=findViewById(R.id.li_soc_gain);
           li_soc_gain.setVisibility(View.GONE);


           LinearLayout rg_battery_setting=findViewById(R.id.rg_battery_setting);
           rg_battery_setting.setVisibility(View.GONE);

           //电流不平衡电流
           LinearLayout li_dlbhdl=findViewById(R.id.li_dlbhdl);
           li_dlbhdl.setVisibility(View.GONE);

           TextView dclx=findViewById(R.id.tv_dclx);
           dclx.setVisibility(View.GONE);

           LinearLayout rg_battery_setting2=findViewById(R.id.rg_battery_setting);
           rg_battery_setting2.setVisibility(View.GONE);

           TextView dlbhys=findViewById(R.id.tv_dlbhys);
           dlbhys.setVisibility(View.GONE);

           LinearLayout rg_scd_delay_setting=findViewById(R.id.rg_scd_delay_setting);
           rg_scd_delay_setting.setVisibility(View.GONE);

           TextView zdxmlx=findViewById(R.id.tv_zdxmlx);
           zdxmlx.setVisibility(View.GONE);

           LinearLayout rg_autosleep_setting=findViewById(R.id.rg_autosleep_setting);
           rg_autosleep_setting.setVisibility(View.GONE);

           TextView tmp_fault_check=findViewById(R.id.tmp_fault_check);
           tmp_fault_check.setVisibility(View.GONE);

           LinearLayout rg_tmp_fault_check=findViewById(R.id.rg_tmp_fault_check);
           rg_tmp_fault_check.setVisibility(View.GONE);

           TextView tv_xysz=findViewById(R.id.tv_xysz);
           tv_xysz.setVisibility(View.GONE);

           LinearLayout li_xyname2=findViewById(R.id.li_xyname);
           li_xyname2.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting_can=findViewById(R.id.rg_protoconfi_setting_can);
           rg_protoconfi_setting_can.setVisibility(View.GONE);

           LinearLayout rg_protoconfi_setting=findViewById(R.id.rg_protoconfi_setting);
           rg_protoconfi_setting.setVisibility(View.GONE);

           //充电过流延时充电取消延时
           TextView  ztsz =(TextView) findViewById(R.id.tv_ztsz);
           ztsz.setVisibility(View.GONE);

           LinearLayout rg_ztsz=findViewById(R.id.rg_ztsz);
           rg_ztsz.setVisibility(View.GONE);

           //VC启动电压
           TextView VC_enable=findViewById(R.id.VC_enable);
           VC_enable.setVisibility(View.GONE);
           LinearLayout rg_VC_enable_setting=findViewById(R.id.rg_VC_enable_setting);
           rg_VC_enable_setting.setVisibility(View.GONE);
       }

       // onPause/onResume can cycle without onStop, and EventBus throws if the same subscriber
       // registers twice, so the check must stay.
       if (!EventBus.getDefault().isRegistered(this)) {
           EventBus.getDefault().register(this);
       }
       // Held at 10000 only while this screen is active and reset to 0 in onStop; the two
       // assignments must stay paired.
       BleDataUtils.paramIndex=10000;

   }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here stops UI refreshes once the screen is no longer visible. The guard
        // keeps unregister from running on a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BleDataUtils.paramIndex=0;
    }

 /**
  * MAIN thread mode is required because refreshList updates views.
  */
 @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the 0x11 key triggers a refresh. A null key never matches, since this equals
        // handles null.
        if (StringUtils.equals("0x11", messageEvent.getKey())) {
                refreshList();
            System.out.println("=================BLE_DATA_CHANGE==refreshUI=");
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> finish());
        // The progress dialog can't be dismissed by the user, only by code.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.updating));
        pDialog.setCancelable(false);
        initData();
        initSpinner();
    }

    /**
     * 初始化Spinner。
     */
    private void initSpinner() {
        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter adapterfdgl = new ArrayAdapter(this,R.layout.item_select,starArrayfdgl);
        // Entry order in starArrayfdgl2 defines the level codes: index 0 is level 0, up to index
        // 7.
        ArrayAdapter adapterfdgl2 = new ArrayAdapter(this,R.layout.item_select,starArrayfdgl2);
        ArrayAdapter adaptercdgl = new ArrayAdapter(this, R.layout.item_select,starArraycdgl);
        // 设置下拉列表的风格
        adapterfdgl.setDropDownViewResource(R.layout.item_dropdown);
        adapterfdgl2.setDropDownViewResource(R.layout.item_dropdown);
        adaptercdgl.setDropDownViewResource(R.layout.item_dropdown);
        Spinner spinnerfdgl = (Spinner) findViewById(R.id.spinner_fdgl);
        Spinner spinnerfdgl2= (Spinner) findViewById(R.id.spinner_fdgl2);
        Spinner spinnercdgl = (Spinner) findViewById(R.id.spinner_cdgl);
        // Prompts are titles for the dropdown and don't change the stored value.
        spinnerfdgl.setPrompt("放电过流1");
        spinnerfdgl2.setPrompt("放电过流2");
        spinnercdgl.setPrompt("充电过流1");

        spinnerfdgl.setAdapter(adapterfdgl);
        spinnerfdgl2.setAdapter(adapterfdgl2);
        spinnercdgl.setAdapter(adaptercdgl);

        int fdgl_value = BMSDataClass.WarnStruct.GetHBOverDisChrgCEnterintValue();
        // Any reading outside 0–15 shows the first entry instead of the device value.
        if (fdgl_value >= 0 && fdgl_value <= 15) {
            spinnerfdgl.setSelection(fdgl_value);
        }else {
            spinnerfdgl.setSelection(0);
        }
        int fdgl2_value = BMSDataClass.WarnStruct.GetHBOverDisChrgC2EnterIntValue();
        // The 0–7 range matches the eight entries of starArrayfdgl2, so position and level are the
        // same number.
        if (fdgl2_value >= 0 && fdgl2_value <= 7) {
            spinnerfdgl2.setSelection(fdgl2_value);
        }else {
            spinnerfdgl2.setSelection(0);
        }
        int cdgl_value = BMSDataClass.WarnStruct.GetHBOverChrgCEnterIntValue();
        // Readings outside 0–31 fall back to position 0.
        if (cdgl_value >= 0 && cdgl_value <= 31) {
            spinnercdgl.setSelection(cdgl_value);
        }else {
            spinnercdgl.setSelection(0);
        }

        //设置监听
        spinnerfdgl.setOnItemSelectedListener(new MySelectedListenerFdgl());
        spinnerfdgl2.setOnItemSelectedListener(new MySelectedListenerFdgl2());
        spinnercdgl.setOnItemSelectedListener(new MySelectedListenerCdgl());
    }

}
