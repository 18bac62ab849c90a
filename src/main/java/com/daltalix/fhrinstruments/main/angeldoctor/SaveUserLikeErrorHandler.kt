/*
 * Reports a failed like-save by showing its message as a toast.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.utils.toast

internal suspend fun saveUserLikeError(it: String, code: Int, show: Boolean) {
    it.toast()
}
