// Stand-in for the Facebook Audience Network SDK's interstitial (see AudienceNetworkAds): no ad
// ever loads, so isAdLoaded stays false and show has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
