/*
 * Process-wide static settings and data: ad placement IDs, ad switches, and content that
 * PreferencesManager copies in from data.json.
 */
package com.sr.girlstattoo.utils;

import java.util.ArrayList;

public final class userManager {

    /**
     * True lets SkUtils.showAdsClick show an interstitial; it is cleared after a show and set
     * again by a timer or an ad load error.
     */
    public static Boolean showAdsTimer = true;

    public static String AdsUrl;

    public static String AdsImage;

    public static String banner = "YOUR_BANNER_PLACEMENT_ID";

    public static String Interstitial = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String InterstitialAT = "YOUR_ALTERNATIVE_INTERSTITIAL_PLACEMENT_ID";
    public static String NativeAdsS = "YOUR_SECOND_NATIVE_PLACEMENT_ID";

    public static String NativeAdsF = "YOUR_FIRST_NATIVE_PLACEMENT_ID";

    public static ArrayList<ArrayList<String>> allArray = new ArrayList<>();
    public static ArrayList<MoreAppBunce> moreAppList = new ArrayList<>();
    public static int appUpDate = 0;

    /**
     * Picks that wait: 1, 2 and 3 give 5, 10 and 15 seconds, and other values give 25.
     */
    public static int AdsPos = 1;
    public static int adsfaceBook = 1;
    public static int adsStartApp = 1;


    /**
     * Native ads appear in the image grid only while this is 1.
     */
    public static int BNR1 = 1;
    public static int BNR2 = 1;

}
