package rallevex.ny.women.fitness.miss.bikini.take_screenshot;

/**
 * Only constructed by the screens; it holds nothing.
 */
public class Screen {

    /**
     * Takes nothing and sets nothing, so every instance is the same.
     */
    public Screen() {
    }
}
