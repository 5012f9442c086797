// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here: no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashSet;
import java.util.Set;
import java.util.function.IntConsumer;

/**
 * UNITS_WITHOUT_FILL, later and load exist only in this stub, not in the SDK's MobileAds, and let
 * tests choose which ad units fill.
 */
public class MobileAds {
    /** Ad units that get no fill: their loads fail with {@link AdRequest#ERROR_CODE_NO_FILL}. */
    public static final Set<String> UNITS_WITHOUT_FILL = new HashSet<>();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        later(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Runs a callback later on the main looper, never inside the call that caused it. */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Answers a load of the ad unit later: it fills unless the unit is without fill. */
    public static void load(String adUnitId, Runnable onLoaded, IntConsumer onFailedToLoad) {
        later(() -> {
            if (UNITS_WITHOUT_FILL.contains(adUnitId)) {
                onFailedToLoad.accept(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                onLoaded.run();
            }
        });
    }
}
