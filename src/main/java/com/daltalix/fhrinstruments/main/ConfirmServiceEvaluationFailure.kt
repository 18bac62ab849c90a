/*
 * Reports a failed evaluation to the callback, passing the given message.
 */
package com.daltalix.fhrinstruments.main

fun MainViewModel.confirmServiceEvaluationFailure(it: String, callback: (Boolean,String?)->Unit) {
    callback.invoke(false,it)
}
