/*
 * Ad unit identifier strings, held as public static final constants and grouped by ad format, most
 * with a testing and a non-testing value by name. Java inlines these constant literals into every
 * class that reads them, so classes that read an edited value must be rebuilt.
 */
package com.norvefen.factor.authenticator.ads;

public class AdIds {
    public static final String AdMobNativeTestingId = "ca-app-pub-3940256099942544/2247696110";
    public static final String AdMobNativeId = "";
    public static final String AdMobOpenAdTestingId = "/6499/example/app-open";
    public static final String AdMobOpenAdId = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";
    public static final String AdMobInterTestingId = "/6499/example/interstitial";
    public static final String AdMobInterId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String AdMobBannerTestingId = "/6499/example/banner";
    public static final String AdMobBannerId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static final String AdMobNativeOnBoardingId = "YOUR_ADMOB_NATIVE_ONBOARDING_AD_UNIT_ID";
}
