// Stand-in for Google Mobile Ads' banner AdView: there is no ad server here, so a request is only
// logged and never filled, and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Banner ad request from " + request.requestAgent + ": no fill");
    }
}
