/*
 * Stand-in for Google Mobile Ads (play-services-ads), which the registry does not serve. Ads never
 * fill here: every load reports a LoadAdError on the main looper, so no ad is ever shown.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
