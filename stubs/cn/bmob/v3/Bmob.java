/*
 * Stand-in for the Bmob cloud SDK (cn.bmob.v3), whose backend can't be had here: the tables are kept
 * in a local SQLite database (bmob.db) in the app's own storage. It ships no rows.
 */
package cn.bmob.v3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;

public class Bmob {
    private static Context sContext;
    private static SQLiteDatabase sDb;

    /** Keeps the context and opens (or reopens) the local database that holds the tables. */
    public static synchronized void initialize(Context context, String appKey) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sDb != null) sDb.close();
        sDb = sContext.openOrCreateDatabase("bmob.db", Context.MODE_PRIVATE, null);
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    static synchronized SQLiteDatabase db() throws BmobException {
        if (sDb == null || !sDb.isOpen()) throw new BmobException(9002, "Bmob is not initialized");
        return sDb;
    }

    /** Every listener is called once, on the main thread, after the call that started it returns. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
