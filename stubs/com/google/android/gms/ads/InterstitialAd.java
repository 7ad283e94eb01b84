// Stand-in for AdMob's full-page ad (Google Mobile Ads SDK), which Maven Central does not serve.
// No ad ever loads: isLoaded() is always false, so callers fall back to their other path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * The listener is dropped here, while the real SDK calls it on ad events.
     */
    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
