/*
 * Bridges a Unity game to the Eskyfun SDK: Unity calls the public methods, which forward to the
 * EskyfunSDK singleton, and SDK events come back through listener objects that call
 * UnityPlayer.UnitySendMessage. Each message goes to the game object named at init, on a method
 * name chosen per kind of event, with a type code and an optional Entry passed to
 * Entry.toResultData. initSdk has to run before login or payment, since it stores those names and
 * registers the account and payment listeners. userId is shared state, set on login and cleared on
 * logout.
 */
package com.belleno.mainactivity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.eskyfun.sdk.EskyfunSDK;
import com.t.common.PaymentParam;
import com.t.common.SdkUser;
import com.t.listener.AccountListener;
import com.t.listener.FbShareListener;
import com.t.listener.PaymentListener;
import com.t.permission.PermissionCallback;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class EskyActivity extends UnityPlayerActivity {
    public static final String TAG = "EskyActivity";
    /**
     * These codes are the first argument to toResultData. Login and logout share loginCallback,
     * and pay failure and success share payCallback, so the code is what tells Unity which event
     * arrived.
     */
    private static final int Type_Login_Success = 4;
    private static final int Type_Logout = 5;
    private static final int Type_Pay_Fail = 6;
    private static final int Type_Pay_Success = 7;
    private static final int Type_Share_Fail = 16;
    private static final int Type_Share_Success = 17;
    private static final int Type_Share_Cancel = 18;
    /**
     * Name of the Unity game object that receives every message; it stays null until initSdk runs.
     */
    private String SDKListening;

    private String loginCallback;
    private String payCallback;
    private String shareCallback;
    /**
     * Id from the last login, or null before any login and after logout.
     */
    private String userId;

    /**
     * The share callback name is stored here too, so facebookShare only reports to a named method
     * after this has run.
     */
    public void initSdk(String listener, String loginCallback, String payCallback, String shareCallback) {
        SDKListening = listener;
        this.loginCallback = loginCallback;
        this.payCallback = payCallback;
        this.shareCallback = shareCallback;
        EskyfunSDK.getInstance().setAccountListener(accountListener);
        EskyfunSDK.getInstance().setPaymentListener(paymentListener);
    }

    /**
     * Field initializers run at construction, so this listener already exists when initSdk
     * registers it.
     */
    private AccountListener accountListener = new AccountListener() {
        @Override
        public void didLoginSuccess(SdkUser user) {
            userId = user.getUserid();
            Log.d(TAG, "Login success : id = " + userId);
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            jo.put("channel", "EskyFun");
            jo.put("accessToken", user.getToken());

            // The payload nests uid, a fixed channel string and the access token under the key
            // "data".
            UnityPlayer.UnitySendMessage(SDKListening, loginCallback, Entry.toResultData(Type_Login_Success, new Entry("data", jo)));
        }

        @Override
        public void didLogout() {
            userId = null;
            Log.d(TAG, "Logout");
            // A null Entry is passed, so the logout message carries only its type code.
            UnityPlayer.UnitySendMessage(SDKListening, loginCallback, Entry.toResultData(Type_Logout, null));
        }
    };

    private PaymentListener paymentListener = new PaymentListener() {
        @Override
        public void setupHelperFailed() {
            // A failure to set up the payment helper is reported as an ordinary pay failure with a
            // fixed msg.
            Log.d(TAG, "setupHelperFailed");
            UnityPlayer.UnitySendMessage(SDKListening, payCallback, Entry.toResultData(Type_Pay_Fail, new Entry("msg", "setupHelperFailed")));
        }

        @Override
        public void paymentStart(String productId) {
            // Only logged; Unity gets no message when a payment starts.
            Log.d(TAG, "paymentStart: productId = " + productId);
        }

        @Override
        public void paymentFailed(String result) {
            Log.d(TAG, "paymentFailed: result = " + result);
            UnityPlayer.UnitySendMessage(SDKListening, payCallback, Entry.toResultData(Type_Pay_Fail, new Entry("msg", result)));
        }

        @Override
        public void paymentSuccess(String productId) {
            Log.d(TAG, "paymentSuccess: productId = " + productId);
            UnityPlayer.UnitySendMessage(SDKListening, payCallback, Entry.toResultData(Type_Pay_Success, new Entry("msg", productId)));
        }

        @Override
        public void otherPaymentFinish() {
            // Reported with the success code, so Unity can tell it from paymentSuccess only by
            // msg, which holds "otherPaymentFinish" instead of a product id.
            Log.d(TAG, "otherPaymentFinish");
            UnityPlayer.UnitySendMessage(SDKListening, payCallback, Entry.toResultData(Type_Pay_Success, new Entry("msg", "otherPaymentFinish")));
        }
    };

    public void sdkLogin() {
        EskyfunSDK.getInstance().popLoginView();
    }

    public void sdkLogout() {
        EskyfunSDK.getInstance().logout();
    }

    public void selectGameServer(String serverID, String serverName) {
        EskyfunSDK.getInstance().reportGameServer(serverID, serverName);
    }

    public void createGameRole(String serverID, String serverName, String roleID, String roleName, String profession) {
        EskyfunSDK.getInstance().createGameRole(serverID, serverName, roleID, roleName, profession);
    }

    public void roleLevelUpgrade(String serverID, String serverName, String roleID, String roleName, String level) {
        EskyfunSDK.getInstance().roleLevelUpgrade(serverID, serverName, roleID, roleName, level);
    }

    public void roleLevel(String profession, String serverId, String serverName, String roleId, String roleName, int level) {
        EskyfunSDK.getInstance().roleReport(profession, serverId, serverName, roleId, roleName, level);
    }

    /**
     * The result arrives later through paymentListener on payCallback, not as a return value.
     */
    public void paymentDefault(String serverId, String serverName, String roleId, String roleName, String productId, String description, float amount, String currency, String extra) {
        PaymentParam para = new PaymentParam(serverId, serverName, roleId, roleName, productId, description, amount, currency, extra);
        EskyfunSDK.getInstance().paymentDefault(para);
    }

    public void facebookShare() {
        // A new listener is made for each call. Success sends the post id under "postId", while
        // error and cancel send text under "msg".
        EskyfunSDK.getInstance().shareToFb(new FbShareListener() {
            @Override
            public void onShareSuccess(String postId) {
                Log.d(TAG, "onShareSuccess: postId = " + postId);
                UnityPlayer.UnitySendMessage(SDKListening, shareCallback, Entry.toResultData(Type_Share_Success, new Entry("postId", postId)));
            }

            @Override
            public void onShareError(Exception e) {
                Log.d(TAG, "onShareError: msg = " + e.getMessage());
                // getMessage can return null, in which case msg is null.
                UnityPlayer.UnitySendMessage(SDKListening, shareCallback, Entry.toResultData(Type_Share_Fail, new Entry("msg", e.getMessage())));
            }

            @Override
            public void onShareCancel() {
                Log.d(TAG, "onShareCancel");
                UnityPlayer.UnitySendMessage(SDKListening, shareCallback, Entry.toResultData(Type_Share_Cancel, new Entry("msg", "onShareCancel")));
            }
        });
    }

    public void requestPermission(String permission, String desc){
        // Both callback bodies are empty, so neither grant nor denial sends anything to Unity.
        EskyfunSDK.getInstance().requestPermission(permission, desc, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    /**
     * @param resName 资源名称
     * @param resVersion 资源版本
     * @param totalSize 总长
     * @param currentSize 当前下载的长度
     * @param speed 当前下载速度
     */
    public void onGameResLoading(String resName, String resVersion, long totalSize, long currentSize, float speed){
        // Progress values are passed straight through; sizes are longs, so totals over 2 GB fit.
        EskyfunSDK.getInstance().onGameResourceLoading(resName, resVersion, totalSize, currentSize, speed);
    }


    /**
     * 资源下载失败
     * @param error 错误信息
     */
    public void onGameResLoadError(String error){
        // The error text goes to the SDK unchanged.
        EskyfunSDK.getInstance().onGameResourceLoadError(error);
    }
}
