/*
 * Prepares one full-screen interstitial from Facebook Audience Network or AdMob, picked at random,
 * and shows whichever network is currently marked. setInterstitialAd must run before
 * show_interstial: it creates both ad objects, hooks each failure callback to start loading the
 * other network, and starts the first load. The two flags record which network was last asked to
 * load, and number_request limits how many failures cause a switch.
 */
package rallevex.ny.women.fitness.miss.bikini.advertising;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import rallevex.ny.women.fitness.miss.bikini.R;

public class Published_interstitial {

    //initializare AdRequest
    private AdRequest adRequest;
    //initializare admob si facebook
    private com.facebook.ads.InterstitialAd interstitialAd_facebook;
    private InterstitialAd interstitialAd_admob;
    /**
     * facebook_valid and admob_valid each set one flag true and the other false. Because both
     * start true, show_interstial checks the Facebook branch first if it runs before any load.
     */
    private boolean load_facebook_succes = true, load_admob_succes = true;
    private String my_inter;
    /**
     * One failure count is shared by both networks and is checked before it is incremented. The
     * first three failures, at counts 0, 1 and 2, each switch networks; the fourth does not.
     */
    private int number_request = 0;


    public void setInterstitialAd(final Context context) {
        //facebook_ad
        interstitialAd_facebook = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.facebook_key_interstial));
        interstitialAd_facebook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load.
                Log.e("RandomI", "Failed interstial facebook");
                if (number_request < 3) {
                    admob_valid();
                }
                number_request++;
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        //admob_ad
        interstitialAd_admob = new InterstitialAd(context);
        interstitialAd_admob.setAdUnitId(context.getString(R.string.admob_key_interstitial));

        interstitialAd_admob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Ad failed to load.
                if (number_request < 3) {
                    facebook_valid();
                }
                number_request++;
                Log.e("RandomI", "Failed interstial admob");
            }
        });

        // This single request is reused by every AdMob load, including loads started from the
        // Facebook failure callback.
        adRequest = new AdRequest.Builder()
                .build();

        get_random_my_Interstial();
    }

    private void facebook_valid() {
        load_facebook_succes = true;
        load_admob_succes = false;
        interstitialAd_facebook.loadAd();
    }

    private void admob_valid() {
        load_facebook_succes = false;
        load_admob_succes = true;
        interstitialAd_admob.loadAd(adRequest);
    }

    /**
     * nextInt(2) returns 0 or 1, so each network has an equal chance of loading first.
     */
    private void get_random_my_Interstial() {
        String[] myArrayOfStrings = new String[]{"facebook", "admob"};
        Random r = new Random();
        int my_rand_pos = r.nextInt(myArrayOfStrings.length);
        my_inter = myArrayOfStrings[my_rand_pos];
        Log.e("RandomI", "Random position===>" + my_rand_pos);
        Log.e("RandomI", "Random Interstial ===>" + my_inter);
        if (my_inter.equals("facebook")) {
            facebook_valid();
        } else {
            admob_valid();
        }
    }

    /**
     * The choice rests on the flags alone: the Facebook ad is shown if its flag is set and the
     * object exists; otherwise the AdMob ad is shown under the same two conditions. If neither
     * holds, nothing is shown.
     */
    public void show_interstial() {
        Log.e("RandomI", " show interstitial admob_access==>" + load_admob_succes + " ,show interstial facebook_acces ==>" + load_facebook_succes);
        if (load_facebook_succes && (interstitialAd_facebook != null)) {
            interstitialAd_facebook.show();
        } else {
            if (load_admob_succes && (interstitialAd_admob != null)) {
                interstitialAd_admob.show();
            }
        }
    }
}
