/*
 * Handles all callbacks of the home screen's interstitial by writing each one to the log under a
 * fixed tag. It never shows or reloads the ad.
 */
package callbacks;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.privevex.photoart.SplashExit.MainActivity;

/**
 * Logs the home screen's interstitial events; DelayedAdsStart shows the ad.
 */
public class InterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("MainActivity", "Interstitial displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("MainActivity", "Interstitial dismissed");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A load failure writes the SDK error code and message to the log at error level, and
        // there is no retry here.
        Log.e("MainActivity", "Interstitial failed: " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("MainActivity", "Interstitial loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("MainActivity", "Interstitial clicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("MainActivity", "Interstitial impression logged");
    }
}
