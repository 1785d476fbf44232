/*
 * Robolectric tests that drive EskyActivity the way Unity would and then check two records. One is
 * EskyfunSDK.calls, the SDK calls as "name[args]". The other is UnityPlayer.messages, the JSON
 * results sent back to Unity, which received() turns into target and JSON pairs. setUp builds a
 * fresh activity for each test and names the Unity target, so every result can be matched to the
 * callback it went through.
 */
package com.belleno.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.eskyfun.sdk.EskyfunSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EskyActivityTest {
    private EskyActivity activity;
    private EskyfunSDK sdk;

    @Before
    public void setUp() {
        // messages is a static list that outlives each test, so it is cleared here to keep an
        // earlier test's results out of received().
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(EskyActivity.class).setup().get();
        // The target "SDK" and these method names give the "SDK.onLogin", "SDK.onPay" and
        // "SDK.onShare" prefixes asserted below.
        activity.initSdk("SDK", "onLogin", "onPay", "onShare");
        sdk = EskyfunSDK.getInstance();
    }

    /** Each message that reached Unity: its target, then its JSON. */
    static List<Object> received() {
        // Splits each message at its first space, for example "SDK.onPay {...}" gives "SDK.onPay"
        // and then the parsed object. Parsing lets the assertions compare JSON without caring
        // about key order or spacing. It is static so MiActivityTest can reuse it.
        List<Object> all = new ArrayList<>();
        for (String m : UnityPlayer.messages) {
            all.add(m.substring(0, m.indexOf(' ')));
            all.add(JSON.parse(m.substring(m.indexOf(' ') + 1)));
        }
        return all;
    }

    @Test
    public void loginThenLogout() throws Exception {
        // sdkLogin is expected to record popLoginView with no arguments, and sdkLogout to record
        // logout with no arguments.
        activity.sdkLogin();
        // signIn calls the account listener the activity registered, as a player signing in would,
        // and the test expects a type 4 result carrying uid, channel and token.
        sdk.signIn("u1", "tok");
        activity.sdkLogout();
        assertEquals(Arrays.asList("popLoginView[]", "logout[]"), sdk.calls);
        assertEquals(Arrays.asList("SDK.onLogin", JSON.parse("{type:4,data:{uid:'u1',channel:'EskyFun',accessToken:'tok'}}"),
                "SDK.onLogin", JSON.parse("{type:5}")), received());
        // userId is private, so reflection reads it; logout (type 5) must leave it null.
        java.lang.reflect.Field userId = EskyActivity.class.getDeclaredField("userId");
        userId.setAccessible(true);
        assertNull(userId.get(activity));
    }

    @Test
    public void paymentUnpaidThenPaid() {
        // The first payment runs while pays is false, so the SDK answers paymentFailed("unpaid"),
        // giving type 6. The second runs after setPays(true) and answers paymentSuccess("gem"),
        // giving type 7 with the product id. paymentStart sends nothing to Unity.
        activity.paymentDefault("s1", "Server", "r1", "Bob", "gem", "Gems", 0.99f, "USD", "x");
        sdk.setPays(true);
        activity.paymentDefault("s1", "Server", "r1", "Bob", "gem", "Gems", 0.99f, "USD", "x");
        // These listener callbacks are called directly; failure and finish map to types 6 and 7,
        // each with the callback name as msg.
        sdk.paymentListener.setupHelperFailed();
        sdk.paymentListener.otherPaymentFinish();
        // Only the first call is checked; 0.99f is recorded as "0.99" because list printing uses
        // Float.toString.
        assertEquals("paymentDefault[s1, Server, r1, Bob, gem, Gems, 0.99, USD, x]", sdk.calls.get(0));
        assertEquals(Arrays.asList("SDK.onPay", JSON.parse("{type:6,msg:'unpaid'}"), "SDK.onPay", JSON.parse("{type:7,msg:'gem'}"),
                "SDK.onPay", JSON.parse("{type:6,msg:'setupHelperFailed'}"),
                "SDK.onPay", JSON.parse("{type:7,msg:'otherPaymentFinish'}")), received());
    }

    @Test
    public void shareOutcomes() {
        // Each facebookShare is followed by endShare, which answers the listener registered for
        // that share. A postId gives type 17. An error with no postId gives type 16 with the
        // exception's message. Neither gives type 18 with msg "onShareCancel".
        activity.facebookShare();
        sdk.endShare("p1", null);
        activity.facebookShare();
        sdk.endShare(null, new Exception("boom"));
        activity.facebookShare();
        sdk.endShare(null, null);
        assertEquals(Arrays.asList("SDK.onShare", JSON.parse("{type:17,postId:'p1'}"), "SDK.onShare", JSON.parse("{type:16,msg:'boom'}"),
                "SDK.onShare", JSON.parse("{type:18,msg:'onShareCancel'}")), received());
    }

    @Test
    public void gameReportsReachSdk() {
        // Each report must reach the SDK with its arguments in the same order. roleLevel's int
        // level 3 arrives as roleReport's last value.
        activity.selectGameServer("s1", "Server");
        activity.createGameRole("s1", "Server", "r1", "Bob", "mage");
        activity.roleLevelUpgrade("s1", "Server", "r1", "Bob", "2");
        activity.roleLevel("mage", "s1", "Server", "r1", "Bob", 3);
        assertEquals(Arrays.asList("reportGameServer[s1, Server]", "createGameRole[s1, Server, r1, Bob, mage]",
                "roleLevelUpgrade[s1, Server, r1, Bob, 2]", "roleReport[mage, s1, Server, r1, Bob, 3]"), sdk.calls);
    }

    @Test
    public void resourceLoadingReportsReachSdk() {
        // The long and float arguments are recorded through toString, which gives 100, 40 and 2.5.
        activity.onGameResLoading("pack", "1.0", 100L, 40L, 2.5f);
        activity.onGameResLoadError("disk full");
        assertEquals(Arrays.asList("onGameResourceLoading[pack, 1.0, 100, 40, 2.5]", "onGameResourceLoadError[disk full]"), sdk.calls);
    }

    @Test
    public void permissionRequestReachesSdk() {
        // The request is recorded, but the callback is never answered here, so Unity must receive
        // nothing.
        activity.requestPermission("android.permission.CAMERA", "photos");
        assertEquals(Arrays.asList("requestPermission[android.permission.CAMERA, photos]"), sdk.calls);
        assertEquals(Arrays.asList(), received());
    }
}
