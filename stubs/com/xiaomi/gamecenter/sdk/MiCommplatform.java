// Stand-in for the Xiaomi game SDK's sign-in: keeps the app info and the listeners it is handed;
// stand-in only: answerLogin and answerExit give the player's answer (a code, an account).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {
    private static MiCommplatform instance;
    public MiAppInfo appInfo;
    private OnLoginProcessListener loginListener;
    private OnExitListner exitListener;

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform();
        instance.appInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        loginListener = listener;
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        exitListener = listener;
    }

    public void answerLogin(int code, MiAccountInfo account) {
        loginListener.finishLoginProcess(code, account);
    }

    public void answerExit(int code) {
        exitListener.onExit(code);
    }
}
