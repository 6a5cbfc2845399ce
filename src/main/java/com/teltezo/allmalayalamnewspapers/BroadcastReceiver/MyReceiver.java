/*
 * Runs each time the reminder alarm fires. It makes sure the notification channel exists, then
 * posts one auto-cancelling notification. Tapping it reopens MainActivity with the alarm intent's
 * "dir" extra copied across unchanged. Every post uses the same notification id, so a new reminder
 * replaces an unread one instead of adding a second.
 */
package com.teltezo.allmalayalamnewspapers.BroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.teltezo.allmalayalamnewspapers.ActivityClass.MainActivity;
import com.teltezo.allmalayalamnewspapers.R;

/**
 * Gets MainActivity's repeating alarm and posts the reminder notification.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating one whose id is already registered adds no
        // second channel, so doing it on every broadcast does not pile them up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The alarm's "dir" goes on to MainActivity, so this launch is not counted for the rate-us
        // prompt.
        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("dir", intent.getStringExtra("dir"));
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent for this activity.
        // Each reminder rewrites its extras rather than reusing those of an earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo1)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
