/*
 * Keeps one process-wide interstitial ad for the userManager.Interstitial placement and offers
 * static calls to load, check and show it. PreferencesManager.onCreate calls initAds at start-up,
 * and SkUtils.showAdsClick then checks AdsIsLoaded and calls showAd. A load error turns
 * userManager.showAdsTimer back on, so the next click can try again.
 */
package com.sr.girlstattoo.utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsClass {
    public static InterstitialAd interstitialAd;

    /**
     * Builds the ad only on the first call; later calls reuse it, start another load and replace
     * the listener.
     */
    public static void initAds(Context context) {
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(context, userManager.Interstitial);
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

    /**
     * Needs initAds to have run first, since the field starts out null.
     */
    public static boolean AdsIsLoaded() {
        return interstitialAd.isAdLoaded();
    }

    public static void AdsLoad() {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
    }

    /**
     * When no ad is ready this starts a load instead, so a later call can show it.
     */
    public static void showAd() {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd();
            }
    }
}
