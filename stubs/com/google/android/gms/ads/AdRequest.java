/*
 * Stand-in for the ad service's request (not the real ads SDK); the stand-in ads ignore it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Adds a test device id. */
        public Builder addTestDevice(String deviceId) {
            // Ignores the id, unlike the real builder, which records it as a test device.
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
