/*
 * Drives the app into the second tab by tapping menu and then frag2, and checks the texts each
 * screen of the training guides shows. Each test starts a new AppRun. Every tap goes through the
 * local helper, which calls settle after it, so the next texts() call reads the screen as the tap
 * left it.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Tab 2, Training guides: each test starts the app and goes through its screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingGuidesTest {

	@Test
	public void followAGuideDayByDay() throws Exception {
		AppRun app = tab2();
		assertEquals(Arrays.asList("Info", "Training guides", "BEGINNER", "Light sets to start with", "ADVANCED", "Harder sets for trained women"), app.texts());
		tap(app, "BEGINNER");
		assertEquals(Arrays.asList("Beginner", "2-day plan", "3-day plan"), app.texts());
		tap(app, "3-day plan");
		// Only the first twelve texts are compared, so whatever follows Push up's reps is left
		// unchecked.
		assertEquals(Arrays.asList("Training plan", "Day 1", "›", "Squat", "3 x 12", "›", "Crunch", "3 x 12", "Day 2", "›", "Push up", "3 x 12"), app.texts().subList(0, 12));
		tap(app, "Squat");
		assertTrue(app.texts().containsAll(Arrays.asList("Squat", "With feet apart, sit back as if onto a chair, then stand up.")));
	}

	@Test
	public void infoDialogClosesWithOk() throws Exception {
		AppRun app = tab2();
		tap(app, "info");
		// getLatestDialog gives the last dialog Robolectric saw shown, here the one the info tap
		// opened.
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertTrue(app.texts().contains("Pick a training guide, then a plan length. Each day lists its exercises with their reps; tap one for details."));
		tap(app, "OK");
		assertFalse(info.isShowing());
	}

	/**
	 * Taps by id name, the menu first and then its frag2 entry.
	 */
	private static AppRun tab2() throws Exception {
		AppRun app = new AppRun().start();
		tap(app, "menu");
		tap(app, "frag2");
		return app;
	}

	/**
	 * tap and settle always go together here, so no assertion reads a screen before its tap has
	 * been handled.
	 */
	private static void tap(AppRun app, String key) {
		app.tap(key);
		app.settle();
	}
}
