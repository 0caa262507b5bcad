/*
 * Shows IronSource interstitial ads and reports their progress to an InterstitialAdsListener, and
 * opens Play Store pages. Both public show methods ignore the activity and go through
 * showInterstitial, and testAds picks one of them from a (page, position) pair. showInterstitial
 * replaces IronSource's single global listener on each call, so callbacks reach only the most
 * recent caller's listener. After an ad closes, the next one is loaded so that a later call may
 * find it ready.
 */
package com.gartano.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartano.ads.InterstitialAdsListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/*
    The app's interstitial slots, as (page, position) counted from 1:
        page 1, position 1: leaving the gallery page
        page 2, position 1: leaving the app (exit)
 */
public class AdsManager {

    private static final String TAG = "AdsManager";

    public static void showAdsLeavingGalleryPage(InterstitialAdsListener listener, Activity activity) {
        showInterstitial(listener);
    }

    public static void showAdsExit(InterstitialAdsListener listener, Activity activity) {
        showInterstitial(listener);
    }

    public static void testAds(int page, int position, InterstitialAdsListener listener, Activity activity) {
        if (page == 1 && position == 1) {
            showAdsLeavingGalleryPage(listener, activity);
        } else if (page == 2 && position == 1) {
            showAdsExit(listener, activity);
        } else {
            // Any pair not in the class comment ends here. For example, testAds(1, 2, ...) reports
            // tag "AdsManager-Test" with "No interstitial at page 1, position 2", and onAdsEnd is
            // not called.
            listener.onAdsError(TAG + "-Test", "No interstitial at page " + page + ", position " + position);
        }
    }

    public static void openRate(Context context) {
        // The market scheme opens this app's own store page; startActivity throws
        // ActivityNotFoundException if no installed app handles it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Gartano")));
    }

    private static void showInterstitial(final InterstitialAdsListener listener) {
        // With no ad loaded, the caller is told at once that the ad is over, without onAdsStart,
        // so it can carry on.
        if (!IronSource.isInterstitialReady()) {
            listener.onAdsEnd();
            return;
        }
        // Registered before showInterstitial is called, so the close and failure callbacks of this
        // show reach this caller's listener.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                listener.onAdsEnd();
                // Requests the next ad once this one is gone.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                listener.onAdsError(TAG, error.getErrorMessage());
                // After a failed show, the error is reported and then onAdsEnd is called, so the
                // caller is released just as after a normal close.
                listener.onAdsEnd();
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        listener.onAdsStart();
        IronSource.showInterstitial();
    }
}
