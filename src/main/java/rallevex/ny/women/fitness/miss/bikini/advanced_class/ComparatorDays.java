/*
 * Orders Individual_Workout objects by their day string parsed as an integer, ascending; a
 * non-numeric day throws NumberFormatException.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import java.util.Comparator;

public  class ComparatorDays implements Comparator<Individual_Workout> {

	@Override
	public      int compare(Individual_Workout a1, Individual_Workout a2) {
		 return Integer.parseInt(a1.day) - Integer.parseInt(a2.day) ;
	}
}
