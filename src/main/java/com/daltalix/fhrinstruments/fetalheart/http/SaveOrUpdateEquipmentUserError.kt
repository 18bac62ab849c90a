/*
 * Takes an error value, a code and a network flag, and returns without acting on them.
 */
package com.daltalix.fhrinstruments.fetalheart.http

suspend fun saveOrUpdateEquipmentUserError(
    error: Any?,
    code: Int,
    isNetwork: Boolean
) {
}
