// Plain stand-in for the AdColony ad SDK, which is not rebuilt here (see README).
package com.adcolony.sdk;

public interface AdColonyInterstitialListener {
    /**
     * The SDK's listener is an abstract class with more callbacks.
     */
    void onRequestFilled(AdColonyInterstitial ad);
}
