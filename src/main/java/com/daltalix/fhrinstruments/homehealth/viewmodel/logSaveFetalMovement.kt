/*
 * Supplies a suspend error handler that writes the message to the error log under the
 * saveFetalMovement tag, ignoring the code and loading flag.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import android.util.Log

internal val logSaveFetalMovement: suspend (
        message: String,
        code: Int,
        isLoading: Boolean
    ) -> Unit = { message, code, isLoading ->
        Log.e("saveFetalMovement", "saveFetalMovement$message")
    }
