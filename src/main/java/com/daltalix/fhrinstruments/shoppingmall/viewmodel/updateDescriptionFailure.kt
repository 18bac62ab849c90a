/*
 * Failure callback for the description update whose body is empty, so nothing happens.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

internal suspend fun updateDescriptionFailure(errMsg: String, errCode: Int, isNetError: Boolean) {

}
