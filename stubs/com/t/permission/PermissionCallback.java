// Stand-in for the Eskyfun SDK's permission callback.
package com.t.permission;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
