// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback): the answer to a
// permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that are granted
     * @param allGranted  whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param permissions   the permissions that are refused
     * @param doNotAskAgain whether the system will not ask for one of them again
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
