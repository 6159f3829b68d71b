/*
 * Holds app-wide ad settings as mutable static fields that the activities read when they load
 * banners. The boolean flags start false, and the activities test the network flags only when
 * ADS_SHOW_ADS is true, so no ad is requested until these fields are assigned. The ID strings are
 * passed unchanged to the ad loaders.
 */
package com.ixvanor.whatstatus.activities;

public class Constants {

    //FACEBOOK

    public static boolean ADS_ADMOB_ELSE_FACEBOOK;
    public static boolean ADS_FACEBOOK_ELSE_ADMOB;

    public static boolean ADS_SHOW_ADS;
    public static String FACEBOOK_MAIN_NATIVE_BANNER_AD_ID = "";
    public static String FACEBOOK_MAIN_INTERSTITIAL_AD_ID = "";
    public static String FACEBOOK_SPLASH_NATIVE_BANNER_AD_ID = "";
    public static String FACEBOOK_SPLASH_INTERSTITIAL_AD_ID = "";
    public static String FACEBOOK_SPLASH_NATIVE_AD_ID = "";

    //ADMOB

    public static String ADMOB_AD_ID = "";
    public static String ADMOB_APP_OPEN_AD_ID = "";
    public static String ADMOB_MAIN_INLINE_ADAPTIVE_BANNER_AD_ID = "";
    public static String ADMOB_MAIN_ADAPTIVE_BANNER_AD_ID = "";
    public static String ADMOB_MAIN_INTERSTITIAL_AD_ID = "";
    public static String ADMOB_SPLASH_NATIVE_AD_ID = "";
    public static String ADMOB_SPLASH_INTERSTITIAL_AD_ID = "";
    public static String ADMOB_SPLASH_INLINE_ADAPTIVE_BANNER_AD_ID = "";
    public static boolean ADS_ADMOB_ONLY;
    public static boolean ADS_FACEBOOK_ONLY;




}
