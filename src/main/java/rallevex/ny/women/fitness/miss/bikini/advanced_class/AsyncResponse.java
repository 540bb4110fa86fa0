/*
 * Callback interface; DownloadVideoFile reports its download outcome through processFinish.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface AsyncResponse {
    void processFinish(Boolean output);
}
