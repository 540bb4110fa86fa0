/*
 * Mutable static settings shared across the app: the current language and unit, download and
 * error-report URLs, and several position and state fields.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

public class Constants {
    public static String id;
    public  static String date;
    public static int position;
    public  static  int position2;
    public static int seconds=180;
    public static  boolean ready_interstial=false;
    public static String switch_cat="detach";


    /*Option for language and measure*/
    public static String ex;
    /**
     * Bound into SQL queries such as the category lookup in CategoryExercise, so it must match the
     * values stored in the lang column.
     */
    public static String locale="en";
    public static String unit="kg";



    public static String share_string;
    public static String arhive_url_videos="http://videos.example/female_fitness/VideosFemale.zip";
    public static String url_videos="http://videos.example/female_fitness/";  /*url link for video download*/
    public static String url_send_erorr="http://errors.example/androidbodybuilding/email_sender/index.php/home/send_erorr_bodybuilding_female";
    public static  int retruning=0;
    public static int lang=0;


}
