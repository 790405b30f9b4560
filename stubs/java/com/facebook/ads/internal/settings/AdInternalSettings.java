// Stand-in for the Facebook Audience Network SDK's AdInternalSettings.
package com.facebook.ads.internal.settings;

import java.util.ArrayList;
import java.util.List;

/** Records the test devices the app registers. */
public class AdInternalSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
