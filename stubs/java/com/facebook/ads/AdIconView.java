// Stand-in for the Facebook Audience Network SDK's AdIconView: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.ads.internal.api.AdComponentView;

/** The native ad's icon. */
public class AdIconView extends AdComponentView {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
