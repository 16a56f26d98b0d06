// Plain stand-in for the StartApp ad SDK, which is not rebuilt here (see README): it shows no ad;
// a loaded rewarded video counts as watched to its end when shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private VideoListener videoListener;
    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        loadedMode = mode;
        // Reports success at once, inside this call, where the SDK calls back only after loading
        // over the network.
        listener.onReceiveAd(this);
        return true;
    }

    public boolean showAd() {
        if (loadedMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }
}
