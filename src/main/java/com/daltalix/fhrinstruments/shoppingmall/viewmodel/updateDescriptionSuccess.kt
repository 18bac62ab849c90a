/*
 * Success callback for the description update whose body is empty, ignoring all arguments.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

internal suspend fun updateDescriptionSuccess(data: Any?, errCode: Int, isCache: Boolean) {
}
