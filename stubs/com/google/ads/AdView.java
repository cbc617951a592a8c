/*
 * Stand-in for the ads service's banner view: no ads service can be reached here, so this is a
 * plain grey view, as high as a banner, that takes the banner's place and loads nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * getResources().getDisplayMetrics().density)));
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
    }
}
