package com.applovin.sdk;

/**
 * Stand-in for an AppLovin ad (the ad SDK is not served here); the stand-in never has one.
 */
public interface AppLovinAd {
}
