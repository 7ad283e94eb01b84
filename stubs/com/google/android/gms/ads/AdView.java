// Stand-in for AdMob's banner view (Google Mobile Ads SDK), which Maven Central does not serve.
// It is a plain View that holds the banner's place in the layout; no ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
