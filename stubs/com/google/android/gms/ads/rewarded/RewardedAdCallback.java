// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here: no ad is fetched.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks onRewardedAdOpened, unlike the SDK class.
 */
public abstract class RewardedAdCallback {
    public static final int ERROR_CODE_AD_REUSED = 1;

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdClosed() {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
