// Stand-in for the GroMore SDK's callback for a loaded config.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
