package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.view.View;

/**
 * Listener for the four swipe directions. Each method receives the view the gesture was made on.
 */
public interface SwipeInterface {


    /**
     * called when user makes left to right gesture on the screen.
     *
     * @param elem is view over which user makes gesture
     */
    public void left2right(View elem);

    /**
     * called when user makes right to left gesture on the screen.
     *
     * @param elem is view over which user makes gesture
     */
    public void right2left(View elem);

    /**
     * called when user makes top to bottom gesture on the screen.
     *
     * @param elem is view over which user makes gesture
     */
    public void top2bottom(View elem);

    /**
     * called when user makes bottom to top gesture on the screen.
     *
     * @param elem is view over which user makes gesture
     */
    public void bottom2top(View elem);

}
