/*
 * Wraps a Context and reports whether the device's active network is connected. A missing
 * connectivity service or no active network counts as not connected.
 */
package rallevex.ny.women.fitness.miss.bikini.advanced_class;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the active network is connected.
 */
public class CheckInternetConnection {
    private Context context;

    public CheckInternetConnection(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network at all.
            return info != null && info.isConnected();
        }
        return false;
    }
}
