/*
 * Filters log calls by per-level static flags and hands the rest to LocalLog on a background
 * thread pool, so callers do not wait for the write. Each public method checks its level's flag,
 * with error unconditional, then calls a private log overload. The Throwable variant turns the
 * stack trace into text and forwards it to the String variant, which submits the write as a task.
 * Tasks may run on different pool threads, so messages can reach LocalLog in a different order
 * from the calls.
 */
package com.telvirex.app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogUtils {

    /**
     * Static and read on every call, so changing a flag affects all instances for later calls.
     */
    public static boolean LOG_FLAG_DEBUG = true;

    public static boolean LOG_FLAG_INFO = false;

    public static boolean LOG_FLAG_WARN = false;

    private ExecutorService cacheExecutors = Executors.newCachedThreadPool();

    public void error(String tag,Throwable t) {
        log("error",tag,t);
    }

    public void error(String tag, String s) {
        log("error",tag,s);
    }

    public void warn(String tag,Throwable t) {
        if (LOG_FLAG_WARN) {
            log("warn",tag,t);
        }
    }

    public void warn(String tag,String s) {
        if (LOG_FLAG_WARN) {
            log("warn",tag, s);
        }
    }

    public void debug(String tag, Throwable t) {
        if (LOG_FLAG_DEBUG) {
            log("debug",tag, t);
        }
    }

    public void debug(String tag, String s) {
        if (LOG_FLAG_DEBUG) {
            log("debug", tag,s);
        }
    }

    public void info(String tag, Throwable t) {
        if (LOG_FLAG_INFO) {
            log("info",tag,t);
        }
    }

    public void info(String tag, String s) {
        if (LOG_FLAG_INFO) {
            log("info",tag,s);
        }
    }

    /**
     * Failures inside the task are printed, not thrown to the caller; nothing is written while
     * LocalLog.getInstance() returns null.
     */
    private void log(final String level, final String tag, final String msg) {

        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    if(LocalLog.getInstance() != null){
                        LocalLog.write(tag, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        cacheExecutors.execute(run);
    }

    private void log(final String level, final String title, final Throwable throwable) {
        try {
            StringBuffer sb = new StringBuffer();
            int len = throwable.getStackTrace().length;
            for (int i = 0; i < len; i++) {
                sb.append(throwable.getStackTrace()[i].toString());
                sb.append("\n");
            }
            // Message layout is a DateUtil timestamp, one line per stack frame, then the
            // throwable's localized message; a null throwable fails above and is only printed.
            log(level, title,String.format("%s  异常：%s \n%s", DateUtil.getTimeString(), sb.toString(),
                    throwable.getLocalizedMessage()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
