// Stand-in for the Eskyfun SDK (sign-in, billing, share, reports): keeps what it is handed and
// records each call as "name[values]". Stand-in only: signIn and endShare play the player (a share
// is posted with a postId, fails with an error, else is cancelled); billing answers unpaid unless
// a test calls setPays(true).
package com.eskyfun.sdk;

import com.t.common.PaymentParam;
import com.t.common.SdkUser;
import com.t.listener.AccountListener;
import com.t.listener.FbShareListener;
import com.t.listener.PaymentListener;
import com.t.permission.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EskyfunSDK {
    private static EskyfunSDK instance;
    public String gameId;
    public AccountListener accountListener;
    public PaymentListener paymentListener;
    private FbShareListener shareListener;
    private boolean pays;
    public final List<String> calls = new ArrayList<>();

    public static void initSDK(String gameId) {
        instance = new EskyfunSDK();
        instance.gameId = gameId;
    }

    public static EskyfunSDK getInstance() {
        return instance;
    }

    private void record(String name, Object... values) {
        calls.add(name + Arrays.asList(values));
    }

    public void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public void setPaymentListener(PaymentListener listener) {
        paymentListener = listener;
    }

    public void popLoginView() {
        record("popLoginView");
    }

    public void logout() {
        record("logout");
        accountListener.didLogout();
    }

    public void reportGameServer(String serverId, String serverName) {
        record("reportGameServer", serverId, serverName);
    }

    public void createGameRole(String serverId, String serverName, String roleId, String roleName, String profession) {
        record("createGameRole", serverId, serverName, roleId, roleName, profession);
    }

    public void roleLevelUpgrade(String serverId, String serverName, String roleId, String roleName, String level) {
        record("roleLevelUpgrade", serverId, serverName, roleId, roleName, level);
    }

    public void roleReport(String profession, String serverId, String serverName, String roleId, String roleName, int level) {
        record("roleReport", profession, serverId, serverName, roleId, roleName, level);
    }

    public void paymentDefault(PaymentParam p) {
        record("paymentDefault", p.values.toArray());
        paymentListener.paymentStart(p.productId);
        if (pays) {
            paymentListener.paymentSuccess(p.productId);
        } else {
            paymentListener.paymentFailed("unpaid");
        }
    }

    public void shareToFb(FbShareListener listener) {
        record("shareToFb");
        shareListener = listener;
    }

    public void requestPermission(String permission, String desc, PermissionCallback callback) {
        record("requestPermission", permission, desc);
    }

    public void onGameResourceLoading(String resName, String resVersion, long totalSize, long currentSize, float speed) {
        record("onGameResourceLoading", resName, resVersion, totalSize, currentSize, speed);
    }

    public void onGameResourceLoadError(String error) {
        record("onGameResourceLoadError", error);
    }

    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void signIn(String userid, String token) {
        accountListener.didLoginSuccess(new SdkUser(userid, token));
    }

    public void endShare(String postId, Exception error) {
        if (postId != null) {
            shareListener.onShareSuccess(postId);
        } else if (error != null) {
            shareListener.onShareError(error);
        } else {
            shareListener.onShareCancel();
        }
    }
}
