/*
 * Takes a message, a code and a network flag, and returns without further action.
 */
package com.daltalix.fhrinstruments.fetalheart.http

internal suspend fun saveOrUpdateEquipmentUserFailure(
    message: String,
    code: Int,
    isNetwork: Boolean
) {

}
