/*
 * Groups constant settings; Config.DEVELOPER_MODE is fixed at false at compile time.
 */
package rallevex.ny.women.fitness.miss.bikini.image.loader;

/**
 * Constants storing class.
 *
 */
public final class Constants {
    private Constants() {
    }

    /**
     * Config-related constants
     */
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }
}
