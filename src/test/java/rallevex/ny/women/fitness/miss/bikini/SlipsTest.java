package rallevex.ny.women.fitness.miss.bikini;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: slips 1, 3 and 4 (slip 2, the drawer's highlight, is in DrawerTest). */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {
	AppRun app;

	@Before
	public void start() throws Exception {
		app = new AppRun().start();
	}

	private void myWorkouts() {
		app.tap("menu");
		app.settle();
		app.tap("frag3");
		app.settle();
	}

	/** Slip 1: the workout day went to the inactivity reminder's "day" preference. */
	@Test
	public void addingExerciseToDay3LeavesReminderDays() {
		myWorkouts();
		app.tap("Create +");
		app.tap("save_btn");
		View add = ((View) app.find("Day 3").getParent()).findViewById(R.id.add);
		AppRun.touch(add, MotionEvent.ACTION_DOWN);
		AppRun.touch(add, MotionEvent.ACTION_UP);
		app.idle();
		app.tap("add_exercices");
		app.tap("ABS");
		app.tap("Crunch");
		app.tap("save_exerc");
		app.settle();
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.indexOf("Crunch") > texts.indexOf("Day 3"));
		assertEquals("1", new SharedPreferance().GetSharedPreferences(app.activity, "day"));
	}

	/** Slip 3: the adapter's footer row made an empty list count as one workout. */
	@Test
	public void myWorkoutsEditButtonHiddenWhileEmpty() {
		myWorkouts();
		assertNull(app.find("edit_workout"));
		app.tap("Create +");
		app.tap("save_btn");
		app.tap("back_b");
		app.tap("menu");
		app.settle();
		app.tap("frag1");
		app.settle();
		myWorkouts();
		assertNotNull(app.texts().toString(), app.find("edit_workout"));
	}

	private Fragment1_Exercise_making making() {
		for (Fragment tab : app.activity.getSupportFragmentManager().getFragments())
			for (Fragment f : tab.getChildFragmentManager().getFragments())
				if (f instanceof Fragment1_Exercise_making) return (Fragment1_Exercise_making) f;
		return null;
	}

	private static void tickTo(TextView timer, String text) {
		for (int i = 0; i < 90 && !timer.getText().toString().equals(text); i++) shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(text, timer.getText().toString());
	}

	/** Slip 4: the chime tested the Date's seconds (also 1:03) and the minutes came from the device's time zone. */
	@Test
	public void restTimerChimesOnlyAt3SecondsAndShowsMinutesLeft() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// A long tick sound: Robolectric doubles a looping player's completion events at each loop.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		try {
			app.tap("ABS");
			app.tap("Crunch");
			app.tap("start_exerc");
			app.tap("bottom");
			app.settle();
			app.tap("b4");
			TextView timer = (TextView) app.find("timer");
			assertTrue(timer.getText().toString(), timer.getText().toString().matches("1:(30|29)"));
			tickTo(timer, "1:3");
			assertNull("no chime at 1:03", making().media_finish);
			tickTo(timer, "0:3");
			assertNotNull("the chime at 0:03", making().media_finish);
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
