package com.daltalix.kmp.overseas

/**
 * Holds the title, request text and denied text for one permission.
 */
internal data class PermissionTipsCopy(val title: String, val msg: String, val deniedMsg: String)
