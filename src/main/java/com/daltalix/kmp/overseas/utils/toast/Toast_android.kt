package com.daltalix.kmp.overseas.utils.toast

import com.hjq.toast.Toaster

/**
 * duration is ignored, and display length is left to Toaster.
 */
internal actual fun toastE(msg: String, duration: Int) {
    Toaster.show(msg)
}
