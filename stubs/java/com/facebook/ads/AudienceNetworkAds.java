// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad service is
// not rebuilt, so initialising does nothing and no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
