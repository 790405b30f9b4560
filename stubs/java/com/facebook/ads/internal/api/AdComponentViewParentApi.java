// Stand-in for the Facebook Audience Network SDK's AdComponentViewParentApi.
package com.facebook.ads.internal.api;

/** The view side handed to an AdComponentViewApi. */
public interface AdComponentViewParentApi {
}
