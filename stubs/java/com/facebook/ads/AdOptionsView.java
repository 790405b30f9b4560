// Stand-in for the Facebook Audience Network SDK's AdOptionsView: a plain "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices label of a native ad. */
public class AdOptionsView extends TextView {
    public final NativeAd nativeAd;

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        this.nativeAd = nativeAd;
        setText("AdChoices");
    }
}
