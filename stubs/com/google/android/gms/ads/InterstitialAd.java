// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here: no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The ad unit id is passed on unchecked, whereas the SDK's loadAd throws
        // IllegalStateException when no id was set.
        MobileAds.load(adUnitId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, errorCode -> adListener.onAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once, and the user closes it. */
    public void show() {
        if (loaded) {
            loaded = false;
            MobileAds.later(() -> adListener.onAdClosed());
        }
    }
}
