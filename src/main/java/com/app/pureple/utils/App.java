package com.app.pureple.utils;

import android.app.Activity;
import android.app.Application;

import com.app.pureple.utils.helper.BillingHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The application: holds the app-wide billing helper and the rewarded ad once one has loaded.
 */
public class App extends Application {

    /** Google's sample unit for rewarded ads. */
    private static final String REWARDED_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private static App instance;

    private BillingHelper billingHelper;
    private RewardedAd rewardedVideoAd;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        billingHelper = new BillingHelper(this);
    }

    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    /** The loaded rewarded ad, or null while none has loaded. */
    public RewardedAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }

    public void createAndLoadRewardedAd(Activity activity) {
        RewardedAd.load(activity, REWARDED_AD_UNIT_ID, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        rewardedVideoAd = rewardedAd;
                    }
                });
    }
}
