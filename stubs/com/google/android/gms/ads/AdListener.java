/*
 * Stand-in for the ad service's listener (not the real ads SDK). The stand-in ads never call it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
