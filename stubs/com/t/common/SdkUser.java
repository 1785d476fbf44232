// Stand-in for the Eskyfun SDK's signed-in user.
package com.t.common;

public class SdkUser {
    private final String userid;
    private final String token;

    public SdkUser(String userid, String token) {
        this.userid = userid;
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
