/*
 * Reports a successful evaluation to the callback, with no message.
 */
package com.daltalix.fhrinstruments.main

fun MainViewModel.confirmServiceEvaluationSuccess(callback: (Boolean,String?)->Unit) {
    callback.invoke(true,null)
}
