// Plain stand-in for the AppLovin ad SDK, which is not rebuilt here (see README).
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
