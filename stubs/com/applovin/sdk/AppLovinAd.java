// Plain stand-in for the AppLovin ad SDK, which is not rebuilt here (see README): an ad with no content.
package com.applovin.sdk;

/**
 * Empty class here; the SDK's AppLovinAd is an interface.
 */
public class AppLovinAd {
}
