/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve. Ads never
 * fill here: every load reports a LoadAdError on the main looper, so no ad is ever shown.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load gets here. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: ads are not served in this build.", "com.google.android.gms.ads");
    }
}
