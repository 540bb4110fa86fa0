/*
 * Callback passing a scroll delta dy to its implementer.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public interface ScroolRecyclerView {




    public void RecyclerScrool(int dy);


}
