// Stand-in for StartApp's ad SDK, which Maven Central does not serve. showAd shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
