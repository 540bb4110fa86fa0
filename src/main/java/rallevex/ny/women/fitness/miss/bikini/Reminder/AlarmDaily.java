/*
 * Schedules and answers the daily reminder alarm. setEveryDay registers a repeating alarm whose
 * PendingIntent targets this receiver; when it fires, onReceive calls showNotification, which
 * registers the channel on Android 8 and later and posts a notification. The static helpers
 * alarmIntent, cancel, flags and showNotification are also called by AlarmFrequency, so both
 * reminders build their PendingIntents the same way and differ only in receiver class,
 * notification id and text.
 */
package rallevex.ny.women.fitness.miss.bikini.Reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

import rallevex.ny.women.fitness.miss.bikini.MainFemaleFt;
import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * The daily reminder: an inexact alarm at hour:minute every day, whose broadcast comes back to
 * this receiver and posts a notification that opens MainFemaleFt.
 */
public class AlarmDaily extends BroadcastReceiver {
    /**
     * showNotification calls createNotificationChannel with this id on every post from Android 8
     * on, and every reminder notification is built on it.
     */
    static final String CHANNEL_ID = "reminder";
    /**
     * AlarmFrequency posts with id 2, so each kind of reminder replaces only its own earlier
     * notification.
     */
    static final int NOTIFICATION_DAILY = 1;

    /**
     * The system creates the receiver through this public no-argument constructor when the alarm
     * broadcast arrives.
     */
    public AlarmDaily() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context, NOTIFICATION_DAILY, R.string.reminder_daily_text);
    }

    /**
     * First at the next hour:minute (today if still ahead, otherwise tomorrow), then every day.
     */
    public void setEveryDay(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, at 21:00 a request for 20:00 gives today 20:00, which has passed, so the
        // first alarm is tomorrow at 20:00. Because the test is <=, a request for exactly the
        // current minute also moves to tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. Being inexact, the delivery
        // may be shifted so the system can batch it with other alarms.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent(context, AlarmDaily.class));
    }

    public void CancelAlarm(Context context) {
        cancel(context, AlarmDaily.class);
    }

    /** Each receiver's own PendingIntent, so cancelling one never cancels the other. */
    static PendingIntent alarmIntent(Context context, Class<?> receiver) {
        // The request code is 0 and the explicit Intent carries no extras. A later call for the
        // same class therefore matches the PendingIntent made when the alarm was set, which is how
        // cancel finds it.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, receiver), flags());
    }

    static void cancel(Context context, Class<?> receiver) {
        PendingIntent pi = alarmIntent(context, receiver);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is removed from AlarmManager first; then the PendingIntent itself is
        // cancelled.
        am.cancel(pi);
        pi.cancel();
    }

    static int flags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 every PendingIntent must state FLAG_IMMUTABLE or FLAG_MUTABLE. Older
        // versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * Posts the "time to train" notification; a tap opens MainFemaleFt.
     */
    static void showNotification(Context context, int id, int textRes) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, MainFemaleFt.class);
        // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP brings an
        // existing MainFemaleFt forward and finishes the activities above it instead of stacking
        // another copy.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent content = PendingIntent.getActivity(context, 0, open, flags());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(textRes))
                .setContentIntent(content)
                .setAutoCancel(true);
        // Notifying with an id already on screen replaces that notification instead of adding a
        // second one.
        nm.notify(id, builder.build());
    }
}
