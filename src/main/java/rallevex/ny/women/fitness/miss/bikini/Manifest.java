/*
 * Holds the app-scoped C2D_MESSAGE permission name as a constant.
 */
package rallevex.ny.women.fitness.miss.bikini;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "rallevex.ny.women.fitness.miss.bikini.permission.C2D_MESSAGE";
    }
}
