package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads' ad request: it carries nothing, as no ad network can be reached here. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
