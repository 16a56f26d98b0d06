// Plain stand-in for the AppLovin ad SDK, which is not rebuilt here (see README): it shows nothing,
// and counts the loaded ads that it was asked to show.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {

    /**
     * Counts renders for callers; the SDK's dialog has no such field.
     */
    public static int rendered;

    public void showAndRender(AppLovinAd ad) {
        if (ad != null) {
            rendered++;
        }
    }
}
