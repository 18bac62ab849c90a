package com.daltalix.fhrinstruments.homehealth.viewmodel

/**
 * Ignores data, code and isLoading, so a completed appraisal save triggers nothing further.
 */
private val saveAppraiseNewCallback: suspend (
        data: Any?,
        code: Int,
        isLoading: Boolean
    ) -> Unit = { data, code, isLoading ->
    }
