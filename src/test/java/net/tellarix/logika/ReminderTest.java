/*
 * Checks that setting up MainActivity leaves exactly one RTC_WAKEUP alarm at the time Credentials
 * holds, aimed at NotificationReceiver. Firing that alarm must post one auto-cancelling
 * notification that opens MainActivity. Sending the alarm's PendingIntent and then idling the main
 * looper delivers the broadcast in place, so the posted notifications can be read right
 * afterwards.
 */
package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void startSchedulesOneReminderWhoseBroadcastPostsTheNotification() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built over the same preferences file the app uses, so getTimeForNotification() returns
        // the stored time the alarm must match.
        Credentials creds = new Credentials(main.getSharedPreferences(Credentials.PREFS_NAME, Context.MODE_PRIVATE));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(creds.getTimeForNotification(), alarm.getTriggerAtMs());
        // The alarm's PendingIntent must name NotificationReceiver as the component class.
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm.operation.send();
        // Until the main looper is idled the broadcast stays queued and no notification has been
        // posted yet.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(main.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(main.getString(R.string.notification_message), shadowOf(notification).getContentText());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        // FLAG_AUTO_CANCEL must be set, and a tap must lead to MainActivity through contentIntent.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
