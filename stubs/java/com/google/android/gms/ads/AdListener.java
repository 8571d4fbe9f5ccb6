package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (the ad SDK is not served here).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
