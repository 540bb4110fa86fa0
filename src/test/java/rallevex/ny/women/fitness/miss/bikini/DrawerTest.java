/*
 * Robolectric tests of MainFemaleFt's navigation, driven through AppRun by id names and visible
 * texts. Each test starts a fresh app; open taps a button and lets the drawer animation finish,
 * choose opens the drawer with the floating "menu" button and then picks an item. The drawer's
 * state is read from the static MainFemaleFt.mDrawerLayout, and the last test restarts the app to
 * check that the menu button's dragged position survives.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainFemaleFt's drawer, its five tabs, Back, the exit dialog and the movable menu button. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	AppRun app;

	@Before
	public void start() throws Exception {
		app = new AppRun().start();
	}

	private void open(String button) {
		app.tap(button);
		app.settle();
	}

	private void choose(String item) {
		open("menu");
		app.tap(item);
		app.settle();
	}

	/**
	 * The drawer slides from the left edge, so Gravity.LEFT asks about that one.
	 */
	private boolean drawerOpen() {
		return MainFemaleFt.mDrawerLayout.isDrawerOpen(Gravity.LEFT);
	}

	@Test
	public void menuOpensDrawerAndItemsSwitchTabs() {
		open("menu");
		assertTrue(drawerOpen());
		// Each pair is an item id and a text only its tab shows; the loop also checks that the
		// previous tab's text is gone, and it ends on frag1, back at the starting "ABS".
		String[][] tabs = {{"frag2", "BEGINNER"}, {"frag3", "Create +"}, {"frag4", "No history yet"}, {"frag5", "Rate Us"}, {"frag1", "ABS"}};
		String before = "ABS";
		for (String[] tab : tabs) {
			choose(tab[0]);
			assertFalse(drawerOpen());
			assertTrue(tab[0] + ": " + app.texts(), app.texts().contains(tab[1]));
			assertFalse(tab[0] + ": " + app.texts(), app.texts().contains(before));
			before = tab[1];
		}
	}

	/** Each item clears its highlight when another is chosen, frag5 too. */
	@Test
	public void choosingAnotherItemAfterMoreClearsItsHighlight() {
		choose("frag5");
		assertTrue(MainFemaleFt.frag5.isPressed());
		choose("frag2");
		assertTrue(MainFemaleFt.frag2.isPressed());
		assertFalse(MainFemaleFt.frag5.isPressed());
	}

	@Test
	public void backPopsOwnTabStackElseOpensDrawer() {
		// Pushes a screen onto tab1's stack before switching away, so tab2's Back has nothing of
		// its own to pop.
		app.tap("ABS");
		choose("frag2");
		back();
		assertTrue("tab2 has nothing to pop, tab1's stack is not its own", drawerOpen());
		// Picking frag1 in the drawer that Back opened returns to tab1 with its pushed screen
		// still on top.
		open("frag1");
		assertTrue(app.texts().contains("Crunch"));
		back();
		assertFalse(drawerOpen());
		assertTrue(app.texts().contains("ABS"));
		assertFalse(app.texts().contains("Crunch"));
		back();
		assertTrue(drawerOpen());
	}

	private void back() {
		app.back();
		app.settle();
	}

	@Test
	public void backWithDrawerOpenOrExitAsksBeforeFinishing() {
		// Back with the drawer open asks to exit instead of closing the drawer; cancel only
		// dismisses, textExit asks again and only ok_exit finishes.
		open("menu");
		app.back();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		app.tap("cancel_exit");
		assertFalse(d.isShowing());
		assertFalse(app.activity.isFinishing());
		app.tap("textExit");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		app.tap("ok_exit");
		assertTrue(app.activity.isFinishing());
	}

	private static void drag(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void longPressDragMovesMenuButtonAndNextStartKeepsIt() throws Exception {
		View menu = MainFemaleFt.menu;
		AppRun.touch(menu, MotionEvent.ACTION_DOWN);
		// A second on the main looper passes the long-press delay, so the moves that follow drag
		// the button.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(menu, MotionEvent.ACTION_MOVE, 150, 200);
		drag(menu, MotionEvent.ACTION_UP, 150, 200);
		app.settle();
		assertFalse("the drag is no tap", drawerOpen());
		int w = menu.getWidth(), h = menu.getHeight();
		// The button ends centred on the release point, e.g. a width of 60 puts its left edge at
		// 150 − 30 = 120.
		assertEquals(150 - w / 2, menu.getLeft());
		assertEquals(200 - h / 2, menu.getTop());
		// The first app is destroyed and a new one started; w and h come from before the restart,
		// so the same button size is assumed.
		app.controller.pause().stop().destroy();
		new AppRun().start();
		assertEquals(150 - w / 2, MainFemaleFt.menu.getLeft());
		assertEquals(200 - h / 2, MainFemaleFt.menu.getTop());
	}
}
