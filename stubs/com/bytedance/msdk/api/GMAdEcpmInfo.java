// Stand-in for the GroMore SDK's price information of a loaded ad; the simulated service has none.
package com.bytedance.msdk.api;

public interface GMAdEcpmInfo {
    String getAdNetworkPlatformId();

    String getAdNetworkRitId();

    String getReqBiddingType();

    String getPreEcpm();

    String getLevelTag();

    String getErrorMsg();
}
