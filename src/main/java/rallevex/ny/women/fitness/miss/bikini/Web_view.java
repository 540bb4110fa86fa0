/*
 * Opens a single screen whose WebView loads one URL taken from string resources.
 */
package rallevex.ny.women.fitness.miss.bikini;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the studio's web page (R.string.web_url); links stay inside this WebView.
 */
public class Web_view extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // With no WebViewClient set, a clicked link is handed to the system to open elsewhere; the
        // default client loads it in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.web_url));
    }
}
