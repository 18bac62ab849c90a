package com.daltalix.kmp.overseas

/**
 * Holds the title, request text and denied text for one permission; private to this file.
 */
private data class PermissionTipsCopy(val title: String, val msg: String, val deniedMsg: String)
