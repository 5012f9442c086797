/*
 * Robolectric tests of MainActivity: each launches the activity, drains the main looper so the ad
 * stubs' posted callbacks run, and then checks either the WebView's last loaded URL or whether
 * Back finishes the activity. Ad fill is controlled through MobileAds.UNITS_WITHOUT_FILL, which a
 * test must fill before launching, because loads are answered only when the looper idles. That set
 * is static and shared by every test, so it is cleared after each one. Back-press tests require
 * the activity to keep running until the ad's close callback is delivered.
 */
package com.renvovia.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LAUNCH_URL = "file:///android_asset/www/index.html";

    @After
    public void fillAllUnits() {
        MobileAds.UNITS_WITHOUT_FILL.clear();
    }

    private static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // setup() only queues the stubs' initialize and load answers, so idling here delivers them
        // and the ads are loaded before the test acts.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void withoutFill(int adUnit) {
        // Stores the resolved string, since the stub matches ad unit ids, not resource ids.
        MobileAds.UNITS_WITHOUT_FILL.add(RuntimeEnvironment.getApplication().getString(adUnit));
    }

    private static String loadedUrl(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
    }

    @Test
    public void launchLoadsTheLaunchPage() throws Exception {
        MainActivity activity = launch(null);
        assertEquals(LAUNCH_URL, loadedUrl(activity));
        try (InputStream page = activity.getAssets().open("www/index.html")) {
            // read() returns -1 on an empty asset, so > 0 also requires a nonzero first byte.
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void startInBackgroundMovesTaskBackAndStillLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("cdvStartInBackground", true);
        MainActivity activity = launch(intent);
        // The shadow records the moveTaskToBack call, and the next line checks that the page still
        // loads.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(LAUNCH_URL, loadedUrl(activity));
    }

    /** Back shows an ad instead of finishing at once; the activity finishes when the ad ends. */
    private static void assertBackFinishesAfterAd(MainActivity activity) {
        activity.onBackPressed();
        // The close callback is only posted, so the activity must still be running until the
        // looper idles.
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsLoadedRewardedAdThenFinishes() {
        assertBackFinishesAfterAd(launch(null));
    }

    @Test
    public void rewardedLoadFailureFallsBackToInterstitial() {
        withoutFill(R.string.videoId);
        assertBackFinishesAfterAd(launch(null));
    }

    @Test
    public void rewardedAdFailingToShowWithNoInterstitialDoesNothingMore() {
        withoutFill(R.string.videoId);
        // Built without launch() so that the controller is kept for recreate().
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity old = rotated.get();
        // Units fill again, but the new activity's loads stay unanswered until the next idle,
        // which comes only after the first onBackPressed.
        MobileAds.UNITS_WITHOUT_FILL.clear();
        // Recreated, as on rotation, after the old activity loaded an interstitial.
        MainActivity activity = rotated.recreate().get();
        activity.onBackPressed();
        // Pressed again while the ad shows: the reused ad fails to show, and this activity has no interstitial.
        assertBackFinishesAfterAd(activity);
        // The old instance left behind by recreate must not be marked finishing by the callbacks
        // idled above.
        assertFalse(old.isFinishing());
    }

    @Test
    public void backWithNoAdReadyFinishes() {
        withoutFill(R.string.videoId);
        withoutFill(R.string.intersterialId);
        MainActivity activity = launch(null);
        activity.onBackPressed();
        // No idle() is needed here: with neither unit filled, Back finishes synchronously.
        assertTrue(activity.isFinishing());
    }
}
