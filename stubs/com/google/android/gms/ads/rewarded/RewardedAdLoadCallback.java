/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve. Ads never
 * fill here: every load reports a LoadAdError on the main looper, so no ad is ever shown.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
