package app.selection;

import com.privevex.photoart.ActShareImage;

/**
 * Shows the share screen's interstitial if it has loaded by now.
 */
public class DelayedAdRunnable implements Runnable {
    public final ActShareImage activity;

    public DelayedAdRunnable(ActShareImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the ad has not loaded yet, this run shows nothing and does not retry.
        if (activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
