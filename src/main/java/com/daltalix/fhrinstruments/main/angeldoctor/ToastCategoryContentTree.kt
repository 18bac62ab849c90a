/*
 * Hands the message text to the shared toast helper and returns.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.utils.toast

suspend fun toastCategoryContentTree(s: String, code: Int, flag: Boolean) {
    toast(s)
}
