package callbacks;

import com.privevex.photoart.SplashExit.MainActivity;

/**
 * Shows the home screen's interstitial if it has loaded by now.
 */
public class DelayedAdsStart implements Runnable {
    public final MainActivity activity;

    public DelayedAdsStart(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the ad is still loading, nothing is shown and this does not retry.
        if (MainActivity.getInterstitialAd(activity).isAdLoaded()) {
            MainActivity.getInterstitialAd(activity).show();
        }
    }
}
