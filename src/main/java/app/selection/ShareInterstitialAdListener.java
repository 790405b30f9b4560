/*
 * Receives every callback of the share screen's interstitial and only writes each one to the log
 * under the activity's tag. None of them shows, reloads or destroys the ad.
 */
package app.selection;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.privevex.photoart.ActShareImage;

/**
 * Logs the share screen's interstitial events; DelayedAdRunnable shows the ad.
 */
public class ShareInterstitialAdListener implements InterstitialAdListener {
    /**
     * Held only so each callback can read the activity's log tag.
     */
    public final ActShareImage activity;

    public ShareInterstitialAdListener(ActShareImage activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d(activity.logTag, "Interstitial displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(activity.logTag, "Interstitial dismissed");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A failed load is logged at error level with the SDK's code and message, and nothing
        // retries.
        Log.e(activity.logTag, "Interstitial failed: " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(activity.logTag, "Interstitial loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(activity.logTag, "Interstitial clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.logTag, "Interstitial impression logged");
    }
}
