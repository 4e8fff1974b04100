/*
 * Stand-in for the ad service's banner view (not the real ads SDK). It shows nothing and never
 * receives an ad, so its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends plain View, whereas the real AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    /** Loads a banner for the request; there is never one. */
    public void loadAd(AdRequest request) {
    }

    /** Resumes the banner. */
    public void resume() {
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Destroys the banner. */
    public void destroy() {
    }
}
