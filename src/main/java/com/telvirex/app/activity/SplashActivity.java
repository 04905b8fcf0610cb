package com.telvirex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.telvirex.app.MyApplication;
import com.telvirex.app.net.CountAppTimes;

/**
 * The launcher. It counts this start in the cloud counters (total and day) and opens the product
 * chooser, or the host screen straight away once a product has been chosen there (Selectflag 1).
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountAppTimes counter = new CountAppTimes();
        counter.Set_CountApp_Times();
        counter.Set_dayApp_Times();

        int selectflag = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("Selectflag", 0);
        startActivity(new Intent(this, selectflag == 1 ? InfoActivity_YY.class : SelectActivity.class));
        finish();
    }
}
