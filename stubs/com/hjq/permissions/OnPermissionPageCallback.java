// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionPageCallback (result of the app's permission settings page).
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
