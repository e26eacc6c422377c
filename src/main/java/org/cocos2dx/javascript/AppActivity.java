/*
 * Starts the game's activity and hands it to the native helpers after the engine's own onCreate:
 * NativeTool, then GroMore, then TopOn. NativeTool also hears of each resume.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.gromore.GMAdMgr;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.hx.javascript.core.NativeTool;
import org.hx.javascript.topOn.TopOnSdkMgr;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeTool.getInstance().init(this);
        GMAdMgr.init(this);
        TopOnSdkMgr.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NativeTool.getInstance().onResume();
    }
}
