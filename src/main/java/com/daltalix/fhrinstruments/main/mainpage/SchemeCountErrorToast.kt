/*
 * Hands msg to toast; the block body discards toast's result, so invoke returns Unit, and code and
 * isFromBase go unused.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.toast

class SchemeCountErrorToast {
    suspend operator fun invoke(msg: String, code: Int, isFromBase: Boolean) {
        toast(msg)
    }
}
