/*
 * Stand-in for Meta Audience Network, which cannot be had here: no ad network is reached and
 * no ad is ever served.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
