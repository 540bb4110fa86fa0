/*
 * Callback for a workout item click with position and selection.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface Response_itemClick_workout {
    public void respponseItemClick(Individual_Workout workout, int position, boolean selected);

}
