// Stand-in for AdMob's ad listener (Google Mobile Ads SDK), which Maven Central does not serve.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
