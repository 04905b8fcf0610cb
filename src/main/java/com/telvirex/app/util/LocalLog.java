package com.telvirex.app.util;

import android.content.Context;

import com.telvirex.app.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The app's own log file, the one the Mine tab shares. Each line is the time, the tag and the
 * message. The file is made on the first write, in the app's external files folder (its internal
 * one when there is none), so the FileProvider can hand it out.
 */
public class LocalLog {

    public static File logFile;
    private static LocalLog instance;

    private LocalLog(Context context) {
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        dir.mkdirs();
        logFile = new File(dir, "log.txt");
    }

    /**
     * Null until the application context exists.
     */
    public static synchronized LocalLog getInstance() {
        if (instance == null && MyApplication.getContext() != null) {
            instance = new LocalLog(MyApplication.getContext());
        }
        return instance;
    }

    /**
     * Appends one line. Safe from any thread; a failed write is only printed.
     */
    public static synchronized void write(String tag, String msg) {
        if (getInstance() == null) {
            return;
        }
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(DateUtil.getTimeString() + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The size in bytes; 0 for a missing file or none.
     */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }
}
