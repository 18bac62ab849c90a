/*
 * Contract for a component that handles the activity's back key and returns a Boolean.
 */
package com.daltalix.devicelib

/**
 * Describe  专门处理activity的返回键
 */
interface OnBackPressedHandler {
    fun onBackPressed(): Boolean
}
