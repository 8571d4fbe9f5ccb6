package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK: one instance, whose ad service never has an ad and reports "no
 * fill" (204) later on the main thread.
 */
public class AppLovinSdk {
    public static final int NO_FILL = 204;
    private static final AppLovinSdk instance = new AppLovinSdk();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public Settings getSettings() {
        return new Settings();
    }

    public AdService getAdService() {
        return new AdService();
    }

    public static class Settings {
        /**
         * Ignored here, unlike AppLovin, where test ads can be turned on.
         */
        public void setTestAdsEnabled(boolean enabled) {
        }
    }

    public static class AdService {
        public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.failedToReceiveAd(NO_FILL);
                }
            });
        }
    }
}
