/*
 * Adapts a permission request result to an OnRequestPermissionListener, passing the originally
 * requested array rather than the reported list.
 */
package com.daltalix.common.utils

import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

class OnPermissionCallbackImpl(
        private val fragment: Fragment,
        private val permissionArray: Array<String>,
        private val call: OnRequestPermissionListener?
) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, never: Boolean) {
        // A denial is reported only when it is permanent and the fragment is attached to an
        // activity.
        if (fragment.activity != null && never) {
            call?.onCall(permissionArray, false)
        }
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A partial grant reports nothing.
        if (all) {
            call?.onCall(permissionArray, true)
        }
    }
}
