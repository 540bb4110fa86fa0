package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import videohost.VideoHost;

import static org.robolectric.Shadows.shadowOf;

/** The host the start and the tests share: runs MainFemaleFt in Robolectric as a user would, tapping by id name or visible text. */
public class AppRun {
	/**
	 * This is static so the host is built once per JVM, and later starts reuse it, including a
	 * second AppRun in one test.
	 */
	public static String videos;
	public ActivityController<MainFemaleFt> controller;
	public MainFemaleFt activity;
	private final List<SurfaceView> surfaces = new ArrayList<SurfaceView>();

	/** Storage mounted, media registered, the video host serving 48.mp4..63.mp4 and their zip; then the app starts. */
	public AppRun start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports a duration of 1000 ms and prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// AsyncTask background work runs at once on the calling thread, and its results reach the
		// UI at the next idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		if (videos == null) {
			// nanoTime gives each JVM its own folder.
			File dir = new File(System.getProperty("java.io.tmpdir"), "videohost-" + System.nanoTime());
			dir.mkdirs();
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "VideosFemale.zip")))) {
				for (int id = 48; id <= 63; id++) {
					// Each file's bytes are the same in the loose file and in the zip entry.
					byte[] video = ("video " + id).getBytes("UTF-8");
					try (FileOutputStream out = new FileOutputStream(new File(dir, id + ".mp4"))) { out.write(video); }
					zip.putNextEntry(new ZipEntry(id + ".mp4"));
					zip.write(video);
				}
			}
			// File names are appended with no separator added, so the returned base must end in a
			// slash.
			videos = VideoHost.start(dir);
		}
		// These are set before the activity is built, so the app downloads from the local host.
		Constants.url_videos = videos;
		Constants.arhive_url_videos = videos + "VideosFemale.zip";
		controller = Robolectric.buildActivity(MainFemaleFt.class).setup();
		activity = controller.get();
		idle();
		return this;
	}

	/** Runs what the main looper holds, giving the image loader's threads a moment. */
	public void idle() {
		// Five rounds of idle and sleep let work posted from other threads reach the looper, and
		// the final idle runs what the last sleep let in.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets 700 ms pass frame by frame, drawing the window as the screen does: a drawer slides in its draws, and its items act 150 ms after a tap. */
	public void settle() {
		View root = activity.getWindow().getDecorView();
		// The decor view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Canvas c = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int t = 0; t < 700; t += 20) {
			// The clock advances 20 ms at a time, 35 steps to make 700 ms, so animations step
			// frame by frame.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			root.draw(c);
		}
		idle();
		createSurfaces(root);
	}

	/** As a device's window does, creates the surface of each SurfaceView that has come on screen: its holder's callbacks get surfaceCreated once. */
	private void createSurfaces(View v) {
		// Hidden subtrees are skipped, and their SurfaceViews are created on a later settle once
		// shown.
		if (!v.isShown()) return;
		// The list makes each surface's callbacks fire only once per AppRun.
		if (v instanceof SurfaceView && !surfaces.contains(v)) {
			SurfaceView surface = (SurfaceView) v;
			surfaces.add(surface);
			for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
		}
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) createSurfaces(((ViewGroup) v).getChildAt(i));
	}

	/** Windows on screen, the newest dialog first. */
	public List<View> roots() {
		List<View> roots = new ArrayList<View>();
		Dialog d = ShadowDialog.getLatestDialog();
		// Only the newest dialog is searched, even if an older one is still showing.
		if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
		roots.add(activity.getWindow().getDecorView());
		return roots;
	}

	public View find(String key) {
		for (View root : roots()) {
			View v = find(root, key);
			if (v != null) return v;
		}
		return null;
	}

	private View find(View v, String key) {
		if (!v.isShown()) return null;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// Children are searched last first, so where views overlap the one drawn on top wins,
			// and a parent matches only after its children.
			for (int i = g.getChildCount() - 1; i >= 0; i--) {
				View found = find(g.getChildAt(i), key);
				if (found != null) return found;
			}
		}
		// Only ids in the app's own package (top byte 0x7f) are matched by name, which skips
		// framework ids.
		if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f && key.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
		if (v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) return v;
		return null;
	}

	/** Taps the view with that id name or text: a list row is clicked as a row, anything else gets a touch down and up. */
	public void tap(String key) {
		View v = find(key);
		if (v == null) throw new AssertionError("nothing named '" + key + "' on screen: " + texts());
		while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
		// The climb above stops at an AdapterView's child, and that row is clicked through the
		// list with its position and id.
		if (!v.isClickable() && v.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v.getParent();
			int pos = list.getPositionForView(v);
			list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		} else {
			touch(v, MotionEvent.ACTION_DOWN);
			touch(v, MotionEvent.ACTION_UP);
		}
		idle();
	}

	public static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		// The touch lands at the view's centre in its own coordinates.
		MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Picks a drawer item (frag1..frag5) through the floating menu button. */
	public void menu(String item) {
		menu("menu", item);
	}

	/** The same through another button that opens the drawer, such as a screen header's. */
	public void menu(String opener, String item) {
		tap(opener);
		settle();
		tap(item);
		settle();
	}

	public void back() {
		// onBackPressed is called directly, not through key dispatch.
		activity.onBackPressed();
		idle();
	}

	/** The texts on screen, in drawing order. */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		for (View root : roots()) texts(root, out);
		return out;
	}

	private static void texts(View v, List<String> out) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}

	/** Draws the window (and a dialog over it) into a PNG. */
	public void picture(File png) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		root.draw(c);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			// The dialog is centred over the window's bitmap.
			c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		png.getParentFile().mkdirs();
		// PNG is lossless, so the quality value of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
}
