/*
 * Reacts to interstitial ad events for the edit activity: once an ad has loaded it hides the
 * loading view and shows the ad, and on a load error it logs the code and message and hides the
 * loading view two seconds later. Display, dismissal, click and impression events are ignored.
 */
package app.selection;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.privevex.photoart.EditActivity;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final EditActivity activity;

    public InterstitialAdHandler(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        new Handler().postDelayed(new HideAdRunnable(this), 2000L);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad only when the activity still holds an interstitial and that interstitial
        // reports itself loaded.
        if (EditActivity.getInterstitialAd(this.activity) != null && EditActivity.getInterstitialAd(this.activity).isAdLoaded()) {
            EditActivity.getLoadingView(this.activity).setVisibility(View.GONE);
            EditActivity.getInterstitialAd(this.activity).show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
