/*
 * Makes the web screen's WebView load each clicked link itself.
 */
package callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privevex.photoart.SplashExit.WebActivity;

/**
 * Keeps link navigation inside the web screen's WebView.
 */
public class SplashWebClient extends WebViewClient {
    public final WebActivity activity;

    public SplashWebClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the load was handled here, so it does not load the same URL
        // a second time.
        return true;
    }
}
