/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which cannot run here: a plain,
 * offline blank ad with only the members the app calls.
 */
package com.facebook.ads;

/** Why an ad failed. */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
