/*
 * Tests GMAdMgr's GroMore rewarded video against the SDK classes on the test path: the permission
 * request, a play that rewards and preloads, a load that waits for the config, and how failures
 * are reported. Each test launches AppActivity, so GMAdMgr starts out bound to a fresh activity.
 * Playback callbacks are posted to the main looper, so the tests that show an ad idle the looper
 * before reading scripts.
 */
package org.cocos2dx.javascript.gromore;

import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GMAdMgrTest {
    private AppActivity activity;

    // The SDK stand-in's state outlives a test: each test starts with it uninitialised.
    @Before
    public void setUp() throws Exception {
        Field configLoaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        configLoaded.setAccessible(true);
        configLoaded.set(null, false);
        activity = launch();
    }

    @Test
    public void getPermissionAsksForTheSdkPermissions() {
        GMAdMgr.getPermission();
        // Robolectric grants no runtime permissions by default, so both are missing and requested
        // together in one call.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void playVideoShowsTheAdRewardsAndPreloadsTheNext() {
        GMAdMgr.initSdk();
        GMAdMgr.playVideo();
        // Runs the show callbacks that were posted to the main looper; until then no script has
        // been sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[eventCenter.emit(\"GM_VIDEO_ON_SHOW\",\"1\"), eventCenter.emit(\"GM_VIDEO_AD_SUCCESS\",\"1\")]", scripts().toString());
        // After the close, the next ad is already loaded and ready.
        assertTrue(GMAdMgr.mttRewardAd.isReady());
    }

    @Test
    public void loadVideoBeforeInitSdkLoadsOnceTheConfigIsLoaded() {
        // Before the config loads, loadVideo leaves loadSuccess false instead of reporting a
        // failure.
        GMAdMgr.loadSuccess = false;
        GMAdMgr.loadVideo();
        assertFalse(GMAdMgr.loadSuccess);

        // Loading the config runs the waiting load: the ad becomes ready and loadSuccess true, and
        // nothing is sent to the game.
        GMAdMgr.initSdk();
        assertTrue(GMAdMgr.loadSuccess);
        assertTrue(GMAdMgr.mttRewardAd.isReady());
        assertEquals(0, scripts().size());
    }

    @Test
    public void failuresReportOrReload() throws Exception {
        // Starting at true shows that the failed load is what clears loadSuccess.
        GMAdMgr.loadSuccess = true;
        GMAdMgr.playVideo();
        GMAdMgr.loadAd(GMAdMgr.mVerticalCodeId, 1);
        assertFalse(GMAdMgr.loadSuccess);

        Field field = GMAdMgr.class.getDeclaredField("mTTRewardedAdListener");
        field.setAccessible(true);
        // The listener is a private static field, read by reflection so its callbacks can be fired
        // directly.
        GMRewardedAdListener listener = (GMRewardedAdListener) field.get(null);
        GMAdMgr.isRewarded = false;
        listener.onRewardedAdClosed();

        GMAdMgr.initSdk();
        GMRewardAd shown = GMAdMgr.mttRewardAd;
        // A show failure replaces mttRewardAd with a new ad that is already loaded, rather than
        // retrying the old one.
        listener.onRewardedAdShowFail(null);
        assertNotSame(shown, GMAdMgr.mttRewardAd);
        assertTrue(GMAdMgr.mttRewardAd.isReady());
        shadowOf(Looper.getMainLooper()).idle();
        String fail = "eventCenter.emit(\"GM_VIDEO_AD_FAIL\",\"-1\")";
        // Expected in step order: a single "-1" from the failed play and load steps, "0" from the
        // close without a reward, then "-1" from the show failure.
        assertEquals("[" + fail + ", eventCenter.emit(\"GM_VIDEO_AD_FAIL\",\"0\"), " + fail + "]", scripts().toString());
    }
}
