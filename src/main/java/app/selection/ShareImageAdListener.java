/*
 * Native ad callbacks for the share screen: when a load finishes it shows the ad only if it is the
 * very object the screen currently holds in nativeAd. The remaining events are only logged, errors
 * under a fixed tag and the others under the screen's own log tag.
 */
package app.selection;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.privevex.photoart.ActShareImage;

public class ShareImageAdListener implements NativeAdListener {
    public final ActShareImage shareImage;

    public ShareImageAdListener(ActShareImage shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("abc","abc"+error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
            if(shareImage.nativeAd!=null&&shareImage.nativeAd==ad)
        {
            ActShareImage.showNativeAd(shareImage, shareImage.nativeAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(shareImage.logTag, "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(shareImage.logTag, "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e(shareImage.logTag, "Native ad finished downloading all assets.");
    }
}
