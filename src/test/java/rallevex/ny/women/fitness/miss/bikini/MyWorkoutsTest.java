/*
 * Walks through tab 3, where workouts of numbered days are built and filled with exercises. The
 * checks read back the texts shown, the rows stored through the app's own data classes, and files
 * in the app's images folder. Most steps go through tap, which settles the app after each tap, and
 * tapIn, which finds a list row by its text and touches a view with a given id inside it. Camera
 * and gallery results are injected through the activity shadow, drags and long presses are built
 * from MotionEvents, and AsyncTask work is queued where results must arrive late. Native graphics
 * mode is on so the bitmaps made here can be saved as photo files and decoded back.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.Exercise_Details;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Individual_Workout;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;
import rallevex.ny.women.fitness.miss.bikini.custom.view.NmbDaysAdapter;
import rallevex.ny.women.fitness.miss.bikini.dragsort.DragSortListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 3, My workouts: each test starts the app and goes through its screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkoutsTest {

	@Test
	public void createWorkoutWithNameAndDaysFromTheWheel() throws Exception {
		AppRun app = tab3();
		tap(app, "add_btn");
		tap(app, "work_name");
		// Saving an empty name leaves the default "My Workout" shown.
		type(app, "");
		assertTrue(app.texts().contains("My Workout"));
		tap(app, "work_name");
		type(app, "Legs day");
		tap(app, "nmb_days");
		// One wheel row is built and measured without constraints to learn the row height the drag
		// below is scaled by.
		View item = new NmbDaysAdapter(app.activity).getItem(0, null, null);
		item.measure(0, 0);
		// Moving up 2.4 rows from the default of three days settles two rows on, at 5.
		drag(app.find("p1"), -2.4f * item.getMeasuredHeight());
		tap(app, "save_btn");
		// subList skips the first text shown and checks the form's labels and values in order.
		assertEquals(Arrays.asList("Workout name", "Legs day", "Number of days", "5"), app.texts().subList(1, 5));
		tap(app, "save_btn");
		// The second save creates the workout, and the editor lists one header per day.
		assertEquals(Arrays.asList("Day 1", "Day 2", "Day 3", "Day 4", "Day 5"), rows(app));
		tap(app, "back_b");
		assertEquals(Arrays.asList("My workouts", "Legs day", "Create +"), app.texts());
	}

	@Test
	public void fillReorderAndDeleteExercises() throws Exception {
		AppRun app = newWorkout();
		addExercise(app, "Day 1", "Squat");
		addExercise(app, "Day 2", "Lunge");
		assertEquals(Arrays.asList("Day 1", "Squat", "Day 2", "Lunge", "Day 3"), rows(app));
		// A long press on a day header lifts nothing, while one on an exercise lifts it, so the
		// exercise is missing from the rows while held.
		assertEquals("a day header stays put", Arrays.asList("Day 1", "Squat", "Day 2", "Lunge", "Day 3"), whileLongPressed(app, "Day 2"));
		assertEquals("an exercise is lifted", Arrays.asList("Day 1", "Day 2", "Lunge", "Day 3"), whileLongPressed(app, "Squat"));
		// The drop animation re-posts itself at one clock time, past which Robolectric's looper never gets:
		// the drop of Squat onto Lunge's place is made by the list's own moveItem, which calls the DropListener.
		((DragSortListView) app.find("history_list2")).moveItem(1, 3);
		// Moving position 1 to 3 among the five rows puts Squat after Lunge under Day 2.
		app.settle();
		assertEquals(Arrays.asList("Day 1", "Day 2", "Lunge", "Squat", "Day 3"), rows(app));
		tapIn(app, "history_list2", "Lunge", "delete_btn");
		tap(app, "back_b");
		// Reopening the workout shows that the move and the delete were stored, not only shown.
		tap(app, "My Workout");
		assertEquals(Arrays.asList("Day 1", "Day 2", "Squat", "Day 3"), rows(app));
	}

	@Test
	public void ownExerciseWithPhotoIsSavedUnderItsDayAndEditedAgain() throws Exception {
		AppRun app = newWorkout();
		tapIn(app, "history_list2", "Day 2", "add");
		tap(app, "Create exercise");
		tap(app, "exerc_btn");
		type(app, "Wall sit");
		tap(app, "descr_btn");
		type(app, "Back to the wall");
		takePhoto(app, 40);
		app.settle();
		tap(app, "save");
		assertEquals(Arrays.asList("Day 1", "Day 2", "Wall sit", "Day 3"), rows(app));
		// The exercise is read back from storage so its name, description and number field are
		// checked directly rather than through the list.
		Exercise_Details saved = new Exercise_Details().getTextExercise(64, app.activity).get(0);
		assertEquals(Arrays.asList("Wall sit", "Back to the wall", 1), Arrays.<Object>asList(saved.nume_exer, saved.text_exer, saved.number_exer));
		// The photo must exist as a non-empty file in the app's images folder.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.activity.getPackageName() + "/FemaleFastFitness/images/my_641.jpg").length() > 0);
		tapIn(app, "history_list2", "Wall sit", "edit_bnt");
		// The edit screen opens filled with the saved name and description.
		assertTrue(app.texts().containsAll(Arrays.asList("Wall sit", "Back to the wall", "×")));
		tap(app, "exerc_btn");
		type(app, "Wall squat");
		tap(app, "save");
		assertEquals(Arrays.asList("Day 1", "Day 2", "Wall squat", "Day 3"), rows(app));
	}

	@Test
	public void ownExerciseWithoutPhotoKeepsItsEdits() throws Exception {
		AppRun app = newWorkout();
		tapIn(app, "history_list2", "Day 1", "add");
		tap(app, "Create exercise");
		tap(app, "save");
		// With no name typed, the exercise is saved under the default "My Workout", below Day 1.
		assertEquals(Arrays.asList("Day 1", "My Workout", "Day 2", "Day 3"), rows(app));
		tapIn(app, "history_list2", "My Workout", "edit_bnt");
		tap(app, "exerc_btn");
		type(app, "Plank hold");
		tap(app, "save");
		assertEquals(Arrays.asList("Day 1", "Plank hold", "Day 2", "Day 3"), rows(app));
	}

	/** Three photos: an image that can't be opened adds none; deleting the first, then the one shown first, leaves the third. */
	@Test
	public void ownExercisePhotosAreDeletedWithTheirOwnFiles() throws Exception {
		AppRun app = newWorkout();
		tapIn(app, "history_list2", "Day 1", "add");
		tap(app, "Create exercise");
		// Widths 40, 50 and 60 tell the three photos apart once they are files.
		for (int width = 40; width <= 60; width += 10) takePhoto(app, width);
		tap(app, "galery");
		Intent gallery = shadowOf(app.activity).getNextStartedActivityForResult().intent;
		// The gallery hands back a URI to a file that does not exist, and the count of three
		// afterwards shows it added no photo.
		shadowOf(app.activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such/image.jpg"))));
		app.settle();
		ViewGroup photos = (ViewGroup) app.find("linear_photos");
		assertEquals(3, photos.getChildCount());
		((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
		((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
		// After the two deletes only my_641.jpg is left, and its decoded width of 60 shows it now
		// holds the third photo.
		File images = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.activity.getPackageName() + "/FemaleFastFitness/images");
		assertEquals("[my_641.jpg]", Arrays.toString(images.list()));
		byte[] left = Files.readAllBytes(new File(images, "my_641.jpg").toPath());
		assertEquals(60, BitmapFactory.decodeByteArray(left, 0, left.length).getWidth());
	}

	/** Opening one workout after another: only the last one opened stays red in the list. */
	@Test
	public void onlyTheWorkoutOpenedLastIsMarked() throws Exception {
		AppRun app = newWorkout();
		tap(app, "back_b");
		tap(app, "add_btn");
		tap(app, "work_name");
		type(app, "Legs day");
		tap(app, "save_btn");
		tap(app, "back_b");
		tap(app, "My Workout");
		tap(app, "back_b");
		RecyclerView list = (RecyclerView) app.find("my_recycler_view");
		app.tap("Legs day");
		TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.workout_name);
		// After Legs day is opened, the row at position 0 must be grey, so the mark given to My
		// Workout when it was opened earlier is gone.
		assertEquals(app.activity.getResources().getColor(R.color.grey), first.getCurrentTextColor());
	}

	@Test
	public void renameAndDeleteAWorkoutInEditMode() throws Exception {
		AppRun app = newWorkout();
		tap(app, "back_b");
		assertEquals(Arrays.asList("My workouts", "My Workout", "Create +"), app.texts());
		tap(app, "edit_workout");
		tapIn(app, "my_recycler_view", "My Workout", "edit_bnt");
		// Save tapped twice before the rename is written: the second result comes when the screen has gone.
		List<Runnable> writes = new ArrayList<Runnable>();
		// Writes are queued instead of run, so both Save taps land before either rename reaches
		// storage.
		ShadowPausedAsyncTask.overrideExecutor(writes::add);
		((EditText) app.find("editText1")).setText("Push day");
		app.tap("save_btn");
		app.tap("save_btn");
		// writes.size() is read on every pass, so work queued while earlier writes run is also
		// run, each followed by a settle.
		for (int i = 0; i < writes.size(); i++) {
			writes.get(i).run();
			app.settle();
		}
		// From here tasks run as soon as they are submitted, so the delete below is written at
		// once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Edit mode shows the Delete and Rename buttons, and the list shows the new name.
		assertEquals(Arrays.asList("My workouts", "Delete", "Rename", "Push day", "Create +"), app.texts());
		assertEquals("Push day", new Individual_Workout().getWorkouts(app.activity).get(0).nume_workout);
		tapIn(app, "my_recycler_view", "Push day", "delete");
		assertEquals(Arrays.asList("My workouts", "Create +"), app.texts());
		assertEquals(0, new Individual_Workout().getWorkouts(app.activity).size());
	}

	/** A workout's day is not written to the inactivity reminder's "day" setting. */
	@Test
	public void addingExerciseToDay3LeavesReminderDays() throws Exception {
		AppRun app = newWorkout();
		addExercise(app, "Day 3", "Squat");
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.indexOf("Squat") > texts.indexOf("Day 3"));
		// The "day" preference stays at "1" after an exercise is added to Day 3.
		assertEquals("1", new SharedPreferance().GetSharedPreferences(app.activity, "day"));
	}

	/** The list's footer row is not counted as a workout. */
	@Test
	public void myWorkoutsEditButtonHiddenWhileEmpty() throws Exception {
		AppRun app = tab3();
		assertNull(app.find("edit_workout"));
		tap(app, "add_btn");
		tap(app, "save_btn");
		tap(app, "back_b");
		tap(app, "menu");
		// Going to tab 1 and back rebuilds tab 3, which then has one workout to edit.
		tap(app, "frag1");
		tap(app, "menu");
		tap(app, "frag3");
		assertNotNull(app.texts().toString(), app.find("edit_workout"));
	}

	private static AppRun tab3() throws Exception {
		AppRun app = new AppRun().start();
		tap(app, "menu");
		tap(app, "frag3");
		return app;
	}

	/** A workout of three days made through the form: its editor is open, in edit mode. */
	private static AppRun newWorkout() throws Exception {
		AppRun app = tab3();
		tap(app, "add_btn");
		tap(app, "save_btn");
		return app;
	}

	/** A day's "+", then "Exercises", LEGS, the exercise and its save. */
	private static void addExercise(AppRun app, String day, String exercise) {
		tapIn(app, "history_list2", day, "add");
		tap(app, "Exercises");
		tap(app, "LEGS");
		tap(app, exercise);
		tap(app, "save_exerc");
	}

	/** The camera button, and the camera handing back a thumbnail that wide. */
	private static void takePhoto(AppRun app, int width) {
		tap(app, "take_photo");
		Intent camera = shadowOf(app.activity).getNextStartedActivityForResult().intent;
		shadowOf(app.activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888)));
	}

	private static void tap(AppRun app, String key) {
		// Every tap is followed by a settle, so the next step sees the screen the tap led to.
		app.tap(key);
		app.settle();
	}

	/** Types into the name or description screen on top and saves it. */
	private static void type(AppRun app, String text) {
		((EditText) app.find("editText1")).setText(text);
		// The text is set directly on the field, then Save is tapped through the same settling
		// tap.
		tap(app, "save_btn");
	}

	/** Taps the view with that id in the row of the list that shows the text. */
	private static void tapIn(AppRun app, String list, String rowText, String id) {
		ViewGroup rows = (ViewGroup) app.find(list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// The id is looked up by its resource name, and a row matches only if it holds both
			// that view and a text equal to rowText; the first match from the top wins.
			if (row.findViewById(id(app, id)) != null && has(row, rowText)) {
				// A down and up pair is sent to the child view so its touch handling runs as a
				// finger's tap would.
				AppRun.touch(row.findViewById(id(app, id)), MotionEvent.ACTION_DOWN);
				AppRun.touch(row.findViewById(id(app, id)), MotionEvent.ACTION_UP);
				app.settle();
				return;
			}
		}
		// The failure message lists the texts on screen, so a wrong row name is easy to see.
		throw new AssertionError("no row '" + rowText + "' with " + id + ": " + app.texts());
	}

	private static int id(AppRun app, String name) {
		return app.activity.getResources().getIdentifier(name, "id", app.activity.getPackageName());
	}

	private static boolean has(View v, String text) {
		// Depth-first search for a TextView whose whole text equals the given text; a partial
		// match does not count.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** The day headers and exercise names the workout editor shows, top to bottom. */
	private static List<String> rows(AppRun app) {
		List<String> out = new ArrayList<String>();
		// The regex drops the +, Delete, Edit and › buttons and the "My workouts" title, leaving
		// day headers and exercise names.
		for (String s : app.texts()) if (!s.matches("\\+|Delete|Edit|›|My workouts")) out.add(s);
		return out;
	}

	/** What the editor shows while a finger rests on the row with the text (the drag it starts is cancelled after). */
	private static List<String> whileLongPressed(AppRun app, String rowText) {
		ViewGroup list = (ViewGroup) app.find("history_list2");
		View row = null;
		// The last row showing the text is kept if several match.
		for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), rowText)) row = list.getChildAt(i);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		long t = SystemClock.uptimeMillis();
		// The press lands a third of the way across the row and halfway down, in screen
		// coordinates, because it goes through the window's decor view.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + row.getWidth() / 3f, at[1] + row.getHeight() / 2f, 0);
		app.activity.getWindow().getDecorView().dispatchTouchEvent(down);
		// Looper time is advanced past the long-press timeout by 100 ms so the long press fires
		// while the finger is still down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		app.idle();
		List<String> shown = rows(app);
		// The same event is sent again as a cancel, so the drag started by the long press ends
		// without a drop.
		down.setAction(MotionEvent.ACTION_CANCEL);
		app.activity.getWindow().getDecorView().dispatchTouchEvent(down);
		app.settle();
		return shown;
	}

	/** A finger put on the view, moved by dy in small steps and lifted after a pause (no fling). */
	private static void drag(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Events come 100 ms apart, and the up waits a further 500 ms; y reaches the full dy
			// at i = 9 (min(i, 9) / 9 = 1) and stays there for the up, so the finger is still when
			// it lifts.
			MotionEvent e = MotionEvent.obtain(t, t + i * 100 + (i == 10 ? 500 : 0), action, v.getWidth() / 2f, v.getHeight() / 2f + dy * Math.min(i, 9) / 9, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
