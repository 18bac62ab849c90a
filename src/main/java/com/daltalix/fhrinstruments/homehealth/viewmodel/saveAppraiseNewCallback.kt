/*
 * Supplies a suspend callback that does nothing with its data, code or loading flag.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

internal val saveAppraiseNewCallback: suspend (
        data: Any?,
        code: Int,
        isLoading: Boolean
    ) -> Unit = { data, code, isLoading ->
    }
