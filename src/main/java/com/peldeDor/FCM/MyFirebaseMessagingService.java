package com.peldeDor.FCM;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification helpers. The launcher's badge counts the app's posted notifications, so removing
 * them clears it.
 */
public class MyFirebaseMessagingService {
    public static void clearBadge(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
