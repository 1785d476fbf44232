// Stand-in for the Eskyfun SDK's Facebook share listener.
package com.t.listener;

public interface FbShareListener {
    void onShareSuccess(String postId);

    void onShareError(Exception e);

    void onShareCancel();
}
