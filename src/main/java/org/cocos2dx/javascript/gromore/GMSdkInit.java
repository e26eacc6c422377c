/*
 * Builds a GroMore config from APP_ID and APP_NAME as they stand when init is called, and starts
 * the mediation SDK with it.
 */
package org.cocos2dx.javascript.gromore;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Initialises the GroMore SDK for GMAdMgr.initSdk.
 */
public class GMSdkInit {

    public static String APP_ID = "YOUR_GROMORE_APP_ID";
    public static String APP_NAME = "YOUR_GROMORE_APP_NAME";

    public static void init(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig(APP_ID, APP_NAME));
    }
}
