// Stand-in for the Facebook Audience Network SDK's NativeAdListener.
package com.facebook.ads;

/** Callbacks of a native ad. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
