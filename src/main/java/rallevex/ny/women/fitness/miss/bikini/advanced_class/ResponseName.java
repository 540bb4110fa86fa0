/*
 * Callback that delivers a name string to its implementer.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface ResponseName {

    public void processFinish_name(String name);
}
