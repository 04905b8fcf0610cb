/*
 * Bmob row type with a single CountTimes string, used to read and increment two counters stored on
 * fixed records. The read methods copy a counter into the default SharedPreferences under the
 * CountTimes or dayTimes key, and the Set_ variants also write back that value plus one. Each
 * method runs a Bmob SQL query asynchronously and does its work in the FindListener callback. The
 * preference therefore changes only after the network answers, and errors are only printed.
 */
package com.telvirex.app.net;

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
     * Stored on the server as a string; the increment methods parse it as an int.
     */
    public String CountTimes;

    public String getCountTimes() {
        return CountTimes;
    }

    public void setCountTimes(String number) {
       CountTimes= number;
    }

    /**
     * Returns the raw counter, which is why the callbacks can store list.get(...).toString()
     * directly.
     */
    @Override
    public String toString(){
        return getCountTimes();
    }

    public void CountApp_Times()
    {
        // The editor is created up front and captured by the callback; apply() writes
        // asynchronously.
        final SharedPreferences.Editor Times = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();

        BmobQuery<CountAppTimes> query = new BmobQuery<>();
        query.setSQL("SELECT CountTimes FROM CountAppTimes "+"WHERE objectId='39d99c6c4f'");
        query.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null) {
                    System.out.println("devlog*CountTimes**obj=" + list.get(0));
                    Times.putString("CountTimes",list.get(0).toString());
                    Times.apply();
                }else{
                    System.out.println("devlog***obj=error");
                }
            }
        });
 }

    /**
     * Reads the counter as CountApp_Times does, then increments it: a stored "41" is parsed,
     * becomes "42", and is sent as an update of the same objectId.
     */
    public void Set_CountApp_Times()
    {
        final SharedPreferences.Editor Times = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();

        BmobQuery<CountAppTimes> query = new BmobQuery<>();
        query.setSQL("SELECT CountTimes FROM CountAppTimes "+"WHERE objectId='39d99c6c4f'");
        query.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null) {
                    System.out.println("devlog*CountTimes**obj=" + list.get(0));
                    Times.putString("CountTimes",list.get(0).toString());
                    Times.apply();

                    //次数加一
                    String times =String.valueOf(Integer.parseInt(list.get(0).toString())+1);
                    // A fresh instance carries only the objectId and the new value into the update
                    // call.
                    CountAppTimes app = new CountAppTimes();
                    app.setObjectId("39d99c6c4f");
                    app.setCountTimes(times);
                    app.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            // Update failures are not reported; only success is logged.
                            if(e==null){
                                System.out.println("devlog*:ok");
                            }
                        }
                    });

                }else{
                    System.out.println("devlog***obj=error");
                }
            }
        });
    }

    /**
     * Works like CountApp_Times but for a second record and stores the value under the dayTimes
     * key. It reads the element at index 1 of the result list, so a result with fewer than two
     * rows throws IndexOutOfBoundsException.
     */
    public void day_Times()
    {
        final SharedPreferences.Editor dayTimes= PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();

        BmobQuery<CountAppTimes> query = new BmobQuery<>();
        query.setSQL("SELECT CountTimes FROM CountAppTimes "+"WHERE objectId='bf9ab5c4a6'");
        query.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null) {
                    System.out.println("devlog*dayTimes*obj=" + list.get(1));
                    dayTimes.putString("dayTimes",list.get(1).toString());
                    dayTimes.apply();
                }else{
                    System.out.println("devlog***obj=error");
                }
            }
        });
    }

    /**
     * Reads the second record's counter as day_Times does, stores it, then sends that value plus
     * one back to the same objectId.
     */
    public void Set_dayApp_Times()
    {
        final SharedPreferences.Editor dayTimes= PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();

        BmobQuery<CountAppTimes> query = new BmobQuery<>();
        query.setSQL("SELECT CountTimes FROM CountAppTimes "+"WHERE objectId='bf9ab5c4a6'");
        query.findObjects(new FindListener<CountAppTimes>() {
            @Override
            public void done(List<CountAppTimes> list, BmobException e) {
                if (e == null) {
                    System.out.println("devlog*dayTimes*obj=" + list.get(1));
                    dayTimes.putString("dayTimes",list.get(1).toString());
                    dayTimes.apply();
                  //次数加一
                    String times =String.valueOf(Integer.parseInt(list.get(1).toString())+1);
                    CountAppTimes app = new CountAppTimes();
                    app.setObjectId("bf9ab5c4a6");
                    app.setCountTimes(times);
                    app.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if(e==null){
                                System.out.println("devlog*:ok");
                            }
                        }
                    });

                }else{
                    System.out.println("devlog***obj=error");
                }
            }
        });
    }
}
