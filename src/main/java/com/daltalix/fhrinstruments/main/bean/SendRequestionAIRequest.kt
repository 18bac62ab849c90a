/*
 * Pairs a request id with prompt text; netSearch defaults to 0 when omitted.
 */
package com.daltalix.fhrinstruments.main.bean

data class SendRequestionAIRequest(
    val reqId: String,
    val prompt: String,
    val netSearch: Int = 0,
)
