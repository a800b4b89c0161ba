/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which cannot run here: a plain,
 * offline blank ad with only the members the app calls.
 */
package com.facebook.ads;

/** Callbacks of a banner ad. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
