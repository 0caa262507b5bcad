package com.gartano.ads;

/*
    Told around an interstitial slot: onAdsEnd always comes, whether an ad was shown or not,
    so that the caller moves on there. A page and position with no slot tell only onAdsError.
 */
public interface InterstitialAdsListener {

    /**
     * Always followed by onAdsEnd once an ad slot exists, even when no ad shows.
     */
    void onAdsStart();

    void onAdsEnd();

    void onAdsError(String tag, String message);
}
