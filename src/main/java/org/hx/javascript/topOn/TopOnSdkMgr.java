/*
 * Drives TopOn's rewarded video, interstitial and banner for the game through one lazily created
 * instance. Its init must run before any other call, because it stores the activity and builds the
 * three ad objects the other methods use. A show request either shows a ready ad or raises a
 * pending flag that the load listener consumes, so a load that finishes with no request pending
 * only caches the ad. Rewarded results reach the game as a TOP_ON_VIDEO_AD message carrying "1" or
 * "0", while interstitials and the banner send nothing back.
 */
package org.hx.javascript.topOn;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.hx.javascript.core.GameEventType;
import org.hx.javascript.core.NativeTool;

/**
 * TopOn ads. The game calls in from the GL thread, so each call does its work on the UI thread.
 * An ad that is not ready is loaded and shown once loaded; after it closes the next is preloaded.
 */
public class TopOnSdkMgr {
    private static final String TAG = "TopOnSdkMgr";

    /**
     * Created by the first getInstance call and kept; a later init call replaces the activity and
     * ad objects it holds.
     */
    private static TopOnSdkMgr mInstance;

    private Activity activity;
    private ATRewardVideoAd mRewardVideoAd;
    private ATInterstitial mInterstitial;
    private ATBannerView mBannerView;
    /**
     * Cleared on each video request and set by onReward, so the close callback sends "1" only when
     * a reward came in between.
     */
    private boolean isRewarded;
    /**
     * Set when a video is requested but not ready; the next load success shows it and the next
     * failure sends "0", each clearing it first so one request gives one outcome.
     */
    private boolean isShowVideo;
    /**
     * Works like isShowVideo, but a failed load leaves it set, so the next successful load still
     * shows an interstitial.
     */
    private boolean isShowInterstitial;

    public static TopOnSdkMgr getInstance() {
        if (mInstance == null) {
            mInstance = new TopOnSdkMgr();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        // The SDK is started before the ad objects are built; all of them use placement ids from
        // TopOnConfig.
        ATSDK.init(activity, TopOnConfig.APP_ID, TopOnConfig.APP_KEY);

        mRewardVideoAd = new ATRewardVideoAd(activity, TopOnConfig.VIDEO_AD_ID);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Only a load the game is waiting for is shown. Clearing the flag before show
                // matters: closing an ad starts a new load, and if that load reports back before
                // show returns, a flag still set would show the ad again.
                if (isShowVideo) {
                    isShowVideo = false;
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "video load failed: " + adError.getFullErrorInfo());
                // A failure with a request pending sends "0", so a request is always answered; a
                // failed preload is only logged.
                if (isShowVideo) {
                    isShowVideo = false;
                    NativeTool.getInstance().sendMsgToGame(GameEventType.TOP_ON_VIDEO_AD.getValue(), "0");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                isRewarded = true;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Sends "1" only if onReward fired since the request, then preloads the next
                // video.
                NativeTool.getInstance().sendMsgToGame(GameEventType.TOP_ON_VIDEO_AD.getValue(), isRewarded ? "1" : "0");
                mRewardVideoAd.load();
            }
        });

        mInterstitial = new ATInterstitial(activity, TopOnConfig.INTERSTITIAL_AD_ID);
        mInterstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (isShowInterstitial) {
                    isShowInterstitial = false;
                    mInterstitial.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Unlike the video, the game is not told of this failure.
                Log.e(TAG, "interstitial load failed: " + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // TopOnSdkMgrTest counts this exact tag and text to tell how many interstitials
                // were shown, so changing it breaks those tests.
                Log.e(TAG, "interstitial show");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Preloads the next interstitial so a later request finds it ready and shows at
                // once.
                mInterstitial.load();
            }
        });

        // Built once here, but attached to the screen only by the first bannerAd call.
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(TopOnConfig.BANNER_AD_ID);
    }

    public void videoAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before any show, so a reward from an earlier video cannot count for this
                // one.
                isRewarded = false;
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(activity);
                } else {
                    // The flag is raised before load because the load callback can arrive before
                    // load returns, as it does in the tests, and would otherwise find no request.
                    isShowVideo = true;
                    mRewardVideoAd.load();
                }
            }
        });
    }

    public void bannerAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getParent is null only before the first call, so repeated calls reuse the one
                // attached view rather than adding another.
                if (mBannerView.getParent() == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    // Full width, wrap-content height, pinned to the bottom of the activity's
                    // content view.
                    content.addView(mBannerView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                mBannerView.setVisibility(View.VISIBLE);
                // Loads again on every call, including after hideBannerAd.
                mBannerView.loadAd();
            }
        });
    }

    public void hideBannerAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE hides the banner but keeps it attached, so the next bannerAd only makes it
                // visible and loads again.
                mBannerView.setVisibility(View.GONE);
            }
        });
    }

    public void interstitialAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same ready-or-pending logic as videoAd, but with no reward to reset.
                if (mInterstitial.isAdReady()) {
                    mInterstitial.show(activity);
                } else {
                    isShowInterstitial = true;
                    mInterstitial.load();
                }
            }
        });
    }
}
