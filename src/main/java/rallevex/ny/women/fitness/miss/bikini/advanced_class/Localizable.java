/*
 * Looks up localized strings by resource name at run time, turning a key into a string id in the
 * app's package with Resources.getIdentifier.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

public class Localizable {


    /**
     * Returns the id of string exerciseName followed by id, or 0 when no such resource exists.
     */
    public int get_locale_name_Exercise(Context context,int id) {
        Resources res = context.getResources();
        int mystring = res.getIdentifier("exerciseName"+id, "string", context.getPackageName());
        return  mystring;
    }

    public String get_locale(Context context, String key) {

        Log.e("Locale", "Locale key==>"+key);
        Resources res = context.getResources();
        int mystring = res.getIdentifier(key, "string", context.getPackageName());
        // A key with no matching string gives id 0, and getString then throws
        // Resources.NotFoundException.
        String mystr = res.getString(mystring);
        return  mystr;
    }

    public String get_locale_name_Exercise_string(Context context, int id) {

        Log.e("Locale", "Locale key==>"+"exerciseName"+id);

        Resources res = context.getResources();
        // For id 5 the key is exerciseName5.
        int mystring = res.getIdentifier("exerciseName"+id, "string", context.getPackageName());
        String mystr = res.getString(mystring);
        return  mystr;
    }


}
