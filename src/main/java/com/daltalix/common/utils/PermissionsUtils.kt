/*
 * Gates work behind runtime permissions using XXPermissions. Each check method first asks
 * lacksPermissions whether any listed permission is still missing; if none is, it calls onFinish
 * at once, otherwise it shows a non-cancelable PermissionsDialog and reports the user's choice
 * through the PermissionsOnClick passed in. The variants differ in the host (the activity's
 * support manager or the fragment's child manager) and in whether agreeing leads on to
 * xxPermission, which makes the system request and maps its result to onFinish or onCancel.
 */
package com.daltalix.common.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.R
import com.daltalix.common.dialog.PermissionsDialog

object PermissionsUtils {


    /**
     * Result callbacks: onSubmit fires when the user agrees in the dialog (except in
     * checkPermissionsOpenPro), onFinish when every permission is held, and onCancel when the user
     * refuses or the request ends without all permissions.
     */
    interface PermissionsOnClick {
        fun onSubmit()
        fun onFinish()
        fun onCancel()
    }

    var onClick: PermissionsOnClick? = null
    fun setPermissionsOnClick(onClick: PermissionsOnClick) {
        this.onClick = onClick
    }


    /**
     * Activity variant that only explains: agreeing calls onSubmit and dismisses, but no
     * permission is requested here, so the caller must make the request from onSubmit.
     */
    fun checkPermissionsOpen(
        context: FragmentActivity,
        permissionsREAD: Array<String>,
        title: String,
        content: String,
        permissionOnClick: PermissionsOnClick
    ) {
        if (lacksPermissions(context, permissionsREAD)) {
            val dialog = PermissionsDialog(
                title,
                content,
                context.getString(R.string.agree)
            )
            // Without this, a back press or an outside tap would close the dialog without either
            // callback firing.
            dialog.isCancelable = false;
            dialog.setOnClicks(object : PermissionsDialog.OnClick {
                override fun onSubmit() {
                    permissionOnClick.onSubmit()
                    dialog.dismiss()
                }

                override fun onCannel() {
                    permissionOnClick.onCancel()
                    dialog.dismiss()
                }

            })
            dialog.show(context.supportFragmentManager, "fetalheartBindDialog")
        } else {
            permissionOnClick.onFinish()
        }
    }

    /**
     * Same flow as checkPermissionsOpen, but the dialog goes on the fragment's child manager, and
     * the fragment must be attached because requireContext throws otherwise.
     */
    fun checkPermissionsOpenFragment(
        context: Fragment,
        permissionsREAD: Array<String>,
        title: String,
        content: String,
        permissionOnClick: PermissionsOnClick
    ) {
        if (lacksPermissions(context.requireContext(), permissionsREAD)) {
            val dialog = PermissionsDialog(
                title,
                content,
                context.getString(R.string.agree)
            )
            dialog.isCancelable = false;
            dialog.setOnClicks(object : PermissionsDialog.OnClick {
                override fun onSubmit() {
                    permissionOnClick.onSubmit()
                    dialog.dismiss()
                }

                override fun onCannel() {
                    permissionOnClick.onCancel()
                    dialog.dismiss()
                }

            })
            dialog.show(context.childFragmentManager, "fetalheartBindDialog")
        } else {
            permissionOnClick.onFinish()
        }
    }


    fun checkPermissionsOpenFragmentRequest(
        context: Fragment,
        permissionsREAD: Array<String>,
        title: String,
        content: String,
        permissionOnClick: PermissionsOnClick
    ) {
        if (lacksPermissions(context.requireContext(), permissionsREAD)) {
            val dialog = PermissionsDialog(
                title,
                content,
                context.getString(R.string.agree)
            )
            dialog.isCancelable = false;
            dialog.setOnClicks(object : PermissionsDialog.OnClick {
                override fun onSubmit() {
                    permissionOnClick.onSubmit()
                    dialog.dismiss()
                    // The request starts after onSubmit, so a caller sees onSubmit first and later
                    // onFinish or onCancel from xxPermission.
                    xxPermission(permissionsREAD, context.requireContext(), permissionOnClick)
                }

                override fun onCannel() {
                    permissionOnClick.onCancel()
                    dialog.dismiss()
                }

            })
            dialog.show(context.childFragmentManager, "fetalheartBindDialog")
        } else {
            permissionOnClick.onFinish()
        }
    }

    /**
     * Agreeing skips onSubmit and goes straight to the system request, so the outcome arrives only
     * as onFinish or onCancel.
     */
    fun checkPermissionsOpenPro(
        context: FragmentActivity,
        permissionsREAD: Array<String>,
        title: String,
        content: String,
        permissionOnClick: PermissionsOnClick
    ) {
        if (lacksPermissions(context, permissionsREAD)) {
            val dialog = PermissionsDialog(
                title,
                content,
                context.getString(R.string.agree)
            )
            dialog.isCancelable = false;
            dialog.setOnClicks(object : PermissionsDialog.OnClick {
                override fun onSubmit() {
                    dialog.dismiss()
                    xxPermission(permissionsREAD, context, permissionOnClick)
                }

                override fun onCannel() {
                    permissionOnClick.onCancel()
                    dialog.dismiss()
                }

            })
            dialog.show(context.supportFragmentManager, "checkPermissionDialog")
        } else {
            permissionOnClick.onFinish()
        }
    }

    /**
     * Requests the permissions and turns the result into one callback: a full grant gives
     * onFinish, anything else gives onCancel.
     */
    fun xxPermission(
        permission: Array<String>,
        context: Context,
        permissionOnClick: PermissionsOnClick
    ) {
        XXPermissions.with(context)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant (all false) is treated the same as a denial.
                    if (all) {
                        permissionOnClick.onFinish()
                    } else {
                        permissionOnClick.onCancel()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionOnClick.onCancel()

                    // For a permanent denial the tip offers to open the permission settings page
                    // for the denied permissions; otherwise a failure toast is shown.
                    if (never) { //禁止
                        simpleSecondsTips(
                            context as Activity,
                            "被永久拒绝授权，是否到设置中手动授予权限"
                        ) {
                            XXPermissions.startPermissionActivity(context as Activity, permissions)
                        }
                    } else {
                        toast("获取权限失败")
                    }
                }

            })
    }


    /**
     * Returns true as soon as one permission is not granted, e.g. camera granted but microphone
     * not gives true; an empty array gives false, so callers go straight to onFinish.
     */
    fun lacksPermissions(
        mContexts: Context,
        permissionsREAD: Array<String>
    ): Boolean {
        for (permission in permissionsREAD) {
            if (!lacksPermission(mContexts, permission)) {
                return true
            }
        }
        return false


    }


    /**
     * Returns true when the permission is granted.
     */
    private fun lacksPermission(mContexts: Context, permission: String): Boolean {
        return XXPermissions.isGranted(mContexts, permission)
    }

}
