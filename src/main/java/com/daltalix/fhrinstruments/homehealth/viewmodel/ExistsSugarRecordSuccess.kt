/*
 * Passes the existence-check result to the caller's callback synchronously, then posts it to
 * existsSugarRecordLiveData for its observers.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

fun HomeHealthViewModel.existsSugarRecordSuccess(integer: Int?, code: Int, flag: Boolean, callback: (Int?) -> Unit) {
                callback.invoke(integer)
                existsSugarRecordLiveData.postValue(integer)
            }
