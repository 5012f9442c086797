/*
 * Hosts a Cordova web app and routes the back button through ads. onCreate starts the Mobile Ads
 * SDK, begins loading a rewarded ad and then loads the launch URL. If the rewarded ad fails to
 * load, an interstitial is loaded in its place. When back is pressed, a loaded rewarded ad is
 * shown first, then a loaded interstitial, and otherwise normal back handling runs. Closing either
 * ad, or earning the reward, finishes the activity. The two ad fields are shared between the load
 * callbacks and onBackPressed.
 */
package com.renvovia.helloworld;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.apache.cordova.CordovaActivity;


public class MainActivity extends CordovaActivity {
    /**
     * Belongs to this activity, whose listener finishes it when the ad closes.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd rewardedAd;
    private String TAG = MainActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The completion callback is empty, so ad loading below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

         // This must run before any back press, because onBackPressed reads rewardedAd without a
         // null check.
         loadRewardAd();

        Bundle b = getIntent().getExtras();
        // When the intent carries cdvStartInBackground set to true, the task moves behind other
        // apps but the page still loads.
        if (b != null && b.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }
        loadUrl(launchUrl);
    }

    private void loadIntersterialAd() {
        // Each call replaces any earlier interstitial. It is reached only from the rewarded ad's
        // load-failure callback.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersterialId));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e(TAG, errorCode + "");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "Ad Loaded");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Finishing here makes closing the interstitial complete the back press that
                // showed it.
                finish();
            }
        });
    }

    /**
     * Loads a rewarded ad unless one is already loaded; falls back to an interstitial ad if loading fails.
     */
    private void loadRewardAd() {
        // This skips a new request when a rewarded ad is already loaded, so a repeat call keeps
        // the existing ad.
        if (rewardedAd == null || !this.rewardedAd.isLoaded()) {
            this.rewardedAd = new RewardedAd(this,getString(R.string.videoId));
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback(){
                @Override
                public void onRewardedAdLoaded() {
                    super.onRewardedAdLoaded();
                    Log.e(TAG,"AD LOADED");
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // As a fallback, a failed rewarded load triggers an interstitial load, which
                    // onBackPressed can then show.
                    loadIntersterialAd();
                    super.onRewardedAdFailedToLoad(errorCode);
                }
            };
            this.rewardedAd.loadAd(new AdRequest.Builder().build(),adLoadCallback);
        }
    }
    @Override
    public void onBackPressed() {
        // Ads are tried in priority order: rewarded, then interstitial, then default back. For
        // example, with neither loaded, back behaves normally.
        if (this.rewardedAd.isLoaded()){
            RewardedAdCallback  adCallback = new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Earning the reward ends the activity at once, and closing the ad also calls
                    // finish.
                    finish();
                }

                @Override
                public void onRewardedAdClosed() {
                    super.onRewardedAdClosed();
                    finish();
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    super.onRewardedAdFailedToShow(errorCode);
                    // If no interstitial is loaded either, nothing is shown and the activity stays
                    // open.
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }
                }
            };
            this.rewardedAd.show(this,adCallback);
        }else if (mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            super.onBackPressed();
        }
    }
}
