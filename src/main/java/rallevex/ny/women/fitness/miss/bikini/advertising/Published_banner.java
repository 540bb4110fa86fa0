/*
 * Shows one banner in a layout's adViewContainer, picking Facebook Audience Network or AdMob at
 * random and falling back to the other network when the chosen one fails to load. set_my_banner
 * must run first: it builds both views, wires their failure listeners to swap the container's
 * child, then makes the random pick. The lifecycle methods forward resume and pause to the AdMob
 * view and destroy both views.
 */
package rallevex.ny.women.fitness.miss.bikini.advertising;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

import rallevex.ny.women.fitness.miss.bikini.R;

public class Published_banner {
    private RelativeLayout adViewContainer;
    private com.facebook.ads.AdView facebook_ads;
    private AdView admob_ads;


    public void set_my_banner(View view, final Context context) {
        adViewContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        // Clearing first keeps a repeated call from stacking a new banner on one left from an
        // earlier call.
        adViewContainer.removeAllViews();
        //initialize faceebook
        facebook_ads = new com.facebook.ads.AdView(context, context.getString(R.string.facebook_key_banner), AdSize.BANNER_320_50);
        AdSettings.addTestDevice("5a9636eb54cf5aa6dd09bd53e97eefb2");
        facebook_ads.setAdListener(new  com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("FB_REK_DURUM", "load error===>"+ error+", ad===>"+ad);
                // admob_ads is assigned further down, but Facebook only starts loading inside
                // get_random_my_banner, after that assignment, so the fallback view exists by the
                // time this runs.
                if (admob_ads != null) {
                    try {
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(admob_ads);
                    } catch (Exception e) {

                    }
                    Log.e("Random", "Facebook error initialize admob");
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FB_REK_DURUM", "loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FB_REK_DURUM", "clicked");
            }
        });

        //initializare admob
        admob_ads = Admob.getInstance().getBanner(context, context.getString(R.string.admob_key_banner));
        admob_ads.setAdListener(new com.google.android.gms.ads.AdListener() {
            // Views from Admob.getBanner have zero height; a successful load switches them to
            // wrap-content so the banner becomes visible, still centered.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                RelativeLayout.LayoutParams mopubLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mopubLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
                admob_ads.setLayoutParams(mopubLP);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Falling back to Facebook needs an explicit loadAd, because when the random pick
                // chose AdMob, the Facebook view was never asked to load.
                if (facebook_ads!=null){
                    try {
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(facebook_ads);
                        facebook_ads.loadAd();
                    }catch (Exception e){

                    }
                    Log.e("Random" ,"Admob error initialize facebook");
                }
            }
        });

        get_random_my_banner();
    }

    /**
     * nextInt(2) gives 0 or 1 with equal odds: 0 picks Facebook, 1 picks AdMob. Only the Facebook
     * branch calls loadAd, because the AdMob view started loading inside Admob.getBanner.
     */
    private void get_random_my_banner() {
        String my_banner = null;
        String[] myArrayOfStrings = new String[]{"facebook", "admob"};
        Random r = new Random();
        int my_rand_pos = r.nextInt(myArrayOfStrings.length);
        my_banner = myArrayOfStrings[my_rand_pos];
        Log.e("Random" ,"Random position===>"+my_rand_pos);
        Log.e("Random" ,"Random banner===>"+my_banner);

        if (my_banner.equals("facebook")) {
            adViewContainer.addView(facebook_ads);
            facebook_ads.loadAd();
        } else {
            adViewContainer.addView(admob_ads);
        }

    }

    /**
     * Only the AdMob view gets resume and pause calls; the Facebook view is touched again only in
     * ondestroy_banner.
     */
    public void onresume_banner() {
        if (admob_ads != null) {
            admob_ads.resume();
        }
    }

    public void onpause_banner() {
        if (admob_ads != null) {
            admob_ads.pause();
        }
    }

    /**
     * Each view is destroyed in its own try block, so an exception from the first does not stop
     * the second.
     */
    public void ondestroy_banner() {
        try{
            if (facebook_ads!=null){
                facebook_ads.destroy();
            }
        }catch (Exception ex){

        }
        try {
            if (admob_ads != null) {
                admob_ads.destroy();
            }
        }catch (Exception ex){

        }

    }

}
