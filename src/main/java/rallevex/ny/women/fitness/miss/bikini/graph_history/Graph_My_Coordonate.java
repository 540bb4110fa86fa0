/*
 * Holds one chart point: index i, value y, a line flag and a date label; the two-argument
 * constructor leaves x at zero and both strings null.
 */
package rallevex.ny.women.fitness.miss.bikini.graph_history;

public class Graph_My_Coordonate {

	public float y;
	public float x;
	public float i;
	public String line;
	public String date;

	public Graph_My_Coordonate(float i, float y, float x, String line, String date){
		this.y = y;
		this.i = i;
		this.x = x;
		this.line = line;
		this.date = date;
	}

	public Graph_My_Coordonate(float i,float y){

		this.y = y;
		this.i = i;

	}
}
