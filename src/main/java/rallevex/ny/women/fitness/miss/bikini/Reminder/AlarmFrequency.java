package rallevex.ny.women.fitness.miss.bikini.Reminder;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import rallevex.ny.women.fitness.miss.bikini.R;

/**
 * The inactivity reminder: an inexact alarm at hour:minute every given number of days. MainFemaleFt
 * cancels and sets it again at each start, so it only goes off after that many days without a start.
 */
public class AlarmFrequency extends BroadcastReceiver {
    /**
     * Differs from AlarmDaily's 1, so both notifications can show at once.
     */
    static final int NOTIFICATION_FREQUENCY = 2;

    public AlarmFrequency() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmDaily.showNotification(context, NOTIFICATION_FREQUENCY, R.string.reminder_inactivity_text);
    }

    /**
     * First at hour:minute, days days from today (setEveryDay(ctx, 20, 0, 3) on Monday: Thursday
     * 20:00), then every days days.
     */
    public void setEveryDay(Context context, int hour, int minute, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Added without checking the clock, so for days of 1 or more the first alarm is always
        // ahead.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval scales with days: 3 gives 259,200,000 ms. Its own PendingIntent, so
        // cancelling the daily alarm leaves this one.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * days, AlarmDaily.alarmIntent(context, AlarmFrequency.class));
    }

    public void CancelAlarm(Context context) {
        // The fresh PendingIntent matches the one set, by the AlarmFrequency component.
        AlarmDaily.cancel(context, AlarmFrequency.class);
    }
}
