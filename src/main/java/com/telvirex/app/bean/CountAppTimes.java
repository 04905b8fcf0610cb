/*
 * Keeps two counters in the Bmob cloud and mirrors them into the default SharedPreferences; each
 * counter is one CountAppTimes row with a fixed objectId. CountApp_Times and day_Times only read a
 * row and cache its CountTimes string under "CountTimes" or "dayTimes". Set_CountApp_Times and
 * Set_dayApp_Times read the row the same way, then write the value plus one back. Every query runs
 * asynchronously, so the cached preference changes some time after the method returns. A failed
 * query only prints "error" and leaves the cache as it was.
 */
package com.telvirex.app.bean;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.telvirex.app.MyApplication;

import java.util.List;

public class CountAppTimes extends BmobObject {
    /**
     * This field is public, unlike SN and cjID, and toString returns it; the query callbacks rely
     * on that to pull the counter text out of each result row.
     */
    public String CountTimes;
    private String SN;
    private String cjID;



    public String getCountTimes() {
        return CountTimes;
    }

    public void setCountTimes(String countTimes) {
        CountTimes = countTimes;
    }
    @Override
    public String toString() {
        // Returns the raw counter, so list.get(0).toString() yields it; a row with no CountTimes
        // gives null here.
        return CountTimes;
    }
    public void CountApp_Times () {

        SharedPreferences.Editor Times = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        BmobQuery<CountAppTimes> bmobQuery = new BmobQuery<>();
        // The SQL selects only the CountTimes column, so the other fields of the returned objects
        // stay unset.
        String sql = "SELECT CountTimes FROM CountAppTimes WHERE objectId='39d99c6c4f'";
        bmobQuery.setSQL(sql);
        bmobQuery.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null){
                    //list为查询返回的结果
                    System.out.println("tester*CountTimes**obj=" +  String.valueOf(list.get(0)));
                    // Needs at least one row in the result, because list.get(0) throws on an empty
                    // list; apply() saves in the background without blocking the callback.
                    Times.putString("CountTimes",list.get(0).toString());
                    Times.apply();
                }else {
                    System.out.println("tester***obj=" + "error");
                }
            }
        });

    }

    public void Set_CountApp_Times () {

        SharedPreferences.Editor Times = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        BmobQuery<CountAppTimes> bmobQuery = new BmobQuery<>();
        String sql = "SELECT CountTimes FROM CountAppTimes WHERE objectId='39d99c6c4f'";
        bmobQuery.setSQL(sql);
        bmobQuery.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null){
                    //list为查询返回的结果
                    System.out.println("tester*CountTimes**obj=" +  String.valueOf(list.get(0)));
                    Times.putString("CountTimes",list.get(0).toString());
                    Times.apply();

                    String str;
                    // Parses the counter just read and adds one, so "41" becomes "42". A
                    // non-numeric stored value makes parseInt throw NumberFormatException, and
                    // then the cloud update never runs.
                    str = String.valueOf(Integer.parseInt(list.get(0).toString())+1);
                    CountAppTimes countAppTimes = new CountAppTimes();
                    // Setting the row's objectId makes update() change that existing row instead
                    // of creating a new one.
                    countAppTimes.setObjectId("39d99c6c4f");
                    countAppTimes.setCountTimes(str);
                    countAppTimes.update(new UpdateListener() {
                        // Only success is logged; on failure nothing happens, and the preference
                        // keeps the value from before the increment.
                        @Override
                        public void done(BmobException e) {
                            if(e==null){
                                System.out.println("tester*"+ ":"+"ok");
                            }
                        }
                    });
                }else {
                    System.out.println("tester***obj=" + "error");
                }
            }
        });

    }

    public void day_Times () {

        SharedPreferences.Editor dayTimes = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        BmobQuery<CountAppTimes> bmobQuery = new BmobQuery<>();
        // This follows the same flow as CountApp_Times, but for a different fixed row and the
        // "dayTimes" key.
        String sql = "SELECT CountTimes FROM CountAppTimes WHERE objectId='bf9ab5c4a6'";
        bmobQuery.setSQL(sql);
        bmobQuery.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null){
                    //list为查询返回的结果
                    System.out.println("tester*dayTimes*obj=" + String.valueOf(list.get(1)));

                    // Takes the second element of the result list, where the total counter takes
                    // the first.
                    dayTimes.putString("dayTimes",list.get(1).toString());
                    dayTimes.apply();
                }else {
                    System.out.println("tester***obj=" + "error");
                }
            }
        });

    }

    public void Set_dayApp_Times () {

        SharedPreferences.Editor dayTimes = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        BmobQuery<CountAppTimes> bmobQuery = new BmobQuery<>();
        String sql = "SELECT CountTimes FROM CountAppTimes WHERE objectId='bf9ab5c4a6'";
        bmobQuery.setSQL(sql);
        bmobQuery.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null){
                    //list为查询返回的结果
                    System.out.println("tester*dayTimes*obj=" + String.valueOf(list.get(1)));
                    dayTimes.putString("dayTimes",list.get(1).toString());
                    dayTimes.apply();
                    String str;
                    // Uses the same increment as Set_CountApp_Times, applied to the value from
                    // list.get(1) and written back to the day row.
                    str = String.valueOf(Integer.parseInt(list.get(1).toString())+1);
                    CountAppTimes countAppTimes = new CountAppTimes();
                    countAppTimes.setObjectId("bf9ab5c4a6");
                    countAppTimes.setCountTimes(str);
                    countAppTimes.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if(e==null){
                                System.out.println("tester*"+ ":"+"ok");
                            }
                        }
                    });
                }else {
                    System.out.println("tester***obj=" + "error");
                }
            }
        });

    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getcjID() {
        return cjID;
    }

    public void setcjID(String cjID) {
        this.cjID = cjID;
    }


}
