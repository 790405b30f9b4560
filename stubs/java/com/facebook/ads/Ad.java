// Stand-in for the Facebook Audience Network SDK's Ad: no network.
package com.facebook.ads;

/** An ad that reports to a listener. */
public interface Ad {
}
