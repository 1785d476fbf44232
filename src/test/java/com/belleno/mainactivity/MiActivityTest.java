/*
 * Robolectric tests for MiActivity. setUp initialises it with an app id, a key and Unity callback
 * names. Each test then answers the login or exit listener that MiActivity handed to
 * MiCommplatform, and checks the JSON sent to Unity or whether the process was killed.
 */
package com.belleno.mainactivity;

import static com.belleno.mainactivity.EskyActivityTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MiActivityTest {
    private MiActivity activity;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(MiActivity.class).setup().get();
        // The id and key passed here are what initHandsAppIdAndKey expects to find in the app
        // info.
        activity.doInitMi("app-1", "key-2", "SDK", "onLogin", "onPay");
    }

    @Test
    public void initHandsAppIdAndKey() {
        assertEquals("app-1", MiCommplatform.getInstance().appInfo.appId);
        assertEquals("key-2", MiCommplatform.getInstance().appInfo.appKey);
    }

    @Test
    public void loginCodes() {
        // One doLoginMi registers the listener, and the five answers below all go to that same
        // listener. Code 0 gives type 4, with the session id as accessToken. Codes -102 and -7
        // each give type 3 with the code as detail. -18006 and -12 must send nothing.
        activity.doLoginMi();
        MiCommplatform mi = MiCommplatform.getInstance();
        mi.answerLogin(0, new MiAccountInfo("Bob", "u1", "sess"));
        mi.answerLogin(-102, null);
        mi.answerLogin(-7, null);
        mi.answerLogin(-18006, null);
        mi.answerLogin(-12, null);
        assertEquals(Arrays.asList("SDK.onLogin", JSON.parse("{type:4,data:{nickName:'Bob',uid:'u1',accessToken:'sess',channel:'XiaoMi'}}"),
                "SDK.onLogin", JSON.parse("{type:3,data:{customParams:'onLoginFailed',detail:-102}}"),
                "SDK.onLogin", JSON.parse("{type:3,data:{customParams:'onLoginFailed',detail:-7}}")), received());
    }

    @Test
    public void exitKillsOnlyOn10001() {
        // The order matters: wasKilled stays true once set, so code 10000 has to be checked before
        // 10001.
        activity.doExitMi();
        MiCommplatform.getInstance().answerExit(10000);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        MiCommplatform.getInstance().answerExit(10001);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
