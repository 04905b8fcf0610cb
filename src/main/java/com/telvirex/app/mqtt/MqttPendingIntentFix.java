/*
 * On Android 12 and later, tries to hook the start method of paho's AlarmPingSender. Before each
 * start, the hook would rebuild the sender's stored PendingIntent through PendingIntentCompat,
 * keeping the same intent, request code and flags. Every reflection error is swallowed, so init
 * never throws, and the sender is left untouched when any step fails.
 */
package com.telvirex.app.mqtt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * paho 启动 pingReq 时用 PendingIntentCompat 重建 PendingIntent
 */
public class MqttPendingIntentFix {

  public static void init(final Context context) {
    // Below API 31 no mutability flag is required, so nothing is hooked.
    if (Build.VERSION.SDK_INT < 31) {
      return;
    }
    try {
      Class<?> senderClass = Class.forName(
          "org.eclipse.paho.android.service.AlarmPingSender");
      // Both spellings of the field name are tried; if neither exists there is nothing to replace.
      final Field pendingIntentField = findField(senderClass, "pendingIntent", "mPendingIntent");
      if (pendingIntentField == null) {
        return;
      }
      Method start = senderClass.getMethod("start");
      start.setAccessible(true);
      start.getClass()
          .getMethod("beforeHook", Object.class, Object[].class)
          .invoke(null, new Object() {
            public void beforeHookedMethod(Object receiver, Object[] args) {
              try {
                // Reads the receiver's current PendingIntent; a null value is skipped.
                Object pendingIntent = pendingIntentField.get(receiver);
                if (pendingIntent != null) {
                  Intent intent = (Intent) pendingIntent.getClass()
                      .getMethod("getIntent").invoke(pendingIntent);
                  int requestCode = (int) pendingIntent.getClass()
                      .getMethod("getRequestCode").invoke(pendingIntent);
                  int flags = (int) pendingIntent.getClass()
                      .getMethod("getFlags").invoke(pendingIntent);
                  PendingIntent newPending = PendingIntentCompat.getBroadcast(
                      context, requestCode, intent, flags);
                  pendingIntentField.set(receiver, newPending);
                }
              } catch (Exception ignored) {
              }
            }
          });
    } catch (Exception ignored) {
    }
  }

  /**
   * Returns the first declared field that matches one of the given names, made accessible, or null
   * if none matches; only this class is searched, not its superclasses.
   */
  private static Field findField(Class<?> clazz, String... names) {
    for (String name : names) {
      try {
        Field f = clazz.getDeclaredField(name);
        f.setAccessible(true);
        return f;
      } catch (NoSuchFieldException ignored) {
      }
    }
    return null;
  }
}
