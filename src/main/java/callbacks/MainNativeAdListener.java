/*
 * Native ad callbacks for the home screen. A successful load calls the activity's showNativeAd,
 * and every other event, errors included, is only logged.
 */
package callbacks;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.privevex.photoart.SplashExit.MainActivity;

/**
 * Shows the home screen's native ad once it loads, if it is still the one the screen holds.
 */
public class MainNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("MainActivity", "Native ad failed: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The loaded ad is shown only if the activity still holds that same object. When the
        // activity's native ad is null or has been replaced, a late callback for an older ad does
        // nothing.
        if (MainActivity.getNativeAd(activity) != null && MainActivity.getNativeAd(activity) == ad) {
            MainActivity.showNativeAd(activity, MainActivity.getNativeAd(activity));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("MainActivity", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("MainActivity", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("MainActivity", "Native ad finished downloading all assets.");
    }
}
