// Stand-in for the ad service's SDK (not rebuilt here): it serves a blank ad and only the members
// this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** A plain blank view in place of the rendered ad. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
