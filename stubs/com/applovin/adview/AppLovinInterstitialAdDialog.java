// Plain stand-in for the AppLovin ad SDK, which is not rebuilt here (see README): it shows nothing.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {

    public void showAndRender(AppLovinAd ad) {
    }
}
