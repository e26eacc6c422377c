/*
 * Tests TopOnSdkMgr through the event names NativeTool handles. The TopOn classes on the test path
 * call back before load or show returns, so each assertion can follow its event directly. Rewards
 * are read from the scripts sent to the game, and interstitial shows from the "interstitial show"
 * line TopOnSdkMgr logs. Launching AppActivity runs TopOnSdkMgr.init, so every test starts with a
 * launch.
 */
package org.hx.javascript.topOn;

import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;

import org.cocos2dx.javascript.AppActivity;
import org.hx.javascript.core.NativeTool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TopOnSdkMgrTest {
    /**
     * What the game receives when a video closes after a reward.
     */
    private static final String REWARDED = "eventCenter.emit('TOP_ON_VIDEO_AD', '1')";

    private static int interstitialsShown() {
        // Counts log lines rather than events, so it relies on TopOnSdkMgr logging exactly
        // "interstitial show" once per show.
        return (int) ShadowLog.getLogsForTag("TopOnSdkMgr").stream().filter(item -> item.msg.equals("interstitial show")).count();
    }

    @Test
    public void videoAdRewardsTheGame() {
        launch();
        // init preloads nothing, so this takes the load-then-show path and still ends with one
        // reward.
        NativeTool.handleGameEvent("TOP_ON_VIDEO_AD", "");
        assertEquals("[" + REWARDED + "]", scripts().toString());
    }

    @Test
    public void bannerIsShownAtTheBottomAndHidden() {
        AppActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        NativeTool.handleGameEvent("TOP_ON_BANNER_AD_SHOW", "");
        // The banner is the last child added to the content view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(ATBannerView.class, banner.getClass());
        assertEquals(View.VISIBLE, banner.getVisibility());

        NativeTool.handleGameEvent("TOP_ON_BANNER_AD_HIDE", "");
        assertEquals(View.GONE, banner.getVisibility());

        // A second show after the hide adds no view and makes the same banner visible again.
        int children = content.getChildCount();
        NativeTool.handleGameEvent("TOP_ON_BANNER_AD_SHOW", "");
        assertEquals(children, content.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialIsShown() {
        launch();
        // The first request loads and shows; the load that follows the close only preloads, so the
        // count stays at 1.
        NativeTool.handleGameEvent("TOP_ON_INTERSTITIAL_AD", "");
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void aPreloadedAdIsShownWithoutANewLoad() {
        AppActivity activity = launch();
        // These first requests load, show and then preload a replacement for each ad.
        NativeTool.handleGameEvent("TOP_ON_VIDEO_AD", "");
        NativeTool.handleGameEvent("TOP_ON_INTERSTITIAL_AD", "");
        // Null ids mark the SDK uninitialised, so every later load fails. The second requests
        // succeed only because the preloaded ads are ready, and the failed reloads after their
        // closes send nothing because no request is pending.
        ATSDK.init(activity, null, null);
        NativeTool.handleGameEvent("TOP_ON_VIDEO_AD", "");
        NativeTool.handleGameEvent("TOP_ON_INTERSTITIAL_AD", "");
        assertEquals("[" + REWARDED + ", " + REWARDED + "]", scripts().toString());
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void aFailedLoadShowsNothing() {
        // An empty APP_ID keeps the SDK uninitialised, so every load fails. The old value is
        // restored in finally because TopOnConfig's fields are static and shared with later tests.
        String appId = TopOnConfig.APP_ID;
        TopOnConfig.APP_ID = "";
        try {
            launch();
            NativeTool.handleGameEvent("TOP_ON_VIDEO_AD", "");
            NativeTool.handleGameEvent("TOP_ON_INTERSTITIAL_AD", "");
        } finally {
            TopOnConfig.APP_ID = appId;
        }
        // Only the video failure reaches the game, as "0"; the interstitial failure is only
        // logged.
        assertEquals("[eventCenter.emit('TOP_ON_VIDEO_AD', '0')]", scripts().toString());
        assertEquals(0, interstitialsShown());
    }
}
