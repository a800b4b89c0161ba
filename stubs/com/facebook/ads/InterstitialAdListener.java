/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which cannot run here: a plain,
 * offline blank ad with only the members the app calls.
 */
package com.facebook.ads;

/** Callbacks of an interstitial ad: those of a banner, and its display and dismissal. */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
