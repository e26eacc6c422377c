/*
 * Connects the Cocos2d-x JavaScript game with Android code in both directions. The static
 * handleGameEvent matches an event type string against GameEventType values and then either starts
 * a TopOnSdkMgr ad or shows a toast. sendMsgToGame goes the other way, evaluating an
 * eventCenter.emit call in the JavaScript engine. Both directions, and getAndroidId as well, use
 * the static activity that init stores, so init must run first.
 */
package org.hx.javascript.core;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.hx.javascript.topOn.TopOnSdkMgr;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeTool {
    private static AppActivity appActivity;

    private static NativeTool mInstance;

    public static String getAndroidId() {
        return Settings.System.getString(appActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static NativeTool getInstance() {
        if (mInstance == null) {
            mInstance = new NativeTool();
        }
        return mInstance;
    }

    public static String handleGameEvent(final String eventType, final String msg) {
        Log.e("test", "收到游戏消息！！！！！！！！！！！！");
        System.out.println(msg);
        // A null eventType throws here, and a type that matches no branch does nothing.
        if (eventType.equals(GameEventType.TOP_ON_VIDEO_AD.getValue())) {
            TopOnSdkMgr.getInstance().videoAd();
        } else if (eventType.equals(GameEventType.TOP_ON_BANNER_AD_SHOW.getValue())) {
            TopOnSdkMgr.getInstance().bannerAd();
        } else if (eventType.equals(GameEventType.TOP_ON_BANNER_AD_HIDE.getValue())) {
            TopOnSdkMgr.getInstance().hideBannerAd();
        } else if (eventType.equals(GameEventType.TOP_ON_INTERSTITIAL_AD.getValue())) {
            TopOnSdkMgr.getInstance().interstitialAd();
        } else if (eventType.equals(GameEventType.LOG_TEST.getValue())) {
            // Toasts must be shown on the UI thread, so this work is posted there.
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appActivity, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
        // Returns an empty string for every event, whether it was handled or not.
        return "";
    }

    public void init(Context context) {
        // Throws ClassCastException unless the context is an AppActivity; this static field serves
        // every instance and the static methods.
        appActivity = (AppActivity)context;
    }

    public String msgToJSonString(String eventType, String msg) throws JSONException {

        JSONObject object = new JSONObject();
        object.put("eventType", eventType);
        object.put("msg", msg);

        // For "LOG_TEST" and "hi" the result is [{"eventType":"LOG_TEST","msg":"hi"}], a
        // one-element array.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(object);

        return jsonArray.toString();
    }

    public void onResume() {

    }

    public void sendMsgToGame(final String eventType, final String msg) {
        // evalString must run on the GL thread, where the JavaScript engine lives.
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For example, eventType "X" with msg "it's" evaluates eventCenter.emit('X',
                // 'it\'s').
                Cocos2dxJavascriptJavaBridge.evalString(String.format("eventCenter.emit('%s', '%s')", escapeJs(eventType), escapeJs(msg)));
            }
        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes that the later replacements add are
        // not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
