// Stand-in for the Eskyfun SDK's account listener.
package com.t.listener;

import com.t.common.SdkUser;

public interface AccountListener {
    void didLoginSuccess(SdkUser user);

    void didLogout();
}
