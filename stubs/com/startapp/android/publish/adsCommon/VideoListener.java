// Plain stand-in for the StartApp ad SDK, which is not rebuilt here (see README).
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
