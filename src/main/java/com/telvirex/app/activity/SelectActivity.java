/*
 * Start screen where the user picks one of six device tiles. Each tile stores an "appflag" number
 * and "Selectflag" = 1 in the default shared preferences, then opens InfoActivity_YY. If nothing
 * is tapped, a five-second countdown does the same with flag 0 and closes this screen. onCreate
 * chooses tile and banner images from the language and BleDataUtils.appuptype, then starts the
 * banner flipper and the countdown. onResume starts a 3-second counter refresh, attaches the tile
 * listeners, refreshes the Bmob ad cache at most once per 30 seconds, advances a stored rotation
 * index and shows cached ads; onPause stops the refresh and the countdown.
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

public class SelectActivity extends BaseActivity {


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
    TextView count_times;   //累计打开次数
    @BindView(R.id.day_times)
    TextView day_times;//每天打开次数

    /**
     * Uses the application context because field initialisers run during construction, before the
     * activity has a base context. It is the same default preferences file that the tile listeners
     * and the countdown write to.
     */
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    CountAppTimes obj = new CountAppTimes();
    //定时获取APP打开的次数
    private Handler handler = new Handler();
    /**
     * Reposts itself after every run, so it repeats every 3 seconds until onPause removes it from
     * the handler.
     */
    private Runnable runnable = new Runnable() {

        public void run() {
            obj.CountApp_Times();
            // Both counters are stored as strings with "0" as the default, so each label shows 0
            // until a value has been saved under its key.
            String countApp_Times = sharedPreferences.getString("CountTimes", "0");
            count_times.setText(countApp_Times);

            obj.day_Times();
            String day_Times = sharedPreferences.getString("dayTimes", "0");
            day_times.setText(day_Times);

            //每3秒刷新一次
            handler.postDelayed(this, 3000);

        }
    };

    /**
     * The timer is only created in onCreate, so once it is cancelled here or in onPause, returning
     * to this screen no longer navigates automatically.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private CountDownTimer countDownTimer;
    /**
     * Starts at 5 to match COUNTDOWN_TIME / 1000 and is never reset; each tick shows the value and
     * then lowers it by one.
     */
    private int count_Down = 5;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    private static final long COUNTDOWN_TIME = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .init();
        // Four image sets: English or not, crossed with whether appuptype is one of the three
        // neutral types. A non-English, non-neutral build keeps the images from the layout.
        if (MyApplication.isEnglish) {
            if ((BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS) || (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS)
                    || (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.AdvantexTELVIREX)) {
                TELVIREX.setImageResource(R.drawable.icon_yan_neutral_en);
                HardwareBMS.setImageResource(R.drawable.icon_ying2_neutral_en);
                Coulom.setImageResource(R.drawable.icon_ku_neutral_en);
                Niucom.setImageResource(R.drawable.icon_el_en);
                Bluedisp.setImageResource(R.drawable.icon_bluedisp_english);
                iv_ecu.setImageResource(R.drawable.icon_ecu_en);

                // For the neutral types the banner shows the tile icons. onResume returns before
                // displayAds for these same types, so these images are never replaced by
                // downloaded ads.
                imageView_ad0.setImageResource(R.drawable.icon_yan_neutral_en);
                imageView_ad1.setImageResource(R.drawable.icon_ying2_neutral_en);
                imageView_ad2.setImageResource(R.drawable.icon_ku_neutral_en);
                imageView_ad3.setImageResource(R.drawable.icon_bluedisp_english);
                imageView_ad4.setImageResource(R.drawable.icon_ecu_en);
            } else {
                TELVIREX.setImageResource(R.drawable.icon_yan_en);
                HardwareBMS.setImageResource(R.drawable.icon_ying_en2);
                Coulom.setImageResource(R.drawable.icon_ku_en);
                Niucom.setImageResource(R.drawable.icon_el_en);
                Bluedisp.setImageResource(R.drawable.icon_bluedisp_english);
                iv_ecu.setImageResource(R.drawable.icon_ecu_en);

                // Placeholder banners that displayAds may later replace with cached ad images.
                imageView_ad0.setImageResource(R.drawable.ad_en);
                imageView_ad1.setImageResource(R.drawable.ad_en);
                imageView_ad2.setImageResource(R.drawable.ad_en);
                imageView_ad3.setImageResource(R.drawable.ad_en);
                imageView_ad4.setImageResource(R.drawable.ad_en);
            }
        } else {
            // Niucom, Bluedisp and iv_ecu keep their layout images in this branch; only the banner
            // views get the bluedisp and ecu icons.
            if ((BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS) || (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS)
                    || (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.AdvantexTELVIREX)) {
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

        // Kept as a local because the countdown's onFinish captures it to stop the flipping.
        ViewFlipper flipper = findViewById(R.id.flipper);
        //设置ViewFlipper重复展示广告图片的时间间隔（毫秒单位）
        flipper.setFlipInterval(1800);
        //启动ViewFlipper进行展示多张广告图片
        flipper.startFlipping();
        //倒计时
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, 1000) {
            // The first tick shows "5s" followed by the countdown text, and each later tick shows
            // one second less, counting toward 1.
            @Override
            public void onTick(long millisUntilFinished) {
                tv_count_down.setText(count_Down + "s" + getResources().getString(R.string.countdown));
                count_Down--;
            }

            @Override
            public void onFinish() {
                // The same flags as tapping the TELVIREX tile.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
                editor.putInt("appflag", 0);
                editor.putInt("Selectflag", 1);
                editor.apply();

                // finish() removes this screen, so Back from InfoActivity_YY does not return here
                // after the automatic navigation.
                flipper.stopFlipping();
                Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
                startActivity(intent);
                finish();

            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select;
    }

    @Override
    public void initView() {
    }


    ImageView[] adImageViews;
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
    //Glide加载参数
    private RequestOptions options = new RequestOptions();

    private static final String AD_SHOW_INDEX = "AD_show_index";

    /**
     * Holds the cached ads filtered by language; displayAds clears and refills it on every call.
     */
    private List<Slideshow> List = new ArrayList<Slideshow>();

    //查询广告
    private static final String AD_list = "AD_list";
    /**
     * Minimum gap between two ad queries, compared in onResume against the "half_day" timestamp.
     */
    private static final long AD_QUERY_INTERVAL_MILLIS = 30 * 1000;

    /**
     * Runs an unconstrained Bmob query for every Slideshow record. The answer arrives
     * asynchronously and only refreshes the JSON cache, so the images appear on a later displayAds
     * call rather than on this resume.
     */
    private void queryAds() {
        if (getPackageName().contains("dealer")) {
            return;
        }
        BmobQuery<Slideshow> query = new BmobQuery<Slideshow>();
        query.findObjects(new FindListener<Slideshow>() {
            @Override
            public void done(List<Slideshow> list, BmobException e) {
                // On an error the list may be null, and an empty result is also ignored. Either
                // way the last non-empty cache stays in place.
                if (list != null && list.size() > 0) {
                    SPStaticUtils.put(AD_list, JsonTools.bean2Json(list));
                }
            }
        });
    }

    //轮换显示ad0-ad3四张图
    private void displayAds() {
        //设置图片加载时默认图片
        options.placeholder(R.drawable.ceshi1);
        //设置资源加载过程中的缓存策略
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        //加载出错时显示的图片
        options.error(R.drawable.ceshi1);

        // Dealer builds show no downloaded ads and skip loading entirely.
        if (getPackageName().contains("dealer")) {
            return;
        }

        //获取广告列表
        String jsonString = SPStaticUtils.getString(AD_list);
        if (!TextUtils.isEmpty(jsonString)) {
            List<Slideshow> slideshowList = JsonTools.jsonToList(jsonString, Slideshow.class);

            if (slideshowList != null && slideshowList.size() > 0) {
                // Only four views rotate here; imageView_ad4 keeps the image that onCreate set.
                adImageViews = new ImageView[]{imageView_ad0, imageView_ad1, imageView_ad2, imageView_ad3};
                // The starting item comes from the "orderAD" index that onResume has just
                // advanced, so each visit starts the rotation one item later.
                int adNextIndex = sharedPreferences.getInt("orderAD", 0);
                List.clear();
                for (Slideshow slideshow : slideshowList) {
                    // Keeps only the ads whose language flag matches the app language. If none
                    // match, no image is loaded and the views keep their placeholders.
                    if (slideshow.getIS_English() == MyApplication.isEnglish) {
                        List.add(slideshow);
                    }
                }
                System.out.println("liiiiiiiiiiiiiiii1="+slideshowList);
                System.out.println("liiiiiiiiiiiiiiii="+List);
                // Example: 5 cached ads with 3 matching and orderAD = 2 load filtered items 2, 0,
                // 1, 2 into the four views, wrapping at index 3.
                for (int i = 0; i < slideshowList.size() && i < adImageViews.length; i++) {
                    if (adNextIndex >= List.size()) {
                        adNextIndex = 0;
                    }
                    if (List != null && List.size() > 0) {
                        Glide.with(this)
                                .load(List.get(adNextIndex).getUrl())
                                .apply(options)
                                .into(adImageViews[i]);
                    }
                    adNextIndex++;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟3000毫秒后，获取打开APP的次数
        handler.postDelayed(runnable, 3000);

        initListener_HardwareBMS();
        initListener_TELVIREX();
        initListener_CoulomBMS();
        initListener_communicationBMS();
        nitListener_bluetoothdisplay();
        nitListener_ecu();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Time of the last ad query, or 0 if none has run, which makes the first resume query at
        // once.
        long queryAds_timer = sharedPreferences.getLong("half_day", 0);
        int adNextIndex = sharedPreferences.getInt("orderAD", 0);

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - queryAds_timer > AD_QUERY_INTERVAL_MILLIS) {
            queryAds();
        }
        //保存更新后的下次展示位置
        adNextIndex++;
        // The index wraps against the full, unfiltered cache size. Example: 4 cached ads and a
        // stored index of 3 give 4, which is saved as 0. With no cache the index just keeps
        // growing, and displayAds wraps it instead.
        List<Slideshow> slideshowList = JsonTools.jsonToList(SPStaticUtils.getString(AD_list), Slideshow.class);
        if (slideshowList != null && slideshowList.size() > 0 && adNextIndex >= slideshowList.size()) {
            adNextIndex = 0;
        }
        // apply() updates the in-memory preferences at once, so displayAds below already reads the
        // new "orderAD" value.
        editor.putInt("orderAD", adNextIndex);
        editor.apply();

        //记录本次查询时间
        if (currentTimeMillis - queryAds_timer > AD_QUERY_INTERVAL_MILLIS) {
            // The timestamp is only refreshed when a query was actually started, so the 30-second
            // window counts from the last query.
            editor.putLong("half_day", System.currentTimeMillis());
        }
        editor.apply();

        // Neutral builds keep the tile icons set in onCreate as their banner.
        if ((BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.NOLOGYYBMS) || (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.YOUJUYYBMS)
                || (BleDataUtils.appuptype == BleDataUtils.APPUPCLASS.AdvantexTELVIREX)) {
            return;
        }
        displayAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the counter refresh so it cannot keep running while the screen is not in the
        // foreground.
        handler.removeCallbacks(runnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Each tile writes its own appflag: TELVIREX 0, HardwareBMS 1, Coulom 2, Niucom 3, Bluedisp 4,
     * ecu 5. Unlike the countdown, the tiles do not finish this screen, so Back returns here.
     */
    private void initListener_TELVIREX() {
        li_TELVIREX.setOnClickListener(v -> {
            Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            editor.putInt("appflag", 0);
            editor.putInt("Selectflag", 1);
            editor.apply();
            startActivity(intent);
        });
    }

    /**
     * Writes appflag 1.
     */
    private void initListener_HardwareBMS() {
        li_HardwareBMS.setOnClickListener(v -> {

            Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            editor.putInt("appflag", 1);
            editor.putInt("Selectflag", 1);
            editor.apply();
            startActivity(intent);
        });
    }

    /**
     * Writes appflag 2.
     */
    private void initListener_CoulomBMS() {
        li_Coulom.setOnClickListener(v -> {
            Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            editor.putInt("appflag", 2);
            editor.putInt("Selectflag", 1);
            editor.apply();
            startActivity(intent);
        });
    }

    /**
     * Writes appflag 3 for the li_Niucom tile.
     */
    private void initListener_communicationBMS() {
        li_Niucom.setOnClickListener(v -> {
            Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            editor.putInt("appflag", 3);
            editor.putInt("Selectflag", 1);
            editor.apply();
            startActivity(intent);
        });
    }

    /**
     * Writes appflag 4 for the li_Bluedisp tile.
     */
    private void nitListener_bluetoothdisplay() {
        li_Bluedisp.setOnClickListener(v -> {
            Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            editor.putInt("appflag", 4);
            editor.putInt("Selectflag", 1);
            editor.apply();
            startActivity(intent);
        });
    }

    /**
     * Writes appflag 5 for the li_ecu tile.
     */
    private void nitListener_ecu() {
        li_ecu.setOnClickListener(v -> {
            Intent intent = new Intent(SelectActivity.this, InfoActivity_YY.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
            editor.putInt("appflag", 5);
            editor.putInt("Selectflag", 1);
            editor.apply();
            startActivity(intent);
        });
    }
}
