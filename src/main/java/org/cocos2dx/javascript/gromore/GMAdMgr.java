/*
 * Lets JavaScript game code play a rewarded video through the mediation ad SDK and hear the
 * outcome through eventCenter events. playVideo clears the reward flag, marks a play request and
 * starts a load. loadAdWithCallback waits for the SDK config if it is not loaded yet. When the ad
 * is cached and a play was requested, it is shown with the shared listener, which sends show,
 * close and error events back to JavaScript on the GL thread and preloads the next ad after a
 * close. All state is static, and init must run first because every SDK call and runOnGLThread
 * uses app.
 */
package org.cocos2dx.javascript.gromore;

import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GMAdMgr {
    /**
     * Set only by init and used by every SDK call and every runOnGLThread call, so it must be
     * assigned before any other method runs.
     */
    public static AppActivity app;
    //表示激励广告是否完整播放结束，结束表示用户能够获取激励广告需要给予的激励
    public static boolean isRewarded = false;
    //竖版代码位需要选择此变量为true
    private static boolean isVertical;
    public static String TAG = "GMAdMgr";
    //横版的代码位id
    public static String mHorizontalCodeId = "947167825";
    //竖版的代码位id
    public static String mVerticalCodeId = "947167825";
    /**
     * Written true on load or cache and false on load failure, but this class never reads it.
     */
    public  static  boolean loadSuccess = false;
    //激励广告的封装类
    public static GMRewardAd mttRewardAd;

    public static void init(AppActivity activity){
        app = activity;
    }
    /**
     * Returns an empty string so the JavaScript bridge always gets a string result; initSdk and
     * the load methods do the same.
     */
    public static String getPermission(){

        Log.e(TAG, "getPermission");
        GMMediationAdSdk.requestPermissionIfNecessary(app);
        return "";
    }
    /**
     * Asks for permissions before calling GMSdkInit.init with the same activity.
     */
    public static String initSdk()
    {
        Log.e(TAG, "initSdk");
        //请求权限
        GMMediationAdSdk.requestPermissionIfNecessary(app);
        //初始化sdk
        GMSdkInit.init(app);
        return "";
    }

    /**
     * Marks a pending show request. The cache and load-fail callbacks clear it, so later
     * background loads, such as the one after a close, cache without showing.
     */
    private static Boolean isPlayVideo = false;

    /**
     * Always uses the vertical code id with orientation 1 and ignores isVertical; both code ids
     * hold the same value.
     */
    public static String loadVideo()
    {
        Log.e(TAG, "loadVideo");
        // 1 = 竖版
        loadAdWithCallback(mVerticalCodeId, 1);
        return "";
    }

    /**
     * Clears isRewarded so a reward from the previous video does not count for this one. Nothing
     * is shown here: the ad only appears in onRewardVideoCached, while isPlayVideo is still true.
     */
    public static String playVideo()
    {
        Log.e(TAG, "播放激励视频");
        isRewarded = false;
        isPlayVideo = true;
        loadVideo();
        return "";
    }


    /**
     * When the config is missing, codeId and orientation are dropped. configLoad chooses the ad by
     * isVertical instead, and since isVertical is private and never assigned, it loads the
     * horizontal id with orientation 2.
     */
    private static void loadAdWithCallback(String codeId, int orientation) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadAd(codeId, orientation);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //设置配置加载回调，配置加载后再加载广告
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //config配置回调，可以在此回调中加载广告
    private static GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        // Registered only when the config was not loaded. It loads the ad, and if playVideo set
        // isPlayVideo, the cache callback then shows it.
        @Override
        public void configLoad() {

            Log.e(TAG, "load ad 在config 回调中加载广告");
            // 方向：1 = 竖版，2 = 横版
            if (isVertical) {
                loadAd(mVerticalCodeId, 1);
            } else {
                loadAd(mHorizontalCodeId, 2);
            }
        }
    };

    //加载广告
    public static void loadAd(final String codeId, int orientation) {


        //创建激励广告请求类
        mttRewardAd = new GMRewardAd(app, codeId);

        // Per-network custom data, keyed by ad network name.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        // Muted at volume 0, with a reward of 3 of the named item, a fixed user id, surface-view
        // playback and the orientation passed in (1 vertical, 2 horizontal).
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //以api的setMuted为准
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(true)
                .setOrientation(orientation)
                .build();

        Log.e(TAG, "loadAd: " + codeId);
        // Each call replaces mttRewardAd, and the callbacks read the static field rather than a
        // local, so they act on whichever ad was created last.
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // A successful load only logs bidding and cache-pool details; the show decision
                // waits for onRewardVideoCached.
                Log.e(TAG, "onRewardVideoAdLoad");
                loadSuccess = true;
                //多阶+client相关信息
                List<GMAdEcpmInfo> multiBiddingEcpm = mttRewardAd.getMultiBiddingEcpm();
                if (multiBiddingEcpm != null) {
                    for (GMAdEcpmInfo info : multiBiddingEcpm) {
                        Log.e(TAG, "***多阶+client相关信息*** AdNetworkPlatformId" +
                                info.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + info.getAdNetworkRitId() +
                                "  ReqBiddingType:" + info.getReqBiddingType() +
                                "  PreEcpm:" + info.getPreEcpm() +
                                "  LevelTag:" + info.getLevelTag() +
                                "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                //实时填充/缓存池中价格最优的代码位信息
                GMAdEcpmInfo bestEcpm = mttRewardAd.getBestEcpm();
                if (bestEcpm != null) {
                    Log.e(TAG, "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" +
                            bestEcpm.getAdNetworkPlatformId() +
                            "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId() +
                            "  ReqBiddingType:" + bestEcpm.getReqBiddingType() +
                            "  PreEcpm:" + bestEcpm.getPreEcpm() +
                            "  LevelTag:" + bestEcpm.getLevelTag() +
                            "  ErrorMsg:" + bestEcpm.getErrorMsg());
                }

                //缓存池的全部信息
                List<GMAdEcpmInfo> cacheList = mttRewardAd.getCacheList();
                if (cacheList != null) {
                    for (GMAdEcpmInfo info : cacheList) {
                        Log.e(TAG, "***缓存池的全部信息*** AdNetworkPlatformId" +
                                info.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + info.getAdNetworkRitId() +
                                "  ReqBiddingType:" + info.getReqBiddingType() +
                                "  PreEcpm:" + info.getPreEcpm() +
                                "  LevelTag:" + info.getLevelTag() +
                                "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                Log.e(TAG, "load RewardVideo ad success !" + mttRewardAd.isReady());

                if (mttRewardAd != null) {
                    Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoCached() {
                //缓存成功后，如果有播放请求则直接展示
                Log.d(TAG, "onRewardVideoCached....缓存成功" + mttRewardAd.isReady());
                loadSuccess = true;
                // Shows only when a play was requested, attaching the listener just before the
                // show so its callbacks reach JavaScript.
                if(isPlayVideo){
                    mttRewardAd.setRewardAdListener(mTTRewardedAdListener);
                    mttRewardAd.showRewardAd(app);
                    Logger.e(TAG,"adNetworkPlatformId: "+mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" +mttRewardAd.getAdNetworkRitId()+ "   preEcpm: "+mttRewardAd.getPreEcpm());
                }
                // Cleared in every case, so a cached ad from a preload is kept but not shown.
                isPlayVideo =false;
            }

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                loadSuccess = false;
                Log.e(TAG, "load RewardVideo ad error : " + error.code + ", " + error.message);
                // A failed load during a pending play reaches JavaScript as GM_VIDEO_AD_FAIL with
                // "-1", through the listener's onVideoError.
                if (isPlayVideo) {
                    mTTRewardedAdListener.onVideoError();
                }
                isPlayVideo = false;

                if (mttRewardAd != null) {
                    Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }
        });


    }

    //激励视频广告回调
    private static GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {

        @Override
        public void onRewardedAdShow() {
            Log.d(TAG, "广告的展示回调");
            // Cocos2dxJavascriptJavaBridge.evalString is run on the GL thread, where the
            // JavaScript engine lives, instead of on the SDK callback thread.
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String result = "eventCenter.emit(\"GM_VIDEO_ON_SHOW\",\"1\")";
                    Cocos2dxJavascriptJavaBridge.evalString(result);
                }
            });

        }

        @Override
        public void onRewardClick() {
            Log.d(TAG, "注意Admob的激励视频不会回调该方法");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "广告关闭的回调");
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // isRewarded is set by onVideoComplete or onRewardVerify. If the user closes
                    // before either fires, JavaScript gets GM_VIDEO_AD_FAIL with "0" rather than
                    // success with "1".
                    String result = isRewarded ? "eventCenter.emit(\"GM_VIDEO_AD_SUCCESS\",\"1\")" : "eventCenter.emit(\"GM_VIDEO_AD_FAIL\",\"0\")";
                    Cocos2dxJavascriptJavaBridge.evalString(result);
                }
            });
            // Preloads the next ad. isPlayVideo is already false, so it is cached but not shown
            // until the next playVideo.
            loadVideo();

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "视频播放失败的回调");
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // "-1" tells a playback or show error apart from the "0" sent when a video is
                    // closed early.
                    String result = "eventCenter.emit(\"GM_VIDEO_AD_FAIL\",\"-1\")";
                    Cocos2dxJavascriptJavaBridge.evalString(result);
                }
            });
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "频播放完毕的回调");
            // Reaching the end of the video is enough to grant the reward, even without
            // onRewardVerify.
            isRewarded = true;
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Map<String, Object> customData = rewardItem.getCustomData();
            if (customData != null) {
                // Only the "gdt" network gets extra handling, which logs its transId; other
                // networks skip straight to granting the reward.
                switch ((String) customData.get("adnName")) {
                    case "gdt":
                        Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                        break;
                }
            }

            Log.d(TAG, "激励视频播放完毕 验证是否有效发放奖励的回调");
            isRewarded = true;

        }


        @Override
        public void onRewardedAdShowFail(AdError error) {
            // Stays 0 and "" when the SDK passes a null error.
            int errCode = 0;
            String errMsg = "";
            if (null != error) {
                errCode = error.thirdSdkErrorCode;
                errMsg = error.thirdSdkErrorMessage;
            }
            Log.d(TAG, "show失败回调, errCode: " + errCode + ", errMsg: " + errMsg);
            // First reports the failure to JavaScript, then reloads using the isVertical choice;
            // isPlayVideo was cleared on caching, so this reload only preloads.
            onVideoError();

            // 方向：1 = 竖版，2 = 横版
            if(isVertical)
                loadAd(mVerticalCodeId, 1);
            else
                loadAd(mHorizontalCodeId, 2);
        }
    };
}
