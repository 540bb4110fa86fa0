/*
 * Robolectric tests of the exercise screen, each opening Crunch from ABS with openCrunch and
 * pressing start_exerc. They type into the sets RecyclerView, save, and compare the cells, the
 * past sessions list, the calendar's events and the rows in the history and history_data tables;
 * day and shown build a day relative to today and format it the way the screen prints it. The two
 * timer tests drive the rest timer's presets through the sliding drawer, advancing the main
 * looper's clock and watching the MediaPlayers the screen creates.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doing an exercise, recording sets by day in kg or lbs, and the rest timer. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseMakingTest {

	private static AppRun openCrunch() throws Exception {
		AppRun app = new AppRun().start();
		app.tap("ABS");
		app.tap("Crunch");
		app.tap("start_exerc");
		return app;
	}

	private static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return c;
	}

	private static String shown(Calendar c) {
		return new SimpleDateFormat("dd MMM yyyy").format(c.getTime());
	}

	@Test
	public void recordSetsByDayInKgAndLbs() throws Exception {
		AppRun app = openCrunch();
		RecyclerView cells = (RecyclerView) app.find("my_recycler_view");
		// Two strings per cell, weight then reps, so this is one empty cell.
		assertEquals(Arrays.asList("", ""), cells(cells));
		AppRun.touch(cells.getChildAt(0).findViewById(R.id.weight), MotionEvent.ACTION_DOWN);
		app.idle();
		assertEquals("a blank cell is added", Arrays.asList("", "", "", ""), cells(cells));
		type(app, cells, 0, "40", "12");
		app.tap("save");
		assertNotNull("back on the exercise", app.find("watch_video"));
		// The stored date is dd-MM-yyyy, unlike the dd MMM yyyy the screen shows.
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertEquals(Arrays.asList(today + " 40 12"), stored(app));

		app.tap("start_exerc");
		cells = (RecyclerView) app.find("my_recycler_view");
		// Reopening today pre-fills the saved set and adds one blank cell after it.
		assertEquals(Arrays.asList("40", "12", "", ""), cells(cells));
		app.tap("calendar");
		tapDay(app, day(-1));
		assertEquals("a past day without sets", Arrays.asList("", ""), cells(cells));
		type(app, cells, 0, "30", "10");
		app.tap("save");

		app.tap("start_exerc");
		cells = (RecyclerView) app.find("my_recycler_view");
		// Sessions are listed newest first: today, then yesterday.
		assertEquals(Arrays.asList(shown(day(0)), "40", "12", shown(day(-1)), "30", "10"), sessions(app));
		CompactCalendarView calendar = (CompactCalendarView) app.find("compactcalendar_view");
		// One calendar event per recorded day.
		assertEquals(1, calendar.getEvents(day(0).getTime()).size());
		assertEquals(1, calendar.getEvents(day(-1).getTime()).size());
		app.tap("calendar");
		tapDay(app, day(-1));
		assertEquals(Arrays.asList("30", "10", "", ""), cells(cells));
		assertEquals(shown(day(-1)), ((TextView) app.find("monthy")).getText().toString());

		app.tap("calendar");
		// A future day cannot be chosen: an info dialog opens, and after ok_exit the screen is
		// back on today with today's cells.
		tapDay(app, day(1));
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertNotNull(app.find(app.activity.getString(R.string.lay1_future_info)));
		app.tap("ok_exit");
		assertFalse(info.isShowing());
		assertEquals("back to today", shown(day(0)), ((TextView) app.find("monthy")).getText().toString());
		assertEquals(Arrays.asList("40", "12", "", ""), cells(cells));

		// layout_weight toggles kg and lbs: each kg value is multiplied by 2.2046, so 40 becomes
		// 88.184 in the cell, while the list cuts to two decimals, 88.18, and 30's 66.138 to
		// 66.13; toggling back shows 40 and 30 exactly.
		app.tap("layout_weight");
		assertEquals("Weight(lbs)", header(app));
		assertEquals(Arrays.asList(shown(day(0)), "88.18", "12", shown(day(-1)), "66.13", "10"), sessions(app));
		assertEquals(Arrays.asList("88.184", "12", "", ""), cells((RecyclerView) app.find("my_recycler_view")));
		app.tap("layout_weight");
		assertEquals("Weight(kg)", header(app));
		assertEquals(Arrays.asList(shown(day(0)), "40", "12", shown(day(-1)), "30", "10"), sessions(app));
	}

	@Test
	public void aDayWithNoSetToSaveIsNotRecorded() throws Exception {
		AppRun app = openCrunch();
		RecyclerView cells = (RecyclerView) app.find("my_recycler_view");
		AppRun.touch(cells.getChildAt(0).findViewById(R.id.weight), MotionEvent.ACTION_DOWN);
		app.idle();
		type(app, cells, 0, "501", "10"); // above the 500 kg limit
		type(app, cells, 1, "40", "");    // no reps
		app.tap("save");
		// No history row at all: the 501 kg cell and the cell without reps each leave nothing to
		// save.
		Cursor c = new DataBase(app.activity).getReadableDatabase().rawQuery("select * from history", null);
		assertEquals("no empty session on the calendar or in My History", 0, c.getCount());
		c.close();
	}

	@Test
	public void restTimerCountsDownAndStops() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Collects every MediaPlayer the app creates from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		AppRun app = openCrunch();
		SlidingDrawer drawer = (SlidingDrawer) app.find("drawer");
		TextView timer = (TextView) app.find("timer");
		// Seconds of presets b1..b6, in order.
		int[] presets = {30, 45, 60, 90, 120, 180};
		for (int i = 0; i < presets.length; i++) {
			app.tap("bottom");
			assertTrue(drawer.isOpened());
			// Emptied before each preset, so players.get(0) is the tick player that preset
			// started.
			players.clear();
			app.tap("b" + (i + 1));
			assertFalse(drawer.isOpened());
			int start = seconds(timer);
			// The first second may already have passed when the text is read.
			assertTrue(timer.getText() + " for " + presets[i], start == presets[i] || start == presets[i] - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals(start - 10, seconds(timer));
			MediaPlayer tick = players.get(0);
			assertTrue(tick.isPlaying() && tick.isLooping());
		}
		app.tap("bottom");
		// b7 stops the timer: it shows 00:00, the tick player reaches END, and ten more seconds
		// change nothing.
		app.tap("b7");
		assertEquals("00:00", timer.getText().toString());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("00:00", timer.getText().toString());
		assertFalse(drawer.isOpened());
	}

	/** The chime plays at 0:03 only, and the minutes shown are the time left in any time zone. */
	@Test
	public void restTimerChimesOnlyAt3SecondsAndShowsMinutesLeft() throws Exception {
		AppRun app = openCrunch();
		TimeZone zone = TimeZone.getDefault();
		// Kolkata's offset is +5:30, so a minute count taken from a local clock time would be off
		// there.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// A long tick sound: Robolectric doubles a looping player's completion events at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		try {
			app.tap("bottom");
			app.settle();
			app.tap("b4");
			TextView timer = (TextView) app.find("timer");
			// b4 is 90 seconds, shown as m:ss without a leading zero.
			assertTrue(timer.getText().toString(), timer.getText().toString().matches("1:(30|29)"));
			tickTo(timer, "1:3");
			// media_finish stays null until the chime is created.
			assertNull("no chime at 1:03", making(app).media_finish);
			tickTo(timer, "0:3");
			assertNotNull("the chime at 0:03", making(app).media_finish);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/**
	 * The exercise screen is a child fragment of one of the tabs, so each tab's child fragments
	 * are searched.
	 */
	private static Fragment1_Exercise_making making(AppRun app) {
		for (Fragment tab : app.activity.getSupportFragmentManager().getFragments())
			for (Fragment f : tab.getChildFragmentManager().getFragments())
				if (f instanceof Fragment1_Exercise_making) return (Fragment1_Exercise_making) f;
		return null;
	}

	private static void tickTo(TextView timer, String text) {
		// Advances one second at a time, at most 90, until the text matches; the assertion then
		// reports what was shown if it never did.
		for (int i = 0; i < 90 && !timer.getText().toString().equals(text); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(text, timer.getText().toString());
	}

	private static String header(AppRun app) {
		return ((TextView) ((ViewGroup) app.find("layout_weight")).getChildAt(0)).getText().toString();
	}

	private static int seconds(TextView timer) {
		String[] ms = timer.getText().toString().split(":");
		// Reads "m:ss" or "mm:ss" as seconds, e.g. "1:29" gives 89.
		return Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1]);
	}

	/** Weight and reps of each cell, as shown. */
	private static List<String> cells(RecyclerView cells) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < cells.getChildCount(); i++) {
			out.add(((EditText) cells.getChildAt(i).findViewById(R.id.weight)).getText().toString());
			out.add(((EditText) cells.getChildAt(i).findViewById(R.id.repetitions)).getText().toString());
		}
		return out;
	}

	/** Types into a cell, as the keyboard would. */
	private static void type(AppRun app, RecyclerView cells, int cell, String weight, String reps) {
		((EditText) cells.getChildAt(cell).findViewById(R.id.weight)).setText(weight);
		((EditText) cells.getChildAt(cell).findViewById(R.id.repetitions)).setText(reps);
		app.idle();
	}

	/**
	 * Depth first, empty texts included.
	 */
	private static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** The past sessions list, row by row as it scrolls past: date, weights, reps. */
	private static List<String> sessions(AppRun app) {
		ListView list = (ListView) app.find("list_datasets");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
		return out;
	}

	private static List<String> stored(AppRun app) {
		List<String> out = new ArrayList<String>();
		// Ordered by history_data's id, which is the order the sets were inserted.
		Cursor c = new DataBase(app.activity).getReadableDatabase().rawQuery(
				"select h.date, d.weight, d.repetitions from history h join history_data d on d.id_history = h.id order by d.id", null);
		while (c.moveToNext()) out.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
		c.close();
		return out;
	}

	/** Taps a day on the open calendar, turning to its month first, at the centre of its cell. */
	private static void tapDay(AppRun app, Calendar day) {
		CompactCalendarView calendar = (CompactCalendarView) app.find("compactcalendar_view");
		Calendar first = Calendar.getInstance();
		first.setTime(calendar.getFirstDayOfCurrentMonth());
		// Month difference, e.g. a calendar on month 11 of one year and a day in month 1 of the
		// next gives 12 + 1 − 11 = 2 scrolls right.
		int months = (day.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - first.get(Calendar.MONTH);
		for (; months > 0; months--) calendar.scrollRight();
		for (; months < 0; months++) calendar.scrollLeft();
		first.setTime(calendar.getFirstDayOfCurrentMonth());
		// Offset of the month's first day from the week's first day, e.g. a month starting on a
		// Wednesday (4) with Sunday (1) first gives 3, so the 10th is cell 12: column 5, row 1.
		int cell = day.get(Calendar.DAY_OF_MONTH) - 1 + (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
		calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888))); // on screen, as the user sees it
		// Row 0 holds the day names, hence +1 row before the half-row centring.
		float x = (cell % 7 + 0.5f) * (calendar.getWidth() / 7), y = (cell / 7 + 1.5f) * calendar.getHeightPerDay(); // under the day names
		long now = SystemClock.uptimeMillis();
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
			calendar.dispatchTouchEvent(e);
			e.recycle();
		}
		app.idle();
	}
}
