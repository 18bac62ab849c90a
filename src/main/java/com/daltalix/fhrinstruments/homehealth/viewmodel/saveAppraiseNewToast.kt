/*
 * Supplies a suspend handler that shows the message as a toast, ignoring the code and loading
 * flag.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

internal val saveAppraiseNewToast: suspend (
        message: String,
        code: Int,
        isLoading: Boolean
    ) -> Unit = { message, code, isLoading ->
        message.toast()
    }
