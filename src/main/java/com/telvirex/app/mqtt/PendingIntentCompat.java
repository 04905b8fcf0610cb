package com.telvirex.app.mqtt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * PendingIntent 兼容工具
 * Android 12+ (API 31+) 要求设置 FLAG_MUTABLE 或 FLAG_IMMUTABLE
 */
public class PendingIntentCompat {

  /**
   * 获取 PendingIntent，API 31+ 自动添加 FLAG_IMMUTABLE。
   */
  public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
    // API 31+ rejects a PendingIntent that has no mutability flag. OR-ing keeps any flags the
    // caller already passed.
    if (Build.VERSION.SDK_INT >= 31) {
      flags |= PendingIntent.FLAG_IMMUTABLE;
    }
    return PendingIntent.getBroadcast(context, requestCode, intent, flags);
  }
}
