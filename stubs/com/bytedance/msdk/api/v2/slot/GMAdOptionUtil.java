// Stand-in for the GroMore SDK's builders of per-network options, which the simulated service ignores.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static Builder getGMAdSlotGDTOption() {
        return new Builder();
    }

    public static Builder getGMAdSlotBaiduOption() {
        return new Builder();
    }

    public static class Builder {
        /**
         * GroMore builds a network option here, not the builder.
         */
        public Object build() {
            return this;
        }
    }
}
