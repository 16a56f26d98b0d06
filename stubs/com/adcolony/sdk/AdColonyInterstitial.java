// Plain stand-in for the AdColony ad SDK, which is not rebuilt here (see README): it shows no ad.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    public boolean show() {
        return true;
    }
}
