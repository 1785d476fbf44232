/*
 * Connects Unity script calls to the Xiaomi game center SDK for initialization, login and exit,
 * and sends login results back to Unity. doInitMi must run first, because it stores the Unity
 * object and method names that the login listener later hands to UnitySendMessage. doLoginMi
 * starts the platform login, whose result arrives in loginProcessListener and is packed as JSON
 * under a success or failure type. doExitMi runs the platform exit flow and ends the process only
 * for one result code.
 */
package com.belleno.mainactivity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiActivity extends UnityPlayerActivity {

    public final static String TAG = "MiActivity";
    /**
     * Type codes given to Entry.toResultData so Unity can tell a failed login from a successful
     * one.
     */
    private final static int Type_Login_Fail = 3;
    private final static int Type_Login_Success = 4;

    /**
     * Target GameObject and method names for UnitySendMessage; they stay null until doInitMi runs.
     */
    private String SDKListening;
    private String loginCallback;
    private String payCallback;

    public void doInitMi( String appId, String appKey, String SDKListening, String loginCallback, String payCallback ){// 初始化
        this.SDKListening=SDKListening;
        this.loginCallback = loginCallback;
        this.payCallback = payCallback;
        Log.d(TAG, "doInitMi...");
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        MiCommplatform.Init(getApplicationContext(), appInfo);
    }
    public void doExitMi() {//退出游戏
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    // Only code 10001 kills the process; any other code leaves the game running.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
    public void doLoginMi(){//登录
        MiCommplatform.getInstance().miLogin(this, loginProcessListener);
    }

    private OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
            Log.d(TAG, "doLoginMi: code=" + code);
            JSONObject jo = new JSONObject();
            switch (code) {
                case 0:
                    // The platform session id is passed to Unity as accessToken.
                    jo.put("nickName",accountInfo.getNikename());// 昵称
                    jo.put("uid", accountInfo.getUid());
                    jo.put("accessToken", accountInfo.getSessionId());
                    jo.put("channel", "XiaoMi");
                    Log.d(TAG, "onLoginSuccess");
                    UnityPlayer.UnitySendMessage(SDKListening, loginCallback, Entry.toResultData(Type_Login_Success, new Entry("data", jo)));
                    break;

                // these codes are ignored and not reported to Unity
                case -18006:
                case -12:
                    break;
                // Code -102 builds the same failure payload as the default branch, for example
                // customParams onLoginFailed with detail -102, sent with type 3.
                case -102:
                    Log.d(TAG, "onLoginFailed: code=" + code);
                    jo.put("customParams", "onLoginFailed");
                    jo.put("detail", code);
                    UnityPlayer.UnitySendMessage(SDKListening, loginCallback, Entry.toResultData(Type_Login_Fail, new Entry("data", jo)));
                    break;
                default:
                    Log.d(TAG, "onLoginFailed: code=" + code);
                    jo.put("customParams", "onLoginFailed");
                    jo.put("detail", code);
                    UnityPlayer.UnitySendMessage(SDKListening, loginCallback, Entry.toResultData(Type_Login_Fail, new Entry("data", jo)));
                    break;

            }
        }
    };

}
