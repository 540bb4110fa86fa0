/*
 * Plain holder that pairs a display name with an image name, filled by the second constructor.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public class Class_more {
    public String name_more;
    public String name_img;

    public Class_more(){

    }

    public Class_more(String name_more,String image) {
        this.name_more = name_more;
        this.name_img = image;
    }
}
