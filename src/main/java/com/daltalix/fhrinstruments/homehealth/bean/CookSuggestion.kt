/*
 * Holds suggestion text, which may be null, alongside required request and user IDs.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class CookSuggestion(
    val cookIdentifySuggestion: String?,
    val requestId: String,
    val userId: String,
)
