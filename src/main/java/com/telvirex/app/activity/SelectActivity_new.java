/*
 * Shows a product-selection screen whose six entries each set BleDataUtils.positionqh to 0–5 and
 * open InfoActivity_YY; if nothing is picked, a 15-second countdown opens InfoActivity_YY and
 * closes this screen. onCreate chooses icon and ad-slot images from MyApplication.isEnglish and
 * BleDataUtils.appuptype, then starts the ad ViewFlipper and the countdown. Each onResume starts a
 * 3-second refresh of the usage counters, asks Bmob for ads at most once per 30 s, advances the
 * stored "orderAD" rotation index and, for non-neutral app types, loads cached ads into the five
 * slots with Glide. onPause stops the refresh and the countdown; the countdown is created only in
 * onCreate, so it does not restart on a later resume.
 */
package com.telvirex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.telvirex.R;
import com.telvirex.app.MyApplication;
import com.telvirex.app.bean.Slideshow;
import com.telvirex.app.net.CountAppTimes;
import com.telvirex.app.util.BleDataUtils;
import com.telvirex.app.util.JsonTools;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity_new extends BaseActivity {
    @BindView(R.id.imageView_ad0)
    ImageView imageView_ad0;
    @BindView(R.id.imageView_ad1)
    ImageView imageView_ad1;
    @BindView(R.id.imageView_ad2)
    ImageView imageView_ad2;
    @BindView(R.id.imageView_ad3)
    ImageView imageView_ad3;
    @BindView(R.id.imageView_ad4)
    ImageView imageView_ad4;
    @BindView(R.id.li_TELVIREX)
    LinearLayout li_TELVIREX;
    @BindView(R.id.li_HardwareBMS)
    LinearLayout li_HardwareBMS;
    @BindView(R.id.li_Coulom)
    LinearLayout li_Coulom;
    @BindView(R.id.li_Niucom)
    LinearLayout li_Niucom;
    @BindView(R.id.li_Bluedisp)
    LinearLayout li_Bluedisp;
    @BindView(R.id.li_ecu)
    LinearLayout li_ecu;

    @BindView(R.id.TELVIREX)
    ImageView TELVIREX;
    @BindView(R.id.HardwareBMS)
    ImageView HardwareBMS;

    @BindView(R.id.Coulom)
    ImageView Coulom;
    @BindView(R.id.Niucom)
    ImageView Niucom;
    @BindView(R.id.Bluedisp)
    ImageView Bluedisp;
    @BindView(R.id.iv_ecu)
    ImageView iv_ecu;

    @BindView(R.id.tv_select_model)
    TextView select_model;

    @BindView(R.id.count_times)
    TextView count_times;
    @BindView(R.id.day_times)
    TextView day_times;
    /**
     * Default preferences shared by the refresh task ("CountTimes", "dayTimes") and by the ad
     * rotation ("orderAD", "half_day").
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    CountAppTimes obj = new CountAppTimes();
    private Handler handler = new Handler();
    /**
     * Calls the two CountAppTimes counters, then shows the stored strings (default "0"), and
     * reposts itself every 3000 ms until onPause removes it from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
           obj.CountApp_Times();
            String s= sharedPreferences.getString("CountTimes", "0");
            count_times.setText(s);
            obj.day_Times();
            String d= sharedPreferences.getString("dayTimes", "0");
            day_times.setText(d);

            // 重新安排Runnable任务在特定的延迟时间后再次执行
            handler.postDelayed(this, 3000);

        }
    };
    /**
     * Total countdown; with the 1000 ms tick this gives about fifteen ticks before onFinish.
     */
    private static final long COUNTDOWN_TIME = 15000; // 15秒，以毫秒为单位
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    /**
     * Value shown on each tick and then decremented, so the first tick reads "15s …", the next
     * "14s …".
     */
    private int count_Down=15;
    private CountDownTimer countDownTimer;
    private static final String AD_SHOW_INDEX = "AD_show_index";
    /**
     * Preference key for the ad list as JSON: queryAds writes it and onResume and displayAds read
     * it.
     */
    private static final String AD_LIST = "AD_list";
    /**
     * Glide options; displayAds sets the placeholder, error image and cache strategy on each call
     * before any load.
     */
    private RequestOptions options = new RequestOptions();
    /**
     * Cached ads whose language flag matches MyApplication.isEnglish; displayAds rebuilds it on
     * each call.
     */
    private List<Slideshow> List = new ArrayList<Slideshow>();
    /**
     * Minimum gap between Bmob ad queries, checked against the "half_day" timestamp in onResume.
     */
    private static final long AD_QUERY_INTERVAL_MILLIS = 30 *1000L; // 30秒
    ImageView[] adImageViews;
    @Override
    protected void onStop() {
        super.onStop();
        // 在适当的时机停止倒计时，避免内存泄漏
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏颜色
        ImmersionBar.with(this).init();
        // English: app types outside the three neutral ones get English icons and ad_en in every
        // slot, while the neutral ones get neutral English icons, with the ad slots reusing
        // product icons. Non-English: only the neutral types change images; the rest keep the
        // layout's defaults.
        if (MyApplication.isEnglish) {
            if (BleDataUtils.appuptype != BleDataUtils.APPUPCLASS.NOLOGYYBMS && BleDataUtils.appuptype != BleDataUtils.APPUPCLASS.YOUJUYYBMS && BleDataUtils.appuptype != BleDataUtils.APPUPCLASS.AdvantexTELVIREX) {
                TELVIREX.setImageResource(R.drawable.icon_yan_en);
                HardwareBMS.setImageResource(R.drawable.icon_ying_en2);
                Coulom.setImageResource(R.drawable.icon_ku_en);
                Niucom.setImageResource(R.drawable.icon_el_en);
                Bluedisp.setImageResource(R.drawable.icon_bluedisp_english);
                iv_ecu.setImageResource(R.drawable.icon_ecu_en);
                imageView_ad0.setImageResource(R.drawable.ad_en);
                imageView_ad1.setImageResource(R.drawable.ad_en);
                imageView_ad2.setImageResource(R.drawable.ad_en);
                imageView_ad3.setImageResource(R.drawable.ad_en);
                imageView_ad4.setImageResource(R.drawable.ad_en);
            } else {
                TELVIREX.setImageResource(R.drawable.icon_yan_neutral_en);
                HardwareBMS.setImageResource(R.drawable.icon_ying2_neutral_en);
                Coulom.setImageResource(R.drawable.icon_ku_neutral_en);
                Niucom.setImageResource(R.drawable.icon_el_en);
                Bluedisp.setImageResource(R.drawable.icon_bluedisp_english);
                iv_ecu.setImageResource(R.drawable.icon_ecu_en);
                imageView_ad0.setImageResource(R.drawable.icon_yan_neutral_en);
                imageView_ad1.setImageResource(R.drawable.icon_ying2_neutral_en);
                imageView_ad2.setImageResource(R.drawable.icon_ku_neutral_en);
                imageView_ad3.setImageResource(R.drawable.icon_bluedisp_english);
                imageView_ad4.setImageResource(R.drawable.icon_ecu_en);
            }
        } else {
            if (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS || BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.AdvantexTELVIREX) {
                TELVIREX.setImageResource(R.drawable.icon_yan_neutral);
                HardwareBMS.setImageResource(R.drawable.icon_ying2_neutral);
                Coulom.setImageResource(R.drawable.icon_ku_neutral);
                imageView_ad0.setImageResource(R.drawable.icon_yan_neutral);
                imageView_ad1.setImageResource(R.drawable.icon_ying2_neutral);
                imageView_ad2.setImageResource(R.drawable.icon_ku_neutral);
                imageView_ad3.setImageResource(R.drawable.icon_bluedisp);
                imageView_ad4.setImageResource(R.drawable.icon_ecu);
            }
        }
       // Flips every 1800 ms; onFinish stops it before leaving the screen.
       final ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
        flipper.setFlipInterval(1800);
        flipper.startFlipping();
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Builds the label from the remaining seconds plus the localized suffix, e.g. "12s
                // " followed by that text.
                String fhylcp = getResources().getString(R.string.fhylcp);
                tv_count_down.setText(count_Down+"s "+fhylcp);
                count_Down--;
            }

            @Override
            public void onFinish() {
                PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                //停止广告轮播
                flipper.stopFlipping();
                startActivity(new Intent(SelectActivity_new.this, InfoActivity_YY.class));
                finish();
            }
        }.start();
    }
    /**
     * Skipped when the package name contains "dealer". Otherwise it fetches Slideshow rows from
     * Bmob asynchronously and caches them only when the result is non-empty, so an empty or failed
     * result keeps the previous cache. Fresh data is therefore shown on a later displayAds call,
     * not this one.
     */
    private void queryAds() {
        if (getPackageName().contains("dealer")) {
            return;
        }
        BmobQuery<Slideshow> bmobQuery = new BmobQuery<>();
        bmobQuery.findObjects(new FindListener<Slideshow>() {
            @Override
            public void done(List<Slideshow> list, BmobException e) {


                if (list != null && list.size() > 0) {

                    SPStaticUtils.put(AD_LIST, JsonTools.bean2Json((List<Slideshow>) (list)));
                }
            }
        });
    }
    /**
     * Fills the five ad slots from the cached JSON, starting at the stored "orderAD" index, using
     * only ads whose language matches the app. It returns early for "dealer" packages and does
     * nothing when the cache is empty.
     */
    private void displayAds() {
        options.placeholder(R.drawable.ceshi1);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存图片
        options.error(R.drawable.ceshi1);
        if (getPackageName().contains("dealer")) {
            return;
        }

        String adListJson = SPStaticUtils.getString(AD_LIST);

        if (!TextUtils.isEmpty(adListJson)) {
            List<Slideshow> list = JsonTools.jsonToList(adListJson, Slideshow.class);

            if (list != null && list.size() > 0) {
                adImageViews = new ImageView[]{imageView_ad0,imageView_ad1,imageView_ad2,imageView_ad3,imageView_ad4};

                // Start position in the filtered list, already advanced and stored by onResume
                // before this runs.
                int i1 = sharedPreferences.getInt("orderAD",0);
                List.clear();
                for (Slideshow slideshow: list){
                    if (slideshow.getIS_English()==MyApplication.isEnglish)
                        List.add(slideshow);
                }

                // The slot count is bounded by the unfiltered list and by five slots, while the
                // index wraps over the filtered list. With 5 cached ads, 3 of them matching and
                // orderAD 2, the slots get filtered ads 2, 0, 1, 2, 0. With no matching ads,
                // nothing loads and the slots keep the images set in onCreate.
                for(int i=0;i<list.size() && i<adImageViews.length;i++){

                    if(i1>=List.size()){
                        i1=0;
                    }
                    if(List!=null&&List.size()>0)
                    Glide.with(this).load(List.get(i1).getUrl()).apply(options).into(adImageViews[i]);
                    i1++;
                }
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Starts the 3-second counter refresh; onPause removes it, so each resume begins one
        // chain.
        handler.postDelayed(runnable, 3000);
        // Sets the six click listeners each time the screen resumes.
        initListener_HardwareBMS();
        initListener_TELVIREX();
        initListener_CoulomBMS();
        initListener_communicationBMS();
        initListener_bluetoothdisplay();
        initListener_ecu();
        SharedPreferences.Editor editor = sharedPreferences.edit();
         // "half_day" is rewritten only when a query runs, so the next one runs once 30 s have
         // passed since it.
         long lastQueryTime = sharedPreferences.getLong("half_day", 0);
         // Rotation index: it is incremented on every resume and wrapped against the full cached
         // list. With 4 cached ads, 3 becomes 4 and then 0. With no cached list it keeps growing,
         // and displayAds wraps it on use.
         int i1 = sharedPreferences.getInt("orderAD",0);
    if (System.currentTimeMillis() - lastQueryTime > AD_QUERY_INTERVAL_MILLIS) {
            queryAds();
        }
        i1++;
        String adListJson = SPStaticUtils.getString(AD_LIST);

        System.out.println("dbg +AD_LISTAD_listjson"+adListJson);

        List<Slideshow> list = JsonTools.jsonToList(adListJson, Slideshow.class);
        if (list != null && list.size() > 0) {
            if(i1>=list.size()){
                i1=0;
            }
        }
    // Stored before displayAds runs, so this resume already shows the advanced starting ad.
    editor.putInt("orderAD",i1);
    editor.apply();
        if (System.currentTimeMillis() - lastQueryTime > AD_QUERY_INTERVAL_MILLIS) {
            editor.putLong("half_day", System.currentTimeMillis());
        }
        editor.apply();
        // displayAds runs only for app types outside the three neutral ones; neutral builds keep
        // the product icons in the ad slots.
        if (BleDataUtils.appuptype!=BleDataUtils.APPUPCLASS.NOLOGYYBMS&&BleDataUtils.appuptype!=BleDataUtils.APPUPCLASS.YOUJUYYBMS&&BleDataUtils.appuptype!=BleDataUtils.APPUPCLASS.AdvantexTELVIREX)
       displayAds();
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Stops the repeating refresh so it does not run while the screen is in the background.
        handler.removeCallbacks(runnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    /**
     * Each of the six listeners sets the shared BleDataUtils.positionqh before opening
     * InfoActivity_YY: 0 for this entry, then 1 HardwareBMS, 2 Coulom, 3 Niucom, 4 Bluedisp and 5
     * ecu.
     */
    private void initListener_TELVIREX() {
        //选中YYBMS
        li_TELVIREX.setOnClickListener(view -> {
            Intent intent = new Intent(SelectActivity_new.this, InfoActivity_YY.class);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            BleDataUtils.positionqh = 0;
            startActivity(intent);
        });

    }

    private void initListener_HardwareBMS() {
        //选中硬件的bms
        li_HardwareBMS.setOnClickListener(view -> {
            Intent intent = new Intent(SelectActivity_new.this, InfoActivity_YY.class);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            BleDataUtils.positionqh = 1;
            startActivity(intent);
        });

    }

    private void initListener_CoulomBMS() {
        //选择库仑
        li_Coulom.setOnClickListener(view -> {
            Intent intent = new Intent(SelectActivity_new.this, InfoActivity_YY.class);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            BleDataUtils.positionqh = 2;
            startActivity(intent);
        });

    }

    private void initListener_communicationBMS() {
        //选择通信BMS
        li_Niucom.setOnClickListener(view -> {
            Intent intent = new Intent(SelectActivity_new.this, InfoActivity_YY.class);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            BleDataUtils.positionqh = 3;
            startActivity(intent);
        });

    }
   private void initListener_bluetoothdisplay() {
        //选择蓝牙显示屏
        li_Bluedisp.setOnClickListener(view -> {
            Intent intent = new Intent(SelectActivity_new.this, InfoActivity_YY.class);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            BleDataUtils.positionqh = 4;
            startActivity(intent);
        });

    }
    private void initListener_ecu() {
        //选择ecu
        li_ecu.setOnClickListener(view -> {
            Intent intent = new Intent(SelectActivity_new.this, InfoActivity_YY.class);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            BleDataUtils.positionqh = 5;
            startActivity(intent);
        });

    }


    @Override
    public int getLayoutId() {
      return R.layout.layout_select_new;
    }

    @Override
    public void initView() {

    }
}
