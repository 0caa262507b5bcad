package com.gartano.ads;

/*
    Told around an interstitial slot: onAdsEnd always comes, whether an ad was shown or not,
    so that the caller moves on there.
 */
public interface InterstitialAdsListener {

    void onAdsStart();

    void onAdsEnd();

    void onAdsError(String tag, String message);
}
