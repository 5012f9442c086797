// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here: no ad is fetched.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
