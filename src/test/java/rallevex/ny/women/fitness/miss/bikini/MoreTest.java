/*
 * Checks the More tab and the screens it leads to by tapping rows through AppRun and reading what
 * each tap started. started turns the next started Intent into one comparable line, unwrapping a
 * chooser to the Intent it offers. The settings test restarts the app after each change to show
 * that the menu switch and the weight unit persist. The reminders test sets the time wheels with
 * slow drags, reads the scheduled alarms as text and fires one to check the notification it posts.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 5, More: its rows and follow links, the Settings screen it opens and the Reminders screen that opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/**
	 * Shared by the helpers below; the tests reassign it whenever they start the app again.
	 */
	AppRun app;

	/** What the tap started: action (or activity), address, app and text; a chooser is read through to what it offers. */
	String started(String key) {
		app.tap(key);
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
		// what this tap started, and null means the tap started nothing.
		Intent i = shadowOf(app.activity).getNextStartedActivity();
		if (i == null) return key + ": nothing";
		String chooser = "";
		if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
			chooser = "chooser " + i.getStringExtra(Intent.EXTRA_TITLE) + " ";
			// The chooser's title is kept in the prefix, and the rest of the line describes the
			// intent it wraps.
			i = i.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		// An explicit component prints as its short class name, otherwise the action without its
		// prefix; a missing data, package or text prints as "null" through string concatenation,
		// as in "VIEW <store url> null null".
		return chooser + (i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction().replace("android.intent.action.", ""))
				+ " " + i.getDataString() + " " + i.getPackage() + " " + i.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void more() throws Exception {
		app = new AppRun().start();
		app.menu("frag5");
		String store = "http://play.google.com/store/apps/details?id=" + app.activity.getPackageName();
		assertEquals("VIEW " + store + " null null", started("Rate Us"));
		assertEquals("chooser Send feedback SENDTO mailto: feedback@mail.example null Dear ...,", started("Send feedback"));
		assertEquals("chooser Tell a friend SENDTO mailto:  null " + store, started("Tell a friend"));
		assertEquals("chooser Share on Facebook SEND null com.facebook.katana " + store, started("Share on Facebook"));
		assertEquals("chooser Tweet about us SEND null com.twitter.android " + store, started("Tweet about us"));
		ListView list = (ListView) app.find("more_list");
		// Bringing the last row into view lets it be found by its text.
		list.setSelection(list.getCount() - 1); // scrolled down
		app.idle();
		assertEquals("VIEW market://search?q=pub:Example+Studio null null", started("Our other apps"));

		list.setSelection(0);
		app.idle();
		// The follow section starts collapsed at zero height, and more_button expands it so its
		// links can be tapped.
		assertEquals(0, app.find("expandableLayout").getHeight());
		app.tap("more_button");
		assertTrue(app.find("follow_message").getHeight() > 0);
		assertEquals("VIEW https://www.facebook.com/examplestudio null null", started("Facebook"));
		assertEquals("VIEW https://twitter.com/examplestudio null null", started("Twitter"));
		assertEquals("VIEW http://instagram.com/examplestudio com.instagram.android null", started("Instagram"));
		assertTrue(started("Send us a message").startsWith("chooser Send feedback SENDTO mailto: feedback@mail.example null"));
		app.tap("Our web page");
		Intent web = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Web_view.class.getName(), web.getComponent().getClassName());
		// The Web_view activity is built from the exact intent the tap started, and its WebView
		// must have loaded the web_url string resource.
		Web_view page = Robolectric.buildActivity(Web_view.class, web).setup().get();
		assertEquals(page.getString(R.string.web_url), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

		list.setSelection(1); // scrolled to the first row
		app.idle();
		app.tap("Settings");
		assertTrue(app.find("switch_menu") != null);
	}

	/** The unit the exercise screen's weight header shows, opened from the start of tab 1. */
	String unitShown() {
		app.tap("ABS");
		app.tap("Crunch");
		app.tap("start_exerc");
		for (String t : app.texts()) if (t.startsWith("Weight")) return t;
		return app.texts().toString();
	}

	@Test
	public void settings() throws Exception {
		app = new AppRun().start();
		app.menu("frag5");
		app.tap("Settings");
		app.tap("switch_menu");
		// MainFemaleFt.menu is a static field, so it reflects whichever activity instance last set
		// it, here the current one.
		assertEquals(View.INVISIBLE, MainFemaleFt.menu.getVisibility());
		app.tap("lbs_l");

		app = new AppRun().start(); // the next start
		// Still invisible after a fresh start, which shows the switch's choice was stored, and the
		// weight header shows the lbs unit chosen before.
		assertEquals(View.INVISIBLE, MainFemaleFt.menu.getVisibility());
		assertEquals("Weight(lbs)", unitShown());

		app = new AppRun().start();
		app.menu("back_button", "frag5"); // the header's menu button
		app.tap("Settings");
		// The new Settings screen shows the switch unchecked, matching the hidden menu.
		assertFalse(((SwitchCompat) app.find("switch_menu")).isChecked());
		app.tap("switch_menu");
		assertEquals(View.VISIBLE, MainFemaleFt.menu.getVisibility());
		app.tap("kg_l");

		app = new AppRun().start();
		assertEquals(View.VISIBLE, MainFemaleFt.menu.getVisibility());
		assertEquals("Weight(kg)", unitShown());
	}

	/** Drags a wheel up by rows rows (down for fewer than 0), slowly enough not to fling, and lets go. */
	void drag(String key, int rows) {
		View w = app.find(key);
		// dy = -rows * height / 3, so with a 300 px wheel and rows = 2, dy is -200 and the finger
		// moves up two rows; a negative rows gives a positive dy and moves it down.
		float x = w.getWidth() / 2f, y = w.getHeight() / 2f, dy = -rows * w.getHeight() / 3f; // three rows show
		long t = SystemClock.uptimeMillis();
		send(w, t, t, MotionEvent.ACTION_DOWN, x, y);
		// Ten moves of a tenth of dy each, 20 ms apart, spread the drag so the wheel tracks it row
		// by row.
		for (int i = 1; i <= 10; i++) send(w, t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
		// The last position is repeated at 500 ms, so the speed at release is near zero and the
		// wheel stops where it is put instead of flinging.
		send(w, t, t + 500, MotionEvent.ACTION_MOVE, x, y + dy);
		send(w, t, t + 500, MotionEvent.ACTION_UP, x, y + dy);
		app.idle();
	}

	/**
	 * The event goes straight to the view, so x and y are in the view's own coordinates.
	 */
	static void send(View v, long down, long at, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The alarms set: receiver, time, in how many days from today, every how many days. */
	String alarms() {
		AlarmManager am = (AlarmManager) app.activity.getSystemService(Context.ALARM_SERVICE);
		Calendar today = Calendar.getInstance();
		// Seconds and milliseconds are left as they are, so the division rounds down: an alarm
		// tomorrow at 09:27 is one day plus about nine hours after this time and prints "in 1".
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		List<String> out = new ArrayList<String>();
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(a.getTriggerAtMs());
			out.add(shadowOf(a.operation).getSavedIntent().getComponent().getShortClassName() + String.format(" %02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
					+ " in " + (a.getTriggerAtMs() - today.getTimeInMillis()) / AlarmManager.INTERVAL_DAY + " every " + a.getIntervalMs() / AlarmManager.INTERVAL_DAY);
		}
		// Sorting makes the result independent of the order the alarms were scheduled in.
		Collections.sort(out);
		return out.toString();
	}

	@Test
	public void reminders() throws Exception {
		app = new AppRun().start();
		app.menu("frag5");
		app.tap("Settings");
		app.tap("daily_remindery");
		app.tap("d_reminder");
		drag("hours", 2);
		drag("minute", -3);
		app.tap("ok_exit");
		assertEquals("09:27", ((TextView) app.find("d_reminder")).getText().toString());
		app.tap("days");
		drag("day", 2);
		app.tap("ok_exit");
		assertTrue(app.texts().contains("After 3 days of inactivity"));
		assertEquals("3", ((TextView) app.find("days")).getText().toString());

		Calendar now = Calendar.getInstance();
		// 0 if the current time is before 09:27, so the daily alarm fires today, otherwise 1 for
		// tomorrow: at 08:00, 480 < 567 gives 0.
		int daily = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < 9 * 60 + 27 ? 0 : 1;
		app.tap("switch_day");
		assertEquals("[.Reminder.AlarmDaily 09:27 in " + daily + " every 1]", alarms());
		app.tap("switch_inactivity");
		// The inactivity alarm is set for 07:30, three days ahead, and repeats every three days,
		// following the days setting chosen above.
		assertEquals("[.Reminder.AlarmDaily 09:27 in " + daily + " every 1, .Reminder.AlarmFrequency 07:30 in 3 every 3]", alarms());
		app.tap("switch_day");
		assertEquals("[.Reminder.AlarmFrequency 07:30 in 3 every 3]", alarms());

		AlarmManager am = (AlarmManager) app.activity.getSystemService(Context.ALARM_SERVICE);
		// With the daily switch off again, the only alarm left is the inactivity one, and it fires
		// here.
		shadowOf(am).fireAlarm(shadowOf(am).getScheduledAlarms().get(0));
		app.idle();
		List<Notification> posted = shadowOf((NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(app.activity.getString(R.string.reminder_inactivity_text), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
		// The notification's content intent opens the main activity.
		assertEquals(MainFemaleFt.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

		// having gone off, the alarm waits 3 more days; the next start counts the days from then again
		app = new AppRun().start();
		assertEquals("[.Reminder.AlarmFrequency 07:30 in 3 every 3]", alarms());
	}
}
