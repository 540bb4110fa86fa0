/*
 * Maps a locale's country code to a weight unit: US, LR and MM give lbs, and every other code
 * gives kg.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.util.Log;

import java.util.Locale;

public class UnitLocale {
   
    /**
     * Uses the default locale of the running JVM.
     */
    public static String getDefault()
    {
        
       return getFrom( Locale.getDefault() );
        
    }
    public static String getFrom(Locale locale)
    {
        String cc = locale.getCountry();
        Log.e("Country","Country user this===>"+cc);

        
        return "US".equals(cc)? "lbs" :
            "LR".equals(cc)? "lbs" :
                "MM".equals(cc)? "lbs" :
                        "kg";

    }
}
