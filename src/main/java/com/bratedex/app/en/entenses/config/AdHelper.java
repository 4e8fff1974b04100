/*
 * Manages one interstitial ad held in static fields and shared across activities. loadInterstitial
 * creates the ad and its listener, requestAd loads an ad into it, and showIfLoaded displays it
 * when ready.
 */
package com.bratedex.app.en.entenses.config;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bratedex.app.en.entenses.R;

public class AdHelper {

    static InterstitialAd interstitialAd;
    static AdRequest adRequest;

    /**
     * Must run before the other two methods, which use the static field it sets. It sends no
     * request, so requestAd is still needed for the first ad.
     */
    public static void loadInterstitial(final Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitia_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads after each close so that a later showIfLoaded call can find an ad ready.
                requestAd(activity);
            }
        });

    }

    /**
     * Returns false, showing nothing, while no ad has finished loading.
     */
    public static boolean showIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    public static void requestAd(Activity activity) {
        adRequest = new AdRequest.Builder().addTestDevice(activity.getString(R.string.TestDID)).build();
        interstitialAd.loadAd(adRequest);
    }
}
