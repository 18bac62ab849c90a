/*
 * Reports false through the callback on failure, ignoring all error details.
 */
package com.daltalix.fhrinstruments.main.mainpage

class XibeiCheckFailure(private val callback: (Boolean) -> Unit) {


    suspend operator fun invoke(result: String, code: Int, resInvalid: Boolean) {
        callback.invoke(false)
    }
}
