/*
 * Reads the default display's size through WindowManager and returns it in pixels as a (width,
 * height) pair.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

/**
 * The display's size in pixels as (width, height).
 */
public class ScreenResolution {

    public static Pair<Integer, Integer> getResolution(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // From API 17, getRealMetrics counts the whole screen, including areas taken by system
        // bars. Earlier versions offer only getMetrics, which leaves those areas out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return new Pair<Integer, Integer>(metrics.widthPixels, metrics.heightPixels);
    }
}
