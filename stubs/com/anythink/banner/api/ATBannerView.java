// Stand-in for the TopOn SDK's banner: a plain grey bar once loaded.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.anythink.core.api.ATSDK;

public class ATBannerView extends View {
    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here, though TopOn's banner loads for this placement.
     */
    public void setPlacementId(String placementId) {
    }

    public void loadAd() {
        if (ATSDK.isInitialised()) {
            setMinimumHeight(150);
            setBackgroundColor(Color.GRAY);
        }
    }
}
