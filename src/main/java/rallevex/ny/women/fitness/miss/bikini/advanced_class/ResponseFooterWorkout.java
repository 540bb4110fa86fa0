/*
 * Callback reporting a footer click together with a Boolean status.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface ResponseFooterWorkout {

    public void itemClickedFooter(Boolean status);

}
