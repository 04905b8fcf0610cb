/*
 * Extracts the .dat and .bin entries of a ZIP file into a subdirectory of the app's internal files
 * directory on a new background thread, then reports through OnExtractListener on that same
 * thread. The listener gets onSuccess with entry names mapped to absolute output paths, or onError
 * when the directory cannot be made, no matching entry is found or an IOException occurs.
 */
package com.telvirex.app.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileExtractor {

    public interface OnExtractListener {
        void onSuccess(Map<String, String> filePaths); // Key: 原文件名, Value: 文件绝对路径
        void onError(String error);
    }

    public static void extractFiles(final Context context, final String zipPath,
                                    final String targetSubDir, final OnExtractListener listener) {
        new Thread(() -> {
            try {
                // 创建目标目录（应用内部存储）
                File targetDir = new File(context.getFilesDir(), targetSubDir);
                if (!targetDir.exists() && !targetDir.mkdirs()) {
                    listener.onError("无法创建目录: " + targetDir.getAbsolutePath());
                    return;
                }

                // 读取 ZIP 文件
                Map<String, String> filePaths = new HashMap<>();
                try (ZipFile zipFile = new ZipFile(zipPath)) {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();

                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // The suffix test below is case-sensitive, so A.BIN is skipped, and
                        // directory entries end with a slash and never match.
                        String entryName = entry.getName();

                        // 只处理 .dat 和 .bin 文件
                        if (entryName.endsWith(".dat") || entryName.endsWith(".bin")) {
                            // Parent folders of nested entries such as fw/a.bin are created as needed.
                            File outputFile = new File(targetDir, entryName);
                            // 跳过会写到目标目录之外的条目
                            if (!outputFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
                                // For example ../x.bin resolves outside targetDir and is dropped
                                // silently while fw/a.bin passes; the added separator also rejects
                                // ../fw2/a.bin when the target directory is fw, whose path shares
                                // the fw prefix.
                                continue;
                            }
                            File parentDir = outputFile.getParentFile();
                            if (parentDir != null && !parentDir.exists()) {
                                parentDir.mkdirs();
                            }
                            // Recorded before the copy, but an IOException while writing aborts
                            // everything with onError, so a partly filled map is never delivered.
                            // A repeated entry name overwrites both the map value and the file.
                            filePaths.put(entryName, outputFile.getAbsolutePath());

                            // 解压到文件系统
                            try (InputStream is = zipFile.getInputStream(entry);
                                 FileOutputStream fos = new FileOutputStream(outputFile)) {
                                // Opening the FileOutputStream above truncates any existing file
                                // at this path before the 1024-byte copy loop refills it.
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                }
                            }
                        }
                    }
                }

                if (!filePaths.isEmpty()) {
                    listener.onSuccess(filePaths);
                } else {
                    listener.onError("ZIP 中未找到 .dat 或 .bin 文件");
                }

            } catch (IOException e) {
                listener.onError("解压失败: " + e.getMessage());
                Log.e("ZipExtract", "Error", e);
            }
        }).start();
    }
}
