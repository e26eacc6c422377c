/*
 * Robolectric tests that launch AppActivity and check the bridge between the game and native code:
 * a launch binds GroMore to the activity, and NativeTool handles game events, reads the Android id
 * and builds the scripts it hands to the engine. The launch and scripts helpers are shared with
 * the other test classes. scripts reads back what Cocos2dxJavascriptJavaBridge logged, which is
 * how every test sees the messages sent to the game.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.cocos2dx.javascript.gromore.GMAdMgr;
import org.hx.javascript.core.NativeTool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    public static AppActivity launch() {
        // setup drives the activity through create, start and resume, so both onCreate's init
        // calls and onResume run.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Each entry under this tag is one script the engine received, in sending order;
        // Robolectric clears the log between tests, so the list covers only the current test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Checks that the manifest's launcher entry resolves to AppActivity, then launches through
        // that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertSame(activity, GMAdMgr.app);
    }

    @Test
    public void logTestShowsAToastAndAnUnknownEventIsIgnored() {
        launch();
        NativeTool.handleGameEvent("LOG_TEST", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // Event names match case-sensitively: the lower-case name shows no second toast and sends
        // no script.
        NativeTool.handleGameEvent("log_test", "ignored");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, scripts().size());
    }

    @Test
    public void getAndroidIdReturnsTheDeviceId() {
        AppActivity activity = launch();
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", NativeTool.getAndroidId());
    }

    @Test
    public void msgToJSonStringWrapsTheEventInAnArray() throws Exception {
        // The result is a JSON array holding one object, with eventType first and msg second.
        assertEquals("[{\"eventType\":\"LOG_TEST\",\"msg\":\"hi\"}]", NativeTool.getInstance().msgToJSonString("LOG_TEST", "hi"));
    }

    @Test
    public void sendMsgToGameHandsTheEscapedScriptToTheEngine() {
        launch();
        NativeTool.getInstance().sendMsgToGame("TOP_ON_VIDEO_AD", "it's");
        // The single quote in the message comes back escaped as \', so it cannot end the quoted
        // argument in the emitted script.
        assertEquals("[eventCenter.emit('TOP_ON_VIDEO_AD', 'it\\'s')]", scripts().toString());
    }
}
