// Stand-in for the ad SDK's entry point: no ad network is here, so each call only logs its name under TAG,
// and a reward ad answers through onAdShowFailed.
package com.oo.sdk;

import android.app.Activity;
import android.util.Log;

import com.oo.sdk.proxy.listener.IRewardProxyListener;

public class BusinessAd {
    public static final String TAG = "BusinessAd";
    private static final BusinessAd INSTANCE = new BusinessAd();

    public static BusinessAd getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void showBanner() {
        Log.i(TAG, "showBanner");
    }

    public void hideBanner() {
        Log.i(TAG, "hideBanner");
    }

    public void showInsert(IRewardProxyListener listener) {
        Log.i(TAG, "showInsert");
    }

    public void showFullVideo(IRewardProxyListener listener) {
        Log.i(TAG, "showFullVideo");
    }

    public void showReward(IRewardProxyListener listener) {
        Log.i(TAG, "showReward");
        listener.onAdShowFailed(-1, "no ad network");
    }

    public void showTouchClickAd() {
        Log.i(TAG, "showTouchClickAd");
    }

    public void showMistakeNormalRewardAd() {
        Log.i(TAG, "showMistakeNormalRewardAd");
    }

    public void showMistakeFrequentlyRewardAd() {
        Log.i(TAG, "showMistakeFrequentlyRewardAd");
    }
}
