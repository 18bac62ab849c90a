/*
 * Holds the text and callbacks for a permission tips dialog, and each callback defaults to a
 * no-op.
 */
package com.daltalix.kmp.overseas.compose

data class PermissionTipsDialogOption(
    val title: String? = null,
    val msg: String? = null,
    val onCancel: () -> Unit = {},
    val onConfirm: () -> Unit = {}
)
