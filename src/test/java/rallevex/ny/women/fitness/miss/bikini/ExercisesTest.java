/*
 * Drives the first tab end to end under Robolectric: each test starts the app through AppRun, taps
 * from a category down to an exercise and checks what the screens show. Network state, external
 * storage state and the AsyncTask executor are switched through Robolectric shadows. That way the
 * one-video and all-videos download paths are judged by the files they leave in the app's video
 * folder. The helpers read drawn circles back from a Canvas shadow and send synthetic touch events
 * through the window.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1: browse categories and exercises, watch a video, download all videos. */
@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

	private static File videos(AppRun app) {
		// Builds the folder path inside the external storage root that Robolectric's Environment
		// shadow supplies, taking the package name from the running activity so the path follows
		// the app id.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.activity.getPackageName() + "/FemaleFastFitness");
	}

	/** The row shows its loaded picture, rounded, not the loading stub. */
	private static void assertPicture(View row) {
		ImageView image = (ImageView) row.findViewById(R.id.image_exercices);
		// RoundedDrawable is what the image loader's rounded displayer sets once a bitmap is
		// shown, so any other drawable type fails the check.
		assertTrue(image.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void browseCategoriesExercisesAndPhotos() throws Exception {
		AppRun app = new AppRun().start();
		ListView categories = (ListView) app.find("exercise_list");
		List<String> texts = app.texts();
		// The full list of texts is the failure message, so a missing category shows what was on
		// screen instead.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ABS", "ARMS", "BACK", "CHEST", "GLUTES", "LEGS")));
		assertEquals(8 + 1, categories.getCount()); // eight built-in types and the download footer
		assertPicture(categories.getChildAt(0));

		app.tap("ABS");
		assertEquals("Abs", ((TextView) app.find("exercise")).getText().toString());
		ListView exercises = (ListView) app.find("exercise_list");
		assertEquals(2, exercises.getCount());
		assertTrue(app.texts().containsAll(Arrays.asList("Crunch", "Plank")));
		assertPicture(exercises.getChildAt(0));

		app.tap("Crunch");
		assertNotNull(app.find("Lie on your back, knees bent, and curl your shoulders up toward your hips."));
		assertEquals("Crunch", ((TextView) app.find("my_info_name")).getText().toString());
		ViewPager pager = (ViewPager) app.find("view_pager");
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("a photo from assets is 64 px wide", 64, ((ImageView) pager.getChildAt(0)).getDrawable().getIntrinsicWidth());
		View indicator = app.find("indicator");
		// The dot's position is recorded before the swipe so the move can be measured against it.
		float before = redCentre(indicator);

		swipeLeft(app, pager);
		assertEquals(1, pager.getCurrentItem());
		// The 5 px margin keeps a redraw at the same place, or a tiny shift, from passing.
		assertTrue("the red dot moves right", redCentre(indicator) > before + 5);
	}

	@Test
	public void watchVideoDownloadsItAndOpensThePlayer() throws Exception {
		AppRun app = new AppRun().start();
		app.tap("ABS");
		app.tap("Crunch");
		File video = new File(videos(app), "48.mp4");
		ConnectivityManager cm = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real active network is kept here so the second tap can run with it restored after
		// the offline attempt.
		NetworkInfo online = cm.getActiveNetworkInfo();

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.tap("watch_video");
		// Offline, the tap only shows the connection toast: no file is written, no progress dialog
		// is created and the exercise screen stays.
		assertEquals(app.activity.getString(R.string.conn), ShadowToast.getTextOfLatestToast());
		assertFalse(video.exists());
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(app.find("watch_video"));

		shadowOf(cm).setActiveNetworkInfo(online);
		app.tap("watch_video");
		// The file's content is compared, not just its existence, so the bytes for this exercise's
		// video must have been written.
		assertEquals("video 48", new String(Files.readAllBytes(video.toPath()), "UTF-8"));
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog is dismissed once done, and a max of 100 with the percent text at
		// "100" shows it ran to the end.
		assertFalse(progress.isShowing());
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress)).getMax());
		assertEquals("100", ((TextView) progress.findViewById(R.id.percent)).getText().toString());

		assertNotNull("the video screen is open", app.find("surfView"));
		app.settle();
		ImageButton format = (ImageButton) app.find("format_video");
		assertTrue(format.isShown());
		app.tap("format_video");
		// Two seconds of main looper time let work posted by the tap run before the button's
		// drawable is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Each tap switches the button to offer the other mode: the fit icon after the first tap,
		// then the crop icon after the second.
		assertTrue("fit offered after zoom", shows(format, R.drawable.mediacontroller_screen_fit));
		app.tap("format_video");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue("crop offered after scale", shows(format, R.drawable.mediacontroller_sreen_size_crop));
	}

	/** Back before the video has come: its result finds the screen gone and opens nothing. */
	@Test
	public void leavingBeforeTheVideoArrivesOpensNothing() throws Exception {
		AppRun app = new AppRun().start();
		app.tap("ABS");
		app.tap("Crunch");
		List<Runnable> downloads = new ArrayList<Runnable>();
		// Downloads are queued instead of run, so Back happens while the task is pending; running
		// the first queued task afterwards delivers its result to a screen that is gone.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		app.tap("watch_video");
		app.back();
		app.settle();
		downloads.get(0).run();
		app.settle();
		// The file is still written even though no player opens, and the exercise list is back on
		// screen.
		assertTrue(new File(videos(app), "48.mp4").exists());
		assertNull(app.find("surfView"));
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Crunch", "Plank")));
	}

	@Test
	public void downloadAllVideosUnzipsThemIntoTheFolder() throws Exception {
		AppRun app = new AppRun().start();
		ListView categories = (ListView) app.find("exercise_list");
		// Scrolling to the last row lays out the download footer so it can be found and tapped by
		// its text.
		categories.setSelection(categories.getCount() - 1);
		app.idle();
		String footer = app.activity.getString(R.string.lay1_download_all);
		File photo = new File(videos(app), "images/my_641.jpg"); // a photo of the user's own exercise
		// The images folder may not exist before any download, so it is made before the photo is
		// written.
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[]{1});

		app.tap(footer);
		assertTrue("own photos are kept", photo.exists());
		// Ids 48 through 63 are sixteen videos, each checked by its content after the unzip.
		for (int id = 48; id <= 63; id++)
			assertEquals("video " + id, new String(Files.readAllBytes(new File(videos(app), id + ".mp4").toPath()), "UTF-8"));
		// No Zip folder may remain at the storage root once unzipping has finished.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Zip").exists());
		assertEquals(2, ShadowDialog.getShownDialogs().size()); // the download progress, then the unzipping
		for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());

		// With storage unmounted, the second tap only shows the sdcard toast, and the dialog count
		// stays at two.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		app.tap(footer);
		assertEquals(app.activity.getString(R.string.sdcard), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	private static boolean shows(ImageView v, int drawable) {
		// Resources return a new Drawable on each lookup, but drawables from the same resource
		// share a ConstantState, so comparing those tells which icon is set.
		return v.getDrawable().getConstantState() == v.getResources().getDrawable(drawable, null).getConstantState();
	}

	/** The x centre of the indicator's red (selected) dot, as drawn. */
	private static float redCentre(View v) {
		// A bare Canvas is enough because Robolectric's canvas shadow records each circle with its
		// paint, and only that record is read.
		Canvas canvas = new Canvas();
		v.draw(canvas);
		int red = v.getResources().getColor(R.color.red);
		// Circles are scanned in drawing order and the first one painted in the red colour
		// resource gives the answer.
		for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++)
			if (shadowOf(canvas).getDrawnCircle(i).paint.getColor() == red) return shadowOf(canvas).getDrawnCircle(i).centerX;
		throw new AssertionError("no red dot drawn");
	}

	/** A finger drag from right to left across the view, through the window. */
	private static void swipeLeft(AppRun app, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float y = at[1] + v.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// x runs from 90% of the width down to 10% in 8% steps (i=0 gives 0.9, i=10 gives
			// 0.1), one event every 20 ms, so the 200 ms drag is read as a swipe to the next page.
			MotionEvent e = MotionEvent.obtain(down, down + i * 20, action, at[0] + v.getWidth() * (0.9f - 0.08f * i), y, 0);
			app.activity.getWindow().getDecorView().dispatchTouchEvent(e);
			e.recycle();
		}
		// One second of looper time lets the pager's settle animation finish before the current
		// item is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
