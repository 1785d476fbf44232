// Stand-in for the Xiaomi game SDK's signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String nikename, uid, sessionId;

    public MiAccountInfo(String nikename, String uid, String sessionId) {
        this.nikename = nikename;
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getNikename() {
        return nikename;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
