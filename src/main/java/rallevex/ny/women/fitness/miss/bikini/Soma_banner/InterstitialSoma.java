/*
 * Loads a Smaato interstitial and shows it at most once per Constants.seconds interval. The last
 * show time is kept in shared preferences under "interst". The Context constructor builds the
 * SharedPreferance helper and calls init_interstitial, which sets IDs, registers this object as
 * listener and starts loading. The SDK callbacks set or clear the shared
 * Constants.ready_interstial flag, and want_interstitial only goes on when that flag is true. The
 * no-argument constructor leaves context, sh and interstitial null.
 */
package rallevex.ny.women.fitness.miss.bikini.Soma_banner;

import android.content.Context;
import android.util.Log;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

import rallevex.ny.women.fitness.miss.bikini.R;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.Constants;
import rallevex.ny.women.fitness.miss.bikini.advanced_class.SharedPreferance;

public class InterstitialSoma implements InterstitialAdListener {
    Interstitial interstitial;
    /**
     * Whole seconds since the epoch, taken at the last want_interstitial call.
     */
    long seconds = 0;
    Context context;
    boolean tabletSize = false;
    SharedPreferance sh;


    public InterstitialSoma() {

    }

    public InterstitialSoma(Context context) {

        this.context = context;
        sh = new SharedPreferance();
        init_interstitial();
        Log.e("Interstial", "Interstial set");

    }

    public void init_interstitial() {
        interstitial = new Interstitial(context);
        // The listener is registered before the load starts so that onReadyToShow cannot be
        // missed.
        interstitial.setInterstitialAdListener(this);
        //developers credentials
        interstitial.getAdSettings().setPublisherId(Long.parseLong(context.getString(R.string.soma_ID_APP)));


        //Set ad space

        if (tabletSize) {

            interstitial.getAdSettings().setAdspaceId(Long.parseLong(context.getString(R.string.soma_key_interst_phone)));

        } else {
            interstitial.getAdSettings().setAdspaceId(Long.parseLong(context.getString(R.string.soma_key_interst_phone)));
        }

        // Starts the download; readiness is reported later through onReadyToShow.
        interstitial.asyncLoadNewBanner();

    }

    public void want_interstitial() {

        if (Constants.ready_interstial) {
            // Millisecond time divided by 1000 gives whole seconds, the unit stored in preferences
            // and compared with Constants.seconds.
            seconds = System.currentTimeMillis() / 1000;
            Log.e("Time", "Current time is==>" + seconds);
            interstetial(seconds);
        }
    }

    private void interstetial(long seconds) {
        // An empty stored value means no show has been recorded yet, so the else branch shows at
        // once and stores the time.
        if (sh.GetSharedPreferences(context, "interst").length() != 0) {
            // With a stored value of 1000 and seconds 1400, the gap is 400. If Constants.seconds
            // is 300, the ad shows and 1400 is stored; at 1200 the gap of 200 is too short.
            // Integer.parseInt requires the stored value to fit in an int.
            if (seconds - Integer.parseInt(sh.GetSharedPreferences(context, "interst")) > Constants.seconds) {
                Log.e("Time", "Time complete for watch video----------------");
                // The time is saved before show is called, so the interval restarts even if
                // showing does nothing.
                sh.SalveazaSharedPreferences("interst", String.valueOf(seconds), context);
                show_interstetial();
            } else {
                Log.e("Time", "Time *****NOT*****complete  for watch video");
                Log.e("Time", "Interstitial =>" + Integer.parseInt(sh.GetSharedPreferences(context, "interst")));
                Log.e("Time", "Interstitial final value=>" + (seconds - Integer.parseInt(sh.GetSharedPreferences(context, "interst"))));

            }
        } else {
            Log.e("Time", "Time First inregistration watch for watch video _____________");
            sh.SalveazaSharedPreferences("interst", String.valueOf(seconds), context);
            show_interstetial();
        }
    }

    public void get_new_banner() {
        if (interstitial != null) {
            // Requests a fresh ad; the flag stays false until onReadyToShow fires again.
            interstitial.asyncLoadNewBanner();
        }

    }

    public void show_interstetial() {

        if (interstitial != null) {
            interstitial.show();
        }
    }


    @Override
    public void onReadyToShow() {
        Constants.ready_interstial = true;
    }

    @Override
    public void onWillShow() {

    }

    @Override
    public void onWillOpenLandingPage() {

    }

    @Override
    public void onWillClose() {
        // Closing clears the flag, so want_interstitial does nothing until a new ad reports ready.
        Constants.ready_interstial = false;
    }

    @Override
    public void onFailedToLoadAd() {
        Constants.ready_interstial = false;

    }
}
