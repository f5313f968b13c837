/*
 * Stand-in for the Tencent ad SDK (not served here): a rewarded video that never loads. Every
 * request answers "no ad" through onError, so no reward is ever granted through it.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        listener.onError(AdError.noAd());
    }

    public void showAD() {
    }
}
