// Stand-in for the ad SDK's reward-ad listener: the callbacks YdActivity overrides.
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdClick();

    void onAdClickSkip();

    void onAdClose();

    void onAdReward();

    void onAdShowFailed(int code, String message);
}
