/*
 * Reads app-update rows from a Bmob cloud table and hands one value from the first matching row to
 * a caller's listener. The three static query methods build the same filter from two flags in
 * BleDataUtils. When uptest is set, they match rows whose newapp column is true. Otherwise they
 * pick one boolean column by the appuptype value. Each then runs an asynchronous findObjects call,
 * and its callback passes either the version, the update text or the download URL to onSuccess, or
 * the error to onError.
 */
package com.telvirex.app.firmware;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telvirex.app.util.BleDataUtils;

import java.util.List;

public class APKUpdata extends BmobObject {
    /**
     * Text returned by queryUpdateContent from the first matching row.
     */
    private String UpdateContent;
    /**
     * Download address returned by queryUrl from the first matching row.
     */
    private String url;
    /**
     * Numeric version returned by queryVersion as an int.
     */
    private int Version;
    /**
     * Backs the UpdateAPP column that the TELVIREX case filters on.
     */
    private boolean UpdateAPP;
    /**
     * Backs the newapp column that every query filters on when BleDataUtils.uptest is true.
     */
    private boolean newapp;
    public static int reversion;
    public static String reurl = "";

    public boolean getNewapp() {
        return newapp;
    }

    public void setNewapp(boolean newapp) {
        this.newapp = newapp;
    }

    public boolean getUpdateAPP() {
        return UpdateAPP;
    }

    public void setUpdateAPP(boolean updateAPP) {
        UpdateAPP = updateAPP;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        UpdateContent = updateContent;
    }

    /**
     * Test mode takes precedence: once uptest is true, appuptype is not looked at.
     */
    public static void queryVersion(final OnVersionListener listener) {
        BmobQuery<APKUpdata> query = new BmobQuery<>();
        if(BleDataUtils.uptest){
            query.addWhereEqualTo("newapp", true);
        }else {
            // If appuptype matches none of the four cases, no filter is added, so every row in the
            // table can match and the first one returned is used.
            switch (BleDataUtils.appuptype) {
                case TELVIREX:
                    query.addWhereEqualTo("UpdateAPP", true);
                    break;
                case NOLOGYYBMS:
                    query.addWhereEqualTo("UpdateNologAPP", true);
                    break;
                case YOUJUYYBMS:
                    query.addWhereEqualTo("UpdateAPPYouJu", true);
                    break;
                case AdvantexTELVIREX:
                    query.addWhereEqualTo("UpdateAPPAdvantex", true);
                    break;
            }
        }
        // The result arrives later, on the callback, and not before this method returns, so
        // callers must act inside the listener.
        query.findObjects(new FindListener<APKUpdata>() {
            @Override
            public void done(List<APKUpdata> list, BmobException e) {
                // Any error, a null list or an empty list goes to onError, so onError can receive
                // null when the query succeeded but nothing matched.
                if(e == null && list != null && !list.isEmpty()) {
                    // No ordering is set on the query, so when several rows match, the server's
                    // order decides which version is read.
                    int version = list.get(0).getVersion();
                    listener.onSuccess(version);
                } else {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Uses the same filter as queryVersion, so both calls read the same row when the table holds
     * one match.
     */
    public static void queryUpdateContent(final OnUpdateContentListener listener) {
        BmobQuery<APKUpdata> query = new BmobQuery<>();
        if(BleDataUtils.uptest){
            query.addWhereEqualTo("newapp", true);
        }else {
            switch (BleDataUtils.appuptype) {
                case TELVIREX:
                    query.addWhereEqualTo("UpdateAPP", true);
                    break;
                case NOLOGYYBMS:
                    query.addWhereEqualTo("UpdateNologAPP", true);
                    break;
                case YOUJUYYBMS:
                    query.addWhereEqualTo("UpdateAPPYouJu", true);
                    break;
                case AdvantexTELVIREX:
                    query.addWhereEqualTo("UpdateAPPAdvantex", true);
                    break;
            }
        }
        query.findObjects(new FindListener<APKUpdata>() {
            @Override
            public void done(List<APKUpdata> list, BmobException e) {
                if(e == null && list != null && !list.isEmpty()) {
                    // The content may be null if the row's column is empty, and it is passed on to
                    // onSuccess unchecked.
                    String updateContent = list.get(0).getUpdateContent();
                    listener.onSuccess(updateContent);
                } else {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Uses the same filter as the other two queries, so the URL comes from the row that supplies
     * the version.
     */
    public static void queryUrl(final OnUrlListener listener) {
        BmobQuery<APKUpdata> query = new BmobQuery<>();
        if(BleDataUtils.uptest){
            query.addWhereEqualTo("newapp", true);
        }else {
            switch (BleDataUtils.appuptype) {
                case TELVIREX:
                    query.addWhereEqualTo("UpdateAPP", true);
                    break;
                case NOLOGYYBMS:
                    query.addWhereEqualTo("UpdateNologAPP", true);
                    break;
                case YOUJUYYBMS:
                    query.addWhereEqualTo("UpdateAPPYouJu", true);
                    break;
                case AdvantexTELVIREX:
                    query.addWhereEqualTo("UpdateAPPAdvantex", true);
                    break;
            }
        }

        query.findObjects(new FindListener<APKUpdata>() {
            @Override
            public void done(List<APKUpdata> list, BmobException e) {
                // On an empty result, e is null and onError(null) is called, so listeners should
                // not assume a non-null exception.
                if(e == null && list != null && !list.isEmpty()) {
                    String url = list.get(0).getUrl();
                    listener.onSuccess(url);
                } else {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Each listener gets exactly one callback per query: onSuccess or onError.
     */
    public interface OnVersionListener {

        void onSuccess(int version);

        void onError(BmobException e);
    }

    public interface OnUpdateContentListener {

        void onSuccess(String UpdateContent);

        void onError(BmobException e);
    }

    public interface OnUrlListener {

        void onSuccess(String url);

        void onError(BmobException e);
    }

}
