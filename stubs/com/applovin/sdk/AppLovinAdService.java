// Plain stand-in for the AppLovin ad SDK, which is not rebuilt here (see README).
package com.applovin.sdk;

public class AppLovinAdService {

    /** Hands the listener an empty ad at once. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.adReceived(new AppLovinAd());
    }
}
