package com.telvirex.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a firmware file over HTTP to a local path, on its own thread. The listener is called
 * on that thread: progress in percent (1 to 100, only when it rises and the server gives the
 * length), then success or failure. A failed download leaves no file behind.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /** Removes an earlier download of the path, so that it is fetched again; answers whether a file is still there. */
    public boolean isFileExist(String path) {
        return new File(path).exists() && !new File(path).delete();
    }

    public boolean isFileExist_zip(String path) {
        return isFileExist(path);
    }

    /**
     * @param saveDir  the folder, made when missing
     * @param url      the file to fetch
     * @param savePath where the file is written
     */
    public void download(final String saveDir, final String url, final String savePath, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(savePath);
                HttpURLConnection conn = null;
                try {
                    new File(saveDir).mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        listener.onDownloadFailed("HTTP " + code);
                        return;
                    }
                    long total = conn.getContentLength();
                    long sum = 0;
                    int lastProgress = 0;
                    byte[] buf = new byte[4096];
                    try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                int progress = (int) Math.min(100, sum * 100 / total);
                                if (progress > lastProgress) {
                                    lastProgress = progress;
                                    listener.onDownloading(progress);
                                }
                            }
                        }
                    }
                    if (total > 0 && sum != total) {
                        file.delete();
                        listener.onDownloadFailed("incomplete: " + sum + " of " + total + " bytes");
                        return;
                    }
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    file.delete();
                    listener.onDownloadFailed(String.valueOf(e));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public interface OnDownloadListener {

        void onDownloadSuccess();

        /**
         * @param progress percent, 1 to 100
         */
        void onDownloading(int progress);

        void onDownloadFailed(String fail);
    }
}
