// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here: no ad is fetched.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.load(adUnitId, () -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        }, callback::onRewardedAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The first show is watched to the end; the ad stays loaded, and a later show fails as reused. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (shown) {
            MobileAds.later(() -> callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_AD_REUSED));
            return;
        }
        shown = true;
        // The activity is ignored and nothing is displayed: the reward and close arrive on the
        // next looper turn, whereas the SDK waits for the user to watch and dismiss the ad.
        MobileAds.later(() -> {
            callback.onUserEarnedReward(new RewardItem() {});
            callback.onRewardedAdClosed();
        });
    }
}
