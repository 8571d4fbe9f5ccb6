/*
 * Drives BaseActivity's interstitial, splash and banner calls under Robolectric, with a config
 * whose ad units are set. It checks that callbacks still run, that the pacing counters stay at
 * zero, and which banner view ends up in the holder. Work that is deferred only happens when the
 * main looper is idled.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ri.apinkpianogamethenewgeneration.model.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseActivity's ads on the stand-ins, which never have an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {
    /**
     * An empty subclass, so the launched activity carries only BaseActivity's behaviour.
     */
    public static class Screen extends BaseActivity {
    }

    private Screen screen;
    /**
     * JUnit builds a new test instance for each test, so this count starts at zero every time.
     */
    private int runs;

    @Before
    public void open() {
        screen = Robolectric.setupActivity(Screen.class);
        // config is static, so each test sets a fresh one after the activity is up.
        BaseActivity.config = new Config();
        BaseActivity.config.ads = new String[]{"", "banner", "interstitial"};
    }

    private BaseActivity.AdCallback counted() {
        // AdCallback is an inner class of BaseActivity, so it needs the screen instance.
        // super.run() keeps the callback's own work before the count goes up.
        return screen.new AdCallback() {
            @Override
            public void run() {
                super.run();
                runs++;
            }
        };
    }

    private static int counter(String name) throws Exception {
        Field field = BaseActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads a private static int, which is why the receiver is null.
        return field.getInt(null);
    }

    @Test
    public void withNoAdReadyEachCallRollsBackAndGoesOn() throws Exception {
        for (int i = 0; i < 4; i++) screen.showInterAd(counted());
        assertEquals(4, runs);
        assertEquals(0, counter("count"));
        assertEquals(0, counter("freq"));
    }

    @Test
    public void theSplashCallbackRunsExactlyOnce() {
        screen.showSplashAd(counted());
        assertEquals(0, runs);
        // The splash callback is posted rather than run inline, so it fires only once the looper
        // idles.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, runs);

        // With an empty interstitial unit, the callback still runs once.
        BaseActivity.config.ads[2] = "";
        screen.showSplashAd(counted());
        shadowOf(getMainLooper()).idle();
        assertEquals(2, runs);
    }

    @Test
    public void theBannerFallsBackToAppLovin() {
        FrameLayout holder = new FrameLayout(screen);
        assertTrue(screen.showBannerAd(AdSize.SMART_BANNER, holder) instanceof AdView);
        assertEquals(0, holder.getChildCount());
        // The AppLovin view appears in the holder only after idling, while the returned AdView is
        // not the holder's child.
        shadowOf(getMainLooper()).idle();
        assertTrue(holder.getChildAt(0) instanceof AppLovinAdView);

        BaseActivity.config.ads[1] = "";
        holder.removeAllViews();
        // With no banner unit, null is returned and the AppLovin view is added at once.
        assertNull(screen.showBannerAd(AdSize.MEDIUM_RECTANGLE, holder));
        assertTrue(holder.getChildAt(0) instanceof AppLovinAdView);
    }
}
