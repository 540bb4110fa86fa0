package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.util.Log;

/**
 * Reports the heap's figures to the log; it allocates nothing.
 */
public class CrunchifyGenerateOOM {

    public void generateOOM() {
        Runtime runtime = Runtime.getRuntime();
        // All in bytes: max is the heap limit, total the heap now, free the unused part of total.
        Log.d("Memory", "max=" + runtime.maxMemory() + " total=" + runtime.totalMemory() + " free=" + runtime.freeMemory());
    }
}
