/*
 * Checks that AdsManager.testAds runs an interstitial only for an existing page and position, and
 * that TestLayout reads both numbers from its fields and rejects empty or zero input. Every
 * listener callback is appended to events as text, so each test compares the whole order of calls
 * at once.
 */
package com.gartano.ads;

import android.app.Activity;
import android.widget.EditText;

import com.gartano.ads.manager.AdsManager;
import com.gartano.ads.test.TestLayout;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /**
     * JUnit builds a new test instance for each method, so events starts empty in each test.
     */
    final List<String> events = new ArrayList<>();
    final InterstitialAdsListener recorder = new InterstitialAdsListener() {
        @Override
        public void onAdsStart() {
            events.add("start");
        }

        @Override
        public void onAdsEnd() {
            events.add("end");
        }

        @Override
        public void onAdsError(String tag, String message) {
            // Gives lines such as "AdsManager-Test: No interstitial at page 1, position 2".
            events.add(tag + ": " + message);
        }
    };
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test starts with the interstitial unit initialised and a load requested.
        IronSource.init(activity, "key", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
    }

    @Test
    public void testAdsShowsOnlyExistingSlots() {
        AdsManager.testAds(1, 1, recorder, activity);
        AdsManager.testAds(2, 1, recorder, activity);
        // Page 1, position 2 has no slot, so it adds only the error line, with no start or end.
        AdsManager.testAds(1, 2, recorder, activity);
        assertEquals(Arrays.asList("start", "end", "start", "end",
                "AdsManager-Test: No interstitial at page 1, position 2"), events);
    }

    @Test
    public void testLayoutRunsTheSlotTypedIn() {
        TestLayout testLayout = new TestLayout(activity);
        testLayout.initializationView(recorder, activity);
        activity.setContentView(testLayout);
        // Children are read by index: 0 is the page field, 1 the position field and 2 the run
        // button.
        EditText page = (EditText) testLayout.getChildAt(0);
        EditText position = (EditText) testLayout.getChildAt(1);

        // A click with both fields empty, then one with page 0, each log the same error; only page
        // 1, position 1 runs the slot.
        testLayout.getChildAt(2).performClick();
        page.setText("0");
        position.setText("1");
        testLayout.getChildAt(2).performClick();
        page.setText("1");
        testLayout.getChildAt(2).performClick();

        String error = "AdsManager-Test: Parameters page and position mast be enter add greater then 0!";
        assertEquals(Arrays.asList(error, error, "start", "end"), events);
    }
}
