/*
 * Plays one whole session through both activities under Robolectric and prints what each SDK and
 * Unity received, with no assertions. EskyActivity goes through login, game reports, resource
 * reports, a permission request, payment, share and logout. MiActivity then tries a failed login,
 * a successful one and an exit.
 */
package com.belleno.mainactivity;

import android.os.Process;

import com.eskyfun.sdk.EskyfunSDK;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: plays Unity's part under Robolectric, and the player's through the stand-ins, then
 * prints what reached the SDKs and Unity. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void playUnity() {
        // Prints the Application class that Robolectric created from the manifest.
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName());
        EskyActivity esky = Robolectric.buildActivity(EskyActivity.class).setup().get();
        EskyfunSDK sdk = EskyfunSDK.getInstance();
        // initSdk runs before anything that reports back, so each later result has a Unity target
        // and method.
        esky.initSdk("SDKListener", "OnLogin", "OnPay", "OnShare");
        esky.sdkLogin();
        sdk.signIn("10086", "token-abc");
        esky.selectGameServer("1", "Server 1");
        esky.createGameRole("1", "Server 1", "r-9", "Aria", "mage");
        esky.roleLevelUpgrade("1", "Server 1", "r-9", "Aria", "2");
        esky.roleLevel("mage", "1", "Server 1", "r-9", "Aria", 3);
        esky.onGameResLoading("assets", "1.2", 2048L, 512L, 64.5f);
        esky.onGameResLoadError("timeout");
        esky.requestPermission("android.permission.CAMERA", "to scan codes");
        // setPays is never called here, so this payment is answered as unpaid, a type 6 result.
        esky.paymentDefault("1", "Server 1", "r-9", "Aria", "gem_60", "60 gems", 0.99f, "USD", "order-1");
        esky.facebookShare();
        sdk.endShare("post-42", null);
        esky.sdkLogout();

        MiActivity mi = Robolectric.buildActivity(MiActivity.class).setup().get();
        mi.doInitMi("demo-app-id", "demo-app-key", "SDKListener", "OnLogin", "OnPay");
        mi.doLoginMi();
        // -102 is a failed login, which MiActivityTest expects to reach Unity as type 3 with the
        // code as detail.
        MiCommplatform.getInstance().answerLogin(-102, null);
        mi.doLoginMi();
        // Code 0 with an account is a successful login, which gives a type 4 result with channel
        // XiaoMi.
        MiCommplatform.getInstance().answerLogin(0, new MiAccountInfo("Aria", "mi-7", "session-9"));
        mi.doExitMi();
        MiCommplatform.getInstance().answerExit(10001);

        // gameId was set when the application started; StartTest expects "1085".
        System.out.println("Eskyfun SDK, game id " + sdk.gameId + ", received:");
        sdk.calls.forEach(call -> System.out.println("  " + call));
        System.out.println("Unity received:");
        UnityPlayer.messages.forEach(message -> System.out.println("  " + message));
        System.out.println("Exit killed the process: " + ShadowProcess.wasKilled(Process.myPid()));
    }
}
