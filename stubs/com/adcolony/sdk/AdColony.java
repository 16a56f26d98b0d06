// Plain stand-in for the AdColony ad SDK, which is not rebuilt here (see README): it shows no ad.
package com.adcolony.sdk;

import android.content.Context;

public class AdColony {

    /**
     * Ignores every argument and always returns true, whatever the SDK would report.
     */
    public static boolean configure(Context context, String appId, String... zoneIds) {
        return true;
    }

    /** Fills every request at once with an interstitial that shows nothing. */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        listener.onRequestFilled(new AdColonyInterstitial());
        return true;
    }
}
