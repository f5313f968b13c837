package com.evvinix.xqipu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.evvinix.xqipu.R;

/**
 * The notification the screen capture service shows while it runs (a foreground service must
 * show one), its channel, and the permission to post it (API 33+).
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "screen_capture";
    private static final int REQUEST_CODE = 1;

    /**
     * Makes the channel and, where the user grants notifications, asks for them when not granted.
     */
    public static void check(Activity activity) {
        createChannel(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        }
    }

    /** The capture service's notification; its channel is made if missing. */
    static Notification captureNotification(Context context) {
        createChannel(context);
        return new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.myicon)
                .setContentTitle("屏幕识谱")
                .setContentText("正在录屏，用于识别屏幕上的棋盘。")
                .setOngoing(true)
                .build();
    }

    private static void createChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "屏幕识谱",
                NotificationManager.IMPORTANCE_LOW));
    }
}
