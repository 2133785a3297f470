/*
 * Receives the reminder alarm set by MainActivity.scheduleNotification and posts a notification
 * that opens MainActivity when tapped. onReceive wraps the private preferences in Credentials and
 * hands it to notifyNow, which calls userIsPlayingOrWasNotified both before and after posting.
 */
package net.tellarix.logika;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {
    public static void notifyNow(Context context, Credentials creds) {
        creds.userIsPlayingOrWasNotified();

        // setAutoCancel removes the notification from the shade when the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(R.string.notification_message))
                        .setAutoCancel(true);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, MainActivity.class);

        // The task stack places MainActivity's declared parent stack beneath it, so Back from the
        // opened screen follows the normal screen hierarchy.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating it each time
        // instead of creating another.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // mNotificationId is a unique integer your app uses to identify the
        // notification. For example, to cancel the notification, you can pass its ID
        // number to NotificationManager.cancel().
        final int mNotificationId = 843479;
        // A fixed id means a new reminder replaces one that is still showing instead of stacking
        // beside it.
        mNotificationManager.notify(mNotificationId, mBuilder.build());

        creds.userIsPlayingOrWasNotified();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("onReceive", "Starting NotificationReceiver!");

        Credentials creds = new Credentials(context.getSharedPreferences(Credentials.PREFS_NAME, Context.MODE_PRIVATE));

        notifyNow(context, creds);
    }
}
