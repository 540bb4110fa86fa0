package rallevex.ny.women.fitness.miss.bikini;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start: runs the app as a user would. mvn -q test -Dtest=Start [-Dtaps="menu,frag2,BEGINNER"]
 * Each tap is a view's id name or a visible text; after the start and after each tap a picture of the
 * window goes to target/start-N.png and the texts on screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		AppRun app = new AppRun().start();
		String taps = System.getProperty("taps", "");
		// Without this check an empty property would split into one empty tap.
		String[] steps = taps.length() == 0 ? new String[0] : taps.split(",");
		show(app, 0, "start");
		for (int i = 0; i < steps.length; i++) {
			app.tap(steps[i].trim());
			app.settle();
			// Pictures are numbered from 0 for the start, so tap i goes to start-(i+1).png.
			show(app, i + 1, "tap " + steps[i].trim());
		}
	}

	private static void show(AppRun app, int n, String what) throws Exception {
		File png = new File("target/start-" + n + ".png");
		app.picture(png);
		System.out.println("== " + what + " -> " + png + "\n" + app.texts());
	}
}
