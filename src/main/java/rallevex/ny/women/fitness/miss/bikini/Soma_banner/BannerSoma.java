/*
 * Builds a Smaato banner inside the layout's adViewContainer and resizes that container to fit
 * what the SDK delivers. setBanner must run first. It creates the BannerView and attaches it to
 * the container. It sets the publisher and ad space IDs, chosen by the isTablet resource flag,
 * registers the listener and starts an auto-reloading load. show_banner, hide_banner and
 * ondestroy_banner then act on the stored banner and container. The listener collapses the
 * container to zero height on an error, and otherwise sets its height in pixels from a dp value.
 */
package rallevex.ny.women.fitness.miss.bikini.Soma_banner;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.exception.BannerHeightForAdDimensionFailed;

import rallevex.ny.women.fitness.miss.bikini.R;

public class BannerSoma {

    /**
     * Null until setBanner runs; show_banner and ondestroy_banner check for that before touching
     * it.
     */
    BannerView mBanner;
    boolean tabletSize;
    private RelativeLayout adViewContainer;


    public void setBanner(View rootView, final Context context) {
        // Read once and used twice: by the listener to pick a height and below to pick the ad
        // dimension and ad space.
        tabletSize = context.getResources().getBoolean(R.bool.isTablet);

        // Long.parseLong below throws NumberFormatException if the ID string resources are not
        // plain numbers, so those resources must hold digits only.
        mBanner = new BannerView(context);
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        adViewContainer.addView(mBanner);
        //developers credentials
        mBanner.getAdSettings().setPublisherId(Long.parseLong(context.getString(R.string.soma_ID_APP)));


        mBanner.addAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner) throws AdReceiveFailed {

                // An error status sets the height to 0, which hides the ad space while leaving the
                // banner view attached for the next auto-reload.
                if (receivedBanner.getStatus() == BannerStatus.ERROR) {
                    ViewGroup.LayoutParams lp = adViewContainer.getLayoutParams();
                    lp.height = 0;
                    adViewContainer.setLayoutParams(lp);

                } else {
                    Log.e("BANNER_SOMA", "SOMA Succcess==>");
                    try {
                        // getBannerHeight can throw BannerHeightForAdDimensionFailed; the catch
                        // below then leaves the container at whatever height it already had.
                        int bannerHeight = mBanner.getAdSettings().getBannerHeight();

                        Log.e("BannerT", "banner height=>" + bannerHeight);
                        // On tablets 90 and 50 are kept and any other value becomes 90, so 60
                        // gives 90 dp. Phones always get 50 dp regardless of the reported height.
                        if (tabletSize) {
                            int hheight= 0;
                            if(bannerHeight==90){
                                hheight= 90;
                            }
                            if(bannerHeight==50){
                                hheight= 50;
                            }
                            if(bannerHeight!=50&&bannerHeight!=90){
                                hheight= 90;
                            }

                            ViewGroup.LayoutParams lp = adViewContainer.getLayoutParams();
                            lp.height = getSizeBanner(hheight, context);
                            adViewContainer.setLayoutParams(lp);
                        } else {
                            ViewGroup.LayoutParams lp = adViewContainer.getLayoutParams();
                            lp.height = getSizeBanner(50, context);
                            adViewContainer.setLayoutParams(lp);
                        }

                    } catch (BannerHeightForAdDimensionFailed bannerHeightForAdDimensionFailed) {
                        bannerHeightForAdDimensionFailed.printStackTrace();
                    }

                }
            }
        });

        //Set ad space

        if (!tabletSize) {
            // Phones request the DEFAULT dimension from the phone ad space, and tablets request
            // LEADERBOARD from the tablet ad space.
            mBanner.getAdSettings().setAdDimension(AdDimension.DEFAULT);
            mBanner.getAdSettings().setAdspaceId(Long.parseLong(context.getString(R.string.soma_key_banner_phone)));

        } else {
            mBanner.getAdSettings().setAdDimension(AdDimension.LEADERBOARD);
            mBanner.getAdSettings().setAdspaceId(Long.parseLong(context.getString(R.string.soma_key_banner_tab)));

        }

        // Auto-reload keeps fetching new ads at the given frequency; hide_banner and show_banner
        // switch it off and back on.
        mBanner.setAutoReloadEnabled(true);
        mBanner.setAutoReloadFrequency(60);


        // Loading is asynchronous; the outcome arrives later through the listener registered
        // above.
        mBanner.asyncLoadNewBanner();
    }

    public void show_banner() {
        if (mBanner != null) {
            // Re-enables the reload that hide_banner paused, along with making the container
            // visible again.
            adViewContainer.setVisibility(View.VISIBLE);
            mBanner.setAutoReloadEnabled(true);
        }
    }

    public void hide_banner() {
        // Fields are null if setBanner never ran; the empty catch swallows the resulting exception
        // so hide_banner can be called at any time.
        try {
            adViewContainer.setVisibility(View.GONE);
            mBanner.setAutoReloadEnabled(false);
        } catch (Exception e) {
        }
    }

    public void ondestroy_banner() {
        if (mBanner != null) {
            mBanner.destroy();
        }
    }

    //pass size in dp
    private int getSizeBanner(int heightBanner, Context context) {
        //convert dp to pixel
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightBanner, context.getResources().getDisplayMetrics());
        // Converts dp to pixels with the display density and truncates the result: 50 dp at
        // density 2.0 gives 100 px, and 50 dp at 1.5 gives 75 px.
        return pixel;
    }
}
