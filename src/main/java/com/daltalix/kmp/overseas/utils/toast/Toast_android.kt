/*
 * Android side of toastE: shows the text through Toaster.
 */
package com.daltalix.kmp.overseas.utils.toast

import com.hjq.toast.Toaster

internal fun toastE(msg: String, duration: Int) {
    Toaster.show(msg)
}
