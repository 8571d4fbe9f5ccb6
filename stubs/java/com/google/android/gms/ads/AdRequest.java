package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's ad request. The stand-in never has an ad: loading one reports "no fill"
 * (3) to whatever listener is set by then, later on the main thread.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    static void failLater(final Object owner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = owner instanceof AdView ? ((AdView) owner).listener : ((InterstitialAd) owner).listener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
