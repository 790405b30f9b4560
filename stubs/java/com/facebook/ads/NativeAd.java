// Stand-in for the Facebook Audience Network SDK's NativeAd: no network, plain texts; loadAd reports onAdLoaded on the main looper unless destroyed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** A native ad with fixed texts. */
public class NativeAd implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;
    public View adView;
    public MediaView mediaView;
    public AdIconView iconView;
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Drops the listener and the registered views; a pending load then reports nothing. */
    public void destroy() {
        listener = null;
        unregisterView();
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        this.adView = adView;
        this.mediaView = mediaView;
        this.iconView = iconView;
        this.clickableViews = clickableViews;
    }

    public void unregisterView() {
        adView = null;
        mediaView = null;
        iconView = null;
        clickableViews = null;
    }

    /**
     * Fixed texts here; the real SDK returns the loaded ad's own.
     */
    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "Ad body";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
