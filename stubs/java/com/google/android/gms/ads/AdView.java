package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view: an empty view whose load always fails later (see AdRequest).
 */
public class AdView extends FrameLayout {
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * An unset size or unit id passes here; AdMob throws.
     */
    public void loadAd(AdRequest request) {
        AdRequest.failLater(this);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
