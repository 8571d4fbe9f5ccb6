/*
 * Base screen that sets up a full-screen window and manages interstitial and banner ads from AdMob
 * and AppLovin. Ad unit IDs come from the static config, which this class only reads: index 1 is
 * the banner unit and index 2 the interstitial unit, and a null config or empty ID skips the AdMob
 * branches. loadInterAd preloads both interstitials; showInterAd paces them with counters shared
 * by all instances and then runs an AdCallback that preloads again. Banners are paused, resumed
 * and destroyed with the activity only when a subclass stores one in admobBanner.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ri.apinkpianogamethenewgeneration.model.Config;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static so an ad loaded by one activity can be shown by another; showInterAd renders it.
     */
    private static AppLovinAd lovinAd;
    /**
     * freq and count are static, so pacing carries across every activity for the life of the
     * process.
     */
    private static int freq = 0;
    private static int count = 0;
    private AppLovinInterstitialAdDialog lovinInter;
    private InterstitialAd admobInter;
    protected AdView admobBanner;

    protected static Config config;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The AppLovin SDK is initialized only when the activity was opened with a
        // launcher-category intent.
        if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            Log.e("ADS", "init");
            AppLovinSdk.initializeSdk(getApplicationContext());
            AppLovinSdk.getInstance(getApplicationContext()).getSettings().setTestAdsEnabled(true);
        }

        loadInterAd();
    }

    /**
     * Creates the interstitial objects lazily and requests an ad only when none is ready or
     * loading, so repeated calls do not stack requests.
     */
    private void loadInterAd() {
        if (isFinishing()) {
            return;
        }

        if (lovinInter == null) {
            lovinInter = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getApplicationContext()), this);
        }

        if (!lovinInter.isAdReadyToDisplay()) {
            AppLovinSdk.getInstance(getApplicationContext()).getAdService()
                    .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd ad) {
                            lovinAd = ad;
                            Log.e("ADS", BaseActivity.this.getClass().getSimpleName() + " applovin loaded");
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                        }
                    });
        }

        if (config != null && !config.ads[2].equals("")) {
            if (admobInter == null) {
                admobInter = new InterstitialAd(this);
                admobInter.setAdUnitId(config.ads[2]);
            }
            if (!admobInter.isLoading() && !admobInter.isLoaded()) {
                admobInter.loadAd(new AdRequest.Builder().build());
                Log.e("ADS", getClass().getSimpleName() + " admob loading");
            }
        }
    }

    /**
     * A fresh AdMob interstitial is shown as soon as it loads; callback, which may be null, runs
     * after close, on load failure, or right away without config or interstitial ID.
     */
    public void showSplashAd(final AdCallback callback) {
        if (config != null && !config.ads[2].equals("")) {
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(config.ads[2]);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.run();
                    }
                }
            });

            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            if (callback != null) {
                callback.run();
            }
        }
    }

    public void showInterAd() {
        showInterAd(new AdCallback());
    }

    /**
     * Only calls where count % 3 == 1 (1, 4, 7, ...) may show an ad; others run callback at once.
     * Among those, AdMob is used when loaded unless freq % 5 == 2, so the 2nd, 7th, 12th eligible
     * call goes to AppLovin. callback must be non-null.
     */
    public void showInterAd(final AdCallback callback) {
        count++;
        if (count % 3 != 1) {
            callback.run();
            return;
        }

        freq++;
        if (admobInter != null && admobInter.isLoaded() && freq % 5 != 2) {
            admobInter.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.e("ADS", BaseActivity.this.getClass().getSimpleName() + " admob closed");
                    callback.run();
                }
            });
            admobInter.show();
        } else if (lovinInter != null && lovinInter.isAdReadyToDisplay()) {
            lovinInter.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {
                    Log.e("ADS", BaseActivity.this.getClass().getSimpleName() + " applovin show");
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    callback.run();
                }
            });
            lovinInter.showAndRender(lovinAd);
        } else {
            // Nothing could be shown, so both counters roll back; count returning from 1 to 0
            // makes the very next call eligible again instead of three calls later.
            freq--;
            count--;
            callback.run();
        }
    }

    /**
     * holder must be a ViewGroup. With a banner ID it returns the AdMob view, which fills holder
     * only once loaded and is replaced by an AppLovin view on failure; otherwise an AppLovin view
     * fills holder at once and null is returned. MEDIUM_RECTANGLE maps to MREC, any other size to
     * BANNER.
     */
    public AdView showBannerAd(final AdSize size, final View holder) {
        if (isFinishing()) {
            return null;
        }

        if (config != null && !config.ads[1].equals("")) {
            final AdView adView = new AdView(this);
            adView.setAdUnitId(config.ads[1]);
            adView.setAdSize(size);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    ((ViewGroup) holder).removeAllViews();
                    ((ViewGroup) holder).addView(adView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    AppLovinAdSize adSize = size == AdSize.MEDIUM_RECTANGLE ? AppLovinAdSize.MREC : AppLovinAdSize.BANNER;
                    final AppLovinAdView lovinAdView = new AppLovinAdView(adSize, BaseActivity.this);
                    ((ViewGroup) holder).removeAllViews();
                    ((ViewGroup) holder).addView(lovinAdView);
                    lovinAdView.loadNextAd();
                }
            });

            return adView;
        } else {
            AppLovinAdSize adSize = size == AdSize.MEDIUM_RECTANGLE ? AppLovinAdSize.MREC : AppLovinAdSize.BANNER;
            final AppLovinAdView lovinAdView = new AppLovinAdView(adSize, BaseActivity.this);
            ((ViewGroup) holder).removeAllViews();
            ((ViewGroup) holder).addView(lovinAdView);
            lovinAdView.loadNextAd();
        }

        return null;
    }

    @Override
    protected void onPause() {
        // Paused before super and resumed after it in onResume.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (admobBanner != null) {
            admobBanner.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        super.onDestroy();
    }

    /**
     * Default follow-up for showInterAd: preloads the next interstitial once the current one is
     * closed or skipped.
     */
    public class AdCallback implements Runnable {
        @Override
        public void run() {
            loadInterAd();
        }
    }
}
