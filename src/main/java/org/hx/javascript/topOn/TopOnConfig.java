/*
 * Holds the app id, the app key and the banner, interstitial and video ad ids as public static
 * strings that can be reassigned at run time.
 */
package org.hx.javascript.topOn;

public class TopOnConfig {

    public static String APP_ID = "YOUR_TOPON_APP_ID";
    public static String APP_KEY = "YOUR_TOPON_APP_KEY";
    public static String BANNER_AD_ID = "YOUR_TOPON_BANNER_AD_ID";
    public static String INTERSTITIAL_AD_ID = "YOUR_TOPON_INTERSTITIAL_AD_ID";
    public static String VIDEO_AD_ID = "YOUR_TOPON_VIDEO_AD_ID";
}
