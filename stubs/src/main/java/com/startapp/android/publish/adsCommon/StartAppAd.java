// Plain stand-in for the StartApp ad SDK's StartAppAd (com.startapp.android.publish.adsCommon): shows no ads.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Interstitial ads; here there are none to show.
 */
public class StartAppAd {

    public static void showAd(Context context) {
    }
}
