// Stand-in for the Google Mobile Ads SDK (not served): the reward a video hands out.
package com.google.android.gms.ads.reward;

/**
 * Has no methods, unlike the real RewardItem with getType and getAmount.
 */
public interface RewardItem {
}
