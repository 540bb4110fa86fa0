/*
 * Holds one shared instance that builds Google Mobile Ads banners. Each call returns a new
 * smart-banner AdView, centered for a RelativeLayout parent, tagged with the given ad unit id and
 * already asked to load. Callers attach the view and set any listener themselves.
 */
package rallevex.ny.women.fitness.miss.bikini.advertising;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Admob {
    private static Admob admob = new Admob();

    private Admob(){

    }

    public static Admob getInstance()
    {
        return admob;
    }

    public AdView getBanner(Context activity, String key)
    {
        AdView adView = new AdView(activity);
        // Height starts at zero, so the banner takes no vertical space until Published_banner's
        // onAdLoaded swaps in wrap-content params.
        RelativeLayout.LayoutParams mopubLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,0);
        mopubLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(mopubLP);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(key);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        return adView;
    }

    public InterstitialAd getInterstitial(Context context, Activity activity)
    {
        return null;
    }


}
