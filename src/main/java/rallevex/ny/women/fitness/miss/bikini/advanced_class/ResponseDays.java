/*
 * Callback that hands a day count back to its implementer.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface ResponseDays {

    public void processFinishDays_resp(int days);
}
