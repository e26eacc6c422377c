package b.b.a.a.a.a;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Initialises the GroMore SDK for GMAdMgr.initSdk.
 */
public class a_2 {

    public static String APP_ID = "YOUR_GROMORE_APP_ID";
    public static String APP_NAME = "YOUR_GROMORE_APP_NAME";

    public static void d(Context context) {
        GMMediationAdSdk.initialize(context, new GMAdConfig(APP_ID, APP_NAME));
    }
}
