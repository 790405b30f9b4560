// Stand-in for the Facebook Audience Network SDK's MediaView: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.ads.internal.api.AdComponentView;

/** The native ad's media area. */
public class MediaView extends AdComponentView {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
