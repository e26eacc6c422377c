// Stand-in for the TopOn SDK: a simulated ad service whose ads load once it is initialised with an app id and key.
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

public class ATSDK {
    private static boolean initialised;

    public static void init(Context context, String appId, String appKey) {
        initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
