// Stand-in for the Google Mobile Ads SDK: no ad service can be reached here, so this only takes
// the calls that MainActivity makes.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
