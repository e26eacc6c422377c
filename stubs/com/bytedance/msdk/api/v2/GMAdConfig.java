// Stand-in for the GroMore SDK's app config.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    /**
     * Drops both values here; GroMore's config carries them into initialisation.
     */
    public GMAdConfig(String appId, String appName) {
    }
}
