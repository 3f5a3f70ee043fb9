/*
 * Second process-wide interstitial, built from the userManager.InterstitialAT placement, with the
 * same static load, check and show calls as AdsClass. SkUtils.showAdsClick picks one of the two at
 * random and falls back to the other when its pick has no ad loaded. A load error sets
 * userManager.showAdsTimer, so the next click may try again.
 */
package com.sr.girlstattoo.utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsClassAlterNative {
    public static InterstitialAd interstitialAd;

    /**
     * Creates the ad on the first call only; each call starts a load and sets a fresh listener.
     */
    public static void initAds(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context, userManager.InterstitialAT);
        }
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                userManager.showAdsTimer = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    public static void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();

        }
    }

    public static boolean AdsIsLoaded() {
        return interstitialAd.isAdLoaded();
    }

    /**
     * Like AdsIsLoaded, this expects initAds to have created the ad.
     */
    public static void AdsLoad() {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }
}
