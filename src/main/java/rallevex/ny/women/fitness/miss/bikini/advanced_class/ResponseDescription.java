/*
 * Callback that delivers a description string to its implementer.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface ResponseDescription {

    public void processFinish_description(String description);
}
