// Stand-in for the Facebook Audience Network SDK's AdComponentViewApiProvider.
package com.facebook.ads.internal.api;

/** Gives the API an AdComponentView attaches. */
public interface AdComponentViewApiProvider {
    AdComponentViewApi getAdComponentViewApi();
}
