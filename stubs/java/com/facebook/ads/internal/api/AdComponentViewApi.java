// Stand-in for the Facebook Audience Network SDK's AdComponentViewApi.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/** Takes over an AdComponentView's view callbacks once attached. */
public interface AdComponentViewApi {
    void onAttachedToView(View view, AdComponentViewParentApi parentApi);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onVisibilityChanged(View changedView, int visibility);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void setLayoutParams(ViewGroup.LayoutParams params);
}
